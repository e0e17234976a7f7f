/*
 * Read-only shop record: shopId, name, and opening hours as two plain strings. Any comparison of
 * the hours has to parse them first, because no numeric form is kept.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;

/**
 * 门店（findShopInfoByRegionId）。startTime/endTime 为营业时间，如 "9:00"、"17:30"。
 */
public class ShopInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String shopId;
	private String name;
	private String startTime;
	private String endTime;

	public String getShopId() {
		return shopId;
	}

	public String getName() {
		return name;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}
}
