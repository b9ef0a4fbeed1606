/*
 * Reports code 1907 through AppException, either alone or with any Throwable as its cause.
 */
package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @PropertyFileModificationException class to deal with situations when properties are modified
 */
public class PropertyFileModificationException extends AppException {

    private static final long serialVersionUID = -2486769875338393757L;

    public PropertyFileModificationException(Throwable t) {
        super(errorCode, t);
    }

    /**
     * This field is declared below the Throwable constructor, but as a static constant it is
     * already 1907 when either constructor runs.
     */
    private static final int errorCode = 1907;

    public PropertyFileModificationException() {
        super(errorCode);
    }

}
