/*
 * Declares the business operations for a user's favorite reports and for the saved parts of a
 * report definition. One group lists, adds and deletes favorites and hands out a unique sequence
 * number. The rest come in retrieve/save pairs, one pair per report part: duration filter,
 * services, topology, custom parameters, definition, view filters, protocol options, applications
 * and topology interfaces. Each read is keyed by a report id.
 */
package com.cisco.insight.myfavorites.bo;

import com.cisco.insight.entities.FavoriteReportDetails;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface IMyFavoriteBO {
	
	public List<FavoriteReportDetails> retrieveFavoriteList(final int userId);

	public void deleteFavoriteReport(final int userID,final int reportID);
	
	/**
	 * One report id is added together with an array of access ids, the time and the user name, all
	 * in a single call.
	 */
	void addFavoriteReport(final int reportID, final int[] accessIDs, final Date currentTime, final String userName);
	
	/**
	 * The only method here that exposes SQLException to callers.
	 */
	public int retrieveUniqueSequence() throws SQLException;
	
	public ReportDurationFilter retrieveReportDurationFilter(final int reportID);
	
	public void saveReportDurationFilter(final ReportDurationFilter reportDurationFilter);
	
	public ReportDefServiceTree retrieveReportServices(final int reportID);
	
	public void saveReportServices(ReportDefServiceTree reportDefServiceTree);

	public ReportDefTopology retrieveReportTopology(final int reportID);
	
	public void saveReportTopology(ReportDefTopology reportDefTopology);
	
	public List<ReportDefCustomParam> retrieveReportCustomParams(final int reportID);
	
	/**
	 * The whole list of custom parameters is saved in one call.
	 */
	public void saveReportCustomParams(List<ReportDefCustomParam> reportDefCustomParams);
	
	public void saveReportDefination(ReportDefinition reportDefinition);
	
	public ReportDefinition retrieveReportDefination(final int reportID);
	
	public ReportViewFilter retrieveReportViewFilters(final int reportID);
	
	public void saveReportViewFilters(ReportViewFilter reportViewFilter);
	
	public ReportProtocolOptions retrieveReportProtocolOptions(int reportID);
	
	public void saveReportProtocolOptions(ReportProtocolOptions reportProtocolOptions);
	
	/**
	 * The only read that declares a checked exception, so callers must handle
	 * ApplicationNotFoundException.
	 */
	public ReportDefApplication retrieveReportApplication(int reportID)throws ApplicationNotFoundException;
	
	public void saveReportApplications(ReportDefApplication reportAppplication);
	
	public List<ReportDefTopologyInterface> retrieveReportTopologyInterface(final int reportID);
	
	/**
	 * Takes the full updated list of interface selections in one call rather than one entry at a
	 * time.
	 */
	public void saveReportTopologyInterface(List<ReportDefTopologyInterface> updatedReportDefInterfaces);

}
