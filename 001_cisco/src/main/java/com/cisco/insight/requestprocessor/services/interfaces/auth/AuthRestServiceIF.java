/*
 * Declares the login, logout, token-check and profile operations.
 */
package com.cisco.insight.requestprocessor.services.interfaces.auth;

import com.cisco.insight.common.AppException;
import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface AuthRestServiceIF {

	/**
	 * Reports failure by throwing AppException instead of through a Response.
	 */
	public boolean isTokenValid(String token) throws AppException;
	/**
	 * Here the Authorization header carries the password, not a token, and the visitor id comes
	 * from a form field named token.
	 */
	public Response getToken(@FormParam("username") String userName, @HeaderParam("Authorization") String password,
			@FormParam("token") String visitorId);
	public Response deleteToken(@HeaderParam("Authorization") String token);
	public Response getProfile(@HeaderParam("Authorization") String token);
	public Response setProfile(@HeaderParam("Authorization") String token, @FormParam("account") String settings);

}
