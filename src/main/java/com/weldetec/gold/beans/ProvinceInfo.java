package com.weldetec.gold.beans;

import java.io.Serializable;

public class ProvinceInfo implements Serializable {
	public static class CityInfo implements Serializable {
	}
}
