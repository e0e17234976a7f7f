/*
 * Forwards a click on the first change-phone step's send-code control to
 * BindNewPhoneActivity.requestSendCode, holding the page it was built with.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 第一次更换绑定手机页面 点击发送验证码按钮触发事件
 */
class BindNewPhoneFirstClickListener implements View.OnClickListener {

	final BindNewPhoneActivity activity;

	BindNewPhoneFirstClickListener(BindNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSendCode();
	}
}
