package com.weldetec.gold.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GramEdittext extends LinearLayout {
	public GramEdittext(Context c, AttributeSet a) { super(c, a); }
	public interface WeightTextWatcher {}
}
