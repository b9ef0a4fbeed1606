/*
 * Exposes settings operations as POST endpoints that take an Authorization header and form fields,
 * call the config service, and wrap the outcome in a Response. Read endpoints set the result in a
 * finally block and substitute an empty container when the lookup fails. Endpoints that take JSON
 * first reject blank input, then map the text with Jackson into a web entity, with separate
 * response codes for malformed JSON and for JSON that does not fit the entity.
 * RequestProcessorUtil turns failures into the response's error fields and receives the token and
 * both services. Both services must be injected through the setters before any request is served.
 */
package com.cisco.insight.requestprocessor.services.impl.settings;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.settings.SettingsRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceContainer;
import com.cisco.insight.webentities.DeviceFamilyContainer;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.RemoteDBTestContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.Response;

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
 * REST endpoints for configuration groups, remote databases, devices and
 * authentication servers. Every endpoint returns a Response, with error code
 * and message filled in when the request fails.
 */
@Path("")
public class SettingsRestService implements SettingsRestServiceIF {

	/**
	 * Shared by every instance. Each handler logs its entry, request parameters at debug level,
	 * the final Response, and the cause of any error.
	 */
	private static Logger logger = Logger.getLogger(SettingsRestService.class);

	/**
	 * Does the work behind every endpoint and is also passed to RequestProcessorUtil on each error
	 * path. Stays null until setConfigService runs.
	 */
	private IConfigService configService;
	/**
	 * Used directly only in the two configuration-group reads, where it turns the token into a
	 * user ID. Every error path also passes it to RequestProcessorUtil.
	 */
	private IAuthService authService;

	/**
	 * Setter injection. It must be called before any endpoint runs, because no handler checks this
	 * field for null.
	 */
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	/**
	 * Paired with setAuthService. Handlers read this field on every request, including on error
	 * paths.
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	/**
	 * Resolves the caller from the token, then asks the config service for the system
	 * configuration of that user ID. The result is always a container. On any failure the error
	 * fields are filled and an empty ConfigurationGroupsContainer is set, so the client never
	 * receives a null result.
	 */
	@Override
	@POST
	@Path("/config/groups/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getConfigGroups(
			@HeaderParam("Authorization") String token) {
		logger.info("Retrieving Group Information ---> getConfigGroups()");
		// Created up front so that every exit, including the error paths, returns this same
		// object.
		Response response = new Response();
		// Starts as null so the finally block can tell whether the lookup produced a value.
		ConfigurationGroupsContainer configGroups = null;
		try {
			// If the token cannot be resolved, the exception is thrown here and the config lookup
			// is skipped.
			int userID = authService.getUserID(token);
			configGroups = configService.getSystemConfig(userID);
		} catch (AppException appEx) {
			// AppException is caught before Throwable so that its specific code reaches the
			// response. Any other failure falls to the generic branch below.
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			// Logged after the helper runs, so the log line uses the error text just set on the
			// response.
			logger.error(response.getError(), appEx);

		} catch (Throwable t) {
			// Runtime exceptions and errors of any other kind get the default error code and
			// message.
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Runs on success and on both error paths. An empty container therefore means the
			// lookup threw or returned null.
			if (configGroups == null)
				configGroups = new ConfigurationGroupsContainer();
			// Because setResult runs in the finally block, a failed request carries both an error
			// and an empty container.
			response.setResult(configGroups);
		}
		logger.info("Group infotmation received ");
		// The guard avoids building the Response text when debug output is off.
		if (logger.isDebugEnabled())
			logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Fetches one configuration group by its ID for the user behind the token. The ID is validated
	 * before the try, so a blank ID returns with no result set. Lookup failures still get an empty
	 * ConfigurationGroupContainer from the finally block.
	 */
	@Override
	@POST
	@Path("/config/group/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getConfigGroup(
			@HeaderParam("Authorization") String token,
			@FormParam("configGroupID") String configGroupID) {
		logger.info("Retrieving groups --->getConfigGroup()");

		logger.debug("configGroupID : " + configGroupID);

		Response response = new Response();
		ConfigurationGroupContainer configGroup = null;
		// Whitespace-only IDs count as missing: "  " trims to "" and is rejected. Null is checked
		// first, so trim is never called on null.
		if (configGroupID == null || "".equals(configGroupID.trim())) {
			logger.error("RoleIDs are either NULL or empty");
			// Uses the overload that takes a response code, because there is no exception to pass
			// at this point.
			RequestProcessorUtil.setResponseErrorAndMsg(response,
					ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
					configService);
			// This return comes before the try, so the finally block below does not run and the
			// result stays unset.
			return response;
		}
		try {
			int userID = authService.getUserID(token);
			// The ID is passed as the raw string. Any conversion or existence check happens inside
			// the config service.
			configGroup = configService.getConfigurationGroup(configGroupID,
					userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Same fallback as getConfigGroups: the result is an empty container whenever the
			// lookup threw or returned null.
			if (configGroup == null)
				configGroup = new ConfigurationGroupContainer();
			response.setResult(configGroup);
		}
		logger.info("Retrieved group information ");
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Saves a configuration group sent as a JSON string in the configGroup form field. On success
	 * nothing is placed in the result, so the caller learns of a failure only through the error
	 * fields.
	 */
	@Override
	@POST
	@Path("/config/group/put")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response createConfigGroup(
			@HeaderParam("Authorization") String token,
			@FormParam("configGroup") String configGroup) {
		logger.debug("Entering createConfigGroup");
		Response response = new Response();
		try {
			// The validation sits inside the outer try, but an early return is not an exception.
			// Neither catch runs, and only the missing-parameter code is set.
			if (configGroup == null || "".equals(configGroup.trim())) {
				logger.error("configGroup is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("configGroup : " + configGroup);
			// A fresh mapper is built per request and reads the JSON text straight into the web
			// entity.
			ObjectMapper mapper = new ObjectMapper();
			ConfigurationGroup configObj = null;
			// Other I/O failures from readValue are not caught here. They reach the outer
			// Throwable branch and get the default error.
			try {
				// A syntax error such as an unclosed brace raises JsonParseException. Valid JSON
				// of the wrong shape raises JsonMappingException, for example an unknown property
				// or an array where an object is expected.
				configObj = mapper.readValue(configGroup,
						ConfigurationGroup.class);
			} catch (JsonParseException jpe) {
				// Only the exception message is logged, not the stack trace. The parse failure
				// maps to its own response code.
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				// Mapping failures get a separate code, so a client can tell invalid structure
				// apart from unparsable text.
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// Reached only after a successful mapping. An AppException from the save falls to the
			// outer catch.
			configService.saveConfigurationGroup(configObj);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		// Early returns from the validation and mapping steps skip this log line. Only calls that
		// reached the save or an outer catch log the Response here.
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Lists the remote databases. The token is read only on the error paths. The finally block
	 * guarantees a RemoteDatabaseContainer in the result, empty when the lookup fails.
	 */
	@Override
	@POST
	@Path("/config/remotedatabases/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getRemoteDatabases(
			@HeaderParam("Authorization") String token) {
		logger.debug("Entering getRemoteDatabases");
		Response response = new Response();
		RemoteDatabaseContainer remoteDatabaseContainer = null;
		try {
			// The meaning of the boolean argument is defined by the config service. This endpoint
			// always passes true.
			remoteDatabaseContainer = configService.getAllRemoteDBDetails(true);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			// Empty container on failure, matching the other list endpoints.
			if (remoteDatabaseContainer == null)
				remoteDatabaseContainer = new RemoteDatabaseContainer();
			response.setResult(remoteDatabaseContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Checks remote database settings sent as JSON and returns the config service's test
	 * container. Unlike the read endpoints there is no finally fallback. On blank input, bad JSON
	 * or a thrown error, the result is left unset.
	 */
	@Override
	@POST
	@Path("/config/remotedatabase/test")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response testRemoteDatabase(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabase") String remoteDatabase) {
		logger.info("Verifying dataBase credentials ...");
		logger.debug("Verifying DB credentials -->testRemoteDatabase()");
		Response response = new Response();
		try {
			// Null or whitespace-only text gets MISSING_REQUEST_PARAM instead of a JSON error
			// code, because it never reaches the mapper.
			if (remoteDatabase == null || "".equals(remoteDatabase.trim())) {
				logger.error("remoteDatabase is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			// the payload carries database credentials, so it is not logged
			logger.debug("Request Params -- remoteDatabase received");
			ObjectMapper mapper = new ObjectMapper();
			// Stays null if mapping throws, but those paths return before the value is used.
			RemoteDatabase remoteDBObj = null;
			try {
				remoteDBObj = mapper.readValue(remoteDatabase,
						RemoteDatabase.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// The container reports the outcome through isSuccess, so a failing check may come
			// back as a normal result rather than through the catch blocks.
			RemoteDBTestContainer remoteDBTestContainer = configService
					.testRemoteDB(remoteDBObj);
			// The container is dereferenced before setResult. A null container would throw here
			// and be reported through the Throwable branch, with no result set.
			logger.debug("testRemoteDatabase :"
					+ remoteDBTestContainer.isSuccess());
			response.setResult(remoteDBTestContainer);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Loads one remote database by numeric ID and unwraps the single RemoteDatabase from the
	 * container the service returns. The int form field is converted by JAX-RS before the method
	 * runs, and it is 0 when the field is absent. An empty RemoteDatabase is substituted when the
	 * lookup or the unwrap fails.
	 */
	@Override
	@POST
	@Path("/config/remotedatabase/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getRemoteDatabase(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabaseID") int remoteDatabaseID) {
		logger.debug("Entering getRemoteDatabase");
		logger.debug("Request Params --");
		logger.debug("remoteDatabaseID : " + remoteDatabaseID);
		Response response = new Response();
		RemoteDatabase remoteDatabase = null;
		try {
			// getRemoteDatabases on the returned container yields one RemoteDatabase. If the
			// service returns a null container, this call throws and the Throwable branch fills in
			// the default error.
			remoteDatabase = configService.getRemoteDBDetails(remoteDatabaseID)
					.getRemoteDatabases();
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (remoteDatabase == null)
				remoteDatabase = new RemoteDatabase();
			response.setResult(remoteDatabase);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Deletes a remote database by ID. The result is whatever deleteRemoteDB returns, or unset
	 * when it throws.
	 */
	@Override
	@POST
	@Path("/config/remotedatabase/delete")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response deleteRemoteDatabase(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabaseID") int remoteDatabaseID) {
		logger.debug("Entering deleteRemoteDatabase");
		logger.debug("Request Params --");
		logger.debug("remoteDatabaseID : " + remoteDatabaseID);
		Response response = new Response();
		try {
			// There is no finally block here, so a thrown delete leaves the result unset.
			response.setResult(configService.deleteRemoteDB(remoteDatabaseID));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Saves a remote database definition given as JSON. The input steps match testRemoteDatabase,
	 * but the result is the value returned by saveRemoteDBDetails.
	 */
	@Override
	@POST
	@Path("/config/remotedatabase/put")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response saveRemoteDatabase(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabase") String remoteDatabase) {
		logger.debug("Entering saveRemoteDatabase");
		Response response = new Response();
		try {
			if (remoteDatabase == null || "".equals(remoteDatabase.trim())) {
				logger.error("remoteDatabase is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			// the payload carries database credentials, so it is not logged
			logger.debug("Request Params -- remoteDatabase received");
			ObjectMapper mapper = new ObjectMapper();
			RemoteDatabase remoteDBObj = null;
			try {
				remoteDBObj = mapper.readValue(remoteDatabase,
						RemoteDatabase.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// setResult runs only if the save returns normally. A failed save leaves the result
			// unset, and only the error fields describe the failure.
			response.setResult(configService.saveRemoteDBDetails(remoteDBObj));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Lists the devices of the numeric family given in the form field. There is no separate
	 * AppException branch. Every failure, application errors included, gets the default error
	 * code, and an empty DeviceFamilyContainer is placed in the result.
	 */
	@Override
	@POST
	@Path("/config/devices/family/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getDeviceFamily(
			@HeaderParam("Authorization") String token,
			@FormParam("deviceFamily") int deviceFamily) {
		logger.info("Retrieving device family -->getDeviceFamily() ");
		logger.debug("deviceFamily is : " + deviceFamily);
		Response response = new Response();
		DeviceFamilyContainer deviceFamilyContainer = null;
		try {
			deviceFamilyContainer = configService
					.getDeviceFamilyList(deviceFamily);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (deviceFamilyContainer == null) {
				deviceFamilyContainer = new DeviceFamilyContainer();
			}
			response.setResult(deviceFamilyContainer);
		}
		logger.info("Retrieved all the devices");
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Returns the devices recorded for the given remote database. Falls back to an empty
	 * DeviceListContainer when the lookup fails.
	 */
	@Override
	@POST
	@Path("/config/devices/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getDevices(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabaseID") int remoteDatabaseID) {
		logger.debug("Entering getDevices");
		logger.debug("Request Params --");
		logger.debug("remoteDatabaseID : " + remoteDatabaseID);
		Response response = new Response();
		DeviceListContainer deviceContainer = null;
		try {
			// The ID is not range-checked here. A missing form field arrives as 0 and is passed on
			// as is.
			deviceContainer = configService.getRemoteDBDevices(remoteDatabaseID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (deviceContainer == null) {
				deviceContainer = new DeviceListContainer();
			}
			response.setResult(deviceContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Loads one device by ID into a DeviceContainer. The finally block supplies an empty container
	 * on failure, so the client always gets an object in the result.
	 */
	@Override
	@POST
	@Path("/config/device/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getDevice(
			@HeaderParam("Authorization") String token,
			@FormParam("deviceID") int deviceID) {
		logger.debug("Entering getDevice");
		logger.debug("Request Params --");
		logger.debug("deviceID : " + deviceID);
		Response response = new Response();
		DeviceContainer deviceContainer = null;
		try {
			deviceContainer = configService.getDevice(deviceID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (deviceContainer == null) {
				deviceContainer = new DeviceContainer();
			}
			response.setResult(deviceContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Deletes a device by ID. The result is the service's return value, or unset if the delete
	 * throws.
	 */
	@Override
	@POST
	@Path("/config/device/delete")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response deleteDevice(
			@HeaderParam("Authorization") String token,
			@FormParam("deviceID") int deviceID) {
		logger.debug("Entering deleteDevice");
		logger.debug("Request Params --");
		logger.debug("deviceID : " + deviceID);
		Response response = new Response();
		try {
			response.setResult(configService.deleteDevice(deviceID));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Saves a device given as JSON in the device form field and returns the service's save result.
	 * Blank input, malformed JSON, and JSON that does not map to Device each return early with
	 * their own response code and no result.
	 */
	@Override
	@POST
	@Path("/config/device/put")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response saveDevice(
			@HeaderParam("Authorization") String token,
			@FormParam("device") String device) {
		logger.debug("Entering saveRemoteDatabase");
		Response response = new Response();
		try {
			if (device == null || "".equals(device.trim())) {
				logger.error("device is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("device : " + device);
			ObjectMapper mapper = new ObjectMapper();
			Device deviceObj = null;
			try {
				// Binds directly to Device.class. Unknown or mistyped fields surface as
				// JsonMappingException below.
				deviceObj = mapper.readValue(device, Device.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// The return value of the save becomes the result. A thrown error skips this line and
			// leaves the result unset.
			response.setResult(configService.saveDevice(deviceObj));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Runs device discovery against the given remote database and returns the devices found in a
	 * DeviceListContainer, the same type getDevices uses. An empty container is returned on
	 * failure.
	 */
	@Override
	@POST
	@Path("/config/devices/discover")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response discoverDevices(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabaseID") int remoteDatabaseID) {
		logger.debug("Retrieving devices --->discoverDevices()");
		logger.debug("Retrieving devices for remoteDatabaseID : "
				+ remoteDatabaseID);
		Response response = new Response();
		DeviceListContainer deviceContainer = null;
		try {
			deviceContainer = configService
					.deviceDiscover(remoteDatabaseID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (deviceContainer == null) {
				deviceContainer = new DeviceListContainer();
			}
			response.setResult(deviceContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Saves an authentication server sent as JSON. As in createConfigGroup, success leaves the
	 * result unset, and only the error fields change on failure.
	 */
	@Override
	@POST
	@Path("/config/authentication/server/put")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response saveAuthenticationServer(
			@HeaderParam("Authorization") String token,
			@FormParam("authenticationServer") String authenticationServer) {
		logger.debug("Entering saveAuthenticationServer");
		Response response = new Response();
		try {
			if (authenticationServer == null
					|| "".equals(authenticationServer.trim())) {
				logger.error("authenticationServer is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			// the payload carries the server's secret key, so it is not logged
			logger.debug("Request Params -- authenticationServer received");
			ObjectMapper mapper = new ObjectMapper();
			AuthenticationServer authenticationServerObj = null;
			try {
				authenticationServerObj = mapper.readValue(
						authenticationServer, AuthenticationServer.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// Any return value is not used. Callers detect success by the absence of an error.
			configService.saveAuthenticationServer(authenticationServerObj);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Deletes an authentication server identified by the numeric id form field and returns the
	 * service's result.
	 */
	@Override
	@POST
	@Path("/config/authentication/server/delete")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response deleteAuthenticationServer(
			@HeaderParam("Authorization") String token,
			@FormParam("id") int auththenticationId) {
		logger.debug("Entering deleteAuthenticationServer");
		logger.debug("Request Params --");
		logger.debug("authenticationID : " + auththenticationId);
		Response response = new Response();
		try {
			response.setResult(configService
					.deleteAuthenticationServer(auththenticationId));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Tests whether an authentication server can be reached, using the host, port, mode and secret
	 * key from the posted JSON. The whole entity is mapped first, but only these four values reach
	 * the service.
	 */
	@Override
	@POST
	@Path("/config/authentication/server/test")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response testConnectivity(
			@HeaderParam("Authorization") String token,
			@FormParam("authenticationServer") String authenticationServer) {
		logger.debug("Entering testConnectivity");
		Response response = new Response();
		try {
			if (authenticationServer == null
					|| "".equals(authenticationServer.trim())) {
				logger.error("authenticationServer is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			logger.debug("Request Params --");
			// the payload carries the server's secret key, so it is not logged
			logger.debug("authenticationServer received");
			ObjectMapper mapper = new ObjectMapper();
			AuthenticationServer authenticationServerObj = null;
			try {
				authenticationServerObj = mapper.readValue(
						authenticationServer, AuthenticationServer.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// Each getter reads from the mapped object. The JSON text null passes the blank check
			// and maps to a null object, so the first getter would throw and the Throwable branch
			// would report it.
			response.setResult(configService.testConnectivity(
					authenticationServerObj.getHost(),
					authenticationServerObj.getPort(),
					authenticationServerObj.getAuthenticationMode(),
					authenticationServerObj.getSecretKey()));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Lists the authentication servers for the numeric mode in the form field. An empty
	 * AuthenticationServerContainer is substituted on failure.
	 */
	@Override
	@POST
	@Path("/config/authentication/servers/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getAuthenticationServers(
			@HeaderParam("Authorization") String token,
			@FormParam("authenticationMode") int authenticationMode) {
		logger.debug("Entering getAuthenticationServers and authenticationMode = "
				+ authenticationMode);
		Response response = new Response();
		AuthenticationServerContainer authenticationServerContainer = null;
		try {
			authenticationServerContainer = configService
					.getAuthenticationServers(authenticationMode);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (authenticationServerContainer == null) {
				authenticationServerContainer = new AuthenticationServerContainer();
			}
			response.setResult(authenticationServerContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Lists all authentication modes. It takes no form fields, and the token is used only when
	 * building an error.
	 */
	@Override
	@POST
	@Path("/config/authentication/modes/get")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getAuthenticationModes(
			@HeaderParam("Authorization") String token) {
		logger.debug("Entering getAuthenticationModes");
		Response response = new Response();
		AuthenticationModeContainer authenticationModeContainer = null;
		try {
			authenticationModeContainer = configService
					.getAuthenticationModes();
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		} finally {
			if (authenticationModeContainer == null) {
				authenticationModeContainer = new AuthenticationModeContainer();
			}
			response.setResult(authenticationModeContainer);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Updates an authentication mode from JSON mapped to AuthenticationMode.
	 * getAuthenticationServers takes the mode as an int instead. The result is left unset on
	 * success.
	 */
	@Override
	@POST
	@Path("/config/authentication/mode/put")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response editAuthenticationMode(
			@HeaderParam("Authorization") String token,
			@FormParam("authenticationMode") String authenticationMode) {
		logger.debug("Entering editAuthenticationMode");
		Response response = new Response();
		try {
			if (authenticationMode == null
					|| "".equals(authenticationMode.trim())) {
				logger.error("authenticationMode is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			logger.debug("Request Params -- authenticationMode : "
					+ authenticationMode);
			ObjectMapper mapper = new ObjectMapper();
			AuthenticationMode authenticationModeObj = null;
			try {
				authenticationModeObj = mapper.readValue(authenticationMode,
						AuthenticationMode.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			configService.editAuthenticationMode(authenticationModeObj);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Maps a JSON array of servers and passes the whole array to the service in the order the
	 * elements appear. For example, [A, B] arrives with A at index 0 and B at index 1.
	 */
	@Override
	@POST
	@Path("/config/authentication/servers/reorder")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response reorderAuthenticationServers(
			@HeaderParam("Authorization") String token,
			@FormParam("authenticationServers") String authenticationServers) {
		logger.debug("Entering reorderAuthenticationServers");
		Response response = new Response();
		try {
			if (authenticationServers == null
					|| "".equals(authenticationServers.trim())) {
				logger.error("authenticationServers is either NULL or empty in Request Param");
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.MISSING_REQUEST_PARAM, token, authService,
						configService);
				return response;
			}
			// the payload carries the servers' secret keys, so it is not logged
			logger.debug("Request Params -- authenticationServers received");
			ObjectMapper mapper = new ObjectMapper();
			AuthenticationServer authenticationServer[] = null;
			try {
				// Binding to AuthenticationServer[].class requires a JSON array, so a single
				// object raises JsonMappingException. An empty array [] maps to a zero-length
				// array, which is passed on.
				authenticationServer = mapper.readValue(
						authenticationServers, AuthenticationServer[].class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.NON_PARSABLE_INPUT_JSON, token,
						authService, configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,
						ResponseCodes.INVALID_INPUT_JSON, token,
						authService, configService);
				return response;
			}
			// Nothing from this call is placed in the result.
			configService.reorderAuthenticationServers(authenticationServer);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * Starts the service's interface sync for the given remote database ID. It returns a Response
	 * with no result, and only the error fields report a failure.
	 */
	@Override
	@POST
	@Path("/config/devices/interfaces/sync")
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response syncInterfaces(
			@HeaderParam("Authorization") String token,
			@FormParam("remoteDatabaseID") int remoteDatabaseID) {
		logger.debug("Entering syncInterfaces");
		logger.debug("Request Params --");
		logger.debug("remoteDatabaseID : " + remoteDatabaseID);
		Response response = new Response();
		try {
			configService.syncDeviceInterfaces(remoteDatabaseID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,
					authService, configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,
					authService, configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

}
