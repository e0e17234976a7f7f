/*
 * Holds the image view of one photo grid cell for PhotoAdapter.
 */
package com.weldetec.gold.ui.home.exchange;

import android.widget.ImageView;

class PhotoViewHolder {

    ImageView imageView;
    final PhotoAdapter owner;

    PhotoViewHolder(PhotoAdapter owner) {
        this.owner = owner;
    }
}
