/*
 * Forwards every edit of the gram field to SellActivity.updateFee as a bare number string.
 */
package com.weldetec.gold.ui.home.sell;

import android.text.Editable;

import com.weldetec.gold.widgets.GramEdittext;

/**
 * Recomputes the fee and the net amount on every change of the gram field.
 */
class WeightTextWatcher implements GramEdittext.WeightTextWatcher {
	
	final SellActivity sellActivity;
	WeightTextWatcher(SellActivity sellActivity){
		this.sellActivity=sellActivity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Strips the unit, so "2.5克" becomes "2.5".
		String weight = s.toString().replace("克", "");
		// A lone "." is not a number, so it is sent as an empty weight, the same as a blank field.
		if (".".equals(weight)) {
			weight = "";
		}
		sellActivity.updateFee(weight);
	}
}
