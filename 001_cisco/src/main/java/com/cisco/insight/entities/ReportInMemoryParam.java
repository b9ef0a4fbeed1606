/*
 * Mutable state that one report run carries between the steps that build it. It holds the
 * in-memory and originating report and request ids, the Velocity context and per-report converter
 * maps. It also holds query pieces such as the time-slot group-by clause and the series column,
 * the prepared statement and table in use, and flags for cancellation, series execution,
 * percentage output and converter kind. Every field is set and read through plain accessors with
 * no checks, so each value is whatever the last setter stored. Only the converter map is a
 * concurrent structure, and it is created once and never replaced.
 */
package com.cisco.insight.entities;

import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.velocity.VelocityContext;

public class ReportInMemoryParam {
	private int reportId; //In memory ReportId for the sub topic the thread is working on
	/**
	 * The originating ids are kept apart from reportId and requestId, which are tied to the sub
	 * topic being worked on; nothing here links the two pairs or checks that they agree.
	 */
	private int originatingReportId;
	private int originatingRequestId;
	private VelocityContext velocityContext;
	private int requestId;
	/**
	 * Keyed by report id, and each value maps an Integer key to an IConverter. It is final and
	 * built here, so getConverterMap always hands back this same instance.
	 */
	private final ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap = new ConcurrentHashMap<Integer, Map<Integer, IConverter>>();
	private String seriesColumnName;
	/**
	 * Starts as an empty string rather than null, so a read before any set yields "".
	 */
	private String groupByTimeslotClause = "";
	/**
	 * Stays false until a caller sets it; this class never changes it by itself.
	 */
	private boolean cancelRequested = false;
	private String reportStatus = "";
	/**
	 * This flag and mainConverter both start true, while the other boolean flags start false.
	 */
	private boolean summaryConverter=true;
	private  boolean seriesExecuted=false;
	private boolean removeOtherConsumption=false;
    private boolean isPercentage=false;
    private SeriesNode seriesNode=null;
    private HashMap<String, List<String>> siblingMap;
	/**
	 * Package-private with no modifier, so classes in this package can reach it directly as well
	 * as through getStmt and setStmt.
	 */
	PreparedStatement stmt = null;
	private String[] subTitle;
	private String tableName = "";
	/**
	 * Both debug timestamps stay null until they are set.
	 */
	private Timestamp startTimetoDebug = null;
	private Timestamp endTimetoDebug = null;
	
	public String getTableName() {
		return tableName;
	}
	public Timestamp getStartTimetoDebug() {
		return startTimetoDebug;
	}
	public void setStartTimetoDebug(Timestamp startTimetoDebug) {
		this.startTimetoDebug = startTimetoDebug;
	}
	public Timestamp getEndTimetoDebug() {
		return endTimetoDebug;
	}
	public void setEndTimetoDebug(Timestamp endTimetoDebug) {
		this.endTimetoDebug = endTimetoDebug;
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
	/**
	 * Declared after its accessors, but field initializers run before any method can be called, so
	 * it is already true on a fresh object.
	 */
	private boolean mainConverter=true;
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
	 * Returns the live map itself, so a caller's puts or removes change what every other holder of
	 * this object sees.
	 */
	public ConcurrentHashMap<Integer, Map<Integer, IConverter>> getConverterMap() {
		return converterMap;
	}
	/**
	 * Replaces any map already stored under the same report id. ConcurrentHashMap rejects nulls,
	 * so a null convertMap throws NullPointerException.
	 */
	public void addConvertMap(final int reportId,
			Map<Integer, IConverter> convertMap) {
		this.converterMap.put(reportId, convertMap);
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
		// Prints only the ids, status, cancel flag, time-slot clause, series column, Velocity
		// context and converter map. The other flags, the statement, table name, subtitles,
		// sibling map, series node and debug timestamps are left out.
		return "ReportInMemoryParam [cancelRequested=" + cancelRequested
				+ ", converterMap=" + converterMap + ", groupByTimeslotClause="
				+ groupByTimeslotClause + ", originatingReportId="
				+ originatingReportId + ", originatingRequestId="
				+ originatingRequestId + ", reportId=" + reportId
				+ ", reportStatus=" + reportStatus + ", requestId=" + requestId
				+ ", seriesColumnName=" + seriesColumnName
				+ ", velocityContext=" + velocityContext + "]";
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
