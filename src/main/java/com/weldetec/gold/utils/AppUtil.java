/*
 * Stateless static helpers for the app's screens: full-width to half-width conversion, masking of
 * names, ID numbers, emails and phone numbers, MD5 hex digests, clipboard copy, HTML and span
 * styling of TextViews, and mapping order status codes to labels. Two helpers start network calls
 * whose results arrive later through callbacks: app constants are POSTed with
 * AppConstantsCallback, and account info is fetched through ApiClient with AccountInfoCallback.
 */
package com.weldetec.gold.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用工具类
 */
public class AppUtil {

	/**
	 * 全角字符变半角字符
	 * 
	 * @param str
	 *            全角字符串
	 * @return 半角字符串
	 */
	public static String ToDBC(String str) {
		// Null or empty input yields "", never null.
		String returnString = "";
		if (str != null && !"".equals(str)) {
			char[] c = str.toCharArray();
			for (int i = 0; i < c.length; i++) {
				// 12288 is the full-width space U+3000, mapped to the ASCII space 32.
				if (c[i] == 12288) {
					c[i] = (char) 32;
					continue;
				}
				// Full-width forms 65281..65374 sit exactly 65248 above ASCII 33..126, e.g.
				// full-width 'Ａ' 65313 becomes 65 'A'; other characters are left unchanged.
				if (c[i] > 65280 && c[i] < 65375)
					c[i] = (char) (c[i] - 65248);
			}
			returnString = new String(c);
		}

		return returnString;
	}

	/**
	 * 复制
	 * 
	 * @param context
	 *            上下文对象
	 * @param str
	 *            需要复制的字符串
	 */
	@SuppressWarnings("deprecation")
	public static void copy(Context context, String str) {
		// For SDK_INT above 11 the content ClipboardManager is used, otherwise the older text
		// ClipboardManager; both receive plain text.
		if (Build.VERSION.SDK_INT > 11) {
			ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(str);
		} else {
			android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(str);
		}

		// The text is placed on the clipboard either way; the success toast appears only for
		// non-empty text.
		if (str != null && !"".equals(str)) {
			ToastUtils.getInstant().show(context, context.getString(R.string.copy_success));
		}
	}

	/**
	 * 获取APP常量
	 * 
	 * @param context
	 *            上下文对象
	 */
	public static void getAPPConstants(Context context) {
		// POST without parameters; the result reaches the app as a broadcast sent by
		// AppConstantsCallback.
		HttpRequestUtil.getInstance().post("https://www.app-server.example/platform/system/constant/v1/findAppContantByKeys", new AppConstantsCallback(context));
	}

	/**
	 * 获得MD5加密
	 * 
	 * @param password
	 *            密码
	 * @return MD5加密后的字符串
	 */
	public static String getMD5(final String password) {
		String md5Pwd = "";
		try {
			// Produces the 32-character lowercase hex form of the 16-byte digest; if MD5 or UTF-8
			// is unavailable the exception is swallowed and "" is returned.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(password.getBytes("UTF-8"));
			byte[] messageDigest = digest.digest();
			StringBuffer md5sb = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// toHexString drops leading zeros, so byte 0x0a would give "a"; the "0" pad keeps
				// every byte two characters wide.
				if (Integer.toHexString(0xFF & messageDigest[i]).length() == 1) {
					md5sb.append("0").append(Integer.toHexString(0xFF & messageDigest[i]));
				} else {
					md5sb.append(Integer.toHexString(0xFF & messageDigest[i]));
				}
			}

			md5Pwd = md5sb.toString();

		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}

		return md5Pwd;
	}

	/**
	 * 获得数字串
	 *
	 * @param numString
	 *            数字串
	 * @return 结果
	 */
	public static String getNumString(String numString) {
		// Null, empty or the literal text "null" become "0"; any other value, numeric or not, is
		// returned unchanged.
		if (null == numString || "".equals(numString) || "null".equals(numString)) {
			numString = "0";
		}
		return numString;
	}

	/**
	 * 隐藏身份证号
	 * 
	 * @param cardNum
	 *            身份证号
	 * @return 隐藏后的身份证号
	 */
	public static String hideCardNum(String cardNum) {
		// Input of up to 18 characters keeps its first character and anything from index 17 on,
		// with 16 asterisks between: an 18-character number becomes first char + 16 '*' + last
		// char, a 10-character one first char + 16 '*'. Longer or empty input returns "".
		if (cardNum != null && !"".equals(cardNum) && cardNum.length() <= 18) {
			cardNum = cardNum.substring(0, 1) + "****************" + cardNum.substring(Math.min(17, cardNum.length()), cardNum.length());
		} else {
			cardNum = "";
		}

		return cardNum;
	}

	/**
	 * 隐藏真名
	 * 
	 * @param realName
	 *            真名
	 * @return 隐藏后的名字
	 */
	public static String hideRealName(String realName) {
		String str;
		if (realName != null && !"".equals(realName)) {
			// Keeps the first character and adds one '*' per remaining character, so "abc" becomes
			// "a**"; null or empty gives "".
			str = realName.substring(0, 1);
			for (int i = 0; i < realName.length() - 1; i++) {
				str += "*";
			}
		} else {
			str = "";
		}

		return str;
	}

	/**
	 * 隐藏用户名
	 * 
	 * @param username
	 *            用户名
	 * @return 隐藏后的用户名
	 */
	public static String hideUsername(String username) {
		String str = "";
		// Null becomes ""; strings that are neither email nor phone pass through unchanged.
		if (username == null) {
			username = "";
		} else if (NumberFormatUtils.validateEmail(username)) {
			int index = username.indexOf("@");

			if (1 == index) {
				str = username.substring(0, 0);
				str += "*";
				str += username.substring(index, username.length());
				username = str;
			} else if (2 == index) {
				str = username.substring(0, 1);
				str += "*";
				str += username.substring(index, username.length());
				username = str;
			} else {
				str = "";
				for (int i = 1; i < index - 1; i++) {
					str += "*";
				}

				str = username.substring(0, 2) + str;
				str += username.substring(index, username.length());
				username = str;
			}
		} else if (NumberFormatUtils.validatePhone(username)) {
			// Characters four to seven become four stars, e.g. "12345678901" becomes
			// "123****8901".
			str = username.substring(0, 3) + "****" + username.substring(7, username.length());
			username = str;
		}

		return username;
	}

	/**
	 * 制造提示语句
	 * 
	 * @param context
	 *            上下文对象
	 * @param gold
	 *            克重
	 * @param fee
	 *            费用
	 * @return 提示语句
	 */
	public static String makeFeeHintStr(final Context context, String gold, String fee) {
		// Builds HTML, not plain text: the gold and fee values are wrapped in #ffc900 font tags
		// inside the fee_hint and amount_hint templates, followed by two more paragraphs, so the
		// caller must render it through an HTML parser such as Html.fromHtml.
		String feeGold = context.getString(R.string.fee_hint, "<font color='#ffc900'>" + gold + "</font>");
		String feeHint = context.getString(R.string.amount_hint, "<font color='#ffc900'>" + fee + "</font>");
		String feeColor = feeGold;
		feeColor += "<p>" + feeHint + "</p>";
		feeColor += "<p>" + context.getString(R.string.fee_hint_another) + "</p>";
		feeColor += "<p>" + context.getString(R.string.amount_hint_another) + "</p>";

		return feeColor;
	}

	/**
	 * 重新获取账户信息
	 */
	public static void refreshAccountInfo() {
		// Nothing is returned; AccountInfoCallback stores the result when the response arrives.
		ApiClient.getInstance().getUserAccountInfo(new AccountInfoCallback());
	}

	/**
	 * 设置数字颜色
	 * 
	 * @param context
	 *            上下文对象
	 * @param textView
	 *            文本视图
	 * @param color
	 *            颜色
	 * @param hintItem
	 *            提示语句
	 * @param value
	 *            数字
	 */
	public static void setNumColor(final Context context, TextView textView, String color, int hintItem, float value) {
		// Null context or view makes this a no-op.
		if (context != null && textView != null) {
			String temp1 = "<font color=" + color + ">";
			// hintItem is a string resource whose format slot receives the value wrapped in a font
			// tag of the given colour; the float prints via concatenation, e.g. 1.5f as "1.5".
			String stringGold = String.format(context.getString(hintItem), temp1 + value + "</font>");

			textView.setText(Html.fromHtml(stringGold));
		}
	}

	/**
	 * 根据克字设置数字结尾大小
	 * 
	 * @param context
	 *            上下文对象
	 * @param text
	 *            结尾字符串
	 * @param startSize
	 *            起始大小
	 * @param endSize
	 *            结束大小
	 * @return 可扩展的字符串
	 */
	public static Spannable setNumSizeByGram(final Context context, String text, int startSize, int endSize) {

		int index = -1;

		// "克" is checked before "元", but the index only decides whether styling happens: the split
		// is always before the last character, e.g. "12.5克" gets startSize on "12.5" and endSize
		// on "克".
		if (text.contains("克")) {
			index = text.indexOf("克");
		} else if (text.contains("元")) {
			index = text.indexOf("元");
		}
		int length = text.length();
		Spannable span = new SpannableString(text);
		if (index != -1) {
			span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, startSize)), 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, endSize)), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * 根据点设置结尾大小
	 * 
	 * @param context
	 *            上下文对象
	 * @param text
	 *            结尾字符串
	 * @param startSize
	 *            起始大小
	 * @param endSize
	 *            结束大小
	 * @return 可扩展的字符串
	 */
	public static Spannable setNumSizeByPoint(final Context context, String text, int startSize, int endSize) {

		int index = -1;

		// Splits at the first '.', so the dot and decimals take endSize: "12.34" gives "12" at
		// startSize and ".34" at endSize; text without a dot is returned unstyled.
		index = text.indexOf(".");
		int length = text.length();
		Spannable span = new SpannableString(text);
		if (index != -1) {
			span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, startSize)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, endSize)), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * 设置状态
	 * 
	 * @param context
	 *            上下文对象
	 * @param textview
	 *            文本视图
	 * @param status
	 *            状态
	 * @param tradeType
	 *            交易类型
	 * @param bizStatus
	 *            订单状态
	 * @param tradeStatus
	 *            交易状态
	 */
	public static void setStatus(final Context context, TextView textview, String status, String tradeType, String bizStatus, String tradeStatus) {
		// tradeStatus "1" or bizStatus "SUCCESS" wins over every other code; BUY or SALE then show
		// the success label and any other status shows gold_task.
		if ("1".equals(tradeStatus) || "SUCCESS".equals(bizStatus)) {
			if ("BUY".equals(status) || "SALE".equals(status)) {
				textview.setText(context.getText(R.string.detail_order_type_success_tv));
			} else {
				textview.setText(context.getText(R.string.gold_task));
			}
		} else if ("BOOK".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_type_start_tv));
		} else if ("SCENE_CANCEL".equals(bizStatus) || "PERSONAL_CANCEL".equals(bizStatus) || "SHOP_CANCEL".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_type_fail_tv));
		} else if ("PERSONAL_CONFIRM".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_type_pick_tv));
		} else if ("PERSONAL_RECEIVE".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_type_going_tv));
		} else if ("SYS_CANCEL".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_status_abandon_string));
		} else if ("SYS_RECEIVE".equals(bizStatus)) {
			textview.setText(context.getText(R.string.gold_task));
		} else if ("SYS_SEND".equals(bizStatus)) {
			// SYS_SEND shows the sent label only for the POST trade type.
			if ("POST".equals(tradeType)) {
				textview.setText(context.getText(R.string.detail_order_type_sent_tv));
			} else {
				textview.setText(context.getText(R.string.gold_task));
			}
		} else if ("SHOP_SEND".equals(bizStatus)) {
			textview.setText(context.getText(R.string.detail_order_type_going_tv));
		} else if ("SHOP_RECEIVE".equals(bizStatus)) {
			textview.setText(context.getText(R.string.gold_task));
		} else if ("SYS_CHECK".equals(bizStatus)) {
			textview.setText(context.getText(R.string.gold_task));
		} else if ("SHOP_CONFIRM".equals(bizStatus)) {
			textview.setText(context.getText(R.string.gold_task));
		} else {
			// Unknown bizStatus values clear the view.
			textview.setText("");
		}
	}

	/**
	 * 设置文本颜色
	 * 
	 * @param context
	 *            上下文对象
	 * @param textView
	 *            文本视图
	 * @param text
	 *            字符串
	 * @param key
	 *            关键字
	 */
	public static void setTextColor(final Context context, TextView textView, String text, String key) {
		if (context != null && textView != null) {
			int startIndex = text.indexOf(key);
			int endIndex = startIndex + key.length();

			// The second span starts one character after the key, so that character keeps the
			// default colour: for "Total: 5g" with key "Total", "Total" gets text1, ":" stays
			// default and " 5g" gets detail_text3.
			int startIndex2 = endIndex + 1;
			int endIndex2 = text.length();

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			int color_1 = context.getResources().getColor(R.color.text1);
			int color_2 = context.getResources().getColor(R.color.detail_text3);

			style.setSpan(new ForegroundColorSpan(color_1), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new ForegroundColorSpan(color_2), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(style);
		}

	}

}
