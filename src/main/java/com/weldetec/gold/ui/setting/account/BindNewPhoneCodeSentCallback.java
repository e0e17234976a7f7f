/*
 * Handles the reply to a change-phone SMS code request. The success code starts a 60-second
 * countdown on the activity and shows a dialog with the number. Any other code toasts the server
 * description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class BindNewPhoneCodeSentCallback extends HttpCallback {

	final BindNewPhoneActivity activity;

	BindNewPhoneCodeSentCallback(BindNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {

		initData(content);
		if("000000".equals(code)){
			//success message
			activity.callback = new BindNewPhoneCountDownTimer(activity, 60 * 1000, 1000);
			activity.callback.start();
			// The number is taken from phoneInput when the reply arrives and is shown after
			// AppUtil.hideUsername.
			DialogUtils.alert(activity, "更换绑定手机短信已发至您的手机号"
					+ AppUtil.hideUsername(activity.phoneInput.getText().toString())
					+ "，请查收！");
		} else {
			// error message
			ToastUtils.getInstant().show(activity, description);
		}

	}

}
