/*
 * Holds one category entry as thirteen immutable text fields, assembled through the nested
 * CategoryBuilder. Callers chain setters on a builder and then call build(), which passes the
 * builder to the private constructor. That constructor copies each staged value into a final
 * field. Nothing is validated or converted on the way, so any field never set stays null. Ids and
 * flags such as hasChildren stay plain strings for callers to interpret. The class is Serializable
 * and every field is a String, so a built Category can be written whole through Java
 * serialization.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

public class Category implements Serializable {
	private final String name;
	private final String icon;
	private final String poster;
	private final String Headline;
	private final String Customicon;
	private final String data;
	private final String parentId;
	private final String id;
	private final String picUrl;
	private final String hasChildren;
	private final String remarks;
	private final String intentExtra;
	private final String type;

	/**
	 * Private, so the builder is the only way to create an instance. Every builder field is copied
	 * once here, so later changes to the same builder do not reach this Category.
	 */
	private Category(CategoryBuilder builder) {
		this.id = builder.B_id;
		this.picUrl = builder.B_picUrl;
		this.hasChildren = builder.B_hasChildren;
		this.remarks = builder.B_remarks;
		this.intentExtra = builder.B_intentExtra;
		this.data = builder.B_data;
		this.parentId = builder.B_parentId;
		this.type = builder.B_type;
		this.icon = builder.B_icon;
		this.poster = builder.B_poster;
		this.Headline = builder.B_Headline;
		this.Customicon = builder.B_Customicon;
		this.name = builder.B_name;
	}

	@Override
	public String toString() {
		// Prints every field on one line for logging; a null field prints as the text null.
		return "Category [id=" + id + ", picUrl=" + picUrl + ", hasChildren="
				+ hasChildren + ", remarks=" + remarks + ", intentExtra="
				+ intentExtra + ", type=" + type + ", data=" + data
				+ ", parentId=" + parentId + ", icon=" + icon + ", poster="
				+ poster + ", Headline=" + Headline + ", Customicon="
				+ Customicon + ", name=" + name + "]";
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getPoster() {
		return poster;
	}

	public String getHeadline() {
		return Headline;
	}

	public String getCustomicon() {
		return Customicon;
	}

	public String getData() {
		return data;
	}

	public String getParentId() {
		return parentId;
	}

	public String getId() {
		return id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getHasChildren() {
		return hasChildren;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getIntentExtra() {
		return intentExtra;
	}

	public String getType() {
		return type;
	}

	/**
	 * Mutable staging area for a Category. Each setter stores one value and returns this so calls
	 * can be chained. Setters whose names begin with lower-case set and those beginning with
	 * upper-case Set work the same way.
	 */
	public static class CategoryBuilder {
		private String B_name;
		private String B_icon;
		private String B_poster;
		private String B_Headline;
		private String B_Customicon;
		private String B_data;
		private String B_parentId;
		private String B_id;
		private String B_picUrl;
		private String B_hasChildren;
		private String B_remarks;
		private String B_intentExtra;
		private String B_type;

		public CategoryBuilder setB_name(String b_name) {
			B_name = b_name;
			return this;
		}

		public CategoryBuilder setB_icon(String b_icon) {
			B_icon = b_icon;
			return this;
		}

		public CategoryBuilder setB_poster(String b_poster) {
			B_poster = b_poster;
			return this;
		}

		public CategoryBuilder setB_Headline(String b_Headline) {
			B_Headline = b_Headline;
			return this;
		}

		public CategoryBuilder setB_Customicon(String b_Customicon) {
			B_Customicon = b_Customicon;
			return this;
		}

		public CategoryBuilder SetB_data(String B_data) {
			this.B_data = B_data;
			return this;
		}

		public CategoryBuilder SetB_parentId(String B_parentId) {
			this.B_parentId = B_parentId;
			return this;
		}

		public CategoryBuilder SetB_id(String B_id) {
			this.B_id = B_id;
			return this;
		}

		public CategoryBuilder SetB_picUrl(String B_picUrl) {
			this.B_picUrl = B_picUrl;
			return this;
		}

		public CategoryBuilder SetB_hasChildren(String B_hasChildren) {
			this.B_hasChildren = B_hasChildren;
			return this;
		}

		public CategoryBuilder SetB_remarks(String B_remarks) {
			this.B_remarks = B_remarks;
			return this;
		}

		public CategoryBuilder SetB_intentExtra(String B_intentExtra) {
			this.B_intentExtra = B_intentExtra;
			return this;
		}

		public CategoryBuilder SetB_type(String B_type) {
			this.B_type = B_type;
			return this;
		}

		/**
		 * Each call makes a new Category from the builder's current values, so one builder can
		 * produce several independent snapshots. Fields never set come through as null.
		 */
		public Category build() {
			return new Category(this);
		}
	}
}
