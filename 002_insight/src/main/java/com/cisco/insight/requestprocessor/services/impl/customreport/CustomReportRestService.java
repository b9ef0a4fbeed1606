/*
 * Exposes custom-report operations as POST endpoints under /custom/report: list reports, build a
 * query, save a report, load its tabs, delete it, export reports as a zip, and import uploaded
 * zips. Each method takes request fields, turns the caller's token into a user ID through
 * IAuthService where the operation is per user, and hands the work to ICustomReportService. An
 * AppException is turned into its own error message and any other Throwable into the default one,
 * both through RequestProcessorUtil. Most JSON endpoints then fill in an empty container in a
 * finally block, so a result is present even when the call fails.
 */
package com.cisco.insight.requestprocessor.services.impl.customreport;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.customreport.common.CustomReportContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportResultContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.service.ICustomReportService;
import com.cisco.insight.requestprocessor.services.impl.reportwizard.ReportWizardRestService;
import com.cisco.insight.requestprocessor.services.interfaces.customreport.CustomReportRestServcieIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.Response;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response.ResponseBuilder;
import javax.ws.rs.core.Response.Status;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;
import org.jboss.resteasy.plugins.providers.multipart.InputPart;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataInput;

@Path("/custom/report")
public class CustomReportRestService implements CustomReportRestServcieIF {
	private static Logger logger = Logger
			.getLogger(ReportWizardRestService.class);

	/**
	 * Does all the report work; every endpoint here is a thin wrapper around one of its methods.
	 */
	private ICustomReportService customReportService;
	/**
	 * Turns a token into the numeric user ID passed to the save, tab, delete, export and import
	 * calls, and is also handed to every error helper.
	 */
	private IAuthService authService;
	/**
	 * In this class it is used only as an argument to the RequestProcessorUtil error helpers.
	 */
	private IConfigService configService;

	public ICustomReportService getCustomReportService() {
		return customReportService;
	}

	public void setCustomReportService(
			ICustomReportService customReportService) {
		this.customReportService = customReportService;
	}

	public IAuthService getAuthService() {
		return this.authService;
	}

	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/***
	 * This method will return the list of custom report topics
	 * 
	 * @param cmSchemaVersion
	 *            schema version
	 * 
	 * @return webEntities.Response<CustomReportContainer>
	 */
	@Override
	@POST
	@Path("/get")
	@Produces("application/json")
	@BadgerFish
	public Response getCustomReports(
			@HeaderParam("Authorization") String token,
			@FormParam("cmSchemaVersion") String cmSchemaVersion) {
		logger.debug("Entering getTopics");
		logger.debug("Request Params --");
		logger.debug("cmSchemaVersion    : " + cmSchemaVersion);
		Response response = new Response();
		CustomReportContainer customTopics = null;
		// cmSchemaVersion is passed on without any check, so a missing field reaches the service
		// as null.
		try {
			customTopics = customReportService
					.getCustomReportList(cmSchemaVersion);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// The finally block runs on success and after both catch branches, so the result is
			// never absent; a null returned by the service is replaced the same way.
			if (customTopics == null) {
				customTopics = new CustomReportContainer();
			}
			response.setResult(customTopics);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Override
	@POST
	@Path("/query/get")
	@Produces("application/json")
	@BadgerFish
	public Response getQueryParam(
			@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("cmSchemaVersion") String cmSchemaVersion,
			@FormParam("topicID") String topicID,
			@FormParam("dbTableList") String dbTableList) {
		logger.debug("Entering getQueryParam call");
		logger.debug("customSubTopic   : " + customSubTopic);
		logger.debug("cmSchemaVersion   : " + cmSchemaVersion);
		logger.debug("topicID   : " + topicID);
		
		Response response = new Response();
		// This starts as a non-null container, but the service's return value replaces it, so the
		// null check in finally is still needed.
		CustomReportQueryContainer customReportQueryContainer = new CustomReportQueryContainer();
		try {
			// Splits a comma-separated table list without trimming: "a,b" gives ["a","b"], "a, b"
			// gives ["a"," b"], and "a," gives ["a"] because split drops trailing empty pieces. A
			// value with no comma becomes a one-element list. A null dbTableList throws
			// NullPointerException, which the Throwable branch reports as the default error.
			List<String> tableList = new ArrayList<>();
			if(dbTableList.contains(",")){
				String[] tableArray = dbTableList.split(",");
				// Arrays.asList gives a fixed-size list backed by the array, while the else branch
				// gives a growable ArrayList, so the service receives a different list type
				// depending on the input.
				tableList = Arrays.asList(tableArray);
			}else{
				tableList.add(dbTableList);				
			}
			customReportQueryContainer = customReportService
					.getReportQuery(customSubTopic, cmSchemaVersion, tableList, topicID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (customReportQueryContainer == null) {
				customReportQueryContainer = new CustomReportQueryContainer();
			}
			response.setResult(customReportQueryContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Override
	@POST
	@Path("/put")
	@Produces("application/json")
	@BadgerFish
	public Response saveCustomReport(
			@HeaderParam("Authorization") String token,
			@FormParam("topicID") String topicID,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("reportName") String reportName,
			@FormParam("customReportDescription") String customReportDescription,
			@FormParam("cmSchemaVersion") String cmSchemaVersion,
			@FormParam("customReportParams") String customReportParams) {
		logger.debug("Entering saveCustomReport call...");
		if (logger.isDebugEnabled()) {
			logger.debug("topicID   : " + topicID);
			logger.debug("topicName   : " + customSubTopic);
			logger.debug("reportName   : " + reportName);
			logger.debug("customReportDescription   : "
					+ customReportDescription);
			logger.debug("customReportParams   : " + customReportParams);
		}
		Response response = new Response();
		CustomReportTabsContainer customReportTabsContainer = null;
		CustomReportResultContainer customReportResultContainer = null;
		try {
			// The user ID is resolved before the parameter check, so a failure in resolving the
			// token is reported ahead of a missing customReportParams.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Returning from inside the try still runs finally, so this response carries error
			// 1802 together with an empty CustomReportResultContainer.
			if (customReportParams == null
					|| "".equals(customReportParams.trim())) {
				logger.error("customReportParams is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, token,authService, configService);
				return response;
			}
			// customReportParams is JSON bound onto CustomReportTabsContainer. Malformed JSON maps
			// to error 1806, and well-formed JSON that does not fit the class maps to 1807. Any
			// other IOException from readValue falls through to the outer Throwable branch.
			ObjectMapper mapper = new ObjectMapper();
			try {
				customReportTabsContainer = mapper.readValue(
						customReportParams, CustomReportTabsContainer.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1806, token,authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1807, token,authService, configService);
				return response;
			}

			customReportResultContainer = customReportService
					.saveCustomReport(userID, topicID, customSubTopic,
							reportName, customReportDescription,
							cmSchemaVersion, customReportTabsContainer);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (customReportResultContainer == null) {
				customReportResultContainer = new CustomReportResultContainer();
			}
			response.setResult(customReportResultContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Override
	@POST
	@Path("/tabsdetail/get")
	@Produces("application/json")
	@BadgerFish
	public Response getCustomReportTabs(
			@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("topicID") String topicID,
			@FormParam("cmSchemaVersion") String cmSchemaVersion,
			@FormParam("dbTableList") String dbTableList) {
		logger.debug("Entering getCustomReportTabs call...");
		if (logger.isDebugEnabled()) {
			logger.debug("customSubTopic   : " + customSubTopic);
			logger.debug("topicID   : " + topicID);
			logger.debug("cmSchemaVersion   : " + cmSchemaVersion);
		}
		Response response = new Response();
		CustomReportTabsContainer customReportTabsContainer = null;
		try {
			// Unlike in saveCustomReport, topicID is checked before the token is resolved, so a
			// blank topic fails without calling the auth service.
			if (topicID == null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, token,authService, configService);
				return response;
			}
			int userID = authService.getUserID(token);
			List<String> tableList = new ArrayList<>();
			// Same comma splitting as in getQueryParam, including the NullPointerException path
			// when dbTableList is absent.
			if(dbTableList.contains(",")){
				String[] tableArray = dbTableList.split(",");
				tableList = Arrays.asList(tableArray);
			}else{
				tableList.add(dbTableList);				
			}
			customReportTabsContainer = customReportService
					.getCustomReportTabsContainer(userID, topicID,
							cmSchemaVersion, customSubTopic, tableList);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (customReportTabsContainer == null) {
				customReportTabsContainer = new CustomReportTabsContainer();
			}
			response.setResult(customReportTabsContainer);
		}
		logger.debug("Response : " + response);
		return response;

	}

	@Override
	@POST
	@Path("/delete")
	@Produces("application/json")
	@BadgerFish
	public Response deleteCustomReport(
			@HeaderParam("Authorization") String token,
			@FormParam("customSubTopic") String customSubTopic,
			@FormParam("label") String reportName,
			@FormParam("topicID") String topicID,
			@FormParam("cmSchemaVersion") String cmSchemaVersion) {
		logger.debug("Entering deleteCustomReport call...");
		if (logger.isDebugEnabled()) {
			logger.debug("customSubTopic   : " + customSubTopic);
			logger.debug("reportName   : " + reportName);
			logger.debug("topicID   : " + topicID);
			logger.debug("cmSchemaVersion   : " + cmSchemaVersion);
		}
		// No result is set on this response, neither on success nor on failure; only the error
		// helpers write to it.
		Response response = new Response();
		try {
			if (topicID == null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, token,authService, configService);
				return response;
			}
			// The user ID is passed so the service can scope the delete to the caller; reportName
			// comes from the form field named "label".
			int userID = authService.getUserID(token);
			customReportService.deleteCustomReport(userID, topicID,
					customSubTopic, reportName, cmSchemaVersion);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;

	}

	@Override
	@POST
	@Path("/export")
	@Produces("application/zip")
	@BadgerFish
	public javax.ws.rs.core.Response exportCustomReport(
			@FormParam(value = "Authorization") String token,
			@FormParam(value = "cmSchemaVersion") String cmSchemaVersion) {
		logger.debug("Entering exportCustomReport call...");
		if (logger.isDebugEnabled()) {
			logger.debug("cmSchemaVersion   : " + cmSchemaVersion);
		}
		// webResponse only gathers error details for logging. The HTTP response returned below
		// never includes it, so a failing client sees only a status code.
		Response webResponse = new Response();
		ResponseBuilder response = null;
		File file = null;
		try {
			// A blank schema version returns 400 at once. Because response is then non-null, the
			// finally block leaves it alone.
			if (cmSchemaVersion == null || "".equals(cmSchemaVersion.trim())) {
				logger.error("cmSchemaVersion is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(webResponse, 1802, token,authService, configService);
				response = javax.ws.rs.core.Response
						.status(Status.BAD_REQUEST);
				return response.build();
			}
			// Here the token comes from a form field named Authorization rather than from a
			// header.
			int userID = authService.getUserID(token);
			file = customReportService.exportCustomReports(userID,
					cmSchemaVersion);

		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(webResponse, appEx, token,authService, configService);
			logger.error(webResponse.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(webResponse,token,
					authService, configService);
			logger.error(webResponse.getError(), t);
		} finally {
			// a response already built (bad request) is kept as is
			if (response == null && (file == null || !file.exists())) {
				response = javax.ws.rs.core.Response
						.status(Status.SERVICE_UNAVAILABLE);
				return response.build();
			}

		}
		// Reached only with an existing file, which the client gets as an attachment named after
		// file.getName().
		response = javax.ws.rs.core.Response.ok(file);
		response.header("Content-Disposition",
				"attachment; filename=" + file.getName());
		logger.debug("Response : " + response);
		return response.build();

	}

	@Override
	@POST
	@Path("/import")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Produces("application/json")
	public Response uploadFile(MultipartFormDataInput form) {
		// fileName is never reassigned, so every import call receives its initial value.
		String fileName = "";
		// Starts non-null so the catch blocks have a token to pass even when the failure happens
		// before the token part is read.
		String token = "";
		logger.debug("uploadFile   : ");

		Response response = new Response();
		try {
			// A missing or empty form returns error 1802, passing an empty token to the error
			// helper because no token has been read yet.
			if (form == null || form.getFormDataMap() == null
					|| form.getFormDataMap().isEmpty()) {
				logger.error("File is null in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, "",authService, configService);
				return response;
			}
			Map<String, List<InputPart>> uploadForm = form.getFormDataMap();
			// The token is read from a multipart part named "token". If that part is absent, get
			// returns null and the resulting NullPointerException is reported as the default
			// error.
			List<InputPart> tokenPart = uploadForm.get("token");
			token = tokenPart.get(0).getBodyAsString();
			int userID = authService.getUserID(token);
			// Each part under "Filedata" is read fully into memory and imported in order. An
			// exception from one part stops the loop, so later parts are not imported and earlier
			// ones are not revisited here. A missing "Filedata" part also ends in the Throwable
			// branch.
			List<InputPart> files = uploadForm.get("Filedata");
			for (InputPart inputPart : files) {
				InputStream inputStream = inputPart.getBody(InputStream.class,
						null);
				byte[] contents = IOUtils.toByteArray(inputStream);
				customReportService.importCustomReportZip(userID, contents,
						fileName);
			}

		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService, configService);
			logger.error(response.getError(), t);
		}
		// On success the response holds no result and no error set in this method, so clients can
		// treat the absence of an error as success.
		logger.debug("Response : " + response);
		return response;
	}

}
