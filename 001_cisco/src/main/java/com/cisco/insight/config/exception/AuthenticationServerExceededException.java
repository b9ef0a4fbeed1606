/*
 * Application error with code 2107 that can be raised alone or wrap a cause; every instance shares
 * the same code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerExceededException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 2107;

    public AuthenticationServerExceededException(Throwable cause) {
        super(errorCode, cause);
    }

    public AuthenticationServerExceededException() {
        super(errorCode);
    }

}
