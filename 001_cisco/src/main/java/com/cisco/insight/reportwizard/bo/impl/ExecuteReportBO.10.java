package com.cisco.insight.reportwizard.bo.impl;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExecuteReportBO implements IExecuteReportBO {

	private ITempReportTableDAO tempTableDAO;

	private IPrepareReportQueryBO reportQueryBO;

	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);

	public List<String[]> summaryDataPoints = new ArrayList<String[]>();

	/**
	 * Builds chart points from rows of [x, y] strings and returns the aggregatedData passed in
	 * plus the sum of every y, each y first formatted to two decimals. Points are appended to
	 * dataPoints in row order.
	 */
	private double setAxisDataPoints(List<SeriesDataPoint> dataPoints, int reportId, double startDate, 
			double endDate, double aggregatedData, String tableSuffix, String xAxisType, LeadingInput leadingInput, 
			Map<Integer, IConverter> converters,String xAxisColumn, String yAxisColumn, String yAxisColumnType, 
			String whereClauseColumn,String groupByClause,String leadingInputColumnName, int normalizationInterval, 
			SeriesNode node,String mathFunction)
			throws SQLException {

		// An entry for reportId must already be in the in-memory map, since this method reads it
		// without checking for null.
		ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		NumberFormat f = new DecimalFormat("#.##");

		List<String[]> dataList;
		int tempReportId = 0;
		// An originating id of 0 means this report reads its own temp table; any other value makes
		// it read the originating report's rows.
		if(memoryParam.getOriginatingReportId()==0){
			tempReportId = reportId;
		}else{
			tempReportId = memoryParam.getOriginatingReportId();
		}

		dataList = tempTableDAO.selectAllForColumnByDate(yAxisColumn,xAxisColumn, whereClauseColumn, tempReportId,
				startDate, endDate,tableSuffix,groupByClause,converters,leadingInput.getParentLeadingInput(),leadingInputColumnName,node,yAxisColumnType,mathFunction);
		// summaryDataPoints is the very list fetched here, so it also holds any end-of-range row
		// appended below.
		summaryDataPoints = dataList;

		if (dataList != null && dataList.size() > 0) {
			
			int dataCount = 0;

			/* normalization */
			String previousDataPoint = "";
			String lastDataPoint = "";
			String[] lastDataListPoint = new String[2];
			String [] lastElement = new String[2];
			// CALENDAR rows carry x in seconds, while startDate and endDate are in milliseconds. A
			// value of 0 means the bound is taken from the leading input's x-axis instead.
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
				// A zero-valued row is appended at the range end unless the last row already sits
				// there. The test compares text, so "1700000000" and "1700000000.0" count as
				// different.
				if(!lastDataListPoint[0].equalsIgnoreCase(lastDataPoint)){
					lastElement[0] = lastDataPoint;
					lastElement[1] = "0";
					dataList.add(lastElement);
				}
				
				
			}
			// firstIteration is true only while the first row is handled, so that row's gap is
			// measured from the range start.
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

							// Gap filling adds a zero point every normalizationInterval seconds
							// until the gap to this row is exactly one interval or at most 60
							// seconds. For example, with an interval of 3600, a start of 0 and a
							// row at 10800, the points 0, 3600 and 7200 are added before the row.
							while ((diff != normalizationInterval && diff > 60)
									|| (firstIteration && diff > 60)) {
								double tempDataPoint = 0.0;
								// On the first pass, a gap that is a whole number of intervals, or
								// within one second of it, reuses the start itself as the first
								// filler point instead of stepping past it.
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
							// The next gap is measured from this real row, not from the last
							// filler point.
							previousDataPoint = objects[0];
						} else {
							previousDataPoint = objects[0];
						}
						firstIteration = false;
					}
					// The x value is converted from seconds to milliseconds for the chart.
					convertTimeToMilliSeconds(objects, seiDataPoint);
					/*For X Axis as CALENDAR ends here*/
				} else if (xAxisType.equals("CATEGORY")) {
					
					// A category row's x becomes the series label, which is then looked up in the
					// category list. The "Other" series keeps the shared label.
					if (ReportWizardServiceImpl.OtherSeriesLabel.equalsIgnoreCase(node.getLabel())) {
						objects[0] = ReportWizardServiceImpl.OtherSeriesLabel;
		            }else {
		            	objects[0] = node.getLabel();
		            }
					setCategoryIndex(leadingInput, objects, seiDataPoint);
					/*For X Axis as CATEGORY ends here*/
				} else {
					
					// An exact "0.0" is stored as 0.00001 rather than 0. Any other value is
					// rounded half-up to two decimals, and "#.##" drops trailing zeros, so 3.456
					// becomes 3.46 and 2.50 becomes 2.5.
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
				// A y of exactly "0.0" likewise becomes 0.00001 and does not count as a positive
				// value.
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
				// The sum uses DecimalFormat's default half-even rounding, so 0.125 adds 0.12,
				// while the plotted y above rounds half-up to 0.13.
				aggregatedData += Double.valueOf(f.format(Double
						.valueOf(objects[1])));
				// Filler points go in before the real row so that x stays ascending. They have y =
				// 0 and are flagged as normalized.
				if (!(normalizedDataPoints == null || normalizedDataPoints
						.isEmpty())) {
					for (String dataPoint : normalizedDataPoints) {
						SeriesDataPoint normalizedDataPoint = new SeriesDataPoint();
						String[] xAxisNormalizedDataPoint = { dataPoint };
						convertTimeToMilliSeconds(xAxisNormalizedDataPoint,
								normalizedDataPoint);
						normalizedDataPoint.setY(BigDecimal.ZERO);
						normalizedDataPoint.setNormalizedPoint(true);
						// dataCount counts filler points as well as real ones.
						dataCount++;
						dataPoints.add(normalizedDataPoint);
					}
				}
				dataCount++;
				dataPoints.add(seiDataPoint);
			}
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
	 * Works like setAxisDataPoints for artificial series, with these differences: a missing
	 * in-memory entry falls back to reportId, zeros are not replaced by 0.00001, category labels
	 * are used as fetched, and filler points are not flagged as normalized.
	 */
	private double setAxisDataPointsForArtificialSeries(List<SeriesDataPoint> dataPoints, int reportId, double startDate, 
			double endDate, double aggregatedData, String tableSuffix, String xAxisType, LeadingInput leadingInput, 
			Map<Integer, IConverter> converters,String xAxisColumn, String yAxisColumn, String whereClauseColumn,
			String groupByClause,String leadingInputColumnName, int normalizationInterval,String yAxisMathFunction)
					throws SQLException {

		ReportInMemoryParam memoryParam = ReportWizardServiceImpl.inMemoryReportParamMap.get(reportId);
		NumberFormat f = new DecimalFormat("#.##");
		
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
					setCategoryIndex(leadingInput, objects, seiDataPoint);
				} else {
					BigDecimal tempX=new BigDecimal(
							Double.valueOf(objects[0]))
							.setScale(2, BigDecimal.ROUND_HALF_UP);
							seiDataPoint.setX(
							new BigDecimal(f.format(tempX)));
				}
				// Only a strictly positive y sets the flag; zero and negative values leave it
				// false.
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
			if(dataPointsGreaterThanZero==false){
				dataPoints=null;
			}

		}
		return aggregatedData;
	}

	/**
	 * Sets x to the 1-based position of the first category matching the label, ignoring case. The
	 * label "Default Service" always matches position 1. If nothing matches, x is left unset.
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
				// Null entries are replaced with "" in the leading input's own category array, so
				// the change persists after this call.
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
	 * Walks the series tree and appends one SeriesData for each selected node, recursing into
	 * children. The same seriesDataList is passed down, so results from every level build up in
	 * one list.
	 */
	@Override
	public List<SeriesData> getSeriesDataList(List<SeriesNode> seriesList, List<SeriesData> seriesDataList, int reportId, SubTopicDetails.Reports.Report reportInfo, double startDate, double endDate, String aggregation, LeadingInput leadingInput,HashMap<String, String> inClauseIdMap,String tableSuffix, String selectedAggregation,List<DeviceType> deviceList,Map<Integer, IConverter> converters,String xAxisReportingColumn,String yAxisReportingColumn,String seriesColumnName,StringBuffer groupByClause,boolean physicalLinkRequired,String aggregationLevel,String granularity,String deviceFamily,String yAxisMathFunction,int maxAggregationInterval) throws SeriesGenerationException {
		logger.debug("In the getSeriesData method");
		if(logger.isDebugEnabled()){
			logger.debug("Parameters passed as input  reportId = "+ reportId+" aggregation = "+ aggregation + " tableSuffix = "+ tableSuffix + " slectedAggregation = "+ selectedAggregation);
		}
		boolean interfaceExist = false;
		logger.debug("groupBy Cluase = "+ groupByClause.toString());

		int nodeCounter = 0;

		/* normalization */
		int normalizationInterval = 1;
		// 1 is the fallback interval for an aggregation level that is not recognised.
		normalizationInterval = calculateNormalizationInterval(aggregationLevel,
				normalizationInterval,maxAggregationInterval);
		logger.debug("Normalization interval is: "+normalizationInterval);

		if (seriesList != null) {
			String trafficDirection = "";
			if (leadingInput.getTrafficDirection() != null && leadingInput.getTrafficDirection().length > 0) {
				trafficDirection = leadingInput.getTrafficDirection()[0];
			}
			// For the "default" leading input, a root with series id -1 that has children is
			// replaced by those children, so the root itself gets no series.
			if(leadingInput.getLeadingInputID().equals("default")&& seriesList.get(0)!=null && seriesList.get(0).getSeriesID()==-1 && seriesList.get(0).getChildren()!=null && !seriesList.get(0).getChildren().isEmpty()){
				seriesList = seriesList.get(0).getChildren();
			}
			logger.debug("Traffic Direction == "+ trafficDirection);
			for (SeriesNode seriesNode : seriesList) {
				if (seriesNode != null) {
				// ASR1K maps the direction names to both, in and out. The mapped names are not
				// themselves keys, so repeating this for later nodes changes nothing.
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
					// This ASR1K tree case replaces seriesDataList with the ASR result and skips
					// both this node's own series and its children.
					if (deviceFamily.equals("ASR1K") && leadingInput.getLeadingInputID().equals("defaultApplicationTree")){
						String xAxisType = "";
						if (reportInfo != null && reportInfo.getAxisType() != null) {
							xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
						}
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
						// nodeCounter counts only selected nodes, and each recursive call starts
						// its own count at 0.
						nodeCounter++;
						if (dataPointList != null && !dataPointList.isEmpty()) {
							seriesData.setDataPoints(dataPointList);

						} else {
							seriesData.setDataPoints(null);
						}
						// The total is rounded half-up to two decimals, for example 12.345 becomes
						// 12.35.
						seriesData.setAggregatedData(new BigDecimal(aggregatedData).setScale(2, BigDecimal.ROUND_HALF_UP));
						// isSummaryDefault is read only when the node is selected; otherwise it
						// stays false and the node's children are always visited.
						if(reportInfo.getSummaryTable()!=null && reportInfo.getSummaryTable().isDefault()!=null){
							isSummaryDefault = reportInfo.getSummaryTable().isDefault();
						}
						seriesDataList.add(seriesData);
					}
					// When the summary table is the default, a collapsed node's children are
					// skipped.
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
	 * Returns the interval length in seconds, for example 3600 for hourly and 604800 for weekly.
	 * NONE uses maxAggregationInterval, and any other level keeps the value passed in.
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

}
