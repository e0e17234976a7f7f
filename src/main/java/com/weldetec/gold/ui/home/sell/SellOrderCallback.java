/*
 * Handles the reply to the sell submission made by ConfirmSellActivity. After initData(response),
 * it reads the inherited code, data and description fields. Code 000000 refreshes the account
 * info, stops the countdown and shows the success dialog. Code 200006 passes data to
 * handleErrorTimes, and any other code toasts the description. Both non-success paths and
 * onFailure re-enable the confirm button.
 */
package com.weldetec.gold.ui.home.sell;

import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class SellOrderCallback extends HttpCallback {
	
	final ConfirmSellActivity confirmActivity;
	SellOrderCallback(ConfirmSellActivity confirmActivity){
		this.confirmActivity=confirmActivity;
	}
	
	@Override
	public void onConnectFailure(DMException t) {

	}
	
	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		confirmActivity.confirmButton.setEnabled(true);
		confirmActivity.confirmButton.setClickable(true);
	}

	@Override
	public void onSuccess(String response) {
		initData(response);
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			// Clearing active and dropping queued ticks keeps the expiry alert from appearing over
			// the success dialog.
			confirmActivity.active = false;
			confirmActivity.timerHandler.removeMessages(0);// 清除定时器消息
			confirmActivity.showSellSuccess();
		} else {
			confirmActivity.confirmButton.setEnabled(true);
			confirmActivity.confirmButton.setClickable(true);
			if("200006".equals(code)){
				confirmActivity.handleErrorTimes(data);
			} else{
				ToastUtils.getInstant().show(confirmActivity, description);
			}
		}
	}

}
