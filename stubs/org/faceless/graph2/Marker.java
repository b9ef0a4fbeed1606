/*
 * Stand-in for org.faceless.graph2.Marker of a commercial chart renderer that no registry serves.
 * Only the members the project calls.
 */
package org.faceless.graph2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

/**
 * A small symbol, used for the entries of a key.
 */
public class Marker {

	private final String shape;
	private final double size;
	private Style style = new Style(Color.BLACK);

	/**
	 * @param shape "square" or "circle"; other names are drawn as a square
	 * @param size the width and height in points
	 */
	public Marker(String shape, double size) {
		this.shape = shape;
		this.size = size;
	}

	/**
	 * @param style the paint the marker is filled with
	 */
	public void setStyle(Style style) {
		this.style = style;
	}

	double getSize() {
		return size;
	}

	/**
	 * Draws the marker with its top left corner at (x, y).
	 */
	void draw(Graphics2D g, double x, double y) {
		g.setPaint(style.getPaint() == null ? Color.BLACK : style.getPaint());
		if ("circle".equalsIgnoreCase(shape)) {
			g.fill(new Ellipse2D.Double(x, y, size, size));
		} else {
			g.fill(new Rectangle2D.Double(x, y, size, size));
		}
	}
}
