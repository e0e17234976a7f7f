/*
 * Handles the second step of changing the bound email and is reached through
 * BindNewEmailSubmitCallback, whose activity it borrows. A non-success code toasts the description
 * and stops. Success toasts, stores the new email on the current user, and closes the
 * change-email, bind-email and current pages.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class BindNewEmailResultCallback extends HttpCallback {

	final BindNewEmailSubmitCallback submitCallback;

	BindNewEmailResultCallback(BindNewEmailSubmitCallback submitCallback) {
		this.submitCallback = submitCallback;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		// The early return leaves the user record and the open pages untouched when the server
		// rejects the change.
		if (!"000000".equals(code)) {
			ToastUtils.getInstant().show(submitCallback.activity, description);
			return;
		}
		// success message
		ToastUtils.getInstant().show(submitCallback.activity, "更换绑定邮箱成功");

        GoldApplication.getInstance().getUserLoginInfo().getCurrUser()
                .setEmail(submitCallback.activity.emailInput.getText().toString().trim());

        //关闭更换绑定邮箱及绑定邮箱页面
        AppManager.getAppManager().finishActivity(ChangeBindEmailActivity.class);
        AppManager.getAppManager().finishActivity(BindEmailActivity.class);
        submitCallback.activity.finish();

	}
}
