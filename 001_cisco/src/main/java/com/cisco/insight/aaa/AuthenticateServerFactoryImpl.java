package com.cisco.insight.aaa;

import com.cisco.insight.auth.common.AuthenticationUtil;

public class AuthenticateServerFactoryImpl extends AuthenticateFactory{

	/**
	 * Returns the object of authenticate server(RADIUS/TACACS).
	 * This function will take care of authenticate server id.
	 */
	@Override
	public AuthenticateInterface getAuthenticateServer(int authenticateServerId) {
		// Any id other than AUTH_RADIUS or AUTH_TACACS gives null, so callers must check the
		// result before use.
		if(authenticateServerId ==AuthenticationUtil.AUTH_RADIUS)
			return RadiusImpl.getRadiusImpl();
		else if(authenticateServerId ==AuthenticationUtil.AUTH_TACACS)
			return TacacsImpl.getTacacsImpl();
		else 
			return null;
	}
}
