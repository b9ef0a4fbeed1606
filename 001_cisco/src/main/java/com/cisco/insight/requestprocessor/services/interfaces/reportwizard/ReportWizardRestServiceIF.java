/*
 * Declares the report wizard's steps, from choosing a network and topic through filters, topology,
 * services, views, protocols and custom parameters, to running, saving, scheduling and cancelling
 * reports. Lookup steps take reportID and networkID as ints and topicID as a string. Run-type
 * steps take the whole report definition as one reportInputParams string. Omitted int fields bind
 * to 0.
 */
package com.cisco.insight.requestprocessor.services.interfaces.reportwizard;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface ReportWizardRestServiceIF {

	Response getNetworks(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

	/**
	 * Takes only reportID and networkID; the later lookups add a topicID string.
	 */
	Response getTopics(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID);

	Response getDurationFilter(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID);

	Response getTopology(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID);

	Response getServices(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID);

	Response getViews(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID, @FormParam("topicID") String topicID);

	Response getProtocols(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID);

	Response getCustomParams(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topicID);

	/**
	 * This method and the other reportInputParams methods get every input in one string, so they
	 * read no separate form field.
	 */
	Response runReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	/**
	 * Reads its input from seriesInputParams rather than reportInputParams.
	 */
	Response getSeries(@HeaderParam("Authorization") String token, @FormParam("seriesInputParams") String seriesInputParams);

	Response addToFavorite(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response publishReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response scheduleReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response runRelatedReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response initializeRelatedReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response runDrillDownReport(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	Response getReport(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID);

	/**
	 * Takes an int requestID as well as the reportID, and a missing requestID binds to 0.
	 */
	Response cancelReport(@HeaderParam("Authorization") String token, @FormParam("requestID") int requestID, @FormParam("reportID") int reportID);

	/**
	 * Takes the same keys as getVirtualLinks, plus a vlinkID.
	 */
	Response getVirtualChannel(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("deviceID") int deviceID, @FormParam("cmtsID") int cmtsID, @FormParam("vlinkID") int vlinkID);

	/**
	 * deviceID and cmtsID are ints here, unlike the string topicID used by the other lookups.
	 */
	Response getVirtualLinks(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("deviceID") int deviceID, @FormParam("cmtsID") int cmtsID);

	/**
	 * The topicID field binds to the parameter named topic.
	 */
	Response getApplications(@HeaderParam("Authorization") String token, @FormParam("reportID") int reportID, @FormParam("networkID") int networkID,
			@FormParam("topicID") String topic);

	Response getReportLeadingInputs(@HeaderParam("Authorization") String token, @FormParam("reportInputParams") String reportInputParams);

	/**
	 * Reads the network from a field spelled networkId, not networkID as elsewhere, and binds the
	 * paramID field to customCriteriaID; field names are matched exactly.
	 */
	Response getCustomParamsMultiGrid(@HeaderParam("Authorization") String token, @FormParam("paramID") String customCriteriaID,
			@FormParam("rowID") int rowId, @FormParam("networkId") int networkID);

	/**
	 * Reads a searchString field in place of rowID, and reads networkId with the same spelling.
	 */
	Response getCustomParamsMultiGridSearch(@HeaderParam("Authorization") String token, @FormParam("paramID") String customCriteriaID,
			@FormParam("searchString") String searchValue, @FormParam("networkId") int networkID);
	
	
}
