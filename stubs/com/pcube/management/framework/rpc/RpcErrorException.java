/*
 * Stand-in for com.pcube.management.framework.rpc.RpcErrorException of the subscriber-manager
 * client API, which no registry serves. Only the members the project calls.
 */
package com.pcube.management.framework.rpc;

/**
 * An error the subscriber manager returned for a call, with its error code.
 */
public class RpcErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int code;

	/**
	 * @param code the error code
	 * @param message the error text
	 */
	public RpcErrorException(int code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * @return the error code
	 */
	public int getCode() {
		return code;
	}
}
