/*
 * PagerAdapter over a fixed list of pages that are already inflated. instantiateItem adds the view
 * for a position to the pager and returns that view as the page key. isViewFromObject matches keys
 * by identity, and destroyItem removes the view again.
 */
package com.weldetec.gold.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 欢迎界面的适配器
 */
class WelcomePagerAdapter extends PagerAdapter {
	final WelcomeActivity activity;
	private ArrayList<View> pageViews;

	public WelcomePagerAdapter(WelcomeActivity activity,
			ArrayList<View> pageViews) {
		this.activity = activity;
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return pageViews != null ? pageViews.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pageViews.get(position), 0);
		// The view itself serves as the page key, which is why isViewFromObject compares with ==.
		View pageView = pageViews.get(position);
		pageView.setVisibility(View.VISIBLE);
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
