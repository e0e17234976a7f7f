/*
 * Caches the views of one box_in_item row. BoxInAdapter.bindViews fills it, and it is stored as
 * the row's tag for reuse.
 */
package com.weldetec.gold.ui.home.boxin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BoxInViewHolder
{
    final BoxInAdapter adapter;
    ImageView icon;
    TextView rateText;
    View rootView;
    TextView subText;
    TextView titleText;
    TextView dueText;

    BoxInViewHolder(BoxInAdapter boxinadapter)
    {
        adapter = boxinadapter;
    }
}
