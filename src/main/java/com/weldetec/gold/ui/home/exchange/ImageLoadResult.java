/*
 * Carries a decoded bitmap with its target view and path from a worker thread to the UI handler.
 */
package com.weldetec.gold.ui.home.exchange;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadResult{

    final ImageLoader loader;
    ImageView imageView;
    Bitmap bitmap;
    String url;

    ImageLoadResult(ImageLoader loader){
        this.loader = loader;
    }
}
