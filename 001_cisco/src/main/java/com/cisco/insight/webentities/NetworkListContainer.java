package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the list of Network visible to a user; null when there is none.
 */
public class NetworkListContainer {

	/**
	 * This is null rather than an empty list when the user sees no network, so test for null
	 * first.
	 */
	private List<Network> networks;

	public List<Network> getNetworks() {
		return networks;
	}

	public void setNetworks(List<Network> networks) {
		this.networks = networks;
	}

	@Override
	public String toString() {
		return "NetworkListContainer [networks=" + networks + "]";
	}
}
