package com.cisco.insight.customreport.entities;

import java.util.List;

/**
 * A custom sub topic of the custom parameter mapping with its localized label and description and the
 * traffic database tables it can report on. Selected when a saved custom report belongs to it.
 */
public class TrafficDBSchemaMapping {

	/**
	 * Sub topic name as written in customParamMapping.xml.
	 */
	private String subTopic;
	/**
	 * label and description are the texts shown to the user. subTopic is the key matching the
	 * mapping file, so compare on subTopic, not on label.
	 */
	private String label;
	private String description;
	/**
	 * Each table carries its own selected flag, set apart from the flag of the sub topic.
	 */
	private List<TrafficDBTableMapping> tableList;
	/**
	 * Defaults to false, and is turned on for the sub topic a saved report belongs to.
	 */
	private boolean selected;

	/**
	 * @return the subTopic
	 */
	public String getSubTopic() {
		return subTopic;
	}

	/**
	 * @param subTopic the subTopic to set
	 */
	public void setSubTopic(String subTopic) {
		this.subTopic = subTopic;
	}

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
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the tableList
	 */
	public List<TrafficDBTableMapping> getTableList() {
		return tableList;
	}

	/**
	 * @param tableList the tableList to set
	 */
	public void setTableList(List<TrafficDBTableMapping> tableList) {
		this.tableList = tableList;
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
