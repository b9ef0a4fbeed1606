/*
 * Lists the report subtopics. Each one has a fixed integer code from 1 to 8 and a display label,
 * so VIDEO is 4 with "Video". No lookup from a code back to its constant is provided.
 */
package com.cisco.insight.customreport.entities;

/**
 * @CustomSubTopic enum for sub topic 
 */
public enum CustomSubTopic {
	TRAFFICMONITORING(1,"Traffic Monitoring"), SUBSCIBERMONITORING(2,"Subscriber Monitoring"), TRAFFICDISCOVERY(3,"Traffic Discovery"), VIDEO(4,"Video"),
	VOIP(5,"Voip"),WEB(6,"Web"), MOBILE(7,"Mobile"),OTHERS(8,"Others");

	private int intValue;
	private String stringValue;
	public int getIntValue() {
		return intValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	private CustomSubTopic(int intValue, String strignValue) {
		this.intValue = intValue;
		this.stringValue = strignValue;
	}
}
