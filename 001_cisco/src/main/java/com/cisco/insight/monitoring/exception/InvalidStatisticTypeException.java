package com.cisco.insight.monitoring.exception;

import com.cisco.insight.common.AppException;

/**
 * The exception will be thrown by the system if the statistic type is not valid
 * 
 */
public class InvalidStatisticTypeException extends AppException {

	private static final long serialVersionUID = 1L;
	/**
	 * Error code 1201 is the one reported here, which tells a wrong type apart from a missing
	 * statistic.
	 */
	private static int errorCode = 1201;

	public InvalidStatisticTypeException() {
		super(errorCode);
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

}
