/*
 * Application error with code 1110, held in a final static constant; it can be thrown by itself or
 * wrapping the exception that caused it.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

/**
 * The Class MasterDeviceUnManagedException.
 */
public class MasterDeviceUnManagedException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static final int errorCode = 1110;

    public MasterDeviceUnManagedException() {
        super(errorCode);
    }

    public MasterDeviceUnManagedException(Throwable cause) {
        super(errorCode, cause);
    }
}
