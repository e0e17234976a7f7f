/*
 * Handles the reply to the confirm request sent by ConfirmOrderListener. Once a reply arrives, the
 * action button is disabled. On the success code the account and order list are refreshed, and on
 * connection failure the button is enabled again so it can be tapped.
 */
package com.weldetec.gold.ui.mine.adapter;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class ConfirmOrderCallback extends HttpCallback {

	final ConfirmOrderListener confirmListener;

	ConfirmOrderCallback(ConfirmOrderListener listener) {
		this.confirmListener = listener;
	}

	@Override
	public void onSuccess(String content) {
		// Runs before the code is checked, so the button is disabled on an error reply as well as
		// on success.
		confirmListener.button.setEnabled(false);
		initData(content);
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			confirmListener.adapter.refreshListener.refresh();
		} else {
			ToastUtils.getInstant().show(confirmListener.adapter.context, description);
		}
	}

	@Override
	public void onConnectFailure(DMException ex) {
		confirmListener.button.setEnabled(true);
	}
}
