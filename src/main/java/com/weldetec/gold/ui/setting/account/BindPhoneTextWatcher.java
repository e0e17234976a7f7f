/*
 * Copies the phone field's current text into BindPhoneActivity.hintText on every change, so the
 * activity can read the latest input; the before and after hooks do nothing.
 */
package com.weldetec.gold.ui.setting.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 绑定手机页面 手机号输入框的监听，记录当前输入的内容
 */
class BindPhoneTextWatcher implements TextWatcher {

	final BindPhoneActivity activity;

	BindPhoneTextWatcher(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.hintText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
