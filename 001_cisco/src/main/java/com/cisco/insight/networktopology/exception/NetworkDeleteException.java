/*
 * Application exception with the fixed error code 1522, constructed either bare or wrapping its
 * cause.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

public class NetworkDeleteException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1522;

    public NetworkDeleteException() {
        super(errorCode);

    }

    public NetworkDeleteException(Throwable obj) {
        super(errorCode, obj);

    }

}
