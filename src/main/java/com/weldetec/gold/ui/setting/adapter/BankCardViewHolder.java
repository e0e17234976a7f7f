/*
 * Holds one bank card row's name, number and icon views plus the owning adapter, stored as the
 * row's tag.
 */
package com.weldetec.gold.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BankCardViewHolder {

    BankCardViewHolder(final BankCardAdapter adapter) {
        owner = adapter;
    }
    final BankCardAdapter owner;
    TextView nameText;
    TextView numberText;
    ImageView iconView;
}
