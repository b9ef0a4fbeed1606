package com.cisco.insight.entities;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA entity for a row of the system_log table, which the logging appender fills; the logging DAO
 * reads it by column position (message, class, priority, log_date, id).
 */
@Entity
@Table(name = "system_log")
public class Logs {

	@Column(name = "message")
	private String message;
	/**
	 * Named clazz because class is a Java keyword; the column is still class.
	 */
	@Column(name = "class")
	private String clazz;
	@Column(name = "priority")
	private String priority;
	/**
	 * java.sql.Timestamp keeps the sub-second part of log_date.
	 */
	@Column(name = "log_date")
	private Timestamp timestamp;
	@Id
	@GeneratedValue
	@Column(name = "id")
	private int id;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
