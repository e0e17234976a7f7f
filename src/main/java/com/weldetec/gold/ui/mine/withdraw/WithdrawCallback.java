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
			activity.onBankCardListResult(resultCode, resultData, resultMsg);
			break;
		case WithdrawActivity.REQUEST_WITHDRAW:
			activity.onWithdrawResult(resultCode, resultData, resultMsg);
			break;
		case WithdrawActivity.REQUEST_WITHDRAW_FEE:
			activity.onWithdrawFeeLoaded(resultCode, resultData);
			break;
		}
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

}
