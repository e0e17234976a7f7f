/*
 * Feeds a list of Income records to a list view, one row per record showing its amount and earn
 * time. Rows are inflated once and then reused. getView keeps a row's two text views in an
 * IncomeViewHolder stored as the view's tag, and bindRow fills them for the position. setList
 * swaps in a new list and notifies observers so the list view redraws.
 */
package com.weldetec.gold.ui.home.income;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.Income;

import java.util.ArrayList;
import java.util.List;

/**
 * income adapter
 */
public class IncomeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * Starts empty, so getCount is zero until setList is called. setList stores the caller's list
     * itself rather than a copy.
     */
    private List<Income> incomes;

    public IncomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        incomes = new ArrayList<Income>(0);
    }

    @Override
    public int getCount() {
        return incomes.size();
    }

    @Override
    public Object getItem(int position) {
        return incomes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are cached in a holder tag. Otherwise the holder already on the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lay_income_row, parent, false);
            holder = new IncomeViewHolder(this);
            bindViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        bindRow(position, holder);
        return convertView;
    }

    public void setList(List<Income> items) {
        incomes = items;
        notifyDataSetChanged();
    }

    private void bindViews(View row, IncomeViewHolder holder) {
        holder.timeText = (TextView) row.findViewById(R.id.income_time_text);
        holder.amountText = (TextView) row.findViewById(R.id.amount_text);
    }

    private void bindRow(int position, IncomeViewHolder holder) {
        Income income = incomes.get(position);
        holder.amountText.setText(income.getAmount());
        holder.timeText.setText(income.getEarnTime());
    }
}
