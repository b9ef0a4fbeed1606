package com.cisco.insight.auth.bo;

import com.cisco.insight.auth.exception.AuthenticationServerDownException;
import com.cisco.insight.auth.exception.InvalidCredentialException;
import com.cisco.insight.auth.exception.MaxSessionsExceededException;
import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The Interface IAuthBO provides an interface to authenticate the user details
 * to the providing the valid token; validate the token and to block the access
 * if the token is invalid. Provide the functionalities to expire the token
 */
public interface IAuthBO {

	/**
	 * Accepts user details object and encrypted credentials.
	 * Validates the credentials against user details. If user is valid,
	 * AuthContainer is returned with token and expiry value. If user details is
	 * not valid, InvalidCredentialException is thrown and to be handled at
	 * service or controller layer.
	 * 
	 * 
	 * @param userDetails
	 *            the user details
	 * @param encryptedCreds
	 *            the encrypted credentials
	 * @param oldToken
	 *            if token already available, delete the existing token and
	 *            generate new token
	 * @return authContainer 
	 * @throws InvalidCredentialException            
	 *             when the input credential is not matching with the credentials in the system
	 * @throws TokenInvalidException 
	 * @throws ReportGalleryDeleteException
	 * @throws InvalidStatisticTypeException 
	 * @throws InvalidStatisticException 
	 */
	public AuthContainer checkCredentials(UserDetails userDetails,String encryptedCreds,String oldToken,int timeToLive, int maxRoleCount, List authServercredentials) throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationServerDownException;

	/**
	 * Validates the given token. If token is valid, user id is returned,
	 * otherwise throws TokenInvalidException and to be handled at service or
	 * controller.
	 * 
	 * @param token
	 *            the token
	 * @return userId
	 * @throws TokenInvalidException
	 *             the token invalid exception
	 */
	public int isTokenValid(String token) throws TokenInvalidException;

	/**
	 * Removes the token. Should be called upon logout.
	 * Removes the token, if found in the map. If token is not present, throws exception and 
	 * 	   to be handled at service or controller.
	 * Log appropriately when token is removed.
	 * 
	 * @param token
	 *            the token to be removed from memory
	 * @throws TokenInvalidException
	 *             the token invalid exception
	 * @throws ReportGalleryDeleteException 
	 * @throws InvalidStatisticException 
	 * @throws InvalidStatisticTypeException 
	 */
	public void removeToken(String token) throws TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException;
	/**
	 * Gets the userId with the specified key from the token map if the passed token is valid.
	 * 
	 * @param token
	 *            the token to get the userId
	 * @return userId
	 * @throws TokenInvalidException
	 *             the token invalid exception
	 */
	public int getUserID(String token) throws TokenInvalidException;
	
	/**
	 * Gets the userLocale with the specified key from the token map if the passed token is valid.
	 * 
	 * @param token
	 *            the token to get the userLocale
	 * @return userLocale
	 */
	public String getUserLocale(String token) throws TokenInvalidException;
	
	/**
	 * Expires the tokens which are older than the specified token expiry period.   
	 * Receives token expiry period and grace period in milliseconds. 
	 * Calculates the time difference between current time and the token generation time.
	 * If the time difference is more than token expiry period 
	 * 	   and grace period, removes the token, else if it is more than the token expiry
	 * 	   period, sets the corresponding token's status to 0.
	 * Log appropriately when token is removed or grace period updated details.
	 * 
	 * @param timeToLive
	 *            the time to live in milliseconds
	 * @param gracePeriod
	 *            the grace period in milliseconds
	 * @throws InvalidStatisticTypeException 
	 * @throws InvalidStatisticException 
	 */
	
	public void expireToken(int timeToLive,int gracePeriod) throws InvalidStatisticTypeException, InvalidStatisticException;
	
	/**
	 * Adds one to the report count of every live session of the user. Returns the new count of the
	 * last matching session visited, or 0 when the user has no session. removeToken later reads
	 * that count when the session ends.
	 */
	public int incrementCountOfReportsInMap(int userId);
	
	/**
	 * Returns one entry per live token, so a user holding several tokens appears several times.
	 * Returns an empty list when no token is stored. The order follows map iteration and is not
	 * fixed.
	 */
	public ArrayList<Integer> getLoggedInUserIds();
}
