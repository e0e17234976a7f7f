/*
 * Computes recharge and withdraw fees from a rule string "rules@extra", where each rule is
 * "limit,fee,type" and several rules are joined by "|". Type "b" makes the fee a percentage of the
 * amount, and any other type makes it a flat value. Each fee passes through FormatUtils.round.
 * getWidthMin and getWidthMax read values from the part after "@".
 */
package com.weldetec.gold.utils;

public class FeeCalculator {

	/**
	 * 计算充值费用
	 */
	public static double getRechargeFee(double amount, String key) {

		double result = 0;

		String[] first_split = StringUtils.split(key, "@");

		// 第一个字符:手续费按满减的费率计算：[金额上限,手续费,类型]|[金额上限,手续费,类型]|...
		// 类型：b：按比例计算；其他：直接获取
		if (first_split[0].indexOf("|") != -1) {

			String[] deduct = StringUtils.split(first_split[0], "\\|");

			for (String string : deduct) {

				String[] split = StringUtils.split(string, ",");

				// The first rule whose limit is at or above the amount wins, so rules must be in
				// ascending limit order. Example: with "100,1,f|1000,0.5,b@..." and amount 500,
				// the first rule is skipped and the second gives 0.5 / 100 * 500 = 2.5 before
				// rounding.
				if (amount <= Double.parseDouble(split[0])) {

					if ("b".equals(split[2])) {
						result = FormatUtils.round(Double.parseDouble(split[1])
								/ 100d * amount);
					} else {
						result = FormatUtils.round(Double.parseDouble(split[1]));
					}

					return result;
				}
			}

			// 应用"@"第2个字符
			String[] split = StringUtils.split(first_split[1], ",");

			if ("b".equals(split[2])) {
				result = FormatUtils.round(Double.parseDouble(split[1]) / 100d * amount);
			} else {
				result = FormatUtils.round(Double.parseDouble(split[1]));
			}

		} else {
			// 检查第1个字符，按统一设置的费率计算：金额上限,手续费,类型
			String[] deduct = StringUtils.split(first_split[0], ",");

			// A single rule applies only up to its limit. Example: with "100,2,f@x,0.3,b" and
			// amount 200, 200 > 100, so the fee is 0.3 / 100 * 200 = 0.6.
			if (amount > Double.parseDouble(deduct[0])) {
				// 应用"@"第2个字符

				String[] split = StringUtils.split(first_split[1], ",");

				if ("b".equals(split[2])) {
					result = FormatUtils.round(Double.parseDouble(split[1]) / 100d * amount);
				} else {
					result = FormatUtils.round(Double.parseDouble(split[1]));
				}

			} else {
				if ("b".equals(deduct[2])) {
					result = FormatUtils.round(Double.parseDouble(deduct[1])
							/ 100d * amount);
				} else {
					result = FormatUtils.round(Double.parseDouble(deduct[1]));
				}
			}
		}

		return result;
	}

	public static double getWithdrawFee(double amount, String key) {

		double result = 0;

		String[] first_split = StringUtils.split(key, "@");

		// 第一个字符:手续费按满减的费率计算：[金额上限,手续费,类型]|[金额上限,手续费,类型]|...
		// 类型：b：按比例计算；其他：直接获取
		if (first_split[0].indexOf("|") != -1) {

			String[] deduct = StringUtils.split(first_split[0], "\\|");

			for (String string : deduct) {

				String[] split = StringUtils.split(string, ",");

				if (amount <= Double.parseDouble(split[0])) {

					if ("b".equals(split[2])) {
						result = FormatUtils.round(Double.parseDouble(split[1])
								/ 100d * amount);
					} else {
						result = FormatUtils.round(Double.parseDouble(split[1]));
					}

					return result;
				}
			}

		} else {
			// 检查第1个字符，按统一设置的费率计算：金额上限,手续费,类型
			String[] deduct = StringUtils.split(first_split[0], ",");

			// Single-rule withdraw keys apply their fee whatever the limit in deduct[0], and the
			// part after "@" is not read.
			if ("b".equals(deduct[2])) {
				result = FormatUtils.round(Double.parseDouble(deduct[1])
						/ 100d * amount);
			} else {
				result = FormatUtils.round(Double.parseDouble(deduct[1]));
			}
		}

		// Stays 0 when no rule in a tiered key covers the amount; unlike recharge, no fallback
		// after "@" is used.
		return result;
	}

	/**
	 * 取"@"后第2段中的第2个值
	 */
	public static double getWidthMin(String key) {
		// Both width methods need a part after "@" with at least two comma-separated numbers, or
		// indexing or parseDouble throws.
		return FormatUtils.round(Double.parseDouble(StringUtils
				.split(StringUtils.split(key, "@")[1], ",")[1]));
	}

	/**
	 * 取"@"后第2段中的第1个值
	 */
	public static double getWidthMax(String key) {
		return FormatUtils.round(Double.parseDouble(StringUtils
				.split(StringUtils.split(key, "@")[1], ",")[0]));
	}
}
