/*
 * Application error with code 1108, a final static constant passed to AppException whether the
 * exception is created alone or wrapping a cause.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

/**
 * The Class RemoteDBNotFoundException.
 */
public class RemoteDBNotFoundException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static final int errorCode = 1108;

    public RemoteDBNotFoundException() {
        super(errorCode);
    }

    public RemoteDBNotFoundException(Throwable cause) {
        super(errorCode, cause);
    }
}
