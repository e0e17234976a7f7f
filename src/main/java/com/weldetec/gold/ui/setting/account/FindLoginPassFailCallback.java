/*
 * Handles a reply for FindLoginPassActivity that comes before the code send. On code "000000" it
 * calls the activity's sendCode; other codes toast the server description. A connection failure
 * toasts a server-error message.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class FindLoginPassFailCallback extends HttpCallback {

	final FindLoginPassActivity activity;
	
	FindLoginPassFailCallback(FindLoginPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "服务器异常");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			activity.sendCode();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
