/*
 * Application exception carrying the fixed error code 1521, built either bare or wrapping the
 * underlying cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class DeviceDeleteException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1521;

    public DeviceDeleteException() {
        super(errorCode);

    }

    public DeviceDeleteException(Throwable obj) {
        super(errorCode, obj);

    }
}
