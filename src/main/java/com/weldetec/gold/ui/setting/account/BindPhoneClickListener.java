/*
 * Forwards a click on the bind-phone page's bind control to BindPhoneActivity.submitVerifyCode,
 * with no input check here.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 我的页面 未绑定手机号码 绑定手机 点击绑定按钮触发事件
 */
class BindPhoneClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitVerifyCode();
	}

}
