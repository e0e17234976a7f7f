/*
 * Receives the system-constants reply for WithdrawActivity. On code 000000 it passes data to
 * loadAppConstants; any other code shows the server description, and a failure shows a toast. No
 * progress indicator is shown, and connection failures do nothing.
 */
package com.weldetec.gold.ui.mine.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class AppConstantCallback extends HttpCallback {
	final WithdrawActivity activity;

	AppConstantCallback(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String t) {
		initData(t);
		
		if ("000000".equals(code)) {
			activity.loadAppConstants(data);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}

	@Override
	public void onFailure(Throwable err) {
		ToastUtils.getInstant().show(activity, "获取系统常量失败");
	}

	@Override
	public void onConnectFailure(DMException e) {
	}
}
