/*
 * Supplies a fixed five-page pager of OrderListFragment2 instances, all with first argument 0, and
 * second argument 1 to 5 for pages 0 to 4. Each fragment is created on its first request and
 * cached by position in a SparseArray, so repeat requests return the same instance. isNullFrg
 * tells a caller whether a position's fragment exists yet, without creating it.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.weldetec.gold.ui.mine.order.OrderListFragment2;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

	SparseArray<Fragment> fragments = new SparseArray<Fragment>(5);

	public OrderPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		switch (position) {
		case 0:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(0, 1);
				fragments.put(0, fragment);
			}
			break;
		case 1:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(0, 2);
				fragments.put(1, fragment);
			}
			break;
		case 2:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(0, 3);
				fragments.put(2, fragment);
			}
			break;
		case 3:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(0, 4);
				fragments.put(3, fragment);
			}
			break;
		case 4:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(0, 5);
				fragments.put(4, fragment);
			}

		// A position outside 0 to 4 returns null.
		default:
			break;
		}

		return fragment;
	}

	public boolean isNullFrg(int position) {
		return fragments.get(position) == null;
	}

}
