/*
 * Checks a server for a newer app build and, when one exists, asks the user to update and starts
 * the download service. checkForUpdate stores the context and posts the request, and
 * UpdateCheckCallback passes the response data to handleVersionResponse. That method compares the
 * server version code with the installed one and shows either a forced or an optional dialog.
 * Confirming calls startUpdateService, whose UpdateServiceConnection reads context, newVersionUrl
 * and forceUpdate from this shared instance, so those fields must be set before the service binds.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.Version;
import com.weldetec.gold.services.UpdateService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 更新
 */
public class AppUpdater {
	/**
	 * Created on the first getInstance call and reused afterwards, so context and the update
	 * fields carry over between checks.
	 */
	private static AppUpdater instance;
	/**
	 * Set by checkForUpdate and used for the dialogs, the package lookup and the service; it is
	 * null until the first check.
	 */
	Context context;

	private UpdateServiceConnection serviceConnection = null;
	/**
	 * Filled from the response's localUrl only when a newer version is found; the service
	 * connection and the optional dialog's cancel handler read it later.
	 */
	String newVersionUrl = null;
	/**
	 * True when the server's updateFlag is "Y"; handed to the update service when it connects.
	 */
	boolean forceUpdate = false;

	/**
	 * 开启更新服务
	 */
	final void startUpdateService() {
		// The service is started as well as bound, so it keeps running when the binding goes away.
		Intent intent = new Intent(context, UpdateService.class);
		context.startService(intent);
		
		// 添加绑定
		serviceConnection = new UpdateServiceConnection(this);
		// 绑定服务
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * show optional update dialog
	 */
	private void showOptionalUpdateDialog(String versionName) {
		DialogUtils.confirm(context, context.getString(R.string.you_can_update_version, versionName), "更新", "取消", new UpdateDialogListener(this));
	}

	/**
	 * force upgrade 
	 */
	private void showForceUpdateDialog(String versionName) {
		AlertDialog forceUpdateDialog = DialogUtils.alert(context, context.getString(R.string.you_can_update_version, versionName), new UpdateConfirmListener(this));
		// The Back key and outside touches cannot close the forced dialog.
		forceUpdateDialog.setCancelable(false);
		forceUpdateDialog.setCanceledOnTouchOutside(false);
	}

	private AppUpdater() {
	}

	public static AppUpdater getInstance() {
		if (instance == null) {
			instance = new AppUpdater();
		}
		return instance;
	}

	/**
	 * handle check update response
	 */
	protected void handleVersionResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject != null) {
				Version version = new Version();
				JSONObject objResult = new JSONObject(result);

				// 获取版本信息
				if (objResult.has("singleResult")) {
					JSONObject jsonObjRes = objResult.getJSONObject("singleResult");
					if (jsonObjRes.has("no")) {
						version.setVersionCode(jsonObjRes.getInt("no"));
					}
					if (jsonObjRes.has("updateFlag")) {
						version.setIfUpdate(jsonObjRes.getString("updateFlag"));
					}
					if (jsonObjRes.has("desc")) {
						version.setDescr(jsonObjRes.getString("desc"));
					}
					if (jsonObjRes.has("localUrl")) {
						version.setUrl(jsonObjRes.getString("localUrl"));
					}
					if (jsonObjRes.has("versionName")) {
						version.setVersionName(jsonObjRes.getString("versionName"));
					}
				}
				// These are fallbacks if the package lookup fails; a code of 0 then makes any
				// server code above 0 count as newer.
				String appVersionName = "1.0.0";
				int appVersionCode = 0;
				PackageManager pm = context.getPackageManager();
				try {
					PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
					appVersionName = info.versionName;
					appVersionCode = info.versionCode;
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}

				// Only a strictly higher server code prompts, e.g. installed 5 against server "no"
				// 6; equal codes do nothing.
				if (version != null && appVersionCode < version.getVersionCode()) {
					// 获取新版本连接地址
					newVersionUrl = version.getUrl();
					// If the server sends no name, or an empty one, the installed version name is
					// shown instead.
					String name = version.getVersionName() != null ? version.getVersionName() : appVersionName;
					if ("Y".equals(version.getIfUpdate())) {
						// 强制更新
						showForceUpdateDialog(StringUtils.isEmptyOrNull(name) ? appVersionName : name);
						forceUpdate = true;
					} else {
						// 可选更新
						showOptionalUpdateDialog(StringUtils.isEmptyOrNull(name) ? appVersionName : name);
						forceUpdate = false;
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON or a wrongly typed field is only logged, and no dialog appears.
			e.printStackTrace();
		}
	}

	/**
	 * check update
	 */
	public void checkForUpdate(Context context) {
		// The context must be stored before the request, because the callback, the dialogs and the
		// service use it.
		this.context = context;

		final RequestParams params = new RequestParams();
		params.put("type", "AD");
		HttpRequestUtil.getInstance().post("https://www.service.example/platform/system/app/v1/findLastAppManager", params, new UpdateCheckCallback(this));
	}
}
