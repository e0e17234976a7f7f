/*
 * Shows three tabs above a ViewPager whose pages come from an ExchangePagerAdapter built on the
 * child fragment manager, and keeps the tab highlight and the pager position in step. A tab click
 * only moves the pager through onClick. A page change, whether by swipe or click, repaints the
 * tabs through highlightTab and tells the OnPagerChangeListener whether the pager is on its first
 * page, its last page or one in between. onCreateView binds views in initViews before setListeners
 * uses them, then posts a TabClickTask that clicks the tab chosen by the "type" argument from
 * newInstance.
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

public class OrderTabFragment extends BaseFragment implements
        View.OnClickListener {
    private View rootView;
    LinearLayout firstTab;
    LinearLayout secondTab;
    LinearLayout thirdTab;
    private TextView firstTabText;
    private TextView secondTabText;
    private TextView thirdTabText;
    private View firstTabIndicator;
    private View secondTabIndicator;
    private View thirdTabIndicator;
    ViewPager viewPager;
    ExchangePagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Tab index taken from the "type" argument in onCreateView and read by TabClickTask about 50
     * ms later; it is 0 when the fragment has no arguments.
     */
    int initialTab;
    /**
     * onPageSelected uses this without a null check, so setOnVPChangeListener must be called
     * before the first page change.
     */
    OnPagerChangeListener changeListener;

    /**
     * Paints the chosen tab's text and indicator orange and resets the other two to grey text
     * (0xff666666) with divider-coloured indicators. An index outside 0 to 2 matches no case and
     * changes nothing.
     */
    private void highlightTab(int type) {
        switch (type) {
            case 0:
                firstTabText.setTextColor(getResources().getColor(
                        R.color.color_orange));
                firstTabIndicator.setBackgroundResource(R.color.color_orange);
                secondTabText.setTextColor(0xff666666);
                secondTabIndicator
                        .setBackgroundResource(R.color.color_dividerline);
                thirdTabText.setTextColor(0xff666666);
                thirdTabIndicator
                        .setBackgroundResource(R.color.color_dividerline);
                break;
            case 1:
                firstTabText.setTextColor(0xff666666);
                firstTabIndicator.setBackgroundResource(R.color.color_dividerline);
                secondTabText.setTextColor(getResources().getColor(R.color.color_orange));
                secondTabIndicator.setBackgroundResource(R.color.color_orange);
                thirdTabText.setTextColor(0xff666666);
                thirdTabIndicator
                        .setBackgroundResource(R.color.color_dividerline);
                break;
            case 2:
                firstTabText.setTextColor(0xff666666);
                firstTabIndicator
                        .setBackgroundResource(R.color.color_dividerline);
                secondTabText.setTextColor(0xff666666);
                secondTabIndicator
                        .setBackgroundResource(R.color.color_dividerline);
                thirdTabText
                        .setTextColor(getResources().getColor(R.color.color_orange));
                thirdTabIndicator.setBackgroundResource(R.color.color_orange);
                break;
        }
    }

    private void setListeners() {
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
                // The position is read back from the pager. Page 0 reports (false, true), the
                // adapter's last page reports (true, false), and any page in between reports
                // (false, false). With a single page, page 0 matches the first test, so only
                // (false, true) is sent.
                if (viewPager.getCurrentItem() == 0) {
                    changeListener.onChange(false, true);
                } else if (viewPager.getCurrentItem() == pagerAdapter
                        .getCount() - 1) {
                    changeListener.onChange(true, false);
                } else {
                    changeListener.onChange(false, false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The initial tab index is stored under "type" in the arguments, where onCreateView reads it.
     */
    public static OrderTabFragment newInstance(int type) {
        OrderTabFragment fragment = new OrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns -1 until onCreateView has created the pager; after that it returns the pager's
     * current index.
     */
    public int getCurrentPage() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }

    protected void initViews() {
        firstTab = (LinearLayout) rootView.findViewById(R.id.first_tab);
        secondTab = (LinearLayout) rootView.findViewById(R.id.second_tab);
        thirdTab = (LinearLayout) rootView.findViewById(R.id.third_tab);
        firstTabText = (TextView) rootView.findViewById(R.id.first_tab_text);
        secondTabText = (TextView) rootView.findViewById(R.id.second_tab_text);
        thirdTabText = (TextView) rootView.findViewById(R.id.third_tab_text);
        firstTabIndicator = rootView.findViewById(R.id.first_tab_indicator);
        secondTabIndicator = rootView.findViewById(R.id.second_tab_indicator);
        thirdTabIndicator = rootView.findViewById(R.id.third_tab_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pagerAdapter = new ExchangePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so they are not rebuilt
        // on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
        // Highlighted directly because the page listener is attached later in setListeners, so
        // this first selection goes through no onPageSelected.
        highlightTab(0);
    }

    @Override
    public void onClick(View v) {
        // Clicks only move the pager. Highlighting and the change callback follow from
        // onPageSelected when the page actually changes.
        switch (v.getId()) {
            case R.id.first_tab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.second_tab:
                viewPager.setCurrentItem(1);
                break;
            case R.id.third_tab:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.exchange_tab_fragment, container,
                false);
        // Falls back to tab 0 when the fragment was created without arguments instead of through
        // newInstance.
        initialTab = getArguments() != null ? getArguments().getInt("type")
                : 0;
        initViews();
        setListeners();
        // The Handler is created on the thread running onCreateView, so TabClickTask runs on that
        // thread about 50 ms later, after this method has returned the view.
        new Handler().postDelayed(new TabClickTask(this), 50);
        return rootView;
    }

    /**
     * As with a tab click, the highlight and the listener update only through onPageSelected.
     */
    public void setCurrentPager(int pager) {
        viewPager.setCurrentItem(pager);
    }

    public void setOnVPChangeListener(OnPagerChangeListener listener) {
        this.changeListener = listener;
    }
}
