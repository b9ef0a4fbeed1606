package com.cisco.insight.requestprocessor.services.impl.scheduledreports;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reporting.scheduler.service.impl.ScheduleService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.scheduledreports.ScheduledReportRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.ScheduleReportContainer;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;

/**
 * REST endpoints for the 'Report Schedules' page. Every endpoint is a POST and takes the user from
 * the Authorization token via authService, never from a request parameter. Failures are reported
 * inside the returned Response, not as HTTP errors.
 */
@Path("")
public class ScheduledReportRestService implements ScheduledReportRestServiceIF
{
	/**
	 * authService, configService and scheduleService must all be set through the setters before
	 * the first request. Both error helpers also need authService and configService to build the
	 * message for the token.
	 */
	private static Logger logger = Logger.getLogger(ScheduledReportRestService.class);
	private IAuthService authService;
	private IConfigService configService;
	private ScheduleService scheduleService;

	/**
	 * This empty constructor exists so the instance can be created before the setters inject its
	 * services.
	 */
	public ScheduledReportRestService()
	{
		
	}

	public void setScheduleService(ScheduleService scheduleService)
	{
		this.scheduleService = scheduleService;
	}

	public void setAuthService(IAuthService authService)
	{
		this.authService = authService;
	}

	public void setConfigService(IConfigService configService)
	{
		this.configService = configService;
	}

	@Override
	@Path("/report/schedule/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to load the 'Report Schedules' page for a particular user_Id
	 * For this method <p> 
	 * 1. request.param : userId is NOT required <p>
	 * 2. response.result : ScheduleReportContainer
	 * 
	 */
	public Response getScheduledReports(@HeaderParam("Authorization") String token)
	{
		// The finally block always puts a ScheduleReportContainer in the result, even when an
		// error is set, so clients can read the result without a null check.
		logger.debug("Entering getScheduledReports");
		Response response = new Response();
		ScheduleReportContainer scheduleReportContainter=null;
		try
		{
			// The userID comes from the token, so a caller can only list the schedules tied to
			// that token.
			int userID = authService.getUserID(token);
			scheduleReportContainter = this.scheduleService.getScheduleReports(userID);
		}
		catch (AppException appEx)
		{
			// An AppException carries its own error code into the response. Every other failure
			// falls to the Throwable branch and gets the default error. The AppException catch
			// must stay first, because Java rejects a subclass catch placed after its superclass.
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		finally
		{
			// The container is null when the token lookup or the service threw, or when the
			// service returned null. It is replaced with an empty one.
			if (scheduleReportContainter == null)
			{
				scheduleReportContainter = new ScheduleReportContainer();
			}
			response.setResult(scheduleReportContainter);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Override
	@Path("/report/schedule/delete")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to delete a 'Scheduled Report' for a particular userId and reportId
	 * For this method <p> 
	 * 1. request.param : userId is NOT required <p>
	 * 2. request.param : reportId is required <p>
	 * 3. response.result is empty and no result is expected
	 * 
	 */
	public Response deleteScheduledReport(@HeaderParam("Authorization") String token,@FormParam("reportID") int reportID)
	{
		logger.debug("Entering deleteScheduledReport");
		Response response = new Response();

		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		try
		{
			// If reportID is missing from the form, JAX-RS fills the primitive int with 0. The
			// service then receives 0 rather than an error from this method. The result is never
			// set here.
			int userID = authService.getUserID(token);
			this.scheduleService.deleteScheduleReport(userID, reportID);
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/report/schedule/put")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to update/create a 'Schedule Report' for a particular userId
	 * <p> 1. request.param : userId is NOT required
	 * <p> 2. reportScheduleObj.reportConfig.reportId >0 if it is an edit. This reportId is used to update the config table. object is JSON string form for ReportSchedule object.
	 * <p> 3. reportScheduleObj.scheduleRequest.scheduleId >0 if it is an edit. This scheduleId is used to update the scheduler table.
	 * <p> 4. reportScheduleObj.override is set to true when the use click Save in the modal window against a warning 
	 * <p> 5. response.result is empty and no result is expected
	 */
	public Response saveReportSchedule(@HeaderParam("Authorization") String token,@FormParam("reportSchedule") String reportSchedule)
	{
		logger.debug("Entering saveReportSchedule");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportSchedule : " + reportSchedule);
		try
		{
			// Only null is rejected at this point. An empty or blank string reaches the parser and
			// fails there.
			if (reportSchedule == null)
			{
				logger.error("reportSchedule is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			ObjectMapper mapper = new ObjectMapper();
			ReportSchedule reportScheduleObj = null;
			try
			{
				// Any other IOException from readValue is not caught by the inner handlers. It
				// goes to the outer Throwable branch and gets the default error.
				reportScheduleObj = mapper.readValue(reportSchedule, ReportSchedule.class);
			}
			catch (JsonParseException jpe)
			{
				// A parse error means the text is not valid JSON (NON_PARSABLE_INPUT_JSON). A
				// mapping error means the JSON is valid but does not fit ReportSchedule
				// (INVALID_INPUT_JSON).
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService,
						configService);
				return response;
			}
			catch (JsonMappingException jme)
			{
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService,
						configService);
				return response;
			}
			// The token is resolved only after the body parses. A malformed body therefore returns
			// its JSON error code whatever the token is.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : "+userID);
			// Any override value sent by the client is replaced. Every save here goes ahead as if
			// the warning had been acknowledged.
			reportScheduleObj.setOverride(true);
			this.scheduleService.addScheduleReport(userID,reportScheduleObj,false);
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/report/schedule/duplicate/put")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to duplicate a 'Schedule Report' for a particular userId
	 * <p> 1. request.param : userId is NOT required
	 * <p> 2. reportScheduleObj.reportConfig.isScheduledReport must be true when the use clicks on the 'Duplicate' button on the Scheduled Report page
	 * <p> 3. reportScheduleObj.scheduleRequest.scheduleId >0. This scheduleId is used to duplicate the schedule
	 * <p> 4. reportScheduleObj.scheduleRequest.reportIteration>0. This reportIteration is used to duplicate the schedule
	 * <p> 5. reportScheduleObj.reportConfig.reportId >0. This reportId is used to duplicate the config
	 * <p> 7. response.result is empty and no result is expected
	 */
	public Response duplicateScheduleReport(@HeaderParam("Authorization") String token,@FormParam("reportSchedule") String reportSchedule)
	{
		logger.debug("Entering duplicateReportSchedule");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportSchedule : " + reportSchedule);
		try
		{
			// The parsing and error mapping here match saveReportSchedule.
			if (reportSchedule == null)
			{
				logger.error("reportSchedule is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			ObjectMapper mapper = new ObjectMapper();
			ReportSchedule reportScheduleObj = null;
			try
			{
				reportScheduleObj = mapper.readValue(reportSchedule, ReportSchedule.class);
			}
			catch (JsonParseException jpe)
			{
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService,
						configService);
				return response;
			}
			catch (JsonMappingException jme)
			{
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService,
						configService);
				return response;
			}
			int userID = authService.getUserID(token);
			// Unlike saveReportSchedule, the parsed object is passed on as sent, with its override
			// left as the client set it.
			this.scheduleService.duplicateScheduleReport(userID, reportScheduleObj); 
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Override
	@Path("/report/schedule/execute")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to run a 'Scheduled Report' for a particular userId and reportId
	 * <p> 1. request.param : userId is NOT required
	 * <p> 2. reportId : is required <p>
	 * <p> 3. response.result is empty and no result is expected
	 * 
	 */
	public Response executeScheduledReport(@HeaderParam("Authorization") String token,@FormParam("reportID") int reportID)
	{
		logger.debug("Entering executeScheduledReport");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		try
		{
			// A missing reportID arrives as 0, as in deleteScheduledReport.
			int userID = authService.getUserID(token);
			this.scheduleService.executeScheduleReport(userID, reportID);
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}	
	
	@Override
	@Path("/report/schedule/pause")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to pause a 'Scheduled Report' for a particular userId and reportId
	 * <p> 1. request.param : userId is NOT required
	 * <p> 2. request.param : reportId is required 
	 * <p> 3. response.result is empty and no result is expected
	 */
	public Response pauseScheduledReport(@HeaderParam("Authorization") String token,
										 @FormParam("reportID") int reportID,
										 @FormParam("dashboardDelete") boolean dashboardDelete)
	{
		logger.debug("Entering pauseScheduledReport");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		logger.debug("dashboardDelete : " + dashboardDelete);
		
		try
		{
			// A missing dashboardDelete form field arrives as false, and a missing reportID as 0.
			int userID = authService.getUserID(token);
			this.scheduleService.pauseScheduleReport(userID, reportID, dashboardDelete);
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/report/schedule/resume")
	@POST
	@Produces("application/json")
	@BadgerFish
	/**
	 * This rest service is used by the browser to resume a 'Scheduled Report' for a particular userId and reportId
	 * <p> 1. request.param : userId is NOT required
	 * <p> 2. request.param : reportId is required
	 * <p> 3. response.result is empty and no result is expected
	 */
	public Response resumeScheduledReport(@HeaderParam("Authorization") String token,@FormParam("reportID") int reportID)
	{

		logger.debug("Entering resumeScheduledReport");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		
		try
		{
			int userID = authService.getUserID(token);
			this.scheduleService.resumeScheduleReport(userID, reportID);
		}
		catch (AppException appEx)
		{
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService,
					configService);
			logger.error(response.getError(), appEx);
		}
		catch (Throwable t)
		{
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,
					configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	
}
