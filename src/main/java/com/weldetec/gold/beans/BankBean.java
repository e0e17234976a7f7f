/*
 * Read-only id and display name of one bank. Its id is a String, unlike the int ids of some other
 * beans.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 可绑定的银行（findAllConfigBankList）
 */
public class BankBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
