/*
 * Handles an HTTP response for the bind-email page. After initData(content) runs, code and
 * description go to BindEmailActivity.handleBindResult with no success check made here.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class BindEmailCodeCallback extends HttpCallback {

	final BindEmailActivity activity;

	BindEmailCodeCallback(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		activity.handleBindResult(code, description);
	}

}
