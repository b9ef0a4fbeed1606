package com.cisco.insight.networktopology.exception;

import com.cisco.insight.common.AppException;

/**
 * Carries the fixed code 1541 on every instance; the field is static but not final.
 */
public class PhysicalLinkException extends AppException {

	private static final long serialVersionUID = -9182113311215662100L;
	private static int errorCode = 1541;

	public PhysicalLinkException() {
		super(errorCode);
	}
	
	public PhysicalLinkException(Exception e) {
		super(errorCode, e);
	}
}
