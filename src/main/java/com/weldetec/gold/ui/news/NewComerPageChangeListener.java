/*
 * Keeps the newcomer pager's controls in step with the selected page. The enter button is visible
 * only on the last page. The indicator dot matching the page gets the selected background, and
 * every other dot gets the plain one.
 */
package com.weldetec.gold.ui.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.Logger;

class NewComerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewComerActivity activity;

    NewComerPageChangeListener(NewComerActivity activity) {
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
        // With three pages only position 2 shows the button; the others hide it as INVISIBLE,
        // which keeps its layout space.
        if (position == activity.pageViews.size() - 1) {
            activity.enterButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.enterButton.setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < activity.pageViews.size(); i++) {
            try {
                // Position 4 with three pages, for example, marks dot 1.
                if (position % activity.pageViews.size() == i) {
                    activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_selected);
                }
                else {
                    activity.indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.dot);
                }
            }
            catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }
}
