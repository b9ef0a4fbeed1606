/*
 * Authenticates users either by comparing a stored password or by asking a series of external
 * authentication servers, then issues random session tokens kept in an in-memory concurrent map.
 * checkCredentials validates the user, counts live sessions of the same role against a limit and
 * calls generateToken; the other methods read, expire or remove entries of that shared map.
 * Logging in and out also moves the logged-in user counters in the statistics collector, and
 * logout deletes the user's temporary reports. The setters must be called before use, since
 * creating and removing tokens calls the collector, the report service and the statistics DAO.
 */
package com.cisco.insight.auth.bo.impl;

import com.cisco.insight.aaa.AuthenticateFactory;
import com.cisco.insight.aaa.AuthenticateInterface;
import com.cisco.insight.aaa.exception.PortNotIdentifiedException;
import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.auth.common.AuthenticationUtil;
import com.cisco.insight.auth.exception.AuthenticationServerDownException;
import com.cisco.insight.auth.exception.InvalidCredentialException;
import com.cisco.insight.auth.exception.MaxSessionsExceededException;
import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.UserSession;
import com.cisco.insight.monitoring.dao.IStatisticsDAO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.reportgallery.service.impl.ReportGalleryService;
import com.cisco.insight.webentities.AuthenticationServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.codec.DecoderException;
import org.apache.log4j.Logger;

/**
 * The Class AuthBOImpl implements the methods defined in IAuthBO
 * interface
 */
public class AuthBOImpl implements IAuthBO {
	/**
	 * Token-to-session store shared by every method. A ConcurrentHashMap lets expireToken and the
	 * counting loops iterate while other threads add or remove entries, and its iterators never
	 * throw ConcurrentModificationException.
	 */
	private ConcurrentMap<String, UserSession> userTokens = new ConcurrentHashMap<String, UserSession>();
	private static Logger logger = Logger.getLogger(AuthBOImpl.class);
	private ReportGalleryService reportGalleryService;	
	private IStatisticsCollector statsCollector;
	private IStatisticsDAO statsDAO; 
	
	
	public IStatisticsDAO getStatsDAO() {
		return statsDAO;
	}

	public void setStatsDAO(IStatisticsDAO statsDAO) {
		this.statsDAO = statsDAO;
	}

	public void setStatsCollector(IStatisticsCollector statsCollector) {
		this.statsCollector = statsCollector;
	}

	public void setReportGalleryService(ReportGalleryService reportGalleryService) {
		this.reportGalleryService = reportGalleryService;
	}

	@Override
	public AuthContainer checkCredentials(UserDetails userDetails,
			String credentials, String oldToken, int timeToLive, int maxRoleCount, List authServercredentials)
			throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationServerDownException 
		{

		AuthContainer authContainer = new AuthContainer();
		Boolean isUserValid = false;
		String token = null;
		Boolean allowUser = false;
		int roleCount = 0;
		
		// The old token is removed first, which frees its slot, and the decrement makes roleCount
		// start at -1, so the later limit check lets one more session of this role through. For
		// example, maxRoleCount 3 with two other sessions of the role gives 1, which passes. An
		// unknown old token throws TokenInvalidException before any authentication.
		if (oldToken != null)
		{
			//Remove old token and create a new token		
			removeToken(oldToken);			
			roleCount--;
		}
		int userRoleID = userDetails.getUserProfile().getId();
		//fetch the authentication mode from user details
		int authMode = userDetails.getAuthenticationMode();
		logger.info("Validating authentication userName " + userDetails.getUserName() + " and authMode is " + authMode );
		
		if(authMode == AuthenticationUtil.AUTH_LOCAL) {
			//authentication is LOCAL. Fetch the password and match the password
			String encryptedCred = userDetails.getPassword();
			Charset utf8 = Charset.forName("UTF-8");
			// Compares the UTF-8 bytes of the supplied credential string with those of the stored
			// password; a missing stored password always fails.
			byte[] suppliedBytes = credentials.getBytes(utf8);
			isUserValid = encryptedCred != null
					&& MessageDigest.isEqual(suppliedBytes, encryptedCred.getBytes(utf8));		
		} else {
			//get the authentication server details and pass on to authenticate method
			//if the list is not null pass to AAA
			if(authServercredentials!=null) {
				 boolean exitLoop = false;
				// Servers are tried in list order until one returns an answer without throwing.
				// That answer, true or false, is final, and later servers are skipped.
				Iterator it = authServercredentials.iterator();
				AuthenticateInterface authenticateInt = AuthenticateFactory.getAuthenticateServerFactory().getAuthenticateServer(authMode);
				String decodePassword = null;
				try {
					// A decoding failure is only logged, leaving decodePassword null, and the
					// servers are still asked with it.
					decodePassword = AuthenticationUtil.decodePassword(credentials);
				} catch (IOException e1) {
					logger.error("error while decoding a password", e1);
				} catch (DecoderException e1) {
					logger.error("error while decoding a password", e1);
				}
				int exceptionCount=0;
				while(it.hasNext() && (!exitLoop)) {
					AuthenticationServer authServer = (AuthenticationServer)it.next();
					if(authenticateInt!=null) {
						try
						{
							isUserValid = authenticateInt.authenticate(authServer.getHost(), authServer.getPort(), authServer.getSecretKey(), userDetails.getUserName(), decodePassword);
							exitLoop = true;
						} catch(Exception e) {
							logger.error("Authentication Failed ",e);
							// Only connection-type failures count toward the all-servers-down
							// case; other exceptions just move on to the next server.
							if(e instanceof SocketException || e instanceof ConnectException || e instanceof PortNotIdentifiedException) {
								exceptionCount++;
							}
							
						}
					}
				}	
				// The server-down exception is raised only when no server answered and every
				// listed server failed with a connection error; an empty list also matches, since
				// a count of 0 equals size 0. With a null list, or a null authenticator that tries
				// nothing, isUserValid stays false and InvalidCredentialException follows.
				if(!exitLoop) {
					if(exceptionCount == authServercredentials.size()) {
						throw new AuthenticationServerDownException();
					}
				} 
			} 
		}

		if (isUserValid)
		{
			//authentication is successful now. Check for the roles associated
			for (String tokenInMap : userTokens.keySet()) 
			{ 
				// Counts every session still in the map, including ones in the grace period, whose
				// role id equals the user's profile id.
				UserSession userSession = userTokens.get(tokenInMap);
				int roleID = userSession.getRoleID() ;
				if (roleID == userRoleID)
				{
					//Increment the role count if the role matches
					roleCount++;
				}

			}

			//Check if the role count is less than the maxRoleCount or if the maxRoleCount is set to 0
			if ((maxRoleCount != 0 && roleCount < maxRoleCount) || maxRoleCount ==0 )
			{
				// A maxRoleCount of 0 means no limit. Otherwise a role already at the limit is
				// refused: a limit of 2 with 2 sessions throws MaxSessionsExceededException.
				allowUser = true;
			}

			//Generate the token;
			if (allowUser)
			{
				//Create a token to be returned
				token = generateToken(userDetails);
				authContainer.setToken(token);
				authContainer.setTimeToLive(timeToLive);			
				return authContainer;
			}

			//Raise an exception if the role count for a particular role is greater than or equal to the max count.
			throw new MaxSessionsExceededException();
		}

		// Reached when the local comparison failed, an external server rejected the user, or no
		// server gave an answer.
		throw new InvalidCredentialException();


	}

	private String generateToken(UserDetails userDetails) throws InvalidStatisticTypeException
	{

		logger.info("Generating authentication token for userId [" + userDetails.getUserName()+"]");
		// A random UUID string serves as the token and map key. The session records user, role and
		// locale plus the generation time that expireToken measures from, with status "1" meaning
		// active.
		UserSession session = new UserSession();
		int userID = userDetails.getId();
		Long timeOfGen = System.currentTimeMillis();
		String token = UUID.randomUUID().toString();
		String locale = userDetails.getLocale();
		int roleID = userDetails.getUserProfile().getId();

		//Create a session object and add to the map
		session.setUserID(userID);
		session.setTimeOfGen(timeOfGen);
		session.setStatus("1");
		session.setLocale(locale);
		session.setRoleID(roleID);
		
		//	add the token and object to the map
		userTokens.put(token, session);
		// Both counters rise on each login; only LOGGED_IN_USERS_COUNT is lowered again, by
		// removeToken and expireToken.
		statsCollector.incrementCounter("LOGGED_IN_USERS_COUNT");
		statsCollector.incrementCounter("CUMULATIVE_LOGGED_IN_USERS_COUNT");
		logger.debug("Token Map : "+userTokens.values());
		return token;

	}



	@Override
	public int isTokenValid(String token) throws TokenInvalidException {
		logger.info("Checking if authentication token is valid");
		int userID = 0;
		//check if token is null, if null throw exception
		if(token == null)
		{
			// The null check comes first because ConcurrentHashMap rejects null keys in
			// containsKey with NullPointerException.
			throw new TokenInvalidException();
		}
		// A token in its grace period (status "0") still counts as valid here; only removal from
		// the map invalidates it.
		if(userTokens.containsKey(token)){
			logger.debug("Token valid");
			UserSession userSession = userTokens.get(token);
			//Fetch userId from the session and return it
			userID = userSession.getUserID();
			return userID;
		}
		throw new TokenInvalidException();
	}

	@Override
	public void removeToken(String token) throws TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException {
		
		int countOfReports = 0;

		if(userTokens.containsKey(token)){
		
			// The user id is read before the entry is removed, because getUserID looks it up in
			// the map.
			int userID = getUserID(token);
			countOfReports = userTokens.get(token).getNumberOfReportsRun();
			logger.debug("count of reports in remove token is "+countOfReports);
			userTokens.remove(token);			
			statsCollector.decrementCounter("LOGGED_IN_USERS_COUNT");
			logger.debug("Logout request --> Token removed for userId: "+userID);
			// Deletes the user's temporary reports on every logout; expireToken removes tokens
			// without this step.
			reportGalleryService.removeTemporaryReport(userID);
			if (countOfReports > 0) {
				// Writes the session's report count minus one to the statistics store, so 3
				// reports run gives 2; sessions that ran no reports skip the update.
				statsDAO.updateStatsValue("REPORT_TRANSACTIONS_USER_GENERATED", countOfReports-1);
				logger.debug("REPORT_TRANSACTIONS_USER_GENERATED updated");
			}
	
		}
		
		else
		{
			throw new TokenInvalidException();	
		}		

	}

	@Override
	public int getUserID(String token) throws TokenInvalidException {
		//Fetch the session from the map
		UserSession userSession = userTokens.get(token);
		if(userSession == null) {
			throw new TokenInvalidException();
		}
		int userId = userSession.getUserID();
		return userId;
	}
	
	//	Fetches the user locale stored in the session of the token
	@Override
	public String getUserLocale(String token) throws TokenInvalidException {
		if(token == null)
		{
			throw new TokenInvalidException();
		}
		if(userTokens.containsKey(token)){
			UserSession userSession = userTokens.get(token);
			return userSession.getLocale();
		}
		throw new TokenInvalidException();
	}	
	
	//Expires the tokens from the map
	@Override
	public void expireToken(int timeToLive,int gracePeriod) throws InvalidStatisticTypeException, InvalidStatisticException 
	{
		
		for (String token : userTokens.keySet()) 
		{
			Long currentTime = System.currentTimeMillis();
			UserSession userSession = userTokens.get(token);
			Long timeOfGen = userSession.getTimeOfGen();
			// Age of the token in milliseconds. With timeToLive 1,800,000 and gracePeriod 300,000,
			// a token 1,900,000 ms old is marked status "0" and kept, while one 2,100,000 ms old
			// is dropped and the logged-in counter lowered.
			int diff = (int)(currentTime-timeOfGen);
			if ( diff >= (timeToLive + gracePeriod))
			{
				userTokens.remove(token);
				statsCollector.decrementCounter("LOGGED_IN_USERS_COUNT");
				logger.debug("Token expired for userId " + userSession.getUserID() + " after " + diff/1000 +" seconds.");								
			}
			else if (diff >= timeToLive)
			{				
				userSession.setStatus("0");
				userTokens.replace(token, userSession);
				logger.debug("Token in grace period for userId " + userSession.getUserID());								
			}				
		}
	}
	
	@Override
	public int incrementCountOfReportsInMap(int userId)
	{
		int countOfReports = 0;
		int sessionUserId = 0;
		int finalReportsCount = 0;
		
	 	// Every session of the user is incremented, not only one. The value returned is the new
	 	// count of the last matching session visited, or 0 when the user has no session.
	 	for (String token : userTokens.keySet())
	 	{			
	 		UserSession userSession = userTokens.get(token);
	 		sessionUserId = userSession.getUserID();
	 		logger.debug("userSession ="+userSession);
	 		if (sessionUserId == userId)
	 		{
	 			logger.debug("session user id and user id matches");
	 			countOfReports = userSession.getNumberOfReportsRun();
	 			logger.debug("countOfReports="+countOfReports);
	 			countOfReports+=1;
	 			finalReportsCount = countOfReports;
	 			userSession.setNumberOfReportsRun(finalReportsCount);
	 			logger.debug("finalReportsCount="+finalReportsCount);
	 			userTokens.replace(token, userSession);
	 			logger.debug("incremented the values of count of reports");
	 		}
	 	
		}
		return finalReportsCount;		
	}
	
@Override
public ArrayList<Integer> getLoggedInUserIds()
 {
	  
	logger.debug("inside getLoggedInUserIds()");
	   ArrayList<Integer> loggedInUsersList = new ArrayList<Integer>();
	   int userId = 0;
	   
	   // Adds one entry per token, so a user logged in twice appears twice, and sessions in their
	   // grace period are included.
	   for (String token : userTokens.keySet())
	   {
			UserSession userSession = userTokens.get(token);
   			userId = userSession.getUserID();
   			logger.debug("userId is="+userId);
   			loggedInUsersList.add(userId);
		}
	logger.debug("getLoggedInUserIds list::"+loggedInUsersList);
	return loggedInUsersList;   
 }
	
	
}
