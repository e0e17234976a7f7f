/*
 * Shows the orders screen: four tab headers over a pager whose pages are three fragments with
 * inner pagers of their own plus a TakeOrderFragment. The intent's "status" extra chooses which of
 * the first three fragments gets the "type" extra as its start argument. Header clicks go to
 * selectTab, which moves the pager, recolors the headers and sets the pager's scroll flags from
 * the chosen child's inner page. onCreate must set the layout before bindBackButton looks up
 * views, and the fragments must exist before bindListeners runs.
 */
package com.weldetec.gold.ui.mine.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;
import com.weldetec.gold.widgets.ControlScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * My order
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    OrderTabsAdapter orderTabsAdapter;

    private Context context;

    ControlScrollViewPager pager;
    private LinearLayout tab0Layout;
    private LinearLayout tab1Layout;
    private LinearLayout tab2Layout;
    private LinearLayout tab3Layout;
    private TextView tab0Text;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private View tab0Indicator;
    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;

    List<Fragment> fragments = new ArrayList<>();
    private OnPagerChangeListener tabListener;
    private OrderListFragment firstTabFragment;
    private OrderTabFragment secondTabFragment;
    private OrderTabsFragment thirdTabFragment;
    /**
     * This fragment is built along with the activity and does not depend on intent extras, unlike
     * the other three.
     */
    private TakeOrderFragment fourthTabFragment = TakeOrderFragment.newInstance();

    /**
     * The two scroll flags come from the child's inner page. Tab 1 on inner page 0 gets (false,
     * true), on page 2 gets (true, false), and on any other page (false, false); tab 3 always gets
     * (true, true). On tab 0, getCurrentPage returns -1 before the child's view exists, which
     * leads to (false, false). Indices outside 0 to 3 still reach setCurrentItem but change
     * neither colors nor flags.
     */
    void selectTab(int which) {
        pager.setCurrentItem(which);
        updateTabColors(which);

        switch (which) {
            case 0:

                if (firstTabFragment.getCurrentPage() == 4) {
                    pager.setScrollable(true, true);
                } else {
                    pager.setScrollable(false, false);
                }

                break;
            case 1:

                if (secondTabFragment.getCurrentPage() == 0) {
                    pager.setScrollable(false, true);
                } else if (secondTabFragment.getCurrentPage() == 2) {
                    pager.setScrollable(true, false);
                } else {
                    pager.setScrollable(false, false);
                }

                break;
            case 2:

                if (thirdTabFragment.getCurrentPage() == 0) {
                    pager.setScrollable(false, true);
                } else if (thirdTabFragment.getCurrentPage() == 2) {
                    pager.setScrollable(true, false);
                } else {
                    pager.setScrollable(false, false);
                }

                break;
            case 3:
                pager.setScrollable(true, true);
                break;
        }
    }

    private void bindListeners() {
        tab0Layout.setOnClickListener(this);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);

        tabListener = new PagerScrollListener(this);
        firstTabFragment.setOnVPChangeListener(tabListener);
        secondTabFragment.setOnVPChangeListener(tabListener);
        thirdTabFragment.setOnVPChangeListener(tabListener);

        pager.setOnPageChangeListener(new OrderPageListener(this));
    }

    /**
     * onCreate calls this after setContentView, so the findViewById calls here find the tab
     * layout. Besides the title, it binds every view, builds the fragments and attaches the
     * listeners.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();

        setTitle(R.string.my_order);

        pager = (ControlScrollViewPager) findViewById(R.id.pager);

        tab0Layout = (LinearLayout) findViewById(R.id.order_tab_0_layout);
        tab0Text = (TextView) findViewById(R.id.order_tab_0_text);
        tab0Indicator = findViewById(R.id.order_tab_0_indicator);
        tab1Layout = (LinearLayout) findViewById(R.id.order_tab_1_layout);
        tab1Text = (TextView) findViewById(R.id.order_tab_1_text);
        tab1Indicator = findViewById(R.id.order_tab_1_indicator);
        tab2Layout = (LinearLayout) findViewById(R.id.order_tab_2_layout);
        tab2Text = (TextView) findViewById(R.id.order_tab_2_text);
        tab2Indicator = findViewById(R.id.order_tab_2_indicator);
        tab3Layout = (LinearLayout) findViewById(R.id.order_tab_3_layout);
        tab3Text = (TextView) findViewById(R.id.order_tab_3_text);
        tab3Indicator = findViewById(R.id.order_tab_3_indicator);

        // Only the chosen tab gets the "type" extra and the others get 0, e.g. status 1 with type
        // 2 builds the second fragment with 2 and the rest with 0. A missing status counts as 0,
        // and a status outside 0 to 2 gives every fragment 0.
        switch (getIntent().getIntExtra("status", 0)) {
            case 0:
                firstTabFragment = OrderListFragment.newInstance(getIntent().getIntExtra("type", 0));
                secondTabFragment = OrderTabFragment.newInstance(0);
                thirdTabFragment = OrderTabsFragment.newInstance(0);
                break;
            case 1:
                firstTabFragment = OrderListFragment.newInstance(0);
                secondTabFragment = OrderTabFragment.newInstance(getIntent().getIntExtra("type", 0));
                thirdTabFragment = OrderTabsFragment.newInstance(0);
                break;
            case 2:
                firstTabFragment = OrderListFragment.newInstance(0);
                secondTabFragment = OrderTabFragment.newInstance(0);
                thirdTabFragment = OrderTabsFragment.newInstance(getIntent().getIntExtra("type", 0));
                break;
            default:
                firstTabFragment = OrderListFragment.newInstance(0);
                secondTabFragment = OrderTabFragment.newInstance(0);
                thirdTabFragment = OrderTabsFragment.newInstance(0);
                break;
        }

        // The list is kept in tab order 0 to 3, matching the indices used by selectTab and
        // onClick.
        fragments.add(firstTabFragment);
        fragments.add(secondTabFragment);
        fragments.add(thirdTabFragment);
        fragments.add(fourthTabFragment);
        show();

        // The runnable is posted to the current thread's looper and runs half a second later,
        // after onCreate has returned.
        new Handler().postDelayed(new OrderPagerInitRunnable(this), 500);

        // This runs last because it dereferences the pager and the three fragments assigned above;
        // called earlier it would throw NullPointerException.
        bindListeners();
    }

    /**
     * Each header maps to its tab index, and clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_tab_0_layout:
                selectTab(0);
                break;
            case R.id.order_tab_1_layout:
                selectTab(1);
                break;
            case R.id.order_tab_2_layout:
                selectTab(2);
                break;
            case R.id.order_tab_3_layout:
                selectTab(3);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindBackButton, whose findViewById calls search it.
        contentView = View.inflate(this, R.layout.activity_order_tabs, null);
        setContentView(contentView);

        context = this;

        bindBackButton();
    }

    /**
     * The selected header and indicator are colored main yellow, and the other three get a fixed
     * gray text literal and the gray indicator. An index outside 0 to 3 leaves every color as it
     * was.
     */
    private void updateTabColors(int which) {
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
                break;
        }
    }
}
