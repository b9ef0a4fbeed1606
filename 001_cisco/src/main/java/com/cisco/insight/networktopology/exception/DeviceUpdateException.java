/*
 * Application exception with the fixed error code 1526, built bare or wrapping the Throwable that
 * triggered it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class DeviceUpdateException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1526;

    public DeviceUpdateException() {
        super(errorCode);

    }

    public DeviceUpdateException(Throwable obj) {
        super(errorCode, obj);

    }
}
