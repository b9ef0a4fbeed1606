/*
 * Application exception with the fixed error code 1523, built bare, around a cause, or with a list
 * of serializable message parameters passed on to AppException.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NetworkReportExistException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1523;

    public NetworkReportExistException() {
        super(errorCode);

    }

    public NetworkReportExistException(Throwable obj) {
        super(errorCode, obj);

    }

    public NetworkReportExistException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }

}
