/*
 * Keeps one message row's views, found once by initHolder and stored as the row view's tag, so
 * recycled rows skip repeated lookups.
 */
package com.weldetec.gold.ui.mine.message;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {

    public FrameLayout checkLayout;
    public CheckBox checkBox;
    public ImageView statusIcon;
    public ImageView arrowIcon;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    
    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
