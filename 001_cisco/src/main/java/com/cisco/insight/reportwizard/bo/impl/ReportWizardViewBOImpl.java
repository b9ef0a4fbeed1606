/*
 * Business-layer service for the report wizard's view step. It reads stored view filters through
 * the injected DAO and turns their comma-separated id strings into integer lists. It also marks
 * zones and packages as selected from such a string, and fetches tab view definitions from the
 * sub-topic container. Both collaborators come in through setters and must be set before any
 * method that uses them runs; the class keeps no other instance state.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.webentities.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ReportWizardViewBOImpl implements IReportWizardViewBO{

	private static Logger logger = Logger.getLogger(ReportWizardViewBOImpl.class);

	/**
	 * Used by getViewFilter, getPackages and getZones; it stays null until setReportWizardViewDAO
	 * is called.
	 */
	private IReportWizardViewDAO reportWizardViewDAO;
	/**
	 * Only getViewTabContainer reads from this container.
	 */
	private ISubTopicContainer subTopicContainer;
	
	/**
	 * @return the subTopicContainer
	 */
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	/**
	 * @param subTopicContainer the subTopicContainer to set
	 */
	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	/**
	 * getReportWizardViewDAO this method returns the report wizard view DAO
	 * 
	 * @return IReportWizardViewDAO reportWizardViewDAO
	 * 
	 */
	public IReportWizardViewDAO getReportWizardViewDAO() {
		return reportWizardViewDAO;
	}

	/**
	 * setReportWizardViewDAO this method sets the report wizard view DAO
	 * 
	 * @param reportWizardViewDAO the report wizard view DAO to set
	 * 
	 */
	public void setReportWizardViewDAO(IReportWizardViewDAO reportWizardViewDAO) {
		this.reportWizardViewDAO = reportWizardViewDAO;
	}

	/**
	 * getViewFilter This method returns the ReportViewFilter for the given report id.
	 * @param reportId Contains the report id.
	 * @return ReportViewFilter $reportViewFilter It contains the view filter details like report id, view filter details etc.
	 * @throws ReportViewEntityNotFoundException If no view filter is found for the given report id.
	 */
	@Override
	public ReportViewFilter getViewFilter(int reportId) throws ReportViewEntityNotFoundException{
		logger.debug("ReportWizardViewBOImpl::ReportViewFilter---->");
		if( logger.isDebugEnabled() ){
			logger.debug("[reportId:" + reportId + "]");
		}

		/*
		 * invoke the DAO method.
		 */
		ReportViewFilter reportViewFilter = reportWizardViewDAO.retrieveViewFilter(reportId);
		
		// A missing filter becomes a checked exception here, so callers of getViewFilter never
		// receive null.
		if( reportViewFilter == null ){
			if( logger.isDebugEnabled() ){
				logger.debug( "Report View filter for report id:[" + reportId + "] not found" );
			}
			throw new ReportViewEntityNotFoundException();
		}
		logger.debug("<----ReportWizardViewBOImpl::ReportViewFilter");
		return reportViewFilter;
	}

	/**
	 * Sets each zone's selected flag in place and returns the same list. A zone is selected when
	 * its id appears among the comma-separated tokens. For example, "3,7" applied to zones with
	 * ids 3, 5 and 7 gives true, false, true. Tokens are passed straight to Integer.parseInt, so a
	 * token with spaces or letters throws NumberFormatException. A null or blank string, or a null
	 * list, leaves every flag as it was rather than clearing it.
	 */
	@Override
	public List<Zone> setSelectedZones(String selectedValues, List<Zone> zones) {
		logger.debug("ReportWizardViewBOImpl::setSelectedZones---->");
		boolean selected = false;
		if(selectedValues != null && selectedValues.trim().length() > 0 && zones != null){
			for (Zone zone : zones) {
				selected = false;
				// A new tokenizer is built for each zone because nextToken consumes the previous
				// one; reusing it would leave later zones with no ids to compare.
				StringTokenizer stringTokenizer = new StringTokenizer(selectedValues, ",");
				for (int i = 0, numberOfTokens = stringTokenizer.countTokens(); i < numberOfTokens; i++) {
					int id = Integer.parseInt(stringTokenizer.nextToken());
					if(zone.getZoneID() == id){
						selected = true;
						// Stops at the first matching id, so duplicate ids in the string have no
						// extra effect.
						break;
					}
				}
				zone.setSelected(selected);
			}
		}
		logger.debug("<----ReportWizardViewBOImpl::setSelectedZones");
		return zones;
	}

	/**
	 * Same matching as setSelectedZones, but compared against getPackageID. For example, "2"
	 * applied to packages 1 and 2 marks only the second. Null or blank input again leaves the
	 * flags untouched.
	 */
	@Override
	public List<com.cisco.insight.webentities.Package> setSelectedPackages(String selectedValues, List<com.cisco.insight.webentities.Package> packages) {
		logger.debug("ReportWizardViewBoImpl::setSelectedPackages---->");
		boolean selected = false;
		if(selectedValues != null && selectedValues.trim().length() > 0 && packages != null){
			for (com.cisco.insight.webentities.Package pckg : packages) {
				selected = false;
				StringTokenizer stringTokenizer = new StringTokenizer(selectedValues, ",");
				for (int i = 0, numberOfTokens = stringTokenizer.countTokens(); i < numberOfTokens; i++) {
					int id = Integer.parseInt(stringTokenizer.nextToken());
					if(pckg.getPackageID() == id){
						selected = true;
						break;
					}
				}
				pckg.setSelected(selected);
			}
		}
		logger.debug("<----ReportWizardViewBOImpl::setSelectedPackages");
		return packages;
	}
	
	/**
	 * Returns the tab views for one topic. It returns null both when the container throws and when
	 * it finds no tab info, so callers cannot tell the two cases apart. The exception's stack
	 * trace goes to standard error.
	 */
	@Override
	public SubTopicDetails.Tabs.Views getViewTabContainer(String topicId, String xmlFilePath,String schemaVersion){
		logger.debug("ReportWizardViewBoImpl::getViewTabContainer---->");
		ReportTabsInfo reportTabsInfo 						= null;
		try {
			reportTabsInfo 									= subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, schemaVersion);
		} catch (Exception e) {
			if(logger.isDebugEnabled()){
				logger.debug("Duration filters details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:[" + schemaVersion + "]");
			}
			e.printStackTrace();
			return null;
		}

		if(reportTabsInfo == null) {
			if(logger.isDebugEnabled()){
				logger.debug("Duration filters details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}
		
		logger.debug("<----ReportWizardViewBOImpl::getViewTabContainer");
		// Only reached with non-null tab info, so this call cannot hit a null receiver.
		return reportTabsInfo.getViewTabContainer();
	}

	/**
	 * Looks up the report's filter of the PACKAGE type and parses its selected values into ids,
	 * keeping their order. For example, "4,9" gives [4, 9]. Returns null when no filter exists or
	 * its value is null or blank, rather than an empty list.
	 */
	@Override
	public List<Integer> getPackages(int reportId) {
		logger.debug("ReportWizardViewBoImpl::getPackages---->");
		List<Integer> list 							= null;
		ReportViewFilter reportViewFilter 			= reportWizardViewDAO.retrieveViewFilter(reportId, ReportWizardViewTabContainer.ViewFilter.PACKAGE.getValue());

		if(reportViewFilter == null) {
			if(logger.isDebugEnabled()){
				logger.debug("View filter details not found for report:[" + reportId + "]");
			}
			return null;
		}

		String selectedValues 						= reportViewFilter.getSelectedValues();
		if(selectedValues != null && selectedValues.trim().length() != 0){
			StringTokenizer stringTokenizer 		= new StringTokenizer(selectedValues,",");
			// A non-blank string made only of commas, such as ",,", yields zero tokens, so the
			// list stays null.
			if(stringTokenizer.countTokens() > 0){
				list 								= new ArrayList<Integer>(stringTokenizer.countTokens());
				while(stringTokenizer.hasMoreTokens()){
					// A non-numeric token throws NumberFormatException here, and that exception
					// propagates out of the method.
					list.add(Integer.parseInt(stringTokenizer.nextToken()));
				}
			}
		}

		logger.debug("<----ReportWizardViewBOImpl::getPackages");
		return list;
	}

	/**
	 * Same parsing as getPackages, but for the ZONE filter type; it also returns null when the
	 * filter is missing or empty.
	 */
	@Override
	public List<Integer> getZones(int reportId) {
		logger.debug("ReportWizardViewBoImpl::getZones---->");
		List<Integer> list 							= null;
		ReportViewFilter reportViewFilter 			= reportWizardViewDAO.retrieveViewFilter(reportId, ReportWizardViewTabContainer.ViewFilter.ZONE.getValue());

		if(reportViewFilter == null) {
			if(logger.isDebugEnabled()){
				logger.debug("View filter details not found for report:[" + reportId + "]");
			}
			return null;
		}

		String selectedValues 						= reportViewFilter.getSelectedValues();
		if(selectedValues != null && selectedValues.trim().length() != 0){
			StringTokenizer stringTokenizer 		= new StringTokenizer(selectedValues,",");
			// As in getPackages, a value made only of commas leaves the result null.
			if(stringTokenizer.countTokens() > 0){
				list 								= new ArrayList<Integer>(stringTokenizer.countTokens());
				while(stringTokenizer.hasMoreTokens()){
					list.add(Integer.parseInt(stringTokenizer.nextToken()));
				}
			}
		}

		logger.debug("<----ReportWizardViewBOImpl::getZones");
		return list;
	}
}
