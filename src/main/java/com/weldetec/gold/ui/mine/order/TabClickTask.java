/*
 * Clicks the tab that matches the fragment's initialTab, so OrderTabFragment.onClick moves the
 * pager to that tab. onCreateView posts it, and an index outside 0 to 2 does nothing.
 */
package com.weldetec.gold.ui.mine.order;

class TabClickTask implements Runnable {
    final OrderTabFragment fragment;

    TabClickTask(OrderTabFragment ordertabfragment){
        this.fragment = ordertabfragment;
    }

    @Override
    public void run() {
        switch (fragment.initialTab) {
            case 0:
                fragment.firstTab.performClick();
                break;
            case 1:
                fragment.secondTab.performClick();
                break;
            case 2:
                fragment.thirdTab.performClick();
                break;
        }
    }
}
