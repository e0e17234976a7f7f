/*
 * Carries a user's asset totals, weights and counts as text values that callers fill through the
 * setters and read back through the getters. Each getter treats null, the empty string and the
 * four-letter text "null" as missing, writes "0" into the field and returns it. So the first read
 * normalizes the stored value and later reads see "0" directly. Setters store whatever they
 * receive, including null, so normalization happens only on read. No value is parsed as a number
 * here, so text such as "1.5g" or " " is returned unchanged.
 */
package com.weldetec.gold.beans;

public class MyTotalAssets {

	/**
	 * Every field is a String rather than a number, so arithmetic and formatting are left to the
	 * code that reads them; an unset field reads as "0".
	 */
	private String accruedAmount;
	private String availableAmount;
	private String buyWeightTotal;
	private String exBuyWeight;
	private String exRemainingAmount;
	private String exTotleEarn;
	private String frozenAmount;
	private String frozenliveWeight;
	private String liveWeight;
	private String saleWeightTotal;
	private String saveWeightTotal;
	private String takeWeightTotal;
	private String termGBuyCount;
	private String termGEarlyCount;
	private String termGSettleCount;
	private String termWeight;
	private String totalTermAmount;
	private String totalWeight;

	/**
	 * These two fields follow the same read-time defaulting as the fields above.
	 */
	private String waitTermAmount;
	private String yesterdayAmount;

	public String getAccruedAmount() {
		// The null test comes first and short-circuits, and the literal-first equals calls cannot
		// throw on null anyway; for example setAccruedAmount("null") followed by
		// getAccruedAmount() returns "0".
		if(accruedAmount == null || "".equals(accruedAmount) || "null".equals(accruedAmount)) {
			// Assigning back into the field means the getter changes object state, so after any
			// read the field no longer holds null, "" or "null".
			accruedAmount = "0";
		}
		return accruedAmount;
	}

	public String getAvailableAmount() {
		// Same missing-value rule as getAccruedAmount: a value of "12.30" comes back as "12.30",
		// while "" comes back as "0" and stays "0" in the field.
		if(availableAmount == null || "".equals(availableAmount) || "null".equals(availableAmount)) {
			availableAmount = "0";
		}
		return availableAmount;
	}

	public String getBuyWeightTotal() {
		if(buyWeightTotal == null || "".equals(buyWeightTotal) || "null".equals(buyWeightTotal)) {
			buyWeightTotal = "0";
		}
		return buyWeightTotal;
	}

	public String getExBuyWeight() {
		if(exBuyWeight == null || "".equals(exBuyWeight) || "null".equals(exBuyWeight)) {
			exBuyWeight = "0";
		}
		return exBuyWeight;
	}

	public String getExRemainingAmount() {
		if(exRemainingAmount == null || "".equals(exRemainingAmount) || "null".equals(exRemainingAmount)) {
			exRemainingAmount = "0";
		}
		return exRemainingAmount;
	}

	public String getExTotleEarn() {
		if(exTotleEarn == null || "".equals(exTotleEarn) || "null".equals(exTotleEarn)) {
			exTotleEarn = "0";
		}
		return exTotleEarn;
	}

	public String getFrozenAmount() {
		if(frozenAmount == null || "".equals(frozenAmount) || "null".equals(frozenAmount)) {
			frozenAmount = "0";
		}
		return frozenAmount;
	}

	public String getFrozenliveWeight() {
		if(frozenliveWeight == null || "".equals(frozenliveWeight) || "null".equals(frozenliveWeight)) {
			frozenliveWeight = "0";
		}
		return frozenliveWeight;
	}

	public String getLiveWeight() {
		// Only exact matches are replaced; "NULL" and "0.00" are not among the three missing forms
		// and are returned as stored.
		if(liveWeight == null || "".equals(liveWeight) || "null".equals(liveWeight)) {
			liveWeight = "0";
		}
		return liveWeight;
	}

	public String getSaleWeightTotal() {
		if(saleWeightTotal == null || "".equals(saleWeightTotal) || "null".equals(saleWeightTotal)) {
			saleWeightTotal = "0";
		}
		return saleWeightTotal;
	}

	public String getSaveWeightTotal() {
		if(saveWeightTotal == null || "".equals(saveWeightTotal) || "null".equals(saveWeightTotal)) {
			saveWeightTotal = "0";
		}
		return saveWeightTotal;
	}

	public String getTakeWeightTotal() {
		if(takeWeightTotal == null || "".equals(takeWeightTotal) || "null".equals(takeWeightTotal)) {
			takeWeightTotal = "0";
		}
		return takeWeightTotal;
	}

	public String getTermGBuyCount() {
		// The count fields use the same "0" default as the amount and weight fields, so an unset
		// count and a zero count read the same.
		if(termGBuyCount == null || "".equals(termGBuyCount) || "null".equals(termGBuyCount)) {
			termGBuyCount = "0";
		}
		return termGBuyCount;
	}

	public String getTermGEarlyCount() {
		if(termGEarlyCount == null || "".equals(termGEarlyCount) || "null".equals(termGEarlyCount)) {
			termGEarlyCount = "0";
		}
		return termGEarlyCount;
	}

	public String getTermGSettleCount() {
		if(termGSettleCount == null || "".equals(termGSettleCount) || "null".equals(termGSettleCount)) {
			termGSettleCount = "0";
		}
		return termGSettleCount;
	}

	public String getTermWeight() {
		if(termWeight == null || "".equals(termWeight) || "null".equals(termWeight)) {
			termWeight = "0";
		}
		return termWeight;
	}

	public String getTotalTermAmount() {
		if(totalTermAmount == null || "".equals(totalTermAmount) || "null".equals(totalTermAmount)) {
			totalTermAmount = "0";
		}
		return totalTermAmount;
	}

	public String getTotalWeight() {
		if(totalWeight == null || "".equals(totalWeight) || "null".equals(totalWeight)) {
			totalWeight = "0";
		}
		return totalWeight;
	}

	public String getWaitTermAmount() {
		if(waitTermAmount == null || "".equals(waitTermAmount) || "null".equals(waitTermAmount)) {
			waitTermAmount = "0";
		}
		return waitTermAmount;
	}

	public String getYesterdayAmount() {
		if(yesterdayAmount == null || "".equals(yesterdayAmount) || "null".equals(yesterdayAmount)) {
			yesterdayAmount = "0";
		}
		return yesterdayAmount;
	}

	/**
	 * Setters do no checking, so setAccruedAmount(null) restores the missing state and the next
	 * getAccruedAmount() writes "0" again.
	 */
	public void setAccruedAmount(String accruedAmount) {
		this.accruedAmount = accruedAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public void setBuyWeightTotal(String buyWeightTotal) {
		this.buyWeightTotal = buyWeightTotal;
	}

	public void setExBuyWeight(String exBuyWeight) {
		this.exBuyWeight = exBuyWeight;
	}

	public void setExRemainingAmount(String exRemainingAmount) {
		this.exRemainingAmount = exRemainingAmount;
	}

	public void setExTotleEarn(String exTotleEarn) {
		this.exTotleEarn = exTotleEarn;
	}

	public void setFrozenAmount(String frozenAmount) {
		this.frozenAmount = frozenAmount;
	}

	public void setFrozenliveWeight(String frozenliveWeight) {
		this.frozenliveWeight = frozenliveWeight;
	}

	public void setLiveWeight(String liveWeight) {
		this.liveWeight = liveWeight;
	}

	public void setSaleWeightTotal(String saleWeightTotal) {
		this.saleWeightTotal = saleWeightTotal;
	}

	public void setSaveWeightTotal(String saveWeightTotal) {
		this.saveWeightTotal = saveWeightTotal;
	}

	public void setTakeWeightTotal(String takeWeightTotal) {
		this.takeWeightTotal = takeWeightTotal;
	}

	public void setTermGBuyCount(String termGBuyCount) {
		this.termGBuyCount = termGBuyCount;
	}

	public void setTermGEarlyCount(String termGEarlyCount) {
		this.termGEarlyCount = termGEarlyCount;
	}

	public void setTermGSettleCount(String termGSettleCount) {
		this.termGSettleCount = termGSettleCount;
	}

	public void setTermWeight(String termWeight) {
		this.termWeight = termWeight;
	}

	public void setTotalTermAmount(String totalTermAmount) {
		this.totalTermAmount = totalTermAmount;
	}

	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}

	public void setWaitTermAmount(String waitTermAmount) {
		this.waitTermAmount = waitTermAmount;
	}

	/**
	 * Last of the plain setters; none of them trims or validates the value before storing it.
	 */
	public void setYesterdayAmount(String yesterdayAmount) {
		this.yesterdayAmount = yesterdayAmount;
	}
	
	

}
