/*
 * Handles the code-verification reply for FindLoginPassActivity. On code "000000" it opens
 * ResetLoginPassActivity and passes the activity's phone field as the "phone" extra. Other codes
 * toast the server description, and a connection failure toasts a wrong-code message.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class FindLoginPassVerifyCallback extends HttpCallback {

	final FindLoginPassActivity activity;
	
	FindLoginPassVerifyCallback(FindLoginPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "验证码错误");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			Intent intent = new Intent(activity, ResetLoginPassActivity.class);
			intent.putExtra("phone", activity.phone);
			activity.startActivity(intent);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
