/*
 * Read-only id, title and createTime of one media report. All three are strings, and none has a
 * setter.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 媒体报道（getDynamicReportList 的一项）
 */
public class MediaReport implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String createTime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}
}
