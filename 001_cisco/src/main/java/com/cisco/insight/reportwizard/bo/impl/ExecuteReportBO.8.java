package com.cisco.insight.reportwizard.bo.impl;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;

public class ExecuteReportBO implements IExecuteReportBO {
	private IPrepareReportQueryDataBO	dataBO;

	private static Logger				logger	= Logger.getLogger(ExecuteReportBO.class);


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
				String seriesTableName = "temp_series_id_label_mapper_" + reportId + tempTableSuffix;
				whereClauseColumn = seriesColumnName + " = " + "(select " + seriesColumnName + " from " + seriesTableName + " where id=" + node.getSeriesID()
						+ ")";
				groupByClause = seriesColumnName;
			}
			logger.debug("Where Clause Column = " + whereClauseColumn);
			String leadingInputColumnName = setLeadingInputColumnName(leadingInput, seriesColumnName);
			if (xAxisType != null && !xAxisType.equals("CALENDAR")) {
				endDate = 0;
				startDate = 0;
			}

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
				dataPoints = null;
			}
		}

		logger.debug("Exiting generateDataPoints method");
		return aggregatedData;
	}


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
				if (ReportWizardServiceImpl.OtherSeriesLabel.equalsIgnoreCase(node.getLabel()))// For Series Name: Others
				{
					whereClause = seriesColumnName + " NOT IN " + "(select " + seriesColumnName + " from " + seriesTableName + " where id!="
							+ node.getSeriesID() + ")";
				}

			}
			logger.debug("Where Clause Column = " + whereClause);

			logger.debug("Preparing the additional where clause");
			whereAndClause = prepareFilterBasedWhereClause(inClauseMap, whereClause, whereAndClause, physicalLinkRequired, false);
			if (whereAndClause != null && !whereAndClause.equals("") && whereClause != null && !whereClause.equals("")) {
				whereClause = whereClause + " and " + whereAndClause;
				logger.debug("Additional where clause = " + whereAndClause);
			}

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
		if (groupByClause != null && inMemoryMap != null) {
			inMemoryMap.setGroupByTimeslotClause(groupByClause.toString());
		}
		logger.debug("Exiting generateDataPoints method");
		return aggregatedData;
	}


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

	private void setotherConspInContext(VelocityContext velocityContext, String showother) {
		if (showother != null && !showother.equals("")) {
			velocityContext.put("showOtherConsumptions", showother);
		} else {
			velocityContext.put("showOtherConsumptions", "");
		}
	}


	private void convertTimeToMilliSeconds(String[] objects, SeriesDataPoint seiDataPoint) {
		double time = Double.valueOf(objects[0]) * 1000;
		seiDataPoint.setX(new BigDecimal(time));
	}


	private String prepareTopologyWhereClause(List<SeriesNode> seriesList, List<DeviceType> deviceList, StringBuffer whereClause, boolean physicalLinkPresent,
			boolean interfaceExist) {
		logger.debug("In the prepareTopologyWhereClause method");
		for (SeriesNode node : seriesList) {
			if (node.getChildren() != null && !node.getChildren().isEmpty()) {
				List<SeriesNode> childNodes = node.getChildren();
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
		if (!whereClause.toString().equals("")) {
			finalClause = "(" + whereClause.toString() + ")";
		}

		return finalClause;
	}


}
