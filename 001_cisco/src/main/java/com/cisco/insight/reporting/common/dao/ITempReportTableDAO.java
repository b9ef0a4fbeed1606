/*
 * Declares storage for intermediate report tables: temp data tables, associated report tables and
 * series label to id mapping tables, each with create, fill, read and delete calls. Most methods
 * take a tableName and no Connection, so the implementation must get its own; getSubtitle is the
 * only one that takes a Connection. Reads return lists of Strings, String arrays or Object arrays,
 * often using converters keyed by Integer.
 */
package com.cisco.insight.reporting.common.dao;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ITempReportTableDAO {

	/**
	 * rowLimit is a long that is also passed to insertTempData, selectMinMax and both
	 * deleteTempTable overloads.
	 */
	public void createTempTable(long rowLimit, List<String> columns, List<String> columnTypes, List<String> labels, String tableName) throws SQLException;
    
	/**
	 * Reads the caller's ResultSet and returns an int; timeSlotIndicatorMap nests String-to-Long
	 * maps under Long keys.
	 */
	public int insertTempData(ResultSet rs, long rowLimit, List<String> labels, List<String> columnTypes, String tableName, int startIndicatorSeconds, HashMap<Long, HashMap<String, Long>> timeSlotIndicatorMap) throws SQLException;
	
	/**
	 * Returns a List of Double for a single column of the named table.
	 */
	public List<Double> selectMinMax(String columnName, long rowLimit, String tableName) throws SQLException;

	/**
	 * This overload takes no table name; the one further down also takes tableName.
	 */
	public void deleteTempTable(long rowLimit) throws SQLException;


	/**
	 * The second int parameter is named i and must be supplied as it stands.
	 */
	public List<Integer> getTopServiceList(int referenceId, int i,
			String tableName, String columnName) throws SQLException;

	/**
	 * Takes fourteen parameters, among them latitude and longitude doubles, a SeriesNode and an
	 * SQL pattern String, and returns String arrays.
	 */
	public List<String[]> selectAllForColumnByDate(String className, String seriesName, String struncName, long serviceId, double latitude, double longitude, String tableName, String columnName, Map<Integer, IConverter> converters, String columnLabelName, String columnValueName, SeriesNode seriesNode, String sqlPattern, String convert) throws SQLException;

	public void createAssociatedReportTable(int reportId, String idColumn, int maxValueColumnCount, String tableName) throws SQLException;

	/**
	 * Saves a list of AssociatedReport objects nested in SubTopicDetails, keyed by reportId and
	 * the serviceId String.
	 */
	public void saveAssociatedReportData(int reportId, String serviceId, List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReports, String processingType, int width, String columnName, String idColumn, String postFix) throws SQLException;

	public List<Object[]> getAssociatedReportList(int reportId, String idColumn) throws SQLException;

	public void deleteTempAsociatedReportTable(int reportId, String idColumn) throws SQLException;

	/**
	 * Keyed by reportId and startIndicatorSeconds, the same pair the delete and select calls for
	 * this table take.
	 */
	public void createSeriesLabelIdMappingTable(int reportId, int startIndicatorSeconds, String columnName, String tableName) throws SQLException;

	/**
	 * Inserts are keyed by plotNumber, reportId and labelId instead, and take the series labels as
	 * a List.
	 */
	public void insertIntoSeriesIdMappingTable(int plotNumber, int reportId, List<String> seriesLabelList, int labelId, String columnName, String tableName) throws SQLException;

	public void deleteSeriesIdMapperTabe(int reportId, int startIndicatorSeconds, String tableName) throws SQLException;

	public List<Object[]> selectAllFromSeriesIdMapperTable(int reportId, int startIndicatorSeconds, Map<Integer, IConverter> converters, String columnName, String tableName) throws SQLException;

	public List<String> selectAllFromColumn(int plotNumber, int storePlotData, String columnName, Map<Integer, IConverter> converters, String tableName) throws SQLException;

	public List<String> selectAllLabelsFromMapperTable(int plotNumber, int storePlotData, Map<Integer, IConverter> converters, String columnName, String tableName) throws SQLException;

	public List<String> getSeriesLabels(String tableName) throws SQLException;

	/**
	 * Returns a ReportTable object rather than raw rows.
	 */
	public ReportTable selectAllFromTempSummaryTable(int firstTime, Map<Integer, IConverter> converters, String tableName) throws SQLException;

	public List<String[]> selectAllForColumnByDateForArtificialSeries(String className, String localStr, String field, long serviceThreshold, double latitude, double longitude, String tableName, String columnName, Map<Integer, IConverter> converters, String columnLabelName, String columnValueName) throws SQLException;

	/**
	 * Same signature as IReportingBO.getSubtitle, and the only method in this interface that takes
	 * a Connection.
	 */
	public void getSubtitle(Map<String, String> subtitleMap, String reportName, Connection con, boolean isPDF) throws SQLException;

	public Set<Integer> getContributingSeries(String string, String tableName, String columnName) throws SQLException;

	public void deleteTempTable(long rowLimit, String tableName) throws SQLException;

	/**
	 * Returns a long for the two String arguments.
	 */
	public long getLastTimeSlot(String geLabels_string, String string) throws SQLException;

	public List<String> getServiceDetailsForMonitoredSubscriber(String localStr) throws SQLException;

	public List<String[]> getFlowDetailsForMonitoredSubscriber(
			String localStr) throws SQLException;

	public List<String[]> getFlowInfoDetailsForMonitoredSubscriber(
			String localStr) throws SQLException;

	
	/**
	 * Returns a HashMap that groups String arrays under String keys.
	 */
	public HashMap<String , List<String[]>> selectAllFromColumnSelected(int firstTime, String tableName, Map<Integer, IConverter> converters,String columnName, String singalFireString, String tonePatternString, String toneString, double latitude, double longitude, String convert) throws SQLException;

	/**
	 * Declares no checked exception and returns a boolean for a long table id and a name.
	 */
	public boolean isTempReportDataTableExist(long tableId, String tableName);

	/**
	 * Declares no checked exception; takes a name prefix, a LeadingInput, start and end row ids
	 * and a count predicate.
	 */
	public void addTempTableIndex(String tableNamePrefix,
									LeadingInput leadingInput,
									String startTimeRowId,
									String endTimeRowId,
									String countPredicate) ;

	/**
	 * Same parameters as IReportingBO.applyLiveDashboardRetentionPolicy, with no checked
	 * exception.
	 */
	public void  applyLiveDashboardRetentionPolicy(int reportId,int dashboardRetentionPeriod,long monitoringSessionId) ;
	
}
