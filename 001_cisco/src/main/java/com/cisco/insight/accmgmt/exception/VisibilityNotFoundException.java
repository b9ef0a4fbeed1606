/*
 * Reports a missing visibility as AppException code 1621; it offers no constructor that takes a
 * cause.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class VisibilityNotFoundException extends AppException{

	private static final long serialVersionUID = 1L;
	
	private static final int errorCode = 1621;
	
	public VisibilityNotFoundException(){
		super(errorCode);
	}
}
