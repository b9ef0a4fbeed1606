/*
 * Hands out one shared AuthenticateServerFactoryImpl, created when the class loads; subclasses map
 * a server id to an AuthenticateInterface.
 */
package com.cisco.insight.aaa;

public abstract class AuthenticateFactory {
	private static final AuthenticateServerFactoryImpl authenticateServerFactoryImpl= new AuthenticateServerFactoryImpl();

	public static AuthenticateServerFactoryImpl getAuthenticateServerFactory(){
		return authenticateServerFactoryImpl;
	}
	
	public abstract AuthenticateInterface getAuthenticateServer(int authenticateServerId);
}
