/*
 * Stand-in for com.pcube.management.framework.rpc.ResultHandler of the subscriber-manager client
 * API, which no registry serves. Only the members the project implements.
 */
package com.pcube.management.framework.rpc;

/**
 * Receives the results of calls made without waiting for them.
 */
public interface ResultHandler {

	/**
	 * Called with the result of a call that succeeded.
	 * 
	 * @param handle the number of the call
	 * @param result its result
	 */
	void handleSuccess(long handle, Object result);

	/**
	 * Called with the error of a call that failed.
	 * 
	 * @param handle the number of the call
	 * @param result the error
	 */
	void handleError(long handle, Object result);
}
