/*
 * Holds the three TextViews of one asset-record row, found once by AssetsRecordAdapter.findViews
 * and reused when the row is recycled.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.TextView;

/**
 * 资金记录ViewHolder
 * */
class AssetsRecordViewHolder {
	
	final AssetsRecordAdapter adapter;
	
	AssetsRecordViewHolder(AssetsRecordAdapter owner) {
		this.adapter = owner;
	}

	TextView typeText;
	
	TextView timeText;
	
	TextView amountText;


}
