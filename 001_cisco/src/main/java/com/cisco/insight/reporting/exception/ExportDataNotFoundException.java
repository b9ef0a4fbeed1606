package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

/**
 * This is a custom exception class which will be thrown when report info is not
 * available for Export
 */
public class ExportDataNotFoundException extends AppException {
	private static final long serialVersionUID = -568788942890288487L;
	/**
	 * Every constructor hands this code to AppException, so callers see 1431 whatever the cause.
	 */
	private static int errorCode = 1431;

	public ExportDataNotFoundException() {
		super(errorCode);
	}

	public ExportDataNotFoundException(Exception e) {
		super(errorCode, e);
	}

	/**
	 * Overload for any Throwable; an Exception argument resolves to the Exception overload
	 * instead.
	 */
	public ExportDataNotFoundException(Throwable t) {
		super(errorCode, t);
	}
	
}
