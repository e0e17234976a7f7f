/*
 * Holds the three text views of one address row and its owning adapter, kept as the row's tag for
 * reuse.
 */
package com.weldetec.gold.ui.setting.adapter;

import android.widget.TextView;

class AddressViewHolder {

    AddressViewHolder(final AddressAdapter adapter) {
        owner = adapter;
    }

    final AddressAdapter owner;
    TextView addressText;
    TextView nameText;
    TextView phoneText;

}
