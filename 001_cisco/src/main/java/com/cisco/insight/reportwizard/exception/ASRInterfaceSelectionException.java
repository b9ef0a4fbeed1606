/*
 * Wraps an ASR interface selection failure in an AppException whose code is fixed at 1421; the
 * four constructors differ only in whether a cause and a parameter list reach the superclass.
 */
package com.cisco.insight.reportwizard.exception;

import com.cisco.insight.common.AppException;

import java.io.Serializable;
import java.util.List;

public class ASRInterfaceSelectionException extends AppException {

	private static final long serialVersionUID = 1L;
	private static final int errorCode = 1421;
	
	public ASRInterfaceSelectionException(List<Serializable> parameter){
		super(errorCode,parameter);
	}
	
	public ASRInterfaceSelectionException(Throwable obj,List<Serializable> parameter){
		super(errorCode,obj,parameter);
	}
	
	public ASRInterfaceSelectionException(Throwable obj){
		super(errorCode,obj);
	}
	
	public ASRInterfaceSelectionException(){
		super(errorCode);
	}

}
