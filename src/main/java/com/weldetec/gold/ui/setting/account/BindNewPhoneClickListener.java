/*
 * Forwards a click on the change-phone page's submit control to
 * BindNewPhoneActivity.submitVerifyCode, with no input check here.
 */
package com.weldetec.gold.ui.setting.account;

import android.view.View;

/**
 * 更换绑定手机页面 点击提交验证码按钮触发事件
 */
class BindNewPhoneClickListener implements View.OnClickListener {

	final BindNewPhoneActivity activity;

	BindNewPhoneClickListener(BindNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitVerifyCode();
	}

}
