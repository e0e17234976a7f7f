/*
 * Handles the trade-password dialog for confirming a withdraw order. On cancel, or when the
 * password is empty or its verify code is wrong, it re-enables the triggering view and sends
 * nothing. Otherwise it attaches a WithdrawPwdListener to the password field. It then posts the
 * order id, status SYS_SEND, node PERSONAL_CONFIRM_NODE and the AppUtil.getMD5 form of the
 * password through updateOrderWithdraw. WithdrawCallback re-enables the view once the request
 * ends.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.PasswordDialogListener;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

class WithdrawDialogListener implements PasswordDialogListener {

	final View view;

	final OrderBean order;

	final OrderListAdapter owner;

	WithdrawDialogListener(OrderListAdapter owner, View view, OrderBean order) {
		this.owner = owner;
		this.view = view;
		this.order = order;
	}

	@Override
	public void onCancelClick() {
		view.setEnabled(true);
	}

	@Override
	public void onOkClick(final TraderPWDEditText dialog, final AlertDialog holder) {
		// The check reads the untrimmed text, so input of only spaces passes it; trimming happens
		// only when dealPwd is built.
		if ("".equals(dialog.getText().toString()) || !dialog.isVerifyCodeRight()) {
			ToastUtils.getInstant().show(owner.context, owner.context.getString(R.string.please_input_safe_code));
			view.setEnabled(true);
			return;
		}

		dialog.setOnTraderPasswordListener(new WithdrawPwdListener(this, holder));

		RequestParams params = new RequestParams();
		params.put("status", "SYS_SEND");
		params.put("node", "PERSONAL_CONFIRM_NODE");
		params.put("id", order.getId());
		params.put("dealPwd", AppUtil.getMD5(dialog.getText().toString().trim()));

		ApiClient.getInstance().updateOrderWithdraw(new WithdrawCallback(this, holder, dialog), params);
	}

}
