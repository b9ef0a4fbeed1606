package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the system_config table: one configuration item, the group it is shown
 * in, its selected and allowed values (each list joined with %%) and how it is edited. Rows come
 * from the seed data; the program only updates them.
 */
@Entity
@Table(name = "system_config")
public class SystemConfig {

	/**
	 * Not generated. The ids come with the seed rows.
	 */
	@Id
	@Column(name = "item_id")
	private int itemID;
	@Column(name = "group_name")
	private String groupName;
	/**
	 * Name the code reads the item by, for example SMTP_HOST.
	 */
	@Column(name = "item")
	private String item;
	/**
	 * A CustomParameter.ParamType value.
	 */
	@Column(name = "type")
	private int type;
	/**
	 * Both value lists join their entries with %%, so choices A and B are stored as A%%B. A value
	 * that itself contains %% would split in two when read back by splitting on %%.
	 */
	@Column(name = "selected_values")
	private String selectedValues;
	@Column(name = "allowed_values")
	private String allowedValues;
	@Column(name = "hidden")
	private boolean hidden;
	@Column(name = "read_only")
	private boolean readOnly;
	/**
	 * Regular expression the edited value must match; empty for none.
	 */
	@Column(name = "validation")
	private String validation;

	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSelectedValues() {
		return selectedValues;
	}

	public void setSelectedValues(String selectedValues) {
		this.selectedValues = selectedValues;
	}

	public String getAllowedValues() {
		return allowedValues;
	}

	public void setAllowedValues(String allowedValues) {
		this.allowedValues = allowedValues;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getValidation() {
		return validation;
	}

	/**
	 * An empty string means no check. The pattern is stored as given and not compiled here, so an
	 * invalid pattern fails only where it is applied.
	 */
	public void setValidation(String validation) {
		this.validation = validation;
	}

}
