package com.org.wohome.video.library.data.entity;

/**
 * 分享内容：标题、正文、链接和图标地址
 */
public class ShareInfos {

	private String title;
	private String content;
	private String url;
	private String imgUrl;

	public ShareInfos(String title, String content, String url, String imgUrl) {
		this.title = title;
		this.content = content;
		this.url = url;
		this.imgUrl = imgUrl;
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

	public String getImgUrl() {
		return imgUrl;
	}
}
