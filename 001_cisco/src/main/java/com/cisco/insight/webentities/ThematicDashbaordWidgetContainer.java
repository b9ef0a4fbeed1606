/*
 * Wraps a list of ThematicDashbaordWidget entries; the field is package-private, so classes in
 * this package can reach it directly.
 */
package com.cisco.insight.webentities;

import java.util.List;

public class ThematicDashbaordWidgetContainer {
	
	List <ThematicDashbaordWidget> widgets;

	public List<ThematicDashbaordWidget> getWidgets() {
		return widgets;
	}

	public void setWidgets(List<ThematicDashbaordWidget> widgets) {
		this.widgets = widgets;
	}

}
