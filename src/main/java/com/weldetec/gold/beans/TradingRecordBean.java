/*
 * Holds one trade record as text fields filled by setters and read by getters. No getter applies a
 * default, so an unset dealAmount or dealWeight reads as null, unlike the "0" defaults used for
 * order amounts.
 */
package com.weldetec.gold.beans;

/**
 * 交易记录
 * 
 */
public class TradingRecordBean {
	/**
	 * balanceWeight, inWeight and outWeight are kept as separate strings; the class does not
	 * relate them or check that they add up.
	 */
	private String balanceWeight;

	private String createTime;

	private String dealAmount;
	private String dealPrice;
	private String dealWeight;
	private String id;

	private String inWeight;
	private String outWeight;
	private String remark;
	private String type;

	public String getBalanceWeight() {
		return balanceWeight;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDealAmount() {
		return dealAmount;
	}

	public String getDealPrice() {
		return dealPrice;
	}

	public String getDealWeight() {
		return dealWeight;
	}

	public String getId() {
		return id;
	}

	public String getInWeight() {
		return inWeight;
	}

	public String getOutWeight() {
		return outWeight;
	}

	public String getRemark() {
		return remark;
	}

	public String getType() {
		return type;
	}

	/**
	 * Setters store values as given without trimming or validation.
	 */
	public void setBalanceWeight(String balanceWeight) {
		this.balanceWeight = balanceWeight;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}

	public void setDealPrice(String dealPrice) {
		this.dealPrice = dealPrice;
	}

	public void setDealWeight(String dealWeight) {
		this.dealWeight = dealWeight;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInWeight(String inWeight) {
		this.inWeight = inWeight;
	}

	public void setOutWeight(String outWeight) {
		this.outWeight = outWeight;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(String type) {
		this.type = type;
	}

}
