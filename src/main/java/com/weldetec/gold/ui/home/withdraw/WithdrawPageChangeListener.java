package com.weldetec.gold.ui.home.withdraw;

import android.support.v4.view.ViewPager;

/**
 * Recolours the two tabs to follow the page shown, whether it was reached by a swipe or a tab tap.
 */
class WithdrawPageChangeListener implements ViewPager.OnPageChangeListener {

    final WithdrawActivity activity;

    WithdrawPageChangeListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        WithdrawActivity.access$1900(activity, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
