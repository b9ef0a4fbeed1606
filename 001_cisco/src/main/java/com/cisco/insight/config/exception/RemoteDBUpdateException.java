/*
 * Application error with code 1109 whose sole constructor wraps the given cause with that code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBUpdateException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1109;

    public RemoteDBUpdateException(Throwable cause) {
        super(errorCode, cause);
    }

}
