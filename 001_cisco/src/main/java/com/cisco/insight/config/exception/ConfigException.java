/*
 * Application error with code 1101 offered in three forms: bare, wrapping a cause, or wrapping a
 * cause plus a list of serializable parameters that is forwarded to AppException.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * The Class ConfigException.
 */
public class ConfigException extends AppException {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The error code */
    private static final int errorCode = 1101;

    public ConfigException() {
        super(errorCode);
    }

    public ConfigException(Throwable cause) {
        super(errorCode, cause);
    }

    public ConfigException(Throwable cause, List<Serializable> parameter) {
        super(errorCode, cause, parameter);
    }
}
