/*
 * Runs one HTTP or HTTPS request on an AsyncTask worker thread and reports the outcome to an
 * HttpCallback on the UI thread. onPreExecute calls callback.onStart, doInBackground hands the URL
 * to executeRequest, which picks one of four transport methods by method and scheme, and
 * onPostExecute hands the body to deliverResult. The transport methods record failure in the
 * shared status and error fields, and deliverResult reads them to choose onSuccess or onFailure.
 * Plain-http POSTs can log in again and retry once when the server answers with code "200001".
 */
package com.weldetec.gold.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Proxy;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body arrives as one String with line breaks removed, and progress values 0 and 1 mark the
 * start and end of loading.
 */
public class HttpRequestTask extends AsyncTask<String, Integer, String> {

	/**
	 * 0 means success and 1 means failure. A new task starts at 0, so a transport method that
	 * returns without setting it counts as a success.
	 */
	private int status;
	/**
	 * The cause passed to onFailure. It is either a DMException carrying an HTTP status or a local
	 * code, or the caught exception itself.
	 */
	private Throwable error;
	/**
	 * Gets every lifecycle event. Each callback use dereferences it without a null check, so it
	 * must not be null.
	 */
	private HttpCallback callback;
	private String url;
	private RequestParams params;
	private String method;// POST/GET请求

	/**
	 * Sends no parameters and uses GET.
	 */
	public HttpRequestTask(HttpCallback callback) {
		this(null, callback);
	}

	public HttpRequestTask(RequestParams params, HttpCallback callback) {
		this(params, callback, null);
	}

	/**
	 * A null params becomes an empty RequestParams, and a null method becomes "GET", so later code
	 * always has both.
	 */
	public HttpRequestTask(RequestParams params, HttpCallback callback, String method) {
		this.callback = callback;
		if (params == null) {
			this.params = new RequestParams();
		} else {
			this.params = params;
		}

		if (method == null) {
			this.method = "GET";
		} else {
			this.method = method;
		}
	}

	/**
	 * Both timeouts are in milliseconds: 15 * 1000 = 15000 ms to connect and 10 * 1000 = 10000 ms
	 * to read. They are static, so every task shares them.
	 */
	private static int connectTimeout = 15 * 1000;
	private static int readTimeout = 10 * 1000;
	/**
	 * Decodes response bodies in httpPost2 and httpGet. The HTTPS methods hard-code "utf-8"
	 * instead.
	 */
	private String charset = "UTF-8";
	private static final String TAG = HttpRequestTask.class.getCanonicalName();

	/**
	 * Sends data as a JSON POST over plain HttpURLConnection and returns the body of a 200
	 * response, or "" on any failure. A JSONException can escape only from the "code" check after
	 * the response.
	 */
	private String httpPost2(String url, String data) throws JSONException {
		// Stores the URL under "postUrl" in shared preferences before any network work.
		SharedPrefsHelper.put(GoldApplication.getInstance(),"postUrl", url);
		if (null == data) {
			data = "";
		}
		String result = "";
		HttpURLConnection httpConnection = null;
		// This sets a JVM-wide system property, so it also affects every other HttpURLConnection
		// in the process.
		System.setProperty("http.keepAlive", "false");
		try {
			// If the device has a system proxy host, the request goes through an HTTP proxy at
			// that host and port. Otherwise it connects directly.
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
				httpConnection = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				httpConnection = (HttpURLConnection) new URL(url).openConnection();
			}
			httpConnection.setDoInput(true);
			httpConnection.setDoOutput(true);
			// A chunk length of 0 uses the default chunk size, so the body streams without a
			// Content-Length header.
			httpConnection.setChunkedStreamingMode(0);
			// The "Connection: close" header is added only on API levels above 13.
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
				httpConnection.setRequestProperty("Connection", "close");
			}
			httpConnection.setUseCaches(false);
			httpConnection.setDefaultUseCaches(false);

			httpConnection.setConnectTimeout(connectTimeout);
			httpConnection.setReadTimeout(readTimeout);

			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("user-agent", "android");
			httpConnection.setRequestProperty("Accept-Encoding", "gzip");
			httpConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			// Only a logged-in session attaches the token in the Authorization header.
			if (GoldApplication.getInstance().isLogined()) {
				httpConnection.setRequestProperty("Authorization", GoldApplication.getInstance().token);
			}
			httpConnection.getOutputStream().write(data.getBytes());
			httpConnection.getOutputStream().flush();
			httpConnection.getOutputStream().close();

			httpConnection.connect();
			Logger.d(TAG, "httpPost()-->url:" + url);
			Logger.d(TAG, "httpPost()-->data:" + data);
			// Reading the code sends the request. Any code other than 200 (HTTP_OK), including
			// other 2xx codes, takes the failure branch.
			int resultCode = httpConnection.getResponseCode();

			// Only a 200 response sets status back to 0. A retry after relogin can therefore turn
			// an earlier failure into a success.
			if (HttpURLConnection.HTTP_OK == resultCode) {
				status = 0;
				InputStream inputStream = httpConnection.getInputStream();
				String contentEncoding = httpConnection.getContentEncoding();
				BufferedReader reader;
				if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
					// 100 * 1024 = 102400 characters of buffer. Gzip decoding applies only when
					// the server reports Content-Encoding gzip.
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset), 100 * 1024);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream, charset), 100 * 1024);
				}

				// readLine drops line terminators, so a body "a\nb" comes back as "ab".
				String inputLine = reader.readLine();
				StringBuffer line = new StringBuffer();
				while (inputLine != null) {
					line.append(inputLine);
					inputLine = reader.readLine();
				}
				result = line.toString();
				reader.close();
				inputStream.close();
			} else {
				Logger.w(TAG, "Http Response Code:" + resultCode);
				status = 1;
				error = new DMException(resultCode);
			}

		} catch (MalformedURLException e) {
			status = 1;
			error = e;
			Logger.e(TAG, e.getClass().getSimpleName() + "    " + e.getMessage());

		} catch (IOException e) {
			status = 1;
			if (e instanceof SocketTimeoutException) {
				error = new DMException(10000);
			} else {
				error = new DMException(404);
			}
			Logger.e(TAG, e.getClass().getSimpleName() + "   connect service failed !");
		} finally {
			if (httpConnection != null) {
				httpConnection.disconnect();
			}
		}
		Logger.d(TAG, "httpPost()-->result:" + result);
		// An empty body, which is what any failure above returns, skips the relogin check.
		if (!TextUtils.isEmpty(result)) {
			// 跳过某些公共接口处理
			if (!url.equals("https://www.metals-app.example/platform/system/constant/v1/findAppContantByKeys") && !url.equals("https://www.metals-app.example/platform/treasury/goldPrice/v1/findUpToDateOfGoldPrice")) {
				// A non-JSON body or a missing "code" throws JSONException. executeRequest catches
				// it and reports failure, and the result stays "".
				String code = new JSONObject(result).getString("code");
				// All three conditions must hold. hasLockPwdSet touches the database, so it runs
				// last.
				if ("200001".equals(code) && autoReloginAllowed && hasLockPwdSet()) {
					result = reloginAndRetry(url, data, result);
				}
			}
		}
		return result;
	}

	/**
	 * Only reloginAndRetry assigns it, and only to false. Each task therefore tries relogin at
	 * most once.
	 */
	private boolean autoReloginAllowed = true;// 避免重新登录接口token过期，导致无限递归调用，客户端无限制的重新请求该接口

	/**
	 * Looks up the saved account for the stored userId and logs in with it. After a login that
	 * returns "000000" with parseable user data, it reposts the original data to url and returns
	 * that result. Otherwise it returns the original result, or the login response if that
	 * response is not valid JSON.
	 */
	private String reloginAndRetry(String url, String data, String result) {
		autoReloginAllowed = false;// 是否允许重新登录。。。。避免重新登录接口token过期，导致无限递归调用，客户端无限制的重新请求该接口
		UserLockPwd userLockPwd = null;
		// A DbException while reading leaves userLockPwd null, so no login is tried. The finally
		// block closes db in every case.
		DbUtils db = DbUtils.create(GoldApplication.getInstance());
		try {
			db.createTableIfNotExist(UserLockPwd.class);// 创建表
			// The id comes from shared preferences, with "-1" when none is stored. hasLockPwdSet
			// instead reads it from the in-memory login info.
			String userId = (String) SharedPrefsHelper.get(GoldApplication.getInstance(),"userId", "-1");
			userLockPwd = db.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		if (null != userLockPwd) {
			// 重新登录
			RequestParams param = new RequestParams();
			// These three fields make up the login request body, which is sent as JSON via
			// param.toString().
			param.put("type", "PERSONAL");// 个人类型
			param.put("accountName", userLockPwd.getAccount());
			// The stored login password is decrypted with AesUtils before it is sent.
			param.put("password", AesUtils.decrypt("PLACEHOLDER_KEY_", userLockPwd.getLoginPwd()));
			String data2 = param.toString();

			String result2 = "";
			HttpURLConnection httpConnection = null;
			System.setProperty("http.keepAlive", "false");
			try {
				if (Proxy.getDefaultHost() != null) {
					java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
					httpConnection = (HttpURLConnection) new URL("https://www.metals-app.example/platform/user/v1/userLogin").openConnection(proxy);
				} else {
					httpConnection = (HttpURLConnection) new URL("https://www.metals-app.example/platform/user/v1/userLogin").openConnection();
				}
				httpConnection.setDoInput(true);
				httpConnection.setDoOutput(true);
				httpConnection.setChunkedStreamingMode(0);
				if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
					httpConnection.setRequestProperty("Connection", "close");
				}
				httpConnection.setUseCaches(false);
				httpConnection.setDefaultUseCaches(false);

				httpConnection.setConnectTimeout(connectTimeout);
				httpConnection.setReadTimeout(readTimeout);

				httpConnection.setRequestMethod("POST");
				httpConnection.setRequestProperty("user-agent", "android");
				httpConnection.setRequestProperty("Accept-Encoding", "gzip");
				httpConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
				// If the session still counts as logged in, the login request also carries the old
				// token.
				if (GoldApplication.getInstance().isLogined()) {
					httpConnection.setRequestProperty("Authorization", GoldApplication.getInstance().token);
				}

				httpConnection.getOutputStream().write(data2.getBytes());
				httpConnection.getOutputStream().flush();
				httpConnection.getOutputStream().close();

				httpConnection.connect();
				int resultCode = httpConnection.getResponseCode();

				// Outcomes of the login call write status and error as well, so a failed login
				// leaves status 1 even though the original result is returned.
				if (HttpURLConnection.HTTP_OK == resultCode) {
					status = 0;
					InputStream inputStream = httpConnection.getInputStream();
					String contentEncoding = httpConnection.getContentEncoding();
					BufferedReader reader;
					if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
						reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset), 100 * 1024);
					} else {
						reader = new BufferedReader(new InputStreamReader(inputStream, charset), 100 * 1024);
					}

					String inputLine = reader.readLine();
					StringBuffer line = new StringBuffer();
					while (inputLine != null) {
						line.append(inputLine);
						inputLine = reader.readLine();
					}
					result2 = line.toString();
					reader.close();
					inputStream.close();
				} else {
					Logger.w(TAG, "Http Response Code:" + resultCode);
					status = 1;
					error = new DMException(resultCode);
				}

			} catch (MalformedURLException e) {
				status = 1;
				error = e;
				Logger.e(TAG, e.getClass().getSimpleName() + "    " + e.getMessage());

			} catch (IOException e) {
				// Unlike httpPost2, this branch does not separate timeouts: every IOException gets
				// 404.
				status = 1;
				error = new DMException(404);
				Logger.e(TAG, e.getClass().getSimpleName() + url + "   connect service failed !");
			} finally {
				if (httpConnection != null) {
					httpConnection.disconnect();
				}
			}
			Logger.d(TAG, "httpPost()-->result:" + result2);
			// 解析登录结果，成功的话，重新发起访问
			try {
				// An empty result2 from a failed login is not valid JSON and throws here. The
				// catch then returns "".
				JSONObject jsonObject = new JSONObject(result2);
				String code = jsonObject.getString("code");
				// Any other code leaves result as the original response.
				if ("000000".equals(code)) {
					// 接口访问成功
					UserLoginInfo userInfo = BeanParser.getInstance().analyUserLoginInfo(jsonObject.getString("data"));
					// Before the retry, the new login info is stored and the broadcast is sent.
					// The retry then runs with autoReloginAllowed already false, so it cannot log
					// in again.
					if (null != userInfo) {
						GoldApplication.getInstance().setUserLoginInfo(userInfo);
						GoldApplication.getInstance().sendBroadcast(new Intent("com.weldetec.gold.login_success"));
						// 登录成功后，发起重新请求
						result = httpPost2(url, data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSONException here can also come from the retried httpPost2, not only from
				// parsing the login reply.
				result = result2;
			}
		}
		return result;
	}

	/**
	 * Returns true only when a UserLockPwd row exists for the current user and reports a lock
	 * password. Any exception, such as missing login info, gives false.
	 */
	private boolean hasLockPwdSet() {
		DbUtils db = null;
		try {
			db = DbUtils.create(GoldApplication.getInstance().getApplicationContext());
			db.createTableIfNotExist(UserLockPwd.class);// 创建表
			String userId = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId();
			UserLockPwd userLockPwd = db.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", userId));
			if (null == userLockPwd) {
				return false;
			} else {
				return userLockPwd.isHasSetLockPwd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != db) {
				db.close();
			}
		}
		return false;
	}

	/**
	 * GETs url over plain HTTP with a JSON Accept header and no Authorization header. It returns
	 * the body on 200, or "" with status 1 otherwise.
	 */
	private String httpGet(String url) {
		Logger.d(TAG, "httpPost()-->url:" + url);
		String result = "";
		HttpURLConnection conn = null;
		System.setProperty("http.keepAlive", "false");
		try {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
				conn = (HttpURLConnection) new URL(url).openConnection(proxy);
			} else {
				conn = (HttpURLConnection) new URL(url).openConnection();
			}
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
				conn.setRequestProperty("Connection", "close");
			}
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);

			conn.setRequestMethod("GET");
			conn.setRequestProperty("user-agent", "android");
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

			// The 8 * 1024 and 8192 buffers below are the same size, 8192 characters.
			int resultCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == resultCode) {
				InputStream inputStream = conn.getInputStream();
				String contentEncoding = conn.getContentEncoding();
				BufferedReader reader;
				if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), charset), 8 * 1024);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
				}

				String inputLine = reader.readLine();
				StringBuffer line = new StringBuffer();
				while (inputLine != null) {
					line.append(inputLine);
					inputLine = reader.readLine();
				}
				result = line.toString();
				reader.close();
				inputStream.close();
			} else {
				Logger.w(TAG, "Http Response Code:" + resultCode);
				status = 1;
				error = new DMException(resultCode);
			}

		} catch (MalformedURLException e) {
			status = 1;
			error = e;
			Logger.e(TAG, e.getMessage());
		} catch (IOException e) {
			status = 1;
			error = new DMException(404);
			Logger.e(TAG, "connect service failed !");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		Logger.d(TAG, "httpPost()-->result:" + result);
		return result;
	}

	/**
	 * POSTs data over HttpsURLConnection and returns the body on 200, or "" on failure. This path
	 * has no relogin check and asks for keep-alive and caching, which httpPost2 does not.
	 */
	@SuppressLint("TrulyRandom")
	private String httpsPost(String url, String data) {
		Logger.i(TAG, "httpPost()-->url:" + url);
		Logger.i(TAG, "httpPost()-->data:" + data);
		if (null == data) {
			data = "";
		}
		String result = "";
		HttpsURLConnection httpsConn = null;
		try {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
				httpsConn = (HttpsURLConnection) new URL(url).openConnection(proxy);
			} else {
				httpsConn = (HttpsURLConnection) new URL(url).openConnection();
			}
			httpsConn.setDoInput(true);
			httpsConn.setDoOutput(true);
			// httpsPost does not send Accept-Encoding gzip, yet it still decodes gzip if the
			// server uses it.
			httpsConn.setRequestProperty("Connection", "keep-alive");
			httpsConn.setUseCaches(true);

			httpsConn.setConnectTimeout(connectTimeout);
			httpsConn.setReadTimeout(readTimeout);

			httpsConn.setRequestMethod("POST");
			httpsConn.setRequestProperty("user-agent", "android");
			if (GoldApplication.getInstance().isLogined()) {
				httpsConn.setRequestProperty("Authorization", GoldApplication.getInstance().token);
			}
			httpsConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

			httpsConn.getOutputStream().write(data.getBytes());
			httpsConn.getOutputStream().flush();
			httpsConn.getOutputStream().close();

			// getResponseCode is called again in the failure branch. The value is the same because
			// the response is already read.
			if (HttpURLConnection.HTTP_OK == httpsConn.getResponseCode()) {
				InputStream inputStream = httpsConn.getInputStream();
				String contentEncoding = httpsConn.getContentEncoding();
				BufferedReader reader;
				if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), "utf-8"), 8 * 1024);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8192);
				}

				String inputLine = reader.readLine();
				StringBuffer line = new StringBuffer();
				while (inputLine != null) {
					line.append(inputLine);
					inputLine = reader.readLine();
				}
				result = line.toString();
				reader.close();
				inputStream.close();
				Logger.e(TAG, "ok");
			} else {
				// The log prints status, which is always 1 here, not the HTTP code.
				status = 1;
				error = new DMException(httpsConn.getResponseCode());
				Logger.e(TAG, "resultCode:" + status);
			}

		} catch (MalformedURLException e) {
			status = 1;
			error = e;
			Logger.e(TAG, e.getMessage());

		} catch (IOException e) {
			status = 1;
			error = new DMException(404);
			Logger.e(TAG, "connect service failed !");
		} finally {
			if (httpsConn != null) {
				httpsConn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Plain GET over HttpsURLConnection, with no Authorization header and a fixed UTF-8 decode.
	 */
	private String httpsGet(String url) {
		Logger.i(TAG, "httpPost()-->url:" + url);
		String result = "";
		HttpsURLConnection httpsConn = null;
		try {
			if (Proxy.getDefaultHost() != null) {
				java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort()));
				httpsConn = (HttpsURLConnection) new URL(url).openConnection(proxy);
			} else {
				httpsConn = (HttpsURLConnection) new URL(url).openConnection();
			}
			httpsConn.setDoInput(true);
			// With output disabled, no request body is sent.
			httpsConn.setDoOutput(false);
			httpsConn.setRequestProperty("Connection", "keep-alive");
			httpsConn.setUseCaches(true);

			httpsConn.setConnectTimeout(connectTimeout);
			httpsConn.setReadTimeout(readTimeout);

			httpsConn.setRequestMethod("GET");
			httpsConn.setRequestProperty("user-agent", "android");
			httpsConn.setRequestProperty("Accept", "application/json");
			httpsConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

			int resultCode = httpsConn.getResponseCode();

			if (HttpURLConnection.HTTP_OK == resultCode) {
				InputStream inputStream = httpsConn.getInputStream();
				String contentEncoding = httpsConn.getContentEncoding();
				BufferedReader reader;
				if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream), "utf-8"), 8 * 1024);
				} else {
					reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"), 8192);
				}

				String inputLine = reader.readLine();
				StringBuffer line = new StringBuffer();
				while (inputLine != null) {
					line.append(inputLine);
					inputLine = reader.readLine();
				}
				result = line.toString();
				reader.close();
				inputStream.close();
				Logger.e(TAG, "ok");
			} else {
				status = 1;
				error = new DMException(resultCode);
				Logger.e(TAG, "resultCode:" + status);
			}

		} catch (MalformedURLException e) {
			status = 1;
			error = e;
			e.printStackTrace();
			Logger.e(TAG, e.getMessage());

		} catch (IOException e) {
			status = 1;
			error = new DMException(404);
			e.printStackTrace();
			Logger.e(TAG, e.getMessage());
		} finally {
			if (httpsConn != null) {
				httpsConn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Runs on the worker thread. publishProgress(0) lets onProgressUpdate show the loading dialog
	 * before the network call.
	 */
	protected String executeRequest(String... arg) {
		publishProgress(0);
		// Only the first argument is used as the URL. An empty argument array throws.
		url = arg[0];
		String result = "";
		try {
			// POST is the default. A method other than "POST" or "GET" sends nothing and returns
			// "" with status still 0, which counts as success.
			if (method == null || method.equals("POST")) {
				if (url.startsWith("https://")) {
					result = httpsPost(url, params.toString());
				} else {
					result = httpPost2(url, params.toString());
				}
			} else if (method.equals("GET")) {
				if (url.startsWith("https://")) {
					result = httpsGet(url);
				} else {
					result = httpGet(url);
				}
			}
		} catch (JSONException e) {
			// Reached only from httpPost2's "code" check, so result stays "".
			status = 1;
			error = e;
		}
		return result;
	}

	/**
	 * Runs on the UI thread and turns status into a single callback.
	 */
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		switch (status) {
			case 0:
				callback.onSuccess(result);
				break;
			case 1:
				callback.onFailure(error);
				break;
			// Any status other than 0 or 1 is treated as success.
			default:
				callback.onSuccess(result);
				break;
		}

		// Value 1 asks reportProgress to dismiss the loading dialog.
		publishProgress(1);
	}

	/**
	 * Every value is passed to callback.onLoading. The shared loading dialog is used only when the
	 * callback asks for progress: 0 shows it and 1 dismisses it.
	 */
	protected void reportProgress(Integer... values) {
		super.onProgressUpdate(values);

		callback.onLoading(values[0]);
		if (callback.isShowProgress()) {
			if (values[0] == 0) {
				AppManager.getAppManager().getLoadingDialog().show();
			} else if (values[0] == 1) {
				AppManager.getAppManager().getLoadingDialog().dismiss();
			}
		}
	}

	/**
	 * Runs on the AsyncTask worker thread.
	 */
	@Override
	protected String doInBackground(String... params) {
		return executeRequest(params);
	}

	/**
	 * A cancelled task reports onFailure with a null cause and then dismisses the dialog directly
	 * through reportProgress.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		error = null;
		callback.onFailure(error);
		reportProgress(1);
	}

	/**
	 * Called on the UI thread once doInBackground returns, unless the task was cancelled.
	 */
	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	/**
	 * Runs on the UI thread before doInBackground starts.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		callback.onStart();
	}

	/**
	 * Receives values from publishProgress on the UI thread.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}
}
