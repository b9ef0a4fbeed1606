/*
 * Reports axis information failures as an AppException coded 1424, optionally wrapping a cause; it
 * takes no parameter list.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

public class AxisInfoException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1424;
	
	public AxisInfoException(Throwable obj){
		super(errorCode,obj);
	}
	
	public AxisInfoException(){
		super(errorCode);
	}

}
