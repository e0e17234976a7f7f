/*
 * One trial-fund grant: an int id, the amount as a string, and its validity period as start and
 * end time strings. Only id and amount have setters, which is enough to build an entry such as the
 * -1 one in code.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 体验金。id 为 -1 的一项表示“不使用体验金”。
 */
public class ExperienceBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String amount;
	private String startTime;
	private String endTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
