/*
 * Routes popup row clicks. The last row is the add-card entry that BankCardPopup appends to
 * bankCards, so it opens the bind-card screen; any other row selects that card.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.ui.setting.BindBankCardActivity;

class CardItemClickListener implements AdapterView.OnItemClickListener {
	final WithdrawActivity activity;

	CardItemClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.bankCards.size() - 1) {
			activity.startActivity(new Intent(activity, BindBankCardActivity.class));
		} else {
			activity.selectCard(position);
		}
	}
}
