/*
 * Shows the yearly rate in a rate tab: onActivityCreated finds the text view and requests the
 * rate, and TermMaxRateCallback writes the result into it. HomeFragment may call initGoldRate
 * again to refresh it.
 */
package com.weldetec.gold.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;

public class TermMaxRateFragment extends BaseFragment {
    private Context context;
    private View rootView;
    /**
     * Package-visible because TermMaxRateCallback sets its text.
     */
    TextView rateText;

    /**
     * 获取利率
     */
    public void initGoldRate() {
        ApiClient.getInstance().findTermMaxRate(new TermMaxRateCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        rootView = getView();
        // Looked up before initGoldRate, because the callback writes into this view.
        rateText = (TextView) rootView.findViewById(R.id.yearRateProduct);
        initGoldRate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boxin_rate, container, false);
    }
}
