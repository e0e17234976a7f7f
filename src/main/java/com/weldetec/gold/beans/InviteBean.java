/*
 * Holds invite and reward data as strings plus an int id. The five total getters replace a null or
 * empty field with "0" and write that back, so reading them changes state. The other getters
 * return their fields unchanged.
 */
package com.weldetec.gold.beans;

public class InviteBean {
	private int id;
	private String inviteCode;
	private String rewardAmount;
	private String rewardTime;
	private String rewardTypeName;
	private String totalBuyReward;
	private String totalPcount;
	private String totalRechargeReward;
	private String totalReward;
	private String totalSaveReward;
	private String userName;
	private String yqUrl;
	public int getId() {
		return id;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	/**
	 * rewardAmount gets no "0" default, so it can read as null.
	 */
	public String getRewardAmount() {
		return rewardAmount;
	}
	public String getRewardTime() {
		return rewardTime;
	}
	public String getRewardTypeName() {
		return rewardTypeName;
	}
	/**
	 * The fallback is stored, not just returned: after setTotalBuyReward(null), this returns "0"
	 * and the field holds "0" from then on.
	 */
	public String getTotalBuyReward() {
		// Testing "".equals first is fine with null, because equals on a string literal returns
		// false for null; the null check then catches that case.
		if("".equals(totalBuyReward) || totalBuyReward == null){
			totalBuyReward = "0";
		}
		return totalBuyReward;
	}
	/**
	 * The literal text "null" is not treated as empty here, unlike GoodsBean, so a stored "null"
	 * is returned as is.
	 */
	public String getTotalPcount() {
		if("".equals(totalPcount) || totalPcount == null){
			totalPcount = "0";
		}
		return totalPcount;
	}
	public String getTotalRechargeReward() {
		if("".equals(totalRechargeReward) || totalRechargeReward == null){
			totalRechargeReward = "0";
		}
		return totalRechargeReward;
	}
	public String getTotalReward() {
		if("".equals(totalReward) || totalReward == null){
			totalReward = "0";
		}
		return totalReward;
	}
	public String getTotalSaveReward() {
		if("".equals(totalSaveReward) || totalSaveReward == null){
			totalSaveReward = "0";
		}
		return totalSaveReward;
	}
	public String getUserName() {
		return userName;
	}
	public String getYqUrl() {
		return yqUrl;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public void setRewardAmount(String rewardAmount) {
		this.rewardAmount = rewardAmount;
	}
	public void setRewardTime(String rewardTime) {
		this.rewardTime = rewardTime;
	}
	public void setRewardTypeName(String rewardTypeName) {
		this.rewardTypeName = rewardTypeName;
	}
	public void setTotalBuyReward(String totalBuyReward) {
		this.totalBuyReward = totalBuyReward;
	}
	public void setTotalPcount(String totalPcount) {
		this.totalPcount = totalPcount;
	}
	public void setTotalRechargeReward(String totalRechargeReward) {
		this.totalRechargeReward = totalRechargeReward;
	}
	public void setTotalReward(String totalReward) {
		this.totalReward = totalReward;
	}
	public void setTotalSaveReward(String totalSaveReward) {
		this.totalSaveReward = totalSaveReward;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setYqUrl(String yqUrl) {
		this.yqUrl = yqUrl;
	}
	
}
