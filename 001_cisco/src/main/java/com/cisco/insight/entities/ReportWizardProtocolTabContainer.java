/*
 * Carries the report wizard's protocol tab, which is a list of custom parameters and one protocol
 * options object, stored and returned by plain accessors with no validation.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ProtocolOptions;

import java.util.List;

public class ReportWizardProtocolTabContainer {
	/**
	 * This stays null until set, and the setter keeps the caller's list object, so later changes
	 * to that list show through the getter.
	 */
	private List<CustomParameter> customParameters;
	private ProtocolOptions protocolOptions;
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}
	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
	public ProtocolOptions getProtocolOptions() {
		return protocolOptions;
	}
	public void setProtocolOptions(ProtocolOptions protocolOptions) {
		this.protocolOptions = protocolOptions;
	}
	@Override
	public String toString() {
		return "ReportWizardProtocolTabContainer [customParameters="
				+ customParameters + ", protocolOptions=" + protocolOptions
				+ "]";
	}
	
}
