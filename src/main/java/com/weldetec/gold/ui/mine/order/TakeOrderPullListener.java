/*
 * Routes the pull gestures to TakeOrderFragment: pull-down reloads page 1 and pull-up asks for
 * currentPage + 1. Each sets its pending flag first, so the result handlers close the right
 * indicator.
 */
package com.weldetec.gold.ui.mine.order;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

/**
 *   下拉刷新与上拉加载
 */
class TakeOrderPullListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TakeOrderFragment owner;

    TakeOrderPullListener(TakeOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pullDownPending = true;
        owner.loadOrders(1);  // 刷新数据
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.pullUpPending = true;
        owner.loadOrders(owner.currentPage + 1);
    }
}
