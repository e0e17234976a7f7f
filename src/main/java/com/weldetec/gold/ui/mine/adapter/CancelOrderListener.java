/*
 * Dialog listener for the cancel-order confirmation. Pressing OK builds a cancel request for the
 * bound order and sends it to the update call that matches the order type, with
 * CancelOrderCallback handling the reply. Pressing cancel does nothing.
 */
package com.weldetec.gold.ui.mine.adapter;

import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.utils.DialogClickListener;
import com.weldetec.gold.utils.RequestParams;

class CancelOrderListener implements DialogClickListener {

	final OrderListAdapter adapter;
	final OrderBean order;

	CancelOrderListener(OrderListAdapter adapter, OrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onOkClick() {
		RequestParams params = new RequestParams();
		CancelOrderCallback callback = new CancelOrderCallback(this);
		// SAVE, TAKE and CHANGE each use their own update call, and only CHANGE also sends
		// orderNo. Any other order type, including a null one, sends no request.
		if ("SAVE".equals(order.getOrderType())) {
			params.put("status", "PERSONAL_CANCEL");
			params.put("node", "PERSONAL_CANCEL_NODE");
			params.put("id", order.getId());
			ApiClient.getInstance().updateOrderSave(callback, params);
		} else if ("TAKE".equals(order.getOrderType())) {
			params.put("node", "PERSONAL_CANCEL_NODE");
			params.put("status", "PERSONAL_CANCEL");
			params.put("id", order.getId());
			ApiClient.getInstance().updateOrderWithdraw(callback, params);
		} else if ("CHANGE".equals(order.getOrderType())) {
			params.put("node", "PERSONAL_CANCEL_NODE");
			params.put("status", "PERSONAL_CANCEL");
			params.put("orderNo", order.getOrderNo());
			params.put("id", order.getId());
			ApiClient.getInstance().updateOrderExchange(callback, params);
		}
	}

	@Override
	public void onCancelClick() {
	}

}
