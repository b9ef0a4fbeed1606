package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the zones of a network or of a master device; null when there is none.
 */
public class ZoneContainer {

	private List<Zone> zones;

	/**
	 * Callers must handle null when there are no zones.
	 */
	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	@Override
	public String toString() {
		return "ZoneContainer [zones=" + zones + "]";
	}
}
