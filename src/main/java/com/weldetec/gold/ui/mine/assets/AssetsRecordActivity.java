/*
 * Shows five record lists in a ViewPager under a row of five text tabs, each tab paired with an
 * indicator view. onCreate inflates the layout, bindBackButton finds every tab view and the pager
 * and hands five fragments to a FragmentPagerController, and bindTabClicks sends tab taps to
 * onClick. A tap recolors the tabs through updateTabColors and then moves the pager to the same
 * index, so tab N, color state N and fragment N must stay aligned. Swipe page changes go to an
 * AssetsRecordPageListener built with this activity.
 */
package com.weldetec.gold.ui.mine.assets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.FragmentPagerController;
import com.weldetec.gold.ui.mine.assets.records.AllAssetRecordFragment;
import com.weldetec.gold.ui.mine.assets.records.FeeAmountRecordFragment;
import com.weldetec.gold.ui.mine.assets.records.FreezeAmountRecordFragment;
import com.weldetec.gold.ui.mine.assets.records.InAssetRecordFragment;
import com.weldetec.gold.ui.mine.assets.records.OutAssetRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金流水
 * 
 *
 */
public class AssetsRecordActivity extends BaseActivity implements android.view.View.OnClickListener {

	/**
	 * Indicator views under the five tabs, indexed the same as tabText0..4 and the pages; the
	 * selected one gets the highlight color and the rest the divider gray.
	 */
	private View tabIndicator0, tabIndicator1, tabIndicator2, tabIndicator3;
	private View tabIndicator4;
	private TextView tabText0, tabText1, tabText2, tabText3, tabText4;
	private ViewPager viewPager;
	/**
	 * Pages in tab order; 10 is only the initial capacity, and five fragments are added.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>(10);

	/**
	 * Highlights the tab at position and resets the other four, setting both text color and
	 * indicator background, so the previous selection never needs to be known. For example
	 * position 2 paints tabText2 and tabIndicator2 with red_finance_highlight, and tabs 0, 1, 3
	 * and 4 get finance_default text and gray_divider indicators. It is package-private so other
	 * classes in this package can call it, and the views must already be found by bindBackButton.
	 */
	void updateTabColors(int position) {
		switch (position) {
		case 0:
			tabText0.setTextColor(getResources().getColor(R.color.red_finance_highlight));
			tabText1.setTextColor(getResources().getColor(R.color.finance_default));
			tabText2.setTextColor(getResources().getColor(R.color.finance_default));
			tabText3.setTextColor(getResources().getColor(R.color.finance_default));
			tabText4.setTextColor(getResources().getColor(R.color.finance_default));
			tabIndicator0.setBackgroundColor(getResources().getColor(R.color.red_finance_highlight));
			tabIndicator1.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator2.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator3.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator4.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			break;

		case 1:
			tabText0.setTextColor(getResources().getColor(R.color.finance_default));
			tabText1.setTextColor(getResources().getColor(R.color.red_finance_highlight));
			tabText2.setTextColor(getResources().getColor(R.color.finance_default));
			tabText3.setTextColor(getResources().getColor(R.color.finance_default));
			tabText4.setTextColor(getResources().getColor(R.color.finance_default));
			tabIndicator0.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator1.setBackgroundColor(getResources().getColor(R.color.red_finance_highlight));
			tabIndicator2.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator3.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator4.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			break;

		case 2:
			tabText0.setTextColor(getResources().getColor(R.color.finance_default));
			tabText1.setTextColor(getResources().getColor(R.color.finance_default));
			tabText2.setTextColor(getResources().getColor(R.color.red_finance_highlight));
			tabText3.setTextColor(getResources().getColor(R.color.finance_default));
			tabText4.setTextColor(getResources().getColor(R.color.finance_default));
			tabIndicator0.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator1.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator2.setBackgroundColor(getResources().getColor(R.color.red_finance_highlight));
			tabIndicator3.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator4.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			break;

		case 3:
			tabText0.setTextColor(getResources().getColor(R.color.finance_default));
			tabText1.setTextColor(getResources().getColor(R.color.finance_default));
			tabText2.setTextColor(getResources().getColor(R.color.finance_default));
			tabText3.setTextColor(getResources().getColor(R.color.red_finance_highlight));
			tabText4.setTextColor(getResources().getColor(R.color.finance_default));
			tabIndicator0.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator1.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator2.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator3.setBackgroundColor(getResources().getColor(R.color.red_finance_highlight));
			tabIndicator4.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			break;

		case 4:
			tabText0.setTextColor(getResources().getColor(R.color.finance_default));
			tabText1.setTextColor(getResources().getColor(R.color.finance_default));
			tabText2.setTextColor(getResources().getColor(R.color.finance_default));
			tabText3.setTextColor(getResources().getColor(R.color.finance_default));
			tabText4.setTextColor(getResources().getColor(R.color.red_finance_highlight));
			tabIndicator0.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator1.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator2.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator3.setBackgroundColor(getResources().getColor(R.color.gray_divider));
			tabIndicator4.setBackgroundColor(getResources().getColor(R.color.red_finance_highlight));
			break;

		// No tab exists for this position, so every tab keeps its current colors.
		default:
			break;
		}
	}

	/**
	 * All five tab texts share this activity as listener, and onClick tells them apart by view id;
	 * this must run after bindBackButton, since the fields are null until then.
	 */
	private void bindTabClicks() {
		tabText0.setOnClickListener(this);
		tabText1.setOnClickListener(this);
		tabText2.setOnClickListener(this);
		tabText3.setOnClickListener(this);
		tabText4.setOnClickListener(this);
	}

	/**
	 * Extends the base back-button setup to also find all views and build the pager; it needs the
	 * layout already set by onCreate, because findViewById searches the current content view.
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.assets_records_title);
		tabIndicator0 = findViewById(R.id.tab_indicator0);
		tabIndicator1 = findViewById(R.id.tab_indicator1);
		tabIndicator2 = findViewById(R.id.tab_indicator2);
		tabIndicator3 = findViewById(R.id.tab_indicator3);
		tabIndicator4 = findViewById(R.id.tab_indicator4);

		tabText0 = (TextView) findViewById(R.id.tab_text0);
		tabText1 = (TextView) findViewById(R.id.tab_text1);
		tabText2 = (TextView) findViewById(R.id.tab_text2);
		tabText3 = (TextView) findViewById(R.id.tab_text3);
		tabText4 = (TextView) findViewById(R.id.tab_text4);

		viewPager = (ViewPager) findViewById(R.id.pager);

		// The add order defines the page indices: InAssetRecordFragment is 0,
		// OutAssetRecordFragment 1, AllAssetRecordFragment 2, FeeAmountRecordFragment 3 and
		// FreezeAmountRecordFragment 4, matching tab_text0..4 in onClick. Each call of this method
		// appends five more fragments to the same list.
		fragmentList.add(new InAssetRecordFragment());
		fragmentList.add(new OutAssetRecordFragment());
		fragmentList.add(new AllAssetRecordFragment());
		fragmentList.add(new FeeAmountRecordFragment());
		fragmentList.add(new FreezeAmountRecordFragment());
		// The controller gets the fragment list, the fragment manager and the pager together; the
		// activity keeps no reference to it after registering the extra page listener below.
		FragmentPagerController pagerController = new FragmentPagerController(fragmentList, getSupportFragmentManager(), viewPager);

		pagerController.setOnExtraPageChangeListener(new AssetsRecordPageListener(this));
	}

	/**
	 * Recolors first, then moves the pager; tapping tab_text3, for example, calls
	 * updateTabColors(3) and shows FeeAmountRecordFragment. Ids other than the five tab texts are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_text0:
			updateTabColors(0);
			viewPager.setCurrentItem(0);
			break;

		case R.id.tab_text1:
			updateTabColors(1);
			viewPager.setCurrentItem(1);
			break;

		case R.id.tab_text2:
			updateTabColors(2);
			viewPager.setCurrentItem(2);
			break;

		case R.id.tab_text3:
			updateTabColors(3);
			viewPager.setCurrentItem(3);
			break;

		case R.id.tab_text4:
			updateTabColors(4);
			viewPager.setCurrentItem(4);
			break;

		default:
			break;
		}
	}

	/**
	 * The layout must be set before bindBackButton finds views, and bindBackButton must run before
	 * bindTabClicks uses the tab fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_assets_record, null);
		setContentView(contentView);

		bindBackButton();
		bindTabClicks();
	}
}
