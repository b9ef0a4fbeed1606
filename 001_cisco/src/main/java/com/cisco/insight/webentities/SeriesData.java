/*
 * Carries one chart series: an integer id, a display label, its list of SeriesDataPoint entries
 * and a BigDecimal aggregated value, all behind plain getters and setters.
 */
package com.cisco.insight.webentities;

import java.math.BigDecimal;
import java.util.List;

public class SeriesData {
	
	/**
	 * Starts as an empty string rather than null, so a series whose label was never set prints as
	 * blank; setLabel can still store null.
	 */
	private String label = "";
	
	private int seriesID;
	
	private List <SeriesDataPoint> dataPoints;
	
	private BigDecimal aggregatedData;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(int seriesID) {
		this.seriesID = seriesID;
	}

	public List<SeriesDataPoint> getDataPoints() {
		return dataPoints;
	}

	public void setDataPoints(List<SeriesDataPoint> dataPoints) {
		this.dataPoints = dataPoints;
	}

	@Override
	public String toString() {
		// dataPoints prints through the list's own toString, and an unset aggregatedData or
		// dataPoints shows as null.
		return "SeriesData [aggregatedData=" + aggregatedData + ", dataPoints="
				+ dataPoints + ", label=" + label + ", seriesID=" + seriesID
				+ "]";
	}

	public BigDecimal getAggregatedData() {
		return aggregatedData;
	}

	public void setAggregatedData(BigDecimal aggregatedData) {
		this.aggregatedData = aggregatedData;
	}
	
}
