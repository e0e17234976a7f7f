/*
 * Connects the pull gestures to OrderListFragment2. Each gesture sets its pending flag before
 * calling loadOrders, so the result handlers know which indicator to close.
 */
package com.weldetec.gold.ui.mine.order;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

/**
 *  下拉刷新与上拉加载回调
 */
 class OrderListPullListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final OrderListFragment2 owner;

    OrderListPullListener(OrderListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pullDownPending = true;
        owner.loadOrders(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pullUpPending = true;
        // Requests the page after currentPage; currentPage moves forward only when that load
        // succeeds.
        owner.loadOrders(owner.currentPage + 1);
    }
}
