/*
 * Carries a transaction password error result as text; getErrorTimes replaces null or empty with
 * "5" without storing it, and the other getters return fields unchanged.
 */
package com.weldetec.gold.beans;

/**
 * 交易密码错误数
 * 
 */
public class TPwdErrorBean {
	private String errorTimes;

	private String msg;
	private String restInputTimes;

	// 默认是5
	public String getErrorTimes() {
		return errorTimes == null || "".equals(errorTimes) ? "5" : errorTimes;
	}

	public String getMsg() {
		return msg;
	}

	public String getRestInputTimes() {
		return restInputTimes;
	}

	public String getValid() {
		return valid;
	}

	public void setErrorTimes(String errorTimes) {
		this.errorTimes = errorTimes;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRestInputTimes(String restInputTimes) {
		this.restInputTimes = restInputTimes;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	/**
	 * valid sits after the accessors but is an ordinary field with no default.
	 */
	private String valid;
}
