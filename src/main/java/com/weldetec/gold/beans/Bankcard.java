/*
 * One bound card: the id is read-only, while the name and card number have setters, so callers can
 * overwrite those two after the card is loaded.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 已绑定的银行卡（bankBindingCardList）
 */
public class Bankcard implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String cardNo;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
