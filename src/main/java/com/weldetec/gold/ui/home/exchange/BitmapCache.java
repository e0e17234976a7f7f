package com.weldetec.gold.ui.home.exchange;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

    final ImageLoader loader;

    /**
     * @param maxSize for caches that do not override {@link #sizeOf}, this is
     *                the maximum number of entries in the cache. For all other caches,
     *                this is the maximum sum of the sizes of the entries in this cache.
     */
    BitmapCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Entries are weighed in bytes, so maxSize is a byte budget. For example, 100x100 at 4
        // bytes per pixel is 400 row bytes, or 40,000 bytes.
        return value.getRowBytes() * value.getHeight();
    }
}
