/*
 * AppException subclass that always reports code 1475. Its four constructors pass that code with
 * nothing else, with a cause, with a cause and a parameter list, or with a parameter list alone.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DashboardWidgetNotFoundException extends AppException {
	private static final long	serialVersionUID	= -8619763303167793747L;
	private static int			errorCode			= 1475;

	public DashboardWidgetNotFoundException() {
		super(errorCode);

	}

	public DashboardWidgetNotFoundException(Throwable throwable) {

		super(errorCode, throwable);

	}
	
	public DashboardWidgetNotFoundException(Throwable throwable,List<Serializable> parameter) {

		super(errorCode, throwable,parameter);

	}
	public DashboardWidgetNotFoundException(List<Serializable> parameter)  {
		super(errorCode,parameter);

	}

}
