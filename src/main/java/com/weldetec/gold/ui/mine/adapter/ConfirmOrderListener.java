/*
 * Dialog listener for confirming an order through the save-order update call. OK sends the confirm
 * node and status with the order id. Cancel enables the action button again, because the adapter
 * disabled it before showing the dialog and no request follows.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.view.View;

import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.utils.DialogClickListener;
import com.weldetec.gold.utils.RequestParams;

class ConfirmOrderListener implements DialogClickListener {

	final OrderListAdapter adapter;
	final OrderBean order;
	final View button;

	ConfirmOrderListener(OrderListAdapter adapter, OrderBean order, View button) {
		this.adapter = adapter;
		this.order = order;
		this.button = button;
	}

	@Override
	public void onOkClick() {
		RequestParams params = new RequestParams();
		params.put("node", "PERSONAL_CONFIRM_NODE");
		params.put("status", "SHOP_SEND");
		params.put("id", order.getId());
		ApiClient.getInstance().updateOrderSave(new ConfirmOrderCallback(this), params);
	}

	@Override
	public void onCancelClick() {
		button.setEnabled(true);
	}

}
