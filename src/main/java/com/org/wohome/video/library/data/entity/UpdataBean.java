/*
 * Carries eighteen mutable values, filled and read through plain setters and getters and printed
 * in full by toString. All of them are text except the int osId. Values are stored exactly as
 * given: no setter checks, trims or converts anything, so flags, dates and URLs hold whatever text
 * the caller supplies. Unlike TemplateInstance it is not Serializable, and it relies on the
 * implicit no-argument constructor, so fields are set one at a time after creation.
 */
package com.org.wohome.video.library.data.entity;

public class UpdataBean{
	
	/**
	 * Every String field starts as null until its setter is called, and nothing here validates it.
	 */
	private String versionId;           		
	private String versionInfo;         		
	private String versionDescription;  		
	private String versionUrl;          		
	/**
	 * The update date is kept as plain text, so any parsing or comparison of dates happens in the
	 * caller.
	 */
	private String versionUpdateDate;   		
	private String sts;                 		
	/**
	 * osId is the only numeric field, so an unset value reads as 0 rather than null.
	 */
	private int osId;                   		
	private String channelCode;         		
	/**
	 * mandatoryFlag and versionMustModify are Strings, not booleans, so callers have to compare
	 * their text to decide anything.
	 */
	private String mandatoryFlag;       		
	private String mandatoryVersionInfo; 		
	private String versionMustModify;   		
	private String proVersion;          		
	private String shareContent;        		
	private String shareTitle;          		
	private String shareUrl;            		
	private String shareAppUrl;         		
	private String shareType;           	 	
	private String wifitips;
	/**
	 * Prints all eighteen fields in declaration order; an unset String appears as null, which
	 * makes a partly filled bean easy to spot in a log.
	 */
	@Override
	public String toString() {
		return "UpdataBean [versionId=" + versionId + ", versionInfo="
				+ versionInfo + ", versionDescription=" + versionDescription
				+ ", versionUrl=" + versionUrl + ", versionUpdateDate="
				+ versionUpdateDate + ", sts=" + sts + ", osId=" + osId
				+ ", channelCode=" + channelCode + ", mandatoryFlag="
				+ mandatoryFlag + ", mandatoryVersionInfo="
				+ mandatoryVersionInfo + ", versionMustModify="
				+ versionMustModify + ", proVersion=" + proVersion
				+ ", shareContent=" + shareContent + ", shareTitle="
				+ shareTitle + ", shareUrl=" + shareUrl + ", shareAppUrl="
				+ shareAppUrl + ", shareType=" + shareType + ", wifitips="
				+ wifitips + "]";
	}
	/**
	 * Getters and setters are direct pass-throughs; setting a field twice keeps only the last
	 * value.
	 */
	public String getVersionId() {
		return versionId;
	}
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	public String getVersionInfo() {
		return versionInfo;
	}
	public void setVersionInfo(String versionInfo) {
		this.versionInfo = versionInfo;
	}
	public String getVersionDescription() {
		return versionDescription;
	}
	public void setVersionDescription(String versionDescription) {
		this.versionDescription = versionDescription;
	}
	public String getVersionUrl() {
		return versionUrl;
	}
	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}
	public String getVersionUpdateDate() {
		return versionUpdateDate;
	}
	public void setVersionUpdateDate(String versionUpdateDate) {
		this.versionUpdateDate = versionUpdateDate;
	}
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public int getOsId() {
		return osId;
	}
	public void setOsId(int osId) {
		this.osId = osId;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getMandatoryFlag() {
		return mandatoryFlag;
	}
	public void setMandatoryFlag(String mandatoryFlag) {
		this.mandatoryFlag = mandatoryFlag;
	}
	public String getMandatoryVersionInfo() {
		return mandatoryVersionInfo;
	}
	public void setMandatoryVersionInfo(String mandatoryVersionInfo) {
		this.mandatoryVersionInfo = mandatoryVersionInfo;
	}
	public String getVersionMustModify() {
		return versionMustModify;
	}
	public void setVersionMustModify(String versionMustModify) {
		this.versionMustModify = versionMustModify;
	}
	public String getProVersion() {
		return proVersion;
	}
	public void setProVersion(String proVersion) {
		this.proVersion = proVersion;
	}
	public String getShareContent() {
		return shareContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public String getShareAppUrl() {
		return shareAppUrl;
	}
	public void setShareAppUrl(String shareAppUrl) {
		this.shareAppUrl = shareAppUrl;
	}
	public String getShareType() {
		return shareType;
	}
	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public String getWifitips() {
		return wifitips;
	}
	public void setWifitips(String wifitips) {
		this.wifitips = wifitips;
	}
	
}
