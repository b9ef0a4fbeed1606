/*
 * Gathers the separate sections of a parsed SubTopicDetails.Tabs (time duration, topology,
 * services, views, parameters, protocols and applications) together with a template topic id. Each
 * field's type is a nested type of SubTopicDetails.Tabs, so callers can keep just the sections
 * they need without the whole tabs object. Setters store the given references, so edits made to a
 * section after it is stored show through the getter.
 */
package com.cisco.insight.entities;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;

public class ReportTabsInfo {
	private SubTopicDetails.Tabs.TimeDuration timeDuration;
	private SubTopicDetails.Tabs.Topology topologyTabContainer;
	private SubTopicDetails.Tabs.Services serviceTabContainer;
	private SubTopicDetails.Tabs.Views viewTabContainer;
	private SubTopicDetails.Tabs.Parameters paramTabContainer;
	private SubTopicDetails.Tabs.Protocols protocolTabContainer;
	/**
	 * Starts as an empty string, while the tab fields stay null until set. A read therefore yields
	 * null only if null was set explicitly.
	 */
	private String templateTopicId="";
	private SubTopicDetails.Tabs.Applications applicationTabInfo;
	
	public SubTopicDetails.Tabs.Applications getApplicationTabInfo() {
		return applicationTabInfo;
	}
	public void setApplicationTabInfo(SubTopicDetails.Tabs.Applications applicationTabInfo) {
		this.applicationTabInfo = applicationTabInfo;
	}
	public SubTopicDetails.Tabs.Topology getTopologyTabContainer() {
		return topologyTabContainer;
	}
	public void setTopologyTabContainer(SubTopicDetails.Tabs.Topology topologyTabContainer) {
		this.topologyTabContainer = topologyTabContainer;
	}
	public SubTopicDetails.Tabs.Services getServiceTabContainer() {
		return serviceTabContainer;
	}
	public void setServiceTabContainer(SubTopicDetails.Tabs.Services serviceTabContainer) {
		this.serviceTabContainer = serviceTabContainer;
	}
	public SubTopicDetails.Tabs.Views getViewTabContainer() {
		return viewTabContainer;
	}
	public void setViewTabContainer(SubTopicDetails.Tabs.Views viewTabContainer) {
		this.viewTabContainer = viewTabContainer;
	}
	public SubTopicDetails.Tabs.TimeDuration getTimeDuration() {
		return timeDuration;
	}
	public void setTimeDuration(SubTopicDetails.Tabs.TimeDuration timeDuration) {
		this.timeDuration = timeDuration;
	}
	public SubTopicDetails.Tabs.Parameters getParamTabContainer() {
		return paramTabContainer;
	}
	public void setParamTabContainer(SubTopicDetails.Tabs.Parameters paramTabContainer) {
		this.paramTabContainer = paramTabContainer;
	}
	public SubTopicDetails.Tabs.Protocols getProtocolTabContainer() {
		return protocolTabContainer;
	}
	public void setProtocolTabContainer(SubTopicDetails.Tabs.Protocols protocolTabContainer) {
		this.protocolTabContainer = protocolTabContainer;
	}
	public String getTemplateTopicId() {
		return templateTopicId;
	}
	public void setTemplateTopicId(String templateTopicId) {
		this.templateTopicId = templateTopicId;
	}
	

	
	

}
