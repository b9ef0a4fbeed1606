/*
 * Mutable bean filled through its setters and read back through its getters, with no validation or
 * derived values, so each getter returns what the last setter stored. Fields never set keep the
 * Java defaults: 0 for the ids and tag, false for selected, null for labels, colour and the three
 * attribute values.
 */
package com.cisco.insight.webentities;

/**
 * One application of a network's application tree, flattened for the application tab: its tag (the
 * application id the collection database uses), label and colour, the ids and labels of its category,
 * sub-category and application group, and its P2P, encrypted and tunneled attributes.
 */
public class Application {

	private int id;

	/**
	 * Held as a long while the other ids are ints, so tag values above Integer.MAX_VALUE fit here.
	 */
	private long tag;

	private String label;

	private String color;

	/**
	 * Starts false, so an application counts as unselected until setSelected(true) is called.
	 */
	private boolean selected;

	/**
	 * The category, sub-category and group ids are plain ints with no link to their labels; the
	 * caller must set each id and label pair together to keep them consistent.
	 */
	private int categoryId;

	private String categoryLabel;

	private int subCategoryId;

	private String subCategoryLabel;

	private int applicationGroupId;

	private String applicationGroupLabel;

	/**
	 * Null until set; toString then prints "null" for it, as string concatenation does.
	 */
	private ApplicationAttributeValueType p2pTechnology;

	private ApplicationAttributeValueType encrypted;

	private ApplicationAttributeValueType tunneled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getTag() {
		return tag;
	}

	public void setTag(long tag) {
		this.tag = tag;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryLabel() {
		return categoryLabel;
	}

	public void setCategoryLabel(String categoryLabel) {
		this.categoryLabel = categoryLabel;
	}

	public int getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(int subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public String getSubCategoryLabel() {
		return subCategoryLabel;
	}

	public void setSubCategoryLabel(String subCategoryLabel) {
		this.subCategoryLabel = subCategoryLabel;
	}

	public int getApplicationGroupId() {
		return applicationGroupId;
	}

	public void setApplicationGroupId(int applicationGroupId) {
		this.applicationGroupId = applicationGroupId;
	}

	public String getApplicationGroupLabel() {
		return applicationGroupLabel;
	}

	public void setApplicationGroupLabel(String applicationGroupLabel) {
		this.applicationGroupLabel = applicationGroupLabel;
	}

	public ApplicationAttributeValueType getP2pTechnology() {
		return p2pTechnology;
	}

	public void setP2pTechnology(ApplicationAttributeValueType p2pTechnology) {
		this.p2pTechnology = p2pTechnology;
	}

	public ApplicationAttributeValueType getEncrypted() {
		return encrypted;
	}

	public void setEncrypted(ApplicationAttributeValueType encrypted) {
		this.encrypted = encrypted;
	}

	public ApplicationAttributeValueType getTunneled() {
		return tunneled;
	}

	public void setTunneled(ApplicationAttributeValueType tunneled) {
		this.tunneled = tunneled;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, using each attribute value's own toString.
		return "Application [id=" + id + ", tag=" + tag + ", label=" + label + ", color=" + color + ", selected=" + selected + ", categoryId=" + categoryId + ", categoryLabel=" + categoryLabel + ", subCategoryId=" + subCategoryId + ", subCategoryLabel=" + subCategoryLabel + ", applicationGroupId=" + applicationGroupId + ", applicationGroupLabel=" + applicationGroupLabel + ", p2pTechnology=" + p2pTechnology + ", encrypted=" + encrypted + ", tunneled=" + tunneled + "]";
	}
}
