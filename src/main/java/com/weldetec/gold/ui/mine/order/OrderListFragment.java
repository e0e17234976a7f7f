/*
 * Builds a five-tab header over an inner ViewPager, created through newInstance with a tab type
 * kept in its arguments. onCreateView inflates the layout and reads the type. It then binds the
 * views and pager in initViews, attaches the click and page listeners, and posts a
 * TabClickRunnable. Header clicks only move the inner pager, and updateTabColors recolors the
 * headers for a page index. getCurrentPage exposes the inner page to MyOrderActivity, which also
 * hands in a shared listener through setOnVPChangeListener.
 */
package com.weldetec.gold.ui.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.OrderPagerAdapter;

/**
 * Order list fragment
 */
public class OrderListFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    ViewPager viewPager;
    OrderPagerAdapter pagerAdapter;
    LinearLayout tab0Layout;
    LinearLayout tab1Layout;
    LinearLayout tab2Layout;
    LinearLayout tab3Layout;
    LinearLayout tab4Layout;
    private TextView tab0Text;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab4Text;
    private View tab0Indicator;
    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;
    private View tab4Indicator;
    /**
     * This is set by setOnVPChangeListener, which MyOrderActivity calls while binding its own
     * listeners, so it may be set before onCreateView runs.
     */
    OnPagerChangeListener tabListener;

    int tabType;

    /**
     * The tab type goes into the arguments bundle, so it is kept when the system recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(int tabType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("type", tabType);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * @return -1代表错误
     */
    public int getCurrentPage() {
        // Before onCreateView there is no pager, so -1 comes back; MyOrderActivity's selectTab
        // then gives the first tab (false, false).
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    /**
     * The header at index which is highlighted in main yellow and the other four are grayed.
     * initViews must have bound the tab views first, and indices outside 0 to 4 change nothing.
     */
    void updateTabColors(int which) {

        switch (which) {
            case 0:
                tab0Text.setTextColor(getResources().getColor(R.color.main_yellow));
                tab0Indicator.setBackgroundResource(R.color.main_yellow);
                tab1Text.setTextColor(0xFF666666);
                tab1Indicator.setBackgroundResource(R.color.view_gray);
                tab2Text.setTextColor(0xFF666666);
                tab2Indicator.setBackgroundResource(R.color.view_gray);
                tab3Text.setTextColor(0xFF666666);
                tab3Indicator.setBackgroundResource(R.color.view_gray);
                tab4Text.setTextColor(0xFF666666);
                tab4Indicator.setBackgroundResource(R.color.view_gray);
                break;
            case 1:

                tab0Text.setTextColor(0xFF666666);
                tab0Indicator.setBackgroundResource(R.color.view_gray);
                tab1Text.setTextColor(getResources().getColor(R.color.main_yellow));
                tab1Indicator.setBackgroundResource(R.color.main_yellow);
                tab2Text.setTextColor(0xFF666666);
                tab2Indicator.setBackgroundResource(R.color.view_gray);
                tab3Text.setTextColor(0xFF666666);
                tab3Indicator.setBackgroundResource(R.color.view_gray);
                tab4Text.setTextColor(0xFF666666);
                tab4Indicator.setBackgroundResource(R.color.view_gray);

                break;
            case 2:
                tab0Text.setTextColor(0xFF666666);
                tab0Indicator.setBackgroundResource(R.color.view_gray);
                tab1Text.setTextColor(0xFF666666);
                tab1Indicator.setBackgroundResource(R.color.view_gray);
                tab2Text.setTextColor(getResources().getColor(R.color.main_yellow));
                tab2Indicator.setBackgroundResource(R.color.main_yellow);
                tab3Text.setTextColor(0xFF666666);
                tab3Indicator.setBackgroundResource(R.color.view_gray);
                tab4Text.setTextColor(0xFF666666);
                tab4Indicator.setBackgroundResource(R.color.view_gray);

                break;
            case 3:
                tab0Text.setTextColor(0xFF666666);
                tab0Indicator.setBackgroundResource(R.color.view_gray);
                tab1Text.setTextColor(0xFF666666);
                tab1Indicator.setBackgroundResource(R.color.view_gray);
                tab2Text.setTextColor(0xFF666666);
                tab2Indicator.setBackgroundResource(R.color.view_gray);
                tab3Text.setTextColor(getResources().getColor(R.color.main_yellow));
                tab3Indicator.setBackgroundResource(R.color.main_yellow);
                tab4Text.setTextColor(0xFF666666);
                tab4Indicator.setBackgroundResource(R.color.view_gray);
                break;
            case 4:
                tab0Text.setTextColor(0xFF666666);
                tab0Indicator.setBackgroundResource(R.color.view_gray);
                tab1Text.setTextColor(0xFF666666);
                tab1Indicator.setBackgroundResource(R.color.view_gray);
                tab2Text.setTextColor(0xFF666666);
                tab2Indicator.setBackgroundResource(R.color.view_gray);
                tab3Text.setTextColor(0xFF666666);
                tab3Indicator.setBackgroundResource(R.color.view_gray);
                tab4Text.setTextColor(getResources().getColor(R.color.main_yellow));
                tab4Indicator.setBackgroundResource(R.color.main_yellow);
                break;
        }
    }

    private void bindListeners() {
        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);

        // Page changes go to a TabPageChangeListener that receives this fragment, while onClick
        // only sets the pager item.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    protected void initViews() {
        tab0Layout = (LinearLayout) rootView.findViewById(R.id.tab_0_layout);
        tab1Layout = (LinearLayout) rootView.findViewById(R.id.tab_1_layout);
        tab2Layout = (LinearLayout) rootView.findViewById(R.id.tab_2_layout);
        tab3Layout = (LinearLayout) rootView.findViewById(R.id.tab_3_layout);
        tab4Layout = (LinearLayout) rootView.findViewById(R.id.tab_4_layout);

        tab0Text = (TextView) rootView.findViewById(R.id.tab_0_view_text);
        tab1Text = (TextView) rootView.findViewById(R.id.tab_1_view_text);
        tab2Text = (TextView) rootView.findViewById(R.id.tab_2_view_text);
        tab3Text = (TextView) rootView.findViewById(R.id.tab_3_view_text);
        tab4Text = (TextView) rootView.findViewById(R.id.tab_4_view_text);

        tab0Indicator = rootView.findViewById(R.id.tab_0_view_indicator);
        tab1Indicator = rootView.findViewById(R.id.tab_1_view_indicator);
        tab2Indicator = rootView.findViewById(R.id.tab_2_view_indicator);
        tab3Indicator = rootView.findViewById(R.id.tab_3_view_indicator);
        tab4Indicator = rootView.findViewById(R.id.tab_4_view_indicator);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // The pages are nested inside this fragment, so the adapter uses the child fragment
        // manager.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps every page within five positions of the current one alive, which
        // covers indices 0 to 4 reached from the headers.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);

        // The colors are set directly because the page-change listener is only attached later, in
        // bindListeners.
        updateTabColors(0);
    }

    @Override
    public void onClick(View v) {
        // Only the pager item changes here, and clicks on any view other than the five tab layouts
        // are ignored.
        switch (v.getId()) {
            case R.id.tab_0_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_1_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_2_layout:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_3_layout:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tab_4_layout:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_my_order_list, container, false);

        // Bundle.getInt also gives 0 when "type" is absent, so tabType is 0 unless newInstance
        // supplied a value.
        tabType = (getArguments() != null) ? getArguments().getInt("type") : 0;

        // initViews must run before bindListeners, which dereferences the tab layouts and pager it
        // assigns.
        initViews();

        // bind listener
        bindListeners();

        // The runnable is posted to the current thread's looper and runs 50 ms later, after this
        // method has returned the view.
        new Handler().postDelayed(new TabClickRunnable(this), 50);

        return rootView;
    }

    public void setOnVPChangeListener(OnPagerChangeListener vpChangeListener) {
        tabListener = vpChangeListener;
    }
}
