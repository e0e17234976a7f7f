/*
 * Shows a user's experience money totals and four tabbed lists of experience entries. onCreate
 * reads two amounts from the launching Intent. bindBackButton then finds every view, writes the
 * amounts, builds one ExperienceListFragment per tab and selects tab 0, and bindListeners wires
 * the tab labels and the pager. A tab click goes through selectTab, which moves the pager and
 * restyles the tabs, while a swipe restyles them through the page listener. Tab index, pager
 * position and fragment type all share one order: unused, used, settle, expire.
 */
package com.weldetec.gold.ui.mine.experience;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;

import java.util.ArrayList;
import java.util.List;

/** 体验金-ACTIVITY */
@SuppressLint("ResourceAsColor")
public class ExperienceAssetActivity extends BaseActivity implements OnClickListener {
	/**
	 * Defaults that onCreate always overwrites with the Intent extras, which are normalised to "0"
	 * when missing.
	 */
	private String experienceValue = "0", incomeTotalValue = "0";
	private TextView ruleText, experienceText, incomeTotalText;
	private TextView unusedTabText, usedTabText, settleTabText, expireTabText;
	private View unusedTabLine, usedTabLine, settleTabLine, expireTabLine;
	private ViewPager viewPager;
	private OrderTabsAdapter pagerAdapter;
	/**
	 * Filled in bindBackButton with one fragment per tab, so list index equals pager position and
	 * tab index.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Recolours the four tab labels and underline views so only the entry at position is marked.
	 * That label gets one fixed colour and its line the selected colour resource, while the other
	 * three get the unselected values. A position outside 0 to 3 changes nothing.
	 */
	private void updateTabStyle(int position) {
		switch (position) {
		case 0:
			unusedTabText.setTextColor(0xFFFFC900);
			usedTabText.setTextColor(0xFF666666);
			settleTabText.setTextColor(0xFF666666);
			expireTabText.setTextColor(0xFF666666);

			unusedTabLine.setBackgroundResource(R.color.tab_text_selected);
			usedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			settleTabLine.setBackgroundResource(R.color.tab_line_unselected);
			expireTabLine.setBackgroundResource(R.color.tab_line_unselected);
			break;
		case 1:
			unusedTabText.setTextColor(0xFF666666);
			usedTabText.setTextColor(0xFFFFC900);
			settleTabText.setTextColor(0xFF666666);
			expireTabText.setTextColor(0xFF666666);

			unusedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			usedTabLine.setBackgroundResource(R.color.tab_text_selected);
			settleTabLine.setBackgroundResource(R.color.tab_line_unselected);
			expireTabLine.setBackgroundResource(R.color.tab_line_unselected);
			break;
		case 2:
			unusedTabText.setTextColor(0xFF666666);
			usedTabText.setTextColor(0xFF666666);
			settleTabText.setTextColor(0xFFFFC900);
			expireTabText.setTextColor(0xFF666666);

			unusedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			usedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			settleTabLine.setBackgroundResource(R.color.tab_text_selected);
			expireTabLine.setBackgroundResource(R.color.tab_line_unselected);
			break;
		case 3:
			unusedTabText.setTextColor(0xFF666666);
			usedTabText.setTextColor(0xFF666666);
			settleTabText.setTextColor(0xFF666666);
			expireTabText.setTextColor(0xFFFFC900);

			unusedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			usedTabLine.setBackgroundResource(R.color.tab_line_unselected);
			settleTabLine.setBackgroundResource(R.color.tab_line_unselected);
			expireTabLine.setBackgroundResource(R.color.tab_text_selected);
			break;
		}
	}

	/**
	 * Styles the tabs directly as well as moving the pager. The page listener is not yet
	 * registered when bindBackButton calls this with 0, and reselecting the page already shown
	 * does not reach onPageSelected.
	 */
	private void selectTab(int position) {
		viewPager.setCurrentItem(position);
		updateTabStyle(position);
	}

	private void bindListeners() {
		ruleText.setOnClickListener(this);
		unusedTabText.setOnClickListener(this);
		usedTabText.setOnClickListener(this);
		settleTabText.setOnClickListener(this);
		expireTabText.setOnClickListener(this);
		// Only onPageSelected is used: a swipe that settles on a new page restyles the tabs,
		// keeping the labels in step with the pager.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateTabStyle(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();

		// Besides the back button, this does all view lookup and pager setup, so onCreate must
		// read the Intent amounts first or the defaults would show.
		experienceText = (TextView) findViewById(R.id.order_total_text);
		experienceText.setText(experienceValue);
		incomeTotalText = (TextView) findViewById(R.id.order_pay_text);
		incomeTotalText.setText(incomeTotalValue);

		((TextView) findViewById(R.id.title_bar_text)).setText("体验金");

		ruleText = (TextView) findViewById(R.id.title_bar_right_text);
		ruleText.setText("体验金规则");
		ruleText.setTextColor(getResources().getColor(R.color.white));
		ruleText.setVisibility(View.VISIBLE);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		unusedTabLine = findViewById(R.id.vw_unused_line);
		usedTabLine = findViewById(R.id.vw_used_line);
		settleTabLine = findViewById(R.id.vw_settle_line);
		expireTabLine = findViewById(R.id.vw_expire_line);
		unusedTabText = (TextView) findViewById(R.id.tw_tabUnused);
		usedTabText = (TextView) findViewById(R.id.tw_tabUsed);
		settleTabText = (TextView) findViewById(R.id.tw_tabSettle);
		expireTabText = (TextView) findViewById(R.id.tw_tabExpire);

		// Builds four fragments, types 0 to 3, in the same order as the positions used by
		// selectTab and onClick.
		for (int i = 0; i < 4; i++) {
			fragments.add(ExperienceListFragment.newInstance(i));
		}
		pagerAdapter = new OrderTabsAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		// Runs before bindListeners, so the first tab style comes from updateTabStyle inside
		// selectTab, not from the page listener.
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right title text, set up in bindBackButton as the rule link, opens ExpRuleActivity.
		case R.id.title_bar_right_text:
			startActivity(new Intent(this, ExpRuleActivity.class));
			break;
		case R.id.tw_tabUnused:
			selectTab(0);
			break;
		case R.id.tw_tabUsed:
			selectTab(1);
			break;
		case R.id.tw_tabSettle:
			selectTab(2);
			break;
		case R.id.tw_tabExpire:
			selectTab(3);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.experience_asset_root, null);
		setContentView(contentView);
		
		experienceValue = this.getIntent().getStringExtra("experience");
		incomeTotalValue = this.getIntent().getStringExtra("incomeTotal");
		// A missing extra, an empty string or the literal text "null" all become "0"; for example,
		// an Intent carrying incomeTotal as "null" shows 0.
		experienceValue = experienceValue != null && !"".equals(experienceValue) && !"null".equals(experienceValue) ? experienceValue : "0";
		incomeTotalValue = incomeTotalValue != null && !"".equals(incomeTotalValue) && !"null".equals(incomeTotalValue) ? incomeTotalValue : "0";
		
		// Views must be found before bindListeners attaches listeners to them.
		bindBackButton();
		bindListeners();
	}

}
