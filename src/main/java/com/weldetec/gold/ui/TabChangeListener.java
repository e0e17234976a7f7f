/*
 * Guards the mine tab (tabSpec3). Without a login, it switches back to the previous tab, resets
 * selectedTab to 0 and opens LoginActivity. With a login, it broadcasts is_show_top_my_fragment.
 * For any accepted change it records the tag and current index on MainActivity.
 */
package com.weldetec.gold.ui;

import android.content.Intent;
import android.widget.TabHost;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.ui.login.LoginActivity;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tag) {
		if (tag.equals("tabSpec3")) {
			GoldApplication instance = GoldApplication.getInstance();
			if (!instance.isLogined()) {
				MainActivity.selectedTab = 0;
				this.activity.tabHost
						.setCurrentTabByTag(this.activity.currentTabTag);
				Intent son = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(son);
			} else {
				this.activity
						.sendBroadcast(new Intent(
								"com.weldetec.gold.ui.mine.is_show_top_my_fragment"));
				MainActivity.selectedTab = this.activity.tabHost.getCurrentTab();
				this.activity.currentTabTag = tag;
			}
		} else {
			this.activity.currentTabTag = tag;
			MainActivity.selectedTab = this.activity.tabHost.getCurrentTab();
		}
	}
}
