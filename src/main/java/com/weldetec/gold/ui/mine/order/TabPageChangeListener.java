/*
 * On each page selection, recolours OrderListFragment's tabs and tells tabListener the swipe
 * permissions. Left swipes are allowed only on the last page, and right swipes are always allowed.
 */
package com.weldetec.gold.ui.mine.order;

import android.support.v4.view.ViewPager;

/**
 * 设置Pager页面改变事件回调处理
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener{

    final OrderListFragment owner;

    TabPageChangeListener(OrderListFragment fragment){
        owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.updateTabColors(position);
        owner.tabListener.onChange(owner.viewPager.getCurrentItem() == owner.pagerAdapter.getCount()-1,true);
    }
}
