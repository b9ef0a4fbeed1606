package com.cisco.insight.auth.service;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.auth.exception.AuthenticationModeNotEnabledException;
import com.cisco.insight.auth.exception.AuthenticationServerDownException;
import com.cisco.insight.auth.exception.InvalidCredentialException;
import com.cisco.insight.auth.exception.MaxSessionsExceededException;
import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.UserProfile;

/**
 * Service contract for logging in, checking tokens and reading or editing the profile tied to a
 * token.
 */
public interface IAuthService {
	
	/**
	 * This method will authenticate the user's credential ans returns user
	 * authorization token.
	 * 
	 * @param userName
	 *            Name of the user whose credentials are to e varified.
	 * @param encodedString
	 *            Encoded password string.
	 * @param token
	 *            User authorization token.
	 * @return Object of <code>AuthContainer</code> class. This class contains
	 *         user authentication token and account Id.
	 * @throws AuthenticationModeNotFoundException 
	 * @throws AuthenticationServerNotFoundException 
	 * @throws InvalidCredentialException 
	 */
	public AuthContainer checkCredentials(String userName, String encodedString,
			String token) throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException;
	
	
	/**
	 * Edits the profile for the given user id. Callers get the user id from a token beforehand.
	 */
	public void setProfile(UserProfile userParam,int useId) throws AccountNotFoundException,
	TokenInvalidException ;
	
	
	/**
	 * Resolves the token to a user before loading that user's profile, so an unusable token fails
	 * before any account lookup.
	 */
	public AccountContainer getProfile(String token) throws AccountNotFoundException,
			TokenInvalidException ;
	
	
	/**
	 * Ends the session for the token. The declared statistic and gallery exceptions mean cleanup
	 * work happens as part of logout.
	 */
	public void removeToken(String token) throws TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException;
	
	
	/**
	 * Either returns true or throws. A false result is never used to signal an invalid token.
	 */
	public boolean validateToken(String token) throws TokenInvalidException;
	
	
	/**
	 * Throws rather than returning a sentinel when the token is invalid.
	 */
	public int getUserID(String token) throws TokenInvalidException;	
	
	
	/**
	 * Returns the locale recorded for the token's session.
	 */
	public String getUserLocale(String token) throws TokenInvalidException;

}
