/*
 * Application error with code 1107, built only around a cause; AuthneticationTestException carries
 * the identical code.
 */
package com.cisco.insight.config.exception;

import com.cisco.insight.common.AppException;

public class RemoteDBTestException extends AppException {
    private static final long serialVersionUID = 5059519190517774309L;
    private static int errorCode = 1107;

    public RemoteDBTestException(Throwable cause) {
        super(errorCode, cause);
    }

}
