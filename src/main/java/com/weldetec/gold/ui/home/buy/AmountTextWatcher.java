/*
 * Checks each edit of the amount field: a leading dot empties it, more than two decimals are cut
 * back, and any other text recomputes the weight and drops an experience pick the text no longer
 * matches.
 */
package com.weldetec.gold.ui.home.buy;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.StringUtils;

class AmountTextWatcher implements TextWatcher {

	final BuyByAmountFragment fragment;

	AmountTextWatcher(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = s.toString();

		// Empty text counts as 0, so the weight shows zero instead of the parse failing.
		if (StringUtils.isEmptyOrNull(str)) {
			str = "0";
		}
		if (str.startsWith(".")) {
			fragment.amountEdit.setText("");
		} else if (str.contains(".") && str.length() - str.indexOf(".") > 3) {
			fragment.amountEdit.setText(str.substring(0,
					str.indexOf(".") + 3));
			fragment.amountEdit.setSelection(fragment.amountEdit.getText()
					.toString().trim().length());
		} else {
			double value = Double.valueOf(str);
			fragment.updateWeight(value);
			if (fragment.useExperience
					&& !str.equals(fragment.lastExperienceAmount)) {
				fragment.useExperience = false;
				fragment.experienceAmountView.setText(fragment.getActivity()
						.getString(R.string.experience_amount_hint));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
