/*
 * Keeps the three guide dots in step with the selected page. The dot for the selected position
 * turns on and the other two turn off.
 */
package com.weldetec.gold.ui;

import android.support.v4.view.ViewPager;

import com.weldetec.gold.R;

/**
 * 欢迎页面翻页时的监听器
 */
class WelcomePageListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	WelcomePageListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions 0, 1 and 2 each light their own dot. Any other position turns all three dots
		// off; with three pages the adapter never reports one.
		if (position == 0) {
			activity.dot1.setImageResource(R.drawable.guide_dot_on);
			activity.dot2.setImageResource(R.drawable.guide_dot_off);
			activity.dot3.setImageResource(R.drawable.guide_dot_off);
		} else if (position == 1) {
			activity.dot2.setImageResource(R.drawable.guide_dot_on);
			activity.dot1.setImageResource(R.drawable.guide_dot_off);
			activity.dot3.setImageResource(R.drawable.guide_dot_off);
		} else if (position == 2) {
			activity.dot3.setImageResource(R.drawable.guide_dot_on);
			activity.dot1.setImageResource(R.drawable.guide_dot_off);
			activity.dot2.setImageResource(R.drawable.guide_dot_off);
		} else {
			activity.dot1.setImageResource(R.drawable.guide_dot_off);
			activity.dot2.setImageResource(R.drawable.guide_dot_off);
			activity.dot3.setImageResource(R.drawable.guide_dot_off);
		}
	}
}
