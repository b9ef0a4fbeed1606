/*
 * Describes a report's time window: either a relative "last N units" span or a start/end pair,
 * plus an aggregation label, timezone flags and the option lists offered for units and
 * aggregation. Three nested enums pair each choice with an int code and a display string, and each
 * enum has a static lookup from code to constant. The instance keeps the duration type as a raw
 * int and the unit and aggregation as strings, so callers convert them with those lookups; the
 * object itself validates nothing.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;

public class DurationFilter {  
	
	/**
	 * Has codes 1 and 2; getType maps the int held in the type field back to one of these
	 * constants.
	 */
	public static enum Type{

    	FIXED(1, "Model B"), RANGE(2, "Model A");

    	private final int intValue;
    	private final String stringValue;
    	
    	public int getIntValue(){
    		return intValue;
    	}
    	
    	public String getStringValue(){
    		return stringValue;
    	}

    	private Type(int intValue, String stringValue){
    		this.intValue = intValue;
    		this.stringValue = stringValue;
    	}
    	
    	/**
    	 * Scans values() in order and returns the first constant whose code equals the argument; a
    	 * code with no match, such as 0 or 3, throws EnumConstantNotPresentException with the code
    	 * as the constant name, e.g. "3". The two sibling lookups below behave the same way.
    	 */
    	public static Type getType(int intValue) throws EnumConstantNotPresentException {
    		for (Type type : Type.values()) {
    			if(type.getIntValue() == intValue) return type;
    		}
    		throw new EnumConstantNotPresentException(Type.class, "" + intValue);
    	}

    }

	public static enum LastTimeUnitOptions{

    	/**
    	 * Codes run from 0 to 2; the string values also fill the default lastTimeUnitOptions array
    	 * and the default lastTimeUnit.
    	 */
    	HOURS(0, "hours"), DAYS(1, "days"), WEEKS(2, "weeks");

    	private final int intValue;
    	private final String stringValue;
    	
    	public int getIntValue(){
    		return intValue;
    	}
    	
    	public String getStringValue(){
    		return stringValue;
    	}

    	private LastTimeUnitOptions(int intValue, String stringValue){
    		this.intValue = intValue;
    		this.stringValue = stringValue;
    	}
    	
    	public static LastTimeUnitOptions getLastTimeUnitOptions(int intValue) throws EnumConstantNotPresentException {
    		for (LastTimeUnitOptions lastTimeUnitOptions : LastTimeUnitOptions.values()) {
    			if(lastTimeUnitOptions.getIntValue() == intValue) return lastTimeUnitOptions;
    		}
    		throw new EnumConstantNotPresentException(LastTimeUnitOptions.class, "" + intValue);
    	}

    }
    
	public static enum AggregationOptions{

    	/**
    	 * Nine constants with codes 0 to 8; the codes do not follow interval length, e.g. WEEKLY
    	 * is 6 and SIX_HOURS is 7.
    	 */
    	NONE(0, "none"), QUARTER(1, "quarterly"), HALF(2, "half"),
    	HOURLY(3, "hourly"), TWO_HOURS(4, "2 hours"), DAILY(5, "daily"),
    	WEEKLY(6, "weekly"), SIX_HOURS(7, "6 hours"), TWELVE_HOURS(8, "12 hours");

    	private final int intValue;
    	private final String stringValue;
    	
    	public int getIntValue(){
    		return intValue;
    	}
    	
    	public String getStringValue(){
    		return stringValue;
    	}

    	private AggregationOptions(int intValue, String stringValue){
    		this.intValue = intValue;
    		this.stringValue = stringValue;
    	}
    	
    	public static AggregationOptions getAggregationOptions(int intValue) throws EnumConstantNotPresentException {
    		for (AggregationOptions aggregationOptions : AggregationOptions.values()) {
    			if(aggregationOptions.getIntValue() == intValue) return aggregationOptions;
    		}
    		throw new EnumConstantNotPresentException(AggregationOptions.class, "" + intValue);
    	}

    }
    
	/**
	 * Holds a Type code as a plain int; a filter built with the no-arg constructor keeps 0, which
	 * Type.getType rejects with an exception.
	 */
	private int type;   
	
    private int lastTime;
    
    /**
     * Field initializers run once per instance, so every filter gets its own array; the getter
     * hands out that array itself, so writing into it changes this filter's options.
     */
    private String[] lastTimeUnitOptions = new String[]{LastTimeUnitOptions.HOURS.getStringValue()
    												, LastTimeUnitOptions.DAYS.getStringValue()
    												, LastTimeUnitOptions.WEEKS.getStringValue()};
    
    private String lastTimeUnit = LastTimeUnitOptions.HOURS.getStringValue();
    
    /**
     * Holds seven of the nine aggregation labels, leaving out "6 hours" and "12 hours", and lists
     * "2 hours" before "hourly", so an index into this array is not the enum code: index 3 is "2
     * hours", whose code is 4.
     */
    private String[] aggregationOptions = new String[]{AggregationOptions.NONE.getStringValue()
			                                        , AggregationOptions.QUARTER.getStringValue()
			                                        , AggregationOptions.HALF.getStringValue()
			                                        , AggregationOptions.TWO_HOURS.getStringValue()    												
			                                        , AggregationOptions.HOURLY.getStringValue()
			                                        , AggregationOptions.DAILY.getStringValue()
			                                        , AggregationOptions.WEEKLY.getStringValue()};	
    
    private long startDate;
    
    private long endDate;
    
    private long lastExecutedTime;
    
    private boolean deviceTimezoneSelected;
  
    private boolean deviceTimezoneDisabled;
    
    /**
     * Stored as the display string, e.g. "none", not the int code; the only lookup is by int, so
     * mapping this string back to a constant means comparing against getStringValue results.
     */
    private String aggregation = AggregationOptions.NONE.getStringValue();
    
    private boolean lastTimeSelected;
    
    public DurationFilter(){}
    
    
    public long getLastExecutedTime() {
		return lastExecutedTime;
	}

	public void setLastExecutedTime(long lastExecutedTime) {
		this.lastExecutedTime = lastExecutedTime;
	}

	/**
	 * Sets only the type code; every other field keeps its initializer default, with "hours" as
	 * the unit and "none" as the aggregation.
	 */
	public DurationFilter(int type){
    	this.type = type;
    }
    
    
    public boolean isLastTimeSelected() {
		return lastTimeSelected;
	}

	public void setLastTimeSelected(boolean lastTimeSelected) {
		this.lastTimeSelected = lastTimeSelected;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public String getLastTimeUnit() {
		return lastTimeUnit;
	}

	public void setLastTimeUnit(String lastTimeUnit) {
		this.lastTimeUnit = lastTimeUnit;
	}

	public boolean isDeviceTimezoneSelected() {
		return deviceTimezoneSelected;
	}

	public void setDeviceTimezoneSelected(boolean deviceTimezoneSelected) {
		this.deviceTimezoneSelected = deviceTimezoneSelected;
	}
	
	public boolean isDeviceTimezoneDisabled() {
		return deviceTimezoneDisabled;
	}

	public void setDeviceTimezoneDisabled(boolean deviceTimezoneDisabled) {
		this.deviceTimezoneDisabled = deviceTimezoneDisabled;
	}	
	
	public String[] getLastTimeUnitOptions() {
		return lastTimeUnitOptions;
	}

	public String[] getAggregationOptions() {
		return aggregationOptions;
	}

	public void setLastTimeUnitOptions(String[] lastTimeUnitOptions) {
		this.lastTimeUnitOptions = lastTimeUnitOptions;
	}

	public void setAggregationOptions(String[] aggregationOptions) {
		this.aggregationOptions = aggregationOptions;
	}
	
	
	/**
	 * Omits lastExecutedTime, so two filters that differ only in that field print identically.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DurationFilter [aggregation=").append(aggregation)
				.append(", aggregationOptions=")
				.append(Arrays.toString(aggregationOptions))
				.append(", deviceTimezoneDisabled=")
				.append(deviceTimezoneDisabled)
				.append(", deviceTimezoneSelected=")
				.append(deviceTimezoneSelected).append(", endDate=")
				.append(endDate).append(", lastTime=").append(lastTime)
				.append(", lastTimeSelected=").append(lastTimeSelected)
				.append(", lastTimeUnit=").append(lastTimeUnit)
				.append(", lastTimeUnitOptions=")
				.append(Arrays.toString(lastTimeUnitOptions))
				.append(", startDate=").append(startDate).append(", type=")
				.append(type).append("]");
		return builder.toString();
	}


	public long getStartDate() {
		return startDate;
	}


	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}


	public long getEndDate() {
		return endDate;
	}


	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
    
}
