package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @GeneralPropertyDetailsNotFound class to deal with situations where properties are not found
 */
public class GeneralPropertyDetailsNotFound extends AppException {

    private static final long serialVersionUID = 3670312453923886367L;

    public GeneralPropertyDetailsNotFound(Throwable t) {
        super(errorCode, t);
    }

    /**
     * Both constructors use code 1906. The Throwable constructor keeps the cause for chaining.
     */
    private static final int errorCode = 1906;

    public GeneralPropertyDetailsNotFound() {
        super(errorCode);
    }

}
