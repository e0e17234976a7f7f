/*
 * Width and height in pixels to which an image is decoded.
 */
package com.weldetec.gold.ui.home.exchange;

class ImageSize {
    int height;
    int width;
    final ImageLoader loader;

    ImageSize(ImageLoader loader){
        this.loader = loader;
    }
}
