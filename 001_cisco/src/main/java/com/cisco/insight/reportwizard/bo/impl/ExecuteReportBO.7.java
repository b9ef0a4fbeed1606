package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNode.SeriesNodeType;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyNode.TopologyNodeType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ExecuteReportBO implements IExecuteReportBO {

	private ITempReportTableDAO tempTableDAO;
	private IPrepareReportQueryDataBO dataBO;
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);
	private IConfigService configService;

	/**
	 * Adds one series node to seriesList for each selected device. Unselected devices are skipped
	 * entirely. The counter ID is fixed at -5, and device family 1 maps to SCE, family 2 to ASR,
	 * and anything else to OTHERS.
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
							// Builds the child series ID from the owning device ID and the link's
							// node ID. Two links with the same node ID under different devices
							// still get different series IDs.
							int linkUniqueId = dataBO.enCodeInterfaceOrLinkId(
									device.getDeviceID(), link.getNodeID());
							linkNode.setSeriesID(linkUniqueId);
							linkNode.setLabel(link.getLabel());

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

				// When a device has both links and selected interfaces, this block runs second, so
				// the interface list replaces the link children set above. If none of the
				// interfaces is selected, the children become null and the links are dropped as
				// well.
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

							if (forDashboard) {
								// The shared buffer is cleared first, so a label never carries
								// text from the interface handled before it.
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
							// Interfaces keep the color they arrived with, while links are always
							// given a palette color.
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
	 * Recursively turns the selected topology nodes into series nodes. Each child's ID is encoded
	 * with the ID of its parent series, and that parent ID has already been encoded, so IDs nest
	 * down through the tree. contributingSeries is only handed down to the recursive calls.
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
					int index = assignColorToNode(colorList, seriesList);
					seriesNode.setColor(colorList.get(index));
				}

				if (topologyNode.getNodeType().equals(TopologyNodeType.PHYSICAL)
						|| topologyNode.getNodeType().equals(TopologyNodeType.INTERFACE)) {
					if (forDashboard) {
						label.delete(0, label.length());
						label.append(topologyNode.getDeviceIP())
								.append(configuredSeparator)
								.append(topologyNode.getNodeID());
						seriesNode.setLabel(label.toString());
					} else {
						seriesNode.setLabel(topologyNode.getLabel());
					}
					// At this point the series ID still holds the raw node ID set by
					// populateTopologyData, and that raw ID is combined with the parent's series
					// ID. Nodes of other types keep their raw node ID.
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
					// Children are encoded against this node's series ID as it stands after the
					// step above. For PHYSICAL and INTERFACE nodes that is the encoded value, and
					// for other types it is the raw node ID.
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
	 * Copies the shared fields across. For any type other than PHYSICAL or INTERFACE, the series
	 * type is looked up by a case-insensitive match on the string value. If nothing matches, or
	 * the lookup throws, the type stays null. The caller sets the type for PHYSICAL and INTERFACE
	 * nodes.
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
	 * Builds the time controller series for the leading input from its single series node. The
	 * branch is chosen by the parent leading input: "services", "applications", or anything else.
	 * An empty result is stored as null rather than as an empty list.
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
			// This throws a NullPointerException if the parent leading input is null.
			if (leadinInput.getParentLeadingInput().equals("services")) {
				dataPoints = createTimeControllerBasedOnCounter(leadinInput,
						input, reportinfo, aggregation, dataPoints, nodeList,
						leadinInput, converters, xAxisReportingColumn,
						yAxisReportingColumn, seriesColumnName,
						physicalLinkRequired, interfaceExist,
						yAxisMathFunction, maxAggreationInterval);
			} else if (leadinInput.getParentLeadingInput().equals("applications")) {
				// Only the first traffic direction is read. aggregated, up and down become both,
				// in and out, and any other value passes through unchanged.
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
					whereClause = prepareWhereClauseForASRBasedReports(
							"category", null, direction, tempSeriesNodeList,
							false, input.getReportID());

					long startDate = 0l;
					long endDate = 0l;

					// CALENDAR axis info supplies its own time window. In every other case the
					// report's overall duration is used.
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
					// An empty where clause skips the query, which leaves seriesData empty and the
					// data points null.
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
						// Only the first series is used, since a single node was passed in.
						dataPoints = seriesData.get(0).getDataPoints();
					} else {
						dataPoints = null;
					}
				} catch (Exception e) {
					logger.debug("Error while creating Application Time Controller",
							e);
					// Any failure in this branch, including runtime exceptions, comes back out as
					// an SQLException that wraps the cause.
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
		// A non-empty dataPoints argument is returned as it is, with no query run.
		if (dataPoints != null && !dataPoints.isEmpty()) {
			return dataPoints;
		}
		// Passes 1 as the node counter, where createTimeControllerForOtherInputs passes 0.
		int nodeCounter = 1;
		// only the first node of the list is used
		Iterator<SeriesNode> nodeIterator = nodeList.iterator();
		if (nodeIterator.hasNext()) {
			SeriesNode node = nodeIterator.next();
			String trafficDirection = "";
			if (leadinInput.getTrafficDirection() != null
					&& leadinInput.getTrafficDirection().length > 0) {
				trafficDirection = leadinInput.getTrafficDirection()[0];
			}

			// Queries through a trimmed copy of the node that keeps the children, counter ID,
			// selection and series ID. The label, color and type are not carried over.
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

			// The direction names are only mapped to both, in and out when the report has
			// interfaces. Otherwise the raw direction is passed on.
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
	 * Works out the normalization interval from the aggregation and its maximum, then collects the
	 * points into a new list. The returned list is never null, but it may be empty.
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

		// Starts at 0 and is passed by value, so any total worked out inside generateDataPoints
		// does not come back here.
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

}
