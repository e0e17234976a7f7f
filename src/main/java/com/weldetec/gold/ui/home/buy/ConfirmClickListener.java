/*
 * Handles the buy-by-weight confirm tap. The user's security info must pass
 * TradeUtils.checkUserSafeInfo and the agreement box must be ticked. Then, with experience funds
 * in use, it goes to the confirm step; otherwise it submits the order directly.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.TradeUtils;

class ConfirmClickListener implements View.OnClickListener {
    final BuyByWeightFragment fragment;

    ConfirmClickListener(BuyByWeightFragment buyByWeightFragment) {
        this.fragment = buyByWeightFragment;
    }

    @Override
    public void onClick(View v) {
        // Passing false as the second argument is the check's only setting here; a failed check
        // ends the tap with no toast from this listener.
        if (!TradeUtils.checkUserSafeInfo(fragment.getActivity(), false)) {
            return;
        }
        // The agreement check comes before either order path, so neither gotoConfirm nor
        // submitOrder runs until the box is ticked.
        if (!fragment.agreeCheckBox.isChecked()) {
            ToastUtils.getInstant().show(fragment.getActivity(),
                    fragment.getString(R.string.agree_buy_protocol));
        } else if (fragment.useExperience) {
            fragment.gotoConfirm(300);
        } else {
            fragment.submitOrder();
        }
    }
}
