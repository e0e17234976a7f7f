/*
 * Supplies the two fragment pages of the income screen and keeps each one it creates so the
 * activity can reach it later. getItem builds a page on its first request and caches it by
 * position. The getters return the cached page, or null if it has not been built yet.
 */
package com.weldetec.gold.ui.home.income;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * income pager adapter
 */
class IncomePagerAdapter extends FragmentPagerAdapter {

    final IncomeDetailActivity activity;

    /**
     * Keys are positions 0 and 1, and entries are added only by getItem.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>(2);

    public IncomePagerAdapter(IncomeDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0 or 1 finds nothing cached, matches no case and returns null.
        Fragment fragment = fragments.get(position);
        switch (position) {
            case 0:
                if (fragment == null) {
                    fragment = new WeekIncomeFragment();
                    fragments.put(0, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = new MonthIncomeFragment();
                    fragments.put(1, fragment);
                }
                break;
        }
        return fragment;
    }

    public MonthIncomeFragment getMonthFragment() {
        return (MonthIncomeFragment) fragments.get(1);
    }

    public WeekIncomeFragment getWeekFragment() {
        return (WeekIncomeFragment) fragments.get(0);
    }
}
