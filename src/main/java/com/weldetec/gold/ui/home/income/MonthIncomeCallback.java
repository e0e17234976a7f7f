/*
 * Handles the reply to the month income request. On a success code it parses the page's list of
 * Income records into the fragment, shows the total in the summary view if one was given, then
 * refreshes the list adapter. Other codes and connection failures change nothing, and a JSON error
 * is only printed.
 */
package com.weldetec.gold.ui.home.income;

import android.widget.TextView;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MonthIncomeCallback extends HttpCallback {

    final MonthIncomeFragment fragment;

    final TextView summaryView;

    MonthIncomeCallback(MonthIncomeFragment fragment, TextView summaryView) {
        this.fragment = fragment;
        this.summaryView = summaryView;
    }

    @Override
    public void onSuccess(String response) {
        // initData is given the raw response before code and data are read below.
        initData(response);

        // 000000表示成功
        if ("000000".equals(code)) {
            try {
                JSONObject entity = new JSONObject(data);
                JSONObject pageJson = entity.getJSONObject("pageResult");
                fragment.incomes = BeanParser.getInstance().analyIncome(pageJson.getString("list"));

                if (summaryView != null) {
                    summaryView.setText(entity.getString("singleResult"));
                }

                // fragment.adapter is set in MonthIncomeFragment.onActivityCreated, which must
                // have run before the reply is handled.
                fragment.adapter.setList(fragment.incomes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectFailure(DMException e) {
    }
}
