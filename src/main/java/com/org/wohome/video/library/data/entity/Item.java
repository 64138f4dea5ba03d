/*
 * Label and text pair set once in the constructor; no setters follow, and both getters return the
 * stored values.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 名片中的一项：名称（如“电话”）和内容
 */
public class Item {

	private String name;
	private String value;

	public Item(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
