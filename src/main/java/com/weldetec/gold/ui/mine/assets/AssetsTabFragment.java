/*
 * Shows the user's held gold weight and two earnings figures above a three-page pager of
 * trading-record lists, one TradingRecordFragment per type index 0, 1 and 2. onCreateView runs a
 * fixed sequence: inflate the layout, then initViews finds the widgets and builds the pages, then
 * bindListeners wires tab clicks and the pager, then loadTotalAssets starts the request. That
 * request's TotalAssetsCallback fills assets and calls showTotalAssets. Tab taps go through
 * selectTab, which moves the pager, recolors the tabs and tells an optional OnPagerChangeListener
 * whether the pager sits on its first or last page.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.MyTotalAssets;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;
import com.weldetec.gold.ui.mine.order.OnPagerChangeListener;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AssetsTabFragment extends BaseFragment implements OnClickListener {
	
	private TextView holdWeightText;
	
	private TextView yesterdayAmountText;
	private TextView accruedAmountText;
	
	
	private ViewPager viewPager;
	private OrderTabsAdapter pagerAdapter;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	
	private OnPagerChangeListener pageChangeListener;
	
	private View rootView;
	
	private TextView tab0Text;
	private View tab0Indicator;
	
	private TextView tab1Text;
	private View tab1Indicator;
	
	private TextView tab2Text;
	private View tab2Indicator;

	private LinearLayout recordLayout;
	
	/**
	 * Starts as an empty bean; TotalAssetsCallback replaces it with the parsed server result
	 * before calling showTotalAssets.
	 */
	MyTotalAssets assets = new MyTotalAssets();
	
	/**
	 * 更新tab的颜色
	 */
	private void updateTabColors(int pagerPosition){
		// Exactly one tab gets the highlight color 0xFFFFC900 and the selected indicator, and the
		// other two get gray 0xFF666666 and the unselected drawable. Positions outside 0 to 2
		// match no case and leave the colors unchanged.
		switch(pagerPosition){
			case 0:
				tab0Text.setTextColor(0xFFFFC900);
				tab0Indicator.setBackgroundResource(R.drawable.my_tab_selected);
				
				tab1Text.setTextColor(0xFF666666);
				tab1Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				tab2Text.setTextColor(0xFF666666);
				tab2Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				break;
			case 1:
				tab0Text.setTextColor(0xFF666666);
				tab0Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				tab1Text.setTextColor(0xFFFFC900);
				tab1Indicator.setBackgroundResource(R.drawable.my_tab_selected);
				
				tab2Text.setTextColor(0xFF666666);
				tab2Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				break;
			case 2:
				tab0Text.setTextColor(0xFF666666);
				tab0Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				tab1Text.setTextColor(0xFF666666);
				tab1Indicator.setBackgroundResource(R.drawable.my_tab_unselect);
				
				tab2Text.setTextColor(0xFFFFC900);
				tab2Indicator.setBackgroundResource(R.drawable.my_tab_selected);
				
				break;
		}
	}
	
	/**
	 * 选中指定的页面
	 * @param pagerPosition
	 */
	void selectTab(int pagerPosition){
		//改变ViewPager，改变tab颜色
		viewPager.setCurrentItem(pagerPosition);
		// Colors follow the requested position, while the listener branch below reads back
		// getCurrentItem, which ViewPager keeps within its page range.
		updateTabColors(pagerPosition);
		// 控制ViewPaer的loader，上一步或下一步
		if (viewPager.getCurrentItem() == 0) {
			// The flag pair tells the listener where the pager is: the first page reports (false,
			// true), the last page (true, false), and any page between (false, false). With three
			// pages, selecting 1 reports (false, false).
			if (pageChangeListener != null)
				pageChangeListener.onChange(false, true);
		} else if (viewPager.getCurrentItem() == fragments.size() - 1) {
			pageChangeListener.onChange(true, false);
		} else {
			pageChangeListener.onChange(false, false);
		}
	}
	
	
	private void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.tab_viewpager_containner);
		
		holdWeightText = (TextView) rootView.findViewById(R.id.my_assets_amount);
		
		yesterdayAmountText = (TextView) rootView.findViewById(R.id.my_assets_income);
		accruedAmountText = (TextView) rootView.findViewById(R.id.total_assets_income);
		
		tab0Text = (TextView) rootView.findViewById(R.id.my_tab_0_text);
		tab1Text = (TextView) rootView.findViewById(R.id.my_tab_1_text);
		tab2Text = (TextView) rootView.findViewById(R.id.my_tab_2_text);
		
		tab0Indicator = rootView.findViewById(R.id.my_tab_0_indicator);
		tab1Indicator = rootView.findViewById(R.id.my_tab_1_indicator);
		tab2Indicator = rootView.findViewById(R.id.my_tab_2_indicator);
		
		recordLayout = (LinearLayout) rootView.findViewById(R.id.avail_gold_all);
		
		// Clearing first keeps exactly three pages if the view is built again, because this list
		// field lives as long as the fragment instance, not its view.
		fragments.clear();
		// Page i gets type index i, which TradingRecordFragment uses to pick the first three of
		// its type names.
		for(int i = 0; i < 3; i++){
			TradingRecordFragment fragment = TradingRecordFragment.newInstance(i);
			fragments.add(fragment);
		}
		
		// The child fragment manager is used because the pages are nested inside this fragment.
		pagerAdapter = new OrderTabsAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		
		// Starting on page 0 highlights the first tab and reports the first-page flags to the
		// listener if one is set.
		selectTab(0);
	}
	
	
	private void bindListeners() {
		// One handler serves the record-layout link and all six tab views; onClick tells them
		// apart by view id.
		recordLayout.setOnClickListener(this);
		
		tab0Text.setOnClickListener(this);
		tab0Indicator.setOnClickListener(this);
		
		tab1Text.setOnClickListener(this);
		tab1Indicator.setOnClickListener(this);
		
		tab2Text.setOnClickListener(this);
		tab2Indicator.setOnClickListener(this);
		
		viewPager.setOnPageChangeListener(new AssetsTabPageChangeListener(this));
	}
	
	/**
	 * 获取总资产信息
	 */
	private void loadTotalAssets(){
		// An empty parameter set is sent, and the result is handled by TotalAssetsCallback for
		// this fragment.
		RequestParams params = new RequestParams();
		ApiClient.getInstance().getMyTotalAsset(new TotalAssetsCallback(this), params);
	}
	
	
	/**
	 * 返回AssetsTabFragment的实例
	 * @param param1
	 * @param param2
	 * @param param3
	 * @return
	 */
	public static AssetsTabFragment newInstance(String param1, String param2, String param3) {
		// The three string parameters are not used; each call returns a fresh fragment with no
		// arguments.
		AssetsTabFragment fragment = new AssetsTabFragment();
		return fragment;
	}

	public AssetsTabFragment() {
	}
	
	final void showTotalAssets() {
		// Held weight is live weight plus frozen live weight, both parsed from strings. For
		// example, 1.5 and 0.25 show as 1.75. A null or non-numeric string throws before any text
		// is set.
		double double1 = Double.parseDouble(assets.getLiveWeight());
		double double2 = Double.parseDouble(assets.getFrozenliveWeight());
		holdWeightText.setText(""+ (double1 + double2));
		yesterdayAmountText.setText(assets.getYesterdayAmount());
		accruedAmountText.setText(assets.getAccruedAmount());
	}
	
	public int getCurrentPage(){
		// Returns -1 until onCreateView has built the pager.
		return viewPager != null ? viewPager.getCurrentItem(): -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 跳转到各个记录
		case R.id.avail_gold_all: // 黄金账户查看全部
			startActivity(new Intent(getActivity(), GoldAvailableRecordActivity.class));
			break;
		case R.id.my_tab_0_text:
		case R.id.my_tab_0_indicator:
			selectTab(0);
			break;
		case R.id.my_tab_1_text:
		case R.id.my_tab_1_indicator:
			selectTab(1);
			break;
		case R.id.my_tab_2_text:
		case R.id.my_tab_2_indicator:
			selectTab(2);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_assets_total_tab, container, false);
		
		// initViews must run before bindListeners, which attaches to the views it finds.
		// loadTotalAssets runs last so the text views exist when showTotalAssets fills them.
		initViews();
		bindListeners();
		loadTotalAssets();
		
		return rootView;
	}

	/**
	 * 设置监听：用于viewpager的科学管理
	 * @param listener
	 */
	public void setOnVPChangeListener(OnPagerChangeListener listener){
		// Stored for selectTab, which passes the first-page and last-page flags to it.
		this.pageChangeListener = listener;
	}
}
