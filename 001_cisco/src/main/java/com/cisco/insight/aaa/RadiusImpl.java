/*
 * Checks a user name and password against a RADIUS server through a tinyradius RadiusClient that
 * is built for each call and closed afterward. Library and network failures become the
 * application's own exception types. testConnection reuses authenticate with the fixed dummy
 * credentials. One instance is created eagerly and shared; it has no per-call fields, so
 * concurrent callers share no state.
 */
package com.cisco.insight.aaa;

import com.cisco.insight.aaa.exception.AuthenticateException;
import com.cisco.insight.aaa.exception.HostNotIdentifiedException;
import com.cisco.insight.aaa.exception.UserNamePasswordNullPointerException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

import org.apache.log4j.Logger;
import org.tinyradius.util.RadiusClient;
import org.tinyradius.util.RadiusEndpoint;
import org.tinyradius.util.RadiusException;

public class RadiusImpl implements AuthenticateInterface {

	private static Logger logger=  Logger.getLogger(RadiusImpl.class);
	private static final RadiusImpl radiusImpl = new RadiusImpl();
	
	private RadiusImpl(){
		
	}
	
	public static RadiusImpl getRadiusImpl(){
		return radiusImpl;
	}

	/**
	 * Radius authenticate against userName, password, host, port, and secretKey
	 */
	public boolean authenticate(String host, int port, String secretKey, String userName, String password)
			throws IOException, HostNotIdentifiedException, UserNamePasswordNullPointerException, AuthenticateException{
		logger.info(userName + " is getting authenticated againest - " + host+". port- "+port);
		boolean isAuthenticate = false;
		// This runs outside the try, so a null host or a port outside 0 to 65535 reaches the
		// caller as a plain IllegalArgumentException.
		InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
		RadiusEndpoint endPoint = new RadiusEndpoint(inetSocketAddress, secretKey);
		RadiusClient radiusClient = null;
		try{
			radiusClient = new RadiusClient(endPoint);
			radiusClient.setAuthPort(port);
			radiusClient.setRetryCount(2);
			isAuthenticate = radiusClient.authenticate(userName, password);
		} catch (IOException e) {
			// Only a timeout is reported as an unreachable host; any other IOException is rethrown
			// unchanged.
			if(e instanceof SocketTimeoutException){
				logger.error(host+" is not connectable.");
				throw new HostNotIdentifiedException();
			}
			else throw e;
		} catch(RadiusException e){
			logger.error("secret key can be wrong."+userName + "-authentication failed. " + e.getMessage());
			throw new AuthenticateException(e);
		}catch(IllegalArgumentException e){
			logger.error("either username or password null. or port can be out of range."+e.getMessage());
			throw new UserNamePasswordNullPointerException(e);
		}catch(Exception e){
			throw new AuthenticateException(e);
		}finally {
			// radiusClient stays null if its constructor threw, so close is called only on a
			// client that was built.
			if (radiusClient != null)
				radiusClient.close();
		}
		logger.info("username "+userName+"is authenticated.-"+isAuthenticate);
		return isAuthenticate;
	}
	/**
	 * Test connection of authentication server of type RADIUS.
	 */
	public boolean testConnection(String host, int port, String secretKey) throws Exception{

		// The result is true whether the dummy login is accepted or rejected, because either
		// answer shows the server replied; only an exception reports a failed connection.
		boolean isConnected = authenticate(host, port, secretKey, DUMMY_USERNAME, DUMMY_PASSWORD);
		if(!isConnected)
			return true;
		return isConnected;
	}
}
