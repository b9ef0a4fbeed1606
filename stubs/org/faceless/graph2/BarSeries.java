/*
 * Stand-in for org.faceless.graph2.BarSeries of a commercial chart renderer that no registry
 * serves. Only the members the project calls.
 */
package org.faceless.graph2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One value per category, drawn as bars.
 */
public class BarSeries extends Series {

	private final Map<String, Double> values = new LinkedHashMap<String, Double>();
	private double barWidth = 0.8;

	/**
	 * @param name the name of the series
	 */
	public BarSeries(String name) {
		super(name);
	}

	/**
	 * @param barWidth the width of a bar as a part of its category's slot (1 fills the slot)
	 */
	public void setBarWidth(double barWidth) {
		this.barWidth = barWidth;
	}

	/**
	 * Sets the value of a category; setting a category again replaces its value.
	 * 
	 * @param category the category (a bar on the x axis)
	 * @param value the value
	 */
	public void set(String category, double value) {
		values.put(category, value);
	}

	Map<String, Double> getValues() {
		return values;
	}

	double getBarWidth() {
		return barWidth;
	}
}
