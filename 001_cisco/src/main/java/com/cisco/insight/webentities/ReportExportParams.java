/*
 * Collects the parameters for exporting a report: format, layout, user, file name, report and
 * network IDs, topic, duration, leading input and filters. It also holds the x-axis range,
 * aggregation, schedule destination, custom parameters and protocol options. Jackson sees the
 * export format only as an int. The enum accessors carry JsonIgnore, and the exportFormat JSON
 * property goes through setExportFormatForUI and getExportFormatFromUI, which map a format by its
 * position in ExportFormat.
 */
package com.cisco.insight.webentities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class ReportExportParams 
{

	



	/**
	 * Declared order matters. The JSON mapping uses the ordinal plus one, which here equals
	 * intValue, from PDF 1 to EMAIL 4, so inserting or reordering constants changes the number
	 * each format is read from and written as.
	 */
	public enum ExportFormat
	{
		PDF(1),
		IMAGE(2),
		CSV(3),
		EMAIL(4);
		
		private int intValue;
		
		private ExportFormat(int intValue)
		{
			this.intValue = intValue;
		}
		public int getIntValue() 
		{
			return intValue;
		}
		public void setIntValue(int intValue) 
		{
			this.intValue = intValue;
		}

	}
	
	private ExportFormat exportFormat;
	private CustomLayout customLayout;
	private String userID;
	/**
	 * fileName and topicID start as empty strings, while the other references start as null.
	 */
	private String fileName="";
	private int reportID;
	private int networkID;
	private String topicID="";
	private DurationFilter duration;
	private LeadingInput leadingInput;
	private long xAxisStart;
	private long xAxisEnd;
	private String aggregation;
	private String scheduleDestination;
	private List<LeadingInputFilter> filters;
	private List<CustomParameter> customParameters;
	private ProtocolOptions protocolOptions;
	private int originalReportId;
	public String getScheduleDestination() {
		return scheduleDestination;
	}

	public void setScheduleDestination(String scheduleDestination) {
		this.scheduleDestination = scheduleDestination;
	}

	public ProtocolOptions getProtocolOptions() {
		return protocolOptions;
	}

	public void setProtocolOptions(ProtocolOptions protocolOptions) {
		this.protocolOptions = protocolOptions;
	}

	@JsonIgnore
	public ExportFormat getExportFormat() 
	{
		return exportFormat;
	}
	@JsonIgnore
	public void setExportFormat(ExportFormat exportFormat) 
	{
		this.exportFormat = exportFormat;
	}

	public CustomLayout getCustomLayout() 
	{
		return customLayout;
	}

	public void setCustomLayout(CustomLayout customLayout) 
	{
		this.customLayout = customLayout;
	}

	public String getUserID() 
	{
		return userID;
	}

	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	/**
	 * scheduleDestination is not included in this text.
	 */
	@Override
	public String toString() {
		return "ReportExportParams [aggregation=" + aggregation
				+ ", customLayout=" + customLayout + ", customParameters="
				+ customParameters + ", duration=" + duration
				+ ", exportFormat=" + exportFormat + ", fileName=" + fileName
				+ ", filters=" + filters + ", leadingInput=" + leadingInput
				+ ", networkID=" + networkID + ", originalReportId="
				+ originalReportId + ", protocolOptions=" + protocolOptions
				+ ", reportID=" + reportID + ", topicID=" + topicID
				+ ", userID=" + userID + ", xAxisEnd=" + xAxisEnd
				+ ", xAxisStart=" + xAxisStart + "]";
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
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

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	

	public List<LeadingInputFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<LeadingInputFilter> filters) {
		this.filters = filters;
	}
	
	public List<CustomParameter> getCustomParameters() {
		return customParameters;
	}

	public void setCustomParameters(List<CustomParameter> customParameters) {
		this.customParameters = customParameters;
	}
	//the export format is exchanged in JSON as its 1-based position in ExportFormat
	@JsonProperty("exportFormat")
	public void setExportFormatForUI(int intPosition)
	{
		// values() is indexed with intPosition-1, so an input of 3 gives index 2, which is CSV. An
		// input of 0, or of anything above 4, falls outside the array and throws
		// ArrayIndexOutOfBoundsException.
		exportFormat =  ExportFormat.values()[intPosition-1];
		
	}
	@JsonProperty("exportFormat")
	public int getExportFormatFromUI()
	{
		// Reverses the setter: CSV has ordinal 2 and is written as 3. If exportFormat is still
		// null this call throws NullPointerException, so a format must be set before the object is
		// serialised.
		return exportFormat.ordinal()+1;
		
	}
	public int getOriginalReportId() {
		return originalReportId;
	}

	public void setOriginalReportId(int originalReportId) {
		this.originalReportId = originalReportId;
	}
	
}
