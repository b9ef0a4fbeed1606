/*
 * AppException subclass that always reports code 1477. Its four constructors pass that code with
 * nothing else, with a cause, with a cause and a parameter list, or with a parameter list alone.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DashboardWidgetDeleteException extends AppException {
	private static final long	serialVersionUID	= -5115651904814063963L;
	private static int			errorCode			= 1477;

	public DashboardWidgetDeleteException() {
		super(errorCode);

	}

	public DashboardWidgetDeleteException(Throwable throwable) {

		super(errorCode, throwable);

	}
	
	public DashboardWidgetDeleteException(Throwable throwable,List<Serializable> parameter) {

		super(errorCode, throwable,parameter);

	}
	public DashboardWidgetDeleteException(List<Serializable> parameter)  {
		super(errorCode,parameter);

	}

}
