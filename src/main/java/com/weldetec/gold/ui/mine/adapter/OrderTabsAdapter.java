/*
 * Serves fragments straight from the given list: the count is its size, and getItem returns the
 * existing instance at that index. The list is kept by reference, not copied.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按给定的Fragment列表分页的Adapter，列表顺序即页面顺序
 * */
public class OrderTabsAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public OrderTabsAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
