/*
 * TextSwitcher that applies a color and a pixel text size, read from the dm_text_switcher
 * attributes, to whichever child TextView receives text. setText fills the hidden view and
 * switches to it; setCurrentText changes the shown view without switching.
 */
package com.weldetec.gold.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.weldetec.gold.R;

public class DMTextSwitcher extends TextSwitcher {

    private int textColor; // 字体颜色
    private int textSize; // 字体大小

    public DMTextSwitcher(Context context) {
        this(context, null);
    }

    public DMTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.dm_text_switcher);

        // Indexes follow attribute order in the styleable: 0 is color (default opaque black), 1 is
        // size, whose default of 14 is in pixels.
        textColor = typedArray.getColor(0, 0xff000000);
        textSize = typedArray.getDimensionPixelSize(1, 14);
        typedArray.recycle();
    }

    @Override
    public void setCurrentText(CharSequence text) {
    	// Both children must be TextViews, supplied by a factory or added views, or the cast
    	// throws.
    	TextView currentTextView = (TextView) getCurrentView();
    	currentTextView.setTextColor(textColor);
    	// COMPLEX_UNIT_PX because textSize already holds pixels; the default sp unit would scale
    	// it a second time.
    	currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    	currentTextView.setText(text);
    }
    
    @Override
    public void setText(CharSequence text) {
    	TextView nextTextView = (TextView) getNextView();
    	nextTextView.setTextColor(textColor);
    	nextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    	nextTextView.setText(text);
    	showNext();
    }
    
}
