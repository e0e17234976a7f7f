/*
 * Holds count, contact and amount strings plus an int unread count. The constructor starts
 * confirmCount and receiveCount at "0". getAmount and getMyGold replace a null or empty field with
 * "0" and store it, so those reads change the object.
 */
package com.weldetec.gold.beans;

public class MyBean {
	private String confirmCount;
	
	private String amount;
	private String bookCount;
	private String email;
	private String myGold;
	private String phone;
	private int unreadLetterCount;
	
		/**
		 * Only the constructor applies these defaults; a later setConfirmCount(null) or
		 * setReceiveCount(null) makes the matching getter return null.
		 */
		public MyBean(){
			confirmCount = "0";
			receiveCount = "0";
		}
	public String getAmount() {
		// bookCount gets no such default, so its getter can still return null.
		if(amount == null || "".equals(amount)){
			amount = "0";
		}
		return amount;
	}
	public String getBookCount() {
		return bookCount;
	}
	public String getConfirmCount() {
		return confirmCount;
	}
	public String getEmail() {
		return email;
	}
	public String getMyGold() {
		if(myGold == null || "".equals(myGold)){
			myGold = "0";
		}
		return myGold;
	}
	public String getPhone() {
		return phone;
	}
	public String getReceiveCount() {
		return receiveCount;
	}
	public int getUnreadLetterCount() {
		return unreadLetterCount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBookCount(String bookCount) {
		this.bookCount = bookCount;
	}
	public void setConfirmCount(String confirmCount) {
		this.confirmCount = confirmCount;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMyGold(String myGold) {
		this.myGold = myGold;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setReceiveCount(String receiveCount) {
		this.receiveCount = receiveCount;
	}
	public void setUnreadLetterCount(int unreadLetterCount) {
		this.unreadLetterCount = unreadLetterCount;
	}

	/**
	 * Declared below the methods, yet the constructor's assignment of "0" still applies, since
	 * where a field sits in the class body does not affect access to it.
	 */
	private String receiveCount;

}
