/*
 * Forwards a click on the bind-phone page's send-code control to
 * BindPhoneActivity.requestSendCode, holding the page it was built with.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 我的页面 未绑定手机号码 绑定手机 点击发送验证码按钮触发事件
 */
class BindPhoneFirstClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneFirstClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestSendCode();
	}
}
