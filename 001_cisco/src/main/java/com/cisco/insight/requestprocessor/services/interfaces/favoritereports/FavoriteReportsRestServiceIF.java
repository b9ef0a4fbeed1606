/*
 * Declares the favorite-report operations: listing, deleting, sharing and duplicating a report,
 * and listing the accounts tied to one report.
 */
package com.cisco.insight.requestprocessor.services.interfaces.favoritereports;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface FavoriteReportsRestServiceIF {
	
	/**
	 * This method and deleteFavoriteReport read the token from a header named token, while the
	 * other methods read Authorization.
	 */
	public Response getFavoriteReports(@HeaderParam("token") String token);

	public Response deleteFavoriteReport(@HeaderParam("token") String token, @FormParam("reportID") int reportID);

	/**
	 * Recipients arrive as one userIDs string for a single reportID.
	 */
	public Response shareFavoriteReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("userIDs") String userIDs);
	
	public Response duplicateFavoriteReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

	public Response getAccountsForFavoriteReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

}
