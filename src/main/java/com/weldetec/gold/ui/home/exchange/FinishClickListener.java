/*
 * Closes the photo selection activity when the view it is attached to is clicked.
 */
package com.weldetec.gold.ui.home.exchange;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SelectPicActivity picActivity;

    FinishClickListener(SelectPicActivity activity) {
    	picActivity = activity;
	}

	@Override
	public void onClick(View v) {
		picActivity.finish();
	}
}
