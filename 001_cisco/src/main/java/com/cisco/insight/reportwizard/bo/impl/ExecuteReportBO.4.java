package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.AxisInfoException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DrillDownReport;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.RelatedReport;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.TopologyView;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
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
 * Business Object for execution of a report. This class is responsible for all
 * business logic required to generate the requested report data
 * 
 */
public class ExecuteReportBO implements IExecuteReportBO {

	private ITempReportTableDAO tempTableDAO;
	private ISubTopicContainer subTopicContainer;
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);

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
		// The report ID keys the temp tables and the series-column cache, so the same ID must be
		// used for creating, filling and reading them.
		int reportId = relatedReportInputParams.getReportID();
		DurationFilter duration = relatedReportInputParams.getDuration();

		// Set the leading input for report from available options
		String[] supportedLeadingInputs = null;
		// check for leading inputs supported by this report
		if (reportInfo.getSupportedLeadingInput() != null) {
			supportedLeadingInput = reportInfo.getSupportedLeadingInput();
			if (supportedLeadingInput.getLeadingInput() != null
					&& !supportedLeadingInput.getLeadingInput().isEmpty()) {
				// The array is sized to the template's leading-input list and filled in the
				// template's order, which later fixes the order of the returned leading inputs.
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
		// Maps each associated report's leading-input label to its position in
		// associatedReportList. On duplicate labels the later entry wins.
		HashMap<String, Integer> associatedReportMap = new HashMap<String, Integer>();
		List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReportList = null;
		// The mapping table is created and filled only when the report declares at least one
		// associated report. Otherwise associatedReportList stays null and the map stays empty.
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
			// The data table is keyed by the originating report's ID, not by this related report's
			// ID, so it reads the data produced by the report the user drilled from.
			velocityContext.put("tempReportDataTable", "temp_report_data_"
					+ relatedReportInputParams.getOriginatingReportID());

			mainTemp = velocityEngine.getTemplate(macroFileName);
			logger.debug("executing series Identifier block");
			if (reportInfo.getSeriesIdentifier() != null) {
				logger.debug("Series Identifier block");
				// series identifier present, run series ID block and identify
				// series columns
				List<String> seriesLabelList = new ArrayList<String>();
				StringWriter seriesIdentifierWriter = new StringWriter();
				// The series column found here is shared by every leading input below and is
				// passed into each axis and time-controller computation.
				seriesColumnName = executeSeriesIdentifierBlock(
						relatedReportInputParams, reportInfo, velocityContext,
						velocityEngine, mainTemp, seriesIdentifierWriter,
						seriesLabelList, dataSetLimit);
				// cache this series column
				cacheSeriesColumnName(relatedReportInputParams.getReportID(),
						seriesColumnName);
			}
		} catch (Exception e) {
			// Any failure while preparing the series data is wrapped, so callers see only a
			// RelatedReportException for this stage.
			logger.error("Exception", e);
			throw new RelatedReportException(e);
		}

		// now if supported leading inputs exist, get the default settings for
		// charts and other elements. This depends on supported leading inputs
		// mentioned in report template. If for any supported leading input an
		// associated report exists,
		// then run macro file for that.
		logger.debug("Setting chart related values.");
		// With no supported leading inputs the loop never runs. The result then carries a null
		// leading-input list.
		if (supportedLeadingInputs != null && supportedLeadingInputs.length > 0) {
			for (int i = 0, length1 = supportedLeadingInputs.length; i < length1; i++) {
				String[] subTitle = null;
				LeadingInput leadingInput = verifyLeadingInputType(
						supportedLeadingInputs, i);
				leadingInput.setReportID(relatedReportInputParams.getReportID());

				List<CustomParameter> customParams = relatedReportInputParams
						.getCustomParameters();
				// Traffic direction defaults to "none". The first "trafficDirection" custom
				// parameter overrides it and ends the scan.
				String[] noneDirection = { "none" };
				if (customParams != null) {
					for (CustomParameter customParameter : customParams) {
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
				// Only aggregation options allowed by the main report's selection are offered.
				// With no aggregation selected, the leading input gets a null aggregation array.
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
					// The map is keyed by each option's string value, so duration.getAggregation()
					// has to match one of those strings exactly.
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
					// Only the first associated report registered for a label is not used. The map
					// holds the last index for that label, and only that entry is looked up.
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

				// associatedReportObj, the axis labels, chart types and axis settings are declared
				// outside the loop and are not reset per leading input. A leading input without
				// its own associated report therefore keeps the previous iteration's values.
				if (associatedReportObj != null) {
					// fill required info from the associated report definition
					if (associatedReportObj.getCharting() != null) {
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
							// The y-axis label is a Velocity expression. Line breaks and runs of
							// spaces in the rendered text are collapsed to single spaces so the
							// label fits on one line.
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
						if (associatedReportObj.getCharting()
								.getAlternativeChartType() != null) {
							// The count is one slot per alternative chart type plus one for the
							// main chart type. For example, two alternatives and a main type give
							// an array of 3, with the main type first.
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
						// Resource keys are the report name plus "_LBL" or "_DESC", looked up in
						// the reporting bundle for the requested locale.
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

					// Subtitle queries come from the related report itself, not from the
					// associated report. Each is rendered through Velocity, and only queries that
					// render to non-blank SQL are run to fill subtitleMap.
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
						// Reporting-column names can be Velocity expressions, so they are resolved
						// against the current context and then trimmed. A null result becomes an
						// empty string.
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
				// An axis descriptor is built only when a non-empty label was found, so leading
				// inputs without a label get no axis info.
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

					// The inverted flag is taken from the related report's y-axis type, not from
					// the associated report's, and is applied only when it is set explicitly.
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
					// The rendered math function is whitespace-normalized the same way as the
					// y-axis label.
					yAxisMathFunction = sw.toString().replaceAll("[\\r\\n ]+",
							" ");
					yAxisMathFunction = yAxisMathFunction == null ? ""
							: yAxisMathFunction.trim();
				}

				// generate series of the output
				if (associatedReportObj != null && associatedReportObj.getCharting() != null) {
					generateRelatedSeriesNodes(leadingInput,
							relatedReportInputParams, yAxisReportingColumn,
							colorList, networkName, mapConverterObjects,
							originatingRequestId);
				}

				// if data is series data,generate series of time controller
				// else set it to null
				if (xAxisType.equals("CALENDAR")) {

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

				// The previous lists are passed back in, so related and drill-down reports are
				// computed from the current associated report each iteration.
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

		// An empty result is returned as null, not as an empty list.
		if (leadingInputList != null && leadingInputList.isEmpty()) {
			leadingInputList = null;
		} else {
			// The selected leading input's parent decides whether a topology or a services filter
			// is set. The label then picks the filter value. Unmatched labels leave the filter
			// unchanged.
			String parentLeadingInput = relatedReportInputParams
					.getSelectedLeadingInput().getParentLeadingInput();
			String leadingInput = relatedReportInputParams
					.getSelectedLeadingInput().getLabel();
			// setLeadingInput is called here, before setDefaultLeadingInputSelection reads the
			// parent leading input through getLeadingInput().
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
	 * Moves the leading input that matches the request's leading input and filter to the front of
	 * the list. The other inputs keep their order. Entries not valid for the given topology views
	 * are then removed. The list passed in is changed in place.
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
				// Filter values 1, 2 and 3 map to defaultService, customService and
				// serviceCounters for services, and to devices, customTopology and
				// customInterfaceTopology for topology.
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
				// When the current topology entry is not valid for the available views, another
				// valid topology entry from the list is used in its place. The match check above
				// still uses the original entry's label.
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
				// Removing from the list being iterated is safe only because the loop breaks right
				// away, so at most one element is removed.
				leadingInputList.remove(leadingInput2);
				break;
			}

		}

		// With no match, the list keeps its original order.
		if (selectedLeadingInput != null) {
			realignedInputList = new ArrayList<LeadingInput>();
			realignedInputList.add(selectedLeadingInput);
			realignedInputList.addAll(leadingInputList);
			leadingInputList = realignedInputList;
		}
	
		removeInvalidTopologyViewsFromList(leadingInputList, topologyViews);
		
		return leadingInputList;
	}


}
