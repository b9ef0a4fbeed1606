/*
 * Describes one threshold rule for a network: a limit with its unit, a monitoring period with its
 * unit, a frequency, an aggregation, and flags for mail and event logging. Each chosen string
 * value travels beside a string array of options, such as unit beside unitOption, so one object
 * carries both the choices on offer and the current choice. All state sits in plain fields behind
 * getters and setters, with no validation and no link enforced between a value and its option
 * array.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class Threshold {

	private int id;//Threshold id
	private int networkId;//Network Id
	private boolean selected;//checked/unchecked
	private String label;//Threshold name
	private String thresholdDesp;
	/**
	 * A long, so limits above the int range fit; the number has no unit of its own, which comes
	 * from the separate unit field.
	 */
	private long thresholdLimit;//entered limit
	private String unit;// Mpbs/Gbps
	private String[] unitOption;// Mpbs/Gbps
	private int monitoringPeriod;// 1/3/...
	private String monitoringPeriodUnit;// hours/days ...
	private String[] monitoringPeriodUnitOption;// hours/days ...
	/**
	 * frequency is a free string paired with frequenyOptions in the same way unit pairs with
	 * unitOption; the two accessor names keep the frequeny spelling of the field.
	 */
	private String frequency;
	private String[] frequenyOptions;
	private boolean sendMail;// email
	private boolean loggedEvent;//logged event
	private int thresholdMasterId;//Threshold master id
	private String aggregation;
	private String[] aggregationOptions;



	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getNetworkId() {
		return networkId;
	}
	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String[] getUnitOption() {
		return unitOption;
	}
	public void setUnitOption(String[] unitOption) {
		this.unitOption = unitOption;
	}
	public int getMonitoringPeriod() {
		return monitoringPeriod;
	}
	public void setMonitoringPeriod(int monitoringPeriod) {
		this.monitoringPeriod = monitoringPeriod;
	}

	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String[] getFrequenyOptions() {
		return frequenyOptions;
	}
	public void setFrequenyOptions(String[] frequenyOptions) {
		this.frequenyOptions = frequenyOptions;
	}
	public boolean isSendMail() {
		return sendMail;
	}
	public void setSendMail(boolean sendMail) {
		this.sendMail = sendMail;
	}
	public boolean isLoggedEvent() {
		return loggedEvent;
	}
	public void setLoggedEvent(boolean loggedEvent) {
		this.loggedEvent = loggedEvent;
	}
	public long getThresholdLimit() {
		return thresholdLimit;
	}
	public void setThresholdLimit(long thresholdLimit) {
		this.thresholdLimit = thresholdLimit;
	}
	public String getMonitoringPeriodUnit() {
		return monitoringPeriodUnit;
	}
	public void setMonitoringPeriodUnit(String monitoringPeriodUnit) {
		this.monitoringPeriodUnit = monitoringPeriodUnit;
	}

	public String[] getMonitoringPeriodUnitOption() {
		return monitoringPeriodUnitOption;
	}
	public void setMonitoringPeriodUnitOption(String[] monitoringPeriodUnitOption) {
		this.monitoringPeriodUnitOption = monitoringPeriodUnitOption;
	}
	public boolean isSelected() {
		return selected;
	}
	/**
	 * The parameter is named enabled but sets the selected flag; toString also reports this flag
	 * under the key enabled.
	 */
	public void setSelected(boolean enabled) {
		this.selected = enabled;
	}
	public int getThresholdMasterId() {
		return thresholdMasterId;
	}
	public void setThresholdMasterId(int thresholdMasterId) {
		this.thresholdMasterId = thresholdMasterId;
	}
	public String getAggregation() {
		return aggregation;
	}
	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}
	@Override
	public String toString() {
		// Labels differ from field names: selected prints as enabled and label as thresholdName.
		// Arrays go through Arrays.toString, so a null array prints as null and {"a","b"} as [a,
		// b]; aggregationOptions is the one field left out.
		return "Threshold [aggregation=" + aggregation + ", enabled="
				+ selected + ", frequency=" + frequency
				+ ", frequenyOptions=" + Arrays.toString(frequenyOptions)
				+ ", id=" + id + ", loggedEvent=" + loggedEvent
				+ ", monitoringPeriod=" + monitoringPeriod
				+ ", monitoringPeriodUnit=" + monitoringPeriodUnit
				+ ", monitoringPeriodUnitOption="
				+ Arrays.toString(monitoringPeriodUnitOption) + ", networkId="
				+ networkId + ", sendMail=" + sendMail + ", thresholdDesp="
				+ thresholdDesp + ", thresholdLimit=" + thresholdLimit
				+ ", thresholdMasterId=" + thresholdMasterId
				+ ", thresholdName=" + label + ", unit=" + unit
				+ ", unitOption=" + Arrays.toString(unitOption) + "]";
	}
	public String getThresholdDesp() {
		return thresholdDesp;
	}
	public void setThresholdDesp(String thresholdDesp) {
		this.thresholdDesp = thresholdDesp;
	}
	public String[] getAggregationOptions() {
		return aggregationOptions;
	}
	public void setAggregationOptions(String[] aggregationOptions) {
		this.aggregationOptions = aggregationOptions;
	}
}
