/*
 * Stand-in for org.faceless.graph2.PieGraph of a commercial chart renderer that no registry
 * serves. Only the members the project calls; draws a plain pie with java.awt.
 */
package org.faceless.graph2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Arc2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A pie of named slices. The stand-in draws a tilted pie with a side of the given depth: the x
 * rotation tilts it, the y rotation turns where the first slice starts; the z rotation is not
 * drawn.
 */
public class PieGraph {

	private static final Color[] PALETTE = { new Color(0x1F77B4), new Color(0xFF7F0E), new Color(0x2CA02C),
			new Color(0xD62728), new Color(0x9467BD), new Color(0x8C564B), new Color(0xE377C2),
			new Color(0x7F7F7F), new Color(0xBCBD22), new Color(0x17BECF) };

	private final Map<String, Double> values = new LinkedHashMap<String, Double>();
	private final Map<String, Paint> colors = new HashMap<String, Paint>();
	private final List<String> labelSlices = new ArrayList<String>();
	private final List<Text> labelTexts = new ArrayList<Text>();
	private final List<Double> labelRadii = new ArrayList<Double>();
	private double xRotation;
	private double yRotation;
	private double depth;

	/**
	 * Sets the value of a slice; setting a slice again replaces its value.
	 * 
	 * @param name the slice
	 * @param value its value; values of zero or less are not drawn
	 */
	public void set(String name, double value) {
		values.put(name, value);
	}

	/**
	 * @param name the slice
	 * @param color its paint
	 */
	public void setColor(String name, Paint color) {
		colors.put(name, color);
	}

	/**
	 * The part of the whole pie a slice takes.
	 * 
	 * @param name the slice
	 * @return its value over the sum of all positive values, 0 for an unknown slice
	 */
	public double getProportion(String name) {
		Double value = values.get(name);
		double total = total();
		if (value == null || value <= 0 || total <= 0) {
			return 0;
		}
		return value / total;
	}

	/**
	 * Writes a text on a slice.
	 * 
	 * @param name the slice
	 * @param text the text
	 * @param radius where along the radius the text's middle goes (0 the centre, 1 the edge)
	 * @param style the style of a pointer line to the text; the stand-in writes the text only
	 */
	public void addLabel(String name, Text text, double radius, Style style) {
		labelSlices.add(name);
		labelTexts.add(text);
		labelRadii.add(radius);
	}

	/**
	 * @param degrees the tilt of the pie towards the viewer
	 */
	public void setXRotation(double degrees) {
		this.xRotation = degrees;
	}

	/**
	 * @param degrees how far the start of the first slice turns from twelve o'clock, clockwise
	 */
	public void setYRotation(double degrees) {
		this.yRotation = degrees;
	}

	/**
	 * @param degrees the turn of the pie in the image plane; not drawn by the stand-in
	 */
	public void setZRotation(double degrees) {
	}

	/**
	 * @param depth the thickness of the pie's side in points
	 */
	public void setDepth(double depth) {
		this.depth = depth;
	}

	/**
	 * Draws the pie into the image, centred.
	 * 
	 * @param out the image
	 */
	public void draw(ImageOutput out) {
		Graphics2D g = out.begin();
		try {
			int width = out.getWidth();
			int height = out.getHeight();
			double tilt = Math.max(0.3, Math.cos(Math.toRadians(xRotation)));
			double side = Math.max(0, depth);
			double rx = Math.max(5, Math.min(width / 2.0 - 20, (height - side - 40) / (2 * tilt)));
			double ry = rx * tilt;
			double cx = width / 2.0;
			double cy = (height - side) / 2.0;
			double total = total();
			if (total <= 0) {
				g.setPaint(Color.LIGHT_GRAY);
				g.draw(new Arc2D.Double(cx - rx, cy - ry, 2 * rx, 2 * ry, 0, 360, Arc2D.OPEN));
				return;
			}
			Map<String, double[]> angles = new HashMap<String, double[]>();
			double start = 90 - yRotation;
			int index = 0;
			for (Map.Entry<String, Double> e : values.entrySet()) {
				if (e.getValue() == null || e.getValue() <= 0) {
					continue;
				}
				double extent = -360.0 * e.getValue() / total;
				angles.put(e.getKey(), new double[] { start, extent, index++ });
				start += extent;
			}
			// the side: the slices shifted down, darker, from the bottom up
			for (int d = (int) side; d > 0; d--) {
				for (Map.Entry<String, double[]> e : angles.entrySet()) {
					Paint paint = paintOf(e.getKey(), (int) e.getValue()[2]);
					g.setPaint(paint instanceof Color ? ((Color) paint).darker() : paint);
					g.fill(new Arc2D.Double(cx - rx, cy - ry + d, 2 * rx, 2 * ry, e.getValue()[0], e.getValue()[1],
							Arc2D.PIE));
				}
			}
			g.setStroke(new BasicStroke(1f));
			for (Map.Entry<String, double[]> e : angles.entrySet()) {
				Arc2D slice = new Arc2D.Double(cx - rx, cy - ry, 2 * rx, 2 * ry, e.getValue()[0], e.getValue()[1],
						Arc2D.PIE);
				g.setPaint(paintOf(e.getKey(), (int) e.getValue()[2]));
				g.fill(slice);
				g.setPaint(Color.WHITE);
				g.draw(slice);
			}
			for (int i = 0; i < labelSlices.size(); i++) {
				double[] a = angles.get(labelSlices.get(i));
				Text text = labelTexts.get(i);
				if (a == null || text == null) {
					continue;
				}
				double middle = Math.toRadians(a[0] + a[1] / 2);
				double r = labelRadii.get(i);
				TextStyle style = text.getStyle() == null ? new TextStyle("Default", 10, Color.BLACK) : text.getStyle();
				style.draw(g, text.getText(), cx + Math.cos(middle) * rx * r, cy - Math.sin(middle) * ry * r, 0.5, 0.5);
			}
		} finally {
			g.dispose();
		}
	}

	private Paint paintOf(String name, int index) {
		Paint paint = colors.get(name);
		return paint != null ? paint : PALETTE[index % PALETTE.length];
	}

	private double total() {
		double total = 0;
		for (Double v : values.values()) {
			if (v != null && v > 0) {
				total += v;
			}
		}
		return total;
	}
}
