/*
 * Share payload of three texts fixed by the constructor and read through getters; null arguments
 * are stored as null.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 分享内容：标题、正文和链接（图标地址不随分享发出）
 */
public class ShareInfos {

	private String title;
	private String content;
	private String url;

	public ShareInfos(String title, String content, String url, String imgUrl) {
		this.title = title;
		this.content = content;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
