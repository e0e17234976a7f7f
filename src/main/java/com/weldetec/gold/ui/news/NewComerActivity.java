/*
 * Runs a swipeable banner pager with dot indicators and an enter button. onCreate sets the layout,
 * finds the views in initViews, binds the page listener and enter button, then loadBanners posts a
 * delayed handler message and requests the advert list with type "6" and terminal "PC". On
 * success, showBanners turns each item's picUrl into a picture URL, and showRemoteBanners builds
 * one image page per URL. An empty list or a failure code falls back to five bundled drawables,
 * built at most once. pageViews, indicatorViews and pagerAdapter are shared by the builders and
 * replaced together on each build.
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
import android.widget.ImageView.ScaleType;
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

public class NewComerActivity extends BaseNewsActivity {

	private SwipeBackLayout swipeLayout;
	
	/**
	 * 多张banner
	 */
	List<ImageView> pageViews = new ArrayList<ImageView>(3);
	private ViewPager viewPager;
	
	LinearLayout indicatorLayout;
	/**
	 * Holds one dot per page in page order and is rebuilt together with indicatorLayout, so dot i
	 * matches page i.
	 */
	private List<View> indicatorViews = new ArrayList<View>(3);
	private ImagePagerAdapter pagerAdapter;
	
	LoadingDialog loadingDialog;
	
	/**
	 * Set by showDefaultBanners, so the bundled banners are built only once even if it is called
	 * again.
	 */
	private boolean fallbackShown = false;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	
	/**
	 * 保存Banner的url
	 */
	private List<String> imageUrls;
	
	float offset = 0;
	
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new NewComerHandler(this);
	
	View enterButton;
	
	/**
	 * 显示banner
	 * @param pageResult
	 * @throws JSONException
	 */
	private void showBanners(JSONObject pageResult) throws JSONException
	{
		JSONArray array = pageResult.getJSONArray("list");
		if (array.length() > 0)
		{
			imageUrls = new ArrayList<String>(3);
			// Items without picUrl are skipped, so the pager can hold fewer pages than the list
			// has items; a list made only of such items yields no pages.
			for (int index=0; index < array.length(); index++)
			{
				JSONObject item = array.getJSONObject(index);
				if(item.has("picUrl"))
				{
					String bannerUrl = "https://www.gold.example/platform/ReadPic/pic/url?url="+ item.getString("picUrl");
					imageUrls.add(bannerUrl);
				}
			}

			showRemoteBanners();
		}
		else
		{
			showDefaultBanners();
		}
	}
	
	/**
	 * 绑定点击监听
	 */
	private void bindListeners() {
		// 滑动banner
		bindPageListener();
		
		// 初始化空白行为
		initEmptyState();

		// 进入按钮点击
		enterButton.setOnClickListener(new NewComerCloseListener(this));
	}

	private void initEmptyState() {
	}

	/**
	 * 绑定页面滑动监听
	 */
	private void bindPageListener() {
		viewPager.setOnPageChangeListener(new NewComerPageChangeListener(this));
	}
	
	/**
	 * 加载Banner
	 */
	private void loadBanners() {
		// Posts message 1 to messageHandler 10 ms later; its effect lives in the handler class.
		messageHandler.sendEmptyMessageDelayed(1, 10);
		
		imageLoader = ImageLoader.getInstance();
		
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
    	RequestParams params = new RequestParams();
    	params.put("type", "6");
    	params.put("terminal", "PC");
    	HttpRequestUtil.getInstance().post("https://www.gold.example/platform/operation/advertising/v1/getAdvertisingList",params,new NewComerCallback(this));
	}
	
	/**
	 * 显示默认banner
	 */
	final void showDefaultBanners() {
		if (!fallbackShown)
		{
			fallbackShown = true;
			// Replaces any earlier pages, so the five defaults become the only pages and
			// buildIndicators makes five dots.
			pageViews.clear();
			
			ImageView banner0 = new ImageView(NewComerActivity.this);
			banner0.setScaleType(ScaleType.FIT_XY);
			banner0.setImageDrawable(getResources().getDrawable(R.drawable.news_banner_default1));
			
			ImageView banner1 = new ImageView(NewComerActivity.this);
			banner1.setScaleType(ScaleType.FIT_XY);
			banner1.setImageDrawable(getResources().getDrawable(R.drawable.news_banner_default2));
			
			ImageView banner2 = new ImageView(NewComerActivity.this);
			banner2.setScaleType(ScaleType.FIT_XY);
			banner2.setImageDrawable(getResources().getDrawable(R.drawable.news_banner_default3));
			
			ImageView banner3 = new ImageView(NewComerActivity.this);
			banner3.setScaleType(ScaleType.FIT_XY);
			banner3.setImageDrawable(getResources().getDrawable(R.drawable.news_banner_default4));
			
			ImageView banner4 = new ImageView(NewComerActivity.this);
			banner4.setScaleType(ScaleType.FIT_XY);
			banner4.setImageDrawable(getResources().getDrawable(R.drawable.news_banner_default5));
			
			pageViews.add(banner0);
			pageViews.add(banner1);
			pageViews.add(banner2);
			pageViews.add(banner3);
			pageViews.add(banner4);
			
			buildIndicators();
			
			pagerAdapter = new ImagePagerAdapter(pageViews);
			viewPager.setAdapter(pagerAdapter);
		}
	}
	
	/**
	 * 如果请求数据成功，填入URL
	 */
	private void showRemoteBanners()
	{
		pageViews.clear();
		
		// Each page gets its own listener, which receives that page's view and its index i.
		for (int i=0; i<imageUrls.size(); i++)
		{
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ScaleType.FIT_XY);

			imageLoader.displayImage(imageUrls.get(i), imageView, imageOptions,
					new NewComerImageListener(this, imageView, i));
			
			pageViews.add(imageView);
		}
		
		// With exactly one URL no dots are built, and the indicator row keeps whatever it held
		// before. With three URLs, three dots appear and the first is active.
		if (imageUrls.size() > 1)
		{
			//如果Banner图片在多于1张的时候显示导航
			buildIndicators();
		}
		
		pagerAdapter = new ImagePagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}
	
	@SuppressLint("NewApi")
	private void buildIndicators() {

		// 创建小圆点
		LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
				15, 15);
		pointParams.leftMargin = 15;

		// Both the list and the layout are cleared first, so a rebuild never leaves dots from an
		// earlier page set.
		indicatorViews.clear();
		indicatorLayout.removeAllViews();

		for (int i = 0; i < pageViews.size(); i++) {
			View point = new View(this);

			if (i == 0) {
				point.setBackgroundResource(R.drawable.news_indicator_active);
			} else {
				point.setBackgroundResource(R.drawable.news_indicator_inactive);
			}

			point.setLayoutParams(pointParams);
			point.setFocusable(true);

			indicatorViews.add(point);
			indicatorLayout.addView(point);
		}
	}
	
	protected void handleResponse(String ret, String result) {
		// A failure code shows the defaults. A success whose JSON lacks pageResult or list, or
		// fails to parse, leaves the pager as it is.
		if ("000000".equals(ret))
		{
			try
			{
				JSONObject jsonRes = new JSONObject(result);
				  if(jsonRes.has("pageResult"))
				  {
					  JSONObject pageResult = jsonRes.getJSONObject("pageResult");
					  if(pageResult.has("list"))
					  {
						  showBanners(pageResult);
					  }
				  }
			}
			catch (JSONException e)
			{
				Logger.e(this.getClass().getSimpleName(), "JSONException");
			}
		}
		else
		{
			showDefaultBanners();
		}
	}
	
	@SuppressLint("InflateParams")
	protected void initViews() {
		swipeLayout = getSwipeBackLayout();
		swipeLayout.setEdgeTrackingEnabled(1);
		indicatorLayout = (LinearLayout) findViewById(R.id.linearLayout_indicator);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		enterButton = findViewById(R.id.iv_enter_gold);
		
		// Replaces the list created at the field declaration, so pages start empty before the
		// request.
		pageViews = new ArrayList<ImageView>(3); 
		
		viewPager.setCurrentItem(0);
		
		loadingDialog = LoadingDialog.getInstance(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(this, R.layout.new_comer, null));
		initViews();
		bindListeners();
		loadBanners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode)
			finish();

		return super.onKeyDown(keyCode, event);
	}
}
