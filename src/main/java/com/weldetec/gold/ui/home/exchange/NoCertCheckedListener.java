/*
 * When its radio becomes checked, sets certFlag to "N" and hides the upload button and certificate
 * image; the paired listener handles the other radio, so unchecking is ignored.
 */
package com.weldetec.gold.ui.home.exchange;

import android.view.View;
import android.widget.CompoundButton;

class NoCertCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
    final BaseExchangeActivity exchange;

    NoCertCheckedListener(BaseExchangeActivity activity) {
    	exchange = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if(isChecked){
			exchange.certFlag = "N";
			exchange.uploadButton.setVisibility(View.GONE);
			exchange.certImage.setVisibility(View.GONE);
		}
	}
}
