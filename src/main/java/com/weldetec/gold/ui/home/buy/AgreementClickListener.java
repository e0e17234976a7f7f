/*
 * Handles a tap on the buy agreement for the weight-based buy page.
 */
package com.weldetec.gold.ui.home.buy;

import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;

class AgreementClickListener implements View.OnClickListener {
    final BuyByWeightFragment fragment;

    AgreementClickListener(BuyByWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens a bundled HTML page from the app assets in a web alert over the fragment's
        // activity, titled with the buy-gold protocol string.
        DialogUtils.showWebAlert(fragment.getActivity(),
                "file:///android_asset/html/buyAgreement.html",
                fragment.getString(R.string.buy_gold_protocol_request));
    }
}
