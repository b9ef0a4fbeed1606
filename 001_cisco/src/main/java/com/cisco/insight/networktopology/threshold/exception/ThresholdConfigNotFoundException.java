/*
 * Application exception that hands the class-wide errorCode, 1780, to AppException, with or
 * without a wrapped cause.
 */
package com.cisco.insight.networktopology.threshold.exception;

import com.cisco.insight.common.AppException;

public class ThresholdConfigNotFoundException extends AppException
{
    private static final long serialVersionUID = 5286758731874778107L;
    private static int errorCode = 1780;

    public ThresholdConfigNotFoundException(Throwable t)
    {
        super(errorCode, t);
    }

    public ThresholdConfigNotFoundException()
    {
        super(errorCode);
    }
}
