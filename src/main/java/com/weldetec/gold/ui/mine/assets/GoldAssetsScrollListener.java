/*
 * Forwards pager-change notifications to GoldAssetsActivity's viewPager, passing the visible and
 * gesture flags unchanged to setScrollable.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.ui.mine.order.OnPagerChangeListener;

class GoldAssetsScrollListener implements OnPagerChangeListener {
    final GoldAssetsActivity activity;

    GoldAssetsScrollListener(GoldAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean visible, boolean gesture) {
        activity.viewPager.setScrollable(visible, gesture);
    }
}
