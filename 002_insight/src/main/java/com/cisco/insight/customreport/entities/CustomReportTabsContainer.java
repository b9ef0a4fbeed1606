package com.cisco.insight.customreport.entities;

/**
 * All tabs of a custom report as the client edits them: duration, topology, services, custom
 * parameters, query and general properties. Read from the client's JSON when a report is saved and
 * sent back when its tabs are asked for.
 */
public class CustomReportTabsContainer {

	/**
	 * Each tab has its own container, and any of them is null when the client's JSON leaves it
	 * out, so every reader checks each one.
	 */
	private CustomReportDurationTabContainer customReportDurationTabContainer;
	private CustomReportTopologyTabContainer customReportTopologyTabContainer;
	private CustomReportServiceTabContainer customReportServiceTabContainer;
	/**
	 * Paramter is spelled as the class name is. The JSON property name comes from the getter, so
	 * renaming the getter changes what the client must send and what it gets back.
	 */
	private CustomReportParamterContainer customReportParamterContainer;
	/**
	 * The query tab has no selected flag of its own. Its whereIncluded and joinIncluded flags say
	 * which of its clauses apply.
	 */
	private CustomReportQueryContainer customReportQueryContainer;
	/**
	 * Order of the fields does not matter here. Each tab is read and written only by its own
	 * getter and setter.
	 */
	private CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer;

	/**
	 * @return the customReportDurationTabContainer
	 */
	public CustomReportDurationTabContainer getCustomReportDurationTabContainer() {
		return customReportDurationTabContainer;
	}

	/**
	 * @param customReportDurationTabContainer the customReportDurationTabContainer to set
	 */
	public void setCustomReportDurationTabContainer(CustomReportDurationTabContainer customReportDurationTabContainer) {
		this.customReportDurationTabContainer = customReportDurationTabContainer;
	}

	/**
	 * @return the customReportTopologyTabContainer
	 */
	public CustomReportTopologyTabContainer getCustomReportTopologyTabContainer() {
		return customReportTopologyTabContainer;
	}

	/**
	 * @param customReportTopologyTabContainer the customReportTopologyTabContainer to set
	 */
	public void setCustomReportTopologyTabContainer(CustomReportTopologyTabContainer customReportTopologyTabContainer) {
		this.customReportTopologyTabContainer = customReportTopologyTabContainer;
	}

	/**
	 * @return the customReportServiceTabContainer
	 */
	public CustomReportServiceTabContainer getCustomReportServiceTabContainer() {
		return customReportServiceTabContainer;
	}

	/**
	 * @param customReportServiceTabContainer the customReportServiceTabContainer to set
	 */
	public void setCustomReportServiceTabContainer(CustomReportServiceTabContainer customReportServiceTabContainer) {
		this.customReportServiceTabContainer = customReportServiceTabContainer;
	}

	/**
	 * @return the customReportParamterContainer
	 */
	public CustomReportParamterContainer getCustomReportParamterContainer() {
		return customReportParamterContainer;
	}

	/**
	 * @param customReportParamterContainer the customReportParamterContainer to set
	 */
	public void setCustomReportParamterContainer(CustomReportParamterContainer customReportParamterContainer) {
		this.customReportParamterContainer = customReportParamterContainer;
	}

	/**
	 * @return the customReportQueryContainer
	 */
	public CustomReportQueryContainer getCustomReportQueryContainer() {
		return customReportQueryContainer;
	}

	/**
	 * @param customReportQueryContainer the customReportQueryContainer to set
	 */
	public void setCustomReportQueryContainer(CustomReportQueryContainer customReportQueryContainer) {
		this.customReportQueryContainer = customReportQueryContainer;
	}

	/**
	 * @return the customReportGeneralPropertyTabContainer
	 */
	public CustomReportGeneralPropertyTabContainer getCustomReportGeneralPropertyTabContainer() {
		return customReportGeneralPropertyTabContainer;
	}

	/**
	 * @param customReportGeneralPropertyTabContainer the customReportGeneralPropertyTabContainer to set
	 */
	public void setCustomReportGeneralPropertyTabContainer(CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer) {
		this.customReportGeneralPropertyTabContainer = customReportGeneralPropertyTabContainer;
	}
}
