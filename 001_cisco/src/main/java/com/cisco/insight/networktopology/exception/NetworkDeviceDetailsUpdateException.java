/*
 * Application exception with the fixed error code 1539, constructed either bare or wrapping the
 * Throwable that caused it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkDeviceDetailsUpdateException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1539;

    public NetworkDeviceDetailsUpdateException() {
        super(errorCode);
    }

    public NetworkDeviceDetailsUpdateException(Throwable obj) {
        super(errorCode, obj);
    }
}
