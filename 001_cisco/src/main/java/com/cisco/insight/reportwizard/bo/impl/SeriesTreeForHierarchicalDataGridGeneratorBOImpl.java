/*
 * Builds a four-level series tree for a monitored subscriber (subscriber, services, flows, flow
 * states) from rows of a temporary report table. It then flattens that tree into a 16-column
 * report table of traffic volumes and per-flow details. Tree building runs bottom-up: state leaves
 * are grouped by flow and service, flow nodes are grouped by service, and service nodes become
 * children of the subscriber root, with one running index giving each node a distinct series ID.
 * Table generation walks the tree depth-first, emitting one row per node in pre-order and summing
 * upstream and downstream volumes from the DAO's flow records, then passes selected columns
 * through the supplied converters. The DAO must be injected through its setter before either
 * public method runs.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.convert.impl.LongToDateConverter;
import com.cisco.insight.reportwizard.common.convert.impl.StringToMapConverter;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;

public class SeriesTreeForHierarchicalDataGridGeneratorBOImpl implements
		ISeriesTreeForHierarchicalDataGridGeneratorBO {

	/**
	 * Color given to root, service and flow nodes; state leaves are colored by their state
	 * instead.
	 */
	private static final String BLACK = "#000000";
	/**
	 * Keys looked up in the Velocity context: the name of the temporary table holding the report
	 * rows, and the subscriber whose tree is built.
	 */
	private static final String TEMP_REPORT_DATA_TABLE = "tempReportDataTable";
	private static final String SUBSCRIBER_ID = "subscriber_id_exact";

	/**
	 * Supplies the service list, flow records and flow detail rows; it is set through
	 * setTempReportTableDAO and stays null until then.
	 */
	ITempReportTableDAO tempReportTableDAO;

	IConfigService configService;

	private static Logger logger = Logger
			.getLogger(SeriesTreeForHierarchicalDataGridGeneratorBOImpl.class);

	/**
	 * Builds the tree only when the context carries both a subscriber ID and a temporary table
	 * name; otherwise leadingInput is left untouched. The leaf, flow and service builders run in
	 * that order because each groups the previous level's nodes by key, and the shared index is
	 * threaded through them so IDs never collide. For example, 3 state rows in 2 flows of 1
	 * service get IDs 1-3, 4-5 and 6, with the root fixed at -1.
	 */
	public void generateSeriesNodeForHierarchicalDataGrid(
			LeadingInput leadingInput, VelocityContext velocityContext)
			throws MissingConfigException, ConfigException, SQLException {
		logger.debug("In the method to generate the table structure for FUR based report");
		SeriesNode parentSeriesNode = new SeriesNode();
		int index = 1;
		if (velocityContext.containsKey(SUBSCRIBER_ID)) {
			String subscriberId = (String) velocityContext.get(SUBSCRIBER_ID);

			// The root alone uses series ID -1, outside the positive range the index hands out,
			// and it starts expanded while every lower level starts collapsed.
			parentSeriesNode.setSeriesID(-1);
			parentSeriesNode.setLabel(subscriberId);
			parentSeriesNode.setSelected(true);
			parentSeriesNode.setCounterID(-5L);
			parentSeriesNode.setCollapsed(false);
			parentSeriesNode.setColor(BLACK);

			try {
				if (velocityContext.containsKey(TEMP_REPORT_DATA_TABLE)) {
					List<String> serviceList = tempReportTableDAO
							.getServiceDetailsForMonitoredSubscriber((String) velocityContext
									.get(TEMP_REPORT_DATA_TABLE));
					List<String[]> flowDetails = tempReportTableDAO
							.getFlowDetailsForMonitoredSubscriber((String) velocityContext
									.get(TEMP_REPORT_DATA_TABLE));
					// Key is "<flow>_<service>", taken from flowInfo[1] and flowInfo[0]; the value
					// holds that flow's state leaves.
					HashMap<String, List<SeriesNode>> flowMap = new HashMap<String, List<SeriesNode>>();
					logger.debug("Create the leaf nodes for the series, with flow and state info");
					if (flowDetails != null && !flowDetails.isEmpty()) {
						index = generateFlowStateNodes(index, flowDetails,
								flowMap);
					}

					// Maps each service label to its flow nodes; generateFlowNodes fills it and
					// generateServiceNodes reads it.
					HashMap<String, List<SeriesNode>> seriesMap = new HashMap<String, List<SeriesNode>>();

					if (flowMap != null && !flowMap.isEmpty()) {
						logger.debug("generating flow nodes");
						index = generateFlowNodes(index, flowMap, seriesMap);
					}
					List<SeriesNode> childSeriesNodes = new ArrayList<SeriesNode>();

					logger.debug("generating the service nodes");
					if (serviceList != null && !serviceList.isEmpty()) {
						// Only services returned by the DAO become nodes, so flow nodes filed
						// under a service absent from serviceList never reach the tree.
						index = generateServiceNodes(index, serviceList,
								seriesMap, childSeriesNodes);
					}

					// childSeriesNodes is never null here; an empty list is replaced by null
					// children, so a subscriber without services becomes a childless root.
					if (childSeriesNodes != null && !childSeriesNodes.isEmpty()) {
						parentSeriesNode.setChildren(childSeriesNodes);
					} else {
						logger.debug("Child node is null");
						parentSeriesNode.setChildren(null);
					}
					// Set only inside this branch, so without a temporary table name the series
					// node of leadingInput keeps whatever it held before.
					leadingInput.setSeriesNode(parentSeriesNode);
					logger.debug("Exiting the series generation method for hierarchical data");
				}
			} catch (SQLException e) {
				logger.error("Error while retrieving flow information", e);
				throw e;
			}

		}
	}

	/**
	 * Creates one collapsed, unselected node per service in list order and attaches that service's
	 * flow nodes from seriesMap, or null when it has none. Returns the next free index.
	 */
	private int generateServiceNodes(int index, List<String> serviceList,
			HashMap<String, List<SeriesNode>> seriesMap,
			List<SeriesNode> childSeriesNodes) {
		for (String service : serviceList) {
			SeriesNode seriesForService = new SeriesNode();
			seriesForService.setSeriesID(index);
			seriesForService.setLabel(service);
			seriesForService.setCollapsed(true);
			seriesForService.setCounterID(-5L);
			seriesForService.setSelected(false);
			if (seriesMap != null && seriesMap.containsKey(service)) {
				seriesForService.setChildren(seriesMap.get(service));
			} else {
				seriesForService.setChildren(null);
			}

			seriesForService.setColor(BLACK);
			childSeriesNodes.add(seriesForService);
			index = index + 1;
		}
		return index;
	}

	/**
	 * Turns each flowMap entry into a selected, collapsed flow node that holds its state leaves,
	 * and files the node under its service in seriesMap. Iteration follows HashMap order, so the
	 * IDs given to flow nodes follow no particular order.
	 */
	private int generateFlowNodes(int index,
			HashMap<String, List<SeriesNode>> flowMap,
			HashMap<String, List<SeriesNode>> seriesMap) {
		logger.debug("Flow Map creation started");
		Iterator<String> it = flowMap.keySet().iterator();
		while (it.hasNext()) {
			// keys have the form <flow>_<service>
			String seriesLabel = it.next();
			// Split at the last underscore, e.g. key "42_HTTP" gives flow "42" and service "HTTP";
			// only the text after the last underscore counts as the service.
			int indexOfString = seriesLabel.lastIndexOf("_");
			String flowLabel = seriesLabel.substring(0, indexOfString);
			String serviceLabel = seriesLabel.substring(indexOfString + 1);
			List<SeriesNode> childSeries = flowMap.get(seriesLabel);
			SeriesNode seriesNode = new SeriesNode();
			seriesNode.setChildren(childSeries);
			seriesNode.setColor(BLACK);
			seriesNode.setCounterID(-5L);
			seriesNode.setCollapsed(true);
			seriesNode.setLabel(flowLabel);
			seriesNode.setSelected(true);
			seriesNode.setSeriesID(index);

			if (seriesMap != null && seriesMap.containsKey(serviceLabel)) {
				List<SeriesNode> seriesNodeList = seriesMap.get(serviceLabel);
				seriesNodeList.add(seriesNode);
			} else {
				List<SeriesNode> childSeriesList = new ArrayList<SeriesNode>();
				childSeriesList.add(seriesNode);
				seriesMap.put(serviceLabel, childSeriesList);
			}
			index = index + 1;
		}
		return index;
	}

	/**
	 * Creates one selected leaf per flow record, labelled "<flow>_<state>" from flowInfo[1] and
	 * flowInfo[2], and groups the leaves by flow and service. Each record must hold at least three
	 * fields.
	 */
	private int generateFlowStateNodes(int index, List<String[]> flowDetails,
			HashMap<String, List<SeriesNode>> flowMap) {

		for (String[] flowInfo : flowDetails) {
			SeriesNode series = new SeriesNode();
			series.setChildren(null);
			series.setCollapsed(true);
			series.setCounterID(-5L);
			series.setSelected(true);
			series.setSeriesID(index);
			String seriesLabel = flowInfo[1] + "_" + flowInfo[2];
			series.setLabel(seriesLabel);

			// Open states get one color and Close states another; any other state, including null,
			// leaves the color unset.
			if (flowInfo[2] != null
					&& (flowInfo[2].equals("Open") || flowInfo[2]
							.equals("Open (Data Flow)"))) {
				series.setColor("#8DB600");
			} else if (flowInfo[2] != null
					&& (flowInfo[2].equals("Close") || flowInfo[2]
							.equals("Close (Data Flow)"))) {
				series.setColor("#E30022");
			}

			// Records with the same flow and service but different states land in one list, so
			// that flow node gets one leaf per state.
			if (flowMap.containsKey(flowInfo[1] + "_" + flowInfo[0])) {
				List<SeriesNode> seriesList = flowMap.get(flowInfo[1] + "_"
						+ flowInfo[0]);
				seriesList.add(series);
			} else {
				List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
				seriesList.add(series);
				flowMap.put(flowInfo[1] + "_" + flowInfo[0], seriesList);
			}
			index = index + 1;
		}
		return index;
	}

	/**
	 * The node comes from leadingInput unless the shared in-memory parameter map holds one for
	 * this report ID, in which case that one is used. Returns null when there is no node or when
	 * the DAO returns null flow records.
	 */
	public ReportTable generateSeriesDataForHierarchical(
			List<SeriesNode> seriesList, ReportTable reportTable,
			LeadingInput leadingInput,
			Map<Integer, IConverter> converters) throws SQLException {

		int reportId = leadingInput.getReportID();
		List<ReportTableRow> reportTableRows = new ArrayList<ReportTableRow>();
		reportTable.setReportID(reportId);

		// Sixteen headers: every aggregated row pads its three computed values with 13 blanks to
		// match, and flow rows append 13 detail fields.
		String[] headerLabels = new String[] { "Open Flows",
				"Upstream Volume", "Downstream_Volume",
				"Client IP", "Client Port", "Server IP",
				"Server Port", "Flow Info 1", "Flow Info 2", "Initiating Side",
				"Time Stamp", "Flow Duration", "IP Protocol", "Subscriber Id",
				"Package Id", "Protocol Id" };

		reportTable.setHeaderLabels(headerLabels);

		SeriesNode seriesNode = leadingInput.getSeriesNode();
		ReportInMemoryParam param = ReportWizardServiceImpl.inMemoryReportParamMap
				.get(leadingInput.getReportID());
		if (param != null && param.getSeriesNode() != null) {
			seriesNode = param.getSeriesNode();
		}
		if (seriesNode != null) {

			// Creating the first row of the series corresponding to the
			// subscriber id
			ReportTableRow row = new ReportTableRow();
			row.setReportID(reportId);
			row.setSeriesID(seriesNode.getSeriesID());
			List<String> values = new ArrayList<String>();

			// Here the table name is derived from the report ID instead of read from the Velocity
			// context, e.g. report 7 reads temp_report_data_7.
			String tableName = "temp_report_data_" + reportId;

			// Each record is read as [0] flow label, [1] upstream volume, [2] downstream volume,
			// [3] state and [4] to [16] the detail columns.
			List<String[]> flowInfoDetails = tempReportTableDAO
					.getFlowInfoDetailsForMonitoredSubscriber(tableName);

			if (flowInfoDetails != null) {
				values = setRowValuesForAggregatedColumns(seriesNode, row,
						flowInfoDetails, true);
				// i runs from 0 to 12, adding 13 blanks so the root row has 3 + 13 = 16 values,
				// one per header.
				for (int i = 0; i <= 12; i++) {
					values.add("");
				}
				row.setValues(values);
				reportTableRows.add(row);

				if (seriesNode.getChildren() != null
						&& !seriesNode.getChildren().isEmpty()) {
					List<SeriesNode> childNodes = seriesNode.getChildren();
					setServiceNodeTableDetails(childNodes, reportTableRows,
							reportId, flowInfoDetails);
				}
				reportTable.setRows(reportTableRows);
				// Conversion runs last, over all rows at once, so converters see the final padded
				// values.
				if(converters != null && converters.size() > 0 && reportTable != null && reportTable.getRows() != null &&
						reportTable.getRows().size() > 0){
					reportTable = processConvertMap(reportTable, converters);
				}
				return reportTable;

			} else {
				logger.debug("No data present");
				return null;
			}
		}

		else {
			logger.debug("Empty series");
		}

		return null;
	}

	/**
	 * Method to process the convert Map and update table values with converted labels.
	 */
	private ReportTable processConvertMap(ReportTable reportTable, Map<Integer, IConverter> converters) {
		List<String> tempArrayList = null;
		List<ReportTableRow> reportTableRows = reportTable.getRows();
		if(converters != null){
			logger.debug("processConvertMap() coverters size {"+converters.size()+"}");
			// Each converter is keyed by a zero-based column index. For every row the value list
			// is rebuilt with only that column converted, and an index at or beyond a row's length
			// changes nothing.
			Iterator<Integer> iter = converters.keySet().iterator();
			while(iter.hasNext()) { // column
				Integer column = iter.next();
				IConverter conv = converters.get(column);
				int col=column.intValue();
				tempArrayList = null;
				Iterator<ReportTableRow> record = reportTableRows.iterator();
				while(record.hasNext()) {
					ReportTableRow objects = record.next();
					List<String> values = objects.getValues();
					tempArrayList = new ArrayList<String>();
					for(int i=0; i< values.size(); i++) {
						if(col == i) {
							try{
								// StringToMapConverter receives the raw text; LongToDateConverter
								// and all other converters receive the text parsed as a Long, with
								// the date result turned into text by toString and other results
								// cast to String.
								if(conv instanceof StringToMapConverter)
									tempArrayList.add((String) conv.convert(String.valueOf(values.get(i))));
								else if(conv instanceof LongToDateConverter)
									tempArrayList.add((conv.convert(Long.valueOf(String.valueOf(values.get(i)))).toString()));
								else
									tempArrayList.add((String) conv.convert(Long.valueOf(String.valueOf(values.get(i)))));
							}catch(Exception e){
								// Any failure, such as a blank padding cell or a decimal volume
								// like "1.5" failing Long parsing, keeps the original value, so a
								// cell is never dropped.
								if (logger.isTraceEnabled()) {
									logger.trace("Cann't fetch value from converter map for key{"+values.get(i)+"}");
								}
								tempArrayList.add(values.get(i));
							}
						}
						else
							tempArrayList.add(values.get(i));
					}
					// Rows are updated in place, so the returned table is the same object that was
					// passed in.
					objects.setValues(tempArrayList);
				}
			}
		}
		return reportTable;
	}

	/**
	 * Emits a row per service, each followed directly by the rows of its flows and their states,
	 * which gives pre-order output under the root row. Service volumes take the recursive
	 * aggregation path.
	 */
	private void setServiceNodeTableDetails(List<SeriesNode> seriesNodeList,
			List<ReportTableRow> reportTableRows, int reportId,
			List<String[]> flowInfoDetails) {
		logger.debug("in the setServiceNodeTableDetails method");
		for (SeriesNode seriesNode : seriesNodeList) {
			ReportTableRow tableRow = new ReportTableRow();
			tableRow.setReportID(reportId);
			tableRow.setSeriesID(seriesNode.getSeriesID());
			List<String> values = setRowValuesForAggregatedColumns(seriesNode,
					tableRow, flowInfoDetails, true);
			for (int i = 0; i <= 12; i++) {
				values.add("");
			}
			tableRow.setValues(values);
			reportTableRows.add(tableRow);
			if (seriesNode.getChildren() != null
					&& !seriesNode.getChildren().isEmpty()) {
				setFlowDetails(seriesNode.getChildren(), reportTableRows,
						reportId, flowInfoDetails);
			}
		}
	}

	/**
	 * Returns a new list of three values: the node's child count (e.g. a flow with Open and Close
	 * leaves shows "2") and its upstream and downstream volumes, or three "0" values for a null
	 * node.
	 */
	private List<String> setRowValuesForAggregatedColumns(
			SeriesNode seriesNode, ReportTableRow row,
			List<String[]> flowInfoDetails, boolean isFirst2Level) {
		logger.debug("Setting the table values for first 3 columns of the table");
		List<String> values = new ArrayList<String>();
		double upStreamVolume;
		double downStreamVolume;
		// Rounds to two decimals with US symbols, so the formatted text uses a dot and parses back
		// with Double.valueOf; e.g. 12.3456 becomes "12.35" and then 12.35.
		DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		if (seriesNode != null) {

			if (seriesNode.getChildren() != null
					&& !seriesNode.getChildren().isEmpty()) {
				values.add(String.valueOf(seriesNode.getChildren().size()));
			} else {
				values.add("0");
			}

			upStreamVolume = 0;
			downStreamVolume = 0;

			// True for root and service rows: their volumes come from getAggregatedVolume, which
			// searches the subtree for nodes whose label matches a flow record.
			if (isFirst2Level == true) {
				List<Double> aggregatedVolume = new ArrayList<Double>();
				List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
				seriesList.add(seriesNode);

				getAggregatedVolume(seriesList, flowInfoDetails,
						aggregatedVolume);
				if (!aggregatedVolume.isEmpty()) {
					upStreamVolume = Double.valueOf(twoDForm
							.format(aggregatedVolume.get(0)));
					downStreamVolume = Double.valueOf(twoDForm
							.format(aggregatedVolume.get(1)));
				}
			}

			else {
				// False for flow and state rows: a leaf takes the first record matching both its
				// flow and its state, while a node with children sums every record for its flow
				// label; an unmatched node keeps 0.
				if (seriesNode.getChildren() == null
						|| seriesNode.getChildren().isEmpty()) {
					// leaf labels have the form <flow>_<state>
					int indexOfString = seriesNode.getLabel().lastIndexOf("_");
					String flowLabel = seriesNode.getLabel().substring(0,
							indexOfString);
					String flowState = seriesNode.getLabel().substring(
							indexOfString + 1);

					for (String[] flowInfo : flowInfoDetails) {
						if (flowInfo[0].equals(flowLabel)
								&& flowInfo[3].equals(flowState)) {
							upStreamVolume = Double.valueOf(twoDForm
									.format(Double.parseDouble(flowInfo[1])));
							downStreamVolume = Double.valueOf(twoDForm
									.format(Double.parseDouble(flowInfo[2])));
							break;
						}
					}
				}

				else {
					for (String[] flowInfo : flowInfoDetails) {
						if (flowInfo[0].equals(seriesNode.getLabel())) {
							upStreamVolume += Double.valueOf(twoDForm
									.format(Double.parseDouble(flowInfo[1])));
							downStreamVolume += Double.valueOf(twoDForm
									.format(Double.parseDouble(flowInfo[2])));
						}
					}
				}
			}

			// String.valueOf prints the double form, so zero shows as "0.0" and 5 as "5.0".
			values.add(String.valueOf(upStreamVolume));
			values.add(String.valueOf(downStreamVolume));
		}

		else {
			for (int i = 0; i < 3; i++) {
				values.add("0");
			}
		}

		return values;
	}

	/**
	 * Adds into the running totals held at indexes 0 and 1 of aggregatedVolume and returns that
	 * same list. A node whose label matches flow records contributes their sum and its subtree is
	 * skipped, so a flow's state leaves, which share its records, are not counted twice. For
	 * example, when neither the root nor its single service matches a record, recursion reaches
	 * flows with volumes 10 and 5 and the total becomes 15.
	 */
	private List<Double> getAggregatedVolume(List<SeriesNode> seriesNode,
			List<String[]> flowInfoDetails, List<Double> aggregatedVolume) {
		logger.debug("Setting aggregated values");
		double upStreamVolume;
		double downStreamVolume;
		upStreamVolume = 0;
		downStreamVolume = 0;
		DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		for (SeriesNode series : seriesNode) {
			boolean isMatched = false;
			// Reloads the totals so each sibling adds onto the sum left by the previous sibling
			// and its subtree.
			if (aggregatedVolume != null && !aggregatedVolume.isEmpty()) {
				upStreamVolume = Double.valueOf(twoDForm.format(aggregatedVolume.get(0)));
				downStreamVolume = Double.valueOf(twoDForm.format(aggregatedVolume.get(1)));
			}
			for (String[] flowInfo : flowInfoDetails) {
				if (flowInfo[0].equals(series.getLabel())) {
					// Each addend is rounded to two decimals before it is added, so the totals are
					// sums of rounded values.
					upStreamVolume += Double.valueOf(twoDForm.format(Double.parseDouble(flowInfo[1])));
					downStreamVolume += Double.valueOf(twoDForm.format(Double.parseDouble(flowInfo[2])));
					isMatched = true;
				}
			}

			// The first node processed creates the two slots; later nodes overwrite them.
			if (aggregatedVolume != null && !aggregatedVolume.isEmpty()) {
				aggregatedVolume.set(0, upStreamVolume);
				aggregatedVolume.set(1, downStreamVolume);
			} else {
				aggregatedVolume.add(upStreamVolume);
				aggregatedVolume.add(downStreamVolume);
			}

			// descend only when this node's volume was not found directly
			if (series.getChildren() != null
					&& !series.getChildren().isEmpty()) {
				if (!isMatched) {
					aggregatedVolume = this.getAggregatedVolume(
							series.getChildren(), flowInfoDetails,
							aggregatedVolume);
				}
			}
		}
		return aggregatedVolume;
	}

	/**
	 * Emits one row per flow node, followed by its state rows. The three aggregated values are
	 * followed by 13 detail fields, so a flow without a matching record gets a row of only three
	 * values.
	 */
	private void setFlowDetails(List<SeriesNode> seriesList,
			List<ReportTableRow> rowList, int reportId,
			List<String[]> flowInfoDetails) {
		logger.debug("In the setFlowDetails method");
		if (seriesList != null && !seriesList.isEmpty()) {
			for (SeriesNode flowInfoNodes : seriesList) {
				ReportTableRow tableRow = new ReportTableRow();
				tableRow.setReportID(reportId);
				tableRow.setSeriesID(flowInfoNodes.getSeriesID());
				List<String> values = new ArrayList<String>();
				values = setRowValuesForAggregatedColumns(flowInfoNodes,
						tableRow, flowInfoDetails, false);

				for (String[] flowInfo : flowInfoDetails) {
					if (flowInfo[0].equals(flowInfoNodes.getLabel())) {
						logger.debug("found series id with flow number:"
								+ flowInfoNodes.getLabel());
						// Copies detail fields 4 to 16, which is 13 values, from the first
						// matching record only.
						for (int i = 4; i <= 16; i++) {
							values.add(flowInfo[i]);
						}
						break;
					}
				}

				tableRow.setValues(values);
				rowList.add(tableRow);
				if (flowInfoNodes.getChildren() != null
						&& !flowInfoNodes.getChildren().isEmpty()) {
					setFlowStateDetails(flowInfoNodes.getChildren(), rowList,
							flowInfoDetails, reportId);
				}
			}
		}
	}

	/**
	 * Emits one row per state leaf. Unlike setFlowDetails, the matching loop does not stop at the
	 * first hit, so every record with this flow and state appends its own 13 detail fields, and a
	 * leaf without a match ends with only three values.
	 */
	private void setFlowStateDetails(List<SeriesNode> seriesList,
			List<ReportTableRow> rowList, List<String[]> flowInfoDetails,
			int reportId) {
		logger.debug("In the setFlowStateDetails");

		for (SeriesNode seriesNode : seriesList) {
			// Labels must contain an underscore, or substring receives -1 and throws; leaves built
			// by generateFlowStateNodes always contain one.
			int indexOfString = seriesNode.getLabel().lastIndexOf("_");
			String flowLabel = seriesNode.getLabel().substring(0, indexOfString);
			String flowState = seriesNode.getLabel().substring(indexOfString + 1);
			ReportTableRow tableRow = new ReportTableRow();
			tableRow.setReportID(reportId);
			tableRow.setSeriesID(seriesNode.getSeriesID());
			List<String> values = new ArrayList<String>();
			values = setRowValuesForAggregatedColumns(seriesNode, tableRow,
					flowInfoDetails, false);

			for (String[] flowInfo : flowInfoDetails) {
				if (flowInfo[0].equals(flowLabel)
						&& flowInfo[3].equals(flowState)) {
					logger.debug("found series id with flow number:"
							+ seriesNode.getLabel());
					for (int i = 4; i <= 16; i++) {
						values.add(flowInfo[i]);
					}
				}
			}

			tableRow.setValues(values);
			rowList.add(tableRow);
		}
	}

	public ITempReportTableDAO getTempReportTableDAO() {
		return tempReportTableDAO;
	}

	/**
	 * Injects the DAO that both public generators call.
	 */
	public void setTempReportTableDAO(ITempReportTableDAO tempReportTableDAO) {
		this.tempReportTableDAO = tempReportTableDAO;
	}

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
}
