/*
 * Stand-in for org.faceless.graph2.Style of a commercial chart renderer that no registry serves.
 * Only the members the project calls; used by the plain java.awt drawing of this stand-in.
 */
package org.faceless.graph2;

import java.awt.BasicStroke;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * The paint (and optional dash pattern) a series, marker or line is drawn with.
 */
public class Style {

	private Paint paint;
	private double[] lineDash;

	/**
	 * @param paint the fill and line paint
	 */
	public Style(Paint paint) {
		this.paint = paint;
	}

	/**
	 * Copies another style.
	 * 
	 * @param style the style to copy
	 */
	public Style(Style style) {
		this.paint = style.paint;
		this.lineDash = style.lineDash == null ? null : style.lineDash.clone();
	}

	/**
	 * Sets the dash pattern of lines drawn in this style: alternating lengths of dash and gap, in
	 * points (for example {1.5, 1.5}).
	 * 
	 * @param lineDash the dash pattern, or null for a solid line
	 */
	public void setLineDash(double[] lineDash) {
		this.lineDash = lineDash == null ? null : lineDash.clone();
	}

	Paint getPaint() {
		return paint;
	}

	/**
	 * The stroke for lines of the given width: solid, or dashed with the dash lengths scaled by the
	 * width so that short patterns stay visible.
	 */
	Stroke getStroke(float width) {
		if (lineDash == null || lineDash.length == 0) {
			return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
		}
		float[] dash = new float[lineDash.length];
		for (int i = 0; i < dash.length; i++) {
			dash[i] = (float) Math.max(1.0, lineDash[i] * width * 2);
		}
		return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f);
	}
}
