/*
 * Application exception for failed thematic dashboard edits, always raised with error code 1705
 * through AppException.
 */
package com.cisco.insight.reporting.thematic.exception;

import com.cisco.insight.common.AppException;

public class ThematicDashboardEditException extends AppException {

	private static final long serialVersionUID = 5439687061942992275L;
	private static int errorCode =1705;

	public ThematicDashboardEditException() {
		super(errorCode);

	}
	
}
