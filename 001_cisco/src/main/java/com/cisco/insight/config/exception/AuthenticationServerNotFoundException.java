/*
 * Application error with code 2104; the no-argument constructor reports it without a cause, and
 * the other chains the triggering exception.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerNotFoundException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 2104;

    public AuthenticationServerNotFoundException(Throwable cause) {
        super(errorCode, cause);
    }

    public AuthenticationServerNotFoundException() {
        super(errorCode);
    }

}
