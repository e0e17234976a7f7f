package com.weldetec.gold.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.app.FragmentTabHost;

public class DMFragmentTabHost extends FragmentTabHost {
	public DMFragmentTabHost(Context c, AttributeSet a) { super(c, a); }
}
