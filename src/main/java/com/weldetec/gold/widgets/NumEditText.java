/*
 * A horizontal quantity picker built from a minus TextView, a numeric EditText and a plus
 * TextView, created in code and placed by this ViewGroup's own measure and layout passes. The
 * value lives in number. The buttons only rewrite the field's text. The text watcher then parses
 * that text, clamps it to maxNum and calls numberChanged, which updates which buttons are enabled
 * and notifies the OnNumberChangeListener. Going over maxNum also shows a toast naming the daily
 * maximum weight set through setMaxTakeWeight.
 */
package com.weldetec.gold.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DisplayUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 类似增减控件
 */
public class NumEditText extends ViewGroup {

	/** 减号按钮 */
	private TextView mMinusImageButton;
	/** 数量 */
	EditText mNumberTextView;
	/** 加号按钮 */
	private TextView mAddImageButton;
	/** 当前数量 */
	int number = 1;
	/** 文字大小 */
	private int mTextSize = 22;
	/**文本框上下内边距: 使用dip为单位 */
	private int mVerticalPadding = 2;
	/** 文本框左右内边距: 使用dip为单位 */
	private int mHorizontalPadding = 2;
	/** 各个View之间的间距 */
	private int mViewSpace = 0;
	/** 数量改变监听器 */
	private OnNumberChangeListener mOnNumberChangeListener;
	/** 两位数字文字的宽度 */
	private int mTargetWidth;
	/** 最大数量 */
	int maxNum=99;
	/** 当日最大提金克重 */
	String maxTakeWeight = "0.000";
	Context mContext;
	
	public NumEditText(Context context) {
		this(context, null);
	}
	
	public NumEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Each attribute has a fallback: number_size defaults to 22sp, both paddings to 2dip and the
	 * space to 0px. mTargetWidth is measured from the final text size.
	 */
	public NumEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (getChildCount() > 0) {
			throw new RuntimeException("IncreaseReduceTextView不允许有子元素.");
		}
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IncreaseReduceTextView);
		mTextSize = a.getDimensionPixelSize(R.styleable.IncreaseReduceTextView_number_size, DisplayUtils.sp2px(context, mTextSize));
		mVerticalPadding = a.getDimensionPixelSize(R.styleable.IncreaseReduceTextView_number_padding_v, DisplayUtils.dip2px(context, mVerticalPadding));
		mHorizontalPadding = a.getDimensionPixelSize(R.styleable.IncreaseReduceTextView_number_padding_h, DisplayUtils.dip2px(context, mHorizontalPadding));
		mViewSpace = a.getDimensionPixelSize(R.styleable.IncreaseReduceTextView_number_space, mViewSpace);
		a.recycle();
		Paint tp = new Paint();
		tp.setTextSize(mTextSize);
		// Width of two digits at the number's text size; onMeasure widens the input field by this
		// amount so that two-digit values fit.
		mTargetWidth = (int) tp.measureText("00");
		// 初始化View对象
		initializeView();
	}
	
	/** 创建并初始化View*/
	private void initializeView() {
		//  减号文本视图
		ViewGroup.LayoutParams imageBtnLayoutParams = new LayoutParams(DisplayUtils.dip2px(mContext, 38.3f), DisplayUtils.dip2px(mContext, 39f));
		// All three children share one fixed 38.3x39 dip LayoutParams object, but onMeasure later
		// forces their final widths and heights itself.
		mMinusImageButton = new TextView(mContext);
		mMinusImageButton.setLayoutParams(imageBtnLayoutParams);
		mMinusImageButton.setSingleLine(true);
		mMinusImageButton.setGravity(Gravity.CENTER);
		mMinusImageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2px(mContext, 22f));
		mMinusImageButton.setBackgroundResource(R.drawable.myinfo_value_selector);
		mMinusImageButton.setText("-");
		mMinusImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decrements only while above 1. The setText fires the text watcher, which
				// re-parses the value and calls numberChanged, so the listener is notified from
				// there rather than here.
				if (number > 1) {
					number--;
					mNumberTextView.setText(String.valueOf(number));
					mNumberTextView.setSelection(mNumberTextView.getText().toString().length());
				}
			}
		});
		addView(mMinusImageButton);
		// 数量文本视图
		mNumberTextView = new EditText(mContext);
		mNumberTextView.setLayoutParams(imageBtnLayoutParams);
		mNumberTextView.setPadding(0, 0, 0, DisplayUtils.dip2px(mContext, -1f));
		mNumberTextView.setBackgroundResource(R.drawable.myinfo_value_selector);
		mNumberTextView.setGravity(Gravity.CENTER);
		mNumberTextView.setSingleLine(true);
		// TODO 备注: 若需要输入非数字，需修改此处
		mNumberTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
		mNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		// The text is set before the watcher is attached, so the initial "1" triggers no callback;
		// the first button states come from the numberChanged call at the end of this method.
		mNumberTextView.setText(String.valueOf(number));
		mNumberTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//  文本内容改变的时候
				if("".equals(mNumberTextView.getText().toString())){
					//  如果输入的是空，则数量为0
					number = 0;
				}else{
					String aaa = mNumberTextView.getText().toString();
					// Text with leading zeros, e.g. "007", is rewritten to "7". That setText
					// re-enters this watcher, which parses 7 and notifies, so this outer pass
					// returns without notifying a second time.
					if (aaa.matches("^0+\\d+")) {
						//  去掉前导零，如 001,00123
						mNumberTextView.setText(aaa.replaceFirst("^0+", ""));
						return;
					}else{
						try {
							// Digits too long for an int, e.g. "99999999999", land in the catch
							// and become Integer.MAX_VALUE, so they are clamped to maxNum just
							// below.
							number = Integer.parseInt(""==aaa?"0":aaa);
						} catch (NumberFormatException e) {
							//  数字过长，按超出最大值处理
							number = Integer.MAX_VALUE;
						}
						// With maxNum 99, typing "150" sets number to 99 and rewrites the text.
						// The nested watcher call for "99" does the notifying, so this pass only
						// shows the toast and returns.
						if(number>maxNum){
							//  如果输入的大于最大值了，则显示最大值
							number = maxNum;
							mNumberTextView.setText(String.valueOf(maxNum));
							mNumberTextView.setSelection(mNumberTextView.getText().toString().length());

							//  弹个提示
							ToastUtils.getInstant().show(mContext, "当日最大提金克重为："+ NumberFormatUtils.formatStr3(maxTakeWeight)+"克");
							return;
						}
					}
				}
				// Reached for empty text (number 0) and for in-range values.
				numberChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		addView(mNumberTextView);
		// 加号文本视图
		mAddImageButton = new TextView(mContext);
		mAddImageButton.setLayoutParams(imageBtnLayoutParams);
		mAddImageButton.setSingleLine(true);
		mAddImageButton.setGravity(Gravity.CENTER);
		mAddImageButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.sp2px(mContext, 22f));
		mAddImageButton.setBackgroundResource(R.drawable.myinfo_value_selector);
		mAddImageButton.setText("+");
		mAddImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Increments only while below maxNum; as with minus, the watcher triggered by
				// setText does the notifying.
				if (number <maxNum) {
					number++;
					mNumberTextView.setText(String.valueOf(number));
					mNumberTextView.setSelection(mNumberTextView.getText().toString().length());
				}
			}
		});
		addView(mAddImageButton);
		numberChanged();
	}
	
	/**
	 * 获取当前数量
	 */
	public int getNumber() {
		return this.number;
	}
	
	/**
	 * 数量改变事件处理
	 */
	public void numberChanged() {
		// Minus is enabled only above 1 and plus only below maxNum, so an emptied field (number 0)
		// leaves minus disabled and plus enabled.
		mMinusImageButton.setEnabled(number > 1);
		mAddImageButton.setEnabled(number < maxNum);
		if (mOnNumberChangeListener != null) {
			mOnNumberChangeListener.onNumberChange(number);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Places the children left to right from x 0, each at its measured size and at top 0,
		// inserting mViewSpace between neighbours but not after the last one.
		int childCount = getChildCount();
		int nextLeft = 0;
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int childWidth = view.getMeasuredWidth();
			view.layout(nextLeft, 0, nextLeft + childWidth, view.getMeasuredHeight());
			nextLeft += childWidth;
			if (i != childCount - 1) {
				nextLeft += mViewSpace;
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Child 1 is the number field. It is re-measured exactly at its measured width plus
		// mTargetWidth, and its height becomes the exact height that the loop below forces on
		// every child.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		View child = getChildAt(1);
		int height = child.getMeasuredHeight();
		int tempWidth = child.getMeasuredWidth();
		child.measure(MeasureSpec.makeMeasureSpec(tempWidth + mTargetWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		int childCount = getChildCount();
		int totalWidth = 0;
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			totalWidth += view.getMeasuredWidth();
		}
		// Adds two gaps of mViewSpace for the three children, matching the spacing onLayout
		// inserts.
		setMeasuredDimension(totalWidth + mViewSpace * 2, height);
	}
	
	/**
	 * 设置最大值
	 */
	public void setMaxNum(int maxNum){
		// Only stores the limit; the current number and the button states are not re-checked until
		// the next numberChanged.
		this.maxNum = maxNum;
	} 
	
	/**
	 * 设置当日提金的最大克重
	 */
	public void setMaxTakeWeight(String maxTakeWeight){
		// Null, empty or the literal text "null" fall back to "0" before being stored for the
		// toast.
		if (maxTakeWeight == null||"".equals(maxTakeWeight)||"null".equals(maxTakeWeight)) {
			maxTakeWeight = "0";
		}
		this.maxTakeWeight=maxTakeWeight;
	}
	
	/**
	 * 设置改变数量及视图显示内容
	 */
	public void setNumber(int number) {
		// Clamps only the upper bound. The setText fires the watcher, which notifies the listener,
		// and the explicit numberChanged below notifies it again.
		this.number = number > maxNum ? maxNum : number;
		mNumberTextView.setText(String.valueOf(this.number));
		mNumberTextView.setSelection(mNumberTextView.getText().toString().length());
		numberChanged();
	}

	/**
	 * 设置数量改变监听器
	 */
	public void setOnNumberChangeListener(
			OnNumberChangeListener onNumberChangeListener) {
		this.mOnNumberChangeListener = onNumberChangeListener;
	}

	/**
	 * 数量改变监听
	 * @see NumEditText#setOnNumberChangeListener(OnNumberChangeListener)
	 */
	public interface OnNumberChangeListener {
		/**
		 * 当数量改变时触发该回调函数。
		 * @param num 改变后的数量
		 */
		void onNumberChange(int num);
	}
}
