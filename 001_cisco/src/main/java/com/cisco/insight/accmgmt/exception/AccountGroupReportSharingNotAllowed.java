/*
 * Refuses account group report sharing through AppException code 1625, carrying no cause or
 * parameters.
 */
package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

public class AccountGroupReportSharingNotAllowed extends AppException{

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1625;
	
	public AccountGroupReportSharingNotAllowed(){
		super(errorCode);
	}

}
