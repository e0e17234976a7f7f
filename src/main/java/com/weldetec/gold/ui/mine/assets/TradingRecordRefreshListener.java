/*
 * Maps the list's pull gestures to TradingRecordFragment loads. Pull-down marks a refresh and
 * reloads page 1, and pull-up marks a load-more and asks for the page after pageNum. Each flag is
 * set before loadRecords so the callback knows which indicator to close.
 */
package com.weldetec.gold.ui.mine.assets;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class TradingRecordRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final TradingRecordFragment fragment;

	TradingRecordRefreshListener(TradingRecordFragment fragmentRef) {
		fragment = fragmentRef;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.refreshing = true;
		fragment.loadRecords(1);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.loadingMore = true;
		fragment.loadRecords(fragment.pageNum+1);
	}
}
