/*
 * Raises an AppException coded 1633; its only constructor takes no arguments, so no cause or
 * parameters are attached.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class RestrictDataGridImagePublishException extends AppException {

	private static final long serialVersionUID = -8904397173543994181L;
	private static final int errorCode = 1633;
	
	public RestrictDataGridImagePublishException(){
		super(errorCode);
	}
}
