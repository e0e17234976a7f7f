/*
 * First-run guide of three pages in a ViewPager, with three dots that both show and select the
 * current page. The enter button on page three saves isFirst as false and clears the flag in
 * GoldApplication, then opens MainActivity. Back exits the whole app.
 */
package com.weldetec.gold.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager pager;
	private View page1 = null;
	private View page2 = null;
	private View page3 = null;
	private WelcomePagerAdapter pagerAdapter;
	private ImageView enterButton;
	private LayoutInflater inflater;
	private ArrayList<View> pageViews;
	/**
	 * Package-visible so WelcomePageListener can swap the on and off dot images.
	 */
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;

	/**
	 * Clears isFirst in the application, which AppStart.routeNext checks, and saves false under
	 * the isFirst preference before opening the main screen.
	 */
	private void enterMain() {
		SharedPrefsHelper.put(WelcomeActivity.this, "isFirst", false);
		GoldApplication.getInstance().isFirst = false;
		startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		WelcomeActivity.this.finish();
	}

	@Override
	@SuppressLint("InflateParams")
	protected void bindBackButton() {
		dot1 = (ImageView) this.findViewById(R.id.dot1);
		dot2 = (ImageView) this.findViewById(R.id.dot2);
		dot3 = (ImageView) this.findViewById(R.id.dot3);
		dot1.setOnClickListener(this);
		dot2.setOnClickListener(this);
		dot3.setOnClickListener(this);
		// A capacity of 2 is only the starting size; the list grows to hold all three pages.
		pageViews = new ArrayList<View>(2);
		// The adapter keeps this same list, so the pages added below are present when setAdapter
		// runs.
		pagerAdapter = new WelcomePagerAdapter(this, pageViews);
		pager = (ViewPager) findViewById(R.id.viewpager);
		inflater = getLayoutInflater();
		page1 = inflater.inflate(R.layout.activity_welcome_page1, null);
		page2 = inflater.inflate(R.layout.activity_welcome_page2, null);
		page3 = inflater.inflate(R.layout.activity_welcome_page3, null);
		// The enter button is inside page three's layout, so it is looked up on that view and not
		// on the activity.
		enterButton = (ImageView) page3.findViewById(R.id.enterButton);
		enterButton.setOnClickListener(this);
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new WelcomePageListener(this));
	}

	@Override
	public void onClick(View v) {
		if (checkClick(v.getId())) {
			switch (v.getId()) {
			case R.id.enterButton:
				enterMain();
				break;
			case R.id.dot1:
				// Each dot jumps to its page and lights itself. When the page actually changes,
				// WelcomePageListener then sets the same images again.
				pager.setCurrentItem(0);
				dot1.setImageResource(R.drawable.guide_dot_on);
				dot2.setImageResource(R.drawable.guide_dot_off);
				dot3.setImageResource(R.drawable.guide_dot_off);
				break;
			case R.id.dot2:
				pager.setCurrentItem(1);
				dot2.setImageResource(R.drawable.guide_dot_on);
				dot1.setImageResource(R.drawable.guide_dot_off);
				dot3.setImageResource(R.drawable.guide_dot_off);
				break;
			case R.id.dot3:
				pager.setCurrentItem(2);
				dot3.setImageResource(R.drawable.guide_dot_on);
				dot1.setImageResource(R.drawable.guide_dot_off);
				dot2.setImageResource(R.drawable.guide_dot_off);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen, so the guide pages also cover the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		contentView = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(contentView);
		// Must come after setContentView, because the dots and the pager are looked up in that
		// layout.
		bindBackButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back exits the whole app instead of returning to the finished splash. The default
			// back handling still runs afterwards.
			AppManager.getAppManager().AppExit(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
