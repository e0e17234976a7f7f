package com.weldetec.gold.widgets.swipemenulv;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the swipe-menu library's menu item: one button of a row's swipe menu, with its
 * background, width (px) and icon.
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int icon;

    /** The context is taken for the library's signature; the list makes the button. */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
