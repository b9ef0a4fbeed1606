package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @SubTopicDetailsNotFoundException class to deal with situations where subtopic details are not found
 */
public class SubTopicDetailsNotFoundException extends AppException {

    private static final long serialVersionUID = 2273325691375688373L;

    public SubTopicDetailsNotFoundException(Throwable t) {
        super(errorCode, t);
    }

    /**
     * Both constructors use code 1910. The Throwable constructor also passes the cause to
     * AppException.
     */
    private static final int errorCode = 1910;

    public SubTopicDetailsNotFoundException() {
        super(errorCode);
    }

}
