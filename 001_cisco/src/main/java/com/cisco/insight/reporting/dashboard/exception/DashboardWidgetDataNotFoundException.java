/*
 * AppException subclass that always reports code 1476. Its four constructors pass that code with
 * nothing else, with a cause, with a cause and a parameter list, or with a parameter list alone.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DashboardWidgetDataNotFoundException extends AppException {
	private static final long	serialVersionUID	= -7571142792456906789L;
	private static int			errorCode			= 1476;

	public DashboardWidgetDataNotFoundException() {
		super(errorCode);

	}

	public DashboardWidgetDataNotFoundException(Throwable throwable) {

		super(errorCode, throwable);

	}
	
	public DashboardWidgetDataNotFoundException(Throwable throwable,List<Serializable> parameter) {

		super(errorCode, throwable,parameter);

	}
	public DashboardWidgetDataNotFoundException(List<Serializable> parameter)  {
		super(errorCode,parameter);

	}

}
