/*
 * Hosts the two buy-gold pages in a ViewPager under a pair of tap-to-switch tabs, and fetches the
 * per-order weight limits and the user's experience-funds list. The limit callbacks write static
 * fields, so every instance and every page reads the same limits through the static getters. The
 * experience list is requested only for a logged-in user; its callback stores it in experienceList
 * and passes it to pages that already have views.
 */
package com.weldetec.gold.ui.home.buy;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.ExperienceBean;

import java.util.List;

public class BuyGoldActivity extends BaseActivity implements
		View.OnClickListener {
	Context context; // 上下文
	/**
	 * Both limits stay at Double.MAX_VALUE until MaxBuyCallback or MinBuyCallback stores the
	 * server value and sets the matching loaded flag. Nothing shown here clears the flags, so a
	 * loaded value carries over to later instances.
	 */
	static double maxBuyWeight = Double.MAX_VALUE;
	static double minBuyWeight = Double.MAX_VALUE;
	static boolean maxBuyLoaded = false;
	static boolean minBuyLoaded = false;

	private FrameLayout tabOneContainer; // 第一个菜单
	private TextView tabOneText; // 第一个菜单名字
	private View tabOneIndicator; // 第一个菜单下面标示
	private FrameLayout tabTwoContainer; // 第二个菜单
	private TextView tabTwoText;// 第二个菜单名字
	private View tabTwoIndicator; // 第二个菜单下面标示
	private ViewPager viewPager;
	BuyGoldPagerAdapter pagerAdapter;
	/**
	 * Gives the selected tab's text and indicator the selected colours and gives the other tab the
	 * unselected ones. Positions other than 0 and 1 change nothing.
	 */
	void updateTabStyle(int position) {
		switch (position) {
		case 0:
			tabOneText.setTextColor(getResources().getColor(R.color.tab_text_selected));
			tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_selected));
			tabTwoText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
			tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_unselected));
			break;
		case 1:
			tabOneText.setTextColor(getResources().getColor(R.color.tab_text_unselected));
			tabOneIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_unselected));
			tabTwoText.setTextColor(getResources().getColor(R.color.tab_text_selected));
			tabTwoIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_selected));
			break;
		default:
			break;
		}
	}
	
	private void loadMinBuyWeight() {
		ApiClient.getInstance().findSystemConstant("SYS_PERSONAL_MIN_BUY_GOLD", new MinBuyCallback(this));
	}
	
	private void loadMaxBuyWeight() {
		ApiClient.getInstance().findSystemConstant("SYS_PERSONAL_MAX_BUY_GOLD", new MaxBuyCallback(this));
	}
	
	/**
	 * Returns 0 until the limit has loaded, so before loading a caller gets 0, not the
	 * Double.MAX_VALUE default.
	 */
	public static double getMaxBuyWeight() {
		if (maxBuyLoaded) {
			return maxBuyWeight;
		} else {
			return 0d;
		}
	}

	public static double getMinBuyWeight() {
		if (minBuyLoaded) {
			return minBuyWeight;
		} else {
			return 0d;
		}
	}

	List<ExperienceBean> experienceList;

	private void loadExperienceList() {
		// Skipped for a guest, which leaves experienceList null.
		if (GoldApplication.getInstance().isLogined()) {
			ApiClient.getInstance().getUserExperienceList(new ExperienceListCallback(this));
		}
	}

	private void initViewPager() {
		pagerAdapter = new BuyGoldPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void bindBackButton() {
		// Finds every view after the base class binds the back button, so it has to run after
		// setContentView. It ends by wiring the pager, so the tabs and the pager both exist before
		// any tap.
		super.bindBackButton();
		((TextView) findViewById(R.id.headerBarTitle)).setText(R.string.buy_gold_title);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		tabOneContainer = (FrameLayout) findViewById(R.id.tabOneContainer);
		tabTwoContainer = (FrameLayout) findViewById(R.id.tabTwoContainer);

		tabOneText = (TextView) findViewById(R.id.tabOneText);
		tabTwoText = (TextView) findViewById(R.id.tabTwoText);

		tabOneIndicator = findViewById(R.id.tabOneIndicator);
		tabTwoIndicator = findViewById(R.id.tabTwoIndicator);
		
		/* 绑定控件监听事件 */
		tabOneContainer.setOnClickListener(this);
		tabTwoContainer.setOnClickListener(this);
		initViewPager();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tabOneContainer:
			viewPager.setCurrentItem(0); // 第一个菜单被选中
			break;
		case R.id.tabTwoContainer:
			viewPager.setCurrentItem(1); // 第二个菜单被选中
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The limit requests start before the layout is set. Their callbacks touch only the static
		// fields and, for a failure toast, the context field assigned a few lines below.
		loadMinBuyWeight();
		loadMaxBuyWeight();
		contentView = View.inflate(this, R.layout.act_buy_gold_main, null);
		setContentView(contentView);
		context = this;
		bindBackButton();
		loadExperienceList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
