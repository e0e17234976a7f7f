/*
 * Read-only id, title and creation time of one FAQ entry, all kept as strings. It has the same
 * three fields as MediaReport.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 常见问题（getDynamicReportList 的一项，与媒体报道同一列表格式）
 */
public class CommonFqa implements Serializable {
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
