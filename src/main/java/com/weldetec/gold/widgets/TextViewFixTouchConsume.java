/*
 * A TextView that claims a touch event only when the touch lands on a ClickableSpan, so scrolling
 * parents still receive other touches. The nested LocalLinkMovementMethod must be set as the
 * view's movement method. During super.onTouchEvent it finds the span under the finger, highlights
 * it on down, clicks it on up and sets linkHit, which onTouchEvent then returns.
 */
package com.weldetec.gold.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 这个控件的作用:
 * 在TextView中,可点击的字符串会消耗TextView的onTouch事件,导致在ScrollView或ListView里面无法滚动,此控制控制了它只在点击了字符串的时候消耗onTouch事件
 * <com.weldetec.gold.widgets.TextViewFixTouchConsume
 * android:clickable="false"
 * android:longClickable="false"
 * android:focusable="false"
 * android:layout_width="fill_parent"
 * android:layout_height="wrap_content"/>
 * 必须要有这三个属性
 * android:clickable="false"
 * android:longClickable="false"
 * android:focusable="false"
 *
 */
public class TextViewFixTouchConsume extends TextView {
	boolean linkHit;
	private boolean dontConsumeNonUrlClicks = true;

	public TextViewFixTouchConsume (Context context) {
		super(context);
	}
	@SuppressWarnings("unused")
	public TextViewFixTouchConsume (Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@SuppressWarnings("unused")
	public TextViewFixTouchConsume (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean hasFocusable () {
		return false;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		// Cleared before delegating so the flag reflects only this event; LocalLinkMovementMethod
		// sets it inside super.onTouchEvent when a span is hit.
		linkHit = false;
		boolean res = super.onTouchEvent(event);
		// dontConsumeNonUrlClicks is only ever true, so the result of super is discarded and the
		// event is consumed only on a link hit.
		if (dontConsumeNonUrlClicks)
			return linkHit;
		return res;
	}

	public static class LocalLinkMovementMethod extends LinkMovementMethod {
		static LocalLinkMovementMethod sInstance;

		public static LocalLinkMovementMethod getInstance () {
			if (sInstance == null)
				sInstance = new LocalLinkMovementMethod();
			
			return sInstance;
		}
		
		
		@Override
		public boolean onTouchEvent (TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP ||
					action == MotionEvent.ACTION_DOWN) {
				// Converts the touch point from view coordinates into text layout coordinates by
				// removing the padding and adding the scroll offset, then finds the line and
				// character offset under the finger.
				int x = (int) event.getX();
				int y = (int) event.getY();
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();
				x += widget.getScrollX();
				y += widget.getScrollY();
				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);
				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
				// On down the first span found is highlighted as a selection; on up its onClick
				// fires.
				if (link.length != 0) {
					if (action == MotionEvent.ACTION_UP) {
						link[0].onClick(widget);
					}
					else if (action == MotionEvent.ACTION_DOWN) {
						Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
					}
					if(widget instanceof TextViewFixTouchConsume)
						((TextViewFixTouchConsume)widget).linkHit = true;
					return true;
				} else {
					// A miss clears any highlight and lets Touch handle scrolling, but returns
					// false so the event is not claimed.
					Selection.removeSelection(buffer);
					Touch.onTouchEvent(widget, buffer, event);
					return false;
				}
			}
			// Move and other actions go straight to Touch for scrolling.
			return Touch.onTouchEvent(widget, buffer, event);
		}
	}
}
