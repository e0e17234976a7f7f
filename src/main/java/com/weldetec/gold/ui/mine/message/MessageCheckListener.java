/*
 * Records each checkbox toggle into the adapter's checkedMap, keyed by the Integer position that
 * getView stores in the box's tag.
 */
package com.weldetec.gold.ui.mine.message;

import android.widget.CompoundButton;

/**
 * Message check listener
 */
class MessageCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MessageAdapter adapter;

    MessageCheckListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkedMap.put((Integer) buttonView.getTag(), isChecked);
    }
}
