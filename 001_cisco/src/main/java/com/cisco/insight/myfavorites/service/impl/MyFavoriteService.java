/*
 * Manages a user's favorite reports: listing them with creator, topic and network names resolved,
 * deleting them, sharing copies with other users, duplicating them, and finding which other
 * accounts a report could go to. The favorites BO does most record reads and writes, and the
 * report definition, account, network, reporting and virtual-link collaborators fill in names and
 * related rows. Sharing and duplicating follow the same path: take a new id from
 * favoriteBO.retrieveUniqueSequence, re-key the definition and each related record to it, save
 * them, then link the new id to a user through addFavoriteReport. Failures are logged and rethrown
 * as the favorites exception type of the calling method.
 */
package com.cisco.insight.myfavorites.service.impl;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.FavoriteReportDetails;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.myfavorites.bo.IMyFavoriteBO;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DeleteFavoriteReportException;
import com.cisco.insight.myfavorites.exception.DuplicateFavoriteReportException;
import com.cisco.insight.myfavorites.exception.FavoriteReportAccountsException;
import com.cisco.insight.myfavorites.exception.FavoriteReportNotFoundException;
import com.cisco.insight.myfavorites.exception.ShareReportException;
import com.cisco.insight.myfavorites.service.IMyFavoriteService;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.FavoriteReport;
import com.cisco.insight.webentities.FavoriteReportAccountsContainer;
import com.cisco.insight.webentities.FavoriteReportContainer;
import com.cisco.insight.webentities.UserProfile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MyFavoriteService implements IMyFavoriteService{
	private IMyFavoriteBO favoriteBO; // BO
	private IAccountService accountService; //account Service
	/**
	 * Used to read definitions when listing favorites and finding accounts, and to delete them;
	 * share and duplicate read and save definitions through favoriteBO instead.
	 */
	private IReportDefinitionBO reportDefinitionBO ;
	private INetworkService networkService;
	private IReportWizardViewBO reportWizardViewBO;
	/**
	 * Resolves topic ids into display names for getFavoriteList.
	 */
	private IReportingService reportingService;
	/**
	 * Read side for virtual-link selections; the copies are written back through vLinkDAO.
	 */
	private IReportingBO  reportingBO;
	private IReportDefTopologyVLinkDAO vLinkDAO;
	
	/**
	 * Collaborators arrive through these setters, and the service methods use them without null
	 * checks, so each one a method needs must be injected before that method is called.
	 */
	public IReportingBO getReportingBO() {
		return reportingBO;
	}

	public void setReportingBO(IReportingBO reportingBO) {
		this.reportingBO = reportingBO;
	}

	public IReportDefTopologyVLinkDAO getvLinkDAO() {
		return vLinkDAO;
	}

	public void setvLinkDAO(IReportDefTopologyVLinkDAO vLinkDAO) {
		this.vLinkDAO = vLinkDAO;
	}

	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	private static org.apache.log4j.Logger logger =
			org.apache.log4j.Logger.getLogger(MyFavoriteService.class);

	public void setReportWizardViewBO(IReportWizardViewBO reportWizardViewBO) {
		this.reportWizardViewBO = reportWizardViewBO;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	public void setFavoriteBO(IMyFavoriteBO favoriteBO) {
		this.favoriteBO = favoriteBO;

	}

	/**
	 * Builds one FavoriteReport per stored favorite of the user, resolving creator, names, topic
	 * and network for each; an entry that fails is logged and left out, so one bad report does not
	 * fail the whole list.
	 */
	@Override
	public FavoriteReportContainer getFavoriteList(int userID)throws FavoriteReportNotFoundException,
	ReportDefinitionEntityNotFoundException,NetworkNotFoundException {
		logger.debug("MyFavoriteService.getFavoriteList Called");
		FavoriteReportContainer favoriteReportContainer = new FavoriteReportContainer();
		List<FavoriteReportDetails> favoriteReportDetails = null;
		String firstLevel = null;
		String secondLevel = null;
		String topic= null;
		try
		{
			// Only a failure to load the favorites themselves ends the call, wrapped as
			// FavoriteReportNotFoundException.
			favoriteReportDetails = favoriteBO.retrieveFavoriteList(userID);
		}
		catch(Exception e)
		{
			throw new FavoriteReportNotFoundException(e);
		}
		List<FavoriteReport> favoriteReportList = new ArrayList<FavoriteReport>();
			if(favoriteReportDetails!=null && favoriteReportDetails.size()>0)
			{
				Iterator iterator=favoriteReportDetails.iterator();
				while(iterator.hasNext())
				{
				try{
					// Reset for each report so topic names from the previous entry cannot leak
					// into this one; topic needs no reset because every pass assigns it below.
					firstLevel = null;
					secondLevel = null;
					FavoriteReport favoriteReport = new FavoriteReport();
					FavoriteReportDetails favoriteReportDetailsObj = (FavoriteReportDetails)iterator.next();
					favoriteReport.setReportID(favoriteReportDetailsObj.getReportID());
					// The creator is left unset when no user matches the stored createdBy id.
					UserDetails userDetails = accountService.getUserDetails(favoriteReportDetailsObj
							.getCreatedBy());
					if(userDetails!=null)
						favoriteReport.setCreator(userDetails.getUserName());
					logger.debug("Report ID is ::" + favoriteReportDetailsObj.getReportID());

					ReportDefinition
					reportDefinition= reportDefinitionBO.getReportDefinition(favoriteReportDetailsObj.getReportID());
					String defaultName="";
					// Underscores become spaces for display, so "Top_Talkers" shows as "Top
					// Talkers"; a null or empty default name becomes "".
					if(reportDefinition!=null && reportDefinition.getDefaultName()!=null && (!reportDefinition.getDefaultName().equals("")))
						defaultName = reportDefinition.getDefaultName().replaceAll("_"," ");
					favoriteReport.setDefaultName(defaultName);
					String topicId=reportDefinition.getTopicId();
					if(topicId!=null && !topicId.trim().equals(""))
					{
						// topic is built from the first-level (1 char) and second-level (3 char) topic ids
						try {
							topicId = topicId.trim();
							logger.debug("FIRST::"+topicId.substring(0,1));
							// The first character is the first-level topic id and the first three
							// characters are the second-level id, so "X12" looks up "X" and then
							// "X12", each within the report's network.
							firstLevel=reportingService.getTopicName(topicId.substring(0,1),reportDefinition.getNetworkId());
							logger.debug("first level::"+ firstLevel);
							// A topic id shorter than three characters has only a first level, so
							// no second lookup is made.
							if(topicId.length()>=3)
							{
								secondLevel=reportingService.getTopicName(topicId.substring(0,3),reportDefinition.getNetworkId());
								logger.debug("Second level ::" + secondLevel);
							}
						} catch (ReportTopicEntityNotFoundException e) {
							// A missing topic name is only logged: if the first lookup throws,
							// both names stay null and the topic is null; if only the second
							// throws, the topic is the first-level name.
							logger.debug("report topic entity not found ::" + e,e);	
						}
					}
					// Joins the two levels as "First->Second", or uses the first level alone when
					// there is no second.
					if(secondLevel!=null)
						topic=(firstLevel+"->"+secondLevel);
					else
						topic=firstLevel;
					favoriteReport.setTopic(topic);
					favoriteReport.setDescription(reportDefinition.getDescription());
					String customName="";
					if(reportDefinition!=null && reportDefinition.getCustomName()!=null && (!reportDefinition.getCustomName().equals("")))
						customName = reportDefinition.getCustomName();
					favoriteReport.setLabel(customName);
					logger.debug("Network  ID is ::" + reportDefinition.getNetworkId());
					favoriteReport.setNetwork(networkService.getNetworkName(reportDefinition
							.getNetworkId()));
					// The modification time is sent as epoch milliseconds.
					favoriteReport.setLastModified(favoriteReportDetailsObj.getLastModiifed()
							.getTime());
					favoriteReportList.add(favoriteReport);			
				}
		catch(NetworkNotFoundException ne)
		{
			// Any exception from the steps above lands in one of these handlers, which only log
			// it; the current report is not added and the loop moves on to the next favorite.
			logger.error("Exception Occured in Fetching  Favorite list of  Reports for User Id ::" + userID
					+ new FavoriteReportNotFoundException(ne), ne);
		}
		catch(ReportDefinitionEntityNotFoundException rdne)
		{
			logger.error("Exception Occured in  Fetching  Favorite list of  Reports for User Id ::" + userID
					+ new FavoriteReportNotFoundException(rdne), rdne);
		}
		catch(Exception e)
		{
			logger.error("Exception Occured in  Fetching  Favorite list of  Reports for User Id ::" + userID
					+ new FavoriteReportNotFoundException(e), e);
		}
				}
			}

		// An empty result is stored as null rather than an empty list, so callers must check for
		// null when a user has no favorites or none could be built.
		if((favoriteReportList!= null)&&(favoriteReportList.size() > 0))
			favoriteReportContainer.setFavoriteReports(favoriteReportList);
		else
			favoriteReportContainer.setFavoriteReports(null);			
		logger.debug("MyFavoriteService.getFavoriteList Ended");
		return favoriteReportContainer;
	}

	/**
	 * Removes the user's favorite link and then deletes the report definition itself; a failure in
	 * either step becomes DeleteFavoriteReportException.
	 */
	@Override
	public void deleteFavoriteReport(int userID, int reportID)throws DeleteFavoriteReportException{
		logger.debug("Deleting the Report with report ID ::" + reportID
				+ "from user with user ID ::" + userID);
		try {
			// The favorite link is removed before the definition, so if the second call fails, the
			// exception is thrown after the link is already gone.
			favoriteBO.deleteFavoriteReport(userID, reportID);
			reportDefinitionBO.deleteReportDefinition(reportID);
		}
		catch (Exception e) {
			logger.error("Exception Occured in deleting Favorite Report " + e.getMessage(), e);
			throw new DeleteFavoriteReportException(e);
		}
		logger.debug("MyFavoriteService.deleteFavoriteReport  Ended Successfully");



	}

	/**
	 * For each target user, copies the report and its related records under a fresh id and makes
	 * that copy a favorite of the user; an empty userIDs array does nothing, and a null one fails
	 * and is rethrown as ShareReportException.
	 */
	@Override
	public void shareFavoriteReport(int userID, int reportID, int[] userIDs)
	throws ShareReportException,SQLException {
		logger.debug("MyFavoriteService.shareFavoriteReport  Called");
		int i=0;
		/*
		 * Each target user gets its own copy of the report under a new sequence id.
		 */

		try {
			for(i=0;i< userIDs.length;i++)
			{			
				// A new id is drawn on every pass, so sharing with three users gives three
				// separate copies, one for each user.
				int uniqueSequence = favoriteBO.retrieveUniqueSequence();

				// Each record is read again by the source reportID on every pass and its report id
				// is changed to the new sequence before saving, so every saved row belongs to the
				// copy for this user.
				ReportDefinition reportDefinition = favoriteBO.retrieveReportDefination(reportID);
				if(reportDefinition != null){
					reportDefinition.setId(uniqueSequence);
					favoriteBO.saveReportDefination(reportDefinition);
				}


				// Each related record is copied only when the source has one; an absent record is
				// skipped and the copy has none of that kind.
				ReportDurationFilter reportDurationFilter = favoriteBO.
				retrieveReportDurationFilter(reportID);
				if(reportDurationFilter != null){
					reportDurationFilter.setReportId(uniqueSequence);
					reportDurationFilter.setId(0);
					favoriteBO.saveReportDurationFilter(reportDurationFilter);
				}

				ReportDefServiceTree reportServices = favoriteBO.retrieveReportServices(reportID);
				if(reportServices != null){
					reportServices.setReportId(uniqueSequence);
					reportServices.setId(0);
					favoriteBO.saveReportServices(reportServices);
				}

				ReportDefTopology reportTopology = favoriteBO.retrieveReportTopology(reportID);
				if(reportTopology != null){
					reportTopology.setReportId(uniqueSequence);
					reportTopology.setId(0);
					favoriteBO.saveReportTopology(reportTopology);
				}				


				// List records have every element re-keyed and are then saved as one batch.
				List<ReportDefTopologyInterface> reportTopologyInterfaces = favoriteBO.retrieveReportTopologyInterface(reportID);
				if(reportTopologyInterfaces != null && reportTopologyInterfaces.size() > 0){
					ReportDefTopologyInterface inReportTopologyInterface = null;
					List<ReportDefTopologyInterface> updatedReportDefInterfaces = new ArrayList<ReportDefTopologyInterface>();
					Iterator<ReportDefTopologyInterface> reportDefInterfacesItr = reportTopologyInterfaces.iterator();
					while(reportDefInterfacesItr.hasNext()){
						inReportTopologyInterface = reportDefInterfacesItr.next();
						inReportTopologyInterface.setId(0);
						inReportTopologyInterface.setReportId(uniqueSequence);
						updatedReportDefInterfaces.add(inReportTopologyInterface);
					}
					favoriteBO.saveReportTopologyInterface(updatedReportDefInterfaces);
				}

				List<ReportDefCustomParam> reportDefCustomParams = favoriteBO.retrieveReportCustomParams(reportID);
				List<ReportDefCustomParam> updatedReportDefCustomParams =  new ArrayList<ReportDefCustomParam>();
				if(reportDefCustomParams != null && reportDefCustomParams.size() > 0){
					ReportDefCustomParam customParam = null;
					Iterator<ReportDefCustomParam> customParamItr = reportDefCustomParams.iterator();
					while(customParamItr.hasNext()){
						customParam = customParamItr.next();
						customParam.setId(0);
						customParam.setReportId(uniqueSequence);
						updatedReportDefCustomParams.add(customParam);
					}
					favoriteBO.saveReportCustomParams(updatedReportDefCustomParams);
				}

				ReportViewFilter reportViewFilter =  favoriteBO.retrieveReportViewFilters(reportID);
				if(reportViewFilter != null){
					reportViewFilter.setReportId(uniqueSequence);
					reportViewFilter.setId(0);
					favoriteBO.saveReportViewFilters(reportViewFilter);
				}
				ReportProtocolOptions reportProtocolOptions =  favoriteBO.retrieveReportProtocolOptions(reportID);
				if(reportProtocolOptions != null){
					reportProtocolOptions.setReportId(uniqueSequence);
					reportProtocolOptions.setId(0);
					favoriteBO.saveReportProtocolOptions(reportProtocolOptions);
				}
				// Virtual-link selections are read through reportingBO but saved through vLinkDAO.
				List<ReportDefTopologyVLink> vlinks=reportingBO.retrieveVirtualLinkSelectionsForReportId(reportID);
				if (vlinks!=null&& vlinks.size()>0)
				{
					for(ReportDefTopologyVLink vlink:vlinks){
						vlink.setId(0);
						vlink.setReportId(uniqueSequence);
					}
					vLinkDAO.saveVirtualLinkInfo(vlinks);
				}
				ReportDefApplication reportApplications = favoriteBO.retrieveReportApplication(reportID);
				if(reportApplications != null){
					reportApplications.setReportId(uniqueSequence);
					favoriteBO.saveReportApplications(reportApplications);
				}
				// When no definition exists for reportID, the related records are still copied
				// under the new id but no favorite is linked for this user.
				if(reportDefinition != null)
				{
					UserDetails userDetails = accountService.getUserDetails(reportDefinition.
							getUserId());
					if(userDetails != null)
					{
						// The favorite's creator name is the report owner's name taken from the
						// definition's userId, not the name of the target user.
						addFavoriteReport(userIDs[i], uniqueSequence, new Date(), userDetails.getUserName());
					}
					else 
					{
						logger.error("No User Exists for User ID ::"  + reportDefinition.getUserId());
						// A missing owner stops the loop at this user; the handler below wraps it
						// again as ShareReportException.
						throw new ShareReportException();
					}
				}
			}//for ends
		}

		catch (ShareReportException e) {
			// Covers the owner-not-found case thrown above, as well as share failures raised by
			// the collaborators.
			logger.error("ShareReportException occured in sharing favorite Report" + e.
					getMessage());
			throw new ShareReportException(e);
		}
		catch (Exception e) {
			// Any other failure, including AddFavoriteReportException from linking a copy, is
			// rethrown as ShareReportException with the cause kept.
			logger.error("Exception occured in sharing favorite Report" + e.
					getMessage(), e);
			throw new ShareReportException(e);
		}
		logger.debug("MyFavoriteService.shareFavoriteReport  Ended Successfully");
	}

	/**
	 * Links one report to one user as a favorite with the given date and creator name;
	 * shareFavoriteReport and duplicateFavoriteReport both end by calling it.
	 */
	@Override
	public void addFavoriteReport(int userID, int reportID, Date date,String createrName) throws AddFavoriteReportException{
		logger.debug("MyFavoriteService.addFavoriteReport  Called");
		try {
			// The BO takes an array of user ids, so the single user is wrapped in a one-element
			// array.
			int[] userIDs= new int[1];
			userIDs[0]=userID;
			favoriteBO.addFavoriteReport(reportID, userIDs, date,createrName);
		}
		catch (Exception e) {
			logger.error("Exception occured in adding favorite Report" + e.getMessage(), e);
			throw new AddFavoriteReportException(e);
		}
	}

	/**
	 * Copies a report under a new id with a new or "Copy(n)" name, copies its related records,
	 * links the copy to userID and returns the new id; for each record originalReportId is tried
	 * first and a positive reportID is used when nothing is found.
	 */
	@Override
	public int duplicateFavoriteReport(int userID, int reportID,String reportName,String reportDesc,int originalReportId) throws ReportDefinitionEntityNotFoundException,AddFavoriteReportException,DuplicateFavoriteReportException, ReportDefinitionCreateException, SQLException {
		ReportDefinition oldreportDefinition = null;
		ReportDefinition reportDefinition =null;
		// Called outside the try block, so a failure to get a sequence comes out as thrown here
		// and is not wrapped in DuplicateFavoriteReportException.
		int uniqueSequence = favoriteBO.retrieveUniqueSequence();
		logger.debug("MyFavoriteService.duplicateFavoriteReport  Called");
		String customName = null;

		try {
			// The definition is loaded twice: this instance keeps the source id and gets its copy
			// counter raised, while the second instance is changed into the new copy.
			oldreportDefinition =  favoriteBO.retrieveReportDefination(originalReportId);
			
			// fall back to reportID when nothing is stored for the original report
			if(oldreportDefinition==null && reportID>0)
			{
				oldreportDefinition =  favoriteBO.retrieveReportDefination(reportID);
			}
			
			reportDefinition =  favoriteBO.retrieveReportDefination(originalReportId);
			
			if(reportDefinition==null && reportID>0)
			{
				reportDefinition =  favoriteBO.retrieveReportDefination(reportID);
			}
			
			
			// If no definition was found under either id, this call throws, and the generic
			// handler turns that into DuplicateFavoriteReportException.
			customName = oldreportDefinition.getCustomName();
			int occurence = oldreportDefinition.getNoOfOccurence();

			if(reportDefinition != null){
				if(reportName!=null)// replace custom name with the user provided name
				{
					reportDefinition.setCustomName(reportName);
				}
				else
				{
					// With no name supplied, the copy is named from the source's counter: a custom
					// name "Weekly" with occurrence 2 gives "Copy(3) - Weekly", and the source's
					// counter becomes 3.
					reportDefinition.setCustomName("Copy("+(occurence+1)+") - " + customName);
				}
				if(reportDesc!=null)
				{	
				reportDefinition.setDescription(reportDesc);// replace default description with the user provided one
				}
				// The copy takes the new id and starts its own counter at zero, so copies of the
				// copy are numbered from "Copy(1)".
				reportDefinition.setId(uniqueSequence);
				reportDefinition.setNoOfOccurence(0);
				favoriteBO.saveReportDefination(reportDefinition);				
				oldreportDefinition.setNoOfOccurence(occurence+1); 
				favoriteBO.saveReportDefination(oldreportDefinition);
			}

			// The same lookup rule is applied to each related record: originalReportId first, then
			// reportID when that is positive and nothing was found.
			ReportDurationFilter reportDurationFilter = favoriteBO.
			retrieveReportDurationFilter(originalReportId);
			if(reportDurationFilter==null && reportID>0)
			{
				reportDurationFilter = favoriteBO.retrieveReportDurationFilter(reportID);
			}
			if(reportDurationFilter != null){
				reportDurationFilter.setReportId(uniqueSequence);
				reportDurationFilter.setId(0);
				favoriteBO.saveReportDurationFilter(reportDurationFilter);
			}		

			ReportDefServiceTree reportServices = favoriteBO.retrieveReportServices(originalReportId);
			if(reportServices==null && reportID>0)
			{
				reportServices = favoriteBO.retrieveReportServices(reportID);
			}
			if(reportServices != null){
				reportServices.setReportId(uniqueSequence);
				reportServices.setId(0);
				favoriteBO.saveReportServices(reportServices);
			}
			ReportDefTopology reportTopology = favoriteBO.retrieveReportTopology(originalReportId);
			if(reportTopology==null && reportID>0)
			{
				reportTopology = favoriteBO.retrieveReportTopology(reportID);
			}
			List<ReportDefTopologyVLink> vlinks=reportingBO.retrieveVirtualLinkSelectionsForReportId(originalReportId);
			// Virtual links fall back to reportID only when the first result is an empty list, not
			// when it is null, and without the reportID>0 check used by the other records.
			if (vlinks!=null && vlinks.size()==0)
			{
				vlinks=reportingBO.retrieveVirtualLinkSelectionsForReportId(reportID);
			}
			if (vlinks!=null&& vlinks.size()>0)
			{
				for(ReportDefTopologyVLink vlink:vlinks){
					vlink.setId(0);
					vlink.setReportId(uniqueSequence);
				}
				vLinkDAO.saveVirtualLinkInfo(vlinks);
			}
			if(reportTopology != null){
				reportTopology.setReportId(uniqueSequence);
				reportTopology.setId(0);
				favoriteBO.saveReportTopology(reportTopology);
			}
			List<ReportDefTopologyInterface> reportTopologyInterfaces = favoriteBO.retrieveReportTopologyInterface(originalReportId);
			// For list records, an empty list counts as nothing found, the same as null, before
			// falling back to reportID.
			if((reportTopologyInterfaces==null || reportTopologyInterfaces.isEmpty() )&& reportID>0)
			{
				reportTopologyInterfaces = favoriteBO.retrieveReportTopologyInterface(reportID);
			}
			if(reportTopologyInterfaces != null && reportTopologyInterfaces.size() > 0){
				ReportDefTopologyInterface inReportTopologyInterface = null;
				List<ReportDefTopologyInterface> updatedReportDefInterfaces = new ArrayList<ReportDefTopologyInterface>();
				Iterator<ReportDefTopologyInterface> reportDefInterfacesItr = reportTopologyInterfaces.iterator();
				while(reportDefInterfacesItr.hasNext()){
					inReportTopologyInterface = reportDefInterfacesItr.next();
					inReportTopologyInterface.setId(0);
					inReportTopologyInterface.setReportId(uniqueSequence);
					updatedReportDefInterfaces.add(inReportTopologyInterface);
				}
				favoriteBO.saveReportTopologyInterface(updatedReportDefInterfaces);
			}
			
			List<ReportDefCustomParam> reportDefCustomParams = favoriteBO.retrieveReportCustomParams(originalReportId);
			if((reportDefCustomParams==null || reportDefCustomParams.isEmpty()) && reportID>0)
			{
				reportDefCustomParams = favoriteBO.retrieveReportCustomParams(reportID);
			}
			List<ReportDefCustomParam> updatedReportDefCustomParams =  new ArrayList<ReportDefCustomParam>();
			if(reportDefCustomParams != null && reportDefCustomParams.size() > 0){
				ReportDefCustomParam customParam = null;
				Iterator<ReportDefCustomParam> customParamItr = reportDefCustomParams.iterator();
				while(customParamItr.hasNext()){
					customParam = customParamItr.next();
					customParam.setId(0);
					customParam.setReportId(uniqueSequence);
					updatedReportDefCustomParams.add(customParam);
				}
				favoriteBO.saveReportCustomParams(updatedReportDefCustomParams);
			}

			ReportViewFilter reportViewFilter =  favoriteBO.retrieveReportViewFilters(originalReportId);
			if(reportViewFilter==null && reportID>0)
			{
				reportViewFilter = favoriteBO.retrieveReportViewFilters(reportID);
			}
			if(reportViewFilter != null){
				reportViewFilter.setReportId(uniqueSequence);
				reportViewFilter.setId(0);
				favoriteBO.saveReportViewFilters(reportViewFilter);
			}
			logger.debug("now save report def protocol options");
			ReportProtocolOptions reportProtocolOptions =  favoriteBO.retrieveReportProtocolOptions(originalReportId);
			if(reportProtocolOptions==null && reportID>0)
			{
				reportProtocolOptions = favoriteBO.retrieveReportProtocolOptions(reportID);
			}
			if(reportProtocolOptions != null){
				reportProtocolOptions.setReportId(uniqueSequence);
				reportProtocolOptions.setId(0);
				favoriteBO.saveReportProtocolOptions(reportProtocolOptions);
			}
			ReportDefApplication reportAppplication = favoriteBO.retrieveReportApplication(originalReportId);
			if(reportAppplication==null && reportID>0)
			{
				reportAppplication = favoriteBO.retrieveReportApplication(reportID);
			}
			if(reportAppplication != null){
				reportAppplication.setReportId(uniqueSequence);
				favoriteBO.saveReportApplications(reportAppplication);
			}

			Date currentdate=new Date();
			// The copy is linked to the user only when that user's details are found; otherwise it
			// is saved without a favorite link and its id is still returned.
			UserDetails userDetails = accountService.getUserDetails(userID);
			if(userDetails!=null)
			{
				addFavoriteReport(userID, uniqueSequence, currentdate,userDetails.getUserName());
				logger.debug("Associarted the Duplicated Favorite Report to user with report ID ::" + uniqueSequence );
			}
		}
		catch (AddFavoriteReportException e) {
			logger.error("Add Favorite Report Exception occured " + e.getMessage());
			throw new DuplicateFavoriteReportException(e);
		}
		catch (Exception e) {
			logger.error("Add Favorite Report Exception occured " + e.getMessage(), e);
			throw new DuplicateFavoriteReportException(e);
		}
		logger.debug("MyFavoriteService.duplicateFavoriteReport  Ended with new Report ID ::" +
				uniqueSequence);
		// The returned value is the id of the new copy, from which the caller can open it.
		return uniqueSequence;
	}

	/**
	 * Returns the accounts a report could be shared with, chosen by the report's network, topic,
	 * packages and subscriber filter, with the requesting user left out.
	 */
	@Override
	public FavoriteReportAccountsContainer getFavoriteAccounts(int userID, int reportID)throws
	ReportDefinitionEntityNotFoundException,FavoriteReportAccountsException,
	AccountNotFoundException {
		FavoriteReportAccountsContainer favoriteReportAccountsContainer = new
		FavoriteReportAccountsContainer();
		List<UserProfile> userProfilesList = null;
		ReportDefinition reportDefinition = null;
		List<Integer> packageIDs = null;

		try {

			reportDefinition =
				reportDefinitionBO.getReportDefinition(reportID);
			// These defaults of -1 go to fetchUserProfiles when no definition exists; with a
			// definition, the topic is passed as stored, which may be null.
			int networkID = -1;
			String topicID = "-1";
			String subscriberFilterID = "-1";
			if(reportDefinition != null) {
				networkID = reportDefinition.getNetworkId();
				topicID = reportDefinition.getTopicId();

			}

			List<ReportDefCustomParam> reportDefCustomParams =
				favoriteBO.retrieveReportCustomParams(reportID);
			if(reportDefCustomParams != null) {
				Iterator<ReportDefCustomParam> iterator = reportDefCustomParams.iterator();
				while(iterator.hasNext()) {
					ReportDefCustomParam reportDefCustomParam = iterator.next();
					// The subscriber filter comes from the custom parameter with id
					// SUBSCRIBER_FILTER, matched case-insensitively; if several match, the last
					// one wins.
					if(reportDefCustomParam.getParamId().equalsIgnoreCase("SUBSCRIBER_FILTER"))
						subscriberFilterID = reportDefCustomParam.getValue();
				}
			}
			packageIDs = reportWizardViewBO.getPackages(reportID);

			logger.debug("Going to Invoke accountService.fetchUserProfiles");
			userProfilesList = accountService.fetchUserProfiles(userID, networkID, topicID,
					packageIDs, subscriberFilterID);
			if(userProfilesList != null){
				// Removing through the iterator drops the caller's own profile without a
				// ConcurrentModificationException, so a user is never offered to themselves.
				Iterator it = userProfilesList.iterator();
				while(it.hasNext()){
					UserProfile userProfile = (UserProfile)it.next();
					if(userProfile.getUserID() == userID){
						it.remove();
					}
				}
			}
			logger.debug("AccountService.fetchUserProfiles Ended ");

			// When no other account remains, the container is returned with no accounts set.
			if((userProfilesList != null) && (userProfilesList.size() > 0)) {
				logger.debug("UserProfilesList Size is  " + userProfilesList.size());
				favoriteReportAccountsContainer.setAccounts(userProfilesList);
			}
			return favoriteReportAccountsContainer;
		}

		
		catch (ReportDefinitionEntityNotFoundException e) {
			// The two known exception types are rethrown as new exceptions of the same type with
			// the cause kept, and any other failure becomes FavoriteReportAccountsException.
			logger.error("ReportDefinitionEntityNotFoundException  occured" + e.getMessage());
			throw new ReportDefinitionEntityNotFoundException(e);
		}
		catch (AccountNotFoundException e) {
			logger.error("AccountNotFoundException occured " + e.getMessage());
			throw new AccountNotFoundException(e);
		}
		catch (Exception e) {
			logger.error("Exception occured while Fetching Favorites Accounts " + e.getMessage(), e);
			throw new FavoriteReportAccountsException(e);
		}
	}

}
