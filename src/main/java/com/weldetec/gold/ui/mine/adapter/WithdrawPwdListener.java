/*
 * Listens to the password field while a withdraw confirmation is pending. The first two callbacks
 * only re-enable the triggering view. overMaxInput also re-enables it, then dismisses the password
 * dialog and opens a non-cancelable confirm dialog whose buttons are handled by
 * WithdrawForgotPwdListener.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.app.AlertDialog;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.TraderPWDEditText.OnTraderPasswordListener;

class WithdrawPwdListener implements OnTraderPasswordListener {

	final AlertDialog dialog;

	final WithdrawDialogListener parent;

	WithdrawPwdListener(WithdrawDialogListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onTraderPassWordChange() {
		parent.view.setEnabled(true);
	}

	@Override
	public void betweenShowVerifyCodeAndMaxInput() {
		parent.view.setEnabled(true);
	}

	@Override
	public void overMaxInput() {
		parent.view.setEnabled(true);
		dialog.dismiss();
		DialogUtils.confirm(parent.owner.context, parent.owner.context.getString(R.string.keyboard),
				parent.owner.context.getString(R.string.know), null, new WithdrawForgotPwdListener(this))
				.setCancelable(false);
	}

}
