package com.weldetec.gold.ui.home.buy;

import android.support.v4.view.ViewPager;

/**
 * Restyles the two buy tabs when the pager shows another page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final BuyGoldActivity activity;

	PageChangeListener(BuyGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateTabStyle(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
