/*
 * Error for custom report deletion that passes code 1901 to AppException, with or without any
 * Throwable as its cause.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @CustomReportDeletionException class for Deleting a custom report
 */
public class CustomReportDeletionException extends AppException {

    private static final long serialVersionUID = -6395929487699402386L;

    public CustomReportDeletionException(Throwable t) {
        super(errorCode, t);
    }

    /**
     * This field is declared after the first constructor, but it is a static constant, so both
     * constructors pass 1901.
     */
    private static final int errorCode = 1901;

    public CustomReportDeletionException() {
        super(errorCode);
    }

}
