/*
 * Loads one newcomer banner into its own ImageView. A loaded bitmap is set on that view, and a
 * cancelled or failed load falls back to a bundled drawable chosen by the banner's index.
 */
package com.weldetec.gold.ui.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weldetec.gold.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NewComerImageListener extends SimpleImageLoadingListener {
    final NewComerActivity activity;
    final int index;
    final ImageView imageView;

    NewComerImageListener(NewComerActivity activity, ImageView imageView, int index) {
        this.activity = activity;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // The fallback id is img_z1 plus index, so index 0 gets img_z1 and index 1 the id right
        // after it; those drawable ids must be consecutive.
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_z1 + index));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_z1 + index));
    }
}
