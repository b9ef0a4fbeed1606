package com.cisco.insight.webentities;

/**
 * Envelope every REST service returns. resultCode starts at 200 and is changed only when an error
 * is reported, so a success path that never touches it still reads as 200; error carries the
 * localized message and result the payload (a container, an id, a string) of a successful call.
 */
public class Response {

	private int resultCode = 200;

	/**
	 * Stays null unless an error is reported.
	 */
	private String error;

	/**
	 * Typed Object so any payload fits; the reader must know what each service puts here before
	 * casting.
	 */
	private Object result;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "Response [resultCode=" + resultCode + ", error=" + error + ", result=" + result + "]";
	}
}
