/*
 * Handles the reply to setting a trade password. A failed connection toasts a failure message. The
 * success code sets the current user's dealFlag to Y, toasts and closes the page, and other codes
 * toast the description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class SetTradPassCallback extends HttpCallback {

	final SetTradPassActivity activity;

	SetTradPassCallback(SetTradPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		//error message
		ToastUtils.getInstant().show(activity, "交易密码设置失败");
	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		// success message
		if ("000000".equals(code)) {
			//如果设置交易密码成功， 则更新userInfo中的对象内容
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setDealFlag("Y");
			ToastUtils.getInstant().show(activity, "交易密码设置成功");
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}

}
