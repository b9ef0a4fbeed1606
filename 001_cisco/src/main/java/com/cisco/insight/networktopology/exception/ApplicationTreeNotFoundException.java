/*
 * Application exception tied to the fixed error code 1540, which every constructor passes to
 * AppException along with nothing, a cause, or a list of serializable message parameters.
 */
package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ApplicationTreeNotFoundException extends AppException {
    private static final long serialVersionUID = 1L;
    private static final int errorCode = 1540;

    public ApplicationTreeNotFoundException() {
        super(errorCode);
    }

    public ApplicationTreeNotFoundException(Throwable obj) {
        super(errorCode, obj);
    }

    public ApplicationTreeNotFoundException(List<Serializable> parameter) {
        super(errorCode, parameter);
    }
}
