/*
 * Rounds and formats amounts to two decimal places.
 */
package com.weldetec.gold.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化（其余格式化与校验见 NumberFormatUtils）
 */
public class FormatUtils {

	/**
	 * 四舍五入保留两位小数
	 */
	public static double round(double value) {
		// Going through String.valueOf rounds the decimal text rather than the binary value, so
		// 2.675 becomes 2.68 under half-up.
		return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 数字文本格式化为两位小数，如 "2.5" 得 "2.50"
	 */
	public static String getString(String value) {
		DecimalFormat d1 = new DecimalFormat("#0.00");
		// parseDouble throws NumberFormatException on non-numeric text and NullPointerException on
		// null.
		return d1.format(Double.parseDouble(value));
	}
}
