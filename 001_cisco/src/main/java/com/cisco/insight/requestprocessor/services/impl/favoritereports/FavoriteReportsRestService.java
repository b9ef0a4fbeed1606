/*
 * Exposes a user's favorite reports as JSON-producing POST endpoints for listing, deleting,
 * sharing, duplicating and fetching the accounts of a report. Each endpoint resolves the caller's
 * user ID from the Authorization header through authService and passes it with the request
 * parameters to favoriteService. AppException is turned into the response error through
 * RequestProcessorUtil, and any other Throwable gets the default error. The two read endpoints set
 * an empty container as the result when the lookup fails, so a result object is present even
 * alongside an error.
 */
package com.cisco.insight.requestprocessor.services.impl.favoritereports;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.myfavorites.service.IMyFavoriteService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.favoritereports.FavoriteReportsRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.FavoriteReportAccountsContainer;
import com.cisco.insight.webentities.FavoriteReportContainer;
import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;

@Path("")
@SuppressWarnings("deprecation")
public class FavoriteReportsRestService implements FavoriteReportsRestServiceIF {

	private static Logger logger = Logger.getLogger(FavoriteReportsRestService.class);
	/**
	 * All three services are injected through the setters and used without null checks, so they
	 * must be set before any request is handled.
	 */
	private IConfigService configService;
	private IAuthService authService;
	private IMyFavoriteService favoriteService;

	/**
	 * @param favoriteService
	 *            the favoriteService to set
	 */
	public void setFavoriteService(IMyFavoriteService favoriteService) {
		this.favoriteService = favoriteService;
	}

	/**
	 * @param authService
	 *            the authService to set
	 */
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	@Path("/report/favorite/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response getFavoriteReports(@HeaderParam("Authorization") String token) {
		logger.debug("Entering getFavoriteReports");
		Response response = new Response();
		// Stays null if the user lookup or getFavoriteList throws, in which case the finally block
		// substitutes an empty FavoriteReportContainer.
		FavoriteReportContainer favoriteReportContainer = null;
		try {
			int userID = authService.getUserID(token);
			favoriteReportContainer = favoriteService.getFavoriteList(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (favoriteReportContainer == null)
				favoriteReportContainer = new FavoriteReportContainer();
			response.setResult(favoriteReportContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/report/favorite/delete")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response deleteFavoriteReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID) {
		// reportID is an int form parameter, so under JAX-RS a request that omits it reaches this
		// method with 0 rather than failing.
		logger.debug("Entering deleteFavoriteReport");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		try {
			int userID = authService.getUserID(token);
			// Deletion is scoped by the resolved user ID as well as the report ID; the response
			// carries no result either way.
			favoriteService.deleteFavoriteReport(userID, reportID);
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

	@Path("/report/favorite/share")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response shareFavoriteReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID,
			@FormParam("userIDs") String userIDs) {
		logger.debug("Entering shareFavoriteReport");
		Response response = new Response();
		// Blank input is rejected before any user lookup: for example "  " trims to "" and returns
		// MISSING_REQUEST_PARAM, while null never reaches trim because of the short-circuit.
		if (userIDs == null || "".equals(userIDs.trim())) {
			logger.error("userIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token,
					authService, configService);
			return response;
		}
		logger.debug("Request Params --");
		logger.debug("userIDs : " + userIDs);
		try {
			int userID = authService.getUserID(token);
			// The userIDs string is turned into an int array by RequestProcessorUtil; an exception
			// from that conversion that is not an AppException is reported with the default error.
			favoriteService.shareFavoriteReport(userID, reportID, RequestProcessorUtil.stringToIntArray(userIDs));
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

	@Path("/report/favorite/duplicate")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response duplicateFavoriteReport(@HeaderParam("Authorization") String token,
			@FormParam("reportID") int reportID) {
		logger.debug("Entering duplicateFavoriteReport");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		try {
			int userID = authService.getUserID(token);
			// Only the user and report IDs come from the request; the remaining three arguments
			// are always null, null and 0 from this endpoint.
			favoriteService.duplicateFavoriteReport(userID, reportID, null,null,0);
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

	@Path("/report/favorite/accounts/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response getAccountsForFavoriteReport(@HeaderParam("Authorization") String token,
			@FormParam("reportID") int reportID) {
		logger.debug("Entering getAccountsFavoriteReport");
		logger.debug("Request Params --");
		logger.debug("reportID : " + reportID);
		Response response = new Response();
		FavoriteReportAccountsContainer accountsContainer = null;
		try {
			int userID = authService.getUserID(token);
			// Looks up the accounts for one report of the resolved user; a failure leaves
			// accountsContainer null, so the finally block returns an empty
			// FavoriteReportAccountsContainer instead.
			accountsContainer = favoriteService.getFavoriteAccounts(userID, reportID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (accountsContainer == null)
				accountsContainer = new FavoriteReportAccountsContainer();
			response.setResult(accountsContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

}
