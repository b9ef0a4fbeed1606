/*
 * Application error with code 1138, raised with no cause or wrapping one; both paths pass the same
 * constant upward.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class DeviceIPExistException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1138;

    public DeviceIPExistException(Throwable cause) {
        super(errorCode, cause);
    }
    
    public DeviceIPExistException() {
        super(errorCode);
    }

}
