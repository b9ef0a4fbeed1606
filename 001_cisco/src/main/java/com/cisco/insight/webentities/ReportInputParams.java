/*
 * Carries the inputs for running or saving a report: ids, duration, device, topology, service,
 * zone and package selections, custom parameters, naming, protocol options and chart type, mostly
 * as plain getter/setter pairs. The two filter fields are enums on the Java side but travel in
 * JSON as 1-based ints. The enum getters and setters carry @JsonIgnore, and int methods bound to
 * the servicesFilter and topologyFilter names take their place. Each int setter and getter pair
 * round-trips, with 0 standing for no filter.
 */
package com.cisco.insight.webentities;

import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReportInputParams {

	/**
	 * The leadingInput field below is a String, not this enum, and nothing in this class converts
	 * between the two.
	 */
	public enum LeadingInputType {
		SERVICE(1), //0
		TOPOLOGY(2), //1
		ZONE(3), //2
		PACKAGES(4), //3
		DEFAULT(5), //4
		APPLICATION(6); //5

		private final int intValue;

		public int getIntValue() {
			return intValue;
		}

		private LeadingInputType(int intValue) {
			this.intValue = intValue;
		}
	}

	/**
	 * The int ids are primitives, so they read as 0 when never set rather than null.
	 */
	private int reportID;
	private int networkID;
	private String topicID;
	private DurationFilter duration;
	/**
	 * Each list field holds the exact list passed to its setter; no copy is made and null is
	 * accepted, so readers must handle a missing list.
	 */
	private List<DeviceType> devices;
	private List<TopologyNode> customTopology;
	private List<TopologyNode> customInterfaceTopology;
	private List<ServiceNode> defaultServices; // default services
	private List<ServiceNode> customServices; // custom services
	private List<ServiceNode> serviceCounters;
	private ReportWizardTopologyTabContainer.TopologyFilter topologyFilter;
	private ReportWizardServiceTabContainer.ServiceFilter servicesFilter;
	private List<Zone> zones;
	private List<Package> packages;
	private boolean defaultView;
	private List<CustomParameter> customParameters;
	private String leadingInput;
	/**
	 * reportName and reportDescription start as empty strings rather than null until set, while
	 * reportDefaultName has no initializer and starts null.
	 */
	private String reportName = "";
	private String reportDescription = "";
	private String reportDefaultName;
	private ProtocolOptions protocolOptions;
	private int requestID;
	/**
	 * A single int chart code here, whereas ReportInfo lists supported chart codes as an int
	 * array.
	 */
	private int chartType;
	private int originalReportId;
	/**
	 * Starts true, unlike the other booleans in this class, which start false until set.
	 */
	private boolean enableReportRun = true;
	private ApplicationTabInfo applicationTabDetails;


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
	 * Both the getter and setter are marked ignored so that only the int methods near the end are
	 * bound to the topologyFilter and servicesFilter JSON names.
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
	 * Prints fields in alphabetical order; customInterfaceTopology is not included.
	 */
	@Override
	public String toString() {
		return "ReportInputParams [applicationTabDetails="
				+ applicationTabDetails + ", chartType=" + chartType
				+ ", customParameters=" + customParameters
				+ ", customServices=" + customServices + ", customTopology="
				+ customTopology + ", defaultServices=" + defaultServices
				+ ", defaultView=" + defaultView + ", devices=" + devices
				+ ", duration=" + duration + ", enableReportRun="
				+ enableReportRun + ", leadingInput=" + leadingInput
				+ ", networkID=" + networkID + ", originalReportId="
				+ originalReportId + ", packages=" + packages
				+ ", protocolOptions=" + protocolOptions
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
	 * Maps a 1-based position to the constant, so 1 gives values()[0]. A 0 leaves the filter unset;
	 * a negative number or one past the last constant throws ArrayIndexOutOfBoundsException.
	 */
	@JsonProperty("servicesFilter")
	public void setServiceFilterForUI(int intPosition) {
		servicesFilter = intPosition == 0 ? null : ReportWizardServiceTabContainer.ServiceFilter.values()[intPosition-1];
	}
	/**
	 * Inverse of the setter: ordinal 2 is sent as 3. Sends 0 if no filter was set.
	 */
	@JsonProperty("servicesFilter")
	public int getServiceFilterFromUI() {
		return servicesFilter == null ? 0 : servicesFilter.ordinal() + 1;
	}
	/**
	 * Same 1-based mapping as setServiceFilterForUI: 2 selects values()[1], 0 clears the filter to
	 * null, and a value below 0 or above the number of constants throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@JsonProperty("topologyFilter")
	public void setTopologyFilterForUI(int intPosition) {
		topologyFilter = intPosition == 0 ? null : ReportWizardTopologyTabContainer.TopologyFilter.values()[intPosition-1];
	}
	/**
	 * Sends 0 when topologyFilter is null.
	 */
	@JsonProperty("topologyFilter")
	public int getTopologyFilterFromUI() {
		// Ordinal 0 is sent as 1, so a real filter never collides with the 0 used for null.
		return topologyFilter == null ? 0 : topologyFilter.ordinal() + 1;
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

}
