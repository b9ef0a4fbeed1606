/*
 * Plain holder of a preference id and the ids of a dashboard widget, a toolbar preference and a
 * network, all ints that start at 0. It has no JPA annotations; UserDetails keeps only the
 * preference id, in user_preferenceid.
 */
package com.cisco.insight.entities;

public class UserPreference {

	private int id;
	private int dashboardwidgetId;
	private int toolbarPreferenceId;
	private int networkId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDashboardwidgetId() {
		return dashboardwidgetId;
	}

	public void setDashboardwidgetId(int dashboardwidgetId) {
		this.dashboardwidgetId = dashboardwidgetId;
	}

	public int getToolbarPreferenceId() {
		return toolbarPreferenceId;
	}

	public void setToolbarPreferenceId(int toolbarPreferenceId) {
		this.toolbarPreferenceId = toolbarPreferenceId;
	}

	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

}
