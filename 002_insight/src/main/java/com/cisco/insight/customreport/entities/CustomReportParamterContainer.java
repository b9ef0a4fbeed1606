package com.cisco.insight.customreport.entities;

import java.util.List;

/**
 * Custom parameter tab of a custom report: the parameters offered and whether the tab is used.
 */
public class CustomReportParamterContainer {

	/**
	 * Null until set. The list is returned as stored, so changes by the caller show here.
	 */
	private List<CustomParameterDetails> customParamList;
	/**
	 * Set apart from the list: a filled list does not make the tab used.
	 */
	private boolean selected;

	/**
	 * @return the customParamList
	 */
	public List<CustomParameterDetails> getCustomParamList() {
		return customParamList;
	}

	/**
	 * @param customParamList the customParamList to set
	 */
	public void setCustomParamList(List<CustomParameterDetails> customParamList) {
		this.customParamList = customParamList;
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
