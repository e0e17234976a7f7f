/*
 * Shows a two-page income screen, with a week page and a month page switched by tapping the two
 * top tabs or by swiping. onCreate inflates the layout and calls bindBackButton, which looks up
 * the views and then sets up the pager. Tab taps only move the pager. The page change listener
 * then calls showTab, which restyles the tabs, sets the header and asks the selected page's
 * fragment to reload data into the shared totalText. Fragments come from IncomePagerAdapter and
 * are null until the pager has created them, so each call to them is guarded.
 */
package com.weldetec.gold.ui.home.income;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;

/**
 * 收益明细
 */
public class IncomeDetailActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;

    private FrameLayout weekTab;
    private TextView weekTabText;
    private View weekIndicator;

    private FrameLayout monthTab;
    private TextView monthTabText;
    private View monthIndicator;

    private TextView headerText;
    /**
     * Public because WeekIncomeFragment reads it from its host activity to show the week total on
     * its first load.
     */
    public TextView totalText;

    private IncomePagerAdapter pagerAdapter;

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.g_title_text)).setText(R.string.income_title);

        pager = (ViewPager) findViewById(R.id.income_viewpager);

        weekTab = (FrameLayout) findViewById(R.id.week_layout);
        monthTab = (FrameLayout) findViewById(R.id.month_layout);

        weekTabText = (TextView) findViewById(R.id.week_text);
        monthTabText = (TextView) findViewById(R.id.month_text);

        weekIndicator = findViewById(R.id.week_indicator);
        monthIndicator = findViewById(R.id.month_indicator);

        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);

        headerText = (TextView) findViewById(R.id.income_header_text);
        totalText = (TextView) findViewById(R.id.income_total_text);

        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_income_detail, null);
        setContentView(contentView);
        // bindBackButton looks views up by id, so it must run after setContentView. It ends by
        // setting up the pager.
        bindBackButton();
    }

    @Override
    public void onClick(View v) {
        // Taps only change the pager's page. Restyling and reloading happen in showTab through the
        // page change listener, which the pager calls only when the page actually changes.
        switch (v.getId()) {
            case R.id.week_layout:
                pager.setCurrentItem(0);
                break;
            case R.id.month_layout:
                pager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 设置pager
     */
    private void setupPager() {
        // The adapter is created once and reused if setupPager runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new IncomePagerAdapter(this, getSupportFragmentManager());
        }

        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so that first selection does not reach
        // showTab. The week fragment is asked for data directly below instead.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));

        // init the first page
        if (pagerAdapter.getWeekFragment() != null) {
            // getWeekFragment is null until the pager has asked the adapter for page 0. In that
            // case this load is skipped, and the fragment loads itself in onActivityCreated.
            pagerAdapter.getWeekFragment().initData(totalText);
        }
    }

    // lets the page change listener switch the selected tab
    static void selectTab(IncomeDetailActivity activity, int position) {
        activity.showTab(position);
    }

    /**
     * 选择顶部tab
     *
     * @param position
     */
    private void showTab(int position) {
        // Position 0 is the week page and 1 the month page, matching IncomePagerAdapter.getItem;
        // any other position changes nothing. The selected tab gets blue text and indicator and
        // the other goes grey. The selected fragment then reloads with totalText so the total
        // matches the page shown.
        switch (position) {
            case 0:
                headerText.setText(getString(R.string.income_week));

                weekTabText.setTextColor(getResources().getColor(R.color.blue_date_normal));
                weekIndicator.setBackgroundColor(getResources().getColor(R.color.blue_date_selected));
                monthTabText.setTextColor(getResources().getColor(R.color.grey_hint));
                monthIndicator.setBackgroundColor(getResources().getColor(R.color.grey_light));

                if (pagerAdapter.getWeekFragment() != null) {
                    pagerAdapter.getWeekFragment().initData(totalText);
                }
                break;
            case 1:
                headerText.setText(getString(R.string.income_month));

                weekTabText.setTextColor(getResources().getColor(R.color.grey_hint));
                weekIndicator.setBackgroundColor(getResources().getColor(R.color.grey_light));
                monthTabText.setTextColor(getResources().getColor(R.color.blue_date_normal));
                monthIndicator.setBackgroundColor(getResources().getColor(R.color.blue_date_selected));

                if (pagerAdapter.getMonthFragment() != null) {
                    pagerAdapter.getMonthFragment().initData(totalText);
                }
                break;
        }
    }
}
