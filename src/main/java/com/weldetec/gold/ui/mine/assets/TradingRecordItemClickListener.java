/*
 * Resolves a tapped row of the trading-record list to its TradingRecordBean through the list's own
 * adapter, returning early when that item is null.
 */
package com.weldetec.gold.ui.mine.assets;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.weldetec.gold.beans.TradingRecordBean;

class TradingRecordItemClickListener implements OnItemClickListener {

	final TradingRecordFragment fragment;

	TradingRecordItemClickListener(TradingRecordFragment fragmentRef) {
		fragment = fragmentRef;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		TradingRecordBean bean = (TradingRecordBean) parent.getAdapter().getItem(position);
		if (bean == null) return;
	}
}
