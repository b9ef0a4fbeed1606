/*
 * Carries what the parameters step of the report wizard shows: the name fields, the chart and
 * leading-input choices as strings, and the custom parameter list. It is a plain holder filled
 * through setters with no checks, so any field that is never set stays null.
 */
package com.cisco.insight.entities;

import java.util.List;

import com.cisco.insight.webentities.CustomParameter;

/**
 * Result of the parameters tab of the report wizard: the report names, the chart types and leading
 * inputs the report template allows, and its custom parameters. Not stored; sent to the client as
 * JSON.
 */
public class ReportWizardParameterTabContainer {

	private String reportName;
	private String reportOriginalName;
	private String reportDescription;
	/**
	 * Chart types come as strings here, while ReportDefinition stores the chosen one as an int.
	 */
	private String[] chartType;
	private String defaultLeadingInput;
	/**
	 * Lists the leading inputs the template allows; defaultLeadingInput holds a single one apart
	 * from this list.
	 */
	private String[] applicableLeadingInput;
	private List<CustomParameter> customParameters;

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportOriginalName() {
		return reportOriginalName;
	}

	public void setReportOriginalName(String reportOriginalName) {
		this.reportOriginalName = reportOriginalName;
	}

	public String getReportDescription() {
		return reportDescription;
	}

	public void setReportDescription(String reportDescription) {
		this.reportDescription = reportDescription;
	}

	/**
	 * Returns the held array itself, not a copy, so a caller's changes to its elements show in
	 * this object; the same holds for getApplicableLeadingInput.
	 */
	public String[] getChartType() {
		return chartType;
	}

	public void setChartType(String[] chartType) {
		this.chartType = chartType;
	}

	public String getDefaultLeadingInput() {
		return defaultLeadingInput;
	}

	public void setDefaultLeadingInput(String defaultLeadingInput) {
		this.defaultLeadingInput = defaultLeadingInput;
	}

	public String[] getApplicableLeadingInput() {
		return applicableLeadingInput;
	}

	public void setApplicableLeadingInput(String[] applicableLeadingInput) {
		this.applicableLeadingInput = applicableLeadingInput;
	}

	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}

}
