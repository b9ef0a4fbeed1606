/*
 * Fills JFreeChart datasets from a tree of series nodes and writes a chart and its legend out as
 * PNG image files. The four set*ChartData methods take each SeriesNode, look for SeriesData
 * entries with the same series ID, and add their points to a dataset the caller passes in. As they
 * go, they append each plotted node's colour to the caller's colorMap and recurse into the
 * children of expanded parents. saveChartImage picks a legend saver by plot type; each saver
 * writes the legend in pages of at most 25 items. The legend is then removed and the chart is
 * rendered alone, and the returned list holds the main image path first and the legend image paths
 * after it.
 */
package com.cisco.insight.reporting.charting.util;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.reporting.charting.bo.impl.ReportChartBOImpl;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.exception.LegendSaveException;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.block.RectangleConstraint;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.Size2D;

public class ChartUtil {

	/**
	 * The logger is named after ReportChartBOImpl, so messages from these helpers appear under
	 * that class's logger.
	 */
	private static Logger logger = Logger.getLogger(ReportChartBOImpl.class.toString());

	/**
	 * Fills a category dataset for a line chart and returns the same colorMap instance it was
	 * given. Every node is paired with every seriesData entry. Pairs with equal series IDs add
	 * points, with the column key chosen by axis type: for type 2 it is x formatted by sdf, for
	 * type 3 it is the node label, and otherwise it is x itself. With type 3, label "A" and y
	 * values 5 then 7, both calls set ("A","A"), so only 7 remains. A colour is appended once for
	 * each node whose points were added, in the order they were added.
	 */
	public static List<String> setLineChartData(LeadingInput leadingInput, List<SeriesData> seriesData, DefaultCategoryDataset dataset, List<SeriesNode> listSeriesNode, 
			List<String> colorMap, SimpleDateFormat sdf) throws ChartingDataNotFoundException   {
		// Declared outside both loops, so its value carries over from one node and pairing to the
		// next. It is set true for an expanded parent and false for a collapsed, selected one.
		boolean showChildFlag = false; 
		// Holds the IDs of parents whose children this call has already walked. With three
		// seriesData entries and a parent whose ID none of them has, the first non-matching entry
		// recurses and records the ID, and the other two skip it. The list is local, so each
		// recursion level keeps its own.
		List<Integer> seriesIDList = new ArrayList<Integer>();
		
		for (SeriesNode seriesNode : listSeriesNode){
			
			for (SeriesData seriesItem : seriesData) {
				// Throws only when both the entry and the dataset are null; otherwise processing
				// continues.
				if(seriesItem == null && dataset == null){
					if(logger.isDebugEnabled()){
						logger.debug("[Charting Data for reportID:"+leadingInput.getReportID()+",reportName"+leadingInput.getReportName()+" not Found]");
					}
					throw new ChartingDataNotFoundException();
				}
				
				if (seriesNode.getSeriesID() == seriesItem.getSeriesID()){
					// Any node with a children list, even an empty one, takes the parent path.
					// Nodes with no children list go to the leaf branch below.
					if(seriesNode.getChildren() != null){
						// For an expanded parent, its own points are added only when counterID is
						// 0 or more. The flag is set in either case, so its children can be walked
						// below.
						if(!seriesNode.isCollapsed()){
							logger.debug("dont set parent");
							if(seriesNode.getCounterID() >= 0){
								List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
								// DateFormat.format treats a Number as milliseconds since the
								// epoch, so x is cut to a long first. Points whose x values format
								// to the same text share one column, and the later y replaces the
								// earlier one.
								if(leadingInput.getxAxisInfo().getType()==2){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										// Moves on to the next seriesItem and skips the child walk
										// below for this pairing. The children can still be
										// reached through the non-matching branch.
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
										}
										// An empty point list still adds the colour here, because
										// only null is checked.
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else if(leadingInput.getxAxisInfo().getType()==3){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													seriesNode.getLabel());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else{
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													dataPoints.get(i).getX());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}
							}
							showChildFlag = true;
						}

						// A collapsed parent is plotted as one series in its own right, but only
						// when it is selected. A collapsed parent that is not selected adds
						// nothing and has no children walked.
						if(seriesNode.isCollapsed() && seriesNode.isSelected()){
							showChildFlag = false; 
							List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
							if(leadingInput.getxAxisInfo().getType()==2){
								if(dataPoints == null){
									logger.debug("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										logger.debug("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}else if(leadingInput.getxAxisInfo().getType()==3){
								if(dataPoints == null){
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												seriesNode.getLabel());
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}else{
								if(dataPoints == null){
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												dataPoints.get(i).getX());
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}
						}
						// The ID is recorded before recursing. If the children were already walked
						// by the non-matching branch, this check stops them from being added a
						// second time.
						if(showChildFlag && seriesNode.getChildren() != null 
								&& !seriesNode.getChildren().isEmpty() && !seriesNode.isCollapsed()
								&& !seriesIDList.contains(seriesNode.getSeriesID())){
							logger.debug("inside children");
							seriesIDList.add(seriesNode.getSeriesID());
							// The child call shares dataset and colorMap, so child series and
							// their colours are appended after the parent's.
							setLineChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap,  sdf);							
						}	
					}else{
						// A leaf adds its points whenever the list is non-null; counterID and
						// selection are not checked here.
						List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
						if(leadingInput.getxAxisInfo().getType()==2){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									logger.debug("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}else if(leadingInput.getxAxisInfo().getType()==3){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											seriesNode.getLabel());
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}else{
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											dataPoints.get(i).getX());
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}
					}
				}
				else{
					// A parent is walked here even when this seriesItem is not its own. This lets
					// the children of a parent with no data entry of its own still be plotted, as
					// long as its counterID is 0 or more.
					if(seriesNode.getCounterID() >= 0 && seriesNode.getChildren() != null && 
							!seriesNode.isCollapsed() && !seriesIDList.contains(seriesNode.getSeriesID()) 
							&& seriesNode.getChildren().size() > 0){
						setLineChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap,  sdf);
						if(!seriesIDList.contains(seriesNode.getSeriesID())) {
							seriesIDList.add(seriesNode.getSeriesID());
						}
					} 
				}

			}

		}

		logger.debug("<--ReportChartBOImpl:: setLineChartData() ends --");
		// The caller's list is returned with colours appended, not a copy.
		return colorMap;
	}

	/**
	 * Saves the chart as an image named chartTitle plus the extension in destinationFilePath. Any
	 * legend is first written as separate paged images, then removed from the chart. Any Throwable
	 * in the saving steps is wrapped in ChartingDataNotFoundException. Files are written only when
	 * CHART_SAVE_TYPE equals PNG, ignoring case. For any other value nothing is written, but the
	 * main path is still built and returned.
	 */
	public static List<String> saveChartImage(JFreeChart chart, String chartTitle, String destinationFilePath, String defaultChartTitle,
			ConcurrentMap<String,String> paramContainer) throws IOException,ChartingDataNotFoundException, MissingConfigException {

		File outDir = null;
		File destDir = null;
		Boolean chkDirExist = true;
		List<String> imageList = new ArrayList<String>();
		String fileExtention = null;
		try {
			if(chart != null){
				// If the title is empty and no default is given, it stays empty and the file is
				// named with the extension alone.
				if(chartTitle.length() ==0 && defaultChartTitle != null){
					chartTitle = defaultChartTitle;
				}
				// isBlank alone covers null, empty and whitespace-only paths; any of these falls
				// back to the user's home directory.
				if(destinationFilePath==null || destinationFilePath.length()==0 || StringUtils.isBlank(destinationFilePath)){
					destinationFilePath = System.getProperty("user.home");
				}
				logger.debug("<--ReportChartBOImpl::saveChartImage--");
				// A missing CHART_SAVE_TYPE key makes get return null, and the resulting exception
				// is wrapped by the outer catch.
				if(paramContainer.get("CHART_SAVE_TYPE").equalsIgnoreCase("PNG")){
					fileExtention = ".png";
				}
				if(paramContainer.get("CHART_SAVE_TYPE").equalsIgnoreCase("JPG")){
					fileExtention = ".jpg";
				}
				if(paramContainer.get("CHART_SAVE_TYPE").equalsIgnoreCase("PNG")){

					outDir = new File(destinationFilePath);
					// If mkdirs fails, chkDirExist becomes false and nothing is written. No
					// exception is raised, and the path is still returned.
					if (!outDir.exists()) {
						chkDirExist = outDir.mkdirs();
						logger.debug("ReportChartBOImpl::saveChartImage--destination dir was null so created using mkdir-"+outDir);
					}
					if(chkDirExist){
						destDir = new File(outDir,chartTitle+fileExtention);
						Plot plot = chart.getPlot();
						try {
							// The legend pages must be saved before removeLegend, because each
							// saver reads chart.getLegend() or the plot's legend items.
							if(chart.getLegend() != null){
								Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN, 10);
								LegendTitle legendTitle = chart.getLegend();
								legendTitle.setItemFont(font);
								legendTitle.setNotify(true);
								// The plot classes are separate types, so at most one saver runs.
								// Any other plot type gets no legend images, but its legend is
								// still removed.
								if(plot instanceof CategoryPlot){
										// The path given to each saver has no extension, so the
										// page number goes straight after the title, as in
										// "Sales1.png".
										imageList = saveCatagoryPlotData(chart,new File(outDir, chartTitle).getPath(),fileExtention);
								}
								if(plot instanceof XYPlot){
									imageList = saveXYPlotData(chart, new File(outDir, chartTitle).getPath(), fileExtention);
								}
								if(plot instanceof PiePlot){
										imageList = savePiePlotData(chart, new File(outDir, chartTitle).getPath(), fileExtention, paramContainer);
								}
								// remove the legend from the chart, it is saved as separate images
								chart.removeLegend();
							}
						} catch (LegendSaveException e) {
							// Both rethrows reach the Throwable catch below, which wraps them in
							// ChartingDataNotFoundException.
							throw e;
						} catch (Exception e) {
							throw e;	
						}
						
						// A missing or non-numeric CHART_WIDTH or CHART_HEIGHT makes parseInt
						// throw, and the error is wrapped the same way.
						BufferedImage bufferedImage = chart.createBufferedImage(Integer.parseInt(paramContainer.get("CHART_WIDTH")), 
								Integer.parseInt(paramContainer.get("CHART_HEIGHT")));
						// The image is always encoded as PNG, whatever the extension in the file
						// name.
						ImageIO.write(bufferedImage, "png", destDir);
					}
				}
			}
		} catch (Throwable e) {
			// destDir is still null here if the failure came before the destination file was
			// built.
			logger.debug("Method saveChartImage ()destination File path found is "+destDir);
			throw new ChartingDataNotFoundException(e);
		}
		logger.debug("--ReportChartBOImpl::saveChartImage-->");
		// The returned main path uses CHART_SAVE_TYPE in lower case as its extension, for example
		// "/out" + separator + "Sales" + "." + "png" gives "/out/Sales.png". The written file is
		// named chartTitle + fileExtention, which is "Sales.png".
		if( (!destinationFilePath.endsWith("/")) && (!destinationFilePath.endsWith("\\")) ){
			destinationFilePath = destinationFilePath+System.getProperty("file.separator")+chartTitle+"."+paramContainer.get("CHART_SAVE_TYPE").toLowerCase();
		}else{
			destinationFilePath = destinationFilePath+chartTitle+"."+paramContainer.get("CHART_SAVE_TYPE").toLowerCase();
		}
		// The main image path goes at index 0, ahead of any legend paths the savers returned.
		imageList.add(0, destinationFilePath);
		return imageList;
	}
	
	
	/**
	 * Writes the category plot's legend items as PNG pages of at most 25 items each. Each page is
	 * made the plot's fixed legend items, so the chart's LegendTitle draws only that page. With 60
	 * items the pages hold 25, 25 and 10 and are named path1, path2 and path3 with the extension.
	 * Any failure is wrapped in LegendSaveException.
	 */
	public static List<String> saveCatagoryPlotData(JFreeChart chart, String destinationFilePath, String fileExtention) throws LegendSaveException{
		List<String> imageList = new ArrayList<String>();
		LegendTitle legend = chart.getLegend();
		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		// The legend items are read once, before any page is fixed on the plot. The iterator
		// therefore walks the full original set.
		LegendItemCollection oldLegendList = plot.getLegendItems();
		
		logger.info("Saving XY plot data");
		
		// legend items are written in pages of at most 25 per image
		try {
			Iterator<LegendItem> oldLegendListIterator = oldLegendList.iterator();
			LegendItem item;
			int fileCounter = 0,legendLimit = 0;
			// The do-while runs at least once, so an empty legend still makes one attempt. Nothing
			// is written then if the arranged size is zero.
			do{
				++fileCounter;
				LegendItemCollection newLegendList = new LegendItemCollection(); 
				while (oldLegendListIterator.hasNext() && legendLimit<25) {
					item = oldLegendListIterator.next();
					newLegendList.add(item);
					legendLimit++;
				}
				// The counter is reset so each page can take up to 25 items again.
				legendLimit = 0;
				// The last page stays fixed on the plot after the loop. saveChartImage removes the
				// legend afterwards, so it does not show in the main image.
				plot.setFixedLegendItems(newLegendList);
				plot.setNotify(true);
				
				logger.info("Legend Count:: "+plot.getLegendItems().getItemCount());
				
				// A small scratch image supplies a Graphics2D, so the legend can measure its text
				// before the real image size is known.
				BufferedImage sizingImage = new BufferedImage(120, 120, BufferedImage.TYPE_4BYTE_ABGR);
				Graphics2D sizingGraphics = sizingImage.createGraphics();
				// The legend is arranged against an 800 by 120 constraint, and the size it
				// reports, rounded, becomes the page image size.
				Size2D size = legend.arrange(sizingGraphics, new RectangleConstraint(800, 120));
				sizingGraphics.dispose();
				
				int requiredWidth = (int) Math.rint(size.width);
				int requiredHeight = (int) Math.rint(size.height);
				
				// A page whose width or height rounds to zero is not written. The counter has
				// still advanced, so file numbers can have gaps.
				if(requiredWidth > 0 && requiredHeight > 0){
					BufferedImage legendImage = new BufferedImage(requiredWidth, requiredHeight, BufferedImage.TYPE_4BYTE_ABGR);
					Graphics2D legendGraphics = legendImage.createGraphics();
					legend.draw(legendGraphics, new Rectangle2D.Double(0, 0, requiredWidth, requiredHeight));
					legendGraphics.dispose();
					
					File outputFile = new File(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
					ImageIO.write(legendImage, "png", outputFile);
					// The recorded path matches the file just written, so callers get one entry
					// per image that exists.
					imageList.add(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
				}
				
			}while (oldLegendListIterator.hasNext());
			return imageList;
		} catch (IOException e) {
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}catch(Exception e){
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}
	}

	/**
	 * Works the same way as the category version, but for an XY plot, with a 100-pixel height
	 * constraint and a 100 by 100 scratch image. Pages of at most 25 items are written as path
	 * plus page number plus extension. Failures become LegendSaveException.
	 */
	public static List<String> saveXYPlotData(JFreeChart chart, String destinationFilePath, String fileExtention) throws LegendSaveException{
		List<String> imageList = new ArrayList<String>();
		LegendTitle legend = chart.getLegend();
		XYPlot plot = (XYPlot) chart.getPlot();
		LegendItemCollection oldLegendList = plot.getLegendItems();
		
		logger.info("Saving Pie plot data");
		// legend items are written in pages of at most 25 per image
		try {
			Iterator<LegendItem> oldLegendListIterator = oldLegendList.iterator();
			LegendItem item;
			int fileCounter = 0,legendLimit = 0;
			do{
				++fileCounter;
				LegendItemCollection newLegendList = new LegendItemCollection(); 
				while (oldLegendListIterator.hasNext() && legendLimit<25) {
					item = oldLegendListIterator.next();
					newLegendList.add(item);
					legendLimit++;
				}
				legendLimit = 0;
				// Fixing the page on the plot is what limits the legend drawn below to this page's
				// items.
				plot.setFixedLegendItems(newLegendList);
				plot.setNotify(true);
				
				logger.info("Legend Count:: "+plot.getLegendItems().getItemCount());
				
				BufferedImage sizingImage = new BufferedImage(100, 100, BufferedImage.TYPE_4BYTE_ABGR);
				Graphics2D sizingGraphics = sizingImage.createGraphics();
				// The height limit here is 100, so the size of these pages can differ from the
				// category and pie pages for the same items.
				Size2D size = legend.arrange(sizingGraphics, new RectangleConstraint(800, 100));
				sizingGraphics.dispose();
				
				int requiredWidth = (int) Math.rint(size.width);
				int requiredHeight = (int) Math.rint(size.height);
				
				if(requiredWidth > 0 && requiredHeight > 0){
					BufferedImage legendImage = new BufferedImage(requiredWidth, requiredHeight, BufferedImage.TYPE_4BYTE_ABGR);
					Graphics2D legendGraphics = legendImage.createGraphics();
					legend.draw(legendGraphics, new Rectangle2D.Double(0, 0, requiredWidth, requiredHeight));
					legendGraphics.dispose();
					
					File outputFile = new File(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
					ImageIO.write(legendImage, "png", outputFile);
					imageList.add(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
				}
				
			}while (oldLegendListIterator.hasNext());
			return imageList;
		} catch (IOException e) {
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}catch(Exception e){
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}
	}
	
	/**
	 * Writes a pie plot's legend as PNG pages of at most 25 items. It does this through the legend
	 * of a separate empty bar chart rather than the pie chart's own. Each pie item is rebuilt with
	 * only its label and fill paint, and fixed on the temporary bar plot for that page. The label
	 * font comes from CHART_LABEL_FONT_NAME at size 10. Failures are wrapped in
	 * LegendSaveException.
	 */
	public static List<String> savePiePlotData(JFreeChart chart, String destinationFilePath, String fileExtention, ConcurrentMap<String,String> paramContainer) throws LegendSaveException{
		List<String> imageList = new ArrayList<String>();
		PiePlot plot = (PiePlot) chart.getPlot();
		LegendItemCollection oldLegendList = plot.getLegendItems();
		
		logger.info("Saving Pie plot data");
		
		// Setup a bar chart only for legend creation (Dummy chart)
		DefaultCategoryDataset set = new DefaultCategoryDataset(); 
		// The chart is built with legend set to true, so getLegend below returns a LegendTitle
		// that can draw fixed items.
		JFreeChart tempBarChart=ChartFactory.createBarChart("Pie Chart", "Category", "Value", set, PlotOrientation.VERTICAL, true, false, false);
		CategoryPlot tempBarPlot = (CategoryPlot) tempBarChart.getPlot();
		LegendTitle legend = tempBarChart.getLegend();
		// The font is applied here because this legend belongs to the temporary chart, which
		// saveChartImage's font setting does not reach.
		Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN, 10);
		legend.setItemFont(font);
		legend.setNotify(true);
		
		// legend items are written in pages of at most 25 per image
		try {
			Iterator<LegendItem> oldLegendListIterator = oldLegendList.iterator();
			LegendItem tempItem, item;
			int fileCounter = 0,legendLimit = 0;
			do{
				++fileCounter;
				LegendItemCollection newLegendList = new LegendItemCollection(); 
				while (oldLegendListIterator.hasNext() && legendLimit<25) {
					tempItem = oldLegendListIterator.next();
					// copy only label and fill paint into a plain legend item
					item = new LegendItem(tempItem.getLabel(), tempItem.getFillPaint());
					
					newLegendList.add(item);
					legendLimit++;
				}
				legendLimit = 0;
				// Fixing the page on the temporary bar plot decides which items its legend draws.
				// The pie plot itself is not changed.
				tempBarPlot.setFixedLegendItems(newLegendList);
				tempBarPlot.setNotify(true);
				
				logger.info("Legend Count:: "+tempBarPlot.getLegendItems().getItemCount());
				
				// This saver uses TYPE_INT_ARGB, while the other two use TYPE_4BYTE_ABGR; both
				// keep an alpha channel.
				BufferedImage sizingImage = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
				Graphics2D sizingGraphics = sizingImage.createGraphics();
				Size2D size = legend.arrange(sizingGraphics, new RectangleConstraint(800, 120));
				sizingGraphics.dispose();
				
				int requiredWidth = (int) Math.rint(size.width);
				int requiredHeight = (int) Math.rint(size.height);
				
				if(requiredWidth > 0 && requiredHeight > 0){
					BufferedImage legendImage = new BufferedImage(requiredWidth, requiredHeight, BufferedImage.TYPE_INT_ARGB);
					Graphics2D legendGraphics = legendImage.createGraphics();
					legend.draw(legendGraphics, new Rectangle2D.Double(0, 0, requiredWidth, requiredHeight));
					legendGraphics.dispose();
					
					File outputFile = new File(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
					ImageIO.write(legendImage, "png", outputFile);
					imageList.add(destinationFilePath+String.valueOf(fileCounter)+fileExtention);
				}
				
			}while (oldLegendListIterator.hasNext());
			return imageList;
		} catch (IOException e) {
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}catch(Exception e){
			logger.debug("Error occured while saving legends");
			throw new LegendSaveException(e);
		}
	}

	/**
	 * Fills a pie dataset from the same node and data tree walk as the category methods, and
	 * returns the caller's colorMap with colours appended. Each slice key is the node label with
	 * the aggregated value in brackets, and its value is that aggregated value. For example, label
	 * "East" and aggregate 7.126 give the key "East(7.13)". Collapsed, selected parents and leaves
	 * add a slice only when the aggregate is above zero. An expanded parent adds one when its
	 * point list is not empty.
	 */
	public static List<String> setPieChartData(LeadingInput leadingInput, List<SeriesData> seriesData, DefaultPieDataset pieDataset, List<SeriesNode> listSeriesNode, 
			List<String> colorMap, DateFormat sdf) throws ChartingDataNotFoundException   {

		if(seriesData != null){
			logger.debug("sereis data for pie chart ::"+seriesData.toString());
		}
		// Records the parents whose children have been walked in this call, so repeated
		// non-matching entries do not walk them again.
		List<Integer> seriesIDList = new ArrayList<Integer>();
		boolean showChildFlag = false; 

		for (SeriesNode seriesNode : listSeriesNode){

			for (SeriesData seriesItem : seriesData) {
				if(seriesItem == null && pieDataset == null){
					if(logger.isDebugEnabled()){
						logger.debug("[Charting Data for reportID:"+leadingInput.getReportID()+"," +
								"reportName"+leadingInput.getReportName()+" not Found]");
					}

					throw new ChartingDataNotFoundException();
				}

				if (seriesNode.getSeriesID() == seriesItem.getSeriesID()){
					if(seriesNode.getChildren() != null){
						if(!seriesNode.isCollapsed()){
							logger.debug("dont set parent");
							if(seriesNode.getCounterID() >= 0){

								List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
								if(leadingInput.getxAxisInfo().getType()==2){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											logger.debug("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
											// The key and value do not depend on i, so the loop
											// sets the same slice once per point. The result is a
											// single slice, and none at all when the list is
											// empty, in which case no colour is added either.
											pieDataset.setValue(generateLabelForPieChart(seriesNode.getLabel(), seriesItem.getAggregatedData()), seriesItem.getAggregatedData());
										}
										// The colour is added only when a slice was set above,
										// which keeps colours and slices in step for an empty
										// list.
										if(!dataPoints.isEmpty()){
											colorMap.add(seriesNode.getColor());
										}
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else if(leadingInput.getxAxisInfo().getType()==3){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											pieDataset.setValue(generateLabelForPieChart(seriesNode.getLabel(), seriesItem.getAggregatedData()), seriesItem.getAggregatedData());
										}
										if(!dataPoints.isEmpty()){
											colorMap.add(seriesNode.getColor());
										}
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else{
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											pieDataset.setValue(generateLabelForPieChart(seriesNode.getLabel(), seriesItem.getAggregatedData()), seriesItem.getAggregatedData());
										}
										if(!dataPoints.isEmpty()){
											colorMap.add(seriesNode.getColor());
										}
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}
							}
							showChildFlag = true;
						}

						// A collapsed, selected parent is shown as one slice of its own aggregate;
						// its children are not walked.
						if(seriesNode.isCollapsed() && seriesNode.isSelected()){
							showChildFlag = false; 
							
							// Through floatValue, zero and negative aggregates are left out, and
							// so is their colour.
							if(seriesItem.getAggregatedData().floatValue() > 0f){
								pieDataset.setValue(generateLabelForPieChart(seriesNode.getLabel(), seriesItem.getAggregatedData()), seriesItem.getAggregatedData());
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
							
						}
						if(showChildFlag && seriesNode.getChildren() != null 
								&& !seriesNode.getChildren().isEmpty() && !seriesNode.isCollapsed()
								&& !seriesIDList.contains(seriesNode.getSeriesID())){
							logger.debug("inside children");
							seriesIDList.add(seriesNode.getSeriesID());
							// The child call shares pieDataset and colorMap, so child slices come
							// after the parent's entries.
							setPieChartData(leadingInput, seriesData, pieDataset, seriesNode.getChildren(), colorMap, sdf);
						}	
					}else{
						// A leaf is added from its aggregate alone; its data points are not read
						// here.
						if(seriesItem.getAggregatedData().floatValue() > 0f){
							pieDataset.setValue(generateLabelForPieChart(seriesNode.getLabel(), seriesItem.getAggregatedData()), seriesItem.getAggregatedData());
							colorMap.add(seriesNode.getColor());
							logger.debug("Color Map is ::" + colorMap.toString());
						}
					}
				}
				else{
					// Parents that have no matching entry in this pairing still have their
					// children walked, at most once per call, when counterID is 0 or more.
					if(seriesNode.getCounterID() >= 0 && seriesNode.getChildren() != null && !seriesNode.isCollapsed() && !seriesIDList.contains(seriesNode.getSeriesID()) 
							&& seriesNode.getChildren().size() > 0){
						setPieChartData(leadingInput, seriesData, pieDataset, seriesNode.getChildren(), colorMap, sdf);
						if(!seriesIDList.contains(seriesNode.getSeriesID())) {
							seriesIDList.add(seriesNode.getSeriesID());
						}
					} 
				}

			}
		}
		logger.debug("<--ReportChartBOImpl::setPieChart() ends --");
		return colorMap;
	}

	/**
	 * Fills a category dataset for a bar chart using the same walk and rules as setLineChartData.
	 * The axis type is compared with the AxisInfo enum values CALENDAR and CATEGORY. For CALENDAR,
	 * the x values are formatted by sdf; for CATEGORY, the node label is used as the column; for
	 * any other type, x is used as it is. The caller's colorMap is returned with one colour added
	 * for each node whose points were added.
	 */
	public static List<String> setBarChartData(LeadingInput leadingInput, List<SeriesData> seriesData, DefaultCategoryDataset dataset, List<SeriesNode> listSeriesNode,
			List<String> colorMap, DateFormat sdf) throws ChartingDataNotFoundException   {

		if(seriesData != null){
			logger.debug("sereis data for bar chart ::"+seriesData.toString());
		}
		boolean showChildFlag = false; 
		// Holds the parents whose children this call has already walked. It keeps the non-matching
		// branch and the child walk from adding the same children twice.
		List<Integer> seriesIDList = new ArrayList<Integer>();
		for (SeriesNode seriesNode : listSeriesNode){

			for (SeriesData seriesItem : seriesData) {
				if(seriesItem == null && dataset == null){
					if(logger.isDebugEnabled()){
						logger.debug("[Charting Data for reportID:"+leadingInput.getReportID()+"," +
								"reportName"+leadingInput.getReportName()+" not Found]");
					}
					throw new ChartingDataNotFoundException();
				}

				if (seriesNode.getSeriesID() == seriesItem.getSeriesID()){
					if(seriesNode.getChildren() != null){
						if(!seriesNode.isCollapsed()){
							logger.debug("dont set parent");
							if(seriesNode.getCounterID() >= 0){
								List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
								// For CALENDAR, x is cut to a long and formatted as epoch
								// milliseconds. Points that format to the same text overwrite each
								// other in one column.
								if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CALENDAR.getIntValue()){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{

										for (int i = 0; i < dataPoints.size(); i++) {
											logger.debug("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CATEGORY.getIntValue()){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													seriesNode.getLabel());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else{
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													dataPoints.get(i).getX());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}
							}
							showChildFlag = true;
						}

						// A collapsed parent is plotted only when it is selected, and then as a
						// single series without its children.
						if(seriesNode.isCollapsed() && seriesNode.isSelected()){
							showChildFlag = false; 
							List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
							if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CALENDAR.getIntValue()){
								if(dataPoints == null){
									logger.debug("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}else if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CATEGORY.getIntValue()){
								if(dataPoints == null){
									logger.debug("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												seriesNode.getLabel());
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}else{
								if(dataPoints == null){
									logger.debug("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												dataPoints.get(i).getX());
									}
									colorMap.add(seriesNode.getColor());
									logger.debug("Color Map is ::" + colorMap.toString());
								}
							}
						}
						if(showChildFlag && seriesNode.getChildren() != null 
								&& !seriesNode.getChildren().isEmpty() && !seriesNode.isCollapsed()
								&& !seriesIDList.contains(seriesNode.getSeriesID())){
							logger.debug("inside children");
							seriesIDList.add(seriesNode.getSeriesID());
							// The recursion shares the dataset and colorMap, so child bars come
							// after their parent's series.
							setBarChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap, sdf);

						}	
					}else{
						// A leaf adds its points whenever the list is non-null, with no counterID
						// or selection check.
						List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
						if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CALENDAR.getIntValue()){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									logger.trace("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
								}
								colorMap.add(seriesNode.getColor());
								logger.trace("Color Map is ::" + colorMap.toString());
							}
						}else if(leadingInput.getxAxisInfo().getType()==AxisInfo.AxisType.CATEGORY.getIntValue()){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											seriesNode.getLabel());
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}
						else{
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											dataPoints.get(i).getX());
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}
					}
				}
				else{
					// Children are walked here only for parents with counterID 0 or more that are
					// expanded and have at least one child.
					if(seriesNode.getCounterID() >= 0 && seriesNode.getChildren() != null && !seriesNode.isCollapsed() && !seriesIDList.contains(seriesNode.getSeriesID()) 
							&& seriesNode.getChildren().size() > 0){
						setBarChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap, sdf);
						if(!seriesIDList.contains(seriesNode.getSeriesID())) {
							seriesIDList.add(seriesNode.getSeriesID());
						}
					} 
				}

			}

		}


		return colorMap;
	}
	
	/**
	 * Fills a category dataset for an area chart using the same walk as setLineChartData. It has
	 * no check that throws for missing data, and its return type is a raw List. The column key
	 * again depends on the axis type: for type 2 it is x formatted as epoch milliseconds, for type
	 * 3 it is the node label, and otherwise it is x. The caller's colorMap is returned with
	 * colours appended.
	 */
	public static List setAreaChartData(LeadingInput leadingInput, List<SeriesData> seriesData, DefaultCategoryDataset dataset, List<SeriesNode> listSeriesNode,
			List<String> colorMap, DateFormat sdf) {

		logger.debug("<--ReportChartBOImpl:: setAreaChartData()");
		if(seriesData != null){
			logger.debug("sereis data for area chart ::"+seriesData.toString());
		}
		boolean showChildFlag = false; 
		// Records the parents whose children this call has walked, so the two recursion points
		// below do not walk them twice.
		List<Integer> seriesIDList = new ArrayList<Integer>();
		List<SeriesNode> seriesNodeList = new ArrayList<SeriesNode>();
		
		for (SeriesNode seriesNode : listSeriesNode){

			for (SeriesData seriesItem : seriesData) {

				if (seriesNode.getSeriesID() == seriesItem.getSeriesID()){
					if(seriesNode.getChildren() != null){
						if(!seriesNode.isCollapsed()){
							logger.debug("dont set parent");
							if(seriesNode.getCounterID() >= 0){
								List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
								if(leadingInput.getxAxisInfo().getType()==2){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											// The trace check skips the date formatting for this
											// log message when trace logging is off.
											if(logger.isTraceEnabled()){
												logger.trace("x axis value::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
											}
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else if(leadingInput.getxAxisInfo().getType()==3){
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													seriesNode.getLabel());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}else{
									if(dataPoints == null){
										logger.debug("Color Map is ::" + colorMap.toString());
										continue;
									}else{
										for (int i = 0; i < dataPoints.size(); i++) {
											dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
													dataPoints.get(i).getX());
										}
										colorMap.add(seriesNode.getColor());
										logger.debug("Color Map is ::" + colorMap.toString());
									}
								}
							}
							showChildFlag = true;
						}

						// Only a collapsed parent that is selected is plotted, as one series of
						// its own points.
						if(seriesNode.isCollapsed() && seriesNode.isSelected()){
							showChildFlag = false; 
							List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
							if(leadingInput.getxAxisInfo().getType()==2){
								if(dataPoints == null){
									if(logger.isTraceEnabled()){
										logger.trace("Color Map is ::" + colorMap.toString());
									}
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										if(logger.isTraceEnabled()){
											logger.trace("x axis value new::"+sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
										}
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
									}
									colorMap.add(seriesNode.getColor());
									if(logger.isTraceEnabled()){
										logger.trace("Color Map is ::" + colorMap.toString());
									}
								}
							}else if(leadingInput.getxAxisInfo().getType()==3){
								if(dataPoints == null){
									logger.trace("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												seriesNode.getLabel());
									}
									colorMap.add(seriesNode.getColor());
									logger.trace("Color Map is ::" + colorMap.toString());
								}
							}else{
								if(dataPoints == null){
									logger.debug("Color Map is ::" + colorMap.toString());
									continue;
								}else{
									for (int i = 0; i < dataPoints.size(); i++) {
										dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
												dataPoints.get(i).getX());
									}
									colorMap.add(seriesNode.getColor());
									logger.trace("Color Map is ::" + colorMap.toString());
								}
							}
						}
						if(showChildFlag && seriesNode.getChildren() != null 
								&& !seriesNode.getChildren().isEmpty() && !seriesNode.isCollapsed()
								&& !seriesIDList.contains(seriesNode.getSeriesID())){
							logger.debug("inside children");
							seriesIDList.add(seriesNode.getSeriesID());
							// The recursion shares the dataset and colorMap, so child areas are
							// stacked in after their parent's series.
							setAreaChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap, sdf);
						}	
					}else{
						// A leaf adds its points whenever the list is non-null. Unlike the other
						// branches, its colour is appended without logging for type 3 and other
						// types.
						List<SeriesDataPoint> dataPoints = seriesItem.getDataPoints();
						if(leadingInput.getxAxisInfo().getType()==2){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											sdf.format(Long.valueOf(dataPoints.get(i).getX().longValue())));
								}
								colorMap.add(seriesNode.getColor());
								logger.debug("Color Map is ::" + colorMap.toString());
							}
						}else if(leadingInput.getxAxisInfo().getType()==3){
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											seriesNode.getLabel());
								}
								colorMap.add(seriesNode.getColor());
							}
						}
						else{
							if(dataPoints != null){
								for (int i = 0; i < dataPoints.size(); i++) {
									dataset.setValue(dataPoints.get(i).getY(), seriesNode.getLabel(), 
											dataPoints.get(i).getX());
								}
								colorMap.add(seriesNode.getColor());
							}
						}
					}
				}
				else{
					// A parent with counterID 0 or more and at least one child is walked here even
					// when this seriesItem is not its own.
					if(seriesNode.getCounterID() >= 0 && seriesNode.getChildren() != null && !seriesNode.isCollapsed() && !seriesIDList.contains(seriesNode.getSeriesID()) 
							&& seriesNode.getChildren().size() > 0){
						setAreaChartData(leadingInput, seriesData, dataset, seriesNode.getChildren(), colorMap, sdf);
						if(!seriesIDList.contains(seriesNode.getSeriesID())) {
							seriesIDList.add(seriesNode.getSeriesID());
						}
					}  
				}

			}

		}
		logger.debug("<--ReportChartBOImpl:: setAreaChartData() ends --");
		return colorMap;
	}
	
	/**
	 * Builds a pie slice key as label(value), where the "#.##" pattern gives at most two decimals,
	 * no trailing zeros and no grouping. For example, 3 gives "East(3)" and 12.5 gives
	 * "East(12.5)". If formatting throws, the bare label is returned.
	 */
	private static String generateLabelForPieChart(String label, BigDecimal data){
		try{
			NumberFormat f = new DecimalFormat("#.##");
			return label+ "(" +f.format(data)+")";
		}catch(Exception e){
			return label;
		}
	}
}
