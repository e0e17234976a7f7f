/*
 * Holds the fields of one order record as text and hands them back through getters and setters.
 * The quantity, weight, price and fee getters replace null or an empty string with "0" on the fly
 * without storing it. The descriptive fields, such as addresses, names, times, status and codes,
 * are returned as stored and may be null. Unlike the asset totals class, the text "null" is not
 * treated as missing here, so a field holding "null" is returned as "null". The class has no logic
 * beyond these accessors.
 */
package com.weldetec.gold.beans;

public class OrderBean {
	/**
	 * The fields declared here and the further ones at the end of the class form a single set;
	 * where a field sits in the body has no effect on the accessors that use it.
	 */
	private String id;
	private String status;
	private String createTime;
	private String orderType;
	private String orderNo;
	private String isEnd;
	private String addr;
	private String phone;
	private String tel;
	private String userFullName;
	private String desc;
	private String postFee;
	private String fee;
	private String productName;
	private String productSize;
	private String productCount;
	private String businessTime;
	private String shopFullName;
	private String amount;

	private String bookTime;
	private String bookWeight;
	private String takeType;
	private String takeWeight;

	public String getAddr() {
		return addr;
	}

	public String getAmount() {
		// The default is computed in the return expression and never written back, so after
		// getAmount() returns "0" for a null amount the field is still null.
		return amount == null || "".equals(amount) ? "0" : amount;
	}

	public String getBookCode() {
		// bookCode is returned as stored with no default, so a caller can get null here, while
		// getBookWeight() never returns null.
		return bookCode;
	}

	public String getBookTime() {
		return bookTime;
	}

	public String getBookWeight() {
		return bookWeight == null || "".equals(bookWeight) ? "0" : bookWeight;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public String getBuyCount() {
		return buyCount == null || "".equals(buyCount) ? "0" : buyCount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDealPrice() {
		return dealPrice == null || "".equals(dealPrice) ? "0" : dealPrice;
	}

	public String getDesc() {
		return desc;
	}

	public String getFee() {
		return fee == null || "".equals(fee) ? "0" : fee;
	}

	public String getId() {
		return id;
	}

	public String getIsEnd() {
		return isEnd;
	}
	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getPhone() {
		return phone;
	}

	public String getPostFee() {
		return postFee == null || "".equals(postFee) ? "0" : postFee;
	}

	public String getProductCount() {
		return productCount == null || "".equals(productCount) ? "0" : productCount;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * productSize gets the "0" default but productName beside it does not; an empty productSize
	 * reads as "0", an empty productName as "".
	 */
	public String getProductSize() {
		return productSize == null || "".equals(productSize) ? "0" : productSize;
	}

	public String getSaleCount() {
		return saleCount == null || "".equals(saleCount) ? "0" : saleCount;
	}

	public String getSaveCount() {
		return saveCount == null || "".equals(saveCount) ? "0" : saveCount;
	}

	/**
	 * shopArea is descriptive and passes through unchanged, unlike the two shop weight getters
	 * that follow.
	 */
	public String getShopArea() {
		return shopArea;
	}

	public String getShopChangeWeight() {
		return shopChangeWeight == null || "".equals(shopChangeWeight) ? "0" : shopChangeWeight;
	}

	public String getShopCheckWeight() {
		return shopCheckWeight == null || "".equals(shopCheckWeight) ? "0" : shopCheckWeight;
	}

	public String getShopFullName() {
		return shopFullName;
	}

	public String getStatus() {
		return status;
	}

	public String getTakeType() {
		return takeType;
	}

	public String getTakeWeight() {
		return takeWeight == null || "".equals(takeWeight) ? "0" : takeWeight;
	}

	public String getTel() {
		return tel;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public String getWeight() {
		return weight == null || "".equals(weight) ? "0" : weight;
	}

	public String getWithdrawCount() {
		return withdrawCount == null || "".equals(withdrawCount) ? "0" : withdrawCount;
	}

	/**
	 * Setters store values as given, so setting "" on a defaulted field such as fee still reads
	 * back as "0" through its getter.
	 */
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBookCode(String bookCode) {
		this.bookCode = bookCode;
	}

	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}

	public void setBookWeight(String bookWeight) {
		this.bookWeight = bookWeight;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDealPrice(String dealPrice) {
		this.dealPrice = dealPrice;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostFee(String postFee) {
		this.postFee = postFee;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}

	public void setSaveCount(String saveCount) {
		this.saveCount = saveCount;
	}

	public void setShopArea(String shopArea) {
		this.shopArea = shopArea;
	}

	public void setShopChangeWeight(String shopChangeWeight) {
		this.shopChangeWeight = shopChangeWeight;
	}

	public void setShopCheckWeight(String shopCheckWeight) {
		this.shopCheckWeight = shopCheckWeight;
	}

	public void setShopFullName(String shopFullName) {
		this.shopFullName = shopFullName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTakeType(String takeType) {
		this.takeType = takeType;
	}

	public void setTakeWeight(String takeWeight) {
		this.takeWeight = takeWeight;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setWithdrawCount(String withdrawCount) {
		// withdrawCount, like the other counts, is stored as text; a value such as "3" is not
		// checked to be a number.
		this.withdrawCount = withdrawCount;
	}

	/**
	 * These fields back getters and setters defined above; all except bookCode and shopArea are
	 * read through the "0" default.
	 */
	private String bookCode;
	private String dealPrice;
	private String weight;
	private String buyCount;
	private String withdrawCount;
	private String saveCount;
	private String saleCount;
	private String shopArea;
	private String shopChangeWeight;
	private String shopCheckWeight;

}
