/*
 * Routes a click on the bind-email page's send-code control to BindEmailActivity.requestSendCode,
 * holding the page it was built with.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 绑定邮箱页面 点击获取验证码按钮触发事件
 */
class BindEmailClickListener implements View.OnClickListener {

	final BindEmailActivity activity;

	BindEmailClickListener(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.requestSendCode();
	}

}
