package com.cisco.insight.accmgmt.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * This class is an exception class thrown in case of AccountDeleteException
 * 
 */
public class AccMgmtDeleteException extends AppException 
{
	private static final long serialVersionUID = 1L;
	
	/** The Constant errorCode. */
	private static final int errorCode = 1601;

	/**
	 * Instantiates a new AccMgmtDeleteException.
	 */
	public AccMgmtDeleteException(List<Serializable> parameter){
		// The code 1601 and the parameter list go to AppException unchanged, so the list must hold
		// only serializable values for the exception to serialize.
		super(errorCode, parameter);
	}

}
