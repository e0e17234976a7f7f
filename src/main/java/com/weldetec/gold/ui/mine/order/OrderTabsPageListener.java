/*
 * Reacts to a new pager page by recolouring the tabs and telling vpChangeListener which swipe
 * directions the outer pager should allow.
 */
package com.weldetec.gold.ui.mine.order;

import android.support.v4.view.ViewPager;

/**
 * 设置Pager页面改变事件回调处理
 */
class OrderTabsPageListener implements ViewPager.OnPageChangeListener{

    final OrderTabsFragment owner;
    OrderTabsPageListener(OrderTabsFragment fragment){
        owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        owner.highlightTab(position);

        // The first page reports (false, true), the last page (true, false) and any middle page
        // (false, false). For example, with three pages, page 1 reports (false, false).
        if (owner.pager.getCurrentItem() == 0){
            owner.vpChangeListener.onChange(false, true);
        }else if (owner.pager.getCurrentItem() == (owner.adapter.getCount() - 1)){
            owner.vpChangeListener.onChange(true,false);
        }else{
            owner.vpChangeListener.onChange(false, false);
        }
    }
}
