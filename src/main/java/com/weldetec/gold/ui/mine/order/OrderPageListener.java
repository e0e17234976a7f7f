/*
 * Keeps MyOrderActivity's tab selection in step with its pager. Only onPageSelected acts, passing
 * the new page index to selectTab; scroll callbacks are ignored.
 */
package com.weldetec.gold.ui.mine.order;

import android.support.v4.view.ViewPager;

/**
 * 设置Pager页面改变事件回调
 */
class OrderPageListener implements ViewPager.OnPageChangeListener {

    final MyOrderActivity owner;
    OrderPageListener(MyOrderActivity activity){
        owner = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        owner.selectTab(position);
    }
}
