/*
 * Simulates a tap on the OrderListFragment tab matching its tabType, so selection runs through
 * that tab's own click handling. Types 0 to 4 map to tab0Layout through tab4Layout; any other
 * value does nothing.
 */
package com.weldetec.gold.ui.mine.order;

/**
 * 根据当前tab类型发起对应tab的点击事件
 */
class TabClickRunnable implements Runnable{

    final OrderListFragment owner;

    TabClickRunnable(OrderListFragment fragment){
        owner = fragment;
    }

    @Override
    public void run() {
        switch (owner.tabType){
            case 0:
                owner.tab0Layout.performClick();
                break;
            case 1:
                owner.tab1Layout.performClick();
                break;
            case 2:
                owner.tab2Layout.performClick();
                break;
            case 3:
                owner.tab3Layout.performClick();
                break;
            case 4:
                owner.tab4Layout.performClick();
                break;
            default:
                break;
        }
    }
}
