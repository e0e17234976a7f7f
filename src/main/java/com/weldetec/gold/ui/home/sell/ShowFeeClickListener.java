/*
 * Shows the sell fee explanation through SellActivity.showFeeHint when the fee row is tapped.
 */
package com.weldetec.gold.ui.home.sell;

import android.view.View;

class ShowFeeClickListener implements View.OnClickListener {
	
	final SellActivity sellActivity;
	ShowFeeClickListener(SellActivity sellActivity){
		this.sellActivity=sellActivity;
	}
	
	@Override
	public void onClick(View v) {
		sellActivity.showFeeHint();
	}
}
