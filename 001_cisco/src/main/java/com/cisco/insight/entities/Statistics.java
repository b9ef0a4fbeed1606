package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the statistics table: one monitoring statistic, named by its id, with
 * its type (a StatType value), current value and alarm state.
 */
@Entity
@Table(name = "statistics")
public class Statistics {

	/**
	 * Not generated. The name itself is the key, so two statistics cannot share a stat_id.
	 */
	@Id
	@Column(name = "stat_id")
	private String statID;
	@Column(name = "type")
	private Integer type;
	/**
	 * Integer rather than int, so a null column comes back as null. Unboxing getValue() into an
	 * int would then throw NullPointerException.
	 */
	@Column(name = "value")
	private Integer value;
	/**
	 * Hidden statistics are kept for computing others and are not shown.
	 */
	@Column(name = "hidden")
	private boolean hidden;
	@Column(name = "alarm_state")
	private boolean alarmState;

	public String getStatID() {
		return statID;
	}

	public Integer getType() {
		return type;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isAlarmState() {
		return alarmState;
	}

	public void setAlarmState(boolean alarmState) {
		this.alarmState = alarmState;
	}

}
