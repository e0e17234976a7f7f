/*
 * Caches one income row's two text views for IncomeAdapter to refill on reuse.
 */
package com.weldetec.gold.ui.home.income;

import android.widget.TextView;

class IncomeViewHolder {

    TextView timeText;
    TextView amountText;
    final IncomeAdapter adapter;

    IncomeViewHolder(IncomeAdapter adapter) {
        this.adapter = adapter;
    }
}
