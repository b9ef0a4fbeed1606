/*
 * Application error with code 1103 in three forms: bare, wrapping a cause, or wrapping a cause
 * together with a list of serializable parameters; each form passes the fixed code first to
 * AppException.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * The Class MissingConfigException.
 */
public class MissingConfigException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static final int errorCode = 1103;

    public MissingConfigException() {
        super(errorCode);
    }

    public MissingConfigException(Throwable cause) {
        super(errorCode, cause);
    }

    public MissingConfigException(Throwable cause, List<Serializable> parameter) {
        super(errorCode, cause, parameter);
    }
}
