/*
 * Collects every input the Report Wizard supplies for one report: ids, duration, devices, topology
 * and service selections, zones, packages, custom parameters and display options. It is read and
 * written as JSON through the Jackson annotations. The two filter fields are held as enums but
 * travel in JSON as 1-based integers, with 0 meaning no filter. Fields without initializers start
 * at Java defaults; reportName and reportDescription start empty and enableReportRun starts true.
 */
package com.cisco.insight.webentities;

import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * class to keep all user inputs
 * This class keep user input parameters specified in Report Wizard
 */

public class ReportInputParams {

	private int reportID;
	private int networkID;
	private String topicID;
	private DurationFilter duration;
	private List<DeviceType> devices;
	private List<TopologyNode> customTopology;
	
	private List<TopologyNode> customInterfaceTopology;
	
	private List<ServiceNode> defaultServices;
	private List<ServiceNode> customServices;
	private List<ServiceNode> serviceCounters;
	/**
	 * Held as an enum in memory; its JSON form is the int produced by getTopologyFilterFromUI and
	 * read by setTopologyFilterForUI.
	 */
	private ReportWizardTopologyTabContainer.TopologyFilter topologyFilter;
	private ReportWizardServiceTabContainer.ServiceFilter servicesFilter;
	private List<Zone> zones;
	private List<Package> packages;
	private boolean defaultView;
	private List<CustomParameter> customParameters;
	/**
	 * A free-form String; nothing in this class converts it to or checks it against
	 * LeadingInputType.
	 */
	private String leadingInput;
	private int requestID;
	private int chartType;
	/**
	 * Empty by default, so an instance whose name was never set yields "" rather than null, unless
	 * a setter passes null explicitly.
	 */
	private String reportName = "";
	private String reportDescription = "";
	private ProtocolOptions protocolOptions;
	private String reportDefaultName;
	private int originalReportId;
	/**
	 * Starts true, so a report can be run unless a caller sets this flag to false.
	 */
	private boolean enableReportRun = true;
	/**
	 * Its accessors are isLiveDashBoard and setLiveDashBoard, so the bean property is named
	 * liveDashBoard.
	 */
	private boolean isLiveDashBoard;
	private ApplicationTabInfo applicationTabDetails;
	
	/**
	 * Each constant carries a number from 1 to 6 in declaration order, so getIntValue equals
	 * ordinal()+1. For example, APPLICATION gives 6.
	 */
	public enum LeadingInputType {
		SERVICE(1), TOPOLOGY(2), ZONE(3), PACKAGES(4), DEFAULT(5),APPLICATION(6);

		private final int intValue;

		public int getIntValue() {
			return intValue;
		}

		private LeadingInputType(int iVal){
			intValue = iVal;
		}
	}
	
	

	public List<TopologyNode> getCustomInterfaceTopology() {
		return customInterfaceTopology;
	}

	public void setCustomInterfaceTopology(List<TopologyNode> customInterfaceTopology) {
		this.customInterfaceTopology = customInterfaceTopology;
	}

	public DurationFilter getDuration() {
		return duration;
	}

	public void setDuration(DurationFilter duration) {
		this.duration = duration;
	}

	public boolean isDefaultView() {
		return defaultView;
	}

	public void setDefaultView(boolean defaultView) {
		this.defaultView = defaultView;
	}

	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}

	public int getReportID() {
		return reportID;
	}

	public void setReportID(int reportID) {
		this.reportID = reportID;
	}

	public int getNetworkID() {
		return networkID;
	}

	public void setNetworkID(int networkID) {
		this.networkID = networkID;
	}

	public String getTopicID() {
		return topicID;
	}

	public void setTopicID(String topicID) {
		this.topicID = topicID;
	}

	public List<ServiceNode> getDefaultServices() {
		return defaultServices;
	}

	public void setDefaultServices(List<ServiceNode> defaultServices) {
		this.defaultServices = defaultServices;
	}

	public List<DeviceType> getDevices() {
		return devices;
	}

	public void setDevices(List<DeviceType> devices) {
		this.devices = devices;
	}

	public List<TopologyNode> getCustomTopology() {
		return customTopology;
	}

	public void setCustomTopology(List<TopologyNode> customTopology) {
		this.customTopology = customTopology;
	}

	public List<ServiceNode> getCustomServices() {
		return customServices;
	}

	public void setCustomServices(List<ServiceNode> customServices) {
		this.customServices = customServices;
	}

	public List<ServiceNode> getServiceCounters() {
		return serviceCounters;
	}

	public void setServiceCounters(List<ServiceNode> serviceCounters) {
		this.serviceCounters = serviceCounters;
	}

	/**
	 * The enum-typed accessors are hidden from Jackson, so the JSON property topologyFilter goes
	 * only through the int-based methods further down; the same applies to servicesFilter below.
	 */
	@JsonIgnore
	public ReportWizardTopologyTabContainer.TopologyFilter getTopologyFilter() {
		return topologyFilter;
	}

	@JsonIgnore
	public void setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter topologyFilter) {
		this.topologyFilter = topologyFilter;
	}

	@JsonIgnore
	public ReportWizardServiceTabContainer.ServiceFilter getServicesFilter() {
		return servicesFilter;
	}

	@JsonIgnore
	public void setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter servicesFilter) {
		this.servicesFilter = servicesFilter;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	public List<Package> getPackages() {
		return packages;
	}

	public void setPackages(List<Package> packages) {
		this.packages = packages;
	}

	public String getLeadingInput() {
		return leadingInput;
	}

	public void setLeadingInput(String leadingInput) {
		this.leadingInput = leadingInput;
	}

	public int getRequestID() {
		return requestID;
	}

	public void setRequestID(int requestID) {
		this.requestID = requestID;
	}

	public int getChartType() {
		return chartType;
	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportDescription() {
		return reportDescription;
	}

	public void setReportDescription(String reportDescription) {
		this.reportDescription = reportDescription;
	}

	public String getReportDefaultName() {
		return reportDefaultName;
	}

	public void setReportDefaultName(String reportDefaultName) {
		this.reportDefaultName = reportDefaultName;
	}
	

	/**
	 * Prints the enum filters by constant name. It leaves out customInterfaceTopology and
	 * isLiveDashBoard.
	 */
	@Override
	public String toString() {
		return "ReportInputParams [applicationTabDetails="
				+ applicationTabDetails + ", chartType=" + chartType
				+ ", customParameters=" + customParameters + ", customServices="
				+ customServices + ", customTopology=" + customTopology
				+ ", defaultServices=" + defaultServices + ", defaultView="
				+ defaultView + ", devices=" + devices + ", duration="
				+ duration + ", enableReportRun=" + enableReportRun
				+ ", leadingInput=" + leadingInput + ", networkID=" + networkID
				+ ", originalReportId=" + originalReportId + ", packages="
				+ packages + ", protocolOptions=" + protocolOptions
				+ ", reportDefaultName=" + reportDefaultName
				+ ", reportDescription=" + reportDescription + ", reportID="
				+ reportID + ", reportName=" + reportName + ", requestID="
				+ requestID + ", serviceCounters=" + serviceCounters
				+ ", servicesFilter=" + servicesFilter + ", topicID=" + topicID
				+ ", topologyFilter=" + topologyFilter + ", zones=" + zones
				+ "]";
	}

	public ProtocolOptions getProtocolOptions() {
		return protocolOptions;
	}

	public void setProtocolOptions(ProtocolOptions protocolOptions) {
		this.protocolOptions = protocolOptions;
	}
	
	/**
	 * Developed a new JSON Property with serviceFilter property name 
	 * since UI will always sending a int value which will convert into 
	 * relevant enum value and setting the enum type  
	 * 
	 * @param intPosition
	 */
	@JsonProperty("servicesFilter")
	public void setServiceFilterForUI(int intPosition) {
		// Maps 0 to null and n to the nth constant, e.g. 2 gives values()[1]. A negative number or
		// one above the constant count throws ArrayIndexOutOfBoundsException.
		this.servicesFilter = intPosition == 0 ? null : ReportWizardServiceTabContainer.ServiceFilter.values()[intPosition - 1];
	}
	
	@JsonProperty("servicesFilter")
	public int getServiceFilterFromUI() {
		// Inverse of the setter: null gives 0 and any constant gives ordinal()+1, so 2 round-trips
		// to 2. Reordering the enum constants changes which filter a stored number means.
		return this.servicesFilter == null ? 0 : this.servicesFilter.ordinal() + 1;
	}
	
	/**
	 * Developed a new JSON Property with topologyFilter Property name 
	 * since UI will always sending a int value which will convert into 
	 * relevant enum value and setting the enum type  
	 * 
	 * @param intPosition
	 */
	@JsonProperty("topologyFilter")
	public void setTopologyFilterForUI(int intPosition) {
		// Same scheme as the services filter: 0 clears the filter and n selects
		// TopologyFilter.values()[n-1], so out-of-range numbers throw.
		this.topologyFilter = intPosition == 0 ? null : ReportWizardTopologyTabContainer.TopologyFilter.values()[intPosition-1];
	}
	
	@JsonProperty("topologyFilter")
	public int getTopologyFilterFromUI() {
		// Returns 0 for no filter, otherwise the 1-based position of the constant, matching what
		// setTopologyFilterForUI accepts.
		return this.topologyFilter == null ? 0 : this.topologyFilter.ordinal()+1;
	}

	public int getOriginalReportId() {
		return originalReportId;
	}

	public void setOriginalReportId(int originalReportId) {
		this.originalReportId = originalReportId;
	}
	
	
	public ApplicationTabInfo getApplicationTabDetails() {
		return applicationTabDetails;
	}

	public void setApplicationTabDetails(ApplicationTabInfo applicationTabDetails) {
		this.applicationTabDetails = applicationTabDetails;
	}

	public boolean isEnableReportRun() {
		return enableReportRun;
	}

	public void setEnableReportRun(boolean enablereportRun) {
		this.enableReportRun = enablereportRun;
	}

	public boolean isLiveDashBoard() {
		return isLiveDashBoard;
	}

	public void setLiveDashBoard(boolean isLiveDashBoard) {
		this.isLiveDashBoard = isLiveDashBoard;
	}
	
}
