package com.mob.tools.utils;

import android.content.Context;

/**
 * Plain stand-in for the Mob tools' resource lookup: the id of the app's string resource of that
 * name, or 0 when the app has none.
 */
public class R {

    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
