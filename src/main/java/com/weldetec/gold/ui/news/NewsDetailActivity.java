/*
 * Shows one news item. loadNewsDetail copies the title, date and newsId from the launching intent
 * into the header views and requests the item body by id. It also receives sharing results through
 * the PlatformActionListener methods, which wrap each outcome in a Message and send it through
 * UIHandler back to handleMessage. There, what 1 shows obj as a toast, what 2 picks a toast by
 * arg1 (1 success, 2 failure, 3 cancel), and what 3 cancels the notification whose id is in arg1.
 */
package com.weldetec.gold.ui.news;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class NewsDetailActivity extends BaseActivity implements Handler.Callback, PlatformActionListener{

	private TextView titleView;
	private TextView dateView;
	WebView webView;
	
	private String newsTitle;
	private String newsDate;
	private String newsId;

	private void showToast(String text) {
		ToastUtils.getInstant().show(this, text);
	}
	
	/**
	 * 加载新闻详情
	 */
	private void loadNewsDetail() {
		// Title and date come straight from the intent extras; getStringExtra gives null for any
		// extra that is missing.
		Intent intent = getIntent();
		
		newsTitle = intent.getStringExtra("title");
		newsDate = intent.getStringExtra("date");
		newsId = intent.getStringExtra("newsId");

		titleView.setText(newsTitle);
		dateView.setText(newsDate);
		
    	RequestParams params = new RequestParams();
    	params.put("id", newsId);
    	HttpRequestUtil.getInstance().post("https://www.gold.example/platform/operation/dynamicReport/v1/getDynamicReport",params, new NewsDetailCallback(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void bindBackButton() {
		super.bindBackButton();
		TextView ticketView = (TextView) findViewById(R.id.tv_ticket);
		ticketView.setText(getString(R.string.a_news_detail));
		
		titleView = (TextView) this.findViewById(R.id.tv_detail_title);
		dateView = (TextView) this.findViewById(R.id.tv_detail_date);
		webView = (WebView) this.findViewById(R.id.wv_detail_content);
		webView.setBackgroundColor(getResources().getColor(R.color.white));
		// LOAD_NO_CACHE makes the WebView skip its cache and load the content from the network
		// each time.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 提示
			String text = String.valueOf(msg.obj);
			ToastUtils.getInstant().show(this, text);
		}
			break;

		case 2: {
			// 动作返回
			switch (msg.arg1) {
			case 1: {
				// 成功
				int rescource = com.mob.tools.utils.R.getStringRes(this, "share_completed");
				if (rescource > 0) {
					showToast(getString(rescource));
				}
			}
				break;
				
			case 2: {
				// 失败
				String expName = msg.obj.getClass().getSimpleName();
	            if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)
						|| "WechatFavoriteNotSupportedException".equals(expName)) {
					showToast(getString(R.string.wechat_client_inavailable));
				} else {
					showToast(getString(R.string.share_failed));
				}
			}
				break;

			case 3: {
				// 取消
				int rescource = com.mob.tools.utils.R.getStringRes(this, "share_canceled");
				if (rescource > 0) {
					showToast(getString(rescource));
				}
			}
				break;
			}
		}
			break;

		case 3: {
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
		}
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.news_detail, null);
		setContentView(contentView);
		bindBackButton();
		loadNewsDetail();
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// After printing, the throwable travels as obj so handleMessage can pick the failure text
		// by its type.
		t.printStackTrace();

		// 失败
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

}
