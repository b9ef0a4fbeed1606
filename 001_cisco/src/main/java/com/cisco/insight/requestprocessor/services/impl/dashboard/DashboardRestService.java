/*
 * Exposes dashboard widget operations as JSON-producing POST endpoints that each resolve the
 * caller's user ID from the Authorization header through authService and then delegate to
 * reportDashboardService. Every endpoint catches AppException and passes it to
 * RequestProcessorUtil to fill the response's error fields, while any other Throwable gets the
 * default error instead, so no exception escapes to the caller. The three read endpoints set a
 * result in a finally block, falling back to an empty container, so a result object is present
 * even when an error is reported. The two write endpoints that take JSON first bind the form text
 * with Jackson and return early with a fixed error code when it is absent or unparseable, before
 * any user lookup.
 */
package com.cisco.insight.requestprocessor.services.impl.dashboard;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportDashboardWidgetContainer;
import com.cisco.insight.entities.ReportDashboardWidgetDataContainer;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.requestprocessor.services.interfaces.dashboard.DashboardRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.DashboardWidget;
import com.cisco.insight.webentities.LiveDashboardEditContainer;
import com.cisco.insight.webentities.Response;

import java.io.IOException;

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

@Path("")
@SuppressWarnings({ "deprecation" })
public class DashboardRestService implements DashboardRestServiceIF {

	private static Logger logger = Logger.getLogger(DashboardRestService.class);
	// None of these three services is null-checked, so all three setters must be called before the
	// first request; configService is only handed to RequestProcessorUtil for building error
	// messages.
	private IConfigService configService;
	private IAuthService authService;
	private IDashboardService reportDashboardService;

	/**
	 * @param authService the authService to set
	 */
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	/**
	 * @param reportDashboardService the reportDashboardService to set
	 */
	public void setReportDashboardService(IDashboardService reportDashboardService) {
		this.reportDashboardService = reportDashboardService;
	}

	/**
	 * @param configService the configService to set
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	@Path("/dashboard/widgets/live/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response getLiveWidgetInfo(@HeaderParam("Authorization") String token, @FormParam("widgetID") int widgetID) {
		logger.debug("Entering getWidgets");
		Response response = new Response();
		// Stays null when the user lookup or the service call throws, which is the case the
		// finally block replaces with an empty container.
		LiveDashboardEditContainer container = null;
		try {
			int userID = authService.getUserID(token);
			container = reportDashboardService.getLiveWidgetInfo(userID, widgetID);
		} catch (AppException appEx) {
			// The AppException itself is passed so the error comes from it, whereas the Throwable
			// branch below can only set the default error.
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Because finally runs after either catch, an error response still carries an empty
			// LiveDashboardEditContainer as its result rather than none.
			if (container == null)
				container = new LiveDashboardEditContainer();
			response.setResult(container);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/dashboard/widgets/live/put")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response putLiveWidgetInfo(@HeaderParam("Authorization") String token,
			@FormParam("liveDashboardEditInfo") String liveDashboardEditInfo) {
		logger.debug("Entering getWidgets");
		Response response = new Response();
		LiveDashboardEditContainer container = null;
		// Only null is rejected here with code 1802, without resolving the user; an empty string
		// passes and is left to the JSON parser.
		if (liveDashboardEditInfo == null) {
			logger.error("liveDashboardEditInfo is NULL");
			RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, token, authService,
					configService);
			return response;
		}
		ObjectMapper mapper = new ObjectMapper();
		try {
			// A new ObjectMapper binds the JSON text to LiveDashboardEditContainer; the two
			// Jackson exception clauses below must stay ahead of the IOException clause because
			// both types extend IOException.
			container = mapper.readValue(liveDashboardEditInfo, LiveDashboardEditContainer.class);
		} catch (JsonParseException jpe) {
			// Malformed JSON text maps to code 1806, while well-formed JSON that does not fit the
			// target type maps to 1807 below.
			logger.error("JsonParseException : " + jpe.getMessage());
			RequestProcessorUtil.setResponseErrorAndMsg(response, 1806, token, authService,
					configService);
			return response;
		} catch (JsonMappingException jme) {
			jme.printStackTrace();
			logger.error("JsonMappingException : " + jme.getMessage());
			RequestProcessorUtil.setResponseErrorAndMsg(response, 1807, token,
					authService, configService);
			return response;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The user lookup and the save happen only after parsing; no result is set, so on success
		// the response holds no payload and on failure only the error fields.
		try {
			int userID = authService.getUserID(token);

			reportDashboardService.putLiveWidgetInfo(userID, container);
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

	@Path("/dashboard/widgets/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response getWidgets(@HeaderParam("Authorization") String token) {
		logger.info("Retrieving Widgets --->getWidgets()");
		Response response = new Response();
		ReportDashboardWidgetContainer widgetsContainer = null;
		try {
			int userID = authService.getUserID(token);
			// Returns the widgets of the resolved user only; the request carries no widget ID.
			widgetsContainer = reportDashboardService.getWidgets(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// As in getLiveWidgetInfo, a failed lookup still yields an empty
			// ReportDashboardWidgetContainer as the result.
			if (widgetsContainer == null)
				widgetsContainer = new ReportDashboardWidgetContainer();
			response.setResult(widgetsContainer);
		}

		logger.debug("Response : " + response);
		return response;
	}

	@Path("/dashboard/widgetdata/get")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response getWidgetData(@HeaderParam("Authorization") String token, @FormParam("widgetID") int widgetID) {
		logger.debug("Entering getWidgetData");
		logger.debug("Request Params --");
		logger.debug("widgetID : " + widgetID);
		Response response = new Response();
		ReportDashboardWidgetDataContainer widgetConatiner = null;
		try {
			int userID = authService.getUserID(token);
			// The third argument is the fixed string "dashboard" for every call from this
			// endpoint.
			widgetConatiner = reportDashboardService.getWidgetData(userID, widgetID, "dashboard");
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (widgetConatiner == null)
				widgetConatiner = new ReportDashboardWidgetDataContainer();
			response.setResult(widgetConatiner);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/dashboard/widget/delete")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response deleteWidgetData(@HeaderParam("Authorization") String token, @FormParam("widgetID") int widgetID) {
		logger.debug("Entering deleteWidgetData");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("widgetID : " + widgetID);
		try {
			int userID = authService.getUserID(token);
			// Deletion is scoped by both the resolved user ID and the widget ID; no result is set
			// on the response.
			reportDashboardService.deleteWidget(userID, widgetID);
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

	@Path("/dashboard/widget/put")
	@POST
	@Produces("application/json")
	@BadgerFish
	@Override
	public Response createOrSaveWidget(@HeaderParam("Authorization") String token, @FormParam("widget") String widget) {
		logger.debug("Entering createOrSaveNetwork");
		Response response = new Response();
		// The null check and parsing sit inside this outer try, so an exception from readValue
		// that neither inner clause catches falls through to the Throwable branch and gets the
		// default error.
		try {
			// Only null is rejected with 1802; an empty string goes on to the parser despite the
			// log text.
			if (widget == null) {
				logger.error("widget is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1802, token,
						authService, configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("widget : " + widget);
			ObjectMapper mapper = new ObjectMapper();
			DashboardWidget widgetObj = null;
			try {
				widgetObj = mapper.readValue(widget, DashboardWidget.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1806, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, 1807, token,
						authService, configService);
				return response;
			}
			// The user is resolved only after the widget JSON has bound successfully, so a bad
			// payload never reaches authService here.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : "+userID);
			reportDashboardService.putWidget(userID, widgetObj);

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
