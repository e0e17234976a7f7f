/*
 * Handles the auto-login response for AppStart. If the code is 000000 and the user info parses, it
 * stores that info in the application and broadcasts login_success. onFailure and onSuccess both
 * end in gotoMain.
 */
package com.weldetec.gold.ui;

import android.content.Intent;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class LoginCallback extends HttpCallback {
	final AppStart activity;

	LoginCallback(AppStart appStart) {
		activity = appStart;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onFailure(Throwable e) {
		activity.gotoMain();
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String json) {
		initData(json);
		if ("000000".equals(code)) {
			BeanParser pannar = BeanParser.getInstance();
			UserLoginInfo userLoginInfo = pannar.analyUserLoginInfo(data);
			if (userLoginInfo != null) {
				GoldApplication.getInstance().setUserLoginInfo(userLoginInfo);
				activity.sendBroadcast(new Intent(
						"com.weldetec.gold.login_success"));
			}
		}
		// This runs for any result code, so a rejected login still opens the main screen, just
		// without stored user info.
		activity.gotoMain();
	}
}
