/*
 * Handles the first step of changing the bound email. When the check succeeds it sends
 * submitBindEmail with the trimmed email and code inputs. It hands itself to
 * BindNewEmailResultCallback so the second reply can reach the same activity. Otherwise it toasts
 * the description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

class BindNewEmailSubmitCallback extends HttpCallback {

	final BindNewEmailActivity activity;

	BindNewEmailSubmitCallback(BindNewEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)){
			RequestParams params = new RequestParams();
			// Values are read when this reply arrives, not when the first request went out.
			params.put("email", activity.emailInput.getText().toString().trim());
			params.put("iregVCode", activity.codeInput.getText().toString().trim());
			ApiClient.getInstance().submitBindEmail(new BindNewEmailResultCallback(this), params);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}

	}

}
