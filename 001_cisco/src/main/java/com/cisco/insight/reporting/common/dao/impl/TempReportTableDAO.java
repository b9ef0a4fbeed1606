/*
 * Manages scratch tables for report runs in the local database. The main one is the data table
 * temp_report_data_<reportId>, with an optional _<suffix>; the others are an associated-report
 * table and a series id/label mapper table. A run creates the data table from lists of column
 * names, types and precisions, then bulk-loads rows from a source ResultSet in batches. It then
 * queries the table with SQL built by string concatenation to feed chart series, summary tables,
 * top-N lists, subtitles and series labels. Each method opens its own Hibernate session, takes its
 * JDBC connection and releases them in a finally block, mostly through closeAllDBResources.
 * Per-report flags in ReportWizardServiceImpl.inMemoryReportParamMap decide whether converters
 * run, and a missing entry during loading cancels the run.
 */
package com.cisco.insight.reporting.common.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.common.util.ConverterUtil;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesNode;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.CacheMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Builds on AbstractDAO, whose getSession supplies the Hibernate session that every method here
 * opens and closes itself, so no session or connection outlives a single call.
 */
public class TempReportTableDAO extends AbstractDAO implements ITempReportTableDAO{
	
	/**
	 * Type names that are compared with the JDBC column type names and with the source column
	 * types passed to createTempTable. ResultSet-side comparisons use exact, case-sensitive equals
	 * in most places.
	 */
	private static final String NUMBER = "NUMBER";
	private static final String DOUBLE_UNSIGNED = "DOUBLE UNSIGNED";
	private static final String DOUBLE = "DOUBLE";
	private static final String DECIMAL_UNSIGNED = "DECIMAL UNSIGNED";
	private static final String SMALLINT_UNSIGNED = "SMALLINT UNSIGNED";
	private static final String BIGINT_UNSIGNED = "BIGINT UNSIGNED";
	private static final String INTEGER_UNSIGNED = "INTEGER UNSIGNED";
	private static final String INT_UNSIGNED = "INT UNSIGNED";
	private static final String SMALLINT = "SMALLINT";
	private static final String DATETIME = "DATETIME";
	private static final String TINYINT = "TINYINT";
	private static final String VARCHAR = "VARCHAR";
	private static final String INTEGER = "INTEGER";
	private static final String DECIMAL = "DECIMAL";
	
	private static final String BIGINT = "BIGINT";
	
	private static final String DOUBLE_PRECISION = "DOUBLE PRECISION";
	
	private static final String INT = "INT";
	
	private static final String NUMERIC = "NUMERIC";
	
	private static final String TIMESTAMP = "TIMESTAMP";
	
	private static final String REAL = "REAL";
	
	private static final String VARCHAR2 = "VARCHAR2";
	
	private static final String DATE = "DATE";
	
	private static Logger logger = Logger.getLogger(TempReportTableDAO.class);
	
	private static final String VARBINARY = "VARBINARY";
	/**
	 * Every data table name starts with this prefix, then the report id, then an underscore and
	 * the suffix when one is given; for example report 42 with suffix "d1" uses
	 * temp_report_data_42_d1.
	 */
	private static final String TEMP_REPORT_PREFIX = "temp_report_data_";
	
	/**
	 * Storage engine written into the ENGINE clause of every data table that createTempTable
	 * builds; both suffix branches there pick this same value.
	 */
	private static final String TABLE_ENGINE_TYPE_MYISAM = "MyISAM";
	private static final int SERIES_FIELD_LEN = 128; //need to keep this changes in  function createSeriesLabelIdMappingTable
	/**
	 * Injected through the setter below and read by createTempTable and
	 * applyLiveDashboardRetentionPolicy for schedule details (live flag, dashboard suffix,
	 * retention time), so it must be set before either runs.
	 */
	private IScheduleReportDAO scheduleReportDAO;
	
	public IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}

	public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		this.scheduleReportDAO = scheduleReportDAO;
	}
	
	/*
	 * this method should delete all records that older than retention time 
	 * 
	 * @see com.cisco.insight.reporting.common.dao.ITempReportTableDAO#applyLiveDashboardRetentionPolicy(int, int, long)
	 */
	@Override
	public void applyLiveDashboardRetentionPolicy(int reportId, int userId, long endTimeSlot){
		// The schedule details must exist for this user and report, because the table name is
		// built from their dashboard suffix and the cut-off from their retention time.
		ReportScheduleDetails reportScheduleDetails = scheduleReportDAO.getReportScheduleDetails(userId, reportId);
		String tableName = TEMP_REPORT_PREFIX + String.valueOf(reportId) + "_"+reportScheduleDetails.getDashboardSuffix(); 
		
		Session session = getSession();
		// The retention time is taken in minutes and endTimeSlot in milliseconds. For example,
		// endTimeSlot 1,700,000,000,000 with a 30-minute retention gives 1,700,000,000,000 -
		// 1,800,000 = 1,699,998,200,000.
		long finalEndTime = endTimeSlot - (reportScheduleDetails.getRetentionTime() * 60 * 1000);
		// The cut-off is divided by 1000 because insertTempData stores time columns as epoch
		// seconds. The example above becomes "1699998200", and rows with a timeslot below that are
		// deleted.
		String timeslot = String.valueOf((finalEndTime/1000));		
		
		//DELETE FROM  TABLE_NAME WHERE timeslot < finalEndTime
		StringBuffer deleteOlderRecords = new StringBuffer();
		deleteOlderRecords.append("delete from " + tableName);
		deleteOlderRecords.append(" where timeslot < ");
		deleteOlderRecords.append(timeslot);
		
		// Failures are only logged at debug level, so the caller never sees an error from the
		// delete; the session is closed in finally either way.
		try {
			if(session != null){
				int record = session.createSQLQuery(deleteOlderRecords.toString()).executeUpdate();
				logger.debug(record + " has been deleted from " + tableName + " by live dashboard" );
			}
		}
		catch(Exception exception){
			//just logged this is not big deal
			logger.debug("ERROR: " + exception.getMessage());
		}
		finally{
			if(session != null)
				session.close();
		}
	}
	
	/**
	 * Column names that get DECIMAL(15,2) instead of DECIMAL(15,0) when their source type is
	 * NUMERIC or NUMBER in prepareInsertQuery. Lookup uses List.contains, so matching is exact and
	 * case-sensitive, and the repeated entries change nothing.
	 */
	private List<String> metricList = new ArrayList<String>(Arrays.asList(
		    "BANDWIDTH","UPSTREAM_BANDWIDTH","DOWNSTREAM_BANDWIDTH","BOTHDIRECTION_BANDWIDTH",
		    "VOLUME","UPSTREAM_VOLUME","DOWNSTREAM_VOLUME","UPSTREAM_VOLUME","DOWNSTREAM_VOLUME","BOTHDIRECTION_VOLUME","AGG_VOL"
		    ,"UPSTREAM_AGG_VOL","DOWNSTREAM_AGG_VOL","BOTHDIRECTION_AGG_VOL",
		    "SUBS_PER","UPSTREAM_USAGE_PER","DOWNSTREAM_USAGE_PER","BOTHDIRECTION_USAGE_PER",
		    "USAGE_PER","BOTH_DIR_VOLUME_L3KBYTES","MAX_BW","UPSTREAM_MAX_BW","DOWNSTREAM_MAX_BW","BOTHDIRECTION_MAX_BW","INCOMING_VOLUME","OUTGOING_VOLUME","BOTHDIR_AGGREGATED_VOLUME",
		    "BOTH_DIRECTIONS_VOLUME","AVERAGE_CONSUMPTION_MB",
		    "JITTER",
		    "MOS",
		    "PACKET_LOSS",
		    "AVERAGE_MOS_SCORE",
		    "POPULARITY",
		    "QOE_RATING"
		    ));
	/**
	 * Drops any earlier copy of the report's data table and creates it afresh with the given
	 * columns, with one exception: for a live report with a suffix, an existing table is kept so
	 * its rows keep accumulating between runs. The three column lists are read by index and must
	 * have the same length.
	 */
	@Override
	public void createTempTable(long reportId, List<String> columnNames, List<String> columnTypes, List<String> columnPrecisions, String tableSuffix) throws SQLException {
		logger.debug("in the create temp table method");
		Session session = null;
		StringBuffer sql = new StringBuffer("");
		// Keeps the bare suffix, because deleteTempTable(reportId, suffix) adds its own underscore
		// and would otherwise produce a double one.
		String tableSuffixTemp = tableSuffix;
		String tableEngineType = TABLE_ENGINE_TYPE_MYISAM;
		
		if (tableSuffix != null && !"".equals(tableSuffix)) {
			tableSuffix = "_" + tableSuffix;
			tableEngineType = TABLE_ENGINE_TYPE_MYISAM; //new temp table will be created with MyIsam table engine
		} else {
			tableSuffix = "";
		}
		
		//supported for only in case of live dashboard
		ReportScheduleDetails reportScheduleDetails = scheduleReportDAO.getReportScheduleDetailsForReport((int)reportId);
		
		// In the live case tableSuffix already starts with "_", so substring(1) hands the bare
		// suffix to isTempReportDataTableExist, which adds the underscore itself. When the table
		// is missing, only the unsuffixed temp_report_data_<id> is dropped before the create
		// below.
		if(reportScheduleDetails != null && reportScheduleDetails.isIslive() &&  !(tableSuffix.equalsIgnoreCase(""))){
			System.out.println("executing report for live dashboard.Not deleting temp table");
			boolean exists = isTempReportDataTableExist(reportId,tableSuffix.substring(1));
			if(exists){
				return;
			}
			else{
				deleteTempTable(reportId);
			}
		}
		else{
			deleteTempTable(reportId, tableSuffixTemp);
		}
		
		// prepareInsertQuery appends the column definitions, the closing parenthesis and the
		// ENGINE clause. For example, columns Timeslot/Service/VOLUME with types
		// DATETIME/INT/NUMERIC give "create table temp_report_data_7_x ( Timeslot INT(20) ,Service
		// BIGINT ,VOLUME DECIMAL(15,2)  ) ENGINE='MyISAM'".
		sql.append("create table ").append(TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix).append(" ( ");
			prepareInsertQuery(sql, columnNames, columnTypes, columnPrecisions, false, tableEngineType);
		logger.debug("Create SQL = " + sql.toString());
		// Every failure, Hibernate or otherwise, reaches the caller as an SQLException wrapping
		// the original cause.
		try {
			session = getSession();
			session.createSQLQuery(sql.toString()).executeUpdate();
		} catch (HibernateException exception) {
			throw new SQLException(exception);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, null, null);
		}
	}

	/**
	 * Copies every row of the source ResultSet into the data table through one parameterised
	 * insert. Source column i is bound to placeholder i, so the ResultSet's columns must be in the
	 * same order as columnNames. The passed ResultSet is closed here on return. The method returns
	 * the number of rows sent in executed batches, or -1 when the run was cancelled.
	 */
	@Override
	public int insertTempData(ResultSet result, long reportId,
			List<String> columnNames, List<String> columnTypeList, String tableSuffix, int batchInsertLimit, HashMap<Long, HashMap<String, Long>> applicationIdRelationMap) throws SQLException {
		logger.debug("In the insert temp data method");
		String originalTableSuffix = tableSuffix;
		if (tableSuffix != null && !"".equals(tableSuffix)) {
			tableSuffix = "_" + tableSuffix;
		} else {
			tableSuffix = "";
		}
		Session session = null;
		Connection conn = null;
		PreparedStatement ps = null;
		session = getSession();
		// CacheMode.IGNORE keeps this session from reading or writing Hibernate's second-level
		// cache while rows are streamed through raw JDBC.
		session.setCacheMode(CacheMode.IGNORE);
		StringBuffer queryString = new StringBuffer("");
		// For columns [a, b] and suffix "x" the statement becomes "insert INTO
		// temp_report_data_7_x (a,b) values(?,?)"; the placeholder count always equals the column
		// count.
		queryString.append("insert INTO ").append(TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix).append(" (");
		for (int i = 0; i < columnNames.size(); i++) {
			queryString.append(columnNames.get(i));
			if (i == (columnNames.size() - 1)) {
				queryString.append(")");
			} else {
				queryString.append(",");
			}
		}
		queryString.append(" values").append("(");
		for (int i = 0; i < columnNames.size(); i++) {
			queryString.append("?");
			if ((i+1) != columnNames.size()) {
				queryString.append(",");
			}
		}
		queryString.append(")");
		
		logger.debug("INSRT SQL = " + queryString.toString());

		int[] count = null;
		int totCount = 0;
		int insertCounter = 0;
		boolean requestCanceled = false;
		
		try {
			conn = session.connection();
			String sql = queryString.toString();
			ps = conn.prepareStatement(sql);
			while (result.next() && session != null) {
				
				//application group, sub category and category are resolved from the application id
				Long applicationTag = 0L;
				Long categoryId = 0L;
				Long subCategoryId = 0L;
				Long applicationGroupId = 0L;
				
				for (int i = 1; i <= columnNames.size(); i++) {
					
					// Column names match case-insensitively. When the relation map is null, the
					// application column is written as 0 and the tag stays 0, so the derived
					// columns are copied from the source like ordinary values.
					if(columnNames.get(i-1).equalsIgnoreCase("application") ){
						if(applicationIdRelationMap != null){
							applicationTag = result.getLong(i);
							ps.setLong(i, applicationTag);
						}else{
							ps.setLong(i, 0L);
						}
					}else if(columnNames.get(i-1).equalsIgnoreCase("application_group") && applicationTag != 0 ){
						// The outer map is keyed by application id and the inner map by the
						// literal column names "application_group", "sub_category" and "category".
						// An application id the map does not know writes 0.
						if(applicationIdRelationMap.containsKey(new Long(applicationTag))){
							applicationGroupId = applicationIdRelationMap.get(new Long(applicationTag)).get("application_group");
							ps.setLong(i, applicationGroupId);		
						}else{
							ps.setLong(i, 0L);
						}
					}else if(columnNames.get(i-1).equalsIgnoreCase("sub_category") && applicationTag != 0){
						if(applicationIdRelationMap.containsKey(new Long(applicationTag))){
							subCategoryId = applicationIdRelationMap.get(new Long(applicationTag)).get("sub_category");
							ps.setLong(i, subCategoryId);	
						}else{
							ps.setLong(i, 0L);
						}
					}else if(columnNames.get(i-1).equalsIgnoreCase("category") && applicationTag != 0 ){
						if(applicationIdRelationMap.containsKey(new Long(applicationTag))){
							categoryId = applicationIdRelationMap.get(new Long(applicationTag)).get("category");
							ps.setLong(i, categoryId);
						}else{
							ps.setLong(i, 0L);
						}
					} else if ((columnTypeList.get(i-1).equalsIgnoreCase(DATETIME) || columnTypeList
							.get(i - 1).equalsIgnoreCase(DATE))) {
						if (result.getTimestamp(i) != null)
						{
							ps.setLong(i, result.getTimestamp(i).getTime() / 1000);
						}
						else
						{
							ps.setLong(i, 0);
						}
					}else {
						// Every remaining column is bound as a string, leaving the conversion to
						// the column type to the database on insert.
						ps.setString(i, result.getString(i));
					}
				}

				ps.addBatch();
				insertCounter++;
				
				// batchInsertLimit must be positive, or the modulo throws. With a limit of 500 and
				// 1,250 rows, batches run at rows 500 and 1,000 (the counter restarts at 0 after
				// each), and the last 250 go out after the loop, for a total of 1,250.
				if (insertCounter % batchInsertLimit == 0) {
					// Removal of the report's entry from the in-memory map is the cancellation
					// signal, and it is checked only at batch boundaries. On cancellation the
					// data, associated and mapper tables for this suffix are dropped, and the loop
					// breaks before the pending batch executes, so those rows are never sent.
					if (ReportWizardServiceImpl.inMemoryReportParamMap != null) {
						Integer reportIdInteger = new Integer(String.valueOf(reportId));
						ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportIdInteger);
						if (memoryParam == null) {
							// stop report
							requestCanceled = true;
							logger.info(" Report Details not found for report id ["
								+ reportId
								+ "] So stopping the execution of this report and deleting all the temp tables ");
							deleteTempTable(reportId, originalTableSuffix);
							deleteTempAsociatedReportTable(Integer.parseInt(reportId + ""), originalTableSuffix);
							deleteSeriesIdMapperTabe(Integer.parseInt(reportId + ""), 0, originalTableSuffix);
							logger.info("Report Execution has been canceled for Report Id [" + reportId + "]");
						}
					}
					if (requestCanceled) {
						break;
					}
					// The running total adds the length of the returned array, which is the number
					// of statements in the batch, not the driver's per-row update counts.
					count = ps.executeBatch();
					if (count != null) {
						totCount += count.length;
					}
					logger.debug(new StringBuilder(
							"total record inserted in").append(TEMP_REPORT_PREFIX).append(reportId)
							.append(tableSuffix).append(" so far ").append("[").append(totCount)
							.append("]").toString());

					// A new statement is prepared for the next batch, and the batch counter
					// restarts so the modulo test lines up with the limit again.
					sql = queryString.toString();
					ps = conn.prepareStatement(sql);
					insertCounter = 0;
				}
			}
			// Flushes the partial last batch. When nothing is pending, either because no rows came
			// or because the row count was an exact multiple of the limit, the total is returned
			// unchanged; a cancelled run returns -1 instead.
			if (insertCounter > 0 && !requestCanceled) {
				count = ps.executeBatch();
				if (count != null) {
					totCount += count.length;
				}
				String tableName = new StringBuilder(
						TEMP_REPORT_PREFIX).append(reportId)
						.append(tableSuffix).toString();
				System.out.println("Total Temp Table Record Inserted in ["
						+ tableName + "] are " + totCount);
				logger.debug("Total Temp Table Record Inserted in ["
						+ tableName + "] :" + totCount);
				return totCount;
			} else {
				if (requestCanceled) {
					totCount = -1;
				}
				return totCount;
			}
		} catch (SQLException exception) {
			throw exception;
		} finally {
			closeAllDBResources(result, session, conn, ps);
		}

	}

	/**
	 * Returns a two-element list [minimum, maximum] of one column over the whole data table; the
	 * aggregate query always yields one row. getDouble turns SQL NULL into 0, so an empty table
	 * gives [0.0, 0.0]. The list is empty only when getSession returned null.
	 */
	@Override
	public List<Double> selectMinMax(String columnName, long reportId, String tableSuffix) throws SQLException {
		if (tableSuffix != null && !"".equals(tableSuffix)) {
			tableSuffix = "_" + tableSuffix;
		} else {
			tableSuffix = "";
		}
		Session session = null;
		Connection conn = null;
		session = getSession();
		List<Double> resultList = new ArrayList<Double>();

		String queryString = new StringBuilder().append("Select Min(").append(columnName).append(") as minimum, Max(")
				.append(columnName).append(") as maximum").append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
				.append(tableSuffix).toString();
		logger.debug("SQL = " + queryString);
		ResultSet result=null;
		PreparedStatement stmt=null;
		
		try {
			if (session != null) {
				conn = session.connection();
				stmt = conn.prepareStatement(queryString);
				result = stmt.executeQuery();
				while (result.next()) {
					resultList.add(result.getDouble("minimum"));
					resultList.add(result.getDouble("maximum"));
				}
			}
		} catch (SQLException exception) {
			throw exception;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
				closeAllDBResources(result, session, conn, stmt);
		}
		return resultList;
	}

	/**
	 * Drops the unsuffixed data table; "if exists" makes a missing table a no-op rather than an
	 * error.
	 */
	@Override
	public void deleteTempTable(long reportId) throws SQLException {

		logger.debug("Delete TempTable reportId {" + reportId + "}");
		Session session = null;
		String queryString = "drop table if exists " + TEMP_REPORT_PREFIX
				+ reportId;
		logger.debug("deleteTempTable SQL [" + queryString + "]");
		try {
			session = getSession();
			int status = session.createSQLQuery(queryString).executeUpdate();
			if (status < 1) {
				// retry the drop if the first attempt reported no affected rows
				status = session.createSQLQuery(queryString).executeUpdate();
			}
		} catch (HibernateException excep) {
			throw new SQLException(excep);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, null, null);
		}
	}

	/**
	 * A null or empty suffix targets the unsuffixed table, and a non-empty one gets the underscore
	 * here. This variant closes its session directly instead of going through closeAllDBResources.
	 */
	@Override
	public void deleteTempTable(long reportId, String tableSuffix)
			throws SQLException {

		logger.debug("Delete TempTable reportId {" + reportId + "}");
		logger.debug("table suffix = " + tableSuffix);
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		}
		Session session = null;
		String queryString = "drop table if exists " + TEMP_REPORT_PREFIX
				+ reportId + tempTableSuffix;
		logger.debug("deleteTempTable sql [" + queryString + "]");
		try {
			session = getSession();
			int status = session.createSQLQuery(queryString).executeUpdate();
			if(status < 1)
			{
				// retry the drop if the first attempt reported no affected rows
				status = session.createSQLQuery(queryString).executeUpdate();
			}
		} catch (HibernateException excep) {
			throw new SQLException(excep);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			
			if (session != null) {
				session.close();
			}
		}
	}

	/**
	 * Sums yAxisReportingColumn per Service, keeps only positive totals, sorts them highest first
	 * and limits the count. For example, totals {3: 900, 5: 400, 8: 0} with a limit of 2 give [3,
	 * 5]; service 8 drops out in HAVING. Service values are read with getInt.
	 */
	@Override
	public List<Integer> getTopServiceList(int numberOfServices, int reportId,
			String yAxisReportingColumn, String tableSuffix) throws SQLException 
	{
			logger.debug("Get Top " + numberOfServices + " Services");
			if (tableSuffix != null && !"".equals(tableSuffix)) {
				tableSuffix = "_" + tableSuffix;
			} else {
				tableSuffix = "";
			}
			List<Integer> resultList = null;
			Session session = null;
			Connection conn = null;
			session = getSession();
			String queryString = new StringBuilder().append("Select Service, SUM(").append(yAxisReportingColumn)
					.append(") as total_metric from ").append(TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix)
					.append(" group by Service having total_metric > 0 order by total_metric desc limit ").append(numberOfServices).toString();
			logger.debug("popularity SQL = " + queryString);
			PreparedStatement stmt = null;
			ResultSet result = null;
			try {
						conn = session.connection();
						stmt = conn.prepareStatement(queryString);
						result = stmt.executeQuery();
						if (result != null) {
							resultList = new ArrayList<Integer>();
							while (result.next()) {
								resultList.add(result.getInt(1));
							}
						}
			} catch (SQLException exception) {
				throw exception;
			} catch (Exception e) {
				throw new SQLException(e);
			} finally {
				closeAllDBResources(result, session, conn, stmt);
			}
			return resultList;
	}
	
	/**
	 * Returns chart points as string arrays, one per result row, built by one of five query
	 * shapes. A date range applies when both dates are non-zero; otherwise the choice goes by the
	 * Other-series label, then by the Percentage and SUM column types, then by the default.
	 * whereClauseColumn is inserted as a complete predicate followed by " and ", so it must be a
	 * non-empty condition.
	 */
	@Override
	public List<String[]> selectAllForColumnByDate(String yAxisColumnName,
			String xAxisColumnName, String whereClauseColumn, long reportId,
			double startDate, double endDate, String tableSuffix, String groupByClause, Map<Integer, IConverter> converters, String parentLeadingInput, String leadingInputColumnName, SeriesNode node, String yAxisColumnType, String mathFunction) throws SQLException 
	{
			Session session = null;
			Connection conn = null;
			session = getSession();
			if (tableSuffix != null && !"".equals(tableSuffix)) {
			tableSuffix = "_" + tableSuffix;
			} else {
				tableSuffix = "";
			}
			logger.debug("In the selectAllForColumnByDate method");
	
			List<String[]> resultList = new ArrayList<String[]>();
			StringBuffer queryString = new StringBuffer("");
			// Grouping is by the x axis column in the range and default shapes; the Percentage and
			// SUM shapes build their own GROUP BY.
			groupByClause = " GROUP BY " + xAxisColumnName;
			String yAxisColumnClause = "SUM(" + yAxisColumnName + ")";
			// The math function wraps the sum; for example "ROUND" with column VOLUME gives
			// ROUND(SUM(VOLUME)). The Percentage and SUM shapes do not use this clause.
			if (mathFunction != null && !mathFunction.equals("")) 
			{
				yAxisColumnClause = mathFunction + "(" + yAxisColumnClause + ")";
			}
			// Dates with more than ten digits are taken as milliseconds and divided by 1000 to
			// match the epoch seconds in the table. For example 1700000000000.0 (13 digits)
			// becomes 1700000000, while 1700000000 is used as is; longValue drops any fraction.
			if (startDate != 0.0d && endDate != 0.0d) 
			{
			Long startDateLong= (new BigDecimal(startDate)).longValue();
			if(String.valueOf(startDateLong).length() > 10)
			startDateLong= startDateLong/1000;
			Long endDateLong= (new BigDecimal(endDate)).longValue();
			if(String.valueOf(endDateLong).length() > 10)
			endDateLong= endDateLong/1000;
			
			queryString.append("Select ").append(xAxisColumnName).append(", ")							
							.append(yAxisColumnClause).append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
							.append(tableSuffix).append(" where ").append(whereClauseColumn).append(" and ")
							.append(xAxisColumnName).append(" >=").append(startDateLong).append
							(" and ").append(xAxisColumnName).append(" <= ").append(endDateLong).append(" and ").append(yAxisColumnName).append(" >= 0 ").append(groupByClause).append
							(" ORDER BY ").append(xAxisColumnName);
			} 
			else if ( ReportWizardServiceImpl.OtherSeriesLabel.equalsIgnoreCase(node.getLabel())) 
			{
				queryString.append("Select ").append(xAxisColumnName).append(",").append(yAxisColumnClause).append(" from ").append(
						TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix).append(" where ").append(
						whereClauseColumn).append(" and ").append(yAxisColumnName).append(" >= 0 ").append(" ORDER BY ").append(
						xAxisColumnName);
			} 
			else 
				if ( ReportWizardServiceImpl.Percentage.equalsIgnoreCase(yAxisColumnType)) 
			{
			queryString.append("Select ").append("ROUND(").append(xAxisColumnName).append(",2)").append(",").append("ROUND(").
			append(" AVG(").append(yAxisColumnName).append(")").append(",2)").append(" from ").append(
					TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix).append(" where ").append(
							whereClauseColumn).append(" and ").append(yAxisColumnName).append(" >= 0 ").append(
							" GROUP BY ").append("ROUND(").append(xAxisColumnName).append(",2)").append(" ORDER BY ").append("ROUND(").append(xAxisColumnName).append(",2)");
			}else if ( ReportWizardServiceImpl.SUM.equalsIgnoreCase(yAxisColumnType))
			{
				queryString.append("Select ").append("ROUND(").append(xAxisColumnName).append(",2)").append(",").append("ROUND(").
					append(" SUM(").append(yAxisColumnName).append(")").append(",2)").append(" from ").append(
						TEMP_REPORT_PREFIX).append(reportId).append(tableSuffix).append(" where ").append(
								whereClauseColumn).append(" and ").append(yAxisColumnName).append(" >= 0 ").append(
								" GROUP BY ").append("ROUND(").append(xAxisColumnName).append(",2)").append(" ORDER BY ").append("ROUND(").append(xAxisColumnName).append(",2)");
		
			}
			else 
			{
				queryString.append("Select ").append(xAxisColumnName).append(", ")							
								.append(yAxisColumnClause).append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
								.append(tableSuffix).append(" where ").append(whereClauseColumn).append(" and ")
								.append(yAxisColumnName).append(" >= 0 ").append(groupByClause).append
								(" ORDER BY ").append(xAxisColumnName);
			}
	
			logger.debug("SQL = " + queryString.toString());
			PreparedStatement stmt = null;
			ResultSet result = null;
			try {
			conn = session.connection();
			stmt = conn.prepareStatement(queryString.toString());
			result = stmt.executeQuery();
			if (result != null) {
				// Each row is converted column by column into strings by
				// getValueBasedOnColumnType, so the array length equals the number of selected
				// columns.
				ResultSetMetaData resultMetaData = result.getMetaData();
				int length=resultMetaData.getColumnCount();
				while (result.next()) {
		
					String[] array=new String[length];
					for(int i=1;i<=length;i++)
					{
						getValueBasedOnColumnType(result, resultMetaData, array,i);					
					}
					resultList.add(array);
				}
			}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(result, session, conn, stmt);
		}
		
		// Converters run only after the database resources are closed, and only when the report's
		// in-memory entry exists with the main converter enabled, converters are given and at
		// least one row came back.
		ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
		//call convter 
		if (reInMemoryParam != null && reInMemoryParam.isMainConverter() && converters != null && converters.size() > 0 && resultList.size() > 0)	
			resultList = ConverterUtil.processConvertMap(converters, resultList,false);
		return resultList;
		}
	/**
	 * Looks up the report's in-memory parameters and returns null when the report has no entry;
	 * the map itself must be non-null here.
	 */
	private ReportInMemoryParam getReportInParamObject(Integer reportId)
	{
		ReportInMemoryParam reInMemoryParam = null;
		reInMemoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		return reInMemoryParam;
	}
		/**
		 * Writes the string form of column i into array[i-1] according to its JDBC type name.
		 * Integer types go through getLong, so NULL becomes "0"; DATETIME becomes epoch seconds.
		 * DOUBLE and DECIMAL go through new BigDecimal(double), which prints the exact binary
		 * value, so 0.1 reads as 0.1000000000000000055511151231257827021181583404541015625. Only
		 * VARBINARY is matched case-insensitively.
		 */
		private void getValueBasedOnColumnType(ResultSet result, ResultSetMetaData resultMetaData, String[] array,int i)throws SQLException 
	{
		if (resultMetaData.getColumnTypeName(i).equals(BIGINT) || resultMetaData.getColumnTypeName(i).equals(INTEGER_UNSIGNED) || resultMetaData.getColumnTypeName(i).equals(INTEGER) 
				|| resultMetaData.getColumnTypeName(i).equals(BIGINT_UNSIGNED) || resultMetaData.getColumnTypeName(i).equals(INT) || resultMetaData.getColumnTypeName(i).equals(INT_UNSIGNED))
		{
			array[i-1] = String.valueOf(result.getLong(i));		
		}
		else if(resultMetaData.getColumnTypeName(i).equals(VARCHAR))
		{
			array[i-1] = result.getString(i);
		}else if (resultMetaData.getColumnTypeName(i).equalsIgnoreCase(VARBINARY)) 
		{
			array[i-1] = result.getString(i);
		}else if ( resultMetaData.getColumnTypeName(i).equals(TINYINT) || resultMetaData.getColumnTypeName(i).equals(SMALLINT) || resultMetaData.getColumnTypeName(i).equals(SMALLINT_UNSIGNED))
		{
			array[i-1] =String.valueOf(result.getInt(i));
		}
		
		else if (resultMetaData.getColumnTypeName(i).equals(DATETIME) )
		{
			array[i-1]=String.valueOf(result.getTimestamp(i).getTime()/1000);
		}else if (resultMetaData.getColumnTypeName(i).equals(DOUBLE) || resultMetaData.getColumnTypeName(i).equals(DOUBLE_UNSIGNED) 
		|| resultMetaData.getColumnTypeName(i).equals(DECIMAL) || resultMetaData.getColumnTypeName(i).equals(DECIMAL_UNSIGNED) )	
		{
			array[i-1] = new BigDecimal(result.getDouble(i)).toString();
		}
		else
		{
			array[i-1] =result.getString(i);
		}
	}
	
	/**
	 * Same range and default query shapes as selectAllForColumnByDate, without the Other,
	 * Percentage and SUM cases, but it honours a caller-supplied GROUP BY and applies
	 * yAxisMathFunction around the sum.
	 */
	@Override
	public List<String[]> selectAllForColumnByDateForArtificialSeries(
			String yAxisColumnName, String xAxisColumnName, String whereClauseColumn, long reportId,
			double startDate, double endDate, String tableSuffix, String groupByClause, Map<Integer, IConverter> converters, String leadingInputColumn, String yAxisMathFunction) throws SQLException 
	{
			Session session = null;
			Connection conn = null;
			session = getSession();
			String tempTableSuffix = "";
			if (tableSuffix != null && !"".equals(tableSuffix)) {
				tempTableSuffix = "_" + tableSuffix;
			} else {
				tempTableSuffix = "";
			}
			logger.debug("In the selectAllForColumnByDate For Artificial Series method");
	
			List<String[]> resultList = new ArrayList<String[]>();
			StringBuffer queryString = new StringBuffer("");
			// A non-empty groupByClause replaces the default grouping; for example "Timeslot,
			// Service" becomes " GROUP BY Timeslot, Service", while an empty one groups by the x
			// axis column.
			if (groupByClause != null && !groupByClause.equals("")) {
				groupByClause = " GROUP BY " + groupByClause;
			} else {
				groupByClause = " GROUP BY " + xAxisColumnName;
			}
			String yAxisColumnClause = "SUM(" + yAxisColumnName + ")";
			if (yAxisMathFunction != null && !yAxisMathFunction.equals("")) {
				yAxisColumnClause = yAxisMathFunction + "(" + yAxisColumnClause + ")";
			}
			if (startDate != 0.0d && endDate != 0.0d) 
			{
			Long startDateLong= (new BigDecimal(startDate)).longValue();
			if(String.valueOf(startDateLong).length() > 10)
				startDateLong= startDateLong/1000;
			Long endDateLong= (new BigDecimal(endDate)).longValue();
			if(String.valueOf(endDateLong).length() > 10)
				endDateLong= endDateLong/1000;
			queryString.append("Select ").append(xAxisColumnName).append(",").append(yAxisColumnClause).append(" from ")
							.append(TEMP_REPORT_PREFIX).append(reportId)
							.append(tempTableSuffix).append(" where ").append(whereClauseColumn).append(" and ")
							.append(xAxisColumnName).append(" >=").append(startDateLong).append
							(" and ").append(xAxisColumnName).append(" <= ").append(endDateLong).append(" and ").append(yAxisColumnName).append(" >= 0 ").append(groupByClause).append
							(" ORDER BY ").append(xAxisColumnName);
			} 
			else 
			{
				queryString.append("Select ").append(xAxisColumnName).append(", ")							
								.append(yAxisColumnClause).append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
								.append(tempTableSuffix).append(" where ").append(whereClauseColumn).append(" and ")
								.append(yAxisColumnName).append(" >= 0 ").append(groupByClause).append
								(" ORDER BY ").append(xAxisColumnName);
			}
	
			logger.debug("SQL = " + queryString.toString());
			PreparedStatement stmt = null;
			ResultSet result = null;
			try {
			conn = session.connection();
			stmt = conn.prepareStatement(queryString.toString());
			result = stmt.executeQuery();
			if (result != null) {
				ResultSetMetaData resultMetaData = result.getMetaData();
				int length=resultMetaData.getColumnCount();
				while (result.next()) {
		
					String[] array=new String[length];
					for(int i=1;i<=length;i++)
					{
						getValueBasedOnColumnType(result, resultMetaData, array, i);
					}
					resultList.add(array);
				}
			}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(result, session, conn, stmt);
		}
		
		// Same converter gate as in selectAllForColumnByDate: an in-memory entry with the main
		// converter enabled, converters given, and at least one row.
		ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
		//call convter 
				if (reInMemoryParam != null && reInMemoryParam.isMainConverter() && converters != null && converters.size() > 0 && resultList.size() > 0)	
					resultList = ConverterUtil.processConvertMap(converters, resultList,false);
		return resultList;
	}

	/**
	 * Drops and recreates temp_associated_report<reportId> with an optional suffix; there is no
	 * underscore before the id, so report 12 with suffix "d1" gives temp_associated_report12_d1.
	 * The seven columns are in a fixed order that the positional insert in
	 * saveAssociatedReportData and the index reads in getAssociatedReportList rely on. The suffix
	 * is trimmed, so a blank one counts as none.
	 */
	@Override
	public void createAssociatedReportTable(int reportId, String topicId, int networkId, String tableSuffix) throws SQLException 
	{
			logger.debug("entering createAssociatedReportTable");
			deleteTempAsociatedReportTable(reportId, tableSuffix);
			Session session = null;
			String tempTableSuffix = "";
			if (tableSuffix != null && !tableSuffix.trim().equals("")) {
				tempTableSuffix = "_" + tableSuffix;
			} else {
				tempTableSuffix = "";
			}
			StringBuffer sql = new StringBuffer("");
			sql.append("create table temp_associated_report").append(reportId).append(tempTableSuffix)
					.append(" (original_report_id varchar(15), associated_report_id varchar(15), leading_input_type varchar(50), topic_id varchar(10), network_id int(15), aggregation varchar(15), granularity varchar(100))");
			logger.debug("SQL = " + sql.toString());
			try {
				session = getSession();
				session.createSQLQuery(sql.toString()).executeUpdate();
			} catch (HibernateException exception) {
				throw new SQLException(exception);
			} catch (Exception e) {
				throw new SQLException(e);
			} finally {
				closeAllDBResources(null, session, null, null);
			}

	}

	/**
	 * Inserts one row per associated report, each executed on its own without batching. Only the
	 * associated report id and leading input vary per row; originalId, topicId, networkId,
	 * aggregation and granularity are repeated in every row. The table must already exist, having
	 * been made by createAssociatedReportTable.
	 */
	@Override
	public void saveAssociatedReportData(int reportId, String originalId, List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReportList, String topicId, int networkId, String aggregation, String tableSuffix,String granularity) throws SQLException {
		logger.debug("Entering saveAssociatedReportData");
		Session session = null;
		Connection conn = null;
		session = getSession();
		PreparedStatement stmt = null;
		String leadingInput = "";
		String associatedReportId = "";
		String tempTableSuffix ="";
		if (tableSuffix != null && !tableSuffix.trim().equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}
		try {
			conn = session.connection();
			StringBuffer sql = new StringBuffer("");
			sql.append("insert into temp_associated_report").append(reportId).append(tempTableSuffix).append
					(" values(?,?,?,?,?,?,?)");
			logger.debug("SQL = " + sql.toString());
			stmt = conn.prepareStatement(sql.toString());
			for (SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : associatedReportList) {
				leadingInput = associatedReport.getLeadingInput();
				associatedReportId = associatedReport.getReportId();
				stmt.setString(1, originalId);
				stmt.setString(2, associatedReportId);
				stmt.setString(3, leadingInput);
				stmt.setString(4, topicId);
				stmt.setInt(5, networkId);
				stmt.setString(6, aggregation);
				stmt.setString(7, granularity);
				stmt.execute();
			}
		} catch (SQLException exception) {
			throw exception;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, conn, stmt);
		}

	}
	
	/**
	 * Returns the associated-report rows as Object[7] in the table's column order, with the
	 * network id as an Integer and the rest as strings. The table is first looked up by name in
	 * information_schema, and an empty list comes back when it does not exist.
	 */
	@Override
	public List<Object[]> getAssociatedReportList(int reportId, String tableSuffix) throws SQLException {
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		Statement stmtforCheckQuery = null;
		List<Object[]> resultList = new ArrayList<Object[]>();
		Object[] array = null;
		ResultSet result = null;
		ResultSet resultForCheckQuery = null;
		String tempTableSuffix ="";
		if (tableSuffix != null && !tableSuffix.trim().equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}
		//For check if table exists or not
		String checkSQL = "SELECT COUNT(*) FROM information_schema.tables WHERE table_name = \'temp_associated_report" + reportId + tempTableSuffix + "\'";
		int ifExist = 0;
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			stmtforCheckQuery = conn.createStatement();
			resultForCheckQuery = stmtforCheckQuery.executeQuery(checkSQL);
			while (resultForCheckQuery.next()) {
				ifExist = resultForCheckQuery.getInt(1);
			}
			if(ifExist >0 ){
				String sql = "select * from temp_associated_report" + reportId + tempTableSuffix;
				logger.debug("SQL = " + sql);
				result = stmt.executeQuery(sql);
				while (result.next()) {
					array = new Object[7];
					array[0] = result.getString(1);
					array[1] = result.getString(2);
					array[2] = result.getString(3);
					array[3] = result.getString(4);
					array[4] = result.getInt(5);
					array[5] = result.getString(6);
					array[6] = result.getString(7);
					resultList.add(array);
				}
			}
		} catch (SQLException exception) {
			throw exception;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			// The check-query statement is closed separately, because closeAllDBResources takes
			// only one statement.
			closeAllDBResources(resultForCheckQuery, session, conn, stmt);
				try {
					if (stmtforCheckQuery != null)
						stmtforCheckQuery.close();
					} catch (SQLException e) {
					logger.error(e);
				}
		}
		return resultList;
	}
	
	/**
	 * Drops the associated-report table for the trimmed suffix. It is called by
	 * createAssociatedReportTable before the create and by insertTempData when a run is cancelled.
	 */
	@Override
	public void deleteTempAsociatedReportTable(int reportId, String tableSuffix)throws SQLException {

		logger.debug("Delete TempTable");
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		String tempTableSuffix ="";
		if (tableSuffix != null && !tableSuffix.trim().equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}
		String queryString = "drop table if exists " + "temp_associated_report"+ reportId + tempTableSuffix;
		logger.debug("SQL = "+queryString);
		try {
			session = getSession();
			int status = session.createSQLQuery(queryString).executeUpdate();
			if(status < 1)
			{
				// retry the drop if the first attempt reported no affected rows
				status = session.createSQLQuery(queryString).executeUpdate();
			}
		} catch (HibernateException excep) {
			throw new SQLException(excep);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, conn, stmt);
		}
	}
	
	/**
	 * Drops and recreates temp_series_id_label_mapper_<reportId>, with the optional suffix,
	 * holding an auto-increment integer id and a varchar column named by seriesColumn. The ids
	 * assigned on insert are the series ids that selectAllFromSeriesIdMapperTable returns.
	 * requestId does not take part in the table name.
	 */
	@Override
	public void createSeriesLabelIdMappingTable(int reportId, int requestId, String seriesColumn, String tableSuffix) throws SQLException 
	{

		logger.debug("entering createSeriesLabelIdMappingTable");
		deleteSeriesIdMapperTabe(reportId, requestId, tableSuffix);
		Session session = null;
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.trim().equals(""))
		{
			tempTableSuffix = "_" + tableSuffix;
		}
		else
		{
			tempTableSuffix = "";
		}
		StringBuffer sql = new StringBuffer("");
		sql.append("create table temp_series_id_label_mapper_").append(reportId)
				.append(tempTableSuffix)
				.append(" (id int(11) NOT NULL AUTO_INCREMENT, ").append(seriesColumn)
				.append("").append(" varchar(").append(SERIES_FIELD_LEN).append(")")
				.append(", PRIMARY KEY (`id`))");
		
		logger.debug("SQL = " + sql.toString());
		
		try {
			session = getSession();
			session.createSQLQuery(sql.toString()).executeUpdate();
		} catch (HibernateException exception) {
			throw new SQLException(exception);
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, null, null);
		}
	
	}
	/**
	 * Inserts each label as its own row, in list order, using the same batch-and-flush scheme as
	 * insertTempData but with no cancellation check; batchInsertLimit must be positive. The table
	 * has no uniqueness on the label, so a repeated label gets a second id.
	 */
	@Override
	public void insertIntoSeriesIdMappingTable(int reportId, int requestId, List<String> labels, int batchInsertLimit, String seriesColumn, String tableSuffix) throws SQLException {

		logger.debug("entering insertIntoSeriesIdMappingTable");
		Session session = null;
		Connection conn = null;
		PreparedStatement ps = null;
		session = getSession();
		StringBuffer queryString = new StringBuffer("");
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.trim().equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		}
		else {
			tempTableSuffix = "";
		}
		queryString.append("insert into temp_series_id_label_mapper_").append(reportId).append(tempTableSuffix).append("");	
		queryString.append(" ("+seriesColumn+") values (?)");
		logger.debug("queryString {" + queryString + "}");
		System.out.println("queryString {" + queryString + "}");
		int totCount = 0;
		int insertCounter = 0;
		int[] count = null;
		try {
			conn = session.connection();
			String sql = queryString.toString();
			ps = conn.prepareStatement(sql);
			for (String seriesLabelString : labels) {
				ps.setString(1, seriesLabelString);
				ps.addBatch();
				insertCounter++;
				if (insertCounter % batchInsertLimit == 0) {
					
					count = ps.executeBatch();
					if (count != null) {
						totCount += count.length;
					}
					sql = queryString.toString();
					ps = conn.prepareStatement(sql);
					insertCounter = 0;
				}
			}
			if (insertCounter > 0) {
				count = ps.executeBatch();
				if (count != null) {
					totCount += count.length;
				}
				
				System.out.println("Total Series Mapping Table Record Inserted :" + totCount);
				logger.debug("Total Series Mapping Table Record Inserted :"
								+ totCount);
			}
		} catch (SQLException exception) {

			throw exception;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, conn, ps);
		}

	}
	
	/**
	 * Returns Object[2] pairs of {Integer id, String label} from the mapper table, with no ORDER
	 * BY. Converters then go through the mapper-table variant of ConverterUtil under the same
	 * in-memory gate as the chart queries.
	 */
	@Override
	public List<Object[]> selectAllFromSeriesIdMapperTable(int reportId,
			int requestId, Map<Integer, IConverter> converters, String seriesColumnName, String tableSuffix) throws SQLException 
	{
		logger.debug("entering selectAllFromSeriesIdMapperTable");
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		List<Object[]> resultList = new ArrayList<Object[]>();
		Object[] array = null;
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			StringBuffer sql = new StringBuffer("");
			String tempTableSuffix = "";
			if (tableSuffix != null && !tableSuffix.trim().equals("")) {
				tempTableSuffix = "_" + tableSuffix;
			} else {
				tempTableSuffix = "";
			}
			sql.append("select id, "+seriesColumnName+" from temp_series_id_label_mapper_").append(reportId).append(tempTableSuffix);
			logger.debug("SQL = " + sql.toString());
			ResultSet result = stmt.executeQuery(sql.toString());
			while (result.next()) {
				array = new Object[2];
				array[0] = result.getInt(1);
				array[1] = result.getString(2);
				resultList.add(array);
			}
		} catch (SQLException exception) {
			throw exception;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(null, session, conn, stmt);
		}
		
		//call convter 
		ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
		if (reInMemoryParam != null && reInMemoryParam.isMainConverter() && converters != null && converters.size() > 0 && resultList.size() > 0)	
			resultList = ConverterUtil.processConvertMapSeriesIdMapperTable(converters, resultList,true);
		
		
		return resultList;
	}

	/**
	 * Drops the mapper table for the trimmed suffix; requestId is not part of the name, so every
	 * request of a report shares one table per suffix.
	 */
	@Override
	public void deleteSeriesIdMapperTabe(int reportId, int requestId, String tableSuffix) throws SQLException 
	{

		logger.debug("Delete TempTable for Series id mapper table");
		Session session = null;
		StringBuffer sql = new StringBuffer("");
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.trim().equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}
		sql.append("drop table if exists ").append(
				"temp_series_id_label_mapper_" + reportId + tempTableSuffix);
		logger.debug("SQL = " + sql.toString());
		try {
			session = getSession();
			int status = session.createSQLQuery(sql.toString()).executeUpdate();
			if(status < 1)
			{
				status = session.createSQLQuery(sql.toString()).executeUpdate();
			}
		} catch (HibernateException excep) {
			throw new SQLException(excep);
		} catch (Exception e) {
			throw new SQLException(e);

		} finally {
			closeAllDBResources(null, session, null, null);
		}

	}

	/**
	 * Returns the distinct values of one column of the data table as strings, and a SQL NULL shows
	 * up as a null entry. Unlike the chart queries, the converter step here has no non-empty check
	 * on the list.
	 */
	@Override
	public List<String> selectAllFromColumn(int reportId, int requestId,
			String columnName, Map<Integer, IConverter> converters, String tableSuffix) throws SQLException 
	{
			logger.debug("entering selectAllFromColumn");
			Session session = null;
			Connection conn = null;
			Statement stmt = null;
			session = getSession();
			ResultSet result = null;
			String tempTableSuffix = "";
	
			List<String> resultList = new ArrayList<String>();
			try {
				conn = session.connection();
				stmt = conn.createStatement();
				StringBuffer sql = new StringBuffer("");
				if (tableSuffix != null && !"".equals(tableSuffix)) {
					tempTableSuffix = "_" + tableSuffix;
				} else {
					tempTableSuffix = "";
				}
				sql.append("select DISTINCT(").append(columnName).append(") ").append(" from ").append(TEMP_REPORT_PREFIX).append(reportId).append(tempTableSuffix);
				logger.debug("SQL = " + sql.toString());
				result = stmt.executeQuery(sql.toString());
				while (result.next()) 
				{
					String category = result.getString(1);
					resultList.add(category);
		         
				}
			} catch (SQLException exception) {
				throw exception;
			} catch (Exception e) {
				throw new SQLException(e);
			} finally {
				closeAllDBResources(result, session, conn, stmt);
			}
			ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
			if (reInMemoryParam != null && reInMemoryParam.isMainConverter() && converters != null && converters.size() > 0)	
				resultList = ConverterUtil.processConvertMapString(converters, resultList);
			
			
			return resultList;
	}

	/**
	 * Returns every label in the mapper table, duplicates included, with no ORDER BY. Converters
	 * run under the same gate as selectAllFromColumn.
	 */
	@Override
	public List<String> selectAllLabelsFromMapperTable(int reportId, int requestId, Map<Integer, IConverter> converters, String seriesColumnName, String tableSuffix) throws SQLException 
	{
			logger.debug("entering selectAllFromColumn");
			Session session = null;
			Connection conn = null;
			Statement stmt = null;
			session = getSession();
			ResultSet result = null;
			List<String> resultList = new ArrayList<String>();
			String tempTableSuffix = "";
			if (tableSuffix != null && !"".equals(tableSuffix)) {
				tempTableSuffix = "_" + tableSuffix;
			} else {
				tempTableSuffix = "";
			}
			try {
				conn = session.connection();
				stmt = conn.createStatement();
				StringBuffer sql = new StringBuffer("");
				sql.append("select "+seriesColumnName+" from temp_series_id_label_mapper_").append(reportId).append(tempTableSuffix);
				logger.debug("SQL = " + sql.toString());
				result = stmt.executeQuery(sql.toString());
				while (result.next()) 
				{
					 String category = result.getString(1);
			            resultList.add(category);
		         }
			} catch (SQLException exception) {
				throw exception;
			} catch (Exception e) {
				throw new SQLException(e);
			} finally {
				closeAllDBResources(result, session, conn, stmt);
			}
			ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
			if (reInMemoryParam != null && reInMemoryParam.isMainConverter() && converters != null && converters.size() > 0)	
				resultList = ConverterUtil.processConvertMapString(converters, resultList);
			
			
			return resultList;
	}
	/**
	 * Runs caller-supplied SQL and returns the first column's values, followed by that column's
	 * label as the last element. For example, rows "A" and "B" under the alias Service give ["A",
	 * "B", "Service"], so an empty result still returns one element.
	 */
	@Override
	public List<String> getSeriesLabels(String sql) throws SQLException 
	{
		logger.debug("inside the getSeriesLabels method");
		List<String> labelList = new ArrayList<String>();
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		ResultSet result = null;
		ResultSetMetaData rsmd  = null;
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			logger.debug("SQL = " + sql);
			result = stmt.executeQuery(sql);
			while (result.next()) {
				labelList.add(result.getString(1));
			}
			// the column label is appended after the values
			rsmd = result.getMetaData();	
			labelList.add(rsmd.getColumnLabel(1));
		} catch (SQLException e) {
			logger.error("Error", e);
			throw e; 
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(result, session, conn, stmt);
		}
		if (labelList == null)
			logger.debug("null label list");
		else
			logger.debug("label List size = " + labelList.size());
		return labelList;
	}


	
	/**
	 * Appends one column definition per column, mapping source types to local ones. DOUBLE,
	 * DECIMAL, REAL and DOUBLE PRECISION become DOUBLE, and SMALLINT, INT and the unsigned
	 * integers become BIGINT. Time types become INT(20) unless isSummaryTable keeps them. NUMERIC
	 * and NUMBER become DECIMAL(15,2) for metricList names and DECIMAL(15,0) otherwise, and
	 * VARCHAR2 becomes VARCHAR(precision). Any other type keeps its name and precision. A column
	 * named series_label becomes VARCHAR(128) in every branch except DOUBLE PRECISION.
	 */
	private void prepareInsertQuery(StringBuffer createSQL, List<String> columnNames, List<String> columnTypes,
			List<String> columnPrecisions, boolean isSummaryTable, String tableEngineType) {

		for (int i = 0; i < columnNames.size(); i++) {
			if (columnTypes.get(i).equalsIgnoreCase(DOUBLE) || columnTypes.get(i).equalsIgnoreCase(DOUBLE_UNSIGNED)) {
				if(columnNames.get(i).equalsIgnoreCase("series_label")){
					createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
				}else{
					createSQL.append(columnNames.get(i)).append(" ").append(DOUBLE).append(" ");
				}
		} else if (columnTypes.get(i).equalsIgnoreCase(SMALLINT) ||
				columnTypes.get(i).equalsIgnoreCase(SMALLINT_UNSIGNED) || columnTypes.get(i).equalsIgnoreCase(INTEGER_UNSIGNED) || columnTypes.get(i).equalsIgnoreCase(INT_UNSIGNED) ||
				columnTypes.get(i).equalsIgnoreCase(BIGINT_UNSIGNED) || columnTypes.get(i).equalsIgnoreCase(INT)) {
			if(columnNames.get(i).equalsIgnoreCase("series_label")){
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
			}else{
			createSQL.append(columnNames.get(i)).append(" ").append(BIGINT).append(" ");
			}
		}else if (columnTypes.get(i).equalsIgnoreCase(DATETIME)||columnTypes.get(i).equalsIgnoreCase(TIMESTAMP)||columnTypes.get(i).equalsIgnoreCase(DATE)) {
			// In the time and decimal branches series_label is matched case-sensitively, while the
			// other branches ignore case.
			if(columnNames.get(i).equals("series_label")){
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
			}else{
				if(isSummaryTable){
					createSQL.append(columnNames.get(i)).append(" ").append(columnTypes.get(i)).append(" ");
				}else{
			// time values are stored as epoch seconds
			createSQL.append(columnNames.get(i)).append(" ").append(INT).append("(20)").append(" ");
				}
			}
		}else if(columnTypes.get(i).equalsIgnoreCase(DECIMAL) || columnTypes.get(i).equalsIgnoreCase(DECIMAL_UNSIGNED) || columnTypes.get(i).equalsIgnoreCase(REAL)) {
			if(columnNames.get(i).equals("series_label")){
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
			}else{
				createSQL.append(columnNames.get(i)).append(" ").append(DOUBLE).append(" ");
			}
		}else if (columnTypes.get(i).equalsIgnoreCase(DOUBLE_PRECISION)) {
			createSQL.append(columnNames.get(i)).append(" ").append(DOUBLE).append(" ");
		}else if (columnTypes.get(i).equalsIgnoreCase(NUMERIC) || columnTypes.get(i).equalsIgnoreCase(NUMBER)){
			if(columnNames.get(i).equalsIgnoreCase("series_label")){
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
			}else{
				// Only NUMERIC and NUMBER columns consult metricList; a metric column with a
				// DOUBLE or DECIMAL source type is still created as DOUBLE.
				if(metricList.contains(columnNames.get(i)))
					createSQL.append(columnNames.get(i)).append(" ").append("DECIMAL(15,2) ").append(" ");
				else
					createSQL.append(columnNames.get(i)).append(" ").append("DECIMAL(15,0) ").append(" ");
		}
		}else if (columnTypes.get(i).equalsIgnoreCase(VARCHAR2)){
			if(columnNames.get(i).equalsIgnoreCase("series_label")){
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
			}else{
				createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(" + columnPrecisions.get(i) + ") ");
			}
		}else {
			if(columnNames.get(i).equalsIgnoreCase("series_label")){
				if(columnNames.get(i).equals("series_label")){
					createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
				}else{
					createSQL.append(columnNames.get(i)).append(" ").append(VARCHAR).append("(128)");
					}
				}else{
					// Types that reach this branch keep their own name and precision; for example
					// TINYINT with precision "4" gives TINYINT(4). A VARCHAR with precision "0"
					// gets width 128 instead of a zero-width column.
					if(columnTypes.get(i).equalsIgnoreCase(VARCHAR) && columnPrecisions.get(i).equals("0")){
							createSQL.append(columnNames.get(i)).append(" ").append(columnTypes.get(i)).append("(128)");
			}else{
				createSQL.append(columnNames.get(i)).append(" ").append(columnTypes.get(i)).append("(" + columnPrecisions.get(i) + ")");	
				}
			}
		}
		// The last column closes the parenthesis opened by "create table ... (" and adds the
		// ENGINE clause; every earlier column is followed by a comma.
		if (i == columnNames.size() - 1) {
			createSQL.append(") ENGINE='"+tableEngineType+"'");
		} else {
			createSQL.append(",");
		}
	}
}

	/**
	 * Runs caller SQL and builds a ReportTable whose header labels are the column labels, with one
	 * row of formatted strings per result row. Runs of tabs and spaces in the SQL are collapsed to
	 * one space before logging and execution, while newlines are left as they are. When no rows
	 * come back, the rows are set to null rather than an empty list.
	 */
	@Override
	public ReportTable selectAllFromTempSummaryTable(int reportId, Map<Integer, IConverter> converters, String sql) throws SQLException 
	{
		logger.debug("in the method selectAllFromTempSummaryTable ");
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		ResultSet result = null;
		ReportTable reportTable = null;
		List<String> columnNames = null;
		List<String> columnTypes = null;
	
		// The "#.##" pattern prints at most two decimals and drops trailing zeros, so a value
		// scaled to 42.00 prints as "42" and 2.50 as "2.5".
		NumberFormat f = new DecimalFormat("#.##");
     
		try 
		{
			System.out.println("SQL String = " + sql.replaceAll("[\\t ]+", " "));
			logger.debug("SQL String = " + sql.replaceAll("[\\t ]+", " "));
			conn = session.connection();
			stmt = conn.createStatement();
			result = stmt.executeQuery(sql.replaceAll("[\\t ]+", " "));
			if (result != null) 
			{
				ResultSetMetaData resultMetaData = result.getMetaData();
				if (resultMetaData != null) 
				{
					columnNames = new ArrayList<String>();
					columnTypes = new ArrayList<String>();
					int count = 0;
				
	                for (int i=1; i<=resultMetaData.getColumnCount(); i++) 
	                {
	                	columnNames.add(resultMetaData.getColumnLabel(i));
	                	columnTypes.add(resultMetaData.getColumnTypeName(i));
	                	count++;
	                }
				
	                
							reportTable = new ReportTable();
							logger.debug("preparing summary table");
							reportTable.setReportID(reportId);
							reportTable.setHeaderLabels(columnNames.toArray(new String[count]));
							List<ReportTableRow> reportTableRows = new ArrayList<ReportTableRow>();                
					      
			                
			            while (result.next()) 
			            {
			                    ReportTableRow tableRow = new ReportTableRow();
			                    tableRow.setReportID(reportId);
			                    List<String> values = new ArrayList<String>();
			                    
			                String value = null;
			                for (int i=0; i<count; i++) 
			                {
			                	value = "";
			                        if (columnTypes.get(i).equals(BIGINT) || columnTypes.get(i).equals(INTEGER) 
			                        		|| columnTypes.get(i).equals(INTEGER_UNSIGNED) || columnTypes.get(i).equals(INT_UNSIGNED) 
			                        		|| columnTypes.get(i).equals(BIGINT_UNSIGNED))
			                        {
			                        	// Integer columns are scaled to two decimals with half-up
			                        	// rounding and then reformatted, so a long 42 becomes
			                        	// "42.00" and then "42"; a NULL reads as 0.
			                        	value = String.valueOf((new BigDecimal(result.getLong(i+1))).setScale(2, BigDecimal.ROUND_HALF_UP));
			                        	value = f.format(Double.valueOf(value));
			                        }
			                        else if(columnTypes.get(i).equals(VARCHAR))
			                        {
			                        	value = result.getString(i+1);
			                        }
			                        else if (columnTypes.get(i).equals(TINYINT)|| columnTypes.get(i).equals(SMALLINT_UNSIGNED) || columnTypes
			                        		.get(i).equals(SMALLINT)) 
			                        {
			                        	value = String.valueOf((new BigDecimal(result.getInt(i+1))).setScale(2, BigDecimal.ROUND_HALF_UP));
			                        	value = f.format(Double.valueOf(value));
			                        }
			                        else if (columnTypes.get(i).equals(DATETIME)) 
			                        {
			                        	// DATETIME values keep the Timestamp's own text form
			                        	// rather than epoch seconds, and a NULL becomes the text
			                        	// "null".
			                        	value = String.valueOf((result.getTimestamp(i+1)));
			                        }else if (columnTypes.get(i).equals(DECIMAL) || columnTypes.get(i).equals(DECIMAL_UNSIGNED) || 
			            					columnTypes.get(i).equals(DOUBLE) || columnTypes.get(i).equals(DOUBLE_UNSIGNED)) 
			                        	{
			                        		// DECIMAL and DOUBLE values are read as BigDecimal and
			                        		// rounded half-up to two places, so 3.14159 becomes
			                        		// "3.14"; a NULL leaves the value as an empty string.
			                        		BigDecimal tempResult = result.getBigDecimal(i+1);
			                        		if(tempResult != null)
			                        		{
			                        			value = String.valueOf(tempResult.setScale(2, BigDecimal.ROUND_HALF_UP));
			                        			value = f.format(Double.valueOf(value));
			                        		}
			                        	}
			                        else 
			                        {
			                        	// Any other type uses getString, and String.valueOf turns
			                        	// a NULL into the text "null".
			                        	value = String.valueOf(result.getString(i+1));
			                        }
			                        values.add(value);
			                    
			                }
			                	if(!values.isEmpty())
			                		tableRow.setValues(values);
			                	if(tableRow != null)
			                		reportTableRows.add(tableRow);
			                	
			               
			                    
			                }
			                if( reportTableRows != null && !reportTableRows.isEmpty())
			                		{
			    						logger.debug("report table rows not null");
			    						reportTable.setRows(reportTableRows);
			    						
			                		}
			                    else
			                    {
			                		logger.debug("report table row set as null");
			                		reportTable.setRows(null);
			                    }
				}
			}
	
		}
		catch (SQLException excep) 
		{
			throw excep;
		} catch (Exception e) {
			throw new SQLException(e);
		} finally {
			closeAllDBResources(result, session, conn, stmt);
		}
		
		// Post-processing happens only when the report has an in-memory entry. The summary
		// converter runs when it is enabled, converters are given and the table has rows.
		ReportInMemoryParam reInMemoryParam = getReportInParamObject(Integer.valueOf(reportId+""));
		
		if(reInMemoryParam!=null){
		if (reInMemoryParam != null && reInMemoryParam.isSummaryConverter() && converters != null && converters.size() > 0 && reportTable != null && reportTable.getRows() !=null && reportTable.getRows().size()>0)	
		{
			
				reportTable = ConverterUtil.processConvertMap(reportTable, converters);
		}
		
		// Row values are compared with List.contains, so a row is matched only when one of its
		// cells equals "Other Consumption" exactly; the removal happens in place on the table's
		// own row list.
		if(reInMemoryParam.getRemoveOtherConsumption() && reportTable != null && reportTable.getRows() != null)
		{
			// drop the first "Other Consumption" row
			List<ReportTableRow> rows = reportTable.getRows();
			ReportTableRow row = null;
			for (int counter = 0; counter < rows.size(); counter++)
			{
			    row = rows.get(counter);
			    if (row.getValues().contains("Other Consumption"))
			    {
			    	rows.remove(counter);
			    	break;
			    }
			}
			
		}
		}
		 
		return reportTable;
	}
	
	/**
	 * Closes the result set, statement, connection and session in that order. Each close is
	 * attempted even if an earlier one failed, with failures only logged, and any argument may be
	 * null.
	 */
	private void closeAllDBResources(ResultSet result, Session session, Connection conn, Statement stmt)
	{
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e) {
					logger.error(e);
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					logger.error(e);
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					logger.error(e);
				}
			}
			if (session != null) {
				try {
					session.close();
				} catch (HibernateException e) {
					logger.error(e);
				}
			}
	}
	/**
	 * Merges id/value pairs from the query into subtitles, which must be a non-null, mutable map.
	 * With local set, the query uses a session of its own; otherwise it uses the caller's
	 * connection, which is left open while the statement is closed. A null or blank query only
	 * logs.
	 */
	@Override
	public void getSubtitle(Map<String, String> subtitles, String query, Connection conn, boolean local) throws SQLException 
	{
		Session session = null;
		Connection localConn = null;
		Statement stmt = null;
		ResultSet rs = null;
		if (query != null) query = query.trim();
		if (query != null && query.length() > 0) 
		{
			logger.debug("Subtitle Query = " + query);
			try {
						if (local) 
						{
							session = getSession();
							localConn = session.connection();
							stmt = localConn.createStatement();
						}
						else 
						{
							stmt = conn.createStatement();
						}
			
						rs = stmt.executeQuery(query);
						while (rs.next()) 
						{
							String id = rs.getString(1);
							if (id != null && id.length() > 0) 
							{
								String value = rs.getString(2);
								if (value != null) {
									// Blank values and the literal "[%%%]" are skipped, and
									// repeated ids are joined with ", ". For example, rows (7,
									// "A"), (7, "B") and (8, "") give 7 -> "A, B" and no entry for
									// 8.
									if (!(value.trim().length() == 0 || value.equalsIgnoreCase("[%%%]"))) {
										if (subtitles.containsKey(id))
											subtitles.put(id, subtitles.get(id) + ", " + value);
										else
											subtitles.put(id, value);
									}
								}
						   	 }
						}
			} catch (SQLException e) {
				throw e;
			} finally {
				closeAllDBResources(rs, session, localConn, stmt);
			}
		 }
		else 
		  {
			logger.debug("Subtitle Query = is blank");
		  }
	}

	/**
	 * Returns the ids in columnName whose summed metric in tableName is positive; negative ids are
	 * dropped. getInt turns a NULL id into 0, which is kept.
	 */
	@Override
	public Set<Integer> getContributingSeries(String columnName, String tableName, String yAxisReportingColumn) throws SQLException 
	{
		Session session = null;
		Connection localConn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Set<Integer> series = new HashSet<Integer>();
		try 
		{
			session = getSession();
			localConn = session.connection();
			stmt = localConn.createStatement();
			String query = "select " + columnName + ", sum(" + yAxisReportingColumn + ") as total_metric from "
					+ tableName + " group by " + columnName + " having total_metric > 0";
			logger.debug("Contributing Series Query = " + query);
			rs = stmt.executeQuery(query);
			while (rs.next()) 
			{
				int id = rs.getInt(1);
				if (id >= 0)
					series.add(id);
			}
			return series;
		} catch (SQLException e) {
			throw e;
		} finally {
			closeAllDBResources(rs, session, localConn, stmt);
		}
	}

	/**
	 * Returns the latest Timeslot of the table, or 0 when the table has no such column or no rows.
	 * TIMESTAMP and DATETIME columns are returned as milliseconds, while any other type is
	 * returned as stored. A data table from createTempTable holds INT epoch seconds, so 1700000000
	 * comes back unchanged.
	 */
	@Override
	public long getLastTimeSlot(String tempTableName, String localDbSchema) throws SQLException {
		logger.debug("In the getLastTimeSlot method");
		long endtime = 0;
		Session session = null;
		Connection localConn = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			session = getSession();
			localConn = session.connection();
			stmt = localConn.createStatement();
			StringBuffer query = new StringBuffer("");
			// check that the temp table has a Timeslot column
			query.append("SELECT * from INFORMATION_SCHEMA.COLUMNS where TABLE_SCHEMA='").append(localDbSchema)
					.append("' and TABLE_NAME='").append(tempTableName).append("' and COLUMN_NAME='Timeslot'");
			rs = stmt.executeQuery(query.toString());
			if (!rs.next()) {
				logger.info("No timeslot column in temp table");
				return endtime;
			} else {
				query.setLength(0);
				query.append("Select DISTINCT Timeslot from ").append(tempTableName)
						.append(" Order By Timeslot desc limit 1");
				logger.debug("getLastTimeSlot Query = " + query.toString());
				// Running the second query on the same Statement closes the first ResultSet, as
				// JDBC requires, so only the new one needs closing in finally.
				rs = stmt.executeQuery(query.toString());
				ResultSetMetaData metadata = rs.getMetaData();
				while (rs.next()) {
					if (metadata.getColumnTypeName(1).equals(TIMESTAMP)
							|| metadata.getColumnTypeName(1).equals(DATETIME)) {
						Timestamp time = rs.getTimestamp(1);
						endtime = time.getTime();
					} else {
						endtime = rs.getLong(1);
					}
				}
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			closeAllDBResources(rs, session, localConn, stmt);
		}
		return endtime;
	}
	
	/**
	 * Returns the VALUE_KEY column of the given table as strings, with the query asking for newest
	 * TIME_STAMP first.
	 */
	@Override
	public List<String> getServiceDetailsForMonitoredSubscriber(String tableName)throws SQLException
	{
	logger.debug("In the getServiceDetailsForMonitoredSubscriber method");
	Session session = null;
	Connection localConn = null;
	Statement stmt = null;
	ResultSet  rs = null;
	try 
	{
		session = getSession();
		localConn = session.connection();
		stmt = localConn.createStatement();
		List<String> serviceList = new ArrayList<String>();
		StringBuffer query = new StringBuffer("");
		query.append("Select DISTINCT VALUE_KEY from ").append(tableName).append(" Order By TIME_STAMP desc");
		logger.debug("SQL = " + query.toString());
	    rs = stmt.executeQuery(query.toString());
	    while (rs.next()) 
	    {
	       serviceList.add(rs.getString("VALUE_KEY"));
	    }
	    return serviceList;
	}
	catch (SQLException e)
	{
	     throw e;
	}
	finally
	{
	    closeAllDBResources(rs, session, localConn, stmt);
	}
	}
	/**
	 * Each row becomes String[3] of {VALUE_KEY, FLOW_ID, FLOW_STATE}, newest TIME_STAMP first.
	 */
	@Override
	public List<String[]> getFlowDetailsForMonitoredSubscriber(String tableName)throws SQLException
	{
	logger.debug("In the getFlowDetailsForMonitoredSubscriber method");
	Session session = null;
	Connection localConn = null;
	Statement stmt = null;
	ResultSet  rs = null;
	List<String[]> flowDetailList = null;
	try
	{
	    session = getSession();
	    localConn = session.connection();
	    stmt = localConn.createStatement();
	    flowDetailList = new ArrayList<String[]>();
	    StringBuffer query = new StringBuffer("");
	    query.append("Select VALUE_KEY, FLOW_ID, FLOW_STATE from ").append(tableName).append(" Order By TIME_STAMP desc");
        logger.debug("SQL = " + query.toString());
	    rs = stmt.executeQuery(query.toString());
	    while (rs.next())
	    {
	        String[]  flowDetails = new String[3];
	        for (int i = 0; i < 3; i++)
	        {
	            flowDetails[i] = rs.getString(i + 1);
	        }
	        flowDetailList.add(flowDetails);
	    }
	}
	catch (SQLException e)
	{
	     throw e;
	}
	finally
	{
	    closeAllDBResources(rs, session, localConn, stmt);
	}
	return flowDetailList;
	}
	
	/**
	 * Each row becomes String[17] in select-list order: index 0 is FLOW_ID, 3 is FLOW_STATE, 4 to
	 * 7 are client and server IP and port, 11 is TIME_STAMP, 14 is SUBSCRIBER_ID and 16 is
	 * PROTOCOL_ID.
	 */
	@Override
	public List<String[]> getFlowInfoDetailsForMonitoredSubscriber(String tableName)throws SQLException
	{
	logger.debug("In the getFlowInfoDetailsForMonitoredSubscriber method");
	Session session = null;
	Connection localConn = null;
	Statement stmt = null;
	ResultSet  rs = null;
	try 
	{
		session = getSession();
		localConn = session.connection();
		stmt = localConn.createStatement();
		List<String[]> flowDetailList = new ArrayList<String[]>();
		StringBuffer query = new StringBuffer("");
		query.append("Select FLOW_ID,UPSTREAM_VOLUME_KB, DOWNSTREAM_VOLUME_KB, FLOW_STATE,CLIENT_IP, CLIENT_PORT, SERVER_IP, SERVER_PORT, FLOW_INFO1, FLOW_INFO2, INITIATING_SIDE, TIME_STAMP, FLOW_DURATION_SEC, IP_PROTOCOL,SUBSCRIBER_ID,PACKAGE_ID,PROTOCOL_ID  from ").append(tableName).append(" Order By TIME_STAMP desc");
		logger.debug("SQL = " + query.toString());
	    rs = stmt.executeQuery(query.toString());
	    while (rs.next()) 
	    {
	        String[]  flowDetails = new String[17];
	        for (int i = 0; i < 17; i++)
	        {
	            flowDetails[i] = rs.getString(i + 1);
	         }
	        flowDetailList.add(flowDetails);
	    }
	    return flowDetailList;
	}
	catch (SQLException e)
	{
	     throw e;
	}
	finally
	{
	    closeAllDBResources(rs, session, localConn, stmt);
	}
	}
	
	
	/**
	 * Groups aggregated points by the series column value. For each distinct pair of series value
	 * and x, the aggregated y is stored as {x, y}, so rows (A, 100, 5), (A, 200, 7) and (B, 100,
	 * 3) give A -> [[100,5],[200,7]] and B -> [[100,3]], in x order. The date range is handled as
	 * in selectAllForColumnByDate.
	 */
	@Override
	public HashMap<String, List<String[]>> selectAllFromColumnSelected(int reportId,
			String columnName, Map<Integer, IConverter> converters, String tableSuffix, String yAxisReportingColumn, String whereClause, String xAxisReportingColumn, double startDate,
			double endDate, String yAxisMathFunction) throws SQLException {
			logger.debug("entering selectAllFromColumnSelected");
			Session session = null;
			Connection conn = null;
			Statement stmt = null;
			session = getSession();
			ResultSet result = null;
			HashMap<String, List<String[]>> dataMap = null;
			String tempTableSuffix = "";
			if (tableSuffix != null && !"".equals(tableSuffix)) {
				tempTableSuffix = "_" + tableSuffix;
			} else {
				tempTableSuffix = "";
			}
			String yAxisColumnClause = "SUM(" + yAxisReportingColumn + ")";
			if (yAxisMathFunction != null && !yAxisMathFunction.equals("")) {
				yAxisColumnClause = yAxisMathFunction + "(" + yAxisColumnClause + ")";
			}
	
			try {
				// A non-empty whereClause is wrapped as " WHERE <clause> AND " so that the range
				// and y conditions can follow it directly.
				if(whereClause == null || whereClause.equals(""))
					whereClause = "";
				else
					whereClause = " WHERE " + whereClause + " AND ";
				conn = session.connection();
				stmt = conn.createStatement();
				StringBuffer sql = new StringBuffer("");
		
				if (startDate != 0.0d && endDate != 0.0d) 
				{
					Long startDateLong = (new BigDecimal(startDate)).longValue();
					if (String.valueOf(startDateLong).length() > 10)
						startDateLong = startDateLong / 1000;
					Long endDateLong = (new BigDecimal(endDate)).longValue();
					if (String.valueOf(endDateLong).length() > 10)
						endDateLong = endDateLong / 1000;
					sql.append("select DISTINCT(").append(columnName).append("),").append(yAxisColumnClause).append(", ").append(
							xAxisReportingColumn).append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
							.append(tempTableSuffix).append(whereClause).append(xAxisReportingColumn).append(" >=").append(
									startDateLong).append(" and ").append(xAxisReportingColumn).append(" <= ").append(
									endDateLong).append(" and ").append(yAxisReportingColumn).append(" >= 0 ").append(
									" GROUP BY ").append(columnName).append(",").append(xAxisReportingColumn).append(" ORDER BY ").append(
									xAxisReportingColumn);
				}
				else
				{
					sql.append("select DISTINCT(").append(columnName).append("),").append(yAxisColumnClause).append(", ").append(
							xAxisReportingColumn).append(" from ").append(TEMP_REPORT_PREFIX).append(reportId)
							.append(tempTableSuffix).append(whereClause).append(yAxisReportingColumn).append(" >= 0 ").append(
									" GROUP BY ").append(columnName).append(",").append(xAxisReportingColumn).append(" ORDER BY ").append(
									xAxisReportingColumn);
				}
				logger.debug("SQL for ASR Series = " + sql.toString());
				result = stmt.executeQuery(sql.toString());
				dataMap = new HashMap<String, List<String[]>>();
				while (result.next()) {
					String key = result.getString(1);
					String yAxisValue = result.getString(2);
					String xAxisValue = result.getString(3);
					// The select order is key, y, x, but the stored pair is {x, y}, matching the
					// point arrays the chart queries return.
					String[] values = { xAxisValue, yAxisValue };
					List<String[]> tempList = new ArrayList<String[]>();
					if (dataMap.containsKey(key)) 
					{
						tempList = dataMap.get(key);
					}
					tempList.add(values);
					dataMap.put(key, tempList);
				}
			} catch (SQLException exception) {
				throw exception;
			} catch (Exception e) {
				throw new SQLException(e);
			} finally {
				closeAllDBResources(result, session, conn, stmt);
			}
			return dataMap;
		}

	 /**
	  * Counts the tables named temp_report_data_<id>_<suffix> in information_schema. The
	  * underscore is always added, so the suffix must be non-empty to match a suffixed table, and
	  * any exception is logged and returned as false.
	  */
	 public boolean isTempReportDataTableExistWithZeroRecord(long reportId, String tableSuffix) 
	 {
			Session session = null;
			Connection conn = null;
			@SuppressWarnings("unused")
			Statement stmt = null;
			session = getSession();
			
			Statement stmtforCheckQuery = null;
			ResultSet  resultForCheckQuery = null;
			logger.debug("Checking for table:  isTempReportDataTableExistWithZeroRecord" + TEMP_REPORT_PREFIX + reportId
					+ "_" + tableSuffix);
			try {

				// For check if table exists or not
				String checkSQL = "SELECT COUNT(*) FROM information_schema.tables WHERE table_name = \'"
						+ TEMP_REPORT_PREFIX + reportId + "_" + tableSuffix + "\'";
				int ifExist = 0;
				
				conn = session.connection();
				stmtforCheckQuery = conn.createStatement();
				resultForCheckQuery = stmtforCheckQuery.executeQuery(checkSQL);
				
				while (resultForCheckQuery.next()) 
				{
					ifExist = resultForCheckQuery.getInt(1);
				}
				
				if (ifExist < 0) {
					return false;
				} else {

					return true;
				}
			} catch (Exception e) {
				logger.debug("Error while checking table existence:: ", e);

				return false;
			} finally {
				closeAllDBResources(resultForCheckQuery, session, conn, stmtforCheckQuery);
			}
		}
	 
		/**
		 * Returns true only when information_schema reports at least one table with the suffixed
		 * name. Any exception also yields false, which makes createTempTable drop and rebuild the
		 * table for a live report. The underscore is always inserted, so callers pass the bare
		 * suffix.
		 */
		@Override
		public boolean isTempReportDataTableExist(long reportId, String tableSuffix) {
			Session session = null;
			Connection conn = null;
			Statement stmt = null;
			session = getSession();
			Statement stmtforCheckQuery = null;
			ResultSet resultForCheckQuery = null;
			logger.debug("Checking for table:  " + TEMP_REPORT_PREFIX + reportId + "_" + tableSuffix);
			try {
				// For check if table exists or not
				String checkSQL = "SELECT COUNT(*) FROM information_schema.tables WHERE table_name = \'"
						+ TEMP_REPORT_PREFIX + reportId + "_" + tableSuffix + "\'";
				int ifExist = 0;
				conn = session.connection();
				stmtforCheckQuery = conn.createStatement();
				resultForCheckQuery = stmtforCheckQuery.executeQuery(checkSQL);
				
				while (resultForCheckQuery.next()) {
					ifExist = resultForCheckQuery.getInt(1);
				}
				
				if (ifExist <= 0 ) {
					return false;
				} else {
					return true;
				}
			} catch (Exception e) {
				logger.debug("Error while checking table existence:: ", e);
				return false;
			} finally {
				closeAllDBResources(resultForCheckQuery, session, conn, stmtforCheckQuery);
			}
		}

	/**
	 * Adds indexes named <column>ibfk on the x, y and series columns in one ALTER TABLE. For
	 * example, Timeslot, VOLUME and Service give "ALTER table T ADD INDEX Timeslotibfk (Timeslot)
	 * , ADD INDEX VOLUMEibfk (VOLUME), ADD INDEX Serviceibfk (Service)". The x and y names must be
	 * non-null, and failures such as an index that already exists are only logged at debug level.
	 */
	@Override
	public void addTempTableIndex(String tempTableName, LeadingInput leadingInput, String seriesColumnName,
			String xAxisReportingColumn, String yAxisReportingColumn) {
		logger.debug("adding index in temp table [" + tempTableName + "]");
		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		session = getSession();
		StringBuilder addIndexSql = null;
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			addIndexSql = new StringBuilder();

			// The x and y indexes are added only when both column names are non-empty; otherwise
			// the statement starts from the series index alone.
			if (xAxisReportingColumn.length() > 0 && yAxisReportingColumn.length() > 0) {
				addIndexSql.append("ALTER table ").append(tempTableName).append(" ADD INDEX ")
						.append(xAxisReportingColumn).append("ibfk").append(" (").append(xAxisReportingColumn).append(
								")")
						.append(" , ADD INDEX ").append(yAxisReportingColumn).append("ibfk").append(" (")
						.append(yAxisReportingColumn).append(")");

			}
			// Without an explicit series column the name is derived from the leading input, and an
			// empty result means no series index.
			if (seriesColumnName == null || seriesColumnName.length() == 0){
				seriesColumnName = getSeriesColumnName(leadingInput);
			}
			if (seriesColumnName.length() > 0) {
				if (addIndexSql != null && addIndexSql.length() > 0) {
					addIndexSql.append (", ADD INDEX ").append(seriesColumnName).append("ibfk").append (" (").
										append(seriesColumnName).append(")");
				} else {
                    addIndexSql.append("ALTER table ").append(tempTableName).append(" ADD INDEX ").
                    			append(seriesColumnName).append("ibfk").append(" (")
							   .append(seriesColumnName).append(")");
				}
			}
			logger.info("Index SQL [" + addIndexSql.toString() + "]");
			stmt.executeUpdate(addIndexSql.toString());
		} catch (Exception e) {
			logger.debug("Index could not be added in temp table :: ", e);
		} finally {
			closeAllDBResources(null, session, conn, stmt);
		}
	}
	/**
	 * Maps the leading input's parent name, ignoring case: applications becomes Application,
	 * topology and customTopology become SeIp, customInterfaceTopology becomes Interface and
	 * services becomes Service. Any other name is returned unchanged, and a null leading input
	 * gives an empty string.
	 */
	private String getSeriesColumnName(LeadingInput leadingInput){
		String seriesColumnName = "";
		if(leadingInput != null){
			seriesColumnName = leadingInput.getParentLeadingInput();
			if(seriesColumnName.equalsIgnoreCase("applications")){
				seriesColumnName = "Application";
			}else if(seriesColumnName.equalsIgnoreCase("topology")){
				seriesColumnName = "SeIp";
			}else if(seriesColumnName.equalsIgnoreCase("topology")){
				seriesColumnName = "SeIp";
			}else if(seriesColumnName.equalsIgnoreCase("customTopology")){
				seriesColumnName = "SeIp";
			}else if(seriesColumnName.equalsIgnoreCase("customInterfaceTopology")){
				seriesColumnName = "Interface";
			}else if(seriesColumnName.equalsIgnoreCase("services")){
				seriesColumnName = "Service";
			}
		}
		
		return seriesColumnName;
	}
	
}
