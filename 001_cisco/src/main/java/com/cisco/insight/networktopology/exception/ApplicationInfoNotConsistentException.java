/*
 * Application exception raised under the fixed error code 1564; both constructors pass that code
 * to AppException, the second together with a cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class ApplicationInfoNotConsistentException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1564;

    public ApplicationInfoNotConsistentException() {
        super(errorCode);
    }

    public ApplicationInfoNotConsistentException(Throwable obj) {
        super(errorCode, obj);
    }

}
