/*
 * Holds the four text views of one invite row, so a recycled row is refilled without new lookups.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.TextView;

/**
 * 邀请奖励ViewHolder
 * */
class InviteListViewHolder {

	final InviteListAdapter adapter;

	InviteListViewHolder(InviteListAdapter owner) {
		this.adapter = owner;
	}

	TextView friendText;

	TextView timeText;

	TextView typeText;

	TextView awardText;

}
