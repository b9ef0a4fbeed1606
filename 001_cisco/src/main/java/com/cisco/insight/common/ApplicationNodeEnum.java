/*
 * Maps each application tree node kind to a numeric node id, read through getApplicationNodeId.
 */
package com.cisco.insight.common;

/**
 * This class ApplicationNodeEnum is Enum for Internal application enum 
 *
 */
public enum ApplicationNodeEnum {

	APPLICATION_ROOT(100),
	Category(114),
	SubCategory(115),
	ApplicationGroup(116),
	Application(111),
	P2p(117),
	Tunnel(118),
	Encrypted(119);
	
	private int applicationNodeId;
	
	private ApplicationNodeEnum(int nodeId) {
		this.applicationNodeId = nodeId;
	}

	public int getApplicationNodeId() {
		return applicationNodeId;
	}
	/**
	 * Enum constants are single shared instances, so a change here is seen by every user of that
	 * constant.
	 */
	public void setApplicationNodeId(int applicationNodeId) {
		this.applicationNodeId = applicationNodeId;
	}
	
}
