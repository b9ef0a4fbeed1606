package com.cisco.insight.dbmgr.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * Carries fixed error code 1703 for table-level remote database failures.
 */
public class RemoteDBTableException extends AppException {
	
	private static final long serialVersionUID = -420534830957393683L;
	private static final int errorCode = 1703;
	
	/**
	 * Default constructor
	 *
	 */
	public RemoteDBTableException () {
	
		// Every constructor uses code 1703; the detail comes from the wrapped throwable or
		// parameter list.
		super (errorCode);
	
	}

	/**
	 * Initialize the exception based on the cause
	 * 
	 * @param obj Throwable exception that was produced.
	 */	
	public RemoteDBTableException (Throwable obj) {
			
		super (errorCode, obj);
	
	}	
	

	/**
	 * Initialize the exception based on the cause and list of parameters
	 * 
	 * @param obj Throwable exception that was produced.
	 * @param parameter List of parameters generated.
	 */		
	public RemoteDBTableException (Throwable obj, List<Serializable> parameter) {
	
		super (errorCode, obj, parameter);
	
	}	
	/**
	 * Initialize the exception based on the list of parameters
	 * 
	 * @param remoteDBList List of parameters generated.
	 */		
	public RemoteDBTableException (List remoteDBList) {
		super(errorCode,remoteDBList);
	
	}	
	
}
