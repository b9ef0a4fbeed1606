/*
 * Wraps a single SeriesNode under the property name applications; it stays null until
 * setApplications is called, and toString then prints null.
 */
package com.cisco.insight.webentities;

public class SeriesNodeContainer {
	
	private SeriesNode applications;
	
	public SeriesNode getApplications() {
		return applications;
	}

	public void setApplications(SeriesNode applications) {
		this.applications = applications;
	}

	@Override
	public String toString() {
		return "SeriesNodeContainer [applications=" + applications + "]";
	}
	
	

}
