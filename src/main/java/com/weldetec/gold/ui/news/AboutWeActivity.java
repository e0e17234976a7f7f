/*
 * Builds a contact and about screen. onCreate inflates the layout, takes the clipboard service,
 * finds the views in bindBackButton, attaches click handling, then posts a request for app
 * constants. Server values reach the screen through applyConstants, which writes matched constants
 * into the contact views. onClick turns a tap into a dial screen, a store page, a clipboard copy
 * with an alert, or the protocol screen. The view fields and clipboardManager are shared state set
 * up in onCreate, so listeners and the request must come after bindBackButton.
 */
package com.weldetec.gold.ui.news;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener {
	private TextView phoneView, emailView, workTimeView, marketView,
			weixinView, weiboView, qqGroupView, protocolView;
	private TextView versionView;
	private ClipboardManager clipboardManager;

	/**
	 * Attaches this activity to seven views, while workTimeView and versionView get no listener,
	 * so taps on them do nothing. The fields must already be found by bindBackButton, or these
	 * calls throw NullPointerException.
	 */
	private void bindClickListeners() {
		phoneView.setOnClickListener(this);
		emailView.setOnClickListener(this);
		marketView.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		weiboView.setOnClickListener(this);
		qqGroupView.setOnClickListener(this);
		protocolView.setOnClickListener(this);
	}

	private void requestAppConstants() {
		getAPPConstants();
	}
	
	/**
	 * 加载常量数据
	 * @param result
	 */
	protected void applyConstants(String result) {
		// Reads the "singResult" field as a string and hands it to BeanParser. Each constant is
		// compared against six keys and copied to the matching view; keys that match none are
		// skipped, and for a repeated key the last one wins. A JSONException is only printed,
		// leaving the layout's own texts in place.
		try {
			JSONObject jsonRes = new JSONObject(result);
			List<APPConstant> constants = BeanParser.getInstance()
					.analyAppConstant(jsonRes.getString("singResult"));
			for (APPConstant c : constants) {
				if (c.getKey().equals("SITE_SERVICE_PHONE")) {
					phoneView.setText(c.getValue());
				}
				if (c.getKey().equals("SITE_WORK_TIME")) {
					workTimeView.setText(c.getValue());
				}
				if (c.getKey().equals("SITE_SERVICE_EMAIL")) {
					emailView.setText(c.getValue());
				}
				if (c.getKey().equals("SITE_WEIXIN_NUM")) {
					weixinView.setText(c.getValue());
				}
				if (c.getKey().equals("SITE_SINA_BLOG_NUM")) {
					weiboView.setText(c.getValue());
				}
				if (c.getKey().equals("SITE_QQ_GROUP")) {
					qqGroupView.setText(c.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		TextView ticketView = (TextView) findViewById(R.id.tv_ticket);
		ticketView.setText(getString(R.string.about_we));
		phoneView = (TextView) this.findViewById(R.id.tv_phone);
		workTimeView = (TextView) this.findViewById(R.id.tv_worktime);
		marketView = (TextView) this.findViewById(R.id.tv_app_market);
		weixinView = (TextView) this.findViewById(R.id.tv_weixin);
		emailView = (TextView) this.findViewById(R.id.tv_email);
		weiboView = (TextView) this.findViewById(R.id.tv_weibo);
		qqGroupView = (TextView) this.findViewById(R.id.tv_qq_group);
		protocolView = (TextView) this.findViewById(R.id.tv_protocol);

		versionView = (TextView) this.findViewById(R.id.tv_app_version);
		
		// Falls back to "1.0.0" when the package lookup throws NameNotFoundException; otherwise
		// versionName replaces it before being formatted into the app_version string.
		String version = "1.0.0";
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0); 
			version = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(this.getClass().getSimpleName(), "NameNotFoundException");
		}
		versionView.setText(getString(R.string.app_version, version));
	}

	public void getAPPConstants()
	{
		// 请求服务器初始化的数据
		HttpRequestUtil.getInstance().post("https://www.gold.example/platform/system/constant/v1/findAppContantByKeys",
				new AboutWeConstantsCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ACTION_DIAL only opens the dialer with the number filled in, and trim drops surrounding
		// spaces from the text set by applyConstants.
		case R.id.tv_phone:
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:"+phoneView.getText().toString().trim()));
			startActivity(intent);
			break;
		case R.id.tv_app_market:
			// The store page is addressed by this app's own package name. If no installed app
			// handles the market: scheme, the ActivityNotFoundException is logged and the tap does
			// nothing.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(it);
			} catch (ActivityNotFoundException e) {
				Logger.e(this.getClass().getSimpleName(), "ActivityNotFoundException");
			}
			break;
		case R.id.tv_weixin:
			// The four copy cases share one pattern: put the view's current text on the clipboard
			// as labelled plain text, then show an alert. Before constants arrive, this copies
			// whatever text the view already holds.
			ClipData weixinCliOrder = ClipData.newPlainText("WeiXin", weixinView.getText());
			clipboardManager.setPrimaryClip(weixinCliOrder);
			DialogUtils.alert(AboutWeActivity.this, getString(R.string.weixin_copyed));
			break;
		case R.id.tv_email:
			ClipData cliOrder = ClipData.newPlainText("email", emailView.getText());
			clipboardManager.setPrimaryClip(cliOrder);
			DialogUtils.alert(AboutWeActivity.this, getString(R.string.email_copyed));
			break;
		case R.id.tv_weibo:
			ClipData weiboCliOrder = ClipData.newPlainText("weibo", weiboView.getText());
			clipboardManager.setPrimaryClip(weiboCliOrder);
			DialogUtils.alert(AboutWeActivity.this, getString(R.string.weibo_copyed));
			break;
		case R.id.tv_qq_group:
			ClipData qqGroupCliOrder = ClipData.newPlainText("qqGroup", qqGroupView.getText());
			clipboardManager.setPrimaryClip(qqGroupCliOrder);
			DialogUtils.alert(AboutWeActivity.this, getString(R.string.qq_group_copyed));
			break;
		case R.id.tv_protocol:
			Intent pIntent = new Intent(AboutWeActivity.this, ProtocolActivity.class);
			pIntent.putExtra("title", "\u793a\u4f8b\u516c\u53f8\u7528\u6237\u670d\u52a1\u534f\u8bae");
			startActivity(pIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.about_we, null);
		setContentView(contentView);
		// Fetched before bindClickListeners, so the copy branches of onClick never meet a null
		// clipboardManager.
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		bindBackButton();
		bindClickListeners();
		requestAppConstants();
	}

}
