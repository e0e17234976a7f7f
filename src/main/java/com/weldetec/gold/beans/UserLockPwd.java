/*
 * Serializable holder for a user's account, ids and password values plus three flags; isAutoLogin
 * and isUseLockPwd start true on construction and hasSetLockPwd starts false.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

public class UserLockPwd implements Serializable  {
	/*用户锁屏密码     （自动登录功能中用户登录信息缓存）
	
	 */
	private static final long serialVersionUID = 1L;
	private String account;
	/**
	 * id is an int and reads 0 until set, while userId is a separate String that may be null.
	 */
	private int id;
	/**
	 * These true initializers run for new objects; Java deserialization restores the saved flag
	 * values instead of re-running them.
	 */
	private boolean isAutoLogin = true;

	private boolean hasSetLockPwd;
	private boolean isUseLockPwd = true;

	private String loginPwd ;
	private String pwd;
	private String userId;
	
	public String getAccount() {
		return account;
	}

	public int getId() {
		return id;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public String getPwd() {
		return pwd;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public boolean isHasSetLockPwd() {
		return hasSetLockPwd;
	}

	public boolean isUseLockPwd() {
		return isUseLockPwd;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public void setHasSetLockPwd(boolean hasSetLockPwd) {
		this.hasSetLockPwd = hasSetLockPwd;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setUseLockPwd(boolean isUseLockPwd) {
		this.isUseLockPwd = isUseLockPwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
