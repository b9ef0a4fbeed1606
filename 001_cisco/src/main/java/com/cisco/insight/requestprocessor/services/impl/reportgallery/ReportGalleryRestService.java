/*
 * Exposes the report gallery as JSON POST endpoints: fetch a user's gallery, remove a report from
 * it, add a report to the dashboard, and share or unshare a list of reports. Each endpoint first
 * turns the Authorization header token into a user ID through the auth service, then passes that
 * ID to the gallery service. The three services arrive through setters and must all be set before
 * requests are handled. Exceptions thrown inside each try block are caught: an AppException yields
 * its own error and message, any other Throwable a default error, and the Response is returned in
 * both cases.
 */
package com.cisco.insight.requestprocessor.services.impl.reportgallery;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reportgallery.service.IReportGalleryService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.reportgallery.ReportGalleryRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.ReportGalleryContainer;
import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;

@Path("")
public class ReportGalleryRestService implements ReportGalleryRestServiceIF {

	private static Logger logger = Logger.getLogger(ReportGalleryRestService.class);

	/**
	 * These services are assigned only through the setters below and are not null-checked; an
	 * unset one fails inside the try blocks and is reported through the default error path.
	 */
	private IAuthService authService;			
	private IConfigService configService;	
	private IReportGalleryService reportGalleryService;

	
	public void setReportGalleryService(IReportGalleryService reportGalleryService) {
		this.reportGalleryService = reportGalleryService;
	}
	
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}
	
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	@Path("/report/gallery/get")
	@POST
	@Produces("application/json")	
	@BadgerFish
	@Override
	public Response getGallery(@HeaderParam("Authorization")String token) {
		logger.debug("Entering getGallery");
		Response response = new Response();
		// Stays null if the user lookup or the gallery fetch throws, which the finally block
		// relies on.
		ReportGalleryContainer reportGalleryContainer = null;

		try {
			int userID = authService.getUserID(token);
			reportGalleryContainer = reportGalleryService.getGalleryReports(userID);		
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Runs after either catch as well as on success, so the response always carries a
			// gallery object; on failure the client receives an empty container next to the error.
			if(reportGalleryContainer == null){
				reportGalleryContainer = new ReportGalleryContainer();
			}
			response.setResult(reportGalleryContainer);

		}
		logger.debug("Response : " + response);
		return response;			
	}

	@Path("/report/gallery/delete")
	@POST
	@Produces("application/json")	
	@BadgerFish	
	@Override
	public Response deleteReportsFromGallery(@HeaderParam("Authorization")String token, @FormParam("reportID") int reportID) {
		logger.debug("Entering deleteReportsFromGallery");
		Response response = new Response();
	
		try {
			int userID = authService.getUserID(token);
			// The user ID comes from the token rather than the request, so removal is always done
			// on behalf of the caller.
			reportGalleryService.removeReportFromGallery(userID, reportID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;			
	}

	@Path("/report/gallery/dashboard")
	@POST
	@Produces("application/json")	
	@BadgerFish
	@Override
	public Response addReportToDashboard(@HeaderParam("Authorization")String token, @FormParam("reportID") int reportID) {
		logger.debug("Entering addReportToDashboard");
		Response response = new Response();	
		
		
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);	
		
		try {
		    int userID = authService.getUserID(token);
			reportGalleryService.addReportInDashboard(userID, reportID);						
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;		
	}

	@Path("/report/gallery/share")
	@POST
	@Produces("application/json")	
	@BadgerFish
	@Override
	public Response shareReportsinGallery( @HeaderParam("Authorization")String token, @FormParam("reportIDs") String reportIDs) {
		logger.debug("Entering shareReportsinGallery");
		Response response = new Response();				
		// A null, empty or whitespace-only list such as "  " returns MISSING_REQUEST_PARAM at
		// once, before the token is resolved or the service is called.
		if(reportIDs == null || "".equals(reportIDs.trim())){
			logger.error("reportIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);					
			return response;
		} else {
			logger.debug("Request Params --");
			logger.debug("reportIDs : " + reportIDs);
			
			try {
				int userID = authService.getUserID(token);
				// The comma-style ID string is converted to an int array here, inside the try, so
				// a conversion failure is handled like a service failure; note the IDs come before
				// the user ID in this call.
				reportGalleryService.shareReportsInGallery(RequestProcessorUtil.stringToIntArray(reportIDs), userID);					
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
			logger.debug("Response : " + response);
			return response;		
		}

	}

	@Path("/report/gallery/unshare")
	@POST
	@Produces("application/json")	
	@BadgerFish
	@Override
	public Response unshareReportsFromGallery( @HeaderParam("Authorization")String token, @FormParam("reportIDs") String reportIDs) {
		logger.debug("Entering unshareReportsFromGallery");
		Response response = new Response();				
		// Same blank-input check as sharing, giving the same MISSING_REQUEST_PARAM error.
		if(reportIDs == null || "".equals(reportIDs.trim())){
			logger.error("reportIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);					
			return response;
		} else {
			logger.debug("Request Params --");
			logger.debug("reportIDs : " + reportIDs);

			try {
				int userID = authService.getUserID(token);
				// Mirrors the share call with the same argument order, IDs first and user ID
				// second.
				reportGalleryService.unShareReportsInGallery(RequestProcessorUtil.stringToIntArray(reportIDs), userID);					
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
			logger.debug("Response : " + response);
			return response;		
		}				
	}
}
