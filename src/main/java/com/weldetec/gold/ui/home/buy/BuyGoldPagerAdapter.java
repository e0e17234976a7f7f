/*
 * Supplies the two buy pages to a ViewPager: position 0 is the by-weight fragment and 1 the
 * by-amount fragment, each cached by position in a SparseArray.
 */
package com.weldetec.gold.ui.home.buy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

class BuyGoldPagerAdapter extends FragmentPagerAdapter {
	final BuyGoldActivity activity;
	SparseArray<Fragment> fragments = new SparseArray<Fragment>(2);

	public BuyGoldPagerAdapter(BuyGoldActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may hand back a fragment the FragmentManager re-created instead of
		// calling getItem, so caching it here keeps the array pointing at the live instance.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions other than 0 and 1 return whatever is cached, or null.
		Fragment fragment = fragments.get(position);
		switch (position) {
		case 0:
			if (fragment == null) {
				fragment = new BuyByWeightFragment();
				fragments.put(0, fragment);
			}
			break;
		case 1:
			if (fragment == null) {
				fragment = new BuyByAmountFragment();
				fragments.put(1, fragment);
			}
			break;
		}
		return fragment;
	}
}
