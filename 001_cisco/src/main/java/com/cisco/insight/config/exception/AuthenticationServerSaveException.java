/*
 * Application error with code 2101, constructed only around a cause that is passed with the code
 * to AppException.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class AuthenticationServerSaveException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 2101;

    public AuthenticationServerSaveException(Throwable cause) {
        super(errorCode, cause);
    }

}
