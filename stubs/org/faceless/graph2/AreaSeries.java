/*
 * Stand-in for org.faceless.graph2.AreaSeries of a commercial chart renderer that no registry
 * serves. Only the members the project calls.
 */
package org.faceless.graph2;

import java.util.ArrayList;
import java.util.List;

/**
 * Line series drawn with the area between each line and zero filled.
 */
public class AreaSeries extends Series {

	private final List<LineSeries> areas = new ArrayList<LineSeries>();

	/**
	 * @param name the name of the series
	 */
	public AreaSeries(String name) {
		super(name);
	}

	/**
	 * Adds a line whose area is filled; later lines are drawn over earlier ones.
	 * 
	 * @param series the line series
	 */
	public void add(LineSeries series) {
		areas.add(series);
	}

	List<LineSeries> getLines() {
		return areas;
	}
}
