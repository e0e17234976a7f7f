/*
 * Keeps a gram-weight field's text as a number with at most three decimals followed by the unit 克.
 * Each constructor path attaches UnitWatcher, whose afterTextChanged strips the unit, cuts surplus
 * decimals, caps the value at max when max is not negative (toasting a tip picked by type), then
 * writes back number plus unit with the cursor before the unit. Listeners added later through
 * setTextWatcher are called after it on each edit.
 */
package com.weldetec.gold.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.weldetec.gold.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 克重输入框：数字后自动带“克”，最多三位小数，不超过设定的最大克重
 */
public class GramEdittext extends EditText {

	/** 单位 */
	private static final String UNIT = "克";
	/** 最大克重，小于0表示不限 */
	private double max = -1;
	/** 交易类型：BUY 买金，SALE 卖金，TAKE 提金 */
	private String type;

	/**
	 * 克重变化监听
	 */
	public interface WeightTextWatcher extends TextWatcher {
	}

	public GramEdittext(Context context) {
		this(context, null);
	}

	public GramEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached here, so the one-argument constructor also gets it through this(context, null).
		addTextChangedListener(new UnitWatcher());
	}

	/**
	 * A new max only applies from the next edit; text already shown is not rechecked.
	 */
	public void setMax(double max) {
		this.max = max;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTextWatcher(WeightTextWatcher watcher) {
		addTextChangedListener(watcher);
	}

	/**
	 * 超出最大克重时的提示
	 */
	private void showMaxTip(String maxText) {
		String tip = null;
		if ("BUY".equals(type)) {
			tip = "最多可买入" + maxText + UNIT;
		} else if ("SALE".equals(type)) {
			tip = "最多可卖出" + maxText + UNIT;
		} else if ("TAKE".equals(type)) {
			tip = "最多可提取" + maxText + UNIT;
		}
		if (tip != null) {
			ToastUtils.getInstant().show(getContext(), tip);
		}
	}

	/**
	 * 整理输入：去掉多余小数位，超出最大克重时改为最大克重，末尾补上单位
	 */
	private class UnitWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			// Removes every 克 in the text, not only a trailing one.
			String number = text.replace(UNIT, "");
			if (number.length() == 0) {
				// 只剩单位时清空
				if (text.length() > 0) {
					// Clearing runs this watcher again with empty text, which returns at once.
					s.clear();
				}
				return;
			}
			int dot = number.indexOf(".");
			// E.g. "1.23456": dot 1, 7 - 1 - 1 = 5 decimals, so substring(0, 5) gives "1.234".
			if (dot != -1 && number.length() - dot - 1 > 3) {
				number = number.substring(0, dot + 4);
			}
			if (max >= 0 && !".".equals(number)) {
				try {
					if (Double.parseDouble(number) > max) {
						// ROUND_DOWN keeps the shown cap at or under max; a max of 50 becomes
						// "50.000".
						number = new BigDecimal(String.valueOf(max)).setScale(3, BigDecimal.ROUND_DOWN).toPlainString();
						showMaxTip(number);
					}
				} catch (NumberFormatException e) {
					// 非数字内容原样保留
				}
			}
			String result = number + UNIT;
			// The replace calls this watcher again, and this check ends that second pass because
			// the text then already equals result.
			if (!result.equals(text)) {
				s.replace(0, s.length(), result);
				setSelection(number.length());
			}
		}
	}
}
