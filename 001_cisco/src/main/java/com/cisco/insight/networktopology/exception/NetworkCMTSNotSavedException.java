/*
 * Application exception with the fixed error code 1534, built bare or around the failure that
 * caused it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkCMTSNotSavedException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1534;

    public NetworkCMTSNotSavedException() {
        super(errorCode);
    }

    public NetworkCMTSNotSavedException(Throwable obj) {
        super(errorCode, obj);
    }

}
