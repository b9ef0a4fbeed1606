package com.cisco.insight.customreport.entities;

/**
 * One table of the traffic database offered for a custom sub topic, and whether the report uses it.
 */
public class TrafficDBTableMapping {

	/**
	 * The table has no id here besides this label, so two tables with one label cannot be told
	 * apart.
	 */
	private String label;
	private boolean selected;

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
}
