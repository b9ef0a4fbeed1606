/*
 * Saves the parts of a report definition entered in a wizard: the base definition, custom
 * parameters, duration, service, topology and view selections, protocol options and the
 * application tab. Each save method reads one ReportInputParams, turns its trees and lists into
 * comma-separated id strings or link and interface rows, often through prepareDataBO, and hands
 * the result to that part's own DAO. saveReportDefinition picks the report id, generating one for
 * a new report, and returns it, while every other save keys its rows on input.getReportID(), which
 * that method does not set. When passedReportId is not positive and the input names an original
 * report, the service, topology, view and application saves start from the original report's
 * stored data and write it under the current report id. A persisted record with a stored selection
 * keeps that selection minus the ids the new input marks as unselected, instead of rebuilding it.
 */
package com.cisco.insight.reporting.bo.impl;

import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.reporting.bo.ISaveReportBO;
import com.cisco.insight.reporting.common.dao.ISequenceGeneratorDAO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardProtocolDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;
import com.mchange.v1.util.StringTokenizerUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SaveReportBOImpl implements ISaveReportBO {

	/**
	 * Parameter ids that saveReportServiceSelection looks for in the custom parameter list, and
	 * the text it compares their first value against, ignoring case.
	 */
	private static final String SHOW_TOP_SERVICES = "showTopServices";
	private static final String TRUE = "true";
	private static final String SHOW_OTHER_COMPOSITIONS = "showOtherCompositions";

	/**
	 * Collaborators set through the setters in this class. No method checks any of them for null,
	 * so each save method needs the DAOs it calls, and prepareDataBO where used, to be set before
	 * it runs.
	 */
	ISequenceGeneratorDAO sequenceGeneratorDAO;
	IReportDefinitionDAO reportdefinitionDAO;
	IPrepareReportQueryDataBO prepareDataBO;
	IReportDefServiceDAO serviceDAO;
	IReportDefTopologyDAO topologyDAO;
	IReportWizardViewDAO viewFilterDAO;
	IReportWizardDurationDAO durationDAO;
	IReportDefCustomParamDAO reportDefCustomParamDAO;
	IReportDefTopologyPLinkDAO pLinkDAO;
	IReportDefTopologyVLinkDAO vLinkDAO;
	IReportWizardProtocolDAO protocolDAO;
	IReportDefTopologyInterfaceDAO interfaceDAO;
	IReportWizardApplicationDAO applicationDAO;

	/**
	 * Setter-injection accessors. The remaining DAO accessors are grouped near the end of the
	 * class.
	 */
	public IReportWizardProtocolDAO getProtocolDAO() {
		return protocolDAO;
	}

	public void setProtocolDAO(IReportWizardProtocolDAO protocolDAO) {
		this.protocolDAO = protocolDAO;
	}

	Logger logger = Logger.getLogger(SaveReportBOImpl.class);

	/**
	 * This method is used to save the custom parameters for a report. These parameters are customized by the user for a report.
	 * The selected values of each parameter are stored as a comma separated string.
	 */
	@Override
	public void saveReportCustomParameters(ReportInputParams input) {
		logger.debug("In the method to save the custom parameter information");
		// The list is only built when there is at least one parameter. A null or empty parameter
		// list makes the method log and return without calling the DAO, so stored parameters are
		// left as they were.
		List<ReportDefCustomParam> customParameterList=null;
		if(input.getCustomParameters() !=null && !input.getCustomParameters().isEmpty()){

			customParameterList=new ArrayList<ReportDefCustomParam>();
			List<CustomParameter> customParamForSaving=input.getCustomParameters();
			logger.debug("***customParamForSaving : " + customParamForSaving);
			for(CustomParameter customParameter:customParamForSaving){
				ReportDefCustomParam customParam=new ReportDefCustomParam();
				customParam.setParamId(customParameter.getParamID());
				customParam.setReportId(input.getReportID());
				// Values are joined with commas, but a value only gets a separator once the buffer
				// holds something. A null or empty value before the first real one adds nothing,
				// and a null value after it adds just the comma. Example: {null, "a", null, "b"}
				// gives "" then "a" then "a," then "a,,b".
				StringBuffer commaSeperatedValue = new StringBuffer("");
				if (customParameter.getSelectedValues() != null) {
					int length = customParameter.getSelectedValues().length;
					for (int i = 0; i < length; i++) {
						if (commaSeperatedValue.toString().equals("")) {
							if (customParameter.getSelectedValues()[i] == null) {
								commaSeperatedValue.append("");
							} else {
								commaSeperatedValue.append(customParameter.getSelectedValues()[i]);
							}
						} else {
							commaSeperatedValue.append(",");
							if (customParameter.getSelectedValues()[i] == null) {
								commaSeperatedValue.append("");
							} else {
								commaSeperatedValue.append(customParameter.getSelectedValues()[i]);
							}
						}
					}
				}
				// An empty result is stored as null rather than as an empty string. This covers a
				// null array, an empty array, and arrays holding only null or empty values.
				if (commaSeperatedValue.toString().equals("")) {
					customParam.setValue(null);
				} else {
					customParam.setValue(commaSeperatedValue.toString());
				}
				customParameterList.add(customParam);
			}
			// All parameters go to the DAO in one call, each tagged with the input's report id and
			// its own param id.
			reportDefCustomParamDAO.saveReportCustomParameters(customParameterList);
			logger.debug("All custom parameters for the report saved");
			return;
		}
		logger.debug("No custom parameters to save hance returning");




	}


	/**
	 * This method is used to save the base report definition object for a report.
	 * The info passed by the user on the first panel of the wizard is retained here.
	 */
	@Override
	public int saveReportDefinition(ReportDefinition reportDefObject,
			ReportInputParams input,int userId,boolean persist) throws SQLException {

		logger.debug("saving the report definition object");
		// The custom name and description are taken from the input here. For an existing report,
		// blank values are replaced further down by the stored ones.
		reportDefObject.setCustomName(input.getReportName());
		reportDefObject.setDefaultName(reportDefObject.getDefaultName());
		reportDefObject.setDescription(input.getReportDescription());
		//check if the entity already exists
		logger.debug("Call to check if report definition already exists");
		// The lookup uses the id already on reportDefObject. If no definition is stored, the
		// report counts as new: it gets a fresh id from the sequence generator and the caller's
		// persist flag.
		ReportDefinition def=reportdefinitionDAO.retrieveReportDefinition(reportDefObject.getId());
		if(def==null){
			int reportId = sequenceGeneratorDAO.getUniqueSequence();

			reportDefObject.setId(reportId);
			reportDefObject.setPersistRecord(persist);	
			logger.debug("generated report id = "+reportId);
		}else{
			logger.debug("Report Already exists");
			// Once an existing report is stored with persistRecord true, a call with persist false
			// returns -1 and saves nothing, and a call with persist true keeps the flag true. A
			// report stored as not persisted simply takes the new flag. Callers must treat -1 as a
			// refused save, not as a report id.
			if(def.isPersistRecord()){
				if(!persist){
					return -1;
				}
				reportDefObject.setPersistRecord(def.isPersistRecord());
			}else{
				reportDefObject.setPersistRecord(persist);
			}
			// If the input gives an empty or null name or description for an existing report, the
			// stored text is kept. Saving with blank fields therefore does not erase earlier
			// values.
			if(reportDefObject.getCustomName()==null||"".equals(reportDefObject.getCustomName())){
				reportDefObject.setCustomName(def.getCustomName());
			}
			if(reportDefObject.getDescription()==null||"".equals(reportDefObject.getDescription())){
				reportDefObject.setDescription(def.getDescription());
			}
		}
		
		// The string match is case-sensitive. A null leading input or any string other than the
		// six names leaves the value at 0. Example: "zones" stores LeadingInputType.ZONE's int
		// value, while "Zones" stores 0.
		int leadingInput=0;
		if(input.getLeadingInput()!=null){
			if(input.getLeadingInput().equals("services")){
				leadingInput=ReportInputParams.LeadingInputType.SERVICE.getIntValue();
			}else if(input.getLeadingInput().equals("topology")){
				leadingInput=ReportInputParams.LeadingInputType.TOPOLOGY.getIntValue();
			}else if(input.getLeadingInput().equals("zones")){
				leadingInput=ReportInputParams.LeadingInputType.ZONE.getIntValue();
			}else if(input.getLeadingInput().equals("packages")){
				leadingInput=ReportInputParams.LeadingInputType.PACKAGES.getIntValue();
			}else if(input.getLeadingInput().equals("default")){
				leadingInput=ReportInputParams.LeadingInputType.DEFAULT.getIntValue();
			}else if(input.getLeadingInput().equals("applications")){
				leadingInput=ReportInputParams.LeadingInputType.APPLICATION.getIntValue();
			}
		}
		
		logger.debug("now set the chart type:::" + input.getChartType());
		
		// A chart type is only copied when it is positive and equals one of the six ChartType
		// values. Zero, negatives and unknown numbers leave whatever chart type reportDefObject
		// already carries.
		if(input.getChartType() > 0){
			
			if(input.getChartType() == CustomLayout.ChartType.PIE.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.PIE.getValue());
			}else if(input.getChartType() == CustomLayout.ChartType.BAR.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.BAR.getValue());
			}else if(input.getChartType() == CustomLayout.ChartType.LOG.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.LOG.getValue());
			}else if(input.getChartType() == CustomLayout.ChartType.BARSTACKED.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.BARSTACKED.getValue());
			}else if(input.getChartType() == CustomLayout.ChartType.LINE.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.LINE.getValue());
			}else if(input.getChartType() == CustomLayout.ChartType.AREA.getValue()){
				reportDefObject.setChartType(CustomLayout.ChartType.AREA.getValue());
			}
				
			logger.debug("chart type ::" + reportDefObject.getChartType());
		}
		reportDefObject.setLeadingInputType(leadingInput);
		reportDefObject.setNetworkId(input.getNetworkID());
		reportDefObject.setTopicId(input.getTopicID());
		reportDefObject.setUserId(userId);
		logger.debug("report default name is ="+reportDefObject.getDefaultName());
		// The same DAO call saves both new and existing reports. The returned id is either the
		// generated one or the id the caller passed in on reportDefObject.
		reportdefinitionDAO.saveReportDefinition(reportDefObject);
		logger.debug("Report definition saved in database");
		return reportDefObject.getId();
	}

	/**
	 * This method is used to save the Duration filter of a report
	 * The user time is stored here
	 */
	@Override
	public void saveReportDuration(ReportInputParams input) {
		logger.debug("method to save the duration object for report");
		ReportDurationFilter durationFilter=null;
		// If a filter is already stored for the report id, it is updated in place; otherwise a new
		// one is filled. A null duration in the input returns without saving, even when a stored
		// filter exists.
		durationFilter=durationDAO.retrieveDurationFilter(input.getReportID());
		if(durationFilter==null){
			durationFilter=new ReportDurationFilter();
		}
		if(input.getDuration()!=null){
			DurationFilter filter=input.getDuration();
			// Aggregation is only written when a non-empty string is given. An unrecognised string
			// stores 0. A null or empty string leaves the value already on a loaded filter, or the
			// default of a new one.
			if(filter.getAggregation()!=null&&!filter.getAggregation().equals("")){
				//Aggregation filter
				logger.debug("Aggregation option = "+filter.getAggregation());
				int aggregationValue=0;
				if(DurationFilter.AggregationOptions.DAILY.getStringValue().equals(filter.getAggregation()))aggregationValue=DurationFilter.AggregationOptions.DAILY.getIntValue();
				else if(DurationFilter.AggregationOptions.HOURLY.getStringValue().equals(filter.getAggregation()))aggregationValue=DurationFilter.AggregationOptions.HOURLY.getIntValue();
				else if(DurationFilter.AggregationOptions.NONE.getStringValue().equals(filter.getAggregation()))aggregationValue=DurationFilter.AggregationOptions.NONE.getIntValue();
				else if(DurationFilter.AggregationOptions.WEEKLY.getStringValue().equals(filter.getAggregation()))aggregationValue=DurationFilter.AggregationOptions.WEEKLY.getIntValue();
				else if(DurationFilter.AggregationOptions.HALF.getStringValue().equals(filter.getAggregation())) aggregationValue=DurationFilter.AggregationOptions.HALF.getIntValue();
				else if(DurationFilter.AggregationOptions.QUARTER.getStringValue().equals(filter.getAggregation())) aggregationValue=DurationFilter.AggregationOptions.QUARTER.getIntValue();
				else if(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue().equals(filter.getAggregation())) aggregationValue=DurationFilter.AggregationOptions.TWO_HOURS.getIntValue();
				durationFilter.setAggregation(aggregationValue);
			}
			// The end date, last time, start date, type and both flags are copied from the input
			// filter without any checks, so they always overwrite the values of a loaded filter.
			durationFilter.setEndDate(filter.getEndDate());
			durationFilter.setLastTime(filter.getLastTime());
			// The last-time unit follows the same rules as aggregation: days, hours or weeks map
			// to their int values, other strings store 0, and null or empty keeps the previous
			// value.
			if(filter.getLastTimeUnit()!=null&&!filter.getLastTimeUnit().equals("")){
				//Time unit option
				logger.debug("Last Time Unit Option = "+filter.getLastTimeUnit());
				int lastTimeUnitOption=0;
				if(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue().equals(filter.getLastTimeUnit()))lastTimeUnitOption=DurationFilter.LastTimeUnitOptions.DAYS.getIntValue();
				else if(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue().equals(filter.getLastTimeUnit()))lastTimeUnitOption=DurationFilter.LastTimeUnitOptions.HOURS.getIntValue();
				else if(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue().equals(filter.getLastTimeUnit()))lastTimeUnitOption=DurationFilter.LastTimeUnitOptions.WEEKS.getIntValue();
				durationFilter.setLastTimeUnit(lastTimeUnitOption);
			}
			// The report id is set on every save, so a filter created here is tied to the input's
			// report.
			durationFilter.setReportId(input.getReportID());
			durationFilter.setStartDate(filter.getStartDate());
			durationFilter.setType(filter.getType());
			durationFilter.setUseDeviceTimeZone(filter.isDeviceTimezoneSelected());
			durationFilter.setLastTimeSelected(filter.isLastTimeSelected());
			durationDAO.saveReportDurationInfo(durationFilter);

		}else{
			logger.debug("Duration Object is null hence retrurning");
		}

	}


	/**
	 * This method is used to save the service selections made by the user for a report 
	 * It stores the user selection and the user defined filters 
	 * User selected services and the filters provided show top services and number of services are stored in the enttity
	 */
	@Override
	public void saveReportServiceSelection(ReportInputParams input, boolean persistRecord, int passedReportId)
			throws SQLException {

		logger.debug("Saving the service info");
		// This picks the stored row to start from. For a copy (passedReportId not positive,
		// original id positive), the original report's row is loaded and its id reset to 0 before
		// it is saved under this report's id. Otherwise the report's own row is loaded, and if the
		// original also has a row, its expanded ids, in-clause ids, selection and type overwrite
		// the loaded ones.
		ReportDefServiceTree serviceObject=null;
		if(passedReportId <= 0 && input.getOriginalReportId()>0){
			serviceObject=serviceDAO.retrieveServiceSelection(input.getOriginalReportId());
			if(serviceObject !=null){
				serviceObject.setId(0);
			}
		}else{
			serviceObject=serviceDAO.retrieveServiceSelection(input.getReportID());
			ReportDefServiceTree originalServiceInfo = serviceDAO.retrieveServiceSelection(input.getOriginalReportId());
			 if(serviceObject != null && originalServiceInfo != null)
			 {
				 serviceObject.setExpandedNodeIds(originalServiceInfo.getExpandedNodeIds());
				 serviceObject.setServiceInClauseIds(originalServiceInfo.getServiceInClauseIds());
				 serviceObject.setServiceNodeSelection(originalServiceInfo.getServiceNodeSelection());
				 serviceObject.setServiceType(originalServiceInfo.getServiceType());
			 }
		}
		// selectedIds holds the stored selection string. It is merged with the new tree below only
		// when persistRecord is true.
		String selectedIds = "";
		if(serviceObject==null){
			serviceObject=new ReportDefServiceTree();
		}else {
			selectedIds = serviceObject.getServiceNodeSelection();
		}
		String serviceSelectionIds="";
		StringBuffer expandedIdList=new StringBuffer("");
		String inClauseIds="";
		String serviceType ="";
		int topServicesToShow=0;
		String showOtherCompostionsString="";
		String showTopServicesString="";
		List<ServiceNode> serviceList=null;
		// An explicit filter decides the type. Without one, the stored row's non-empty type is
		// reused. A filter matching none of the three values leaves the type empty.
		if(input.getServicesFilter()!=null){
			if(input.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM)){
				serviceType = "customService";
			}else if(input.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT)){
				serviceType = "defaultService";
			}else if(input.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY)){
				serviceType = "serviceCounters";
			}
		}
		else if(serviceObject != null && serviceObject.getServiceType() != null && !serviceObject.getServiceType().equals(""))
		{
			serviceType = serviceObject.getServiceType();
		}

		// The list matching the type is used when it is present. Otherwise the fallback takes the
		// first non-null of the custom, default and counter lists, and sets the type only if it is
		// still empty. Example: type "defaultService" with only custom services given uses the
		// custom list but keeps the type "defaultService".
		if(input.getCustomServices()!=null && serviceType.equals("customService")){
			serviceList=input.getCustomServices();
		}else if(input.getDefaultServices()!=null && serviceType.equals("defaultService")){
			serviceList=input.getDefaultServices();
		}else if(input.getServiceCounters()!=null && serviceType.equals("serviceCounters")){
			serviceList=input.getServiceCounters();
		}else if(serviceList!=null){
			logger.debug("No Tree to save hence returning");
			return;
		}
		else {
			if(input.getCustomServices()!=null) {
				serviceList=input.getCustomServices();
				if(serviceType == null || "".equals(serviceType)){
					serviceType = "customService";
				}
			}
			else if(input.getDefaultServices()!=null) {
				serviceList=input.getDefaultServices();
				if(serviceType == null || "".equals(serviceType)){
					serviceType = "defaultService";
				}
			}
			else if(input.getServiceCounters()!=null) {
				serviceList=input.getServiceCounters();
				if(serviceType == null || "".equals(serviceType)){
					serviceType = "serviceCounters";
				}
			}
		}

		// With a non-empty tree, a persisted record that has a stored selection keeps the stored
		// ids minus the ones prepareDataBO reports as unselected in the new tree. If none are
		// unselected, the stored string is kept unchanged. In every other case the selection
		// string is rebuilt from the tree.
		if(serviceList!=null && !serviceList.isEmpty()){
			StringBuffer serviceIdList = new StringBuffer("");
			if(selectedIds != null && !selectedIds.equals("") && persistRecord)
			{
				List<String> idList = new ArrayList<String>();
				prepareDataBO.getServiceIdsForUnSelectedSeries(serviceList, idList);
				if(!idList.isEmpty())
				{
					// Example: stored "1,2,3" with unselected ids ["2"] gives "1,3". The test is
					// exact string equality, so ids must be written the same way on both sides.
					String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(selectedIds, ",");
					StringBuffer newSelectedIdList = new StringBuffer("");
					for(int i = 0 ; i < selectedIdArray.length ; i++)
					{
						if(!idList.contains(selectedIdArray[i]))
						{
							if(newSelectedIdList.toString().equals(""))
								newSelectedIdList.append(selectedIdArray[i]);
							else 
								newSelectedIdList.append(",").append(selectedIdArray[i]);
						}
					}

					serviceSelectionIds = newSelectedIdList.toString();
				}else{
					serviceSelectionIds = selectedIds;
				}
			}else{
					serviceSelectionIds = prepareDataBO.generateServiceSelectionId(serviceList,serviceIdList);
			}
			
			 // Expanded node ids are always regenerated from the tree, even when the selection
			 // itself came from the stored string.
			 expandedIdList=prepareDataBO.generateIdsofExpandedServiceNodes(serviceList, expandedIdList);
			 // The buffer is replaced so that the in-clause ids start from an empty buffer,
			 // whatever generateServiceSelectionId left in the one passed to it.
			 serviceIdList = new StringBuffer("");
			 inClauseIds=prepareDataBO.generateServiceInClauseIds(serviceList, serviceIdList);
			
		}else{
			// Without a usable tree, a persisted record keeps its stored selection, in-clause ids
			// and expanded ids. A record that is not persisted, or has no stored selection, is
			// saved with all three empty.
			if(selectedIds != null && !selectedIds.equals("") && persistRecord){
				serviceSelectionIds = selectedIds;
				inClauseIds = serviceObject.getServiceInClauseIds();
				expandedIdList =new StringBuffer(serviceObject.getExpandedNodeIds());
			}
		}

		serviceObject.setExpandedNodeIds(expandedIdList.toString());
		serviceObject.setReportId(input.getReportID());
		serviceObject.setServiceInClauseIds(inClauseIds);
		serviceObject.setServiceNodeSelection(serviceSelectionIds);
		serviceObject.setServiceType(serviceType);
		List<CustomParameter> parameters=input.getCustomParameters();
		if(parameters!=null){
			// Each of numberOfServices, showOtherCompositions and showTopServices found in the
			// list is applied. Missing ones keep their defaults of 0 or false. Only element 0 of
			// its values is read, and numberOfServices must parse as an int.
			for(CustomParameter customParameter:parameters){
				if(customParameter.getParamID().equals("numberOfServices")){
					topServicesToShow=Integer.parseInt(customParameter.getSelectedValues()[0]);
				}else if (customParameter.getParamID().equals(SHOW_OTHER_COMPOSITIONS)) {
					showOtherCompostionsString = customParameter.getSelectedValues()[0];
				}else if (customParameter.getParamID().equals(SHOW_TOP_SERVICES)) {
					showTopServicesString = customParameter.getSelectedValues()[0];
				}
			}
		}

		// A flag is only turned on by "true" in any letter case. A missing parameter or any other
		// text stores false.
		if (showOtherCompostionsString.equalsIgnoreCase(TRUE)) {
			serviceObject.setShowOtherCompositions(true);
		} else {
			serviceObject.setShowOtherCompositions(false);
		}

		if (showTopServicesString.equalsIgnoreCase(TRUE)) {
			serviceObject.setShowTopServices(true);
		} else {
			serviceObject.setShowTopServices(false);
		}

		serviceObject.setTopServicesToshow(topServicesToShow);
		// The row is saved under the input's report id with whatever row id it carries: 0 for a
		// copy of the original, or the stored row's id when the report's own row was loaded.
		serviceDAO.saveOrUpdateReportServiceInfo(serviceObject);
		logger.debug("Saved the service info");

	}


	/**
	 * This method is used to store the topology information for a report.
	 * Depending on user choice, user selections can be retained as devices topology selection, custom topology selection
	 * or custom interface topology selection. The physical links, virtual links and interfaces of the selection are saved as well.
	 */
	@Override
	public void saveReportTopologySelection(ReportInputParams input, String inClauseIds,
			Map<Integer, String> idIpMap, int remoteDbId, boolean persistRecord, int passedReportId, boolean isCellAware)
					throws SQLException, CMTSException, RemoteCallException {
		logger.debug("in the method to save topology info");
		// The starting row is chosen as in saveReportServiceSelection: the original's row with its
		// id cleared for a copy, or this report's row with the original's selection, expanded ids,
		// in-clause ids and type copied over it. originlaTopologyInfo is only loaded on the second
		// path, and the final fallback branch reads it.
		ReportDefTopology topologyObject=null;
		String expandedIds ="";
		ReportDefTopology originlaTopologyInfo = null;

		if(passedReportId <= 0 && input.getOriginalReportId()>0){
			topologyObject=topologyDAO.retrieveTopologySelection(input.getOriginalReportId());
			if(topologyObject !=null){
				topologyObject.setId(0);
			}
		}else{
			topologyObject=topologyDAO.retrieveTopologySelection(input.getReportID());
		    originlaTopologyInfo = topologyDAO.retrieveTopologySelection(input.getOriginalReportId());

			 if(topologyObject != null && originlaTopologyInfo != null)
			 {
				 topologyObject.setExpandedNodeIds(originlaTopologyInfo.getExpandedNodeIds());
				 topologyObject.setTolpologyNodeSelections(originlaTopologyInfo.getTolpologyNodeSelections());
				 topologyObject.setTopologyInClauseIds(originlaTopologyInfo.getTopologyInClauseIds());
                 topologyObject.setTopologyType(originlaTopologyInfo.getTopologyType());
			 }
		}


		// selectedIds and expandedIds start from the stored row and act as fallbacks when the new
		// input produces nothing.
		String selectedIds = "";
		if(topologyObject==null){
			topologyObject=new ReportDefTopology();
		}else {
			selectedIds = topologyObject.getTolpologyNodeSelections();
			expandedIds = topologyObject.getExpandedNodeIds();
		}

		List<TopologyNode> topologyList=null;
		List<DeviceType> deviceList=null;
		List<TopologyNode> interfaceTopologyList = null;
		String selectionIds ="";
		String topologyType="";
		// These lists collect the link and interface rows. Each one replaces the report's stored
		// rows only if it ends up non-empty.
		HashMap<String,List<String>> idMapForDevices=new HashMap<String,List<String>>();
		List<ReportDefTopologyPLink> reportDefTopologyPhhysicalLinkList=new ArrayList<ReportDefTopologyPLink>();
		List<ReportDefTopologyVLink> virtualLinkObjectList=new ArrayList<ReportDefTopologyVLink>();
		List<ReportDefTopologyInterface> interfaceList = new ArrayList<ReportDefTopologyInterface>();
		// The type is decided as for services: the explicit filter first, then the stored row's
		// non-empty type. A filter matching none of the three values leaves it empty.
		if(input.getTopologyFilter()!=null){
			if(input.getTopologyFilter().equals(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES)){
				topologyType="devices";
			}else if(input.getTopologyFilter().equals(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM)){
				topologyType="customTopology";
			}else if(input.getTopologyFilter().equals(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE)){
				topologyType = "customInterfaceTopology";
			}
		}
		else if(topologyObject != null && topologyObject.getTopologyType() != null && !topologyObject.getTopologyType().equals(""))
		{
			topologyType = topologyObject.getTopologyType();
		}

		// A list counts only when it is non-empty and matches the type. Otherwise the fallback
		// takes the first non-empty of custom topology, devices and interface topology, and fills
		// the type only if it is still empty. If all three are null or empty, every list stays
		// null and the last branch reuses the original report's stored rows.
		if(input.getCustomTopology()!=null &&!input.getCustomTopology().isEmpty() && topologyType.equals("customTopology") ){
			topologyList=input.getCustomTopology();
		}
		else if(input.getDevices()!=null && !input.getDevices().isEmpty() && topologyType.equals("devices")){
			deviceList=input.getDevices();
		}
		else if(input.getCustomInterfaceTopology() != null && !input.getCustomInterfaceTopology().isEmpty() && topologyType.equals("customInterfaceTopology"))
		{
			interfaceTopologyList = input.getCustomInterfaceTopology();
		}
		
		else if(topologyList!=null || deviceList!=null || interfaceTopologyList != null){
			logger.debug("No topology to save hence returning");
			return;
		}else {

			if(input.getCustomTopology()!=null &&!input.getCustomTopology().isEmpty()) {
				topologyList=input.getCustomTopology();
				if(topologyType == null || "".equals(topologyType)){
					topologyType = "customTopology";
				}
			}
			else if(input.getDevices()!=null && !input.getDevices().isEmpty()) {
				deviceList=input.getDevices();
				if(topologyType == null || "".equals(topologyType)){
					topologyType = "devices";
				}
			}
			else if(input.getCustomInterfaceTopology()!=null &&!input.getCustomInterfaceTopology().isEmpty()) {
				interfaceTopologyList = input.getCustomInterfaceTopology();
				if(topologyType == null || "".equals(topologyType)){
					topologyType = "customInterfaceTopology";
				}
			}
		}

		// These two buffers are outputs of generateTopologySelectionId. The device branch replaces
		// idList before using it.
		StringBuffer expandedIdList=new StringBuffer("");
		StringBuffer idList = new StringBuffer("");
		// For a custom topology, the regenerated selection and expanded ids come back in idMap
		// under SelectionId and ExpandedIds. For a persisted record with a stored selection, a
		// non-empty list of unselected ids keeps the stored ids minus those instead. If that list
		// is empty, the regenerated SelectionId is used rather than the stored string.
		if(topologyList!=null){
			
			List<String> listOfIds = null;
			if(selectedIds != null && !selectedIds.equals("") && persistRecord)
			{
				listOfIds = new ArrayList<String>();
				prepareDataBO.getTopologyIdsForUnselectedSeries(topologyList, listOfIds);
			}
			
			HashMap<String, String> idMap = new HashMap<String, String>();
			prepareDataBO.generateTopologySelectionId(topologyList, idList, expandedIdList, idMap);
			if(listOfIds != null && !listOfIds.isEmpty())
			{
				String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(selectedIds, ",");
				StringBuffer newSelectedIdList = new StringBuffer("");
				for(int i = 0 ; i < selectedIdArray.length ; i++)
				{
					if(!listOfIds.contains(selectedIdArray[i]))
					{
						if(newSelectedIdList.toString().equals(""))
							newSelectedIdList.append(selectedIdArray[i]);
						else 
							newSelectedIdList.append(",").append(selectedIdArray[i]);
					}
				}

				selectionIds = newSelectedIdList.toString();
			}else{
				selectionIds = idMap.get("SelectionId");
			}
			// The expanded ids always come from the map, replacing the stored ones even when the
			// selection was merged.
			expandedIds=idMap.get("ExpandedIds");
			logger.debug("ids = "+selectionIds+"expanded = "+expandedIds);
			List<String>physicalLinkClauses=new ArrayList<String>();
			logger.debug("generating physical link Ids");
			// Each clause is split on spaces, and only token 0 (a device id looked up in idIpMap)
			// and token 3 (the physical link id) are read. A clause with fewer than four tokens
			// throws ArrayIndexOutOfBoundsException, and a non-numeric token throws
			// NumberFormatException.
			physicalLinkClauses=prepareDataBO.generatePhysicalLinkClauses(topologyList,physicalLinkClauses);
			if(physicalLinkClauses !=null && !physicalLinkClauses.isEmpty()){
				logger.debug(physicalLinkClauses.size()+" Physical Links retrieved");
				String[] tokenisedlinkArray;
				for(String clause:physicalLinkClauses){
					tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
					ReportDefTopologyPLink plink=new ReportDefTopologyPLink();
					int deviceId=Integer.parseInt(tokenisedlinkArray[0]);
					// A device id with no entry in idIpMap, or one mapped to an empty string,
					// leaves the row's device IP unset. Otherwise convertIptoInteger packs the
					// dotted address into an int.
					String deviceIP=idIpMap.get(deviceId);
					if(deviceIP != null && !deviceIP.equals(""))
						plink.setDeviceIp(Integer.parseInt(convertIptoInteger(deviceIP)));
					plink.setReportId(input.getReportID());
					plink.setpLinkId(Integer.parseInt(tokenisedlinkArray[3]));
					reportDefTopologyPhhysicalLinkList.add(plink);
				}
			}
			logger.debug("getting virtual Link clauses for custom topology");
			List<String> virtualLinkClauses=new ArrayList<String>();
			// remoteDbId and isCellAware are only passed through to the clause generator. Virtual
			// link clauses are read at every third token: 0 device id, 3 CmtsId, 6 link id, 9
			// label, 12 node type, 15 parent id and 18 has-child value, so each clause needs at
			// least 19 tokens.
			virtualLinkClauses=prepareDataBO.generateVirtualLinkClauses(topologyList, virtualLinkClauses,remoteDbId, isCellAware);
			if(virtualLinkClauses!=null && !virtualLinkClauses.isEmpty()){
				String[] tokenisedlinkArray;
				for(String clause:virtualLinkClauses){
					tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
					ReportDefTopologyVLink vlink=new ReportDefTopologyVLink();
					int deviceId=Integer.parseInt(tokenisedlinkArray[0]);
					String deviceIP=idIpMap.get(deviceId);
					// As in the physical link loop, the device IP is set only when the id has a
					// non-empty entry in idIpMap.
					if(deviceIP != null && !deviceIP.equals(""))
						vlink.setDeviceIp(Integer.parseInt(convertIptoInteger(deviceIP)));
					vlink.setReportId(input.getReportID());
					vlink.setCmtsId(Integer.parseInt(tokenisedlinkArray[3]));
					vlink.setvLinkId(Integer.parseInt(tokenisedlinkArray[6]));
					vlink.setLabel(tokenisedlinkArray[9]);
					vlink.setNodeType(Integer.parseInt(tokenisedlinkArray[12]));
					vlink.setParentId(Integer.parseInt(tokenisedlinkArray[15]));
					vlink.setHasChild(Integer.parseInt(tokenisedlinkArray[18]));
					virtualLinkObjectList.add(vlink);
				}
			}
			List<String> interfaceClauses=new ArrayList<String>();
			logger.debug("Block to prepare the list of interfaces to be saved");
			// Interface clauses use the same layout as the physical links: token 0 is the device
			// id resolved through idIpMap, and token 3 is the interface id.
			interfaceClauses=prepareDataBO.generateInterfaceClauses(topologyList,interfaceClauses);
			if(interfaceClauses !=null && !interfaceClauses.isEmpty()){
				logger.debug(interfaceClauses.size()+" Interfaces retrieved");
				String[] tokenisedlinkArray;
				for(String clause:interfaceClauses){
					tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
					ReportDefTopologyInterface interfaceInfo=new ReportDefTopologyInterface();
					int deviceId=Integer.parseInt(tokenisedlinkArray[0]);
					String deviceIP=idIpMap.get(deviceId);
					if(deviceIP != null && !deviceIP.equals(""))
						interfaceInfo.setDeviceIp(Integer.parseInt(convertIptoInteger(deviceIP)));
					interfaceInfo.setReportId(input.getReportID());
					interfaceInfo.setInterfaceId(Integer.parseInt(tokenisedlinkArray[3]));
					interfaceList.add(interfaceInfo);
				}
			}

		}else if(deviceList!=null){
			// For devices without a persisted stored selection, the selection string is generated
			// from the device tree into a fresh idList.
			idList = new StringBuffer("");
			if(selectedIds != null && !selectedIds.equals("") && persistRecord)
			{
				List<String> listOfIds = new ArrayList<String>();
				prepareDataBO.getUnSelectedDeviceTreeNodeIds(deviceList, listOfIds);
				if(listOfIds != null && !listOfIds.isEmpty())
				{
					String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(selectedIds, ",");
					StringBuffer newSelectedIdList = new StringBuffer("");
					for(int i = 0 ; i < selectedIdArray.length ; i++)
					{
						// As in the custom and interface topology branches, the stored ids now
						// unselected are dropped. If the list comes back empty, selectionIds stays
						// empty and is refilled from selectedIds near the end of the method.
						if(!listOfIds.contains(selectedIdArray[i]))
						{
							if(newSelectedIdList.toString().equals(""))
								newSelectedIdList.append(selectedIdArray[i]);
							else 
								newSelectedIdList.append(",").append(selectedIdArray[i]);
						}
					}

					selectionIds = newSelectedIdList.toString();
				}
			}else{
				selectionIds=prepareDataBO.generateDeviceTreeSelectionIds(deviceList,idList);
			}
			
			// Expanded ids from the device tree replace the stored ones only when the generated
			// buffer is non-empty.
			expandedIdList=prepareDataBO.prepareDeviceTypeTreeExpandedIds(deviceList,expandedIdList);
			if(expandedIdList!=null && expandedIdList.length() > 0){
				expandedIds =expandedIdList.toString();
			}			
			// The device list is turned into a map whose keys are read below. Only the first
			// SE_IPS entry becomes the in-clause ids, replacing the inClauseIds argument. This is
			// the only branch that overrides the caller's value.
			idMapForDevices=prepareDataBO.generateTopologyInClauseIds(input.getDevices(), remoteDbId, isCellAware);
			if(idMapForDevices!=null){
				logger.debug("retrieving values from map");
				if(idMapForDevices.containsKey("SE_IPS")){
					List<String> idLists=idMapForDevices.get("SE_IPS");
					if(idLists !=null && !idLists.isEmpty()){
						logger.debug("device ids being saved");
						inClauseIds=idLists.get(0);
					}
				}

				if(idMapForDevices.containsKey("LINK_IDS")){
					logger.debug("saving physical links");
					List<String> physicalIdLinks=idMapForDevices.get("LINK_IDS");
					if(physicalIdLinks !=null && !physicalIdLinks.isEmpty()){
						for(String clause:physicalIdLinks){
							String[] tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
							ReportDefTopologyPLink plink=new ReportDefTopologyPLink();
							// Here token 0 is parsed directly as the integer device IP, whereas
							// the custom topology branch converts a dotted address found through
							// idIpMap.
							plink.setDeviceIp(Integer.parseInt(tokenisedlinkArray[0]));
							plink.setReportId(input.getReportID());
							plink.setpLinkId(Integer.parseInt(tokenisedlinkArray[3]));
							reportDefTopologyPhhysicalLinkList.add(plink);
						}
					}
				}
				if(idMapForDevices.containsKey("VIRTUAL_LINK_IDS")){
					logger.debug("saving virtual links");
					List<String> virtualLinkClauses=idMapForDevices.get("VIRTUAL_LINK_IDS");
					if(virtualLinkClauses !=null && !virtualLinkClauses.isEmpty()){
						for(String clause:virtualLinkClauses){
							String[] tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
							ReportDefTopologyVLink vlink=new ReportDefTopologyVLink();
							// Device virtual links only read tokens 0, 3 and 6. Their label, node
							// type, parent id and has-child value are not set.
							vlink.setDeviceIp(Integer.parseInt(tokenisedlinkArray[0]));
							vlink.setReportId(input.getReportID());
							vlink.setCmtsId(Integer.parseInt(tokenisedlinkArray[3]));
							vlink.setvLinkId(Integer.parseInt(tokenisedlinkArray[6]));
							virtualLinkObjectList.add(vlink);
						}
					}
				}
				if(idMapForDevices.containsKey("INTERFACE_IDS")){
					logger.debug("saving interfaces for device Type Topology");
					List<String> interfaceClauseList=idMapForDevices.get("INTERFACE_IDS");
					if(interfaceClauseList !=null && !interfaceClauseList.isEmpty()){
						for(String clause:interfaceClauseList){
							String[] tokenisedlinkArray =StringTokenizerUtils.tokenizeToArray(clause, " ");
							ReportDefTopologyInterface interfaces=new ReportDefTopologyInterface();
							interfaces.setDeviceIp(Integer.parseInt(tokenisedlinkArray[0]));
							interfaces.setReportId(input.getReportID());
							interfaces.setInterfaceId(Integer.parseInt(tokenisedlinkArray[3]));
							interfaceList.add(interfaces);
						}
					}
				}
			}
		}
		else if(interfaceTopologyList != null)
		{
			// For an interface topology, the selection and expanded ids are handled exactly as in
			// the custom topology branch, including the merge with stored ids.
			List<String> listOfIds = null;
			if(selectedIds != null && !selectedIds.equals("") && persistRecord)
			{
				listOfIds = new ArrayList<String>();
				prepareDataBO.getTopologyIdsForUnselectedSeries(interfaceTopologyList, listOfIds);
			}
			
			HashMap<String, String> idMap = new HashMap<String, String>();
			prepareDataBO.generateTopologySelectionId(interfaceTopologyList, idList, expandedIdList, idMap);
			if(listOfIds != null && !listOfIds.isEmpty())
			{
				String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(selectedIds, ",");
				StringBuffer newSelectedIdList = new StringBuffer("");
				for(int i = 0 ; i < selectedIdArray.length ; i++)
				{
					if(!listOfIds.contains(selectedIdArray[i]))
					{
						if(newSelectedIdList.toString().equals(""))
							newSelectedIdList.append(selectedIdArray[i]);
						else 
							newSelectedIdList.append(",").append(selectedIdArray[i]);
					}
				}

				selectionIds = newSelectedIdList.toString();
			}else{
				selectionIds = idMap.get("SelectionId");
			}
			expandedIds=idMap.get("ExpandedIds");
			logger.debug("ids = "+selectionIds+"expanded = "+expandedIds);
			List<String>interfaceClauses=new ArrayList<String>();
			logger.debug("Block to prepare the list of interfaces to be saved");
			interfaceClauses=prepareDataBO.generateInterfaceClausesForInterfaceTopology(interfaceTopologyList,interfaceClauses);
			// Interface rows are built by walking the selected nodes of the tree. No physical or
			// virtual link rows are produced on this path, so stored link rows stay untouched.
			getInterfaceList(interfaceTopologyList, input.getReportID(), interfaceList);
		}
		
		
		else{
			// With no usable tree, the original report is the fallback. selectionIds is still
			// empty at this point, so the original's node selections fill selectedIds whenever
			// selectedIds is empty, and they become the saved selection through the fallback after
			// the link saves. The type and expanded ids are also filled from the original when
			// they are empty.
			if(originlaTopologyInfo != null)
			{
				if(selectionIds == null || "".equals(selectionIds))
				{
					if(selectedIds == null || "".equals(selectedIds))
							selectedIds = originlaTopologyInfo.getTolpologyNodeSelections();
				}
				if(topologyType == null || "".equals(topologyType))
				{
					topologyType = originlaTopologyInfo.getTopologyType();
				}
				if(expandedIds == null || "".equals(expandedIds))
				{
					expandedIds =originlaTopologyInfo.getExpandedNodeIds();
				}
			}
			logger.debug("both the trees are null hence using the selections from the info in database");
			// The original report's physical links, virtual links and interfaces are reloaded,
			// retagged with this report's id and given row id 0, then saved below as this report's
			// rows. These DAO results replace the empty lists made earlier and may be null, in
			// which case that part is skipped.
			reportDefTopologyPhhysicalLinkList=pLinkDAO.retrievePhysicalLinkInfo(input.getOriginalReportId());
			if(reportDefTopologyPhhysicalLinkList!=null && !reportDefTopologyPhhysicalLinkList.isEmpty()){
				for(ReportDefTopologyPLink reportDefTopologyLink:reportDefTopologyPhhysicalLinkList){
					reportDefTopologyLink.setReportId(input.getReportID());
					reportDefTopologyLink.setId(0);
				}
			}
			logger.debug("retrieving report vlink info for original reports");
			virtualLinkObjectList=vLinkDAO.retrieveVirtualLinkInfo(input.getOriginalReportId());
			if(virtualLinkObjectList!=null && !virtualLinkObjectList.isEmpty()){
				for(ReportDefTopologyVLink reportDefTopologyVLink:virtualLinkObjectList){
					reportDefTopologyVLink.setReportId(input.getReportID());
					reportDefTopologyVLink.setId(0);
				}
			}
			
			//getting the interface list
			logger.debug("retrieving report interface info for original reports");
			interfaceList = interfaceDAO.retrieveInterfaceSelections(input.getOriginalReportId());
			if(interfaceList != null && !interfaceList.isEmpty()){
				for(ReportDefTopologyInterface reportDefTopologyInterface: interfaceList){
					reportDefTopologyInterface.setReportId(input.getReportID());
					reportDefTopologyInterface.setId(0);
				}
			}
		}

		/*
		 * Now replace the stored physical link, virtual link and interface info of the report
		 */
		if(reportDefTopologyPhhysicalLinkList!=null && !reportDefTopologyPhhysicalLinkList.isEmpty()){
			logger.debug("Plink info present");
			// The report id used for deletion is read from the first row. Every row in these lists
			// carries the input's report id, so the report's old rows are cleared just before the
			// batch insert. An empty or null list leaves the stored rows as they are.
			int reportId=reportDefTopologyPhhysicalLinkList.get(0).getReportId();
			logger.debug("deleting existing info if present");
			pLinkDAO.deletePlinkInfoForExistingReportId(reportId);
			logger.debug("saving new info");
			pLinkDAO.savePhysicalLinkInfo(reportDefTopologyPhhysicalLinkList);
		}
		if(virtualLinkObjectList!=null && !virtualLinkObjectList.isEmpty()){
			logger.debug("Vlink info present");
			int reportId=virtualLinkObjectList.get(0).getReportId();
			logger.debug("deleting existing info if present");
			vLinkDAO.deleteVlinkInfoForExistingReportId(reportId);
			logger.debug("saving new info");
			vLinkDAO.saveVirtualLinkInfo(virtualLinkObjectList);
		}
		if(interfaceList != null && !interfaceList.isEmpty()){
			logger.debug("Interface info present");
			int reportId=interfaceList.get(0).getReportId();
			logger.debug("deleting existing info if present");
			interfaceDAO.deleteInterfaceInfoForExistingReportId(reportId);
			logger.debug("saving new info");
			logger.debug("saving interfaces");
			interfaceDAO.saveSelectedInterfaces(interfaceList);
		}

		// Any branch that left selectionIds null or empty takes selectedIds, the stored or
		// original selection. A non-empty selectedIds is therefore never replaced by an empty
		// selection.
		if((selectionIds == null || "".equals(selectionIds)) && selectedIds != null && !selectedIds.equals("")){
			selectionIds = selectedIds;
		}

		topologyObject.setTolpologyNodeSelections(selectionIds);

		/*
		 * These options are always stored as false
		 */
		topologyObject.setPhysicalLink(false);
		topologyObject.setShowLinks(false);

		// expandedIds comes from the branch taken, or from the stored row when that branch
		// produced none.
		topologyObject.setExpandedNodeIds(expandedIds);
		topologyObject.setReportId(input.getReportID());
		// This is the caller's inClauseIds argument unless the device branch replaced it with the
		// first SE_IPS entry.
		topologyObject.setTopologyInClauseIds(inClauseIds);
		topologyObject.setTopologyType(topologyType);
		topologyDAO.saveTopologyInformation(topologyObject );
		logger.debug("topology information saved");
	}

	/**
	 * A depth-first walk adds one row per selected INTERFACE node, parent before children,
	 * appending to the caller's list. Children are visited whatever the parent's state, so
	 * selected interfaces under unselected parents are included. Each such node's device IP goes
	 * to convertIptoInteger without a null or empty check, so it must be a dotted four-part
	 * address.
	 */
	private void getInterfaceList(List<TopologyNode> interfaceTopologyList, int reportID, List<ReportDefTopologyInterface> interfaceList)
	{
		if(interfaceTopologyList != null && !interfaceTopologyList.isEmpty())
		{
			for(TopologyNode node : interfaceTopologyList)
			{
				if(node.isSelected())
				{
					if(node.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE))
					{
						ReportDefTopologyInterface interfaceInfo=new ReportDefTopologyInterface();
						String deviceIP = node.getDeviceIP();
						interfaceInfo.setDeviceIp(Integer.parseInt(convertIptoInteger(deviceIP)));
						interfaceInfo.setReportId(reportID);
						interfaceInfo.setInterfaceId(node.getNodeID());
						interfaceList.add(interfaceInfo);
					}
				}
				if(node.getChildren() != null && !node.getChildren().isEmpty())
					getInterfaceList(node.getChildren(), reportID, interfaceList);
			}
		}
	}

	/**
	 * This method is used to store the view information of a report.
	 * User defined views such as Zone views or package views can be saved in this method.
	 */
	@Override
	public void saveReportViewSelection(ReportInputParams input, HashMap<Integer, Integer> zoneCounterMap,
			HashMap<Integer, Integer> packageCounterMap, boolean persistRecord, int passedReportId) throws SQLException {
		logger.debug("Method to save the view info");

		// The starting row is chosen as in the other saves, except that a row loaded from the
		// original keeps its id here. That id is cleared further down, where the row's report id
		// is compared with the input's.
		ReportViewFilter viewFilter=null;
		ReportViewFilter originalViewFilter = null;
		if(passedReportId <= 0 && input.getOriginalReportId()>0){
			viewFilter=viewFilterDAO.retrieveViewFilter(input.getOriginalReportId());
		}else{
			viewFilter=viewFilterDAO.retrieveViewFilter(input.getReportID());
			originalViewFilter = viewFilterDAO.retrieveViewFilter(input.getOriginalReportId());
			 if(viewFilter != null && originalViewFilter != null)
			 {
				 viewFilter.setReportViewType(originalViewFilter.getReportViewType());
				 viewFilter.setSelectedValues(originalViewFilter.getSelectedValues());
			 }
		}
		// idSelection holds the stored values. They are saved again unchanged whenever no new
		// values are computed.
		String idSelection = "";
		if(viewFilter==null){
			viewFilter=new ReportViewFilter();
		}else{
			idSelection = viewFilter.getSelectedValues();
		}
		String selectedIds="";
		// Packages take priority over zones. Each package's id is set to its getPkgcntId value
		// before any id generation, so the ids compared and stored are those values.
		if(input.getPackages()!=null && !input.getPackages().isEmpty()){
			viewFilter.setReportViewType(ReportWizardViewTabContainer.ViewFilter.PACKAGE.getValue());
			List<com.cisco.insight.webentities.Package> packageList=input.getPackages();
			for(com.cisco.insight.webentities.Package package1:packageList){
				package1.setPackageID(package1.getPkgcntId());
			}
			// The merge only runs for a persisted row with stored values. The comparison with the
			// literal 3 reads the PACKAGE value just set on the row.
			if(idSelection != null && !idSelection.equals("") && persistRecord && viewFilter.getReportViewType() == 3)
			{
				List<String> idList = new ArrayList<String>();

				prepareDataBO.getUnSelectedPackageIds(input.getPackages(), idList);
				if(idList != null && !idList.isEmpty())
				{
									
					// The stored selection in idSelection is kept minus the ids now unselected.
					String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(idSelection, ",");
					StringBuffer newSelectedIdList = new StringBuffer("");
					for(int i = 0 ; i < selectedIdArray.length ; i++)
					{
						if(!idList.contains(selectedIdArray[i]))
						{
							if(newSelectedIdList.toString().equals(""))
								newSelectedIdList.append(selectedIdArray[i]);
							else 
								newSelectedIdList.append(",").append(selectedIdArray[i]);
						}
					}

					selectedIds = newSelectedIdList.toString();
				}else{
					selectedIds = idSelection;
				}
			}else{
				// Without a merge, the in-clause ids are generated from the packages together with
				// packageCounterMap.
				selectedIds=prepareDataBO.generatePackageInClauseIds(input.getPackages(),packageCounterMap);
			}
		}else if(input.getZones()!=null && !input.getZones().isEmpty() ){
			// For zones, before the merge each zone id that has an entry in zoneCounterMap is
			// replaced in place by its mapped value, so unselected ids are compared in mapped
			// form. zoneCounterMap must be non-null on this path. The comparison with the literal
			// 2 reads the ZONE value just set.
			viewFilter.setReportViewType(ReportWizardViewTabContainer.ViewFilter.ZONE.getValue());
			if(idSelection !=null && !idSelection.equals("") && persistRecord && viewFilter.getReportViewType() == 2){
				List<String> idList = new ArrayList<String>();
				List<Zone> zoneList=input.getZones();
				for(Zone zone:zoneList){
					if(zoneCounterMap.containsKey(zone.getZoneID())){
						zone.setZoneID(zoneCounterMap.get(zone.getZoneID()));
					}
				}
				prepareDataBO.getUnSelectedZoneIds(input.getZones(), idList);
				if(idList != null && !idList.isEmpty())
				{
					// The stored selection in idSelection is kept minus the ids now unselected.
					String[] selectedIdArray = StringTokenizerUtils.tokenizeToArray(idSelection, ",");
					StringBuffer newSelectedIdList = new StringBuffer("");
					for(int i = 0 ; i < selectedIdArray.length ; i++)
					{
						if(!idList.contains(selectedIdArray[i]))
						{
							if(newSelectedIdList.toString().equals(""))
								newSelectedIdList.append(selectedIdArray[i]);
							else 
								newSelectedIdList.append(",").append(selectedIdArray[i]);
						}
					}

					selectedIds = newSelectedIdList.toString();
				}else{
					selectedIds = idSelection;
				}
			}else{
				// Without a merge, the zone in-clause ids are generated with zoneCounterMap and
				// the flag true.
				selectedIds=prepareDataBO.generateZoneInClauseIds(input.getZones(), zoneCounterMap,true);
			}
		}else if(input.isDefaultView() && input.getOriginalReportId() == 0){
			viewFilter.setReportViewType(ReportWizardViewTabContainer.ViewFilter.DEFAULT.getValue());
		}
		else if(viewFilter.getReportViewType() == 0)
		{
			if(originalViewFilter != null)
			{
				viewFilter.setReportViewType(originalViewFilter.getReportViewType());
				selectedIds = originalViewFilter.getSelectedValues();
			}
			else 
				viewFilter.setReportViewType(ReportWizardViewTabContainer.ViewFilter.DEFAULT.getValue());
		}

		// A row whose report id differs from the input's, such as one loaded from the original,
		// gets row id 0 before being retagged, in the same way the other saves clear copied rows.
		if(viewFilter.getReportId()!=input.getReportID()){
			viewFilter.setId(0);
		}
		viewFilter.setReportId(input.getReportID());
		// Newly computed values win. When none were computed, for example on the default path, the
		// stored idSelection is saved again.
		if(selectedIds != null && selectedIds.length()>0) 
			viewFilter.setSelectedValues(selectedIds);
		else
			viewFilter.setSelectedValues(idSelection);
		viewFilterDAO.saveReportViewInfo(viewFilter);
		logger.debug("View Info saved");
	}

	private String convertIptoInteger(String sceIP) {
		String integerNotaion = "";
		String[] octet =StringTokenizerUtils.tokenizeToArray(sceIP, ".");
		int integer = (Integer.valueOf(octet[0]) * 16777216) + (Integer.valueOf(octet[1]) * 65536) + (Integer.valueOf(octet[2]) * 256) + Integer.valueOf(octet[3]);
		integerNotaion = String.valueOf(integer);
		return integerNotaion;
	}

	/**
	 * Accessors for the injected collaborators. They hold no logic.
	 */
	public ISequenceGeneratorDAO getSequenceGeneratorDAO() {
		return sequenceGeneratorDAO;
	}

	public void setSequenceGeneratorDAO(
			ISequenceGeneratorDAO sequenceGeneratorDAO) {
		this.sequenceGeneratorDAO = sequenceGeneratorDAO;
	}

	public IReportDefinitionDAO getReportdefinitionDAO() {
		return reportdefinitionDAO;
	}

	public void setReportdefinitionDAO(IReportDefinitionDAO reportdefinitionDAO) {
		this.reportdefinitionDAO = reportdefinitionDAO;
	}

	public IPrepareReportQueryDataBO getPrepareDataBO() {
		return prepareDataBO;
	}

	public void setPrepareDataBO(IPrepareReportQueryDataBO prepareDataBO) {
		this.prepareDataBO = prepareDataBO;
	}

	public IReportDefServiceDAO getServiceDAO() {
		return serviceDAO;
	}

	public void setServiceDAO(IReportDefServiceDAO serviceDAO) {
		this.serviceDAO = serviceDAO;
	}

	public IReportDefTopologyDAO getTopologyDAO() {
		return topologyDAO;
	}

	public void setTopologyDAO(IReportDefTopologyDAO topologyDAO) {
		this.topologyDAO = topologyDAO;
	}

	public IReportWizardViewDAO getViewFilterDAO() {
		return viewFilterDAO;
	}

	public void setViewFilterDAO(IReportWizardViewDAO viewFilterDAO) {
		this.viewFilterDAO = viewFilterDAO;
	}

	public IReportWizardDurationDAO getDurationDAO() {
		return durationDAO;
	}

	public void setDurationDAO(IReportWizardDurationDAO durationDAO) {
		this.durationDAO = durationDAO;
	}

	public IReportDefCustomParamDAO getReportDefCustomParamDAO() {
		return reportDefCustomParamDAO;
	}

	public void setReportDefCustomParamDAO(
			IReportDefCustomParamDAO reportDefCustomParamDAO) {
		this.reportDefCustomParamDAO = reportDefCustomParamDAO;
	}

	public IReportDefTopologyPLinkDAO getpLinkDAO() {
		return pLinkDAO;
	}

	public void setpLinkDAO(IReportDefTopologyPLinkDAO pLinkDAO) {
		this.pLinkDAO = pLinkDAO;
	}

	public IReportDefTopologyVLinkDAO getvLinkDAO() {
		return vLinkDAO;
	}

	public void setvLinkDAO(IReportDefTopologyVLinkDAO vLinkDAO) {
		this.vLinkDAO = vLinkDAO;
	}

	@Override
	public void saveReportProtocolOptions(ReportInputParams reportInputParams) throws SQLException {

		logger.debug("method to save the protocol object for report");
		ReportProtocolOptions reportProtocolOptions = null;

		// A null input leaves the DAO unread and ends with a debug message. A null protocol object
		// also skips the save, so stored options stay as they were.
		if(reportInputParams!=null){
			reportProtocolOptions = protocolDAO.retrieveProtocolOptions(reportInputParams.getReportID());
		}
		if(reportProtocolOptions==null){
			reportProtocolOptions = new ReportProtocolOptions();
		}

		if(reportInputParams!=null && reportInputParams.getProtocolOptions()!=null ){
			ProtocolOptions protocolOptions = reportInputParams.getProtocolOptions();
			if(protocolOptions != null)
			{
				reportProtocolOptions.setReportId(reportInputParams.getReportID());
				// Each text option is stored as given when it has non-blank content, and as an
				// empty string otherwise. The value is only tested after trimming, never trimmed
				// itself. Example: "  " is stored as "", while " x " stays " x ".
				reportProtocolOptions.setSelectedProtocol(protocolOptions.getSelectedProtocol()!=null && protocolOptions.getSelectedProtocol().trim().length()>0 ? protocolOptions.getSelectedProtocol() : "");

				// The default services arrive as one root node, wrapped in a one-element list for
				// generateServiceSelectionId. A null root or a blank result stores an empty
				// string.
				ServiceNode serviceNode = protocolOptions.getDefaultServices();
				String serviceIds ="";
				if(serviceNode!= null)
				{
					List<ServiceNode> serviceNodes = new ArrayList<ServiceNode>();
					serviceNodes.add(serviceNode);
					StringBuffer serviceSelectionId = new StringBuffer("");
					serviceIds =prepareDataBO.generateServiceSelectionId(serviceNodes, serviceSelectionId);
				}
				if(serviceIds !=null && serviceIds.trim().length()>0){
					reportProtocolOptions.setServiceIds(serviceIds);
				}else{
					reportProtocolOptions.setServiceIds("");
				}

				reportProtocolOptions.setSelectedSmtpOption(protocolOptions.getSelectedSmtpOption()!=null && protocolOptions.getSelectedSmtpOption().trim().length()>0 ? protocolOptions.getSelectedSmtpOption() : "");
				reportProtocolOptions.setSelectedPopOption(protocolOptions.getSelectedPopOption()!=null && protocolOptions.getSelectedPopOption().trim().length()>0 ? protocolOptions.getSelectedPopOption() : "");
				reportProtocolOptions.setRtspHostnamePattern(protocolOptions.getRtspHostNamePattern()!=null && protocolOptions.getRtspHostNamePattern().trim().length()>0 ? protocolOptions.getRtspHostNamePattern() : "");
				reportProtocolOptions.setRetrieveEmptyRtspHost(protocolOptions.isRetreiveEmptyRtspHost());

				// The ids of selected signatures with non-blank ids are joined, each followed by a
				// comma, and the substring then cuts at the last comma. Example: selected ids "a"
				// and "b" give "a,b,", stored as "a,b". A null list, no selected signatures, or
				// only blank ids store an empty string.
				List<HTTPSignature> httpSignatures = protocolOptions.getHttpSignatures();
				if(httpSignatures!=null){
					String signatures = "";
					for(HTTPSignature httpSignature : httpSignatures){
						if(httpSignature.isSelected()){
							signatures = signatures + (httpSignature.getId()!=null && httpSignature.getId().trim().length()>0 ? httpSignature.getId()+","  : "");
						}
					}
					if(signatures != null && signatures.trim().length()>0){
						signatures = signatures.substring(0, signatures.lastIndexOf(","));
						reportProtocolOptions.setHttpSignature(signatures);
					}else{
						reportProtocolOptions.setHttpSignature("");
					}
				}else{
					reportProtocolOptions.setHttpSignature("");
				}
				reportProtocolOptions.setHttpHostnamePattern(protocolOptions.getHttpHostNamePattern()!=null && protocolOptions.getHttpHostNamePattern().trim().length()>0 ? protocolOptions.getHttpHostNamePattern() : "");
				reportProtocolOptions.setRetrieveEmptyHttpHost(protocolOptions.isRetreiveEmptyHttpHost());
				reportProtocolOptions.setSelectedNntpOption(protocolOptions.getSelectedNntpOption() !=null && protocolOptions.getSelectedNntpOption().trim().length()>0 ? protocolOptions.getSelectedNntpOption() : "");
				// The row is saved whether it was loaded or newly created, always with the input's
				// report id.
				protocolDAO.saveProtocolOptions(reportProtocolOptions );
			}else{
				logger.debug("Protocol Object is null hence returning");
			}
		}else{
			logger.debug("ReportInputParams Object is null hence returning");
		}



	}

	@Override
	public void saveReportApplicationTabDetails(ReportInputParams inputParams, int passedReportId){
		logger.debug("saving the application tab details");
		ApplicationTabInfo applicationTabInfo=inputParams.getApplicationTabDetails();
		ReportDefApplication reportDefApplication=null;
		// When tab details are present, a new row is always built rather than a stored one loaded.
		// It holds the tags of the selected applications joined by commas. The selected ids and
		// the granularity are left unset when empty.
		if(applicationTabInfo!=null){
			List<Application> applicationList=applicationTabInfo.getApplications();
			StringBuffer selectedApplicationIds=new StringBuffer("");
			reportDefApplication=new ReportDefApplication();
			if(applicationList!=null && !applicationList.isEmpty()){
				for(Application application:applicationList){
					if(application.isSelected()){
						if(selectedApplicationIds.toString().equals(""))
							selectedApplicationIds.append(application.getTag());
						else
							selectedApplicationIds.append(",").append(application.getTag());
					}
				}
			}else{
				logger.debug("No Application to be saved");
			}
			if(selectedApplicationIds!=null && !selectedApplicationIds.toString().equals("")){
				reportDefApplication.setSelectedApplicationIds(selectedApplicationIds.toString());
			}
			reportDefApplication.setReportId(inputParams.getReportID());
			if(applicationTabInfo.getGranularity()!=null && !applicationTabInfo.getGranularity().equals("")){
				reportDefApplication.setGranularity(applicationTabInfo.getGranularity());
			}
			applicationDAO.saveReportDefApplicationDetails(reportDefApplication);
		}else if(passedReportId <=0 && inputParams.getOriginalReportId()>0){
			logger.debug("Save the application information saved during run with this new report Id");
			// Any exception while loading is only logged at debug level and leaves the row null,
			// so nothing is saved.
			try {
				reportDefApplication=applicationDAO.getReportApplications(inputParams.getOriginalReportId());
			} catch (Exception e) {
				logger.debug("Error during retrieving Application Information",e);
			}
			if(reportDefApplication != null){
			   reportDefApplication.setReportId(inputParams.getReportID());
			   applicationDAO.saveReportDefApplicationDetails(reportDefApplication);
			}
			
		}

	}

	public IReportDefTopologyInterfaceDAO getInterfaceDAO() {
		return interfaceDAO;
	}

	public void setInterfaceDAO(IReportDefTopologyInterfaceDAO interfaceDAO) {
		this.interfaceDAO = interfaceDAO;
	}

	public IReportWizardApplicationDAO getApplicationDAO() {
		return applicationDAO;
	}

	public void setApplicationDAO(IReportWizardApplicationDAO applicationDAO) {
		this.applicationDAO = applicationDAO;
	}

}
