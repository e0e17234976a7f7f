/*
 * Caches a row's size TextView so recycled rows are rebound without another lookup.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.widget.TextView;

class ViewHolder {
    public TextView sizeText;
    final GoodsFormatAdapter adapter;

    ViewHolder(GoodsFormatAdapter adapter) {
        this.adapter = adapter;
    }
}
