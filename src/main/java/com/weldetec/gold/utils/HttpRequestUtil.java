/*
 * Entry point for the app's HTTP calls: get and both post overloads wrap the URL, optional
 * RequestParams and an HttpCallback in an HttpRequestTask and start it, on AsyncExecutors'
 * executor for SDK 11 and above. Two static initialisers replace the process-wide default
 * HttpsURLConnection socket factory, either with platform default trust or with key and trust
 * stores loaded from a BKS keystore in assets, so they affect every HTTPS connection opened
 * afterwards.
 */
package com.weldetec.gold.utils;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Build;

import com.weldetec.gold.GoldApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络请求工具
 * 
 */
public class HttpRequestUtil {

	/** 日志TAG */
	private static final String TAG = HttpRequestUtil.class.getCanonicalName();
	/** 实例 */
	private static HttpRequestUtil instance = null;
	
	/**
	 * Fetched from the application instance on the first initSSL2 call and reused afterwards.
	 */
	private static AssetManager assetManager = null;

	/**
	 * 获得实例对象
	 * @return 实例对象
	 */
	public static HttpRequestUtil getInstance() {
		// Created on first call and reused; the instance holds no per-call state.
		if (instance == null) {
			instance = new HttpRequestUtil();
		}

		return instance;
	}


	/**
	 * 使用系统默认的SSL证书检验
	 */
	@SuppressLint("TrulyRandom")
	public static void initSSL1() {
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			// Null key and trust managers make init use the platform defaults; any exception is
			// only logged and leaves the previous default factory in place.
			sslcontext.init(null, null, new SecureRandom());
			if (null != sslcontext) {
				HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
			}
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 使用assets中的keystore初始化SSL
	 */
	public static void initSSL2() {
		try {
			SSLContext sslcontext = SSLContext.getInstance("TLS");

			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");

			KeyStore clientKeyStore = KeyStore.getInstance("BKS");
			KeyStore serverKeyStore = KeyStore.getInstance("BKS");

			if (assetManager == null) {
				assetManager = GoldApplication.getInstance().getAssets();
			}

			// One asset stream feeds both keystores; reset rewinds it after the first load so the
			// second load reads the same file from the start.
			InputStream fs = assetManager.open("server_trust.keystore");
			clientKeyStore.load(fs, "123456".toCharArray());
			fs.reset();
			serverKeyStore.load(fs, "123456".toCharArray());
			fs.close();

			// The key manager uses the client store and the trust manager the server store; a null
			// SecureRandom leaves the default source.
			keyManagerFactory.init(clientKeyStore, "123456".toCharArray());
			trustManagerFactory.init(serverKeyStore);
			sslcontext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), null);

			// Reached only if every step succeeded; on any exception the previous default factory
			// stays.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发起网络Get请求
	 * 
	 * @param url
	 *            网络请求URL
	 * @param callback
	 *            网络请求回调
	 */
	public void get(final String url, final HttpCallback callback) {
		HttpRequestTask request = new HttpRequestTask(null, callback, "GET");
		// executeOnExecutor exists only from SDK 11, so older versions fall back to plain execute.
		if (Build.VERSION.SDK_INT < 11) {
			request.execute(url);
		} else {
			request.executeOnExecutor(AsyncExecutors.getExecutor(), url);
		}
	}

	/**
	 * 发起网络Post请求
	 * 
	 * @param url
	 *            网络请求URL
	 * @param callback
	 *            网络请求回调
	 */
	@SuppressLint("NewApi")
	public void post(final String url, final HttpCallback callback) {
		// POST without a parameter object; the task receives null params.
		HttpRequestTask request = new HttpRequestTask(null, callback, "POST");
		if (Build.VERSION.SDK_INT < 11) {
			request.execute(url);
		} else {
			request.executeOnExecutor(AsyncExecutors.getExecutor(), url);
		}
	}

	/**
	 * 发起网络Post请求
	 * 
	 * @param url
	 *            网络请求URL
	 * @param params
	 *            请求参数
	 * @param callback
	 *            网络请求回调
	 */
	@SuppressLint("NewApi")
	public void post(final String url, final RequestParams params, final HttpCallback callback) {
		// Logs URL and params before sending; params must be non-null here.
		Logger.i(TAG, "Http Request url:" + url + "Http Request params:" + params.toString());

		HttpRequestTask request = new HttpRequestTask(params, callback, "POST");
		if (Build.VERSION.SDK_INT < 11) {
			request.execute(url);
		} else {
			request.executeOnExecutor(AsyncExecutors.getExecutor(), url);
		}
	}
}
