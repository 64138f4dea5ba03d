/*
 * Mutable, Serializable record of one order or purchase. Each value is set and read through a
 * plain getter and setter pair, with no validation or conversion. Three values, purchaseType, fee
 * and isRent, are ints that default to 0 when never set. All other fields are strings that stay
 * null until set, so an unset int cannot be told apart from a real 0. Codes such as orderMode and
 * isSign stay as text, so compare them with equals.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

public class ConsumptionInfor implements Serializable {
	//订单ID
	private String transactionId;
	//APPid
	private String appId;
	//活动类型
	private String campaignType;
	//地区编码
	private String areaCode;
	//购买类型
	private int purchaseType;
	//结束时间
	private String endTime;
	//内容ID
	private String contentId;
	//产品ID
	private String productId;
	//开始时间
	private String startTime;
	//计费代码
	private int fee;
	//是否签名 0-不签名 1-签名
	private String isSign;
	//领域名称
	private String domain;
	//SPID
	private String spId;
	//此标记表示该订购是否包月、测试、时段(rent)
	private int isRent;
	//产品名称
	private String productName;
	//领域类型
	private String domainType;
	//orderMode（0-包月 2-单次订购）
	private String orderMode;


	public String getDomainType() {
		return domainType;
	}

	public void setDomainType(String domainType) {
		this.domainType = domainType;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getCampaignType() {
		return campaignType;
	}

	public void setCampaignType(String campaignType) {
		this.campaignType = campaignType;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public int getPurchaseType() {
		return purchaseType;
	}

	public void setPurchaseType(int purchaseType) {
		// Any int is accepted; no list of allowed purchase types is checked here.
		this.purchaseType = purchaseType;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}


	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public int getFee() {
		return fee;
	}

	/**
	 * No range check, so negative or zero fees are stored as given.
	 */
	public void setFee(int fee) {
		this.fee = fee;
	}

	public String getIsSign() {
		return isSign;
	}

	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}


	public int getIsRent() {
		return isRent;
	}

	/**
	 * Any int is accepted; the meanings listed on the field comment are not enforced here.
	 */
	public void setIsRent(int isRent) {
		this.isRent = isRent;
	}

	public String getOrderMode() {
		return orderMode;
	}

	public void setOrderMode(String orderMode) {
		// Stored as given; the code meanings in the field comment are not checked.
		this.orderMode = orderMode;
	}

	@Override
	public String toString() {
		// Wraps every value in single quotes, ints included, so a fee of 0 prints as fee='0'. A
		// null string prints as 'null'.
		return "ConsumptionInfor{" +
				"transactionId='" + transactionId + '\'' +
				", appId='" + appId + '\'' +
				", campaignType='" + campaignType + '\'' +
				", areaCode='" + areaCode + '\'' +
				", purchaseType='" + purchaseType + '\'' +
				", endTime='" + endTime + '\'' +
				", contentId='" + contentId + '\'' +
				", productId='" + productId + '\'' +
				", startTime='" + startTime + '\'' +
				", fee='" + fee + '\'' +
				", isSign='" + isSign + '\'' +
				", domain='" + domain + '\'' +
				", spId='" + spId + '\'' +
				", productName='" + productName + '\'' +
				", isRent='" + isRent + '\'' +
				", orderMode='" + orderMode + '\'' +
				'}';
	}
}
