package com.cisco.insight.monitoring.exception;

import com.cisco.insight.common.AppException;

/**
 * The exception will be thrown by the system if the statistic is not valid.
 *   
 */
public class InvalidStatisticException extends AppException {

	private static final long serialVersionUID = 1L;
	/**
	 * Error code 1202 is what this exception reports through both the constructor and
	 * getErrorCode.
	 */
	private static int errorCode = 1202;

	public InvalidStatisticException() {
		super(errorCode);
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
