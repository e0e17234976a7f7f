/*
 * Wraps one product size string whose getter returns "0" when it is null, empty or the literal
 * text "null", leaving the field unchanged.
 */
package com.weldetec.gold.beans;

public class GoodsFormat {
	private String productSize;

	public String getProductSize() {
		if (productSize != null && !"".equals(productSize) && !"null".equals(productSize)) {
			return productSize;
		} else {
			return "0";
		}
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}
	
}
