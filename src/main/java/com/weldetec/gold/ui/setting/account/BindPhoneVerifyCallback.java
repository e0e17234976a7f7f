/*
 * Handles the bind-phone verification reply. Only the success code leads on to
 * activity.requestBindMobile. Other codes toast the server description and stop there.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 校验成功后请求绑定手机的回调接口
 */
class BindPhoneVerifyCallback extends HttpCallback {

	final BindPhoneActivity activity;

	BindPhoneVerifyCallback(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {

			activity.requestBindMobile();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
