/*
 * Caches one loading dialog in static fields, tied to the activity that asked for it. getInstance
 * returns the cached dialog while that activity keeps asking and builds a new one when another
 * activity asks. A lifecycle callback registered with the application dismisses the dialog and
 * clears the cache when the cached activity is destroyed, then unregisters itself. Each dialog
 * shows an animated loading drawable in a centered, wrap-content window.
 */
package com.weldetec.gold.widgets;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.weldetec.gold.R;

public class LoadingDialog {
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	static final int ROTATION_ANIMATION_DURATION = 1200;

	/**
	 * Non-null exactly while LIFECYCLE_CALLBACKS is registered, since registration happens only
	 * when it is null and clearing happens together with unregistering.
	 */
	private static Activity currentActivity;
	private static LoadingDialog loadingDialog;

	/**
	 * Drops the cached dialog and its activity once that activity is destroyed.
	 */
	private static final Application.ActivityLifecycleCallbacks LIFECYCLE_CALLBACKS = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// Only the cached activity matters, so destroying an activity that was already
			// replaced is ignored.
			if (activity == currentActivity) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				currentActivity = null;
				loadingDialog = null;
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			}
		}
	};

	private ImageView imageView;
	private Dialog dialog;
	private Window window;

	private LoadingDialog(Activity context) {
		View contentView = View.inflate(context, R.layout.layout_dialog_progress, null);
		imageView = (ImageView) contentView.findViewById(R.id.iv_pro);
		AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading);
		imageView.setBackgroundDrawable(animationDrawable);
		// Started here, so the animation is already running when show is called.
		animationDrawable.start();

		dialog = new Dialog(context, R.style.LoadingDialog);
		// Outside touches never cancel the dialog; the back key still can until setCancel is
		// called.
		dialog.setCanceledOnTouchOutside(false);
		window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(contentView, params);
	}

	public static LoadingDialog getInstance(Activity context) {
		// Example: A asks and gets a new dialog, A asks again and gets the same one, then B asks
		// and the cache is rebuilt for B while the callback stays registered.
		if (loadingDialog == null || (context != LoadingDialog.currentActivity)) {
			if (LoadingDialog.currentActivity == null) {
				// Registers only when none is active, keeping a single registration across
				// activity changes.
				context.getApplication().registerActivityLifecycleCallbacks(LIFECYCLE_CALLBACKS);
			}
			LoadingDialog.currentActivity = context;
			loadingDialog = new LoadingDialog(context);
		}

		return loadingDialog;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		// No null check needed here because the constructor always sets dialog.
		return dialog.isShowing();
	}

	public void setCancel() {
		if (dialog != null) {
			// Blocks the back key too, so the dialog then closes only through dismiss.
			dialog.setCancelable(false);
		}
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void show(String message) {
		// The message is ignored, so this behaves exactly like show().
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
