package com.cisco.insight.entities;

import java.util.List;

import com.cisco.insight.webentities.Network;

/**
 * Result of the networks tab of the report and network wizards: the networks the user may choose.
 * Not stored; sent to the client as JSON.
 */
public class ReportWizardNetworkTabContainer {

	private List<Network> networks;

	public List<Network> getNetworks() {
		return networks;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show in the result.
	 */
	public void setNetworks(List<Network> networks) {
		this.networks = networks;
	}

}
