/*
 * A fixed-code application exception: each of its four constructors passes error code 1427 to
 * AppException, with an optional cause and an optional list of Serializable start indicators.
 */
package com.cisco.insight.reporting.charting.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ChartingDataNotFoundException extends AppException {
	
	private static final long serialVersionUID = 5517730932301705312L;
	/**
	 * Every constructor uses this code, so every instance reports 1427, distinct from the custom
	 * params exception.
	 */
	private static final int errorCode = 1427;
	
	public ChartingDataNotFoundException(List<Serializable> startIndicators) {
		super(errorCode, startIndicators);
	}

	public ChartingDataNotFoundException(Throwable cause, List<Serializable> startIndicators) {
		super(errorCode, cause, startIndicators);
	}
	
	public ChartingDataNotFoundException(Throwable cause) {
		super(errorCode, cause);
	}
	
	public ChartingDataNotFoundException() {
		super(errorCode);
	}

}
