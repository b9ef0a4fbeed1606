/*
 * Stand-in for org.faceless.graph2.StackedBarSeries of a commercial chart renderer that no
 * registry serves. Only the members the project calls.
 */
package org.faceless.graph2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Bar series drawn on top of each other, one stack per category.
 */
public class StackedBarSeries extends Series {

	private final List<BarSeries> bars = new ArrayList<BarSeries>();
	private TextStyle labelStyle;
	private NumberFormat labelFormat;

	/**
	 * @param name the name of the series
	 */
	public StackedBarSeries(String name) {
		super(name);
	}

	/**
	 * Adds a bar series on top of those already added.
	 * 
	 * @param series the bar series
	 */
	public void add(BarSeries series) {
		bars.add(series);
	}

	/**
	 * Writes the value of every bar on the bar.
	 * 
	 * @param style the style of the value text
	 * @param format the format of the values
	 */
	public void setBarLabels(TextStyle style, NumberFormat format) {
		this.labelStyle = style;
		this.labelFormat = format;
	}

	List<BarSeries> getBars() {
		return bars;
	}

	TextStyle getLabelStyle() {
		return labelStyle;
	}

	NumberFormat getLabelFormat() {
		return labelFormat;
	}
}
