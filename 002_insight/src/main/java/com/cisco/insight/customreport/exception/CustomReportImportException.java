/*
 * Raises code 1911 through AppException. The no-argument form carries no cause, while the other
 * form wraps the given Exception.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @CustomReportImportException class for importing a custom report
 */
public class CustomReportImportException extends AppException {
	
	private static final long serialVersionUID = 181323359240502781L;

	private static int errorCode = 1911;

	public CustomReportImportException() {
		super(errorCode);
	}

	public CustomReportImportException(Exception e) {
		super(errorCode,e);
	}

}
