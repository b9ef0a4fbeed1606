/*
 * JAX-RS resource that serves POST endpoints returning JSON (BadgerFish-annotated) for accounts,
 * roles, account groups, visibility rights and a capability grid. Each handler builds a new
 * Response and usually resolves the caller's user ID from the Authorization header through
 * authService. It then delegates to accountService and, on failure, fills the response error
 * through RequestProcessorUtil, passing the token, authService and configService. Read handlers
 * put an empty container into the result in a finally block when nothing was loaded. Create
 * handlers first turn a JSON form field into an entity with Jackson, mapping malformed text and
 * mismatched structure to two distinct response codes. The three services are used without null
 * checks, so their setters must have run before any request arrives.
 */
package com.cisco.insight.requestprocessor.services.impl.accountmanagement;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.interfaces.accountmanagement.AccountMgmtRestServiceIF;
import com.cisco.insight.requestprocessor.util.RequestProcessorUtil;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AccountGroup;
import com.cisco.insight.webentities.AccountGroupContainer;
import com.cisco.insight.webentities.AccountGroupListContainer;
import com.cisco.insight.webentities.AccountListContainer;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleContainer;
import com.cisco.insight.webentities.RoleListContainer;
import com.cisco.insight.webentities.UserProfile;
import com.cisco.insight.webentities.Visibility;
import com.cisco.insight.webentities.VisibilityContainer;
import com.cisco.insight.webentities.VisibilityListContainer;

import java.util.ArrayList;
import java.util.StringTokenizer;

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
public class AccountMgmtRestService implements AccountMgmtRestServiceIF {

	/**
	 * One logger shared by every instance; each handler logs its entry, its request parameters and
	 * the final Response at debug level.
	 */
	private static Logger			logger	= Logger.getLogger(AccountMgmtRestService.class);

	/**
	 * Back-end service every endpoint delegates to; set only through setAccountService.
	 */
	private IAccountService			accountService;
	/**
	 * Turns the Authorization header token into a numeric user ID, and is also passed to
	 * RequestProcessorUtil when an error is written.
	 */
	private IAuthService			authService;
	/**
	 * Used only as an argument to the RequestProcessorUtil error helpers.
	 */
	private IConfigService			configService;

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
	public void setAuthService(IAuthService authService) {
		this.authService = authService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}


	/**
	 * Identifies the account by the username form field, not by the token, and on success returns
	 * a Response whose result was never set.
	 */
	@Path("/account/showHelp")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	public
	Response setShowHelp(@HeaderParam("Authorization") String token,
			             @FormParam("username")        String username) {
		logger.debug("Entering createAccount");
		Response response = new Response();
		// Only null is rejected here; an empty or blank username goes on to the account lookup.
		if (username == null) {
			logger.error("username is either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
			return response;
		}
		logger.debug("Request Params --");
		logger.debug("username : " + username);
		// The help has been shown to the account: it is not shown again at the next log in.
		try {
			// Two lookups are chained: the username gives the account ID, and that ID loads the
			// profile. If either call returns null, the resulting NullPointerException is caught
			// below and reported as the default error.
			int accountID = accountService.getUserDetailsForAuthentiction(username).getId();
			UserProfile account = accountService.getUserProfileDetails(accountID).getAccount();
			account.setShowHelp(false);
			// The edited profile is written back whole through editAccount, so every other field
			// keeps the value just loaded.
			accountService.editAccount(account);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			// Logged after the error is set, so response.getError() already holds the message that
			// goes into the log entry.
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	
	@Path("/roles/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getRoles(@HeaderParam("Authorization") String token) {
		logger.debug("Entering getRoles");
		Response response = new Response();
		RoleListContainer roles = null;
		try {
			// The roles returned are chosen for the user the token belongs to; an AppException
			// from this lookup skips the fetch and goes straight to the catch.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			roles  = accountService.getRoles(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(),t);
		} finally {
			if (roles == null)
				roles = new RoleListContainer();
			response.setResult(roles);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/role/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getRole(@HeaderParam("Authorization") String token,
			@FormParam("roleID") int roleID) {
		logger.debug("Entering getRole");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("roleID : " + roleID);
		RoleContainer role = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Both the role ID and the caller's user ID go to the service, which decides what
			// details this user may see.
			role = accountService.getRoleDetails(roleID,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(),t);
		} finally {
			if (role == null)
				role = new RoleContainer();
			response.setResult(role);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/role/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response deleteRoles(@HeaderParam("Authorization") String token,
			             @FormParam("roleID") int roleID) {
		logger.debug("Entering deleteRoles");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("roleID : " + roleID);
		try {
			// Unlike the read handlers, no user ID is resolved here; the token is used only if an
			// error must be written.
			accountService.removeRoles(roleID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx, token,authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService,configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/role/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response createRole(@HeaderParam("Authorization") String token,
			            @FormParam("role") String role) {
		logger.debug("Entering createRole");
		Response response = new Response();
		try {
			// This check sits inside the try block, so every early return below still passes
			// through the logging at the end of the method. Only null is rejected, not an empty
			// string.
			if (role == null) {
				logger.error("role is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("Role : " + role);
			// A new mapper is built on every call to read the role form field, which holds JSON
			// text, into a Role.
			ObjectMapper mapper = new ObjectMapper();
			Role roleObj = null;
			try {
				roleObj = mapper.readValue(role, Role.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON,token, authService,configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON,token, authService,configService);
				return response;
			}

			// Parsing comes first, so a bad body is reported as a JSON error even before the token
			// is checked.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token :" + userID);
			// Whatever saveRole returns becomes the result. If it throws, no result is set,
			// because create handlers have no empty-container fallback.
			response.setResult(accountService.saveRole(roleObj,userID));
		}
		catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(),t);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/role/accounts/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccountsForRole(@HeaderParam("Authorization") String token,
			@FormParam("roleID") int roleID) {
		logger.debug("Entering getAccountsForRole");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("roleID : " + roleID);
		AccountListContainer accounts = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Lists the accounts holding roleID, scoped to the caller's user ID.
			accounts = accountService.getAccountsForRole(roleID,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (accounts == null)
				accounts = new AccountListContainer();
			response.setResult(accounts);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accountgroups/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccountGroups(@HeaderParam("Authorization") String token) {
		logger.debug("Entering getAccountGroups");
		Response response = new Response();
		AccountGroupListContainer accountGroups = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// The account groups come from getUserGroups, keyed only by the caller's user ID.
			accountGroups = accountService.getUserGroups(userID);
		
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			// A failed lookup still yields an empty AccountGroupListContainer, so clients can read
			// the result without a null check.
			if (accountGroups == null)
				accountGroups = new AccountGroupListContainer();
			response.setResult(accountGroups);
		}
		logger.debug("Response : " + response);
		return response;
	}

	/**
	 * The call without the accountGroupID form field, read as a form without it (0).
	 */
	@Override
	public
	Response getAccountGroup(String token) {
		// Delegating keeps the logging, error handling and empty-container fallback of the
		// annotated overload.
		return getAccountGroup(token, 0);
	}

	@Path("/accountgroup/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccountGroup(@HeaderParam("Authorization") String token,
			                 @FormParam("accountGroupID") int accountGroupID) {
		logger.debug("Entering getAccountGroup");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("accountGroupID : " + accountGroupID);
		AccountGroupContainer accountGroup = null;
		try {
			// The token is resolved before the details are loaded, so an AppException from
			// getUserID ends the handler in the catch and the group is never fetched.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Only the group ID goes to the service here, unlike the role and visibility detail
			// calls, which also pass the user ID.
			accountGroup = accountService.getAccountGroupDetails(accountGroupID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (accountGroup == null)
				accountGroup = new AccountGroupContainer();
			response.setResult(accountGroup);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accountgroup/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response deleteAccountGroups(@HeaderParam("Authorization") String token,
			             @FormParam("accountGroupID") int accountGroupID) {
		logger.debug("Entering deleteAccountGroups");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("accountGroupID : " + accountGroupID);
		try {
			// Resolving the user ID first means a token that cannot be resolved stops the delete
			// before the service is called.
			int userID = authService.getUserID(token);
			accountService.removeMultipleAccountGroups(accountGroupID,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accountgroup/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response createAccountGroup(@HeaderParam("Authorization") String token,
			                    @FormParam("accountGroup") String accountGroup) {
		logger.debug("Entering createAccountGroup");
		Response response = new Response();
		try {
			// Only null is rejected; a blank string goes on to the JSON parser.
			if (accountGroup == null) {
				logger.error("accountGroup is either NULL or empty");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("AccountGroup : " + accountGroup);
			ObjectMapper mapper = new ObjectMapper();
			AccountGroup accountGroupObj = null;
			try {
				// Same parse-then-resolve order as createRole: JSON errors return early with their
				// own codes, and only a parsed AccountGroup reaches the user ID lookup and
				// saveAccountGroup.
				accountGroupObj = mapper.readValue(accountGroup,AccountGroup.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON,token, authService,configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON,token, authService,configService);
				return response;
			}
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			response.setResult(accountService.saveAccountGroup(accountGroupObj,userID));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accountgroup/accounts/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccountsForAccountGroups(@HeaderParam("Authorization") String token,
			                             @FormParam("accountGroupID") int accountGroupID) {
		logger.debug("Entering getAccountsForAccountGroups");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("accountGroupID : " + accountGroupID);
		AccountListContainer accounts = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// Loads the accounts in the group, each with its roles, for the calling user.
			accounts = accountService.getUsersAndRolesForUserGroup(accountGroupID,userID);
			
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (accounts == null)
				accounts =  new AccountListContainer();
			response.setResult(accounts);			
		}
		
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accountgroup/accounts/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response addAccountInAccountGroup(@HeaderParam("Authorization") String token,
			                          @FormParam("accountIDs") String accountIDs,
			                          @FormParam("accountGroupID") int accountGroupID) {
		logger.debug("Entering addAccountInAccountGroup");
		Response response = new Response();
		// Both null and whitespace-only input are rejected, so " " counts as a missing parameter.
		if (accountIDs == null || "".equals(accountIDs.trim())) {
			logger.error("accountIDs are either NULL or empty in Request Params");
			RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
			return response;
		}

		logger.debug("Request Params --");
		logger.debug("accountIDs     : " + accountIDs);
		logger.debug("accountGroupID : " + accountGroupID);

		try {
			// The ID string becomes an int array through stringToIntArray, and any exception that
			// conversion throws is caught below like a service failure. No user ID is resolved
			// from the token on this path.
			accountService.addAccountsInUserGroup(accountGroupID, RequestProcessorUtil.stringToIntArray(accountIDs), true);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		}
		
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/visibilities/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccountVisibilities(@HeaderParam("Authorization") String token,
						            @FormParam("visibilityIds") String visibilityIds) {
		logger.debug("Entering getAccountsForAccountGroups");
		Response response = new Response();
		VisibilityListContainer visibilities = null;
		logger.debug("Request Params --");
		logger.debug("visibilityIds : " + visibilityIds);

		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			ArrayList<Integer> intarr = new ArrayList<Integer>();
			int[] finalIds = null;
			// An absent field and an empty string differ. With null, the service gets a null
			// array. With "", the tokenizer yields no tokens, so the service gets a zero-length
			// array.
			if (visibilityIds != null) {
				// visibilityIds is a comma-separated list of integer IDs
				StringTokenizer tok = new StringTokenizer(visibilityIds, ",");
				while (tok.hasMoreElements()) {
					String token1 = tok.nextToken();
					intarr.add(Integer.parseInt(token1));

				}
				logger.debug("intarr="+intarr);
				int count1 = 0;
				if (intarr != null) {
					// index and count1 advance together, so finalIds[i] ends up equal to
					// intarr.get(i) for every i, unboxed into an int.
					finalIds = new int[intarr.size()];
					for (int index = 0; index < intarr.size(); index++) {
						logger.debug("intarr.get(index)=="+intarr.get(index));
						finalIds[count1] = intarr.get(index);
						count1++;
					}
				}
				// Calling toString on an int[] prints its type and identity hash, not its
				// elements; the values themselves were logged one by one in the loop above.
				logger.debug("finalIds=="+(finalIds!=null?finalIds.toString():finalIds));
				visibilities = accountService.getVisibilityRights(userID,finalIds);
			} else {
				visibilities = accountService.getVisibilityRights(userID,null);
			}
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(), appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			// Braces aside, this is the same fallback as the other read handlers: an empty
			// VisibilityListContainer whenever no rights were loaded.
			if (visibilities == null) {
				visibilities = new VisibilityListContainer();
			}
			response.setResult(visibilities);
		}
		
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/visibility/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public Response getVisibility(@HeaderParam("Authorization") String token,
			                      @FormParam("visibilityID") int visibilityID) {
		logger.debug("Entering getVisibility");
		Response response = new Response();
		VisibilityContainer visibility = null;
		logger.debug("Request Params --");
		logger.debug("visibilityID : " + visibilityID);
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// The visibility ID and the caller's user ID both go to the service to load one
			// visibility.
			visibility = accountService.getVisibilityDetails(visibilityID,userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (visibility == null)
				visibility = new VisibilityContainer();
			response.setResult(visibility);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/visibility/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response deleteVisibility(@HeaderParam("Authorization") String token,
			                  @FormParam("visibilityID") int visibilityID) {
		logger.debug("Entering deleteVisibility");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("visibilityID : " + visibilityID);
		try {
			// Removal uses only the visibility ID; the token serves only for error reporting.
			accountService.removeVisibilityRights(visibilityID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token, authService,configService);
			logger.error(response.getError(), t);

		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/visibility/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response createVisibility(@HeaderParam("Authorization") String token,
			                  @FormParam("visibility") String visibility) {
		logger.debug("Entering createVisibility");
		Response response = new Response();
		try {
			// Unlike createRole and createAccount, this check also treats a whitespace-only string
			// as missing.
			if (visibility == null || "".equals(visibility.trim())) {
				logger.error("visibility is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("visibility : " + visibility);

			ObjectMapper mapper = new ObjectMapper();
			Visibility visibilityObj = null;
			try {
				visibilityObj = mapper.readValue(visibility, Visibility.class);
			} catch (JsonParseException jpe) {
				// Parse failures also print their stack trace to standard error, besides the
				// logger message, before the same two response codes are set as in the other
				// create handlers.
				jpe.printStackTrace();
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON,token, authService,configService);
				return response;
			} catch (JsonMappingException jme) {
				jme.printStackTrace();
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.INVALID_INPUT_JSON,token, authService,configService);
				return response;
			}

			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// The parsed Visibility is saved for the caller, and the save's return value becomes
			// the result.
			response.setResult(accountService.saveVisibility(visibilityObj,userID));

		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(),t);
		}
				
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/accounts/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response getAccounts(@HeaderParam("Authorization") String token) {
		logger.debug("Entering getAccounts");
		Response response = new Response();
		AccountListContainer accounts = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// The account list is chosen by the caller's user ID.
			accounts =  accountService.getAccounts(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (accounts == null)
				accounts = new AccountListContainer();
			response.setResult(accounts);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/account/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public Response getAccount(@HeaderParam("Authorization") String token,
			                   @FormParam("accountID") int accountID) {
		logger.debug("Entering getAccount");		
		Response response = new Response();
		AccountContainer account = null;
		logger.debug("Request Params --");
		logger.debug("accountID : " + accountID);
		try {
			// The account is loaded directly by accountID, with no token lookup. This is the same
			// service call setShowHelp uses, but here the whole AccountContainer becomes the
			// result, not only its profile.
			account = accountService.getUserProfileDetails(accountID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			if (account == null)
				account = new AccountContainer();
			response.setResult(account);
		}
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/account/delete")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response deleteAccounts(@HeaderParam("Authorization") String token,
			@FormParam("accountID") int accountID) {
		logger.debug("Entering deleteAccounts");
		Response response = new Response();
		logger.debug("Request Params --");
		logger.debug("accountID : " + accountID);
		try {
			// A single account ID is passed to removeMultipleAccounts; no user ID is resolved for
			// this delete.
			accountService.removeMultipleAccounts(accountID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} 
		logger.debug("Response : " + response);
		return response;
	}

	@Path("/account/put")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
	public
	Response createAccount(@HeaderParam("Authorization") String token,
			             @FormParam("account") String account) {
		logger.debug("Entering createAccount");		
		Response response = new Response();
		try {
			// Only null is rejected; the JSON text is read into the same UserProfile type that
			// setShowHelp edits.
			if (account == null) {
				logger.error("account is either NULL or empty in Request Params");
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.MISSING_REQUEST_PARAM,token, authService,configService);
				return response;
			}
			logger.debug("Request Params --");
			logger.debug("account : " + account);
			
			ObjectMapper mapper = new ObjectMapper();
			UserProfile accountObj = null;
			try {
				accountObj = mapper.readValue(account, UserProfile.class);
			} catch (JsonParseException jpe) {
				logger.error("JsonParseException : " + jpe.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response, ResponseCodes.NON_PARSABLE_INPUT_JSON,token, authService,configService);
				return response;
			} catch (JsonMappingException jme) {
				logger.error("JsonMappingException : " + jme.getMessage());
				RequestProcessorUtil.setResponseErrorAndMsg(response,ResponseCodes.INVALID_INPUT_JSON,token, authService,configService);
				return response;
			}
			// As in the other create handlers, the token is resolved only after the body has
			// parsed, and the user ID goes with the profile to saveAccount.
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			response.setResult(accountService.saveAccount(accountObj,userID));
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response, token,authService,configService);
			logger.error(response.getError(), t);
		}
		logger.debug("Response : " + response);
		return response;
	}
	
	
	@Path("/capabilitygrid/get")
	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@BadgerFish
	@Override
public
	Response getDataForCapabilityTab(@HeaderParam("Authorization") String token) {
		logger.debug("Entering getDataForCapabilityTab");
		Response response = new Response();
		CapabilityGridContainer capabilityGridContainer = null;
		try {
			int userID = authService.getUserID(token);
			logger.debug("userID fetched for token : " + userID);
			// The grid data is built by the service for the caller's user ID alone; no other input
			// is read.
			capabilityGridContainer = accountService.getDataForCapabilityTab(userID);
		} catch (AppException appEx) {
			RequestProcessorUtil.setResponseErrorAndMsg(response, appEx,token, authService,configService);
			logger.error(response.getError(),appEx);
		} catch (Throwable t) {
			RequestProcessorUtil.setDefaultResponseErrorAndMsg(response,token, authService,configService);
			logger.error(response.getError(), t);
		} finally {
			// A failed load returns an empty CapabilityGridContainer alongside the error instead
			// of a null result.
			if (capabilityGridContainer == null)
				capabilityGridContainer = new CapabilityGridContainer();
			response.setResult(capabilityGridContainer);
		}
		logger.debug("Response : " + response);
		return response;
		
	}
	
}
