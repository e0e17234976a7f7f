/*
 * Listens for taps on the box-in-gold record list and fetches the tapped row's item from the
 * list's own adapter.
 */
package com.weldetec.gold.ui.mine.assets;

import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.BoxInGoldBean;

class BoxGoldRecordItemClickListener implements AdapterView.OnItemClickListener {
    final BoxGoldRecordActivity activity;

    BoxGoldRecordItemClickListener(BoxGoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds BoxInGoldBean items; any other item type throws
        // ClassCastException.
        BoxInGoldBean bean = (BoxInGoldBean) parent.getAdapter()
                .getItem(position);
        if (bean != null) {
        }
    }
}
