/*
 * Handles a tap on an FAQ row by fetching the row's item and starting NewsDetailActivity with its
 * title, creation time and id as the "title", "date" and "newsId" extras.
 */
package com.weldetec.gold.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.CommonFqa;

/**
 * Opens the tapped question in NewsDetailActivity, which loads its answer by id, as the media
 * report list does.
 */
class FqaItemClickListener implements AdapterView.OnItemClickListener {
    final ProblemActivity activity;

    FqaItemClickListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter the list view currently holds, not from fqaList
        // directly; a null item starts nothing.
        Object item = parent.getAdapter().getItem(position);
        if (null != item) {
            CommonFqa fqa = (CommonFqa) item;
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("title", fqa.getTitle());
            intent.putExtra("date", fqa.getCreateTime());
            intent.putExtra("newsId", fqa.getId());
            activity.startActivity(intent);
        }
    }
}
