/*
 * Wraps an account group deletion failure as AppException code 1610; a cause is always required.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class DeleteAccountGroupException extends AppException {

	private static final long serialVersionUID = 1L;

	private static final int errorCode = 1610;

	public DeleteAccountGroupException(Throwable throwable) {
		super(errorCode, throwable);
	}

}
