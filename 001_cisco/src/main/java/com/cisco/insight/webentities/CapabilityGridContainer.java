/*
 * Wraps one CapabilityGrid under the name capabilityGrid so it can be passed and printed as one
 * object; it is null until set.
 */
package com.cisco.insight.webentities;

public class CapabilityGridContainer {
	private CapabilityGrid capabilityGrid;

	public CapabilityGrid getCapabilityGrid() {
		return capabilityGrid;
	}

	public void setCapabilityGrid(CapabilityGrid capabilityGrid) {
		this.capabilityGrid = capabilityGrid;
	}

	@Override
	public String toString() {
		return "CapabilityGridContainer [capabilityGrid=" + capabilityGrid
				+ "]";
	}
}
