package com.cisco.insight.dbmgr.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * Carries fixed error code 1702 for record-level remote database failures.
 */
public class RemoteDBRecordsException extends AppException {
	
	private static final long serialVersionUID = 7307289335904037183L;
	private static final int errorCode = 1702;
	
	/**
	 * Default constructor
	 *
	 */
	public RemoteDBRecordsException () {
	
		// Every constructor uses code 1702; the detail comes from the wrapped throwable or
		// parameter list.
		super (errorCode);
	
	}

	/**
	 * Initialize the exception based on the cause
	 * 
	 * @param obj Throwable exception that was produced.
	 */	
	public RemoteDBRecordsException (Throwable obj) {
			
		super (errorCode, obj);
	
	}	
	

	/**
	 * Initialize the exception based on the cause and list of parameters
	 * 
	 * @param obj Throwable exception that was produced.
	 * @param parameter List of parameters generated.
	 */		
	public RemoteDBRecordsException (Throwable obj, List<Serializable> parameter) {
	
		super (errorCode, obj, parameter);
	
	}	
	/**
	 * Initialize the exception based on the list of parameters
	 * 
	 * @param remoteDBList List of parameters generated.
	 */		
	public RemoteDBRecordsException (List remoteDBList) {
		super(errorCode,remoteDBList);
	
	}	
	
}
