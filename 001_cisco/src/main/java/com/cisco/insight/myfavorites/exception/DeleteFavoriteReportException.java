package com.cisco.insight.myfavorites.exception;

import com.cisco.insight.common.AppException;

/**
 * This class is custom exception that should be thrown if report cannot be found in the
 * users favorite list.
 */
public class DeleteFavoriteReportException extends AppException{

	private static final long serialVersionUID = 1L;
	/**
	 * The code 1482 marks failures in deleting a favorite, and both constructors pass it to
	 * AppException.
	 */
	private static final int errorCode = 1482;

	/**
	 * Instantiates a new DeleteFavoriteReportException with error code.
	 */
	public DeleteFavoriteReportException() {
		super(errorCode);
	}
	
	/**
	 * Instantiates a new DeleteFavoriteReportException with error code and cause.
	 */
	public DeleteFavoriteReportException(Throwable cause) {
		super(errorCode,cause);
	}	
}
