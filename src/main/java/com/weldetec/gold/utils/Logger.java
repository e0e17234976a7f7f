/*
 * Static wrapper over android.util.Log that gates each level behind its own flag and a master
 * flag, all starting true. The one-argument variants log under the tag "AppLog".
 */
package com.weldetec.gold.utils;

import android.util.Log;

public class Logger {

	private static boolean enabled = true;
	private static boolean verboseEnabled = true;
	private static boolean debugEnabled = true;
	private static boolean infoEnabled = true;
	private static boolean warnEnabled = true;
	private static boolean errorEnabled = true;

	public Logger() {
	}

	public static void d(String tag, String msg) {
		if (debugEnabled && enabled)
			Log.d(tag, msg);
	}

	public static void d(String tag, String msg, Throwable e) {
		if (debugEnabled && enabled)
			Log.d(tag, msg, e);
	}

	public static void d(String msg) {
		if (debugEnabled && enabled)
			Log.d("AppLog", msg);
	}

	public static void e(String tag, String msg) {
		if (errorEnabled && enabled)
			Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable e) {
		if (errorEnabled && enabled)
			Log.e(tag, msg, e);
	}

	public static void e(String msg) {
		if (errorEnabled && enabled)
			Log.e("AppLog", msg, null);
	}

	public static void i(String tag, String msg) {
		if (infoEnabled && enabled)
			Log.i(tag, msg);
	}

	public static void i(String tag, String msg, Throwable e) {
		if (infoEnabled && enabled)
			Log.i(tag, msg, e);
	}

	public static void i(String msg) {
		if (infoEnabled && enabled)
			Log.i("AppLog", msg);
	}

	/**
	 * Each level flag is ANDed with the new master value, so turning logging off clears them for
	 * good. Example: setLogAtt(false) then setLogAtt(true) leaves enabled true but debugEnabled
	 * false, so d() stays silent.
	 */
	public static void setLogAtt(boolean flag) {
		enabled = flag;
		verboseEnabled = verboseEnabled && enabled;
		debugEnabled = debugEnabled && enabled;
		infoEnabled = infoEnabled && enabled;
		warnEnabled = warnEnabled && enabled;
		errorEnabled = errorEnabled && enabled;
	}

	public static void v(String tag, String msg) {
		if (verboseEnabled && enabled)
			Log.v(tag, msg);
	}

	public static void v(String tag, String msg, Throwable e) {
		if (verboseEnabled && enabled)
			Log.v(tag, msg, e);
	}

	public static void v(String msg) {
		if (verboseEnabled && enabled)
			Log.v("AppLog", msg);
	}

	public static void w(String tag, String msg) {
		if (warnEnabled && enabled)
			Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable e) {
		if (warnEnabled && enabled)
			Log.w(tag, msg, e);
	}

	public static void w(String msg) {
		if (warnEnabled && enabled)
			Log.w("AppLog", msg, null);
	}
}
