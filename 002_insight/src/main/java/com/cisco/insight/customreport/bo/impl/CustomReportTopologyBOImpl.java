/*
 * Does for the Topology tab what the service BO does for services. getTopologyTabConatiner reads
 * the stored Topology element for a topic through the injected sub-topic container, returning null
 * on any failure. setToplogyTabInfo turns a CustomReportTopologyTab into a new Topology: selected
 * entries become device type, custom topology or interface elements. Three flags on the tab then
 * decide whether cmts or link data is marked required.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICustomReportTopologyBO;
import com.cisco.insight.customreport.entities.CustomReportTopologyTab;
import com.cisco.insight.customreport.entities.CustomReportTopologyTab.TopologyFilters;
import com.cisco.insight.customreport.entities.TopologyServiceTabAttributes;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology.CustomInterfaceTopology;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology.CustomTopology;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology.DeviceTypes;

import java.util.List;

import org.apache.log4j.Logger;

public class CustomReportTopologyBOImpl implements ICustomReportTopologyBO {

	private static final Logger logger = Logger
			.getLogger(CustomReportTopologyBOImpl.class);

	/**
	 * Must be injected through its setter before getTopologyTabConatiner is called.
	 */
	private ISubTopicContainer subTopicContainer;

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	@Override
	public Topology getTopologyTabConatiner(String topicId, String xmlFilePath,
			String schemaVersion) {
		logger.debug("CustomReportTopologyBOImpl::getTopologyTabConatiner----> In");
		ReportTabsInfo reportTabsInfo = null;
		// Exceptions from the lookup are printed and turned into null, the same result as a topic
		// with no tab info.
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
		logger.debug("CustomReportTopologyBOImpl::getTopologyTabConatiner----> Out");

		return reportTabsInfo.getTopologyTabContainer();
	}

	@Override
	public Topology setToplogyTabInfo(CustomReportTopologyTab customReportTopologyTab) {
		logger.debug("CustomReportTopologyBOImpl::setToplogyTabInfo----> In");
		Topology topologyTabInfo=null;
		// A null tab gives null. A tab with a null topology list still gets an empty Topology, and
		// the cmts and link flags below are still applied to it.
		if(customReportTopologyTab==null){
			return null;
		}
		topologyTabInfo = new Topology();
		if (customReportTopologyTab.getTopologies()!=null) {
			List<TopologyServiceTabAttributes> commonAttributes = customReportTopologyTab.getTopologies();
			DeviceTypes deviceTypes=null;
			CustomTopology customTopology=null;
			CustomInterfaceTopology customInterfaceTopology=null;
			// Labels match the filter strings ignoring case. Unselected or unmatched entries add
			// nothing, and a repeated selected label replaces the element built for the earlier
			// one.
			for (TopologyServiceTabAttributes attributes : commonAttributes) {
				if (attributes.getLabel().equalsIgnoreCase(TopologyFilters.DEVICE.getStringValue())) {
					if(attributes.isSelected()){
						deviceTypes = new DeviceTypes();
						deviceTypes.setId("deviceTypes");
						// The selected attribute comes from isDefaultSelected, not isSelected,
						// written as the string true or false.
						deviceTypes.setSelected(String.valueOf(attributes.isDefaultSelected()));
						deviceTypes.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						topologyTabInfo.setDeviceTypes(deviceTypes);
					}
				} else if (attributes.getLabel().equalsIgnoreCase(TopologyFilters.CUSTOM.getStringValue())) {
					if(attributes.isSelected()){
						customTopology = new CustomTopology();
						customTopology.setId("customTopology");
						customTopology.setSelected(String.valueOf(attributes.isDefaultSelected()));
						customTopology.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						topologyTabInfo.setCustomTopology(customTopology);
					}	
				}else if (attributes.getLabel().equalsIgnoreCase(TopologyFilters.INTERFACE.getStringValue())) {
					if(attributes.isSelected()){
						customInterfaceTopology = new CustomInterfaceTopology();
						customInterfaceTopology.setId("interface");
						customInterfaceTopology.setSelected(String.valueOf(attributes.isDefaultSelected()));
						customInterfaceTopology.setAllowMultiple(String.valueOf(attributes.isAllowMultiple()));
						topologyTabInfo.setCustomInterfaceTopology(customInterfaceTopology);
					}
				}
			}
		}

		// At most one of the two flags is set. With nonevLinkcmts true, neither is touched.
		// Otherwise, cmts true sets cmtsRequired to true and skips links, while cmts false copies
		// vLink into linksRequired. For example, cmts false and vLink true marks links required
		// and leaves cmtsRequired at its default.
		if(!customReportTopologyTab.isNonevLinkcmts()){
			if(customReportTopologyTab.isCmts()){
				topologyTabInfo.setCmtsRequired(customReportTopologyTab.isCmts());
			}else{
				topologyTabInfo.setLinksRequired(customReportTopologyTab.isvLink());
			}
		}

		logger.debug("CustomReportTopologyBOImpl::setToplogyTabInfo----> Out");
		return topologyTabInfo;
	}


}
