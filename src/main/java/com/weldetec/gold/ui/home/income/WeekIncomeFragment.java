/*
 * Shows the week page's income list and loads it from the server. After the activity is created,
 * it attaches a new IncomeAdapter to the list view and requests week data. It passes the host
 * activity's totalText so the total appears on the first load. WeekIncomeCallback later fills
 * incomes and the adapter.
 */
package com.weldetec.gold.ui.home.income;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.Income;

import java.util.ArrayList;
import java.util.List;

public class WeekIncomeFragment extends BaseFragment {

    private View rootView;
    private ListView listView;

    IncomeAdapter adapter;
    List<Income> incomes;

    private Context context;

    public void initData(TextView summaryView) {
        // Passes 7 where the month page passes 30, and a null summaryView skips the total.
        ApiClient.getInstance().getIncomeDetail(7, new WeekIncomeCallback(this, summaryView));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        rootView = getView();
        listView = (ListView) rootView.findViewById(R.id.income_listview);

        incomes = new ArrayList<Income>();
        adapter = new IncomeAdapter(context);
        listView.setAdapter(adapter);

        // Casts the host to IncomeDetailActivity, so this fragment can only be used inside that
        // activity.
        initData(((IncomeDetailActivity) context).totalText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_income, container, false);
        return view;
    }
}
