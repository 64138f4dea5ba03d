/*
 * Plain mutable holder for a client version record. Every field is a String with a getter and a
 * setter, and nothing here parses, checks or defaults a value. Dates, flags and mode codes
 * described in the field comments stay as raw text, so callers comparing codes must use
 * String.equals. A field never set reads back as null. The class does not implement Serializable,
 * unlike Category and ConsumptionInfor beside it, so it cannot go through Java serialization as it
 * stands.
 */
package com.org.wohome.video.library.data.entity;

public class ClientVersion {
	/**
	 * 版本ID
	 */
	private String versionId;
	/**
	 * 版本信息
	 */
	private String versionInfo;
	/**
	 * 版本描述
	 */
	private String versionDescription;
	/**
	 * 版本下载URL
	 */
	private String versionUrl;
	/**
	 * 版本升级的时间（yyyyMMddhhmmss） 
	 */
	private String versionUpdateDate;
	/**
	 * Only passed through its getter, setter and toString; no code here reads or interprets its
	 * value.
	 */
	private String sts;
	/**
	 * 操作系统ID
	 */
	private String osId;
	/**
	 * 渠道ID
	 */
	private String channelCode;
	/**
	 * 是否发布有就版本的升级提醒 0-升级，1-不提醒
	 */
	private String mandatoryFlag;
	/**
	 * 用于维护无需升级提示的用户：
	 * 把需要屏蔽提示升级的网关渠道ID及对应的版本号加载到该字段中，该字段中的渠道号不需要提示升级
	 */
	private String mandatoryVersionInfo;
	/**
	 * 用于强制客户的方式 1-强制升级，2-退出
	 */
	private String versionMustModify;
	/**
	 * 用于 防止用户PROrder和渠道从入口过来自动提示是否更新版本的标志。
	 * 可取日期(yyyyMMddhhmmss),如果当前时间小于该字段的值，那么职能包超过当前版本号的三个小版本（不含三个小版本） 
	 */
	private String proVersion;
	/**
	 * 分享的文本内容
	 */
	private String shareContent;
	/**
	 * 分享标题
	 */
	private String shareTitle;
	/**
	 * 分享Icon
	 */
	private String shareIcon;
	/**
	 * 网页分享链接
	 */
	private String shareUrl;
	/**
	 * 分享App下载链接
	 */
	private String shareAppUrl;
	/**
	 * 分享的类型 activity:默认方式，弹出窗口分享; SDKShare:按照客户的SDK方式分享
	 * 在APP渠道里默认activity方式，其他渠道默认SDK分享
	 */
	private String shareType;
	/**
	 * Only passed through its getter, setter and toString; no code here reads or interprets its
	 * value.
	 */
	private String wifitips;

	public String getVersionId() {
		return versionId;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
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

	/**
	 * Stored unparsed. Nothing checks that the text follows the date format in the field comment,
	 * so a malformed value is kept exactly as given.
	 */
	public void setVersionUpdateDate(String versionUpdateDate) {
		this.versionUpdateDate = versionUpdateDate;
	}

	public String getOsId() {
		return osId;
	}

	public void setOsId(String osId) {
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

	/**
	 * Takes the code text as given; values other than the codes listed on the field are not
	 * rejected.
	 */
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

	/**
	 * Stored as text; the mode codes in the field comment are not enforced here.
	 */
	public void setVersionMustModify(String versionMustModify) {
		this.versionMustModify = versionMustModify;
	}

	public String getProVersion() {
		return proVersion;
	}

	/**
	 * Stored as plain text. Any comparison against the current time has to parse this value
	 * outside this class.
	 */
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

	public String getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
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

	@Override
	public String toString() {
		// Builds a one-line dump of the fields for logs. Most values are wrapped in single quotes,
		// and a null field prints as the text null.
		return "ClientVersion{" + "versionId='" + versionId + '\'' + ", versionInfo='"
				+ versionInfo + '\'' + ", versionDescription='" + versionDescription + '\''
				+ ", versionUrl=" + versionUrl + "\'" + ", versionInfo='" + versionInfo + '\''
				+ ", versionUpdateDate='" + versionUpdateDate + '\'' + ", sts='" + sts + '\''
				+ ", osId='" + osId + '\'' + ", channelCode='" + channelCode + '\''
				+ ", mandatoryFlag='" + mandatoryFlag + '\'' + ", mandatoryVersionInfo='"
				+ mandatoryVersionInfo + '\'' + ", versionMustModify='" + versionMustModify + '\''
				+ ", proVersion='" + proVersion + '\'' + ", shareContent='" + shareContent + '\''
				+ ", shareTitle='" + shareTitle + '\'' + ", shareIcon='" + shareIcon + '\''
				+ ", shareUrl='" + shareUrl + '\'' + ", shareAppUrl='" + shareAppUrl + '\''
				+ ", shareType='" + shareType + '\'' + ", wifitips='" + wifitips+'}';
	}
}
