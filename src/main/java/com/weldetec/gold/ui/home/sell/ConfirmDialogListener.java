/*
 * Handles the two buttons of the lock dialog that ConfirmSellActivity shows. Cancel closes any
 * open SellActivity through AppManager and then the confirmation screen, leaving the whole sell
 * flow. OK opens FindTradPassActivity and keeps both screens.
 */
package com.weldetec.gold.ui.home.sell;

import android.content.Intent;

import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.DialogClickListener;

class ConfirmDialogListener implements DialogClickListener {
	
	final ConfirmSellActivity confirmActivity;
	ConfirmDialogListener(ConfirmSellActivity confirmSellActivity){
		this.confirmActivity=confirmSellActivity;
	}
	
	@Override
	public void onCancelClick() {
		AppManager.getAppManager().finishActivity(SellActivity.class);
		confirmActivity.finish();
	}

	@Override
	public void onOkClick() {
		confirmActivity.startActivity(new Intent(confirmActivity, FindTradPassActivity.class));
	}
}
