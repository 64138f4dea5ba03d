/*
 * Wrapper around one client version object, which stays null when the response lacks that member.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 版本查询结果（Gson 解析），含客户端版本及分享信息
 */
public class SystemVersion {

	private ClientVersion clientVersion;

	public ClientVersion getClientVersion() {
		return clientVersion;
	}
}
