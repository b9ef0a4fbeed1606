/*
 * Application exception with the fixed error code 1511, built bare or wrapping the Throwable that
 * triggered it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class DeviceNotFoundException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1511;

    public DeviceNotFoundException() {
        super(errorCode);

    }

    public DeviceNotFoundException(Throwable obj) {
        super(errorCode, obj);

    }
}
