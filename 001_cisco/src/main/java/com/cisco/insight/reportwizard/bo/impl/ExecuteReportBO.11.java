package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DrillDownReport;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.SeriesNode;
import com.mchange.v1.util.StringTokenizerUtils;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class ExecuteReportBO implements IExecuteReportBO {
	private ITempReportTableDAO tempTableDAO;
	private IPrepareReportQueryDataBO dataBO;
	private IReportDAO reportDAO;
	private IPrepareReportQueryBO reportQueryBO;

	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);

	@Override
	public void generateGroupByClauseBasedOnLeadingInput(
			LeadingInput leadingInput, String seriesColumnName,
			List<LeadingInputFilter> filters, StringBuffer groupByClause,
			String granularity) {
		if (leadingInput.getParentLeadingInput().equals("services")) {
			groupByClause.append("Service");
		} else if (leadingInput.getParentLeadingInput().equals("topology")) {
			groupByClause.append("SeIp");
		} else if (leadingInput.getParentLeadingInput().equals("zones")) {
			groupByClause.append("Zone");
		} else if (leadingInput.getParentLeadingInput().equals("packages")) {
			groupByClause.append("Package");
		} else if (leadingInput.getParentLeadingInput().equals("default")
				&& !leadingInput.getChartTypes()[0]
						.equalsIgnoreCase(CustomLayout.ChartType.LOG.getStringValue())) {
			groupByClause.append(seriesColumnName);
		} else if (leadingInput.getParentLeadingInput().endsWith(
				"applications")) {
			groupByClause.append("application");
		}
		if (filters != null && !filters.isEmpty()) {
			boolean serviceClauseVisited = false;
			boolean topologyClauseVisited = false;
			for (LeadingInputFilter filter : filters) {
				if (filter.getLeadingInputID().equals("default_services")
						|| filter.getLeadingInputID()
								.equals("custom_services")
						|| filter.getLeadingInputID().equalsIgnoreCase(
								"popularity_tree")) {
					if (leadingInput.getParentLeadingInput().equals("services")
							|| serviceClauseVisited) {
						continue;
					} else {
						serviceClauseVisited = true;
						if (groupByClause.toString().equals("")) {
							groupByClause.append("Service");
						} else {
							groupByClause.append(",").append("Service");
						}
					}
				} else if (filter.getLeadingInputID().equals("device_types")
						|| filter.getLeadingInputID().equals("custom_topology")
						|| filter.getLeadingInputID().equals(
								"custom_interface_topology")) {
					if (leadingInput.getParentLeadingInput()
							.equals("topology")
							|| topologyClauseVisited) {
						continue;
					} else {
						topologyClauseVisited = true;
						if (groupByClause.toString().equals("")) {
							groupByClause.append("SeIp");
						} else {
							groupByClause.append(",").append("SeIp");
						}
					}
				} else if (filter.getLeadingInputID().equals("packages")) {
					if (groupByClause.toString().equals("")) {
						groupByClause.append("Package");
					} else {
						groupByClause.append(",").append("Package");
					}
				} else if (filter.getLeadingInputID().equals("zones")) {
					if (groupByClause.toString().equals("")) {
						groupByClause.append("Zone");
					} else {
						groupByClause.append(",").append("Zone");
					}
				} else if (filter.getLeadingInputID().equals("applications")) {
					StringTokenizer tokener = new StringTokenizer(granularity,
							",");
					while (tokener.hasMoreTokens()) {
						if (groupByClause.toString().equals("")) {
							groupByClause.append(tokener.nextToken());
						} else {
							groupByClause.append(",").append(
									tokener.nextToken());
						}
					}
				}
			}
		}
	}

	@Override
	public ReportTable getReportSummaryTable(int reportId,
			Map<Integer, IConverter> map, SubTopicDetails.Reports.Report reportInfo,
			VelocityContext velocityContext, VelocityEngine engine,
			Template template, String seriesColumnName,
			List<DeviceType> deviceList, String leadingInputLabel,
			List<SeriesNode> nodeList, boolean physicalLinkRequired,
			HashMap<String, String> inClauseMap, boolean interfaceExist,
			String granularity, String direction)
			throws SummaryTableGenerationException {
		ReportTable reportTable = null;
		try {
			String whereClauseColumn = "";
			logger.debug("Call to prepare the where clause");
			if (leadingInputLabel.equals("applications")) {
				String minimumGranularity = reportQueryBO
						.getMinimumGranularity(granularity);

				whereClauseColumn = prepareWhereClauseForASRBasedReports(
						minimumGranularity, inClauseMap, direction, nodeList,
						true, reportId);
			} else {
				whereClauseColumn = prepareWhereClauseForArtificialSeries(
						reportId, nodeList, leadingInputLabel, deviceList,
						seriesColumnName, whereClauseColumn,
						physicalLinkRequired, "", interfaceExist);

				String whereAndClause = "";

				whereAndClause = prepareFilterBasedWhereClause(inClauseMap,
						whereClauseColumn, whereAndClause,
						physicalLinkRequired, false);
				if (whereAndClause != null && !whereAndClause.equals("")
						&& whereClauseColumn != null
						&& !whereClauseColumn.equals("")) {
					whereClauseColumn = whereClauseColumn + " and "
							+ whereAndClause;
				}
				if (direction != null) {
					if (whereClauseColumn != null
							&& !whereClauseColumn.equals("")) {
						if (direction.equals("in")) {
							whereClauseColumn = whereClauseColumn
									+ " AND "
									+ "flowDirection" + " = 0";
						} else if (direction.equals("out")) {
							whereClauseColumn = whereClauseColumn
									+ " AND "
									+ "flowDirection" + " = 1";
						} else if (direction.equals("both")) {
							whereClauseColumn = whereClauseColumn
									+ " AND "
									+ "flowDirection"
									+ " IN (0,1)";
						}
					} else {
						if (direction.equals("in")) {
							whereClauseColumn = "flowDirection = 0";
						} else if (direction.equals("out")) {
							whereClauseColumn = "flowDirection = 1";
						} else if (direction.equals("both")) {
							whereClauseColumn = "flowDirection IN (0,1)";
						}
					}
				}
			}
			logger.debug("Final Where Clause == " + whereClauseColumn);
			if (whereClauseColumn != null && !whereClauseColumn.equals("")
					&& leadingInputLabel.equals("default")) {
				if ("in".equals(direction)) {
					whereClauseColumn = whereClauseColumn
							+ " AND "
							+ "flowDirection" + " = 0";
				} else if ("out".equals(direction)) {
					whereClauseColumn = whereClauseColumn
							+ " AND "
							+ "flowDirection" + " = 1";
				}
			}
			ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap
					.get(reportId);
			String groupByClause = "";
			if (memoryParam != null) {
				groupByClause = memoryParam.getGroupByTimeslotClause();
			}
			setClausesInContext(velocityContext, whereClauseColumn,
					groupByClause);
			setotherConspInContext(velocityContext,(String)velocityContext.get("show_other_consumptions"));
			logger.debug("Summary table block being execured");
			if (reportInfo != null && whereClauseColumn != null
					&& !whereClauseColumn.equals("")) {
				if (reportInfo.getSummaryTable() != null
						&& reportInfo.getSummaryTable().getQuery() != null
						&& !reportInfo.getSummaryTable().getQuery().isEmpty()
						&& ((Query) reportInfo.getSummaryTable().getQuery().get(0))
								.getValue() != null
						&& !((Query) reportInfo.getSummaryTable().getQuery().get(0))
								.getValue().equals("")) {
					StringWriter summaryTableWriter = new StringWriter();
					StringWriter sw = new StringWriter();
					engine.mergeTemplate(template.getName(), "UTF-8",
							velocityContext, sw);
					String sqlString = ((Query) reportInfo.getSummaryTable().getQuery()
							.get(0)).getValue();
					sqlString = sqlString.replaceAll("\n", "");
					engine.evaluate(velocityContext, summaryTableWriter, "",
							sqlString);
					reportTable = tempTableDAO
							.selectAllFromTempSummaryTable(reportId, map,
									summaryTableWriter.toString());
				}
			}
			return reportTable;
		} catch (Exception e) {
			throw new SummaryTableGenerationException(e);
		}
	}

	@Override
	public String calculateAggregation(String newParam, String oldParam) {
		logger.debug("calculateAggregation ------ >");
		if (oldParam.equals(DurationFilter.AggregationOptions.NONE
				.getStringValue())) {
			if (newParam
					.equals(DurationFilter.AggregationOptions.HOURLY
							.getStringValue()))
				newParam = "3600";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.DAILY
							.getStringValue()))
				newParam = "(3600 * 24)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.WEEKLY
							.getStringValue()))
				newParam = "(3600 * 24 *7)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.TWO_HOURS
							.getStringValue()))
				newParam = "(3600 * 2)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.HALF
							.getStringValue()))
				newParam = "(1800)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.QUARTER
							.getStringValue()))
				newParam = "(900)";
			else
				newParam = "1";
		} else if (oldParam.equals(DurationFilter.AggregationOptions.QUARTER
				.getStringValue())) {
			if (newParam
					.equals(DurationFilter.AggregationOptions.HOURLY
							.getStringValue()))
				newParam = "4";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.TWO_HOURS
							.getStringValue()))
				newParam = "8";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.DAILY
							.getStringValue()))
				newParam = "4 * 24";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.WEEKLY
							.getStringValue()))
				newParam = "4 * 24 * 7";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.HALF
							.getStringValue()))
				newParam = "2";
			else
				newParam = "1";
		} else if (oldParam.equals(DurationFilter.AggregationOptions.HALF
				.getStringValue())) {
			if (newParam
					.equals(DurationFilter.AggregationOptions.DAILY
							.getStringValue()))
				newParam = "2 * 24";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.WEEKLY
							.getStringValue()))
				newParam = "(2 * 24 *7)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.TWO_HOURS
							.getStringValue()))
				newParam = "4";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.HOURLY
							.getStringValue()))
				newParam = "2";
			else
				newParam = "1";
		} else if (oldParam.equals(DurationFilter.AggregationOptions.HOURLY
				.getStringValue())) {
			if (newParam
					.equals(DurationFilter.AggregationOptions.DAILY
							.getStringValue()))
				newParam = "24";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.WEEKLY
							.getStringValue()))
				newParam = "(24 *7)";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.TWO_HOURS
							.getStringValue()))
				newParam = "2";
			else
				newParam = "1";
		} else if (oldParam.equals(DurationFilter.AggregationOptions.TWO_HOURS
				.getStringValue())) {
			if (newParam
					.equals(DurationFilter.AggregationOptions.DAILY
							.getStringValue()))
				newParam = "12";
			else if (newParam
					.equals(DurationFilter.AggregationOptions.WEEKLY
							.getStringValue()))
				newParam = "(12 *7)";
			else
				newParam = "1";
		} else if (oldParam.equals(DurationFilter.AggregationOptions.DAILY
				.getStringValue())
				&& newParam
						.equals(DurationFilter.AggregationOptions.WEEKLY
								.getStringValue())) {
			newParam = "7";
		} else {
			newParam = "1";
		}
		logger.debug("<------------ calculateAggregation");
		return newParam;
	}

	@Override
	public List<Object[]> getAssociatedReportList(int reportId,
			String tableSuffix) throws SQLException {
		List<Object[]> objectList = tempTableDAO.getAssociatedReportList(
				reportId, tableSuffix);
		if (objectList != null && !objectList.isEmpty()) {
			return objectList;
		}
		return null;
	}

	@Override
	public void deleteTemporaryReportTable(int reportId, int requestId,
			String tableSuffix) throws SQLException {
		tempTableDAO.deleteTempTable(reportId, tableSuffix);
		tempTableDAO.deleteTempAsociatedReportTable(reportId, tableSuffix);
		tempTableDAO.deleteSeriesIdMapperTabe(reportId, requestId, tableSuffix);
	}

	private String convertIptoInteger(String sceIP) {
		String integerNotaion = "";
		String octet[] = StringTokenizerUtils.tokenizeToArray(sceIP, ".");
		int integer = Integer.valueOf(octet[0]).intValue() * 16777216
				+ Integer.valueOf(octet[1]).intValue() * 65536
				+ Integer.valueOf(octet[2]).intValue() * 256
				+ Integer.valueOf(octet[3]).intValue();
		integerNotaion = String.valueOf(integer);
		return integerNotaion;
	}

	private List<DrillDownReport> getDrillDownReportList(int reportId,
			SubTopicDetails.Reports.Report associatedReportObj, List<DrillDownReport> drillDownReportList,
			String locale) {
		drillDownReportList = new ArrayList<DrillDownReport>();
		if (associatedReportObj.getDrillDownReports() != null
				&& associatedReportObj.getDrillDownReports().getDrillDownReport() != null
				&& !associatedReportObj.getDrillDownReports().getDrillDownReport().isEmpty()) {
			logger.info("Drill Down report found for reportid (template)  {"
					+ associatedReportObj.getId() + "}");
			List<SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport> drillDownTemplateReportList = associatedReportObj
					.getDrillDownReports().getDrillDownReport();
			DrillDownReport drillDownReport = null;
			for (SubTopicDetails.Reports.Report.DrillDownReports.DrillDownReport templateDrillDownReport : drillDownTemplateReportList) {
				drillDownReport = new DrillDownReport();
				if (templateDrillDownReport.getReportId() != null
						&& templateDrillDownReport.getReportId().length() > 0) {
					try {
						drillDownReport.setReportId(Integer
								.parseInt(templateDrillDownReport
										.getReportId()));
						drillDownReport
								.setLabel(LocalizedMessageUtil
										.getLocalizedData(
												"ReportingBundle_en_US",
												locale,
												templateDrillDownReport
														.getReportName()
														+ "_"
														+ "LBL"));
					} catch (NumberFormatException e) {
						logger.error("Drill "
								+ "Down Report error{no valid report id found}");
						continue;
					}
					drillDownReportList.add(drillDownReport);
				}
			}
		} else {
			logger.info("no Drill Down found for reportid {" + reportId + "}");
		}
		return drillDownReportList;
	}

	@Override
	public List<RelatedReport> getRelatedReportList(int reportId,
			SubTopicDetails.Reports.Report associatedReportObj, List<RelatedReport> relatedReportList, String locale) {
		relatedReportList = new ArrayList<RelatedReport>();
		if (associatedReportObj.getRelatedReports() != null
				&& associatedReportObj.getRelatedReports().getRelatedReport() != null
				&& !associatedReportObj.getRelatedReports().getRelatedReport().isEmpty()) {
			logger.info("Related report found for reportid (template)  {"
					+ associatedReportObj.getId() + "}");
			List<SubTopicDetails.Reports.Report.RelatedReports.RelatedReport> relatedTemplateReportList = associatedReportObj
					.getRelatedReports().getRelatedReport();
			RelatedReport relatedReport = null;
			for (SubTopicDetails.Reports.Report.RelatedReports.RelatedReport templateRelatedReport : relatedTemplateReportList) {
				relatedReport = new RelatedReport();
				if (templateRelatedReport.getReportId() != null
						&& templateRelatedReport.getReportId().length() > 0) {
					try {
						relatedReport.setReportId(Integer
								.parseInt(templateRelatedReport
										.getReportId()));
						relatedReport
								.setLabel(LocalizedMessageUtil
										.getLocalizedData(
												"ReportingBundle_en_US",
												locale,
												templateRelatedReport
														.getReportName()
														+ "_"
														+ "LBL"));
					} catch (NumberFormatException e) {
						logger.error("Related "
								+ "Report error{no valid report id found}");
						continue;
					}
					relatedReportList.add(relatedReport);
				}
			}
		} else {
			logger.info("no related report found for reportid  {" + reportId
					+ "}");
		}
		return relatedReportList;
	}

	public IPrepareReportQueryDataBO getDataBO() {
		return dataBO;
	}

	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}

	@Override
	public Set<Integer> getContributingSeries(String parentLeadingInput,
			int reportID, String tableSuffix, String yAxisReportingColumn,
			boolean runEnabled) throws SQLException {
		if (!runEnabled) {
			return new HashSet<Integer>();
		}
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		}
		String columnName = "";
		if ("services".equalsIgnoreCase(parentLeadingInput)) {
			columnName = "Service";
		} else if ("topology".equalsIgnoreCase(parentLeadingInput)) {
			columnName = "SeIp";
		} else if ("zones".equalsIgnoreCase(parentLeadingInput)) {
			columnName = "Zone";
		} else if ("packages".equalsIgnoreCase(parentLeadingInput)) {
			columnName = "Package";
		} else {
			return new HashSet<Integer>();
		}
		return tempTableDAO.getContributingSeries(columnName,
				"temp_report_data_" + reportID + tempTableSuffix,
				yAxisReportingColumn);
	}

	@Override
	public void deleteSubscriberDataFromFUR(Connection conn,
			String subscriberName) throws SubscriberDataRemovalFailException {
		try {
			reportDAO.deleteSubscriberDataFromFUR(conn, subscriberName);
		} catch (SQLException e) {
			logger.error("Error while deleting Subscriber Data", e);
			throw new SubscriberDataRemovalFailException(e);
		}

	}
}
