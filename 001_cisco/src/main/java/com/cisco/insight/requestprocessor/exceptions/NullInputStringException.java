/*
 * Application exception raised with error code 1820 through the AppException constructor.
 */
package com.cisco.insight.requestprocessor.exceptions;

import com.cisco.insight.common.AppException;

public class NullInputStringException extends AppException
{
	private static final long serialVersionUID = 5L;
	private static int errorCode = 1820;

	public NullInputStringException()
	{
		super(errorCode);
	}
}
