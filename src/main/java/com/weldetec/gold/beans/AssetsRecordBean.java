/*
 * Holds one asset record as string fields, filled through setters and read back through getters.
 * The four amount getters (balance, deal, in, out) return "0.00" whenever
 * StringUtils.isEmptyOrNull returns true for the stored value. The other getters return their
 * fields unchanged.
 */
package com.weldetec.gold.beans;

import com.weldetec.gold.utils.StringUtils;

public class AssetsRecordBean {
	private String createTime;
	private String type;
	private String inAmount;
	private String outAmount;
	private String dealAmount;
	private String balanceAmount;
	private String id;
	private String remark;
	private String userName;
	
	/**
	 * The "0.00" fallback is only returned, never written back, so the field keeps what the last
	 * setter stored; after setBalanceAmount(null) this returns "0.00" but the field stays null.
	 */
	public String getBalanceAmount() {
		if(StringUtils.isEmptyOrNull(balanceAmount)){
			return "0.00";
		}else{
			return balanceAmount;
		}
	}
	/**
	 * Text fields such as this one get no fallback, unlike the amount getters, so null comes back
	 * when nothing was set.
	 */
	public String getCreateTime() {
		return createTime;
	}
	public String getDealAmount() {
		if(StringUtils.isEmptyOrNull(dealAmount)){
			return "0.00";
		}
		return dealAmount;
	}
	public String getId() {
		return id;
	}
	public String getInAmount() {
		if(StringUtils.isEmptyOrNull(inAmount)){
			return "0.00";
		}
		return inAmount;
	}
	public String getOutAmount() {
		if(StringUtils.isEmptyOrNull(outAmount)){
			return "0.00";
		}
		return outAmount;
	}
	public String getRemark() {
		return remark;
	}
	public String getType() {
		return type;
	}
	public String getUserName() {
		return userName;
	}
	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInAmount(String inAmount) {
		this.inAmount = inAmount;
	}
	public void setOutAmount(String outAmount) {
		this.outAmount = outAmount;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	} 
	
}
