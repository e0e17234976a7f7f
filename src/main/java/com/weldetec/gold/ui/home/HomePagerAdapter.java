/*
 * Supplies the two home pages, IncomeFragment at position 0 and MyGoldFragment at position 1. Each
 * page is created once in getItem and kept in a SparseArray, so getIncomeFragment and
 * getMyGoldFragment return the live instances, or null before that position has been requested.
 */
package com.weldetec.gold.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Page cache keyed by position, filled only by getItem.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>(2);

    final HomeFragment homeFragment;

    public HomePagerAdapter(HomeFragment homeFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.homeFragment = homeFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public IncomeFragment getIncomeFragment() {
        return (IncomeFragment) fragments.get(0);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        switch (position) {
            case 0:
                // At this point initData finds its TextViews still null, so it sets nothing; the
                // values appear in onActivityCreated and onResume.
                if (fragment == null) {
                    fragment = new IncomeFragment();
                    ((IncomeFragment) fragment).initData();
                    fragments.put(0, fragment);
                }
                break;
            case 1:
                // Same as position 0: this initData call is a no-op until the fragment's views are
                // bound.
                if (fragment == null) {
                    fragment = new MyGoldFragment();
                    ((MyGoldFragment) fragment).initData();
                    fragments.put(1, fragment);
                }
                break;
        }
        return fragment;
    }

    public MyGoldFragment getMyGoldFragment() {
        return (MyGoldFragment) fragments.get(1);
    }
}
