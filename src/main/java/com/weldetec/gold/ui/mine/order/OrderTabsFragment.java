/*
 * Hosts a three-tab header over a ViewPager of order pages. A tab tap moves the pager, and the
 * page listener then recolours the tabs through highlightTab and tells vpChangeListener which
 * swipes the outer pager may allow. On creation the pager starts at page 0. A runnable posted 50
 * ms later clicks the tab named by the type argument, so the opening tab goes through the normal
 * click path.
 */
package com.weldetec.gold.ui.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.ExchangePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 *
 */
public class OrderTabsFragment extends BaseFragment implements View.OnClickListener {

       /**
        * Package-visible so InitialTabClickRunnable can click them.
        */
       LinearLayout tab0Layout, tab1Layout, tab2Layout; // 类型Tab栏

    private TextView tab0Text, tab1Text, tab2Text;
    private View tab0Indicator, tab1Indicator, tab2Indicator;

       /**
        * OrderTabsPageListener reads the pager and adapter to find the current page and the last
        * page index.
        */
       ViewPager pager; // ViewPager控件
       ExchangePagerAdapter adapter; // Fragment 适配器
       private List<Fragment> fragments = new ArrayList<Fragment>();
    private View rootView;
       /**
        * Tab to open after creation: the type argument, or 0 when there are no arguments.
        */
       int initialTab;  // tab类型

       /**
        * Must be set through setOnVPChangeListener before any page change, because the page
        * listener calls it with no null check.
        */
       OnPagerChangeListener vpChangeListener;

    /**
     * 重置选中tab的颜色
     */
    void highlightTab(int currentType){
        // Turns the chosen tab's text and indicator red and the other two grey on the common
        // background; an index other than 0 to 2 changes nothing.
        switch (currentType){
            case 0:
                tab0Text.setTextColor(getResources().getColor(R.color.common_red));
                tab0Indicator.setBackgroundResource(R.color.common_red);

                tab1Text.setTextColor(0xff666666);
                tab1Indicator.setBackgroundResource(R.color.common_bg);

                tab2Text.setTextColor(0xff666666);
                tab2Indicator.setBackgroundResource(R.color.common_bg);

                break;

            case 1:
                tab0Text.setTextColor(0xff666666);
                tab0Indicator.setBackgroundResource(R.color.common_bg);

                tab1Text.setTextColor(getResources().getColor(R.color.common_red));
                tab1Indicator.setBackgroundResource(R.color.common_red);

                tab2Text.setTextColor(0xff666666);
                tab2Indicator.setBackgroundResource(R.color.common_bg);
                break;
            case 2:

                tab0Text.setTextColor(0xff666666);
                tab0Indicator.setBackgroundResource(R.color.common_bg);

                tab1Text.setTextColor(0xff666666);
                tab1Indicator.setBackgroundResource(R.color.common_bg);

                tab2Text.setTextColor(getResources().getColor(R.color.common_red));
                tab2Indicator.setBackgroundResource(R.color.common_red);
                break;
        }
    }

    /**
     * 绑定事件
     */
    private void bindListeners(){
        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);

        // On every page selection this listener recolours the tabs and notifies vpChangeListener.
        pager.setOnPageChangeListener(new OrderTabsPageListener(this));
    }

      public static OrderTabsFragment newInstance(int type){
          OrderTabsFragment fragment = new OrderTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

      public int getCurrentPage(){
        // Returns -1 when called before the views exist.
        return pager != null ? pager.getCurrentItem() : -1;
    }

    protected void initViews() {
        tab0Layout = (LinearLayout) rootView.findViewById(R.id.ll_tab_0);
        tab1Layout = (LinearLayout) rootView.findViewById(R.id.ll_tab_1);
        tab2Layout = (LinearLayout) rootView.findViewById(R.id.ll_tab_2);
        tab0Text = (TextView) rootView.findViewById(R.id.tv_tab_0);
        tab1Text = (TextView) rootView.findViewById(R.id.tv_tab_1);
        tab2Text = (TextView) rootView.findViewById(R.id.tv_tab_2);
        tab0Indicator = rootView.findViewById(R.id.indicator_tab_0);
        tab1Indicator = rootView.findViewById(R.id.indicator_tab_1);
        tab2Indicator = rootView.findViewById(R.id.indicator_tab_2);

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        adapter = new ExchangePagerAdapter(getChildFragmentManager(), 2);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(3);

        // The page listener is bound only after initViews, so the first highlight is set here by
        // hand.
        pager.setCurrentItem(0);
        highlightTab(0);
    }

    @Override
    public void onClick(View view) {
        // A tab tap only moves the pager; the page listener updates the highlight.
        switch (view.getId()){
            case R.id.ll_tab_0:
                pager.setCurrentItem(0);
                break;
            case R.id.ll_tab_1:
                pager.setCurrentItem(1);
                break;
            case R.id.ll_tab_2:
                pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        initialTab = getArguments() != null ? getArguments().getInt("type") : 0;
        initViews();
        bindListeners();

        // The click is posted 50 ms later, after onCreateView has returned the view, so it runs
        // through onClick and the page listener like a user tap.
        new Handler().postDelayed(new InitialTabClickRunnable(this), 50);

        return rootView;
    }

    /**
     * Moves the pager directly; the highlight follows through the page listener, as it does for a
     * tab tap.
     */
    public void setCurrentPager(int position){
        pager.setCurrentItem(position);
    }

    public void setOnVPChangeListener(OnPagerChangeListener vpChangeListener) {
        this.vpChangeListener = vpChangeListener;
    }
}
