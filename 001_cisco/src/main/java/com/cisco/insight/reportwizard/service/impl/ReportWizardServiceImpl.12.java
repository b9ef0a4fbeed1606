package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardMultiParameterContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.common.util.RetrieveCustomParam;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareRelatedReportParamsBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Builds wizard input for related reports. Each tab is copied from the related report template
 * only when the original report lacks that tab, so values already carried over from the original
 * report are not overwritten.
 */
public class ReportWizardServiceImpl implements IReportWizardService {

	private INetworkService networkService;
	private IReportingBO reportingBO;
	private IPrepareRelatedReportParamsBO prepareRelatedReportBo;
	private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridBO;
	private ICustomQueryExecuterBO customQueryExecuterBO;

	/** The Constant logger to record all the logging activity. */
	private static Logger logger = Logger
			.getLogger(ReportWizardServiceImpl.class);

	/**
	 * Fills application details only when the original report has no topology tab and the related
	 * one does. The check reads the topology containers, not an application container.
	 */
	@SuppressWarnings({ "null" })
	private void settingApplicationTabInfo(
			RelatedReportInputParams relatedReportInputParams,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet, int userId, int networkId)
			throws ApplicationNotFoundException,
			ApplicationInfoNotConsistentException,
			ApplicationTreeNotFoundException {
		logger.debug("settingApplicationTabInfo()");
		ApplicationTabInfo applicationTabInfo = null;
		if (originalReportTabsInfo.getTopologyTabContainer() == null
				&& relatedReportTabInfo.getTopologyTabContainer() != null) {
			// -1 is passed through to getApplicationTabInfo as its last argument.
			applicationTabInfo = getApplicationTabInfo(userId, networkId,
					relatedReportTabInfo.getTemplateTopicId(), -1);
			inputParams.setApplicationTabDetails(applicationTabInfo);
		}
	}

	/**
	 * Copies device and custom topology data from the related template when only it has a topology
	 * tab. It then sets the topology filter type from the rule set.
	 */
	@SuppressWarnings({ "null" })
	private void settingTopologyTabInfo(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, CMTSException,
			TopologyNotFoundException, RemoteDBNotFoundException, ConfigException, DeviceNotFoundException, SyncInterfaceException {
		if (originalReportTabsInfo.getTopologyTabContainer() == null
				&& relatedReportTabInfo.getTopologyTabContainer() != null) {
			logger.debug("Since the original report does not have a topology tab, but the related report does");
			logger.debug("device Info being set");
			List<DeviceType> deviceTypeList = networkService
					.getReportDeviceTypeTopology(
							relatedReportInputParam.getNetworkID(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isCmtsRequired(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isLinksRequired());
			// An empty device list is normalised to null, so consumers can treat null as "no
			// devices".
			if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
				inputParams.setDevices(deviceTypeList);
			} else {
				inputParams.setDevices(null);
			}

			TopologyNode topologyNode = networkService
					.getReportCustomTypeTopology(
							relatedReportInputParam.getNetworkID(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isCmtsRequired(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isLinksRequired());
			List<TopologyNode> topologyList = null;
			// A null topology leaves the custom topology as null rather than an empty list.
			if (topologyNode != null) {
				topologyList = new ArrayList<TopologyNode>();
				topologyList.add(topologyNode);
			}
			inputParams.setCustomTopology(topologyList);
		}
		// This runs even when the topology tab was not copied above. A rule-set filter without a
		// custom topology always falls back to DEVICES.
		if (ruleSet != null && ruleSet.getTopologyFilter() != null) {
			logger.debug("Topology Filter being set based on the rule set");
			if (ruleSet.getTopologyFilter().getCustomTopology() != null) {
				inputParams
						.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
			} else {
				inputParams
						.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
			}
		}
	}

	/**
	 * Fetches one service tree for the network, chosen by the rule set's services filter. This
	 * happens only when the original report lacks a service tab and the related report has one.
	 */
	@SuppressWarnings({ "null" })
	private void settingServiceTabInfo(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {
		if (originalReportTabsInfo.getServiceTabContainer() == null
				&& relatedReportTabInfo.getServiceTabContainer() != null) {
			// counterType stays -5 when the related template gives no counter type; otherwise the
			// template value must parse as an int, or Integer.parseInt throws
			// NumberFormatException out of this method.
			int counterType = -5;
			if (relatedReportTabInfo.getServiceTabContainer().getCounterType() != null) {
				counterType = Integer.parseInt(relatedReportTabInfo
						.getServiceTabContainer().getCounterType());
			}
			logger.debug("Service Tab not present in original report, but present in the Related report");
			ServiceNode serviceTree = null;
			List<ServiceNode> serviceTreeList = null;
			// The first filter kind present wins, in the order custom, default, popularity. If the
			// filter names none of them, nothing is set on inputParams.
			if (ruleSet != null && ruleSet.getServicesFilter() != null) {
				if (ruleSet.getServicesFilter().getCustomServiceTree() != null) {
					logger.debug("retrieving custom Service for the related report");
					serviceTree = networkService.getReportCustomServiceTree(
							relatedReportInputParam.getNetworkID(),
							counterType, false);
					// The list always holds exactly one entry, which may be null if the network
					// service returns none.
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
					inputParams.setCustomServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getDefaultHierarchy() != null) {
					logger.debug("retrieving default service tree for related");
					serviceTree = networkService
							.getReportDefaultNetworkServiceTree(
									relatedReportInputParam.getNetworkID(),
									counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
					inputParams.setDefaultServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getServiceCounter() != null) {
					logger.debug("retrieving popularity service tree for related");
					serviceTree = networkService
							.getPopularityNetworkServiceTree(
									relatedReportInputParam.getNetworkID(),
									counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
					inputParams.setServiceCounters(serviceTreeList);
				}

			} else {
				// With no rule-set service filter, only the default services are set. The services
				// filter type is left untouched.
				logger.debug("Retrieving default Service as rule set not dependent on any service selection");
				serviceTree = networkService
						.getReportDefaultNetworkServiceTree(
								relatedReportInputParam.getNetworkID(),
								counterType, false);
				serviceTreeList = new ArrayList<ServiceNode>();
				serviceTreeList.add(serviceTree);
				inputParams.setDefaultServices(serviceTreeList);
			}
		}
	}

	/**
	 * Handles three cases. In the first, only the related report has a protocol tab. In the
	 * second, only the original has one. In the third, both or neither have one, and the original
	 * options are copied over if present.
	 */
	@SuppressWarnings({ "null" })
	private void setProtocolTabInformation(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams, ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {
		if (originalReportTabsInfo.getProtocolTabContainer() == null
				&& relatedReportTabInfo.getProtocolTabContainer() != null) {
			// The flat service tree is fetched before any branching, because both option builders
			// below take it.
			ServiceNode serviceNode = networkService
					.getFlatServiceTree(relatedReportInputParam
							.getNetworkID());
			ProtocolOptions protocolOptions = null;

			logger.debug("No protocol present in the original report, but it is present in the related report");
			SubTopicDetails.Tabs.Protocols protocolFromTemplate = relatedReportTabInfo
					.getProtocolTabContainer();
			// A leading-input parent other than "services" always builds the options from the
			// template and rule set, whatever protocol is selected.
			if (!(relatedReportInputParam.getSelectedLeadingInput()
					.getParentLeadingInput()).equals("services")) {
				logger.debug("leading Input is not Service");
				logger.debug("populating protocol tab default information");
				protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(
						relatedReportInputParam, ruleSet, protocolFromTemplate,
						serviceNode);
			} else {
				logger.debug("Leading Input is Service");
				// Stays empty unless the rule set gives a non-empty selected protocol or the
				// template gives a default value. The rule set wins over the template.
				String selectedProtocolType = "";
				if (ruleSet != null
						&& ruleSet.getProtocolsFilter() != null
						&& ruleSet.getProtocolsFilter().getProtocol() != null
						&& ruleSet.getProtocolsFilter().getProtocol()
								.getSelectedValue() != null
						&& !ruleSet.getProtocolsFilter().getProtocol()
								.getSelectedValue().equals("")) {
					selectedProtocolType = ruleSet.getProtocolsFilter()
							.getProtocol().getSelectedValue();
				} else if (relatedReportTabInfo.getProtocolTabContainer()
						.getProtocol() != null) {
					if (relatedReportTabInfo.getProtocolTabContainer()
							.getProtocol().getDefaultValue() != null) {
						selectedProtocolType = relatedReportTabInfo
								.getProtocolTabContainer().getProtocol()
								.getDefaultValue();
					}
				}
				logger.debug("Protocol Type is = " + selectedProtocolType);
				// Only the exact value "generic" goes to the related report BO. Any other value,
				// including the empty string left when neither the rule set nor the template gives
				// one, uses the template and rule set.
				if (!selectedProtocolType.equals("generic")) {
					protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(
							relatedReportInputParam, ruleSet,
							protocolFromTemplate, serviceNode);
				} else {
					protocolOptions = prepareRelatedReportBo
							.populateProtocolTabDefaultInfo(
									relatedReportTabInfo,
									originalReportTabsInfo, inputParams,
									relatedReportInputParam,
									selectedProtocolType, serviceNode);
				}
			}
			inputParams.setProtocolOptions(protocolOptions);

		} else if (originalReportTabsInfo.getProtocolTabContainer() != null
				&& relatedReportTabInfo.getProtocolTabContainer() == null) {
			logger.debug("Protocol tab present in the original report but the related report does not");
			if (relatedReportInputParam.getProtocolOptions() != null) {
				if (relatedReportInputParam.getProtocolOptions()
						.getSelectedPopOption().equals("generic")) {
					// Same -5 fallback and parse rule as the service tab. Here the related
					// template's service tab container is read without a null check, so this
					// branch needs the related report to have a service tab.
					int counterType = -5;
					if (relatedReportTabInfo.getServiceTabContainer()
							.getCounterType() != null) {
						counterType = Integer
								.parseInt(relatedReportTabInfo
										.getServiceTabContainer()
										.getCounterType());
					}
					ServiceNode defaultService = null;
					ServiceNode customService = null;
					ServiceNode serviceCounters = null;
					if (relatedReportTabInfo.getServiceTabContainer()
							.getDefaultHierarchy() != null) {
						logger.debug("retrieving default service tree for drill down (in the else block)");
						defaultService = networkService
								.getReportDefaultNetworkServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}
					if (relatedReportTabInfo.getServiceTabContainer()
							.getCustomServiceTree() != null) {
						logger.debug("retrieving custom Service for the drill Down (in the else block)");
						customService = networkService
								.getReportCustomServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}

					if (relatedReportTabInfo.getServiceTabContainer()
							.getServiceCounter() != null) {
						logger.debug("retrieving popularity service tree for drill down");
						serviceCounters = networkService
								.getPopularityNetworkServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}
					// The three trees are passed even when null. Each is fetched only if the
					// related template's service tab names that kind of tree, so zero to three of
					// them can be set.
					prepareRelatedReportBo.setServiceTreesForGenericProtocol(
							relatedReportTabInfo, originalReportTabsInfo,
							relatedReportInputParam, defaultService,
							customService, serviceCounters);
				}
			}

		} else if (relatedReportInputParam.getProtocolOptions() != null) {
			logger.debug("Protocol tab present in the original report as well as in related report");
			inputParams.setProtocolOptions(relatedReportInputParam
					.getProtocolOptions());
			// since both the sides have protocol, simply set the protocol Tab
			// information obtained from the original report.
		}
	}

	/**
	 * Builds protocol options from the template, then attaches the default services and HTTP
	 * signatures. A rule-set selected protocol overrides the template choice.
	 */
	private ProtocolOptions populateProtocolOptionsfromTemplateAndRuleSet(
			RelatedReportInputParams drillDownInput,
			SubTopicDetails.RuleSets.RuleSet ruleSet,
			SubTopicDetails.Tabs.Protocols protocolFromTemplate,
			ServiceNode serviceNode) throws NetworkNotFoundException,
			ServiceTreeException, ServiceTreeNotFoundException {
		ProtocolOptions protocolOptions;
		ArrayList<HTTPSignature> signature = getHTTPsignatures(
				drillDownInput.getNetworkID(), protocolFromTemplate);
		protocolOptions = RetrieveTabInfo
				.getProtocolOptions(protocolFromTemplate);
		// If the template yields no options, the service node and signatures are dropped.
		if (protocolOptions != null) {
			if (serviceNode != null) {
				protocolOptions.setDefaultServices(serviceNode);
			}

			// An empty signature list is stored as null, so later code sees only null or a
			// non-empty list.
			if (signature != null && signature.size() > 0) {
				protocolOptions.setHttpSignatures(signature);
			} else {
				protocolOptions.setHttpSignatures(null);
			}

		}
		// ruleSet is read here without a null check, so callers must pass a non-null rule set. If
		// the filter is present, its protocol must be non-null too.
		if (ruleSet.getProtocolsFilter() != null) {
			SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter filter = ruleSet
					.getProtocolsFilter();
			if (filter.getProtocol().getSelectedValue() != null
					&& !filter.getProtocol().getSelectedValue().equals("")) {
				// This relies on RetrieveTabInfo having returned non-null options whenever the
				// rule set names a selected protocol.
				protocolOptions.setSelectedProtocol(filter.getProtocol()
						.getSelectedValue());
			}
		}
		return protocolOptions;
	}

	/**
	 * Gets the reportingBO.
	 * 
	 * @return the reportingBO
	 */
	public IReportingBO getReportingBO() {
		return reportingBO;
	}

	/**
	 * Sets the reportingBO.
	 * 
	 * @param reportingBO
	 *            the reportingBO to set
	 */
	public void setReportingBO(IReportingBO reportingBO) {
		this.reportingBO = reportingBO;
	}

	/**
	 * Gets the hierarchicalDataGridBO.
	 * 
	 * @return the hierarchicalDataGridBO
	 */
	public ISeriesTreeForHierarchicalDataGridGeneratorBO getHierarchicalDataGridBO() {
		return hierarchicalDataGridBO;
	}

	/**
	 * Sets the hierarchicalDataGridBO.
	 * 
	 * @param hierarchicalDataGridBO
	 *            the hierarchicalDataGridBO to set
	 */
	public void setHierarchicalDataGridBO(
			ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridBO) {
		this.hierarchicalDataGridBO = hierarchicalDataGridBO;
	}

	/**
	 * This method returns whether the the package already exists in the list or
	 * not.
	 * 
	 * @param pkgList
	 *            the pkg list
	 * @param pkg
	 *            the pkg
	 * @return true, if is package exist
	 */
	private boolean isPackageExist(List<com.cisco.insight.webentities.Package> pkgList,
			com.cisco.insight.webentities.Package pkg) {
		// Packages are matched by package count id only, so two packages with the same id count as
		// the same. An empty list always gives false.
		for (com.cisco.insight.webentities.Package p : pkgList) {
			if (p.getPkgcntId() == pkg.getPkgcntId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the customQueryExecuterBO
	 */
	public ICustomQueryExecuterBO getCustomQueryExecuterBO() {
		return customQueryExecuterBO;
	}

	/**
	 * @param customQueryExecuterBO
	 *            the customQueryExecuterBO to set
	 */
	public void setCustomQueryExecuterBO(
			ICustomQueryExecuterBO customQueryExecuterBO) {
		this.customQueryExecuterBO = customQueryExecuterBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParametersMulti
	 * (java.lang.String, int, int, int)
	 */
	@Override
	public ReportWizardMultiParameterContainer getCustomParametersMulti(
			String paramId, int userId, int rowID, int networkID)
			throws ReportCustomParameterNotFoundException {
		logger.debug("<--ReportWizardServiceImpl::getCustomParametersMulti--");
		if (logger.isDebugEnabled()) {
			logger.debug("[ rowID:" + rowID + "]");
		}
		ReportWizardMultiParameterContainer rptWzMultiParameterContainer = new ReportWizardMultiParameterContainer();
		CustomParameter customParams = null;
		try {
			String locale = getUserLocale(userId);
			logger.debug("Parameter tab info retrieved");
			NetworkDetails networkDetails = null;
			// getNetworkDetails and getDevice results are dereferenced directly. An unknown
			// network or master device surfaces as ReportCustomParameterNotFoundException through
			// the catch below.
			networkDetails = networkService.getNetworkDetails(networkID);
			String ip = networkService.getDevice(
					networkDetails.getMasterDeviceID()).getIpAddress();
			int remoteDBId = networkDetails.getRemoteDBID();
			customParams = RetrieveCustomParam.getMultiGridValues(rowID,
					paramId, locale, ip, customQueryExecuterBO, remoteDBId);
			rptWzMultiParameterContainer.setCustomParameters(customParams);
		} catch (Exception e) {
			// Every failure, including locale lookup, device lookup and query errors, is wrapped
			// in this one exception type, with the cause kept.
			throw new ReportCustomParameterNotFoundException(e);
		}
		logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
		return rptWzMultiParameterContainer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParametersMultiSearch
	 * (java.lang.String, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardMultiParameterContainer getCustomParametersMultiSearch(
			String paramId, int userId, String searchString, int networkID)
			throws ReportCustomParameterNotFoundException {
		logger.debug("<--ReportWizardServiceImpl::getCustomParametersMultiSearch--");
		if (logger.isDebugEnabled()) {
			logger.debug("[ searchString:" + searchString + "]");
		}
		ReportWizardMultiParameterContainer rptWzMultiParameterContainer = new ReportWizardMultiParameterContainer();
		CustomParameter customParams = null;
		try {
			String locale = getUserLocale(userId);
			logger.debug("Parameter tab info retrieved");
			NetworkDetails networkDetails = null;
			// The same lookup chain as getCustomParametersMulti. Only the final query differs: it
			// is driven by the search string instead of a row id.
			networkDetails = networkService.getNetworkDetails(networkID);
			String ip = networkService.getDevice(
					networkDetails.getMasterDeviceID()).getIpAddress();
			int remoteDBId = networkDetails.getRemoteDBID();
			customParams = RetrieveCustomParam.getMultiGridValuesSearch(
					searchString, paramId, locale, ip, customQueryExecuterBO,
					remoteDBId);
			rptWzMultiParameterContainer.setCustomParameters(customParams);
		} catch (Exception e) {
			throw new ReportCustomParameterNotFoundException(e);
		}
		logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
		return rptWzMultiParameterContainer;
	}

	/**
	 * Adds the number of nodes in the given service trees, children included,
	 * to totIds.
	 */
	private Integer generateServiceInClauseIds(List<ServiceNode> serviceList,
			Integer totIds) {

		// Counts depth first. Two roots, one of which has three children with no grandchildren,
		// starting from totIds 0, return 5. An empty list returns totIds unchanged, and a null
		// list throws NullPointerException.
		for (ServiceNode serviceNode : serviceList) {
			totIds = totIds.intValue() + 1;

			if (serviceNode.getChildren() != null
					&& serviceNode.getChildren().size() > 0) {
				totIds = generateServiceInClauseIds(serviceNode.getChildren(),
						totIds);
			}
		}
		return totIds;
	}

}
