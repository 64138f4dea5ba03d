/*
 * Id and name of a city, both set through setters; no getters are defined here.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 城市
 */
public class City {

	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
