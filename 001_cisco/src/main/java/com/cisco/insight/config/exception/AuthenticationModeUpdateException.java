/*
 * Application error with code 2106; its only constructor takes a cause, which it passes with the
 * code to AppException.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationModeUpdateException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 2106;

    public AuthenticationModeUpdateException(Throwable cause) {
        super(errorCode, cause);
    }

}
