/*
 * Handles a tap on the experience-funds picker. With an empty list it shows a toast; otherwise it
 * opens the spinner anchored on the tapped view and routes the choice to ExpUseCallback.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;

import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.TradeUtils;

class ExpSpinnerClickListener implements View.OnClickListener {
    final BuyByWeightFragment fragment;

    ExpSpinnerClickListener(BuyByWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.experienceList.size() == 0) {
            ToastUtils.getInstant().show(fragment.getActivity(), "您没有体验金可用");
        } else {
            TradeUtils.showExpSpinner(fragment.getActivity(), v, fragment.experienceAmountView,
                    fragment.experienceList, new ExpUseCallback(this));
        }
    }
}
