/*
 * Turns a pull-down on the boxed-gold list into a page-1 reload. It sets the fragment's refreshing
 * flag before the request so the callback closes the refresh indicator. Pull-up does nothing.
 */
package com.weldetec.gold.ui.mine.assets;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class BoxInGoldRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	final BoxInGoldFragment fragment;

	BoxInGoldRefreshListener(BoxInGoldFragment fragmentRef) {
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
	}
}
