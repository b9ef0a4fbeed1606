package com.cisco.insight.webentities;

import java.util.List;

/**
 * Wraps the monitoring statistics; null when none were collected.
 */
public class StatisticsContainer {

	/**
	 * This is null rather than empty when nothing was collected, so null-check it before
	 * iterating.
	 */
	private List<Statistic> statistics;

	public List<Statistic> getStatistics() {
		return statistics;
	}

	public void setStatistics(List<Statistic> statistics) {
		this.statistics = statistics;
	}

	@Override
	public String toString() {
		return "StatisticsContainer [statistics=" + statistics + "]";
	}
}
