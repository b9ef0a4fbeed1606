package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExecuteReportBO implements IExecuteReportBO {

	private ITempReportTableDAO tempTableDAO;
	private IPrepareReportQueryDataBO dataBO;
	private IReportDAO reportDAO;
	private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridGeneratorBOImpl;
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);
	private INetworkService networkService;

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
		seriesDataPoints = setSeriesDataPointsForASRBasedReports(seriesTree,
				categoryDataMap, applicationDataMap,
				applicationGroupDataMap, subCategoryDataMap, granularity,
				seriesDataPoints, leadingInput, startDate, endDate, normalizationInterval,
                        xAxisType, yAxisReportingColumn, xAxisReportingColumnName,tableSuffix, yAxisMathFunction, reportId);
		return seriesDataPoints;
	}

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
		if (whereAndClause != null && !whereAndClause.equals("")
				&& whereClause != null && !whereClause.equals("")) {
			whereClause = whereClause + " AND " + whereAndClause;
		}
		return whereClause;
	}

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

	private long setSeriesDataPointsForASR(String xAxisType,
			int normalizationInterval, LeadingInput leadingInput,
			double startDate, double endDate, SeriesData seiData,
			List<SeriesDataPoint> seiDataPointList, long aggregatedValue,
			List<String[]> dataPointsFromDb) {
		NumberFormat numberFormat = new DecimalFormat("#.##");

		if (dataPointsFromDb != null && dataPointsFromDb.size() > 0) {

			String previousDataPoint = "";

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
