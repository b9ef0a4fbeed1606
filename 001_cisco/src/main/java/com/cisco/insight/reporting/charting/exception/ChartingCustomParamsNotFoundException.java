/*
 * A fixed-code application exception: each of its four constructors passes error code 1428 to
 * AppException, with an optional cause and an optional list of Serializable start indicators.
 */
package com.cisco.insight.reporting.charting.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ChartingCustomParamsNotFoundException extends AppException {

	private static final long serialVersionUID = 4479915465376937617L;
	/**
	 * Every constructor uses this code, so every instance reports 1428, distinct from the 1427 of
	 * ChartingDataNotFoundException.
	 */
	private static final int errorCode = 1428;
	
	public ChartingCustomParamsNotFoundException(List<Serializable> startIndicators) {
		super(errorCode, startIndicators);
	}

	public ChartingCustomParamsNotFoundException(Throwable cause, List<Serializable> startIndicators) {
		super(errorCode, cause, startIndicators);
	}
	
	public ChartingCustomParamsNotFoundException(Throwable cause) {
		super(errorCode, cause);
	}
	
	public ChartingCustomParamsNotFoundException() {
		super(errorCode);
	}

}
