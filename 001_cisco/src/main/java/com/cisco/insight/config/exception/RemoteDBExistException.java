/*
 * Application error with code 1137 that can be raised without a cause or wrapping one, with both
 * constructors forwarding the code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBExistException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1137;

    public RemoteDBExistException(Throwable cause) {
        super(errorCode, cause);
    }
    
    public RemoteDBExistException() {
        super(errorCode);
    }

}
