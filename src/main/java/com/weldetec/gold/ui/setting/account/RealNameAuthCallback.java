/*
 * Handles the real-name verification reply for RealNameAuthActivity. On code "000000" it sets the
 * activity's verified flag and copies the trimmed real name and ID card number into the current
 * user held by GoldApplication. It also sets that user's ID card flag to "Y" and finishes the
 * activity. Other codes toast the server description, and a connection failure does nothing.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class RealNameAuthCallback extends HttpCallback {

	final RealNameAuthActivity activity;
	
	RealNameAuthCallback(RealNameAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			activity.verified = true;
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setIdcardFlag("Y");
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setRealName(activity.realNameInput.getText().toString().trim());
			GoldApplication.getInstance().getUserLoginInfo().getCurrUser().setIdcard(activity.idCardInput.getText().toString().trim());
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
