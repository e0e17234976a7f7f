/*
 * Two-page pager adapter for WithdrawActivity, where page 0 is a WithdrawFragment and page 1 is a
 * WithdrawFragment2.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

class WithdrawPagerAdapter extends FragmentPagerAdapter {
    final WithdrawActivity activity;
    /**
     * Caches each created fragment by position, so repeated getItem calls for a page return the
     * same instance.
     */
    SparseArray<Fragment> fragments=new SparseArray<>(2);
    public WithdrawPagerAdapter(WithdrawActivity withdrawActivity,FragmentManager fm) {
        super(fm);
        activity = withdrawActivity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 and 1 matches no case and returns whatever the cache holds, which
        // is null.
        Fragment fragment=fragments.get(position);
        switch (position){
            case 0:
                if(fragment==null){
                    fragment=new WithdrawFragment();
                    fragments.put(0,fragment);
                }
                break;
            case 1:
                if(fragment==null){
                    fragment=new WithdrawFragment2();
                    fragments.put(1,fragment);
                }
                break;
        }
        return fragment;
    }

}
