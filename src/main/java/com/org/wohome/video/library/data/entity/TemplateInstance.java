/*
 * Holds one immutable, serializable record of ten fields, created only through the nested
 * TemplateInstanceBulider. Callers chain the builder's setters, each of which stores one value and
 * returns the same builder. They then call build(), which hands the builder to the private
 * constructor; that constructor copies every value into final fields. After that the record offers
 * only getters and toString, so nothing can change it once built.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * Serialization writes all ten final fields; the builder is not part of the object's state, so it
 * does not need to be serializable.
 */
public class TemplateInstance implements Serializable {
	private final String pricture;
	private final int showMonflia;
	private final String parentTemplet;
	private final int source;
	private final int templetInstanceOrder;
	private final int showTempletName;
	private final int isChangeBgSwitch;
	private final String templetInstancetName;
	private final String templetInstanceID;
	private final String templetInstanceDesc;

	/**
	 * Private, so build() is the only way to create an instance. Each value is copied once into a
	 * final field, so later setter calls on the same builder never change an instance already
	 * built.
	 */
	private TemplateInstance(TemplateInstanceBulider builder) {
		this.pricture = builder.B_pricture;
		this.showMonflia = builder.B_showMonflia;
		this.parentTemplet = builder.B_parentTemplet;
		this.source = builder.B_source;
		this.templetInstanceOrder = builder.B_templetInstanceOrder;
		this.showTempletName = builder.B_showTempletName;
		this.isChangeBgSwitch = builder.B_isChangeBgSwitch;
		this.templetInstancetName = builder.B_templetInstancetName;
		this.templetInstanceID = builder.B_templetInstanceID;
		this.templetInstanceDesc = builder.B_templetInstanceDesc;
	}

	/**
	 * Any field left unset keeps its default, null for the String fields and 0 for the int fields,
	 * and build() accepts that without any check.
	 */
	public static class TemplateInstanceBulider {
		private String B_pricture;
		private int B_showMonflia;
		private String B_parentTemplet;
		private int B_source;
		private String B_templetInstancetName;
		private int B_showTempletName;
		private int B_isChangeBgSwitch;
		private int B_templetInstanceOrder;
		private String B_templetInstanceID;
		private String B_templetInstanceDesc;

		public TemplateInstanceBulider setB_pricture(String b_pricture) {
			B_pricture = b_pricture;
			return this;
		}

		public TemplateInstanceBulider setB_showMonflia(int b_showMonflia) {
			B_showMonflia = b_showMonflia;
			return this;
		}

		public TemplateInstanceBulider setB_parentTemplet(String b_parentTemplet) {
			B_parentTemplet = b_parentTemplet;
			return this;
		}

		public TemplateInstanceBulider setB_source(int b_source) {
			B_source = b_source;
			return this;
		}

		public TemplateInstanceBulider setB_templetInstanceOrder(
				int b_templetInstanceOrder) {
			B_templetInstanceOrder = b_templetInstanceOrder;
			return this;
		}

		public TemplateInstanceBulider setB_showTempletName(int b_showTempletName) {
			B_showTempletName = b_showTempletName;
			return this;
		}

		public TemplateInstanceBulider setB_isChangeBgSwitch(int b_isChangeBgSwitch) {
			B_isChangeBgSwitch = b_isChangeBgSwitch;
			return this;
		}

		public TemplateInstanceBulider setB_templetInstancetName(
				String b_templetInstancetName) {
			B_templetInstancetName = b_templetInstancetName;
			return this;
		}

		public TemplateInstanceBulider setB_templetInstanceID(String b_templetInstanceID) {
			B_templetInstanceID = b_templetInstanceID;
			return this;
		}

		public TemplateInstanceBulider setB_templetInstanceDesc(
				String b_templetInstanceDesc) {
			B_templetInstanceDesc = b_templetInstanceDesc;
			return this;
		}

		/**
		 * Each call returns a new instance from the builder's current values, so one builder can
		 * make several records: build, call setB_source(2), then build again gives two records
		 * that differ only in source.
		 */
		public TemplateInstance build() {
			return new TemplateInstance(this);
		}
	}

	@Override
	public String toString() {
		// Lists all ten fields in declaration order; unset Strings print as null and unset ints
		// print as 0.
		return "TemplateInstance [pricture=" + pricture + ", showMonflia="
				+ showMonflia + ", parentTemplet=" + parentTemplet
				+ ", source=" + source + ", templetInstanceOrder="
				+ templetInstanceOrder + ", showTempletName=" + showTempletName
				+ ", isChangeBgSwitch=" + isChangeBgSwitch
				+ ", templetInstancetName=" + templetInstancetName
				+ ", templetInstanceID=" + templetInstanceID
				+ ", templetInstanceDesc=" + templetInstanceDesc + "]";
	}

	public String getPricture() {
		return pricture;
	}

	public int getShowMonflia() {
		return showMonflia;
	}

	public String getParentTemplet() {
		return parentTemplet;
	}

	public int getSource() {
		return source;
	}

	public int getTempletInstanceOrder() {
		return templetInstanceOrder;
	}

	public int getShowTempletName() {
		return showTempletName;
	}

	public int getIsChangeBgSwitch() {
		return isChangeBgSwitch;
	}

	public String getTempletInstancetName() {
		return templetInstancetName;
	}

	public String getTempletInstanceID() {
		return templetInstanceID;
	}

	public String getTempletInstanceDesc() {
		return templetInstanceDesc;
	}
}
