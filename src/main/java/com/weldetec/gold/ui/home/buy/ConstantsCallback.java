/*
 * Loads system constants for the confirm screen with no progress indicator: code 000000 passes
 * data to parseLockDays, any other code toasts the server description, and a failure toasts a
 * fixed message. Connection failures do nothing.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class ConstantsCallback extends HttpCallback {

	final BuyGoldConfirmActivity activity;

	ConstantsCallback(BuyGoldConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			activity.parseLockDays(data);
		} else {
			ToastUtils.getInstant().show(activity.context, description);
		}
	}

	@Override
	public void onFailure(Throwable error) {
		ToastUtils.getInstant().show(activity.context, "获取系统常量失败");
	}

	@Override
	public void onConnectFailure(DMException exception) {
	}
}
