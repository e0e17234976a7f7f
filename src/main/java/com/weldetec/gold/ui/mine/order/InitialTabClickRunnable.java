/*
 * Simulates a tap on the OrderTabsFragment tab that matches its initialTab, so the opening tab is
 * selected through the same click handler a user tap would use.
 */
package com.weldetec.gold.ui.mine.order;

/**
 * 发起tab的点击事件
 */
class InitialTabClickRunnable implements Runnable{

    final OrderTabsFragment owner;

    InitialTabClickRunnable(OrderTabsFragment fragment){
        owner=fragment;
    }

    @Override
    public void run() {
        switch (owner.initialTab){
            case 0:
                owner.tab0Layout.performClick();
                break;
            case 1:
                owner.tab1Layout.performClick();
                break;
            case 2:
                owner.tab2Layout.performClick();
                break;
            // An initialTab outside 0 to 2 clicks nothing and leaves the pager where it is.
            default:
                break;
        }
    }
}
