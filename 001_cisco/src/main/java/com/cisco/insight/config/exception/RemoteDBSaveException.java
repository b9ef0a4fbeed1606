/*
 * Application error with code 1106, created only by wrapping a cause that travels with the code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBSaveException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1106;

    public RemoteDBSaveException(Throwable cause) {
        super(errorCode, cause);
    }

}
