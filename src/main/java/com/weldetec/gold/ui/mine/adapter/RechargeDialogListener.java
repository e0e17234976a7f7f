/*
 * Dialog button listener that acts like RechargeConfirmListener: OK starts RechargeActivity from
 * the order list adapter's context, and cancel does nothing.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Intent;

import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.utils.DialogClickListener;

class RechargeDialogListener implements DialogClickListener {
	
	final OrderListAdapter host;

	RechargeDialogListener(OrderListAdapter host) {
		this.host = host;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOkClick() {
		Intent intent = new Intent(host.context, RechargeActivity.class);
		host.context.startActivity(intent);
	}
	
}
