/*
 * Declares the reporting business-object contract. Lookups take an int report id and return a
 * saved report container or topology selections for physical links, virtual links and interfaces.
 * Further steps build chart series, create and delete report data tables, fill subtitles and give
 * chart types. Several methods take a Velocity context, template and engine with the report
 * definition, so the caller owns the rendering state and passes it in. The declarations hold no
 * state and fix no call order.
 */
package com.cisco.insight.reporting.bo;

import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**Business object for the reporting.
 * This class defines the methods to be implemented for
 * creating, saving, reading and deleting reports
 *
 */

public interface IReportingBO {
	
	/**
	 * No checked exception is declared, so a failed lookup can only surface as an unchecked one.
	 */
	public SavedReportContainer getSavedReport(int reportId);

	public List<ReportDefTopologyPLink> retrievePhysicalLinkSelectionsForReportId(
			int reportId);

	public List<ReportDefTopologyVLink> retrieveVirtualLinkSelectionsForReportId(
			int reportId);

	/**
	 * Takes a SeriesNode and also returns one, together with converters keyed by Integer and a
	 * String-to-String table name map; ReportExecutionException is its only checked failure.
	 */
	public SeriesNode createSeriesForDefaultLeadingInput(int reportId,
			LeadingInput leadingInputParam, SeriesNode seriesNode, Map<Integer, IConverter> converters, 
			List<String> ruleComponent, String string, String columnName, Map<String, String> tableNameMap) throws ReportExecutionException;

	/**
	 * Declares plain Exception next to the three Velocity exceptions, so callers end up catching
	 * Exception itself.
	 */
	public String getSeriesColumnName(SubTopicDetails.Reports.Report theReport,
			VelocityContext context, Template template, VelocityEngine ve)
			throws ResourceNotFoundException, ParseErrorException, MethodInvocationException, Exception;

	public List<ReportDefTopologyInterface> retrieveInterfaceSelectionsForReportId(int reportId);

	/**
	 * Returns nothing: output goes into the caller's subtitleMap, and the caller supplies and
	 * closes the Connection.
	 */
	public void getSubtitle(Map<String, String> subtitleMap, String reportName, Connection con, boolean isPDF) throws SQLException;

	public void applyLiveDashboardRetentionPolicy(int reportId,
			int dashboardRetentionPeriod, long monitoringSessionId);

	/**
	 * Declares both ReportExecutionException and ReportDataNotFoundException, so callers can tell
	 * an empty result apart from a failed run.
	 */
	void createReportDataTables(ResultSet rs, String tableCreateSQL,
			int reportId, Map<Integer, IConverter> converters, int subswitch,
			SubTopicDetails.Reports.Report theReport, ReportInputParams inputParams,
			VelocityContext context, VelocityEngine ve, String sqlTemplate,
			ReportInMemoryParam inMemoryParam, SeriesNode seriesNode,
			String reportTypeName) throws ReportExecutionException,
			ReportDataNotFoundException;

	/**
	 * Takes one String of table name prefixes rather than a list.
	 */
	public void deleteReportTables(String tableNamePrefixes);

	/**
	 * For the same definition and report, this returns String[] while getReportChartTypes below
	 * returns int[].
	 */
	String[] getChartTypesForLeadingInput(ReportDefinition reportDefinition,
			SubTopicDetails.Reports.Report theReport);

	int[] getReportChartTypes(ReportDefinition reportDefinition,
			SubTopicDetails.Reports.Report theReport);

}
