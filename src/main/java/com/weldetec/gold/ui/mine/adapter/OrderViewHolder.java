/*
 * Caches the views of one order row, an icon, nine TextViews and an action button, along with the
 * OrderListAdapter given at construction.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	
	final OrderListAdapter host;
	
	OrderViewHolder(OrderListAdapter host) {
		this.host = host;
	}
	
	ImageView iconView;
	TextView nameText;
	TextView codeText;
	TextView dateText;

	TextView statusText;

	TextView weightText;
	TextView feeText;

	TextView priceText;

	TextView amountText;
	TextView totalText;

	Button actionButton;

}
