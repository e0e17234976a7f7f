package com.weldetec.gold.widgets.areawheel.adapters;

import android.content.Context;
import android.util.TypedValue;

import java.util.List;

/**
 * Stand-in for the wheel library's array adapter: the items of a WheelView, each shown as its
 * text (String.valueOf), in the adapter's text size.
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;
    private final float textSize;

    public ArrayWheelAdapter(Context context, List<T> items) {
        this.items = items;
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /** The text of the item at index, or null when there is no such item. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.valueOf(items.get(index));
    }

    public float getTextSize() {
        return textSize;
    }
}
