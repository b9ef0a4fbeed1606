/*
 * AppException subclass that always reports code 1478. Its four constructors pass that code alone,
 * with a cause, with a cause and parameters, or with parameters only.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DashboardWidgetSaveException extends AppException {
	private static final long	serialVersionUID	= 7995116906346376420L;
	private static int			errorCode			= 1478;

	public DashboardWidgetSaveException() {
		super(errorCode);

	}

	public DashboardWidgetSaveException(Throwable throwable) {

		super(errorCode, throwable);

	}
	
	public DashboardWidgetSaveException(Throwable throwable,List<Serializable> parameter) {

		super(errorCode, throwable,parameter);

	}
	public DashboardWidgetSaveException(List<Serializable> parameter)  {
		super(errorCode,parameter);

	}

}
