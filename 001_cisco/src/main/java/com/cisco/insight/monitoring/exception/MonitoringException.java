package com.cisco.insight.monitoring.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * The exception will be thrown by the system if there is an error in
 * monitoring.
 * 
 */
public class MonitoringException extends AppException {

	private static final long serialVersionUID = 1L;
	/**
	 * Every constructor passes 1200, so all monitoring errors share one code, whatever cause or
	 * parameters they carry.
	 */
	private static int errorCode = 1200;

	public MonitoringException() {

		super(errorCode);
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	public MonitoringException(Throwable t) {
		super(errorCode, t);
	}

	public MonitoringException(Throwable t, List<Serializable> parameters) {
		super(errorCode, t, parameters);
	}

}
