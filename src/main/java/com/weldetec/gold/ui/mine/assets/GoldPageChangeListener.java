/*
 * Calls GoldAssetsActivity.selectPage with the index of each page the pager reports as selected.
 * Partial swipes and scroll-state changes trigger nothing.
 */
package com.weldetec.gold.ui.mine.assets;

import android.support.v4.view.ViewPager;

/**
 * 黄金资产两页之间滑动时，同步tab和是否允许滑动
 */
class GoldPageChangeListener implements ViewPager.OnPageChangeListener {

    final GoldAssetsActivity owner;

    GoldPageChangeListener(GoldAssetsActivity activity) {
        owner = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override
    public void onPageSelected(int position) {
        owner.selectPage(position);
    }
}
