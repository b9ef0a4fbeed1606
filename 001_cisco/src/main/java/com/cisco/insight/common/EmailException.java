package com.cisco.insight.common;

/**
 * This class handles all exceptions raised from sending email
 *
 */
public class EmailException extends AppException {
	private static final long serialVersionUID = 1L;
	/**
	 * Every EmailException carries error code 1449.
	 */
	private static final int errorCode = 1449;

	public EmailException() {
        super(errorCode);
    }
	
	/**
	 * @param Throwable cause.
	 */
	public EmailException(Throwable cause) {
		super(errorCode, cause);
	}
	
}
