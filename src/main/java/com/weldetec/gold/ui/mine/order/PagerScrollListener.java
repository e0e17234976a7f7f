/*
 * Forwards the swipe permissions reported by the tabs fragment to MyOrderActivity's pager through
 * setScrollable.
 */
package com.weldetec.gold.ui.mine.order;

/**
 * 设置Pager可滑动事件回调处理
 */
class PagerScrollListener implements OnPagerChangeListener {

    final MyOrderActivity owner;
    PagerScrollListener(MyOrderActivity activity){
        owner = activity;
    }

    @Override
    public void onChange(boolean canScrollLeft, boolean canScrollRight) {
        owner.pager.setScrollable(canScrollLeft, canScrollRight);
    }
}
