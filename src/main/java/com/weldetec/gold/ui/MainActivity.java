/*
 * Main screen that hosts four fragment tabs tagged tabSpec0 to tabSpec3 by index. The static
 * selectedTab is shared with TabChangeListener and TabRefreshReceiver and is reapplied on resume
 * and on new intents. A receiver registered in onCreate and unregistered in onDestroy refreshes
 * fragments on login and logout broadcasts. The screen also checks for updates and asks for
 * phone-state permission so the IMEI can be read. A second back press within two seconds stops the
 * price service and exits the app.
 */
package com.weldetec.gold.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.services.GoldPriceService;
import com.weldetec.gold.ui.home.HomeFragment;
import com.weldetec.gold.ui.mine.MineFragment;
import com.weldetec.gold.ui.news.NewsFragment;
import com.weldetec.gold.ui.chart.PriceChartFragment;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUpdater;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.DMFragmentTabHost;

@SuppressLint({ "ResourceAsColor", "InlinedApi" })
public class MainActivity extends BaseActivity {
	// Package-visible so TabChangeListener and TabRefreshReceiver can switch tabs and look up
	// fragments. It is set to null in onDestroy.
	DMFragmentTabHost tabHost = null;
	private View tabView = null;
	private String[] tabTitles = null;
	// Index-aligned with tabIcons and the bottom_menu_array titles. onCreate loops over the
	// titles, so that array must not be longer than this one.
	private Class<?>[] tabClasses = { HomeFragment.class,
			PriceChartFragment.class, NewsFragment.class, MineFragment.class };
	private int[] tabIcons = { R.drawable.tab_home, R.drawable.tab_price,
			R.drawable.tab_news, R.drawable.tab_me };
	// Static, so the value outlives this activity instance. It is reset to 0 on logout, and when
	// the mine tab needs a login.
	public static int selectedTab = 0;// 选中的tab索引
	// Tag of the last accepted tab. TabChangeListener switches back to it when the mine tab is
	// refused.
	String currentTabTag;
	// Time of the last back press that showed the exit hint. It starts at 0, so the first press
	// always shows the hint.
	private long lastBackPressTime;
	// onResume runs the permission check every time, so this flag limits the dialog to one request
	// per activity instance.
	private boolean imeiPermissionRequested = false;

	// Inflates one tab indicator and fills in its title text and icon resource.
	private View createTabView(String txt, int layoutId, int iconId, int index) {
		View tabView = getLayoutInflater().inflate(layoutId, null);
		TextView title = (TextView) tabView.findViewById(R.id.title);
		title.setText(txt);
		ImageView photo = (ImageView) tabView.findViewById(R.id.photo);
		photo.setImageResource(iconId);
		return tabView;
	}

	/* 接收登录/注销广播以刷新标签页 */
	private BroadcastReceiver tabChangeReceiver = new TabRefreshReceiver(this);

	// Does nothing once the application has an IMEI. If the permission is granted, the IMEI is
	// read directly. Otherwise the permission is requested with request code 1, which
	// onRequestPermissionsResult handles.
	private void requestImeiPermission() {
		GoldApplication instance = GoldApplication.getInstance();
		if (instance.getImei() == null) {
			// 权限是否已经 授权 GRANTED---授权 DENINED---拒绝
			int checkPermission = ActivityCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE);
			if (checkPermission != PackageManager.PERMISSION_GRANTED) {
				if (!imeiPermissionRequested) {
					imeiPermissionRequested = true;
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.READ_PHONE_STATE },
							1);
				}
			} else {
				instance.initIMEI();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		contentView = View.inflate(this, R.layout.activity_main, null);
		setContentView(contentView);
		tabHost = (DMFragmentTabHost) findViewById(R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// 版本太低的话，该属性无效
		if (android.os.Build.VERSION.SDK_INT > 10) {
			// A value of 0 is SHOW_DIVIDER_NONE, which hides the dividers between tabs.
			tabHost.getTabWidget().setShowDividers(0);
		}
		tabTitles = getResources().getStringArray(R.array.bottom_menu_array);
		for (int i = 0; i < tabTitles.length; i++) {
			String title = tabTitles[i];
			Class<?> clazz = tabClasses[i];
			// Tags are tabSpec plus the index; for example, the fourth tab is tabSpec3.
			// TabChangeListener and TabRefreshReceiver rely on these exact strings.
			String tag = "tabSpec" + i;
			tabView = createTabView(title, R.layout.tabhost_foot_primary,
					tabIcons[i], i);
			tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tabView),
					clazz, null);
		}
		// The listener keeps selectedTab and currentTabTag in step with each tab change, and
		// guards the mine tab.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.setCurrentTab(selectedTab);
		// 动态注册广播
		IntentFilter intentFilter = new IntentFilter();
		// TabRefreshReceiver handles both actions. LoginCallback sends login_success after a
		// successful auto-login.
		intentFilter.addAction("com.weldetec.gold.login_success");
		intentFilter.addAction("com.weldetec.gold.logout_success");
		registerReceiver(tabChangeReceiver, intentFilter);
		AppUpdater.getInstance().checkForUpdate(this);
	}

	@Override
	protected void onDestroy() {
		tabHost = null;
		// 取消注册广播
		unregisterReceiver(tabChangeReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: presses at t=0 and t=1500 ms exit the app. Presses at t=0 and t=2500 ms
			// each just show the hint.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.getInstant().show(this, R.string.exit_app_hint);
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// The price polling service is stopped before the app exits.
				stopService(new Intent(this, GoldPriceService.class));
				AppManager.getAppManager().AppExit(this);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// An intent without an index extra selects tab 0.
			selectedTab = intent.getIntExtra("index", 0);
		}
		tabHost.setCurrentTab(selectedTab);
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// An empty result array means the request was interrupted, so it is treated like a
			// denial.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				GoldApplication instance = GoldApplication.getInstance();
				instance.initIMEI();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the shared index, which TabChangeListener or TabRefreshReceiver may have
		// changed.
		tabHost.setCurrentTab(selectedTab);
		requestImeiPermission();
	}
}
