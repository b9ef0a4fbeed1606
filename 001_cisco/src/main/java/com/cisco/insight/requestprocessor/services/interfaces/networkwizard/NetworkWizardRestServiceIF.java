/*
 * Declares the network setup steps: listing, reading, saving and deleting networks, choosing a
 * master device, and reading a network's topology, services, filters, zones, packages and remote
 * databases. Most lookups are keyed by networkID plus masterDeviceID, both ints that bind to 0
 * when absent.
 */
package com.cisco.insight.requestprocessor.services.interfaces.networkwizard;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface NetworkWizardRestServiceIF {

	public Response getNetworks(@HeaderParam("Authorization") String token);

	public Response getNetwork(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID);
	
	/**
	 * The force flag is an int form field, so a missing forceNetworkDeleteFlag arrives as 0.
	 */
	public Response deleteNetwork(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID, @FormParam("forceNetworkDeleteFlag") int forceDelete);

	public Response getRemoteDatabases(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID);

	/**
	 * The master device is given as an IP string in the masterDevice field, while getServices and
	 * the lookups after it take an int masterDeviceID instead.
	 */
	public Response setMasterDevice(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID, @FormParam("masterDevice") String ip);

	public Response getTopology(@HeaderParam("Authorization") String token, @FormParam("networkID") int networkID, @FormParam("remoteDatabasesID") int remoteDatabasesID,
			@FormParam("networkLabel") String networkLabel);

	public Response getServices(@HeaderParam("Authorization") String token, @FormParam("networkID") int network, @FormParam("masterDeviceID") int device);

	public Response getFilters(@HeaderParam("Authorization") String token, @FormParam("networkID") int network, @FormParam("masterDeviceID") int device);

	public Response getZones(@HeaderParam("Authorization") String token, @FormParam("networkID") int network, @FormParam("masterDeviceID") int device);

	public Response getPackages(@HeaderParam("Authorization") String token, @FormParam("networkID") int network, @FormParam("masterDeviceID") int device);
	
	/**
	 * The whole setup arrives as one string in a form field spelled NetworkInputParams, and field
	 * names must match exactly.
	 */
	public Response createOrSaveNetwork(@HeaderParam("Authorization") String token, @FormParam("NetworkInputParams") String networkSetupBean);

	public Response testSubscriberManager(@HeaderParam("Authorization") String token, @FormParam("subscriberManagerIP") String ip);

	/**
	 * Neither this method nor getThresholds carries binding annotations.
	 */
	public Response getApplications(String token, int network, int device);
	
	public Response getThresholds(String token, int network, int device);
}
