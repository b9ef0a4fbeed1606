/*
 * Stand-in for org.faceless.graph2.Key of a commercial chart renderer that no registry serves.
 * Only the members the project calls; drawn with java.awt.
 */
package org.faceless.graph2;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The legend of a graph: rows of marker and label entries, wrapped at a maximum width.
 */
public class Key {

	private static final int PADDING = 8;
	private static final int ENTRY_GAP = 16;
	private static final int MARKER_GAP = 5;

	private final Style background;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<String> labels = new ArrayList<String>();
	private final List<TextStyle> styles = new ArrayList<TextStyle>();
	private int maxWidth = Integer.MAX_VALUE;

	/**
	 * @param background the paint behind the entries
	 */
	public Key(Style background) {
		this.background = background;
	}

	/**
	 * Adds an entry.
	 * 
	 * @param marker the symbol drawn before the label
	 * @param label the label
	 * @param style the style of the label
	 */
	public void addCustom(Marker marker, String label, TextStyle style) {
		markers.add(marker);
		labels.add(label == null ? "" : label);
		styles.add(style);
	}

	/**
	 * @param maxWidth the width in points at which entries wrap to a new row
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	/**
	 * Lays out the entries in the given width; returns the height they need.
	 */
	int layoutHeight(Graphics2D g, int width) {
		return layout(g, width, null);
	}

	/**
	 * Draws the key into the area, entries wrapping at the area's width or the maximum width.
	 */
	void draw(Graphics2D g, Rectangle area) {
		if (background != null && background.getPaint() != null) {
			g.setPaint(background.getPaint());
			g.fill(area);
		}
		layout(g, area.width, area);
	}

	/**
	 * Places every entry left to right, wrapping rows; draws them when area is not null.
	 */
	private int layout(Graphics2D g, int width, Rectangle area) {
		int usable = Math.min(width, maxWidth) - 2 * PADDING;
		int x = PADDING;
		int y = PADDING;
		int rowHeight = 0;
		for (int i = 0; i < markers.size(); i++) {
			Marker marker = markers.get(i);
			TextStyle style = styles.get(i) == null ? new TextStyle("Default", 10, Color.BLACK) : styles.get(i);
			double[] text = style.extent(g, labels.get(i));
			int entryWidth = (int) Math.ceil(marker.getSize() + MARKER_GAP + text[0]);
			int entryHeight = (int) Math.ceil(Math.max(marker.getSize(), text[1]));
			if (x > PADDING && x + entryWidth > PADDING + usable) {
				x = PADDING;
				y += rowHeight + 4;
				rowHeight = 0;
			}
			if (area != null) {
				double middle = area.y + y + entryHeight / 2.0;
				marker.draw(g, area.x + x, middle - marker.getSize() / 2);
				style.draw(g, labels.get(i), area.x + x + marker.getSize() + MARKER_GAP, middle, 0, 0.5);
			}
			x += entryWidth + ENTRY_GAP;
			rowHeight = Math.max(rowHeight, entryHeight);
		}
		return y + rowHeight + PADDING;
	}
}
