/*
 * Declares the calls that save the parts of a report definition, each driven by the
 * ReportInputParams of one request. saveReportDefinition returns an int, and the selection saves
 * take a reportDefinitionId int that the caller supplies. Most methods declare SQLException.
 */
package com.cisco.insight.reporting.bo;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.webentities.ReportInputParams;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**Use to save the reports in the report definition in repo DB.
 * This class defines the methods to be implemented for
 * save report
 *
 */
public interface ISaveReportBO {

	/**
	 * The update flag picks between two modes of the same call, and the result is an int.
	 */
	public int saveReportDefinition(ReportDefinition theDef,
									ReportInputParams inputParams,
									int abstractReportId,
									boolean update) throws SQLException;

	public void saveReportServiceSelection(ReportInputParams inputParams,
			boolean includeCalculatedIP, int reportDefinitionId)
			throws SQLException;

	/**
	 * Besides SQLException, declares CMTSException and RemoteCallException from the network
	 * topology package, so callers handle three checked types.
	 */
	public void saveReportTopologySelection(ReportInputParams inputParams,
											String devicesList,
											Map<Integer, String> linkSelections,
											int reportDefinitionId, boolean isFromSelection, int selectionType, boolean toSelectLink) throws SQLException, CMTSException, RemoteCallException;

	/**
	 * viewShow and viewExportOnly are typed as HashMap, not Map, so callers must pass that
	 * concrete class.
	 */
	public void saveReportViewSelection(ReportInputParams inputParams,
			HashMap<Integer, Integer> viewShow,
			HashMap<Integer, Integer> viewExportOnly, boolean hasComponentViews, int reportDefinitionId) throws SQLException;

	public void saveReportCustomParameters(ReportInputParams inputParams) throws SQLException;

	public void saveReportDuration(ReportInputParams inputParams) throws SQLException;

	public void saveReportProtocolOptions(ReportInputParams inputParams) throws SQLException;

	/**
	 * The only save call here that declares no checked exception.
	 */
	public void saveReportApplicationTabDetails(ReportInputParams inputParams,
			int reportDefinitionId);
	
}
