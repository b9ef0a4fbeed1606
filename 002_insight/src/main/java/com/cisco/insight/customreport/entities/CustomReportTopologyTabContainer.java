package com.cisco.insight.customreport.entities;

/**
 * Pairs a topology tab with a selection flag. The flag defaults to false and the tab defaults to
 * null.
 */
public class CustomReportTopologyTabContainer {
	
	private CustomReportTopologyTab customReportTopologyTab;
	private boolean isSelected;

	/**
	 * @return the customReportTopologyTab
	 */
	public CustomReportTopologyTab getCustomReportTopologyTab() {
		return customReportTopologyTab;
	}

	/**
	 * @param customReportTopologyTab the customReportTopologyTab to set
	 */
	public void setCustomReportTopologyTab(
			CustomReportTopologyTab customReportTopologyTab) {
		this.customReportTopologyTab = customReportTopologyTab;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param isSelected the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
