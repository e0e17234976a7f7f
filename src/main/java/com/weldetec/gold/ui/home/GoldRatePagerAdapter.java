/*
 * Backs a two-page pager of rate fragments: position 0 is NowRateFragment and position 1 is
 * TermMaxRateFragment. getItem builds each page once and caches it in the SparseArray, so the
 * typed getters return the same instances the pager shows.
 */
package com.weldetec.gold.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

class GoldRatePagerAdapter extends FragmentPagerAdapter {
    /**
     * Cache keyed by page position; getItem fills it lazily.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>(2);

    final HomeFragment homeFragment;

    public GoldRatePagerAdapter(HomeFragment homeFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.homeFragment = homeFragment;
    }

    /**
     * Returns null until getItem(1) has run.
     */
    public TermMaxRateFragment getBoxBottomGoldRateFragment() {
        return (TermMaxRateFragment) fragments.get(1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public NowRateFragment getFreeGoldRateFragment() {
        return (NowRateFragment) fragments.get(0);
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0 or 1 matches no case and returns the cached lookup, which is
        // null.
        Fragment fragment = fragments.get(position);
        switch (position) {
            case 0:
                if (fragment == null) {
                    fragment = new NowRateFragment();
                    fragments.put(0, fragment);
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = new TermMaxRateFragment();
                    fragments.put(1, fragment);
                }
                break;
        }
        return fragment;
    }

}
