package com.weldetec.gold.ui.mine.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the withdraw amount in its allowed form, then recalculates the fee and the actual amount.
 */
class AmountTextWatcher implements TextWatcher {
	final WithdrawActivity activity;

	AmountTextWatcher(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.formatAmountInput(s.toString());
		activity.updateFee();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
