/*
 * Pairs an amount string with an earn time string, both returned exactly as set and null until a
 * setter runs.
 */
package com.weldetec.gold.beans;

/**
 * 收益
 */
public class Income {
	private String amount;
	private String earnTime;
	public String getAmount() {
		return amount;
	}
	public String getEarnTime() {
		return earnTime;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setEarnTime(String earnTime) {
		this.earnTime = earnTime;
	}
	

}
