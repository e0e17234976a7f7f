/*
 * Routes an HTTP reply to WithdrawActivity by the request id given at construction: after
 * initData(t), the inherited code, data and description go to that id's handler. Unknown ids and
 * connection failures do nothing.
 */
package com.weldetec.gold.ui.mine.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

class WithdrawCallback extends HttpCallback {
	final WithdrawActivity activity;
	final int requestType;

	WithdrawCallback(WithdrawActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(String t) {
		initData(t);

		switch (requestType) {
		case WithdrawActivity.REQUEST_BANK_LIST:
			activity.onBankCardListResult(code, data, description);
			break;
		case WithdrawActivity.REQUEST_WITHDRAW:
			activity.onWithdrawResult(code, data, description);
			break;
		case WithdrawActivity.REQUEST_WITHDRAW_FEE:
			activity.onWithdrawFeeLoaded(code, data);
			break;
		}
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

}
