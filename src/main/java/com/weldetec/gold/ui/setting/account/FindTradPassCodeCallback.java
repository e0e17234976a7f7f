/*
 * Handles the SMS code request reply for FindTradPassActivity. On code "000000" it stores a
 * 60-second countdown that ticks each second in the activity's countdown field, starts it and
 * shows an alert with the masked activity.phone. Other codes toast the server description, and a
 * connection failure toasts that the SMS was not sent.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class FindTradPassCodeCallback extends HttpCallback {

	final FindTradPassActivity activity;
	
	FindTradPassCodeCallback(FindTradPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		ToastUtils.getInstant().show(activity, "网络连接失败，短信未发送，请稍后重试");
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			activity.countdown = new FindTradPassCountDownTimer(activity, 60000, 1000);
			activity.countdown.start();
			DialogUtils.alert(activity, "找回交易密码短信已发至您的手机号" + AppUtil.hideUsername(activity.phone) + "，请查收！");
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
