/*
 * Handles the reply to a trade-password change from ChangeTradPassActivity. On code "000000" it
 * toasts success and finishes the activity; other codes toast the server description. A connection
 * failure toasts a fixed failure message and leaves the screen open.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class ChangeTradPassCallback extends HttpCallback {
	final ChangeTradPassActivity activity;
	
	ChangeTradPassCallback(ChangeTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "交易密码修改失败");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			ToastUtils.getInstant().show(activity, "交易密码修改成功");
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
