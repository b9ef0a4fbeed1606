/*
 * Exposes thematic dashboard operations as JSON POST endpoints under /report/thematic, each
 * building a Response, passing the form values straight to the injected ThematicDashboardService
 * and turning any Throwable from that call into the default error via RequestProcessorUtil. The
 * three services arrive through setters and must all be set before a request is served. The
 * Authorization token is only handed to the error helpers, together with authService and
 * configService, to build error messages; no endpoint here resolves a user from it. The read
 * endpoints put a container in the result, while the save endpoint first parses its JSON form
 * field and returns either an error or an empty success.
 */
package com.cisco.insight.requestprocessor.services.impl.thematicdashboard;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reporting.thematic.service.impl.ThematicDashboardService;
import com.cisco.insight.requestprocessor.services.interfaces.thematicdashboard.ThematicDashboardRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.ThematicDashbaordWidgetContainer;
import com.cisco.insight.webentities.ThematicDashboardDataContainer;
import com.cisco.insight.webentities.ThematicDashboardEditContainer;
import com.cisco.insight.webentities.ThematicDashboardEditInfo;

import java.io.IOException;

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

@Path("/report/thematic")
public class ThematicDashboardRestService implements ThematicDashboardRestServiceIF {
	
	private ThematicDashboardService thematicDashboardService;
	private IAuthService authService;
	private IConfigService configService;
	private static Logger logger = Logger.getLogger(ThematicDashboardRestService.class);

	public IAuthService getAuthService() {
		return authService;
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

	public ThematicDashboardService getThematicDashboardService() {
		return thematicDashboardService;
	}

	public void setThematicDashboardService(
			ThematicDashboardService thematicDashboardService) {
		this.thematicDashboardService = thematicDashboardService;
	}

	@Override
	@POST
	@Path("/getInfo")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getThematicDashboardReportInfo(@HeaderParam("Authorization") String token, @FormParam("reportId") int reportId, @FormParam("networkId") int networkId) {
		Response response = new Response();
		ThematicDashboardEditInfo editInfo = null;
		// Created before the service call, so the container is never null and the null check in
		// finally never fires.
		ThematicDashboardEditContainer container = new ThematicDashboardEditContainer();
		try {
			editInfo = this.thematicDashboardService.getThematicDashboardReportInfo(reportId,networkId);
			container.setThematicDashboardEditInfo(editInfo);

		}
		catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			return response;

		}
		finally {
			// The finally block runs even when the catch returns early, so an error reply still
			// carries this container, without edit info because the setter was never reached.
			if (container == null) {
				container = new ThematicDashboardEditContainer();
			}
		response.setResult(container);

	}
		return response;

}
	
	@Override
	@POST
	@Path("/putInfo")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response saveThematicDashboardReportInfo(@HeaderParam("Authorization") String token, @FormParam("thematicDashboardEditInfo") String thematicEditInfo) {
		Response response = new Response();
		ThematicDashboardEditContainer container = new ThematicDashboardEditContainer();
		ObjectMapper mapper = new ObjectMapper();
		try {
			// Jackson's JsonParseException and JsonMappingException both extend IOException, so
			// they must be caught before the IOException handler or it would absorb them;
			// malformed text is reported with 1806 and JSON that does not map onto the container
			// with 1807.
			container = mapper.readValue(thematicEditInfo,
					ThematicDashboardEditContainer.class);
		} catch (JsonParseException jpe) {
			logger.error("JsonParseException : " + jpe.getMessage());
			RequestProcessorUtil.setResponseErrorAndMsg(response, 1806, token,
					authService, configService);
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
		try {
			// On success nothing is placed in the result, so the client learns the outcome only
			// from whether an error was set.
			this.thematicDashboardService.saveThematicDashboardReportInfo(container.getThematicDashboardEditInfo());

		}
		catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);

	}
		
		return response;
	}
	
	@Override

	@POST
	@Path("/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getThematicDashboardList(@HeaderParam("Authorization") String token) {
		Response response = new Response();
		ThematicDashbaordWidgetContainer container = null;
		try {
			container = this.thematicDashboardService.getThematicDashboardList();

		}
		catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			return response;
		}
		finally {
			// Because finally completes before the return inside catch takes effect, this also
			// fills the result on the error path, so clients always receive a non-null widget
			// container.
			if (container == null) {
				container = new ThematicDashbaordWidgetContainer();
			}
			response.setResult(container);

		}
		return response;
	}
	
	@Override

	@POST
	@Path("/getdata")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getThematicDashboardData(@HeaderParam("Authorization") String token, @FormParam("id") int thematicDashboardId) {
		Response response = new Response();
		ThematicDashboardDataContainer container = null;
		try {
			container = this.thematicDashboardService.getThematicDashboardData(thematicDashboardId);

		}
		catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			return response;
		}
		finally {
			// The same finally rule applies here: the returned response always holds a data
			// container, and it is empty when the service throws or returns null.
			if (container == null) {
				container = new ThematicDashboardDataContainer();
			}
			response.setResult(container);

		}
		return response;
	}


}
