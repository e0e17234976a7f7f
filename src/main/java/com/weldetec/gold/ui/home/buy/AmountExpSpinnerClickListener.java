/*
 * On click, shows the experience picker anchored at the clicked view with the amount fragment's
 * experience list; the choice comes back through a new AmountExperienceSelectListener.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldetec.gold.utils.TradeUtils;

class AmountExpSpinnerClickListener implements OnClickListener {

	final BuyByAmountFragment fragment;

	AmountExpSpinnerClickListener(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TradeUtils.showExpSpinner(fragment.getActivity(), v,
				fragment.experienceAmountView, fragment.experienceList,
				new AmountExperienceSelectListener(this));
	}
}
