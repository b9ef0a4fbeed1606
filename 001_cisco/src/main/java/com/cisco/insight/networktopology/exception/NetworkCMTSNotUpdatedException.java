/*
 * Application exception with the fixed error code 1535, built bare or around the failure that
 * caused it.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkCMTSNotUpdatedException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1535;

    public NetworkCMTSNotUpdatedException() {
        super(errorCode);
    }

    public NetworkCMTSNotUpdatedException(Throwable obj) {
        super(errorCode, obj);
    }

}
