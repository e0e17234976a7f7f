/*
 * FragmentTabHost that records the FragmentManager passed to either setup overload before
 * delegating to it, so getFragmentManager can hand it back later. Both overloads store it, since
 * callers may use either one, and it stays null until setup has run.
 */
package com.weldetec.gold.widgets;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * FragmentTabHost，另可取回 setup 时传入的 FragmentManager（标签页的 Fragment 以标签名为 tag）
 */
public class DMFragmentTabHost extends FragmentTabHost {

	private FragmentManager fragmentManager;

	public DMFragmentTabHost(Context context) {
		super(context);
	}

	public DMFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager) {
		this.fragmentManager = manager;
		super.setup(context, manager);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		this.fragmentManager = manager;
		super.setup(context, manager, containerId);
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}
}
