package cn.sharesdk.framework;

import android.content.Context;

/**
 * Plain stand-in for ShareSDK's entry class: there is nothing to start or stop; getPlatform gives
 * a Platform that shares nothing.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
