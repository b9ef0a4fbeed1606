package com.cisco.insight.reporting.exception;

import com.cisco.insight.common.AppException;

import java.util.List;

/**
 * This is a custom exception class which will be thrown when the topic is not
 * found...
 */
public class TopicNotFoundException extends AppException {
	private static final long serialVersionUID = 7100664798171338417L;
	/**
	 * All constructors report code 1451; the List overloads also hand their parameter list to
	 * AppException.
	 */
	private static int errorCode = 1451;

	public TopicNotFoundException() {
		super(errorCode);
	}

	public TopicNotFoundException(List parameter) {
		super(errorCode, parameter);
	}

	/**
	 * Keeps the subtopic parsing failure as the cause alongside the parameter list.
	 */
	public TopicNotFoundException(SubTopicParserException ste, List parameter) {
		super(errorCode, ste, parameter);
	}

	public TopicNotFoundException(Throwable t) {
		super(errorCode, t);
	}

}
