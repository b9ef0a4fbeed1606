package com.cisco.insight.webentities;

/**
 * Wraps one Network for the get-network call; null until set.
 */
public class NetworkContainer {

	/**
	 * Stays null until set, so check it before reading the network.
	 */
	private Network network;

	public Network getNetwork() {
		return network;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

	@Override
	public String toString() {
		return "NetworkContainer [network=" + network + "]";
	}
}
