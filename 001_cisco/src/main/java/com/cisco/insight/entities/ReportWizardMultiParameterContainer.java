/*
 * Holds one custom parameter for the report wizard in a plain bean: a getter, a setter, and a
 * toString that prints the parameter, with no checking.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.CustomParameter;

public class ReportWizardMultiParameterContainer {
	private CustomParameter customParameters;

	public CustomParameter getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(CustomParameter customParameters) {
		this.customParameters = customParameters;
	}

	@Override
	public String toString() {
		return "ReportWizardMultiParameterContainer [customParameters="
				+ customParameters + "]";
	}
	
	
}
