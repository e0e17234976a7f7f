/*
 * Product record of five strings. getId and getProductSize turn null, empty or the literal text
 * "null" into a fallback value. The other getters return their fields as stored.
 */
package com.weldetec.gold.beans;

public class GoodsBean {
	private String id;
	private String picId;
	private String picUrl;
	private String productName;
	private String productSize;
	public String getId() {
		// Returns "" for null, "" or "null" without touching the field; for example setId("null")
		// followed by getId() gives "", while productSize in the same case would give "0".
		if (id != null && !"".equals(id) && !"null".equals(id)) {
			return id;
		} else {
			return "";
		}
	}
	public String getPicId() {
		return picId;
	}
	public String getPicUrl() {
			return picUrl;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductSize() {
			if(productSize != null && !"".equals(productSize) && !"null".equals(productSize)){
				return productSize;
			}else{
				return "0";
			}
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPicId(String picId) {
		this.picId = picId;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

}
