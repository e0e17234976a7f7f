/*
 * Static helpers for the soft keyboard and for device and app state: hiding the keyboard for the
 * focused view, checking whether this app's process is in the foreground and whether the screen is
 * on, and testing whether a package is installed. Each asks the matching system service on every
 * call and keeps no state.
 */
package com.weldetec.gold.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class KeyboardUtils {

	/**
	 * 关闭软键盘
	 */
	public static void closeKey(Activity activity) {
		// With nothing focused there is no window token to pass, so the keyboard is left as it is.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 程序是否在前台运行
	 */
	public static boolean isRunningPackName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (RunningAppProcessInfo process : processes) {
			// Only the first process named exactly like the package is checked, and its importance
			// must be exactly IMPORTANCE_FOREGROUND.
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/**
	 * 屏幕是否亮着
	 */
	public static boolean isScreenOn(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	/**
	 * 是否安装了指定包名的应用
	 */
	public static boolean checkPackage(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			// GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept; an unknown
			// name throws NameNotFoundException, which gives false.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
