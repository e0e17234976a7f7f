/*
 * Handles the final reply when changing the bound phone. On the success code it toasts and writes
 * the trimmed number into both the phone and userPhone fields of the current user. It then closes
 * the change-phone, bind-phone and current pages. Other codes toast the description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 点击提交按钮回调接口
 */
class BindNewPhoneSubmitCallback extends HttpCallback {

	final BindNewPhoneActivity activity;

	BindNewPhoneSubmitCallback(BindNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		if ("000000".equals(code)) {

			ToastUtils.getInstant().show(activity, "更换绑定手机成功");
            GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setPhone(activity.phoneInput.getText().toString().trim());
            // Both fields get the same value, so code that reads either one sees the new number.
            GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setUserPhone(activity.phoneInput.getText().toString().trim());
            AppManager.getAppManager().finishActivity(ChangeBindPhoneActivity.class);
            AppManager.getAppManager().finishActivity(BindPhoneActivity.class);
            activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
