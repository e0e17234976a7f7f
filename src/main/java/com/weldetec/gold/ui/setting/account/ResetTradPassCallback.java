/*
 * Handles the reply to resetting the trade password. On the success code it broadcasts the trimmed
 * new password, then closes FindTradPassActivity, SetTradPassActivity and the current page, with
 * no success toast. Other codes toast the description.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;

import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 重置交易密码回调类
 */
class ResetTradPassCallback extends HttpCallback {

	final ResetTradPassActivity activity;

	ResetTradPassCallback(ResetTradPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		if ("000000".equals(code)){
			//广播新的交易密码
			Intent newIntent = new Intent("com.weldetec.gold.ui.setting.find_trade_pwd_success");
			newIntent.putExtra("newDealPassword", activity.newPwdInput.getText().toString().trim());
			// setPackage limits delivery of the broadcast to receivers inside this app's own
			// package.
			newIntent.setPackage(activity.getPackageName());
			activity.sendBroadcast(newIntent);
			//关闭找回、设置交易密码页面及本页
			AppManager.getAppManager().finishActivity(FindTradPassActivity.class);
			AppManager.getAppManager().finishActivity(SetTradPassActivity.class);
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}

}
