/*
 * Checked exception carrying an integer failure code that doubles as its message, e.g. new
 * DMException(404) has message "404".
 */
package com.weldetec.gold.utils;

/**
 * 请求失败：code 为 HTTP 状态码，或 404（连接/读写出错）、10000（超时）
 */
public class DMException extends Exception {

	private static final long serialVersionUID = 1L;
	private int code;

	public DMException(int code) {
		super(String.valueOf(code));
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
