/*
 * Adapts ProblemActivity's fqaList to a list view, reading the count, items and row titles from
 * that list on every call rather than keeping a copy. A row view is inflated only when the list
 * view passes no convertView to reuse.
 */
package com.weldetec.gold.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.CommonFqa;

/**
 * Reads activity.fqaList directly, so the activity notifies after replacing that list. Each row
 * shows one question's title.
 */
class FqaAdapter extends BaseAdapter {
    final ProblemActivity activity;

    FqaAdapter(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fqaList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.fqaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, not the question's own id; FqaItemClickListener reads
        // the real id from the item instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.fqa_list_item, parent, false);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.fqa_title_tv);
        // The cast expects every element of fqaList to be a CommonFqa; any other element type
        // throws ClassCastException while the row is bound.
        titleView.setText(((CommonFqa) activity.fqaList.get(position)).getTitle());
        return convertView;
    }

}
