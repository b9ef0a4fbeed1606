package com.cisco.insight.customreport.exception;

import com.cisco.insight.common.AppException;

public class CustomReportExportException extends AppException {

	private static final long serialVersionUID = -4029306581865893109L;
	/**
	 * Error code 1902 is shared by both constructors. The wrapping constructor also keeps the
	 * cause.
	 */
	private static int errorCode = 1902;

	/**
     * Constructor 1 default constructor.
     */
    public CustomReportExportException() {
        super(errorCode);
    }

    /**
     * Constructor 2 constructor which accepts Exception as a parameter.
     * 
     * @param e Exception. Exception object.
     */
    public CustomReportExportException(Exception e) {
        super(errorCode, e);
    }
}
