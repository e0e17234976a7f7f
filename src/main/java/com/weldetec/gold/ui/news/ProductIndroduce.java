/*
 * Shows the product-introduction pager. onCreate finds the views, attaches the page and close
 * listeners, then requestAdvertising asks for type 8 ads for terminal PC. A "000000" reply builds
 * one ImageView per picUrl, each loaded asynchronously, plus indicator dots when there is more
 * than one. A non-"000000" code, an empty list or a failed request falls back to three bundled
 * images.
 */
package com.weldetec.gold.ui.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldetec.gold.R;
import com.weldetec.gold.ui.news.app.BaseNewsActivity;
import com.weldetec.gold.ui.news.app.SwipeBackLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductIndroduce extends BaseNewsActivity {
    @SuppressLint("HandlerLeak")
    Handler handler = new AdvertisingHandler(this);
    LoadingDialog loadingDialog;
    private ImagePagerAdapter pagerAdapter;
    private List<String> picUrls;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Set on the first call to showDefaultImages, so a later fallback does not rebuild the default
     * pages.
     */
    private boolean defaultsShown = false;

    /**
     * Shared with ImagePagerAdapter and buildIndicator, which makes one dot per entry, so it must
     * be filled before buildIndicator runs.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>(3);
    private ViewPager viewPager;
    LinearLayout dotContainer;
    private List<View> dotViews = new ArrayList<View>(3);

    float touchX = 0;
    View closeView;
    private SwipeBackLayout swipeBackLayout;

    /**
     * 加载产品广告
     * 
     * @param pageResult
     * @throws JSONException
     */
    private void loadAdvertising(JSONObject pageResult) throws JSONException {
        JSONArray jsonArray = pageResult.getJSONArray("list");
        if (jsonArray.length() > 0) {
            // Entries without picUrl are skipped, so pages can be fewer than array items: an array
            // of three with one lacking picUrl yields two pages and two dots.
            picUrls = new ArrayList<String>(3);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                if (json.has("picUrl")) {
                    // Each picUrl value is appended as the url parameter of the picture endpoint
                    // to form the address that is loaded.
                    String picUrl = "https://www.service-host.example/platform/ReadPic/pic/url?url="
                            + json.getString("picUrl");
                    picUrls.add(picUrl);
                }
            }
            imageViews.clear();
            for (int j = 0; j < picUrls.size(); j++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageLoader.displayImage(picUrls.get(j), imageView, displayOptions,
                        new ProductImageLoadListener(this, imageView, j));
                imageViews.add(imageView);
            }
            // A single picture gets no dots; two or more get one dot per page, with the first
            // selected.
            if (picUrls.size() > 1) {
                buildIndicator();
            }
            pagerAdapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(pagerAdapter);

        }
        else {
            showDefaultImages();
        }
    }

    private void setupListeners() {
        bindPageListener();
        scrollView();
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    private void scrollView() {
    }

    private void bindPageListener() {
        viewPager.setOnPageChangeListener(new AdvertisingPageListener(this));
    }

    private void requestAdvertising() {
        // Message 1 goes out ten milliseconds later; the callback posts message 2 only on failure.
        handler.sendEmptyMessageDelayed(1, 10);
        imageLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disk, follow EXIF orientation, and decode as RGB_565,
        // which takes two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        RequestParams params = new RequestParams();
        params.put("type", "8");
        params.put("terminal", "PC");
        HttpRequestUtil.getInstance().post(
                "https://www.service-host.example/platform/operation/advertising/v1/getAdvertisingList", params,
                new ProductAdvertisingCallback(this));

    }

    /**
     * Package-visible; ProductAdvertisingCallback calls it on failure and handleResponse calls it
     * for other codes.
     */
    final void showDefaultImages() {
        if (!defaultsShown) {
            defaultsShown = true;
            imageViews.clear();
            ImageView imageView1 = new ImageView(this);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView1.setImageDrawable(getResources().getDrawable(R.drawable.img_f1));
            ImageView imageView2 = new ImageView(this);
            imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView2.setImageDrawable(getResources().getDrawable(R.drawable.img_f2));
            ImageView imageView3 = new ImageView(this);
            imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView3.setImageDrawable(getResources().getDrawable(R.drawable.img_f3));
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            imageViews.add(imageView3);
            buildIndicator();
            pagerAdapter = new ImagePagerAdapter(imageViews);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * 构建指示器
     */
    @SuppressLint("NewApi")
    private void buildIndicator() {
        // Each dot is 15 by 15 pixels with a 15-pixel left margin, and one LayoutParams object is
        // shared by every dot.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                15, 15);
        layoutParams.leftMargin = 15;
        dotViews.clear();
        // Clearing both first keeps the dots in step with the pages whenever the indicator is
        // rebuilt.
        dotContainer.removeAllViews();
        for (int i = 0; i < imageViews.size(); i++) {
            View dotView = new View(this);
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.dot_selected);
            }
            else {
                dotView.setBackgroundResource(R.drawable.dot);
            }
            dotView.setLayoutParams(layoutParams);
            dotView.setFocusable(true);
            dotViews.add(dotView);
            dotContainer.addView(dotView);
        }
    }

    /**
     * A "000000" reply whose JSON lacks pageResult or its list changes nothing here; a parse error
     * is only logged.
     */
    protected void handleResponse(String code, String data) {
        if ("000000".equals(code)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("pageResult")) {
                    JSONObject pageResult = json.getJSONObject("pageResult");
                    if (pageResult.has("list")) {
                        loadAdvertising(pageResult);
                    }
                }
            }
            catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
        else {
            showDefaultImages();
        }
    }

    @SuppressLint("InflateParams")
    protected void initViews() {
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(1);
        dotContainer = (LinearLayout) findViewById(R.id.dot_container);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        closeView = findViewById(R.id.close);
        imageViews = new ArrayList<ImageView>(3);
        viewPager.setCurrentItem(0);
        // loadingDialog must exist before requestAdvertising, because the callback dismisses it.
        loadingDialog = LoadingDialog.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(this, R.layout.activity_product_indroduce, null));
        initViews();
        // initViews must come first: it finds the views that setupListeners and requestAdvertising
        // use. requestAdvertising creates imageLoader before any reply reaches loadAdvertising.
        setupListeners();
        requestAdvertising();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to the base handler
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
