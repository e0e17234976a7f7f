/*
 * Serializable key/value holder: callers read it through getKey and getValue, and id has no
 * accessor at all.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * APP 常量（findAppContantByKeys 的 singResult 中的一项，也存于本地数据库表 APPConstant）
 */
public class APPConstant implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
