/*
 * Turns the selections of a custom report wizard into stored report definitions and the SQL
 * template that feeds them. createTopicsXML registers a topic entry that lists the chosen tabs and
 * returns its template id. createReportTemplate turns each selected tab into sub-topic tab
 * details, rule sets and a report entry, then hands them to the topic/sub-topic BO to persist; it
 * stores its subTopicId argument as the template topic id, the same kind of id createTopicsXML
 * returns. getAllQuery gathers the duration, service, custom-parameter and general-property
 * settings and passes them to getSelectClause, which builds the main, summary and
 * series-identifier queries plus a converter list. setLocalizedBundles writes the report's label
 * and description into two English property bundles, whose folder getPropertiesPath derives from
 * the custom parameter container's template path.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.customreport.bo.ICreateCustomReportTemplateBO;
import com.cisco.insight.customreport.bo.ICustomReportDurationBO;
import com.cisco.insight.customreport.bo.ICustomReportGeneralPropertyBO;
import com.cisco.insight.customreport.bo.ICustomReportQueryBO;
import com.cisco.insight.customreport.bo.ICustomReportReportTabBO;
import com.cisco.insight.customreport.bo.ICustomReportRuleSetBO;
import com.cisco.insight.customreport.bo.ICustomReportServiceBO;
import com.cisco.insight.customreport.bo.ICustomReportTopicSubTopicContainerBO;
import com.cisco.insight.customreport.bo.ICustomReportTopologyBO;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.entities.CustomParameterDetails;
import com.cisco.insight.customreport.entities.CustomReportDurationTab;
import com.cisco.insight.customreport.entities.CustomReportDurationTabContainer;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportParamterContainer;
import com.cisco.insight.customreport.entities.CustomReportQueries;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportServiceTab;
import com.cisco.insight.customreport.entities.CustomReportServiceTabContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.entities.CustomReportTemplateInfo;
import com.cisco.insight.customreport.entities.CustomReportTopicsContainer;
import com.cisco.insight.customreport.entities.CustomReportTopologyTab;
import com.cisco.insight.customreport.entities.CustomReportTopologyTabContainer;
import com.cisco.insight.customreport.entities.JoinClause;
import com.cisco.insight.customreport.entities.SelectClause;
import com.cisco.insight.customreport.entities.WhereClause;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.exception.PropertyFileModificationException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.customreport.exception.SubTopicDetailsNotFoundException;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;
import com.cisco.insight.customreport.service.ICustomReportService;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Tab;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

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
 * Keeps no per-request fields: besides the constants, every field is an injected collaborator, so
 * each method works only from its arguments, those collaborators and the property files they read.
 */
public class CreateCustomReportTemplateBOImpl implements
		ICreateCustomReportTemplateBO {
	private static final Logger logger = Logger
			.getLogger(CreateCustomReportTemplateBOImpl.class);
	/**
	 * Collaborators are set through the setters below and are used without null checks, so each
	 * one a method relies on must be injected before that method runs.
	 */
	private ICustomReportDurationBO customReportDurationBO;
	private ICustomReportTopologyBO customReportTopologyBO;
	private ICustomReportServiceBO customReportServiceBO;
	private ICustomReportGeneralPropertyBO customReportGeneralPropertyBO;
	private ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO;
	private ICustomReportReportTabBO customReportReportTabBO;
	private ICustomReportRuleSetBO customReportRuleSetBO;
	private IConfigService configService;
	private ICustomReportService customReportServiceImpl;
	/**
	 * Supplies the template path from which getPropertiesPath derives the folder of the property
	 * bundles and of the query-fragment files.
	 */
	private ICustomParamContainer customParamContainer;
	private ICustomReportQueryBO customReportQueryBO;
	/**
	 * Replaces every occurrence of "template" in the template path; for example
	 * "/srv/template/reports" becomes "/srv/messagebundle/reports".
	 */
	private static final String BUNDLEFILEPATH = "messagebundle";
	/**
	 * File names updated by setLocalizedBundles; the cache refresh there uses the same names
	 * without the ".properties" suffix.
	 */
	private static final String MESSAGEBUNDLE = "MessagesBundle_en_US.properties";
	private static final String REPORTINGBUNDLE = "ReportingBundle_en_US.properties";

	/**
	 * Plain accessor pairs for dependency injection; each setter only stores the reference it is
	 * given.
	 */
	public ICustomReportDurationBO getCustomReportDurationBO() {
		return customReportDurationBO;
	}

	public void setCustomReportDurationBO(
			ICustomReportDurationBO customReportDurationBO) {
		this.customReportDurationBO = customReportDurationBO;
	}

	public ICustomReportTopologyBO getCustomReportTopologyBO() {
		return customReportTopologyBO;
	}

	public void setCustomReportTopologyBO(
			ICustomReportTopologyBO customReportTopologyBO) {
		this.customReportTopologyBO = customReportTopologyBO;
	}

	public ICustomReportServiceBO getCustomReportServiceBO() {
		return customReportServiceBO;
	}

	public void setCustomReportServiceBO(
			ICustomReportServiceBO customReportServiceBO) {
		this.customReportServiceBO = customReportServiceBO;
	}

	public ICustomReportGeneralPropertyBO getCustomReportGeneralPropertyBO() {
		return customReportGeneralPropertyBO;
	}

	public void setCustomReportGeneralPropertyBO(
			ICustomReportGeneralPropertyBO customReportGeneralPropertyBO) {
		this.customReportGeneralPropertyBO = customReportGeneralPropertyBO;
	}

	public ICustomReportTopicSubTopicContainerBO getCustomReportTopicSubTopicContainerBO() {
		return customReportTopicSubTopicContainerBO;
	}

	public void setCustomReportTopicSubTopicContainerBO(
			ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO) {
		this.customReportTopicSubTopicContainerBO = customReportTopicSubTopicContainerBO;
	}

	public ICustomReportReportTabBO getCustomReportReportTabBO() {
		return customReportReportTabBO;
	}

	public void setCustomReportReportTabBO(
			ICustomReportReportTabBO customReportReportTabBO) {
		this.customReportReportTabBO = customReportReportTabBO;
	}

	public ICustomReportRuleSetBO getCustomReportRuleSetBO() {
		return customReportRuleSetBO;
	}

	public void setCustomReportRuleSetBO(
			ICustomReportRuleSetBO customReportRuleSetBO) {
		this.customReportRuleSetBO = customReportRuleSetBO;
	}

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public ICustomReportService getCustomReportServiceImpl() {
		return customReportServiceImpl;
	}

	public void setCustomReportServiceImpl(
			ICustomReportService customReportServiceImpl) {
		this.customReportServiceImpl = customReportServiceImpl;
	}

	public ICustomParamContainer getCustomParamContainer() {
		return customParamContainer;
	}

	public void setCustomParamContainer(
			ICustomParamContainer customParamContainer) {
		this.customParamContainer = customParamContainer;
	}

	public ICustomReportQueryBO getCustomReportQueryBO() {
		return customReportQueryBO;
	}

	public void setCustomReportQueryBO(
			ICustomReportQueryBO customReportQueryBO) {
		this.customReportQueryBO = customReportQueryBO;
	}


	/**
	 * Works in a fixed order: duration, topology and service tabs, views, custom parameters,
	 * general properties, rule sets, input validation, query generation, report entry, and finally
	 * persistence through the topic/sub-topic BO. Each selected tab is written both into one
	 * shared SubTopicDetails.Tabs object and into the CustomReportTemplateInfo, so the two always
	 * carry the same tab data. A selected tab whose detail object is null stops the build with
	 * that tab's own exception before anything is persisted.
	 */
	@Override
	public String createReportTemplate(
			CustomReportTabsContainer customReportTabsContainer,
			String subTopicId, String topicName, String reportName, String cmSchemaVersion)
			throws TopologyNotFoundException, ServiceNotFoundException,
			ReportDurationEntityNotFoundException,
			GeneralPropertyDetailsNotFound, ReportTemplateGenerationException,
			ReportTopicEntityNotFoundException,
			CustomReportIdGenerationException,
			CustomReportQueryProcessingException, CustomReportQueryInputException, LeadingInputSelectionException {
		CustomReportTemplateInfo reportTabsInfo = null;
		String topicId = null;
		String reportId = null;
		CustomReportDurationTabContainer customReportDurationTabContainer = null;
		CustomReportTopologyTabContainer customReportTopologyTabContainer = null;
		CustomReportServiceTabContainer customReportServiceTabContainer = null;
		CustomReportParamterContainer customReportParamterContainer = null;
		CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer = null;
		SubTopicDetails.Tabs.TimeDuration durationTabInfo = null;
		SubTopicDetails.Tabs.Topology topologyTabInfo = null;
		SubTopicDetails.Tabs.Services serviceTabInfo = null;
		SubTopicDetails.Tabs.Views viewsTabInfo = null;
		SubTopicDetails.RuleSets ruleSets = null;
		SubTopicDetails.Reports reports = null;
		CustomFieldSet customFieldSet = null;
		SubTopicDetails.Tabs.Parameters parameterTabInfo = null;
		SubTopicDetails.Tabs.Applications applicationTabInfo = new SubTopicDetails.Tabs.Applications();
		SubTopicDetails.Tabs.Protocols protocolsTabInfo = new SubTopicDetails.Tabs.Protocols();
		// All tab details go into the single tabs object; it is added to this list only once,
		// after every tab has been filled.
		List<SubTopicDetails.Tabs> tabList = new ArrayList<SubTopicDetails.Tabs>();
		SubTopicDetails.Tabs tabs = new SubTopicDetails.Tabs();

		// With a null container nothing is looked up, built or stored, and the method just returns
		// subTopicId.
		if (customReportTabsContainer != null) {
			reportTabsInfo = new CustomReportTemplateInfo();
			reportTabsInfo.setTemplateTopicId(subTopicId);
			// The topic id resolved here is reused for the report id and for input validation, so
			// both depend on topicName and the schema version.
			topicId = customReportTopicSubTopicContainerBO
					.getCustomTopicId(topicName, cmSchemaVersion);
			// reportId is shared by the rule sets and the report entry, which keeps the two linked
			// to the same generated id.
			reportId = CustomParamUtil
					.generateCustomReportId(topicId, subTopicId);
			customReportDurationTabContainer = customReportTabsContainer
					.getCustomReportDurationTabContainer();
			// The duration, topology, service and parameter containers are read without null
			// checks, so the caller must always supply all four; only their isSelected flag
			// decides whether a tab is built.
			if (customReportDurationTabContainer.isSelected()) {
				CustomReportDurationTab customReportDurationTab = customReportDurationTabContainer
						.getCustomReportDurationTab();
				// A tab marked selected but lacking its detail object is treated as an error, not
				// as an unselected tab.
				if (null == customReportDurationTab) {
					throw new ReportDurationEntityNotFoundException();
				} else {
					durationTabInfo = customReportDurationBO
							.setDurationTabInfo(customReportDurationTab);
					tabs.setTimeDuration(durationTabInfo);
					reportTabsInfo.setTimeDuration(durationTabInfo);
				}
			} else {
				logger.debug("Custom report Duration tab is not exist for topic id: "
						+ subTopicId);
			}
			customReportTopologyTabContainer = customReportTabsContainer
					.getCustomReportTopologyTabContainer();
			// Same pattern as the duration tab: selected with no detail object throws
			// TopologyNotFoundException, unselected is only logged.
			if (customReportTopologyTabContainer.isSelected()) {
				CustomReportTopologyTab customReportTopologyTab = customReportTopologyTabContainer
						.getCustomReportTopologyTab();
				if (null == customReportTopologyTab) {
					throw new TopologyNotFoundException();
				} else {
					topologyTabInfo = customReportTopologyBO
							.setToplogyTabInfo(customReportTopologyTab);
					tabs.setTopology(topologyTabInfo);
					reportTabsInfo.setTopologyTabContainer(topologyTabInfo);
				}
			} else {
				logger.debug("Custom report topology tab is not exist for topic id: "
						+ subTopicId);
			}
			customReportServiceTabContainer = customReportTabsContainer
					.getCustomReportServiceTabContainer();
			// Same pattern again; a selected service tab without details throws
			// ServiceNotFoundException from javax.management.
			if (customReportServiceTabContainer.isSelected()) {
				CustomReportServiceTab customReportServiceTab = customReportServiceTabContainer
						.getCustomReportServiceTab();
				if (null == customReportServiceTab) {
					throw new ServiceNotFoundException();
				} else {
					serviceTabInfo = customReportServiceBO
							.setServiceTabInfo(customReportServiceTab);
					tabs.setServices(serviceTabInfo);
					reportTabsInfo.setServiceTabContainer(serviceTabInfo);
					
				}
			} else {
				logger.debug("Custom report service tab is not exist for topic id: "
						+ subTopicId);
			}
			// Views are required for every report. getViewsTabInfo returns null only when the
			// general property container is null, so a missing general property container fails
			// here with ReportTemplateGenerationException.
			viewsTabInfo = getViewsTabInfo(customReportTabsContainer);
			if (viewsTabInfo == null) {
				logger.debug("Not able to fetch Views tab details");
				throw new ReportTemplateGenerationException();
			} else {
				reportTabsInfo.setViewTabContainer(viewsTabInfo);
				tabs.setViews(viewsTabInfo);
			}
			customReportParamterContainer = customReportTabsContainer
					.getCustomReportParamterContainer();
			// An empty parameter list is only logged and still passed on; when the parameter tab
			// is unselected customFieldSet stays null and that null is what the parameter-tab
			// builder receives.
			if (customReportParamterContainer.isSelected()) {
				List<CustomParameterDetails> customParameterDetails = customReportParamterContainer
						.getCustomParamList();
				if (customParameterDetails.isEmpty()) {
					logger.debug("Custom Param details is not exist for topic id: "
							+ subTopicId);
				}
				customFieldSet = customReportGeneralPropertyBO
						.setCustomParameterInfo(customParameterDetails);
			} else {
				logger.debug("Custom report custom parameters info is not exist for topic id: "
						+ subTopicId);
			}
			customReportGeneralPropertyTabContainer = customReportTabsContainer
					.getCustomReportGeneralPropertyTabContainer();
			if (null == customReportGeneralPropertyTabContainer) {
				throw new GeneralPropertyDetailsNotFound();
			} else {
				// The parameter tab combines the general properties, the report name and the
				// custom field set built just above, so this step must follow the custom-parameter
				// step.
				parameterTabInfo = customReportGeneralPropertyBO
						.setParameterTabInfo(
								customReportGeneralPropertyTabContainer,
								reportName, customFieldSet);
				reportTabsInfo.setParamTabContainer(parameterTabInfo);
				tabs.setParameters(parameterTabInfo);
			}
			// durationTabInfo is set only when the duration tab was selected, so rule sets are
			// created only for reports with a duration tab.
			if (durationTabInfo != null) {
				ruleSets = customReportRuleSetBO.setRuleSetTabInfo(reportId,
						durationTabInfo);
				reportTabsInfo.setRuleSets(ruleSets);
			}
			// Validation runs after all tab details are built but before any query text is
			// generated; its exceptions propagate unchanged as declared.
			customReportQueryBO.validateCustomInputs(customReportTabsContainer,
					topicId);
			CustomReportQueries customReportQueries = null;
			// getAllQuery reads the duration tab, its duration, the service tab and the query
			// container unconditionally, so a missing one fails here; every exception, checked or
			// runtime, becomes ReportTemplateGenerationException with the cause only logged at
			// debug level.
			try {
				customReportQueries = getAllQuery(customReportTabsContainer,
						topicName);
			} catch (Exception e) {
				logger.debug("Exception while creating query : "
						+ e.getMessage());
				throw new ReportTemplateGenerationException();
			}

			// The report entry carries the generated queries, so it can only be built after
			// getAllQuery has succeeded.
			if (customReportGeneralPropertyTabContainer != null) {
				reports = customReportReportTabBO.setReportTabInfo(reportId,
						reportName, customReportGeneralPropertyTabContainer,
						customReportQueries);
				reportTabsInfo.setReports(reports);
			}
			tabList.add(tabs);
			reportTabsInfo.setTabs(tabList);
		}
		// reportTabsInfo is non-null exactly when the container was non-null, so persistence
		// happens only for a fully built template.
		if (reportTabsInfo != null) {
			try {
				// Both caught exceptions are rethrown as a new ReportTemplateGenerationException,
				// so callers see one exception type and the original message is kept only in the
				// debug log.
				customReportTopicSubTopicContainerBO
						.setCustomReportTemplateInfo(reportName,cmSchemaVersion,
								reportTabsInfo);
			} catch (SubTopicDetailsNotFoundException e) {
				logger.debug("SubTopic details not found for topic id :"
						+ topicId);
				logger.debug(e.getMessage());
				throw new ReportTemplateGenerationException();
			} catch (ReportTemplateGenerationException e) {
				logger.debug("Filed to create report template for report name : "
						+ reportName);
				logger.debug(e.getMessage());
				throw new ReportTemplateGenerationException();
			}
		}

		// Returns the subTopicId argument unchanged, not the generated reportId.
		return subTopicId;
	}

	/**
	 * Builds the list of tab names shown for the report, adds the single CUSTOM_REPORTS filter,
	 * asks the topic/sub-topic BO for a topics container and persists it; the template id from
	 * that container is returned.
	 */
	@Override
	public String createTopicsXML(String cmSchemaVersion, String topicID, String topicName,
			String reportName,
			CustomReportTabsContainer customReportTabsContainer)
			throws ReportTopicEntityNotFoundException,
			ReportTemplateGenerationException {
		logger.debug("CreateCustomReportTemplateBOImpl :: createTopicXML --- > In");
		String templateTopicId = null;
		// For topic id "0.0.0" the prefix is always added, so "Custom_Sales" becomes
		// "Custom_Custom_Sales"; for any other id it is added only when missing, so "Sales"
		// becomes "Custom_Sales" and "Custom_Sales" stays as is.
		if(topicID.equals("0.0.0")){
			reportName = "Custom_"+reportName;
		}else if(!reportName.contains("Custom_")){
			reportName = "Custom_"+reportName;
		}
		CustomReportTopicsContainer topicsConatiner = null;
		List<Tab> tabs = null;
		// With a null container tabs stays null and that null is passed to getTopics.
		if (customReportTabsContainer != null) {
			tabs = new ArrayList<Tab>();
			Tab tab = null;
			// The check order fixes the tab order: Duration, Topology, Services, View, Parameters,
			// each added only if its condition holds.
			if (customReportTabsContainer
					.getCustomReportDurationTabContainer() != null
					&& customReportTabsContainer
							.getCustomReportDurationTabContainer()
							.isSelected()) {
				tab = new Tab();
				tab.setValue("Duration");
				tabs.add(tab);
			}
			if (customReportTabsContainer
					.getCustomReportTopologyTabContainer() != null
					&& customReportTabsContainer
							.getCustomReportTopologyTabContainer()
							.isSelected()) {
				tab = new Tab();
				tab.setValue("Topology");
				tabs.add(tab);
			}
			if (customReportTabsContainer
					.getCustomReportServiceTabContainer() != null
					&& customReportTabsContainer
							.getCustomReportServiceTabContainer()
							.isSelected()) {
				tab = new Tab();
				tab.setValue("Services");
				tabs.add(tab);
			}
			// The View tab appears only for "packages" or "zones" (any case); this check reads the
			// general property container and its dataTrafficToCompare without null checks, so both
			// must be present here.
			if (customReportTabsContainer
							.getCustomReportGeneralPropertyTabContainer()
							.getDataTrafficToCompare().equalsIgnoreCase("packages")
							|| customReportTabsContainer
							.getCustomReportGeneralPropertyTabContainer()
							.getDataTrafficToCompare().equalsIgnoreCase("zones")){
				tab = new Tab();
				tab.setValue("View");
				tabs.add(tab);
			}
			// Parameters is listed whenever general properties exist, independent of the
			// custom-parameter tab's selection.
			if (customReportTabsContainer
							.getCustomReportGeneralPropertyTabContainer() != null) {
				tab = new Tab();
				tab.setValue("Parameters");
				tabs.add(tab);
			}
		}
		// Every topic created here carries exactly one filter, CUSTOM_REPORTS.
		List<Filter> filters = new ArrayList<Filter>();
		Filter filter = new Filter();
		filter.setValue("CUSTOM_REPORTS");
		filters.add(filter);
		topicsConatiner = customReportTopicSubTopicContainerBO.getTopics(cmSchemaVersion,topicID,
				topicName, reportName, tabs, filters);
		// The template id is checked before the topics list; either missing makes the method throw
		// ReportTopicEntityNotFoundException without persisting.
		if (topicsConatiner.getTemplateId() == null) {
			logger.debug("Not able to create sub topic");
			throw new ReportTopicEntityNotFoundException();
		}else{
			templateTopicId =topicsConatiner.getTemplateId();
		}
		if (topicsConatiner.getTopics() == null) {
			throw new ReportTopicEntityNotFoundException();
		}else{
			// Persistence failures are logged with a stack trace and rethrown as a new
			// ReportTemplateGenerationException.
			try {
				customReportTopicSubTopicContainerBO.setTopicsXmlInfo(topicsConatiner, cmSchemaVersion);
			} catch (ReportTemplateGenerationException e) {
				logger.debug("Failed to update topics.xml");
				e.printStackTrace();
				throw new ReportTemplateGenerationException();
			}
		}
		logger.debug("CreateCustomReportTemplateBOImpl :: createTopicXML --- > Out");
		return templateTopicId;
	}

	/**
	 * Returns null only when there are no general properties; otherwise a Views object holding
	 * exactly one of a package view, a zone view or a default view, chosen by dataTrafficToCompare
	 * compared without case.
	 */
	private SubTopicDetails.Tabs.Views getViewsTabInfo(
			CustomReportTabsContainer customReportTabsContainer) {
		SubTopicDetails.Tabs.Views viewsTabInfo = null;
		if (customReportTabsContainer
				.getCustomReportGeneralPropertyTabContainer() != null) {
			CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer = customReportTabsContainer
					.getCustomReportGeneralPropertyTabContainer();
			viewsTabInfo = new SubTopicDetails.Tabs.Views();
			if (customReportGeneralPropertyTabContainer
					.getDataTrafficToCompare().equalsIgnoreCase("packages")) {
				SubTopicDetails.Tabs.Views.Package packageView = new SubTopicDetails.Tabs.Views.Package();
				// The id is the raw comparison value, so its case is kept, for example "Packages"
				// rather than "packages".
				packageView.setId(customReportGeneralPropertyTabContainer
						.getDataTrafficToCompare());
				// Flags are stored as the strings "true", as the view objects expect text values.
				packageView.setSelected(String.valueOf(true));
				packageView.setAllowMultiple(String.valueOf(true));
				viewsTabInfo.setPackage(packageView);
			} else if (customReportGeneralPropertyTabContainer
					.getDataTrafficToCompare().equalsIgnoreCase("zones")) {
				SubTopicDetails.Tabs.Views.Zone zoneView = new SubTopicDetails.Tabs.Views.Zone();
				zoneView.setId(customReportGeneralPropertyTabContainer
						.getDataTrafficToCompare());
				zoneView.setSelected(String.valueOf(true));
				zoneView.setAllowMultiple(String.valueOf(true));
				viewsTabInfo.setZone(zoneView);
			} else {
				// Any other comparison value, such as "default" or "topology", gets a selected
				// default view with the fixed id "defaultView" and no allowMultiple flag.
				viewsTabInfo = new SubTopicDetails.Tabs.Views();
				SubTopicDetails.Tabs.Views.DefaultView defaultView = new SubTopicDetails.Tabs.Views.DefaultView();
				defaultView.setId("defaultView");
				defaultView.setSelected(String.valueOf(true));
				viewsTabInfo.setDefaultView(defaultView);
			}
		}
		return viewsTabInfo;
	}

	/**
	 * Writes a label key and a description key into both bundle files and then refreshes both
	 * cached bundles. Returns false if either file update fails; a failed cache refresh is only
	 * logged and still returns true.
	 */
	@Override
	public boolean setLocalizedBundles(int userId, String topicID,
			String topicName, String reportName, String customReportDescription, String cmSchemaVersion) {
		logger.debug("CreateCustomReportTemplateBOImpl :: setLocalizedBundles --- > In");
		logger.debug("reportName : " + reportName);
		String filePath = null;
		String actualName = reportName;
		filePath = getPropertiesPath();
		HashMap<String, String> messagesMap = new HashMap<String, String>();
		String lbl = "_LBL";
		String desc = "_DESC";
		// The default description is taken before the prefix is stripped, so an empty description
		// for "Custom_Top Apps" becomes "Custom_Top Apps" while the label becomes "Top Apps".
		if(customReportDescription == null || "".equals(customReportDescription)){
			customReportDescription = actualName;
		}
		// replaceAll removes every occurrence of "Custom_", not only a leading one.
		if(reportName.contains("Custom_")){
			actualName = reportName.replaceAll("Custom_", "");
		}
		// Keys use the full name with spaces removed, prefix included: "Custom_Top Apps" gives
		// "Custom_TopApps_LBL" and "Custom_TopApps_DESC".
		messagesMap.put(reportName.replaceAll(" ", "") + lbl,
				actualName);
		messagesMap.put(reportName.replaceAll(" ", "") + desc,
				customReportDescription);
		try {
			// The message bundle is written first; if it fails, the reporting bundle is not
			// touched, and if the reporting bundle fails afterwards the message bundle keeps its
			// new entries.
			CustomParamUtil.updateProperties(filePath, MESSAGEBUNDLE,
					messagesMap);
		} catch (PropertyFileModificationException e) {
			logger.debug("Failed to update " + MESSAGEBUNDLE
					+ " for report name : " + reportName + " and topic id "
					+ topicID);
			logger.debug(e.getMessage());
			return false;
		}
		try {
			CustomParamUtil.updateProperties(filePath, REPORTINGBUNDLE,
					messagesMap);
		} catch (PropertyFileModificationException e) {
			logger.debug("Failed to update " + REPORTINGBUNDLE
					+ " for report name : " + reportName + " and topic id "
					+ topicID);
			logger.debug(e.getMessage());
			return false;
		}
		// Cache refresh uses the bundle base names with the en_US locale, so the new labels can be
		// read without reloading the files by other means.
		if (!LocalizedMessageUtil.updateBundleCache("MessagesBundle_en_US",
				"en_US")) {
			logger.debug("Failed to clear chache for  " + MESSAGEBUNDLE
					+ " for report name : " + reportName + " and topic id "
					+ topicID);

		}
		if (!LocalizedMessageUtil.updateBundleCache("ReportingBundle_en_US",
				"en_US")) {
			logger.debug("Failed to clear chache for  " + REPORTINGBUNDLE
					+ " for report name : " + reportName + " and topic id "
					+ topicID);
		}
		logger.debug("CreateCustomReportTemplateBOImpl :: setLocalizedBundles --- > Out");
		return true;
	}

	/**
	 * Collects the inputs for getSelectClause from the tab container: duration model type and
	 * aggregation flag, the service and topology selection flags, the service counter, custom
	 * parameters split by clause, general-property comparison and axis columns, and the query
	 * container. The duration tab with its duration, the service container with its service tab,
	 * the parameter container, the general properties and the query container must all be
	 * non-null, since each is read even when its tab is unselected.
	 */
	public CustomReportQueries getAllQuery(
			CustomReportTabsContainer customReportTabsContainer, String topicName) {
			
			String mainQuery = "";
			String summaryTableQuery = "";
	
			String seriesIdentifierQuery = "";
	
			CustomReportQueries customReportQueries = new CustomReportQueries();
			
			CustomReportDurationTabContainer durationTab=customReportTabsContainer.getCustomReportDurationTabContainer();
			String modelType=durationTab.getCustomReportDurationTab().getDuration().getType();
			boolean isAggregation=durationTab.getCustomReportDurationTab().getDuration().isAggregationSelected();
			
			boolean isServiceTabSelected = customReportTabsContainer.getCustomReportServiceTabContainer().isSelected();
			
			boolean isTopologyTabSelected = customReportTabsContainer.getCustomReportTopologyTabContainer().isSelected();
			
			String serviceCounterValue = customReportTabsContainer.getCustomReportServiceTabContainer().getCustomReportServiceTab().getServiceCounter();
			
			CustomReportParamterContainer customParameterTab = customReportTabsContainer.getCustomReportParamterContainer();
			
			Map<String,Map<String,String>> customParamterMap = new HashMap<String,Map<String,String>>();//for custom parameter select,where and other tag
	
			Map<String,String> selectMap = new HashMap<String,String>();
	
			Map<String,String> whereMap = new HashMap<String,String>();
			
			Map<String,String> otherMap = new HashMap<String,String>();
			
			// Only selected parameters count. Each is filed by its clause, compared without case:
			// "select" into selectMap, "where" into whereMap, any other or null clause into
			// otherMap, keyed by parameter name with its map value; a repeated name keeps the last
			// value. When the parameter tab is unselected the outer map stays empty and
			// getSelectClause sees null for all three keys.
			if(customParameterTab.isSelected())
			{
				for(CustomParameterDetails customParam : customParameterTab.getCustomParamList())
				{
					if(customParam.isSelected())
					{
						if(customParam.getClause()!=null && customParam.getClause().equalsIgnoreCase("select"))
						{
							
							selectMap.put(customParam.getCustomParam(),customParam.getMapValue());
						}
					
						else if(customParam.getClause()!=null && customParam.getClause().equalsIgnoreCase("where"))
						{
							
							whereMap.put(customParam.getCustomParam(),customParam.getMapValue());
						}
						
						else
						{
							otherMap.put(customParam.getCustomParam(),customParam.getMapValue());
						}
					}
				}  
	
				customParamterMap.put("select",selectMap);
	
				customParamterMap.put("where",whereMap);
	
				customParamterMap.put("other", otherMap);
			}
			//Mapping parameters to be compared,x and y axis columns
			CustomReportGeneralPropertyTabContainer customGeneralProperties = customReportTabsContainer.getCustomReportGeneralPropertyTabContainer();
	
			String dataTrafficToCompare = customGeneralProperties.getDataTrafficToCompare();
	
			String xAxisColumn = customGeneralProperties.getxAxisColumn();
	
			String yAxisColumn = customGeneralProperties.getyAxisColumn();
			
					
	
			CustomReportQueryContainer customQuery = customReportTabsContainer.getCustomReportQueryContainer();
	
			List<SelectClause> selectClauses = customQuery.getSelectStatement();
	
	
	
			// All query text is built by getSelectClause; this method only prepares its arguments.
			customReportQueries=getSelectClause(customParamterMap,topicName,modelType,serviceCounterValue,dataTrafficToCompare,xAxisColumn,yAxisColumn,customQuery,isAggregation,isServiceTabSelected,isTopologyTabSelected);
	
	
	
			return(customReportQueries);
		}



	/**
	 * Builds the main query in stages: one select expression per SelectClause in list order,
	 * trailing-comma trim, FROM or INNER JOIN, join macros for selected tabs, WHERE from the time
	 * column and custom filters, optional user conditions, GROUP BY, ORDER BY and an optional
	 * limit wrapper. Alongside it gathers the summary column list, the series column, a converter
	 * string keyed by output position, and the x/y axis aliases. Macro tokens such as
	 * #getColumnName(...) and ${...} are left unresolved in the text.
	 */
	public CustomReportQueries getSelectClause(Map<String,Map<String, String>> customParamterMap, String topicName, String modelType, String serviceCounterString, String dataTrafficToCompare, String xAxisColumn, String yAxisColumn, CustomReportQueryContainer customQuery,boolean isAggregation,boolean isServiceTabSelected,boolean isTopologyTabSelected) {
			CustomReportQueries customReportQueries = new CustomReportQueries();
			StringBuilder groupByClauseString = new StringBuilder();
			StringBuilder mainQueryString = new StringBuilder();
			StringBuilder summaryTableQueryString = new StringBuilder();
			StringBuilder seriesIdentifierQueryString = new StringBuilder();
			StringBuilder converterString = new StringBuilder();
			String seriesColumn = "";
			Set<String> whereClauseSet = new HashSet<String>();
			mainQueryString.append("SELECT DISTINCT ");
			String finalMainQuery = "";
			// Query fragments come from the CustomReportQueryMetrics properties and
			// service-counter names from Service_Counters, both loaded from the bundle folder
			// given by getPropertiesPath.
			Properties property = CustomParamUtil.loadProperties(getPropertiesPath(),"CustomReportQueryMetrics");
			Properties serviceCounterProperty = CustomParamUtil.loadProperties(getPropertiesPath(),"Service_Counters");
			// Without custom select parameters selectMap stays empty, so every containsKey test
			// below is false.
			Map<String,String> selectMap = new HashMap<String,String>();
			if(customParamterMap.get("select")!=null)
			{
				selectMap = customParamterMap.get("select");
			}
			
			List<SelectClause> selectStatement=customQuery.getSelectStatement();
			List<WhereClause> whereStatement=customQuery.getWhereClause();
			List<JoinClause> joinStatement=customQuery.getJoinClause();
			List<Dbschema.Dbtables.Table> tableList=customQuery.getTableList();
			
			// The axis names hold the alias of the column matching the chosen x or y axis and stay
			// empty when no select column matches.
			String xAxisColumnName = ""; 
			String yAxisColumnName = "";
			// The two flags make the shared traffic-direction fragments, and the position count,
			// happen only for the first Bandwidth and the first Volume column even when several
			// are selected.
			boolean volumeFlag = false;
			boolean bandwidthFlag = false;
			// Output position used in converter entries. Each handled clause adds one, except
			// repeated Bandwidth or Volume clauses. Example: Time, service, package gives Time
			// position 0, the service converter "1" and the package converter "2".
			int converterCounter = 0;
			for(SelectClause selectclause : selectStatement)
			{
				// Time columns are aliased as the text after the first dot plus "_TIMESLOT":
				// "RPT_X.END_TIME" becomes "END_TIME_TIMESLOT"; with no dot indexOf gives -1 and
				// the whole name is kept.
				if(selectclause.getSqlfunction().equalsIgnoreCase("Time"))
				{		
					String TimeColumn = ""; 		
					
					// Fragment choice: names ending END_TIME use the aggregated or non-aggregated
					// END_TIME clause; otherwise model type "Model A" uses the mobile timestamp
					// clause, and any other model the plain one. whereClauseSet records which
					// WHERE template is used later.
					if(selectclause.getColumnName().endsWith("END_TIME"))
					{
						if(isAggregation)
						{
							// replace swaps every "END_TIME" token in the fragment for the
							// qualified column name.
							mainQueryString.append(property.getProperty("END_TIME_CLAUSE").replace("END_TIME",selectclause.getColumnName())+ " as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_TIMESLOT, \n");
						}
						else
						{
							mainQueryString.append(property.getProperty("NONE_END_TIME_CLAUSE").replace("END_TIME",selectclause.getColumnName())+ " as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_TIMESLOT, \n");
						}
						whereClauseSet.add("END_TIME");
					}
					else if(modelType.equalsIgnoreCase("Model A"))
					{
						mainQueryString.append(property.getProperty("MOBILE_TIME_STAMP_CLAUSE").replace("TIME_STAMP", selectclause.getColumnName())+ " as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_TIMESLOT, \n");
						whereClauseSet.add("MOBILE_TIME_STAMP");
					}
					else
					{
						mainQueryString.append(property.getProperty("TIME_STAMP_CLAUSE").replace("TIME_STAMP", selectclause.getColumnName())+ " as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_TIMESLOT, \n");
						whereClauseSet.add("TIME_STAMP");
					}
					
					// The same alias is used in GROUP BY and for the series and axis names, so all
					// of them refer to the select list's alias rather than the raw column.
					String TimeColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_TIMESLOT");
					if(selectclause.isGroupby()){
						groupByClauseString.append(TimeColumnName+", ");
					}
					
					// Both checks compare the raw column name with the x-axis column without case,
					// so a match sets the series column and the x-axis alias to the same value.
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = TimeColumnName;
					}
					
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = TimeColumnName;
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = TimeColumnName;
					}	
					
					converterCounter++;
				}	
				else if(selectclause.getSqlfunction().equalsIgnoreCase("Bandwidth"))
				{
					// Bandwidth branches are tried in order and the first match wins: a _VOLUME
					// column with unitOfResult, trafficDirection and aggregation uses the
					// unitOfResult value once; then the "MobileNetworks" topic's cases; then
					// tables labelled RPT_TR; then unit without direction; direction without unit;
					// tables whose label has none of VIDEO, MEDIA or HTTP; units_prefix; and
					// finally WEB_BANDWIDTH.
					if(selectclause.getColumnName().endsWith("_VOLUME")&& selectMap.containsKey("unitOfResult")&& selectMap.containsKey("trafficDirection")&&isAggregation)///rpt_tr_v12_cards_VOLUME
					{
						if(!bandwidthFlag)
						{
							mainQueryString.append(selectMap.get("unitOfResult")+"\n");
						}
					}
					else if(topicName.equalsIgnoreCase("MobileNetworks")){
						// Mobile cases: unit plus direction appends the unit value once; unit
						// alone wraps each column in MOBILE_BANDWIDTH_CLAUSE; direction alone
						// appends the direction value once with 'Mbps' for $unitOfResultBandwidth;
						// otherwise MOBILE_BANDWIDTH_CLAUSE with the quoted column and 'Mbps'.
						if(selectMap.containsKey("unitOfResultBandwidth") && selectMap.containsKey("trafficDirection"))
						{
							if(!bandwidthFlag)
							{
								mainQueryString.append(selectMap.get("unitOfResultBandwidth")+"\n");
							}
						}
						else if(selectMap.containsKey("unitOfResultBandwidth") && !selectMap.containsKey("trafficDirection"))
						{
							mainQueryString.append(property.getProperty("MOBILE_BANDWIDTH_CLAUSE").replace("columnName",selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
						}
						else if(!selectMap.containsKey("unitOfResult") && selectMap.containsKey("trafficDirection"))
						{
							if(!bandwidthFlag)
							{
								mainQueryString.append(selectMap.get("trafficDirection").replace("$unitOfResultBandwidth", "'Mbps'")+"\n");
							}
						}
						else
						{
							mainQueryString.append(property.getProperty("MOBILE_BANDWIDTH_CLAUSE").replace("columnName", "'"+selectclause.getColumnName()+"'").replace("$unitOfResultBandwidth", "'Mbps'")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
						}
					}
					else if(tableList.get(0).getLabel().startsWith("RPT_TR"))
					{
						// For RPT_TR tables the chosen fragment has its UPSTREAM_VOLUME token
						// replaced by the selected column, and the result is aliased as
						// <column>_Bandwidth.
						if(selectMap.containsKey("unitOfResultBandwidth"))
						{
							String mapValue = selectMap.get("unitOfResultBandwidth");
							mainQueryString.append(mapValue.replace("UPSTREAM_VOLUME", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
						}
						else
						{
							mainQueryString.append(property.getProperty("TR_VOLUME_CALUSE").replace("UPSTREAM_VOLUME", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");				
						}
					}
					else if(selectMap.containsKey("unitOfResult") && !selectMap.containsKey("trafficDirection"))
					{
						// Without aggregation the duration placeholder text in the fragment is
						// replaced by 300 before the alias is added.
						if(isAggregation){
							mainQueryString.append(property.getProperty("UNIT_BANDWIDTH_CLAUSE").replace("columnName",selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");						
						}
						else{
							mainQueryString.append(property.getProperty("UNIT_BANDWIDTH_CLAUSE").replace("columnName",selectclause.getColumnName()).replace("${durationString})", "300")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
						}
					}
					else if(!selectMap.containsKey("unitOfResult") && selectMap.containsKey("trafficDirection"))
					{
						if(!bandwidthFlag)
						{
							if(isAggregation)
							{
								// With aggregation the direction fragment is appended as it is,
								// with no alias added here.
								mainQueryString.append(property.getProperty("DIRECTION_BANDWIDTH_CLAUSE"));
							}
							else
							{
								mainQueryString.append(property.getProperty("DIRECTION_BANDWIDTH_CLAUSE").replace("${durationString})", "300")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
							}

						}
					}
					else if(!tableList.get(0).getLabel().contains("VIDEO")&&!tableList.get(0).getLabel().contains("MEDIA") && !tableList.get(0).getLabel().contains("HTTP"))
					{
						// Inline expression: column "T.BYTES" gives "((sum((T.BYTES)*8.0)"
						// followed by the BANDWIDTH_CLAUSE fragment and " as BYTES_Bandwidth, ".
						mainQueryString.append("((sum("+"("+selectclause.getColumnName()+")"+"*8.0)"+property.getProperty("BANDWIDTH_CLAUSE")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
					}
					else if(selectMap.containsKey("units_prefix"))
					{
						// The units_prefix value is a template: "function" becomes 'bandwidth' and
						// "columnName" becomes the quoted column name.
						String mapValue = selectMap.get("units_prefix").replace("function", "'bandwidth'");
						mainQueryString.append(mapValue.replace("columnName", "'"+selectclause.getColumnName()+"'")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
					}
					else							
					{
						mainQueryString.append(property.getProperty("WEB_BANDWIDTH").replace("columnName", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, \n");
					}
					
					// With trafficDirection the series column is the bandwidth macro name and the
					// direction summary fragment is added once; otherwise each column adds its own
					// _Bandwidth alias to the summary list.
					String bandwidthSeriesColumn = "";
					if(selectMap.containsKey("trafficDirection")){
						bandwidthSeriesColumn = "#getColumnName('bandwidth')";
						if(!bandwidthFlag){
							summaryTableQueryString.append(property.get("TRAFFIC_DIRECTION_BANDWIDTH_SUMMARY"));
						}
					}
					else{
						bandwidthSeriesColumn = selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth";
						summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Bandwidth, ");
					}
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = bandwidthSeriesColumn;
					}
					
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = bandwidthSeriesColumn;
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = bandwidthSeriesColumn;	
					}
	
					// The position counter and the flag are updated after all checks, so later
					// Bandwidth clauses see bandwidthFlag set and skip the branches it gates.
					if(!bandwidthFlag)
					{
						converterCounter++;
					}
					
					bandwidthFlag = true;
					
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("Volume"))
				{
					
					// Volume mirrors Bandwidth with its own flag and fragments. The first branch,
					// a _VOLUME column with units and trafficDirection, does not depend on
					// aggregation; it emits the #getdivisionunit(${units}) macro followed by the
					// units value, only once.
					if(selectclause.getColumnName().endsWith("_VOLUME")&& selectMap.containsKey("units")&& selectMap.containsKey("trafficDirection"))
					{
						if(!volumeFlag)
						{
							mainQueryString.append("#getdivisionunit(${units})");
							mainQueryString.append(selectMap.get("units")+"\n");
						}
					}
					else if(topicName.equalsIgnoreCase("MobileNetworks")){
						// Mobile volume cases use unitOfResultVolume and default to 'Mbytes' where
						// $unitOfResultVolume is left open, matching the bandwidth logic above.
						if(selectMap.containsKey("unitOfResultVolume") && selectMap.containsKey("trafficDirection"))
						{
							if(!volumeFlag)
							{
								mainQueryString.append(selectMap.get("unitOfResultVolume")+"\n");
							}
						}
						else if(selectMap.containsKey("unitOfResultVolume") && !selectMap.containsKey("trafficDirection"))
						{
							mainQueryString.append(property.getProperty("MOBILE_VOLUME_CLAUSE").replace("columnName","'"+selectclause.getColumnName()+"'")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
						}
						else if(!selectMap.containsKey("unitOfResultVolume") && selectMap.containsKey("trafficDirection"))
						{
							if(!volumeFlag)
							{
								mainQueryString.append(selectMap.get("trafficDirection").replace("$unitOfResultVolume", "'Mbytes'")+"\n");
							}
						}
						else
						{
							mainQueryString.append(property.getProperty("MOBILE_VOLUME_CLAUSE").replace("columnName", "'"+selectclause.getColumnName()+"'").replace("$unitOfResultVolume", "'Mbytes'")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
						}
					}
					else if(tableList.get(0).getLabel().startsWith("RPT_TR"))
					{
						if(selectMap.containsKey("unitOfResultVolume"))
						{
							String mapValue = selectMap.get("unitOfResultVolume");
							mainQueryString.append(mapValue.replace("UPSTREAM_VOLUME", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
						}
						else
						{
							mainQueryString.append(property.getProperty("TR_VOLUME_CALUSE").replace("UPSTREAM_VOLUME", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
						}
					}
					else if(selectclause.getColumnName().endsWith("CONSUMPTION"))
					{
						if(selectMap.containsKey("units"))
						{
							mainQueryString.append("#getdivisionunit(${units})");
							mainQueryString.append(selectMap.get("units")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");							
						}
						else
						{
							mainQueryString.append(property.get("TOP_VOLUME_CLAUSE")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
						}
					}
					else if(selectMap.containsKey("units") && !selectMap.containsKey("trafficDirection"))
					{
						mainQueryString.append("#getdivisionunit(${units})");
						mainQueryString.append(property.getProperty("UNIT_VOLUME_CLAUSE").replace("columnName",selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");							
					}
					else if(!selectMap.containsKey("units") && selectMap.containsKey("trafficDirection"))
					{
						if(!volumeFlag)
						{
							mainQueryString.append(property.getProperty("DIRECTION_VOLUME_CLAUSE"));							
						}
	
					}
					else if(!tableList.get(0).getLabel().contains("VIDEO")&&!tableList.get(0).getLabel().contains("MEDIA") && !tableList.get(0).getLabel().contains("HTTP"))
					{
						// Inline form: "(sum(" plus the column plus the VOLUME_CLAUSE fragment,
						// aliased as <column>_Volume.
						mainQueryString.append("("+"sum("+selectclause.getColumnName()+property.getProperty("VOLUME_CLAUSE")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
					}
					else if(selectMap.containsKey("units_prefix"))
					{
						String mapValue = selectMap.get("units_prefix").replace("function", "'volume'");
						mainQueryString.append(mapValue.replace("columnName", "'"+selectclause.getColumnName()+"'")+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
					}
					else		
					{
						mainQueryString.append(property.getProperty("WEB_VOLUME").replace("columnName", selectclause.getColumnName())+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, \n");
					}
					
					// Same summary and series rules as Bandwidth, using the 'volume' macro name
					// and the _Volume alias.
					String volumeSeriesColumn = "";
					if(selectMap.containsKey("trafficDirection")){
						volumeSeriesColumn = "#getColumnName('volume')";
						if(!volumeFlag){
							summaryTableQueryString.append(property.get("TRAFFIC_DIRECTION_VOLUME_SUMMARY"));
						}
					}
					else{
						volumeSeriesColumn = selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume";
						summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_Volume, ");
					}
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = volumeSeriesColumn;
					}
					
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = volumeSeriesColumn;
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = volumeSeriesColumn;	
					}
	
					if(!volumeFlag)		
					{
						converterCounter++;
					}
					
					volumeFlag = true;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("service"))
				{
					String asColumnName = "";			
					mainQueryString.append(selectclause.getColumnName()+" as #getColumnName('service') "+","+"\n");			
					asColumnName = "#getColumnName('service'), ";
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						// replaceFirst turns the trailing comma into a space, so the series column
						// is the macro name followed by spaces.
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "Service"; 
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName =  "Service";	
					}
					
					// Reverse lookup in Service_Counters: the first key whose value equals the
					// service counter is used. Properties iteration order is unspecified, so with
					// duplicate values any matching key may be taken; with no match the empty
					// string is substituted.
					String serviceConverterValue = "";
					Set<Object> serviceCounterKeySet = serviceCounterProperty.keySet();
					for(Object key : serviceCounterKeySet){
						if(serviceCounterProperty.get(key).equals(serviceCounterString)){
							serviceConverterValue = (String) key;
							break;
						}
					}
					// In SERVICE_CONVERTER, "usageCounter" becomes the found key and "convert"
					// becomes this column's output position.
					String serviceConverter = (String) property.get("SERVICE_CONVERTER");
					serviceConverter = serviceConverter.replace("usageCounter",serviceConverterValue);
					converterString.append(serviceConverter.replace("convert", (converterCounter+"")));
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("subscriber"))
				{
					String asColumnName = "";			
					// Only columns ending _ID produce a select expression; for any other column
					// the alias stays empty, so nothing goes into the query, summary or GROUP BY,
					// yet the axis names and the position counter are still updated.
					if(selectclause.getColumnName().endsWith("_ID"))
					{
						mainQueryString.append(selectclause.getColumnName()+" as #getColumnName('subscribers') "+","+"\n");			
						asColumnName = "#getColumnName('subscribers'), ";
					}
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "Subscribers";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "Subscribers";	
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("device"))
				{
					String asColumnName = "";			
					// Only RECORD_SOURCE columns produce the seIp expression; the topology
					// converter is added only when comparing by "topology" or "none".
					if(selectclause.getColumnName().endsWith("RECORD_SOURCE"))
					{
						mainQueryString.append(selectclause.getColumnName()+" as #getColumnName('seIp') "+","+"\n");			
						asColumnName = "#getColumnName('seIp'), ";
					}
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "SeIp";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "SeIp";	
					}
					String topologyConverter = (String) property.get("TOPOLOGY_CONVERTER");
					if(dataTrafficToCompare.equalsIgnoreCase("topology") || dataTrafficToCompare.equalsIgnoreCase("none")){
						converterString.append(topologyConverter.replace("convert", (converterCounter+"")));
					}
					
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("package"))
				{
					String asColumnName = "";			
					
					mainQueryString.append(selectclause.getColumnName()+" as #getColumnName('package') "+","+"\n");			
					asColumnName = "#getColumnName('package'), ";
					
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "Package";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "Package";	
					}
					String serviceConverter = (String) property.get("PACKAGE_CONVERTER");
					converterString.append(serviceConverter.replace("convert", (converterCounter+"")));
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("zone"))
				{
					String asColumnName = "";			
					// Only columns ending ZONE_COUNTER_ID produce the zone expression, but
					// ZONE_CONVERTER is added for every zone clause.
					if(selectclause.getColumnName().endsWith("ZONE_COUNTER_ID"))
					{
						mainQueryString.append(selectclause.getColumnName()+" as #getColumnName('zone') "+","+"\n");			
						asColumnName = "#getColumnName('zone'), ";
					}
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "Zone";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "Zone";	
					}
					String serviceConverter = (String) property.get("ZONE_CONVERTER");
					converterString.append(serviceConverter.replace("convert", (converterCounter+"")));
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("session"))
				{
					String asColumnName = "";			
					// Session columns use the SESSION fragment for SESSIONS and DISCOVERY_SESSION
					// for IP, port or IP_V6 columns; both share the sessions alias, and other
					// names add nothing but still count a position.
					if(selectclause.getColumnName().endsWith("SESSIONS"))//RPT_D_SESSION.SESSIONS 
					{
						mainQueryString.append(property.get("SESSION")+","+"\n");
						asColumnName = "#getColumnName('sessions'), ";
					}
					else if(selectclause.getColumnName().endsWith("_IP") || selectclause.getColumnName().endsWith("_PORT") ||selectclause.getColumnName().endsWith("IP_V6"))
					{
						mainQueryString.append(property.get("DISCOVERY_SESSION")+","+"\n");
						asColumnName = "#getColumnName('sessions'), ";
					}
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "Sessions";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "Sessions";	
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("conSessions"))
				{
					String asColumnName = "";			
					// Only columns ending DURATION use the CON_SESSION fragment; the alias is the
					// conSessions macro.
					if(selectclause.getColumnName().endsWith("DURATION"))//RPT_D_CONSESSION.DURATION 
					{
						mainQueryString.append(property.get("CON_SESSION")+","+"\n");
						asColumnName = "#getColumnName('conSessions'), ";
					}
					
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "ConSessions";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "ConSessions";	
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("duration"))
				{
					String asColumnName = "";			
					// Only columns ending SECONDS use the DURATION fragment, aliased as the
					// minutes macro; the axis names are set to "ConSessions".
					if(selectclause.getColumnName().endsWith("SECONDS"))
					{
						mainQueryString.append(property.get("DURATION")+","+"\n");
						asColumnName = "#getColumnName('minutes'), ";
					}
					
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = "ConSessions";
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = "ConSessions";	
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("none"))
				{
					// Raw column aliased to the text after the first dot: "T.SRC_IP" gives
					// "T.SRC_IP as SRC_IP," and the alias "SRC_IP, " in the summary list.
					String asColumnName = "";			
					mainQueryString.append(selectclause.getColumnName()+" as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+","+"\n");			
					asColumnName = selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+", ";
					if(selectclause.isGroupby()){
						groupByClauseString.append(asColumnName);
					}
					summaryTableQueryString.append(asColumnName);
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = asColumnName.replaceFirst(",", " ");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = asColumnName.replaceFirst(",", " ");
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = asColumnName.replaceFirst(",", " ");	
					}
					// Names ending IP get the topology converter and names ending PORT get the
					// port converter, both at this column's position.
					if(selectclause.getColumnName().endsWith("IP"))
					{					
						String ipConverter = (String) property.get("TOPOLOGY_CONVERTER");
						converterString.append(ipConverter.replace("convert", (converterCounter+"")));
					}
					if(selectclause.getColumnName().endsWith("PORT"))
					{					
						String portConverter = (String) property.get("PORT_CONVERTER");
						converterString.append(portConverter.replace("convert", (converterCounter+"")));
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("count"))
				{
					mainQueryString.append("COUNT("+selectclause.getColumnName()+") as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT,"+"\n");			
					if(selectclause.isGroupby()){
						groupByClauseString.append((selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT, "));
					}
					summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT, ");
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT");
					}					
					
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT");
					}
		
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName =  (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_COUNT");	
					}
		
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("sum"))
				{
					// SUM follows the same pattern with the _SUM alias.
					mainQueryString.append("SUM("+selectclause.getColumnName()+") as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM,"+"\n");	
					if(selectclause.isGroupby()){
						groupByClauseString.append((selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM, "));
					}
					summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM, ");		
					
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM");
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_SUM");	
					}
	
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("min"))
				{
					// MIN follows the same pattern with the _MIN alias.
					mainQueryString.append("MIN("+selectclause.getColumnName()+") as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN,"+"\n");	
					if(selectclause.isGroupby()){
						groupByClauseString.append((selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN, "));
					}
					summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN, ");		
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN");
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MIN");	
					}
					converterCounter++;

				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("max"))
				{
					// MAX follows the same pattern with the _MAX alias.
					mainQueryString.append("MAX("+selectclause.getColumnName()+") as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX,"+"\n");		
					if(selectclause.isGroupby()){
						groupByClauseString.append((selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX, "));
					}
					summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX, ");	
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX");
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName =  (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_MAX");	
					}
					converterCounter++;
				}
				else if(selectclause.getSqlfunction().equalsIgnoreCase("avg"))
				{
					// AVG follows the same pattern with the _AVG alias.
					mainQueryString.append("AVG("+selectclause.getColumnName()+") as "+selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG,"+"\n");		
					if(selectclause.isGroupby()){
						groupByClauseString.append((selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG, "));
					}
					summaryTableQueryString.append(selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG, ");
					if(selectclause.getColumnName().equalsIgnoreCase(xAxisColumn))
					{
						seriesColumn = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG");
					}					
	
					if(xAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{	
						xAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG");
					}
	
					if(yAxisColumn.equalsIgnoreCase(selectclause.getColumnName()))
					{
						yAxisColumnName = (selectclause.getColumnName().substring(selectclause.getColumnName().indexOf(".")+1)+"_AVG");	
					}
					converterCounter++;
				}
				
			}
			// Removes the last comma only when fewer than five characters follow it:
			// "...SRC_IP,\n" leaves one character after the comma, so the comma is dropped before
			// FROM, while a comma deeper inside a fragment is kept.
			if((mainQueryString.toString().length() - (mainQueryString.toString().lastIndexOf(",")+1)) < 5){//testing to avoid deleting any important char
				mainQueryString = mainQueryString.delete(mainQueryString.lastIndexOf(","),mainQueryString.lastIndexOf(",")+1);
			}
			// Summary entries end with ", ", leaving one character after the last comma, so that
			// comma is removed before " FROM" is added.
			if((summaryTableQueryString.toString().length() - (summaryTableQueryString.toString().lastIndexOf(",")+1)) < 5){//testing to avoid deleting any important char
				summaryTableQueryString = summaryTableQueryString.delete(summaryTableQueryString.lastIndexOf(","),summaryTableQueryString.lastIndexOf(",")+1);
			}
			//tableList size 
			if(tableList.size() == 1){
				mainQueryString.append(" FROM ");
				
				Set<String> whereMapKeySetForJoin = new HashSet<>();
				
				Map<String,String>whereMapForJoin = customParamterMap.get("where");
				
				if(null != whereMapForJoin){	
					
				whereMapKeySetForJoin = whereMapForJoin.keySet();
				
				}
				
				Boolean deviceJoin = false;
				Boolean manufacturerJoin = false;
				for(String key : whereMapKeySetForJoin)
				{
					if((key.equalsIgnoreCase("mobile_device_type_text_filter") || key.equalsIgnoreCase("mobile_device_type")) && !deviceJoin){
						mainQueryString.append("IMEI_DEVICETYPE, ");
						deviceJoin = true;
					}
					if((key.equalsIgnoreCase("mobile_manufacturer_text_filter") || key.equalsIgnoreCase("mobile_manufacturer")) && !manufacturerJoin){
						mainQueryString.append("MEID_DEVICETYPE, ");
						manufacturerJoin = true;
					}
					if(key.equalsIgnoreCase("tethering_device_type")){
						mainQueryString.append("DEVICE_TYPES, ");
					}
				}
					
				mainQueryString.append(tableList.get(0).getLabel()+"\n");
			}
			else{
				if(joinStatement !=null){
					mainQueryString.append(" FROM "+tableList.get(0).getLabel());	
					mainQueryString.append(" INNER JOIN "+tableList.get(1).getLabel());
					if(!joinStatement.isEmpty()){
						mainQueryString.append(" ON ");
					}
					for(JoinClause joinClause : joinStatement)
					{
						mainQueryString.append(joinClause.getLeftTableColumn()+" = "+joinClause.getRightTableColumn()+" AND " +"\n");
					}
				}
				if((mainQueryString.toString().length() - (mainQueryString.toString().lastIndexOf("AND")+3)) < 5){//testing to avoid deleting any important char
					mainQueryString = mainQueryString.delete(mainQueryString.lastIndexOf("AND"),mainQueryString.lastIndexOf("AND")+3);
				}
			}
			// Join macros are appended for each selected tab or comparison; each takes the first
			// table's label and a temp-table placeholder.
			if(isServiceTabSelected)
			{
				mainQueryString.append("#service_table_join('"+tableList.get(0).getLabel()+"' ${temp_service_table})"+"\n");
			}
			if(isTopologyTabSelected)
			{
				mainQueryString.append("#device_table_join('"+tableList.get(0).getLabel()+"' ${temp_device_table})"+"\n");
			}
			if(dataTrafficToCompare.equalsIgnoreCase("packages")){
				mainQueryString.append("#package_table_join('"+tableList.get(0).getLabel()+"' ${temp_package_table})"+"\n");
			}
			if(dataTrafficToCompare.equalsIgnoreCase("zones")){
				mainQueryString.append("#zone_table_join('"+tableList.get(0).getLabel()+"' ${temp_zone_table})"+"\n");
			}
			if(tableList.get(0).getLabel().equalsIgnoreCase("RPT_VLUR")){
				mainQueryString.append("#vlink_table_join('"+tableList.get(0).getLabel()+"' ${temp_virtual_link_table})"+"\n");
			}
			
			Set<String> whereMapKeySet = new HashSet<>();
			
			Map<String,String>whereMap = customParamterMap.get("where");
			
			// The key set stays empty when there are no custom where parameters, so the loop below
			// never reads the where map in that case.
			if(null != whereMap){	
				
			whereMapKeySet = whereMap.keySet();
			
			}
			
			// WHERE template precedence: END_TIME, then TIME_STAMP, then MOBILE_TIME_STAMP,
			// according to which time columns were selected.
			if(whereClauseSet.size()>0){
				if(whereClauseSet.contains("END_TIME")){						
					mainQueryString.append(" WHERE \n"+property.getProperty("END_TIME_WHERE")+"\n");
				}						
				else if(whereClauseSet.contains("TIME_STAMP")){
					if(whereMapKeySet.contains("tops_aggregation")){
						// String.replace changes every ")" in the fragment, so a fragment such as
						// "#m()" becomes "#m( 'RPT_X' )".
						String topAggregationMacro = property.getProperty("TOP_AGGREGATION").replace(")", " '"+tableList.get(0).getLabel()+"' )");
						mainQueryString.append(" WHERE \n"+topAggregationMacro+"\n");
					}
					else{
						// replaceAll substitutes the first table's label for every "table_name"
						// token in the fragment.
						String timeStampClause= property.getProperty("TIME_STAMP_WHERE").replaceAll("table_name",tableList.get(0).getLabel());
						mainQueryString.append(" WHERE \n"+timeStampClause+"\n");
					}
				}
				else if(whereClauseSet.contains("MOBILE_TIME_STAMP")){
					String timeStampClause= property.getProperty("MOBILE_TIME_STAMP_WHERE").replaceAll("table_name",tableList.get(0).getLabel());
					mainQueryString.append(" WHERE \n"+timeStampClause+"\n");
				}
			}
			else
			{
				// With no time column selected, the first table's fields are searched for
				// "<table>.END_TIME" (case-insensitive); if found the END_TIME filter is used,
				// otherwise the top-aggregation or timestamp filter as above.
				String tableName = tableList.get(0).getLabel();
				List<Dbschema.Dbtables.Table.Field> Fields = tableList.get(0).getField();
				boolean endTimeFlag = false;
				for(Dbschema.Dbtables.Table.Field columns : Fields){
					if(columns.getLabel().equalsIgnoreCase(tableName+".END_TIME")){
						mainQueryString.append(" WHERE \n"+property.getProperty("END_TIME_WHERE")+"\n");
						endTimeFlag = true;
					}
				}
				if(!endTimeFlag){
					if(whereMapKeySet.contains("tops_aggregation")){
						String topAggregationMacro = property.getProperty("TOP_AGGREGATION").replace(")", " '"+tableList.get(0).getLabel()+"' )");
						mainQueryString.append(" WHERE \n"+topAggregationMacro+"\n");
					}
					else{
						String timeStampClause= property.getProperty("TIME_STAMP_WHERE").replaceAll("table_name",tableList.get(0).getLabel());
						mainQueryString.append(" WHERE \n"+timeStampClause+"\n");
					}					
				}
			}
			Boolean mobileDataFlag = false;
			// Each custom where value goes on its own line with a leading space; the
			// tops_aggregation value itself is skipped because its macro is already in the WHERE
			// clause. Key order follows the map's hash order.
			for(String key : whereMapKeySet)
			{
				if(key.equalsIgnoreCase("tops_aggregation"))
				{
					mainQueryString.append("\n");
				}
				else{
					mainQueryString.append(" "+whereMap.get(key)+"\n");
				}
			}
			// User conditions are concatenated without spaces between parts: [T.PORT = 80] and [OR
			// T.PORT = 443] give " AND ( T.PORT=80 OR T.PORT=443 ) ".
			if(whereStatement!=null)
			{
				mainQueryString.append(" AND ( ");
				for(WhereClause whereClause : whereStatement)
				{
					if(whereClause.getOperator()!=null)
					{
						mainQueryString.append(" "+whereClause.getOperator()+" ");			
					}
					mainQueryString.append(whereClause.getColumnName()+whereClause.getLogicalFunction()+whereClause.getUserInput());
				}
				mainQueryString.append(" ) ");
			}
			else{
				// Without user conditions, an AND left within the last four characters is removed
				// so the query does not end with it.
				if((mainQueryString.toString().length() - (mainQueryString.toString().lastIndexOf("AND")+3)) < 5){//testing to avoid deleting any important char
					mainQueryString = mainQueryString.delete(mainQueryString.lastIndexOf("AND"),mainQueryString.lastIndexOf("AND")+3);
				}
			}
			// Virtual-link tables get their converter fragment appended directly to the query
			// text.
			if(tableList.get(0).getLabel().equalsIgnoreCase("RPT_DVLINK"))
			{
				mainQueryString.append(property.getProperty("DVLINK_CONVERTER"));
			}
			if(tableList.get(0).getLabel().equalsIgnoreCase("RPT_UVLINK"))
			{
				mainQueryString.append(property.getProperty("UVLINK_CONVERTER"));
			}

			//adding group by clause
			if(groupByClauseString.length()>0){
				mainQueryString.append(" GROUP BY "+groupByClauseString.toString());
			}
			// After GROUP BY the list ends with ", ", so the last comma is removed; for example
			// "GROUP BY A, B, " becomes "GROUP BY A, B  ".
			if((mainQueryString.toString().length() - (mainQueryString.toString().lastIndexOf(",")+1)) < 5){//testing to avoid deleting any important char
				mainQueryString = mainQueryString.delete(mainQueryString.lastIndexOf(","),mainQueryString.lastIndexOf(",")+1);
			}
			// Only the "default" comparison sorts, descending by the y-axis alias.
			if(dataTrafficToCompare.equalsIgnoreCase("default")){
				mainQueryString.append("ORDER BY "+yAxisColumnName+" DESC");
			}		
			Map<String,String> otherMap = new HashMap<>();
			if(customParamterMap.get("other")!=null)
			{
			 otherMap = customParamterMap.get("other");
			}
			// The limit value is split on commas: the first part is placed before the query and
			// the second after it, so it must hold text on both sides of a comma; any further
			// parts are ignored.
			if(otherMap.containsKey("limit_number")){
				String [] limitClause = otherMap.get("limit_number").split(",");
				finalMainQuery = (limitClause[0]+"\n"+mainQueryString.toString()+"\n"+limitClause[1]);
			}
			else{
				finalMainQuery = mainQueryString.toString(); 
			}

			// The series query lists the distinct values of the x-axis alias from the temporary
			// report data table placeholder.
			seriesIdentifierQueryString.append("SELECT DISTINCT "+seriesColumn+" FROM $tempReportDataTable A");
			customReportQueries.setMainQuery(finalMainQuery);
			customReportQueries.setSummaryQuery("SELECT "+summaryTableQueryString.toString()+" FROM $tempReportDataTable A");
			customReportQueries.setIdentifierQuery(seriesIdentifierQueryString.toString());
			customReportQueries.setConverters(converterString.toString());
			customReportQueries.setxAxisColumn(xAxisColumnName);
			customReportQueries.setyAxisColumn(yAxisColumnName);
			// The table name recorded with the queries is the first table's label.
			if(!tableList.isEmpty()){
				customReportQueries.setTableName(tableList.get(0).getLabel());
			}
			return customReportQueries;
		}
	
	/**
	 * Derives the bundle folder by replacing every "template" in the container's template path
	 * with "messagebundle"; the container and its template path must be set.
	 */
	@Override
	public String getPropertiesPath(){
		return customParamContainer.getTemplatePath().replace("template", BUNDLEFILEPATH);
	}


}
