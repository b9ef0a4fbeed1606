/*
 * Holds one widget window's placement as five ints, each 0 until set; setters store values as
 * given with no range check, so zero or negative sizes pass through.
 */
package com.cisco.insight.webentities;

/**
 * Position and size, in pixels, of a dashboard widget window.
 */
public class WindowProperties {

	private int widgetID;

	private int x;

	private int y;

	private int width;

	private int height;

	public int getWidgetID() {
		return widgetID;
	}

	public void setWidgetID(int widgetID) {
		this.widgetID = widgetID;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public String toString() {
		// Lists all five fields by name, in declaration order.
		return "WindowProperties [widgetID=" + widgetID + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
	}
}
