/*
 * Read-only delivery address: an int id, recipient name and phone, then province, city, area and
 * street line held as separate strings. There are no setters or constructors, so its fields are
 * filled only from outside the class.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String phone;
	private String provinces;
	private String city;
	private String area;
	private String address;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvinces() {
		return provinces;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

	public String getAddress() {
		return address;
	}
}
