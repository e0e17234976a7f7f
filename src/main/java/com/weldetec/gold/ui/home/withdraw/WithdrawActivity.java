/*
 * Hosts a two-page ViewPager under a tab strip: tapping a tab sets the page, and
 * WithdrawPageChangeListener receives page changes. updateTabs recolours the tab text and
 * indicators for page 0 or 1. Other package classes reach it through access$1900. Every touch-down
 * first collapses the soft keyboard, then dispatch continues normally.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.TradeUtils;

public class WithdrawActivity extends BaseActivity implements android.view.View.OnClickListener {

	//基础方法
	private void updateTabs(int i){
		// Only indexes 0 and 1 are handled; any other index leaves the colours unchanged.
		switch (i)
		{
		case 0:
			buyTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
			buyTabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_selected));
			sellTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
			sellTabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_unselected));
			break;

		case 1:
			buyTabText.setTextColor(getResources().getColor(R.color.tab_text_normal));
			buyTabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_unselected));
			sellTabText.setTextColor(getResources().getColor(R.color.tab_text_selected));
			sellTabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_indicator_selected));
			break;
		}
	}

	/**
	 * A package-level bridge to the private updateTabs for other classes in this package.
	 */
	static void access$1900(WithdrawActivity activity, int i) {
		activity.updateTabs(i);
	}
	
	private void initPager(){
		// setCurrentItem(0) runs before the listener is attached, so it does not notify
		// WithdrawPageChangeListener. Nothing shown here calls updateTabs at startup.
		pager.setAdapter(new WithdrawPagerAdapter(this, getSupportFragmentManager()));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new WithdrawPageChangeListener(this));
	}
	
	@Override
	protected void bindBackButton(){
		super.bindBackButton();
		((TextView)findViewById(R.id.tv_title)).setText(R.string.withdraw_refund_withdraw);
		pager = (ViewPager)findViewById(R.id.main_pager);
		buyTabLayout = (FrameLayout)findViewById(R.id.layout_tab_buy);
		sellTabLayout = (FrameLayout)findViewById(R.id.layout_tab_sell);
		buyTabText = (TextView)findViewById(R.id.tv_tab_buy);
		sellTabText = (TextView)findViewById(R.id.tv_tab_sell);
		buyTabIndicator = findViewById(R.id.tab_indicator_buy);
		sellTabIndicator = findViewById(R.id.tab_indicator_sell);
		buyTabLayout.setOnClickListener(this);
		sellTabLayout.setOnClickListener(this);
		// initPager needs the pager field, so it runs after the lookups.
		initPager();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent){
		boolean flag;
		// Action 0 is MotionEvent.ACTION_DOWN, and each press collapses the focused view's
		// keyboard before the normal dispatch. Other actions go straight to the window and fall
		// back to onTouchEvent when nothing consumes them, which is the same path Activity takes
		// for non-down events.
		if (motionevent.getAction() == 0)
		{
			View view = getCurrentFocus();
			TradeUtils.collapseSoftInputMethod(this.context, view);
			flag = super.dispatchTouchEvent(motionevent);
		} else
		{
			if (getWindow().superDispatchTouchEvent(motionevent))
				flag = true;
			else
				flag = onTouchEvent(motionevent);
		}
		return flag;
	}
	//动作方法
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.layout_tab_buy:
			pager.setCurrentItem(0);
			break;
		case R.id.layout_tab_sell:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	//控件声明
	private ViewPager pager;
	private FrameLayout buyTabLayout;
	private FrameLayout sellTabLayout;
	private TextView buyTabText;
	private TextView sellTabText;
	private View buyTabIndicator;
	private View sellTabIndicator;
	private Context context;
	
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		// contentView and context are set before bindBackButton, which wires the pager and tabs
		// and relies on context for keyboard collapsing.
		contentView = View.inflate(this, R.layout.activity_withdraw_main, null);
		setContentView(contentView);
		context = this;
		
		bindBackButton();
	}
}
