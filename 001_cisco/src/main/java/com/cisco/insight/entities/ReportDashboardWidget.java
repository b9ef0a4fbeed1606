package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_dashboard_widget table: a report shown as a widget on the
 * dashboard of a user. The widget id is the report id.
 */
@Entity
@Table(name = "report_dashboard_widget")
public class ReportDashboardWidget {

	/**
	 * Not generated: the caller sets it to the report id. As the primary key, it allows at most
	 * one row per report, whatever the user.
	 */
	@Id
	@Column(name = "widget_id")
	private int widgetId;
	@Column(name = "user_id")
	private int userId;
	@Column(name = "widget_label")
	private String widgetLabel;

	public int getWidgetId() {
		return widgetId;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getWidgetLabel() {
		return widgetLabel;
	}

	public void setWidgetLabel(String widgetLabel) {
		this.widgetLabel = widgetLabel;
	}

}
