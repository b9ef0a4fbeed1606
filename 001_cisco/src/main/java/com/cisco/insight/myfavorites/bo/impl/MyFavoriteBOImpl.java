/*
 * Implements the favorites and report-definition business interface by handing each call to one
 * injected DAO, set through the bean-style setters. Most methods are straight pass-throughs.
 * deleteFavoriteReport also keeps the FAVORITE_REPORTS_PER_USER_MIN and _MAX statistics in line
 * with the user's favorite count. The protocol-option calls go to the report definition DAO rather
 * than a DAO of their own. Every DAO field starts null, so each must be injected before a method
 * that uses it is called, or that call throws NullPointerException.
 */
package com.cisco.insight.myfavorites.bo.impl;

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
import com.cisco.insight.monitoring.dao.IStatisticsDAO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.myfavorites.bo.IMyFavoriteBO;
import com.cisco.insight.myfavorites.dao.IMyFavoriteDAO;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class MyFavoriteBOImpl implements IMyFavoriteBO {

	private static Logger logger = Logger.getLogger(MyFavoriteBOImpl.class);

	/**
	 * Backs the favorite list, add, delete and per-user count calls.
	 */
	private IMyFavoriteDAO favoriteDAO;
	
	/**
	 * Used only by retrieveUniqueSequence.
	 */
	private ISequenceGeneratorDAO sequenceGeneratorDAO;

	private IReportWizardDurationDAO reportWizardDurationDAO;

	private IReportDefCustomParamDAO reportDefCustomParamDAO;
	
	private IReportDefTopologyDAO reportDefTopologyDAO;
	
	private IReportDefServiceDAO reportDefServiceDAO;

	/**
	 * Serves both the report definition calls and the protocol option calls.
	 */
	private IReportDefinitionDAO reportDefinitionDAO;
	
	private IReportWizardViewDAO reportWizardViewDAO;
	
	/**
	 * Read and written only by deleteFavoriteReport, to keep the per-user favorite count
	 * statistics.
	 */
	private IStatisticsDAO statsDAO;
	
	private IReportWizardApplicationDAO reportApplicationDAO;
	
	/**
	 * Serves the topology interface selections, which are read and saved as whole lists.
	 */
	private IReportDefTopologyInterfaceDAO interfaceDAO;
	
	/**
	 * The getter and setter pairs let the container inject each DAO; they do no checks, so a null
	 * can be set and will only fail when used.
	 */
	public IReportDefTopologyInterfaceDAO getInterfaceDAO() {
		return interfaceDAO;
	}

	public void setInterfaceDAO(IReportDefTopologyInterfaceDAO interfaceDAO) {
		this.interfaceDAO = interfaceDAO;
	}

	public IReportWizardApplicationDAO getReportApplicationDAO() {
		return reportApplicationDAO;
	}

	public void setReportApplicationDAO(
			IReportWizardApplicationDAO reportApplicationDAO) {
		this.reportApplicationDAO = reportApplicationDAO;
	}

	public IStatisticsDAO getStatsDAO() {
		return statsDAO;
	}

	public void setStatsDAO(IStatisticsDAO statsDAO) {
		this.statsDAO = statsDAO;
	}

	public IReportWizardViewDAO getReportWizardViewDAO() {
		return reportWizardViewDAO;
	}

	public void setReportWizardViewDAO(IReportWizardViewDAO reportWizardViewDAO) {
		this.reportWizardViewDAO = reportWizardViewDAO;
	}

	public IReportDefinitionDAO getReportDefinitionDAO() {
		return reportDefinitionDAO;
	}

	public void setReportDefinitionDAO(IReportDefinitionDAO reportDefinitionDAO) {
		this.reportDefinitionDAO = reportDefinitionDAO;
	}

	public IReportDefCustomParamDAO getReportDefCustomParamDAO() {
		return reportDefCustomParamDAO;
	}

	public void setReportDefCustomParamDAO(
			IReportDefCustomParamDAO reportDefCustomParamDAO) {
		this.reportDefCustomParamDAO = reportDefCustomParamDAO;
	}

	public IReportDefTopologyDAO getReportDefTopologyDAO() {
		return reportDefTopologyDAO;
	}

	public void setReportDefTopologyDAO(
			IReportDefTopologyDAO reportDefTopologyDAO) {
		this.reportDefTopologyDAO = reportDefTopologyDAO;
	}

	public IReportDefServiceDAO getReportDefServiceDAO() {
		return reportDefServiceDAO;
	}

	public void setReportDefServiceDAO(IReportDefServiceDAO reportDefServiceDAO) {
		this.reportDefServiceDAO = reportDefServiceDAO;
	}

	public ISequenceGeneratorDAO getSequenceGeneratorDAO() {
		return sequenceGeneratorDAO;
	}

	public void setSequenceGeneratorDAO(ISequenceGeneratorDAO sequenceGeneratorDAO) {
		this.sequenceGeneratorDAO = sequenceGeneratorDAO;
	}
	
	public IReportWizardDurationDAO getReportWizardDurationDAO() {
		return reportWizardDurationDAO;
	}

	public void setReportWizardDurationDAO(
			IReportWizardDurationDAO reportWizardDurationDAO) {
		this.reportWizardDurationDAO = reportWizardDurationDAO;
	}

	@Override
	public List<FavoriteReportDetails> retrieveFavoriteList(final int userId) {

		// Returns the DAO's list for the user as is, with no filtering or sorting here.
		return favoriteDAO.getFavoriteList(userId);
		
	}

	@Override
	public void deleteFavoriteReport(final int userID,final int reportID) {
		logger.debug("before deleting fav report");
		// Both bounds start at 0 and keep that value when their lookup throws, and the comparisons
		// below then use the 0.
		int minValue=0;
		int maxValue=0;
		// The count is taken before the delete so the code can tell whether this user held the
		// maximum.
		int beforeCountOfReports=favoriteDAO.getReportsCount(userID);
		logger.debug("beforeCountOfReports="+beforeCountOfReports);
		try{
		 // MIN is read before MAX, so if MIN is missing the MAX lookup is skipped and both bounds
		 // stay 0.
		 minValue=statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MIN").getValue();
		 maxValue=statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MAX").getValue();
		 logger.debug("minimum value="+minValue);
		 logger.debug("maximum value="+maxValue);}
		catch(InvalidStatisticException e)
		{
			// A missing statistic is only logged; the delete still goes ahead and one of the two
			// statistics may still be written.
			logger.debug("invalid statistics ::"+e);
		}
		favoriteDAO.deleteFavoriteReport(userID, reportID);
		logger.debug("after deletion");
		// This post-delete count is the value written to whichever statistic is updated below.
		int afterCountOfReports=favoriteDAO.getReportsCount(userID);
		logger.debug("afterCountOfReports="+afterCountOfReports);
		// Example: with min 2 and max 5, a user who had 5 favorites and now has 4 sets MAX to 4.
		// Otherwise MIN is set to the new count only when it falls below the stored minimum,
		// e.g. going from 2 to 1.
		if(beforeCountOfReports==maxValue && beforeCountOfReports>minValue )
			statsDAO.updateStatsValue("FAVORITE_REPORTS_PER_USER_MAX", afterCountOfReports);
		else if(afterCountOfReports<minValue)
			statsDAO.updateStatsValue("FAVORITE_REPORTS_PER_USER_MIN", afterCountOfReports);
		
	}

	public IMyFavoriteDAO getFavoriteDAO() {
		return favoriteDAO;
	}

	public void setFavoriteDAO(IMyFavoriteDAO favoriteDAO) {
		this.favoriteDAO = favoriteDAO;
	}

	@Override
	public void addFavoriteReport(final int reportID, final int[] accessIDs, final Date currentTime, final String userName) {

		// All four arguments go to the DAO unchanged in a single call.
		favoriteDAO.addFavoriteReport(reportID, accessIDs, currentTime, userName);

	}

	@Override
	public int retrieveUniqueSequence() throws SQLException{

		// Any SQLException from the sequence DAO reaches the caller unchanged.
		int uniqueSequenceID = sequenceGeneratorDAO.getUniqueSequence();
		return uniqueSequenceID;

	}
	
	@Override
	public ReportDurationFilter retrieveReportDurationFilter(final int reportID) {
		return reportWizardDurationDAO.retrieveDurationFilter(reportID);
	}

	@Override
	public void saveReportDurationFilter(final ReportDurationFilter reportDurationFilter){
		reportWizardDurationDAO.saveReportDurationInfo(reportDurationFilter);
	}

	@Override
	public ReportDefServiceTree retrieveReportServices(final int reportID) {
		return reportDefServiceDAO.retrieveServiceSelection(reportID);
	}

	@Override
	public void saveReportServices(ReportDefServiceTree reportDefServiceTree) {
		
		reportDefServiceDAO.saveOrUpdateReportServiceInfo( reportDefServiceTree);
	}

	@Override
	public ReportDefTopology retrieveReportTopology(final int reportID) {
		
		return reportDefTopologyDAO.retrieveTopologySelection(reportID);
	}

	@Override
	public void saveReportTopology(
			ReportDefTopology reportDefTopology) {
		
		reportDefTopologyDAO.saveTopologyInformation(reportDefTopology);
		
	}

	@Override
	public List<ReportDefCustomParam> retrieveReportCustomParams(
			final int reportID) {
		
		return reportDefCustomParamDAO.retrieveReportCustomParams(reportID);
	}

	@Override
	public void saveReportCustomParams(List<ReportDefCustomParam> reportDefCustomParams) {
		
		reportDefCustomParamDAO.saveReportCustomParameters(reportDefCustomParams);
		
	}

	@Override
	public ReportDefinition retrieveReportDefination(final int reportID) {
		return reportDefinitionDAO.retrieveReportDefinition(reportID);
	}

	@Override
	public void saveReportDefination(ReportDefinition reportDefinition) {
		
		reportDefinitionDAO.saveReportDefinition(reportDefinition);
		
	}

	@Override
	public ReportViewFilter retrieveReportViewFilters(final int reportID) {
		return reportWizardViewDAO.retrieveViewFilter(reportID);
	}

	@Override
	public void saveReportViewFilters(ReportViewFilter reportViewFilter) {
		reportWizardViewDAO.saveReportViewInfo(reportViewFilter);
	}

	@Override
	public ReportProtocolOptions retrieveReportProtocolOptions(int reportID) {
		return reportDefinitionDAO.retrieveReportProtocolOptions(reportID);
	}

	@Override
	public void saveReportProtocolOptions(
			ReportProtocolOptions reportProtocolOptions) {
		reportDefinitionDAO.saveReportProtocolOptions(reportProtocolOptions);
		
	}

	@Override
	public ReportDefApplication retrieveReportApplication(int reportID)
			throws ApplicationNotFoundException {
		// ApplicationNotFoundException from the DAO passes straight through to the caller.
		return reportApplicationDAO.getReportApplications(reportID);
	}

	@Override
	public void saveReportApplications(ReportDefApplication reportAppplication) {
		reportApplicationDAO.saveReportDefApplicationDetails(reportAppplication);
		
	}

	@Override
	public List<ReportDefTopologyInterface> retrieveReportTopologyInterface(
			final int reportID) {
		
		return interfaceDAO.retrieveInterfaceSelections(reportID);
	}

	@Override
	public void saveReportTopologyInterface(
			List<ReportDefTopologyInterface> updatedReportDefInterfaces) {
		// The whole list is handed to the DAO in one call.
		interfaceDAO.saveSelectedInterfaces(updatedReportDefInterfaces);	
	}
}
