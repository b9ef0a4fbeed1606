/*
 * Signals that the selected devices were not found, as an AppException coded 1453, either bare or
 * wrapping the throwable that caused it.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class SelectedDevicesNotFoundException extends AppException {

	private static final long serialVersionUID = -6061283133552134352L;
	private static final int errorCode = 1453;
	
	public SelectedDevicesNotFoundException(Throwable obj){
		super(errorCode,obj);
	}
	
	public SelectedDevicesNotFoundException(){
		super(errorCode);
	}

}
