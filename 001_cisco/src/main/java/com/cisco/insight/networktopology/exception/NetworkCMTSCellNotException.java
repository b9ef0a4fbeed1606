/*
 * Application exception whose no-argument constructor uses the class default code 56. The other
 * three constructors take an errorCode argument that shadows that field, so the caller's code
 * reaches AppException together with a cause, parameters, or both.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class NetworkCMTSCellNotException extends AppException {

    private static final long serialVersionUID = -396233552770560510L;
    private static int errorCode = 56;

    public NetworkCMTSCellNotException() {
        super(errorCode);
    }

    public NetworkCMTSCellNotException(int errorCode, Throwable obj) {
        super(errorCode, obj);
    }

    public NetworkCMTSCellNotException(int errorCode, Throwable obj, List<Serializable> parameter) {
        super(errorCode, obj, parameter);
    }

    public NetworkCMTSCellNotException(int errorCode, List<Serializable> parameter) {
        super(errorCode, parameter);
    }

}
