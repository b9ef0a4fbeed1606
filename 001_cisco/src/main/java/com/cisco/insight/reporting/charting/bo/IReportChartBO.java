/*
 * Declares chart rendering for reports, one method per chart kind, each taking a LeadingInput, a
 * list of SeriesData, a title and a subtitle and returning a List of String. Every method declares
 * the same three checked exceptions: charting data not found, charting custom params not found and
 * missing config. The extra parameters differ by kind. Area, line, stacked bar and bar take an
 * angled label flag, the start indicator flag, top N series names, a broadcast IP table flag and a
 * calendar series map. Pie and logarithmic stop after the top N names, the XY and time kinds take
 * only the start indicator flag, and stacked time area takes none.
 */
package com.cisco.insight.reporting.charting.bo;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reporting.charting.exception.ChartingCustomParamsNotFoundException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;

import java.util.HashMap;
import java.util.List;

public interface IReportChartBO {

	public List<String> createStackedXYAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean considerTimeStartIndicator) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	public List<String> createXYAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean considerTimeStartIndicator) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	/**
	 * calendarSeriesMap is typed as HashMap of String to String, so a plain Map will not compile
	 * here.
	 */
	public List<String> createAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesNames, boolean isBroadcastIPTable, HashMap<String, String> calendarSeriesMap) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	public List<String> createLineChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesNames, boolean isBroadcastIPTable, HashMap<String, String> calendarSeriesMap) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;
	
	public List<String> createXYLineChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean considerTimeStartIndicator) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	/**
	 * Takes the angled label flag even though it is a pie chart, and, unlike bar and line, has no
	 * broadcast IP table flag or calendar map.
	 */
	public List<String> createPieChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesNames) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	public List<String> createStackedBarChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesNames, boolean isBroadcastIPTable, HashMap<String, String> calendarSeriesMap) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	/**
	 * The topNSeriesName parameter is singular here but sits where the others take
	 * topNSeriesNames.
	 */
	public List<String> createLogarithmicChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesName) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;
	
	/**
	 * Has no considerTimeStartIndicator flag, unlike every other variant.
	 */
	public List<String> createStackedTimeAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;
	
	public List<String> createBarChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean hasXAxisLabelAtAngle, boolean considerTimeStartIndicator, String topNSeriesNames, boolean isBroadcastIPTable, HashMap<String, String> calendarSeriesMap) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

	public List<String> createTimeChartImage(LeadingInput leadingInput, List<SeriesData> seriesDataList, String title, String subtitle, boolean considerTimeStartIndicator) throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException;

}
