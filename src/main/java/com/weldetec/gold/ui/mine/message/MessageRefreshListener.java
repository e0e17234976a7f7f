/*
 * Maps pull gestures on the message list to loads. Pull-down sets refreshing and requests page 1.
 * Pull-up sets loadingMore and requests pageIndex + 1, for example page 3 when pageIndex is 2. The
 * flag tells updateListView how to apply the result.
 */
package com.weldetec.gold.ui.mine.message;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

/**
 * 分页拉取数据的监听器
 */
class MessageRefreshListener implements OnRefreshListener<ListView> {

	final MessageActivity activity;

	MessageRefreshListener(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshing = true;
		activity.loadMessages(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadingMore = true;
		activity.loadMessages(activity.pageIndex + 1);
	}

}
