/*
 * create initialises the shared Universal-Image-Loader singleton with its default configuration
 * only on the first call, so later calls reuse it; each display builds fresh options that cache in
 * memory and on disk and use the fail image for an empty url too, with both image ids 0 until
 * configured.
 */
package com.dm.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;

/**
 * Stand-in for the maker's own image loader: hands on to Universal-Image-Loader. display(view,
 * url) loads the url into an ImageView's image, or into any other view's background, showing the
 * configured loading image meanwhile and the fail image if the load fails.
 */
public class ImageLoader {

    private final Context context;
    private int loadingImage;
    private int loadFailImage;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader create(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return new ImageLoader(context);
    }

    public void configLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void configLoadfailImage(int resId) {
        loadFailImage = resId;
    }

    public void display(View view, String url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImage)
                .showImageOnFail(loadFailImage)
                .showImageForEmptyUri(loadFailImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (view instanceof ImageView) {
            loader.displayImage(url, (ImageView) view, options);
        } else {
            loader.displayImage(url, new BackgroundAware(view), options);
        }
    }

    /** Puts what UIL shows into the view's background. */
    private class BackgroundAware extends ViewAware {

        BackgroundAware(View view) {
            super(view);
        }

        @Override
        protected void setImageDrawableInto(Drawable drawable, View view) {
            view.setBackground(drawable);
        }

        @Override
        protected void setImageBitmapInto(Bitmap bitmap, View view) {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
