package com.cisco.insight.dbmgr.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * Carries fixed error code 1700 for every remote database failure.
 */
public class RemoteDBException extends AppException {
	
	private static final long serialVersionUID = 2010247204581443157L;
	private static final int errorCode = 1700;
	
	/**
	 * Default constructor
	 *
	 */
	public RemoteDBException () {
	
		// Every constructor passes the same code, so callers tell causes apart only by the wrapped
		// throwable or parameters.
		super (errorCode);
	
	}

	/**
	 * Initialize the exception based on the cause
	 * 
	 * @param obj Throwable exception that was produced.
	 */	
	public RemoteDBException (Throwable obj) {
			
		super (errorCode, obj);
	
	}	
	

	/**
	 * Initialize the exception based on the cause and list of parameters
	 * 
	 * @param obj Throwable exception that was produced.
	 * @param parameter List of parameters generated.
	 */		
	public RemoteDBException (Throwable obj, List<Serializable> parameter) {
	
		super (errorCode, obj, parameter);
	
	}	
	/**
	 * Initialize the exception based on the list of parameters
	 * 
	 * @param remoteDBList List of parameters generated.
	 */		
	public RemoteDBException (List remoteDBList) {
		super(errorCode,remoteDBList);
	
	}	
	
}
