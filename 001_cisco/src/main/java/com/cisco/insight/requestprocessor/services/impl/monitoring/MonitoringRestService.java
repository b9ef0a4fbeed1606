/*
 * Serves two POST endpoints that return JSON mapped with the BadgerFish convention: one returns
 * monitoring statistics and the other returns a filtered, paged list of log entries. Each first
 * turns the Authorization header into a user ID through the auth service, then asks the statistics
 * collector or the logging manager for that user's data. All four collaborators are injected
 * through setters, and each must be set before a request arrives. Failures never escape:
 * AppException and any other Throwable are written into the Response by RequestProcessorUtil, and
 * a finally block puts an empty container in the result when nothing was fetched.
 */
package com.cisco.insight.requestprocessor.services.impl.monitoring;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.logging.service.ILoggingManager;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.requestprocessor.services.interfaces.monitoring.MonitoringRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.LogsContainer;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.StatisticsContainer;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;

/**
 * Implementation class for monitoring REST service interface
 */
@Path("")
public class MonitoringRestService implements MonitoringRestServiceIF {

	private static Logger logger = Logger.getLogger(MonitoringRestService.class);
	
	/**
	 * Injected collaborators. They stay null until their setters run, and every endpoint
	 * dereferences authService first.
	 */
	private IStatisticsCollector statsCollector;
	private ILoggingManager loggingMgr;
	private IAuthService authService;
	private IConfigService configService;

	public void setLoggingMgr(ILoggingManager loggingMgr) {
		this.loggingMgr = loggingMgr;
	}

	public void setStatsCollector(IStatisticsCollector statsCollector) {
		this.statsCollector = statsCollector;
	}

	
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	@Override
	@Path("/monitoring/statistics/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getStatistics(@HeaderParam("Authorization") String token) {
		// The user ID comes from the token, and statistics are requested for that ID. An invalid
		// token ends in the catch blocks rather than the collector.
		logger.debug("Entering getStatistics");
		Response response = new Response();
		StatisticsContainer statsContainer = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			statsContainer = statsCollector.getAllStats(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			// Logs the error text left in the response after the helper has filled it, with the
			// exception's stack trace.
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Runs on both the success and the failure path, so the result is an empty
			// StatisticsContainer rather than null whenever the fetch did not complete.
			if (statsContainer == null) statsContainer = new StatisticsContainer();
			response.setResult(statsContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/monitoring/logs/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getLogs(
		@HeaderParam("Authorization") String token
		,@FormParam("messageFilter") String messageFilter
		,@FormParam("logFilter") String logFilter
		,@FormParam("priorityFilters") String priorityFilters
		,@FormParam("startDate") long startDate
		,@FormParam("endDate") long endDate
		,@FormParam("page") int page
		) {
		// Startup logging for log retrieval. The dates and page number arrive as primitive form
		// values and are passed through unchecked.
		logger.debug("Entering getLogs");
		logger.debug("Request Params --");
		logger.debug("messageFilter   : " + messageFilter);
		logger.debug("logFilter  	  : " + logFilter);
		logger.debug("priorityFilters : " + priorityFilters);
		logger.debug("startDate       : " + startDate);
		logger.debug("endDate         : " + endDate);
		logger.debug("page            : " + page);
		
		Response response = new Response();
		LogsContainer logContainer = null;
		try {
			int userID = authService.getUserID(token);
			// The comma-style priorityFilters string is split into an array by
			// RequestProcessorUtil. The remaining filters, date range, page number and resolved
			// user ID go to the logging manager unchanged.
			logContainer = loggingMgr.getLogs(messageFilter, logFilter, RequestProcessorUtil.stringToStringArray(priorityFilters), startDate, endDate, page, userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// As in getStatistics, a failed or empty lookup yields an empty LogsContainer, so
			// clients can read the result without a null check.
			if (logContainer == null) logContainer = new LogsContainer();
			response.setResult(logContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}
}
