/*
 * Builds the Services tab of a report in two ways. getServiceTabConatiner fetches the stored
 * Services element for a topic from the injected sub-topic container. setServiceTabInfo turns a
 * caller's CustomReportServiceTab into a new Services element: each selected label becomes a
 * default hierarchy, custom service tree or service counter element, and the counter type is
 * looked up in a properties file read from the template BO's properties path. Both collaborators
 * arrive through setters and must be set before the method that uses them runs.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICreateCustomReportTemplateBO;
import com.cisco.insight.customreport.bo.ICustomReportServiceBO;
import com.cisco.insight.customreport.common.util.CustomParamUtil;
import com.cisco.insight.customreport.entities.CustomReportServiceTab;
import com.cisco.insight.customreport.entities.CustomReportServiceTab.ServiceFilters;
import com.cisco.insight.customreport.entities.TopologyServiceTabAttributes;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.ServiceCounter;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services.CustomServiceTree;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services.DefaultHierarchy;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class CustomReportServiceBOImpl implements ICustomReportServiceBO {

	private static final Logger logger = Logger
			.getLogger(CustomReportServiceBOImpl.class);

	/**
	 * Source of parsed tab information; getServiceTabConatiner reads it, so it must be injected
	 * before that call.
	 */
	private ISubTopicContainer subTopicContainer;

	/**
	 * Used only for the directory passed to loadProperties when the service counter file is read.
	 */
	private ICreateCustomReportTemplateBO createCustomReportTemplateBO;


	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}
	
	/**
	 * Properties file whose values are matched against the chosen counter name and whose keys
	 * become the counter type.
	 */
	private static final String SERVICE_COUNTERS = "Service_Counters.properties";

	public ICreateCustomReportTemplateBO getCreateCustomReportTemplateBO() {
		return createCustomReportTemplateBO;
	}

	public void setCreateCustomReportTemplateBO(
			ICreateCustomReportTemplateBO createCustomReportTemplateBO) {
		this.createCustomReportTemplateBO = createCustomReportTemplateBO;
	}

	@Override
	public Services getServiceTabConatiner(String topicId, String xmlFilePath,
			String schemaVersion) {
		logger.debug("CustomReportTopologyBOImpl::getServiceTabConatiner----> In");
		ReportTabsInfo reportTabsInfo = null;
		// Any exception from the lookup is reduced to a printed stack trace and a null result, so
		// callers get the same null for a failed read as for a topic with no tab info.
		try {
			reportTabsInfo = subTopicContainer.getReportTabsInfo(topicId,
					xmlFilePath, schemaVersion);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Duration filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			e.printStackTrace();
			return null;
		}

		if (reportTabsInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Duration filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}
		logger.debug("CustomReportTopologyBOImpl::getServiceTabConatiner----> Out");

		return reportTabsInfo.getServiceTabContainer();
	}

	@Override
	public Services setServiceTabInfo(CustomReportServiceTab customReportServiceTab) {
		logger.debug("CustomReportTopologyBOImpl::setServiceTabInfo----> In");
		Services services = null;
		// A null tab yields null, while a tab whose services list is null still yields an empty
		// Services object.
		if(customReportServiceTab==null){
			return null;
		}
		services = new Services();
		if (customReportServiceTab.getServices()!=null) {
			List<TopologyServiceTabAttributes> commonAttributes = customReportServiceTab.getServices();
			DefaultHierarchy defaultHierarchy=null;
			CustomServiceTree customServiceTree=null;
			ServiceCounter serviceCounter=null;
			// Labels match the filter strings ignoring case. An unselected entry or an unknown
			// label adds nothing, and if a label appears twice with selection, the later entry
			// replaces the element built for the earlier one.
			for (TopologyServiceTabAttributes attributes : commonAttributes) {
				if (attributes.getLabel().equalsIgnoreCase(ServiceFilters.DEFAULT.getStringValue())) {
					if(attributes.isSelected()){
						defaultHierarchy = new DefaultHierarchy();
						defaultHierarchy.setId("defaultHierarchy");
						// isSelected only decides whether the element exists; its selected
						// attribute comes from isDefaultSelected, written as the string true or
						// false.
						defaultHierarchy.setSelected(String.valueOf(attributes.isDefaultSelected()));
						defaultHierarchy.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						services.setDefaultHierarchy(defaultHierarchy);
					}
				} else if (attributes.getLabel().equalsIgnoreCase(ServiceFilters.CUSTOM.getStringValue())) {
					if(attributes.isSelected()){
						customServiceTree = new CustomServiceTree();
						customServiceTree.setId("customServiceTree");
						customServiceTree.setSelected(String.valueOf(attributes.isDefaultSelected()));
						customServiceTree.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						services.setCustomServiceTree(customServiceTree);
					}	
				}else if (attributes.getLabel().equalsIgnoreCase(ServiceFilters.MULTI.getStringValue())) {
					if(attributes.isSelected()){
						serviceCounter = new ServiceCounter();
						serviceCounter.setId("servieCounter");
						serviceCounter.setSelected(String.valueOf(attributes.isDefaultSelected()));
						serviceCounter.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						services.setServiceCounter(serviceCounter);
					}
				}
			}

			// Checked only inside the non-null services branch, so a counter on a tab without a
			// services list is not applied.
			if (customReportServiceTab.getServiceCounter()!=null) {
				/**
				 * Sets the counter type to the key of the counter whose name
				 * matches the selected service counter
				 */
				Properties counters = CustomParamUtil.loadProperties(createCustomReportTemplateBO.getPropertiesPath(), SERVICE_COUNTERS);
				// The loop does not stop at a match, so if several values equal the counter name
				// ignoring case, the last one visited wins, and Properties iterates in hash table
				// order rather than file order. For example, an entry c1=Sessions with counter
				// sessions sets the counter type to c1; with no match the counter type stays
				// unset.
				for (Map.Entry<Object, Object> entry : counters.entrySet()) {
					if (customReportServiceTab.getServiceCounter()
							.equalsIgnoreCase(((String) entry.getValue()))) {
						services.setCounterType((String) entry.getKey());
					}
				}
			}

			if (customReportServiceTab.getCustomParameter()==null) {
				logger.debug("Custom parameters are not found for the Service tab");
			}
		}
		logger.debug("CustomReportTopologyBOImpl::setServiceTabInfo----> Out");
		return services;
	}

}
