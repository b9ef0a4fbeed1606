/*
 * Exposes report-wizard operations as JSON-producing JAX-RS POST endpoints, and each one wraps the
 * outcome of a service call in a Response. Most handlers first turn the Authorization header into
 * a user ID through the auth service. They then check their form input and delegate to the wizard,
 * wizard-feature or reporting service; JSON strings are first mapped with Jackson into
 * input-parameter objects. Failures become response error codes and messages through
 * RequestProcessorUtil. An AppException keeps its own details, any other Throwable gets a default
 * error, and blank or unparsable input gets a fixed response code. The five service fields are
 * injected through setters and must all be set before requests arrive.
 */
package com.cisco.insight.requestprocessor.services.impl.reportwizard;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardMultiParameterContainer;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardProtocolTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.entities.VirtualChannelContainer;
import com.cisco.insight.entities.VirtualLinkContainer;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.reportwizard.ReportWizardRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportWizardInputParams;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.SavedReportContainer;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.annotations.providers.jaxb.json.BadgerFish;

/**
 * Every method path is appended to this base, so "/run" is served at /report/wizard/run and
 * "/report/related/run" at /report/wizard/report/related/run.
 */
@Path("/report/wizard")
public class ReportWizardRestService implements ReportWizardRestServiceIF {
	/**
	 * One static logger for all requests; at debug level it records raw form values, including
	 * whole JSON inputs, and the full Response of each call.
	 */
	private static Logger logger = Logger.getLogger(ReportWizardRestService.class);	
	
	/**
	 * Serves the tab lookups, report execution, series, temporary-table deletion and virtual
	 * channel and link queries; a handler reached while this is unset throws a
	 * NullPointerException, which its Throwable branch turns into a default error.
	 */
	private IReportWizardService reportWizardService;
	/**
	 * Serves the favourite, publish, schedule, related-report and drill-down endpoints.
	 */
	private IReportWizardFeatureService reportWizardFeatureService;
	/**
	 * Used only by getReport.
	 */
	private IReportingService reportingService;
	/**
	 * Resolves the Authorization token to a user ID and is also handed to every error helper call.
	 */
	private IAuthService authService;
	/**
	 * Read only by the error helper calls, never by the handlers directly.
	 */
	private IConfigService configService;
	/**
	 * @param reportWizardFeatureService the reportWizardFeatureService to set
	 */
	public void setReportWizardFeatureService(
			IReportWizardFeatureService reportWizardFeatureService) {
		this.reportWizardFeatureService = reportWizardFeatureService;
	}

	/**
	 * @param authService the authService to set
	 */
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}	
	
	/**
	 * @param configService the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/**
	 * @param reportWizardService the reportWizardService to set
	 */
	public void setReportWizardService(IReportWizardService reportWizardService) {
		this.reportWizardService = reportWizardService;
	}

	/**
	 * @param reportingService the reportingService to set
	 */
	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	/**
	 * Returns the network tab for a report. Its try/catch/finally shape is repeated by most tab
	 * handlers: resolve the user, call one service method, map exceptions to errors, then put a
	 * result in place. A primitive int form field that is absent from the request arrives as 0, so
	 * reportID is 0 when the client omits it.
	 */
	@Override
	@POST
	@Path("/networks/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getNetworks(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID) {
		logger.debug("Request Params --");
		logger.debug("reportID    : " + reportID);		
		ReportWizardNetworkTabContainer networks = null;
		Response response = new Response();
		try {
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Only the user and report are needed here; no network or topic has been chosen at
			// this step.
			networks = reportWizardService.getNetworkDetails(userID, reportID);			
		} catch (AppException appEx) {
			// An AppException carries its own error, which the helper copies into the response; it
			// is logged under the error text that was just set.
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			// Catches everything else, runtime errors included, so no exception leaves the
			// endpoint; the client gets the default error instead.
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// The finally block runs after success and after either catch, so the client always
			// receives an object, never null. On failure that object is an empty container sent
			// next to the error.
			if (networks == null)
				networks = new ReportWizardNetworkTabContainer();
			
			response.setResult(networks);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * The path has no leading slash, which JAX-RS ignores, so it serves /report/wizard/topics/get
	 * like its neighbours. networkID is not checked, so an omitted value reaches the service as 0.
	 */
	@Override
	@POST
	@Path("topics/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish	
	public Response getTopics(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID) {
		logger.debug("Entering getTopics");
		logger.debug("Request Params --");		
		logger.debug("reportID    : " + reportID);
		logger.debug("networkID   : " + networkID);
				
		Response response = new Response();
		TopicContainer topics = null;
		try {
			//get UserID from token from session
			int userID = authService.getUserID(token);
			// Argument order here is userID, networkID, reportID. Each wizard-service method takes
			// its own order, so check the signature before editing a call.
			topics = reportWizardService.getNetworkTopics(userID, networkID, reportID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// The same fallback as getNetworks: an empty TopicContainer replaces null whether the
			// call failed or returned nothing.
			if (topics == null)
				topics = new TopicContainer();
			
			response.setResult(topics);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the duration-filter tab, which unlike the earlier tabs needs a topic. topicID
	 * arrives as a String, so it can be null or blank and is checked before use.
	 */
	@Override
	@POST
	@Path("/durationfilter/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getDurationFilter(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Entering getDurationFilter");
		logger.debug("Request Params --");		
		logger.debug("reportID    : " + reportID);
		logger.debug("networkID   : " + networkID);
		logger.debug("topicID     : " + topicID);
		
		Response response = new Response();
		ReportWizardDurationFilterTabContainer durationFilter = null;
		try {
			
			//check if the input param is empty or null
			if (topicID==null || "".equals(topicID.trim())) {
				// Blank means null or only whitespace, e.g. "  " trims to "". The check runs
				// before the token lookup, so a blank topic is reported as a missing parameter
				// without resolving the user.
				logger.error("topicID is either NULL or empty in request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				// Returning inside the try still runs the finally block, so this response carries
				// both the MISSING_REQUEST_PARAM error and an empty filter container.
				return response;
			}
			
			//get UserID from token from session						
			int userID = authService.getUserID(token);
			// Order is userID, networkID, topicID, reportID.
			durationFilter = reportWizardService.getDurationFilter(userID, networkID, topicID, reportID);
		
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (durationFilter == null)
				durationFilter = new ReportWizardDurationFilterTabContainer();
			
			response.setResult(durationFilter);
		}		
				
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the topology tree tab for a network and topic, with the same blank-topic guard and
	 * empty-container fallback as getDurationFilter.
	 */
	@Override
	@POST
	@Path("/topology/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getTopology(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Entering getTopology");
		logger.debug("Request Params --");		
		logger.debug("reportID    : " + reportID);
		logger.debug("networkID   : " + networkID);
		logger.debug("topicID     : " + topicID);
		
		Response response = new Response();
		ReportWizardTopologyTabContainer topologies = null;
		try {
			
			//check if the input param is empty or null
			if (topicID==null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				// The finally block still runs, so the error response also gets an empty topology
				// container as its result.
				return response;
			}
			
			//get UserID from token from session
			int userID = authService.getUserID(token);
			
			// Here the order is reversed relative to getDurationFilter: reportID, networkID,
			// topicID, userID.
			topologies = reportWizardService.getTopologyTreeDetails(reportID, networkID, topicID, userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (topologies == null)
				topologies = new ReportWizardTopologyTabContainer();
			
			response.setResult(topologies);
		}		
				
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the service tree tab. The topic check comes before the token is resolved, as in the
	 * other topic-based tabs.
	 */
	@Override
	@POST
	@Path("/services/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getServices(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Entering getServices");
		logger.debug("Request Params --");		
		logger.debug("reportID  : " + reportID);
		logger.debug("networkID : " + networkID);
		logger.debug("topicID   : " + topicID);
		
		Response response = new Response();
		ReportWizardServiceTabContainer services = null;
		try {
			
			//check if the input param is empty or null
			if (topicID==null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
			
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
	
			// Order is networkID, reportID, topicID, userID, which differs again from the
			// neighbouring calls.
			services = reportWizardService.getNetworkServiceTree(networkID, reportID, topicID, userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (services == null)
				services = new ReportWizardServiceTabContainer();
			
			response.setResult(services);
		}
		
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the view tab. Unlike the tabs above, it sets the result after the finally block
	 * rather than inside it.
	 */
	@Override
	@POST
	@Path("/views/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getViews(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Entering getViews");
		logger.debug("Request Params --");		
		logger.debug("reportID : " + reportID);
		logger.debug("networkID : " + networkID);
		logger.debug("topicID : " + topicID);
		
		Response response = new Response();		
		ReportWizardViewTabContainer views = null;
		try {
			
			//check if the input param is empty or null
			if (topicID==null || "".equals(topicID.trim())) {				
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				// Because setResult sits after the finally block, this early return skips it, and
				// the response holds the error with no result set.
				return response;
			}
			
			//get UserID from token from session
			int userID = authService.getUserID(token);	
			logger.debug("userID fetched for token : " + userID);
			
			// Order is userID, networkID, topicID, reportID.
			views = reportWizardService.getViewFilter(userID, networkID, topicID, reportID);
			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Here the finally block only swaps null for an empty container. The setResult just
			// below is reached after success or a caught exception, but not after the early
			// return.
			if (views == null)
				views = new ReportWizardViewTabContainer();				
		}
		response.setResult(views);
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the protocol tab with the same layout as getViews: the result is set after the
	 * finally block.
	 */
	@Override
	@POST
	@Path("/protocols/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getProtocols(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {		
		logger.debug("Entering getProtocols");
		logger.debug("Request Params --");		
		logger.debug("reportID : " + reportID);
		logger.debug("networkID : " + networkID);
		logger.debug("topicID : " + topicID);
		
		Response response = new Response();		
		ReportWizardProtocolTabContainer protocols = null;
		try {
			
			//check if the input param is empty or null
			if (topicID==null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				// As in getViews, returning here skips the setResult after the finally block, so
				// no result is set alongside the error.
				return response;
			}
			
			//get UserID from token from session
			int userID = authService.getUserID(token);	
			logger.debug("userID fetched for token : " + userID);
			
			// Order is userID, networkID, topicID, reportID.
			protocols = reportWizardService.getProtocols(userID, networkID, topicID, reportID);
			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (protocols == null)
				protocols = new ReportWizardProtocolTabContainer();				
		}
		response.setResult(protocols);
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the custom-parameter tab. Unlike the other topic tabs, it resolves the token before
	 * checking topicID, so any AppException from the lookup is reported ahead of a blank-topic
	 * error.
	 */
	@Override
	@POST
	@Path("/customparameters/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getCustomParams(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Entering getCustomParams");
		
		Response response = new Response();
		ReportWizardParameterTabContainer customParams = null;
		try {
			logger.debug("Request Params --");		
			logger.debug("reportID : " + reportID);
			logger.debug("networkID : " + networkID);
			logger.debug("topicID : " + topicID);
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			
			//invalid topic id sent by the client
			if (topicID==null || "".equals(topicID.trim())) {
				logger.error("topicID is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				// The finally block still sets an empty parameter container on this early return.
				return response;
			}				
							
			// Order is networkID, topicID, reportID, userID.
			customParams = reportWizardService.getCustomParameters(networkID, topicID, reportID, userID);			
				
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (customParams == null)
				customParams = new ReportWizardParameterTabContainer();
			
			response.setResult(customParams);
		}
		
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Runs a report from a JSON description in the reportInputParams form field. The token is
	 * resolved before the input is checked or parsed, so an AppException from the lookup takes
	 * precedence over input errors.
	 */
	@Override
	@POST
	@Path("/run")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response runReport(@HeaderParam("Authorization") String token, 
			@FormParam("reportInputParams") String reportInputParams) {
		logger.debug("Entering runReport");
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
		
		Response response = new Response();
		ReportResultContainer reportResult = null;
		try {
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			// A new ObjectMapper is built for each request, so no mapper state is shared between
			// calls.
			ObjectMapper mapper = new ObjectMapper();
	        ReportInputParams inputParams = null;
			try {
				// Jackson throws JsonParseException when the text is not well-formed JSON, and
				// JsonMappingException when it is JSON that cannot be bound to ReportInputParams.
				// Any other failure falls through to the outer Throwable branch.
				inputParams = mapper.readValue(reportInputParams, ReportInputParams.class);
				// Forces the run flag on whatever the client sent. getReportLeadingInputs sets it
				// to false on the same type before the same service call, and that flag is what
				// separates the two endpoints.
				inputParams.setEnableReportRun(true); 
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				// Returning from the nested catch still runs the outer finally, so the response
				// carries NON_PARSABLE_INPUT_JSON plus an empty ReportResultContainer.
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			
			// executeReport receives the parsed and flagged parameters with the resolved user; its
			// return value, or an empty container if it returns null, becomes the result.
			reportResult = reportWizardService.executeReport(inputParams,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (reportResult == null)
				reportResult = new ReportResultContainer();
			
			response.setResult(reportResult);
		}	
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * API for getting all the leading inputs of the report without executing the complete query
	 */ 	
	@Override
	@POST
	@Path("/getLeadingInputs")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getReportLeadingInputs( @HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams) {
		// Same flow as runReport, down to identical debug text, so log lines from the two
		// endpoints cannot be told apart. Only the two overrides after parsing differ.
		logger.debug("Entering runReport");
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
		
		Response response = new Response();
		ReportResultContainer reportResult = null;
		try {
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
	        ReportInputParams inputParams = null;
			try {
				inputParams = mapper.readValue(reportInputParams, ReportInputParams.class);
				// Both values overwrite what the client sent: if the JSON holds reportID 17 and
				// enableReportRun true, executeReport still receives -1 and false.
				inputParams.setEnableReportRun(false); 
				inputParams.setReportID(-1);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			
			// Shares executeReport with runReport, so any change to that service method affects
			// both endpoints.
			reportResult = reportWizardService.executeReport(inputParams,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (reportResult == null)
				reportResult = new ReportResultContainer();
			
			response.setResult(reportResult);
		}	
		logger.debug("Response : " + response);
		return response;		
	}
	
	/**
	 * Fetches series data for a report from the JSON in seriesInputParams. As in runReport, the
	 * token is resolved before the input is checked.
	 */
	@Override
	@POST
	@Path("/series")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getSeries(@HeaderParam("Authorization") String token, 
			@FormParam("seriesInputParams") String seriesInputParams) {
		logger.debug("Entering getSeries");
		Response response = new Response();
		ReportSeriesInputParams seriesInputParamsObj = null;		
		SeriesResultContainer seriesContainer = null;
		try {
			logger.debug("Request Params --");
			logger.debug("seriesInputParams : " + seriesInputParams);

			//fetch userID from token				
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			
			//get seriesInputParams and convert it to entity and return an error if the
			//input is not of the desired format.
			if (seriesInputParams==null || "".equals(seriesInputParams.trim())) {				
				logger.error("seriesInputParams is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}				
			
			ObjectMapper mapper = new ObjectMapper();
			try {			
				// Binds the JSON to ReportSeriesInputParams; a parse or mapping failure returns
				// early with its response code, and the finally block still sets an empty
				// SeriesResultContainer.
				seriesInputParamsObj = mapper.readValue(seriesInputParams, ReportSeriesInputParams.class);
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}
	        						
			// The parsed object and user ID go to getReportSeries; its result, or an empty
			// container if null, is what the client receives.
			seriesContainer = reportWizardService.getReportSeries(seriesInputParamsObj,"",userID);
				
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (seriesContainer == null)
				seriesContainer = new SeriesResultContainer();
			
			response.setResult(seriesContainer);
		}		
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Saves a report definition as a favourite of the calling user from the JSON in
	 * reportInputParams.
	 */
	@Override
	@POST
	@Path("/favorite")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response addToFavorite(@HeaderParam("Authorization") String token, 
			@FormParam("reportInputParams") String reportInputParams) {	
		logger.debug("Entering addToFavorite");		
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
		
		Response response = new Response();
		// Starts as an empty IdContainer, so a failure inside the service call still returns an
		// object. This is not a finally block, though: the early returns below skip the setResult
		// at the end.
		IdContainer container = new IdContainer();
		try {			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
	        ReportWizardInputParams inputParams = null;
			try {
				inputParams = mapper.readValue(reportInputParams, ReportWizardInputParams.class);								
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			//fetch the logged in userId from token
			int userID = authService.getUserID(token);
			// The service's IdContainer replaces the initial one and is set as the result as
			// returned, with no null substitution.
			container = reportWizardFeatureService.addReportToMyFavourite(inputParams, userID);			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		}		
		// Reached after success or a caught exception, but not after the blank-input or JSON early
		// returns, whose responses carry no result.
		response.setResult(container);
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Publishes a report definition to the gallery and returns the new gallery ID in an
	 * IdContainer.
	 */
	@Override
	@POST
	@Path("/publish")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish	
	public Response publishReport(@HeaderParam("Authorization") String token,
			@FormParam("reportInputParams") String reportInputParams) {		
		logger.debug("Entering publishReport");		
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);		
		
		Response response = new Response();
		IdContainer container = new IdContainer();
		try {			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
	        ReportWizardInputParams reportWizardInputParamsObj = null;
			try {
				reportWizardInputParamsObj = mapper.readValue(reportInputParams, ReportWizardInputParams.class);
				
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}	
			
			//get the logged in userId from token
			int userID = authService.getUserID(token);
			// The service returns a bare int, which is wrapped here. For example, a return of 8
			// yields an IdContainer whose reportGalleryId is 8.
			int reportGalleryId = reportWizardFeatureService.publishGalleryReport(reportWizardInputParamsObj, userID);
			container.setReportGalleryId(reportGalleryId);			
			// The result is set only on this success path; every error path, caught exceptions
			// included, returns a response without a result.
			response.setResult(container);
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

	/**
	 * Schedules a report for the calling user. It follows addToFavorite step for step: parse
	 * first, then resolve the user, then pass on the service's IdContainer.
	 */
	@Override
	@POST
	@Path("/schedule")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response scheduleReport(@HeaderParam("Authorization") String token, 
			@FormParam("reportInputParams") String reportInputParams) {
		logger.debug("Entering scheduleReport");		
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
		
		Response response = new Response();
		IdContainer container = new IdContainer();
		try {			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
	        ReportWizardInputParams reportWizardInputParamsObj = null;
			try {
				reportWizardInputParamsObj = mapper.readValue(reportInputParams, ReportWizardInputParams.class);
				
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}				
			//get userID from token
			int userID = authService.getUserID(token);
			// The returned container replaces the pre-built empty one; the setResult after the try
			// then sends it to the client.
			container = reportWizardFeatureService.scheduleReport(reportWizardInputParamsObj, userID);			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		}		
		response.setResult(container);
		logger.debug("Response : " + response);
		return response;
	}
	
	/**
	 * Runs a related report from the JSON in reportInputParams, which is bound to
	 * RelatedReportInputParams rather than ReportInputParams.
	 */
	@Override
	@POST
	@Path("/report/related/run")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response runRelatedReport(@HeaderParam("Authorization") String token, 
			@FormParam("reportInputParams") String reportInputParams) {
		logger.debug("Entering runRelatedReport");
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
		
		Response response = new Response();
		ReportResultContainer reportResult = null;
		try {			
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
			RelatedReportInputParams relatedReportInputParams = null;
			try {
				// Parse and mapping failures return early with their own response codes. There is
				// no finally block here, so those responses carry no result.
				relatedReportInputParams = mapper.readValue(reportInputParams, RelatedReportInputParams.class);				
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			
			//get the logged in userId
			int userID = authService.getUserID(token);	
			// The user is resolved only after parsing succeeds; the feature service then runs the
			// related report for that user.
			reportResult = reportWizardFeatureService.relatedRunReport(relatedReportInputParams, userID);			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		}		
		// This fallback sits after the try rather than in a finally block. It applies after
		// success and caught exceptions, not after the early returns.
		if (reportResult == null)
			reportResult = new ReportResultContainer();
		
		response.setResult(reportResult);
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Prepares a related report from the same RelatedReportInputParams input as runRelatedReport,
	 * but returns a RelatedReportResultContainer instead of a report result.
	 */
	@Override
	@POST
	@Path("/report/related/initialize")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response initializeRelatedReport(@HeaderParam("Authorization") String token, 
			@FormParam("reportInputParams") String reportInputParams) {
		logger.debug("Entering initializeRelatedReport");		
		logger.debug("Request Params --");		
		logger.debug("ReportInputParams : " + reportInputParams);
				
		Response response = new Response();
		RelatedReportResultContainer reportResult = null;
		try {				
			//check if the input param is empty or null
			if (reportInputParams==null || "".equals(reportInputParams.trim())) {
				logger.error("reportInputParams is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
			RelatedReportInputParams relatedReportInputParams = null;
			try {
				relatedReportInputParams = mapper.readValue(reportInputParams, RelatedReportInputParams.class);
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			
			//get the logged in userId
			int userID = authService.getUserID(token);	
			// The feature service builds the related-report setup for the resolved user; a null
			// return becomes an empty container below.
			reportResult = reportWizardFeatureService.initializeRelatedReport(relatedReportInputParams, userID);			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		}		
		// As in runRelatedReport, this runs after the try, so the early input-error returns leave
		// the result unset.
		if (reportResult == null)
			reportResult = new RelatedReportResultContainer();
		
		response.setResult(reportResult);
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Starts a drill-down report from the JSON in drillDownInput and returns only the new report
	 * ID, wrapped in an otherwise empty ReportResultContainer.
	 */
	@Override
	@POST
	@Path("/report/drilldown/initialize")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response runDrillDownReport(@HeaderParam("Authorization") String token, @FormParam("drillDownInput") String drillDownInput) {
		logger.debug("Entering runDrillDownReport");		
		logger.debug("Request Params --");
		logger.debug("drillDownInput : " + drillDownInput);
		
		Response response = new Response();
		ReportResultContainer reportResult = null;
		// Starts at 0 and stays 0 unless executeDrillDownReport returns, so every failure path
		// reports ID 0.
		int reportId = 0;
		try {			
			//check if the input param is empty or null
			if (drillDownInput==null || "".equals(drillDownInput.trim())) {
				logger.error("drillDownInput is either NULL or empty in Request Params");				
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
				
			ObjectMapper mapper = new ObjectMapper();
			DrillDownReportInputParams drillDownInputObj = null;
			//get userId from token
			int userID = authService.getUserID(token);	
			try {				
				drillDownInputObj = mapper.readValue(drillDownInput, DrillDownReportInputParams.class);
	        } catch (JsonParseException jpe) {
	        	logger.error("JsonParseException : " + jpe.getMessage());
	        	RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
	        	return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
				return response;
			}		
			
			// The service returns an int ID, not a container, so reportResult itself is never
			// assigned in the try.
			reportId = reportWizardFeatureService.executeDrillDownReport (drillDownInputObj, userID );			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// reportResult is always null at this point, so a new container is always built. A
			// service return of 42 yields reportID 42; a parse error or an exception yields 0.
			// This also runs on the early returns.
			if (reportResult == null){
				reportResult = new ReportResultContainer();
				reportResult.setReportID(reportId);
			}
			response.setResult(reportResult);			
		}	
		logger.debug("Response : " + response);
		return response;
	}	
	
	/**
	 * Loads a saved report by ID from the reporting service. The token is not resolved to a user
	 * here; it is only passed to the error helper.
	 */
	@Override
	@POST
	@Path("/report/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID) {
		logger.debug("Entering getReport");		
		logger.debug("Request Params --");		
		logger.debug("reportID    : " + reportID);		
		SavedReportContainer savedReportContainer = null;
		Response response = new Response();
		try {
			savedReportContainer = reportingService.getReport(reportID);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (savedReportContainer == null)
				savedReportContainer = new SavedReportContainer();
			
			response.setResult(savedReportContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}	

	/**
	 * API for deleting temporary report table
	 */ 
	@Override
	@POST
	@Path("/cancel")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response cancelReport(@HeaderParam("Authorization") String token, 
			@FormParam("requestID") int requestID,
			@FormParam("reportID") int reportID) {
		logger.debug("Entering cancelReport");		
		logger.debug("Request Params --");		
		logger.debug("requestID    : " + requestID);
		logger.debug("reportID     : " + reportID);
		
		Response response = new Response();
		try {			
			// Arguments go in the order reportID, then requestID, the reverse of the form fields.
			// No result is ever set on this response, so clients get back only what the error
			// helpers add, if anything.
			reportWizardService.deleteTemporaryReportTable(reportID, requestID, "");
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
	
	@Override
	@POST
	@Path("/topology/virtualchannel/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getVirtualChannel(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("deviceID") int deviceID,
			@FormParam("cmtsID") int cmtsID,
			@FormParam("vlinkID") int vlinkID) {
		logger.debug("Entering getVirtualLinks");		
		logger.debug("Request Params --");		
		logger.debug("reportID     : " + reportID);
		logger.debug("networkID    : " + networkID);
		logger.debug("deviceID     : " + deviceID);
		logger.debug("cmtsID       : " + cmtsID);
		logger.debug("vlinkID       : " + vlinkID);

		// Pre-built so that, if the service throws, the client still receives an empty container.
		VirtualChannelContainer virtualChannelContainer = new VirtualChannelContainer();
		Response response = new Response();		
		try {			
			// No user lookup is made, and the service's return value is set as the result as
			// returned, with no null check, unlike getVirtualLinks.
			virtualChannelContainer = reportWizardService.getVirtualChannel(reportID, networkID, deviceID, cmtsID,vlinkID);					
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		}
		response.setResult(virtualChannelContainer);
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@POST
	@Path("/topology/virtuallinks/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getVirtualLinks(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("deviceID") int deviceID,
			@FormParam("cmtsID") int cmtsID) {
		logger.debug("Entering getVirtualLinks");		
		logger.debug("Request Params --");		
		logger.debug("reportID     : " + reportID);
		logger.debug("networkID    : " + networkID);
		logger.debug("deviceID     : " + deviceID);
		logger.debug("cmtsID       : " + cmtsID);

		// Pre-built as in getVirtualChannel; the finally block below also replaces a null service
		// return with an empty container.
		VirtualLinkContainer virtualLinkContainer = new VirtualLinkContainer();
		Response response = new Response();		
		try {			
			// Takes reportID, networkID, deviceID and cmtsID; the form fields are not checked, so
			// omitted ones arrive as 0.
			virtualLinkContainer = reportWizardService.getVirtualLinks(reportID, networkID, deviceID, cmtsID);					
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (virtualLinkContainer == null)
				virtualLinkContainer = new VirtualLinkContainer();
			
			response.setResult(virtualLinkContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * The annotation order differs from the other methods, which has no effect. This is the one
	 * topic-based tab that does not check topicID, so a null or blank topic is passed to the
	 * service as received.
	 */
	@POST
	@Path("/applications/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	@Override
	public Response getApplications(@HeaderParam("Authorization") String token, 
			@FormParam("reportID") int reportID,
			@FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID) {
		logger.debug("Request Params --");		
		logger.debug("reportID    : " + reportID);
			
		ApplicationTabInfo applicationDetails = null;
		Response response = new Response();
		try {
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Order is userID, networkID, topicID, reportID.
			applicationDetails = reportWizardService.getApplicationTabInfo(userID, networkID, topicID, reportID);			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// The same finally fallback as the other tabs: the result is always set, and is an
			// empty ApplicationTabInfo on failure or a null return.
			if (applicationDetails == null)
				applicationDetails = new ApplicationTabInfo();
			
			response.setResult(applicationDetails);
		} 
		
		logger.debug("Response for Application Tab: " + response);
		return response;
	}

	/**
	 * Loads one row of a multi-value custom parameter grid. The form field is named "networkId"
	 * with a lowercase d, unlike "networkID" elsewhere, so a client that sends networkID leaves
	 * this value at 0.
	 */
	@Override
	@POST
	@Path("/customparametersmultigrid/get")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getCustomParamsMultiGrid(@HeaderParam("Authorization") String token, 		
			@FormParam("paramID") String paramID,
			@FormParam("rowID") int rowID,
			@FormParam("networkId") int networkId) {
		logger.debug("Entering getCustomParamsMultiGrid");
		
		Response response = new Response();
		ReportWizardMultiParameterContainer customParams = null;
		try {
			logger.debug("Request Params --");		
			logger.debug("topicID : " + paramID);
			logger.debug("rowID : " + rowID);
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
							
			// Order is paramID, userID, rowID, networkId; paramID is not checked for null or blank
			// before the call.
			customParams = reportWizardService.getCustomParametersMulti(paramID,userID, rowID,networkId);			
				
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (customParams == null)
				customParams = new ReportWizardMultiParameterContainer();
			
			response.setResult(customParams);
		}		
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Searches a multi-value custom parameter grid by text. It uses the same "networkId" field
	 * name and the same empty-container fallback as getCustomParamsMultiGrid.
	 */
	@Override
	@POST
	@Path("/customparametersmultigrid/search")
	@Produces({MediaType.APPLICATION_JSON})
	@BadgerFish
	public Response getCustomParamsMultiGridSearch(@HeaderParam("Authorization") String token, 
			@FormParam("paramID") String paramID,
			@FormParam("searchString") String searchString,
			@FormParam("networkId") int networkId) {
		logger.debug("Entering getCustomParamsMultiGrid");
		
		Response response = new Response();
		ReportWizardMultiParameterContainer customParams = null;
		try {
			logger.debug("Request Params --");		
			logger.debug("topicID : " + paramID);
			logger.debug("searchString : " + searchString);
			//get UserID from token from session
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
							
			// searchString is passed on as received, with no null or blank check, so any handling
			// of empty searches is up to getCustomParametersMultiSearch.
			customParams = reportWizardService.getCustomParametersMultiSearch(paramID,userID, searchString,networkId);			
		
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// An empty ReportWizardMultiParameterContainer replaces null after success or failure,
			// so the client always receives a grid object.
			if (customParams == null)
				customParams = new ReportWizardMultiParameterContainer();
			
			response.setResult(customParams);
		}		
		logger.debug("Response : " + response);
		return response;
	}	
}
