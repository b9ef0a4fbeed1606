/*
 * Signals that the selected services were not found, as an AppException coded 1452, either bare or
 * wrapping the throwable that caused it.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class SelectedServicesNotFoundException extends AppException {

	private static final long serialVersionUID = 4113580638116954110L;
	private static final int errorCode = 1452;
	
	public SelectedServicesNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SelectedServicesNotFoundException(){
		super(errorCode);
	}

}
