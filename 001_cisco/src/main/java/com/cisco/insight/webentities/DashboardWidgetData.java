package com.cisco.insight.webentities;

import java.util.List;

/**
 * The data a dashboard widget shows: the leading input (axes, series tree) and series data of the
 * last run of its scheduled report, when that run happened (epoch milliseconds) and the refresh time.
 */
public class DashboardWidgetData {

	private int widgetID;

	private LeadingInput leadingInput;

	/**
	 * Stored by reference; null until set rather than an empty list.
	 */
	private List<SeriesData> seriesData;

	/**
	 * Epoch milliseconds, hence a long; 0 until set, which reads as the epoch itself.
	 */
	private long lastRun;

	/**
	 * 0 until set.
	 */
	private int refreshTime;

	public int getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(int widgetID) {
		this.widgetID = widgetID;
	}

	public LeadingInput getLeadingInput() {
		return leadingInput;
	}

	public void setLeadingInput(LeadingInput leadingInput) {
		this.leadingInput = leadingInput;
	}

	public List<SeriesData> getSeriesData() {
		return seriesData;
	}

	public void setSeriesData(List<SeriesData> seriesData) {
		this.seriesData = seriesData;
	}

	public long getLastRun() {
		return lastRun;
	}

	public void setLastRun(long lastRun) {
		this.lastRun = lastRun;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	@Override
	public String toString() {
		return "DashboardWidgetData [widgetID=" + widgetID + ", leadingInput=" + leadingInput + ", seriesData=" + seriesData + ", lastRun=" + lastRun + ", refreshTime=" + refreshTime + "]";
	}
}
