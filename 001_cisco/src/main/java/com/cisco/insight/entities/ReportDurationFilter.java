/*
 * Keeps the duration choice of one report as a flat row that is filled through setters and saved
 * as is; no field is checked or derived here.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the report_def_duration table: the duration chosen for a report, either
 * a date range or the last N time units, and its aggregation.
 */
@Entity
@Table(name = "report_def_duration")
public class ReportDurationFilter {

	/**
	 * Filled in by the persistence provider on the first save; a new object holds 0 until then.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;
	/**
	 * Ties this row to report_definition.id.
	 */
	@Column(name = "report_id")
	private int reportId;
	/**
	 * A DurationFilter.Type value.
	 */
	@Column(name = "type")
	private int type;
	/**
	 * Milliseconds since the epoch.
	 */
	@Column(name = "start_date")
	private long startDate;
	/**
	 * Milliseconds since the epoch.
	 */
	@Column(name = "end_date")
	private long endDate;
	/**
	 * Each form has its own columns, so a row keeps the start and end dates and the last-N values
	 * side by side, whatever this flag says.
	 */
	@Column(name = "last_time_selected")
	private boolean lastTimeSelected;
	/**
	 * The N of the last-N form, read together with lastTimeUnit, for example N = 24 counted in the
	 * unit that lastTimeUnit names.
	 */
	@Column(name = "last_time")
	private int lastTime;
	/**
	 * A DurationFilter.LastTimeUnitOptions value.
	 */
	@Column(name = "last_time_unit")
	private int lastTimeUnit;
	/**
	 * A DurationFilter.AggregationOptions value.
	 */
	@Column(name = "aggregation")
	private int aggregation;
	/**
	 * Only a flag is kept; no zone name or offset is stored in this row.
	 */
	@Column(name = "use_device_timezone")
	private boolean useDeviceTimeZone;
	/**
	 * Milliseconds since the epoch.
	 */
	@Column(name = "last_executed_time")
	private long lastExecutedTime;

	public void setId(int id) {
		this.id = id;
	}

	public int getReportId() {
		return reportId;
	}

	public void setReportId(int reportId) {
		this.reportId = reportId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Epoch milliseconds pass the int limit of 2147483647 after about 24.8 days, so the three time
	 * columns use long.
	 */
	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public boolean isLastTimeSelected() {
		return lastTimeSelected;
	}

	public void setLastTimeSelected(boolean lastTimeSelected) {
		this.lastTimeSelected = lastTimeSelected;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public int getLastTimeUnit() {
		return lastTimeUnit;
	}

	public void setLastTimeUnit(int lastTimeUnit) {
		this.lastTimeUnit = lastTimeUnit;
	}

	public int getAggregation() {
		return aggregation;
	}

	public void setAggregation(int aggregation) {
		this.aggregation = aggregation;
	}

	public boolean isUseDeviceTimeZone() {
		return useDeviceTimeZone;
	}

	public void setUseDeviceTimeZone(boolean useDeviceTimeZone) {
		this.useDeviceTimeZone = useDeviceTimeZone;
	}

	/**
	 * A primitive long has no null, so a report that has never run reads as 0 here.
	 */
	public long getLastExecutedTime() {
		return lastExecutedTime;
	}

	public void setLastExecutedTime(long lastExecutedTime) {
		this.lastExecutedTime = lastExecutedTime;
	}

}
