/*
 * Summarizes all of the user's assets inside a pull-to-refresh scroll view: gold weights,
 * earnings, buy, sell, save and take totals, term holdings and counts, cash balances and
 * experience funds. onCreate sets the content view, calls bindBackButton and then calls
 * loadTotalAssets. bindBackButton inflates the inner layout into the scroll view, finds every text
 * view and attaches listeners. MyTotalAssetCallback and MyTotalAssetRefreshListener are given this
 * activity, so they can reach its package-visible assets bean, refreshing flag and methods.
 * bindAssets writes every value to the screen and then closes any open refresh. Three labels open
 * the gold-assets, asset-record and experience screens.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.MyTotalAssets;
import com.weldetec.gold.ui.mine.experience.ExperienceAssetActivity;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshScrollView;

public class MyTotalAssetActivity extends BaseActivity implements OnClickListener{
	
	private TextView goldAssetsText;
	
	private TextView totalWeightText;
	private TextView holdWeightText;
	
	private TextView yesterdayAmountText;
	private TextView accruedAmountText;
	
	private TextView frozenLiveWeightText;
	
	private TextView buyWeightTotalText;
	private TextView saleWeightTotalText;
	private TextView saveWeightTotalText;
	private TextView takeWeightTotalText;
	
	private TextView termWeightText;
	private TextView waitTermAmountText;
	private TextView totalTermAmountText;
	
	private TextView termGBuyCountText;
	private TextView termGSettleCountText;
	private TextView termGEarlyCountText;
	
	private TextView assetsRecordText;
	
	private TextView availableAmountText;
	private TextView frozenAmountText;
	
	private TextView experienceText;
	
	private TextView exRemainingAmountText;
	private TextView exBuyWeightText;
	
	/**
	 * Set to this activity in onCreate; onClick starts every screen through it.
	 */
	Context context;
	
	private PullToRefreshScrollView refreshView;
    private ScrollView scrollView;
	
	private View headerView;
	
	/**
	 * Empty until replaced with loaded data; bindAssets and the experience link read their values
	 * from it.
	 */
	MyTotalAssets assets = new MyTotalAssets();
	
	/**
	 * True while a pull-to-refresh is pending; finishRefresh acts only when it is set.
	 */
	boolean refreshing = false;

	
	private void updateLastUpdatedLabel() {
		String time = DateTimeUtils.getCurrentTimeInString();
		refreshView.setLastUpdatedLabel(time);
	}
	
	/**
	 * 获取总资产信息
	 */
	final void loadTotalAssets() {
		RequestParams params = new RequestParams();
		// Sends empty parameters; the response is handled by MyTotalAssetCallback for this
		// activity.
		ApiClient.getInstance().getMyTotalAsset(new MyTotalAssetCallback(this), params);
	}
	
	/**
	 * Each value is shown as sent except held weight, which is live plus frozen live weight passed
	 * through formatStr3. For example, 2.0 and 0.5 sum to 2.5 before formatting.
	 */
	final void bindAssets() {
		totalWeightText.setText(assets.getTotalWeight());
		// A null or non-numeric weight string throws here, and the fields after it are not set.
		holdWeightText.setText(NumberFormatUtils.formatStr3(""+(Double.parseDouble(assets.getLiveWeight()) + Double.parseDouble(assets.getFrozenliveWeight()))));
		
		yesterdayAmountText.setText(assets.getYesterdayAmount());
		accruedAmountText.setText(assets.getAccruedAmount());
		
		frozenLiveWeightText.setText(assets.getFrozenliveWeight());
		
		buyWeightTotalText.setText(assets.getBuyWeightTotal());
		saleWeightTotalText.setText(assets.getSaleWeightTotal());
		saveWeightTotalText.setText(assets.getSaveWeightTotal());
		takeWeightTotalText.setText(assets.getTakeWeightTotal());
		
		termWeightText.setText(assets.getTermWeight());
		waitTermAmountText.setText(assets.getWaitTermAmount());
		totalTermAmountText.setText(assets.getTotalTermAmount());
		
		termGBuyCountText.setText(assets.getTermGBuyCount());
		termGSettleCountText.setText(assets.getTermGSettleCount());
		termGEarlyCountText.setText(assets.getTermGEarlyCount());
		
		availableAmountText.setText(assets.getAvailableAmount());
		frozenAmountText.setText(assets.getFrozenAmount());
		
		exRemainingAmountText.setText(assets.getExRemainingAmount());
		exBuyWeightText.setText(assets.getExBuyWeight());
		
		// Called last so the indicator closes only after every field is updated. On the first load
		// refreshing is false, so nothing happens here.
		finishRefresh();
	}
	
	
	@Override
	protected void bindBackButton() {
		// The base setup runs first. This override then does all of the screen's view setup, so
		// onCreate calls it after setContentView.
		super.bindBackButton();
		
		// header view
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_my_total_assets_inner, null);
		
		// 刷新view
		refreshView = (PullToRefreshScrollView) findViewById(R.id.total_assets_scroll);
	    scrollView = refreshView.getRefreshableView();
	    scrollView.setFadingEdgeLength(0);
	    scrollView.setVerticalScrollBarEnabled(false);
	    scrollView.setHorizontalFadingEdgeEnabled(false); 
	    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	    // The inflated inner layout becomes the scroll view's child. Every text view below is
	    // looked up in it, not in the activity layout.
	    scrollView.addView(headerView);
	    updateLastUpdatedLabel();
	    
		setTitle(R.string.my_asset_total_text);
		
		goldAssetsText = (TextView) headerView.findViewById(R.id.total_assets_gold);
		
		totalWeightText = (TextView) headerView.findViewById(R.id.total_assets_amount);
		holdWeightText = (TextView) headerView.findViewById(R.id.first_hold_amount);
		
		
		yesterdayAmountText = (TextView) headerView.findViewById(R.id.total_assets_pre_income);
		accruedAmountText = (TextView) headerView.findViewById(R.id.total_assets_income);
		
		frozenLiveWeightText = (TextView) headerView.findViewById(R.id.total_assets_pre_gold);
		
		buyWeightTotalText = (TextView) headerView.findViewById(R.id.total_assets_pre_buy_total);
		saleWeightTotalText = (TextView) headerView.findViewById(R.id.total_assets_outgold_total);
		saveWeightTotalText = (TextView) headerView.findViewById(R.id.total_assets_pre_box_total);
		takeWeightTotalText = (TextView) headerView.findViewById(R.id.total_assets_box_total);
		
		termWeightText = (TextView) headerView.findViewById(R.id.total_assets_freezing_gold);
		waitTermAmountText = (TextView) headerView.findViewById(R.id.total_assets_freezing);
		totalTermAmountText = (TextView) headerView.findViewById(R.id.total_assets_freezing_total);
		
		termGBuyCountText = (TextView) headerView.findViewById(R.id.total_assets_accident);
		termGSettleCountText = (TextView) headerView.findViewById(R.id.total_assets_accident_settle);
		termGEarlyCountText = (TextView) headerView.findViewById(R.id.total_assets_accident_early);
		
		assetsRecordText = (TextView) headerView.findViewById(R.id.total_assets_record);
		
		availableAmountText = (TextView) headerView.findViewById(R.id.total_assets_money);
		frozenAmountText = (TextView) headerView.findViewById(R.id.total_assets_frozen_money);
		
		experienceText = (TextView) headerView.findViewById(R.id.total_assets_experience);
		
		exRemainingAmountText = (TextView) headerView.findViewById(R.id.total_assets_experience_amount);
		exBuyWeightText = (TextView) headerView.findViewById(R.id.total_assets_experience_gold);
		
		goldAssetsText.setOnClickListener(this);
		assetsRecordText.setOnClickListener(this);
		experienceText.setOnClickListener(this);
		
		refreshView.setOnRefreshListener(new MyTotalAssetRefreshListener(this));
	}
	
	/**
	 * Closes both pull indicators and stamps the refresh time, then clears the flag so a repeated
	 * call does nothing.
	 */
	protected void finishRefresh(){
		if(refreshing == true){
			refreshing = false;
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
			updateLastUpdatedLabel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.total_assets_gold://黄金资产
			// 跳转至黄金资产页面
			Intent gold_asset = new Intent(context, GoldAssetsActivity.class);
			context.startActivity(gold_asset);
			break;
		case R.id.total_assets_record://黄金成交记录
			Intent assest_record = new Intent(context, AssetsRecordActivity.class);
			context.startActivity(assest_record);
			break;
		case R.id.total_assets_experience://体验金
			Intent intent = new Intent(context, ExperienceAssetActivity.class);
			// Passes the remaining experience amount and total earnings from the last loaded bean;
			// before any load these come from an empty MyTotalAssets.
			intent.putExtra("experience", assets.getExRemainingAmount());
			intent.putExtra("incomeTotal", assets.getExTotleEarn());
			context.startActivity(intent);
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contentView is an inherited field, not declared in this class.
		contentView = View.inflate(this, R.layout.activity_my_total_assets, null);
		setContentView(contentView);
		
		context = this;
		
		// View setup must come before the request so bindAssets finds every text view when the
		// data arrives.
		bindBackButton();
		loadTotalAssets();
	}

}
