/*
 * Keeps the dot indicator of ProductIndroduce's picture pager in step with the selected page by
 * switching each dot between the selected and the normal drawable. Only onPageSelected does any
 * work.
 */
package com.weldetec.gold.ui.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldetec.gold.R;

class AdvertisingPageListener implements ViewPager.OnPageChangeListener {
    final ProductIndroduce activity;

    AdvertisingPageListener(ProductIndroduce activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects the dot matching the page. A single picture has no dots, so a missing dot is
        // skipped.
        for (int i = 0; i < activity.imageViews.size(); i++) {
            View dot = activity.dotContainer.getChildAt(i);
            if (dot == null) {
                continue;
            }
            // The modulo maps a page index onto a dot: with 3 pictures, page 4 lights dot 1. This
            // also covers page indices past the picture count. With no pictures the loop never
            // runs.
            if (position % activity.imageViews.size() == i) {
                dot.setBackgroundResource(R.drawable.dot_selected);
            }
            else {
                dot.setBackgroundResource(R.drawable.dot);
            }
        }
    }
}
