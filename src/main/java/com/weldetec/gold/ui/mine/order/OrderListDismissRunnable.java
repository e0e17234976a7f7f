/*
 * Runnable that calls the order list fragment's dismiss; onOrdersLoaded posts it 500 ms after the
 * list is updated.
 */
package com.weldetec.gold.ui.mine.order;

/**
 *   加载完成后关闭对话框
 */

class OrderListDismissRunnable implements Runnable {

    final OrderListFragment2 owner;

    OrderListDismissRunnable(OrderListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
