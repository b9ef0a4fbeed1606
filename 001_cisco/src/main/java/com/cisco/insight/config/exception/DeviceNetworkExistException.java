/*
 * Application error with code 1135 that either stands alone or chains a cause, with each
 * constructor forwarding that code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class DeviceNetworkExistException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1135;

    public DeviceNetworkExistException(Throwable cause) {
        super(errorCode, cause);
    }
    
    public DeviceNetworkExistException() {
        super(errorCode);
    }

}
