/*
 * Handles the reply to a change-email code request. A failed connection toasts a network message,
 * and a non-success code toasts the description. The success code restarts the 60-second resend
 * countdown and shows a dialog with the address.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class BindNewEmailCodeSentCallback extends HttpCallback {

	final BindNewEmailActivity activity;

	BindNewEmailCodeSentCallback(BindNewEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "网络连接失败，请稍后重试");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)){
			// Cancelling any running timer first stops two countdowns from writing to the same
			// control at once.
			if (activity.callback != null) {
				activity.callback.cancel();
			}
			activity.callback = new BindNewEmailCountDownTimer(activity, 60 * 1000, 1000);
			activity.callback.start();
			DialogUtils.alert(activity, "更换绑定邮箱邮件已发至您的邮箱"
					+ AppUtil.hideUsername(activity.emailInput.getText().toString())
					+ "，请查收！");
		} else {
			ToastUtils.getInstant().show(activity, description);
		}

	}

}
