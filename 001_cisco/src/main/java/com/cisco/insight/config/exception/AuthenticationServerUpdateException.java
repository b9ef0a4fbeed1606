/*
 * Application error with code 2102, thrown bare or wrapping a cause; both constructors forward the
 * same static code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerUpdateException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 2102;

    public AuthenticationServerUpdateException(Throwable cause) {
        super(errorCode, cause);
    }

    public AuthenticationServerUpdateException() {
        super(errorCode);
    }

}
