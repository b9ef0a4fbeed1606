/*
 * Authenticates a user against a TACACS server by configuring a new Tacacs client for each call
 * with host, key and port, then asking it for a verdict. Failures are mapped by cause:
 * unresolvable or unroutable hosts, refused connections, invalid credentials and other unexpected
 * errors each become an application exception, while NoSuchAlgorithmException and other I/O errors
 * pass through. The one shared instance has no per-call fields.
 */
package com.cisco.insight.aaa;

import com.cisco.insight.aaa.exception.AuthenticateException;
import com.cisco.insight.aaa.exception.HostNotIdentifiedException;
import com.cisco.insight.aaa.exception.PortNotIdentifiedException;
import com.cisco.insight.aaa.exception.UserNamePasswordNullPointerException;
import com.cisco.insight.aaa.tacacs.Tacacs;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

public class TacacsImpl implements AuthenticateInterface {
	private static Logger logger=  Logger.getLogger(TacacsImpl.class);
	private static final TacacsImpl tacacsImpl = new TacacsImpl();
 
	private TacacsImpl(){
		
	}
	public static TacacsImpl getTacacsImpl(){
		return tacacsImpl;
	}

	/**
	 * tacacs authenticate against userName, password, host, port, and secretKey
	 */
	public boolean authenticate(String host, int port, String secretKey, String userName, String password) throws IOException, HostNotIdentifiedException, 
		UserNamePasswordNullPointerException, AuthenticateException, NoSuchAlgorithmException, PortNotIdentifiedException{
		logger.info(userName + " is getting authenticated againest - " + host+". port- "+port);
		boolean isAuthenticated = false;
		Tacacs tac = null;
		try{
			// A new Tacacs for each call means no socket, session ID or sequence number is carried
			// from one call to the next.
			tac = new Tacacs();
			tac.setHostname(host);
			tac.setKey(secretKey);
			tac.setPortNumber(port);
			isAuthenticated = tac.isAuthenticated(userName,password);
			return isAuthenticated;
		} catch (NoSuchAlgorithmException e) {
			logger.error("authenticate algorithm is not " +
				"mapped with authenticate server.");
			throw e;
		} catch (IOException e) {
			logger.error(userName + "-authentication failed. " + e);
			// UnknownHostException can come from name resolution when the socket opens; a
			// ConnectException, such as a refused connection, is reported as a closed port
			// instead.
			if(e instanceof  NoRouteToHostException || e instanceof UnknownHostException){
				logger.error(host+" is not connectable.");
				throw new HostNotIdentifiedException(e);
			}
			if(e instanceof ConnectException){
				logger.error(port+" is not open.");
				throw new PortNotIdentifiedException(e);
			}
			throw e;
		} catch(IllegalArgumentException e){
			logger.error("either username or password is null. " + e.getMessage());
			throw new UserNamePasswordNullPointerException(e);
		}catch(Exception ex){
			throw new AuthenticateException();
			
		}
	}
	
	/**
	 * Test connection of authentication server of type TACACS.
	 */
	public boolean testConnection(String host, int port, String secretKey) throws Exception{

		// Like RadiusImpl.testConnection, this returns true for both an accepted and a rejected
		// dummy login; only exceptions signal failure.
		boolean isConnected = authenticate(host, port, secretKey, DUMMY_USERNAME, DUMMY_PASSWORD);
		if(!isConnected)
			return true;
		return isConnected;
	}
}
