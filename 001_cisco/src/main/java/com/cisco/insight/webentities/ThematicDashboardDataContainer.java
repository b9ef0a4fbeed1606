package com.cisco.insight.webentities;

import java.util.List;

/*
 * This class is representing the entities used by thematic dashboard. 
 * 
 */

public class ThematicDashboardDataContainer {

	/**
	 * Package-private and null until set, so callers should check it before iterating.
	 */
	List<ThematicDashboardData> dashboardDataList;

	public List<ThematicDashboardData> getDashboardDataList() {
		return dashboardDataList;
	}

	public void setDashboardDataList(List<ThematicDashboardData> dashboardDataList) {
		this.dashboardDataList = dashboardDataList;
	}		
}
