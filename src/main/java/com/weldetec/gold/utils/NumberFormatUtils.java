/*
 * Static helpers for checking and formatting user input: a Luhn check for bank card numbers, an
 * 18-character ID checksum, decimal-string formatting to two or three places, and
 * regular-expression checks for form fields. Every regex check goes through matches, which
 * requires the whole string to fit the pattern.
 */
package com.weldetec.gold.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtils {

	/**
	 * Accepts only 16 to 19 characters; a non-digit throws NumberFormatException and null throws
	 * NullPointerException.
	 */
	public static boolean checkBankCard(String cardId) {
		if (cardId.length() > 19 || cardId.length() < 16) {
			return false;
		}
		int cardLength, lastNum, sum1 = 0, sum2 = 0;// sum1是未乘以2的数位之和，sum2是乘以2后的数位之和
		String cardNum, singleCardNum;
		cardLength = cardId.length();
		lastNum = Integer.parseInt(cardId.substring(cardId.length() - 1,
				cardId.length()));
		cardNum = cardId.substring(0, cardId.length() - 1);
		// Walks the digits before the check digit from right to left and doubles every second one,
		// starting with the digit next to the check digit. For 16 characters, i=15 reads index 14
		// and, being odd, is doubled, so a 7 becomes 14 and then 5.
		for (int i = cardLength - 1, temp; i >= 1; i--) {
			singleCardNum = cardNum.substring(i - 1, i);
			temp = Integer.parseInt(singleCardNum);
			if (cardLength % 2 == 1) {// 如果卡号长度是奇数（减去校验数位之后是偶数）
				if (i % 2 == 0) {// 如果i是偶数
					temp = temp * 2;// 将偶数数位上的数乘以2
					if (temp >= 10) {
						temp = temp - 9;// 乘以2大于等于10的，要减去9
					}
					sum2 += temp;
				} else {
					sum1 += temp;
				}
			} else {// 如果卡号的长度是偶数
				if (i % 2 == 1) {// 如果i是奇数
					temp = temp * 2;// 将奇数数位上的数乘以2
					if (temp >= 10) {
						temp = temp - 9;// 乘以2大于等于10的，要减去9
					}
					sum2 += temp;
				} else {
					sum1 += temp;
				}
			}
		}
		return ((sum1 + sum2 + lastNum) % 10 == 0);// 判断总和sum是否被十整除
	}

	/**
	 * A 15-character ID (the old form) has no check character and passes; the platform checks it.
	 * Otherwise expects at least 18 characters with digits in the first 17; other input throws.
	 * The weighted sum mod 11 picks the expected 18th character, and a remainder of 2 expects X
	 * or x. Any text after the 18th character makes the comparison fail.
	 */
	public static boolean checkIdCard(String PartyIDNo) {
		if (PartyIDNo.length() == 15) {
			return true;
		}
		boolean idCardLenH = false;
		int Wi[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };// 加权因子
		int Vi[] = { 1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2 };// 校验码
		int Ai = 0, i = 0;
		// Any of the first 17 characters that is not a digit throws NumberFormatException.
		for (i = 0; i < 17; i++) {
			Ai += Integer.parseInt(PartyIDNo.substring(i, i + 1)) * Wi[i];
		}
		int modN = Ai % 11;
		String CodeIDCard = PartyIDNo.substring(17);
		if (modN == 2) {
			if (CodeIDCard.equals("X") || CodeIDCard.equals("x")) {
				idCardLenH = true;
			}
		} else {
			// Vi maps the remainder to the expected digit: remainder 0 expects "1", 1 expects "0",
			// 3 expects "9".
			if (CodeIDCard.equals(Vi[modN] + "")) {
				idCardLenH = true;
			}
		}
		return idCardLenH;
	}

	public static String formatStr2(String str) {
		String result;
		if (TextUtils.isEmpty(str) || str.equals("null")) {
			result = "0.00";
		} else {
			// Adding 0.00499 and then rounding half-down rounds almost any extra fraction up.
			// "1.231" becomes 1.23599 and gives "1.24", while "1.230" becomes 1.23499 and stays
			// "1.23". A non-numeric string throws NumberFormatException.
			BigDecimal one = new BigDecimal(str);
			BigDecimal two = new BigDecimal("0.00499");
			BigDecimal temp = one.add(two);
			result = String.valueOf(temp.setScale(2,
					BigDecimal.ROUND_HALF_DOWN).doubleValue());
			// String.valueOf of the double drops trailing zeros, so DecimalFormat puts them back,
			// e.g. 1.2 becomes "1.20".
			DecimalFormat d1 = new DecimalFormat("#0.00");
			result = d1.format(Double.parseDouble(result));
		}
		return result;
	}

	public static String formatStr2WithoutRound(String str) {
		String result;
		if (TextUtils.isEmpty(str) || str.equals("null")) {
			result = "0.00";
		} else {
			BigDecimal one = new BigDecimal(str);
			// ROUND_DOWN truncates toward zero: "1.239" gives "1.23" and "-1.239" gives "-1.23".
			result = String
					.valueOf(one.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
			DecimalFormat d1 = new DecimalFormat("#0.00");
			result = d1.format(Double.parseDouble(result));
		}
		return result;
	}

	public static String formatStr3(String str) {
		String result;
		if (TextUtils.isEmpty(str) || str.equals("null")) {
			result = "0.000";
		} else {
			BigDecimal one = new BigDecimal(str);
			// Half-down rounds up only past the midpoint: "1.2345" gives "1.234" and "1.2346"
			// gives "1.235".
			result = String.valueOf(one.setScale(3,
					BigDecimal.ROUND_HALF_DOWN).doubleValue());
			DecimalFormat d1 = new DecimalFormat("#0.000");
			result = d1.format(Double.parseDouble(result));
		}
		return result;
	}

	public static boolean matches(String pattern, String content) {
		// The pattern is compiled again on every call.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(content);
		return m.matches();
	}

	public static boolean validateEditParams(String str) {
		// Accepts "12", "12.5" and ".5", and also the empty string because the second alternative
		// is optional; "12." fails.
		String pattern = "^(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$";
		return matches(pattern, str);
	}

	public static boolean validateEmail(String email) {
		String pattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		return matches(pattern, email);
	}

	public static boolean validateEmailQQ(String email) {
		String head;
		String tail;
		// Input without "@" makes indexOf return -1, and substring then throws. The tail keeps the
		// "@"; a domain containing qq.com needs a 5 to 11 digit local part, and any other domain
		// passes.
		int at = email.indexOf("@");
		head = email.substring(0, at);
		tail = email.substring(at);
		if (tail.contains("qq.com")) {
			String pattern = "^\\d{5,11}$";
			return matches(pattern, head);
		} else {
			return true;
		}
	}

	public static boolean validateLoginPwd(String pwd) {
		// Any 6 to 20 characters, whitespace and line breaks included.
		String pattern = "^[\\w\\W]{6,20}$";
		return matches(pattern, pwd);
	}

	public static boolean validateMoney(String money) {
		// Plain digits or comma-separated groups of three, plus at most two decimals: "1,234.56"
		// and "1234.5" pass, while "1,23" and ".5" fail.
		String pattern = "^([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(\\.[0-9]{1,2})?$";
		return matches(pattern, money);
	}

	public static boolean validatePhone(String phone) {
		// Exactly eleven digits, the first being 1.
		String pattern = "^1\\d{10}$";
		return matches(pattern, phone);
	}

	public static boolean validateRealName(String name) {
		// Only characters in the CJK range; the empty string passes because of the star.
		String pattern = "^[\\u4e00-\\u9fa5]*$";
		return matches(pattern, name);
	}

	public static boolean validateUserName(String name) {
		// A letter followed by 5 to 17 letters, digits or underscores, so 6 to 18 characters in
		// all.
		String pattern = "^[A-Za-z][A-Za-z0-9_]{5,17}$";
		return matches(pattern, name);
	}
}
