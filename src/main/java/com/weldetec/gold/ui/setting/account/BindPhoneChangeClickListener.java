/*
 * Opens ChangeBindPhoneActivity from the bound-phone page without finishing that page, so
 * BindPhoneActivity stays below the new page until something else closes it.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;
import android.view.View;

/**
 * 我的页面 已绑定手机号码 点击进入更换绑定手机页面 触发事件
 */
class BindPhoneChangeClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneChangeClickListener(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ChangeBindPhoneActivity.class);
		activity.startActivity(intent);
	}

}
