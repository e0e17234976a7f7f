/*
 * Two-level region tree filled from serialized data: a province exposes its name and its CityInfo
 * list, and each city exposes its id and name. The province id has no getter, so only a city's id
 * can be read back.
 */
package com.weldetec.gold.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其下属城市（findAreaInfoForApp / findAreaInfoForShopApp）
 */
public class ProvinceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private List<CityInfo> list;

	public String getName() {
		return name;
	}

	public List<CityInfo> getList() {
		return list;
	}

	/**
	 * 城市，id 即提交时的地区ID
	 */
	public static class CityInfo implements Serializable {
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
}
