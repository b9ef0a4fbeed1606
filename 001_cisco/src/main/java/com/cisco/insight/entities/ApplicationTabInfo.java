package com.cisco.insight.entities;

import java.util.List;

import com.cisco.insight.webentities.Application;

/**
 * Applications tab of the report wizard: the applications chosen and the granularity of the report
 * over them. Not stored; the report definition keeps them in report_def_application.
 */
public class ApplicationTabInfo {

	/**
	 * Null until set.
	 */
	private List<Application> applications;
	/**
	 * Kept as free text; this class does not check the value.
	 */
	private String granularity;

	public List<Application> getApplications() {
		return applications;
	}

	public void setApplications(List<Application> applications) {
		this.applications = applications;
	}

	public String getGranularity() {
		return granularity;
	}

	public void setGranularity(String granularity) {
		this.granularity = granularity;
	}

}
