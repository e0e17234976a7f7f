/*
 * Holds the five TextViews of one trading-record row, including the price label that is hidden
 * along with the price for some types.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.TextView;

/**
 * 交易记录ViewHolder
 * */
class TradingRecordViewHolder {
	
	final TradingRecordAdapter adapter;
	
	TradingRecordViewHolder(TradingRecordAdapter owner) {
		this.adapter = owner;
	}

	TextView typeText;
	
	TextView timeText;
	
	TextView weightText;

	TextView priceText;
	
	TextView priceLabel;

}
