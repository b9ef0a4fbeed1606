/*
 * Wraps a single DashboardWidgetData value behind plain accessors, and its toString prints that
 * value inside a bracketed class-name wrapper.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.DashboardWidgetData;

public class ReportDashboardWidgetDataContainer {

	/**
	 * This field is null until the setter runs, and toString then prints
	 * "dashboardWidgetData=null".
	 */
	private DashboardWidgetData dashboardWidgetData;

	public DashboardWidgetData getDashboardWidgetData() {
		return dashboardWidgetData;
	}

	public void setDashboardWidgetData(DashboardWidgetData dashboardWidgetData) {
		this.dashboardWidgetData = dashboardWidgetData;
	}

	@Override
	public String toString() {
		return "ReportDashboardWidgetDataContainer [dashboardWidgetData="
				+ dashboardWidgetData + "]";
	}
	

}
