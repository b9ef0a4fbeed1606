/*
 * Declares reads of system statistics and of a filtered, paged log listing.
 */
package com.cisco.insight.requestprocessor.services.interfaces.monitoring;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface MonitoringRestServiceIF {

	
	public Response getStatistics(@HeaderParam("Authorization") String token);
	
	/**
	 * startDate and endDate are longs and page is an int, and any of them that is omitted binds to
	 * 0.
	 */
	public Response getLogs(@HeaderParam("Authorization") String token, @FormParam("messageFilter") String messageFilter, @FormParam("logFilter") String logFilter, @FormParam("priorityFilters") String priorityFilters, @FormParam("startDate") long startDate, @FormParam("endDate") long endDate, @FormParam("page") int page);
	
}
