/*
 * When its radio becomes checked, sets the activity's certFlag to "Y" and shows the upload button
 * and certificate image; unchecking does nothing.
 */
package com.weldetec.gold.ui.home.exchange;

import android.view.View;
import android.widget.CompoundButton;

class CertCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
    final BaseExchangeActivity exchange;

    CertCheckedListener(BaseExchangeActivity activity) {
    	exchange = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if(isChecked){
			exchange.certFlag = "Y";
			exchange.uploadButton.setVisibility(View.VISIBLE);
			exchange.certImage.setVisibility(View.VISIBLE);
		}
	}
}
