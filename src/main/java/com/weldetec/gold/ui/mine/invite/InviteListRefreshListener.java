/*
 * Turns list pull gestures into page requests on InviteListActivity. Pull-down sets
 * pullDownRefreshing and loads page 1. Pull-up sets pullUpRefreshing and asks for pageNum + 1, for
 * example page 3 when pageNum is 2. Each flag is set before loadPage is called.
 */
package com.weldetec.gold.ui.mine.invite;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

/**
 * 下拉刷新和上拉加载更多监听方法
 */
class InviteListRefreshListener implements OnRefreshListener<ListView> {

	final InviteListActivity activity;

	InviteListRefreshListener(InviteListActivity inviteListActivity) {
		activity = inviteListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pullDownRefreshing = true;
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pullUpRefreshing = true;
		activity.loadPage(activity.pageNum + 1);
	}

}
