package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the thresholds of a network; null when the network has none.
 */
public class ThresholdContainer {

	private List<Threshold> thresholds;

	/**
	 * Returns the stored list itself, so a caller changing it changes this container.
	 */
	public List<Threshold> getThresholds() {
		return thresholds;
	}

	public void setThresholds(List<Threshold> thresholds) {
		this.thresholds = thresholds;
	}

	@Override
	public String toString() {
		// Prints each Threshold through its own toString, or null when unset.
		return "ThresholdContainer [thresholds=" + thresholds + "]";
	}
}
