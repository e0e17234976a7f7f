/*
 * Shows five trading record pages in a pager under five tabs, each tab a clickable layout holding
 * a text and an indicator. bindBackButton finds the views, creates one TradingRecordFragment per
 * tab and opens page 0; bindListeners then sends tab taps to onClick and swipes to an
 * AvailablePageChangeListener. Tab taps go through selectPage, which moves the pager and restyles
 * the tabs together; it is package-private, so classes in this package can call it too.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用资金
 * 
 *
 */
public class GoldAvailableRecordActivity extends BaseActivity implements android.view.View.OnClickListener {

	private OrderTabsAdapter pagerAdapter;
	private Context context;
	/**
	 * Clickable containers of the tabs; onClick matches their ids, not the text ids.
	 */
	private LinearLayout tabLayout0, tabLayout1, tabLayout2, tabLayout3, tabLayout4;
	private TextView tabText0, tabText1, tabText2, tabText3, tabText4;
	private View tabIndicator0, tabIndicator1, tabIndicator2, tabIndicator3, tabIndicator4;
	private ViewPager viewPager;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	/**
	 * Paints the tab at index with the highlight text color and indicator and the other four with
	 * gray text and the unselected background, so every call sets all five tabs. For example,
	 * index 3 highlights only tabText3 and tabIndicator3. Indices outside 0 to 4 leave all tabs
	 * unchanged.
	 */
	private void updateTabStyle(int index) {
		switch (index) {
		case 0:
			tabText0.setTextColor(0xFFFFC900);
			tabIndicator0.setBackgroundResource(R.color.red_finance_highlight);

			tabText1.setTextColor(0xFF666666);
			tabIndicator1.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText2.setTextColor(0xFF666666);
			tabIndicator2.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText3.setTextColor(0xFF666666);
			tabIndicator3.setBackgroundResource(R.color.global_tab_unselected_background);
			tabText4.setTextColor(0xFF666666);
			tabIndicator4.setBackgroundResource(R.color.global_tab_unselected_background);
			break;

		case 1:
			tabText0.setTextColor(0xFF666666);
			tabIndicator0.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText1.setTextColor(0xFFFFC900);
			tabIndicator1.setBackgroundResource(R.color.red_finance_highlight);

			tabText2.setTextColor(0xFF666666);
			tabIndicator2.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText3.setTextColor(0xFF666666);
			tabIndicator3.setBackgroundResource(R.color.global_tab_unselected_background);
			tabText4.setTextColor(0xFF666666);
			tabIndicator4.setBackgroundResource(R.color.global_tab_unselected_background);
			break;

		case 2:
			tabText0.setTextColor(0xFF666666);
			tabIndicator0.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText1.setTextColor(0xFF666666);
			tabIndicator1.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText2.setTextColor(0xFFFFC900);
			tabIndicator2.setBackgroundResource(R.color.red_finance_highlight);

			tabText3.setTextColor(0xFF666666);
			tabIndicator3.setBackgroundResource(R.color.global_tab_unselected_background);
			tabText4.setTextColor(0xFF666666);
			tabIndicator4.setBackgroundResource(R.color.global_tab_unselected_background);
			break;

		case 3:
			tabText0.setTextColor(0xFF666666);
			tabIndicator0.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText1.setTextColor(0xFF666666);
			tabIndicator1.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText2.setTextColor(0xFF666666);
			tabIndicator2.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText3.setTextColor(0xFFFFC900);
			tabIndicator3.setBackgroundResource(R.color.red_finance_highlight);
			tabText4.setTextColor(0xFF666666);
			tabIndicator4.setBackgroundResource(R.color.global_tab_unselected_background);
			break;

		case 4:
			tabText0.setTextColor(0xFF666666);
			tabIndicator0.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText1.setTextColor(0xFF666666);
			tabIndicator1.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText2.setTextColor(0xFF666666);
			tabIndicator2.setBackgroundResource(R.color.global_tab_unselected_background);

			tabText3.setTextColor(0xFF666666);
			tabIndicator3.setBackgroundResource(R.color.global_tab_unselected_background);
			tabText4.setTextColor(0xFFFFC900);
			tabIndicator4.setBackgroundResource(R.color.red_finance_highlight);
			break;

		default:
			break;
		}
	}

	/**
	 * Pager first, then tab style, both with the same index, which must be 0 to 4 to match a tab.
	 */
	final void selectPage(int index) {
		viewPager.setCurrentItem(index);
		updateTabStyle(index);
	}

	/**
	 * Uses the tab layouts and pager found in bindBackButton, so it must run after it.
	 */
	private void bindListeners() {
		tabLayout0.setOnClickListener(this);
		tabLayout1.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout3.setOnClickListener(this);
		tabLayout4.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new AvailablePageChangeListener(this));
	}

	/**
	 * The fifth tab text and every indicator use available_-prefixed ids, while the first four
	 * texts use plain tab_text ids. Page 0 is selected here before any page-change listener is
	 * registered.
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.gold_available_title_string);
		tabText0 = (TextView) findViewById(R.id.tab_text0);
		tabText1 = (TextView) findViewById(R.id.tab_text1);
		tabText2 = (TextView) findViewById(R.id.tab_text2);
		tabText3 = (TextView) findViewById(R.id.tab_text3);
		tabText4 = (TextView) findViewById(R.id.available_tab_text4);

		tabIndicator0 = findViewById(R.id.available_tab_indicator0);
		tabIndicator1 = findViewById(R.id.available_tab_indicator1);
		tabIndicator2 = findViewById(R.id.available_tab_indicator2);
		tabIndicator3 = findViewById(R.id.available_tab_indicator3);
		tabIndicator4 = findViewById(R.id.available_tab_indicator4);

		tabLayout0 = (LinearLayout) findViewById(R.id.tab_layout0);
		tabLayout1 = (LinearLayout) findViewById(R.id.tab_layout1);
		tabLayout2 = (LinearLayout) findViewById(R.id.tab_layout2);
		tabLayout3 = (LinearLayout) findViewById(R.id.tab_layout3);
		tabLayout4 = (LinearLayout) findViewById(R.id.tab_layout4);

		viewPager = (ViewPager) findViewById(R.id.available_pager);

		// Page i is created with argument i + 3, so tab 0 gets 3 and tab 4 gets 7; the list order
		// is the page order.
		for (int i = 0; i < 5; i++) {
			TradingRecordFragment goldAssetsFragment = TradingRecordFragment.newInstance(i + 3);
			fragmentList.add(goldAssetsFragment);
		}

		pagerAdapter = new OrderTabsAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);
		selectPage(0);
	}

	/**
	 * Each tab layout selects the page with the same index; other ids are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_layout0:
			selectPage(0);
			break;

		case R.id.tab_layout1:
			selectPage(1);
			break;

		case R.id.tab_layout2:
			selectPage(2);
			break;

		case R.id.tab_layout3:
			selectPage(3);
			break;

		case R.id.tab_layout4:
			selectPage(4);
			break;

		default:
			break;
		}
	}

	/**
	 * The layout must be set before bindBackButton looks up views, and bindListeners needs the
	 * views it found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_gold_available_record, null);
		setContentView(contentView);
		context = this;

		bindBackButton();
		bindListeners();
	}
}
