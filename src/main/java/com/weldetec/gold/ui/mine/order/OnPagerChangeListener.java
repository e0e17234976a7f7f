/*
 * Callback that reports which swipe directions the pager should allow after a page change.
 */
package com.weldetec.gold.ui.mine.order;

/**
 * 页面切换事件
 */
public interface OnPagerChangeListener {
    void onChange(boolean canScrollLeft, boolean canScrollRight);
}
