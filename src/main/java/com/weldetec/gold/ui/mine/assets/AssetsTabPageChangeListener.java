/*
 * Relays each page selection of the trade-record pager to AssetsTabFragment.selectTab with the new
 * index. Scroll progress and scroll-state callbacks do nothing.
 */
package com.weldetec.gold.ui.mine.assets;

import android.support.v4.view.ViewPager;

/**
 * 交易记录tab滑动时，同步tab颜色并通知外层ViewPager
 */
class AssetsTabPageChangeListener implements ViewPager.OnPageChangeListener {

    final AssetsTabFragment owner;

    AssetsTabPageChangeListener(AssetsTabFragment fragment) {
        owner = fragment;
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
