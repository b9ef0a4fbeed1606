package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.SummaryTableDetails;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesNode;

import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Builds the series data and the optional summary table for one report request. Per-report state
 * is shared across calls through inMemoryReportParamMap, keyed by report id.
 */
public class ReportWizardServiceImpl implements IReportWizardService {

	public static String CALCULATED_SUM = "calculatedSum";
	public static String IS_PERCENTAGE = "isPercentage";
	private IExecuteReportBO executeReportBO;
	private INetworkService networkService;
	private IPrepareReportQueryDataBO queryDataBO;
	private IPrepareReportQueryBO reportQueryBO;
	private ConfigService configService;
	private ISubTopicContainer subTopicContainer;
	private ITopicContainer topicContainer;
	private IReportingBO reportingBO;
	private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridBO;

	/**
	 * Shared by all instances and threads. An entry is put the first time a report's series is
	 * built without a cached entry, and it is read back on every later call for that report id.
	 */
	public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<>();
	private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

	@Override
	public SeriesResultContainer getReportSeries(ReportSeriesInputParams seriesInputParams, String tableSuffix,
			int userId) throws SeriesGenerationException, SyncInterfaceException   {
		logger.debug("getReportSeries ----->");
		SeriesResultContainer container = null;
		SubTopicDetails.Reports.Report reportInfo = null;
		ReportTabsInfo tabInfo = null;
		String selectedAggregation = "";
		HashMap<String, String> inClauseIdMap = new HashMap<String, String>();
		ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();

		int networkId = 0;
		String xAxisReportingColumn = "", yAxisReportingColumn = "";
		String seriesColumnName = "";
		ReportTable reportTable = null;

		VelocityContext vc = new VelocityContext();
		VelocityEngine engine = null;
		Template template = null;
		boolean interfaceExist = false;
		String granularity = "";
		String yAxisMathFunction = "";
		List<DeviceType> deviceList = null;
		String macroFilePath = "";
		int reportId = -1;

		try {
			reportId = seriesInputParams.getReportID();
			// This runs before the null check on seriesInputParams below, so a null argument fails
			// here. The NullPointerException is then caught by the outer catch (Exception) and
			// wrapped in SeriesGenerationException.
			reportInMemoryParam = inMemoryReportParamMap.get(seriesInputParams.getReportID());
			if (seriesInputParams != null && seriesInputParams.getLeadingInput() != null) {
				LeadingInput leadingInput = seriesInputParams.getLeadingInput();
				String leadingInputParentlabel = "";
				logger.debug("Setting parent label");
				if (leadingInput.getParentLeadingInput() != null) {
					leadingInputParentlabel = leadingInput.getParentLeadingInput();
					logger.debug("parent label == "+leadingInputParentlabel);
				}

				// Load the associated reports for the given report id
				List<Object[]> associatedReportInfoList = executeReportBO.getAssociatedReportList(
						seriesInputParams.getReportID(), tableSuffix);
				String deviceFamily = "SCE";
				if (associatedReportInfoList != null && !associatedReportInfoList.isEmpty()) {
					String topicId = "";
					String associatedReportId = "";
					boolean isNewLeadingInput = false;
					for (Object[] objects : associatedReportInfoList) {
						// Each associated row is read by position: 1 holds the report id, 2 the
						// leading-input label, 3 the topic id, 4 the network id (an Integer), 5
						// the aggregation and 6 the granularity. The first row whose label matches
						// wins.
						if (leadingInput.getLabel().equals((String) objects[2])) {
							associatedReportId = (String) objects[1];
							topicId = (String) objects[3];
							networkId = (Integer) objects[4];
							selectedAggregation = (String) objects[5];
							granularity = (String) objects[6];
							isNewLeadingInput = true;
							break;
						}
					}
					associatedReportInfoList.clear();
					if (logger.isDebugEnabled()) {
						logger.debug("getting report Object from template for report Id" + associatedReportId);
					}

					if (isNewLeadingInput) {
						HashMap<String, String> infoMap = getRequiredNetworkRemoteDbIno(networkId);
						if (infoMap != null && infoMap.containsKey("deviceFamily")) {
							deviceFamily = infoMap.get("deviceFamily");
							// An ASR1K device family enables interface handling for the filters
							// and summary, and it also enables the network aggregation interval
							// lookup further down.
							if (deviceFamily.equals("ASR1K")) {
								interfaceExist = true;
							}
						}

						String cmVersion = getDBSchemaVersion(networkId);
						reportInfo = subTopicContainer.getReportInfo(topicId, associatedReportId, cmVersion);

						String xmlFilePath = "";
						// A missing topic file is only logged here. getReportTabsInfo then
						// receives an empty path.
						try {
							xmlFilePath = topicContainer.getFilePath(cmVersion, topicId);
						} catch (ReportTopicEntityNotFoundException e) {
							logger.error("Exception", e);
						}
						tabInfo = subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, cmVersion);
						try {
							engine = getVelocityEngine();

						} catch (Exception e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						}
						try {
							macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
						} catch (MissingConfigException e1) {
							logger.error("Error :", e1);
							throw new SeriesGenerationException(e1);
						}
						try {
							// Get a handle to a template.
							template = engine.getTemplate(macroFilePath);
							// A cached entry replaces the fresh VelocityContext and series column
							// name. The custom parameters are therefore evaluated only on the
							// first call for a report id.
							if (reportInMemoryParam != null) {
								seriesColumnName = reportInMemoryParam.getSeriesColumnName();
								vc = reportInMemoryParam.getVelocityContext();
								reportId = reportInMemoryParam.getOriginatingReportId();
								// An originating id of 0 is treated as unset, so the request's own
								// report id is used.
								if (reportId == 0) {
									reportId = seriesInputParams.getReportID();
								}
							} else {
								ReportWizardParameterTabContainer customParameterTabContainer = getCustomParameters(
										networkId, topicId, seriesInputParams.getReportID(), userId);

								if (granularity != null && !granularity.isEmpty()) {
									vc.put("granularity", reportQueryBO.getMinimumGranularity(granularity));
								}

								if (customParameterTabContainer != null
										&& customParameterTabContainer.getCustomParameters() != null) {

									// custom parameters to be parsed before
									// getting the series column name
									reportQueryBO.setAllCustomParamsInVelocityContext(vc,
											customParameterTabContainer.getCustomParameters(), networkId, userId);
									String tempSuffix = "";
									if (null != tableSuffix && !tableSuffix.equals("")) {
										tempSuffix = "_" + tableSuffix;
									} else {
										tempSuffix = "";
									}
									// The temp table name is built as
									// "temp_report_data_<reportId>" plus "_<suffix>" when a suffix
									// is given. For example, report 42 with suffix "d1" gives
									// temp_report_data_42_d1.
									vc.put("tempReportDataTable",
											"temp_report_data_" + seriesInputParams.getReportID() + tempSuffix);
									seriesColumnName = reportingBO.getSeriesColumnName(reportInfo, vc, template,
											engine);
								} else {
									seriesColumnName = "series_label";
								}
								// This branch runs only when the cached entry was null, so this
								// check never passes. What gets stored in the map below is that
								// null entry.
								if (reportInMemoryParam != null) {
									reportInMemoryParam.setVelocityContext(vc);
									reportInMemoryParam.setSeriesColumnName(seriesColumnName);
									reportInMemoryParam.setReportId(seriesInputParams.getReportID());
								}
								// Keep the parameters of this report in memory
								inMemoryReportParamMap.put(seriesInputParams.getReportID(), reportInMemoryParam);

							}

						} catch (ResourceNotFoundException e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						} catch (ParseErrorException e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						} catch (Exception e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						}
						try {
							logger.debug("Initializing the Velocity context in the series call");
							String columnName = reportInfo.getReportingColumns().getXAxisColumn();
							// getXAxisColumn is called before this null check, so missing
							// reporting columns throw here. That exception is logged at debug
							// level and both axis columns stay "".
							if (reportInfo.getReportingColumns() != null) {
								columnName = getReportingColumn(columnName, vc, engine, macroFilePath, reportInfo,
										false);
								columnName = (columnName == null) ? "" : columnName.trim();
								xAxisReportingColumn = columnName;
								columnName = reportInfo.getReportingColumns().getYAxisColumn().getContent();
								columnName = getReportingColumn(columnName, vc, engine, macroFilePath, reportInfo,
										false);
								columnName = (columnName == null) ? "" : columnName.trim();
								yAxisReportingColumn = columnName;
							}
						} catch (Exception e) {
							logger.debug("Error while fetching reporting column from macros ", e);
						}
					}
				}

				SeriesNode series = leadingInput.getSeriesNode();
				List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
				if (series != null) {
					seriesList.add(series);
				}
				// add series data in the container as per the selected series

				List<SeriesData> seriesDataList = new ArrayList<SeriesData>();

				boolean physicalLinksRequired = false;
				boolean cmtsRequired = false;

				if (tabInfo != null && tabInfo.getTopologyTabContainer() != null) {
					if (tabInfo.getTopologyTabContainer().isLinksRequired() != null
							&& tabInfo.getTopologyTabContainer().isLinksRequired()) {
						physicalLinksRequired = true;
					}
					if (tabInfo.getTopologyTabContainer().isCmtsRequired() != null
							&& tabInfo.getTopologyTabContainer().isCmtsRequired()) {
						cmtsRequired = true;
					}

				}

				if (seriesInputParams.getFilters() != null && !seriesInputParams.getFilters().isEmpty()) {
					logger.debug("In clause Map being prepared from filters");
					// Map of series In Clause Ids
					createInClauseIdMapFromFilters(seriesInputParams, inClauseIdMap, networkId,
							leadingInputParentlabel, physicalLinksRequired, cmtsRequired,
							reportQueryBO.getMinimumGranularity(granularity), interfaceExist);
				}

				logger.debug("Calling the getSeriesDataMethod");
				// Work continues when there is a series to plot, or when the first chart type is a
				// hierarchical data grid, which needs no series node.
				if ((seriesList != null && !seriesList.isEmpty())
						|| (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0
								&& leadingInput.getChartTypes()[0]
										.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue()))) {

					if (tableSuffix == null) {
						tableSuffix = "";
					}
					// getParentLeadingInput is dereferenced without a null check here, even though
					// it was null-checked earlier.
					if (leadingInput.getParentLeadingInput().equals("topology")) {
						try {
							logger.debug("Retrieving devices from network");
							deviceList = networkService.getReportDeviceTypeTopology(networkId, cmtsRequired,
									physicalLinksRequired);
							logger.debug("Call to Set the device Tree Selection");
							queryDataBO.setSelectionInDeviceFromSeries(deviceList, seriesList, false);
						} catch (CMTSException e) {
							logger.debug("Error during retrieval of device details from network");
							throw e;
						}
					}
					String aggregation = seriesInputParams.getAggregation();

					// The requested aggregation is combined with the report's stored aggregation
					// only when both are non-empty. Otherwise the requested value is used as is.
					if (selectedAggregation != null && (!selectedAggregation.equals(""))) {
						if (aggregation != null && (!aggregation.equals(""))) {
							logger.debug("calculate Aggregation");
							aggregation = executeReportBO.calculateAggregation(aggregation, selectedAggregation);
						}
					}

					String xAxisType = "";
					if (reportInfo != null && reportInfo.getAxisType() != null) {
						xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
					}
					String xAxisColumn = "";
					if (reportInfo != null && reportInfo.getReportingColumns() != null) {
						xAxisColumn = xAxisReportingColumn;
					}
					StringBuffer groupByClause = new StringBuffer("");
					executeReportBO.generateGroupByClauseBasedOnLeadingInput(leadingInput,
							seriesColumnName, seriesInputParams.getFilters(), groupByClause, granularity);

					// For calendar x-axes, the x column and aggregation are appended to the
					// group-by clause as "column/aggregation". For example, "ts/60", prefixed with
					// a comma when the clause already has content.
					if (xAxisType.equals("CALENDAR") && aggregation != null && (!aggregation.equals(""))) {
						if (groupByClause.toString().equals("")) {
							groupByClause.append(xAxisColumn).append("/").append(aggregation);
						} else {
							groupByClause.append(",").append(xAxisColumn).append("/").append(aggregation);
						}
					}

					// reportInMemoryParam may still be null on the first call for a report, in
					// which case these setters throw.
					if (reportInfo.getSql().getMain().getConvert() != null) {
						if (reportInfo.getSql().getMain().getConvert().isMainquery() != null) {
							reportInMemoryParam.setMainConverter(
									reportInfo.getSql().getMain().getConvert().isMainquery());
						}
						if (reportInfo.getSql().getMain().getConvert().isSummaryquery() != null) {
							reportInMemoryParam.setSummaryConverter(
									reportInfo.getSql().getMain().getConvert().isSummaryquery());
						}
					}

					// Check for the converter with velocity context
					Map<Integer, IConverter> converters = null;
					String toParse = null;
					StringWriter sw = new StringWriter();
					if (reportInfo.getSql().getMain().getConvert() != null) {
						toParse = reportInfo.getSql().getMain().getConvert().getValue();
						if (toParse.length() > 0) {
							engine.evaluate(vc, sw, template.getName(), toParse);
						}
					}
					// The converter script is expected to leave a Map<Integer, IConverter> under
					// the key "c" in the context. Anything else is ignored.
					Object convObj = vc.get("c");
					if (convObj instanceof Map<?, ?>) {
						converters = (Map<Integer, IConverter>) convObj;
					}
					// add the converters to the in-memory report parameters
					if (converters != null && converters.size() > 0) {
						logger.debug("Converter Map found for report id [" + reportInfo.getId() + "] converter size ["
								+ converters.size() + "]");
						reportInMemoryParam.addConvertMap(reportId, converters);
					}
					if (reportInfo.getAxisType() != null && reportInfo.getAxisType().getYAxisType() != null
							&& reportInfo.getAxisType().getYAxisType().getFunction() != null
							&& !reportInfo.getAxisType().getYAxisType().getFunction().equals("")) {
						String tempFunction = reportInfo.getAxisType().getYAxisType().getFunction();
						yAxisMathFunction = getReportingColumn(tempFunction, vc, engine, macroFilePath, reportInfo,
								false);
					}
					if (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0
							&& leadingInput.getChartTypes()[0]
									.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue())) {
						reportTable = new ReportTable();
						hierarchicalDataGridBO.generateSeriesDataForHierarchical(seriesList, reportTable, leadingInput,
								converters);

					} else {
						int maxAggregationInterval = -1;
						if (deviceFamily != null && deviceFamily.equals("ASR1K")) {
							maxAggregationInterval = networkService.getNetworkAggregationInterval(networkId);
						}
						seriesDataList = executeReportBO.getSeriesDataList(seriesList, seriesDataList, reportId,
								reportInfo, seriesInputParams.getxAxisStart(), seriesInputParams.getxAxisEnd(),
								aggregation, leadingInput, inClauseIdMap, tableSuffix, selectedAggregation, deviceList,
								getConverterMap(seriesInputParams.getReportID()), xAxisReportingColumn,
								yAxisReportingColumn, seriesColumnName, groupByClause, physicalLinksRequired,
								selectedAggregation, granularity, deviceFamily, yAxisMathFunction,
								maxAggregationInterval);
					}
				}

				// An empty list is turned into null, so the percentage, removal and summary steps
				// below must handle null series data.
				if (seriesDataList.isEmpty()) {
					seriesDataList = null;
				}

				logger.debug("call to fetch the summary table info");

				// Put the percentage values into the velocity context
				ReportInMemoryParam inMemoryMap = inMemoryReportParamMap.get(reportId);
				// A percentage report puts the series total and a factor of 100 into the context
				// for the summary templates. Otherwise both values are 1, so the templates scale
				// by identity.
				if (inMemoryMap.isPercentage()) {
					vc.put(CALCULATED_SUM, calculatePercentage(seriesDataList));
					vc.put(IS_PERCENTAGE, 100);
				} else {
					vc.put(CALCULATED_SUM, 1);
					vc.put(IS_PERCENTAGE, 1);
				}

				if (inMemoryMap.getRemoveOtherConsumption()) {
					removeOtherConsumptionNode(seriesDataList);
				}

				// Add summary table in the container
				try {
					if (leadingInputParentlabel.equalsIgnoreCase("default") && series != null
							&& series.getChildren() != null) {
						seriesList = series.getChildren();
					}
					// tableSuffix is rewritten to "_<suffix>" here. Every later test for a
					// non-empty suffix therefore sees the prefixed form.
					if (null != tableSuffix && !tableSuffix.equals("")) {
						tableSuffix = "_" + tableSuffix;
					} else {
						tableSuffix = "";
					}
					vc.put("tempReportDataTable", "temp_report_data_" + reportId + tableSuffix);

					// a table suffix means a dashboard call, which gets no summary table
					logger.debug("call to fetch the summary table info");
					// No summary table is built for dashboard calls (non-empty suffix), when chart
					// types are absent or empty, or for hierarchical data grids. The operator
					// order puts the suffix test first, so the array is indexed only once it is
					// known to be non-null and non-empty.
					if (null != tableSuffix && !"".equals(tableSuffix) || leadingInput.getChartTypes() == null
							|| (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length <= 0)
							|| leadingInput.getChartTypes()[0]
									.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue())) {
						logger.debug("call from dashboard so no summary table to be generated");
					} else {
						reportTable = new ReportTable();

						String trafficDirection = "";

						if (leadingInput.getTrafficDirection() != null
								&& leadingInput.getTrafficDirection().length > 0) {
							trafficDirection = leadingInput.getTrafficDirection()[0];
						}

						boolean synchronise = false;
						// Check for synchronization required
						if (reportInMemoryParam.isSeriesExecuted()) {
							logger.debug("Synchronized block to execute");
							synchronise = true;
						} else {
							reportInMemoryParam.setSeriesExecuted(true);
						}
						Boolean isSummaryDefault = false;
						Boolean isRound = false;
						if (reportInfo.getSummaryTable() != null) {
							if (reportInfo.getSummaryTable().isDefault() != null) {
								isSummaryDefault = reportInfo.getSummaryTable().isDefault();
							}
							if (reportInfo.getSummaryTable().isRound() != null) {
								isRound = reportInfo.getSummaryTable().isRound();
							}
						}
						// A default summary is computed locally from the series data as min,
						// average, max and last. Otherwise it is built by executeSummary from the
						// report definition.
						if (isSummaryDefault != null && isSummaryDefault) {
							if (seriesDataList != null && seriesDataList.size() > 0) {
								List<SummaryTableDetails> summaryDetails = getSummaryData(seriesDataList, isRound);
								reportTable.setReportID(reportId);
								String[] headerLabels = new String[] { "DataSet", "Minimum", "Average", "Maximum",
										"Last" };
								reportTable.setHeaderLabels(headerLabels);
								List<ReportTableRow> reportTableRows = new ArrayList<ReportTableRow>();
								for (SummaryTableDetails tempData : summaryDetails) {
									// object of report table row
									ReportTableRow tableRows = new ReportTableRow();
									tableRows.setSeriesID(tempData.getSeriesId());
									tableRows.setReportID(reportId);
									List<String> values = new ArrayList<String>();
									values.add(tempData.getSeriesName());
									values.add(String.valueOf(tempData.getMinimum()));
									values.add(String.valueOf(tempData.getAverage()));
									values.add(String.valueOf(tempData.getMaximum()));
									values.add(String.valueOf(tempData.getLast()));
									tableRows.setValues(values);
									reportTableRows.add(tableRows);
								}
								if (reportTableRows != null && reportTableRows.size() > 0) {
									reportTable.setRows(reportTableRows);
								} else {
									reportTable.setRows(null);
								}
							} else {
								reportTable.setRows(null);
							}

						} else {
							if (synchronise) {
								synchronized (this) {
									logger.debug("Executing the synchronised block");
									reportTable = executeSummary(seriesInputParams, reportInfo, inClauseIdMap,
											seriesColumnName, reportTable, vc, engine, template, interfaceExist,
											granularity, deviceList, reportId, leadingInputParentlabel, deviceFamily,
											seriesList, physicalLinksRequired, trafficDirection);
								}
							} else {
								reportTable = executeSummary(seriesInputParams, reportInfo, inClauseIdMap,
										seriesColumnName, reportTable, vc, engine, template, interfaceExist,
										granularity, deviceList, reportId, leadingInputParentlabel, deviceFamily,
										seriesList, physicalLinksRequired, trafficDirection);
							}
						}
					}

				} catch (SummaryTableGenerationException e) {
					logger.error("Error generating summary table", e);
					throw new SeriesGenerationException(e);
				}
				container = new SeriesResultContainer();
				container.setSeries(seriesDataList);
				container.setSummaryTable(reportTable);

				// The filter map and device list are cleared after use. Callers must not keep
				// references to either.
				if (inClauseIdMap != null) {
					inClauseIdMap.clear();
				}
				if (deviceList != null) {
					deviceList.clear();
				}
			}
		} catch (CMTSException e) {
			throw new SeriesGenerationException(e);
		} catch (SQLException e) {
			throw new SeriesGenerationException(e);
		} catch (TopicNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (NetworkNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (NumberFormatException e) {
			throw new SeriesGenerationException(e);
		} catch (ResourceNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (ParseErrorException e) {
			throw new SeriesGenerationException(e);
		} catch (MethodInvocationException e) {
			throw new SeriesGenerationException(e);
		} catch (SyncInterfaceException e) {
			throw new SyncInterfaceException(e);
		} catch (Exception e) {
			throw new SeriesGenerationException(e);
		}
		// This returns null when seriesInputParams or its leading input is null.
		return container;
	}

}
