package com.cisco.insight.customreport.entities;

import com.cisco.insight.webentities.CustomParameter;

import java.util.List;

/**
 * Duration tab of a custom report: the duration settings and the custom parameters of the tab.
 */
public class CustomReportDurationTab {

	/**
	 * Null until set. It is set independently of customParameters.
	 */
	private CustomReoportDurationFilter duration;
	/**
	 * These are CustomParameter from webentities, not the CustomParameterDetails of the custom
	 * parameter tab; the two lists are separate.
	 */
	private List<CustomParameter> customParameters;

	/**
	 * @return the duration
	 */
	public CustomReoportDurationFilter getDuration() {
		return duration;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(CustomReoportDurationFilter duration) {
		this.duration = duration;
	}

	/**
	 * @return the customParameters
	 */
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	/**
	 * @param customParameters the customParameters to set
	 */
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
}
