/*
 * Plain mutable holder of nine string fields, each read and written through pass-through accessors
 * with no defaults or checks, so every unset field reads as null.
 */
package com.weldetec.gold.beans;

/**
 * Does not implement Serializable, unlike BottomGold and BoxInGoldStepRateBean, so writing an
 * instance with ObjectOutputStream throws NotSerializableException.
 */
public class BoxInGoldBean {

	private String endTime;
	private String finishAmount;
	private String id;
	private String inComeDay;
	private String outYearRate;
	private String startTime;
	private String status;
	private String waitAmount;
	private String weight;
	public String getEndTime() {
		return endTime;
	}
	public String getFinishAmount() {
		return finishAmount;
	}
	public String getId() {
		return id;
	}
	public String getInComeDay() {
		return inComeDay;
	}
	public String getOutYearRate() {
		return outYearRate;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public String getWaitAmount() {
		return waitAmount;
	}
	public String getWeight() {
		return weight;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setFinishAmount(String finishAmount) {
		this.finishAmount = finishAmount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInComeDay(String inComeDay) {
		this.inComeDay = inComeDay;
	}
	public void setOutYearRate(String outYearRate) {
		this.outYearRate = outYearRate;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWaitAmount(String waitAmount) {
		this.waitAmount = waitAmount;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
}
