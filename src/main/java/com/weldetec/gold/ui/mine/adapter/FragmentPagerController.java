/*
 * Its constructor sets an OrderTabsAdapter over the given fragments on the pager and registers
 * itself as the pager's page listener. Of the three callbacks, only page selection does anything:
 * it is relayed to an optional ExtraPageChangeListener.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 给ViewPager设置Fragment列表的Adapter，并把页面选中事件转给ExtraPageChangeListener
 * */
public class FragmentPagerController implements ViewPager.OnPageChangeListener {

	private ExtraPageChangeListener extraListener;

	public FragmentPagerController(List<Fragment> fragments, FragmentManager fm, ViewPager viewPager) {
		viewPager.setAdapter(new OrderTabsAdapter(fm, fragments));
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnExtraPageChangeListener(ExtraPageChangeListener listener) {
		this.extraListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Selections made before a listener is set are simply dropped.
		if (extraListener != null) {
			extraListener.onExtraPageSelected(position);
		}
	}

}
