/*
 * Home card that shows yesterday's earnings and total interest, read from the application's cached
 * login account info. onActivityCreated binds the views, fills them, and makes the whole card open
 * the income detail screen through IncomeClickListener. onResume calls initData to refresh the
 * values. initData skips any view that is still null, so callers may run it before the views
 * exist.
 */
package com.weldetec.gold.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.utils.NumberFormatUtils;

/**
 * 首页：昨日收益，赚取中收益
 *
 */
public class IncomeFragment extends BaseFragment {

    /**
     * Host activity; IncomeClickListener reads it as the context when starting its activity.
     */
    Context activity;
    private View rootView;
    private TextView yesterdayAmountText;
    private TextView totalInterestText;

    /**
     * Each amount is concatenated with "" to make a string before formatStr2 formats it.
     */
    public void initData() {
        if (yesterdayAmountText != null) {
            yesterdayAmountText.setText(NumberFormatUtils.formatStr2(""
                    + GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getYesterdayLAmount()));
        }
        if (totalInterestText != null) {
            totalInterestText.setText(NumberFormatUtils.formatStr2(""
                    + GoldApplication.getInstance().getUserLoginInfo()
                            .getAccountInfo().getTotalInterest()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();
        // The listener goes on after activity is assigned, because the click handler reads that
        // field.
        rootView.setOnClickListener(new IncomeClickListener(this));
        yesterdayAmountText = (TextView) rootView.findViewById(R.id.text_yesterday_benefit);
        totalInterestText = (TextView) rootView.findViewById(R.id.text_total_benefit);
        yesterdayAmountText.setText(NumberFormatUtils.formatStr2(""
                + GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getYesterdayLAmount()));
        totalInterestText.setText(NumberFormatUtils.formatStr2(""
                + GoldApplication.getInstance().getUserLoginInfo()
                        .getAccountInfo().getTotalInterest()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_home_income, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the amounts on each resume, so changes to the cached account info appear when
        // the user returns.
        initData();
    }

}
