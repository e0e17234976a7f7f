/*
 * Handles the reply to binding a phone. On the success code it toasts, sets the current user's
 * phoneFlag to Y, and stores the trimmed number in both phone and userPhone. It then opens
 * AccountSaveActivity. Other codes toast the description.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.ui.setting.AccountSaveActivity;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 点击绑定按钮回调接口
 */
class BindPhoneSuccessCallback extends HttpCallback {

	final BindPhoneActivity activity;

	BindPhoneSuccessCallback(BindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		if ("000000".equals(code)) {

			ToastUtils.getInstant().show(activity, "绑定手机成功");
			//如果绑定手机成功， 则更新userInfo中的对象内容
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser()
					.setPhoneFlag("Y");
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setPhone(activity.phoneInput.getText().toString().trim());
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setUserPhone(activity.phoneInput.getText().toString().trim());
			//绑定手机后跳转到AccountSaveActivity
			Intent intent = new Intent(activity, AccountSaveActivity.class);
			// BindPhoneActivity is not finished here, so it stays on the back stack beneath
			// AccountSaveActivity.
			activity.startActivity(intent);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
