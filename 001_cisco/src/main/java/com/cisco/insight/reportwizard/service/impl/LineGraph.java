/*
 * Renders a line chart and a separate legend image as PNG files from a tree of series nodes and
 * matching series data. getLineGraph picks the top-level nodes and sets up the axes. It then
 * passes a shared graph, key and label list to setLineChartData, which adds one line per matching
 * node and recurses into expanded children. An optional dashed threshold line is added next, the
 * chart is drawn at 800 by 400 pixels, and the key is drawn into a second image whose height
 * depends on how many labels were collected. Both file paths are returned in the order they were
 * written.
 */
package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.reporting.charting.bo.impl.ReportChartBOImpl;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;

import java.awt.Color;
import java.awt.Paint;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.faceless.graph2.AxesGraph;
import org.faceless.graph2.DateAxis;
import org.faceless.graph2.ImageOutput;
import org.faceless.graph2.Key;
import org.faceless.graph2.LineSeries;
import org.faceless.graph2.Marker;
import org.faceless.graph2.Style;
import org.faceless.graph2.TextStyle;

/**
 * <code>LineGraph</code> class is used to get the line chart for the given report information
 */	

public class LineGraph {
	/**
	 * Named by Class.toString(), so the logger name carries a "class " prefix before the qualified
	 * class name.
	 */
	public static Logger logger = Logger.getLogger(LineGraph.class.toString());

	/**
	 * Returns the chart path and then the key path, or an empty list when the input has no series
	 * node. The sdf argument is replaced at the start, so every date label and log line uses
	 * MM/dd/yy HH:mm:ss. When thresholdLine is true, thresholdMap must hold "threshold",
	 * "startTime" and "endTime". Writing either file can throw IOException.
	 */
	@SuppressWarnings("deprecation")
	public static List<String> getLineGraph(ConcurrentMap<String, String> paramContainer,LeadingInput leadingInput,
			List<SeriesData> seriesData, String fileName, String destinationFilePath,SimpleDateFormat sdf
			,boolean thresholdLine,HashMap<String, String> thresholdMap) throws IOException, ChartingDataNotFoundException{
		String filePath = null;
		List<String> images = new ArrayList<>();
		SeriesNode serNode = leadingInput.getSeriesNode();
		sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = new ArrayList<>();

			// A selected root with a non-negative ID, or a collapsed root, is drawn as a single
			// line; otherwise its children are drawn. With no children the list stays empty, and
			// the chart shows only axes plus the optional threshold.
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			} else {
				if (serNode.isCollapsed()) {
					listSeriesNode.add(serNode);
				} else if (serNode.getChildren() != null) {
					listSeriesNode = serNode.getChildren();
				}
			}

			AxesGraph graph = new AxesGraph();

			// The key collects one square marker per drawn line and is drawn into its own image
			// rather than onto the chart.
			Key key = new Key(new Style(Color.WHITE));
			String keyFont = "Times";

			AxesGraph keyGraph = new AxesGraph();

			// X - axis time series
			if(leadingInput.getxAxisInfo().getType() == 2){	
				// The date axis is set only for x-axis type 2; other types keep the graph's
				// default axis 1. Dates are shown in GMT, so epoch values are not shifted by the
				// server's zone.
				DateAxis dateAxis = new DateAxis(sdf, 10);
				dateAxis.setTimeZone(TimeZone.getTimeZone("GMT"));
				graph.setAxis(1, dateAxis);
			}

			// Filled by setLineChartData with one label per added line; its size sets the key
			// image height further down.
			List<String> seriesCounter = new ArrayList<String>();

			if (listSeriesNode != null && listSeriesNode.size() != 0) {
				setLineChartData(leadingInput, seriesData, graph, key, keyFont, seriesCounter, listSeriesNode,sdf);
			}
			if(thresholdLine) {
				// A missing map key makes parsing throw: Float.parseFloat on null throws
				// NullPointerException, and Long.parseLong on null throws NumberFormatException.
				float threshold = Float.parseFloat(thresholdMap.get("threshold"));
				long startTime = Long.parseLong(thresholdMap.get("startTime"));
				long endTime = Long.parseLong(thresholdMap.get("endTime"));
				logger.debug("Drawing series start Time ["+sdf.format(new Date(startTime))+"] and end time ["+sdf.format(new Date(endTime))+"]");
				LineSeries thresSeries = new LineSeries("threshold");

				Style style = new Style(Color.decode("0xFF0000"));
				style.setLineDash(new double[] { 1.5, 1.5 });
				
				// one threshold point per hour
				while(startTime <= endTime) {
					if(leadingInput.getxAxisInfo().getType() == 2){	
						thresSeries.set(DateAxis.toDouble(new Date(startTime)), threshold);
					} else {
						// For non-date axes the raw millisecond value is used directly as the x
						// coordinate.
						thresSeries.set(startTime,threshold);
					}
					// 3600 * 1000 fits in int range and gives 3,600,000 ms, one hour per step.
					startTime = startTime + (3600 * 1000);
				}
				
				
				// The same dashed red style is reused for the key marker so the legend entry
				// matches the line.
				thresSeries.setStyle(new Style(style));
				graph.addSeries(thresSeries);

				Marker marker = new Marker("square", 12.0);
				marker.setStyle(style);

				key.addCustom(marker, "Threshold", new TextStyle(keyFont, 10.0, Color.BLACK));
			}

			graph.getAxis(2).setLabel(leadingInput.getyAxisInfo().getLabel(), new TextStyle("Default", 11, Color.black));
			graph.getAxis(1).setLabel(leadingInput.getxAxisInfo().getLabel(), new TextStyle("Default", 11, Color.black));

			graph.setBackWallPaint(new Paint[] {new Color(238,238,238), Color.white}, new Color(204,204,204), 2, 1, null);
			graph.setLightVector(1, 0, -1);
			final TextStyle ts = new TextStyle("Default", 10.0, Color.BLACK);
			// Bottom-axis tick labels are tilted by -20 so long date labels do not run into each
			// other.
			ts.setRotate(-20.0);
			ts.setAlign(2048);
			ts.setPaddingRight(-6.0);   
			ts.setPaddingTop(-1.0);
			graph.getAxis(1).setToothTextStyle(ts);

			// An empty fileName falls back to the report name; if that is also null, the files
			// become ".png" and "key.png" in the destination folder. A null fileName throws
			// NullPointerException here.
			if (fileName.length() == 0) {
				if (leadingInput.getReportName() != null) {
					fileName = leadingInput.getReportName();
				}
			}

			// For example, destinationFilePath "out" and fileName "cpu" give out, separator,
			// cpu.png; the key is later written beside it as cpukey.png.
			String pdfName = destinationFilePath + File.separator + fileName + ".png";
			filePath = new File(pdfName).getAbsolutePath();
			// The chart is a fixed 800 by 400; the key below is held to the same width through
			// setMaxWidth(800).
			ImageOutput image = new ImageOutput(800, 400);
			graph.draw(image);

			FileOutputStream out = new FileOutputStream(filePath);
			image.writePNG(out, 0);
			out.close();
			images.add(filePath);

			pdfName = destinationFilePath + File.separator + fileName + "key" + ".png";
			filePath = new File(pdfName).getAbsolutePath();
			key.setMaxWidth(800);

			int counter = 0;
			// The raw height is banded. For example, 600 falls in 501 to 719 and becomes 330, 800
			// becomes 490, 300 becomes 230, and anything 250 or below is kept as returned.
			int imageHeight = ReportChartBOImpl.getKeyChartHeight(seriesCounter.size(), counter);
			if (imageHeight > 250 && imageHeight <= 500) {
				imageHeight = 230;
			} else if (imageHeight > 500 && imageHeight <= 719) {
				imageHeight = 330;
			} else if (imageHeight > 719) {
				imageHeight = 490;
			}

			image = new ImageOutput(800, imageHeight);

			// keyGraph holds no series, so the second image shows only the key.
			keyGraph.addKey(key, 2);  
			keyGraph.draw(image);

			out = new FileOutputStream(filePath);
			image.writePNG(out, 0);
			out.close();
			images.add(filePath);
		}
		return images;
	}
	/**
	 * Creates data for Line chart
	 * @param leadingInput
	 * @param seriesData
	 * @param graph
	 * @param key
	 * @param keyFont
	 * @param seriesCounter
	 * @param listSeriesNode
	 * @param sdf
	 * @throws ChartingDataNotFoundException
	 */
	public static void setLineChartData(LeadingInput leadingInput,List<SeriesData> seriesData,AxesGraph graph,Key key
			,String keyFont,List<String> seriesCounter,List<SeriesNode> listSeriesNode,SimpleDateFormat sdf) throws ChartingDataNotFoundException{

		// Shared by every node in this call and set only inside the branch for nodes with
		// children. The recursion also checks that the node is not collapsed, so a value left over
		// from an earlier node never leads into a collapsed node's children.
		boolean showChildFlag = false;
		final TextStyle labelstyle = new TextStyle(keyFont, 10.0, Color.BLACK);
		List<SeriesDataPoint> dataPoints = new ArrayList<>();
		LineSeries lineSeries = null;
		// Each node is matched against every data entry by series ID. Two entries with the same ID
		// add two lines with the same label, and a node with no matching entry adds nothing.
		for (SeriesNode seriesNode : listSeriesNode) {

			for (SeriesData seriesDatum : seriesData) {
				if (seriesDatum == null && graph == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("[Charting Data for reportID:" + leadingInput.getReportID() + ",reportName"
								+ leadingInput.getReportName() + " not Found]");
					}
					throw new ChartingDataNotFoundException();
				}
				if (seriesNode.getSeriesID() == seriesDatum.getSeriesID()) {
					if (seriesNode.getChildren() != null) {

						// An expanded parent draws its own line only when its counter ID is
						// non-negative; its children are then drawn by the recursive call below.
						if (!seriesNode.isCollapsed()) {
							logger.debug("dont set parent");
							if (seriesNode.getCounterID() >= 0) {

								dataPoints = seriesDatum.getDataPoints();
								if(leadingInput.getxAxisInfo().getType() == 2){
									lineSeries = null;

									if (dataPoints != null) {
										lineSeries = new LineSeries(seriesNode.getLabel());
										for (int i = 0; i < dataPoints.size(); i++) {
											// X is epoch milliseconds converted for the date axis.
											// Y is read as a double, so 12.7 plots as 12.7.
											lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
													dataPoints.get(i).getY().doubleValue());
										}
									}
									if (lineSeries != null) {
										// Color.decode expects a value such as "#FF0000" or
										// "0xFF0000". A node color it cannot parse throws
										// NumberFormatException and stops the whole chart.
										lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

										Marker marker = new Marker("square", 12.0);
										marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

										key.addCustom(marker, seriesNode.getLabel(), labelstyle);
										graph.addSeries(lineSeries);
										seriesCounter.add(seriesNode.getLabel());
									}
								}else if(leadingInput.getxAxisInfo().getType() == 3){
									lineSeries = null;

									if (dataPoints != null) {
										lineSeries = new LineSeries(seriesNode.getLabel());
										for (int i = 0; i < dataPoints.size(); i++) {
											lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
													dataPoints.get(i).getY().doubleValue());
										}
									}
									if (lineSeries != null) {
										lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

										Marker marker = new Marker("square", 12.0);
										marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

										key.addCustom(marker, seriesNode.getLabel(), labelstyle);
										graph.addSeries(lineSeries);
										seriesCounter.add(seriesNode.getLabel());
									}
								}else{
									lineSeries = null;
									if (dataPoints == null)	{
										// continue moves on to the next data entry, so later
										// entries matching this node are still tried.
										continue;
									}
									lineSeries = new LineSeries(seriesNode.getLabel());
									for (int i = 0; i < dataPoints.size(); i++) {
										lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
												dataPoints.get(i).getY().doubleValue());
									}

									if (lineSeries != null) {
										lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

										Marker marker = new Marker("square", 12.0);
										marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
										key.addCustom(marker, seriesNode.getLabel(), labelstyle);
										graph.addSeries(lineSeries);
										seriesCounter.add(seriesNode.getLabel());
									}
								}
							}
							showChildFlag = true;
						}
						// A collapsed, selected parent is drawn as one line standing for its
						// children, which are not visited. A collapsed parent that is not selected
						// draws nothing.
						if (seriesNode.isCollapsed() && seriesNode.isSelected()) {
							showChildFlag = false;

							dataPoints = seriesDatum.getDataPoints();
							if(leadingInput.getxAxisInfo().getType() == 2){

								lineSeries = null;
								if (dataPoints == null)	{
									continue;
								}
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {	
									// Logged once per point, so debug output grows with the size
									// of the data.
									logger.debug("x axis value::" + sdf.format(dataPoints.get(i).getX().longValue()));
									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());
								}
								if (lineSeries != null) {
									lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

									Marker marker = new Marker("square", 12.0);
									marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

									key.addCustom(marker, seriesNode.getLabel(), labelstyle);
									graph.addSeries(lineSeries);
									seriesCounter.add(seriesNode.getLabel());
								}
							}
							else if(leadingInput.getxAxisInfo().getType() == 3){

								lineSeries = null;
								if (dataPoints == null)	{
									continue;
								}
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {

									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());

								}
								if (lineSeries != null) {
									lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

									Marker marker = new Marker("square", 12.0);
									marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

									key.addCustom(marker, seriesNode.getLabel(), labelstyle);
									graph.addSeries(lineSeries);
									seriesCounter.add(seriesNode.getLabel());
								}
							}    
							else{
								lineSeries = null;
								if (dataPoints == null)	{
									continue;
								}
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {
									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());
								}

								if (lineSeries != null) {
									lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

									Marker marker = new Marker("square", 12.0);
									marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
									key.addCustom(marker, seriesNode.getLabel(), labelstyle);
									graph.addSeries(lineSeries);
									seriesCounter.add(seriesNode.getLabel());
								}
							}
						}
						if (showChildFlag) {
							// Children are matched against the same full seriesData list and add
							// to the same graph, key and label list.
							if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty() && !seriesNode.isCollapsed())
								setLineChartData(leadingInput, seriesData, graph, key, keyFont, seriesCounter,
										seriesNode.getChildren(),sdf);
						}
					} else  {

						// Leaf nodes are drawn whenever their data matches, regardless of their
						// selected flag.
						dataPoints = seriesDatum.getDataPoints();
						if(leadingInput.getxAxisInfo().getType() == 2){

							lineSeries = null;
							if (dataPoints != null) {
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {
									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());
								}
								if (lineSeries != null) {
									lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));

									Marker marker = new Marker("square", 12.0);
									marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

									key.addCustom(marker, seriesNode.getLabel(), labelstyle);
									graph.addSeries(lineSeries);
									seriesCounter.add(seriesNode.getLabel());
								}
							}
						}
						else if(leadingInput.getxAxisInfo().getType() == 3){

							lineSeries = null;

							if (dataPoints != null) {
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {
									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());
								}
							}
							if (lineSeries != null) {
								lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
								Marker marker = new Marker("square", 12.0);
								marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

								key.addCustom(marker, seriesNode.getLabel(), labelstyle);	
								graph.addSeries(lineSeries);
								seriesCounter.add(seriesNode.getLabel());
							}
						}else{

							lineSeries = null;
							if (dataPoints != null) {
								lineSeries = new LineSeries(seriesNode.getLabel());
								for (int i = 0; i < dataPoints.size(); i++) {
									lineSeries.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),
											dataPoints.get(i).getY().doubleValue());
								}

								if (lineSeries != null) {
									lineSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
									Marker marker = new Marker("square", 12.0);
									marker.setStyle(new Style(Color.decode(seriesNode.getColor())));

									key.addCustom(marker, seriesNode.getLabel(), labelstyle);	
									graph.addSeries(lineSeries);
									seriesCounter.add(seriesNode.getLabel());
								}
							}
						}
					}
				}
			}
		}
		logger.debug("<--ReportChartBOImpl:: setLineChartData() ends --");
	}

}
