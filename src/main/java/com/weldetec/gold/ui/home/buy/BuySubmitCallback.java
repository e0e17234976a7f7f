/*
 * Handles the reply to the confirm screen's buy submission. On code 000000 it refreshes account
 * info, stops the countdown, and shows the success alert built from weight, amount, price, the
 * current time and lock days, with the experience flag set when buyType is 3.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class BuySubmitCallback extends HttpCallback {

	final BuyGoldConfirmActivity activity;

	BuySubmitCallback(BuyGoldConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			// Both steps are needed: clearing active makes ConfirmCountdownHandler ignore any
			// later message, and removing message 0 drops the queued tick, so the time-out alert
			// cannot follow the success alert.
			activity.active = false;
			activity.countdownHandler.removeMessages(0);
			DialogUtils
					.showBuySuccessAlert(
							activity,
							activity.buyType == 3,
							activity.buyWeight + "克",
							activity.amount + "元",
							activity.priceText.getText().toString().trim(),
							DateTimeUtils.getTime(System.currentTimeMillis(),
									DateTimeUtils.dateFormat),
							activity.lockDays, activity);
		} else {
			// Any non-success result re-enables the confirm button so the order can be
			// resubmitted. Code "200006" passes data to handleVerifyResult instead of
			// showing a toast.
			activity.confirmButton.setClickable(true);
			activity.confirmButton.setEnabled(true);
			if ("200006".equals(code)) {
				activity.handleVerifyResult(data);
			} else {
				ToastUtils.getInstant().show(activity, description);
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		// A transport failure also re-enables the confirm button so the user can retry.
		activity.confirmButton.setClickable(true);
		activity.confirmButton.setEnabled(true);
	}

	@Override
	public void onConnectFailure(DMException exception) {
	}
}
