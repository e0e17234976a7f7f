/*
 * Holds the five views of one goods row, filled once by GoodsAdapter.findViews and kept in the
 * row's tag for reuse.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsAdapter adapter;

    RadioButton radio;
    ImageView image;
    TextView nameText;
    TextView sizeText;
    LinearLayout container;


    GoodsViewHolder(GoodsAdapter goodsAdapter) {
        this.adapter = goodsAdapter;
    }
}
