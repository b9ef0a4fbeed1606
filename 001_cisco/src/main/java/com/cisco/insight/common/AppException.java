package com.cisco.insight.common;

import java.io.Serializable;
import java.util.List;

/**
 * This class is customized Exception class for Insight Module. This class extends <code>Exception</code>.
 * This Class adds few functionality to exception class and make easy to log the exception . 
 *
 */
public class AppException extends Exception {
	/**
	 * The parameter list is stored as given and may stay null when a constructor without it is
	 * used.
	 */
	private int errorCode;
	private List<Serializable> parameter;

	/**
	 * It is SerialVersionUid of the object.
	 */
	private static final long serialVersionUID = -7907305978238899026L;


	
	/**
	 * Returns ErrorCode as per ErrorCodes.
	 */
	public int getErrorCode() {
		return this.errorCode; 
	}

	/**
	 * This method is constructor of the class which takes only int 
	 * @param int errorCode.
	 */
	public AppException(int errorCode){
        this.errorCode = errorCode;
    }
	
	
	/**
	 * This method is constructor of the class which takes only int and Throwable . 
	 * @param int errorCode
	 * @param Throwable cause.
	 */
	public AppException(int errorCode, Throwable cause) {
		// The cause becomes the message too, so getMessage returns the cause's toString.
		super(cause);
		this.errorCode = errorCode;
	}
	
	/**
	 * This method is constructor of the class which takes int, Throwable and parameters . 
	 * @param int errorCode
	 * @param Throwable cause.
	 * @param parameter
	 */
	public AppException(int errorCode, Throwable cause, List<Serializable> parameter) {
		super(cause);
		this.parameter = parameter;
		this.errorCode = errorCode;
	}
	/**
	 * This method is constructor of the class which takes int and parameters . 
	 * @param int errorCode
	 * @param parameter
	 */
	public AppException(int errorCode, List<Serializable> parameter) {
		this.errorCode = errorCode;
		this.parameter = parameter;
	}

	public List<Serializable> getParameter() {
		return parameter;
	}
	
}
