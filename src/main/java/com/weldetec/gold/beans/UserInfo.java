/*
 * Holds a user's profile, verification flags and money totals in one Serializable object, so it
 * can be written out and read back as a whole. Money totals use double, counts and the id use int,
 * flags use boolean, and the remaining details are strings. Primitive fields read as 0, 0.0 or
 * false until set, so only the String getters can return null. Accessors do no checking or
 * conversion.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

public class UserInfo implements Serializable {
	/**
	 * Keeping this fixed value lets serialized copies be read back after compatible changes to the
	 * class; changing it makes earlier serialized copies fail to load as this class.
	 */
	private static final long serialVersionUID = 21699209692974173L;
	/**
	 * available, locked, total and the totalX amounts are doubles, while expectedAmount and
	 * experAmount beside them are strings, so callers handle the two kinds differently.
	 */
	private double available;
	private int bankCount;
	private String currentDate;
	private String email;
	private boolean emailVerified;
	private String expectedAmount;
	private String experAmount;
	private String friendlyTips;
	private int id;
	private String idCard;

	private boolean idcardVerified;
	/**
	 * Flags named with an is prefix get accessors that drop the prefix, for example isBlackList()
	 * and setBlackList(boolean) for the field isBlackList.
	 */
	private boolean isBlackList;
	private boolean isLocked;
	private boolean isRegisterThird;
	private boolean isSetDealPwd;
	private boolean isUserThirdAuthed;
	private boolean isYuqiUnpaid;
	private String lastLoginTime;
	private int letterCount;
	private double locked;
	private String loginName;
	private String loginPwd;
	private boolean mobileVerified;
	private String phone;
	private String realName;
	private String tgRegisUrl;

	private double total;

	private double totalDianfuAmount;
	private double totalInvest;
	private double totalLoanAmount;
	private double totalProfit;
	private boolean tranPsw;
	private String usrCustId;

	public double getAvailable() {
		return available;
	}

	public int getBankCount() {
		return bankCount;
	}

	/**
	 * currentDate and lastLoginTime are stored as text, so no date parsing or format check happens
	 * here.
	 */
	public String getCurrentDate() {
		return currentDate;
	}

	public String getEmail() {
		return email;
	}

	public String getExpectedAmount() {
		return expectedAmount;
	}

	public String getExperAmount() {
		return experAmount;
	}

	public String getFriendlyTips() {
		return friendlyTips;
	}

	public int getId() {
		return id;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public int getLetterCount() {
		return letterCount;
	}

	public double getLocked() {
		return locked;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealName() {
		return realName;
	}

	public String getTgRegisUrl() {
		return tgRegisUrl;
	}

	public double getTotal() {
		return total;
	}

	public double getTotalDianfuAmount() {
		return totalDianfuAmount;
	}

	public double getTotalInvest() {
		return totalInvest;
	}

	public double getTotalLoanAmount() {
		return totalLoanAmount;
	}

	public double getTotalProfit() {
		return totalProfit;
	}

	public String getUsrCustId() {
		return usrCustId;
	}

	public boolean isBlackList() {
		return isBlackList;
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public boolean isIdcardVerified() {
		return idcardVerified;
	}

	/**
	 * isLocked() reads the boolean isLocked while getLocked() reads the double locked; the two are
	 * separate values.
	 */
	public boolean isLocked() {
		return isLocked;
	}

	public boolean isMobileVerified() {
		return mobileVerified;
	}

	public boolean isRegisterThird() {
		return isRegisterThird;
	}

	public boolean isSetDealPwd() {
		return isSetDealPwd;
	}

	public boolean isTranPsw() {
		return tranPsw;
	}

	public boolean isUserThirdAuthed() {
		return isUserThirdAuthed;
	}

	public boolean isYuqiUnpaid() {
		return isYuqiUnpaid;
	}

	public void setAvailable(double available) {
		this.available = available;
	}

	public void setBankCount(int bankCount) {
		this.bankCount = bankCount;
	}

	public void setBlackList(boolean isBlackList) {
		this.isBlackList = isBlackList;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setExpectedAmount(String expectedAmount) {
		this.expectedAmount = expectedAmount;
	}

	public void setExperAmount(String experAmount) {
		this.experAmount = experAmount;
	}

	public void setFriendlyTips(String friendlyTips) {
		this.friendlyTips = friendlyTips;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIdcardVerified(boolean idcardVerified) {
		this.idcardVerified = idcardVerified;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLetterCount(int letterCount) {
		this.letterCount = letterCount;
	}

	/**
	 * setLocked is overloaded, and Java picks the version from the argument type: setLocked(1)
	 * widens the int to double and sets locked to 1.0, while setLocked(true) sets isLocked.
	 */
	public void setLocked(double locked) {
		this.locked = locked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setMobileVerified(boolean mobileVerified) {
		this.mobileVerified = mobileVerified;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegisterThird(boolean isRegisterThird) {
		this.isRegisterThird = isRegisterThird;
	}

	/**
	 * The setter name repeats Set because the field isSetDealPwd, minus its is prefix, is
	 * SetDealPwd.
	 */
	public void setSetDealPwd(boolean isSetDealPwd) {
		this.isSetDealPwd = isSetDealPwd;
	}

	public void setTgRegisUrl(String tgRegisUrl) {
		this.tgRegisUrl = tgRegisUrl;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setTotalDianfuAmount(double totalDianfuAmount) {
		this.totalDianfuAmount = totalDianfuAmount;
	}

	public void setTotalInvest(double totalInvest) {
		this.totalInvest = totalInvest;
	}

	public void setTotalLoanAmount(double totalLoanAmount) {
		this.totalLoanAmount = totalLoanAmount;
	}

	public void setTotalProfit(double totalProfit) {
		this.totalProfit = totalProfit;
	}

	/**
	 * tranPsw has no is prefix on the field, so its accessors are isTranPsw() and
	 * setTranPsw(boolean).
	 */
	public void setTranPsw(boolean tranPsw) {
		this.tranPsw = tranPsw;
	}

	public void setUserThirdAuthed(boolean isUserThirdAuthed) {
		this.isUserThirdAuthed = isUserThirdAuthed;
	}

	public void setUsrCustId(String usrCustId) {
		this.usrCustId = usrCustId;
	}

	/**
	 * Last setter; like the others it stores the value without side effects on other fields.
	 */
	public void setYuqiUnpaid(boolean isYuqiUnpaid) {
		this.isYuqiUnpaid = isYuqiUnpaid;
	}
}
