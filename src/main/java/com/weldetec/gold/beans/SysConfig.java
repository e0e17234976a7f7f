/*
 * Single-row local config. id starts at 1 and has no setter, so each saved instance targets the
 * same row. Every stored value has a setter, but only z has a getter.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 系统配置（本地数据库表 SysConfig，只存一行）。z 为 "true" 时请求体按 AES 加密。
 */
public class SysConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id = 1;
	private String imageUrlPre;
	private String x;
	private String y;
	private String z;

	public String getZ() {
		return z;
	}

	public void setImageUrlPre(String imageUrlPre) {
		this.imageUrlPre = imageUrlPre;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setZ(String z) {
		this.z = z;
	}
}
