/*
 * Wraps the cause of a failed visibility removal as AppException code 1620 for
 * removeVisibilityRights.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class RemoveVisibilityException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1620;
	
	public RemoveVisibilityException(Throwable cause){
		super(errorCode, cause);
	}
}
