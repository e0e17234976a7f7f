/*
 * Serializable record pairing a min and max weight with a term id and a year rate, all strings
 * stored and returned unchanged; BottomGold keeps a list of these.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

public class BoxInGoldStepRateBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Nothing here compares minWeight with maxWeight or parses either, so their order and number
	 * format rest on whoever sets them.
	 */
	private String maxWeight;
	private String minWeight;
	private String termId;
	private String yearRate;
	public String getId() {
		return id;
	}
	public String getMaxWeight() {
		return maxWeight;
	}
	public String getMinWeight() {
		return minWeight;
	}
	public String getTermId() {
		return termId;
	}
	public String getYearRate() {
		return yearRate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMaxWeight(String maxWeight) {
		this.maxWeight = maxWeight;
	}
	public void setMinWeight(String minWeight) {
		this.minWeight = minWeight;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public void setYearRate(String yearRate) {
		this.yearRate = yearRate;
	}
}
