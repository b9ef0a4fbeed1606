/*
 * Application exception with the fixed error code 1525, built bare or wrapping the Throwable that
 * triggered it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class DeviceSaveException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1525;

    public DeviceSaveException() {
        super(errorCode);

    }

    public DeviceSaveException(Throwable obj) {
        super(errorCode, obj);

    }
}
