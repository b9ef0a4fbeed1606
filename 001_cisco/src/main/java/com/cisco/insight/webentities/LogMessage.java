package com.cisco.insight.webentities;

/**
 * One row of the system log as shown to a user: date is epoch milliseconds already shifted to the
 * user's time zone, originatingClass the logger that wrote it and priority its log4j level.
 */
public class LogMessage {

	private int id;

	/**
	 * This is already in the user's zone, so applying a zone offset again when formatting would
	 * shift it twice.
	 */
	private long date;

	/**
	 * This is a log4j level name as text, such as ERROR or INFO, not a numeric level.
	 */
	private String priority;

	private String originatingClass;

	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getOriginatingClass() {
		return originatingClass;
	}

	public void setOriginatingClass(String originatingClass) {
		this.originatingClass = originatingClass;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "LogMessage [id=" + id + ", date=" + date + ", priority=" + priority + ", originatingClass=" + originatingClass + ", message=" + message + "]";
	}
}
