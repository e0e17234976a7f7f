package com.weldetec.gold.widgets.areawheel;

/**
 * Stand-in for the wheel library's listener: told when a WheelView's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
