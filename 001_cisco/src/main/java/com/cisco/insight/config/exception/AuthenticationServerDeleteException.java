/*
 * Application error with code 2103, created either bare or around a cause; both constructors hand
 * the constant to AppException.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerDeleteException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 2103;

    public AuthenticationServerDeleteException() {
        super(errorCode);
    }
    

    public AuthenticationServerDeleteException(Throwable cause) {
        super(errorCode, cause);
    }


}
