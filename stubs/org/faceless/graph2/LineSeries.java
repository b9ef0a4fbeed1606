/*
 * Stand-in for org.faceless.graph2.LineSeries of a commercial chart renderer that no registry
 * serves. Only the members the project calls.
 */
package org.faceless.graph2;

import java.util.Map;
import java.util.TreeMap;

/**
 * Points joined by a line, in order of x.
 */
public class LineSeries extends Series {

	private final TreeMap<Double, Double> points = new TreeMap<Double, Double>();

	/**
	 * @param name the name of the series
	 */
	public LineSeries(String name) {
		super(name);
	}

	/**
	 * Sets the y value at x; setting an x again replaces its value.
	 * 
	 * @param x the x value (for a date axis, {@link DateAxis#toDouble(java.util.Date)})
	 * @param y the y value
	 */
	public void set(double x, double y) {
		points.put(x, y);
	}

	Map<Double, Double> getPoints() {
		return points;
	}
}
