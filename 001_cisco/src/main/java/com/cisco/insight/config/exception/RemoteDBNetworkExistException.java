/*
 * Application error with code 1134; the no-argument form carries only the code, and the other also
 * chains the originating exception.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBNetworkExistException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1134;

    public RemoteDBNetworkExistException(Throwable cause) {
        super(errorCode, cause);
    }
    
    public RemoteDBNetworkExistException() {
        super(errorCode);
    }

}
