package com.cisco.insight.common.exception;

import org.springframework.dao.DataAccessException;

/**
 * This exception is used by the data access object layer.
 */
public class InsightDataAccessException extends DataAccessException {
	
	/**
	 * The generated serial version uid.
	 */
	private static final long serialVersionUID = -1151383175548764929L;

	/**
	 * Constructor with a single parameter msg.
	 * 
	 * @param msg The message that gives information about the cause.
	 */
	public InsightDataAccessException(final String msg) {
		// Spring's DataAccessException is abstract, so this subclass is what the DAO layer throws;
		// it is unchecked, so callers need not declare it.
		super(msg);
	}
	
	/**
	 * Constructor with 2 parameters, the exception message and Exception
	 * cause.
	 * 
	 * @param msg The message that gives information about the cause.
	 * @param e The original cause.
	 */
	public InsightDataAccessException(final String msg, final Exception e) {
		// The cause is kept as the nested exception, so its stack trace shows up when this
		// exception is logged.
		super(msg, e);
	}
}
