/*
 * Click listener for the sell screen's agreement link that opens a web dialog on the sale
 * agreement HTML bundled in the app assets, passing the confirm-sale-agreement string resource
 * with it.
 */
package com.weldetec.gold.ui.home.sell;

import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DialogUtils;

class AgreementClickListener implements View.OnClickListener {
	
	final SellActivity sellActivity;
	AgreementClickListener(SellActivity sellActivity){
		this.sellActivity=sellActivity;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtils.showWebAlert(sellActivity.context, "file:///android_asset/html/saleAgreement.html",
				sellActivity.getString(R.string.confirm_sale_agreement));
	}
}
