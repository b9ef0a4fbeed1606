/*
 * AppException subclass whose single constructor passes the fixed code 1479 and a caller-supplied
 * parameter list to its parent.
 */
package com.cisco.insight.reporting.dashboard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class DashboardLimitExceedException extends AppException {
	private static final long	serialVersionUID	= -7571142792456906789L;
	private static int			errorCode			= 1479;

	public DashboardLimitExceedException(List<Serializable> parameter)  {
		super(errorCode,parameter);

	}
	
	
}
