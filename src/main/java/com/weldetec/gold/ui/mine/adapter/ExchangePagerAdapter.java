/*
 * Supplies a fixed three-page pager of OrderListFragment2 instances that all share one status
 * filter, with second argument 3, 4 and 5 for pages 0, 1 and 2. Each fragment is created on its
 * first request, cached by position in a SparseArray and marked user-visible. A later getItem for
 * the same position returns that cached instance. The one-argument constructor uses status 1.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.weldetec.gold.ui.mine.order.OrderListFragment2;

public class ExchangePagerAdapter extends FragmentStatePagerAdapter {

	SparseArray<Fragment> fragments = new SparseArray<Fragment>(3);
	/** The pages' status filter: 1 booked (OrderTabFragment), 2 to confirm (OrderTabsFragment). */
	final int status;

	public ExchangePagerAdapter(FragmentManager fm) {
		this(fm, 1);
	}

	public ExchangePagerAdapter(FragmentManager fm, int status) {
		super(fm);
		this.status = status;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragments.get(position);
		switch (position) {
		case 0:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(status, 3);
				fragments.put(0, fragment);
				fragment.setUserVisibleHint(true);
			}
			break;
		case 1:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(status, 4);
				fragments.put(1, fragment);
				fragment.setUserVisibleHint(true);
			}
			break;
		case 2:
			if (fragment == null) {
				fragment = OrderListFragment2.newInstance(status, 5);
				fragments.put(2, fragment);
				fragment.setUserVisibleHint(true);
			}

		// Page 2 falls into default, which only breaks; a position outside 0 to 2 returns null.
		default:
			break;
		}

		return fragment;
	}

}
