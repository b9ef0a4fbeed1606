/*
 * Stand-in for org.faceless.graph2.Series of a commercial chart renderer that no registry serves:
 * the common base of the series classes the project uses. Only the members the project calls.
 */
package org.faceless.graph2;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of values drawn on an {@link AxesGraph}, with the straight lines added to it.
 */
public abstract class Series {

	private final String name;
	private Style style;
	final List<double[]> lines = new ArrayList<double[]>();
	final List<Style> lineStyles = new ArrayList<Style>();

	/**
	 * @param name the name of the series
	 */
	protected Series(String name) {
		this.name = name;
	}

	/**
	 * @param style the paint the series is drawn with
	 */
	public void setStyle(Style style) {
		this.style = style;
	}

	/**
	 * Adds a straight line from (x1, y1) to (x2, y2), drawn over the series. Infinite x or y values
	 * reach to the edge of the plot, so a line from negative to positive infinity at a fixed y runs
	 * across the whole graph.
	 * 
	 * @param label the name of the line
	 * @param x1 the x of the start
	 * @param y1 the y of the start
	 * @param x2 the x of the end
	 * @param y2 the y of the end
	 * @param style the paint and dash of the line
	 */
	public void addLine(String label, double x1, double y1, double x2, double y2, Style style) {
		lines.add(new double[] { x1, y1, x2, y2 });
		lineStyles.add(style);
	}

	String getName() {
		return name;
	}

	Style getStyle() {
		return style;
	}
}
