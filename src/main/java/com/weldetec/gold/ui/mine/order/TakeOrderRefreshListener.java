/*
 * Answers the adapter's refresh request by forcing a pull-down with no delay, the same call
 * onCreateView uses for the first load.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.ui.mine.adapter.OrderRefreshListener;

/**
 *   刷新回调,触发下拉刷新
 */

class TakeOrderRefreshListener implements OrderRefreshListener {

    final TakeOrderFragment owner;

    TakeOrderRefreshListener(TakeOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void refresh() {
        owner.refreshLayout.doPullRefreshing(true, 0L);
    }
}
