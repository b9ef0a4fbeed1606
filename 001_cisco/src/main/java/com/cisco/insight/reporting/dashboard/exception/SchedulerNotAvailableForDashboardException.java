/*
 * AppException subclass with a single no-argument constructor that passes only the fixed code
 * 1480.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

public class SchedulerNotAvailableForDashboardException extends AppException {
	private static final long serialVersionUID = -7571142792456906789L;
	private static int errorCode = 1480;

	public SchedulerNotAvailableForDashboardException() {
		super(errorCode);
	}
}
