package com.cisco.insight.webentities;

/**
 * One allowed value of a custom or configuration parameter: the value itself, its localized label
 * and, where the value comes from a list with ids, that id.
 */
public class CustomParameterValue {

	private String value;

	private String label;

	/**
	 * A String even when the list's ids are numeric. It stays null when the value does not come
	 * from a list with ids.
	 */
	private String valueID;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValueID() {
		return valueID;
	}

	public void setValueID(String valueID) {
		this.valueID = valueID;
	}

	@Override
	public String toString() {
		return "CustomParameterValue [value=" + value + ", label=" + label + ", valueID=" + valueID + "]";
	}
}
