/*
 * Handles the code-verification reply for FindTradPassActivity. On code "000000" it opens
 * ResetTradPassActivity with no extras; other codes toast the server description. A connection
 * failure toasts a network error.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class FindTradPassVerifyCallback extends HttpCallback {

	final FindTradPassActivity activity;
	
	FindTradPassVerifyCallback(FindTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "网络连接失败，请稍后重试");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			Intent intent = new Intent(activity, ResetTradPassActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
