/*
 * Reloads page 1 when the adapter asks for a refresh, flagging it as a pull-down so onOrdersLoaded
 * resets the page and closes that indicator.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.ui.mine.adapter.OrderRefreshListener;

/**
 * 刷新订单列表回调
 */
class OrderListRefreshCallback implements OrderRefreshListener {

    final OrderListFragment2 owner;

    OrderListRefreshCallback(OrderListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void refresh() {
        owner.pullDownPending = true;
        owner.currentPage = 1;
        owner.loadOrders(owner.currentPage);
    }
}
