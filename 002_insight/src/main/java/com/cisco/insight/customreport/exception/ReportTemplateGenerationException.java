package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

/**
 * @ReportTemplateGenerationException class to deal with situations when unable to generate report template
 */
public class ReportTemplateGenerationException extends AppException {

    private static final long serialVersionUID = -991872436275489345L;

    public ReportTemplateGenerationException(Throwable t) {
        super(errorCode, t);
    }

    /**
     * Both constructors use code 1909. The Throwable constructor also passes the cause to
     * AppException.
     */
    private static final int errorCode = 1909;

    public ReportTemplateGenerationException() {
        super(errorCode);
    }

}
