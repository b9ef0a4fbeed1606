/*
 * Renders a pie chart and its legend as two PNG files from a report's series tree. getPieGraph
 * chooses the nodes to chart. setPieChartData walks them recursively, matches each node to data by
 * series ID, adds slices to the graph, and fills a running total (pieArea) and a legend map
 * (pieMap). getPieGraph then turns each legend entry into a percentage of that total and writes
 * the chart and a separate key image, returning their absolute paths in that order.
 */
package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.reporting.charting.bo.impl.ReportChartBOImpl;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.faceless.graph2.AxesGraph;
import org.faceless.graph2.ImageOutput;
import org.faceless.graph2.Key;
import org.faceless.graph2.Marker;
import org.faceless.graph2.PieGraph;
import org.faceless.graph2.Style;
import org.faceless.graph2.Text;
import org.faceless.graph2.TextStyle;

public class PieGraphChart
{


	public static Logger logger = Logger.getLogger(PieGraphChart.class.toString());

	/**
	 * Returns the chart path and then the key path, or an empty list when there is no series node.
	 * Existing files with the same names are overwritten.
	 */
	@SuppressWarnings({
			"unchecked", "rawtypes"
	})
	public static List<String> getPieGraph(ConcurrentMap<String, String> paramContainer,
			LeadingInput leadingInput, List<SeriesData> seriesData, String fileName, String destinationFilePath, SimpleDateFormat sdf)
			throws IOException, ChartingDataNotFoundException
	{
		String filePath = null;
		List<String> images = new ArrayList<String>();
		SeriesNode serNode= leadingInput.getSeriesNode();
		if(serNode != null){
			List<SeriesNode> listSeriesNode = new ArrayList<>();
			
			// A selected node with a non-negative series ID, or any collapsed node, becomes the
			// only slice. Otherwise its children are the slices, and a node with no children
			// leaves nothing to set.
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			}else if (serNode.isCollapsed()) {
				listSeriesNode.add(serNode);
			} else if (serNode.getChildren() != null) {
				listSeriesNode = serNode.getChildren();
			}
			PieGraph graph = new PieGraph();
			AxesGraph keyGraph = new AxesGraph();
			Key key = new Key(new Style(Color.WHITE));
			String keyFont = "Times";
			List<BigDecimal> pieArea = new ArrayList<>();
			HashMap<String,String> pieMap =new HashMap<>();
			// Element 0 is the running total. BigDecimal is immutable, so setPieChartData replaces
			// this element as it adds each slice, and the sum is read back here for percentages.
			pieArea.add(0,new BigDecimal(0));
			if (listSeriesNode != null && listSeriesNode.size() != 0) 
			setPieChartData(leadingInput, seriesData, graph, pieMap,pieArea, listSeriesNode, sdf);
			graph.setYRotation(-30);
			graph.setXRotation(20);
			graph.setZRotation(-10);
			graph.setDepth(20);
			TextStyle labelstyle = new TextStyle("Default", 10.0d, Color.BLACK);
			TextStyle keyStyle = new TextStyle(keyFont, 10.0d, Color.BLACK);

			NumberFormat numFormat = new DecimalFormat("#.##");

			for(Map.Entry<String, String> entry : pieMap.entrySet()){
				Marker m1 = new Marker("square", 12);

				// keys have the form "label(value)"
				String keyData =entry.getKey();
				m1.setStyle(new Style(Color.decode(entry.getValue())));
				// lastIndexOf uses the final parentheses, so a label like "A(b)(12)" keeps "A(b)"
				// as its name.
				String keyName =keyData.substring(0, keyData.lastIndexOf("("));	
				String keyProp =keyData.substring(keyData.lastIndexOf("(")+1, keyData.lastIndexOf(")"));
				// Slices of 30 and 10 give a total of 40, so the first shows 30/40*100 as "75%"
				// and its legend reads "name (75%)".
				String keyPerc =numFormat.format((Double.parseDouble(keyProp)/pieArea.get(0).doubleValue())*100)+"%";

				String Legand= keyName+" ("+keyPerc+")";

				key.addCustom(m1, Legand, keyStyle);
				// only slices above this proportion get a percentage label
				if(graph.getProportion(keyName)>0.05630695461193145){
					graph.addLabel(keyName, new Text(keyPerc, labelstyle), 0.75d, new Style(Color.GREEN));
				}
			}
			// An empty name falls back to the report name. If that is null too, the files are
			// named just ".png" and "key.png".
			if (fileName.length() == 0 && leadingInput.getReportName() != null) {
				fileName = leadingInput.getReportName();
			}
			String pdfName = destinationFilePath + File.separator + fileName + ".png";
			filePath = new File(pdfName).getAbsolutePath();
			ImageOutput image = new ImageOutput(800,400);
			graph.draw(image); 
			FileOutputStream out = new FileOutputStream(filePath);
			image.writePNG(out, 0);
			out.close();
			images.add(filePath);

			pdfName = destinationFilePath + File.separator + fileName + "key" + ".png";
			filePath = new File(pdfName).getAbsolutePath();
			key.setMaxWidth(800);
			int imageHeight=0;
			// The key height derived from the entry count is clamped into bands: up to 250 stays
			// as it is, above 250 to 500 becomes 230, above 500 to 719 becomes 330, and anything
			// larger becomes 490. For example, 600 gives 330.
			imageHeight = ReportChartBOImpl.getKeyChartHeight(pieMap.size(), imageHeight);
			if(imageHeight > 250 && imageHeight <=500){
				imageHeight = 230;
			}else if(imageHeight > 500 && imageHeight <=719){
				imageHeight = 330;
			}else if(imageHeight > 719){
				imageHeight = 490;
			}
			image = new ImageOutput(800,imageHeight);
			// The key is drawn on its own graph that holds nothing else, so it renders as a
			// standalone image.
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
	 * Adds one slice for each node whose series ID equals a data entry's, and recurses into
	 * expanded parents. Each slice is keyed by the node label, colored by Color.decode of the
	 * node's color string, added to element 0 of pieArea, and recorded in pieMap as
	 * "label(value)". Leaves and collapsed selected parents add only positive values. An expanded
	 * parent adds its own value only when it has a non-negative counter ID and non-null data
	 * points, and then its children are charted.
	 */
	public static void setPieChartData(LeadingInput leadingInput, List<SeriesData> seriesData,
			PieGraph graph, HashMap<String,String> pieMap, List<BigDecimal> pieArea, List<SeriesNode> listSeriesNode, SimpleDateFormat sdf) throws ChartingDataNotFoundException {
		if (seriesData != null) {
			logger.debug("sereis data for pie chart ::" + seriesData.toString());
		}
		boolean showChildFlag = false;
		for (SeriesNode seriesNode1 : listSeriesNode) {
			for (SeriesData seriesData1 : seriesData) {
				if (seriesData1 == null && graph == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("[Charting Data for reportID:" + leadingInput.getReportID() + ",reportName" + leadingInput.getReportName() + " not Found]");
					}
					throw new ChartingDataNotFoundException();
				}
				if (seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
					if (seriesNode1.getChildren() != null) {
						if (!seriesNode1.isCollapsed()) {
							logger.debug("dont set parent");
							if (seriesNode1.getCounterID() >= 0) {
								List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
								if(dataPoints != null){
									// The value reaches the graph as a double parsed from the
									// BigDecimal's string form, while the exact BigDecimal goes
									// into the total.
									graph.set(seriesNode1.getLabel(), Double.parseDouble(seriesData1.getAggregatedData()+""));
									graph.setColor(seriesNode1.getLabel(), Color.decode(seriesNode1.getColor()));
									pieArea.set(0,pieArea.get(0).add(seriesData1.getAggregatedData()));
									pieMap.put(generateLabelForPieChart(seriesNode1.getLabel(),seriesData1.getAggregatedData()),seriesNode1.getColor());
								}
							}
							showChildFlag = true; 
						}
						// A collapsed, selected parent stands as one slice for its whole subtree,
						// and its children are not visited.
						if (seriesNode1.isCollapsed() && seriesNode1.isSelected()) {
							showChildFlag = false;
							if (seriesData1.getAggregatedData().floatValue() > 0) {

								graph.set(seriesNode1.getLabel(), Double.parseDouble(seriesData1.getAggregatedData()+""));
								graph.setColor(seriesNode1.getLabel(), Color.decode(seriesNode1.getColor()));
								pieArea.set(0,pieArea.get(0).add(seriesData1.getAggregatedData()));
								pieMap.put(generateLabelForPieChart(seriesNode1.getLabel(),seriesData1.getAggregatedData()),seriesNode1.getColor());
							}
						}
						if (showChildFlag && seriesNode1.getChildren() != null
								&& !seriesNode1.getChildren().isEmpty() && !seriesNode1.isCollapsed()) {
							logger.debug("inside children");
							// Children share the same graph, map and total, so their slices join
							// this chart.
							setPieChartData(leadingInput, seriesData, graph, pieMap,pieArea, seriesNode1.getChildren(), sdf);
						}
					} else {
						if (seriesData1.getAggregatedData().floatValue() > 0) {

							graph.set(seriesNode1.getLabel(), Double.parseDouble(seriesData1.getAggregatedData()+""));
							graph.setColor(seriesNode1.getLabel(), Color.decode(seriesNode1.getColor()));
							pieArea.set(0,pieArea.get(0).add(seriesData1.getAggregatedData()));
							pieMap.put(generateLabelForPieChart(seriesNode1.getLabel(),seriesData1.getAggregatedData()),seriesNode1.getColor());
						}
					}
				}
			}
		}

		logger.debug("<--ReportChartBOImpl::setPieChart() ends --");
	}

	/**
	 * Formats the value to at most two decimals with no trailing zeros, so ("Sales", 7) gives
	 * "Sales(7)". If formatting throws, the bare label is returned.
	 */
	private static String generateLabelForPieChart(String label,BigDecimal data){
		try{
			NumberFormat f = new DecimalFormat("#.##");
			return label+"("+f.format(data)+")";
		}catch(Exception e){
		}
		return label;
		
	}

	
	
}
