/*
 * Opens the buy agreement, bundled as a local HTML asset, in a web alert on click, using the
 * owning amount fragment for the context and the title string.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;

class AmountAgreementClickListener implements OnClickListener {

	final BuyByAmountFragment fragment;

	AmountAgreementClickListener(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showWebAlert(
				fragment.getActivity(),
				"file:///android_asset/html/buyAgreement.html",
				fragment.getString(R.string.app_learn_about_agreement));
	}
}
