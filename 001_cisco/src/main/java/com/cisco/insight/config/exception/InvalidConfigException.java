package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

/**
 * The Class InvalidConfigException.
 */
public class InvalidConfigException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static int errorCode = 1102;

    /**
     * Invalid configuration, under code 1102; only a no-argument constructor exists, so no cause
     * can be attached.
     */
    public InvalidConfigException() {
        super(errorCode);
    }
}
