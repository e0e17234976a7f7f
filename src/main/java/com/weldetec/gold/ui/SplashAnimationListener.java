/*
 * Listener that turns the splash animation into a timer. Its only action is calling
 * AppStart.routeNext when the animation ends.
 */
package com.weldetec.gold.ui;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	final AppStart activity;

	SplashAnimationListener(AppStart appStart) {
		activity = appStart;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.routeNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
