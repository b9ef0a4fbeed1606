/*
 * Holds the runtime state of one report run in memory. It keeps ids for the report and request and
 * for the report and request they came from, a Velocity context, per-report converter maps, SQL
 * fragments and a prepared statement. It also keeps flags for cancellation, status, series
 * handling and which converters apply. It is not a JPA entity and carries no persistence
 * annotations, and only the converter map is a concurrent collection, while every other field is a
 * plain field.
 */
package com.cisco.insight.entities;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.velocity.VelocityContext;

public class ReportInMemoryParam {

	private int reportId;
	private int originatingReportId;
	private int originatingRequestId;
	private VelocityContext velocityContext;
	private int requestId;
	
	// Thread safe map to store for each report runtime converters.
	private final ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap = new ConcurrentHashMap<Integer, Map<Integer, IConverter>>();	
	private String seriesColumnName;	
	/**
	 * groupByTimeslotClause, reportStatus and tableName start as empty strings, while
	 * timeStmpClause, seriesColumnName and seriesNode start as null, so readers must handle both
	 * cases.
	 */
	private String groupByTimeslotClause="";
	private boolean cancelRequested = false;
	private String reportStatus = "";
	/**
	 * Both converter flags default to true. mainConverter is declared further down, but its
	 * initializer still runs at construction like the others.
	 */
	private boolean summaryConverter = true;
	private boolean seriesExecuted = false;
	private boolean removeOtherConsumption = false;
	private boolean isPercentage = false;
	private SeriesNode seriesNode = null;
	private HashMap<String, List<String>> siblingMap;
	/**
	 * The prepared statement is package-private and only stored here; nothing in this class closes
	 * it, so whoever creates it keeps that duty.
	 */
	PreparedStatement stmt = null;
	private String[] subTitle;
	private String tableName = "";
	private String timeStmpClause = null;

	public String getTableName() {
		return tableName;
	}

	public String getTimeStmpClause() {
		return timeStmpClause;
	}

	public void setTimeStmpClause(String timeStmpClause) {
		this.timeStmpClause = timeStmpClause;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public PreparedStatement getStmt() {
		return stmt;
	}

	public void setStmt(PreparedStatement stmt) {
		this.stmt = stmt;
	}

	/**
	 * Returns the same array that was set, so changes made through it show up in this object.
	 */
	public String[] getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String[] subTitle) {
		this.subTitle = subTitle;
	}

	public boolean isPercentage() {
		return isPercentage;
	}

	public void setPercentage(boolean isPercentage) {
		this.isPercentage = isPercentage;
	}
	
	/**
	 * This boolean getter uses a get prefix instead of is, unlike its neighbours.
	 */
	public boolean getRemoveOtherConsumption() {
		return removeOtherConsumption;
	}

	public void setRemoveOtherConsumption(boolean removeOtherConsumption) {
		this.removeOtherConsumption = removeOtherConsumption;
	}

	public HashMap<String, List<String>> getSiblingMap() {
		return siblingMap;
	}

	public void setSiblingMap(HashMap<String, List<String>> siblingMap) {
		this.siblingMap = siblingMap;
	}

	public boolean isSummaryConverter() {
		return summaryConverter;
	}

	public void setSummaryConverter(boolean summaryConverter) {
		this.summaryConverter = summaryConverter;
	}

	public boolean isMainConverter() {
		return mainConverter;
	}

	public void setMainConverter(boolean mainConverter) {
		this.mainConverter = mainConverter;
	}

	private boolean mainConverter = true;
	
	public int getReportId() {
		return reportId;
	}
	public void setReportId(int reportId) {
		this.reportId = reportId;
	}
	public int getOriginatingReportId() {
		return originatingReportId;
	}
	public void setOriginatingReportId(int originatingReportId) {
		this.originatingReportId = originatingReportId;
	}
	public VelocityContext getVelocityContext() {
		return velocityContext;
	}
	public void setVelocityContext(VelocityContext velocityContext) {
		this.velocityContext = velocityContext;
	}

	/**
	 * Returns the live map, not a copy, so callers can change it directly and see each other's
	 * changes.
	 */
	public ConcurrentHashMap<Integer, Map<Integer, IConverter>> getConverterMap() {
		return converterMap;
	}
	
	/**
	 * Puts the converters under the given report id, replacing any map already stored for that id,
	 * and ConcurrentHashMap rejects a null map with a NullPointerException. The inner map is
	 * stored as given, so its own thread safety depends on what the caller passes in.
	 */
	public void addConvertMap(int reportId, Map<Integer, IConverter> convertMap){
		converterMap.put(reportId, convertMap);
	}

	public int getOriginatingRequestId() {
		return originatingRequestId;
	}
	public void setOriginatingRequestId(int originatingRequestId) {
		this.originatingRequestId = originatingRequestId;
	}
	public int getRequestId() {
		return requestId;
	}
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	public String getSeriesColumnName() {
		return seriesColumnName;
	}
	public void setSeriesColumnName(String seriesColumnName) {
		this.seriesColumnName = seriesColumnName;
	}
	
	public String getGroupByTimeslotClause() {
		return groupByTimeslotClause;
	}

	public void setGroupByTimeslotClause(String groupByTimeslotClause) {
		this.groupByTimeslotClause = groupByTimeslotClause;
	}

	@Override
	public String toString() {
		// Lists only some of the fields, leaving out the converter and percentage flags, table
		// name, statement, subtitles, sibling map and series node.
		return "ReportInMemoryParam [cancelRequested=" + cancelRequested
				+ ", converterMap=" + converterMap + ", groupByTimeslotClause="
				+ groupByTimeslotClause + ", originatingReportId="
				+ originatingReportId + ", originatingRequestId="
				+ originatingRequestId + ", reportId=" + reportId
				+ ", reportStatus=" + reportStatus + ", requestId=" + requestId
				+ ", seriesColumnName=" + seriesColumnName + ", velocityContext="
				+ velocityContext + "]";
	}
	public boolean isCancelRequested() {
		return cancelRequested;
	}

	public void setCancelRequested(boolean cancelRequested) {
		this.cancelRequested = cancelRequested;
	}

	public String getReportStatus() {
		return reportStatus;
	}

	public void setReportStatus(String reportStatus) {
		this.reportStatus = reportStatus;
	}

	public boolean isSeriesExecuted() {
		return seriesExecuted;
	}

	public void setSeriesExecuted(boolean seriesExecuted) {
		this.seriesExecuted = seriesExecuted;
	}

	public SeriesNode getSeriesNode() {
		return seriesNode;
	}

	public void setSeriesNode(SeriesNode seriesNode) {
		this.seriesNode = seriesNode;
	}

}
