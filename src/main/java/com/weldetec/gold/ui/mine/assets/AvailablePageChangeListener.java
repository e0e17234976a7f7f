/*
 * Only page selection matters here: the new index goes to GoldAvailableRecordActivity.selectPage,
 * while the scroll progress and scroll-state callbacks are left empty.
 */
package com.weldetec.gold.ui.mine.assets;

import android.support.v4.view.ViewPager;

/**
 * 可用黄金记录滑动时，同步tab样式
 */
class AvailablePageChangeListener implements ViewPager.OnPageChangeListener {

    final GoldAvailableRecordActivity owner;

    AvailablePageChangeListener(GoldAvailableRecordActivity activity) {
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
