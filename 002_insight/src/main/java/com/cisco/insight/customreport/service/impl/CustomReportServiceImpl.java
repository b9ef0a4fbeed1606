/*
 * Serves the custom-report wizard by building each editor tab (duration, topology, services,
 * custom parameters, query, general properties) from XML template sections, saving a filled-in
 * report, deleting one, and moving report definitions in and out as zip archives. Most tab loaders
 * follow one pattern. They resolve a template path (CustomReportTemplate.xml for the topic id
 * "0.0.0", otherwise the topic container's file for the schema version), ask a BO for the parsed
 * tab section, and convert it into UI containers that list every enum option with selected and
 * defaultSelected flags. getCustomReportTabsContainer calls the loaders in a fixed order and turns
 * any null into an exception. saveCustomReport writes the topics XML first, then the report
 * template, then bundles and query data. The class keeps no mutable state of its own beyond the
 * setter-injected collaborators.
 */
package com.cisco.insight.customreport.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.customreport.bo.ICreateCustomReportTemplateBO;
import com.cisco.insight.customreport.bo.ICustomReportGeneralPropertyBO;
import com.cisco.insight.customreport.bo.ICustomReportImportExportBO;
import com.cisco.insight.customreport.bo.ICustomReportQueryBO;
import com.cisco.insight.customreport.bo.ICustomReportServiceBO;
import com.cisco.insight.customreport.bo.ICustomReportTopicSubTopicContainerBO;
import com.cisco.insight.customreport.bo.ICustomReportTopologyBO;
import com.cisco.insight.customreport.common.CustomReportConstant;
import com.cisco.insight.customreport.common.CustomReportContainer;
import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.entities.CustomParameterDetails;
import com.cisco.insight.customreport.entities.CustomReoportDurationFilter;
import com.cisco.insight.customreport.entities.CustomReportDetails;
import com.cisco.insight.customreport.entities.CustomReportDurationTab;
import com.cisco.insight.customreport.entities.CustomReportDurationTabContainer;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportParamterContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportResultContainer;
import com.cisco.insight.customreport.entities.CustomReportServiceTab;
import com.cisco.insight.customreport.entities.CustomReportServiceTabContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.entities.CustomReportTopologyTab;
import com.cisco.insight.customreport.entities.CustomReportTopologyTabContainer;
import com.cisco.insight.customreport.entities.DBSchemaContainer;
import com.cisco.insight.customreport.entities.JoinClause;
import com.cisco.insight.customreport.entities.SelectClause;
import com.cisco.insight.customreport.entities.TopologyServiceTabAttributes;
import com.cisco.insight.customreport.entities.TrafficDBSchemaMapping;
import com.cisco.insight.customreport.entities.TrafficDBTableMapping;
import com.cisco.insight.customreport.entities.WhereClause;
import com.cisco.insight.customreport.exception.CustomParamMappingException;
import com.cisco.insight.customreport.exception.CustomReportDeletionException;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.DBSchemaTableException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.exception.PropertyFileModificationException;
import com.cisco.insight.customreport.exception.ReportDataDeploymentException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.customreport.parser.customparser.CustomParamMappingParser;
import com.cisco.insight.customreport.parser.customparser.stub.objects.CustomParamMapping;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;
import com.cisco.insight.customreport.service.ICustomReportService;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.AggregationOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTime;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeSelected;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeUnitOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Type;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Topics;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.Topic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.management.ServiceNotFoundException;

import org.apache.log4j.Logger;

/**
 * Only getDurationDetails checks customParamContainer for null; every other use of a collaborator
 * assumes it was injected before the first call.
 */
public class CustomReportServiceImpl implements ICustomReportService {

	private static final Logger logger = Logger.getLogger(CustomReportServiceImpl.class);

	/**
	 * Injected collaborators; each is set once through its setter and read by the methods below
	 * without guarding against a missing one.
	 */
	private IReportWizardDurationBO reportWizardDurationBO;
	private ICustomParamContainer customParamContainer;
	private IAccountService accountService;
	private IReportDefinitionBO reportDefinitionBO;
	private IReportWizardNetworkServiceBO reportWizardServiceBO;

	/**
	 * Resolves topics and template file paths per schema version; a
	 * ReportTopicEntityNotFoundException from getFilePath makes the tab loaders return null
	 * instead of throwing.
	 */
	private ITopicContainer topicContainer;
	private ISubTopicContainer subTopicContainer;
	private ICustomReportTopologyBO customReportTopologyBO;
	private ICustomReportServiceBO customReportServiceBO;
	private ICustomReportGeneralPropertyBO customReportGeneralPropertyBO;
	private ICreateCustomReportTemplateBO createCustomReportTemplateBO;
	private ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO;
	/**
	 * Reads and writes stored query data, table lists, axis info and account-management entries,
	 * all keyed by topic or template id.
	 */
	private ICustomReportQueryBO customReportQueryBO;
    private ICustomReportImportExportBO customReportImportExportBO;
    
	
	/**
	 * Plain accessors used for setter injection; they do no validation.
	 */
	public IReportWizardDurationBO getReportWizardDurationBO() {
		return reportWizardDurationBO;
	}
	public void setReportWizardDurationBO(IReportWizardDurationBO reportWizardDurationBO) {
		this.reportWizardDurationBO = reportWizardDurationBO;
	}
	public ICustomParamContainer getCustomParamContainer() {
		return customParamContainer;
	}
	public void setCustomParamContainer(ICustomParamContainer customParamContainer) {
		this.customParamContainer = customParamContainer;
	}
	public IAccountService getAccountService() {
		return accountService;
	}
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}
	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}
	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}
	public IReportWizardNetworkServiceBO getReportWizardServiceBO() {
		return reportWizardServiceBO;
	}
	public void setReportWizardServiceBO(IReportWizardNetworkServiceBO reportWizardServiceBO) {
		this.reportWizardServiceBO = reportWizardServiceBO;
	}
	public ITopicContainer getTopicContainer() {
		return topicContainer;
	}
	public void setTopicContainer(ITopicContainer topicContainer) {
		this.topicContainer = topicContainer;
	}
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}
	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}
	public ICustomReportTopologyBO getCustomReportTopologyBO() {
		return customReportTopologyBO;
	}
	public void setCustomReportTopologyBO(ICustomReportTopologyBO customReportTopologyBO) {
		this.customReportTopologyBO = customReportTopologyBO;
	}
	public ICustomReportServiceBO getCustomReportServiceBO() {
		return customReportServiceBO;
	}
	public void setCustomReportServiceBO(ICustomReportServiceBO customReportServiceBO) {
		this.customReportServiceBO = customReportServiceBO;
	}
	public ICustomReportGeneralPropertyBO getCustomReportGeneralPropertyBO() {
		return customReportGeneralPropertyBO;
	}
	public void setCustomReportGeneralPropertyBO(ICustomReportGeneralPropertyBO customReportGeneralPropertyBO) {
		this.customReportGeneralPropertyBO = customReportGeneralPropertyBO;
	}
	public ICreateCustomReportTemplateBO getCreateCustomReportTemplateBO() {
		return createCustomReportTemplateBO;
	}
	public void setCreateCustomReportTemplateBO(ICreateCustomReportTemplateBO createCustomReportTemplateBO) {
		this.createCustomReportTemplateBO = createCustomReportTemplateBO;
	}
	public ICustomReportTopicSubTopicContainerBO getCustomReportTopicSubTopicContainerBO() {
		return customReportTopicSubTopicContainerBO;
	}
	public void setCustomReportTopicSubTopicContainerBO(
			ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO) {
		this.customReportTopicSubTopicContainerBO = customReportTopicSubTopicContainerBO;
	}
	
	public ICustomReportQueryBO getCustomReportQueryBO() {
		return customReportQueryBO;
	}
	public void setCustomReportQueryBO(ICustomReportQueryBO customReportQueryBO) {
		this.customReportQueryBO = customReportQueryBO;
	}
	
		
	public ICustomReportImportExportBO getCustomReportImportExportBO() {
		return customReportImportExportBO;
	}
	public void setCustomReportImportExportBO(ICustomReportImportExportBO customReportImportExportBO) {
		this.customReportImportExportBO = customReportImportExportBO;
	}
	
	/**
	 * Message bundle file read during export to copy the _LBL and _DESC entries of each exported
	 * report.
	 */
	private static final String MESSAGEBUNDLE = "MessagesBundle_en_US.properties";
	
	/**
	 * Import accepts a file when its name contains this text anywhere, not only at the end.
	 */
	private static final String ZIP_EXTENSION = ".zip";
	
	/**
	 * Properties file whose entries become the service-counter options; the key is matched against
	 * the template's counter type and the value is what is shown.
	 */
	private static final String SERVICE_COUNTERS = "Service_Counters.properties";
	

	
	/**
	 * Builds the custom-report landing data: one TrafficDBSchemaMapping per sub-topic in
	 * customParamMapping.xml, plus a CustomReportDetails for every report under the custom-report
	 * topic of the given schema version.
	 */
	public CustomReportContainer getCustomReportList(String schemaVersion) throws ReportTopicEntityNotFoundException {
		
		CustomReportContainer customReportContainer = new CustomReportContainer();
		List<CustomReportDetails>	customReportList = new ArrayList<CustomReportDetails>();
		List<TrafficDBSchemaMapping> dbShemaMappingList = new ArrayList<TrafficDBSchemaMapping>();
		List<Topic> list = null;
		List<String> subTopicList = new ArrayList<String>();
		
		// With a null schemaVersion the topic list stays null, so the report loop below needs a
		// non-null version.
		if(schemaVersion != null)
			list = topicContainer.getTopics(schemaVersion);
		
		CustomParamMapping customParamMapping = null;
		
		// The file name is appended straight onto the template path with no separator added.
		String templateFIlePath = customParamContainer.getTemplatePath() + "customParamMapping.xml";
	
		try {
			// A CustomParamMappingException is only printed, so the call goes on with whatever
			// mapping entries were built, none if parsing itself fails.
			customParamMapping = CustomParamMappingParser.getDBSchemaTables(templateFIlePath);
			
			for(CustomParamMapping.CustomSubTopic subTopic : customParamMapping.getCustomSubTopic()) {
				TrafficDBSchemaMapping dbSchemaMap = new TrafficDBSchemaMapping();
				
				// The raw sub-topic label is kept as the match key; the shown label and
				// description come from MessagesBundle under label+"_LBL" and label+"_DESC", e.g.
				// sub-topic Traffic reads Traffic_LBL and Traffic_DESC.
				dbSchemaMap.setSubTopic(subTopic.getLabel());		
			
				dbSchemaMap.setLabel(LocalizedMessageUtil .getLocalizedData("MessagesBundle_en_US", "en_US",
						subTopic.getLabel()+ "_LBL"));
				
				dbSchemaMap.setDescription(LocalizedMessageUtil .getLocalizedData("MessagesBundle_en_US", "en_US",
						subTopic.getLabel()+ "_DESC"));
				List<TrafficDBTableMapping> dbTableList = new ArrayList<TrafficDBTableMapping>();
				
				for(CustomParamMapping.CustomSubTopic.SubTopicTable subTopicTable : subTopic.getSubTopicTable()) {
					TrafficDBTableMapping dbTableMap = new TrafficDBTableMapping();
					dbTableMap.setLabel(subTopicTable.getLabel());
					// Every table starts unselected; nothing in this method marks a table
					// selected.
					dbTableMap.setSelected(false);
					dbTableList.add(dbTableMap);
				}
				
				dbSchemaMap.setTableList(dbTableList);
				dbShemaMappingList.add(dbSchemaMap);
			}
			
		} catch (CustomParamMappingException e) {
			e.printStackTrace();
		}		
		
		subTopicList.remove("CustomReport");
		subTopicList.add("Others");
	
		// Only the topic whose label equals the custom-report topic name, ignoring case,
		// contributes reports; its children are sub-topics and their children are the reports.
		for(Topic topic : list) {
			
			subTopicList.add(topic.getLabel());
			if(topic.getLabel().equalsIgnoreCase(CustomReportConstant.CUSTOM_REPORT_TOPIC_NAME)) {
				
				// list is reassigned to the children, but the enclosing for-each already holds its
				// iterator over the original topic list, so the outer iteration is unaffected.
				list = topic.getChildren();
				if(list != null) {
					for(Topic subTopic : list) {
						// Report labels and descriptions come from ReportingBundle, not
						// MessagesBundle, keyed by the report label plus _LBL or _DESC.
						for(Topic cusSubTopic : subTopic.getChildren()) {
							CustomReportDetails customReport = new CustomReportDetails();
							customReport.setLabel(LocalizedMessageUtil.getLocalizedData(
									"ReportingBundle_en_US", "en_US",
									cusSubTopic.getLabel() + "_LBL"));
							customReport.setCustomReportDesc(LocalizedMessageUtil.getLocalizedData(
									"ReportingBundle_en_US", "en_US",
									cusSubTopic.getLabel() + "_DESC"));
							customReport.setTopicId(cusSubTopic.getTopicID());
							
							// Starts as an empty mapping and is replaced by the mapping whose
							// sub-topic equals this sub-topic's label, which is flagged selected.
							// The flag lands on the shared object in dbShemaMappingList, so the
							// returned mapping list shows which sub-topics hold reports; with
							// several matches the last one wins.
							TrafficDBSchemaMapping trafficDBMapping = new TrafficDBSchemaMapping();
							
							for(TrafficDBSchemaMapping dbSchemaMap : dbShemaMappingList) {
								if(dbSchemaMap.getSubTopic().equalsIgnoreCase(subTopic.getLabel())) {
									trafficDBMapping = dbSchemaMap;
									trafficDBMapping.setSelected(true);
								}
							}
							
							customReport.setCustomSubTopicName(trafficDBMapping);
												
							// The query BO returns the report's tables joined by "#"; the stored
							// value becomes a comma list, e.g. "a#b" ends as "a,b", while a value
							// without "#" (one table, or null) is stored as it is.
							String selectedTables = customReportQueryBO.getCustomTables(cusSubTopic.getTopicID());
							
							if (selectedTables != null && selectedTables.contains("#")) {
								String[] dbtableList = selectedTables.split("#");
								customReport.setDbTableList(dbtableList[0] + "," + dbtableList[0]);
								customReport.setDbTableList(selectedTables.replaceAll("#", ","));
							} else {
								customReport.setDbTableList(selectedTables);
							}																								
							
							customReportList.add(customReport);
						}
					}
				}
				else {
					// When the custom-report topic has no children the report list becomes null,
					// so the container carries null rather than an empty list.
					customReportList=null;
				}
			}
		}	
	
		customReportContainer.setCustomReportList(customReportList);
		customReportContainer.setDbSchemaMappingList(dbShemaMappingList);
		
		return customReportContainer;
		
	}
	
	/**
	 * Builds the duration tab for a topic: reads the template's time-duration section, converts it
	 * with getDurationTabAttributes and attaches any custom parameters that section references,
	 * resolved in the user's locale.
	 */
	public CustomReportDurationTabContainer getDurationDetails(int userId, String topicId, String cmSchemaVersion) throws ReportDurationEntityNotFoundException {
		logger.debug("CustomReportServiceImpl :: getDurationDetails --- > In");

		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicId+" cmSchemaVersion : "+cmSchemaVersion );
		
		String templatePath = "";
		
		CustomReportDurationTab durationTabDetails = null;
		CustomReportDurationTabContainer durationTabContainer = new CustomReportDurationTabContainer();
		SubTopicDetails.Tabs.TimeDuration timeDuration =null;
		CustomReoportDurationFilter durationFilter = null;

		// With a null cmSchemaVersion templatePath stays empty and is still passed to the duration
		// BO. "0.0.0" uses the shared CustomReportTemplate.xml; any other id is looked up per
		// schema version, and an unknown topic yields null rather than an exception.
		if(cmSchemaVersion != null) {	
		if(topicId.equalsIgnoreCase("0.0.0")) {
			templatePath = "CustomReportTemplate.xml";
		} else {
			try {
				templatePath = topicContainer.getFilePath(cmSchemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				return null;
			}
		}
		}
		// A missing time-duration section is an error here, unlike the topology and service tabs,
		// which fall back to empty containers.
		timeDuration =  reportWizardDurationBO.getDateTabConatiner(topicId, templatePath, cmSchemaVersion);
		
		if(timeDuration == null)
			throw new ReportDurationEntityNotFoundException();
		
        durationTabDetails = new CustomReportDurationTab();
		
		CustomFieldSet tabCustomFieldSet = timeDuration.getCustomFieldSet();
		
        List<CustomParameter> customParameters = null;
        
        // The locale is read before the try so custom parameter labels match the user; an unknown
        // user gives an empty locale.
        String locale = this.getUserLocale(userId);
		try{
			// Custom parameters are optional: without a custom field set nothing is fetched, and a
			// CustomParamException is logged and treated as no parameters rather than failing the
			// tab.
			if(null!=tabCustomFieldSet && null!=customParamContainer){
					CustomeFieldSets masterCustomFieldSet=customParamContainer.getMasterCustomList();
					customParameters=customParamContainer.getCustomParameter(masterCustomFieldSet, tabCustomFieldSet,locale,userId);
			}
		}catch(CustomParamException customParamException){
			if(logger.isDebugEnabled())
			logger.debug("Exception occurred while getting custom parameters for TopicId:["+topicId+"], exception:["+customParamException.getMessage()+"]");
			customParameters=null;
		}
		
		logger.debug("Fetching All the attributes for the Duration Tab");
		durationFilter= getDurationTabAttributes(timeDuration);
		// A new report ("0.0.0") starts with a last-time value of 24, overriding whatever the
		// template default produced.
		if(topicId.equalsIgnoreCase("0.0.0")) {
			durationFilter.setLastTime(24);
		}		
		
		// getDurationTabAttributes always returns a non-null filter, so in practice this branch
		// runs.
		if(durationFilter != null) {
				
			durationTabDetails.setDuration(durationFilter);
			
			// An empty parameter list is not stored, so "no custom parameters" is never
			// represented by an empty list.
			if(customParameters!=null && !customParameters.isEmpty())
	    		durationTabDetails.setCustomParameters(customParameters);
			
		if(durationTabDetails != null) {
			durationTabContainer.setCustomReportDurationTab(durationTabDetails);
			durationTabContainer.setSelected(true);
		}		
		
		logger.debug("CustomReportServiceImpl :: getDurationDetails --- > Out");
		return durationTabContainer;
		}
		else 
			throw new ReportDurationEntityNotFoundException();

		
	}
	
    /**
     * Returns the user's locale string, or an empty string when the account service has no such
     * user; a user whose locale is null gives null.
     */
    public String getUserLocale(int userId)
    {
        UserDetails userInfo = accountService.getUserDetails(userId);        
        String locale="";
        if(userInfo != null) {
            locale = userInfo.getLocale();
        }
        logger.debug("User Locale = " + locale);
        return locale;
    }
    
	
	/**
	 * Loads the topology tab for a topic. Path resolution matches getDurationDetails; an unknown
	 * topic returns null, which getCustomReportTabsContainer turns into TopologyNotFoundException.
	 */
	public CustomReportTopologyTabContainer getTopologyTreeDetails(int userId, String topicId, String cmSchemaVersion) throws TopologyNotFoundException {

		logger.debug("CustomReportServiceImpl :: getTopologyTreeDetails --- > In");

		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicId+" cmSchemaVersion : "+cmSchemaVersion );
		
	
		CustomReportTopologyTabContainer topologyTabContainer = null;
		SubTopicDetails.Tabs.Topology topologyTabInfo = null;
		
		String templatePath = "";
		if(cmSchemaVersion != null) {
			if(topicId.equalsIgnoreCase("0.0.0")) {				
				templatePath = "CustomReportTemplate.xml";
			} else {
				try {
					templatePath = topicContainer.getFilePath(cmSchemaVersion, topicId);
				} catch (ReportTopicEntityNotFoundException e) {
					return null;
				}
			}
		}
			// A template with no topology section still yields a container, because
			// getTopologyTabAttributes returns a new container with no tab set for null input.
			topologyTabInfo = customReportTopologyBO.getTopologyTabConatiner(topicId, templatePath, cmSchemaVersion);
			
			topologyTabContainer = getTopologyTabAttributes(topologyTabInfo);
			
			if(topologyTabContainer == null ) {
				topologyTabContainer = new CustomReportTopologyTabContainer();
			}
			
			// For a new report the tab is shown unselected whatever the template says; equals and
			// equalsIgnoreCase behave the same for "0.0.0".
			if(topicId.equals("0.0.0")) {
				topologyTabContainer.setSelected(false);
			}		
		
			logger.debug("CustomReportServiceImpl :: getTopologyTreeDetails --- > Out");
			return topologyTabContainer;
	}
		
	/**
	 * Converts the template's topology section into two filter entries, DEVICE then CUSTOM, always
	 * in that order. An entry present in the template is marked selected, and defaultSelected when
	 * its selected attribute is "true" in any case. An absent one is still listed, only labelled
	 * and unflagged.
	 */
	public CustomReportTopologyTabContainer getTopologyTabAttributes(SubTopicDetails.Tabs.Topology topology) {
		
		logger.debug("CustomReportServiceImpl :: getTopologyTabAttributes --- > In");

		CustomReportTopologyTab topologyTabDetails = null;
		
		TopologyServiceTabAttributes commonTabsConatiner = null;
		List<TopologyServiceTabAttributes> commonTabsConatiners = new ArrayList<TopologyServiceTabAttributes>();
		CustomReportTopologyTabContainer topologyTabContainer = new CustomReportTopologyTabContainer();

		if (topology != null) {
			
			topologyTabDetails = new CustomReportTopologyTab();
			
			if (topology.getDeviceTypes() != null) {
				
				commonTabsConatiner = new TopologyServiceTabAttributes();
				
				if (topology.getDeviceTypes().getSelected() != null) {
					
					if (topology.getDeviceTypes().getSelected().equalsIgnoreCase("true")) {
						commonTabsConatiner.setDefaultSelected(true);
					}
					
					// The tab's topology filter is set whenever the selected attribute exists at
					// all, even as "false"; CUSTOM is processed second, so it wins when both
					// elements carry the attribute.
					topologyTabDetails.setTopologyFilter(CustomReportTopologyTab.TopologyFilters.DEVICE.getValue());
					
					if (topology.getDeviceTypes().getAllowMultiple() != null
							&& topology.getDeviceTypes().getAllowMultiple().equalsIgnoreCase("true")) {
						commonTabsConatiner.setAllowMultiple(true);				
					} 
					
				} 

				commonTabsConatiner.setLabel(CustomReportTopologyTab.TopologyFilters.DEVICE.getStringValue());
				commonTabsConatiner.setSelected(true);		
				commonTabsConatiners.add(commonTabsConatiner);
		
			} else {
	
				commonTabsConatiner = new TopologyServiceTabAttributes();
				commonTabsConatiner.setLabel(CustomReportTopologyTab.TopologyFilters.DEVICE.getStringValue());
				commonTabsConatiners.add(commonTabsConatiner);
			}
			
			if (topology.getCustomTopology() != null) {
				
				commonTabsConatiner = new TopologyServiceTabAttributes();
				
				if (topology.getCustomTopology().getSelected() != null) {
					
					if (topology.getCustomTopology().getSelected().equalsIgnoreCase("true")) {
						commonTabsConatiner.setDefaultSelected(true);
					}
					
					topologyTabDetails.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM.getValue());
					// allowMultiple becomes true only for the string "true" in any case; a missing
					// or other value leaves the default.
					if (topology.getCustomTopology().getAllowMultiple() != null
							&& topology.getCustomTopology().getAllowMultiple().equalsIgnoreCase("true")) {
						commonTabsConatiner.setAllowMultiple(true);
					} 
					
				} 

				commonTabsConatiner.setLabel(CustomReportTopologyTab.TopologyFilters.CUSTOM.getStringValue());
				commonTabsConatiner.setSelected(true);		
				commonTabsConatiners.add(commonTabsConatiner);
		
			} else {
	
				commonTabsConatiner = new TopologyServiceTabAttributes();
				commonTabsConatiner.setLabel(CustomReportTopologyTab.TopologyFilters.CUSTOM.getStringValue());
				commonTabsConatiners.add(commonTabsConatiner);
			}		
				
				topologyTabDetails.setTopologies(commonTabsConatiners);
				
	
			// CMTS and link flags are exclusive here. With neither attribute the tab is marked
			// setNonevLinkcmts. If CMTS is given it wins and the link attribute is ignored, e.g.
			// both present sets only setCmts.
			if(topology.isCmtsRequired() == null && topology.isLinksRequired() == null) {
				topologyTabDetails.setNonevLinkcmts(true);
			} else {			 
				if (topology.isCmtsRequired() != null) {
					topologyTabDetails.setCmts(topology.isCmtsRequired());				
				}
				else {
					topologyTabDetails.setvLink(topology.isLinksRequired());
				}
			}
			
			// The container is marked selected only when a topology section was supplied.
			topologyTabContainer.setSelected(true);
			topologyTabContainer.setCustomReportTopologyTab(topologyTabDetails);

		}	
		logger.debug("CustomReportServiceImpl :: getTopologyTabAttributes --- > Out");
		return topologyTabContainer;
	}
	
	/**
	 * Same flow as getTopologyTreeDetails for the services section: null for an unknown topic, an
	 * empty container for a missing section, and unselected for "0.0.0".
	 */
	public CustomReportServiceTabContainer getServiceTreeDetails(int userId, String topicId, String cmSchemaVersion) throws ServiceNotFoundException {

		logger.debug("CustomReportServiceImpl :: getServiceTreeDetails --- > In");

		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicId+" cmSchemaVersion : "+cmSchemaVersion );
		
		CustomReportServiceTabContainer serviceTabContainer = null;
		SubTopicDetails.Tabs.Services servicesTabInfo = null;
		
		String templatePath = "";
		if(cmSchemaVersion != null) {
			if(topicId.equalsIgnoreCase("0.0.0")) {				
				templatePath = "CustomReportTemplate.xml";
			} else {
				try {
					templatePath = topicContainer.getFilePath(cmSchemaVersion, topicId);
				} catch (ReportTopicEntityNotFoundException e) {
					return null;
				}
			}
		}

			
			servicesTabInfo = customReportServiceBO.getServiceTabConatiner(topicId, templatePath, cmSchemaVersion);
			
			serviceTabContainer = getServiceTabAttributes(servicesTabInfo);
			
			if(serviceTabContainer == null ) {
				serviceTabContainer = new CustomReportServiceTabContainer();
			}
			
			if(topicId.equals("0.0.0")) {
				serviceTabContainer.setSelected(false);
			}
			
			logger.debug("CustomReportServiceImpl :: getTopologyTreeDetails --- > Out");
			return serviceTabContainer;
	}

	
	/**
	 * Builds three service filter entries in the fixed order DEFAULT, CUSTOM, MULTI. They follow
	 * the same presence, selected and allowMultiple rules as the topology tab, and the last
	 * present element carrying a selected attribute decides the tab's service filter.
	 */
	public CustomReportServiceTabContainer getServiceTabAttributes(SubTopicDetails.Tabs.Services services) {
		
		logger.debug("CustomReportServiceImpl :: getServiceTabAttributes --- > In");

		CustomReportServiceTab  serviceTabDetails = null;
		
		TopologyServiceTabAttributes commonTabsConatiner = null;
		List<TopologyServiceTabAttributes> commonTabsConatiners = new ArrayList<TopologyServiceTabAttributes>();
		CustomReportServiceTabContainer serviceTabContainer = new CustomReportServiceTabContainer();

		if (services != null) {
			
			serviceTabDetails = new CustomReportServiceTab();
			CustomReportTabAttributesContainer serviceCounter = null;
			List<CustomReportTabAttributesContainer> serviceCounterList = null;
			if (services.getDefaultHierarchy() != null) {
				
				commonTabsConatiner = new TopologyServiceTabAttributes();
				
				if (services.getDefaultHierarchy().getSelected() != null) {
					
					if (services.getDefaultHierarchy().getSelected().equalsIgnoreCase("true")) {
						commonTabsConatiner.setDefaultSelected(true);
					}
					
					serviceTabDetails.setServiceFilter(CustomReportServiceTab.ServiceFilters.DEFAULT.getValue());
					
					if (services.getDefaultHierarchy().getAllowMultiple() != null
							&& services.getDefaultHierarchy().getAllowMultiple().equalsIgnoreCase("true")) {
						commonTabsConatiner.setAllowMultiple(true);				
					} 
					
				} 

				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.DEFAULT.getStringValue());
				commonTabsConatiner.setSelected(true);		
				commonTabsConatiners.add(commonTabsConatiner);
		
			} else {
	
				commonTabsConatiner = new TopologyServiceTabAttributes();
				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.DEFAULT.getStringValue());
				commonTabsConatiners.add(commonTabsConatiner);
			}
			
			if (services.getCustomServiceTree() != null) {
				
				commonTabsConatiner = new TopologyServiceTabAttributes();
				
				if (services.getCustomServiceTree().getSelected() != null) {
					
					if (services.getCustomServiceTree().getSelected().equalsIgnoreCase("true")) {
						commonTabsConatiner.setDefaultSelected(true);
					}
					
					serviceTabDetails.setServiceFilter(CustomReportServiceTab.ServiceFilters.CUSTOM.getValue());
					if (services.getCustomServiceTree().getAllowMultiple() != null
							&& services.getCustomServiceTree().getAllowMultiple().equalsIgnoreCase("true")) {
						commonTabsConatiner.setAllowMultiple(true);
					} 
					
				} 

				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.CUSTOM.getStringValue());
				commonTabsConatiner.setSelected(true);		
				commonTabsConatiners.add(commonTabsConatiner);
		
			} else {
	
				commonTabsConatiner = new TopologyServiceTabAttributes();
				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.CUSTOM.getStringValue());
				commonTabsConatiners.add(commonTabsConatiner);
			}
			
			if (services.getServiceCounter() != null) {
				
				commonTabsConatiner = new TopologyServiceTabAttributes();
				
				if (services.getServiceCounter().getSelected() != null) {
					
					if (services.getServiceCounter().getSelected().equalsIgnoreCase("true")) {
						commonTabsConatiner.setDefaultSelected(true);
					}
					
					serviceTabDetails.setServiceFilter(CustomReportServiceTab.ServiceFilters.MULTI.getValue());
					if (services.getServiceCounter().getAllowMultiple() != null
							&& services.getServiceCounter().getAllowMultiple().equalsIgnoreCase("true")) {
						commonTabsConatiner.setAllowMultiple(true);
					} 
					
				} 

				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.MULTI.getStringValue());
				commonTabsConatiner.setSelected(true);		
				commonTabsConatiners.add(commonTabsConatiner);
		
			} else {

				commonTabsConatiner = new TopologyServiceTabAttributes();
				commonTabsConatiner.setLabel(CustomReportServiceTab.ServiceFilters.MULTI.getStringValue());
				commonTabsConatiners.add(commonTabsConatiner);
			}		
				
			serviceTabDetails.setServices(commonTabsConatiners);
			
			// The container is marked selected whenever a services section exists, before any
			// counter handling.
			serviceTabContainer.setSelected(true);
			
			// Counter options are built only when the template names a counter type. Every entry
			// of Service_Counters.properties becomes an option labelled with its value. The entry
			// whose key equals the counter type, ignoring case, is selected and default-selected,
			// and its value is stored as the tab's counter.
			if(services.getCounterType()!=null){

				serviceCounterList =  new ArrayList<CustomReportTabAttributesContainer>();
				
				// Properties is a hash table, so option order follows hash order rather than file
				// order.
				Properties counters=CustomParamUtil.loadProperties(createCustomReportTemplateBO.getPropertiesPath(), SERVICE_COUNTERS);
				
				// For example, counterType "2" with entries 1=Bytes and 2=Packets gives options
				// Bytes and Packets, with Packets selected and serviceCounter set to "Packets".
				for(Map.Entry<Object, Object> entry : counters.entrySet()){
					serviceCounter= new CustomReportTabAttributesContainer();
					serviceCounter.setLabel((String)entry.getValue());
					if(services.getCounterType().equalsIgnoreCase(String.valueOf(entry.getKey()))){
						serviceCounter.setSelected(true);
						serviceCounter.setDefaultSelected(true);
						serviceTabDetails.setServiceCounter((String)entry.getValue());
					}
					serviceCounterList.add(serviceCounter);
				}
				
				// An empty properties file leaves the options unset rather than storing an empty
				// list.
				if(!serviceCounterList.isEmpty()){
					serviceTabDetails.setServiceCounterOptions(serviceCounterList);
				}
			}
			serviceTabContainer.setCustomReportServiceTab(serviceTabDetails);
		}
		
		logger.debug("CustomReportServiceImpl :: getServiceTabAttributes --- > Out");
		return serviceTabContainer;
	}
	
	/**
	 * Lists every custom parameter available for the chosen sub-topic and tables, and for an
	 * existing report flags those its template already uses.
	 */
	public CustomReportParamterContainer getCustomParamterTab(int userId, String topicId, String subTopicName, String cmSchemaVersion, List<String> tableList) {
		
		CustomReportParamterContainer  customReportParamContainer = new CustomReportParamterContainer();

		String templateFIlePath = customParamContainer.getTemplatePath() + "customParamMapping.xml";
	
		String customReportPath = "";
		
		// Candidate parameters come from customParamMapping.xml through the general-property BO,
		// before the topic id is checked.
		List<CustomParameterDetails> customParameterDetailList = customReportGeneralPropertyBO.getCustomParamterTab(userId, topicId, subTopicName, cmSchemaVersion, tableList, templateFIlePath);

		// A new report gets the full list with nothing flagged, and the container's selected state
		// is left untouched.
		if(topicId.equalsIgnoreCase("0.0.0")) {
			customReportParamContainer.setCustomParamList(customParameterDetailList);
		}
		else {
			try {
				// An unknown topic returns null, which getCustomReportTabsContainer maps to
				// DBSchemaTableException.
				customReportPath = topicContainer.getFilePath(cmSchemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				return null;
			}
			List<CustomField> customFiledSet = customReportGeneralPropertyBO.getCustomParamterTabContainer(topicId, customReportPath, cmSchemaVersion);
				// The container is marked selected whenever the template has a custom field set,
				// even an empty one.
				if(customFiledSet !=null) {				
					customReportParamContainer.setSelected(true);
					
					// A candidate is selected when its custom-param id equals a template field id,
					// ignoring case, e.g. template field "rxBytes" selects candidate "RXBYTES".
					// Candidates without a match stay unselected, and template fields without a
					// candidate are dropped.
					for (CustomField customField : customFiledSet) {			    	
						for(CustomParameterDetails customParameterDetails : customParameterDetailList) {
							if(customField.getId().equalsIgnoreCase(customParameterDetails.getCustomParam())) {
								customParameterDetails.setSelected(true);
							}		    	
						}
					}
				}
				
		    	customReportParamContainer.setCustomParamList(customParameterDetailList);
		}
		return customReportParamContainer;
	}
	
	/**
	 * Produces the query tab seed. Both branches set the topic id and resolve the table names
	 * against dbtables.xml; only a new report ("0.0.0") also gets one empty select, where and join
	 * clause to edit.
	 */
	public CustomReportQueryContainer getReportQuery(String subToipic,String schemaVersion, List<String> tableList, String topicId) throws DBSchemaTableException, ReportTopicEntityNotFoundException {

		CustomReportQueryContainer customReportQueryContainer = new CustomReportQueryContainer();

		List<SelectClause> selectClauseList = new ArrayList<SelectClause>();
		List<WhereClause> whereClauseList = new ArrayList<WhereClause>();
		List<JoinClause> joinClauseList = new ArrayList<JoinClause>();
		
		if(topicId.equalsIgnoreCase("0.0.0")) {
			customReportQueryContainer.setTopicId(topicId);
			customReportQueryContainer.setTableList(getTableList(tableList));
			
			selectClauseList.add(new SelectClause());
			customReportQueryContainer.setSelectStatement(selectClauseList);
			
			whereClauseList.add(new WhereClause());
			customReportQueryContainer.setWhereClause(whereClauseList);
			
			joinClauseList.add(new JoinClause());
			customReportQueryContainer.setJoinClause(joinClauseList);

		} else {
			customReportQueryContainer.setTopicId(topicId);
			customReportQueryContainer.setTableList(getTableList(tableList));
		}
		
		return customReportQueryContainer;
	}
	
	/**
	 * Returns the table definitions for the given names, tagged with the schema version; the
	 * result depends only on the schema version and the table names.
	 */
	public DBSchemaContainer getDBSchema(String subToipic,String schemaVersion, List<String> tableList) throws DBSchemaTableException, ReportTopicEntityNotFoundException {

		List<Topics.MasterTopic> masterTopiccList = null;
		List<Topic> list = null;
		
		DBSchemaContainer dbContainer = new DBSchemaContainer();
		
		List<Dbschema.Dbtables.Table> trafficTableList = getTableList(tableList);
		
		dbContainer.setVersion(schemaVersion);
		dbContainer.setTrafficTableList(trafficTableList);
	
		return dbContainer;
	}
	
	/**
	 * Resolves table names to their definitions from dbtables.xml in the template directory; the
	 * query BO does the lookup, so ordering and handling of unknown names are up to it.
	 */
	public List<Dbschema.Dbtables.Table> getTableList(List<String> tableSet){
		
		String templateFIlePath = customParamContainer.getTemplatePath() + "dbtables.xml";

		List<Dbschema.Dbtables.Table> tableList = customReportQueryBO.getTableList(tableSet,templateFIlePath);
		
		return tableList;
	}
	
	/**
	 * Assembles all six tabs for the editor in a fixed order: duration, topology, services,
	 * parameters, query, general properties. Each loader's null result is turned into the matching
	 * exception, so the first failing tab aborts the whole load and nothing partial is returned.
	 */
	public CustomReportTabsContainer getCustomReportTabsContainer(int userId, String topicId, String cmSchemaVersion, String subTopicName ,List<String> tableList) 
			throws ReportDurationEntityNotFoundException, TopologyNotFoundException, ServiceNotFoundException, DBSchemaTableException, 
			GeneralPropertyDetailsNotFound, ReportTopicEntityNotFoundException, CustomReportQueryProcessingException {

		logger.debug("CustomReportServiceImpl :: getCustomReportTabsContainer --- > In");

		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicId+" cmSchemaVersion : "+cmSchemaVersion );
		
			
		CustomReportTabsContainer customReportTabsContainer = null;
		CustomReportDurationTabContainer durationTabContainer= null;
		CustomReportTopologyTabContainer topologyTabContainer= null;
		CustomReportServiceTabContainer serviceTabContainer= null;
		CustomReportParamterContainer  customReportParamContainer= null;
		CustomReportQueryContainer customReportQueryContainer = null;
		CustomReportGeneralPropertyTabContainer  generalPropertyTabContainer= null;
									
			// getDurationDetails returns null for an unknown topic path and throws for a missing
			// duration section; both cases end as ReportDurationEntityNotFoundException.
			durationTabContainer =  getDurationDetails(userId, topicId, cmSchemaVersion);
			
			if(durationTabContainer == null ) {			
				throw new ReportDurationEntityNotFoundException();
			}
			
			topologyTabContainer = getTopologyTreeDetails(userId, topicId, cmSchemaVersion);
			
			if(topologyTabContainer == null) {
				throw new TopologyNotFoundException();
			}
			
			serviceTabContainer = getServiceTreeDetails(userId, topicId, cmSchemaVersion);
			
			if(serviceTabContainer == null) {
				throw new ServiceNotFoundException();
			}
			
			customReportParamContainer = getCustomParamterTab(userId, topicId, subTopicName, cmSchemaVersion, tableList);
			
			if(customReportParamContainer == null) {
				throw new DBSchemaTableException(); 
			}
			
			// A new report gets an empty query skeleton; an existing one reloads its stored query,
			// and a missing stored query is an error.
			if(topicId.equalsIgnoreCase("0.0.0")) { 
				customReportQueryContainer = getReportQuery(subTopicName, cmSchemaVersion, tableList, topicId);			
			}
			else {
			    customReportQueryContainer = customReportQueryBO.loadQueryData(topicId);
			    if(customReportQueryContainer == null) {
				throw new CustomReportQueryProcessingException();
			       }
			}
			
			
			// subTopicName is passed as the topicName that getGeneralPropertyTabDetails uses to
			// look up the stored report's custom topic id.
			generalPropertyTabContainer = getGeneralPropertyTabDetails(userId, topicId, subTopicName, cmSchemaVersion) ;
			
			if(generalPropertyTabContainer == null) {
				throw new GeneralPropertyDetailsNotFound();
			}			

			// fill xaxis and yaxis column details
			if(!topicId.equalsIgnoreCase("0.0.0")) {
				// Only stored reports have axis columns to fill in; for a new report the axis
				// fields stay unset.
				generalPropertyTabContainer = customReportQueryBO.getAxisInfo(generalPropertyTabContainer);
			}
			
			customReportTabsContainer = new CustomReportTabsContainer();
			
			customReportTabsContainer.setCustomReportDurationTabContainer(durationTabContainer);
			
			customReportTabsContainer.setCustomReportTopologyTabContainer(topologyTabContainer);
			
			customReportTabsContainer.setCustomReportServiceTabContainer(serviceTabContainer);
			
			customReportTabsContainer.setCustomReportParamterContainer(customReportParamContainer);
			
			customReportTabsContainer.setCustomReportQueryContainer(customReportQueryContainer);
			
			customReportTabsContainer.setCustomReportGeneralPropertyTabContainer(generalPropertyTabContainer);
				
			logger.debug("CustomReportServiceImpl :: getCustomReportTabsContainer --- > Out");
			return customReportTabsContainer;				

	}
	
	/**
	 * Converts the template's time-duration section into a CustomReoportDurationFilter. The
	 * resolved type decides everything after it. FIXED lists every last-time unit and most
	 * aggregation options with no defaults, while RANGE reads defaults and selections from the
	 * template. A new filter is returned even for null input, with nothing set.
	 */
	public CustomReoportDurationFilter getDurationTabAttributes(SubTopicDetails.Tabs.TimeDuration timeDuration) {
		
		logger.debug("CustomReportServiceImpl :: getDurationTabAttributes --- > In");

		CustomReoportDurationFilter durationFilter = new CustomReoportDurationFilter();
		CustomReportTabAttributesContainer durationTabFields = null;
		List<CustomReportTabAttributesContainer> durationTabFieldlist = null;
		
		if (timeDuration != null) {
			
			Type type = timeDuration.getType();
			
			if (type != null) {
				
				// Type resolution works as follows. A missing or blank default gives RANGE. A
				// default equal, ignoring case, to FIXED's string gives FIXED. Any other text also
				// gives RANGE, e.g. " " gives RANGE and an unrelated word gives RANGE.
				durationFilter
						.setType((type.getDefaultValue() == null || type.getDefaultValue().trim().length() == 
							 0) ? DurationFilter.Type.RANGE.getStringValue() :
									 type.getDefaultValue().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue()) ?
											 DurationFilter.Type.FIXED.getStringValue() :DurationFilter.Type.RANGE.getStringValue());	
						 
						 durationTabFieldlist = new ArrayList<CustomReportTabAttributesContainer>();
						 
						 // Every Type value becomes a model option; only the resolved one is
						 // selected and default-selected.
						 for(DurationFilter.Type modelType : DurationFilter.Type.values()) {
							durationTabFields = new CustomReportTabAttributesContainer();
							durationTabFields.setLabel(modelType.getStringValue());
							
							if(durationFilter.getType().equalsIgnoreCase(modelType.getStringValue())) {
								durationTabFields.setDefaultSelected(true);
								durationTabFields.setSelected(true);
							}
						
							durationTabFieldlist.add(durationTabFields);
						 }
						 
						 durationFilter.setModelTypes(durationTabFieldlist);	
			}
			
			// The comparisons below read durationFilter.getType(), which is set only in the branch
			// above, so the section is expected to carry a Type element.
			LastTimeUnitOptions lastTimeUnitOptions = timeDuration.getLastTimeUnitOptions();
			
			// FIXED lists every last-time unit unflagged and ignores the template's unit options
			// and default unit.
			if(durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())) {
				
				durationTabFieldlist = new ArrayList<CustomReportTabAttributesContainer>();
				
				for(DurationFilter.LastTimeUnitOptions lastTimeUnitOption : DurationFilter.LastTimeUnitOptions.values()) {
					durationTabFields = new  CustomReportTabAttributesContainer();
					durationTabFields.setLabel(lastTimeUnitOption.getStringValue());
					durationTabFieldlist.add(durationTabFields);
				}
				
				durationFilter.setLastTimeUnitOptions(durationTabFieldlist);
			}
			else {
				if (lastTimeUnitOptions != null) {

					// For RANGE the default unit is the template's default, or HOURS when blank;
					// the text is stored as given, not mapped to an enum value.
					durationFilter.setLastTimeUnit((lastTimeUnitOptions.getDefaultValue() == null
							|| lastTimeUnitOptions.getDefaultValue().trim().length() == 0) ? DurationFilter.LastTimeUnitOptions.HOURS.getStringValue() : 
								lastTimeUnitOptions.getDefaultValue());

					List<Option> list = lastTimeUnitOptions.getOption();

					if (list != null) {
						durationTabFieldlist = new ArrayList<CustomReportTabAttributesContainer>();
						// Each enum unit becomes an option. It is selected when any non-blank
						// template option default equals it, and default-selected when it equals
						// the resolved default unit. The default check sits inside the option
						// loop, so it fires only if the template has at least one non-blank
						// option. For example, options [hours, days] with default days mark HOURS
						// selected, and DAYS selected and default.
						for (DurationFilter.LastTimeUnitOptions lastTimeUnitOption : DurationFilter.LastTimeUnitOptions.values()) {
							durationTabFields = new CustomReportTabAttributesContainer();
							durationTabFields.setLabel(lastTimeUnitOption.getStringValue());
							for (int i = 0; i < list.size(); i++) {
								Option option = list.get(i);
								if (option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0) {
									if (lastTimeUnitOption.getStringValue().equalsIgnoreCase(option.getDefaultValue())) {
										 durationTabFields.setSelected(true);
									}
									
									if(durationFilter.getLastTimeUnit().equalsIgnoreCase(lastTimeUnitOption.getStringValue())) {
										 durationTabFields.setDefaultSelected(true);
								}
									
							}
						
					}
							durationTabFieldlist.add(durationTabFields);					
					}
						
						durationFilter.setLastTimeUnitOptions(durationTabFieldlist);
			}
	
			}
					
		}
			
			AggregationOptions aggregationOptions = timeDuration.getAggregationOptions();
			

			// FIXED lists every aggregation option except SIX_HOURS and TWELVE_HOURS, with no
			// flags and no default aggregation set.
			if (durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())) {

				durationTabFieldlist = new ArrayList<CustomReportTabAttributesContainer>();
				
				for(DurationFilter.AggregationOptions aggregationOption : DurationFilter.AggregationOptions.values()) {
					
					durationTabFields = new  CustomReportTabAttributesContainer();
					
					if (!aggregationOption.getStringValue().equalsIgnoreCase(DurationFilter.AggregationOptions.SIX_HOURS.getStringValue()) &&
							!aggregationOption.getStringValue().equalsIgnoreCase(DurationFilter.AggregationOptions.TWELVE_HOURS.getStringValue())) {

					
					durationTabFields.setLabel(aggregationOption.getStringValue());
					durationTabFieldlist.add(durationTabFields);
				}
			}

				
				durationFilter.setAggergationOptions(durationTabFieldlist);
			}
			
			else {
			
				if (aggregationOptions != null) {

					// For RANGE the default aggregation is the template's default, or NONE when
					// blank, and aggregation is marked selected whenever the aggregation element
					// exists.
					durationFilter.setAggregation((aggregationOptions.getDefaultValue() == null
							|| aggregationOptions.getDefaultValue().trim().length() == 0) ? DurationFilter.AggregationOptions.NONE.getStringValue()
									: aggregationOptions.getDefaultValue());
					durationFilter.setAggregationSelected(true);

					List<Option> list = aggregationOptions.getOption();
					if (list != null) {
						durationTabFieldlist = new ArrayList<CustomReportTabAttributesContainer>();
						// Flagging follows the unit rules: SIX_HOURS and TWELVE_HOURS are never
						// offered, and the others are selected when a non-blank template option
						// matches and default-selected when they equal the resolved default.
						for (DurationFilter.AggregationOptions aggregationOption : DurationFilter.AggregationOptions.values()) {
							
							if (!aggregationOption.getStringValue().equalsIgnoreCase(DurationFilter.AggregationOptions.SIX_HOURS.getStringValue()) &&
									!aggregationOption.getStringValue().equalsIgnoreCase(DurationFilter.AggregationOptions.TWELVE_HOURS.getStringValue())) {
							durationTabFields = new CustomReportTabAttributesContainer();
							durationTabFields.setLabel(aggregationOption.getStringValue());
							
							for (int i = 0; i < list.size(); i++) {
								Option option = list.get(i);
								if (option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0) {
									if (aggregationOption.getStringValue().equalsIgnoreCase(option.getDefaultValue())) {
										durationTabFields.setSelected(true);
									}
									
									if(durationFilter.getAggregation().equalsIgnoreCase(aggregationOption.getStringValue())) {
										durationTabFields.setDefaultSelected(true);
								}
							}
								
							
						}
							durationTabFieldlist.add(durationTabFields);
							}
					
									
					}
						
						durationFilter.setAggergationOptions(durationTabFieldlist);					
				}
      }
			}
			
		LastTimeSelected lastTimeSelected = timeDuration.getLastTimeSelected();
		
		// The last-time-selected flag applies only to RANGE; a blank default means false, and
		// anything other than "true" in any case parses as false.
		if(lastTimeSelected != null && durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())) {		
			
			durationFilter.setLastTimeSelected((lastTimeSelected.getDefaultValue() == null
						|| lastTimeSelected.getDefaultValue().trim().length() == 0)  ? false :
							 Boolean.parseBoolean(lastTimeSelected.getDefaultValue()));
			}
		
		  SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected deviceTimezoneSelected = timeDuration.getDeviceTimezoneSelected();
			
			// The device-timezone flag follows the same RANGE-only parsing. Outside RANGE, or with
			// no timezone element, both timezone flags are forced false, while the RANGE branch
			// leaves the disabled flag untouched.
			if(deviceTimezoneSelected != null && durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())) {				
				
				durationFilter.setDeviceTimezoneSelected((deviceTimezoneSelected.getDefaultValue() == null
							|| deviceTimezoneSelected.getDefaultValue().trim().length() == 0)  ? false :
								 Boolean.parseBoolean(deviceTimezoneSelected.getDefaultValue()));
				
			}
		     else {
				durationFilter.setDeviceTimezoneSelected(false);
				durationFilter.setDeviceTimezoneDisabled(false);
			}						
			
			
			// A RANGE filter whose last-time flag is off defaults to 24. A template lastTime
			// element then overrides it for RANGE whatever the flag, e.g. lastTime default 48
			// gives 48.
			if (durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue()) && !durationFilter.isLastTimeSelected()) {
				durationFilter.setLastTime(24);

			} 
			
			LastTime lastTime = null;

			if (timeDuration.getLastTime() != null && durationFilter.getType().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())) {
				lastTime = new LastTime();
				lastTime = timeDuration.getLastTime();
				// The lastTime default must be an integer string; a blank or non-numeric value
				// throws NumberFormatException out of this method.
				durationFilter.setLastTime(Integer.parseInt(lastTime.getDefaultValue()));
			} 
			
		}

		logger.debug("CustomReportServiceImpl :: getDurationTabAttributes --- > Out");
		return durationFilter;
	}
	
		/**
		 * Saves a report from the filled tabs in this order: topics XML (which yields the template
		 * id), the report template, the bundles and account-management entry for a new report,
		 * then query and axis data. Returns a container holding the template id, or null when no
		 * tabs were passed.
		 */
		public CustomReportResultContainer saveCustomReport(int userId, String topicID, String topicName, String reportName, String customReportDescription,
			    String cmSchemaVersion, CustomReportTabsContainer customReportTabsContainer) throws ReportDurationEntityNotFoundException,
	 		TopologyNotFoundException, ServiceNotFoundException, DBSchemaTableException, ReportDataDeploymentException,
			ReportTemplateGenerationException, ReportTopicEntityNotFoundException, GeneralPropertyDetailsNotFound, CustomReportIdGenerationException, 
			CustomReportQueryProcessingException ,CustomReportDeletionException, CustomReportQueryInputException, LeadingInputSelectionException {
	
		CustomReportResultContainer customReportResultContainer = null;
		String templateId = null;
		String subTopicId = null;
		// Two names are derived, and reportName must be non-null. actualReportName loses only
		// "_LBL" and keeps spaces, for the localized label. reportName also loses spaces, for
		// template naming. For example, "My Report_LBL" gives actualReportName "My Report" and
		// reportName "MyReport".
		String actualReportName=reportName;
		if(actualReportName.contains("_LBL")){
			actualReportName=actualReportName.replaceAll("_LBL", "");
		}
		
		if(reportName.contains(" ")){
			reportName = reportName.replaceAll(" ", "");
		}
		
		if(reportName.contains("_LBL")){
			reportName = reportName.replaceAll("_LBL", "");
		}
		logger.debug("CustomReportServiceImpl :: saveCustomReport --- > In");

		
		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicID+" topicName : "+topicName+" reportName  : "+reportName+" cmSchemaVersion : "+cmSchemaVersion);
		
		if (customReportTabsContainer == null) {
		 logger.debug("No data found in input param : " + customReportTabsContainer);
		 return null;
		}
		
		// createTopicsXML runs first because its id feeds every later step; a null id stops the
		// save before any report template is written.
		templateId = createCustomReportTemplateBO.createTopicsXML(cmSchemaVersion, topicID, topicName, reportName, customReportTabsContainer);
		
		
		if (templateId == null) {
			logger.debug("Failed  to create topics.xml for topic id : " + topicID);
			throw new CustomReportIdGenerationException();
		}
		
		try {
			// Template names carry a Custom_ prefix. A new report always gets it added; an
			// existing one gets it only if absent, e.g. "Traffic" becomes "Custom_Traffic" while
			// "Custom_Traffic" stays unchanged.
			if(topicID.equals("0.0.0")) {
				reportName = "Custom_" + reportName;
				actualReportName="Custom_"+actualReportName;
			} else {
				if(!reportName.contains("Custom_")) {
				reportName = "Custom_" + reportName;
				actualReportName = "Custom_"+actualReportName;
				}
			}
			subTopicId = createCustomReportTemplateBO.createReportTemplate(customReportTabsContainer, templateId, topicName, reportName, cmSchemaVersion);
			
		} catch (AppException exp) {
			// On template failure a new report's topic entry is removed again so no half-created
			// report remains; existing reports are not rolled back. The AppException is then
			// mapped to a fresh exception of the same declared type, keeping only the error code
			// for the query-input and leading-input cases. A type not listed is logged only and
			// the save goes on.
			logger.debug("Failed to create report template for report : " + reportName);
			try {
				if(topicID.equals("0.0.0")) {
					customReportTopicSubTopicContainerBO.deleteCustomReportInfo(templateId, reportName, topicName, cmSchemaVersion);
				}
			} catch (ReportTemplateGenerationException e) {
				logger.debug("Unable to delete custom report  : " + e.getMessage());
				throw new ReportTemplateGenerationException();
				}
			
			if (exp instanceof ReportDurationEntityNotFoundException) {
				throw new ReportDurationEntityNotFoundException();
			} else if (exp instanceof TopologyNotFoundException) {
				throw new TopologyNotFoundException();
				
			}  else if (exp instanceof GeneralPropertyDetailsNotFound) {
				throw new GeneralPropertyDetailsNotFound();
				
			} else if (exp instanceof ReportTemplateGenerationException) {
			throw new ReportTemplateGenerationException();
			
			} else if (exp instanceof ReportTopicEntityNotFoundException) {
			throw new ReportTopicEntityNotFoundException();	
			} else if (exp instanceof CustomReportIdGenerationException) {
				throw new CustomReportIdGenerationException();	
			}  else if (exp instanceof CustomReportQueryProcessingException) {
				throw new CustomReportQueryProcessingException();	
			} else if (exp instanceof CustomReportQueryInputException) {
				throw new CustomReportQueryInputException(exp.getErrorCode());	
			} else if (exp instanceof LeadingInputSelectionException) {
				throw new LeadingInputSelectionException(exp.getErrorCode());	
			}
		}
		// Only a new report writes localized bundle entries and an account-management entry; a
		// bundle failure is logged, not thrown.
		if(topicID.equalsIgnoreCase("0.0.0")) {
			if (!createCustomReportTemplateBO.setLocalizedBundles(userId, topicID, topicName, actualReportName, customReportDescription, cmSchemaVersion)) {
				logger.debug("Not able to update messaging or reporting bundle");
			} 
			
			customReportQueryBO.updateAccntManagement(templateId);
		}
		
		// Query and axis data are written only when a query tab is present, and axis info only
		// after the query succeeds. A query failure surfaces after the topics XML and template
		// were already written.
		if(customReportTabsContainer.getCustomReportQueryContainer() != null) {
			try {
				customReportQueryBO.processQueryData(customReportTabsContainer.getCustomReportQueryContainer(), templateId, reportName);
				customReportQueryBO.updateAxisInfo(customReportTabsContainer.getCustomReportGeneralPropertyTabContainer(), templateId);				
			} catch(CustomReportQueryProcessingException e) {
				logger.debug("Unable to process query data");
				throw new CustomReportQueryProcessingException();
				
			}
			
		}
		customReportResultContainer = new CustomReportResultContainer();
		// The returned id is the template id from the topics XML step.
		customReportResultContainer.setTopicID(templateId);

		logger.debug("CustomReportServiceImpl :: saveCustomReport --- > Out");
		return customReportResultContainer;
}
	
	/**
	 * Loads the general-property tab: chart options from the template's parameters section and,
	 * for an existing report, axis columns, labels and x-axis type from its stored report
	 * definition.
	 */
	public CustomReportGeneralPropertyTabContainer getGeneralPropertyTabDetails(int userId, String topicId,
			String topicName, String cmSchemaVersion) throws GeneralPropertyDetailsNotFound {

		logger.debug("CustomReportServiceImpl :: getGeneralPropertyTabDetails --- > In");

		if (logger.isDebugEnabled())
			logger.debug("[userId : " + userId + " topicID : " + topicId + " cmSchemaVersion : " + cmSchemaVersion);

		SubTopicDetails.Tabs.Parameters parameterTabInfo = null;
		CustomReportGeneralPropertyTabContainer generalPropertyTabContainer = null;

		String templatePath = "";
		SubTopicDetails.Reports.Report report = null;
		if (cmSchemaVersion != null) {
			if (topicId.equalsIgnoreCase("0.0.0")) {
				templatePath = "CustomReportTemplate.xml";
			} else {
				try {
					templatePath = topicContainer.getFilePath(cmSchemaVersion, topicId);
				} catch (ReportTopicEntityNotFoundException e) {
					return null;
				}
			}
		}

		// The stored report is found from the custom topic id looked up by name combined with the
		// topic id; any failure here is logged and leaves the axis fields unset rather than
		// failing the tab.
		if (!topicId.equalsIgnoreCase("0.0.0")) {
			try {
				String secondlevelId = customReportTopicSubTopicContainerBO.getCustomTopicId(topicName,
						cmSchemaVersion);
				String reportId = CustomParamUtil.generateCustomReportId(secondlevelId, topicId);

				report = subTopicContainer.getReportInfo(topicId, reportId, cmSchemaVersion);
			} catch (Exception e) {
			logger.debug("unable to fetch topic/subtopic id " + e.getMessage());
			}

		}
		
		parameterTabInfo = customReportGeneralPropertyBO.getGeneralPropertyTabContainer(topicId, templatePath,
				cmSchemaVersion);

		// Unlike the topology tab, a missing parameters section is an error.
		if (parameterTabInfo == null)
			throw new GeneralPropertyDetailsNotFound();

		generalPropertyTabContainer = getGeneralPropertyTabAttributes(parameterTabInfo);

		if (generalPropertyTabContainer == null) {
			generalPropertyTabContainer = new CustomReportGeneralPropertyTabContainer();
		}

		if (topicId.equals("0.0.0")) {
			generalPropertyTabContainer.setSelected(false);
		}

		// The found report's reporting columns, charting labels and axis type are read without
		// null checks, so the report must carry all of them.
		if (report != null) {
			generalPropertyTabContainer.setxAxisColumn(report.getReportingColumns().getXAxisColumn());
			generalPropertyTabContainer.setyAxisColumn(report.getReportingColumns().getYAxisColumn().getContent());
			generalPropertyTabContainer.setxAxisLabel(report.getCharting().getLabels().getXAxisLabel().getDefaultValue());
			generalPropertyTabContainer.setyAxisLabel(report.getCharting().getLabels().getYAxisLabel().getDefaultValue());
			generalPropertyTabContainer.setxAxisType(report.getAxisType().getXAxisType().getValue());
		}

		logger.debug("CustomReportServiceImpl :: getGeneralPropertyTabDetails --- > Out");
		return generalPropertyTabContainer;
	}

	/**
	 * Turns the parameters section into chart settings. The leading-input default becomes the
	 * data-traffic-to-compare value, the chart-type default becomes the chart type, and every
	 * CustomReportChartType becomes an option flagged against the template.
	 */
	public CustomReportGeneralPropertyTabContainer getGeneralPropertyTabAttributes(SubTopicDetails.Tabs.Parameters parameters) {

		logger.debug("CustomReportServiceImpl :: getGeneralPropertyTabAttributes --- > In");

		CustomReportGeneralPropertyTabContainer generalPropertyTabContainer = null;
		CustomReportTabAttributesContainer chatTypeOptions = null;
		List<CustomReportTabAttributesContainer> chartTypeOptionsList = null;

		// parameters and its chart type options must be non-null, since they are dereferenced here
		// before the check below.
		SubTopicDetails.Tabs.Parameters.ChartTypeOptions chartTypeOptions = parameters.getChartTypeOptions();

		if (parameters != null) {
			generalPropertyTabContainer = new CustomReportGeneralPropertyTabContainer();
			generalPropertyTabContainer.setSelected(true);
			/*** filling data in defaultLeadingInput ***/
			if (parameters.getDefaultLeadingInput() != null) {
				SubTopicDetails.Tabs.Parameters.DefaultLeadingInput defaultLeadingInput = parameters.getDefaultLeadingInput();
				generalPropertyTabContainer.setDataTrafficToCompare(defaultLeadingInput.getDefaultValue());
			}

			// A blank or missing default chart type becomes an empty string, which matches no
			// chart type, so no option is default-selected.
			generalPropertyTabContainer
					.setChartType((chartTypeOptions.getDefaultValue() == null 
					|| chartTypeOptions.getDefaultValue().trim().length() == 0) ? "": chartTypeOptions.getDefaultValue());
			
			List<SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option> list = chartTypeOptions.getOption();

			// An empty option list leaves chartTypeOptions unset. Otherwise each chart type is
			// selected when any template option value equals it, ignoring case, and
			// default-selected when it equals the chart type. For example, options [line, bar]
			// with default bar mark LINE selected, BAR selected and default, and leave the rest
			// unflagged.
			if (!list.isEmpty()) {
				chartTypeOptionsList = new ArrayList<CustomReportTabAttributesContainer>();

				for (CustomReportGeneralPropertyTabContainer.CustomReportChartType chartTypeOption : CustomReportGeneralPropertyTabContainer.CustomReportChartType.values()) {
					chatTypeOptions = new CustomReportTabAttributesContainer();
					chatTypeOptions.setLabel(chartTypeOption.getStringValue());
					for (int i = 0; i < list.size(); i++) {
						SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option option = list.get(i);
						if (chartTypeOption.getStringValue().equalsIgnoreCase(option.getValue())) {
							chatTypeOptions.setSelected(true);
						}

						if (chartTypeOption.getStringValue().equalsIgnoreCase(generalPropertyTabContainer.getChartType())) {
							chatTypeOptions.setDefaultSelected(true);
						}
					}

					chartTypeOptionsList.add(chatTypeOptions);
				}

				generalPropertyTabContainer.setChartTypeOptions(chartTypeOptionsList);

			}
		}

		logger.debug("CustomReportServiceImpl :: getGeneralPropertyTabAttributes --- > Out");
		return generalPropertyTabContainer;

	}
	
	/**
	 * Deletes a report's topic and template entries and drops the account-management entry once
	 * the derived topic no longer exists. The stored report entry for the topic id is deleted on
	 * every path except a template deletion failure.
	 */
	public void deleteCustomReport(int userId, String topicId, String topicName, String reportName, String cmSchemaVersion) throws CustomReportDeletionException {
		
		logger.debug("CustomReportServiceImpl :: deleteCustomReport --- > In");
        String templatePath =null;
		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" topicID : "+topicId+" cmSchemaVersion : "+cmSchemaVersion );
		
		try {
			
			 // The name passed in is mostly replaced. When the topic's template path contains a
			 // dot, the report name becomes the text before the first dot, e.g.
			 // "Custom_Traffic.xml" gives "Custom_Traffic"; the Custom_ prefix is then added if
			 // missing.
			 if(reportName.contains("_LBL")) {
			 	 reportName = reportName.replace("_LBL","");			 
			 }
			 templatePath = topicContainer.getFilePath(cmSchemaVersion, topicId);		
			 if(templatePath.contains("."))
				 reportName = templatePath.substring(0,templatePath.indexOf("."));
			 
				if(!reportName.contains("Custom_")) {
					reportName = "Custom_" + reportName;
				}									
			
			customReportTopicSubTopicContainerBO.deleteCustomReportInfo(topicId, reportName, topicName, cmSchemaVersion);
			// The account-management entry is removed only when isTopicExist reports that the
			// topic id derived by topicIdForCustomReport is gone.
			if(!customReportTopicSubTopicContainerBO.isTopicExist(CustomParamUtil.topicIdForCustomReport(topicId), cmSchemaVersion))
				customReportQueryBO.deleteAccntMgmtInfo(topicId);

		   } catch (ReportTemplateGenerationException e) {
				logger.debug("Unable to delete custom report  : " + e.getMessage());
				throw new CustomReportDeletionException();
		   } catch (ReportTopicEntityNotFoundException e) {
				// An unknown topic is printed and ignored, so template removal is skipped but the
				// report entry below is still deleted.
				e.printStackTrace();
			}
		
		// Runs after both the success path and the unknown-topic path; only a template deletion
		// failure skips it.
		customReportQueryBO.deleteReportEntry(topicId);
		
		logger.debug("CustomReportServiceImpl :: deleteCustomReport --- > Out");
	}
	
	/**
	 * Packs all custom reports of a schema version into custom_export/report_templates.zip. The
	 * archive holds the template files, a MessageBundle.properties of their labels and
	 * descriptions, an ids.properties mapping ids to file names plus the schema version, the
	 * custom topics file and a database dump. Generated helper files are deleted after zipping,
	 * and the method returns null when there are no custom reports.
	 */
	public File exportCustomReports(int userId, String cmSchemaVersion) throws CustomReportExportException
	{
		logger.debug("CustomReportServiceImpl :: exportCustomReports --- > In");
		File customReport = null;
		
		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" cmSchemaVersion : "+cmSchemaVersion);
		
		try{
			String exportPath=customParamContainer.getTemplatePath()+File.separator+"custom_export";
			
			if(!CustomParamUtil.createDirectory(exportPath)){
				logger.debug("Custom export folder not exist : ");
				throw new CustomReportExportException();
			}
				
			Map<String,File> customFileMap=customReportTopicSubTopicContainerBO.getCustomReports(cmSchemaVersion);
			
			Set<File> customFiles=new HashSet<File>();
			
			List<File> deleteFiles=null;
			
			if(!customFileMap.isEmpty()){
				
				deleteFiles=new ArrayList<File>();
				String message;
				Properties properties=CustomParamUtil.loadProperties(createCustomReportTemplateBO.getPropertiesPath(), MESSAGEBUNDLE);
				Map<String,String>messagePropertyMap=new HashMap<String, String>();
				String LBL="_LBL";
				String DESC="_DESC";
				
				Map<String,String>idPropertyMap=new HashMap<String, String>();	
					
				for(Map.Entry<String, File> entry : customFileMap.entrySet()){
					String id=entry.getKey();
					File file=entry.getValue();
					customFiles.add(file);
					// The message key is the file name before its first dot, e.g.
					// "Custom_Traffic.xml" gives "Custom_Traffic" and looks up Custom_Traffic_LBL
					// and Custom_Traffic_DESC; missing keys are skipped.
					message=file.getName().contains(".")?file.getName().substring(0, file.getName().indexOf(".")):file.getName();
					if(properties.containsKey(message+LBL))
						messagePropertyMap.put(message+LBL, properties.getProperty(message+LBL));
					if(properties.containsKey(message+DESC))
						messagePropertyMap.put(message+DESC, properties.getProperty(message+DESC));
					// Each id maps to its base name plus ".xml", whatever extension the file had.
					idPropertyMap.put(id, message+".xml");
				}
				
				// Because this entry is always added, idPropertyMap is never empty below and
				// ids.properties is always written.
				idPropertyMap.put("cmSchemaVersion", cmSchemaVersion);
				
				try{
				// MessageBundle.properties is written only when at least one label or description
				// was found.
				if(!messagePropertyMap.isEmpty()){
					CustomParamUtil.addProperties(null, exportPath, "MessageBundle.properties", messagePropertyMap);
					customFiles.add(new File(exportPath+File.separator+"MessageBundle.properties"));
					deleteFiles.add(new File(exportPath+File.separator+"MessageBundle.properties"));
				}
				}catch(PropertyFileModificationException e)
				{
					logger.debug("Error while generating the message bundle : " + e.getMessage());
					throw new CustomReportExportException();
				}
				
				try{
				if(!idPropertyMap.isEmpty()){
					CustomParamUtil.addProperties(null, exportPath, "ids.properties", idPropertyMap);
					customFiles.add(new File(exportPath+File.separator+"ids.properties"));
					deleteFiles.add(new File(exportPath+File.separator+"ids.properties"));
				}
				}catch(PropertyFileModificationException e)
				{
					logger.debug("Error while generating the message bundle : " + e.getMessage());
					throw new CustomReportExportException();
				}
				
				File topicFile=customReportTopicSubTopicContainerBO.getCustomTopics(exportPath,cmSchemaVersion);
				
				// The topics file and the dump go into both collections, the zip contents and the
				// files removed afterwards; report template files are zipped but not deleted.
				customFiles.add(topicFile);
				
				deleteFiles.add(topicFile);
				
				File dbDumb=customReportImportExportBO.dataDump(exportPath);
				
				customFiles.add(dbDumb);
				deleteFiles.add(dbDumb);
					
				// A null dump aborts the export before zipping, so the generated properties files
				// are not deleted on that path.
				if(dbDumb==null){
					logger.debug("Unable to create DB dumb file ");
					throw new CustomReportExportException();
				}
						
				try{
				// Zipping and cleanup share one try: a zip failure skips deletion and is rethrown
				// as CustomReportExportException.
				customReport=CustomParamUtil.zipFile(customFiles, exportPath+File.separator+"report_templates.zip");
				
				CustomParamUtil.deleteFiles(deleteFiles);
				
				}catch(CustomReportExportException zipExp){
					logger.debug("Unable to compress the custom reports : " + zipExp.getMessage());
					throw new CustomReportExportException();
				}
			}else{
				logger.debug("No custom report found ");
			}
						
		}catch(ReportTopicEntityNotFoundException e){
			// A failure to list reports or topics is reported as an export failure.
			logger.debug("Unable to fetch the list custom reports : " + e.getMessage());
			throw new CustomReportExportException();
		}
		
		logger.debug("CustomReportServiceImpl :: exportCustomReports --- > Out");	
		return customReport;
	}
	
	/**
	 * Checks that the upload's name contains ".zip", unzips it into custom_import under the
	 * template path, and lists the folder when anything was extracted; a null file does nothing.
	 */
	public void importCustomReports(int userId, String cmSchemaVersion, File customFile) throws CustomReportImportException{
		
		
		logger.debug("CustomReportServiceImpl :: importCustomReports --- > In");
		
		if(logger.isDebugEnabled())
			logger.debug("[userId : "+userId+" cmSchemaVersion : "+cmSchemaVersion );

		if(customFile!=null){
		
		if(!customFile.getName().contains(ZIP_EXTENSION)){
			logger.debug("Requested file is not in correct format : " + customFile.getName());
			throw new CustomReportImportException();		
		}
		
		File[] customFiles=null;
		String importPath=customParamContainer.getTemplatePath()+File.separator+"custom_import";
		
		if(!CustomParamUtil.createDirectory(importPath)){
			logger.debug("Custom import folder not exist : ");
			throw new CustomReportImportException();
		}
		
		List<String> files=CustomParamUtil.unzipFile(customFile, importPath);
		
		if(!files.isEmpty()){
			files=new ArrayList<String>();
			customFiles=new File(importPath).listFiles();
		}
		
		}
	
		logger.debug("CustomReportServiceImpl :: importCustomReports --- > Out");
	}
	
	/**
	 * Writes the uploaded bytes to report_templates.zip in a new custom_import subfolder named
	 * after the current millisecond time, unzips it there and passes the extracted names to the
	 * import BO. Any failure deletes the subfolder and becomes CustomReportImportException.
	 */
	public void importCustomReportZip(int userId, byte[] content, String fileName) throws CustomReportImportException {
		logger.info("Saving the custom report definiton file ");
		// The timestamp folder separates uploads; two uploads in the same millisecond would share
		// it, and the exists check below then skips the second.
		String importPath=customParamContainer.getTemplatePath()+File.separator+"custom_import"+File.separator+System.currentTimeMillis();
		if(!CustomParamUtil.createDirectory(importPath)){
			logger.debug("Custom export folder not exist : ");
			throw new CustomReportImportException();
		}
		File file = new File(importPath + File.separator + "report_templates.zip"); 
		logger.info("Custom Report zip file [" + file + "]");
		// A fresh folder has no zip yet, so this normally passes; if the file already exists the
		// method returns without importing and without an error.
		if (!file.exists()) {
			try {
				file.createNewFile();	    
				FileOutputStream fop = new FileOutputStream(file);
				fop.write(content);
				fop.flush();
				fop.close();
				logger.info("File successfully uploaded [" + file + "]");
				List<String> customFile = CustomParamUtil.unzipFile(file,importPath);
				// Nothing is imported when the archive yields no entries; on success the extracted
				// files stay in the folder either way.
				if (!customFile.isEmpty()) {
					customReportImportExportBO.importFiles(customFile, importPath);
				}
			} catch (IOException e) {
				logger.error("Error while import custom report definition file ", e);
				CustomParamUtil.deleteDirectory(importPath);
				throw new CustomReportImportException();
			} catch(Exception e) {
			    logger.error("Error while import custom report definition file ", e);
			    CustomParamUtil.deleteDirectory(importPath);
			    throw new CustomReportImportException();
			}
		}
	}
}
