/*
 * Pager adapter over a fixed list of prebuilt ImageViews, one per page. It adds a page's view to
 * the pager when the page is instantiated and removes it when the page is destroyed.
 */
package com.weldetec.gold.ui.news;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(images.get(position), 0);
        View imageView = images.get(position);
        imageView.setVisibility(View.VISIBLE);
        // The view itself is returned as the page key, which is why isViewFromObject can compare
        // by identity.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
