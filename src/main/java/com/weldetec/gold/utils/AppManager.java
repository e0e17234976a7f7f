/*
 * Keeps a process-wide stack of open activities in a static field and lets callers finish the top
 * one, every instance of a class, or all of them, and exit the process. The singleton holds no
 * state itself; all state is the shared stack. addActivity creates the stack, so the methods other
 * than getActivity and getCount assume it has run at least once. The last two methods hand the top
 * activity to the loading-dialog helpers.
 */
package com.weldetec.gold.utils;

import android.app.Activity;
import android.content.Context;

import com.weldetec.gold.Loadable;
import com.weldetec.gold.widgets.LoadingDialog;

import java.util.Iterator;
import java.util.Stack;

public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		try {
			finishAllActivity();
			// Any exception from finishing activities or killing the process is ignored.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		// The stack is created on the first add, so before that getCount returns 0 and getActivity
		// returns null.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最后一个压入的）
	 */
	public Activity currentActivity() {
		// Stack.lastElement throws NoSuchElementException when the stack is empty.
		Activity activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 结束当前Activity（堆栈中最后一个压入的）
	 */
	public void finishActivity() {
		Activity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removed before finishing so the stack no longer points at it; remove drops only the
			// first equal entry.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivity(Class<?> cls) {
		// 通过迭代器移除，避免遍历时修改堆栈
		Iterator<Activity> iterator = activityStack.iterator();
		// Every matching instance is finished, not just the first, so two stacked copies of one
		// screen both close.
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity.getClass().equals(cls)) {
				iterator.remove();
				activity.finish();
			}
		}
	}

	public void finishAllActivity() {
		// The loop only calls finish and does not remove entries, so the clear afterwards is what
		// empties the stack.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

	public Activity getActivity(Class<?> cls) {
		if (activityStack != null)
			for (Activity activity : activityStack) {
				// A Stack iterates from bottom to top, so this returns the oldest matching
				// instance.
				if (activity.getClass().equals(cls)) {
					return activity;
				}
			}
		return null;
	}

	public int getCount() {
		if(activityStack != null){
			return activityStack.size();
		}
		return 0;
	}

	public Loadable getDialogShowing() {
		// The top activity must implement Loadable, or the cast throws ClassCastException.
		return (Loadable) currentActivity();
	}

	public LoadingDialog getLoadingDialog() {
		// Delegates to LoadingDialog, which reuses its dialog while the same activity asks.
		return LoadingDialog.getInstance(currentActivity());
	}
}
