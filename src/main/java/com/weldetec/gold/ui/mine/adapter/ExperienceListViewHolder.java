/*
 * Caches a row's amount, period and state text views, so a recycled row skips findViewById.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.TextView;

/**
 * 体验金ViewHolder
 * */
class ExperienceListViewHolder {

	final ExperienceListAdapter adapter;

	ExperienceListViewHolder(ExperienceListAdapter owner) {
		this.adapter = owner;
	}

	TextView amountText;

	TextView periodText;

	TextView stateText;

}
