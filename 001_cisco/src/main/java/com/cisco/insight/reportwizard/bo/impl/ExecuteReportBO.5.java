package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.AxisInfoException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyView;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class ExecuteReportBO implements IExecuteReportBO {
	private ITempReportTableDAO tempTableDAO;
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);
	private IConfigService configService;

	/**
	 * Removes at most one leading input per unselected topology view, matching labels
	 * case-insensitively; the break is needed because removing while iterating would otherwise
	 * break the for-each loop.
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
	 * Returns the first leading input labelled "customTopology", or null when none is present.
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
		logger.debug("executing the series identifier block");
		String seriesColumn = "";
		if (reportInfo.getSeriesIdentifier().getQuery() != null
				&& (reportInfo.getSeriesIdentifier().getQuery().getValue() != null && !reportInfo
						.getSeriesIdentifier().getQuery().getValue()
						.equals("")))// multiple series
		{
			StringWriter seriesLabelWriter = new StringWriter();
			logger.debug("Query found for Series Identification");
			// The main template is merged into sw before the series label query is evaluated
			// against the same context.
			engine.mergeTemplate(template.getName(), "UTF-8", velocityContext,
					sw);
			engine.evaluate(velocityContext, seriesLabelWriter, "", reportInfo
					.getSeriesIdentifier().getQuery().getValue());
			// This replaces the caller's list, so in the multi-series case labels are never added
			// to the list that was passed in.
			seriesLabelList = tempTableDAO.getSeriesLabels(seriesLabelWriter
					.toString());
			// The series label query returns the series column name as its last element; it is
			// taken out so only real labels reach the mapping table. An empty result is caught and
			// leaves the column name empty.
			try {
				seriesColumn = seriesLabelList.get(seriesLabelList.size() - 1);
				seriesLabelList.remove(seriesColumn);
				logger.info("Series Column Name :" + seriesColumn);
			} catch (Exception e) {
				logger.error("Error while fetching series column ", e);
			}
			String showOther = (String) velocityContext
					.get("show_other_consumptions");
			// The "Other" series label is added only when show_other_consumptions is "true",
			// ignoring case.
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
		// The mapping table is created even when no labels were found, so later reads of it see an
		// empty table rather than a missing one.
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

	@Override
	public void generatePopulaityTree(List<ServiceNode> serviceNodeList,
			List<SeriesNode> seriesNodeList, ReportInputParams input,
			String yAxisReportingColumn, String tableSuffix, String locale)
			throws SQLException {
		int numberOfServices = 0;// number of top services as per user request
		int dbOtherReturnedInTable = 0;
		int servicesInPopularityTree = 10;// default

		// If the config item is missing or not a number, the default of 10 services per level is
		// kept and only a warning is logged.
		try {
			servicesInPopularityTree = Integer.parseInt(configService
					.getConfigItem("SERVICES_POPULARITY_TREE"));
		} catch (Exception e) {
			logger.warn(e.getMessage(), e);
		}
		// The configured count is raised by one so the modulo test reserves one slot per level for
		// the "more" node.
		++servicesInPopularityTree;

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
		// When the request gives no numberOfServices, the count falls back to the number of
		// children under the first service node.
		if (numberOfServices == 0 && (serviceNodeList != null)
				&& !serviceNodeList.isEmpty()
				&& serviceNodeList.get(0).getChildren() != null
				&& !serviceNodeList.get(0).getChildren().isEmpty()) {
			numberOfServices = serviceNodeList.get(0).getChildren().size();
			logger.debug("numberof service set to = " + numberOfServices);
		}

		List<Integer> popularServiceList = null;
		// Top services are read from the temp table only when the report actually runs; otherwise
		// the tree is built from the services the user selected.
		if (input.isEnableReportRun()) {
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
			rootNode.setSelected(true); // set parent node as default selected

			rootNode.setCollapsed(false); // set parent node as default expanded
			String moreSeriesLabelPrefix = LocalizedMessageUtil.getLocalizedData("MessagesBundle_en_US", locale, "MORE_SERIES_LABEL_PREFIX") + " ";
			int popCounter = 0, moreCounter = 1;
			/*
			 * If no services appear in top services list , then show 0 service
			 * in the series popularity tree
			 */
			if (serviceCounters == null) {
				serviceCounters = new ArrayList<ServiceNode>();
			}
			Map<Integer, ServiceNode> popularServiceMap = new HashMap<Integer, ServiceNode>();
			if (popularServiceList != null && !popularServiceList.isEmpty()) {
				for (ServiceNode serviceNode : serviceCounters) {
					// Only services present in both the configured counters and the top list are
					// kept; top-list IDs with no matching node are skipped in the loop below but
					// still count toward popCounter.
					if (popularServiceList.indexOf(serviceNode.getCounterID()) != -1) {
						popularServiceMap.put(serviceNode.getCounterID(),
								serviceNode);
					}
				}
			}
			// Without a run, the children are the selected services; with a run but no matching
			// top services, the root is left with no children.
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
				// The loop emits one "more" node each time popCounter+1 is a multiple of
				// servicesInPopularityTree; with the default 10 (11 after the increment),
				// positions 10, 21, 32... become "more" nodes and later services nest under them,
				// giving groups of ten per level.
				SeriesNode previousParent = rootNode, childNode;
				for (int i = 0; popularServiceList != null
						&& i < popularServiceList.size(); ++i) {
					childNode = new SeriesNode();
					if (((popCounter + 1) % servicesInPopularityTree == 0)
							&& popCounter != 0) {
						// To maintain uniqueness of more node's seriesid
						childNode
								.setSeriesID((dbOtherReturnedInTable - 10 * moreCounter));
						childNode.setSelected(true);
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
						// Decrementing i makes the next pass reuse the same service index, so
						// inserting a "more" node consumes a popCounter slot without skipping a
						// service.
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

		// When the report is not run, only the report ID, label and type are set; no min, max,
		// time range or categories are filled in.
		if (input.isEnableReportRun()) {
			axisInfo.setInverted(false);
			if (axisInfo.getType() == AxisInfo.AxisType.NUMERIC.getIntValue()) {
				try {
					minMax = tempTableDAO.selectMinMax(reportingColumn,
							input.getReportID(), tableSuffix);
				} catch (SQLException e) {
					throw new AxisInfoException(e);
				}

				// This assumes two elements whenever the list is non-empty, with min first and max
				// second.
				if (minMax != null && minMax.size() > 0) {
					// Min and max are rounded to at most two decimal places by formatting and
					// parsing back; for example 12.3456 becomes 12.35.
					DecimalFormat twoDForm = new DecimalFormat("#.##");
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
						// The stored values are in seconds and the axis expects milliseconds; for
						// example 1.5 becomes 1500.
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
						// "application", so it is matched as "application"; "sub_category" is
						// tested before "category" because it contains it.
						if (granularity.contains("application"))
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

				// For the "default" leading input, categories come from the series label mapping
				// table rather than from a data column.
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
						// This expects the in-memory parameters for this report to already be
						// registered.
						ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
								.get(input.getReportID());
						if (inMemoryMap.getRemoveOtherConsumption()) {
							// Only an entry exactly equal to "Other Consumption" is removed.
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
	 * Like setAxisInfo, but it always reads from the originating report's data, chooses the
	 * category column from the parent of the selected leading input, and does not round the
	 * numeric range.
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
				// Unlike setAxisInfo, the min and max are passed through unrounded.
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
				// The mapping table is read using this report's ID together with the originating
				// request ID.
				try {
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

}
