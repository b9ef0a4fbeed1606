/*
 * Declares how report SQL is prepared and run and how its temporary tables are dropped.
 * prepareReportQuery takes the report's inputs, a Connection, Velocity objects and a converter
 * cache, and returns the ResultSet that generateReportData in IExecuteReportBO consumes. The
 * counter maps from getZoneCounter and getPackageCounter have the HashMap<Integer,Integer> type
 * that the zone and package in-clause builders in IPrepareReportQueryDataBO take. Each drop method
 * is keyed by a Connection, reportId and uniqueReportId, so a drop must use the same pair of ids
 * as the run that made the table.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public interface IPrepareReportQueryBO {

	/**
	 * Declares the broad Exception, so callers must catch Exception itself. The convertorCache is
	 * a ConcurrentMap from report id to converter map, a type that allows concurrent report runs
	 * to share it. The Logger is passed in by the caller.
	 */
	public ResultSet prepareReportQuery(ReportInputParams reportInputParams,
			String startTime, String endTime, List<String> columnNameList,
			List<String> linkPhysicalIds, Connection connection,
			SubTopicDetails.Reports.Report reportObj, String sqlToSetConfigData,
			VelocityContext context, VelocityEngine velocityEngine,
			ConcurrentMap<Integer, Map<Integer, IConverter>> convertorCache, HashMap<String, String> selectionMap,
			INetworkService networkService,int reportId, boolean isExportFlow,
			String userName,List<String> interfaceId,int topologyId, HashMap<String, List<VRFDetails>> vrfDetailsMap,int uniqueReportId,Logger LOGGER) throws Exception;
	
	/**
	 * Asks for a ConcurrentHashMap, a narrower type than the ConcurrentMap that prepareReportQuery
	 * accepts, so a cache built as another ConcurrentMap must be converted before it can be passed
	 * here.
	 */
	public void prepareRelatedReportQuery(RelatedReportInputParams relatedReportParams,
			Connection connection, SubTopicDetails.Reports.Report reportObj, String sqlToSetConfigData,VelocityContext context, VelocityEngine velocityEngine,
			ConcurrentHashMap<Integer, Map<Integer, IConverter>> convertorCache,HashMap<String, String> selectionMap
			, int uniqueRelatedReportId) throws ResourceNotFoundException, ParseErrorException, Exception;


	/**
	 * Failures surface as ReportExecutionException, and the result fits generateZoneInClauseIds'
	 * zoneCounter argument.
	 */
	public HashMap<Integer, Integer> getZoneCounter(
			INetworkService networkService, int reportId) throws ReportExecutionException;


	public HashMap<Integer, Integer> getPackageCounter(
			INetworkService networkService, int reportId) throws ReportExecutionException;


	/**
	 * Loads every custom parameter into the given context for one run, identified by reportId and
	 * uniqueReportId. It may fail with SubscriberException.
	 */
	public void setAllCustomParamsInVelocityContext(VelocityContext context,
			List<CustomParameter> customParams, int reportId, int uniqueReportId) throws SubscriberException;


	/**
	 * Gives its result by appending to or changing interfaceClause, since the method returns void.
	 */
	public void prepareInterfaceClause(List<String> interfaceNames,
			StringBuffer interfaceClause, String deviceFilter);


	public void dropApplicationTable(Connection connection, int reportId,
			int uniqueReportId);


	public void dropInterfaceTable(Connection connection,
			int reportId, int uniqueReportId);
	
	/**
	 * Stores converters in convertorCache under reportId, in the same cache type that
	 * prepareReportQuery receives.
	 */
	public void setConvertorMapInfo(
			ConcurrentMap<Integer, Map<Integer, IConverter>> convertorCache,
			SubTopicDetails.Reports.Report.Sql.Main.Convert convertInfo,
			String userName, VelocityContext context,
			VelocityEngine velocityEngine, SubTopicDetails.Reports.Report report,int reportId);
	
	public String getMinimumGranularity(String granularities);


	/**
	 * Returns an int and may throw SQLException; the time window is given as the same startTime
	 * and endTime strings that prepareReportQuery takes.
	 */
	public int getReportSelection(Connection connection,
			ReportInputParams reportInputParams, String startTime, String endTime) throws SQLException;


	/**
	 * Like the other drop methods, it declares no exception, so a caller gets no failure signal
	 * from this signature.
	 */
	public void dropVrfTable(Connection connection, int reportId, int uniqueReportId);


	public void dropVlinkTable(Connection connection, int reportId, int uniqueReportId);


	public void dropServiceTable(Connection connection, int reportId,
			int uniqueReportId);


	public void dropPackageTable(Connection connection, int reportId,
			int uniqueReportId);


	public void dropZoneTable(Connection connection, int reportId,
			int uniqueReportId);


	public void dropDeviceTable(Connection connection, int reportId,
			int uniqueReportId);


	public void dropLinkTable(Connection connection, int reportId,
			int uniqueReportId);
}
