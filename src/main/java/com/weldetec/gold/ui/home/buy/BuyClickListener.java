/*
 * Handles the amount screen's confirm button: it goes on only if TradeUtils accepts the user's
 * safety info and the agreement box is ticked. An experience buy then opens the confirm screen
 * directly with lock time 300, while a normal buy submits the pre-order first.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.TradeUtils;

class BuyClickListener implements OnClickListener {

	final BuyByAmountFragment fragment;

	BuyClickListener(BuyByAmountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (TradeUtils.checkUserSafeInfo(fragment.getActivity(), false)) {
			if (!fragment.agreeCheckBox.isChecked()) {
				ToastUtils.getInstant().show(fragment.getActivity(),
						fragment.getString(R.string.agreement_uncheck_hint));
			} else {
				if (fragment.useExperience) {
					fragment.gotoConfirm(300);
				} else {
					fragment.submitOrder();
				}
			}
		}
	}
}
