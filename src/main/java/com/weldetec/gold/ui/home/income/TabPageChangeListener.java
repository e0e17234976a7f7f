/*
 * Forwards page selection from the income pager to IncomeDetailActivity.selectTab, which restyles
 * the tabs and reloads the chosen page. Scroll events are ignored.
 */
package com.weldetec.gold.ui.home.income;

import android.support.v4.view.ViewPager;

/**
 * tab page change listener
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final IncomeDetailActivity activity;

    TabPageChangeListener(IncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        IncomeDetailActivity.selectTab(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
