/*
 * Shows two gold asset overview pages in a pager switched by a left and a middle tab.
 * bindBackButton reads the starting page and six display values from the launching Intent, builds
 * an AssetsTabFragment and a BoxInGoldFragment from them, and opens the start page through
 * selectPage. selectPage moves the pager, restyles the tabs and sets whether the pager may be
 * swiped; tab taps call it, and GoldPageChangeListener and GoldAssetsScrollListener are created
 * with this activity.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;
import com.weldetec.gold.ui.mine.order.OnPagerChangeListener;
import com.weldetec.gold.widgets.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金资产
 * 
 *
 */
public class GoldAssetsActivity extends BaseActivity implements android.view.View.OnClickListener

{
	ControlScrollViewPager viewPager;
	private OrderTabsAdapter pagerAdapter;
	private LinearLayout leftTab, rightTab;
	private TextView leftTabText, rightTabText, titleText;
	private View leftTabIndicator, rightTabIndicator;
	private OnPagerChangeListener pageChangeListener;
	private AssetsTabFragment goldOverviewFragment;
	private BoxInGoldFragment boxGoldOverviewFragment;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private Context context;
	/**
	 * Read from the currentPage extra, defaulting to 0, the first page.
	 */
	private int initialPage = 0;

	/**
	 * The selected tab gets the highlight text color and indicator, the other tab gray text and
	 * the unselected background; indices other than 0 and 1 change nothing.
	 */
	private void updateTabStyle(int index) {
		switch (index) {
		case 0:
			leftTabText.setTextColor(0xFFFFC900);
			leftTabIndicator.setBackgroundResource(R.color.red_finance_highlight);
			rightTabText.setTextColor(0xFF666666);
			rightTabIndicator.setBackgroundResource(R.color.global_tab_unselected_background);
			break;

		case 1:
			leftTabText.setTextColor(0xFF666666);
			leftTabIndicator.setBackgroundResource(R.color.global_tab_unselected_background);
			rightTabText.setTextColor(0xFFFFC900);
			rightTabIndicator.setBackgroundResource(R.color.red_finance_highlight);
			break;

		default:
			break;
		}
	}

	// 切换到指定页，并根据页面设置是否允许滑动
	final void selectPage(int index) {
		viewPager.setCurrentItem(index);
		updateTabStyle(index);

		switch (index) {
		case 0:
			// On the first page swiping depends on the inner fragment: the pager is made
			// scrollable only when goldOverviewFragment reports page 2, and any other inner page
			// locks it; the second page is always scrollable. goldOverviewFragment must exist
			// before the first call.
			if (goldOverviewFragment.getCurrentPage() == 2) {
				viewPager.setScrollable(true, true);
			} else {
				viewPager.setScrollable(false, false);
			}
			break;
		case 1:
			viewPager.setScrollable(true, true);
			break;

		default:
			break;
		}

	}

	// 设置tab滑动切换界面的监听事件
	private void bindListeners() {
		// Needs goldOverviewFragment and viewPager from bindBackButton, so onCreate calls it
		// second; the GoldAssetsScrollListener goes to the overview fragment, while the pager gets
		// its own GoldPageChangeListener.
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
		pageChangeListener = new GoldAssetsScrollListener(this);
		goldOverviewFragment.setOnVPChangeListener(pageChangeListener);
		viewPager.setOnPageChangeListener(new GoldPageChangeListener(this));
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		// A value other than 0 or 1 still reaches setCurrentItem, but tab styles and scrolling
		// stay unchanged.
		initialPage = getIntent().getIntExtra("currentPage", 0);
		titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText(getString(R.string.gold_assets_header_text));
		viewPager = (ControlScrollViewPager) findViewById(R.id.assets_pager);
		leftTab = (LinearLayout) findViewById(R.id.left_tab);
		// The right tab is the layout's middle_tab, the same id onClick maps to page 1.
		rightTab = (LinearLayout) findViewById(R.id.middle_tab);
		leftTabText = (TextView) findViewById(R.id.left_tab_text);
		rightTabText = (TextView) findViewById(R.id.middle_tab_text);
		leftTabIndicator = findViewById(R.id.left_tab_indicator);
		rightTabIndicator = findViewById(R.id.middle_tab_indicator);

		// getStringExtra yields null for any absent extra, and that null is passed on to the
		// fragment as is.
		goldOverviewFragment = AssetsTabFragment.newInstance(getIntent().getStringExtra("gold_available_value"),
				getIntent().getStringExtra("income_yesterday_value"), getIntent().getStringExtra("income_total_value"));
		fragmentList.add(goldOverviewFragment);

		boxGoldOverviewFragment = BoxInGoldFragment.newInstance(getIntent().getStringExtra("boxin_gold_value"),
				getIntent().getStringExtra("income_value"), getIntent().getStringExtra("boxin_income_total_value"));
		fragmentList.add(boxGoldOverviewFragment);
		pagerAdapter = new OrderTabsAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);
		// Called only after the adapter is set and goldOverviewFragment exists, since selectPage
		// reads its current page.
		selectPage(initialPage);
	}

	// tab的切换响应
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tab:
			selectPage(0);
			break;

		case R.id.middle_tab:
			selectPage(1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_gold_assets, null);
		setContentView(contentView);

		bindBackButton();
		bindListeners();
		context = this;
	}
}
