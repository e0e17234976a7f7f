/*
 * Builds the order pager adapter from the activity's fragment list and attaches it. It then
 * selects the tab from the status intent extra (0 by default) and closes the dialog.
 */
package com.weldetec.gold.ui.mine.order;

import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;

/**
 * 初始化订单Pager并选中对应的tab
 */
class OrderPagerInitRunnable implements Runnable{
    final MyOrderActivity owner;
    OrderPagerInitRunnable(MyOrderActivity activity){
        owner = activity;
    }
    @Override
    public void run() {
        owner.orderTabsAdapter = new OrderTabsAdapter(owner.getSupportFragmentManager(), owner.fragments);
        owner.pager.setAdapter(owner.orderTabsAdapter);
        owner.pager.setOffscreenPageLimit(4);
        owner.selectTab(owner.getIntent().getIntExtra("status", 0));
        owner.dismiss();
    }
}
