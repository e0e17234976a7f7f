/*
 * Loads one product ad into its ImageView. A loaded bitmap is set on that view; a cancelled or
 * failed load uses one of three bundled pictures chosen from the ad's index, so ads past the third
 * reuse them in turn.
 */
package com.weldetec.gold.ui.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.weldetec.gold.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProductImageLoadListener extends SimpleImageLoadingListener {
    final ProductIndroduce activity;
    final int index;
    final ImageView imageView;

    ProductImageLoadListener(ProductIndroduce activity, ImageView imageView, int index) {
        this.activity = activity;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // The fallback id is img_f1 plus index modulo 3: page 0 gets img_f1, page 1 the next id. Those
        // drawable ids must therefore be consecutive.
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_f1 + index % 3));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Same fallback as for a cancelled load: index 4, for example, gives 4 % 3 = 1 and so the
        // second picture.
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_f1 + index % 3));
    }
}
