/*
 * Application exception carrying the fixed error code 1504, built bare, around a cause, or around
 * a cause plus a list of serializable message parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DeviceModelException extends AppException {

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1504;

	public DeviceModelException(Throwable obj, List<Serializable> parameter) {
		super(errorCode, obj, parameter);
	}

	public DeviceModelException(Throwable obj) {
		super(errorCode, obj);
	}

	public DeviceModelException() {
		super(errorCode);
	}
}
