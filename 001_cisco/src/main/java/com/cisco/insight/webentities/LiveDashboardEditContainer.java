/*
 * Wraps a single LiveDashboardEditInfo so that it travels as one named property, which stays null
 * until the setter is called.
 */
package com.cisco.insight.webentities;

public class LiveDashboardEditContainer {
	
	
	public LiveDashboardEditContainer() {
		super();
	}
	private LiveDashboardEditInfo liveDashboardEditInfo;

	public LiveDashboardEditInfo getLiveDashboardEditInfo() {
		return liveDashboardEditInfo;
	}

	public void setLiveDashboardEditInfo(LiveDashboardEditInfo liveDashboardEditInfo) {
		this.liveDashboardEditInfo = liveDashboardEditInfo;
	}
	
	
}
