/*
 * Application error with code 1104, kept as a final constant, which callers raise alone or around
 * the exception that triggered it.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

/**
 * The Class RemoteDBConfigException.
 */
public class RemoteDBConfigException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static final int errorCode = 1104;

    public RemoteDBConfigException() {
        super(errorCode);
    }

    public RemoteDBConfigException(Throwable cause) {
        super(errorCode, cause);
    }
}
