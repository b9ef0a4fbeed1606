/*
 * Stores where one widget sits on a dashboard and how large it is, one row per widget, keyed by
 * the widget id.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_dashboard_window table: where a dashboard widget is drawn and
 * its size.
 */
@Entity
@Table(name = "report_dashboard_window")
public class ReportDashboardWindowProperties {

	/**
	 * Not generated: the caller must set widgetId before saving, and that same id ties this window
	 * row to its report_dashboard_widget row.
	 */
	@Id
	@Column(name = "widget_id")
	private int widgetId;
	/**
	 * The four position and size fields are plain ints with no range check; a new object starts
	 * with all four at 0.
	 */
	@Column(name = "x")
	private int x;
	@Column(name = "y")
	private int y;
	@Column(name = "width")
	private int width;
	@Column(name = "height")
	private int height;

	public int getWidgetId() {
		return widgetId;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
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

}
