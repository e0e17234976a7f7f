/*
 * Image-loading listener for the activity's single ad image: a loaded bitmap is set on adImage,
 * while a cancelled or failed load puts the default_pic drawable there instead.
 */
package com.weldetec.gold.ui.news;

import android.graphics.Bitmap;
import android.view.View;

import com.weldetec.gold.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CapitalSafeImageListener extends SimpleImageLoadingListener {
    final CapitalSafeActivity activity;

    CapitalSafeImageListener(CapitalSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.adImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_pic));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The bitmap goes to the activity's adImage field, not to the view argument passed in by
        // the loader.
        activity.adImage.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.adImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_pic));
    }
}
