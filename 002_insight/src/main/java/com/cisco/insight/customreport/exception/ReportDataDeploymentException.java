package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 *  @ReportDataDeploymentException class to deal with situations where unable to deploy the data sources for report
 */
public class ReportDataDeploymentException extends AppException {

    private static final long serialVersionUID = -8108317194977538073L;

    public ReportDataDeploymentException(Throwable t) {
        super(errorCode, t);
    }

    /**
     * Both constructors use code 1908. The Throwable constructor also passes the cause to
     * AppException.
     */
    private static final int errorCode = 1908;

    public ReportDataDeploymentException() {
        super(errorCode);
    }

}
