/*
 * Opens the confirm screen for the tapped product, but only when checkLoginAndSafe passes, passing
 * the product, yearRateDays and bidPrice as extras.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.BottomGold;

// ListView Item 的点击事件
class GoldItemClickListener implements AdapterView.OnItemClickListener {

    final BoxInActivity activity;

    GoldItemClickListener(BoxInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.checkLoginAndSafe()) {
            // The item comes from the adapter at the clicked position; a null item opens nothing.
            BottomGold bottomGold = (BottomGold) parent.getAdapter().getItem(position);
            if (bottomGold != null) {
                Intent intent = new Intent(activity, ConfirmBoxInActivity.class);
                intent.putExtra("bottomGold", bottomGold);
                // Both values are read at click time, so they are still 0 if their requests have
                // not finished.
                intent.putExtra("yearRateDays", activity.yearRateDays);
                intent.putExtra("bidPrice", activity.bidPrice);
                activity.startActivity(intent);
            }
        }
    }
}
