/*
 * Handles the reply to the bind-email submit. On the success code it toasts success, writes the
 * entered email into the current user held by GoldApplication, and closes the page. Other codes
 * toast the server description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 点击提交按钮回调接口
 */
class BindEmailSubmitCallback extends HttpCallback {

	final BindEmailActivity activity;

	BindEmailSubmitCallback(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		if ("000000".equals(code)) {

			ToastUtils.getInstant().show(activity, "绑定邮箱成功");
			// The email is trimmed and read from the input when the reply arrives, not when the
			// request was sent.
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setEmail(activity.emailInput.getText().toString().trim());
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
