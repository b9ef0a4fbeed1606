/*
 * Authenticates users and answers token queries using three collaborators injected through
 * setters: authBO, accountService and configService, all of which must be set before any call.
 * checkCredentials reloads the session timeout from config and loads the user's details. It then
 * rejects a missing or disabled authentication mode unless the user has the default super user id,
 * and fetches a server list for non-local modes. authBO receives all of this and builds the
 * returned container. The token methods forward to authBO, while getProfile and setProfile go
 * through accountService.
 */
package com.cisco.insight.auth.service.impl;

import com.cisco.insight.accmgmt.exception.AccountAlreadyExistException;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.exception.EditAccountException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.auth.common.AuthenticationUtil;
import com.cisco.insight.auth.exception.AuthenticationModeNotEnabledException;
import com.cisco.insight.auth.exception.AuthenticationServerDownException;
import com.cisco.insight.auth.exception.InvalidCredentialException;
import com.cisco.insight.auth.exception.MaxSessionsExceededException;
import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.UserProfile;

import org.apache.log4j.Logger;

public class AuthService implements IAuthService {

	/**
	 * Used only by setProfile; every other method logs through the second logger, log, declared
	 * below.
	 */
	private static Logger logger = Logger.getLogger(AuthService.class);

	private IAuthBO authBO;

	private IAccountService accountService;

	private IConfigService configService;



	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public void setAuthBO(IAuthBO authBO) {
		this.authBO = authBO;
	}

	private static Logger log = Logger.getLogger(AuthService.class);
	/**
	 * Raw SESSION_TIME_OUT value. Its default of "300" survives only when the lookup throws
	 * MissingConfigException; a null result leaves timeToLive unchanged instead.
	 */
	private String ttl = "300";
	/**
	 * Parsed timeout, 0 until initialise sets it; checkCredentials passes it to authBO multiplied
	 * by 60, so a configured "30" becomes 1800.
	 */
	private int timeToLive = 0;
	
	/**
	 * User id allowed to log in even when its authentication mode is missing or disabled.
	 */
	private int defaultSuperUserId = 1;


	/**
	 * Trace: if the lookup throws on the first call, ttl stays "300" and timeToLive becomes 300;
	 * if it returns null, timeToLive keeps its current value. A non-numeric value throws
	 * NumberFormatException out of here and out of checkCredentials.
	 */
	public void initialise() {
		try {
			ttl = configService.getConfigItem("SESSION_TIME_OUT");
		} catch (MissingConfigException e) {
			log.error("Exception", e);
		}
		if (ttl != null)
			this.timeToLive = Integer.parseInt(ttl);
	}

	@Override
	public AuthContainer checkCredentials(String username,
			String authString, String oldToken) throws InvalidCredentialException,
			TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException {
		// Runs on every login, so a changed timeout applies from the next checkCredentials call.
		initialise();
		log.debug("Verifying the input Credentials---> checkCredentials()");
		UserDetails user;
		try {
			user = accountService.getUserDetailsForAuthentiction(username);
			log.debug("user details in auth service : "+user);
		} catch (AccountNotFoundException e) {
					log.error("user "+username+" does not exist."+e); 
					
					// An unknown user name is reported as InvalidCredentialException, not
					// AccountNotFoundException.
					throw new InvalidCredentialException();
				}
		
		AuthContainer authContainer = null;
		
		AuthenticationServerContainer authenticationServerContainer = null;
		// If the account service returns null instead of throwing, nothing below runs and null is
		// returned.
		if(user !=null) {
			int authenticationMode = user.getAuthenticationMode();
			AuthenticationModeDetails authenticationModeDetails=configService.getAuthenticationModeDetails(authenticationMode);
			// The default super user may log in even when its mode is disabled
			if((authenticationModeDetails==null || (!authenticationModeDetails.isEnabled()))) {
				if(!(user.getId() == defaultSuperUserId)) {
					throw new AuthenticationModeNotEnabledException();
				}
			}
			// Only modes other than AUTH_LOCAL fetch a server list; for local users the container
			// stays null.
			if (authenticationMode != AuthenticationUtil.AUTH_LOCAL) {
				try {
					authenticationServerContainer=configService.getAuthenticationServers(authenticationMode);
				} catch (AuthenticationServerNotFoundException e) {
					log.error("error: "+e);
					// Logged and rethrown unchanged, so the caller sees the original exception.
					throw e;
				}
			}

			// A null container, from local mode or a lookup that returned null, gives authBO a
			// null server list; the concurrent session limit comes from the user's profile.
			if(authenticationServerContainer == null) {
			authContainer=authBO.checkCredentials(user, authString, oldToken, timeToLive * 60,user.getUserProfile().getNumberOfConurrentSessions(), null);	
			} else {
				authContainer=authBO.checkCredentials(user, authString, oldToken, timeToLive * 60,user.getUserProfile().getNumberOfConurrentSessions(), authenticationServerContainer.getAuthenticationServers());
			}
			log.debug("response from auth service : "+authContainer);
		}
			return authContainer;
	}

	@Override
	public AccountContainer getProfile(String token) throws AccountNotFoundException, TokenInvalidException {
		log.debug("getProfile for token");
		// Resolves the token to a user id through authBO.getUserID, then loads that user's
		// profile.
		int userID = this.authBO.getUserID(token);
		log.debug("user id : "+userID);
		return accountService.getUserProfileDetails(userID);
	}

	@Override
	public void setProfile(UserProfile userParam, int userId) throws AccountNotFoundException,
	TokenInvalidException {
		try {
			logger.debug("SetProfile: Editting User Details for userID : "+userId );
			// The account edited is the one described by userParam; userId appears only in log
			// lines, and the returned int is logged as the user id.
			int i = this.accountService.editAccount(userParam);
			logger.debug("User Details editted successfully for userID : "+i);
		} catch (AccountAlreadyExistException e) {
			// Edit failures are logged and rethrown unchecked, so callers do not see a normal return.
			logger.error("AccountAlreadyExistException occured while editting User details for User : "+userId);
			throw new IllegalStateException("Account already exists while editing user " + userId, e);
		} catch (EditAccountException e) {
			logger.error("EditAccountException occured while editting User details for User : "+userId);
			throw new IllegalStateException("Could not edit account for user " + userId, e);
		}

	}

	@Override
	public void removeToken(String token) throws TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException {
		authBO.removeToken(token);
	}

	@Override
	public boolean validateToken(String token) throws TokenInvalidException {

		// The id returned here is discarded, so true comes back whenever isTokenValid returns
		// normally.
		authBO.isTokenValid(token);
		return true;
	}

	@Override
	public int getUserID(String token) throws TokenInvalidException {
		// Takes isTokenValid's return value as the user id, whereas getProfile uses
		// authBO.getUserID.
		return authBO.isTokenValid(token);
	}

	@Override
	public String getUserLocale(String token) throws TokenInvalidException {
		return authBO.getUserLocale(token);
	}

}
