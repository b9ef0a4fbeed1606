/*
 * Collects the report wizard's inputs: ids, duration, leading input and filters, an x-axis range
 * as longs, aggregation, custom parameters, chart type, naming, export format, layout, gallery
 * visibility, a nested ReportSchedule and several flags. Most members are plain getter/setter
 * pairs. exportFormat is an enum in Java but travels in JSON as a 1-based int through
 * setExportFormatForUI and getExportFormatFromUI, with the enum accessors marked @JsonIgnore.
 */
package com.cisco.insight.webentities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReportWizardInputParams {



	private int reportID;
	private int networkID;
	private String topicID;
	private DurationFilter duration;

	private LeadingInput leadingInput;
	/**
	 * Longs here, while ReportSeriesInputParams keeps fields of the same names as doubles.
	 */
	private long xAxisStart;
	private long xAxisEnd;
	private String aggregation;
	private List<LeadingInputFilter> filters;
	private List<CustomParameter> customParameters;
	private int chartType;
	private String reportName;
	private String reportDescription;
	/**
	 * Typed as the enum nested in ReportExportParams, not ReportSchedule.ExportFormat; the two are
	 * distinct types.
	 */
	private ReportExportParams.ExportFormat exportFormat;
	private CustomLayout customLayout;
	private boolean galleryPrivate;
	private ReportSchedule schedule;
	private ProtocolOptions protocolOptions;
	private SelectedLeadingInput selectedLeadingInput;
	private boolean temporary;
	private boolean favouriteOverride;
	private int originalReportId;
	/**
	 * originalReportId and reportGalleryId are ints that read as 0 when not provided.
	 */
	private int reportGalleryId;

	/**
	 * Codes are ordinal plus one, SERVICES 1 through PACKAGES 4. intValue has a public setter, so
	 * changing it affects that constant for every user in the JVM.
	 */
	public enum SelectedLeadingInput {
		 SERVICES(1), TOPOLOGY(2), ZONES (3), PACKAGES (4);

		 private int intValue;

		 private SelectedLeadingInput(int intValue) {
			 this.intValue=intValue;
		 }
		public int getIntValue() {
			return intValue;
		}
		public void setIntValue(int intValue) {
			this.intValue = intValue;
		}
	}

	public SelectedLeadingInput getSelectedLeadingInput() {
		return selectedLeadingInput;
	}

	public void setSelectedLeadingInput(SelectedLeadingInput selectedLeadingInput) {
		this.selectedLeadingInput = selectedLeadingInput;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	public long getxAxisStart() {
		return xAxisStart;
	}

	public void setxAxisStart(long xAxisStart) {
		this.xAxisStart = xAxisStart;
	}

	public long getxAxisEnd() {
		return xAxisEnd;
	}

	public void setxAxisEnd(long xAxisEnd) {
		this.xAxisEnd = xAxisEnd;
	}

	public boolean isGalleryPrivate() {
		return galleryPrivate;
	}

	public void setGalleryPrivate(boolean galleryPrivate) {
		this.galleryPrivate = galleryPrivate;
	}

	public ProtocolOptions getProtocolOptions() {
		return protocolOptions;
	}

	public void setProtocolOptions(ProtocolOptions protocolOptions) {
		this.protocolOptions = protocolOptions;
	}

	public ReportSchedule getSchedule() {
		return schedule;
	}

	public void setSchedule(ReportSchedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * isPrivate and setPrivate read and write galleryPrivate, the same field as isGalleryPrivate
	 * and setGalleryPrivate; whichever setter runs last decides the value, and Jackson sees two
	 * properties, private and galleryPrivate, over one field.
	 */
	public boolean isPrivate() {
		return galleryPrivate;
	}

	public void setPrivate(boolean isprivate) {
		this.galleryPrivate = isprivate;
	}

	public CustomLayout getCustomLayout() {
		return customLayout;
	}

	public void setCustomLayout(CustomLayout customLayout) {
		this.customLayout = customLayout;
	}

	/**
	 * Hidden from JSON so that the exportFormat property maps only to the int methods further
	 * down.
	 */
	@JsonIgnore
	public ReportExportParams.ExportFormat getExportFormat() {
		return exportFormat;
	}
	@JsonIgnore
	public void setExportFormat(ReportExportParams.ExportFormat exportFormat) {
		this.exportFormat = exportFormat;
	}

	public List<LeadingInputFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<LeadingInputFilter> filters) {
		this.filters = filters;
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

	public DurationFilter getDuration() {
		return duration;
	}

	public void setDuration(DurationFilter duration) {
		this.duration = duration;
	}

	public LeadingInput getLeadingInput() {
		return leadingInput;
	}

	public void setLeadingInput(LeadingInput leadingInput) {
		this.leadingInput = leadingInput;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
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

	public boolean isFavouriteOverride() {
		return favouriteOverride;
	}

	public void setFavouriteOverride(boolean favouriteOverride) {
		this.favouriteOverride = favouriteOverride;
	}

	/**
	 * Omits selectedLeadingInput, temporary, favouriteOverride, originalReportId and
	 * reportGalleryId.
	 */
	@Override
	public String toString() {
		return "ReportWizardInputParams [aggregation=" + aggregation
				+ ", chartType=" + chartType + ", customLayout=" + customLayout
				+ ", customParameters=" + customParameters + ", duration="
				+ duration + ", exportFormat=" + exportFormat + ", filters="
				+ filters + ", galleryPrivate=" + galleryPrivate
				+ ", leadingInput=" + leadingInput + ", networkID=" + networkID
				+ ", protocolOptions=" + protocolOptions
				+ ", reportDescription=" + reportDescription + ", reportID="
				+ reportID + ", reportName=" + reportName + ", schedule="
				+ schedule + ", topicID=" + topicID + ", xAxisEnd=" + xAxisEnd
				+ ", xAxisStart=" + xAxisStart + "]";
	}

	public int getOriginalReportId() {
		return originalReportId;
	}

	public void setOriginalReportId(int originalReportId) {
		this.originalReportId = originalReportId;
	}
	/**
	 * Maps a 1-based position to ReportExportParams.ExportFormat.values()[intPosition-1], so 1
	 * gives the first constant. There is no 0 branch here, so 0 or any value outside 1 to the
	 * constant count throws ArrayIndexOutOfBoundsException rather than clearing the field.
	 */
	@JsonProperty("exportFormat")
	public void setExportFormatForUI(int intPosition) {
		exportFormat = ReportExportParams.ExportFormat.values()[intPosition-1];
	}
	/**
	 * Returns 0 when no format was set.
	 */
	@JsonProperty("exportFormat")
	public int getExportFormatFromUI() {
		// Adding one to the ordinal keeps the constants at 1 and up, matching the setter's minus
		// one.
		return exportFormat == null ? 0 : exportFormat.ordinal() + 1;
	}
	public int getReportGalleryId() {
		return reportGalleryId;
	}

	public void setReportGalleryId(int reportGalleryId) {
		this.reportGalleryId = reportGalleryId;
	}

}
