/*
 * Application error with code 1105 whose single constructor wraps a cause together with that code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBDeleteException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1105;

    public RemoteDBDeleteException(Throwable cause) {
        super(errorCode, cause);
    }

}
