/*
 * A province's id, name and list of cities, set through setters only. The list reference is stored
 * as passed, null included.
 */
package com.org.wohome.video.library.data.entity;

import java.util.List;

/**
 * 省份及其城市
 */
public class Province {

	private String id;
	private String name;
	private List<City> city;  // 下属城市

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCity(List<City> city) {
		this.city = city;
	}
}
