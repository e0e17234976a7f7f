/*
 * Read-only in-app letter: id, title, body text, creation time and two status fields, all strings.
 * Test the read state with statusCode and keep status for display, since only the code has a fixed
 * value.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 站内信（userLetterList 的一项）。statusCode 为 "READ" 表示已读，status 为状态名称。
 */
public class Message implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String content;
	private String createTime;
	private String status;
	private String statusCode;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusCode() {
		return statusCode;
	}
}
