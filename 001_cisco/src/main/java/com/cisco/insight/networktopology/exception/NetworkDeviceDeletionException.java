/*
 * Application exception with the fixed error code 1532, constructed either bare or wrapping the
 * Throwable behind it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkDeviceDeletionException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1532;

    public NetworkDeviceDeletionException() {
        super(errorCode);
    }

    public NetworkDeviceDeletionException(Throwable obj) {
        super(errorCode, obj);
    }
}
