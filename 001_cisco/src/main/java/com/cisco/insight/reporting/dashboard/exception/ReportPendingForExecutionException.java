/*
 * AppException subclass fixed to code 1436, built with or without a cause. Java picks the more
 * specific Exception overload for Exception arguments and the Throwable overload for other
 * Throwables.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

public class ReportPendingForExecutionException extends AppException {
	private static final long serialVersionUID = -7571142792456906789L;
	private static int errorCode = 1436;

	public ReportPendingForExecutionException() {
		super(errorCode);
	}

	public ReportPendingForExecutionException(Exception e) {
		super(errorCode, e);
	}
	
	public ReportPendingForExecutionException(Throwable exc) {
		super(errorCode, exc);
	}

}
