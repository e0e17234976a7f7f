package com.weldetec.gold.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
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
	 * The cached dialog belongs to this activity; any other activity gets a fresh one.
	 */
	private static Activity currentActivity;
	private static LoadingDialog loadingDialog;

	private ImageView imageView;
	private Dialog dialog;
	private Window window;

	private LoadingDialog(Activity context) {
		View contentView = View.inflate(context, R.layout.layout_dialog_progress, null);
		imageView = (ImageView) contentView.findViewById(R.id.iv_pro);
		// The animation starts here and runs whether or not the dialog is shown.
		AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading);
		imageView.setBackgroundDrawable(animationDrawable);
		animationDrawable.start();

		dialog = new Dialog(context, R.style.LoadingDialog);
		// Outside touches never close it; the back key does until setCancel is called.
		dialog.setCanceledOnTouchOutside(false);
		window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setContentView(contentView, params);
	}

	public static LoadingDialog getInstance(Activity context) {
		// Activities are compared by identity. The previous dialog is replaced, not dismissed.
		if (loadingDialog == null || (context != LoadingDialog.currentActivity)) {
			LoadingDialog.currentActivity = context;
			loadingDialog = new LoadingDialog(context);
		}

		return loadingDialog;
	}

	public void dismiss() {
		// Both dismiss and show do nothing when the dialog is already in the requested state.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void setCancel() {
		if (dialog != null) {
			dialog.setCancelable(false);
		}
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void show(String message) {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
