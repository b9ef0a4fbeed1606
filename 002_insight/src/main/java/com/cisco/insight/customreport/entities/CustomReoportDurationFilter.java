package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;

import java.util.List;

/**
 * Duration tab settings of a custom report: the model type (range or fixed) with the types offered,
 * the last time and its unit with the units offered, the aggregation with the aggregations offered, and
 * the device time zone flags. Option lists carry which choices the report offers and which is the
 * default.
 */
public class CustomReoportDurationFilter {

	/**
	 * The chosen model type. Nothing here checks that it is one of modelTypes.
	 */
	private String type;
	private List<CustomReportTabAttributesContainer> modelTypes;
	/**
	 * Counted in lastTimeUnit units and 0 until set. There is no range check, so zero or negative
	 * values are kept.
	 */
	private int lastTime;
	/**
	 * Independent of lastTime: the count is stored even while this flag is false.
	 */
	private boolean lastTimeSelected;
	private String lastTimeUnit;
	private List<CustomReportTabAttributesContainer> lastTimeUnitOptions;
	/**
	 * The chosen aggregation. Like type, it is not checked against the offered options.
	 */
	private String aggregation;
	/**
	 * False until set, like the other flags, even when aggergationOptions holds a default choice.
	 */
	private boolean aggregationSelected;
	/**
	 * Spelled as the callers and the JSON property name spell it.
	 */
	private List<CustomReportTabAttributesContainer> aggergationOptions;
	/**
	 * The two time zone flags are independent. Both can be true at once, and nothing here ties
	 * them together.
	 */
	private boolean deviceTimezoneSelected;
	private boolean deviceTimezoneDisabled;

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the modelTypes
	 */
	public List<CustomReportTabAttributesContainer> getModelTypes() {
		// The option getters return the stored lists themselves, so changes by the caller change
		// this filter.
		return modelTypes;
	}

	/**
	 * @param modelTypes the modelTypes to set
	 */
	public void setModelTypes(List<CustomReportTabAttributesContainer> modelTypes) {
		this.modelTypes = modelTypes;
	}

	/**
	 * @return the lastTime
	 */
	public int getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime the lastTime to set
	 */
	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the lastTimeSelected
	 */
	public boolean isLastTimeSelected() {
		return lastTimeSelected;
	}

	/**
	 * @param lastTimeSelected the lastTimeSelected to set
	 */
	public void setLastTimeSelected(boolean lastTimeSelected) {
		this.lastTimeSelected = lastTimeSelected;
	}

	/**
	 * @return the lastTimeUnit
	 */
	public String getLastTimeUnit() {
		return lastTimeUnit;
	}

	/**
	 * @param lastTimeUnit the lastTimeUnit to set
	 */
	public void setLastTimeUnit(String lastTimeUnit) {
		this.lastTimeUnit = lastTimeUnit;
	}

	/**
	 * @return the lastTimeUnitOptions
	 */
	public List<CustomReportTabAttributesContainer> getLastTimeUnitOptions() {
		return lastTimeUnitOptions;
	}

	/**
	 * @param lastTimeUnitOptions the lastTimeUnitOptions to set
	 */
	public void setLastTimeUnitOptions(List<CustomReportTabAttributesContainer> lastTimeUnitOptions) {
		this.lastTimeUnitOptions = lastTimeUnitOptions;
	}

	/**
	 * @return the aggregation
	 */
	public String getAggregation() {
		return aggregation;
	}

	/**
	 * @param aggregation the aggregation to set
	 */
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	/**
	 * @return the aggregationSelected
	 */
	public boolean isAggregationSelected() {
		return aggregationSelected;
	}

	/**
	 * @param aggregationSelected the aggregationSelected to set
	 */
	public void setAggregationSelected(boolean aggregationSelected) {
		this.aggregationSelected = aggregationSelected;
	}

	/**
	 * @return the aggergationOptions
	 */
	public List<CustomReportTabAttributesContainer> getAggergationOptions() {
		return aggergationOptions;
	}

	/**
	 * @param aggergationOptions the aggergationOptions to set
	 */
	public void setAggergationOptions(List<CustomReportTabAttributesContainer> aggergationOptions) {
		this.aggergationOptions = aggergationOptions;
	}

	/**
	 * @return the deviceTimezoneSelected
	 */
	public boolean isDeviceTimezoneSelected() {
		return deviceTimezoneSelected;
	}

	/**
	 * @param deviceTimezoneSelected the deviceTimezoneSelected to set
	 */
	public void setDeviceTimezoneSelected(boolean deviceTimezoneSelected) {
		this.deviceTimezoneSelected = deviceTimezoneSelected;
	}

	/**
	 * @return the deviceTimezoneDisabled
	 */
	public boolean isDeviceTimezoneDisabled() {
		return deviceTimezoneDisabled;
	}

	/**
	 * @param deviceTimezoneDisabled the deviceTimezoneDisabled to set
	 */
	public void setDeviceTimezoneDisabled(boolean deviceTimezoneDisabled) {
		this.deviceTimezoneDisabled = deviceTimezoneDisabled;
	}
}
