/*
 * Exposes login, logout, and profile read and update as JSON POST endpoints, plus a token check
 * for Java callers, all delegating to the injected IAuthService. Each endpoint first checks its
 * required header or form value and, when it is blank, returns an error code and message without
 * calling the service. Failures become result codes instead of thrown exceptions: an AppException
 * keeps its own code, and any other Throwable maps to the default error code. Both services must
 * be supplied through the setters before requests arrive.
 */
package com.cisco.insight.requestprocessor.services.impl.auth;

import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.RequestProcessorConstants;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.Constants.ResponseErrors;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.UserProfile;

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

@Path("")
public class AuthRestService implements AuthRestServiceIF
{	
	private static Logger logger = Logger.getLogger(AuthRestService.class);
	
	public void setConfigService(IConfigService configService)
	{
		this.configService = configService;
	}
	
	public void setAuthService(IAuthService authService)
	{
		this.authService = authService;
	}

	/**
	 * These fields are set through the setters. A null service surfaces as a NullPointerException,
	 * which the endpoints report as the default error code and which isTokenValid lets propagate.
	 */
	private IAuthService authService;
	
	private IConfigService configService;
	
	/**
	 * Checks the Authorization header before the username, so a request missing both reports the
	 * missing auth string. Only the header's length and whether an old token was sent are logged,
	 * not their values.
	 */
	@Override
	@Path("/accounts/authsessiontoken/get")
	@POST	
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getToken(@FormParam("username")String username,
	                        @HeaderParam("Authorization") String authString,
	                        @FormParam("token") String oldToken)
	{
		logger.info("Authenticating the request --->getToken()");
		
		Response response = new Response();
		AuthContainer authContainer = null;
		try
		{
			if (authString == null || "".equals(authString.trim()))
			{
				logger.debug("Auth String is either NULL or empty in Request Header");
				response.setResultCode(ResponseCodes.MISSING_AUTH_STRING);
				response.setError(ResponseErrors.MISSING_AUTH_STRING_ERROR
												+"authString");
				// The finally block still runs on this early return, so even validation failures
				// carry an empty AuthContainer as the result.
				return response;
			}
			if (username == null || "".equals(username.trim()))
			{
				logger.debug("username is either NULL or emty in Request Params");
				response.setResultCode(ResponseCodes.MISSING_REQUEST_PARAM);
				response.setError(ResponseErrors.MISSING_REQUEST_PARAM_ERROR+"username");
				return response;
			}
			logger.debug("Header params --");
			logger.debug("Auth Token length : "+authString.length());
			logger.debug("Request params --");
			logger.debug("username          : "+username);
			logger.debug("old token          : "+ (oldToken == null ? "null" : "[present]"));
			
			authContainer = authService.checkCredentials(username, authString, oldToken);
		}
		catch (AppException appEx)
		{
			logger.error("Authentication Error: "+appEx, appEx);
			response.setResultCode(appEx.getErrorCode());
			String error = null;
			try 
			{
				// The AppException's code is looked up as a message in the locale named by the
				// DEFAULT_LOCALE config item. If that item is missing, the code is replaced by the
				// default error code and the error stays null.
				error = LocalizedMessageUtil.getLocalizedErrorMessage(configService.getConfigItem(RequestProcessorConstants.DEFAULT_LOCALE), 
																		appEx.getErrorCode());
			} 
			catch (MissingConfigException e) 
			{
				logger.error("Exception ",e);
				response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);
			}
			response.setError(error);
		}
		catch(Throwable t)
		{
			// Unexpected failures set the default code but leave the error message unset.
			logger.error("Exception ",t);
			response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);
		}
		finally
		{
			if(authContainer == null)
			{
				authContainer = new AuthContainer();
			}
			response.setResult(authContainer);
		}
		logger.debug("Response : "+response);
		return response;
	}
	
	/**
	 * Rejects a blank Authorization header and otherwise asks the auth service to remove the
	 * token. Unlike getToken, this returns an AppException's raw message instead of a localized
	 * one, and it sets no result object.
	 */
	@Override
	@Path("/accounts/authsessiontoken/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response deleteToken(@HeaderParam("Authorization") String token)
	{
		logger.debug("Entering deleteToken");
		Response response = new Response();
		
		try 
		{
			if (token == null || "".equals(token.trim()))
			{
				logger.debug("Auth Token is either NULL or empty");
				response.setResultCode(ResponseCodes.MISSING_AUTH_TOKEN);
				response.setError(ResponseErrors.MISSING_AUTH_TOKEN_ERROR+"authToken");
				return response;
			}
			authService.removeToken(token);
		} 
		catch (AppException appEx) 
		{
			logger.error("AppException : "+appEx.getMessage());
			response.setError(appEx.getMessage());
			response.setResultCode(appEx.getErrorCode());
		} 
		catch (Throwable e) 
		{
			response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);
			response.setError(ResponseErrors.DEFAULT_ERROR);
		}
		
		logger.debug("Response : "+response);
		return response;
	}

	/**
	 * Returns the token owner's account. The finally block ensures a non-null AccountContainer
	 * result, which is empty when the token is blank or the lookup fails.
	 */
	@Override
	@Path("/accounts/profile/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response getProfile(@HeaderParam("Authorization") String token)
	{
		logger.debug("Entering getProfile");
		Response response = new Response();
		AccountContainer profile = null;
		try
		{
			if((token == null) || ("".equals(token.trim())))
			{
				logger.error("Auth Token is either NULL or empty");
				response.setResultCode(ResponseCodes.MISSING_AUTH_TOKEN);
				response.setError(ResponseErrors.MISSING_AUTH_TOKEN_ERROR+"authToken");
				return response;
			}
			profile = authService.getProfile(token);			
		}
		catch(AppException appEx)
		{
			logger.error("AppException : "+appEx.getMessage());
			response.setError(appEx.getMessage());
			response.setResultCode(appEx.getErrorCode());
		}
		catch(Throwable t)
		{
			logger.error("Exception : "+t.getMessage());
			response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);
			response.setError(ResponseErrors.DEFAULT_ERROR);
		}
		finally
		{
			if(profile == null)
			{
				profile = new AccountContainer();
			}
			response.setResult(profile);
		}
		logger.debug("Response : "+response);
		return response;
	}

	/**
	 * Replaces the stored profile of the token's owner with the UserProfile inside the posted
	 * account JSON.
	 */
	@Override
	@Path("/accounts/profile/set")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public Response setProfile(@HeaderParam("Authorization") String token, 
								@FormParam("account") String account)
	{
		logger.debug("Entering setProfile");
		Response response = new Response();
		try
		{
			if((token == null) || ("".equals(token.trim())))
			{
				logger.error("Auth Token is either NULL or empty");
				response.setResultCode(ResponseCodes.MISSING_AUTH_TOKEN);
				response.setError(ResponseErrors.MISSING_AUTH_TOKEN_ERROR+"authToken");
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("NetworkInputParams : "+account);
			
			ObjectMapper mapper = new ObjectMapper();
			UserProfile userProfile = new UserProfile();
			AccountContainer acc = new AccountContainer();
			try
			{
				acc = mapper.readValue(account,AccountContainer.class);
				userProfile = acc.getAccount();
				// The user ID passed to setProfile comes from the profile looked up by token, not
				// from the posted JSON.
				UserProfile tokenProfile = authService.getProfile(token).getAccount();
				authService.setProfile(userProfile, tokenProfile.getUserID());
				logger.debug("User Details editted successfully for userID : "+tokenProfile.getUserID());
			}
			catch(JsonParseException jpe)//for invalid Json
			{
				// Malformed JSON maps to NON_PARSABLE_INPUT_JSON. Well-formed JSON that does not
				// fit AccountContainer maps to INVALID_INPUT_JSON in the next catch.
				logger.error("JsonParseException : "+jpe.getMessage());
				response = RequestProcessorUtil.setResponseErrorAndMsg(response, 
															ResponseCodes.NON_PARSABLE_INPUT_JSON, 
															token, authService, configService);
			}
			catch(JsonMappingException jme)
			{
				logger.error("JsonMappingException : "+jme.getMessage());
				response = RequestProcessorUtil.setResponseErrorAndMsg(response, 
						ResponseCodes.INVALID_INPUT_JSON, token, authService, configService);
			} 
		}
		catch(Throwable t)
		{
			logger.error("Exception : "+t.getMessage());
			response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);
			response.setError(ResponseErrors.DEFAULT_ERROR);
		}
		finally
		{
			// Returning from finally discards any exception still in flight; the result code is the
			// one set above (200 unless an error was reported).
			return response;
		}
	}

	/**
	 * This is not a REST endpoint. It returns false for a blank token without calling the service,
	 * and otherwise returns the service's result. An AppException is rethrown unchanged, and
	 * unchecked exceptions also propagate.
	 */
	@Override
	public boolean isTokenValid(String token) throws AppException
	{
		logger.debug("Entering isTokenValid");
		boolean tokenValid = false;
		try
		{
			if ((token == null) || ("".equals(token.trim())))
			{
				logger.error("Auth Token is either NULL or empty");
				return tokenValid;
			}
			tokenValid = authService.validateToken(token);
		}		
		catch(AppException ae)
		{
			throw ae;
		}
		
		return tokenValid;
	} 

}
