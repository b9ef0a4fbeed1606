package com.cisco.insight.customreport.common;

/**
 * One choice offered on a custom report tab (a duration model, a time unit, an aggregation, a
 * chart type or a service counter): its label, whether the report offers it (selected) and whether it
 * is the choice made by default (defaultSelected). Sent to and read back from the client as JSON.
 */
public class CustomReportTabAttributesContainer {

	/**
	 * The label is also the only thing that identifies the choice.
	 */
	private String label;
	/**
	 * selected and defaultSelected are set separately. Nothing here stops a choice from being the
	 * default while the report does not offer it.
	 */
	private boolean selected;
	/**
	 * Both flags are false until set, so a new instance neither offers its choice nor makes it the
	 * default.
	 */
	private boolean defaultSelected;

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the defaultSelected
	 */
	public boolean isDefaultSelected() {
		return defaultSelected;
	}

	/**
	 * @param defaultSelected the defaultSelected to set
	 */
	public void setDefaultSelected(boolean defaultSelected) {
		this.defaultSelected = defaultSelected;
	}
}
