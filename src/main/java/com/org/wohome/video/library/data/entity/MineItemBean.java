/*
 * Row data fixed by the constructor: a display name, a drawable resource id and the class to open
 * on click. The getters return these values unchanged.
 */
package com.org.wohome.video.library.data.entity;

/**
 * “我的”列表的一行：名称、图标和点击后打开的界面
 */
public class MineItemBean {

	private String name;
	private int iconRes;
	private Class intentClazz;

	public MineItemBean(int id, String name, int iconRes, Class intentClazz) {
		this.name = name;
		this.iconRes = iconRes;
		this.intentClazz = intentClazz;
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Class getIntentClazz() {
		return intentClazz;
	}
}
