/*
 * String emptiness checks plus two tests on booking times written as year-month-day-hour text.
 * Both time tests parse through parseBookTime and return false for empty or unparsable input.
 */
package com.weldetec.gold.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

	/** 预约时间最多可在七天以内 */
	private static final long MAX_BOOK_TIME = 7 * 24 * 60 * 60 * 1000L;

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * null、空串及接口返回的 "null" 都视为空
	 */
	public static boolean isEmptyOrNull(String str) {
		// Trims before both tests, so " null " also counts as empty.
		return str == null || str.trim().length() == 0 || "null".equals(str.trim());
	}

	/**
	 * 按正则分割，如 "|" 需写成 "\\|"
	 */
	public static String[] split(String str, String regex) {
		return str.split(regex);
	}

	/**
	 * 预约时间是否还未过去
	 *
	 * @param time 选择器拼出的时间，如 "2016年3月5日9时"
	 * @return 时间在当前时间之后返回 true，已过去或无法解析返回 false
	 */
	public static boolean isTimeDeprecated(String time) {
		Date date = parseBookTime(time);
		return date != null && date.getTime() > System.currentTimeMillis();
	}

	/**
	 * 预约时间是否在七天以内
	 *
	 * @param time 选择器拼出的时间，如 "2016年3月5日9时"
	 * @return 距当前不超过七天返回 true，超过或无法解析返回 false
	 */
	public static boolean isTimeTooLong(String time) {
		Date date = parseBookTime(time);
		// A past time gives a negative difference and so also returns true; only times more than
		// seven days ahead fail.
		return date != null && date.getTime() - System.currentTimeMillis() <= MAX_BOOK_TIME;
	}

	private static Date parseBookTime(String time) {
		if (isEmpty(time)) {
			return null;
		}
		try {
			// Spaces are removed first, and the single M, d and H letters also accept two-digit
			// values, so spaced or padded input parses the same.
			return new SimpleDateFormat("yyyy年M月d日H时", Locale.CHINA).parse(time.replace(" ", ""));
		} catch (ParseException e) {
			return null;
		}
	}
}
