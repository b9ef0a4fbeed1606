package com.cisco.insight.customreport.entities;

/**
 * Pairs the duration tab of a custom report with the flag that the report shows that tab.
 */
public class CustomReportDurationTabContainer {

	/**
	 * Null until set.
	 */
	private CustomReportDurationTab customReportDurationTab;
	/**
	 * Set apart from the tab: the tab may be filled while this is false, and it is false until
	 * set.
	 */
	private boolean selected;

	/**
	 * @return the customReportDurationTab
	 */
	public CustomReportDurationTab getCustomReportDurationTab() {
		return customReportDurationTab;
	}

	/**
	 * @param customReportDurationTab the customReportDurationTab to set
	 */
	public void setCustomReportDurationTab(CustomReportDurationTab customReportDurationTab) {
		this.customReportDurationTab = customReportDurationTab;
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
