/*
 * Holds a list of dashboard widgets behind plain accessors, and its toString embeds the list's own
 * toString in a bracketed class-name wrapper.
 */
package com.cisco.insight.entities;

import com.cisco.insight.webentities.DashboardWidget;

import java.util.ArrayList;

public class ReportDashboardWidgetContainer {
	/**
	 * This field stays null until setWidgets is called, so callers of getWidgets must handle null.
	 */
	private ArrayList<DashboardWidget> widgets;

	public ArrayList<DashboardWidget> getWidgets() {
		return widgets;
	}

	public void setWidgets(ArrayList<DashboardWidget> widgets) {
		this.widgets = widgets;
	}

	@Override
	public String toString() {
		return "ReportDashboardWidgetContainer [widgets=" + widgets + "]";
	}
	
}
