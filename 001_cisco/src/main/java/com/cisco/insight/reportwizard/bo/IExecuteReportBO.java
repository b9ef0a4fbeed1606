/*
 * Declares the operations for running a report and shaping its output. Two entry points, one for a
 * main report and one for a related report, each take a JDBC ResultSet, the report definition,
 * Velocity objects and a converter map and return a ReportResultContainer. The other methods cover
 * the parts of such a run: series data and series trees, axis info, the summary table, subtitle
 * text, aggregation and group-by text, and dropping temporary tables. Many methods return void and
 * take lists, sets or StringBuffers, so any result they produce can reach the caller only through
 * those arguments.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.AxisInfoException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionCanceledException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public interface IExecuteReportBO {

	/**
	 * Declares ten exception types, among them the checked SQLException and IOException, so every
	 * caller must catch or rethrow them. ReportExecutionCanceledException is a separate type, so a
	 * caller can tell a cancelled run from a failed one. uniqueReportId is the same kind of id
	 * that deleteTemporaryReportTable takes alongside a report id.
	 */
	ReportResultContainer generateReportData(ResultSet rs,
			ReportInputParams reportInputParams,
			SubTopicDetails.Reports.Report report, VelocityContext context,
			VelocityEngine velocityEngine, List<String> columnNameList,
			String selectionRaw, String selectionNames,
			String linkPhysicalIds, Map<Integer, IConverter> convertorMap,
			int reportTemplateId, String userName, Connection connection,
			boolean isExportFlow, SeriesNode parentNode,
			boolean IsContributingSeriesExist, TopologyView[] topologyViewList,
			int uniqueReportId) throws SQLException, IOException, TopicNotFoundException, AxisInfoException, SummaryTableGenerationException, ReportDataNotFoundException, MissingConfigException, ConfigException, ChartingDataNotFoundException, ReportExecutionCanceledException;

	/**
	 * Takes an existing seriesDataList and also returns a List<SeriesData>. The signature does not
	 * say whether these are the same instance, so a caller should use the returned list.
	 * SeriesGenerationException is the only failure declared, so SQL errors cannot escape this
	 * method as SQLException.
	 */
	List<SeriesData> getSeriesDataList(List<SeriesNode> allSeriesNodes,
			List<SeriesData> seriesDataList, int whereClauseNetworkLevel,
			SubTopicDetails.Reports.Report reportObj, double leadingSeriesTotalValue, double reportTotalValue,
			String tempTableInstance, LeadingInput leadingSeries, 
			HashMap<String, String> selectionMap, String selectionRaw, String selectionStruct,
			List<DeviceType> deviceTypeSeries,
			Map<Integer, IConverter> convertorMap, String avgAvailability, String applicationTemp,
			String policyTemp, StringBuffer serviceInClause, boolean isContributingSeriesExist, 
			String selectionNames, String deviceId, String zoneIds, String packageIds, int reportId) throws SeriesGenerationException;

	/**
	 * The drop statement arrives as ready-made SQL text in sqlToDropTempTable, and any database
	 * error is passed to the caller as SQLException.
	 */
	void deleteTemporaryReportTable(int uniqueReportId, int reportId,
			String sqlToDropTempTable) throws SQLException;

	/**
	 * Rows come back as Object[] with no element types, so callers must read each array by
	 * position and cast the values.
	 */
	List<Object[]> getAssociatedReportList(int reportId, String viewFlag) throws SQLException;

	/**
	 * Returns nothing, so its output can only go into contributingSeries or seriesNodesWithData.
	 * Because seriesNodesWithData is a Set, an id added twice is held once.
	 */
	void createSeries(List<ServiceNode> serviceNodes, List<SeriesNode> contributingSeries,
			Set<Integer> seriesNodesWithData, boolean expandedPresents);

	/**
	 * Like createSeries, it works only through the passed collections. zoneIdList and the two
	 * boolean flags narrow or widen which device nodes are considered.
	 */
	void createDeviceSeries(List<DeviceType> deviceTreeNodes,
			List<SeriesNode> contributingSeries, List<String> zoneIdList, Set<Integer> seriesNodesWithData,
			boolean hasSeriesSelection, boolean fetchAllSeries);

	/**
	 * The parameter named contributingSeries2 has the same role as contributingSeries in the two
	 * methods above.
	 */
	void createCustomTopologySeriesData(List<TopologyNode> topologyNodes,
			List<SeriesNode> contributingSeries2, List<String> customFileInfo, int customTopologyId, Set<Integer> seriesNodesWithData
			, boolean hasSeriesSelection);

	/**
	 * Despite the set prefix, it builds and returns a new AxisInfo from its inputs. Failures are
	 * reported as AxisInfoException.
	 */
	AxisInfo setAxisInfo(ReportInputParams reportInputParams, String seriesTitle, String totalTitle,
			DurationFilter durationFilter, String utilizationFlag, String orvTempTable, Map<Integer, IConverter> convertorMap, String timeStampColumnName) throws AxisInfoException;

	/**
	 * Receives an already loaded Velocity Template together with its engine and context. Any
	 * failure is reported as SummaryTableGenerationException, not SQLException.
	 */
	ReportTable getReportSummaryTable(int reportId,
			Map<Integer, IConverter> convertorMap, SubTopicDetails.Reports.Report report,
			VelocityContext context, VelocityEngine velocityEngine,
			Template vm, String tempTableInstance, List<DeviceType> deviceTypeSeries, 
			String categoryLevel, List<SeriesNode> contributingSeries, boolean domExport, HashMap<String, String> selectionMap,
			boolean dynamicLeadingInputFlag, String conicalReportId, String conicalDirDate) throws SummaryTableGenerationException;

	/**
	 * Counterpart of generateReportData for related reports. It carries both uniqueRelatedReportId
	 * and the parent's uniqueReportId, and it adds RelatedReportException to the declared
	 * failures.
	 */
	ReportResultContainer generateRelatedReportData(ResultSet rs,
			RelatedReportInputParams relatedReportInputParams, SubTopicDetails.Reports.Report report,
			VelocityContext context, VelocityEngine velocityEngine,
			List<String> columnNameList, String selectionRaw, String selectionNames,
			String linkPhysicalIds, Map<Integer, IConverter> convertorMap,
			int reportId, int uniqueRelatedReportId, String userName,
			Connection connection, boolean domExport, boolean dynamicLeadingInputUpdated,
			TopologyView[] topologyViewList, int uniqueReportId) throws SQLException, IOException, TopicNotFoundException, AxisInfoException, RelatedReportException;

	/**
	 * Both inputs and the result are plain strings, so the caller must read the returned
	 * aggregation text as the implementation defines it.
	 */
	String calculateAggregation(String interfacePresent,
			String contributingSeries);

	/**
	 * Returns void, so the clause is delivered by appending to or changing the caller's
	 * groupByClause buffer.
	 */
	void generateGroupByClauseBasedOnLeadingInput(LeadingInput leadingInput, String groupByPrefix, List<LeadingInputFilter> leadingInputFilters, StringBuffer groupByClause, String stmtPrefix);

	/**
	 * Throws SQLException but takes no Connection, unlike generateReportData, so database access
	 * comes from the implementation itself.
	 */
	Set<Integer> getContributingSeries(String groupByClause, int networkLevel,
			String orderByClause, String selectionGroupByAlias, boolean hasContributingSeries) throws SQLException;

	
	/**
	 * Returns nothing. The tree it builds can only reach the caller through rootSeriesNodes or
	 * serviceIdDevIdMap.
	 */
	void generatePopulaityTree(List<ServiceNode> rootSeriesNodes, List<SeriesNode> serviceIdDevIdMap,
			ReportInputParams reportInputParams, String columnNames, String idColumnNames, String groupbyColumn) throws SQLException;

    /**
     * Reports failure as SubscriberDataRemovalFailException instead of SQLException, so callers
     * handle one domain exception.
     */
    void deleteSubscriberDataFromFUR(Connection connection, String sqlToDropTempTable) throws SubscriberDataRemovalFailException;

	/**
	 * Takes a relatedReports list and also returns a List<RelatedReport>, and it declares no
	 * checked exceptions.
	 */
	List<RelatedReport> getRelatedReportList(int reportId, SubTopicDetails.Reports.Report reportObj, List<RelatedReport> relatedReports, String userName);

	void createCustomInterfaceTopologySeriesData(
			List<TopologyNode> topologyTabSelection,
			List<SeriesNode> contributingSeries, List<String> customFileInfo,
			int customTopologyId);
	/**
	 * Returns a String[] whose length the signature does not fix. The connection and the
	 * conicalTimeUnit map are both available to fill in the subtitle parts.
	 */
	String[] setSubTitleInfo(ReportInputParams reportInputParams, VelocityContext context, String selectionNames,
			Connection connection, DurationFilter durationFilter, Map<String, String> conicalTimeUnit);
}
