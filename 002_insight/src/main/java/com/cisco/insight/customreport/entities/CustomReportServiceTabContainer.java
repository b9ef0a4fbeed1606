package com.cisco.insight.customreport.entities;

/**
 * Pairs the service tab of a custom report with the flag that the report shows that tab.
 */
public class CustomReportServiceTabContainer {

	private CustomReportServiceTab customReportServiceTab;
	/**
	 * This is false when the JSON leaves it out. The tab contents may still be filled while the
	 * flag is false.
	 */
	private boolean selected;

	/**
	 * @return the customReportServiceTab
	 */
	public CustomReportServiceTab getCustomReportServiceTab() {
		return customReportServiceTab;
	}

	/**
	 * @param customReportServiceTab the customReportServiceTab to set
	 */
	public void setCustomReportServiceTab(CustomReportServiceTab customReportServiceTab) {
		this.customReportServiceTab = customReportServiceTab;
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
