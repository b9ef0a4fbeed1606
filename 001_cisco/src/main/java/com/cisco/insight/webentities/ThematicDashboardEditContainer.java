package com.cisco.insight.webentities;

/*
 * This class is representing the entities used by thematic dashboard. 
 * 
 */

public class ThematicDashboardEditContainer {

	/**
	 * Wraps one edit-info object; it stays null until set, and the getter hands back that same
	 * instance.
	 */
	private ThematicDashboardEditInfo thematicDashboardEditInfo;
	
	public ThematicDashboardEditInfo getThematicDashboardEditInfo() {
		return thematicDashboardEditInfo;
	}

	public void setThematicDashboardEditInfo(ThematicDashboardEditInfo thematicDashboardEditInfo) {
		this.thematicDashboardEditInfo = thematicDashboardEditInfo;
	}

}
