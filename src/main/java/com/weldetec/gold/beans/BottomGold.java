/*
 * Carries one product record as a serializable set of string fields plus an int id and a list of
 * BoxInGoldStepRateBean entries. Every getter returns its field as stored and every setter
 * overwrites it, with no defaults or checks. Unset strings and the list read as null, and id reads
 * as 0.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;
import java.util.List;

public class BottomGold implements Serializable {
	/**
	 * Stream version for Java serialization; changing it makes instances serialized under the old
	 * value fail to deserialize. BottomGoldConfirm declares the same number.
	 */
	private static final long serialVersionUID = -7789832751048026411L;
	/**
	 * Amounts, rates and weights are kept as strings and never parsed here, so a malformed number
	 * only shows up where a caller converts it.
	 */
	private String amount;
	private String dueTime;
	private String finishAmount;
	private String historyFlag;
	/**
	 * Primitive int, so an unset id reads as 0 rather than null, unlike the other fields.
	 */
	private int id;
	private String loginName;
	private String manageRate;
	private String minDay;
	private String name;
	private String no;
	private String preOutRate;
	/**
	 * The element type BoxInGoldStepRateBean is Serializable, so entries can be written along with
	 * this object when the List implementation itself is serializable.
	 */
	private List<BoxInGoldStepRateBean> rateList;
	private String repaymentName;
	private String repaymentType;
	private String showFlag;
	private String stepRateFlag;
	private String stepRateFlagName;
	private String termDesc;
	private String valueDate;
	private String weight;
	private String yearRate;
	public String getAmount() {
		return amount;
	}
	public String getDueTime() {
		return dueTime;
	}
	public String getFinishAmount() {
		return finishAmount;
	}
	public String getHistoryFlag() {
		return historyFlag;
	}
	public int getId() {
		return id;
	}
	public String getLoginName() {
		return loginName;
	}
	public String getManageRate() {
		return manageRate;
	}
	public String getMinDay() {
		return minDay;
	}
	public String getName() {
		return name;
	}
	public String getNo() {
		return no;
	}
	public String getPreOutRate() {
		return preOutRate;
	}
	/**
	 * Returns the stored list reference itself, so changes a caller makes to the returned list are
	 * seen by this object too.
	 */
	public List<BoxInGoldStepRateBean> getRateList() {
		return rateList;
	}
	public String getRepaymentName() {
		return repaymentName;
	}
	public String getRepaymentType() {
		return repaymentType;
	}
	public String getShowFlag() {
		return showFlag;
	}
	public String getStepRateFlag() {
		return stepRateFlag;
	}
	public String getStepRateFlagName() {
		return stepRateFlagName;
	}
	public String getTermDesc() {
		return termDesc;
	}
	public String getValueDate() {
		return valueDate;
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
	public void setFinishAmount(String finishAmount) {
		this.finishAmount = finishAmount;
	}
	public void setHistoryFlag(String historyFlag) {
		this.historyFlag = historyFlag;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setManageRate(String manageRate) {
		this.manageRate = manageRate;
	}
	public void setMinDay(String minDay) {
		this.minDay = minDay;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public void setPreOutRate(String preOutRate) {
		this.preOutRate = preOutRate;
	}
	/**
	 * Keeps the caller's list reference as given, so both share it afterwards; passing null makes
	 * getRateList return null.
	 */
	public void setRateList(List<BoxInGoldStepRateBean> rateList) {
		this.rateList = rateList;
	}
	public void setRepaymentName(String repaymentName) {
		this.repaymentName = repaymentName;
	}
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}
	public void setShowFlag(String showFlag) {
		this.showFlag = showFlag;
	}
	public void setStepRateFlag(String stepRateFlag) {
		this.stepRateFlag = stepRateFlag;
	}
	public void setStepRateFlagName(String stepRateFlagName) {
		this.stepRateFlagName = stepRateFlagName;
	}
	public void setTermDesc(String termDesc) {
		this.termDesc = termDesc;
	}
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
	
	

}
