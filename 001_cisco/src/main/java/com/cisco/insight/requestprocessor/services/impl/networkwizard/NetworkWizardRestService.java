/*
 * Serves the network wizard's POST endpoints, which list, read, save and delete networks and fetch
 * their remote databases, topology, services, filters, zones, packages, applications and
 * thresholds. Most methods pass the form values straight to the network service. getNetworks,
 * getFilters and createOrSaveNetwork first resolve the caller's user ID from the Authorization
 * header. setMasterDevice and createOrSaveNetwork parse a JSON form field with a Jackson
 * ObjectMapper and map parse and mapping failures to distinct response codes. Lookup endpoints
 * that use a finally block substitute an empty container when nothing was fetched. deleteNetwork,
 * setMasterDevice, createOrSaveNetwork, testSubscriberManager and getApplications do not, so their
 * result can remain unset after an error.
 */
package com.cisco.insight.requestprocessor.services.impl.networkwizard;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.networkwizard.NetworkWizardRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.NetworkContainer;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.NetworkTopologyContainer;
import com.cisco.insight.webentities.PackageContainer;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.ReportFilterContainer;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.ThresholdContainer;
import com.cisco.insight.webentities.ZoneContainer;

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
 * Implementation class for network wizard REST service interface
 */
@Path("")
public class NetworkWizardRestService implements NetworkWizardRestServiceIF {

	private static Logger logger = Logger.getLogger(NetworkWizardRestService.class);
	/**
	 * Setter-injected collaborators. None is checked for null, and authService and configService
	 * are also handed to every error helper.
	 */
	private INetworkService networkService;
	private IAccountService accountService;
	private IAuthService authService;
	private IConfigService configService;

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}
	
	@Override
	@Path("/networks/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getNetworks(@HeaderParam("Authorization") String token) {
		// The network list comes from the account service rather than the network service, keyed
		// by the user ID resolved from the token.
		logger.debug("Entering getNetworks");
		Response response = new Response();
		ReportWizardNetworkTabContainer networks = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			networks = accountService.getNetworksForNetworkTab(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Ensures the result is an empty tab container, never null, on both the error and the
			// success path.
			if (networks == null) networks = new ReportWizardNetworkTabContainer();
			response.setResult(networks);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getNetwork(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID) {
		// The lookup uses only networkID. The token reaches nothing but the error helpers, which
		// receive it together with authService and configService.
		logger.debug("Entering getNetwork");
		logger.debug("Request Params --");
		logger.debug("networkID : " + networkID);
		Response response = new Response();
		NetworkContainer network = null;
		try {
			network = networkService.getNetwork(networkID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (network == null) network = new NetworkContainer();
			response.setResult(network);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response deleteNetwork(
		@HeaderParam("Authorization") String token
		, @FormParam("networkID") int networkID 
		, @FormParam("forceNetworkDeleteFlag") int forceNetworkDeleteFlag
		) {
		// No result is set on any path, so the response carries only an error or nothing.
		// forceNetworkDeleteFlag is passed to the service as given and is not logged.
		logger.debug("Entering deleteNetwork");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("networkID : " + networkID);
		try {
			// Both ids are primitive form values, so any choice about forcing the delete rests
			// with removeNetwork.
			networkService.removeNetwork(networkID, forceNetworkDeleteFlag);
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
	@Path("/network/remotedatabases/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getRemoteDatabases(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID) {
		logger.debug("Entering getRemoteDatabases");
		logger.debug("Request Params --");
		logger.debug("networkID : " + networkID);
		Response response = new Response();
		RemoteDatabaseContainer remoteDB = null;
		try {
			// Remote databases are looked up by network ID alone, and an empty
			// RemoteDatabaseContainer is substituted below on failure.
			remoteDB = networkService.getRemoteDatabases(networkID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (remoteDB == null) remoteDB = new RemoteDatabaseContainer();
			response.setResult(remoteDB);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/masterdevice/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response setMasterDevice(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDevice") String masterDevice
		) {
		logger.debug("Entering addMasterDevice");
		logger.debug("Request Params --");
		logger.debug("networkID   : " + networkID);
		logger.debug("masterDevice : " + masterDevice);
		Response response = new Response();
		// A null or whitespace-only masterDevice skips the whole update and is answered with
		// MISSING_REQUEST_PARAM in the else branch. For example, "  " trims to "" and is rejected.
		if (null != masterDevice && !"".equals(masterDevice.trim())) {
			try {
				ObjectMapper mapper = new ObjectMapper();
				Device masterDeviceObj = null;
				// The inner try separates input problems from service problems. Malformed JSON
				// yields NON_PARSABLE_INPUT_JSON, and JSON that does not fit Device yields
				// INVALID_INPUT_JSON. Other read failures fall through to the outer Throwable
				// handler.
				try {
					masterDeviceObj = mapper.readValue(masterDevice, Device.class);
				} catch(JsonParseException jpe) {
					logger.error("JsonParseException : " + jpe.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
					// The early return leaves the response without a result. It carries only the
					// error code set by the helper, and the final debug log is skipped.
					return response;
				} catch(JsonMappingException jme) {
					logger.error("JsonMappingException : " + jme.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
					return response;
				}
			
				// Reached only with a successfully parsed Device. The update's outcome is reported
				// solely through the error fields, because no result is ever set here.
				networkService.setMasterDevice(networkID, masterDeviceObj);
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			}
			logger.debug("Response : " + response);
			return response;
		} else {
			logger.error("masterDevice is either NULL or empty");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
			return response;
		}
	}
	
	@Override
	@Path("/network/topology/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getTopology(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("remoteDatabasesID") int remoteDatabasesID
		,@FormParam("networkLabel") String networkLabel) 
	{
		logger.debug("Entering addMasterDevice");
		Response response = new Response();
		// Only networkLabel is validated, and blank text counts as missing. The two integer ids
		// are passed through unchecked.
		if (null != networkLabel && !"".equals(networkLabel.trim())) {
			logger.debug("Request Params --");
			logger.debug("networkID        : " + networkID);
			logger.debug("remoteDatabaseID : " + remoteDatabasesID);
			logger.debug("networkLabel     : " + networkLabel);
			NetworkTopologyContainer topology = null;
			try {
				// The topology is requested by network, remote database id and label, and the
				// finally below replaces a null topology with an empty container.
				topology = networkService.getTopologies(networkID, remoteDatabasesID, networkLabel);
			} catch (AppException appEx) {
				RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
				logger.error(response.getError(), appEx);
			} catch (Throwable t) {
				RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
				logger.error(response.getError(), t);
			} finally {
				if (topology == null) topology = new NetworkTopologyContainer();
				response.setResult(topology);
			}
			logger.debug("Response : " + response);
			return response;
		} else {
			logger.error("networkLabel is either NULL or empty in request Params");
			// The missing-label path returns with no result set, unlike the failure path inside
			// the branch, which always sets an empty topology.
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
			return response;
		}
	}
	
	@Override
	@Path("/network/services/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getServices(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering getServices");
		logger.debug("Request Params --");
		logger.debug("networkID      : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		DeviceServiceContainer services = null;
		try {
			// The service tree is fetched for the network and master device pair, and no user
			// context is involved.
			services = networkService.getServiceTree(networkID, masterDeviceID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (services == null) services = new DeviceServiceContainer();
			response.setResult(services);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/filters/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getFilters(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering getFilters");
		logger.debug("Request Params --");
		logger.debug("networkID      : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		ReportFilterContainer reportFilter = null;
		try {
			// Filters are user-specific, so the token must resolve to a user ID first. An
			// AppException from that lookup is handled like a service failure, and the result
			// falls back to an empty filter container.
			int userID = authService.getUserID(token);
			reportFilter = networkService.getReportFilter(networkID, masterDeviceID, userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (reportFilter == null) reportFilter = new ReportFilterContainer();
			response.setResult(reportFilter);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/zones/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getZones(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering getZones");
		logger.debug("Request Params --");
		logger.debug("networkID      : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		ZoneContainer zoneContainer = null;
		try {
			zoneContainer = networkService.getZones(networkID, masterDeviceID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// A null container, whether caused by an exception or returned by the service, is
			// logged at debug level and replaced with an empty ZoneContainer.
			if (zoneContainer == null) {
				logger.debug("ZoneContainer null recieved from service");
				zoneContainer = new ZoneContainer();
			}
			response.setResult(zoneContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/packages/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getPackages(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering getPackages");
		logger.debug("Request Params --");
		logger.debug("networkID      : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		PackageContainer packages = null;
		try {
			// Packages are looked up by network and master device, and the same empty-container
			// fallback applies.
			packages = networkService.getPackages(networkID, masterDeviceID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (packages == null) packages = new PackageContainer();
			response.setResult(packages);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	@Override
	@Path("/network/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response createOrSaveNetwork(
		@HeaderParam("Authorization") String token
		,@FormParam("NetworkInputParams") String networkInputParams
	) {
		logger.debug("Entering createOrSaveNetwork");
		Response response = new Response();
		try {
			// Only null counts as missing here. An empty or blank string is not rejected at this
			// point and goes on to the JSON parser.
			if (networkInputParams == null) {
				logger.error("networkInputParams is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			} else {
				logger.debug("Request Params --");
				logger.debug("NetworkInputParams : " + networkInputParams);
				
				// A fresh ObjectMapper is created per request, and NetworkInputParams is bound
				// from the raw JSON form value.
				ObjectMapper mapper = new ObjectMapper();
				NetworkInputParams networkInputParamObj = null;
				try {
					networkInputParamObj = mapper.readValue(networkInputParams, NetworkInputParams.class);
				} catch(JsonParseException jpe) {
					logger.error("JsonParseException : " + jpe.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON, token, authService, configService);
					return response;
				} catch(JsonMappingException jme) {
					logger.error("JsonMappingException : " + jme.getMessage());
					RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
					return response;
				}
				
				// The user ID is resolved only after parsing succeeds, so malformed input is
				// reported without a token lookup.
				int userID = authService.getUserID(token);
				logger.debug("userID fetched for token : " + userID);
				
				// The service's return value becomes the result directly. When saving throws, no
				// result is set because there is no finally fallback here.
				response.setResult(networkService.saveNetwork(networkInputParamObj, userID));
			}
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
	@Path("/network/subscribermanager/test")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response testSubscriberManager(
		@HeaderParam("Authorization") String token
		,@FormParam("subscriberManagerIP") String subscriberManagerIP
	) {	
		logger.debug("Entering getPackages");
		logger.debug("Request Params --");
		logger.debug("subscriberManagerIP : " + subscriberManagerIP);
		Response response = new Response();
		
		try {
			// The empty check does not trim, so a whitespace-only address passes validation and
			// reaches the connectivity check.
			if (subscriberManagerIP == null || "".equals(subscriberManagerIP)) {
				logger.error("subscriberManagerIP is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM, token, authService, configService);
				return response;
			}
			
			int resultCode = networkService.isSubscriberManagerConnected(subscriberManagerIP);
			// The integer code from the connectivity check is converted into a localized message
			// in the caller's locale. That message is returned as the result, not as the response
			// error.
			response.setResult(LocalizedMessageUtil.getLocalizedErrorMessage(authService.getUserLocale(token), resultCode));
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
	@Path("/network/applications/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getApplications(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering NetworkWizardRestService.getApplications");
		logger.debug("Request Params --");
		logger.debug("networkId : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		SeriesNodeContainer seriesNodeContainer = null;
		try{
			// The result is set inside the try, so an exception leaves it unset. A null tree from
			// the service is returned as a null result.
			seriesNodeContainer = networkService.getNetworkApplicationTree(networkID, masterDeviceID);
			response.setResult(seriesNodeContainer);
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
	@Path("/network/threshold/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getThresholds(
		@HeaderParam("Authorization") String token
		,@FormParam("networkID") int networkID
		,@FormParam("masterDeviceID") int masterDeviceID
	) {
		logger.debug("Entering getThresholds");
		logger.debug("Request Params --");
		logger.debug("networkID      : " + networkID);
		logger.debug("masterDeviceID : " + masterDeviceID);
		Response response = new Response();
		ThresholdContainer thresholdContainer = null;
		try {
			// Thresholds are fetched by network and master device, and an empty ThresholdContainer
			// is substituted below when nothing came back.
			thresholdContainer = networkService.getThresholdContainer(networkID, masterDeviceID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token, authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (thresholdContainer == null) thresholdContainer = new ThresholdContainer();
			response.setResult(thresholdContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}
}
