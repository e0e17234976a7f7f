/*
 * Serializable holder of amount, rate, weight and date strings plus an int termId. Each accessor
 * passes its value straight through with no default or check, so unset strings read as null and
 * termId as 0.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

public class BottomGoldConfirm implements Serializable {
	/**
	 * Same serialization version number as BottomGold, yet the two remain separate types, so a
	 * stream written for one is not read back as the other.
	 */
	private static final long serialVersionUID = -7789832751048026411L;
	private String amount;
	private String dueTime;
	private String minDay;
	private String outYearRate;
	private String startDate;
	/**
	 * An int unlike the other fields, so it cannot hold null and reads 0 before setTermId runs.
	 */
	private int termId;
	private String termName;
	private String valueDate;
	private String waitAmount;
	private String weight;
	private String yearRate;
	/**
	 * Static accessor for the serialization constant; it reads no instance state and needs no
	 * object to call.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAmount() {
		return amount;
	}
	public String getDueTime() {
		return dueTime;
	}
	public String getMinDay() {
		return minDay;
	}
	public String getOutYearRate() {
		return outYearRate;
	}
	public String getStartDate() {
		return startDate;
	}
	public int getTermId() {
		return termId;
	}
	public String getTermName() {
		return termName;
	}
	public String getValueDate() {
		return valueDate;
	}
	public String getWaitAmount() {
		return waitAmount;
	}
	public String getWeight() {
		return weight;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}
	public void setMinDay(String minDay) {
		this.minDay = minDay;
	}
	public void setOutYearRate(String outYearRate) {
		this.outYearRate = outYearRate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setTermId(int termId) {
		this.termId = termId;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
	public void setWaitAmount(String waitAmount) {
		this.waitAmount = waitAmount;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}


}
