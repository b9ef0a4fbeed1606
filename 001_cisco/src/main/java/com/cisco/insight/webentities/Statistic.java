package com.cisco.insight.webentities;

/**
 * One monitoring statistic: its localized label, its type, its current value as text and whether it
 * is in alarm state.
 */
public class Statistic {

	private String label;

	private String type;

	/**
	 * Text ready to show; a reader needing a number must parse it and handle non-numeric text.
	 */
	private String value;

	/**
	 * False until set, so an unset statistic never shows as alarmed.
	 */
	private boolean alarmed;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isAlarmed() {
		return alarmed;
	}

	public void setAlarmed(boolean alarmed) {
		this.alarmed = alarmed;
	}

	@Override
	public String toString() {
		return "Statistic [label=" + label + ", type=" + type + ", value=" + value + ", alarmed=" + alarmed + "]";
	}
}
