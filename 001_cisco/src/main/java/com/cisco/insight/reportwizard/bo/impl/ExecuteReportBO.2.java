package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.exception.AxisInfoException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionCanceledException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.DrillDownReport;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.TopologyView;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Builds the leading-input list of a report result: loads the raw result set into per-report temp
 * tables, runs the series identifier macro block, then fills one LeadingInput per supported
 * leading input with chart, axis, subtitle, series and time-series data taken from its associated
 * report.
 */
public class ExecuteReportBO implements IExecuteReportBO {

	private ITempReportTableDAO tempTableDAO;
	private ISubTopicContainer subTopicContainer;
	private IPrepareReportQueryDataBO dataBO;
	private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridGeneratorBOImpl;
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);

	@Override
	public ReportResultContainer generateReportData(ResultSet result, ReportInputParams inputParam, SubTopicDetails.Reports.Report reportInfo, VelocityContext velocityContext, VelocityEngine engine, List<String> colorList, String cmVersion, String macroFilePath,
			String networkName, final Map<Integer, IConverter> converters, final int batchInsertLimit, final String locale, Connection con, boolean physicalLinkRequired,
			SeriesNode applicationTree, boolean interfaceExist, TopologyView[] topologyViews, int maxAggreationInterval) throws SQLException, IOException, TopicNotFoundException, AxisInfoException, SummaryTableGenerationException, ReportDataNotFoundException, MissingConfigException,
			ConfigException, ChartingDataNotFoundException, ReportExecutionCanceledException {

		logger.debug("Entering report data method");

		String xAxisReportingColumn = "";
		String yAxisReportingColumn = "";
		String xAxisLabel = "";
		String yAxisLabel = "";
		String xAxisType = "";
		String yAxisType = "";
		// associatedReportObj and the axis and chart values are declared outside the loop, so a
		// leading input with no associated report of its own reuses the values left by the
		// previous one.
		SubTopicDetails.Reports.Report associatedReportObj = null;
		List<RelatedReport> relatedReportList = null;
		List<DrillDownReport> drillDownReportList = null;
		List<LeadingInput> leadingInputList = new ArrayList<LeadingInput>();
		List<String> chartTypes = new ArrayList<String>();
		String seriesColumnName = "";
		String yAxisMathFunction = "";

		HashMap<Long, HashMap<String, Long>> applicationCategoryRelationMap = new HashMap<Long, HashMap<String, Long>>();
		int reportId = inputParam.getReportID();
		DurationFilter duration = inputParam.getDuration();

		String[] supportedLeadingInputs = null;

		if (reportInfo.getSupportedLeadingInput() != null) {
			System.out.println("Executing ReportName [" + reportInfo.getName() + "]");
			logger.info("Executing ReportName [" + reportInfo.getName() + "]");
			SubTopicDetails.Reports.Report.SupportedLeadingInput supportedLeadingInput = reportInfo.getSupportedLeadingInput();
			if (supportedLeadingInput.getLeadingInput() != null && !supportedLeadingInput.getLeadingInput().isEmpty()) {
				int length = supportedLeadingInput.getLeadingInput().size();
				supportedLeadingInputs = new String[length];
				List<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput> leadingInputListFromTemplate = supportedLeadingInput.getLeadingInput();
				int index = 0;
				for (SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput leadingInput : leadingInputListFromTemplate) {
					supportedLeadingInputs[index] = leadingInput.getValue();
					index++;
				}
			}
		}

		logger.debug("Associated Reports being saved in Db, if they exist");
		HashMap<String, Integer> associatedReportMap = new HashMap<String, Integer>();
		List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReportList = null;
		// Associated report tables are created and filled only when the run is enabled, but the
		// label-to-index map is built either way so leading inputs can still resolve their
		// associated reports.
		if (reportInfo.getAssociatedReports() != null && reportInfo.getAssociatedReports().getAssociatedReport() != null && !reportInfo.getAssociatedReports().getAssociatedReport().isEmpty()) {

			// create Associated Report Table
			if (inputParam.isEnableReportRun()) {
				tempTableDAO.createAssociatedReportTable(reportId, inputParam.getTopicID(), inputParam.getNetworkID(), "");
			}
			associatedReportList = reportInfo.getAssociatedReports().getAssociatedReport();
			int index = 0;
			for (SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : associatedReportList) {
				// The map goes from leading input label to position in associatedReportList; if
				// two entries share a label, the later index is kept.
				associatedReportMap.put(associatedReport.getLeadingInput(), index);
				index++;
			}

			String aggregation = "";
			if (duration != null && duration.getAggregation() != null) {
				aggregation = inputParam.getDuration().getAggregation();
			}

			String granularity = "";
			if (inputParam.getApplicationTabDetails() != null && inputParam.getApplicationTabDetails().getGranularity() != null) {
				granularity = inputParam.getApplicationTabDetails().getGranularity();
			}
			// insert Raw data into Associated Report Table
			if (inputParam.isEnableReportRun()) {
				tempTableDAO.saveAssociatedReportData(reportId, reportInfo.getId(), associatedReportList, inputParam.getTopicID(), inputParam.getNetworkID(), aggregation, "", granularity);
			}
		}
		logger.debug("Setting chart related values.");

		// create temp table
		List<String> columnNames = null;
		List<String> columnTypes = null;
		List<String> columnPrecisions = null;

		if (inputParam.isEnableReportRun()) {
			logger.debug("creating temporary table");
			if (result != null) {
				columnNames = new ArrayList<String>();
				columnTypes = new ArrayList<String>();
				columnPrecisions = new ArrayList<String>();
				ResultSetMetaData resultMetaData = result.getMetaData();
				// JDBC metadata columns are numbered from 1. When the type or precision of a
				// column cannot be read, varchar with precision 128 is used, so the three lists
				// keep the same length as columnNames.
				for (int i = 1; i <= resultMetaData.getColumnCount(); i++) {
					columnNames.add(resultMetaData.getColumnLabel(i));
					try {
						columnTypes.add(resultMetaData.getColumnTypeName(i));
						columnPrecisions.add("" + resultMetaData.getPrecision(i));
					} catch (SQLException e) {
						columnTypes.add(" varchar ");
						columnPrecisions.add(" 128 ");
					}
				}
			}
			// This runs even when result is null, and then null column lists reach
			// createTempTable.
			tempTableDAO.createTempTable(reportId, columnNames, columnTypes, columnPrecisions, "");
		}

		// create the application Map if available
		if (applicationTree != null) {
			logger.debug("creating the maps to store the application and its corresponding Ids for category, sub category and application groups");
			List<SeriesNode> applicationTreeList = new ArrayList<SeriesNode>();
			applicationTreeList.add(applicationTree);
			dataBO.prepareApplicationCategoryIdRelationMap(applicationTreeList, applicationCategoryRelationMap, 0L, 0L, 0L);
		}

		// insert raw data
		if (inputParam.isEnableReportRun()) {
			logger.debug("######## INSERTING TEMP DATA ########");
			int insertCount = tempTableDAO.insertTempData(result, reportId, columnNames, columnTypes, "", batchInsertLimit, applicationCategoryRelationMap);
			// insertTempData signals a canceled run with -1 and an empty result with 0; either one
			// stops the report before summary tables or leading inputs are built.
			if (insertCount == -1) {
				logger.debug("Report Execution has been canceled ReportId [" + reportId + "]");
				throw new ReportExecutionCanceledException();
			} else if (insertCount == 0) {
				logger.debug("No data present for the report");
				throw new ReportDataNotFoundException();
			}
			logger.debug("######## TEMP DATA INSERTED ########");
		}

		// create Summary table
		Template template = null;
		String tempTableName = "";
		try {

			// Table names are built from the report id, so each report run reads and writes its
			// own temp_report_data_ and temp_series_id_label_mapper_ tables; the macros read these
			// names from the Velocity context.
			tempTableName = "temp_report_data_" + inputParam.getReportID();
			velocityContext.put("seriesIdLabelMappingTable", "temp_series_id_label_mapper_" + inputParam.getReportID());
			velocityContext.put("tempReportDataTable", "temp_report_data_" + inputParam.getReportID());
			template = engine.getTemplate(macroFilePath);

			logger.debug("executing series Identifier block");
			if (inputParam.isEnableReportRun() && reportInfo.getSeriesIdentifier() != null) {
				logger.debug("Series Identifier block");
				List<String> seriesLabelList = new ArrayList<String>();
				StringWriter seriesIdentifierWriter = new StringWriter();
				// The series identifier block needs the temp data inserted above, so it has to run
				// after insertTempData. Any failure here, including template lookup, is wrapped as
				// SummaryTableGenerationException.
				seriesColumnName = executeSeriesIdentifierBlock(inputParam, reportInfo, velocityContext, engine, template, seriesIdentifierWriter, seriesLabelList, batchInsertLimit);

				// cache series name column name
				cacheSeriesColumnName(inputParam.getReportID(), seriesColumnName);
			}
		} catch (Exception e) {
			throw new SummaryTableGenerationException(e);
		}

		logger.debug("######## Creating Show Other Consumtpion   - End ########");
		// if associated reports present, check whether leading input present
		// for any of the asscoiated report or not
		if (supportedLeadingInputs != null && supportedLeadingInputs.length > 0) {
			int length = supportedLeadingInputs.length;
			for (int i = 0; i < length; i++) {

				LeadingInput leadingInput = verifyLeadingInputType(supportedLeadingInputs, i);
				// Leading inputs that fail the topology check are still added to the result, but
				// without direction, aggregation, chart or axis data.
				boolean toProcess = checkValidLeadingInput(leadingInput, topologyViews);
				if (toProcess) {
					leadingInput.setReportID(inputParam.getReportID());

					// set the traffic direction from the custom parameters
					List<CustomParameter> customParams = inputParam.getCustomParameters();
					String[] noneDirection = { "none" };
					if (customParams != null) {
						for (CustomParameter customParameter : customParams) {

							if (customParameter.getParamID().equals("trafficDirection")) {

								if (customParameter.getValues() != null) {

									List<CustomParameterValue> values = customParameter.getValues();
									String[] valueArray = new String[values.size()];
									int index = 0;
									String selectedDirection = "";
									// Only element zero of the selected values is read, so the
									// selected direction is placed first in valueArray and its
									// duplicate is skipped below; with a null first element every
									// value is copied in its listed order.
									if (customParameter.getSelectedValues()[0] != null) {
										selectedDirection = customParameter.getSelectedValues()[0];
										valueArray[index] = selectedDirection;
										index++;
									}

									// Keeping the selection at index 0 and skipping it here keeps
									// the filled entries inside values.size(); e.g. values in,
									// out, both with selection out gives out, in, both.
									for (CustomParameterValue customParamValue : values) {
										if (selectedDirection.equals(customParamValue.getValue())) {
											continue;
										}
										valueArray[index] = customParamValue.getValue();
										index++;

									}
									leadingInput.setTrafficDirection(valueArray);
									// Breaking on the first trafficDirection or flowDirection
									// parameter that has values keeps its array; a later unrelated
									// parameter would otherwise overwrite it with the none
									// direction.
									break;
								} else {
									leadingInput.setTrafficDirection(noneDirection);
								}
							} else if (customParameter.getParamID().equals("flowDirection")) {

								if (customParameter.getValues() != null) {

									List<CustomParameterValue> values = customParameter.getValues();
									String[] valueArray = new String[values.size()];
									int index = 0;
									String selectedDirection = "";
									if (customParameter.getSelectedValues()[0] != null) {
										selectedDirection = customParameter.getSelectedValues()[0];
										valueArray[index] = selectedDirection;
										index++;
									}

									for (CustomParameterValue customParamValue : values) {
										if (selectedDirection.equals(customParamValue.getValue())) {
											continue;
										}
										valueArray[index] = customParamValue.getValue();
										index++;

									}
									// The flowDirection values are renamed after ordering: in
									// becomes up, out becomes down and both becomes aggregated, so
									// in, out, both ends up as up, down, aggregated.
									if (valueArray != null && valueArray.length > 0) {
										int arrayLength = valueArray.length;
										for (int count = 0; count < arrayLength; count++) {
											if (valueArray[count].equals("in")) {
												valueArray[count] = "up";
											} else if (valueArray[count].equals("out")) {
												valueArray[count] = "down";
											} else if (valueArray[count].equals("both")) {
												valueArray[count] = "aggregated";
											}

										}
									}

									leadingInput.setTrafficDirection(valueArray);
									break;
								} else {
									leadingInput.setTrafficDirection(noneDirection);
								}
							} else {
								// Any other parameter id resets the direction to none, so the
								// result depends on parameter order: only a direction parameter
								// that has values and comes before the break is kept.
								leadingInput.setTrafficDirection(noneDirection);
							}
						}
					} else {
						leadingInput.setTrafficDirection(noneDirection);
					}

					logger.debug("Leading Input Identified and now calls made to set its values");

					String[] applicableLeadingInputOptions = null;
					if (duration != null && duration.getAggregation() != null && !duration.getAggregation().equals("")) {
						HashMap<String, Integer> aggregationOptionMap = new HashMap<String, Integer>();
						DurationFilter.AggregationOptions[] aggregationOptions = DurationFilter.AggregationOptions.values();

						logger.debug("aggregation Options being set");
						for (DurationFilter.AggregationOptions aggregationOptions2 : aggregationOptions) {
							aggregationOptionMap.put(aggregationOptions2.getStringValue(), aggregationOptions2.getIntValue());
						}

						// Unboxing throws NullPointerException when the duration's aggregation
						// string has no matching AggregationOptions value, because get returns
						// null for an unknown key.
						int selectedAggregationVaue = aggregationOptionMap.get(duration.getAggregation());
						applicableLeadingInputOptions = setApplicableAggregationOptionsForTimeController(applicableLeadingInputOptions, selectedAggregationVaue);
					}

					logger.debug("applicable aggregation Options being set");
					leadingInput.setAggregation(applicableLeadingInputOptions);

					// check whether the leading input has an associated
					// report
					if (associatedReportMap != null && associatedReportMap.containsKey(leadingInput.getLabel())) {
						// get the associated report
						int index = associatedReportMap.get(leadingInput.getLabel());
						SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport = associatedReportList.get(index);
						String associatedReportId = associatedReport.getReportId();

						// get the report object for associated report
						associatedReportObj = subTopicContainer.getReportInfo(inputParam.getTopicID(), associatedReportId, cmVersion);

					}

					logger.debug("associated reports being set");
					if (associatedReportObj != null) {

						if (associatedReportObj.getCharting() != null) {

							if (associatedReportObj.getCharting().getLabels() != null) {
								xAxisLabel = associatedReportObj.getCharting().getLabels().getXAxisLabel().getDefaultValue();

								String yAxisLabelFromTemplate = associatedReportObj.getCharting().getLabels().getYAxisLabel().getDefaultValue();
								StringWriter sw = new StringWriter();
								engine.evaluate(velocityContext, sw, "", yAxisLabelFromTemplate);
								// Rendered labels have runs of line breaks and spaces collapsed
								// into one space and are then trimmed, so a multi-line template
								// gives a single-line label.
								yAxisLabel = sw.toString().replaceAll("[\\r\\n ]+", " ");

								sw = new StringWriter();
								engine.evaluate(velocityContext, sw, "", xAxisLabel);
								xAxisLabel = sw.toString().replaceAll("[\\r\\n ]+", " ");

								xAxisLabel = xAxisLabel == null ? "" : xAxisLabel.trim();
								yAxisLabel = yAxisLabel == null ? "" : yAxisLabel.trim();
							}

							logger.debug("chart type being set");

							String chartTypeFromInput = "";
							String defaultChartType = "";
							if (inputParam.getChartType() > 0) {
								try {
									chartTypeFromInput = Util.getStringChartType(inputParam.getChartType());
								} catch (ChartingDataNotFoundException e) {
									logger.error("Error during setting chart type");
									throw e;
								}
							}

							// chartTypes is shared across leading inputs, so it is cleared first.
							// The default type goes first, alternatives equal to it are skipped,
							// and a requested type that the report supports is moved to the front.
							chartTypes.clear();
							if (associatedReportObj.getCharting().getChartType() != null) {
								if (associatedReportObj.getCharting().getChartType().getDefaultValue() != null) {
									defaultChartType = associatedReportObj.getCharting().getChartType().getDefaultValue();
									chartTypes.add(defaultChartType);
								}
							}
							if (associatedReportObj.getCharting().getAlternativeChartType() != null) {
								List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> defaultValueList = associatedReportObj.getCharting().getAlternativeChartType().getDefaultValue();

								if (defaultValueList != null && !defaultValueList.isEmpty()) {
									for (SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue defaultValue : defaultValueList) {
										if (!defaultValue.getValue().trim().equals(defaultChartType.trim())) chartTypes.add(defaultValue.getValue());
									}
								}
							}

							// if Selected chart type provided, then check
							// whether
							// it is available for associated report
							if (chartTypes.contains(chartTypeFromInput)) {
								logger.debug("The Selected chart type is applicable for the report");
								int index = chartTypes.indexOf(chartTypeFromInput);
								// remove(int) removes by position here, not by value; moving the
								// entry keeps the list free of duplicates.
								chartTypes.remove(index);
								chartTypes.add(0, chartTypeFromInput);
							}
						}
						if (associatedReportObj.getName() != null) {
							leadingInput.setReportName(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale, associatedReportObj.getName() + "_" + "LBL"));
							leadingInput.setReportDesc(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale, associatedReportObj.getName() + "_" + "DESC"));
						}

						Map<String, String> subtitleMap = new HashMap<String, String>();

						if (inputParam.isEnableReportRun()) {
							// Subtitle queries come from the main report's SQL, not the associated
							// report's, and only queries that render to non-blank text are run.
							if (reportInfo.getSql().getSubtitle() != null) {
								List<Query> subTitleQueryList = reportInfo.getSql().getSubtitle().getQuery();
								// preparing the subtitles
								if (subTitleQueryList != null && subTitleQueryList.size() > 0) {
									for (Query subTitleQuery : subTitleQueryList) {
										String query = subTitleQuery.getValue();
										StringWriter sw = new StringWriter();
										engine.evaluate(velocityContext, sw, template.getName(), query);
										if (sw.toString() != null && sw.toString().trim().length() > 0) {
											tempTableDAO.getSubtitle(subtitleMap, sw.toString(), con, subTitleQuery.isLocal());
										}
									}
								}
							}
							// applying the subtitle
							String[] subTitle = setSubTitleInfo(inputParam, velocityContext, locale, con, duration, subtitleMap);
							// An empty subtitle array is stored as null rather than as an empty
							// array.
							if (subTitle.length > 0) {
								leadingInput.setSubtitle(subTitle);
							} else {
								leadingInput.setSubtitle(null);
							}
						}

						logger.debug("chart axis type being set");

						if (associatedReportObj.getAxisType() != null) {
							xAxisType = associatedReportObj.getAxisType().getXAxisType().getValue();
							yAxisType = associatedReportObj.getAxisType().getYAxisType().getValue();
						}

						if (associatedReportObj.getReportingColumns() != null) {
							String columnName = associatedReportObj.getReportingColumns().getXAxisColumn();
							columnName = ReportWizardServiceImpl.getReportingColumn(columnName, velocityContext, engine, macroFilePath, associatedReportObj, false);
							columnName = columnName == null ? "" : columnName.trim();
							xAxisReportingColumn = columnName;

							columnName = associatedReportObj.getReportingColumns().getYAxisColumn().getContent();
							columnName = ReportWizardServiceImpl.getReportingColumn(columnName, velocityContext, engine, macroFilePath, associatedReportObj, false);
							columnName = columnName == null ? "" : columnName.trim();
							yAxisReportingColumn = columnName;
						}

						// get the related and drill down report
						relatedReportList = getRelatedReportList(reportId, associatedReportObj, relatedReportList, locale);
						drillDownReportList = getDrillDownReportList(reportId, associatedReportObj, drillDownReportList, locale);
						leadingInput.setChartTypes(chartTypes.toArray(new String[chartTypes.size()]));

					}

					// The leading input is swapped to its parent for the axis calls and then
					// restored, so the axis info is built with the parent leading input while
					// inputParam is unchanged afterwards.
					String tempLeadingInput =  inputParam.getLeadingInput();
					inputParam.setLeadingInput(leadingInput.getParentLeadingInput());
					
					// set the x-axis info
					if (xAxisLabel != null && xAxisLabel.length() > 0) {
						AxisInfo xAxisInfo = setAxisInfo(inputParam, xAxisLabel, xAxisType, duration, xAxisReportingColumn, "", converters, seriesColumnName);
						// Axis labels and columns come from the associated report, but the
						// inversion flags and the y-axis math function come from the main report.
						if (reportInfo.getAxisType() != null && reportInfo.getAxisType().getXAxisType() != null && reportInfo.getAxisType().getXAxisType().isInverted() != null) {
							xAxisInfo.setInverted(reportInfo.getAxisType().getXAxisType().isInverted());
						}
						leadingInput.setxAxisInfo(xAxisInfo);
					}

					// evaluate the y-axis math function
					if (reportInfo.getAxisType() != null
							&& reportInfo.getAxisType().getYAxisType() != null
							&& reportInfo.getAxisType().getYAxisType().getFunction() != null
							&& !reportInfo.getAxisType().getYAxisType().getFunction().equals("")) {
						String tempFunction = reportInfo.getAxisType().getYAxisType().getFunction();
						StringWriter sw = new StringWriter();
						engine.evaluate(velocityContext, sw, "", tempFunction);
						yAxisMathFunction = sw.toString().replaceAll("[\\r\\n ]+", " ");
						yAxisMathFunction = yAxisMathFunction == null ? "" : yAxisMathFunction.trim();
					}

					// set the y-axis info
					if (yAxisLabel != null && yAxisLabel.length() > 0) {
						AxisInfo yAxisInfo = setAxisInfo(inputParam, yAxisLabel, yAxisType, duration, yAxisReportingColumn, "", converters, seriesColumnName);
						if (reportInfo.getAxisType() != null && reportInfo.getAxisType().getYAxisType() != null && reportInfo.getAxisType().getYAxisType().isInverted() != null) {
							yAxisInfo.setInverted(reportInfo.getAxisType().getYAxisType().isInverted());
						}
						leadingInput.setyAxisInfo(yAxisInfo);
					}

					// restore the original leading input
					inputParam.setLeadingInput(tempLeadingInput);
					
					// no need to process for non-associated report
					if (associatedReportObj != null && associatedReportObj.getCharting() != null) {

						// if the chart type is Hierarchical data grid,
						// then the
						// series node needs to be generated
						if (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0 && leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue())) {
							hierarchicalDataGridGeneratorBOImpl.generateSeriesNodeForHierarchicalDataGrid(leadingInput, velocityContext);

							if (ReportWizardServiceImpl.inMemoryReportParamMap.get(inputParam.getReportID()) != null) {

								ReportInMemoryParam param = ReportWizardServiceImpl.inMemoryReportParamMap.get(inputParam.getReportID());

								if (leadingInput.getSeriesNode() != null) {
									param.setSeriesNode(leadingInput.getSeriesNode());
								}
							} else {
								ReportInMemoryParam param = new ReportInMemoryParam();

								if (leadingInput.getSeriesNode() != null) {
									param.setSeriesNode(leadingInput.getSeriesNode());
								}
								ReportWizardServiceImpl.inMemoryReportParamMap.put(inputParam.getReportID(), param);
							}
						} else {
							Map<String, String> seriesNodeColorMap = null;

							if (reportInfo.getSeriesIdentifier() != null && reportInfo.getSeriesIdentifier().getSeriesType() != null) {

								try {
									seriesNodeColorMap = getDefaultSeriesColorMap(reportInfo.getSeriesIdentifier().getSeriesType(), inputParam.getNetworkID());
								} catch (NetworkNotFoundException e) {
									// A missing network only loses the default color map; series
									// nodes are still generated with seriesNodeColorMap set to
									// null.
									e.printStackTrace();
								}
							}
							generateSeriesNodes(leadingInput, inputParam, yAxisReportingColumn, colorList, networkName, converters, seriesColumnName, "", locale, applicationTree, seriesNodeColorMap);
						}
					}

					// populate the time series data only when the x-axis of
					// the associated report is calendar based and the report
					// is being run
					if (xAxisType.equals("CALENDAR") && inputParam.isEnableReportRun()) {

						generateTimeControllerSeriesData(leadingInput, inputParam, associatedReportObj, duration.getAggregation(), converters, xAxisReportingColumn, yAxisReportingColumn, seriesColumnName,
								physicalLinkRequired, interfaceExist, inputParam.getReportID(), yAxisMathFunction, maxAggreationInterval);

					} else {
						leadingInput.setTimeControllerSeries(null);
					}

					if (relatedReportList != null && relatedReportList.size() > 0) {
						leadingInput.setRelatedReports(relatedReportList);
					}

					if (drillDownReportList != null && drillDownReportList.size() > 0) {
						leadingInput.setDrillDownReports(drillDownReportList);
					}
				}
				leadingInputList.add(leadingInput);
			}
		}
		ReportResultContainer resultContainer = new ReportResultContainer();
		resultContainer.setReportID(reportId);
		// An empty list is returned as null, and a non-empty one gets its default selection set
		// from the topology views.
		if (leadingInputList != null && leadingInputList.isEmpty()) {
			leadingInputList = null;
		} else {
			leadingInputList = setDefaultLeadingInputSelection(inputParam, leadingInputList, topologyViews);
		}
		resultContainer.setLeadingInputs(leadingInputList);
		logger.debug("Exiting generateReportData method");
		return resultContainer;
	}
}
