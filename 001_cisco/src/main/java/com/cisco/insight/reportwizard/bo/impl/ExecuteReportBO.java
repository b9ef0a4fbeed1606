/*
 * Copies a report's query result into per-report temporary tables and turns those rows into the
 * chart model: leading inputs with axes, subtitles, chart types, series trees and time-controller
 * series. generateReportData and generateRelatedReportData are the entry points; for each
 * supported leading input they run the series-identifier block, setAxisInfo, generateSeriesNodes
 * and generateTimeControllerSeriesData in that order. getSeriesDataList and getReportSummaryTable
 * later read the same tables, whose names are built from the report id, so they depend on the
 * tables created earlier for that id. State passes between calls through the static
 * ReportWizardServiceImpl.inMemoryReportParamMap, keyed by report id: series column name, sibling
 * maps, group-by clause and originating report id. Where clauses are assembled as SQL text from
 * the ids and labels in the series trees.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Logger;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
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
import java.util.HashMap;
import java.util.Map;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode.SeriesNodeType;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;
import java.util.Iterator;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import java.math.BigInteger;
import java.text.NumberFormat;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.webentities.ReportTable;
import com.mchange.v1.util.StringTokenizerUtils;
import java.util.HashSet;


/**
 * Business Object for execution of a report. This class is responsible for all
 * business logic required to generate the requested report data
 * 
 */
/*
 * Builds the SQL where-clause fragments used to filter report series by device, link,
 * interface, topology, package, zone, service and other selections.
 */
public class ExecuteReportBO implements IExecuteReportBO {
    // properties
    public static final String FLOW_DIRECTION = "flowDirection";
    public static final String BOTH = "both";
    public static final String OUT = "out";
    public static final String IN = "in";
    public static final String APPLICATION = "application";
    public static final String SUB_CATEGORY = "sub_category";
    public static final String APPLICATION_GROUP = "application_group";
    public static final String APPLICATION_TAG = "application";
    public static final String SERIES_LABEL = "series_label";
    public static final String ZONE = "Zone";
    public static final String PACKAGE = "Package";
    public static final String SE_IP = "SeIp";
    public static final String SERVICE = "Service";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_TYPE = "CATEGORY";
    public static final String CALENDAR = "CALENDAR";
    public static final String NUMBER_OF_SERVICES = "numberOfServices";
    public static final String ALL = "ALL";
    public static final String TRAFFIC_DIRECTION = "trafficDirection";
    public static final String NONE = "none";
    /**
     * Bundle names for localized labels; the methods below pass the same bundle names as string
     * literals instead of these constants, so changing a constant alone changes nothing.
     */
    private static final String REPORTING_RESOURCE_BUNDLE = "ReportingBundle_en_US";
    private static final String GENERAL_RESOURCE_BUNDLE = "MessagesBundle_en_US";
    // Constant to get the id of the necessary config item from the configuration
    public static final String CONFIG_ITEM_SERVICES_POPULARITY_TREE =
                    "SERVICES_POPULARITY_TREE";
    // Constant to get the series label text for the other label
    public static final String MORE_SERIES_LABEL_PREFIX = "MORE_SERIES_LABEL_PREFIX";
    // Constants for the format of date strings
    private static final String HOUR_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String AT = "-";
    /**
     * Owns the per-report temporary tables (report data, series id/label mapper, associated-report
     * table) that almost every method here creates, fills, queries or drops; it must be injected
     * before any report runs.
     */
    private ITempReportTableDAO tempTableDAO;
    private ISubTopicContainer subTopicContainer;
    /**
     * Helper for encoding and decoding interface or link ids, building IN-clause id lists and
     * pruning or grouping the application tree; series trees with links, interfaces, packages,
     * zones or applications cannot be built without it.
     */
    private IPrepareReportQueryDataBO dataBO;
    // Variable for set the DAO implementation
    private IReportDAO reportDAO;
    /**
     * Builds the series tree when the first chart type of a leading input is the hierarchical data
     * grid; only generateReportData uses it.
     */
    private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridGeneratorBOImpl;
    private IPrepareReportQueryBO reportQueryBO;
    // log4j instance
    private static Logger logger = Logger
                    .getLogger(ExecuteReportBO.class);
    private static final String SEPARATOR = "SEPARATOR";
    private IConfigService configService;
    private INetworkService networkService;
    /**
     * Public mutable field shared by every caller of this instance; each setAxisDataPoints call
     * replaces it with the row list of its latest query, so it only holds the rows of the most
     * recent series.
     */
    public List<String[]> summaryDataPoints = new ArrayList<String[]>();

    public IPrepareReportQueryBO getReportQueryBO() {
        return reportQueryBO;
    }

    public void setReportQueryBO(IPrepareReportQueryBO reportQueryBO) {
        this.reportQueryBO = reportQueryBO;
    }

    public IConfigService getConfigService() {
        return configService;
    }

    public void setConfigService(IConfigService configService) {
        this.configService = configService;
    }

    /**
     * Getter method for tempTableDAO
     * 
     * @return the tempTableDAO
     */
    public ITempReportTableDAO getTempTableDAO() {
        return tempTableDAO;
    }

    /**
     * Setter method for tempTableDAO
     * 
     * @param tempTableDAO
     *            the tempTableDAO to set
     */
    public void setTempTableDAO(ITempReportTableDAO tempTableDAO) {
        this.tempTableDAO = tempTableDAO;
    }

    /**
     * Getter method for subTopicContainer
     * 
     * @return the subTopicContainer
     */
    public ISubTopicContainer getSubTopicContainer() {
        return subTopicContainer;
    }

    /**
     * Setter method for subTopicContainer
     * 
     * @param subTopicContainer
     *            the subTopicContainer to set
     */
    public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
        this.subTopicContainer = subTopicContainer;
    }


	/**
	 * Entry point for a main report run: stores the result set in the temporary tables when
	 * isEnableReportRun is true, then builds one LeadingInput per supported leading input and
	 * returns them in a container for the report id. With the run flag off, table creation,
	 * inserts, the series block and subtitles are skipped and only the template-derived parts are
	 * filled. Throws ReportExecutionCanceledException or ReportDataNotFoundException when the
	 * insert reports cancellation or no rows.
	 */
	@Override
	public ReportResultContainer generateReportData(ResultSet result, ReportInputParams inputParam, SubTopicDetails.Reports.Report reportInfo, VelocityContext velocityContext, VelocityEngine engine, List<String> colorList, String cmVersion, String macroFilePath,
			String networkName, final Map<Integer, IConverter> converters, final int batchInsertLimit, final String locale, Connection con, boolean physicalLinkRequired,
			SeriesNode applicationTree, boolean interfaceExist, TopologyView[] topologyViews, int maxAggreationInterval) throws SQLException, IOException, TopicNotFoundException, AxisInfoException, SummaryTableGenerationException, ReportDataNotFoundException, MissingConfigException,
			ConfigException, ChartingDataNotFoundException, ReportExecutionCanceledException {

		logger.debug("Entering report data method");

		// These axis values, chart types and the associated report object are declared outside the
		// leading-input loop, so a leading input whose associated report lacks labels, axis type
		// or reporting columns reuses the values left by the previous leading input.
		String xAxisReportingColumn = "";
		String yAxisReportingColumn = "";
		String xAxisLabel = "";
		String yAxisLabel = "";
		String xAxisType = "";
		String yAxisType = "";
		SubTopicDetails.Reports.Report associatedReportObj = null;
		List<RelatedReport> relatedReportList = null;
		List<DrillDownReport> drillDownReportList = null;
		List<LeadingInput> leadingInputList = new ArrayList<LeadingInput>();
		List<String> chartTypes = new ArrayList<String>();
		String seriesColumnName = "";
		String yAxisMathFunction = "";

		// Filled by prepareApplicationCategoryIdRelationMap when an application tree is given and
		// handed to insertTempData, which uses it while inserting the raw rows.
		HashMap<Long, HashMap<String, Long>> applicationCategoryRelationMap = new HashMap<Long, HashMap<String, Long>>();
		int reportId = inputParam.getReportID();
		DurationFilter duration = inputParam.getDuration();

		String[] supportedLeadingInputs = null;

		// Copies the template's supported leading input values into an array in template order;
		// that order decides the order of the returned leading inputs before the default one is
		// moved to the front.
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
		// Associated reports link a leading input label to another report definition whose
		// charting, axis and column settings are used for that leading input.
		if (reportInfo.getAssociatedReports() != null && reportInfo.getAssociatedReports().getAssociatedReport() != null && !reportInfo.getAssociatedReports().getAssociatedReport().isEmpty()) {

			// create Associated Report Table
			if (inputParam.isEnableReportRun()) {
				// The associated-report table is created and filled only on a real run; the
				// label-to-index map below is built either way because the loop needs it.
				tempTableDAO.createAssociatedReportTable(reportId, inputParam.getTopicID(), inputParam.getNetworkID(), "");
			}
			associatedReportList = reportInfo.getAssociatedReports().getAssociatedReport();
			int index = 0;
			for (SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : associatedReportList) {
				// Maps leading input label to list position; if two associated reports share a
				// label, the later one overwrites the earlier, so only the last is reachable.
				associatedReportMap.put(associatedReport.getLeadingInput(), index);
				index++;
			}

			// Aggregation and granularity default to empty strings so the DAO never receives null
			// when the duration or application tab is absent.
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

		// Column names, SQL types and precisions come from the result set metadata so the
		// temporary table mirrors the query columns one to one.
		if (inputParam.isEnableReportRun()) {
			logger.debug("creating temporary table");
			if (result != null) {
				columnNames = new ArrayList<String>();
				columnTypes = new ArrayList<String>();
				columnPrecisions = new ArrayList<String>();
				ResultSetMetaData resultMetaData = result.getMetaData();
				for (int i = 1; i <= resultMetaData.getColumnCount(); i++) {
					columnNames.add(resultMetaData.getColumnLabel(i));
					// Some drivers cannot report type or precision for a column; such a column
					// falls back to a varchar of 128 so table creation still succeeds.
					try {
						columnTypes.add(resultMetaData.getColumnTypeName(i));
						columnPrecisions.add("" + resultMetaData.getPrecision(i));
					} catch (SQLException e) {
						columnTypes.add(" varchar ");
						columnPrecisions.add(" 128 ");
					}
				}
			}
			// Called even when result is null, in which case the three column lists are passed as
			// null.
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
			// The insert count carries three outcomes: -1 means the run was canceled during
			// insert, 0 means the query returned nothing, and any positive value continues the
			// run.
			int insertCount = tempTableDAO.insertTempData(result, reportId, columnNames, columnTypes, "", batchInsertLimit, applicationCategoryRelationMap);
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

			// The table names are placed in the Velocity context before the macro template is
			// loaded, because every template query evaluated afterwards refers to them; e.g.
			// report id 42 gives temp_report_data_42 and temp_series_id_label_mapper_42.
			tempTableName = "temp_report_data_" + inputParam.getReportID();
			velocityContext.put("seriesIdLabelMappingTable", "temp_series_id_label_mapper_" + inputParam.getReportID());
			velocityContext.put("tempReportDataTable", "temp_report_data_" + inputParam.getReportID());
			template = engine.getTemplate(macroFilePath);

			logger.debug("executing series Identifier block");
			// The series identifier block fills the series id/label mapper table and returns the
			// column that names a series; it is cached so later requests for the same report can
			// reuse it.
			if (inputParam.isEnableReportRun() && reportInfo.getSeriesIdentifier() != null) {
				logger.debug("Series Identifier block");
				List<String> seriesLabelList = new ArrayList<String>();
				StringWriter seriesIdentifierWriter = new StringWriter();
				seriesColumnName = executeSeriesIdentifierBlock(inputParam, reportInfo, velocityContext, engine, template, seriesIdentifierWriter, seriesLabelList, batchInsertLimit);

				// cache series name column name
				cacheSeriesColumnName(inputParam.getReportID(), seriesColumnName);
			}
		} catch (Exception e) {
			// Any failure while loading the template or running the series block, including SQL
			// and I/O errors, is reported as SummaryTableGenerationException.
			throw new SummaryTableGenerationException(e);
		}

		logger.debug("######## Creating Show Other Consumtpion   - End ########");
		// if associated reports present, check whether leading input present
		// for any of the asscoiated report or not
		if (supportedLeadingInputs != null && supportedLeadingInputs.length > 0) {
			int length = supportedLeadingInputs.length;
			for (int i = 0; i < length; i++) {

				LeadingInput leadingInput = verifyLeadingInputType(supportedLeadingInputs, i);
				// Topology leading inputs are processed only when the matching topology view is
				// selected; all other kinds are always processed.
				boolean toProcess = checkValidLeadingInput(leadingInput, topologyViews);
				if (toProcess) {
					leadingInput.setReportID(inputParam.getReportID());

					// set the traffic direction from the custom parameters
					List<CustomParameter> customParams = inputParam.getCustomParameters();
					// Default direction used when no direction parameter exists or it has no
					// values.
					String[] noneDirection = { "none" };
					if (customParams != null) {
						for (CustomParameter customParameter : customParams) {

							// The selected direction goes first and the remaining values follow in
							// their listed order; e.g. values in, out, both with out selected give
							// out, in, both. The array is sized to the value count, so the
							// selected value must be one of the listed values.
							if (customParameter.getParamID().equals("trafficDirection")) {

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
									leadingInput.setTrafficDirection(valueArray);
									// The loop stops only after a direction parameter with values;
									// any other parameter seen before it sets the none default,
									// which a later direction parameter then overwrites.
									break;
								} else {
									leadingInput.setTrafficDirection(noneDirection);
								}
							} else if (customParameter.getParamID().equals("flowDirection")) {

								// Flow direction is ordered the same way, then renamed for the
								// leading input: in becomes up, out becomes down and both becomes
								// aggregated; e.g. selected in with values in, out, both yields
								// up, down, aggregated.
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
								leadingInput.setTrafficDirection(noneDirection);
							}
						}
					} else {
						leadingInput.setTrafficDirection(noneDirection);
					}

					logger.debug("Leading Input Identified and now calls made to set its values");

					String[] applicableLeadingInputOptions = null;
					// The aggregation options shown for the time controller depend on the
					// aggregation chosen in the duration tab.
					if (duration != null && duration.getAggregation() != null && !duration.getAggregation().equals("")) {
						HashMap<String, Integer> aggregationOptionMap = new HashMap<String, Integer>();
						DurationFilter.AggregationOptions[] aggregationOptions = DurationFilter.AggregationOptions.values();

						logger.debug("aggregation Options being set");
						for (DurationFilter.AggregationOptions aggregationOptions2 : aggregationOptions) {
							aggregationOptionMap.put(aggregationOptions2.getStringValue(), aggregationOptions2.getIntValue());
						}

						// The map lookup is unboxed to int, so the duration aggregation must equal
						// one of the AggregationOptions string values; an unknown value throws a
						// NullPointerException here.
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
					// Everything below up to the axis info is filled from the associated report's
					// definition, not from reportInfo.
					if (associatedReportObj != null) {

						if (associatedReportObj.getCharting() != null) {

							if (associatedReportObj.getCharting().getLabels() != null) {
								xAxisLabel = associatedReportObj.getCharting().getLabels().getXAxisLabel().getDefaultValue();

								String yAxisLabelFromTemplate = associatedReportObj.getCharting().getLabels().getYAxisLabel().getDefaultValue();
								StringWriter sw = new StringWriter();
								// Axis labels may contain Velocity references, so they are
								// rendered against the current context and runs of spaces and line
								// breaks collapsed; e.g. a template rendering to "Bytes\n  per
								// sec" becomes "Bytes per sec".
								engine.evaluate(velocityContext, sw, "", yAxisLabelFromTemplate);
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
							// A chart type of 0 or less means none was chosen;
							// Util.getStringChartType turns the numeric type into the string name
							// used in the template.
							if (inputParam.getChartType() > 0) {
								try {
									chartTypeFromInput = Util.getStringChartType(inputParam.getChartType());
								} catch (ChartingDataNotFoundException e) {
									logger.error("Error during setting chart type");
									throw e;
								}
							}

							// The list is reused across leading inputs, so it is cleared before
							// the associated report's types are added.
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
										// Alternatives equal to the default (after trimming) are
										// skipped so the default appears once.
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
								chartTypes.remove(index);
								chartTypes.add(0, chartTypeFromInput);
							}
						}
						if (associatedReportObj.getName() != null) {
							// Report name and description come from the reporting bundle under the
							// keys <name>_LBL and <name>_DESC.
							leadingInput.setReportName(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale, associatedReportObj.getName() + "_" + "LBL"));
							leadingInput.setReportDesc(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale, associatedReportObj.getName() + "_" + "DESC"));
						}

						Map<String, String> subtitleMap = new HashMap<String, String>();

						// Subtitle queries run against the database only on a real run; with the
						// run flag off the leading input gets no subtitle at all.
						if (inputParam.isEnableReportRun()) {
							if (reportInfo.getSql().getSubtitle() != null) {
								List<Query> subTitleQueryList = reportInfo.getSql().getSubtitle().getQuery();
								// preparing the subtitles
								if (subTitleQueryList != null && subTitleQueryList.size() > 0) {
									for (Query subTitleQuery : subTitleQueryList) {
										String query = subTitleQuery.getValue();
										StringWriter sw = new StringWriter();
										// Each subtitle query is rendered through Velocity first;
										// an empty rendering skips the query, otherwise
										// getSubtitle adds its results to subtitleMap.
										engine.evaluate(velocityContext, sw, template.getName(), query);
										if (sw.toString() != null && sw.toString().trim().length() > 0) {
											tempTableDAO.getSubtitle(subtitleMap, sw.toString(), con, subTitleQuery.isLocal());
										}
									}
								}
							}
							// applying the subtitle
							String[] subTitle = setSubTitleInfo(inputParam, velocityContext, locale, con, duration, subtitleMap);
							// The array always has at least the time entry at index 0, so this
							// branch applies whenever setSubTitleInfo returns normally.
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
							// Reporting column expressions are rendered through getReportingColumn
							// against the macro file; a null result becomes an empty string, which
							// later stops data-point queries for that axis.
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

					// setAxisInfo picks its category column from inputParam's leading input, so it
					// is temporarily set to this leading input's parent and restored after the
					// axes are built.
					String tempLeadingInput =  inputParam.getLeadingInput();
					inputParam.setLeadingInput(leadingInput.getParentLeadingInput());
					
					// set the x-axis info
					if (xAxisLabel != null && xAxisLabel.length() > 0) {
						// Axis info is built only when a label exists; the template's inverted
						// flag from reportInfo overrides the false default that setAxisInfo sets
						// on a run.
						AxisInfo xAxisInfo = setAxisInfo(inputParam, xAxisLabel, xAxisType, duration, xAxisReportingColumn, "", converters, seriesColumnName);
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

							// A default colour per series label is looked up only when the
							// template names a series type; a missing network is printed and the
							// tree falls back to the palette colours.
							if (reportInfo.getSeriesIdentifier() != null && reportInfo.getSeriesIdentifier().getSeriesType() != null) {

								try {
									seriesNodeColorMap = getDefaultSeriesColorMap(reportInfo.getSeriesIdentifier().getSeriesType(), inputParam.getNetworkID());
								} catch (NetworkNotFoundException e) {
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
		// An empty list is returned as null; otherwise setDefaultLeadingInputSelection moves the
		// leading input matching the user's current filter to the front and drops deselected
		// topology views.
		if (leadingInputList != null && leadingInputList.isEmpty()) {
			leadingInputList = null;
		} else {
			leadingInputList = setDefaultLeadingInputSelection(inputParam, leadingInputList, topologyViews);
		}
		resultContainer.setLeadingInputs(leadingInputList);
		logger.debug("Exiting generateReportData method");
		return resultContainer;
	}
    
    /**
     * Returns the network service's label-to-colour map for the given series type with an extra
     * "Total BW" entry; the colour for that entry comes from the TOTAL_BW_COLOR config item or
     * stays black when the item is missing. A null map from the service is returned as null
     * without the extra entry.
     */
    private Map<String, String> getDefaultSeriesColorMap(String seriesType, int networkId)
        throws NetworkNotFoundException {
        logger.debug("Populating default series color map from series node type [" + seriesType + "]");
        
        Map<String, String> colorMap = new HashMap<String, String>();
        colorMap = networkService.getDefaultSeriesColorMap(seriesType, networkId);
        
        String totalBWColor = "#000000";
        try {
            totalBWColor = configService.getConfigItem("TOTAL_BW_COLOR");
        } catch (MissingConfigException e) {
            logger.error("Total BW default color not defined setting black as default color ");
        }
        
        if (colorMap != null)
            colorMap.put("Total BW", totalBWColor);
        logger.info("Default series color map populated total size is [" + (colorMap == null ? 0 : colorMap.size())
            + "] and series type [" + seriesType + "]");
        return colorMap;
    }
    
    /**
     * Returns true for every non-topology leading input; a topology leading input is kept when
     * topologyViews is null or when some view with the same label, compared ignoring case, is
     * selected. The parent leading input must not be null.
     */
    private boolean checkValidLeadingInput(LeadingInput leadingInput, TopologyView[] topologyViews) {
        boolean toProcess = false;
        if (leadingInput.getParentLeadingInput().equals("topology")) {
            if (topologyViews != null) {
                for (TopologyView view : topologyViews) {
                    if (view.getTopologyLabel().equalsIgnoreCase(leadingInput.getLabel())) {
                        if (view.isSelected()) toProcess = true;
                    }
                }
            } else
                toProcess = true; // no topology views given, keep the input
        } else {
            toProcess = true; // for all other leading inputs
        }
        return toProcess;
    }
    
    /**
     * Maps the aggregation chosen in the duration tab to the coarser options the time controller
     * may offer: none, quarter, half and hourly give hourly, daily, weekly; daily and two-hour
     * give daily, weekly; weekly gives weekly only. Any other value returns the array passed in,
     * which callers pass as null.
     */
    private String[] setApplicableAggregationOptionsForTimeController(
        String[] applicableLeadingInputOptions, int selectedAggregationVaue) {
        // Filling up leading inputs for time scale according to the aggregation
        // selected in duration tab
        if (selectedAggregationVaue == DurationFilter.AggregationOptions.NONE.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.QUARTER.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.HALF.getIntValue()) {
            logger.debug("Aggregation Option selected as None or quarter or half in the duration tab");
            applicableLeadingInputOptions = new String[3];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.HOURLY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[2] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.HOURLY.getIntValue()) {
            logger.debug("Aggregation Option selected as Hour or two hour in the duration tab");
            applicableLeadingInputOptions = new String[3];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.HOURLY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[2] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.DAILY.getIntValue()
            || selectedAggregationVaue == DurationFilter.AggregationOptions.TWO_HOURS.getIntValue()) {
            logger.debug("Aggregation Option selected as daily in the duration tab");
            applicableLeadingInputOptions = new String[2];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.DAILY.getStringValue();
            applicableLeadingInputOptions[1] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        } else if (selectedAggregationVaue == DurationFilter.AggregationOptions.WEEKLY.getIntValue()) {
            logger.debug("Aggregation Option selected as weekly in the duration tab");
            applicableLeadingInputOptions = new String[1];
            applicableLeadingInputOptions[0] = DurationFilter.AggregationOptions.WEEKLY.getStringValue();
        }
        return applicableLeadingInputOptions;
    }
    
    /**
     * Builds the subtitle lines: index 0 describes the time span or time point of the data, and
     * each following entry is "<localized label>: <value>" for one subtitleMap entry, in the map's
     * iteration order. Errors while building the time entry are logged and leave index 0 null;
     * when the context has no endTimestamp, index 0 is an empty string.
     */
    @Override
    public String[] setSubTitleInfo(ReportInputParams inputParam, VelocityContext velocityContext,
        String locale, Connection con, DurationFilter duration, Map<String, String> subtitleMap) {
        
        List<String> subtitles = new ArrayList<>();
        String local_db_schema = null;
        try {
            // The local schema is needed only to read the last time slot from the temporary table;
            // when the config item is missing the code falls back to the context's endTime.
            local_db_schema = configService.getConfigItem("LOCAL_DB_SCHEMA");
        } catch (MissingConfigException e1) {
            logger.error("Local db not found while setting subtitle.");
        }
        
        for(String subtitleID:subtitleMap.keySet()){
            subtitles.add(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                    subtitleID+"_LBL") + ": " + subtitleMap.get(subtitleID));
        }
        String subTitle[] = new String[1 + subtitles.size()];
        if (velocityContext.get("endTimestamp") != null
            && !velocityContext.get("endTimestamp").toString().trim().isEmpty()) {
            try {
                // The context holds the user's offset from GMT in seconds; multiplying by 1000
                // gives milliseconds so it can be added to epoch-millisecond timestamps, e.g. 3600
                // becomes 3600000.
                int userTimeZone =
                    (Integer) velocityContext.get("usertimezone_offset");
                userTimeZone = userTimeZone * 1000;
                
                // configurable date display format
                String dateformat = dateformatter(configService.getSysConfigGroup("GENERAL"));
                
                // For a range duration the subtitle shows start and end; both are formatted in GMT
                // after adding the offset, so the text shows the user's local wall-clock time in
                // the configured date and clock format.
                if (duration.getType() == DurationFilter.Type.RANGE.getIntValue()) {
                    String DATE_PARAM_FORMAT = dateformat;
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_PARAM_FORMAT);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Timestamp startTimeStamp = null;
                    Timestamp endTimestamp = null;
                    startTimeStamp =
                        (Timestamp) velocityContext.get("subTitleStartTimestamp");
                    endTimestamp =
                        (Timestamp) velocityContext.get("subTitleEndTimestamp");
                    subTitle[0] =
                        new String(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US",
                            locale, "TimeSpan_LBL")
                            + ": "
                            + sdf.format(startTimeStamp.getTime() + userTimeZone))
                            + " - "
                            + sdf.format(endTimestamp.getTime() + userTimeZone);
                } else {
                    // Setting time frame info for exact date time selection
                    String timeToShow = "";
                    boolean peakHourAggregation = false;
                    String[] peakHours = null;
                    boolean peakHoursNotPresent = false;
                    String labelKey = "Time";
                    // The date-only format used for the point-in-time variants; it also runs in
                    // GMT with the offset added by hand.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    
                    long endTime = 0L;
                    // Reads the latest time slot from the report data table when a local schema is
                    // configured; a result of 0 means nothing was found.
                    if (local_db_schema != null && local_db_schema.length() > 0) {
                        endTime =
                            tempTableDAO.getLastTimeSlot(
                                (String) velocityContext.get("tempReportDataTable"),
                                local_db_schema);
                    }
                    // Duration type 1 always uses the context's endTime string, as does a missing
                    // last slot; that string must parse as a long.
                    if (endTime == 0L
                        || inputParam.getDuration().getType() == 1) {
                        endTime = Long.valueOf((String) velocityContext.get("endTime"));
                        timeToShow = dateFormat.format(endTime + userTimeZone);
                    }
                    if (inputParam.getCustomParameters() != null
                        && !inputParam.getCustomParameters().isEmpty()) {
                        List<CustomParameter> customParamList = inputParam.getCustomParameters();
                        
                        for (CustomParameter customParameter : customParamList) {
                            // Only the tops aggregation parameters decide the label and format,
                            // and the loop stops at the first one; other parameters before it just
                            // set a plain date.
                            if (customParameter.getParamID().equals("tops_aggregation")
                                || customParameter.getParamID().equals(
                                    "tops_aggregation_hour_or_day")) {
                                // a 10-digit value is in seconds
                                if (String.valueOf(endTime).length() == 10)
                                    endTime = (endTime * 1000) + userTimeZone;
                                Date date = new Date(endTime);
                                
                                // daily shows the date under Day_LBL, peak shows the date plus the
                                // peak hours configured for that weekday, and any other value
                                // shows date and time under Hour_LBL.
                                if (customParameter.getSelectedValues()[0].equals("daily")) {
                                    labelKey = "Day_LBL";
                                    timeToShow = dateFormat.format(date.getTime());
                                    break;
                                } else if (customParameter.getSelectedValues()[0].equals("peak")) {
                                    timeToShow = dateFormat.format(date);
                                    peakHourAggregation = true;
                                    try {
                                        // The weekday is formatted as a three-letter
                                        // English-locale abbreviation in GMT and upper-cased, e.g.
                                        // MON, which is the key passed to the peak-hour lookup.
                                        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
                                        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                        String day = dayFormat.format(date);
                                        peakHours =
                                            reportDAO.getPeakHourInformationForSpecifiedTimestamp(
                                                con, day.toUpperCase());
                                    } catch (SQLException e) {
                                        // A failed lookup marks peak hours as absent so the
                                        // no-information message is shown instead of an empty
                                        // range.
                                        peakHoursNotPresent = true;
                                        logger.debug("Exception while retrieving peak hours", e);
                                    }
                                    break;
                                } else {
                                    SimpleDateFormat hourFormat =
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    hourFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    labelKey = "Hour_LBL";
                                    timeToShow = hourFormat.format(date);
                                    break;
                                }
                            } else {
                                Date date = new Date(endTime + userTimeZone);
                                timeToShow = dateFormat.format(date);
                            }
                        }
                    }
                    if (!peakHourAggregation)
                        subTitle[0] =
                            new String(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US",
                                locale, labelKey) + ": " + timeToShow);
                    else if (!peakHoursNotPresent && peakHours != null) {
                        // Two or more entries are shown as a range from the first to the second; a
                        // single entry or none shows the no-peak-hours message.
                        if (peakHours.length > 1)
                            subTitle[0] =
                                new String(LocalizedMessageUtil.getLocalizedData(
                                    "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                    + ": " + timeToShow + ",  " + peakHours[0] + "  - " + " "
                                    + peakHours[1]);
                        else {
                            String noInfoPresentMessage =
                                LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                                    "NO_PEAK_HOURS_LBL");
                            subTitle[0] =
                                new String(LocalizedMessageUtil.getLocalizedData(
                                    "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                    + ": " + noInfoPresentMessage);
                        }
                    } else {
                        String noInfoPresentMessage =
                            LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", locale,
                                "NO_PEAK_HOURS_LBL");
                        subTitle[0] =
                            new String(LocalizedMessageUtil.getLocalizedData(
                                "ReportingBundle_en_US", locale, "PeakHour_LBL")
                                + ": " + noInfoPresentMessage);
                    }
                }
            } catch (Exception e) {
                logger.info("Error while setting time info in Substitle", e);
            }
        } else {
            subTitle[0] = "";
        }
        
        // Subtitle entries are trimmed and every run of tabs, spaces or line breaks collapsed to
        // one space; a null entry becomes an empty string.
        for (int ii = 1; ii < subTitle.length; ii++) {
            subTitle[ii] = subtitles.get(ii - 1);
            subTitle[ii] = subTitle[ii] == null ? "" : subTitle[ii].trim();
            subTitle[ii] = subTitle[ii].replaceAll("[\\t ]+", " ");
            subTitle[ii] = subTitle[ii].replaceAll("[\\n ]+", " ");
        }
        
        return subTitle;
    }

    /**
     * Combines the configured DATE_FORMAT with a SimpleDateFormat pattern chosen from the
     * configured CLOCK_FORMAT sample, e.g. "dd-MMM-yy" and "13:30" give "dd-MMM-yy kk:mm". The
     * initial defaults are overwritten by the map lookups, so the GENERAL group must contain
     * CLOCK_FORMAT, and an unrecognised clock sample is used as the pattern text itself.
     */
    private String dateformatter(ConcurrentMap<String, String> paramContainer) {
        String dateformat = "dd-MMM-yy";
        String timeformat = "hh:mm a";
        dateformat = paramContainer.get("DATE_FORMAT");
        timeformat = paramContainer.get("CLOCK_FORMAT");

        if (timeformat.equals("1:30 PM")) {
            timeformat = "hh:mm a";
        }
        if (timeformat.equals("13:30")) {
            timeformat = "kk:mm";                
        }

        if (timeformat.equals("1:30:45 PM")) {
            timeformat = "hh:mm:ss a";                
        }

        if (timeformat.equals("13:30:45")) {
            timeformat = "kk.mm.ss";                
        }

        dateformat = dateformat +" "+timeformat;
        return dateformat;
    }
    
    /**
     * Stores the series column name on the report's in-memory entry so later requests can rebuild
     * series clauses; when the report id has no entry yet nothing is stored.
     */
    private void cacheSeriesColumnName(int reportID, String seriesColumnName) {
        logger.debug("cacheSeriesColumnName caching seriesColumnName {" + seriesColumnName
            + "} for reportID {" + reportID + "}");
        ReportInMemoryParam param =
            ReportWizardServiceImpl.inMemoryReportParamMap.get(reportID);
        if (param != null) {
            param.setSeriesColumnName(seriesColumnName);
        }
    }

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public ReportResultContainer generateRelatedReportData(
			ResultSet rs,
			RelatedReportInputParams relatedReportInputParams,
			SubTopicDetails.Reports.Report reportInfo, VelocityContext velocityContext,
			VelocityEngine velocityEngine, List<String> colorList,
			String containerVersion, String macroFileName, String networkName,
			Map<Integer, IConverter> mapConverterObjects,
			int originatingRequestId, int dataSetLimit, String locale,
			Connection con, boolean physicalLinkRequired,
			boolean interfaceExist, TopologyView[] topologyViews,
			int maxAggregationInterval) throws SQLException, IOException,
			TopicNotFoundException, AxisInfoException, RelatedReportException {
		// Entry point for a related report: builds leading inputs like generateReportData but
		// reads data from the originating report's temporary table and always runs the
		// associated-report and series-identifier steps, since no run flag is checked. Axis info
		// is built with setRelatedAxisInfo and series trees are copied from the selected leading
		// input or filters rather than rebuilt. Any failure in the series step is rethrown as
		// RelatedReportException.
		logger.debug("Entering related report data method");
		Template mainTemp = null;
		SubTopicDetails.Reports.Report.SupportedLeadingInput supportedLeadingInput = null;
		String xAxisReportingColumn = "";
		String yAxisReportingColumn = "";
		String xAxisLabel = "";
		String yAxisLabel = "";
		String[] chartTypes = null;
		int chartTypeCount = 0;
		String xAxisType = "";
		String yAxisType = "";
		String yAxisMathFunction = "";
		SubTopicDetails.Reports.Report associatedReportObj = null;
		String seriesColumnName = "";

		List<RelatedReport> relatedReportList = null;
		List<DrillDownReport> drillDownReportList = null;
		List<LeadingInput> leadingInputList = new ArrayList<LeadingInput>();
		int reportId = relatedReportInputParams.getReportID();
		DurationFilter duration = relatedReportInputParams.getDuration();

		// Set the leading input for report from available options
		String[] supportedLeadingInputs = null;
		// check for leading inputs supported by this report
		if (reportInfo.getSupportedLeadingInput() != null) {
			supportedLeadingInput = reportInfo.getSupportedLeadingInput();
			if (supportedLeadingInput.getLeadingInput() != null
					&& !supportedLeadingInput.getLeadingInput().isEmpty()) {
				supportedLeadingInputs = new String[supportedLeadingInput
						.getLeadingInput().size()];

				List<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput> leadingInputListFromTemplate = supportedLeadingInput
						.getLeadingInput();
				int index = 0;
				for (SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput leadingInput : leadingInputListFromTemplate) {
					supportedLeadingInputs[index] = leadingInput.getValue();
					index = index + 1;
				}
			}
		}

		// check if associated reports exist. Now this block checks for
		// associated reports defined to be run on leading
		// input. If these exist, then generate a mapping by putting them in
		// temp table for use while getting report data.
		logger.debug("Associated Reports being saved in Db, if they exist");
		HashMap<String, Integer> associatedReportMap = new HashMap<String, Integer>();
		List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReportList = null;
		// Unlike the main report path, the associated-report table is created and filled
		// unconditionally here.
		if (reportInfo.getAssociatedReports() != null
				&& reportInfo.getAssociatedReports().getAssociatedReport() != null
				&& !reportInfo.getAssociatedReports().getAssociatedReport()
						.isEmpty()) {
			// create an associated report mapping table for this set of
			// associated reports
			tempTableDAO.createAssociatedReportTable(reportId,
					relatedReportInputParams.getTopicID(),
					relatedReportInputParams.getNetworkID(), "");
			associatedReportList = reportInfo.getAssociatedReports()
					.getAssociatedReport();

			int index = 0;
			for (SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : associatedReportList) {
				associatedReportMap.put(associatedReport.getLeadingInput(),
						index);
				index = index + 1;
			}

			// Now save associated reports information to this table
			String aggregation = "";
			if (duration != null && duration.getAggregation() != null) {
				aggregation = relatedReportInputParams.getDuration()
						.getAggregation();
			}
			String granularity = "";
			if (relatedReportInputParams.getApplicationTabDetails() != null
					&& relatedReportInputParams.getApplicationTabDetails()
							.getGranularity() != null) {
				granularity = relatedReportInputParams
						.getApplicationTabDetails().getGranularity();
			}
			tempTableDAO.saveAssociatedReportData(reportId,
					reportInfo.getId(), associatedReportList,
					relatedReportInputParams.getTopicID(),
					relatedReportInputParams.getNetworkID(), aggregation, "",
					granularity);
		}

		// check for series identifier, run series ID task if required
		try {
			// put series id table and report data table in velocity context for
			// use by templates
			// this should be done before any execution of velocity tasks
			velocityContext.put("seriesIdLabelMappingTable",
					"temp_series_id_label_mapper_"
							+ relatedReportInputParams.getReportID());
			// The data table name uses the originating report id, so Velocity queries read the
			// main report's rows while the series mapper table belongs to this related report's
			// id.
			velocityContext.put("tempReportDataTable", "temp_report_data_"
					+ relatedReportInputParams.getOriginatingReportID());

			mainTemp = velocityEngine.getTemplate(macroFileName);
			logger.debug("executing series Identifier block");
			// The series block runs whenever the template defines a series identifier; its column
			// name is cached under this related report's id.
			if (reportInfo.getSeriesIdentifier() != null) {
				logger.debug("Series Identifier block");
				// series identifier present, run series ID block and identify
				// series columns
				List<String> seriesLabelList = new ArrayList<String>();
				StringWriter seriesIdentifierWriter = new StringWriter();
				seriesColumnName = executeSeriesIdentifierBlock(
						relatedReportInputParams, reportInfo, velocityContext,
						velocityEngine, mainTemp, seriesIdentifierWriter,
						seriesLabelList, dataSetLimit);
				// cache this series column
				cacheSeriesColumnName(relatedReportInputParams.getReportID(),
						seriesColumnName);
			}
		} catch (Exception e) {
			logger.error("Exception", e);
			throw new RelatedReportException(e);
		}

		// now if supported leading inputs exist, get the default settings for
		// charts and other elements. This depends on supported leading inputs
		// mentioned in report template. If for any supported leading input an
		// associated report exists,
		// then run macro file for that.
		logger.debug("Setting chart related values.");
		if (supportedLeadingInputs != null && supportedLeadingInputs.length > 0) {
			for (int i = 0, length1 = supportedLeadingInputs.length; i < length1; i++) {
				String[] subTitle = null;
				LeadingInput leadingInput = verifyLeadingInputType(
						supportedLeadingInputs, i);
				leadingInput.setReportID(relatedReportInputParams.getReportID());

				List<CustomParameter> customParams = relatedReportInputParams
						.getCustomParameters();
				String[] noneDirection = { "none" };
				if (customParams != null) {
					for (CustomParameter customParameter : customParams) {
						// Here the selected values are used as-is without reordering or renaming;
						// a non-direction parameter before the direction parameter sets the none
						// default, which a later match replaces.
						if (customParameter.getParamID().equals(
								"trafficDirection")) {
							leadingInput.setTrafficDirection(customParameter
									.getSelectedValues());
							break;
						}
						leadingInput.setTrafficDirection(noneDirection);
					}
				} else {
					leadingInput.setTrafficDirection(noneDirection);
				}

				logger.debug("Leading Input Identified and now calls made to set its values");

				// Get list of the applicable aggregation options in view in
				// lamen man terms based on main report's aggregation
				// selection when
				// user had done main report request.
				String[] applicableLeadingInputOptions = null;
				// Unlike generateReportData this dereferences duration without a null check, so
				// related report parameters must carry a duration.
				if (duration.getAggregation() != null
						&& !duration.getAggregation().equals("")) {
					HashMap<String, Integer> aggregationOptionMap = new HashMap<String, Integer>();
					DurationFilter.AggregationOptions[] aggregationOptions = DurationFilter.AggregationOptions
							.values();
					logger.debug("aggregation Options being set");
					for (DurationFilter.AggregationOptions aggregationOptions2 : aggregationOptions) {
						aggregationOptionMap.put(
								aggregationOptions2.getStringValue(),
								aggregationOptions2.getIntValue());
					}
					// The aggregation string must be one of the AggregationOptions values, since
					// an unknown key unboxes null and throws.
					int selectedAggregationVaue = aggregationOptionMap
							.get(duration.getAggregation());
					applicableLeadingInputOptions = setApplicableAggregationOptionsForTimeController(
							applicableLeadingInputOptions,
							selectedAggregationVaue);
				}

				logger.debug("applicable aggregation Options being set");
				leadingInput.setAggregation(applicableLeadingInputOptions);

				// lookup for associated reports for this leadingInput and run
				// associated macro file
				// ideally associated report will have a single entry for a
				// given leading input.
				if (associatedReportMap != null
						&& associatedReportMap.containsKey(leadingInput
								.getLabel())) {
					// When a label has no associated report, associatedReportObj keeps the object
					// from an earlier iteration, so its settings carry over.
					int index = associatedReportMap.get(leadingInput.getLabel());
					SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport = associatedReportList
							.get(index);
					String associatedReportId = associatedReport.getReportId();
					// for each associated report, get report ID and get
					// required information: title,desc from report
					associatedReportObj = subTopicContainer
							.getReportInfo(
									relatedReportInputParams.getTopicID(),
									associatedReportId, containerVersion);
				}

				logger.debug("associated reports being set");

				if (associatedReportObj != null) {
					// fill required info from the associated report definition
					if (associatedReportObj.getCharting() != null) {
						// Only the y-axis label is rendered through Velocity here; the x-axis
						// label is used as written in the template.
						if (associatedReportObj.getCharting().getLabels() != null) {
							// set xAxislabel
							xAxisLabel = associatedReportObj.getCharting()
									.getLabels().getXAxisLabel()
									.getDefaultValue();
							// set yAxislabel
							String yAxisLabelFromTemplate = associatedReportObj
									.getCharting().getLabels().getYAxisLabel()
									.getDefaultValue();
							StringWriter sw = new StringWriter();
							velocityEngine.evaluate(velocityContext, sw, "",
									yAxisLabelFromTemplate);
							yAxisLabel = sw.toString().replaceAll("[\\r\\n ]+",
									" ");
							// trim values
							xAxisLabel = xAxisLabel == null ? "" : xAxisLabel
									.trim();
							yAxisLabel = yAxisLabel == null ? "" : yAxisLabel
									.trim();
						}

						// set chart type
						chartTypeCount = 0;
						// The array is sized to the number of alternatives plus one when a chart
						// type element exists; the default goes first, followed by all
						// alternatives, including one equal to the default.
						if (associatedReportObj.getCharting()
								.getAlternativeChartType() != null) {
							chartTypeCount = associatedReportObj.getCharting()
									.getAlternativeChartType().getDefaultValue()
									.size();
						}
						if (associatedReportObj.getCharting().getChartType() != null) {
							chartTypeCount++;
						}
						logger.debug("chart type being set");
						chartTypes = new String[chartTypeCount];
						int chartNumber = 0;
						if (associatedReportObj.getCharting().getChartType() != null
								&& associatedReportObj.getCharting()
										.getChartType().getDefaultValue() != null) {
							chartTypes[chartNumber] = associatedReportObj
									.getCharting().getChartType()
									.getDefaultValue();
							chartNumber = chartNumber + 1;
						}
						if (associatedReportObj.getCharting()
								.getAlternativeChartType() != null) {
							List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> defaultValueList = associatedReportObj
									.getCharting().getAlternativeChartType()
									.getDefaultValue();
							if (defaultValueList != null
									&& !defaultValueList.isEmpty()) {
								for (SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue defaultValue : defaultValueList) {
									chartTypes[chartNumber] = defaultValue
											.getValue();
									chartNumber = chartNumber + 1;
								}
							}
						}
					}

					if (associatedReportObj.getName() != null) {
						leadingInput.setReportName(LocalizedMessageUtil
								.getLocalizedData("ReportingBundle_en_US",
										locale, associatedReportObj.getName()
												+ "_" + "LBL"));
						leadingInput.setReportDesc(LocalizedMessageUtil
								.getLocalizedData("ReportingBundle_en_US",
										locale, associatedReportObj.getName()
												+ "_" + "DESC"));
					}

					Map<String, String> subtitleMap = new HashMap<String, String>();

					// Subtitles are always queried for related reports; the same Velocity
					// rendering and empty-query skip as in the main path apply.
					if (reportInfo.getSql().getSubtitle() != null) {
						List<Query> subTitleQueryList = reportInfo.getSql()
								.getSubtitle().getQuery();
						if (subTitleQueryList != null
								&& subTitleQueryList.size() > 0) {
							for (Query subTitleQuery : subTitleQueryList) {

								String query = subTitleQuery.getValue();
								StringWriter sw = new StringWriter();
								velocityEngine.evaluate(velocityContext, sw,
										mainTemp.getName(), query);
								if (sw.toString() != null
										&& sw.toString().trim().length() > 0) {
									tempTableDAO.getSubtitle(subtitleMap,
											sw.toString(), con,
											subTitleQuery.isLocal());
								}
							}
						}
					}
					subTitle = setSubTitleInfo(relatedReportInputParams,
							velocityContext, locale, con, duration,
							subtitleMap);

					leadingInput.setSubtitle(subTitle);

					logger.debug("chart axis type being set");
					if (associatedReportObj.getAxisType() != null) {
						xAxisType = associatedReportObj.getAxisType()
								.getXAxisType().getValue();
						yAxisType = associatedReportObj.getAxisType()
								.getYAxisType().getValue();
					}
					if (associatedReportObj.getReportingColumns() != null) {
						String columnName = associatedReportObj
								.getReportingColumns().getXAxisColumn();
						columnName = ReportWizardServiceImpl.getReportingColumn(
								columnName, velocityContext, velocityEngine,
								macroFileName, associatedReportObj, false);
						columnName = columnName == null ? "" : columnName
								.trim();
						xAxisReportingColumn = columnName;
						columnName = associatedReportObj
								.getReportingColumns().getYAxisColumn()
								.getContent();
						columnName = ReportWizardServiceImpl.getReportingColumn(
								columnName, velocityContext, velocityEngine,
								macroFileName, associatedReportObj, false);
						columnName = columnName == null ? "" : columnName
								.trim();
						yAxisReportingColumn = columnName;
					}
				}

				// set values to leading input
				leadingInput.setChartTypes(chartTypes);
				// setRelatedAxisInfo reads min/max and categories from the originating report's
				// table; the inverted flag from reportInfo is applied to the y-axis only.
				if (xAxisLabel != null && xAxisLabel.length() > 0) {
					AxisInfo xAxisInfo = setRelatedAxisInfo(
							relatedReportInputParams, xAxisLabel, xAxisType,
							duration, xAxisReportingColumn, "",
							mapConverterObjects, originatingRequestId,
							seriesColumnName);
					leadingInput.setxAxisInfo(xAxisInfo);
				}
				if (yAxisLabel != null && yAxisLabel.length() > 0) {
					AxisInfo yAxisInfo = setRelatedAxisInfo(
							relatedReportInputParams, yAxisLabel, yAxisType,
							duration, yAxisReportingColumn, "",
							mapConverterObjects, originatingRequestId,
							seriesColumnName);

					if (reportInfo.getAxisType() != null
							&& reportInfo.getAxisType().getYAxisType() != null
							&& reportInfo.getAxisType().getYAxisType()
									.isInverted() != null) {
						yAxisInfo.setInverted(reportInfo.getAxisType()
								.getYAxisType().isInverted());
					}
					leadingInput.setyAxisInfo(yAxisInfo);
				}

				// check if y-axis math function exists
				if (reportInfo.getAxisType() != null
						&& reportInfo.getAxisType().getYAxisType() != null
						&& reportInfo.getAxisType().getYAxisType().getFunction() != null
						&& !reportInfo.getAxisType().getYAxisType()
								.getFunction().equals("")) {
					String tempFunction = reportInfo.getAxisType()
							.getYAxisType().getFunction();
					StringWriter sw = new StringWriter();
					velocityEngine.evaluate(velocityContext, sw, "",
							tempFunction);
					yAxisMathFunction = sw.toString().replaceAll("[\\r\\n ]+",
							" ");
					yAxisMathFunction = yAxisMathFunction == null ? ""
							: yAxisMathFunction.trim();
				}

				// generate series of the output
				if (associatedReportObj != null && associatedReportObj.getCharting() != null) {
					// Series trees for a related report are taken from the request rather than
					// rebuilt from temporary tables.
					generateRelatedSeriesNodes(leadingInput,
							relatedReportInputParams, yAxisReportingColumn,
							colorList, networkName, mapConverterObjects,
							originatingRequestId);
				}

				// if data is series data,generate series of time controller
				// else set it to null
				if (xAxisType.equals("CALENDAR")) {

					// The time controller is built for any calendar x-axis and reads rows under
					// the originating report id.
					generateTimeControllerSeriesData(
							leadingInput,
							relatedReportInputParams,
							associatedReportObj,
							duration.getAggregation(),
							mapConverterObjects,
							xAxisReportingColumn,
							yAxisReportingColumn,
							seriesColumnName,
							physicalLinkRequired,
							interfaceExist,
							relatedReportInputParams.getOriginatingReportID(),
							yAxisMathFunction, maxAggregationInterval);
				} else {
					leadingInput.setTimeControllerSeries(null);
				}

				// Both helpers dereference associatedReportObj, so every related report processed
				// here needs an associated report for at least its first leading input.
				relatedReportList = getRelatedReportList(reportId, associatedReportObj,
						relatedReportList, locale);
				drillDownReportList = getDrillDownReportList(reportId,
						associatedReportObj, drillDownReportList, locale);

				if ((relatedReportList != null && relatedReportList.size() > 0))
					leadingInput.setRelatedReports(relatedReportList);
				if ((drillDownReportList != null && drillDownReportList.size() > 0))
					leadingInput.setDrillDownReports(drillDownReportList);

				leadingInputList.add(leadingInput);
			}

		}

		ReportResultContainer resultContainer = new ReportResultContainer();
		resultContainer.setReportID(reportId);

		if (leadingInputList != null && leadingInputList.isEmpty()) {
			leadingInputList = null;
		} else {
			// The selected leading input's parent and label are translated back into the topology
			// or services filter value, so setDefaultLeadingInputSelection can find and move that
			// leading input to the front.
			String parentLeadingInput = relatedReportInputParams
					.getSelectedLeadingInput().getParentLeadingInput();
			String leadingInput = relatedReportInputParams
					.getSelectedLeadingInput().getLabel();
			relatedReportInputParams.setLeadingInput(parentLeadingInput);
			if (parentLeadingInput.equalsIgnoreCase("topology")) {
				if (leadingInput.equalsIgnoreCase("customTopology")) {
					relatedReportInputParams
							.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
				} else if (leadingInput.equalsIgnoreCase("devices")) {
					relatedReportInputParams
							.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
				} else if (leadingInput
						.equalsIgnoreCase("customInterfaceTopology")) {
					relatedReportInputParams
							.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
				}
			} else if (parentLeadingInput.equalsIgnoreCase("services")) {
				if (leadingInput.equalsIgnoreCase("customService")) {
					relatedReportInputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
				} else if (leadingInput.equalsIgnoreCase("defaultService")) {
					relatedReportInputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
				} else if (leadingInput.equalsIgnoreCase("serviceCounters")) {
					relatedReportInputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
				}
			}

			leadingInputList = setDefaultLeadingInputSelection(relatedReportInputParams,leadingInputList, topologyViews);
		}

		resultContainer.setLeadingInputs(leadingInputList);
		logger.debug("Exiting generateReportData method");
		return resultContainer;
	}
	
	/**
	 * Moves the leading input matching the user's current filter to the front of the list and then
	 * removes leading inputs whose topology view is deselected. Filter values map to labels as
	 * follows: services 1, 2, 3 to defaultService, customService, serviceCounters; topology 1, 2,
	 * 3 to devices, customTopology, customInterfaceTopology; zones, packages and applications
	 * match their own labels. The list passed in is changed in place and may also be replaced by a
	 * new list.
	 */
	private List<LeadingInput> setDefaultLeadingInputSelection(
			ReportInputParams inputParam, List<LeadingInput> leadingInputList, TopologyView[] topologyViews) {
		LeadingInput selectedLeadingInput = null;
		List<LeadingInput> realignedInputList = null;
		boolean check = false;
		boolean toProcess = true;

		logger.debug("Selecting the default leading input");

		for (LeadingInput leadingInput2 : leadingInputList) {
			check = false;
			logger.debug("################################################# \n input filter leading input == " +inputParam.getLeadingInput());
			logger.debug("Leading Input label ==== "+leadingInput2.getLabel());
			if(inputParam.getServicesFilter() != null) {
				logger.debug("Service Filter ====="+inputParam.getServicesFilter());
			}
			if(inputParam.getTopologyFilter() != null) {
				logger.debug("topology Filter ===="+inputParam.getTopologyFilter());
			}
			if (inputParam.getLeadingInput() != null && inputParam.getLeadingInput().equals("services")) {
				if (inputParam.getServicesFilter() != null && inputParam.getServicesFilter().getValue() == 1
						&& leadingInput2.getLabel().equals("defaultService")) {
					check = true;

				} else if (inputParam.getServicesFilter() != null && inputParam.getServicesFilter().getValue() == 2
						&& leadingInput2.getLabel().equals("customService")) {
					check = true;

				} else if (inputParam.getServicesFilter() != null && inputParam.getServicesFilter().getValue() == 3
						&& leadingInput2.getLabel().equals("serviceCounters")) {
					check = true;

				}
			} else if (inputParam.getLeadingInput() != null && inputParam.getLeadingInput().equals("topology")) {
				// For the topology filter each entry is also checked against the selected views;
				// an entry whose view is deselected is swapped for the customTopology entry in the
				// list, which is then the one matched and moved.
				toProcess = checkValidLeadingInput(leadingInput2, topologyViews);

				if (inputParam.getTopologyFilter() != null && inputParam.getTopologyFilter().getValue() == 1
						&& leadingInput2.getLabel().equals("devices")) {
					check = true;
					
				} else if (inputParam.getTopologyFilter() != null && inputParam.getTopologyFilter().getValue() == 2
						&& leadingInput2.getLabel().equals("customTopology")) {

					check = true;
				} else if (inputParam.getTopologyFilter() != null && inputParam.getTopologyFilter().getValue() == 3
						&& leadingInput2.getLabel().equals("customInterfaceTopology")) {

					check = true;

				}
				if(!toProcess){
					leadingInput2 = getValidTopologyLeadingInput(leadingInputList);
				}
			} else if (inputParam.getLeadingInput() != null && inputParam.getLeadingInput().equals("zones")) {
				if (leadingInput2.getLabel().equals("zones")) {
					check = true;

				}
			} else if (inputParam.getLeadingInput() != null && inputParam.getLeadingInput().equals("packages")) {
				if (leadingInput2.getLabel().equals("packages")) {
					check = true;

				}
			} else if (inputParam.getLeadingInput() != null && inputParam.getLeadingInput().equals("applications")) {
				if (leadingInput2.getLabel().equals("applications")) {
					check = true;

				}
			}

			if (check == true) {
				selectedLeadingInput = new LeadingInput();
				selectedLeadingInput = leadingInput2;
				// Removing during the for-each loop is immediately followed by break, so the
				// iterator is never advanced after the change.
				leadingInputList.remove(leadingInput2);
				break;
			}

		}

		// The selected input is placed first and the others follow in their original order; e.g.
		// [devices, customTopology, zones] with topology filter 2 becomes [customTopology,
		// devices, zones].
		if (selectedLeadingInput != null) {
			realignedInputList = new ArrayList<LeadingInput>();
			realignedInputList.add(selectedLeadingInput);
			realignedInputList.addAll(leadingInputList);
			leadingInputList = realignedInputList;
		}
	
		removeInvalidTopologyViewsFromList(leadingInputList, topologyViews);
		
		return leadingInputList;
	}

	/**
	 * Removes, for each deselected topology view, the first leading input whose label equals the
	 * view label ignoring case; the loop breaks right after the removal so the list iterator is
	 * not reused.
	 */
	private void removeInvalidTopologyViewsFromList(
			List<LeadingInput> leadingInputList, TopologyView[] topologyViews) {
		LeadingInput removeLI = null;
		if (topologyViews != null) {
			for (TopologyView tv : topologyViews) {
				if (tv.isSelected() == false) {
					for (LeadingInput li : leadingInputList) {
						if (tv.getTopologyLabel().equalsIgnoreCase(
								li.getLabel())) {
							removeLI = li;
							leadingInputList.remove(removeLI);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the customTopology entry, or null when the list has none.
	 */
	private LeadingInput getValidTopologyLeadingInput(
			List<LeadingInput> leadingInputList) {
		for (LeadingInput li : leadingInputList) {
			if ("customTopology".equals(li.getLabel())) {
				return li;
			}
		}
		return null;
	}

	/*
	 * This method executes the query for series Identifier block . Either the
	 * query is to fetch multiple series , or a particular series has been
	 * defined
	 */
	private String executeSeriesIdentifierBlock(ReportInputParams input,
			SubTopicDetails.Reports.Report reportInfo, VelocityContext velocityContext,
			VelocityEngine engine, Template template, StringWriter sw,
			List<String> seriesLabelList, int batchInsertLimit)
			throws Exception, IOException, SQLException {
		// Fills the series id/label mapper table for the report: with a series query the rendered
		// query returns the labels and, as its last element, the name of the series column; with a
		// single series label that one label is used and the column name stays empty. The table is
		// created in both cases, and labels are inserted only when there are any.
		logger.debug("executing the series identifier block");
		String seriesColumn = "";
		if (reportInfo.getSeriesIdentifier().getQuery() != null
				&& (reportInfo.getSeriesIdentifier().getQuery().getValue() != null && !reportInfo
						.getSeriesIdentifier().getQuery().getValue()
						.equals("")))// multiple series
		{
			StringWriter seriesLabelWriter = new StringWriter();
			logger.debug("Query found for Series Identification");
			// The macro template is merged into the caller's writer before the series query is
			// rendered; the merged text itself is not used here.
			engine.mergeTemplate(template.getName(), "UTF-8", velocityContext,
					sw);
			engine.evaluate(velocityContext, seriesLabelWriter, "", reportInfo
					.getSeriesIdentifier().getQuery().getValue());
			// This reassigns the local list, so in the query case the caller's list is left
			// untouched; only the single-series branch adds to it.
			seriesLabelList = tempTableDAO.getSeriesLabels(seriesLabelWriter
					.toString());
			try {
				// The last returned element is the column name; e.g. [Web, Mail, Voice, app_name]
				// gives column app_name and labels [Web, Mail, Voice]. An empty list makes get(-1)
				// fail, which is caught and logged, leaving the column empty.
				seriesColumn = seriesLabelList.get(seriesLabelList.size() - 1);
				seriesLabelList.remove(seriesColumn);
				logger.info("Series Column Name :" + seriesColumn);
			} catch (Exception e) {
				logger.error("Error while fetching series column ", e);
			}
			String showOther = (String) velocityContext
					.get("show_other_consumptions");
			// When the show_other_consumptions context value is "true" (any case), an extra label
			// for the remaining consumption is added so it gets its own mapper id.
			if (showOther != null
					&& true == "true".equalsIgnoreCase(showOther)) {
				seriesLabelList
						.add(ReportWizardServiceImpl.OtherSeriesLabel);
			}
		} else if ((reportInfo.getSeriesIdentifier().getSingleSeriesLabel() != null && !reportInfo
				.getSeriesIdentifier().getSingleSeriesLabel().equals(""))) // single series
		{
			logger.debug("Single Series");
			String seriesLabel = reportInfo.getSeriesIdentifier()
					.getSingleSeriesLabel();
			seriesLabelList.add(seriesLabel);
		}
		logger.debug("Call to create temp table for series label mapper");
		tempTableDAO.createSeriesLabelIdMappingTable(input.getReportID(),
				input.getRequestID(), seriesColumn, "");
		if (seriesLabelList != null && !seriesLabelList.isEmpty()) {
			logger.debug("insert series labels");
			tempTableDAO.insertIntoSeriesIdMappingTable(input.getReportID(),
					input.getRequestID(), seriesLabelList, batchInsertLimit,
					seriesColumn, "");
		}
		return seriesColumn;
	}

	/*
	 * This method is used to set whether the leading input is Popularity tree ,
	 * or package, or zone etc .
	 */
	private LeadingInput verifyLeadingInputType(
			String[] supportedLeadingInputs, int i) {
		// Maps a supported leading input value to a LeadingInput with label, parent category and
		// leading input id; e.g. devices becomes label devices, parent topology, id device_types.
		// A value not listed leaves all three null, which later string comparisons on the parent
		// cannot handle.
		logger.debug("Method to check the type of leading input");
		LeadingInput leadingInput = new LeadingInput();
		if (supportedLeadingInputs[i].equals("serviceCounters")) {
			leadingInput.setLabel("serviceCounters");
			leadingInput.setParentLeadingInput("services");
			leadingInput.setLeadingInputID("popularity_tree");
		} else if (supportedLeadingInputs[i].equals("customService")) {
			leadingInput.setLabel("customService");
			leadingInput.setParentLeadingInput("services");
			leadingInput.setLeadingInputID("custom_services");
		} else if (supportedLeadingInputs[i].equals("defaultService")) {
			leadingInput.setLabel("defaultService");
			leadingInput.setParentLeadingInput("services");
			leadingInput.setLeadingInputID("default_services");
		} else if (supportedLeadingInputs[i].equals("customTopology")) {
			leadingInput.setLabel("customTopology");
			leadingInput.setParentLeadingInput("topology");
			leadingInput.setLeadingInputID("custom_topology");
		} else if (supportedLeadingInputs[i].equals("devices")) {
			leadingInput.setLabel("devices");
			leadingInput.setParentLeadingInput("topology");
			leadingInput.setLeadingInputID("device_types");
		} else if (supportedLeadingInputs[i]
				.equals("customInterfaceTopology")) {
			leadingInput.setLabel("customInterfaceTopology");
			leadingInput.setParentLeadingInput("topology");
			leadingInput.setLeadingInputID("custom_interface_topology");
		} else if (supportedLeadingInputs[i].equals("packages")) {
			leadingInput.setLabel("packages");
			leadingInput.setParentLeadingInput("packages");
			leadingInput.setLeadingInputID("packages");
		} else if (supportedLeadingInputs[i].equals("zones")) {
			leadingInput.setLabel("zones");
			leadingInput.setParentLeadingInput("zones");
			leadingInput.setLeadingInputID("zones");
		} else if (supportedLeadingInputs[i].equals("default")) {
			leadingInput.setLabel("default");
			leadingInput.setParentLeadingInput("default");
			leadingInput.setLeadingInputID("default");
		} else if (supportedLeadingInputs[i].equals("defaultApplicationTree")) {
			leadingInput.setLabel("defaultApplicationTree");
			leadingInput.setParentLeadingInput("applications");
			leadingInput.setLeadingInputID("defaultApplicationTree");
		}
		logger.debug("Leading Input type check complete");
		return leadingInput;
	}

	/**
	 * Builds the services popularity tree: the root from the first service node, then the top
	 * services in the order returned by the temporary table, with every further group nested under
	 * a "more" node. Without a real run, or when no top service matches, the root gets the
	 * selected services or no children.
	 */
	@Override
	public void generatePopulaityTree(List<ServiceNode> serviceNodeList,
			List<SeriesNode> seriesNodeList, ReportInputParams input,
			String yAxisReportingColumn, String tableSuffix, String locale)
			throws SQLException {
		int numberOfServices = 0;// number of top services as per user request
		int dbOtherReturnedInTable = 0;
		int servicesInPopularityTree = 10;// default

		// The group size comes from SERVICES_POPULARITY_TREE (10 when missing or unparsable) and
		// is incremented, so with the default every eleventh slot is a "more" node after ten
		// services.
		try {
			servicesInPopularityTree = Integer.parseInt(configService
					.getConfigItem("SERVICES_POPULARITY_TREE"));
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		++servicesInPopularityTree;

		// The numberOfServices parameter sets how many top services to fetch; when it is absent or
		// 0, the number of services under the first root is used instead.
		List<CustomParameter> parameters = input.getCustomParameters();
		if (parameters != null) {
			for (CustomParameter customParameter : parameters) {
				if (customParameter.getParamID().equals("numberOfServices")) {
					numberOfServices = Integer
							.parseInt(customParameter.getSelectedValues()[0]);
					break;
				}
			}
		}
		logger.debug("numberof service from param = " + numberOfServices);
		if (numberOfServices == 0 && (serviceNodeList != null)
				&& !serviceNodeList.isEmpty()
				&& serviceNodeList.get(0).getChildren() != null
				&& !serviceNodeList.get(0).getChildren().isEmpty()) {
			numberOfServices = serviceNodeList.get(0).getChildren().size();
			logger.debug("numberof service set to = " + numberOfServices);
		}

		List<Integer> popularServiceList = null;
		if (input.isEnableReportRun()) {
			// Top services are read from the report data table only on a real run; without one the
			// list stays null.
			popularServiceList = tempTableDAO.getTopServiceList(
					numberOfServices, input.getReportID(),
					yAxisReportingColumn, tableSuffix);
		}
		List<ServiceNode> serviceCounters = null;
		if ((serviceNodeList != null) && !serviceNodeList.isEmpty()) {
			serviceCounters = serviceNodeList.get(0).getChildren();
			SeriesNode rootNode = new SeriesNode();
			seriesNodeList.add(rootNode);
			logger.debug("populating parent series node");
			populateSeriesData(rootNode, serviceNodeList.get(0));
			// The root is shown selected and expanded; its label and ids come from the first
			// service node through populateSeriesData.
			rootNode.setSelected(true); // set parent node as default selected

			rootNode.setCollapsed(false); // set parent node as default expanded
			// Prefix for the "more" node labels, taken from the general messages bundle with a
			// trailing space.
			String moreSeriesLabelPrefix = LocalizedMessageUtil.getLocalizedData("MessagesBundle_en_US", locale, "MORE_SERIES_LABEL_PREFIX") + " ";
			int popCounter = 0, moreCounter = 1;
			/*
			 * If no services appear in top services list , then show 0 service
			 * in the series popularity tree
			 */
			if (serviceCounters == null) {
				serviceCounters = new ArrayList<ServiceNode>();
			}
			// Only top services that are also children of the first root are kept, keyed by
			// counter id; top services not in the tree get no node.
			Map<Integer, ServiceNode> popularServiceMap = new HashMap<Integer, ServiceNode>();
			if (popularServiceList != null && !popularServiceList.isEmpty()) {
				for (ServiceNode serviceNode : serviceCounters) {
					if (popularServiceList.indexOf(serviceNode.getCounterID()) != -1) {
						popularServiceMap.put(serviceNode.getCounterID(),
								serviceNode);
					}
				}
			}
			// Without a real run the tree shows the selected services directly; with a run but no
			// matching top service the root has no children.
			if (popularServiceMap.size() == 0 && !input.isEnableReportRun()) {
				// no top services in table: create list of the selected services
				List<SeriesNode> childList = new ArrayList<SeriesNode>();
				for (ServiceNode serviceNode : serviceCounters) {
					if (serviceNode.isSelected()) {
						SeriesNode seriesNode = new SeriesNode();
						populateSeriesData(seriesNode, serviceNode);
						childList.add(seriesNode);
					}
				}
				if (childList != null && !childList.isEmpty()) {
					rootNode.setChildren(childList);
				} else {
					rootNode.setChildren(null);
				}
			} else if (popularServiceMap.size() == 0
					&& input.isEnableReportRun()) {

				rootNode.setChildren(null);
			} else {
				SeriesNode previousParent = rootNode, childNode;
				// Worked example with group size 11 and 25 top services: slots 0 to 9 hold
				// services 1 to 10 under the root, slot 10 adds "(11-25)" under the root, slots 11
				// to 20 hold services 11 to 20 under that node, slot 21 adds "(21-25)", and
				// services 21 to 25 go under it.
				for (int i = 0; popularServiceList != null
						&& i < popularServiceList.size(); ++i) {
					childNode = new SeriesNode();
					// When a slot is a "more" node, i is decremented so the same service is
					// retried on the next slot, and previousParent moves to the new node so later
					// services nest under it.
					if (((popCounter + 1) % servicesInPopularityTree == 0)
							&& popCounter != 0) {
						// To maintain uniqueness of more node's seriesid
						childNode
								.setSeriesID((dbOtherReturnedInTable - 10 * moreCounter));
						childNode.setSelected(true);
						// The label shows the 1-based rank range still to come, from moreCounter
						// times the group size plus one up to the list size; each "more" node gets
						// seriesID -10, -20, and so on as moreCounter grows.
						childNode
								.setLabel((moreSeriesLabelPrefix + ("(" + (moreCounter * (servicesInPopularityTree - 1) + 1) + "-" + popularServiceList
										.size()) + ")"));
						childNode
								.setDescription((moreSeriesLabelPrefix + ("(" + (moreCounter * (servicesInPopularityTree - 1) + 1) + "-" + popularServiceList
										.size()) + ")"));

						childNode
								.setCounterID(-5L);
						childNode.setColor("#000000");
						childNode.setCollapsed(true);

						previousParent.appendChild(childNode);
						previousParent = childNode;
						++moreCounter;
						--i;
					} else {
						if (popularServiceMap.containsKey(popularServiceList
								.get(i))) {
							populateSeriesData(childNode,
									popularServiceMap.get(popularServiceList
											.get(i)));
							previousParent.appendChild(childNode);
						}
					}
					// popCounter counts slots, including "more" nodes and services missing from
					// the map, so a missing service still uses up a place in its group.
					++popCounter;
				}
			}
			logger.debug("Service Counters created");
		}
	}

	/*
	 * This method is used to set the axis type, and also the min and max
	 * values, the time range or the categories
	 */
	@Override
	public AxisInfo setAxisInfo(ReportInputParams input, String label,
			String axisType, DurationFilter duration,
			String reportingColumn, String tableSuffix,
			Map<Integer, IConverter> converters, String seriesColumnName)
			throws AxisInfoException {
		// Builds axis info for the main report: label and type always, and on a real run the value
		// range (numeric), time range (calendar) or category names (category) from the temporary
		// table. The axisType must be an AxisInfo.AxisType constant name, otherwise valueOf
		// throws.
		logger.debug("Entering setXAxisInfo method");
		logger.debug("Axis Type = " + axisType);
		AxisInfo axisInfo = new AxisInfo();
		axisInfo.setReportID(input.getReportID());
		axisInfo.setLabel(label);
		if (axisType != null && axisType.length() > 0) {
			axisInfo.setType(AxisInfo.AxisType.valueOf(axisType).getIntValue());
		} else {
			logger.error("No AxisType Found in request parameters");
		}
		List<Double> minMax = null;

		if (input.isEnableReportRun()) {
			// On a real run inverted is reset to false; callers apply the template's inverted flag
			// afterwards.
			axisInfo.setInverted(false);
			if (axisInfo.getType() == AxisInfo.AxisType.NUMERIC.getIntValue()) {
				try {
					minMax = tempTableDAO.selectMinMax(reportingColumn,
							input.getReportID(), tableSuffix);
				} catch (SQLException e) {
					throw new AxisInfoException(e);
				}

				if (minMax != null && minMax.size() > 0) {
					// Min and max are rounded to two decimals through a pattern with US symbols,
					// so the formatted text always uses a dot and parses back with Double.valueOf;
					// e.g. 3.14159 becomes 3.14. The list must hold min at index 0 and max at
					// index 1.
					DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
					axisInfo.setMin(Double.valueOf(twoDForm.format(minMax
							.get(0))));
					axisInfo.setMax(Double.valueOf(twoDForm.format(minMax
							.get(1))));
				}
			} else if (axisInfo.getType() == AxisInfo.AxisType.CALENDAR.getIntValue()) {
				try {
					minMax = tempTableDAO.selectMinMax(reportingColumn,
							input.getReportID(), tableSuffix);
					if (minMax != null && minMax.size() > 0) {
						// The calendar range is stored in seconds and converted to milliseconds;
						// e.g. 1500 becomes 1500000.
						axisInfo.setStartTime(new BigDecimal(minMax.get(0)
								.doubleValue() * 1000).longValue());
						axisInfo.setEndTime(new BigDecimal(minMax.get(1)
								.doubleValue() * 1000).longValue());
					}
				} catch (SQLException e) {
					throw new AxisInfoException(e);
				}
			} else if (axisInfo.getType() == AxisInfo.AxisType.CATEGORY.getIntValue()) {
				// The category column follows the current leading input: services Service,
				// topology SeIp, packages Package, zones Zone, default the series column, and
				// applications a column chosen by granularity; generateReportData swaps in the
				// leading input's parent before calling. Any other value leaves the column empty.
				String columnName = "";
				boolean isDefault = false;
				List<String> categories = null;
				if (input.getLeadingInput().equals(
						"services")) {
					columnName = "Service";
				} else if (input.getLeadingInput().equals(
						"topology")) {
					columnName = "SeIp";
				} else if (input.getLeadingInput().equals(
						"packages")) {
					columnName = "Package";
				} else if (input.getLeadingInput().equals(
						"zones")) {
					columnName = "Zone";
				} else if (input.getLeadingInput().equals(
						"default")) {
					columnName = seriesColumnName;
					isDefault = true;
				} else if (input.getLeadingInput().equals(
						"applications")) {
					if (input.getApplicationTabDetails() != null
							&& input.getApplicationTabDetails().getGranularity() != null) {
						String granularity = input.getApplicationTabDetails().getGranularity();

						// The order of these checks matters: "application_group" also contains
						// "application", so it is left out of the "application" test; "sub_category" is
						// tested before "category" because it contains it.
						if (granularity.replace("application_group", "").contains("application"))
							columnName = "application";
						else if (granularity.contains("application_group"))
							columnName = "application_group";
						else if (granularity.contains("sub_category"))
							columnName = "sub_category";
						else if (granularity.contains("category"))
							columnName = "category";
					} else
						columnName = "application";
				}

				// Non-default categories are read from the chosen column of the data table;
				// default categories are the labels from the series id/label mapper table.
				if (!isDefault) {
					try {
						categories = tempTableDAO.selectAllFromColumn(
								input.getReportID(), input.getRequestID(),
								columnName, converters, tableSuffix);
					} catch (SQLException e) {
						logger.error("Unable to execute selectAllFromColumn when setting axis info");
						throw new AxisInfoException(e);
					}
				} else {
					try {
						categories = tempTableDAO
								.selectAllLabelsFromMapperTable(
										input.getReportID(),
										input.getRequestID(), converters,
										seriesColumnName, tableSuffix);
						// The report must already have an in-memory entry; when its
						// remove-other-consumption flag is set, the "Other Consumption" label is
						// taken out of the categories.
						ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
								.get(input.getReportID());
						if (inMemoryMap.getRemoveOtherConsumption()) {
							categories.remove("Other Consumption");
						}
					} catch (SQLException e) {
						logger.error("Unable to execute selectAll Labels when setting axis info");
						throw new AxisInfoException(e);
					}
				}
				// setting categories for x axis
				if (categories != null && !categories.isEmpty()) {
					logger.debug("setting categories");
					axisInfo.setCategories(categories
							.toArray(new String[categories.size()]));
				}
			}
			logger.debug("Exiting setXAxisInfo method");
		}
		return axisInfo;
	}

	/**
	 * Related-report variant of setAxisInfo: it always queries, reading range and categories from
	 * the originating report's data table and request id, and picks the category column from the
	 * selected leading input's parent. Numeric min and max are stored as returned, without the
	 * two-decimal rounding setAxisInfo applies, and applications always map to the application
	 * column.
	 */
	public AxisInfo setRelatedAxisInfo(RelatedReportInputParams input,
			String label, String axisType, DurationFilter duration,
			String reportingColumn, String tableSuffix,
			Map<Integer, IConverter> converters, int originatingRequestId,
			String seriesColumnName) throws AxisInfoException {
		logger.debug("Entering setXAxisInfo method");
		logger.debug("Axis Type = " + axisType);
		AxisInfo axisInfo = new AxisInfo();
		axisInfo.setReportID(input.getReportID());
		axisInfo.setLabel(label);
		if (axisType != null && axisType.length() > 0) {
			axisInfo.setType(AxisInfo.AxisType.valueOf(axisType).getIntValue());
		} else {
			logger.error("No AxisType Found in request parameters");
		}
		axisInfo.setInverted(false);
		List<Double> minMax = null;
		if (axisInfo.getType() == AxisInfo.AxisType.NUMERIC.getIntValue()) {
			try {
				minMax = tempTableDAO.selectMinMax(reportingColumn,
						input.getOriginatingReportID(), tableSuffix);
			} catch (SQLException e) {
				throw new AxisInfoException(e);
			}
			if (minMax != null && minMax.size() > 0) {
				axisInfo.setMin(minMax.get(0));
				axisInfo.setMax(minMax.get(1));
			}
		} else if (axisInfo.getType() == AxisInfo.AxisType.CALENDAR.getIntValue()) {
			try {
				minMax = tempTableDAO.selectMinMax(reportingColumn,
						input.getOriginatingReportID(), tableSuffix);
				if (minMax != null && minMax.size() > 0) {
					axisInfo.setStartTime(new BigDecimal(minMax.get(0)
							.doubleValue() * 1000).longValue());
					axisInfo.setEndTime(new BigDecimal(minMax.get(1)
							.doubleValue() * 1000).longValue());
				}
			} catch (SQLException e) {
				throw new AxisInfoException(e);
			}
		} else if (axisInfo.getType() == AxisInfo.AxisType.CATEGORY.getIntValue()) {
			String columnName = "";
			boolean isDefault = false;
			List<String> categories = null;
			if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("services")) {
				columnName = "Service";
			} else if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("topology")) {
				columnName = "SeIp";
			} else if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("packages")) {
				columnName = "Package";
			} else if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("zones")) {
				columnName = "Zone";
			} else if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("default")) {
				columnName = seriesColumnName;
				isDefault = true;
			} else if (input.getSelectedLeadingInput().getParentLeadingInput()
					.equals("applications")) {
				columnName = "application";
			}
			if (!isDefault) {
				try {
					categories = tempTableDAO.selectAllFromColumn(
							input.getOriginatingReportID(),
							originatingRequestId, columnName, converters,
							tableSuffix);
				} catch (SQLException e) {
					logger.error("Unable to execute selectAllFromColumn when setting axis info");
					throw new AxisInfoException(e);
				}
			} else {
				try {
					// Mapper-table labels are read under this related report's id, while the
					// request id is the originating one.
					categories = tempTableDAO.selectAllLabelsFromMapperTable(
							input.getReportID(), originatingRequestId,
							converters, seriesColumnName, tableSuffix);
				} catch (SQLException e) {
					logger.error("Unable to execute selectAll Labels when setting axis info");
					throw new AxisInfoException(e);
				}
			}
			// setting categories for x axis
			if (categories != null && !categories.isEmpty()) {
				logger.debug("setting categories");
				axisInfo.setCategories(categories
						.toArray(new String[categories.size()]));
			}
		}
		logger.debug("Exiting setXAxisInfo method");
		return axisInfo;
	}

    /**
     * Generates series node for a leading input and sets to Leading input
     */
	 private void generateSeriesNodes(LeadingInput leadingInput, ReportInputParams input, String yAxisReportingColumn, List<String> colorList, String networkName, Map<Integer, IConverter> converters, String seriesColumnName,
                                     String tableSuffix, String locale, SeriesNode applicationTree, Map<String, String> seriesNodeColorMap) throws SQLException {
        // Builds the series tree for a leading input from the user's selections and stores its
        // root on the leading input. On a real run, nodes with no rows in the data table are left
        // out using getContributingSeries; without a run every selected item is kept. Each parent
        // category has its own branch, and default and defaultApplicationTree are matched by label
        // and id.
        logger.debug("Entering generateSeriesNodes method");
        SeriesNode parentSeriesNode = null;
        List<SeriesNode> nodeList = new ArrayList<SeriesNode>();
        if (leadingInput.getParentLeadingInput().equals("services")) {
            logger.debug("Creating leading input for Service");
            List<ServiceNode> serviceTree = null;
            // Picks the service tree matching the label; custom and default services are filtered
            // by contributing counters, while serviceCounters builds the popularity tree instead.
            if (leadingInput.getLabel().equals("customService")) {
                serviceTree = input.getCustomServices();
            } else if (leadingInput.getLabel().equals("defaultService")) {
                serviceTree = input.getDefaultServices();

            } else if (leadingInput.getLabel().equals("serviceCounters")) {
                serviceTree = input.getServiceCounters();
            }
            if (!leadingInput.getLabel().equals("serviceCounters")) {
                createSeries(serviceTree, nodeList, getContributingSeries(leadingInput.getParentLeadingInput(),
                        input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), input.isEnableReportRun());
            } else {
                generatePopulaityTree(serviceTree, nodeList, input, yAxisReportingColumn, "", locale);
            }
            // Only the first built node becomes the series root; further roots in nodeList are not
            // attached.
            if (nodeList != null && !nodeList.isEmpty()) {
                parentSeriesNode = nodeList.get(0);
            }
            leadingInput.setSeriesNode(parentSeriesNode);

        } else if (leadingInput.getParentLeadingInput().equals("topology")) {
            logger.debug("Creating Leading Input for Topology");
            List<DeviceType> deviceList = null;
            List<TopologyNode> customTopology = null;
            List<TopologyNode> customInterfaceTopology = null;

            if (leadingInput.getLabel().equals("customTopology")) {
                customTopology = new ArrayList<TopologyNode>();
                customTopology = input.getCustomTopology();
                if (customTopology != null && !customTopology.isEmpty()) {
                    // The root call passes 0 as the parent id, so top-level physical or interface
                    // nodes are encoded against 0.
                    createCustomTopologySeriesData(customTopology, nodeList,
                            colorList, 0, getContributingSeries(leadingInput.getParentLeadingInput(), input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), false);
                    if (nodeList != null && !nodeList.isEmpty())
                        parentSeriesNode = nodeList.get(0);
                }
                leadingInput.setSeriesNode(parentSeriesNode);
            } else if (leadingInput.getLabel().equals("devices")) {
                deviceList = new ArrayList<DeviceType>();
                deviceList = input.getDevices();
                if (deviceList != null && !deviceList.isEmpty()) {
                    // Device types are wrapped under a root labelled with the network name; when
                    // no device type is selected the root still exists with no children.
                    createDeviceSeries(deviceList, nodeList, colorList, getContributingSeries(leadingInput.getParentLeadingInput(),
                            input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), input.isEnableReportRun(), false);
                    parentSeriesNode = new SeriesNode();
                    parentSeriesNode.setLabel(networkName);
                    if (nodeList != null && !nodeList.isEmpty()) {
                        parentSeriesNode.setCollapsed(false);

                        // pick a color not already used by the child nodes
                        int index = assignColorToNode(colorList, nodeList);
                        logger.debug("Color asigned = " + colorList.get(index));
                        parentSeriesNode.setColor(colorList.get(index));
                        parentSeriesNode.setLabel(networkName);
                        parentSeriesNode.setChildren(nodeList);
                    } else {
                        // With no child nodes the root takes the palette's second colour, so the
                        // palette must have at least two entries.
                        parentSeriesNode.setColor(colorList.get(1));
                        parentSeriesNode.setChildren(null);
                    }
                }
                leadingInput.setSeriesNode(parentSeriesNode);

            } else if (leadingInput.getLabel().equals("customInterfaceTopology")) {
                customInterfaceTopology = new ArrayList<TopologyNode>();
                customInterfaceTopology = input.getCustomInterfaceTopology();
                if (null != customInterfaceTopology && !customInterfaceTopology.isEmpty()) {
                    createCustomInterfaceTopologySeriesData(customInterfaceTopology, nodeList, colorList, 0);
                    if (null != nodeList && !nodeList.isEmpty())
                        parentSeriesNode = nodeList.get(0);
                }
                leadingInput.setSeriesNode(parentSeriesNode);
            }
        } else if (leadingInput.getParentLeadingInput().equals("packages")) {
            logger.debug("Create Series Data for Leading Input as Package");
            List<com.cisco.insight.webentities.Package> packageList = input.getPackages();
            if (null != packageList) {
                // Packages hang under an "All Packages" root; a selected package is kept when its
                // counter id is in the contributing set or when there is no run.
                parentSeriesNode = new SeriesNode();
                parentSeriesNode.setLabel("All Packages");
                List<String> tempColorList = new ArrayList<String>();
                for (com.cisco.insight.webentities.Package pkg : packageList) {
                    if (pkg.isSelected()) {
                        SeriesNode seriesNode = new SeriesNode();
                        setSeriesNodeFromPackage(pkg, seriesNode);
                        // getContributingSeries is called once per selected package, and on a real
                        // run each call is a query against the data table.
                        if (getContributingSeries("packages", input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()).contains((int) seriesNode.getCounterID()) || (!input.isEnableReportRun())) {
                            nodeList.add(seriesNode);
                            tempColorList.add(pkg.getColor());
                        }
                    }
                }
                // The root takes the first palette colour not used by any kept package; if all
                // palette colours are used, the root keeps no colour.
                for (String color : colorList) {
                    if (!(tempColorList.contains(color))) {
                        parentSeriesNode.setColor(color);
                        break;
                    }
                }
                if (null != nodeList && !nodeList.isEmpty()) {
                    parentSeriesNode.setChildren(nodeList);
                } else {
                    parentSeriesNode.setChildren(null);
                }

            }

            if (parentSeriesNode != null) {
                // Package and zone roots carry the fixed ids counterID -5 and seriesID -15, which
                // no child package or zone uses here.
                parentSeriesNode.setCounterID(-5L);
                parentSeriesNode.setSeriesID(-15);
            }

            leadingInput.setSeriesNode(parentSeriesNode);


        } else if (leadingInput.getParentLeadingInput().equals("zones")) {
            logger.debug("Create Series Data for Leading Input as Zone");
            List<Zone> zoneList = input.getZones();
            if (zoneList != null && !zoneList.isEmpty()) {
                parentSeriesNode = new SeriesNode();
                parentSeriesNode.setLabel("All Zones");
                List<String> tempColorList = new ArrayList<String>();
                for (Zone zone : zoneList) {
                    if (zone.isSelected()) {
                        SeriesNode seriesNode = new SeriesNode();
                        setSeriesNodeFromZone(zone, seriesNode);
                        // Zones follow the same rules as packages: selected, and contributing or
                        // no run, with the root coloured by the first unused palette colour.
                        if (getContributingSeries("zones", input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()).contains((int) seriesNode.getCounterID()) || (!input.isEnableReportRun())) {
                            nodeList.add(seriesNode);
                            tempColorList.add(zone.getColor());
                        }

                    }
                }
                for (String color : colorList) {
                    if (!(tempColorList.contains(color))) {
                        parentSeriesNode.setColor(color);
                        break;
                    }
                }
                if (null != nodeList && !nodeList.isEmpty()) {
                    parentSeriesNode.setChildren(nodeList);
                } else {
                    parentSeriesNode.setChildren(null);
                }

            }
            if (parentSeriesNode != null) {
                parentSeriesNode.setCounterID(-5L);
                parentSeriesNode.setSeriesID(-15);
            }


            leadingInput.setSeriesNode(parentSeriesNode);


        } else if (leadingInput.getLabel().equals("default")) {
            // The default tree has an "ALL" root with seriesID -1 and the first palette colour;
            // getSeriesDataList recognises that id to iterate its children instead.
            int index = 0;
            logger.debug("Generating leading input for default");
            parentSeriesNode = new SeriesNode();
            parentSeriesNode.setLabel("ALL");
            parentSeriesNode.setColor(colorList.get(index));
            parentSeriesNode.setCollapsed(false);
            parentSeriesNode.setSelected(false);
            parentSeriesNode.setSeriesID(-1);
            List<Object[]> labelList = null;
            // Rows from the mapper table are [id, label]; without a real run there are no rows and
            // the leading input's series node is not set at all.
            if (input.isEnableReportRun()) {
                labelList = tempTableDAO.selectAllFromSeriesIdMapperTable(input.getReportID(), input.getRequestID(), converters, seriesColumnName, tableSuffix);
            }

            List<SeriesNode> childList = null;
            SeriesNode seriesNode = null;
            if (null != labelList && !labelList.isEmpty()) {

                childList = new ArrayList<SeriesNode>();
                for (Object[] objects : labelList) {
                    // Child colours start at palette index 1 and wrap; with a palette of three
                    // colours children get indexes 1, 2, 0, 1 and so on, unless the label has an
                    // entry in the series colour map.
                    index++;
                    if (index >= colorList.size()) {
                        index = index - colorList.size();
                    }
                    logger.debug("generating series node for label = " + objects[1]);
                    seriesNode = new SeriesNode();
                    seriesNode.setLabel(String.valueOf(objects[1]));
                    if (seriesNodeColorMap != null && seriesNodeColorMap.containsKey(seriesNode.getLabel())) {
                        seriesNode.setColor(seriesNodeColorMap.get(seriesNode.getLabel()));
                    } else {
                        seriesNode.setColor(colorList.get(index));
                    }
                    if (logger.isTraceEnabled()) {
                        logger.trace("Color asigned = " + seriesNode.getColor());
                    }
                    seriesNode.setSelected(true);
                    try {
                        // An id that does not parse is logged and the child is still added with
                        // its default series id.
                        String value = String.valueOf(objects[0]);
                        seriesNode.setSeriesID(Integer.valueOf(value));
                    } catch (Exception e) {
                        logger.error("Default series could not be created ", e);
                    }
                    childList.add(seriesNode);
                }
                if (null != childList && !childList.isEmpty()) {
                    parentSeriesNode.setChildren(childList);
                } else {

                    parentSeriesNode.setChildren(null);
                }

                leadingInput.setSeriesNode(parentSeriesNode);
            } else {
                logger.debug("label list retrieved is null");
            }

        } else if (leadingInput.getLeadingInputID().equals("defaultApplicationTree")) {

            // For the application tree, a non-empty granularity prunes the tree to the listed node
            // types and groups nodes sharing a label; with no granularity the tree is used
            // unchanged.
            String granularity = "";
            if (null != input.getApplicationTabDetails() && null != input.getApplicationTabDetails().getGranularity()) {
                granularity = input.getApplicationTabDetails().getGranularity();
            }
            SeriesNode masterNode = new SeriesNode();
            if (null != applicationTree) {
                if (!granularity.isEmpty()) {
                    logger.debug("Setting node Type based on granularity");
                    if (null != granularity) {
                        logger.debug("Logic to remove node types based on the granularity set");
                        List<SeriesNode> applicationTreeList = new ArrayList<SeriesNode>();
                        applicationTreeList.add(applicationTree);
                        List<String> granularityList = new ArrayList<String>();

                        // Granularity is a comma-separated list such as "category,application";
                        // each token names a node type kept in the pruned tree built under
                        // masterNode.
                        StringTokenizer tokener = new StringTokenizer(granularity, ",");
                        while (tokener.hasMoreTokens()) {
                            granularityList.add(tokener.nextToken());
                        }
                        logger.debug("creating tree IN");
                        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
                        dataBO.removeSeriesNodesBasedOnGranularity(granularityList, applicationTreeList, false, masterNode);
                        // The sibling map groups node ids by label; it is stored on the report's
                        // in-memory entry, which must exist, and later the application where
                        // clauses and grouped data queries read it.
                        dataBO.groupSeriesNodesBasedOnLabel(masterNode.getChildren(), map);
                        logger.debug("creating tree OUT");
                        ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(input.getReportID());
                        inMemoryMap.setSiblingMap(map);
                        logger.debug("Node types removed based on granularity");
                        leadingInput.setSeriesNode(masterNode);
                    }
                } else {
                    logger.debug("Granularity type does not require tree to be altered");
                    // Without a granularity, the application tree itself is used unaltered.
                    leadingInput.setSeriesNode(applicationTree);
                }
            } else {
                logger.debug("No Applications present");
                leadingInput.setSeriesNode(null);
            }
        }
        logger.debug("Exiting generateSeriesNodes method");
    }

    /**
     * Recursively turns the selected custom interface topology into series nodes. Interface nodes
     * get the label "<device IP><separator><interface label>", an id encoded from device id and
     * interface id, and the INTERFACE type; other nodes keep their copied values. parentSeriesNode
     * is only forwarded to the recursive calls.
     */
    @Override
    public void createCustomInterfaceTopologySeriesData(List<TopologyNode> customInterfaceTopology, List<SeriesNode> seriesList, List<String> colorList, int parentSeriesNode) {
        StringBuffer label = new StringBuffer("");
        String configuredSeparator = "-";
        // The separator comes from the SEPARATOR config item and falls back to "-" when missing.
        try {
            configuredSeparator = configService.getConfigItem("SEPARATOR");
        } catch (MissingConfigException e) {
            configuredSeparator = "-";
        }
        for (TopologyNode interfaceTopologyNode : customInterfaceTopology) {
            if (interfaceTopologyNode.isSelected()) {
                SeriesNode seriesNode = new SeriesNode();
                populateTopologyData(interfaceTopologyNode, seriesNode);
                //in case of interface label contains IP-interface name
                if (interfaceTopologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE)) {
                    int deviceId = interfaceTopologyNode.getDeviceID();
                    // The encoding uses the node's original id copied by populateTopologyData, so
                    // it has to run before setSeriesID replaces it.
                    int tempId = dataBO.enCodeInterfaceOrLinkId(deviceId, seriesNode.getSeriesID());
                    // One buffer is reused for every label in this call, so it is cleared before
                    // each use.
                    label.delete(0, label.length());
                    label.append(interfaceTopologyNode.getDeviceIP()).append(configuredSeparator).append(interfaceTopologyNode.getLabel());
                    seriesNode.setLabel(label.toString());
                    seriesNode.setSeriesID(tempId);
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.INTERFACE);
                }
                if (interfaceTopologyNode.getChildren() != null && !interfaceTopologyNode.getChildren().isEmpty()) {
                    List<SeriesNode> childSeriesList = new ArrayList<SeriesNode>();
                    createCustomInterfaceTopologySeriesData(interfaceTopologyNode.getChildren(), childSeriesList, colorList, seriesNode.getSeriesID());
                    if (null != childSeriesList && !childSeriesList.isEmpty()) {
                        seriesNode.setChildren(childSeriesList);
                    } else {
                        seriesNode.setChildren(null);
                    }
                } else {
                    seriesNode.setChildren(null);
                }
                seriesList.add(seriesNode);
            }
        }
    }


    /**
     * Picks a random palette index whose colour no node in nodeList or its descendants uses,
     * trying at most palette size minus one times; when every try hits a used colour the last
     * index drawn is returned anyway. The palette must not be empty.
     */
    private int assignColorToNode(List<String> colorList, List<SeriesNode> nodeList) {
        boolean colorExist = false;
        int index = 0;
        Random randomGen = new Random();
        int tot_size = 1;
        do {
            index = randomGen.nextInt(colorList.size());
            colorExist = checkIfColorSetInSeries(colorList.get(index), nodeList, colorExist);
            tot_size++;
        } while (colorExist && tot_size < colorList.size());
        return index;
    }

    /**
     * Generates series node for a leading input and sets to Leading input
     */
    private void generateRelatedSeriesNodes(LeadingInput leadingInput, RelatedReportInputParams input, String yAxisReportingColumn, List<String> coloList, String networkName, Map<Integer, IConverter> converters, int originatingRequestId) throws SQLException {
        // Related reports reuse trees from the request: the selected leading input's tree when
        // labels match, else the tree of a filter with the same leading input id, else the
        // selected leading input's tree as a fallback.
        logger.debug("Entering generateSeriesNodes for related reports ");
        boolean seriesNodeSet = false;
        if (leadingInput.getLabel().equals(input.getSelectedLeadingInput().getLabel())) {
            leadingInput.setSeriesNode(input.getSelectedLeadingInput().getSeriesNode());
            seriesNodeSet = true;
        } else if (null != input.getFilters() && !(input.getFilters().isEmpty())) {
            List<LeadingInputFilter> filters = input.getFilters();
            logger.debug("leading input is a filter");
            for (LeadingInputFilter leadingInputFilter : filters) {
                if (leadingInput.getLeadingInputID().equals(leadingInputFilter.getLeadingInputID())) {
                    leadingInput.setSeriesNode(leadingInputFilter.getSeriesNode());
                    seriesNodeSet = true;
                    break;
                }
            }

        }
        if (!seriesNodeSet) {
            leadingInput.setSeriesNode(input.getSelectedLeadingInput().getSeriesNode());
        }

    }

    /**
     * Copies a zone into a leaf series node; the zone id becomes both series id and counter id,
     * which the zone where clauses and the contributing check use.
     */
    private void setSeriesNodeFromZone(Zone zone, SeriesNode seriesnode) {
        seriesnode.setChildren(null);
        seriesnode.setColor(zone.getColor());
        seriesnode.setLabel(zone.getLabel());
        seriesnode.setSelected(zone.isSelected());
        seriesnode.setSeriesID(zone.getZoneID());
        seriesnode.setCounterID(zone.getZoneID());

    }

    /**
     * Copies a package into a leaf series node; the package id becomes both series id and counter
     * id.
     */
    private void setSeriesNodeFromPackage(com.cisco.insight.webentities.Package pkg, SeriesNode seriesNode) {
        seriesNode.setChildren(null);
        seriesNode.setColor(pkg.getColor());
        seriesNode.setSelected(pkg.isSelected());
        seriesNode.setLabel(pkg.getLabel());
        seriesNode.setSeriesID(pkg.getPackageID());
        seriesNode.setCounterID(pkg.getPackageID());

    }

    /**
     * Depth-first check whether any node or descendant already uses the colour; returns true at
     * the first match and false for a null or empty list. The colorExist argument only seeds the
     * value and is reset per node.
     */
    private boolean checkIfColorSetInSeries(String color, List<SeriesNode> seriesList,
                                            boolean colorExist) {
        logger.trace("In the check color method");
        if (null != seriesList && !seriesList.isEmpty()) {
            for (SeriesNode seriesNode : seriesList) {
                colorExist = false;
                if (seriesNode != null && seriesNode.getColor() != null && seriesNode.getColor().equals(color)) {
                    colorExist = true;
                    break;
                }
                if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
                    colorExist = checkIfColorSetInSeries(color, seriesNode.getChildren(), colorExist);
                    if (colorExist) {
                        return true;
                    }
                }

            }
            return colorExist;
        }
        return false;
    }

    /**
     * Copies a service node into a series node; the service id becomes the series id and the
     * counter id is kept separately, which is what the service where clauses use.
     */
    private void populateSeriesData(SeriesNode parentSeriesNode,
                                    ServiceNode parentNode) {
        logger.debug("Entering populate Series Data method");
        parentSeriesNode.setCollapsed(parentNode.isCollapsed());
        parentSeriesNode.setColor(parentNode.getColor());
        parentSeriesNode.setCounterID(parentNode.getCounterID());
        parentSeriesNode.setLabel(parentNode.getLabel());
        parentSeriesNode.setSelected(parentNode.isSelected());
        parentSeriesNode.setSeriesID(parentNode.getServiceID());
        logger.debug("Exiting populate Series Data method");
    }

    /**
     * Creates Series data from a Service Tree
     *
     * @param serviceList     service list with selected flag for each service
     * @param seriesList      created series node
     */

    @Override
    public void createSeries(List<ServiceNode> serviceList, List<SeriesNode> seriesList, Set<Integer> contributingSeries, boolean runEnabled) {
        // Recursively builds series nodes for services that are selected or have a counter id of 0
        // or more. A built node is added when it has children, when its counter id is in
        // contributingSeries, or when runEnabled is false, so on a run empty branches without data
        // disappear. The long counter id is converted to Integer through its decimal string to
        // match the Integer set.
        logger.debug("Entering createSeries method");
        if (serviceList != null) {
            for (ServiceNode serviceNode : serviceList) {
                if (serviceNode.isSelected() || serviceNode.getCounterID() >= 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Service Node selected for service Id = " + serviceNode.getServiceID());
                    }
                    SeriesNode seriesNode = new SeriesNode();
                    populateSeriesData(seriesNode, serviceNode);
                    if (serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty()) {
                        List<SeriesNode> childServiceList = new ArrayList<SeriesNode>();
                        createSeries(serviceNode.getChildren(), childServiceList, contributingSeries, runEnabled);
                        if (childServiceList != null && !childServiceList.isEmpty()) {
                            seriesNode.setChildren(childServiceList);

                        } else {
                            seriesNode.setChildren(null);
                        }
                    } else {
                        seriesNode.setChildren(null);
                    }
                    if (seriesNode.hasChildren() || contributingSeries.contains(new Integer(String.valueOf(seriesNode.getCounterID()))) || !runEnabled)
                        seriesList.add(seriesNode);
                }
            }
        } else {
            logger.debug("Service list is null");
        }
        logger.debug("Exiting createSeries method");
    }

    /**
     * Creates Series Node from the list of Device
     */
    @Override
    public void createDeviceSeries(List<DeviceType> deviceList, List<SeriesNode> seriesList, List<String> colorList, Set<Integer> contributingSeries, boolean runEnabled, boolean forDashboard) {
        // Builds a node per selected device type with its selected devices as children. The type
        // node's series id is the negated type id, e.g. type 3 gives -3, and it is added when it
        // has children, contains the counter id in contributingSeries, or runEnabled is false.
        logger.debug("Entering createDeviceSeries");
        for (DeviceType deviceType : deviceList) {
            if (deviceType.isSelected()) {
                SeriesNode seriesNode = new SeriesNode();
                seriesNode.setColor(deviceType.getColor());
                seriesNode.setLabel(deviceType.getLabel());
                seriesNode.setDescription(deviceType.getTypeDescription());
                seriesNode.setSelected(deviceType.isSelected());
                seriesNode.setCollapsed(deviceType.isCollapsed());
                seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.OTHERS);
                seriesNode.setSeriesID(-deviceType.getTypeID());
                if (deviceType.getChildren() != null && !deviceType.getChildren().isEmpty()) {
                    List<SeriesNode> childSeries = new ArrayList<SeriesNode>();
                    populateSeriesDataFromDeviceList(deviceType.getChildren(), childSeries, colorList, forDashboard);
                    if (childSeries != null && !childSeries.isEmpty())
                        seriesNode.setChildren(childSeries);
                    else
                        seriesNode.setChildren(null);
                } else {
                    seriesNode.setChildren(null);
                }
                if (seriesNode.hasChildren() || contributingSeries.contains(seriesNode.getCounterID()) || !runEnabled)
                    seriesList.add(seriesNode);
            }
        }

    }

	/**
	 * Builds a node per selected device with its selected links or interfaces as children, giving
	 * each child an id encoded from device id and link or interface id. Devices get counterID -5
	 * and a node type from their device family (1 and 2 have their own types, others OTHERS). When
	 * a device has both links and interfaces, the interface children are set last and replace the
	 * link children.
	 */
	private void populateSeriesDataFromDeviceList(List<Device> deviceList,
			List<SeriesNode> seriesList, List<String> colorList, boolean forDashboard) {

		StringBuffer label = new StringBuffer("");
		String configuredSeparator = "-";

		try {
			configuredSeparator = configService.getConfigItem("SEPARATOR");
		} catch (MissingConfigException e2) {
			configuredSeparator = "-";
		}

		for (Device device : deviceList) {
			if (device.isSelected()) {
				SeriesNode seriesNode = new SeriesNode();

				seriesNode.setColor(device.getColor());
				seriesNode.setDescription(device.getDescription());
				seriesNode.setLabel(device.getLabel());
				seriesNode.setSelected(device.isSelected());
				seriesNode.setSeriesID(device.getDeviceID());
				seriesNode.setCounterID(-5);
				seriesNode.setCollapsed(device.isCollapsed());
				if (device.getDeviceFamily() == 1) {
					seriesNode.setSeriesNodeType(SeriesNodeType.SCE);
				} else if (device.getDeviceFamily() == 2) {
					seriesNode.setSeriesNodeType(SeriesNodeType.ASR);
				} else {
					seriesNode.setSeriesNodeType(SeriesNodeType.OTHERS);
				}

				if (device.getLinks() != null && !device.getLinks().isEmpty()) {
					List<TopologyNode> linkList = device.getLinks();
					List<SeriesNode> linkNodes = new ArrayList<SeriesNode>();
					for (Iterator<TopologyNode> linkIterator = linkList
							.iterator(); linkIterator.hasNext();) {
						TopologyNode link = linkIterator.next();
						if (link.isSelected()) {
							SeriesNode linkNode = new SeriesNode();
							linkNode.setSelected(true);
							linkNode.setLabel(link.getLabel());
							linkNode.setCollapsed(true);
							int linkUniqueId = dataBO.enCodeInterfaceOrLinkId(
									device.getDeviceID(), link.getNodeID());
							linkNode.setSeriesID(linkUniqueId);
							linkNode.setLabel(link.getLabel());

							// Link colours are checked against the device nodes built so far in
							// seriesList, not against the sibling links.
							int indx = assignColorToNode(colorList, seriesList);
							linkNode.setColor(colorList.get(indx));
							linkNode.setSeriesNodeType(SeriesNodeType.PHYSICAL_LINKS);
							linkNodes.add(linkNode);
						}
					}
					if (linkNodes != null && !linkNodes.isEmpty()) {
						seriesNode.setChildren(linkNodes);
					} else {
						seriesNode.setChildren(null);
					}
				}

				if (device.getInterfaces() != null
						&& !device.getInterfaces().isEmpty()) {
					List<TopologyNode> interfaceList = device.getInterfaces();

					List<SeriesNode> interfaceNodes = new ArrayList<SeriesNode>();
					for (Iterator<TopologyNode> interfaceIterator = interfaceList
							.iterator(); interfaceIterator.hasNext();) {

						TopologyNode interfaceNode = interfaceIterator.next();
						if (interfaceNode.isSelected()) {
							SeriesNode interfaces = new SeriesNode();
							interfaces.setSelected(true);
							interfaces.setCollapsed(true);

							// For dashboards the interface label is "<device
							// IP><separator><interface id>" so it is unique across devices;
							// otherwise the interface's own label is shown.
							if (forDashboard) {
								label.delete(0, label.length());
								label.append(interfaceNode.getDeviceIP())
										.append(configuredSeparator)
										.append(interfaceNode.getNodeID());
								interfaces.setLabel(label.toString());
							} else {
								interfaces.setLabel(interfaceNode.getLabel());
							}

							int interfaceUniqueId = dataBO.enCodeInterfaceOrLinkId(
									device.getDeviceID(),
									interfaceNode.getNodeID());
							interfaces.setSeriesID(interfaceUniqueId);
							interfaces.setColor(interfaceNode.getColor());
							interfaces.setSeriesNodeType(SeriesNodeType.INTERFACE);
							interfaceNodes.add(interfaces);
						}
					}
					if (interfaceNodes != null && !interfaceNodes.isEmpty()) {
						seriesNode.setChildren(interfaceNodes);
					} else {
						seriesNode.setChildren(null);
					}
				}

				seriesList.add(seriesNode);
			}
		}
	}

	/**
	 * Recursively turns the selected custom topology into series nodes. Physical links and
	 * interfaces get an id encoded from parentSeriesNode and their own id, and their type set;
	 * other nodes get their type from populateTopologyData. Child calls pass the node's possibly
	 * encoded id as their parent, and contributingSeries is only forwarded.
	 */
	@Override
	public void createCustomTopologySeriesData(List<TopologyNode> customTopology,
			List<SeriesNode> seriesList, List<String> colorList,
			int parentSeriesNode, Set<Integer> contributingSeries,
			boolean forDashboard) {
		StringBuffer label = new StringBuffer("");
		String configuredSeparator = "-";

		try {
			configuredSeparator = configService.getConfigItem("SEPARATOR");
		} catch (MissingConfigException e2) {
			configuredSeparator = "-";
		}

		for (Iterator<TopologyNode> iterator = customTopology.iterator(); iterator
				.hasNext();) {
			TopologyNode topologyNode = iterator.next();
			if (topologyNode.isSelected()) {
				SeriesNode seriesNode = new SeriesNode();
				populateTopologyData(topologyNode, seriesNode);
				// assign Unique Color from the color List
				if (topologyNode.getNodeType().equals(TopologyNodeType.PHYSICAL)) {
					// Only physical link nodes get a fresh colour, chosen against the nodes
					// already in this list; other nodes keep the colour copied from the topology.
					int index = assignColorToNode(colorList, seriesList);
					seriesNode.setColor(colorList.get(index));
				}

				if (topologyNode.getNodeType().equals(TopologyNodeType.PHYSICAL)
						|| topologyNode.getNodeType().equals(TopologyNodeType.INTERFACE)) {
					// Dashboard labels use "<device IP><separator><node id>"; elsewhere the
					// topology label is kept.
					if (forDashboard) {
						label.delete(0, label.length());
						label.append(topologyNode.getDeviceIP())
								.append(configuredSeparator)
								.append(topologyNode.getNodeID());
						seriesNode.setLabel(label.toString());
					} else {
						seriesNode.setLabel(topologyNode.getLabel());
					}
					int tempId = dataBO.enCodeInterfaceOrLinkId(
							parentSeriesNode, seriesNode.getSeriesID());
					seriesNode.setSeriesID(tempId);
					if (topologyNode.getNodeType().equals(TopologyNodeType.PHYSICAL)) {
						seriesNode.setSeriesNodeType(SeriesNodeType.PHYSICAL_LINKS);
					} else {
						seriesNode.setSeriesNodeType(SeriesNodeType.INTERFACE);
					}
				}

				if (topologyNode.getChildren() != null
						&& !topologyNode.getChildren().isEmpty()) {
					List<SeriesNode> childSeriesList = new ArrayList<SeriesNode>();
					createCustomTopologySeriesData(topologyNode.getChildren(),
							childSeriesList, colorList,
							seriesNode.getSeriesID(), contributingSeries,
							forDashboard);
					if (childSeriesList != null && !childSeriesList.isEmpty()) {
						seriesNode.setChildren(childSeriesList);
					} else {
						seriesNode.setChildren(null);
					}
				} else {
					seriesNode.setChildren(null);
				}
				seriesList.add(seriesNode);
			}
		}
	}

	/**
	 * Copies display fields and the node id into the series node. Physical and interface nodes get
	 * a null type here because their callers set it; every other topology type is matched to the
	 * series node type with the same string value, ignoring case, and stays null when none
	 * matches.
	 */
	private void populateTopologyData(final TopologyNode topologyNode,
			SeriesNode seriesNode) {
		seriesNode.setColor(topologyNode.getColor());
		seriesNode.setLabel(topologyNode.getLabel());
		seriesNode.setSeriesID(topologyNode.getNodeID());
		seriesNode.setSelected(topologyNode.isSelected());
		seriesNode.setCollapsed(topologyNode.isCollapsed());
		TopologyNodeType nodeType = topologyNode.getNodeType();
		SeriesNodeType seriesNodeType = null;
		if (!(nodeType.equals(TopologyNodeType.PHYSICAL) || nodeType
				.equals(TopologyNodeType.INTERFACE))) {
			try {
				SeriesNodeType[] seriesNodeArray = SeriesNodeType.values();
				if (seriesNodeArray != null) {
					for (int i = 0; i < seriesNodeArray.length; i++) {
						if (seriesNodeArray[i].getStringValue()
								.equalsIgnoreCase(nodeType.getStringValue())) {
							seriesNodeType = seriesNodeArray[i];
							break;
						}
					}
				}
			} catch (Exception e) {
				seriesNodeType = null;
			}
		}

		seriesNode.setSeriesNodeType(seriesNodeType);
	}

	/**
	 * Builds the time-controller series for a leading input from its series root and stores the
	 * points, or null when there are none. Services, applications and the other categories each
	 * use their own path, and all read rows between the calendar x-axis start and end, or the
	 * duration's dates when the axis is not calendar.
	 */
	private void generateTimeControllerSeriesData(LeadingInput leadinInput,
			ReportInputParams input, Report reportinfo, String aggregation,
			Map<Integer, IConverter> converters, String xAxisReportingColumn,
			String yAxisReportingColumn, String seriesColumnName,
			boolean physicalLinkRequired, boolean interfaceExist, int reportId,
			String yAxisMathFunction, int maxAggreationInterval)
			throws SQLException {

		logger.debug("Entering generateTimeControllerSeriesData method");
		SeriesNode seriesNode = null;
		seriesNode = leadinInput.getSeriesNode();

		List<SeriesDataPoint> dataPoints = null;
		if (seriesNode != null) {
			List<SeriesNode> nodeList = new ArrayList<SeriesNode>();
			nodeList.add(seriesNode);
			if (leadinInput.getParentLeadingInput().equals("services")) {
				dataPoints = createTimeControllerBasedOnCounter(leadinInput,
						input, reportinfo, aggregation, dataPoints, nodeList,
						leadinInput, converters, xAxisReportingColumn,
						yAxisReportingColumn, seriesColumnName,
						physicalLinkRequired, interfaceExist,
						yAxisMathFunction, maxAggreationInterval);
			} else if (leadinInput.getParentLeadingInput().equals("applications")) {
				// The leading input stores directions as aggregated, up and down; the application
				// data uses both, in and out, so they are mapped back.
				String direction = leadinInput.getTrafficDirection()[0];
				if (direction.equals("aggregated")) {
					direction = "both";
				} else if (direction.equals("up")) {
					direction = "in";
				} else if (direction.equals("down")) {
					direction = "out";
				}

				int normalizationInterval = 1;
				normalizationInterval = calculateNormalizationInterval(
						aggregation, normalizationInterval, maxAggreationInterval);

				String xAxisType = "";
				if (reportinfo != null && reportinfo.getAxisType() != null) {
					xAxisType = reportinfo.getAxisType().getXAxisType()
							.getValue();
				}
				try {
					logger.debug("Creating Time Controller For Application Leading Input");
					List<SeriesNode> tempSeriesNodeList = new ArrayList<SeriesNode>();
					tempSeriesNodeList.add(seriesNode);
					List<SeriesData> seriesData = new ArrayList<SeriesData>();
					HashMap<String, List<String[]>> categoryDataMap = null;
					String whereClause = "";
					// The application time controller always works at category granularity on the
					// whole tree, and passes false so a both direction adds flowDirection IN
					// (0,1).
					whereClause = prepareWhereClauseForASRBasedReports(
							"category", null, direction, tempSeriesNodeList,
							false, input.getReportID());

					long startDate = 0l;
					long endDate = 0l;

					if ((leadinInput.getxAxisInfo() != null)
							&& (leadinInput.getxAxisInfo()
									.getType() == AxisInfo.AxisType.CALENDAR
									.getIntValue())) {
						startDate = leadinInput.getxAxisInfo().getStartTime();
						endDate = leadinInput.getxAxisInfo().getEndTime();
					} else {
						startDate = input.getDuration().getStartDate();
						endDate = input.getDuration().getEndDate();
					}
					// Without a where clause no query is made and the time controller stays empty.
					if (whereClause != null && !whereClause.equals("")) {
						categoryDataMap = tempTableDAO
								.selectAllFromColumnSelected(reportId, "category",
										converters, "", yAxisReportingColumn,
										whereClause, xAxisReportingColumn, startDate,
										endDate, yAxisMathFunction);
						setSeriesDataPointsForASRBasedReports(
								tempSeriesNodeList, categoryDataMap, null, null,
								null, "category", seriesData, leadinInput,
								startDate, endDate, normalizationInterval,
								xAxisType, yAxisReportingColumn,
								xAxisReportingColumn, "", yAxisMathFunction, reportId);
					}
					if (seriesData != null && !seriesData.isEmpty()) {
						// Only the first series' points are used for the time controller.
						dataPoints = seriesData.get(0).getDataPoints();
					} else {
						dataPoints = null;
					}
				} catch (Exception e) {
					logger.debug("Error while creating Application Time Controller",
							e);
					// Any failure in the application path, including a missing in-memory entry, is
					// rethrown as SQLException.
					throw new SQLException(e);
				}
			} else {
				dataPoints = createTimeControllerForOtherInputs(leadinInput,
						input, reportinfo, aggregation, dataPoints, nodeList,
						leadinInput, converters, xAxisReportingColumn,
						yAxisReportingColumn, seriesColumnName,
						physicalLinkRequired, interfaceExist,
						yAxisMathFunction, maxAggreationInterval);
			}
		}

		if (dataPoints != null && !dataPoints.isEmpty()) {
			leadinInput.setTimeControllerSeries(dataPoints);
		} else {
			leadinInput.setTimeControllerSeries(null);
		}

		logger.debug("Exiting generateTimeControllerSeriesData method");
	}

	/**
	 * Builds the service time controller from the first node only. Returns the passed points
	 * unchanged when they are non-empty; callers pass null.
	 */
	private List<SeriesDataPoint> createTimeControllerBasedOnCounter(
			LeadingInput leadinInput, ReportInputParams input,
			Report reportinfo, String aggregation,
			List<SeriesDataPoint> dataPoints, List<SeriesNode> nodeList,
			LeadingInput leadingInput, Map<Integer, IConverter> converters,
			String xAxisReportingColumn, String yAxisReportingColumn,
			String seriesColumnName, boolean physicalLinkRequired,
			boolean interfaceExist, String yAxisMathFunction,
			int maxAggreationInterval)
			throws SQLException {

		long startDate;
		long endDate;
		logger.debug("Creating time controller based on counters");
		if (dataPoints != null && !dataPoints.isEmpty()) {
			return dataPoints;
		}
		int nodeCounter = 1;
		// only the first node of the list is used
		Iterator<SeriesNode> nodeIterator = nodeList.iterator();
		if (nodeIterator.hasNext()) {
			SeriesNode node = nodeIterator.next();
			String trafficDirection = "";
			// Only the first traffic direction is used; an empty array leaves no direction, so no
			// column prefix or direction filter applies.
			if (leadinInput.getTrafficDirection() != null
					&& leadinInput.getTrafficDirection().length > 0) {
				trafficDirection = leadinInput.getTrafficDirection()[0];
			}

			// The copy is marked collapsed so generateDataPoints includes the root and all its
			// descendant services in one IN clause instead of one series per child.
			SeriesNode tempSeriesNode = new SeriesNode();
			tempSeriesNode.setChildren(node.getChildren());
			tempSeriesNode.setCollapsed(true);
			tempSeriesNode.setCounterID(node.getCounterID());
			tempSeriesNode.setSelected(node.isSelected());
			tempSeriesNode.setSeriesID(node.getSeriesID());

			startDate = 0;
			endDate = 0;

			if ((leadinInput.getxAxisInfo() != null)
					&& (leadinInput.getxAxisInfo()
							.getType() == AxisInfo.AxisType.CALENDAR
							.getIntValue())) {
				startDate = leadinInput.getxAxisInfo().getStartTime();
				endDate = leadinInput.getxAxisInfo().getEndTime();
			} else {
				startDate = input.getDuration().getStartDate();
				endDate = input.getDuration().getEndDate();
			}
			dataPoints = generateSeriesData(tempSeriesNode,
					input.getReportID(), reportinfo, startDate, endDate,
					aggregation, trafficDirection, leadingInput,
					input.getDevices(), converters, nodeCounter,
					xAxisReportingColumn, yAxisReportingColumn,
					seriesColumnName, physicalLinkRequired, interfaceExist,
					yAxisMathFunction, maxAggreationInterval);
		}
		logger.debug("exiting createTimeControllerBasedOnCounter");
		return dataPoints;
	}

	/**
	 * Builds the time controller for topology, packages, zones and default from the first node as
	 * it stands, without the collapsed copy the service path makes.
	 */
	private List<SeriesDataPoint> createTimeControllerForOtherInputs(
			LeadingInput leadinInput, ReportInputParams input,
			Report reportinfo, String aggregation,
			List<SeriesDataPoint> dataPoints, List<SeriesNode> nodeList,
			LeadingInput leadingInput, Map<Integer, IConverter> converters,
			String xAxisReportingColumn, String yAxisReportingColumn,
			String seriesColumnName, boolean physicalLinkRequired,
			boolean interfaceExist, String yAxisMathFunction,
			int maxAggregationInterval)
			throws SQLException {
		logger.debug("Entering time controller for Other Inputs");
		long startDate;
		long endDate;
		if (dataPoints != null && !dataPoints.isEmpty()) {
			return dataPoints;
		}
		int nodeCounter = 0;
		// only the first node of the list is used
		Iterator<SeriesNode> nodeIterator = nodeList.iterator();
		if (nodeIterator.hasNext()) {
			SeriesNode node = nodeIterator.next();

			String trafficDirection = "";
			if (leadinInput.getTrafficDirection() != null
					&& leadinInput.getTrafficDirection().length > 0) {
				trafficDirection = leadinInput.getTrafficDirection()[0];
			}

			// With interfaces the data is split by flowDirection rather than by direction-prefixed
			// columns, so the names are mapped back to both, in and out.
			if (interfaceExist) {
				if (trafficDirection.equals("aggregated")) {
					trafficDirection = "both";
				} else if (trafficDirection.equals("up")) {
					trafficDirection = "in";
				} else if (trafficDirection.equals("down")) {
					trafficDirection = "out";
				}
			}

			startDate = 0;
			endDate = 0;

			if ((leadinInput.getxAxisInfo() != null)
					&& (leadinInput.getxAxisInfo()
							.getType() == AxisInfo.AxisType.CALENDAR
							.getIntValue())) {
				startDate = leadinInput.getxAxisInfo().getStartTime();
				endDate = leadinInput.getxAxisInfo().getEndTime();
			} else {
				startDate = input.getDuration().getStartDate();
				endDate = input.getDuration().getEndDate();
			}

			dataPoints = generateSeriesData(node, input.getReportID(),
					reportinfo, startDate, endDate, aggregation,
					trafficDirection, leadingInput, input.getDevices(),
					converters, nodeCounter, xAxisReportingColumn,
					yAxisReportingColumn, seriesColumnName,
					physicalLinkRequired, interfaceExist,
					yAxisMathFunction, maxAggregationInterval);
		}
		logger.debug("Exiting time controller for Other Inputs");

		return dataPoints;
	}

	/**
	 * Works out the bucket width in seconds from the aggregation and collects the points for one
	 * node through generateDataPoints, with no table suffix.
	 */
	private List<SeriesDataPoint> generateSeriesData(SeriesNode seriesNode,
			int reportId, Report reportInfo, long startDate,
			long endDate, String aggregation, String trafficDirection,
			LeadingInput leadingInput, List<DeviceType> deviceList,
			Map<Integer, IConverter> converters, int nodeCounter,
			String xAxisReportingColumn, String yAxisReportingColumn,
			String seriesColumnName, boolean physicalLinkRequired,
			boolean interfaceExist, String yAxisMathFunction,
			int maxAggregationInterval)
			throws SQLException {

		String leadingInputLabel = leadingInput.getParentLeadingInput();
		logger.debug("Entering generateTimeControllerSeriesData method");
		int normalizationInterval = 1;
		normalizationInterval = calculateNormalizationInterval(aggregation,
				normalizationInterval, maxAggregationInterval);
		List<SeriesDataPoint> dataPoints = new ArrayList<SeriesDataPoint>();

		// Starting total; the aggregated value generateDataPoints returns is not used by this
		// method.
		long aggregtedData = 0;
		generateDataPoints(dataPoints, reportId,
				seriesNode, reportInfo, startDate,
				endDate, aggregtedData, leadingInputLabel, trafficDirection,
				"", leadingInput, deviceList, converters, nodeCounter,
				xAxisReportingColumn, yAxisReportingColumn, seriesColumnName,
				physicalLinkRequired, normalizationInterval,
				interfaceExist, yAxisMathFunction);

		logger.debug("Exiting generateTimeControllerSeriesData method");
		return dataPoints;
	}


	/**
	 * Fills dataPoints for one node: when the node maps to a single series it queries that series
	 * directly, otherwise it combines its children into one artificial series. Returns the running
	 * total of y values. The table suffix, when given, is appended after an underscore to the
	 * mapper table name.
	 */
	private double generateDataPoints(List<SeriesDataPoint> dataPoints, int reportId, SeriesNode node, SubTopicDetails.Reports.Report reportInfo, long startDate, double endDate,
			double aggregatedData, String leadingInputLabel, String trafficDirection, String tableSuffix, LeadingInput leadingInput,
			List<DeviceType> deviceList, Map<Integer, IConverter> converters, int nodeCounter, String xAxisReportingColumn, String yAxisReportingColumn,
			String seriesColumnName, boolean physicalLinkRequired, int normalizationInterval, boolean interfaceExist, String yAxisMathFunction) throws SQLException

	{

		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}

		logger.debug("Entering generateDataPoints method");
		// Decides whether the node maps directly to a series of its own
		boolean flag = false;
		// The node maps to one series when it is a service with counter id 0 or more; a topology
		// interface or link node, or a topology node with positive id; a zone with positive id; a
		// package with id 0 or more; or a default node with a non-empty label and positive id.
		// Anything else, such as a parent with a negative id, goes to the artificial branch.
		if (leadingInputLabel.equals("services") && node.getCounterID() >= 0 || leadingInputLabel.equals("topology")
				&& (node.getSeriesNodeType() != null && (node.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.INTERFACE) || node.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.PHYSICAL_LINKS)) || node.getSeriesID() > 0) || leadingInputLabel.equals("zones") && node.getSeriesID() > 0
				|| leadingInputLabel.equals("packages") && node.getSeriesID() >= 0 || leadingInputLabel.equals("default") && node.getLabel() != null
				&& !node.getLabel().equals("") && node.getSeriesID() > 0) {
			flag = true;
		}

		String xAxisType = "";
		if (reportInfo != null) {
			if (reportInfo.getAxisType() != null) {
				xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
				logger.debug("xAxisType === " + xAxisType);
			}
		}
		String xAxisColumn = "";
		String yAxisColumn = "";
		String yAxisColumnType = "";
		String whereClauseColumn = "";
		if (reportInfo != null) {
			if (reportInfo.getReportingColumns() != null) {
				xAxisColumn = xAxisReportingColumn;
				yAxisColumn = yAxisReportingColumn;
				yAxisColumnType = reportInfo.getReportingColumns().getYAxisColumn().getTypeof();
			}
		}
		// up, down and aggregated select direction-specific y columns by prefix, e.g. bytes
		// becomes Upstream_bytes, while in, out and both keep the column and add a flowDirection
		// filter instead.
		String directionClause = "";
		if (trafficDirection.equals("up")) {
			yAxisColumn = "Upstream_" + yAxisColumn;
		} else if (trafficDirection.equals("down")) {
			yAxisColumn = "Downstream_" + yAxisColumn;
		} else if (trafficDirection.equals("aggregated")) {
			yAxisColumn = "BothDirection_" + yAxisColumn;
		} else if (trafficDirection.equals("aggregated")) {
			yAxisColumn = "BothDirection_" + yAxisColumn;
		} else if (trafficDirection.equals("in")) {
			directionClause = " AND flowDirection = 0";
		} else if (trafficDirection.equals("out")) {
			directionClause = " AND flowDirection = 1";
		} else if (trafficDirection.equals("both")) {
			directionClause = " AND flowDirection IN (0,1)";
		}

		if (node != null && flag) {
			logger.debug("leading Input Label === " + leadingInputLabel);
			String groupByClause = "";
			if (leadingInputLabel.equals("services")) {
				// A collapsed service with children stands for itself and all descendants; e.g.
				// counter 2 with children 4 and 5 gives "Service IN (4,5,2)".
				if (node.isCollapsed() && node.getChildren() != null && !node.getChildren().isEmpty()) {
					StringBuffer serviceIdListforSeries = new StringBuffer("");
					String selectedServices = dataBO.generateServiceInClauseIdsForSeries(node.getChildren(), serviceIdListforSeries);
					if (selectedServices != null && !selectedServices.equals("")) {
						selectedServices = selectedServices + "," + node.getCounterID();
						whereClauseColumn = "Service IN (" + selectedServices + ")";
					} else {
						whereClauseColumn = "Service = " + node.getCounterID();
					}
				} else {
					whereClauseColumn = "Service = " + node.getCounterID();
				}
				groupByClause = "Service";
			} else if (leadingInputLabel.equals("topology")) {
				StringBuffer topologyWhereClause = new StringBuffer("");
				List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
				seriesList.add(node);
				// Without links or interfaces the clause is a list of device IPs as integers,
				// which is wrapped as "SeIp IN (...)"; with links or interfaces it is already a
				// full OR of conditions.
				whereClauseColumn = prepareTopologyWhereClause(seriesList, deviceList, topologyWhereClause, physicalLinkRequired, interfaceExist);

				if (!interfaceExist && !physicalLinkRequired) {
					if (whereClauseColumn != null && !whereClauseColumn.equals("")) {
						whereClauseColumn = "SeIp" + " IN (" + whereClauseColumn + ") ";
					}
				}

				groupByClause = "SeIp";
			} else if (leadingInputLabel.equals("packages")) {
				whereClauseColumn = "Package = " + node.getSeriesID();
				groupByClause = "Package";
			} else if (leadingInputLabel.equals("zones")) {
				whereClauseColumn = "Zone = " + node.getSeriesID();
				groupByClause = "Zone";
			} else if (leadingInputLabel.equals("default")) {
				// The default series is chosen through the mapper table; e.g. report 7, column app
				// and series id 3 give "app = (select app from temp_series_id_label_mapper_7 where
				// id=3)".
				String seriesTableName = "temp_series_id_label_mapper_" + reportId + tempTableSuffix;
				whereClauseColumn = seriesColumnName + " = " + "(select " + seriesColumnName + " from " + seriesTableName + " where id=" + node.getSeriesID()
						+ ")";
				groupByClause = seriesColumnName;
			}
			logger.debug("Where Clause Column = " + whereClauseColumn);
			String leadingInputColumnName = setLeadingInputColumnName(leadingInput, seriesColumnName);
			// Dates matter only for calendar axes; zero dates tell setAxisDataPoints not to bound
			// the query by time.
			if (xAxisType != null && !xAxisType.equals("CALENDAR")) {
				endDate = 0;
				startDate = 0;
			}

			// No query is run when either axis column or the where clause is empty.
			if (xAxisColumn != null && !"".equals(xAxisColumn) && yAxisColumn != null && !"".equals(yAxisColumn) && whereClauseColumn != null
					&& !whereClauseColumn.equals("")) {
				logger.debug("Setting Axis Data points");
				aggregatedData = setAxisDataPoints(dataPoints, reportId, startDate, endDate, aggregatedData, tableSuffix, xAxisType, leadingInput, converters,
						xAxisColumn, yAxisColumn, yAxisColumnType, whereClauseColumn, groupByClause, leadingInputColumnName, normalizationInterval, node,
						yAxisMathFunction);
			}
		} else {
			if (node != null && node.getChildren() != null && !node.getChildren().isEmpty()) {
				aggregatedData = generateArtificialSeriesDataPoints(dataPoints, reportId, node.getChildren(), reportInfo, startDate, endDate, aggregatedData,
						leadingInputLabel, tableSuffix, null, "", xAxisType, leadingInput, deviceList, converters, nodeCounter, xAxisReportingColumn,
						yAxisReportingColumn, seriesColumnName, physicalLinkRequired, normalizationInterval, directionClause, interfaceExist, yAxisMathFunction);
			} else {
				// This only clears the local reference; the caller's list stays as it was.
				dataPoints = null;
			}
		}

		logger.debug("Exiting generateDataPoints method");
		return aggregatedData;
	}


	/**
	 * Series variant of generateDataPoints used by getSeriesDataList: it also ANDs the filter
	 * clauses from inClauseMap, appends the direction filter, handles the label for remaining
	 * consumption and records the group-by clause on the report's in-memory entry. SQL errors are
	 * wrapped in SeriesGenerationException.
	 */
	private double generateDataPointsForSeries(List<SeriesDataPoint> dataPoints, int reportId, SeriesNode node, SubTopicDetails.Reports.Report reportInfo, double startDate,
			double endDate, double aggregatedData, String aggregation, String leadingInputLabel, String trafficDirection, HashMap<String, String> inClauseMap,
			String tableSuffix, LeadingInput leadingInput, List<DeviceType> deviceList, Map<Integer, IConverter> converters, int nodeCounter,
			String xAxisReportingColumn, String yAxisReportingColumn, String seriesColumnName, StringBuffer groupByClause, boolean physicalLinkRequired,
			int normalizationInterval, boolean interfaceExist, String yAxisMathFunction) throws SeriesGenerationException {
		logger.debug("Entering generateDataPoints for Series method");
		boolean flag = false;
		String xAxisType = "";
		String tempTableSuffix = "";
		if (tableSuffix != null && !tableSuffix.equals("")) {
			tempTableSuffix = "_" + tableSuffix;
		} else {
			tempTableSuffix = "";
		}
		// Same direct-series test as generateDataPoints, except a default node only needs a
		// non-null label and a positive id.
		if (leadingInputLabel.equals("services") && node.getCounterID() >= 0 || leadingInputLabel.equals("topology")
				&& (node.getSeriesNodeType() != null && (node.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.INTERFACE) || node.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.PHYSICAL_LINKS)) || node.getSeriesID() > 0) || leadingInputLabel.equals("zones") && node.getSeriesID() > 0
				|| leadingInputLabel.equals("packages") && node.getSeriesID() >= 0 || leadingInputLabel.equals("default") && node.getLabel() != null
				&& node.getSeriesID() > 0) {
			flag = true;
		}

		if (reportInfo != null) {
			if (reportInfo.getAxisType() != null) {
				xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
			}
		}
		String xAxisColumn = "";
		String yAxisColumn = "";
		String yAxisColumnType = "";
		if (reportInfo != null) {
			if (reportInfo.getReportingColumns() != null) {
				xAxisColumn = xAxisReportingColumn;
				yAxisColumn = yAxisReportingColumn;
				yAxisColumnType = reportInfo.getReportingColumns().getYAxisColumn().getTypeof();
			}
		}
		String directionClause = "";

		if (trafficDirection.equals("up")) {
			yAxisColumn = "Upstream_" + yAxisColumn;
		} else if (trafficDirection.equals("down")) {
			yAxisColumn = "Downstream_" + yAxisColumn;
		} else if (trafficDirection.equals("aggregated")) {
			yAxisColumn = "BothDirection_" + yAxisColumn;
		} else if (trafficDirection.equals("in")) {
			directionClause = " AND flowDirection = 0";
		} else if (trafficDirection.equals("out")) {
			directionClause = " AND flowDirection = 1";
		} else if (trafficDirection.equals("both")) {
			directionClause = " AND flowDirection IN (0,1)";
		}

		ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);

		if (node != null && flag) {

			String whereClause = "";
			String whereAndClause = "";
			if (leadingInputLabel.equals("services")) {

				if (node.isCollapsed() && node.getChildren() != null && !node.getChildren().isEmpty()) {
					StringBuffer serviceIdListforSeries = new StringBuffer("");
					String selectedServices = dataBO.generateServiceInClauseIdsForSeries(node.getChildren(), serviceIdListforSeries);
					if (selectedServices != null && !selectedServices.equals("")) {
						selectedServices = selectedServices + "," + node.getCounterID();
						whereClause = "Service IN (" + selectedServices + ")";
					} else {
						whereClause = "Service = " + node.getCounterID();
					}
				} else {
					whereClause = "Service = " + node.getCounterID();
				}

			} else if (leadingInputLabel.equals("topology")) {
				// Topology clauses need the device list to look up IPs; without it the clause
				// stays empty and no query runs.
				if (deviceList != null && !deviceList.isEmpty()) {
					List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
					seriesList.add(node);
					StringBuffer topologyWhereClause = new StringBuffer("");
					whereClause = prepareTopologyWhereClause(seriesList, deviceList, topologyWhereClause, physicalLinkRequired, interfaceExist);
					if (!interfaceExist && !physicalLinkRequired) {
						if (whereClause != null && !whereClause.equals("")) {
							whereClause = "SeIp" + " IN (" + whereClause + ") ";
						}
					}

				}
			} else if (leadingInputLabel.equals("packages")) {
				whereClause = "Package = " + node.getSeriesID();
			} else if (leadingInputLabel.equals("zones")) {
				whereClause = "Zone = " + node.getSeriesID();
			} else if (leadingInputLabel.equals("default")) {
				String seriesTableName = "temp_series_id_label_mapper_" + reportId + tempTableSuffix;
				whereClause = seriesColumnName + " = " + "(select " + seriesColumnName + " from " + seriesTableName + " where id=" + node.getSeriesID() + ")";
				// The remaining-consumption series selects every value that no other mapper row
				// names; e.g. with id 9 the clause becomes "app NOT IN (select app from
				// temp_series_id_label_mapper_7 where id!=9)".
				if (ReportWizardServiceImpl.OtherSeriesLabel.equalsIgnoreCase(node.getLabel()))// For Series Name: Others
				{
					whereClause = seriesColumnName + " NOT IN " + "(select " + seriesColumnName + " from " + seriesTableName + " where id!="
							+ node.getSeriesID() + ")";
				}

			}
			logger.debug("Where Clause Column = " + whereClause);

			logger.debug("Preparing the additional where clause");
			// Filters from other leading inputs are ANDed on; e.g. "Package = 4" with zones "1,2"
			// becomes "Package = 4 and Zone IN (1,2)".
			whereAndClause = prepareFilterBasedWhereClause(inClauseMap, whereClause, whereAndClause, physicalLinkRequired, false);
			if (whereAndClause != null && !whereAndClause.equals("") && whereClause != null && !whereClause.equals("")) {
				whereClause = whereClause + " and " + whereAndClause;
				logger.debug("Additional where clause = " + whereAndClause);
			}

			// The flowDirection condition begins with " AND", so it can be appended directly.
			if (directionClause != null && !directionClause.equals("")) {
				whereClause = whereClause + directionClause;
			}

			String leadingInputColumnName = setLeadingInputColumnName(leadingInput, seriesColumnName);

			if (!xAxisType.equals("CALENDAR")) {
				endDate = 0;
				startDate = 0;
			}

			if (xAxisColumn != null && !"".equals(xAxisColumn) && yAxisColumn != null && !"".equals(yAxisColumn) && whereClause != null
					&& !whereClause.equals("")) {
				logger.debug("setting clauses in context");
				logger.debug("Setting Axis Data points");
				try {
					aggregatedData = setAxisDataPoints(dataPoints, reportId, startDate, endDate, aggregatedData, tableSuffix, xAxisType, leadingInput,
							converters, xAxisColumn, yAxisColumn, yAxisColumnType, whereClause, groupByClause.toString(), leadingInputColumnName, normalizationInterval,
							node, yAxisMathFunction);
				} catch (SQLException e1) {
					logger.error("Error while Setting the data points", e1);
					throw new SeriesGenerationException(e1);
				}
			}
		} else {
			if (node != null && node.getChildren() != null && !node.getChildren().isEmpty()) {
				try {
					aggregatedData = generateArtificialSeriesDataPoints(dataPoints, reportId, node.getChildren(), reportInfo, startDate, endDate, aggregatedData,
							leadingInputLabel, tableSuffix, inClauseMap, aggregation, xAxisType, leadingInput, deviceList, converters, nodeCounter,
							xAxisColumn, yAxisColumn, seriesColumnName, physicalLinkRequired, normalizationInterval, directionClause, interfaceExist,
							yAxisMathFunction);
				} catch (SQLException e1) {
					logger.error("Error while Artificial Series creation", e1);
					throw new SeriesGenerationException(e1);
				}
			} else {
				dataPoints = null;
			}
		}
		// The group-by text is saved so getReportSummaryTable can reuse it as the time-slot
		// grouping.
		if (groupByClause != null && inMemoryMap != null) {
			inMemoryMap.setGroupByTimeslotClause(groupByClause.toString());
		}
		logger.debug("Exiting generateDataPoints method");
		return aggregatedData;
	}


	/**
	 * Puts the where and group-by clauses into the Velocity context under whereClause and
	 * groupByTimeslot, using empty strings for null or empty values so templates always find both
	 * keys.
	 */
	private void setClausesInContext(VelocityContext velocityContext, String whereClause, String groupByClause) {
		if (whereClause != null && !whereClause.equals("")) {
			velocityContext.put("whereClause", whereClause);
		} else {
			velocityContext.put("whereClause", "");
		}
		if (groupByClause != null && !groupByClause.equals("")) {
			velocityContext.put("groupByTimeslot", groupByClause);
		} else {
			velocityContext.put("groupByTimeslot", "");
		}
	}

	/**
	 * Copies the show-other flag into the context under showOtherConsumptions, using an empty
	 * string when it is null or empty.
	 */
	private void setotherConspInContext(VelocityContext velocityContext, String showother) {
		if (showother != null && !showother.equals("")) {
			velocityContext.put("showOtherConsumptions", showother);
		} else {
			velocityContext.put("showOtherConsumptions", "");
		}
	}


	/**
	 * The x value in seconds becomes milliseconds as a BigDecimal; e.g. "1500" becomes 1500000.
	 */
	private void convertTimeToMilliSeconds(String[] objects, SeriesDataPoint seiDataPoint) {
		double time = Double.valueOf(objects[0]) * 1000;
		seiDataPoint.setX(new BigDecimal(time));
	}


	/**
	 * Collects topology selections into one clause and wraps it in parentheses, or returns an
	 * empty string when nothing matched. Without links or interfaces the buffer holds
	 * comma-separated device IPs, e.g. "(167772161,167772162)"; otherwise it holds OR-joined
	 * conditions such as "(SeIp = 167772161 AND Link IN (3,4))".
	 */
	private String prepareTopologyWhereClause(List<SeriesNode> seriesList, List<DeviceType> deviceList, StringBuffer whereClause, boolean physicalLinkPresent,
			boolean interfaceExist) {
		logger.debug("In the prepareTopologyWhereClause method");
		for (SeriesNode node : seriesList) {
			if (node.getChildren() != null && !node.getChildren().isEmpty()) {
				List<SeriesNode> childNodes = node.getChildren();
				// Without links or interfaces a parent node stands for its selected children, each
				// a device; otherwise the parent itself is handed over and the recursion there
				// reaches its children.
				if (!physicalLinkPresent && !interfaceExist) {
					for (SeriesNode seriesNode : childNodes) {
						if (seriesNode.isSelected()) {
							setDeviceAndLinkIdsInWhereClause(deviceList, whereClause, physicalLinkPresent, seriesNode, interfaceExist);
						}
					}
				} else {
					setDeviceAndLinkIdsInWhereClause(deviceList, whereClause, physicalLinkPresent, node, interfaceExist);
				}
			} else {
				if (node.isSelected()) {
					setDeviceAndLinkIdsInWhereClause(deviceList, whereClause, physicalLinkPresent, node, interfaceExist);
				}

			}
		}

		logger.debug("Where clause ids being returned in prepareTopologyWhereClause = " + whereClause);
		String finalClause = "";
		// The caller's buffer keeps the text without the outer parentheses, which
		// prepareWhereClauseForArtificialSeries relies on.
		if (!whereClause.toString().equals("")) {
			finalClause = "(" + whereClause.toString() + ")";
		}

		return finalClause;
	}
	






	/**
	 * Appends one node's part of a topology where clause to the shared buffer, then recurses into
	 * the node's children. A device node adds its IP, or with links or interfaces an "(SeIp = <ip>
	 * AND Link IN (...))" or interface group. A leaf link or interface node adds the condition for
	 * the device it decodes to. Entries are joined with "," or " OR ", depending on the case.
	 */
	private void setDeviceAndLinkIdsInWhereClause(List<DeviceType> deviceList,
			StringBuffer whereClause, boolean physicalLinkPresent,
			SeriesNode seriesNode, boolean interfaceExist) {

		if(logger.isTraceEnabled()){
			logger.trace("in the setDeviceAndLinkIdsInWhereClause method");
		}

		if(deviceList != null && !deviceList.isEmpty()){
			for(DeviceType deviceType : deviceList){
				if(deviceType.getChildren() != null && !deviceType.getChildren().isEmpty()){
					List<Device> devices = deviceType.getChildren();
					for(Device device : devices){
						// A series node matches a device when its id equals the device id and the
						// device is selected.
						if(device.getDeviceID() == seriesNode.getSeriesID() && device.isSelected()){
							// The IP is written as an integer because the SeIp column holds
							// integers; see convertIptoInteger.
							String ip = convertIptoInteger(device.getDeviceIP());
							if(!physicalLinkPresent && !interfaceExist){
								if("".equals(whereClause.toString())){
									whereClause.append(ip);
								}else{
									whereClause.append(",").append(ip);
								}
								break;
							}else{
								logger.debug("physical links present for the selected device with id = " +device.getDeviceID());
								// With links or interfaces each device opens a parenthesised
								// group; every path below must close it with ")".
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip);
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip);
								}
								if(device.getLinks() != null && !device.getLinks().isEmpty() && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
									List<TopologyNode> linkList = device.getLinks();
									List<SeriesNode> linkSeriesNodes = seriesNode.getChildren();
									StringBuffer linkIds = new StringBuffer("");
									for(SeriesNode seriesNode2 : linkSeriesNodes){
										if(seriesNode2.isSelected()){
											for(TopologyNode link : linkList){
												// Each selected child's id is decoded into link id
												// and device id; a link is added when both match a
												// selected link of this device.
												int linkId = dataBO.decodeInterfaceLinkId(seriesNode2.getSeriesID());
												int deviceId = dataBO.deCodeDeviceId(seriesNode2.getSeriesID());
												if(link.getNodeID() == linkId && link.isSelected() && deviceId == device.getDeviceID()){
													if(linkIds.toString().equals("")){
														linkIds.append(link.getNodeID());
													}else{
														linkIds.append(",").append(link.getNodeID());
													}
													break;
												}
											}
										}
									}
									// Without matching links the group is closed with the IP
									// condition alone, so the whole device is selected.
									if(!linkIds.toString().equals("")){
										whereClause.append(" AND Link IN (").append(linkIds.toString()).append("))");
									}else{
										whereClause.append(")");
									}
									break;
								}else if(device.getInterfaces() != null && !device.getInterfaces().isEmpty()
										&& seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
									List<TopologyNode> interfaceList = device.getInterfaces();
									List<SeriesNode> interfaceSeriesNode = seriesNode.getChildren();
									StringBuffer interfaceIds = new StringBuffer("");
									for(SeriesNode seriesNode2 : interfaceSeriesNode){
										if(seriesNode2.isSelected()){
											for(TopologyNode interfaces : interfaceList){
												int interfaceId = dataBO.decodeInterfaceLinkId(seriesNode2.getSeriesID());
												int deviceId = dataBO.deCodeDeviceId(seriesNode2.getSeriesID());
												if(interfaces.getNodeID() == interfaceId && interfaces.isSelected() && deviceId == device.getDeviceID()){
													if(interfaceIds.toString().equals("")){
														interfaceIds.append(interfaces.getNodeID());
													}else{
														interfaceIds.append(",").append(interfaces.getNodeID());
													}
													break;
												}
											}
										}
									}
									if(!interfaceIds.toString().equals("")){
										whereClause.append(" AND interface IN (").append(interfaceIds.toString()).append("))");
									}else{
										whereClause.append(")");
									}
									break;
								}else{
									whereClause.append(")");
									break;
								}
							}
						}else if(physicalLinkPresent && seriesNode.getChildren()==null && device.getLinks()!=null && !device.getLinks().isEmpty()){
							// A leaf link node whose encoded device differs from the current
							// device id adds nothing here; the device it decodes to adds the link
							// when the device loop reaches it.
							List<TopologyNode> linkList = device.getLinks();
							StringBuffer selectedLinkIds = new StringBuffer("");
							if(seriesNode.isSelected()){
								for(TopologyNode link : linkList){
									int linkId = dataBO.decodeInterfaceLinkId(seriesNode.getSeriesID());
									int deviceId = dataBO.deCodeDeviceId(seriesNode.getSeriesID());
									if(link.getNodeID() == linkId && link.isSelected() && deviceId == device.getDeviceID()){
										if(selectedLinkIds.toString().equals("")){
											selectedLinkIds.append(link.getNodeID());
										}else{
											selectedLinkIds.append(",").append(link.getNodeID());
										}
									}
								}
							}

							// The IP is converted only when at least one link matched, so devices
							// without a match add nothing.
							if(!selectedLinkIds.toString().equals("")){
								String ip = convertIptoInteger(device.getDeviceIP());
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip).append(" AND " + "Link IN (").append(selectedLinkIds.toString()).append("))");
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip).append(" AND " + "Link IN (").append(selectedLinkIds.toString()).append("))");
								}
							}
						}else if(interfaceExist && seriesNode.getChildren()==null && device.getInterfaces()!=null && !device.getInterfaces().isEmpty()){
							List<TopologyNode> interfaceList = device.getInterfaces();
							StringBuffer selectedInterfaceIds = new StringBuffer("");
							if(seriesNode.isSelected()){
								for(TopologyNode interfaces : interfaceList){
									int linkId = dataBO.decodeInterfaceLinkId(seriesNode.getSeriesID());
									int deviceId = dataBO.deCodeDeviceId(seriesNode.getSeriesID());
									if(interfaces.getNodeID() == linkId && interfaces.isSelected() && deviceId == device.getDeviceID()){
										if(selectedInterfaceIds.toString().equals("")){
											selectedInterfaceIds.append(interfaces.getNodeID());
										}else{
											selectedInterfaceIds.append(",").append(interfaces.getNodeID());
										}
									}
								}
							}
							if(!selectedInterfaceIds.toString().equals("")){
								String ip = convertIptoInteger(device.getDeviceIP());
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip).append(" AND " + "interface IN (").append(selectedInterfaceIds.toString()).append("))");
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip).append(" AND " + "interface IN (").append(selectedInterfaceIds.toString()).append("))");
								}
							}
						}
					}
				}
			}
		}
		

		// Walk the child series nodes (links / interfaces) recursively.
		if(seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()){
			// Children are visited after the node itself, so with links or interfaces a link can
			// appear both in its device's group and in its own group.
			List<SeriesNode> childList = seriesNode.getChildren();
			for(SeriesNode seriesNode3 : childList){
				setDeviceAndLinkIdsInWhereClause(deviceList, whereClause, physicalLinkPresent, seriesNode3, interfaceExist);
			}
		}


	}



	/**
	 * Appends IN filters from other leading inputs to whereClauseAndClause, skipping any dimension
	 * whose column name already appears in the main clause, found by substring match, so a clause
	 * on Service gets no second Service filter. e.g. main "Service = 5" with zones "1,2" and
	 * packages "7" gives "Zone IN (1,2) And Package IN (7)". whereClauseColumn must not be null.
	 */
	private String prepareFilterBasedWhereClause(HashMap<String, String> inClauseMap
			, String whereClauseColumn, String whereClauseAndClause, boolean physicalLinkRequired, boolean interfaceExist) {

		if(inClauseMap !=null){
			if(!whereClauseColumn.contains("SeIp") && inClauseMap.containsKey("topology")){						
				if(whereClauseAndClause.equals("")){
					// Without links or interfaces the topology entry is a list of IPs; otherwise
					// it is already a condition and is only wrapped in parentheses.
					if(!physicalLinkRequired && !interfaceExist){
						whereClauseAndClause = "SeIp" +" IN ("+inClauseMap.get("topology")+")";
					}else{
						whereClauseAndClause = " ( "+inClauseMap.get("topology") + " ) ";
					}
				}else{
					if(!physicalLinkRequired && !interfaceExist){
						whereClauseAndClause =whereClauseAndClause+" And "+
								"SeIp" +" IN ("+inClauseMap.get("topology")+")";
					}else{
						whereClauseAndClause = whereClauseAndClause + " AND " +" ( "+inClauseMap.get("topology")+" ) ";
					}
				}
			}
			if(!whereClauseColumn.contains("Zone") && inClauseMap.containsKey("zones")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Zone" +" IN (" + inClauseMap.get("zones")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Zone" +" IN ("+inClauseMap.get("zones")
							+")";
				}
			}
			if(!whereClauseColumn.contains("Package") && inClauseMap.containsKey("packages")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Package" +" IN ("+inClauseMap.get("packages")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Package" +" IN ("+inClauseMap.get("packages")+")";
				}
			}
			if(!whereClauseColumn.contains("Service") && inClauseMap.containsKey("services")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Service" +" IN ("+inClauseMap.get("services")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Service" +" IN ("+inClauseMap.get("services")+")";
				}
			}
			// The application filter is stored as a complete condition and appended unchanged.
			if (!whereClauseColumn.contains("application") && inClauseMap.containsKey("applications")) {
				if (whereClauseAndClause.equals("")) {
					whereClauseAndClause = inClauseMap.get("applications");
				} else {
					whereClauseAndClause = whereClauseAndClause + " And " + inClauseMap.get("applications");
				}
			}
		}
		return whereClauseAndClause;
	}
	/**
	 * Combines a node's children into one series: builds one where clause covering all of them,
	 * ANDs the filters and the direction, groups by time bucket on calendar axes, and queries the
	 * summed points. Returns the updated total of y values.
	 */
	private double generateArtificialSeriesDataPoints(
			List<SeriesDataPoint> dataPoints, int reportId,
			List<SeriesNode> nodeList, SubTopicDetails.Reports.Report reportInfo, double startDate,
			double endDate, double aggregatedData,String leadingInputLabel,
			String tableSuffix,HashMap<String, String> inClauseMap, String aggregation, String xAxisType, LeadingInput leadingInput, List<DeviceType> deviceList, Map<Integer, IConverter> converters, int nodeCounter, String xAxisReportingColumn, String yAxisReportingColumn, String seriesColumnName, boolean physicaLinkRequired, int normalizationInterval, String directionClause, boolean interfaceExist, String yAxisMathFunction) throws SQLException {


		logger.debug("In the generate Artificial Series Method");
		
		String xAxisColumn = "";
		String yAxisColumn = "";
		String whereClauseColumn = "";
		
		if(reportInfo != null && reportInfo.getReportingColumns() != null){
			xAxisColumn = xAxisReportingColumn;
			yAxisColumn = yAxisReportingColumn;
		}
		
		logger.debug("Call to prepare the where clause");

		whereClauseColumn = prepareWhereClauseForArtificialSeries(
				reportId, nodeList, leadingInputLabel, deviceList,
				seriesColumnName,
				whereClauseColumn,physicaLinkRequired, tableSuffix, interfaceExist);
		
		String leadingInputColumnName = "";
		leadingInputColumnName = setLeadingInputColumnName(leadingInput,
				seriesColumnName);
		logger.debug("Where Clause Column === "+whereClauseColumn);
		logger.debug("Preparing additional filters");
		String whereAndClause = "";
		whereAndClause = prepareFilterBasedWhereClause(
				inClauseMap, whereClauseColumn, whereAndClause, physicaLinkRequired, false);

		
		logger.debug("And Clause ==="+whereAndClause);
		
		// Filters and direction are added only when the node clause is non-empty, so an empty
		// selection never becomes a query on filters alone.
		if (whereAndClause != null && !whereAndClause.equals("") && whereClauseColumn != null
				&& !whereClauseColumn.equals("")) {
			whereClauseColumn = whereClauseColumn + " and " + whereAndClause;
		}
		
		if (directionClause != null && !directionClause.equals("") && whereClauseColumn != null
				&& !whereClauseColumn.equals("")) {
			whereClauseColumn = whereClauseColumn + directionClause;
		}

		logger.debug("Final Where Clause == "+ whereClauseColumn);
		String groupByClause = "";
		// On a calendar axis rows are grouped by x column divided by the aggregation; e.g. ts and
		// "3600" give "ts/3600".
		if(xAxisType
				.equals("CALENDAR") && aggregation != null && !aggregation.equals("")){
			groupByClause = xAxisColumn+"/"+aggregation;
		}

		// Date bounds only apply to calendar x-axes.
		if(!xAxisType.equals("CALENDAR")){
			endDate = 0;
			startDate = 0;
		}

		if(xAxisColumn != null && !"".equals(xAxisColumn)){
			if(yAxisColumn != null && !"".equals(yAxisColumn)){
				if(whereClauseColumn != null && !"".equals(whereClauseColumn)){
					logger.debug("Setting Axis Data points");
					aggregatedData = setAxisDataPointsForArtificialSeries(
							dataPoints, reportId, startDate, endDate,
							aggregatedData,tableSuffix,xAxisType,leadingInput, converters,
							xAxisColumn,yAxisColumn,whereClauseColumn,groupByClause,leadingInputColumnName, normalizationInterval, yAxisMathFunction);
				}
			}
		}


		// Only the local reference is cleared; the caller's list stays empty.
		if(dataPoints != null && dataPoints.isEmpty()){
			dataPoints = null;
		}
		return aggregatedData;
	}
	



	/**
	 * Maps the parent leading input to the data column that identifies it (Service, SeIp, Package,
	 * Zone or the series column); applications and unknown values give an empty string.
	 */
	private String setLeadingInputColumnName(LeadingInput leadingInput,
			String seriesColumnName) {
		String leadingInputColumnName = "";
		if(leadingInput.getParentLeadingInput().equals("services")){
			leadingInputColumnName = "Service";
		}else if(leadingInput.getParentLeadingInput().equals("topology")){
			leadingInputColumnName = "SeIp";
		}
		else if(leadingInput.getParentLeadingInput().equals("packages")){
			leadingInputColumnName = "Package";
		}
		else if(leadingInput.getParentLeadingInput().equals("zones")){
			leadingInputColumnName = "Zone";
		}
		else if(leadingInput.getParentLeadingInput().equals("default")){
			leadingInputColumnName = seriesColumnName;
		}
		return leadingInputColumnName;
	}
	/**
	 * Builds one where clause covering a list of nodes for the artificial series. If nothing is
	 * selected the whereClauseColumn passed in is returned unchanged.
	 */
	private String prepareWhereClauseForArtificialSeries(final int reportId, final List<SeriesNode> nodeList,
			String leadingInputLabel, List<DeviceType> deviceList,
			String seriesColumnName, String whereClauseColumn, boolean physicalLinkRequired, String tableSuffix, boolean interfaceExist)
			   {
		String tempTableSuffix = "";
		if(tableSuffix != null && !tableSuffix.equals("")){
			tempTableSuffix = "_"+tableSuffix;
		}else{
			tempTableSuffix = "";
		}
		
	if(leadingInputLabel.equals("services")){
			
			StringBuffer serviceIdListforSeries = new StringBuffer(
					"");
			// generateServiceInClauseIdsForSeries collects the ids from the node list into a
			// comma-separated text; e.g. "3,8" gives "Service IN (3,8)".
			String selectedServices = dataBO.generateServiceInClauseIdsForSeries(nodeList,serviceIdListforSeries);
			
			if(selectedServices != null && !selectedServices.equals("")){
				whereClauseColumn = "Service" + " IN ("+selectedServices+")";
			}
			
		}else if(leadingInputLabel.equals("topology")){
				
				StringBuffer topologySelections = new StringBuffer("");
				whereClauseColumn = prepareTopologyWhereClause(
						nodeList, deviceList, 
						topologySelections,physicalLinkRequired, interfaceExist);
				// The IP list is taken from the buffer without the outer parentheses and wrapped
				// as "SeIp IN (...)".
				if(!interfaceExist && !physicalLinkRequired){
					if(whereClauseColumn!=null && !whereClauseColumn.equals("")){
						whereClauseColumn = "SeIp" + " IN ("+
								topologySelections.toString()+") ";
					}
				}
			}else if(leadingInputLabel.equals("packages")){
				List<SeriesNode> packageSeriesList = new ArrayList<SeriesNode>();
				// Package and zone nodes arrive either as one root with children or as the items
				// themselves; the first node's children are used when present.
				if(nodeList != null && !nodeList.isEmpty()){
					if(nodeList.get(0).getChildren() != null 
							&& !nodeList.get(0).getChildren().isEmpty()){
						packageSeriesList = nodeList.get(0).getChildren();
					}else{
						packageSeriesList = nodeList;
					}
				}
				String packageIds = dataBO.generatePackageOrZoneInClauseIdsForSeries(packageSeriesList);
				if(packageIds != null && !packageIds.equals("")){
					whereClauseColumn = "Package" + " IN("+packageIds+")";
				}

			}else if(leadingInputLabel.equals("zones")){
				List<SeriesNode> zoneSeriesList = new ArrayList<SeriesNode>();
				if(nodeList != null && !nodeList.isEmpty()){
					if(nodeList.get(0).getChildren() != null 
							&& !nodeList.get(0).getChildren().isEmpty()){
						zoneSeriesList = nodeList.get(0).getChildren();
					}else{
						zoneSeriesList = nodeList;
					}
				}
				String zoneIds = dataBO.generatePackageOrZoneInClauseIdsForSeries(zoneSeriesList);
				if(zoneIds != null && !zoneIds.equals("")){
					whereClauseColumn = "Zone"+" IN( "+zoneIds+")";
				}
			}else if(leadingInputLabel.equals("default")){
				StringBuffer seriesIds = new StringBuffer("");
				for(SeriesNode seriesNode : nodeList){
					// Only selected default nodes with a positive id are included; e.g. ids 2 and
					// 5 on report 7 with column app give "app IN (select app from
					// temp_series_id_label_mapper_7 where id IN(2,5))".
					if(seriesNode.getSeriesID() > 0 && seriesNode.isSelected()){
						if(seriesIds.toString().equals("")){
							seriesIds.append(seriesNode.getSeriesID());
						}else{
							seriesIds.append(",").append(seriesNode.getSeriesID());
						}
					}
				}
				String seriesTableName = "temp_series_id_label_mapper_"+reportId+tempTableSuffix;
				if(!seriesIds.toString().equals("")){
					whereClauseColumn = seriesColumnName+" IN (select "+seriesColumnName+" from " +seriesTableName+" where id IN("+seriesIds.toString()+"))";
				}
			}
		return whereClauseColumn;
	}

	/**
	 * Queries one series' rows [x, y], converts them into chart points and returns aggregatedData
	 * plus the sum of their y values. On a calendar axis it adds a closing point at the end time
	 * and fills gaps with zero-valued points one bucket apart, so the chart shows empty buckets.
	 */
	private double setAxisDataPoints(List<SeriesDataPoint> dataPoints, int reportId, double startDate, 
			double endDate, double aggregatedData, String tableSuffix, String xAxisType, LeadingInput leadingInput, 
			Map<Integer, IConverter> converters,String xAxisColumn, String yAxisColumn, String yAxisColumnType, 
			String whereClauseColumn,String groupByClause,String leadingInputColumnName, int normalizationInterval, 
			SeriesNode node,String mathFunction)
			throws SQLException {

		// The report must have an in-memory entry; when it has an originating report id, as
		// related reports do, the rows are read from that report's tables.
		ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		// Two-decimal pattern with US symbols, so formatted values always use a dot and parse back
		// with BigDecimal and Double.valueOf.
		NumberFormat f = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		List<String[]> dataList;
		int tempReportId = 0;
		if(memoryParam.getOriginatingReportId()==0){
			tempReportId = reportId;
		}else{
			tempReportId = memoryParam.getOriginatingReportId();
		}

		dataList = tempTableDAO.selectAllForColumnByDate(yAxisColumn,xAxisColumn, whereClauseColumn, tempReportId,
				startDate, endDate,tableSuffix,groupByClause,converters,leadingInput.getParentLeadingInput(),leadingInputColumnName,node,yAxisColumnType,mathFunction);
		// Overwrites the shared field with this query's rows.
		summaryDataPoints = dataList;

		if (dataList != null && dataList.size() > 0) {
			
			int dataCount = 0;

			/* normalization */
			String previousDataPoint = "";
			String lastDataPoint = "";
			String[] lastDataListPoint = new String[2];
			String [] lastElement = new String[2];
			if (xAxisType.equals("CALENDAR")) {
				// Zero dates mean no explicit range, so the bounds come from the x-axis info,
				// which must then be set; both bounds are kept in seconds like the x values.
				if (startDate == 0.0) {
					previousDataPoint = String.valueOf(leadingInput.getxAxisInfo().getStartTime() / 1000L);
				} else {
					previousDataPoint = new BigDecimal(startDate / 1000).toString();
				}
				
				if (endDate == 0.0) {
					lastDataPoint = String.valueOf(leadingInput.getxAxisInfo().getEndTime() / 1000L);
				} else {
					lastDataPoint = new BigDecimal(endDate / 1000).toString();
				}
				lastDataListPoint = dataList.get(dataList.size() - 1);
				// If the last row is not at the end time, a zero row is appended there so the line
				// reaches the end of the range; the comparison is on the text, so "1500" and
				// "1500.0" count as different.
				if(!lastDataListPoint[0].equalsIgnoreCase(lastDataPoint)){
					lastElement[0] = lastDataPoint;
					lastElement[1] = "0";
					dataList.add(lastElement);
				}
				
				
			}
			boolean firstIteration = true;
			boolean dataPointGreaterThanZero=false;
			SeriesDataPoint seiDataPoint = null;
			List<String> normalizedDataPoints = null;

			for (String[] objects : dataList) {
				seiDataPoint = new SeriesDataPoint();
				normalizedDataPoints = new ArrayList<String>();
				if (xAxisType.equals("CALENDAR")) {

					/* fill the gaps between data points for normalization */
					if (normalizationInterval > 0) {
						if (!previousDataPoint.equals("")) {
							double diff = Double.valueOf(objects[0])
									- Double.valueOf(previousDataPoint);

							// Worked example with interval 3600, start 0 and rows at 7200 and
							// 18000: for the first row the gap 7200 divides evenly, so zeros are
							// added at 0 and 3600; for the second the gap 10800 adds zeros at
							// 10800 and 14400. Gaps of 60 seconds or less are never filled.
							while ((diff != normalizationInterval && diff > 60)
									|| (firstIteration && diff > 60)) {
								double tempDataPoint = 0.0;
								// Only on the first row, when the gap from the start is a whole
								// number of buckets, is the start itself emitted as a zero point;
								// every later filler is one bucket after the previous point.
								if (firstIteration
										&& ((diff % normalizationInterval == 0) 
												|| (diff % normalizationInterval < 1))) {

									tempDataPoint = Double.valueOf(previousDataPoint);
									
								} else {
									tempDataPoint = Double.valueOf(previousDataPoint)
											+ normalizationInterval;
								}
								firstIteration = false;
								normalizedDataPoints.add(String
										.valueOf(tempDataPoint));
								previousDataPoint = String.valueOf(tempDataPoint);
								diff = Double.valueOf(objects[0])
										- Double.valueOf(previousDataPoint);

							}
							previousDataPoint = objects[0];
						} else {
							previousDataPoint = objects[0];
						}
						firstIteration = false;
					}
					convertTimeToMilliSeconds(objects, seiDataPoint);
					/*For X Axis as CALENDAR ends here*/
				} else if (xAxisType.equals("CATEGORY")) {
					
					// On a category axis the x value is the 1-based position of the node label
					// among the axis categories, not the stored x.
					if (ReportWizardServiceImpl.OtherSeriesLabel.equalsIgnoreCase(node.getLabel())) {
						objects[0] = ReportWizardServiceImpl.OtherSeriesLabel;
		            }else {
		            	objects[0] = node.getLabel();
		            }
					setCategoryIndex(leadingInput, objects, seiDataPoint);
					/*For X Axis as CATEGORY ends here*/
				} else {
					
					// An x of exactly "0.0" becomes 0.00001; other values are rounded half-up to
					// two decimals.
					if (objects[0].equals("0.0")) {
						seiDataPoint.setX(new BigDecimal(
								"0.00001"));
					} else {
						BigDecimal tempX=new BigDecimal(
								Double.valueOf(objects[0]))
								.setScale(2, BigDecimal.ROUND_HALF_UP);
						seiDataPoint.setX(new BigDecimal(f.format(tempX)));
					}
				}
				// A y of exactly "0.0" becomes 0.00001 instead of zero; other values are rounded
				// half-up to two decimals, e.g. 2.4567 becomes 2.46.
				if (objects[1].equals("0.0")) {
					seiDataPoint.setY(new BigDecimal("0.00001"));
				} else {
					if(Double.valueOf(objects[1])>0.0){
						dataPointGreaterThanZero=true;
					}
					BigDecimal tempY=new BigDecimal(
							Double.valueOf(objects[1]))
							.setScale(2, BigDecimal.ROUND_HALF_UP);
					seiDataPoint.setY(new BigDecimal(f.format(tempY)));
				}
				// The total adds each y after two-decimal formatting.
				aggregatedData += Double.valueOf(f.format(Double
						.valueOf(objects[1])));
				// Zero filler points are added before the real point they precede and are flagged
				// as normalized.
				if (!(normalizedDataPoints == null || normalizedDataPoints
						.isEmpty())) {
					for (String dataPoint : normalizedDataPoints) {
						SeriesDataPoint normalizedDataPoint = new SeriesDataPoint();
						String[] xAxisNormalizedDataPoint = { dataPoint };
						convertTimeToMilliSeconds(xAxisNormalizedDataPoint,
								normalizedDataPoint);
						normalizedDataPoint.setY(BigDecimal.ZERO);
						normalizedDataPoint.setNormalizedPoint(true);
						dataCount++;
						dataPoints.add(normalizedDataPoint);
					}
				}
				dataCount++;
				dataPoints.add(seiDataPoint);
			}
			// This only clears the local reference; the caller's list keeps the points.
			if(dataPointGreaterThanZero==false){
				dataPoints=null;
			}
			System.out.println("The total data points for Series with where clause column "+ whereClauseColumn+" is : "+ dataCount);
		} else {
			// chart remains blank
			if (xAxisType.equals("CALENDAR")) {
			}
		}
		return aggregatedData;
	}

	/**
	 * Artificial-series variant of setAxisDataPoints. A missing in-memory entry is tolerated here
	 * and means the report's own tables are read. Zero values are kept as zero and filler points
	 * are not flagged as normalized.
	 */
	private double setAxisDataPointsForArtificialSeries(List<SeriesDataPoint> dataPoints, int reportId, double startDate, 
			double endDate, double aggregatedData, String tableSuffix, String xAxisType, LeadingInput leadingInput, 
			Map<Integer, IConverter> converters,String xAxisColumn, String yAxisColumn, String whereClauseColumn,
			String groupByClause,String leadingInputColumnName, int normalizationInterval,String yAxisMathFunction)
					throws SQLException {

		ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		NumberFormat f = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		
		int tempReportId = 0;
		if(memoryParam == null || memoryParam.getOriginatingReportId()==0){
			tempReportId = reportId;
		}else{
			tempReportId = memoryParam.getOriginatingReportId();
		}

		List<String[]> dataList = tempTableDAO.selectAllForColumnByDateForArtificialSeries(yAxisColumn,xAxisColumn, whereClauseColumn, tempReportId,
				startDate, endDate,tableSuffix,groupByClause,converters,leadingInputColumnName,yAxisMathFunction);

		if ((dataList != null) && (dataList.size() > 0)) {
			
			/* normalization */
			String previousDataPoint = "";
			String lastDataPoint = "";
			String[] lastDataListPoint = new String[2];
			String [] lastElement = new String[2];
			if (xAxisType.equals("CALENDAR")) {
				if (startDate == 0.0) {
					previousDataPoint = String.valueOf(leadingInput.getxAxisInfo().getStartTime() / 1000L);
				} else {
					previousDataPoint = new BigDecimal(startDate / 1000).toString();
				}
				
				if (endDate == 0.0) {
					lastDataPoint = String.valueOf(leadingInput.getxAxisInfo().getEndTime() / 1000L);
				} else {
					lastDataPoint = new BigDecimal(endDate / 1000).toString();
				}
				lastDataListPoint = dataList.get(dataList.size() - 1);
				if(!lastDataListPoint[0].equalsIgnoreCase(lastDataPoint)){
					lastElement[0] = lastDataPoint;
					lastElement[1] = "0";
					dataList.add(lastElement);
				}
			}
						
			boolean firstIteration = true;
			boolean dataPointsGreaterThanZero=false;
						
			for (String[] objects : dataList) {
				SeriesDataPoint seiDataPoint = new SeriesDataPoint();
				List<String> normalizedDataPoints = new ArrayList<String>();
				if (xAxisType.equals("CALENDAR")) {
					/* fill the gaps between data points for normalization */
					if (normalizationInterval > 0) {
						if (!previousDataPoint.equals("")) {
							double diff = Double.valueOf(objects[0])
									- Double.valueOf(previousDataPoint);

							while ((diff != normalizationInterval && diff > 60)
									|| (firstIteration && diff > 60)) {
								double tempDataPoint = 0.0;
								if (firstIteration
										&& ((diff % normalizationInterval == 0) || (diff % normalizationInterval < 1))) {

									tempDataPoint = Double.valueOf(previousDataPoint);
								} else {
									tempDataPoint = Double.valueOf(previousDataPoint)
											+ normalizationInterval;
								}
								firstIteration = false;
								normalizedDataPoints.add(String.valueOf(tempDataPoint));
								previousDataPoint = String.valueOf(tempDataPoint);
								diff = Double.valueOf(objects[0]) - Double.valueOf(previousDataPoint);
							}
							previousDataPoint = objects[0];
						} else {
							previousDataPoint = objects[0];
						}
						firstIteration = false;
					}
					convertTimeToMilliSeconds(objects, seiDataPoint);
				} else if (xAxisType.equals("CATEGORY")) {
					// Category x values come from the row's own first column, since an artificial
					// series has no single node label.
					setCategoryIndex(leadingInput, objects, seiDataPoint);
				} else {
					BigDecimal tempX=new BigDecimal(
							Double.valueOf(objects[0]))
							.setScale(2, BigDecimal.ROUND_HALF_UP);
							seiDataPoint.setX(
							new BigDecimal(f.format(tempX)));
				}
				if(Double.valueOf(objects[1])>0.0){
					dataPointsGreaterThanZero=true;
				}
				BigDecimal tempY=new BigDecimal(
						Double.valueOf(objects[1]))
						.setScale(2, BigDecimal.ROUND_HALF_UP);
				seiDataPoint.setY(
						new BigDecimal(f.format(tempY)));
				aggregatedData += Double.valueOf(f.format(Double.valueOf(objects[1])));
				if (!(normalizedDataPoints == null || normalizedDataPoints.isEmpty())) {
					for (String dataPoint : normalizedDataPoints) {
						SeriesDataPoint normalizedDataPoint = new SeriesDataPoint();
						String[] xAxisNormalizedDataPoint = { dataPoint };
						convertTimeToMilliSeconds(
								xAxisNormalizedDataPoint,
								normalizedDataPoint);
						normalizedDataPoint.setY(new BigDecimal(BigInteger.ZERO));
						dataPoints.add(normalizedDataPoint);
					}
				}

				dataPoints.add(seiDataPoint);

			}
			// Clears only the local reference; the caller's list keeps the points.
			if(dataPointsGreaterThanZero==false){
				dataPoints=null;
			}

		}
		return aggregatedData;
	}

	/**
	 * Sets x to the 1-based index of the first axis category equal to the label, ignoring case;
	 * e.g. categories A, B, C and label "b" give 2. The label "Default Service" always matches the
	 * first category, and no match leaves x unset.
	 */
	private void setCategoryIndex(LeadingInput leadingInput, Object[] objects,
			SeriesDataPoint seiDataPoint) {

		if (leadingInput != null && leadingInput.getxAxisInfo() != null
				&& leadingInput.getxAxisInfo().getCategories() != null) {
			String[] xAxisCategory = leadingInput.getxAxisInfo()
					.getCategories();
			String seriesLabel = String.valueOf(objects[0]);
			logger.debug("setting the category on x Axis for SeriesLabel = "+ seriesLabel);
			int length = xAxisCategory.length;
			for (int i = 0; i < length; i++) {
				// Null categories are replaced by empty strings in the axis info's own array.
				if (xAxisCategory[i] == null) {
					xAxisCategory[i] = "";
				}
				if (seriesLabel.equalsIgnoreCase(xAxisCategory[i]) || seriesLabel.equalsIgnoreCase("Default Service")) {
					logger.debug("index "+ (i+1) +"being set as data point");
					seiDataPoint.setX(new BigDecimal(i+1));
					break;
				}
			}
		}
	}

	/**
	 * Recursively builds series data for the selected nodes of a tree and appends them to
	 * seriesDataList, which is returned. A selected node gets its points and a total rounded to
	 * two decimals. Children are visited for every node, or when the report's summary table is
	 * default only for expanded nodes. The application tree for the matching device family is
	 * handed to a separate builder that replaces the whole result list.
	 */
	@Override
	public List<SeriesData> getSeriesDataList(List<SeriesNode> seriesList, List<SeriesData> seriesDataList, int reportId, SubTopicDetails.Reports.Report reportInfo, double startDate, double endDate, String aggregation, LeadingInput leadingInput,HashMap<String, String> inClauseIdMap,String tableSuffix, String selectedAggregation,List<DeviceType> deviceList,Map<Integer, IConverter> converters,String xAxisReportingColumn,String yAxisReportingColumn,String seriesColumnName,StringBuffer groupByClause,boolean physicalLinkRequired,String aggregationLevel,String granularity,String deviceFamily,String yAxisMathFunction,int maxAggregationInterval) throws SeriesGenerationException {
		logger.debug("In the getSeriesData method");
		if(logger.isDebugEnabled()){
			logger.debug("Parameters passed as input  reportId = "+ reportId+" aggregation = "+ aggregation + " tableSuffix = "+ tableSuffix + " slectedAggregation = "+ selectedAggregation);
		}
		// Becomes true only for that device family, where data is split by interface and
		// flowDirection.
		boolean interfaceExist = false;
		logger.debug("groupBy Cluase = "+ groupByClause.toString());

		int nodeCounter = 0;

		/* normalization */
		int normalizationInterval = 1;
		// aggregationLevel must be non-null; it sets the gap-filling bucket width in seconds.
		normalizationInterval = calculateNormalizationInterval(aggregationLevel,
				normalizationInterval,maxAggregationInterval);
		logger.debug("Normalization interval is: "+normalizationInterval);

		if (seriesList != null) {
			String trafficDirection = "";
			if (leadingInput.getTrafficDirection() != null && leadingInput.getTrafficDirection().length > 0) {
				trafficDirection = leadingInput.getTrafficDirection()[0];
			}
			// The default tree's "ALL" root has seriesID -1 and is not a series itself, so its
			// children are iterated instead.
			if(leadingInput.getLeadingInputID().equals("default")&& seriesList.get(0)!=null && seriesList.get(0).getSeriesID()==-1 && seriesList.get(0).getChildren()!=null && !seriesList.get(0).getChildren().isEmpty()){
				seriesList = seriesList.get(0).getChildren();
			}
			logger.debug("Traffic Direction == "+ trafficDirection);
			for (SeriesNode seriesNode : seriesList) {
				if (seriesNode != null) {
				// For this device family the direction names are mapped back to both, in and out;
				// the mapped value stays for the rest of the loop.
				if(deviceFamily.equals("ASR1K")){
							if(trafficDirection.equals("aggregated")){
								trafficDirection = "both";
							}else if(trafficDirection.equals("up")){
								trafficDirection = "in";
							}else if(trafficDirection.equals("down")){
								trafficDirection = "out";
							}
							interfaceExist = true;
						}
					Boolean isSummaryDefault = false;
					// For that family's application tree the result of the separate builder
					// replaces seriesDataList, and the loop moves on without the recursion below.
					if (deviceFamily.equals("ASR1K") && leadingInput.getLeadingInputID().equals("defaultApplicationTree")){
						String xAxisType = "";
						if (reportInfo != null && reportInfo.getAxisType() != null) {
							xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
						}
						// getMinimumGranularity reduces the granularity list to the single level
						// the data is queried at.
						String minimumGranularity = reportQueryBO.getMinimumGranularity(granularity);
						try {
							seriesDataList = generateSeriesDataForASRReports(seriesNode, minimumGranularity, inClauseIdMap, trafficDirection, reportId, tableSuffix, yAxisReportingColumn, converters, xAxisReportingColumn, normalizationInterval, leadingInput, startDate, endDate, xAxisType,yAxisMathFunction);
						} catch (SQLException e) {
							logger.debug("Error during ASR series generation");
							throw new SeriesGenerationException(e);
						}
						continue;
					}
					logger.debug("Iterating SeriesNode");
					if (seriesNode.isSelected()) {
						double aggregatedData = 0;
						SeriesData seriesData = new SeriesData();
						if(logger.isDebugEnabled()){
							logger.debug("preparing data for series Id = "+ seriesNode.getSeriesID());
							logger.debug("and lablel = "+ seriesNode.getLabel());
						}
						seriesData.setSeriesID(seriesNode.getSeriesID());
						seriesData.setLabel(seriesNode.getLabel());
						List<SeriesDataPoint> dataPointList = new ArrayList<SeriesDataPoint>();
						logger.debug("Calling generateDataPointsForSeries");
						aggregatedData = generateDataPointsForSeries(dataPointList, reportId, seriesNode, reportInfo, startDate,
								endDate, aggregatedData, aggregation, leadingInput.getParentLeadingInput(), trafficDirection, inClauseIdMap,tableSuffix,leadingInput,deviceList,converters,nodeCounter,xAxisReportingColumn,yAxisReportingColumn,seriesColumnName,groupByClause,physicalLinkRequired,normalizationInterval,interfaceExist,yAxisMathFunction);
						// nodeCounter is local to this call, so it restarts at 0 on each recursive
						// call.
						nodeCounter++;
						if (dataPointList != null && !dataPointList.isEmpty()) {
							seriesData.setDataPoints(dataPointList);

						} else {
							seriesData.setDataPoints(null);
						}
						seriesData.setAggregatedData(new BigDecimal(aggregatedData).setScale(2, BigDecimal.ROUND_HALF_UP));
						// isSummaryDefault is updated only for selected nodes; for an unselected
						// node it stays false, so all its children are visited.
						if(reportInfo.getSummaryTable()!=null && reportInfo.getSummaryTable().isDefault()!=null){
							isSummaryDefault = reportInfo.getSummaryTable().isDefault();
						}
						seriesDataList.add(seriesData);
					}
					if(isSummaryDefault!=null && isSummaryDefault){
						if (!seriesNode.isCollapsed() && seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
							logger.debug("iteration call");
							getSeriesDataList(seriesNode.getChildren(), seriesDataList, reportId, reportInfo, startDate, endDate, aggregation, leadingInput, inClauseIdMap, tableSuffix, selectedAggregation, deviceList, converters, xAxisReportingColumn, yAxisReportingColumn, seriesColumnName, groupByClause, physicalLinkRequired, aggregationLevel, granularity, deviceFamily,yAxisMathFunction,maxAggregationInterval);
						}
					}else{
						if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
							logger.debug("iteration call");
							getSeriesDataList(seriesNode.getChildren(), seriesDataList, reportId, reportInfo, startDate, endDate, aggregation, leadingInput, inClauseIdMap, tableSuffix, selectedAggregation, deviceList, converters, xAxisReportingColumn, yAxisReportingColumn, seriesColumnName, groupByClause, physicalLinkRequired, aggregationLevel, granularity, deviceFamily,yAxisMathFunction,maxAggregationInterval);
						}
					}
				}else{
					logger.debug("null seriesNode");
				}
			}
		} else {
			logger.debug("Series List is empty");
		}
		logger.debug("exiting the getSeriesData method");
		return seriesDataList;
	}

	/**
	 * Returns the bucket width in seconds for an aggregation: hourly 3600, two hours 7200, daily
	 * 86400, weekly 604800, half 1800, quarter 900, and none uses maxAggregationInterval. Any
	 * other value returns the passed-in default, which callers set to 1.
	 */
	private int calculateNormalizationInterval(String aggregationLevel,
			int normalizationInterval,int maxAggregationInterval) {
		logger.debug("In the calculate normalization interval method");
		logger.debug("Initially selected aggregation is: "+aggregationLevel);
		if (aggregationLevel
				.equals(DurationFilter.AggregationOptions.HOURLY.getStringValue())) {
			normalizationInterval = 60 * 60;
		} else if (aggregationLevel.equals(DurationFilter.AggregationOptions.TWO_HOURS.getStringValue())) {
			normalizationInterval = 60 * 60 * 2;
		} else if (aggregationLevel
				.equals(DurationFilter.AggregationOptions.DAILY.getStringValue())) {
			normalizationInterval = 24 * 60 * 60;
		} else if (aggregationLevel
				.equals(DurationFilter.AggregationOptions.WEEKLY.getStringValue())) {
			normalizationInterval = 24 * 60 * 60 * 7;
		} else if (aggregationLevel
				.equals(DurationFilter.AggregationOptions.NONE.getStringValue())) {
			normalizationInterval = maxAggregationInterval;
		} else if (aggregationLevel.equals(DurationFilter.AggregationOptions.HALF.getStringValue())) {
			normalizationInterval = 60*30;
		} else if (aggregationLevel.equals(DurationFilter.AggregationOptions.QUARTER.getStringValue())) {
			normalizationInterval = 60*15;
		}
		logger.debug("normalization interval calculated");
		return normalizationInterval;
	}

	/**
	 * Appends the group-by column list for a leading input and its filters to groupByClause; e.g.
	 * a services leading input with filters custom_topology and zones gives "Service,SeIp,Zone".
	 * Service and topology columns are added once however many service or topology filters exist.
	 */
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
			// A default leading input adds the series column unless its first chart type is LOG,
			// so chart types must be set and non-empty.
			groupByClause.append(seriesColumnName);
		} else if (leadingInput.getParentLeadingInput().endsWith(
				"applications")) {
			groupByClause.append("application");
		}
		// When the leading input adds no column the buffer is still empty, so the first filter
		// column is written without a leading comma.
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
					// An applications filter adds every comma-separated granularity token as its
					// own column; e.g. "category,application" adds category and application.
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

	/**
	 * Builds the report's summary table: assembles a where clause, puts it and the saved group-by
	 * clause into the Velocity context, renders the template's first summary query and reads the
	 * result. Returns null when the where clause is empty or the template has no summary query;
	 * any failure is wrapped in SummaryTableGenerationException.
	 */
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
			// Applications use the granularity where clause with summary rules, which leave out
			// the flowDirection filter for both.
			if (leadingInputLabel.equals("applications")) {
				String minimumGranularity = reportQueryBO
						.getMinimumGranularity(granularity);

				whereClauseColumn = prepareWhereClauseForASRBasedReports(
						minimumGranularity, inClauseMap, direction, nodeList,
						true, reportId);
			} else {
				// For other leading inputs the artificial-series clause is combined with the
				// filters and then a flowDirection condition; with no selection the direction
				// condition alone becomes the clause.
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
			// A default leading input gets the in or out flowDirection condition appended once
			// more after the branch above.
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
			// The group-by clause recorded by generateDataPointsForSeries is reused; without an
			// in-memory entry it is empty.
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
						&& reportInfo.getSummaryTable().getQuery().get(0)
								.getValue() != null
						&& !reportInfo.getSummaryTable().getQuery().get(0)
								.getValue().equals("")) {
					StringWriter summaryTableWriter = new StringWriter();
					StringWriter sw = new StringWriter();
					// The macro template is merged before the summary query is rendered; the
					// merged output itself is not used.
					engine.mergeTemplate(template.getName(), "UTF-8",
							velocityContext, sw);
					String sqlString = reportInfo.getSummaryTable().getQuery()
							.get(0).getValue();
					// Line breaks are removed from the query text before rendering, so a line that
					// ends without a space joins directly onto the next.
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

	/**
	 * Returns, as SQL-ready text, how many old buckets fit in one new bucket; from none it returns
	 * the new bucket width in seconds instead. e.g. old quarter and new hourly give "4", old
	 * hourly and new daily give "24", old none and new daily give "(3600 * 24)". Combinations not
	 * listed, including a finer new aggregation, give "1".
	 */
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
			// Daily to weekly is the only pair handled for a daily old value.
			newParam = "7";
		} else {
			newParam = "1";
		}
		logger.debug("<------------ calculateAggregation");
		return newParam;
	}

	/**
	 * Returns the rows of the report's associated-report table, or null instead of an empty list.
	 */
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

	/**
	 * Drops the report data table, the associated-report table and the series mapper table for the
	 * report, in that order; a failure stops at the first table that fails and skips the rest.
	 */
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

	/**
	 * Builds drill-down links from the associated report definition; the list passed in is ignored
	 * and a new one is always returned. Entries with an empty id are skipped, a non-numeric id is
	 * logged and skipped, and labels come from the bundle key <reportName>_LBL.
	 * associatedReportObj must not be null.
	 */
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

	/**
	 * Builds related-report links from the associated report definition with the same rules as
	 * getDrillDownReportList: a new list every time, entries without a numeric id skipped and
	 * labels from <reportName>_LBL. associatedReportObj must not be null.
	 */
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

	/**
	 * Returns the distinct ids in the leading input's column of the report data table for the y
	 * column, which series builders use to drop nodes without data. An empty set is returned
	 * without querying when there is no run or the parent is not services, topology, zones or
	 * packages.
	 */
	@Override
	public Set<Integer> getContributingSeries(String parentLeadingInput,
			int reportID, String tableSuffix, String yAxisReportingColumn,
			boolean runEnabled) throws SQLException {
		if (!runEnabled) {
			return new HashSet<Integer>();
		}
		String tempTableSuffix = "";
		// The suffix is joined with an underscore, e.g. report 7 and suffix x give
		// temp_report_data_7_x.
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

	/**
	 * Delegates the delete to the report DAO and rethrows its SQL error as
	 * SubscriberDataRemovalFailException.
	 */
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

	/**
	 * Builds series data for an application tree at one granularity: a single where clause covers
	 * the selected nodes, then one query per level needed returns id-to-rows maps that
	 * setSeriesDataPointsForASRBasedReports assigns to nodes by type. The category map is always
	 * fetched because the application root draws from it.
	 */
	private List<SeriesData> generateSeriesDataForASRReports(
			SeriesNode seriesNode, String granularity,
			HashMap<String, String> inClauseIdMap, String direction,
			int reportId, String tableSuffix, String yAxisReportingColumn,
			Map<Integer, IConverter> converters,
			String xAxisReportingColumnName, int normalizationInterval,
			LeadingInput leadingInput, double startDate, double endDate,
			String xAxisType, String yAxisMathFunction)
			throws SeriesGenerationException, SQLException {
		logger.debug("In the generateSeriesDataForASRReports method");
		List<SeriesData> seriesDataPoints;
		List<SeriesNode> seriesTree = new ArrayList<SeriesNode>();
		seriesTree.add(seriesNode);
		String whereClause = "";
		whereClause = prepareWhereClauseForASRBasedReports(granularity,
				inClauseIdMap, direction, seriesTree, true, reportId);
		HashMap<String, List<String[]>> applicationDataMap = null;
		HashMap<String, List<String[]>> applicationGroupDataMap = null;
		HashMap<String, List<String[]>> categoryDataMap = null;
		HashMap<String, List<String[]>> subCategoryDataMap = null;
		if (whereClause != null && !whereClause.equals("")) {
			try {
				categoryDataMap = tempTableDAO.selectAllFromColumnSelected(
						reportId, "category", converters, tableSuffix,
						yAxisReportingColumn, whereClause,
						xAxisReportingColumnName, startDate, endDate,
						yAxisMathFunction);
				// Levels are fetched down to the granularity: application_group fetches group and
				// sub-category, sub_category fetches sub-category only, and anything else also
				// fetches groups, sub-categories and applications.
				if (granularity != null
						&& granularity.equals("application_group")) {
					applicationGroupDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"application_group", converters,
									tableSuffix, yAxisReportingColumn,
									whereClause, xAxisReportingColumnName,
									startDate, endDate, yAxisMathFunction);
					subCategoryDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"sub_category", converters, tableSuffix,
									yAxisReportingColumn, whereClause,
									xAxisReportingColumnName, startDate,
									endDate, yAxisMathFunction);
				} else if (granularity != null
						&& granularity.equals("sub_category")) {
					subCategoryDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"sub_category", converters, tableSuffix,
									yAxisReportingColumn, whereClause,
									xAxisReportingColumnName, startDate,
									endDate, yAxisMathFunction);
				} else {
					applicationGroupDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"application_group", converters,
									tableSuffix, yAxisReportingColumn,
									whereClause, xAxisReportingColumnName,
									startDate, endDate, yAxisMathFunction);
					subCategoryDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"sub_category", converters, tableSuffix,
									yAxisReportingColumn, whereClause,
									xAxisReportingColumnName, startDate,
									endDate, yAxisMathFunction);
					applicationDataMap = tempTableDAO
							.selectAllFromColumnSelected(reportId,
									"application", converters, tableSuffix,
									yAxisReportingColumn, whereClause,
									xAxisReportingColumnName, startDate,
									endDate, yAxisMathFunction);
				}
			} catch (SQLException e) {
				logger.debug("Error during Series creation for ASR based reports",
						e);
				throw new SeriesGenerationException(e);
			}
		}
		seriesDataPoints = new ArrayList<SeriesData>();
		// Starts from a new list, so data already in the caller's list is not included in the
		// result.
		seriesDataPoints = setSeriesDataPointsForASRBasedReports(seriesTree,
				categoryDataMap, applicationDataMap,
				applicationGroupDataMap, subCategoryDataMap, granularity,
				seriesDataPoints, leadingInput, startDate, endDate, normalizationInterval,
                        xAxisType, yAxisReportingColumn, xAxisReportingColumnName,tableSuffix, yAxisMathFunction, reportId);
		return seriesDataPoints;
	}

	/**
	 * Builds the application where clause: an IN list on the column for the granularity, then the
	 * filters, then a flowDirection condition. The report must have an in-memory entry with its
	 * sibling map. e.g. category ids "1,2", direction in and no filters give "category IN (1,2)
	 * AND flowDirection = 0".
	 */
	private String prepareWhereClauseForASRBasedReports(String granularity,
			HashMap<String, String> inClauseIdMap, String direction,
			List<SeriesNode> seriesTree, boolean isFromSummary, int reportId) {
		ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
				.get(reportId);
		// Generation clause for granularity
		String whereClause = dataBO.generateClauseForGranularityNodes(
				seriesTree, new StringBuffer(""), granularity,
				inMemoryMap.getSiblingMap());
		if (whereClause != null && !whereClause.equals("")) {
			if (granularity != null && granularity.equals("application_group")) {
				whereClause = "application_group IN (" + whereClause + ")";
			} else if (granularity != null && granularity.equals("category")) {
				whereClause = "category IN (" + whereClause + ")";
			} else if (granularity != null
					&& granularity.equals("sub_category")) {
				whereClause = "sub_category IN (" + whereClause + ")";
			} else {
				whereClause = "application IN (" + whereClause + ")";
			}
		}

		// An empty main clause is passed so every filter in the map is applied, and interfaceExist
		// is true so a topology filter is used as a full condition.
		String whereAndClause = prepareFilterBasedWhereClause(inClauseIdMap,
				"", "", false, true);
		if (whereAndClause != null && !whereAndClause.equals("")) {
			if (direction.equals("in")) {
				whereAndClause = whereAndClause + " AND "
						+ "flowDirection" + " = 0";
			} else if (direction.equals("out")) {
				whereAndClause = whereAndClause + " AND "
						+ "flowDirection" + " = 1";
			} else if (direction.equals("both")) {
				// For summaries the both direction adds no condition; for series it adds
				// flowDirection IN (0,1).
				if (!isFromSummary) {
					whereAndClause = whereAndClause + " AND "
							+ "flowDirection" + " IN (0,1)";
				}
			}
		} else {
			if (direction.equals("in")) {
				whereAndClause = "flowDirection = 0";
			} else if (direction.equals("out")) {
				whereAndClause = "flowDirection = 1";
			} else if (direction.equals("both")) {
				if (!isFromSummary) {
					whereAndClause = "flowDirection IN (0,1)";
				}
			}
		}
		// The filters and direction are kept only when the granularity clause is non-empty;
		// otherwise the empty or null clause is returned and no query runs. direction must not be
		// null.
		if (whereAndClause != null && !whereAndClause.equals("")
				&& whereClause != null && !whereClause.equals("")) {
			whereClause = whereClause + " AND " + whereAndClause;
		}
		return whereClause;
	}

	/**
	 * Walks the application tree depth-first and adds series data for each selected node, taking
	 * rows from the map for the node's type; the root uses the category map and sums across all
	 * categories. Children are visited whether or not their parent is selected. Every node must
	 * have a series node type.
	 */
	private List<SeriesData> setSeriesDataPointsForASRBasedReports(
			List<SeriesNode> seiList,
			HashMap<String, List<String[]>> categoryMap,
			HashMap<String, List<String[]>> applicationDataMap,
			HashMap<String, List<String[]>> applicationGroupDataMap,
			HashMap<String, List<String[]>> subCategoryDataMap,
			String granularity, List<SeriesData> completeDataPointList,
			LeadingInput leadingInput, double startDate, double endDate,
			int normalizationInterval, String xAxisType,String yAxisColumnName, String xAxisColumnName, String tableSuffix, String yAxisMathFunction, int reportId)
			throws SQLException {
		logger.debug("In the setSeriesDataPointsForASRBasedReports method");
		for (SeriesNode seiNodeData : seiList) {
			if (seiNodeData.isSelected()) {
				HashMap<String, List<String[]>> seriesDataMap = new HashMap<String, List<String[]>>();
				// A node type with no map, or a level that was not fetched, leaves the map null,
				// and the node then gets no series.
				if (seiNodeData.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.APPLICATION)) {
					seriesDataMap = applicationDataMap;
				} else if (seiNodeData.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.APPLICATION_GROUP)) {
					seriesDataMap = applicationGroupDataMap;
				} else if (seiNodeData.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.SUBCATEGORY)) {
					seriesDataMap = subCategoryDataMap;
				} else if (seiNodeData.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.CATEGORY)
						|| seiNodeData.getSeriesNodeType().equals(
								SeriesNode.SeriesNodeType.APPLICATION_ROOT)) {
					seriesDataMap = categoryMap;
				}
				if (seiNodeData.getSeriesNodeType().equals(
						SeriesNode.SeriesNodeType.APPLICATION_ROOT)) {
					generateDataPointsForRootApplicationNode(seriesDataMap,
							completeDataPointList, seiNodeData, xAxisType,
							normalizationInterval, leadingInput, startDate,
							endDate);
				} else {
					generateDataPointsForASRSeries(seriesDataMap, completeDataPointList,
							seiNodeData, xAxisType,
                                normalizationInterval, leadingInput, startDate,
                                endDate, yAxisColumnName, xAxisColumnName, tableSuffix, yAxisMathFunction, reportId);
				}
			}
			if (seiNodeData.getChildren() != null
					&& !seiNodeData.getChildren().isEmpty()) {
                setSeriesDataPointsForASRBasedReports(seiNodeData.getChildren(),
						categoryMap, applicationDataMap,
						applicationGroupDataMap, subCategoryDataMap,
						granularity, completeDataPointList, leadingInput,
						startDate, endDate, normalizationInterval, xAxisType, yAxisColumnName, xAxisColumnName, tableSuffix,
                            yAxisMathFunction, reportId);
			}
		}
		return completeDataPointList;
	}

	/**
	 * Builds the application root's series as the sum of all category series: every category's
	 * points go into one raw list, and after each category the same-x points are summed into a
	 * fresh list, so the sum rebuilt after the last category covers all of them.
	 */
	private void generateDataPointsForRootApplicationNode(
			HashMap<String, List<String[]>> seriesDataMap,
			List<SeriesData> completeDataPointList, SeriesNode seiNodeData,
			String xAxisType, int normalizationInterval,
			LeadingInput leadingInput, double startDate, double endDate) {
		SeriesData seiData;
		List<SeriesDataPoint> seiDataPointList;
		seiData = new SeriesData();
		seiData.setLabel(seiNodeData.getLabel());
		seiData.setSeriesID(seiNodeData.getSeriesID());
		if (seriesDataMap != null && !seriesDataMap.isEmpty()) {
			seiDataPointList = new ArrayList<SeriesDataPoint>();
			long aggregatedValue = 0;
			for (Map.Entry<String, List<String[]>> entry : seriesDataMap.entrySet()) {

				List<String[]> dataPointsFromDb = entry.getValue();
				// The total is a long, so each value added through the compound += is truncated
				// toward zero, e.g. 2.9 adds 2.
				aggregatedValue = setSeriesDataPointsForASR(xAxisType,
						normalizationInterval, leadingInput, startDate,
						endDate, seiData, seiDataPointList, aggregatedValue,
						dataPointsFromDb);

				if (seiData != null && seiData.getDataPoints() != null
						&& !seiData.getDataPoints().isEmpty()) {
					List<SeriesDataPoint> seriesDataPoints = seiData
							.getDataPoints();
					// Sum the y values of points sharing the same x value
					HashMap<BigDecimal, BigDecimal> dataPointMap = new HashMap<BigDecimal, BigDecimal>();
					for (SeriesDataPoint seriesDataPoint : seriesDataPoints) {

						// Points are keyed by their BigDecimal x, so x values that differ only in
						// scale are summed separately.
						if (dataPointMap.containsKey(seriesDataPoint.getX())) {
							BigDecimal yValue = dataPointMap.get(seriesDataPoint
									.getX());

							double tempVal = yValue.doubleValue()
									+ seriesDataPoint.getY().doubleValue();
							dataPointMap.put(seriesDataPoint.getX(),
									new BigDecimal(tempVal));
						} else {
							dataPointMap.put(seriesDataPoint.getX(),
									seriesDataPoint.getY());
						}
					}

					// The merged points follow HashMap iteration order, not x order.
					if (dataPointMap.size() > 0) {
						Iterator<BigDecimal> it = dataPointMap.keySet()
								.iterator();
						List<SeriesDataPoint> seriesDataPointList = new ArrayList<SeriesDataPoint>();
						while (it.hasNext()) {
							SeriesDataPoint seriesDataPoint = new SeriesDataPoint();
							BigDecimal key = it.next();
							seriesDataPoint.setX(key);
							seriesDataPoint.setY(dataPointMap.get(key));
							seriesDataPointList.add(seriesDataPoint);
						}

						if (seriesDataPointList != null
								&& !seriesDataPointList.isEmpty()) {
							seiData.setDataPoints(seriesDataPointList);
						} else {
							seiData.setDataPoints(null);
						}
					}

				}
			}
		} else {
			seiData.setDataPoints(null);
		}
		completeDataPointList.add(seiData);
	}

	/**
	 * Converts one list of [x, y] rows into points on seiData, filling calendar gaps with zero
	 * points as setAxisDataPoints does but without the first-row-only loop condition. The total is
	 * stored on seiData, rounded to two decimals, and also returned; since it is a long, each
	 * added y is truncated toward zero.
	 */
	private long setSeriesDataPointsForASR(String xAxisType,
			int normalizationInterval, LeadingInput leadingInput,
			double startDate, double endDate, SeriesData seiData,
			List<SeriesDataPoint> seiDataPointList, long aggregatedValue,
			List<String[]> dataPointsFromDb) {
		NumberFormat numberFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		if (dataPointsFromDb != null && dataPointsFromDb.size() > 0) {

			String previousDataPoint = "";

			// Only the start bound is needed here; no closing point is added at the end time.
			if (xAxisType.equals("CALENDAR")) {

				if (xAxisType.equals("CALENDAR")) {
					if (startDate == 0) {
						previousDataPoint = String.valueOf(leadingInput
								.getxAxisInfo().getStartTime() / 1000);
					} else {
						previousDataPoint = new BigDecimal(startDate / 1000.0)
								.toString();
					}

				}
			}
			boolean firstIteration = true;
			boolean dataPointsGreaterThanZero = false;
			for (String[] dataValues : dataPointsFromDb) {
				SeriesDataPoint dataPoint = new SeriesDataPoint();
				List<String> normalizedDataPoints = new ArrayList<String>();
				if (xAxisType.equals("CALENDAR")) {
					if (normalizationInterval > 0) {
						if (!previousDataPoint.equals("")) {
							// Fill gaps between consecutive timestamps with zero-valued points
							double diff = Double.valueOf(dataValues[0])
									- Double.valueOf(previousDataPoint);
							while (diff != normalizationInterval
									&& diff > 60) {
								double tempDataPoint = 0;
								if (firstIteration
										&& (diff % normalizationInterval == 0 || (diff % normalizationInterval) < 1)) {
									tempDataPoint = Double
											.valueOf(previousDataPoint);
								} else {
									tempDataPoint = Double
											.valueOf(previousDataPoint)
											+ normalizationInterval;
								}
								firstIteration = false;

								normalizedDataPoints.add(String
										.valueOf(tempDataPoint));

								previousDataPoint = String
										.valueOf(tempDataPoint);

								diff = Double.valueOf(dataValues[0])
										- Double.valueOf(previousDataPoint);

							}

							previousDataPoint = dataValues[0];
						} else {
							previousDataPoint = dataValues[0];
						}

						firstIteration = false;
					}
					convertTimeToMilliSeconds(dataValues, dataPoint);

				} else if (xAxisType.equals("CATEGORY")) {
					setCategoryIndex(leadingInput, dataValues, dataPoint);
				} else {
					if (dataValues[0].equals("0.0")) {
						dataPoint.setX(new BigDecimal("0.00001"));
					} else {
						BigDecimal tempX = new BigDecimal(
								Double.valueOf(dataValues[0]).doubleValue())
								.setScale(2, BigDecimal.ROUND_HALF_UP);
						dataPoint
								.setX(new BigDecimal(numberFormat.format(tempX)));
					}
				}
				if (dataValues[1].equals("0.0")) {
					dataPoint.setY(new BigDecimal("0.00001"));
				} else {
					if (Double.valueOf(dataValues[1]) > 0) {
						dataPointsGreaterThanZero = true;
					}
					BigDecimal tempY = new BigDecimal(
							Double.valueOf(dataValues[1]).doubleValue())
							.setScale(2, BigDecimal.ROUND_HALF_UP);
					dataPoint.setY(new BigDecimal(numberFormat.format(tempY)));

				}
				aggregatedValue += Double.valueOf(dataValues[1]);

				if (normalizedDataPoints != null
						&& !normalizedDataPoints.isEmpty()) {
					for (String dataPoints : normalizedDataPoints) {
						SeriesDataPoint normalizedDataPoint = new SeriesDataPoint();
						String[] xAxisNormalizedDataPoint = { dataPoints };
						convertTimeToMilliSeconds(xAxisNormalizedDataPoint,
								normalizedDataPoint);
						normalizedDataPoint.setY(BigDecimal.ZERO);
						seiDataPointList.add(normalizedDataPoint);

					}
				}

				seiDataPointList.add(dataPoint);

			}
			// When no y is above zero, the local list is dropped so seiData gets null points,
			// while the caller's list object keeps what was added.
			if (!dataPointsGreaterThanZero) {
				seiDataPointList = null;
			}
		} else {
			if (xAxisType.equals("CALENDAR")) {
			}
		}
		if (seiDataPointList != null && !seiDataPointList.isEmpty()) {
			seiData.setDataPoints(seiDataPointList);
		} else {
			seiData.setDataPoints(null);
		}
		BigDecimal tempVal = new BigDecimal(aggregatedValue).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		seiData.setAggregatedData(new BigDecimal(numberFormat.format(tempVal)));
		return aggregatedValue;
	}

	/**
	 * Adds a series for a node whose id has rows in the map, or for an application node, whose
	 * counter id is the key. An application also gets the rows of its sibling ids appended, while
	 * other grouped nodes are queried again with an IN list over their sibling ids. The report's
	 * in-memory entry and sibling map must exist.
	 */
	private void generateDataPointsForASRSeries(HashMap<String, List<String[]>> seriesDataMap,
			List<SeriesData> completeDataPointList, SeriesNode seiNodeData,
			String xAxisType, int normalizationInterval,
			LeadingInput leadingInput, double startDate, double endDate, String yAxisColumnName, String xAxisColumnName, String tableSuffix, String yAxisMathFunction, int reportId)
			throws SQLException {
		SeriesData seiData;
		List<SeriesDataPoint> seiDataPointList;
		if (((seriesDataMap != null && seriesDataMap.containsKey(String.valueOf(seiNodeData.getSeriesID()))))
				|| (seiNodeData.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION)
						&& seriesDataMap != null && seriesDataMap.containsKey(String.valueOf(seiNodeData.getCounterID())))) {
			seiData = new SeriesData();
			seiData.setLabel(seiNodeData.getLabel());
			seiData.setSeriesID(seiNodeData.getSeriesID());
			if ((seriesDataMap.get(String.valueOf(seiNodeData.getSeriesID())) != null)
					|| (seiNodeData.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION)
							&& seriesDataMap.get(String.valueOf(seiNodeData.getCounterID())) != null)) {
				seiDataPointList = new ArrayList<SeriesDataPoint>();
				long aggregatedValue = 0;

                List<String[]> dataPointsFromDb = new ArrayList<String[]>();
                
				if (seiNodeData.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.APPLICATION)) {
					dataPointsFromDb = seriesDataMap.get(String.valueOf(seiNodeData.getCounterID()));
					ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
							.get(leadingInput.getReportID());
					HashMap<String, List<String>> siblingMap = inMemoryMap.getSiblingMap();
					List<String> list = new ArrayList<String>();

					// Sibling rows are appended into the list held by the map itself, so that list
					// grows for any later lookup of the same key.
					if (siblingMap.containsKey(String.valueOf(seiNodeData.getCounterID()))) {
						list = siblingMap.get(String.valueOf(seiNodeData.getCounterID()));
						for (String id : list) {
							List<String[]> siblingDataPoints = seriesDataMap.get(id);
							if (siblingDataPoints != null) {
								dataPointsFromDb.addAll(siblingDataPoints);
							}
                        }
                    }
                } else {

					dataPointsFromDb = seriesDataMap.get(String.valueOf(seiNodeData.getSeriesID()));
					ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
							.get(leadingInput.getReportID());
					HashMap<String, List<String>> siblingMap = inMemoryMap.getSiblingMap();
                    List<String> list = new ArrayList<String>();

                    // A grouped non-application node is queried again with an IN list of all
                    // sibling ids; e.g. siblings 4 and 9 for a sub-category give "sub_category IN
                    // (4,9)".
                    if (siblingMap.containsKey(String.valueOf(seiNodeData.getSeriesID()))) {
                        logger.debug("Fetching Data for Grouped tree nodes");

                        String whereClauseColumn = "";
                        list = siblingMap.get(String
                                .valueOf(seiNodeData.getSeriesID()));
                        StringBuffer idList = new StringBuffer("");
                        for (String id : list) {
                            if (idList.toString().equals("")) {
                                idList.append(id);
                            } else {
                                idList.append(",").append(id);
                            }
                        }

                        if (seiNodeData.getSeriesNodeType().equals(
                                SeriesNode.SeriesNodeType.APPLICATION)) {
                            whereClauseColumn = "application IN ("
                                    + idList.toString() + ")";
                        } else if (seiNodeData.getSeriesNodeType().equals(
                                SeriesNode.SeriesNodeType.APPLICATION_GROUP)) {
                            whereClauseColumn = "application_group IN ("
                                    + idList.toString() + ")";
                        } else if (seiNodeData.getSeriesNodeType().equals(
                                SeriesNode.SeriesNodeType.SUBCATEGORY)) {
                            whereClauseColumn = "sub_category IN ("
                                    + idList.toString() + ")";
                        } else if (seiNodeData.getSeriesNodeType().equals(
                                SeriesNode.SeriesNodeType.CATEGORY)) {
                            whereClauseColumn = "category IN ("
                                    + idList.toString() + ")";
                        }
                        logger.debug("Where Clause == " +whereClauseColumn);
                        // The grouped query is read under reportId with no group-by clause and no
                        // converters.
                        dataPointsFromDb = tempTableDAO
                                .selectAllForColumnByDateForArtificialSeries(
                                        yAxisColumnName, xAxisColumnName, whereClauseColumn, reportId, startDate, endDate, tableSuffix, "", null, "", yAxisMathFunction);
					}
				}

				aggregatedValue = setSeriesDataPointsForASR(xAxisType,
						normalizationInterval, leadingInput, startDate,
						endDate, seiData, seiDataPointList, aggregatedValue,
						dataPointsFromDb);
			} else {
				seiData.setDataPoints(null);
			}
			completeDataPointList.add(seiData);
		}

	}

	public IReportDAO getReportDAO() {
		return reportDAO;
	}

	public void setReportDAO(IReportDAO reportDAO) {
		this.reportDAO = reportDAO;
	}

	public ISeriesTreeForHierarchicalDataGridGeneratorBO getHierarchicalDataGridGeneratorBOImpl() {
		return hierarchicalDataGridGeneratorBOImpl;
	}

	public void setHierarchicalDataGridGeneratorBOImpl(
			ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridGeneratorBOImpl) {
		this.hierarchicalDataGridGeneratorBOImpl = hierarchicalDataGridGeneratorBOImpl;
	}
	
	public INetworkService getNetworkService() {
		return networkService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}
}
