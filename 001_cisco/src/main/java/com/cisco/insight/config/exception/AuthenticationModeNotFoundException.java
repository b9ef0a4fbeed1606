/*
 * Application error carrying the fixed code 2105, raised either alone or wrapping a lower-level
 * cause.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationModeNotFoundException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    /**
     * Every instance reports this one code.
     */
    private static int errorCode = 2105;

    public AuthenticationModeNotFoundException(Throwable cause) {
        super(errorCode, cause);
    }

    public AuthenticationModeNotFoundException() {
        super(errorCode);
    }

}
