/*
 * Caches one record row's five text fields and its turn-out button, so getView rebinds a recycled
 * row directly.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.TextView;

/**
 * 存金记录ViewHolder
 * */
class RecordListViewHolder {

	final RecordListAdapter adapter;

	RecordListViewHolder(RecordListAdapter owner) {
		this.adapter = owner;
	}

	TextView timeText;

	TextView daysText;

	TextView weightText;

	TextView rateText;

	TextView incomeText;

	TextView turnOutButton;

}
