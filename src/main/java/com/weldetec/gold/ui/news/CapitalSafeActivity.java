/*
 * Shows one advertising image on a swipe-back page. onCreate sets the layout, finds the image view
 * in initViews and wires the back button. loadAdvertising then posts a delayed handler message,
 * sets up image loading and requests the advert list with type "7". handleResponse receives the
 * return code and body: success with a non-empty list loads the first item's picture, while a
 * failure code shows a default drawable.
 */
package com.weldetec.gold.ui.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.ui.news.app.BaseNewsActivity;
import com.weldetec.gold.ui.news.app.SwipeBackLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CapitalSafeActivity extends BaseNewsActivity {

	private SwipeBackLayout swipeLayout;
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new CapitalSafeHandler(this);
	
	/**
	 * 广告图像
	 */
	ImageView adImage;
	
	LoadingDialog loadingDialog;

	float offset = 0;

	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;
	private String imageUrl;
	
	/**
	 * 显示广告图
	 * @param pageResult
	 * @throws JSONException
	 */
	private void showAdvertising(JSONObject pageResult) throws JSONException
	{
		// Only the first list entry is used, and its picUrl is passed as a query parameter to the
		// picture endpoint. If that entry has no picUrl, imageUrl keeps its earlier value.
		JSONArray array = pageResult.getJSONArray("list");
		if (array.length() > 0)
		{
			JSONObject item = array.getJSONObject(0);
			if(item.has("picUrl"))
			{
				imageUrl = "https://www.gold.example/platform/ReadPic/pic/url?url="+ item.getString("picUrl");
			}
			
			imageLoader.displayImage(imageUrl, adImage, imageOptions, new CapitalSafeImageListener(this));
		}
		else
		{
			adImage.setImageDrawable(getResources().getDrawable(R.drawable.read_picture_default));
		}
	}
	
	/**
	 * 绑定点击监听
	 */
	private void bindClickListeners() {
		// 返回
		findViewById(R.id.btn_ticket_back).setOnClickListener(new CapitalSafeCloseListener(this));
	}
	
	/**
	 * 加载广告栏
	 */
	private void loadAdvertising() {
		// Posts message 1 to messageHandler 10 ms later, before the network request starts; what
		// that message does is decided by the handler class.
		messageHandler.sendEmptyMessageDelayed(1, 10);
		
		imageLoader = ImageLoader.getInstance();
		// Caches in memory and on disk, applies EXIF orientation, and decodes as RGB_565, which
		// uses 2 bytes per pixel instead of 4 for ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		//请求参数设置type=7
    	RequestParams params = new RequestParams();
    	params.put("type", "7");
    	//请求服务器获取广告栏图片
    	HttpRequestUtil.getInstance().post("https://www.gold.example/platform/operation/advertising/v1/getAdvertisingList",params,new CapitalSafeCallback(this));
	}

	/**
	 * 请求回调方法
	 * @param retCode
	 * @param result
	 */
	protected void handleResponse(String retCode, String result) {
		// Only "000000" counts as success. A JSONException, or a body without pageResult or list,
		// leaves the image view as it was.
		if("000000".equals(retCode))
		{
			try
			{
				JSONObject jsonRes = new JSONObject(result);
				  if(jsonRes.has("pageResult"))
				  {
					  JSONObject pageResult = jsonRes.getJSONObject("pageResult");
					  if(pageResult.has("list"))
					  {
						  showAdvertising(pageResult);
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
			//请求错误响应，显示默认图片
			adImage.setImageDrawable(getResources().getDrawable(R.drawable.read_picture_default));
		}
	}
	
	@SuppressLint("InflateParams")
	protected void initViews() {
		((TextView)findViewById(R.id.tv_ticket)).setText("\u8d44\u91d1\u5b89\u5168");
		swipeLayout = getSwipeBackLayout();
		swipeLayout.setEdgeTrackingEnabled(1);
		
		adImage = (ImageView) findViewById(R.id.iv_advertising);
		
		loadingDialog = LoadingDialog.getInstance(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(View.inflate(this, R.layout.capital_safe, null));
		initViews();
		bindClickListeners();
		loadAdvertising();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode)
			finish();

		return super.onKeyDown(keyCode, event);
	}
}
