/*
 * Builds the centered, 18-size TextViews that the home price switcher swaps between when
 * HomeHandler sets new text.
 */
package com.weldetec.gold.ui.home;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TextViewFactory implements ViewSwitcher.ViewFactory {
    final HomeFragment fragment;

    TextViewFactory(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(fragment.getActivity());
        t.setGravity(Gravity.CENTER);
        t.setTextSize(18);
        return t;
    }

}
