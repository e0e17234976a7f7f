/*
 * Receiver that MainActivity registers for login and logout broadcasts. It finds the home and mine
 * fragments by their tab tags and refreshes them.
 */
package com.weldetec.gold.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.ui.home.HomeFragment;
import com.weldetec.gold.ui.mine.MineFragment;

/**
 * 标签栏刷新器
 */
class TabRefreshReceiver extends BroadcastReceiver {
	final MainActivity activity;

	TabRefreshReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Each lookup is null when no fragment with that tag is present, which is why every use
		// below checks for null first.
		HomeFragment homeFragment = (HomeFragment) activity.tabHost
				.getFragmentManager().findFragmentByTag("tabSpec0");
		MineFragment mineFragment = (MineFragment) activity.tabHost
				.getFragmentManager().findFragmentByTag("tabSpec3");
		// On login the mine fragment reloads its data as well. On logout only the home fragment is
		// refreshed. The home fragment also needs an existing view.
		if ("com.weldetec.gold.login_success".equals(action)) {
			if (homeFragment != null && homeFragment.getView() != null) {
				homeFragment.changeViewIfLogined();
			}
			if (mineFragment != null) {
				mineFragment.initViewData();
			}
		} else if ("com.weldetec.gold.logout_success".equals(action)) {
			if (homeFragment != null && homeFragment.getView() != null) {
				homeFragment.changeViewIfLogined();
			}
			/* 注销后选中的tab归零 */
			MainActivity.selectedTab = 0;
		}
	}
}
