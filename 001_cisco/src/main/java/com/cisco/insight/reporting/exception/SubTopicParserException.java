package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

/**
 * This is a custom exception class which will be thrown when the subtopic
 * parsing fails...
 */
public class SubTopicParserException extends AppException {

	/**
	 * Both constructors report code 1450 through AppException.
	 */
	private static int errorCode = 1450;

	public SubTopicParserException() {
		super(errorCode);
	}

	public SubTopicParserException(Exception e) {
		super(errorCode, e);
	}

	private static final long serialVersionUID = 3365732992227386259L;
}
