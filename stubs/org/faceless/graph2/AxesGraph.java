/*
 * Stand-in for org.faceless.graph2.AxesGraph of a commercial chart renderer that no registry
 * serves. Only the members the project calls; draws plain flat bar, line and area charts with
 * java.awt.
 */
package org.faceless.graph2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * A graph with an x axis (position 1) and a y axis (position 2) holding bar, line and area series,
 * and optionally a key. With a key and no series, only the key is drawn, filling the image.
 */
public class AxesGraph {

	private static final Color[] PALETTE = { new Color(0x1F77B4), new Color(0xFF7F0E), new Color(0x2CA02C),
			new Color(0xD62728), new Color(0x9467BD), new Color(0x8C564B), new Color(0xE377C2),
			new Color(0x7F7F7F), new Color(0xBCBD22), new Color(0x17BECF) };

	private final Map<Integer, Axis> axes = new HashMap<Integer, Axis>();
	private final List<Series> series = new ArrayList<Series>();
	private Key key;
	private Paint[] wallStripes;
	private Paint wallLinePaint;
	private int stripeAxis = 2;
	private int lineAxis = 1;

	/**
	 * @param position 1 for the x axis, 2 for the y axis
	 * @param axis the axis
	 */
	public void setAxis(int position, Axis axis) {
		axes.put(position, axis);
	}

	/**
	 * The axis at a position; a numeric axis is made the first time one is asked for and none was
	 * set.
	 * 
	 * @param position 1 for the x axis, 2 for the y axis
	 * @return the axis
	 */
	public Axis getAxis(int position) {
		Axis axis = axes.get(position);
		if (axis == null) {
			axis = new Axis();
			axes.put(position, axis);
		}
		return axis;
	}

	/**
	 * Adds a series; bar series stand side by side, lines are drawn over bars and areas.
	 * 
	 * @param s the series
	 */
	public void addSeries(Series s) {
		series.add(s);
	}

	/**
	 * Sets the paint behind the plot.
	 * 
	 * @param stripes paints used in turn for the bands between the ticks of stripeAxis
	 * @param linePaint paint of the grid lines drawn at the ticks of lineAxis, or null for none
	 * @param stripeAxis the axis (1 x, 2 y) whose ticks bound the bands
	 * @param lineAxis the axis (1 x, 2 y) whose ticks get grid lines
	 * @param sideWallPaint paint of the side walls of a 3D plot; the stand-in draws flat and
	 *            ignores it
	 */
	public void setBackWallPaint(Paint[] stripes, Paint linePaint, int stripeAxis, int lineAxis, Paint sideWallPaint) {
		this.wallStripes = stripes == null ? null : stripes.clone();
		this.wallLinePaint = linePaint;
		this.stripeAxis = stripeAxis;
		this.lineAxis = lineAxis;
	}

	/**
	 * Sets the direction of the light for shading; ignored, the stand-in draws flat colours.
	 * 
	 * @param x the x part of the direction
	 * @param y the y part of the direction
	 * @param z the z part of the direction
	 */
	public void setLightVector(double x, double y, double z) {
	}

	/**
	 * Adds a key. It is drawn under the plot, or alone over the whole image when the graph has no
	 * series.
	 * 
	 * @param key the key
	 * @param position where the key goes; the stand-in always puts it under the plot
	 */
	public void addKey(Key key, int position) {
		this.key = key;
	}

	/**
	 * Draws the graph into the image, over its whole size.
	 * 
	 * @param out the image
	 */
	public void draw(ImageOutput out) {
		Graphics2D g = out.begin();
		try {
			Rectangle area = new Rectangle(0, 0, out.getWidth(), out.getHeight());
			if (key != null) {
				if (series.isEmpty()) {
					key.draw(g, area);
					return;
				}
				int keyHeight = Math.min(key.layoutHeight(g, area.width), area.height / 3);
				key.draw(g, new Rectangle(0, area.height - keyHeight, area.width, keyHeight));
				area = new Rectangle(0, 0, area.width, area.height - keyHeight);
			}
			drawPlot(g, area);
		} finally {
			g.dispose();
		}
	}

	/**
	 * Draws axes, back wall and series into the area.
	 */
	private void drawPlot(Graphics2D g, Rectangle area) {
		List<StackedBarSeries> stacks = new ArrayList<StackedBarSeries>();
		List<LineSeries> lines = new ArrayList<LineSeries>();
		List<LineSeries> areas = new ArrayList<LineSeries>();
		LinkedHashSet<String> categorySet = new LinkedHashSet<String>();
		Map<Series, Paint> paints = new IdentityHashMap<Series, Paint>();
		for (Series s : series) {
			if (s instanceof StackedBarSeries) {
				stacks.add((StackedBarSeries) s);
				for (BarSeries bar : ((StackedBarSeries) s).getBars()) {
					categorySet.addAll(bar.getValues().keySet());
					assignPaint(paints, bar);
				}
			} else if (s instanceof BarSeries) {
				StackedBarSeries single = new StackedBarSeries(s.getName());
				single.add((BarSeries) s);
				stacks.add(single);
				categorySet.addAll(((BarSeries) s).getValues().keySet());
				assignPaint(paints, s);
			} else if (s instanceof AreaSeries) {
				for (LineSeries line : ((AreaSeries) s).getLines()) {
					areas.add(line);
					assignPaint(paints, line);
				}
			} else if (s instanceof LineSeries) {
				lines.add((LineSeries) s);
				assignPaint(paints, s);
			}
		}
		List<String> categories = new ArrayList<String>(categorySet);
		boolean bars = !stacks.isEmpty();

		// value ranges; y always includes zero
		double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY;
		double yMin = 0, yMax = 0;
		for (StackedBarSeries stack : stacks) {
			for (String category : categories) {
				double positive = 0, negative = 0;
				for (BarSeries bar : stack.getBars()) {
					Double v = bar.getValues().get(category);
					if (v == null || v.isNaN() || v.isInfinite()) {
						continue;
					}
					if (v >= 0) {
						positive += v;
					} else {
						negative += v;
					}
				}
				yMax = Math.max(yMax, positive);
				yMin = Math.min(yMin, negative);
			}
		}
		List<LineSeries> allLines = new ArrayList<LineSeries>(areas);
		allLines.addAll(lines);
		for (LineSeries line : allLines) {
			for (Map.Entry<Double, Double> p : line.getPoints().entrySet()) {
				if (isFinite(p.getKey())) {
					xMin = Math.min(xMin, p.getKey());
					xMax = Math.max(xMax, p.getKey());
				}
				if (isFinite(p.getValue())) {
					yMin = Math.min(yMin, p.getValue());
					yMax = Math.max(yMax, p.getValue());
				}
			}
		}
		for (Series s : series) {
			for (double[] l : s.lines) {
				for (int i = 0; i < 4; i += 2) {
					if (isFinite(l[i])) {
						xMin = Math.min(xMin, l[i]);
						xMax = Math.max(xMax, l[i]);
					}
					if (isFinite(l[i + 1])) {
						yMin = Math.min(yMin, l[i + 1]);
						yMax = Math.max(yMax, l[i + 1]);
					}
				}
			}
		}
		if (bars) {
			xMin = -0.5;
			xMax = Math.max(categories.size(), 1) - 0.5;
		} else if (xMin > xMax) {
			xMin = 0;
			xMax = 1;
		} else if (xMin == xMax) {
			double pad = Math.max(1, Math.abs(xMin) * 0.01);
			xMin -= pad;
			xMax += pad;
		}
		if (yMax <= yMin) {
			yMax = yMin + 1;
		}
		yMax += (yMax - yMin) * 0.05;

		// axes, ticks and their labels
		Axis xAxis = getAxis(1);
		Axis yAxis = getAxis(2);
		double[] xTicks;
		if (bars) {
			BarAxis barAxis;
			if (xAxis instanceof BarAxis) {
				barAxis = (BarAxis) xAxis;
			} else {
				barAxis = new BarAxis();
				barAxis.copyTextFrom(xAxis);
			}
			barAxis.setCategories(categories);
			xTicks = barAxis.steps(0, categories.size() - 1);
			xAxis = barAxis;
		} else {
			xTicks = xAxis.steps(xMin, xMax);
		}
		double[] yTicks = yAxis.steps(yMin, yMax);
		String[] xLabels = new String[xTicks.length];
		for (int i = 0; i < xTicks.length; i++) {
			xLabels[i] = xAxis.format(xTicks[i]);
		}
		String[] yLabels = new String[yTicks.length];
		for (int i = 0; i < yTicks.length; i++) {
			yLabels[i] = yAxis.format(yTicks[i]);
		}
		TextStyle xTooth = styleOr(xAxis.getToothTextStyle(), 10);
		TextStyle yTooth = styleOr(yAxis.getToothTextStyle(), 10);
		TextStyle xTitle = styleOr(xAxis.getLabelStyle(), 11);
		TextStyle yTitle = styleOr(yAxis.getLabelStyle(), 11);

		double yLabelWidth = 0;
		for (String label : yLabels) {
			yLabelWidth = Math.max(yLabelWidth, yTooth.extent(g, label)[0]);
		}
		double xLabelHeight = 0;
		for (String label : xLabels) {
			xLabelHeight = Math.max(xLabelHeight, xTooth.extent(g, label)[1]);
		}
		xLabelHeight = Math.min(xLabelHeight, area.height * 0.35);
		double yTitleWidth = hasText(yAxis.getLabel()) ? yTitle.extent(g, yAxis.getLabel(), -90)[0] : 0;
		double xTitleHeight = hasText(xAxis.getLabel()) ? xTitle.extent(g, xAxis.getLabel(), 0)[1] : 0;

		int left = (int) Math.ceil(area.x + 10 + yTitleWidth + 6 + yLabelWidth + 8);
		// a first x label that reaches left of its tick must stay inside the image
		double xRotation = xTooth.getRotate();
		if (xLabels.length > 0 && xRotation <= 0 && Math.abs(sxFraction(xTicks[0], xMin, xMax)) < 0.05) {
			double reach = xTooth.extent(g, xLabels[0])[0] * (xRotation < 0 ? 1 : 0.5);
			left = (int) Math.max(left, Math.ceil(area.x + reach + 4));
		}
		int right = area.x + area.width - 20;
		int top = area.y + 15;
		int bottom = (int) Math.floor(area.y + area.height - (8 + xTitleHeight + 6 + xLabelHeight + 8));
		if (right - left < 20) {
			left = area.x + 10;
			right = Math.max(left + 10, area.x + area.width - 10);
		}
		if (bottom - top < 20) {
			top = area.y + 5;
			bottom = Math.max(top + 10, area.y + area.height - 5);
		}
		Rectangle plot = new Rectangle(left, top, right - left, bottom - top);
		Scale sx = new Scale(xMin, xMax, plot.x, plot.x + plot.width);
		Scale sy = new Scale(yMin, yMax, plot.y + plot.height, plot.y);

		drawBackWall(g, plot, sx, sy, xTicks, yTicks);

		Shape savedClip = g.getClip();
		g.clip(plot);
		drawBars(g, plot, stacks, categories, paints, sy);
		for (LineSeries line : areas) {
			drawLine(g, line, paints.get(line), sx, sy, true, yMin, yMax);
		}
		for (LineSeries line : lines) {
			drawLine(g, line, paints.get(line), sx, sy, false, yMin, yMax);
		}
		for (Series s : series) {
			for (int i = 0; i < s.lines.size(); i++) {
				double[] l = s.lines.get(i);
				Style style = s.lineStyles.get(i) == null ? new Style(Color.RED) : s.lineStyles.get(i);
				g.setPaint(style.getPaint());
				g.setStroke(style.getStroke(1.5f));
				g.draw(new Line2D.Double(sx.map(clamp(l[0], xMin, xMax)), sy.map(clamp(l[1], yMin, yMax)),
						sx.map(clamp(l[2], xMin, xMax)), sy.map(clamp(l[3], yMin, yMax))));
			}
		}
		g.setClip(savedClip);

		// frame, ticks, tick labels and titles
		g.setStroke(new BasicStroke(1f));
		g.setPaint(Color.GRAY);
		g.draw(plot);
		for (int i = 0; i < yTicks.length; i++) {
			double y = sy.map(yTicks[i]);
			g.setPaint(Color.GRAY);
			g.draw(new Line2D.Double(plot.x - 4, y, plot.x, y));
			yTooth.draw(g, yLabels[i], plot.x - 7, y, 1, 0.5);
		}
		double rotation = xRotation;
		for (int i = 0; i < xTicks.length; i++) {
			double x = sx.map(xTicks[i]);
			g.setPaint(Color.GRAY);
			g.draw(new Line2D.Double(x, plot.y + plot.height, x, plot.y + plot.height + 4));
			if (rotation < 0) {
				xTooth.draw(g, xLabels[i], x, plot.y + plot.height + 8, 1, 0.5);
			} else if (rotation > 0) {
				xTooth.draw(g, xLabels[i], x, plot.y + plot.height + 8, 0, 0.5);
			} else {
				xTooth.draw(g, xLabels[i], x, plot.y + plot.height + 6, 0.5, 0);
			}
		}
		if (hasText(xAxis.getLabel())) {
			xTitle.draw(g, xAxis.getLabel(), plot.getCenterX(), area.y + area.height - 8, 0.5, 1, 0);
		}
		if (hasText(yAxis.getLabel())) {
			yTitle.draw(g, yAxis.getLabel(), area.x + 10, plot.getCenterY(), 0.5, 0, -90);
		}
	}

	/**
	 * Fills the plot with the back wall stripes and draws the grid lines.
	 */
	private void drawBackWall(Graphics2D g, Rectangle plot, Scale sx, Scale sy, double[] xTicks, double[] yTicks) {
		g.setPaint(Color.WHITE);
		g.fill(plot);
		if (wallStripes != null && wallStripes.length > 0) {
			boolean vertical = stripeAxis == 1;
			Scale scale = vertical ? sx : sy;
			double[] ticks = vertical ? xTicks : yTicks;
			List<Double> bounds = new ArrayList<Double>();
			bounds.add(scale.from);
			for (double t : ticks) {
				if (t > scale.from && t < scale.to) {
					bounds.add(t);
				}
			}
			bounds.add(scale.to);
			for (int i = 0; i + 1 < bounds.size(); i++) {
				double a = scale.map(bounds.get(i));
				double b = scale.map(bounds.get(i + 1));
				Paint paint = wallStripes[i % wallStripes.length];
				if (paint == null) {
					continue;
				}
				g.setPaint(paint);
				if (vertical) {
					g.fill(new Rectangle2D.Double(Math.min(a, b), plot.y, Math.abs(b - a), plot.height));
				} else {
					g.fill(new Rectangle2D.Double(plot.x, Math.min(a, b), plot.width, Math.abs(b - a)));
				}
			}
		}
		if (wallLinePaint != null) {
			g.setPaint(wallLinePaint);
			g.setStroke(new BasicStroke(1f));
			if (lineAxis == 1) {
				for (double t : xTicks) {
					double x = sx.map(t);
					g.draw(new Line2D.Double(x, plot.y, x, plot.y + plot.height));
				}
			} else {
				for (double t : yTicks) {
					double y = sy.map(t);
					g.draw(new Line2D.Double(plot.x, y, plot.x + plot.width, y));
				}
			}
		}
	}

	/**
	 * Draws the bar stacks side by side in each category's slot.
	 */
	private void drawBars(Graphics2D g, Rectangle plot, List<StackedBarSeries> stacks, List<String> categories,
			Map<Series, Paint> paints, Scale sy) {
		if (stacks.isEmpty() || categories.isEmpty()) {
			return;
		}
		double slot = plot.width / (double) categories.size();
		for (int s = 0; s < stacks.size(); s++) {
			StackedBarSeries stack = stacks.get(s);
			for (int c = 0; c < categories.size(); c++) {
				double positive = 0, negative = 0;
				for (BarSeries bar : stack.getBars()) {
					Double v = bar.getValues().get(categories.get(c));
					if (v == null || v.isNaN() || v.isInfinite()) {
						continue;
					}
					double used = slot * Math.max(0.05, Math.min(1, bar.getBarWidth()));
					double width = used / stacks.size();
					double x = plot.x + slot * c + (slot - used) / 2 + width * s;
					double from = v >= 0 ? positive : negative;
					double to = from + v;
					if (v >= 0) {
						positive = to;
					} else {
						negative = to;
					}
					double y1 = sy.map(from);
					double y2 = sy.map(to);
					Rectangle2D rect = new Rectangle2D.Double(x, Math.min(y1, y2), width, Math.abs(y2 - y1));
					Paint paint = paints.get(bar);
					g.setPaint(paint);
					g.fill(rect);
					if (paint instanceof Color) {
						g.setPaint(((Color) paint).darker());
						g.setStroke(new BasicStroke(1f));
						g.draw(rect);
					}
					TextStyle labelStyle = stack.getLabelStyle();
					if (labelStyle != null) {
						NumberFormat format = stack.getLabelFormat() == null ? NumberFormat.getInstance()
								: stack.getLabelFormat();
						String text = format.format(v);
						double[] extent = labelStyle.extent(g, text);
						if (extent[0] <= rect.getWidth() + 2 && extent[1] <= rect.getHeight()) {
							labelStyle.draw(g, text, rect.getCenterX(), rect.getCenterY(), 0.5, 0.5);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws a line through the points in order of x; for an area, fills between the line and zero
	 * first.
	 */
	private void drawLine(Graphics2D g, LineSeries line, Paint paint, Scale sx, Scale sy, boolean fill, double yMin,
			double yMax) {
		Map<Double, Double> points = line.getPoints();
		if (points.isEmpty()) {
			return;
		}
		Style style = line.getStyle() == null ? new Style(paint) : line.getStyle();
		Path2D.Double path = new Path2D.Double();
		double firstX = 0, lastX = 0;
		boolean first = true;
		for (Map.Entry<Double, Double> p : points.entrySet()) {
			if (!isFinite(p.getKey()) || !isFinite(p.getValue())) {
				continue;
			}
			double x = sx.map(p.getKey());
			double y = sy.map(p.getValue());
			if (first) {
				path.moveTo(x, y);
				firstX = x;
				first = false;
			} else {
				path.lineTo(x, y);
			}
			lastX = x;
		}
		if (first) {
			return;
		}
		if (fill) {
			double base = sy.map(clamp(0, yMin, yMax));
			Path2D.Double area = new Path2D.Double(path);
			area.lineTo(lastX, base);
			area.lineTo(firstX, base);
			area.closePath();
			Paint fillPaint = paint;
			if (paint instanceof Color) {
				Color c = (Color) paint;
				fillPaint = new Color(c.getRed(), c.getGreen(), c.getBlue(), 100);
			}
			g.setPaint(fillPaint);
			g.fill(area);
		}
		g.setPaint(paint);
		g.setStroke(style.getStroke(2f));
		if (points.size() == 1) {
			g.fill(new Rectangle2D.Double(firstX - 2, sy.map(points.values().iterator().next()) - 2, 4, 4));
		} else {
			g.draw(path);
		}
	}

	/**
	 * The series' own paint, or the next palette colour when it has no style.
	 */
	private static void assignPaint(Map<Series, Paint> paints, Series s) {
		Paint paint = s.getStyle() == null ? null : s.getStyle().getPaint();
		if (paint == null) {
			paint = PALETTE[paints.size() % PALETTE.length];
		}
		paints.put(s, paint);
	}

	/**
	 * Where a value lies between min and max, 0 at min and 1 at max.
	 */
	private static double sxFraction(double v, double min, double max) {
		return (v - min) / (max - min);
	}

	private static TextStyle styleOr(TextStyle style, double size) {
		return style != null ? style : new TextStyle("Default", size, Color.BLACK);
	}

	private static boolean hasText(String s) {
		return s != null && s.length() > 0;
	}

	private static boolean isFinite(Double d) {
		return d != null && !d.isNaN() && !d.isInfinite();
	}

	private static double clamp(double v, double min, double max) {
		if (Double.isNaN(v)) {
			return min;
		}
		return Math.max(min, Math.min(max, v));
	}

	/**
	 * Maps values linearly from [from, to] onto pixels [a, b].
	 */
	private static final class Scale {
		final double from, to, a, b;

		Scale(double from, double to, double a, double b) {
			this.from = from;
			this.to = to;
			this.a = a;
			this.b = b;
		}

		double map(double v) {
			return a + (v - from) / (to - from) * (b - a);
		}
	}
}
