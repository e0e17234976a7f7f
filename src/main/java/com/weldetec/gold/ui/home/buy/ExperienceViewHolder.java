/*
 * Holds amount and period text views alongside the adapter given at construction.
 */
package com.weldetec.gold.ui.home.buy;

import android.widget.TextView;

class ExperienceViewHolder {
    final ExperienceAdapter adapter;

    /**
     * Both views stay null until assigned, since the constructor sets only the adapter.
     */
    TextView amountText;
    TextView periodText;

    ExperienceViewHolder(ExperienceAdapter adapter) {
        this.adapter = adapter;
    }
}
