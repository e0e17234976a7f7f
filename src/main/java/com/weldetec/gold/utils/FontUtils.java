/*
 * Walks a view tree depth-first and gives each TextView it reaches one shared Typeface, loaded
 * from the asset path the first time it is needed. Nothing happens unless fontAssetPath is
 * non-null. Both fields are static, so the loaded face is reused across calls and screens.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

/***
 * Update Font for all the components inside an Activity/Fragment
 *
  */
public class FontUtils {
    private static String fontAssetPath = null;
    private static Typeface typeface;

    public static void applyFont(
            final Context context, final View root
    ) {

        // Each recursive call has its own try, so an exception on one view is printed and the
        // parent's loop goes on with the next sibling.
        try {
            if (fontAssetPath != null) {

                if (root instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) root;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        applyFont(context, viewGroup.getChildAt(i));
                    }
                } else if (root instanceof TextView) {
                    if (typeface == null) {
                        setTypeface(context);
                    }
                    ((TextView) root).setTypeface(typeface);
                } else if (root instanceof TextSwitcher) {
                    TextSwitcher textSwitcher = (TextSwitcher) root;
                    for (int i = 0; i < textSwitcher.getChildCount(); i++) {
                        ((TextView) textSwitcher.getChildAt(i)).setTypeface(typeface);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTypeface(
            Context context
    ) {
        if (fontAssetPath != null && typeface == null)

            typeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);

    }
}
