/*
 * Pairs a list of custom parameters with a duration filter. Both start null, setters store the
 * given references, and toString prints each through its own toString.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;

import java.util.List;

public class ReportWizardDurationFilterTabContainer {

	private List<CustomParameter> customParameters;
	private DurationFilter durationFilter;
	
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
	public DurationFilter getDurationFilter() {
		return durationFilter;
	}
	public void setDurationFilter(DurationFilter durationFilter) {
		this.durationFilter = durationFilter;
	}
	@Override
	public String toString() {
		return "ReportWizardDurationFilterTabContainer [customParameters="
				+ customParameters + ", durationFilter=" + durationFilter + "]";
	}
}
