/*
 * Carries code 1440 into AppException; its three constructors pass either nothing, an Exception or
 * any other Throwable as the cause alongside that code.
 */
package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

public class MergeReportDataNotfoundException extends AppException {

	private static final long serialVersionUID = 4331969871816876201L;
	private static int errorCode = 1440;

	public MergeReportDataNotfoundException() {
		super(errorCode);
	}

	public MergeReportDataNotfoundException(Exception e) {
		super(errorCode, e);
	}

	public MergeReportDataNotfoundException(Throwable t) {
		super(errorCode, t);
	}

}
