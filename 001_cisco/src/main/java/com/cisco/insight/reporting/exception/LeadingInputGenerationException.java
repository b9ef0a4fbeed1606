/*
 * Reports a failure under the single code 1468 through AppException; both constructors share that
 * code, and one also passes along the cause.
 */
package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

public class LeadingInputGenerationException extends AppException {
	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1468;

	public LeadingInputGenerationException(Throwable cause) {
		super(errorCode, cause);
	}

	public LeadingInputGenerationException() {
		super(errorCode);
	}

}
