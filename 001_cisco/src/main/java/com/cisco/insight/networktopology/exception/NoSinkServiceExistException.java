/*
 * Application exception with the fixed error code 1529, built bare, around a cause, or with a list
 * of serializable message parameters handed to AppException.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NoSinkServiceExistException extends AppException {

    private static final long serialVersionUID = 1L;

    private final static int errorCode = 1529;

    public NoSinkServiceExistException() {
        super(errorCode);

    }

    public NoSinkServiceExistException(Throwable obj) {
        super(errorCode, obj);

    }

    public NoSinkServiceExistException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }
}
