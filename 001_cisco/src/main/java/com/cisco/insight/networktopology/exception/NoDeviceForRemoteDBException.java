/*
 * Application exception with the fixed error code 1538, built bare, around a cause, or with a list
 * of serializable message parameters handed to AppException.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NoDeviceForRemoteDBException extends AppException {

    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1538;

    public NoDeviceForRemoteDBException() {
        super(errorCode);
    }

    public NoDeviceForRemoteDBException(Throwable obj) {
        super(errorCode, obj);
    }

    public NoDeviceForRemoteDBException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }
}
