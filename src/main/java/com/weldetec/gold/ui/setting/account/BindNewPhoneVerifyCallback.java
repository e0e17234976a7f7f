/*
 * Handles the change-phone verification reply. The success code calls activity.requestBindMobile
 * as the next request, so binding starts only after verification passes. Other codes toast the
 * description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 点击第一次下一步回调接口
 */
class BindNewPhoneVerifyCallback extends HttpCallback {

	final BindNewPhoneActivity activity;

	BindNewPhoneVerifyCallback(BindNewPhoneActivity activity) {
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
