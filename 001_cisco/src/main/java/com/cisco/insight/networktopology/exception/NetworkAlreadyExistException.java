/*
 * Application exception with the fixed error code 1528, built bare, with a cause, or with a list
 * of serializable parameters handed to AppException.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NetworkAlreadyExistException extends AppException {
    private static final long serialVersionUID = 1L;
    private final static int errorCode = 1528;

    public NetworkAlreadyExistException(Throwable obj) {
        super(errorCode, obj);
    }

    public NetworkAlreadyExistException() {
        super(errorCode);
    }

    public NetworkAlreadyExistException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }
}
