/*
 * Holds the name of one saved search, read back through getName.
 */
package com.org.wohome.video.module.Search.database;

/**
 * 一条搜索历史
 */
public class SearchInfor {

	private String name;

	public SearchInfor(String id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
