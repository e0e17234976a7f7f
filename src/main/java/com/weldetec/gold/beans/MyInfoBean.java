/*
 * Holds an image id, a username, three counts and two amounts, all as primitives except the
 * username. Unset numbers therefore read as 0 or 0.0f instead of null. All accessors pass values
 * through unchanged.
 */
package com.weldetec.gold.beans;

public class MyInfoBean {
	private int imageId;// 图标id
	private String username;
	private int confirmCount;// 确认中
	/**
	 * The field keeps this spelling, and its accessors are getResverCount and setResverCount.
	 */
	private int resverCount;// 已预定数

	private int receiveCount;// 已领取数
	/**
	 * A float keeps about seven significant decimal digits, so a longer amount is rounded when it
	 * is set.
	 */
	private float mybalance;// 余额
	private float myGold;// 黄金

	public int getConfirmCount() {
		return confirmCount;
	}

	public int getImageId() {
		return imageId;
	}

	public float getMyGold() {
		return myGold;
	}

	public float getMybalance() {
		return mybalance;
	}

	public int getReceiveCount() {
		return receiveCount;
	}

	public int getResverCount() {
		return resverCount;
	}

	public String getUsername() {
		return username;
	}

	public void setConfirmCount(int confirmCount) {
		this.confirmCount = confirmCount;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setMyGold(float myGold) {
		this.myGold = myGold;
	}

	public void setMybalance(float mybalance) {
		this.mybalance = mybalance;
	}

	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}

	public void setResverCount(int resverCount) {
		this.resverCount = resverCount;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
