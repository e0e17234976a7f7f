/*
 * Handles the server reply to a cancellation sent by CancelOrderListener. On the code "000000" it
 * refreshes account info and asks the adapter's refresh listener to reload the orders; any other
 * code shows the server's description as a toast.
 */
package com.weldetec.gold.ui.mine.adapter;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class CancelOrderCallback extends HttpCallback {

	final CancelOrderListener cancelListener;

	CancelOrderCallback(CancelOrderListener lisenter) {
		this.cancelListener = lisenter;
	}

	@Override
	public void onSuccess(String content) {
		// Must run before code and description are read below.
		initData(content);
		// Only "000000" counts as success; every other code, including null, takes the toast
		// branch.
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			cancelListener.adapter.refreshListener.refresh();
		} else {
			ToastUtils.getInstant().show(cancelListener.adapter.context, description);
		}
	}

	@Override
	public void onConnectFailure(DMException ex) {

	}

}
