/*
 * Holds seven values as raw Strings, including systemTime and the switch and flag fields, with no
 * parsing. Callers must interpret formats and flag values themselves. Fields are filled by setters
 * after the no-argument constructor, or all at once by the private constructor, and toString
 * prints each one.
 */
package com.org.wohome.video.library.data.entity;

public class AuthorizeApp {

	
	/**
	 * Stored as text, with no conversion to a number or date here.
	 */
	private String systemTime;
	private String verificationCodeSwitch;
	private String supportWBBilling;
	private String ilimitFreeEnd;
	private String ilimitFreeStr;
	private String downloadUrl;
	private String isLimitFree;
	
	public AuthorizeApp() {	}
	
	/**
	 * Assigns each of the seven arguments to its same-named field, taking them in the declared
	 * field order.
	 */
	private AuthorizeApp(String systemTime, String verificationCodeSwitch,
			String supportWBBilling, String ilimitFreeEnd,
			String ilimitFreeStr, String downloadUrl, String isLimitFree) {
		this.systemTime = systemTime;
		this.verificationCodeSwitch = verificationCodeSwitch;
		this.supportWBBilling = supportWBBilling;
		this.ilimitFreeEnd = ilimitFreeEnd;
		this.ilimitFreeStr = ilimitFreeStr;
		this.downloadUrl = downloadUrl;
		this.isLimitFree = isLimitFree;
	}

	@Override
	public String toString() {
		return "AuthorizeApp [systemTime=" + systemTime
				+ ", verificationCodeSwitch=" + verificationCodeSwitch
				+ ", supportWBBilling=" + supportWBBilling + ", ilimitFreeEnd="
				+ ilimitFreeEnd + ", ilimitFreeStr=" + ilimitFreeStr
				+ ", downloadUrl=" + downloadUrl + ", isLimitFree="
				+ isLimitFree + "]";
	}

	public String getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public String getVerificationCodeSwitch() {
		return verificationCodeSwitch;
	}

	public void setVerificationCodeSwitch(String verificationCodeSwitch) {
		this.verificationCodeSwitch = verificationCodeSwitch;
	}

	public String getSupportWBBilling() {
		return supportWBBilling;
	}

	public void setSupportWBBilling(String supportWBBilling) {
		this.supportWBBilling = supportWBBilling;
	}

	public String getIlimitFreeEnd() {
		return ilimitFreeEnd;
	}

	public void setIlimitFreeEnd(String ilimitFreeEnd) {
		this.ilimitFreeEnd = ilimitFreeEnd;
	}

	public String getIlimitFreeStr() {
		return ilimitFreeStr;
	}

	public void setIlimitFreeStr(String ilimitFreeStr) {
		this.ilimitFreeStr = ilimitFreeStr;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getIsLimitFree() {
		return isLimitFree;
	}

	public void setIsLimitFree(String isLimitFree) {
		this.isLimitFree = isLimitFree;
	}
	
}
