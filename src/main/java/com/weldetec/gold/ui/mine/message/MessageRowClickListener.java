/*
 * Flips a message's checkbox when its check area is tapped, reaching the box through the tag that
 * bindItem puts on checkLayout.
 */
package com.weldetec.gold.ui.mine.message;

import android.view.View;
import android.widget.CheckBox;

/**
 * Message row click listener
 */
class MessageRowClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final MessageViewHolder holder;

    MessageRowClickListener(MessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 设置CheckBox的状态
        CheckBox cb = (CheckBox) holder.checkLayout.getTag();
        // Toggling fires the box's MessageCheckListener, which then records the new state in
        // checkedMap.
        cb.setChecked(!cb.isChecked());
    }
}
