/*
 * Home card for the user's gold holdings: the total, live (spot) weight and term weight, read from
 * the cached account info. onActivityCreated binds the views, fills them, and makes the card open
 * MyTotalAssetActivity. onResume then runs initData, which overwrites those values with different
 * formulas: total from getTotal() and live weight including frozen live weight. Because onResume
 * follows onActivityCreated, the initData figures are the ones left on screen.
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
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.NumberFormatUtils;

/**
 * 我的黄金
 *
 */
public class MyGoldFragment extends BaseFragment {

    private View rootView;
    /**
     * Host activity; TotalAssetClickListener reads it as the context when starting its activity.
     */
    Context activity;
    private TextView totalGoldText;
    private TextView liveWeightText;
    private TextView termWeightText;

    /**
     * Views that are still null are skipped, so calling this before onActivityCreated does
     * nothing.
     */
    public void initData() {
        if (totalGoldText != null) {
            totalGoldText.setText(NumberFormatUtils.formatStr3(""
                    + GoldApplication.getInstance().getUserLoginInfo()
                            .getAccountInfo().getTotal()));
        }
        if (liveWeightText != null) {
            // Live weight plus frozen live weight; live "1.5" and frozen "0.5" give 2.0. An empty
            // or non-numeric string makes parseDouble throw.
            liveWeightText.setText(NumberFormatUtils.formatStr3(""
                    + (Double.parseDouble(GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getLiveWeight()) + Double.parseDouble(GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getFrozenLifeWeight()))));
        }
        if (termWeightText != null) {
            termWeightText.setText(NumberFormatUtils.formatStr3(""
                    + GoldApplication.getInstance().getUserLoginInfo()
                            .getAccountInfo().getTermWeight()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        rootView = getView();
        rootView.setOnClickListener(new TotalAssetClickListener(this));

        totalGoldText = (TextView) rootView.findViewById(R.id.text_my_gold_value);
        liveWeightText = (TextView) rootView.findViewById(R.id.text_spot_gold_value);
        termWeightText = (TextView) rootView.findViewById(R.id.text_boc_value);
        UserLoginInfo.AccountInfo accountInfo = GoldApplication.getInstance().getUserLoginInfo().getAccountInfo();
        String termWeight = accountInfo.getTermWeight();
        String liveWeight = accountInfo.getLiveWeight();
        // Total here is term plus live weight; term "2.000" and live "1.000" give 3.0, which
        // formatStr3 then formats.
        double total = Double.parseDouble(termWeight) + Double.parseDouble(liveWeight);
        totalGoldText.setText(NumberFormatUtils.formatStr3("" + total));
        liveWeightText.setText(NumberFormatUtils.formatStr3(liveWeight));
        termWeightText.setText(NumberFormatUtils.formatStr3(termWeight));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_home_my_gold, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the onActivityCreated values with initData's, including the frozen weight and
        // getTotal().
        initData();
    }

}
