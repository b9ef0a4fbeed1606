/*
 * Stand-in for com.pcube.management.framework.rpc.DisconnectListener of the subscriber-manager
 * client API, which no registry serves. Only the members the project calls.
 */
package com.pcube.management.framework.rpc;

/**
 * Told when the connection of a subscriber-manager API object goes down.
 */
public interface DisconnectListener {

	/**
	 * Called when the connection to the subscriber manager is lost.
	 */
	void connectionIsDown();
}
