/*
 * Turns report series data into JFreeChart images and passes each chart to
 * ChartUtil.saveChartImage, returning the list it yields. Every public create method first calls
 * getParameterContainer, which reloads the merged StaticChart and GENERAL settings into the
 * paramContainer field and re-patterns the shared sdf formatter; later styling, setPlotAttribute
 * and drawThresholdLine read that state. Category and pie charts get datasets and a colour list
 * from ChartUtil setters, while XY and time charts build series inline by matching SeriesNode ids
 * to SeriesData ids. Category charts may then get a threshold overlay, thinned axis labels and a
 * range axis rescaled by setRangeAxis.
 */
package com.cisco.insight.reporting.charting.bo.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.LogarithmicValues;
import com.cisco.insight.entities.StackedTimeChartValue;
import com.cisco.insight.entities.TimeChartValue;
import com.cisco.insight.entities.XYChartValue;
import com.cisco.insight.reporting.charting.bo.IReportChartBO;
import com.cisco.insight.reporting.charting.exception.ChartingCustomParamsNotFoundException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.charting.util.ChartUtil;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PieLabelLinkStyle;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.StackedXYAreaRenderer;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultTableXYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.util.Rotation;

public class ReportChartBOImpl implements IReportChartBO {

	private static Logger logger = Logger.getLogger(ReportChartBOImpl.class);

	/**
	 * Source of every chart setting. It must be injected through setConfigMgr before any create
	 * method runs, because getParameterContainer dereferences it as its first step.
	 */
	private IConfigService configMgr;

	/**
	 * One formatter shared by every call on this object. Its initial pattern is replaced at the
	 * start of each create method, and it is used both to format threshold category keys and by
	 * the ChartUtil dataset setters it is passed to.
	 */
	public SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

	/**
	 * When a category axis holds more than this many categories, most of its tick labels are
	 * hidden so that only about ten remain readable.
	 */
	public static final int MAX_CATEGORY_LENGTH = 25;
	/**
	 * Divisor for the label stride: with 60 categories the stride is 60 / 10 = 6, so labels 0, 6,
	 * 12 … 54 stay visible, ten in all.
	 */
	public static final int LEGEND_COUNT_DIVISOR = 10;
	/**
	 * Category charts with more than this many columns have their domain gridlines switched off,
	 * whatever DOMAIN_GRIDLINE_VISIBLE says.
	 */
	public static final int VERTICLE_LINE_COUNT = 90;

	public static final int MAX_CHART_WIDTH = 800;
	public static final int MAX_KEYCHART_WIDTH = 800;

	public IConfigService getConfigMgr() {
		return configMgr;
	}

	public void setConfigMgr(IConfigService configMgr) {
		this.configMgr = configMgr;
	}
	
	
	/**
	 * Merged settings for the current call, replaced at the start of every public create method.
	 * setPlotAttribute reads this field rather than a parameter, so it only sees correct values
	 * after getParameterContainer has run.
	 */
	ConcurrentMap<String, String> paramContainer = null;
		
	/**
	 * Fetches the StaticChart group and copies GENERAL into it, so a key present in both takes the
	 * GENERAL value. The map must be filled before dateformatter reads DATE_FORMAT and
	 * CLOCK_FORMAT from it; the resulting pattern is then applied to sdf with GMT as its zone, so
	 * every formatted time is shown in GMT.
	 */
	private ConcurrentMap<String, String> getParameterContainer() throws MissingConfigException {
		try {
			paramContainer = configMgr.getSysConfigGroup("StaticChart");
			paramContainer.putAll(configMgr.getSysConfigGroup("GENERAL"));
			String dateformat = dateformatter(paramContainer);
			sdf.applyPattern(dateformat);
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		} catch (MissingConfigException e1) {
			throw e1;
		}
		return paramContainer;
	}
	
	/**
	 * Builds an sdf pattern from DATE_FORMAT plus a time part chosen by matching CLOCK_FORMAT
	 * against a sample clock reading. The two initial defaults are overwritten by the config
	 * reads, so both keys must exist; a missing CLOCK_FORMAT makes equals throw
	 * NullPointerException. For DATE_FORMAT "dd-MMM-yy" and CLOCK_FORMAT "1:30 PM" the result is
	 * "dd-MMM-yy hh:mm a".
	 */
	private String dateformatter(ConcurrentMap<String, String> paramContainer) {
		String dateformat = "dd-MMM-yy";
		String timeformat = "hh:mm a";
		dateformat = paramContainer.get("DATE_FORMAT");
		timeformat = paramContainer.get("CLOCK_FORMAT");
		if (timeformat.equals("1:30 PM")) {
			timeformat = "hh:mm a";
		}
		// kk counts hours 1 to 24, so midnight prints as 24 rather than 00.
		if(timeformat.equals("13:30")) {
			timeformat = "kk:mm";
		}
		if(timeformat.equals("1:30:45 PM")) {
			timeformat = "hh:mm:ss a";
		}
		if(timeformat.equals("13:30:45")) {
			timeformat = "kk.mm.ss";
		}
		// A CLOCK_FORMAT that matches none of the samples is appended unchanged and must itself be
		// valid SimpleDateFormat pattern text, or applyPattern in the caller throws.
		dateformat = dateformat + " " + timeformat;
		return dateformat;
	}

	/**
	 * Draws a category line chart. It picks which series nodes to show, lets ChartUtil fill the
	 * dataset and colour list, styles the plot through setPlotAttribute, optionally overlays the
	 * threshold line, thins crowded labels, rescales the range axis and saves the image. An empty
	 * merged config yields an empty list without drawing.
	 */
	@Override
	public List<String> createLineChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend,boolean showChartTitle,String pdfTitle,boolean thresholdLine,HashMap<String, String>thresholdMap) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		logger.debug("<--ReportChartBOImpl::createLineChart--");
		JFreeChart chart = null;
		paramContainer = getParameterContainer();
		List<String> imageList = new ArrayList<String>();
		List<String> colorMap = new ArrayList<String>();
		
		// The shown title turns underscores into spaces; when titles are off or pdfTitle is null
		// the chart gets an empty title instead.
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}

	
		// The whole chart is skipped, and the empty imageList returned, when the merged config has
		// no values.
		if(paramContainer.values().size()!=0 && paramContainer.values()!=null){		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		SeriesNode serNode = leadingInput.getSeriesNode();
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = new ArrayList<SeriesNode>();
			// Node choice: a selected root with a non-negative id, or a collapsed root, is drawn
			// alone; otherwise its children are drawn. With no children the list stays empty, so
			// ChartUtil is not called and an empty chart is still built and saved.
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			} else if (serNode.isCollapsed()) {
				listSeriesNode.add(serNode);
			} else if (serNode.getChildren() != null) {
				listSeriesNode = serNode.getChildren();
			}
			if (logger.isDebugEnabled()) {
				logger.debug("[reportID:" + leadingInput.getReportID() + ",reportName" + leadingInput.getReportName()
						+ "]");
			}

			if (listSeriesNode != null && listSeriesNode.size() != 0) {			
				// ChartUtil fills the dataset and returns one colour string per series;
				// setPlotAttribute later applies entry i to series i, so the list needs an entry
				// for every legend item or get throws IndexOutOfBoundsException.
				colorMap = ChartUtil.setLineChartData(leadingInput, seriesData,dataset, listSeriesNode, colorMap,sdf);		
			}
			
			// Boolean.parseBoolean returns true only for "true" in any case, so a missing
			// SHOW_TOOLTIPS or CHART_URL key simply turns that feature off.
			chart = ChartFactory.createLineChart(pdfTitle, leadingInput.getxAxisInfo().getLabel(),
					leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));

			logger.debug("about to create ReportChartBOImpl::createLineChart");
			// The factory title is replaced so it uses the configured font; Integer.parseInt
			// throws NumberFormatException if CHART_TITLE_FONT_SIZE is absent or not a whole
			// number.
			chart.setTitle(new TextTitle(pdfTitle,new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.PLAIN, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));

			CategoryPlot plot = chart.getCategoryPlot();
			// Must follow getParameterContainer, since setPlotAttribute reads the paramContainer
			// field for its colours, fonts and gridline settings.
			setPlotAttribute(leadingInput, colorMap, dataset, plot);

			// The overlay is added before label thinning and before setRangeAxis, so the threshold
			// values count toward the auto range that setRangeAxis reads.
			if(thresholdLine){
				drawThresholdLine(thresholdMap, plot);
			}
			
			// Hide most category labels on crowded axes, keeping every targetPoint-th one
			Font labelFont = new Font("", Font.PLAIN, 0);
			if(plot.getCategories()!=null && plot.getCategories().size()>MAX_CATEGORY_LENGTH){
				// Because this branch needs more than 25 categories, the stride is at least 2 and
				// the modulo never divides by zero; 26 categories give a stride of 2 and 13
				// visible labels. Hidden labels get a zero-size font rather than being removed.
				int targetPoint = plot.getCategories().size()/LEGEND_COUNT_DIVISOR;
				for(int i=0;i<plot.getCategories().size();i++){					
					if(i%targetPoint !=0){
						plot.getDomainAxis().setTickLabelFont((Comparable) plot.getCategories().get(i), labelFont);
					}
				}
			}
			
			// The range axis is rescaled only now, after every dataset is attached, because
			// setRangeAxis works from the axis's current range.
			ValueAxis axis1 = plot.getRangeAxis();
			setRangeAxis(axis1);
			CategoryAxis xAxis = plot.getDomainAxis();
			
			// Zero margins let the first and last categories sit on the plot edges; labels are
			// rotated upward by PI/3, that is 60 degrees, so long time strings fit.
			xAxis.setLowerMargin(0.0);
			xAxis.setUpperMargin(0.0);			
			xAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 3.0));
			// Spaces become underscores in the name handed to saveChartImage, the reverse of what
			// was done to the shown title.
			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			// A ChartingDataNotFoundException from saving is logged and rethrown; an IOException
			// is only logged, so the caller gets an empty list back.
			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createLineChartImage stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
				logger.debug("Exception occured while creating ReportChartBOImpl::createLineChartImage stack trace follows"
						+ e1);
			}			
		}
	  }
		logger.debug("--ReportChartBOImpl::createLineChart-->");
		return imageList;
	}

	/**
	 * Draws a pie chart in 2D or 3D as CHART_PIE_TYPE says, with section labels built from the
	 * configured label format and the number and percent formats derived from NUMBER_FORMAT.
	 * Unlike the line chart, it has no check for an empty config.
	 */
	@Override
	public List<String> createPieChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend, boolean showChartTitle,
			String pdfTitle)	throws ChartingDataNotFoundException, ChartingCustomParamsNotFoundException, MissingConfigException {
		logger.debug("<--ReportChartBOImpl::createPieChart--");
		DefaultPieDataset pieDataset = new DefaultPieDataset();
		paramContainer = getParameterContainer();
		// df formats section values and pf formats section percentages; both depend on
		// NUMBER_FORMAT, so that key must exist.
		DecimalFormat df = numberformat(paramContainer);
		DecimalFormat pf = percentageFormat(paramContainer);
		StandardPieSectionLabelGenerator pieLabels = null;
		// Label font for pie sections; CHART_PIE_FONT_SIZE must parse as an integer.
		Font font = new Font(paramContainer.get("CHART_PIE_FONT_NAME"), Font.PLAIN, Integer.parseInt(paramContainer.get("CHART_PIE_FONT_SIZE")));
		JFreeChart chart = null;
		List<String> imageList = new ArrayList<String>();
		List<String> colorMap = new ArrayList<String>();		
		SeriesNode serNode = leadingInput.getSeriesNode();	
		
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}

		if (serNode != null) {
			List<SeriesNode> listSeriesNode = new ArrayList<SeriesNode>();
			// Same node choice as the line chart: a selected or collapsed root stands alone,
			// otherwise its children are used.
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			} else if (serNode.isCollapsed()) {
				listSeriesNode.add(serNode);
			} else if (serNode.getChildren() != null) {
				listSeriesNode = serNode.getChildren();
			}
			if (logger.isDebugEnabled()) {
				logger.debug("[reportID:" + leadingInput.getReportID() + ",reportName" + leadingInput.getReportName()
						+ "]");
			}
			
			  if(listSeriesNode!=null && listSeriesNode.size()!=0){					  
					  colorMap = ChartUtil.setPieChartData(leadingInput,seriesData,pieDataset, listSeriesNode,colorMap,sdf); 
			   }

			// Any value other than "2D", in any case, yields a 3D pie; a missing CHART_PIE_TYPE
			// makes equalsIgnoreCase throw NullPointerException.
			if (paramContainer.get("CHART_PIE_TYPE").equalsIgnoreCase("2D")) {
				logger.info("Chart_pie_type is 2D going to make 2D PIE chart now");
				logger.debug("Control here creating PIE 2D Chart");
				chart = ChartFactory.createPieChart(pdfTitle, pieDataset, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
				logger.info("---- about to create 2D PieChart For chart/report title " + chartTitle);

				chart.setTitle(new TextTitle(pdfTitle, new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.PLAIN, Integer
						.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
				PiePlot plot = (PiePlot) chart.getPlot();
				// Start angle is read in degrees from config and sections run anticlockwise from
				// it; only the 2D branch sets these.
				plot.setStartAngle(Double.parseDouble(paramContainer.get("CHART_PIE_START_ANGLE")));
				plot.setDirection(Rotation.ANTICLOCKWISE);
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
				plot.setLabelFont(font);
				logger.debug("selectedValueFormat: " + df.toLocalizedPattern());
				
				// StandardPieSectionLabelGenerator fills {0} with the section key, {1} with its
				// value through df and {2} with its share through pf, so the configured format
				// decides which of these appear.
				pieLabels = new StandardPieSectionLabelGenerator(paramContainer.get("CHART_PIE_LABEL_FORMAT"),df,pf);
				
				plot.setLabelGenerator(pieLabels);
				int itemCount = pieDataset.getItemCount();
				// Section i takes colour i, so colorMap must hold at least as many entries as the
				// dataset has sections; Color.decode throws NumberFormatException on a malformed
				// colour string.
				for (int i = 0; i < itemCount; i++) {
					plot.setSectionPaint(i, Color.decode(colorMap.get(i)));
				}
				plot.setLabelBackgroundPaint(Color.WHITE);
				plot.setLabelLinkStyle(PieLabelLinkStyle.QUAD_CURVE);
				// Legend entries use a 10 by 10 square instead of the default shape.
				Rectangle shape = new Rectangle(0, 0, 10, 10);
				plot.setLegendItemShape(shape);
			} else {
				// The 3D branch keeps the factory's default start angle and direction and does not
				// reset the title font.
				chart = ChartFactory.createPieChart3D(pdfTitle, pieDataset, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
				logger.info("---- about to createPieChart ----");
				PiePlot plot = (PiePlot) chart.getPlot();
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
				StandardPieSectionLabelGenerator labels = new StandardPieSectionLabelGenerator(paramContainer.get("CHART_PIE_LABEL_FORMAT"),df,pf);
				plot.setLabelGenerator(labels);
				plot.setLabelFont(font);
				plot.setLabelBackgroundPaint(Color.WHITE);
				plot.setLabelLinkStyle(PieLabelLinkStyle.QUAD_CURVE);
				Rectangle shape = new Rectangle(0, 0, 10, 10);
				plot.setLegendItemShape(shape);
				int itemCount = pieDataset.getItemCount();
				for (int i = 0; i < itemCount; i++) {
					plot.setSectionPaint(i, Color.decode(colorMap.get(i)));
				}
			}

			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createPieChartImage stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
				logger.debug("Exception occured while creating ReportChartBOImpl::createPieChartImage stack trace follows"
						+ e1);
			}			
		}
		logger.debug("--ReportChartBOImpl::createPieChart-->");
		return imageList;
	}

	/**
	 * Draws a stacked 3D bar chart from the root's children only, styling gridlines, fonts and bar
	 * painting here rather than through setPlotAttribute, then applies the value format,
	 * threshold, label thinning and range rescaling before saving.
	 */
	@Override
	public List<String> createStackedBarChartImage(LeadingInput leadingInput, List<SeriesData> seriesData,String chartTitle,
			String destinationFilePath, boolean showLegend,boolean showChartTitle,String pdfTitle, boolean thresholdLine,
			HashMap<String, String>thresholdMap) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		logger.debug("<--ReportChartBOImpl::createStackedBarChart--");		
		JFreeChart chart = null;
		List<String> imageList = new ArrayList<String>();
		List<String> colorMap = new ArrayList<String>();
		
		paramContainer = getParameterContainer();
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}

	
		if(paramContainer.values().size()!=0 && paramContainer.values()!=null){		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		SeriesNode serNode = leadingInput.getSeriesNode();
		if (serNode != null) {
			// Only the children are drawn; unlike the other category charts, a selected or
			// collapsed root is never drawn on its own. Null or empty children leave the dataset
			// empty.
			List<SeriesNode> listSeriesNode = serNode.getChildren();

			if (listSeriesNode != null && listSeriesNode.size() != 0) {				
					colorMap = ChartUtil.setBarChartData(leadingInput, seriesData,dataset,
							listSeriesNode, colorMap,sdf);
			}
			
			chart = ChartFactory.createStackedBarChart3D(pdfTitle, leadingInput.getxAxisInfo().getLabel(),
					leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
			chart.setTitle(new TextTitle(pdfTitle,new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.PLAIN, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));

			logger.info("about to create ReportChartBOImpl::createStackedBarChart");
			CategoryPlot plot = chart.getCategoryPlot();

			// Alpha 1.0 draws the stacked bars fully opaque.
			plot.setForegroundAlpha(1.0f);
			plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
			plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
			plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
			plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));

			// Overrides DOMAIN_GRIDLINE_VISIBLE: above 90 columns the vertical gridlines are
			// hidden.
			if (dataset.getColumnKeys().size() > VERTICLE_LINE_COUNT) {
				plot.setDomainGridlinesVisible(false);
			}

			// Whether the value axis runs top to bottom comes from the y-axis info.
			plot.getRangeAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
			Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,
					Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

			plot.getDomainAxis().setLabelFont(font);
			plot.getRangeAxis().setLabelFont(font);
			
			CategoryAxis axis = plot.getDomainAxis();
			axis.setLowerMargin(0.0);
			axis.setUpperMargin(0.0);
			axis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 3.0));
			// A dash pattern of 1 on and 1 off with width 0 draws the thinnest dotted line for
			// domain gridlines.
			float dash[] = { 1.0f, 1.0f, 1.0f, 1.0f };
			BasicStroke stroke = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dash, 0.0f);
			plot.setDomainGridlineStroke(stroke);
			plot.getRangeAxis().setTickLabelFont(font);
			plot.getDomainAxis().setTickLabelFont(font);

			if(thresholdLine){
				drawThresholdLine(thresholdMap, plot);
			}
			
			Font labelFont = new Font("", Font.PLAIN, 0);
			if(plot.getCategories()!=null && plot.getCategories().size()>MAX_CATEGORY_LENGTH){
				int targetPoint = plot.getCategories().size()/LEGEND_COUNT_DIVISOR;
				for(int i=0;i<plot.getCategories().size();i++){					
					if(i%targetPoint !=0){
						plot.getDomainAxis().setTickLabelFont((Comparable) plot.getCategories().get(i), labelFont);
					}
				}
			}

			// createStackedBarChart3D builds a NumberAxis for values, which is what makes this
			// cast hold; the override makes tick labels follow NUMBER_FORMAT.
			ValueAxis axis1 = plot.getRangeAxis();
			NumberAxis axis2 = (NumberAxis) plot.getRangeAxis();
			DecimalFormat df  = numberformat(paramContainer);
			axis2.setNumberFormatOverride(df);
			setRangeAxis(axis1);
			
			 // The factory renderer for this chart is a StackedBarRenderer3D; each legend item
			 // takes the matching entry of colorMap, which must be long enough.
			 StackedBarRenderer3D renderer = (StackedBarRenderer3D) plot.getRenderer();
			 for(int i=0; i<renderer.getLegendItems().getItemCount();i++){
				 renderer.setSeriesPaint(i, Color.decode(colorMap.get(i)));
			 }
			 renderer.setBarPainter(new StandardBarPainter()); 
			 renderer.setDrawBarOutline(false); 
			 renderer.setShadowVisible(false);
			 renderer.setShadowXOffset(0.0);
			 renderer.setShadowYOffset(0.0);
			 // These static calls change the defaults for bar renderers created later in the same
			 // JVM; this renderer was already configured above and is not affected.
			 BarRenderer.setDefaultBarPainter(new StandardBarPainter());
			 BarRenderer.setDefaultShadowsVisible(true); 
			
			 plot.setRenderer(renderer);
			
			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createStackedBarChartImage stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
				logger.debug("Exception occured while creating ReportChartBOImpl::createStackedBarChartImage stack trace follows"
						+ e1);
			}
		}
	 }
		logger.debug("--ReportChartBOImpl::createStackedBarChart-->");
		return imageList;
	}

	/**
	 * Draws a stacked category area chart from the chosen series nodes. It styles the plot
	 * directly, sets colours from ChartUtil's list, optionally overlays the threshold line, thins
	 * labels, rescales the range axis and saves the image. There is no empty-config check in this
	 * method.
	 */
	@Override
	public List<String> createAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend,boolean showChartTitle, String pdfTitle,
			boolean drawThreshold,HashMap<String, String>thresholdMap) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
	
		logger.debug("<--ReportChartBOImpl::createAreaChart()::"+pdfTitle);
		List<String> colorMap = new ArrayList<String>();		
		List<String> imageList = new ArrayList<String>();
		logger.debug("showChartTitle="+showChartTitle);
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}
		// Config is loaded after the title is prepared but before anything reads paramContainer or
		// sdf.
		paramContainer = getParameterContainer();
		JFreeChart chart = null;
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		SeriesNode serNode = leadingInput.getSeriesNode();
		
		logger.debug("Inside create Area Chart::");
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = new ArrayList<SeriesNode>();
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			} else if (serNode.isCollapsed()) {
				listSeriesNode.add(serNode);
			} else if (serNode.getChildren() != null) {
				listSeriesNode = serNode.getChildren();
			}

			if (listSeriesNode != null && listSeriesNode.size() != 0) {				
				colorMap = ChartUtil.setAreaChartData(leadingInput, seriesData,dataset,
						listSeriesNode, colorMap,sdf);				
			}

			chart = ChartFactory.createStackedAreaChart(pdfTitle, leadingInput.getxAxisInfo().getLabel(),
					leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
					
			// Only this chart uses a bold title font.
			chart.setTitle(new TextTitle(pdfTitle, new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.BOLD, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));

			Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));
			// The legend font is set only when a legend exists, because getLegend returns null for
			// a chart created without one.
			if(showLegend){
				chart.getLegend().setItemFont(font);
			}			
			CategoryPlot plot = chart.getCategoryPlot();
			plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
			plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));					
			plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
			plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
			plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
			
			plot.getDomainAxis().setLabelFont(font);
			plot.getDomainAxis().setTickLabelFont(font);
			plot.getRangeAxis().setTickLabelFont(font);
			plot.getRangeAxis().setLabelFont(font);
			
			if (dataset.getColumnKeys().size() > VERTICLE_LINE_COUNT) {
				plot.setDomainGridlinesVisible(false);
			}
			
			float dash[] = { 1.0f, 1.0f, 1.0f, 1.0f };
			BasicStroke stroke = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dash, 0.0f);
			plot.setDomainGridlineStroke(stroke);
			
			// Colours go to renderer series by legend position, so colorMap needs an entry for
			// every legend item.
			CategoryItemRenderer renderer = plot.getRenderer();
			for(int i=0; i<renderer.getLegendItems().getItemCount();i++){
				 renderer.setSeriesPaint(i, Color.decode(colorMap.get(i)));
			 }
			
			CategoryAxis axis = plot.getDomainAxis();
			axis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 3.0));
			axis.setLowerMargin(0.0);
			axis.setUpperMargin(0.0);	
			
			// The overlay is added after the domain axis margins are set, and drawThresholdLine
			// sets zero margins on the same axis again.
			if(drawThreshold){
				drawThresholdLine(thresholdMap, plot);			
			}
			
			Font labelFont = new Font("", Font.PLAIN, 0);
			if(plot.getCategories()!=null && plot.getCategories().size()>MAX_CATEGORY_LENGTH){
				int targetPoint = plot.getCategories().size()/LEGEND_COUNT_DIVISOR;
				for(int i=0;i<plot.getCategories().size();i++){					
					if(i%targetPoint !=0){
						plot.getDomainAxis().setTickLabelFont((Comparable) plot.getCategories().get(i), labelFont);
					}
				}
			}
			
			ValueAxis axis1 = plot.getRangeAxis();
			setRangeAxis(axis1);

			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createAreaChartImage stack trace follows"
						+ e);
				throw e;
			}catch (IOException e1) {
				logger.debug("Exception occured while creating ReportChartBOImpl::createAreaChartImage stack trace follows"
						+ e1);
			}			
		}
		logger.debug("<--ReportChartBOImpl::createAreaChart() ends --");
		return imageList;
	}

	/**
	 * Draws a stacked bar chart, 3D when CHART_BAR_TYPE is "3D" and flat otherwise, using the same
	 * node choice as the line chart. It disables outlines and shadows on the renderer, colours
	 * series from ChartUtil's list, then applies threshold, label thinning and range rescaling
	 * before saving.
	 */
	@Override
	public List<String> createBarChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend,boolean showChartTitle,String pdfTitle,
			boolean thresholdLine,HashMap<String, String>thresholdMap) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		logger.debug("<--ReportChartBOImpl::createBarChartImage()-->");
		JFreeChart chart = null;
		List<String> imageList = new ArrayList<String>();
		List<String> colorMap = new ArrayList<String>();
		paramContainer = getParameterContainer();
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}

		if(paramContainer.values().size()!=0 && paramContainer.values()!=null){		
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		SeriesNode serNode = leadingInput.getSeriesNode();
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = new ArrayList<SeriesNode>();
			if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
				listSeriesNode.add(serNode);
			} else if (serNode.isCollapsed()) {
				listSeriesNode.add(serNode);
			} else if (serNode.getChildren() != null) {
				listSeriesNode = serNode.getChildren();
			}

			if (listSeriesNode != null && listSeriesNode.size() != 0) {				
					colorMap = ChartUtil.setBarChartData(leadingInput, seriesData,dataset,listSeriesNode,colorMap,sdf);
				}

			// Both branches build stacked bars; CHART_BAR_TYPE only chooses between the 3D and
			// flat look, and a missing key makes equalsIgnoreCase throw.
			if (paramContainer.get("CHART_BAR_TYPE").equalsIgnoreCase("3D")) {
				chart = ChartFactory.createStackedBarChart3D(pdfTitle, leadingInput.getxAxisInfo().getLabel(),
						leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
			} else {
				chart = ChartFactory.createStackedBarChart(pdfTitle, leadingInput.getxAxisInfo().getLabel(),
						leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
			}
			chart.setTitle(new TextTitle(pdfTitle, new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.PLAIN, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));

			CategoryPlot plot = chart.getCategoryPlot();
			plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
			plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
			plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
			plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
			plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
			if (dataset.getColumnKeys().size() > VERTICLE_LINE_COUNT) {
				plot.setDomainGridlinesVisible(false);
			}

			Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

			plot.getDomainAxis().setLabelFont(font);
			plot.getRangeAxis().setLabelFont(font);
			
			plot.getDomainAxis().setTickLabelFont(font);
			plot.getRangeAxis().setTickLabelFont(font);
			plot.setNotify(true);

			plot.getRangeAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
			CategoryAxis axis = plot.getDomainAxis();
			axis.setLowerMargin(0.0);
			axis.setUpperMargin(0.0);
			axis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 3.0));
			float dash[] = { 1.0f, 1.0f, 1.0f, 1.0f };
			BasicStroke stroke = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dash, 0.0f);
			plot.setDomainGridlineStroke(stroke);
			
			CategoryItemRenderer renderer = plot.getRenderer();
			 // The cast holds for both factory charts, since their renderers are both BarRenderer
			 // subclasses.
			 BarRenderer barRendered = (BarRenderer)renderer;
			 barRendered.setBarPainter(new StandardBarPainter()); 
			 barRendered.setDrawBarOutline(false); 
			 barRendered.setShadowVisible(false);
			 barRendered.setShadowXOffset(0.0);
			 barRendered.setShadowYOffset(0.0);
			 BarRenderer.setDefaultBarPainter(new StandardBarPainter());
			 BarRenderer.setDefaultShadowsVisible(true);			 
			 
			// colorMap entry i paints series i, one per legend item.
			for(int i=0; i<renderer.getLegendItems().getItemCount();i++){
				 renderer.setSeriesPaint(i, Color.decode(colorMap.get(i)));
			}
			
			if(thresholdLine){
				drawThresholdLine(thresholdMap, plot);		  	
			}

			Font labelFont = new Font("", Font.PLAIN, 0);
			if(plot.getCategories()!=null && plot.getCategories().size()>MAX_CATEGORY_LENGTH){
				int targetPoint = plot.getCategories().size()/LEGEND_COUNT_DIVISOR;
				for(int i=0;i<plot.getCategories().size();i++){					
					if(i%targetPoint !=0){
						plot.getDomainAxis().setTickLabelFont((Comparable) plot.getCategories().get(i), labelFont);
					}
				}
			}
			
			ValueAxis axis1 = plot.getRangeAxis();
			setRangeAxis(axis1);

			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createBarChartImage stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createBarChartImage stack trace follows"
						+ e1);
			}			
		}
	 }
		return imageList;
	}
	
	/**
	 * Overlays a red horizontal line at the configured threshold as a second dataset on the same
	 * category plot. thresholdMap must hold "threshold", "startTime" and "endTime", the times in
	 * epoch milliseconds; a missing or non-numeric entry throws NumberFormatException. One point
	 * is made per hour from start to end inclusive, so a start of 0 and an end of 10800000 give
	 * four points.
	 */
	private void drawThresholdLine(HashMap<String, String> thresholdMap, CategoryPlot plot) {
		logger.info("drawing threshold line chart ");
		float threshold = Float.parseFloat(thresholdMap.get("threshold"));
		long startTime = Long.parseLong(thresholdMap.get("startTime"));
		long endTime = Long.parseLong(thresholdMap.get("endTime"));

		DefaultCategoryDataset datasetLine = new DefaultCategoryDataset();

		logger.info("Drawing series start Time [" + sdf.format(new Date(startTime)) + "] and end time ["
				+ sdf.format(new Date(endTime)) + "]");
		// One threshold point per hour
		for (long next = startTime; next <= endTime; next = next + (60 * 60 * 1000)) {
			// Category keys are the sdf text of each hour, so they line up with the main series
			// only where the strings are equal; points whose strings repeat overwrite one another.
			datasetLine.setValue(threshold, "Threshold", sdf.format(new Date(next)));
		}

		CategoryItemRenderer categoryItemRenderer = new LineAndShapeRenderer();
		// A zero-length line as the series shape keeps point markers invisible, leaving only the
		// 1.5-wide red line.
		categoryItemRenderer.setSeriesShape(0, new Line2D.Double(0, 0, 0, 0));
		categoryItemRenderer.setSeriesStroke(0, new BasicStroke(1.5f));
		categoryItemRenderer.setSeriesPaint(0, Color.decode("0xFF0000"));
		// The threshold is stored at dataset and renderer index 1; FORWARD order draws index 0
		// first, so the line is painted over the main series.
		plot.setDataset(1, datasetLine);
		plot.setRenderer(1, categoryItemRenderer);
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
		// Dataset 1 maps to the plot's shared domain axis, so these margins also apply to the main
		// series.
		CategoryAxis axis = plot.getDomainAxisForDataset(1);
		axis.setLowerMargin(0.0);
		axis.setUpperMargin(0.0);
	}
	
	/**
	 * Rounds the range of a NumberAxis to friendly bounds and picks a tick unit; other axis types
	 * are left untouched. Spans above 10 take the integer branch, and spans up to 10 are snapped
	 * to 10, 5, 1 or 0.5 with a matching fractional tick.
	 */
	private void setRangeAxis(ValueAxis axis1){
		logger.info("Seeting range axis ");
		if (axis1 instanceof NumberAxis) {
			
			long finalInt =0;
			double minValue = axis1.getRange().getLowerBound();
			double originalMaxValue = axis1.getRange().getUpperBound();
			logger.debug(" LowerBound ["+minValue+"] and upperbound ["+originalMaxValue+"]");
			float difference = (float)(originalMaxValue - minValue );
			
			if(difference >10.0f){
			 logger.debug("Actaul Difference:: "+difference);
			 // Round the range up to the next leading digit of a tenth of the span
			 long intDifference = (long)(originalMaxValue - minValue );
			 long reminder = intDifference / 10;
			 String differenceString = String.valueOf(reminder);
			 String firstDigit = differenceString.substring(0,1);
			 int firstDigitIncriment = Integer.parseInt(firstDigit);
			 firstDigitIncriment ++;
			 String finalString = String.valueOf(firstDigitIncriment);
			 String remainingString = differenceString.substring(1);
			 for (int i = 0; i < remainingString.length(); i++) {
				 finalString = finalString+"0";
				}
			// For a span of 15 the tenth is 1, which becomes 2 with no trailing zeros, so finalInt
			// is 20 and the tick 2.
			finalInt = 10 * ( Long.parseLong(finalString)); 
			 logger.debug("Modified Difference:: "+finalInt);
			// Continuing 0 to 347: tickDiff is 40 and getMaxNumber returns 360, the first multiple
			// of 40 above 347, so the axis becomes 0 to 360.
			long tickDiff = finalInt/10;		 
			finalInt = getMaxNumber(finalInt, originalMaxValue, tickDiff);
			// When getMaxNumber returns 0, expandToInclude only stretches the range down or up to
			// zero and otherwise leaves it as it was; for 0 to 370, 400 − 370 = 30 is not above
			// 40, so the range stays 0 to 370.
			axis1.setRange(Range.expandToInclude(axis1.getRange(), finalInt));
			 
			if( difference >0.0f){						
				// A tick between 50 and 99 is widened to 100: for 0 to 520, tickDiff is 60, the
				// range becomes 0 to 540 and ticks fall every 100.
				if(tickDiff>=50 && tickDiff<100){
					tickDiff=100;
				}
				 ((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff) );
		    }
		   } 
			else{
				 // Spans of at most 10 are snapped to a round value that the range is stretched to
				 // include, then a tick is chosen from the span that results.
				 double finalInt2=0.0;
				if(difference>5.0f && difference<=10.0f){
					finalInt2 = 10.0;
				}else if(difference>1.0f && difference<=5.0f){
					finalInt2 = 5.0;
				}else if(difference>0.5 && difference<=1.0f){
					finalInt2 = 1.0;
				}else if(difference>=0 && difference<=0.5){
					finalInt2 = 0.5;
				}else if(difference>=0.01 && difference<=0.05){
					finalInt2 = 0.05;
				}else{
					finalInt2 =  (long) difference;
				}
							
				 logger.debug("Modified Difference:: "+finalInt2);
				 // The chosen value is included as an absolute point, not added to the lower
				 // bound: 0 to 7.3 becomes 0 to 10, while 100 to 105 becomes 5 to 105.
				 axis1.setRange(Range.expandToInclude(axis1.getRange(), finalInt2));
				  minValue = axis1.getRange().getLowerBound();
				 double maxValue = axis1.getRange().getUpperBound();
				 difference = (float)(maxValue - minValue );
				 double tickDiff =0;
				 							
				// Ticks follow the new span: 0 to 10 gets a tick of 1, 0 to 0.5 a tick of 0.05. A
				// span above 10 after stretching, as in 5 to 105, matches no band and keeps the
				// axis's existing tick unit.
				if(difference>5.0f && difference<=10.0f){
					tickDiff=1;
					((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff));
				}else if(difference>1.0f & difference<=5.0f){
					tickDiff=0.5;
					((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff));
				}else if(difference>0.5 && difference<=1.0){
					tickDiff=0.1;
					((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff));
				}else if(difference>=0.05 && difference<=0.5){
					tickDiff=0.05;
					((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff));
				}else if(difference>=0.01 && difference<=0.05){
					tickDiff=0.01;
					((NumberAxis) axis1).setTickUnit(new NumberTickUnit(tickDiff));
				}
			
			}
		}
	}

	/**
	 * Returns the smallest multiple of the step, from 1 to 10 steps, that exceeds maxValue, but
	 * only when finalInt overshoots maxValue by more than one step; otherwise, or if ten steps do
	 * not pass maxValue, it returns 0. For 400, 347 and 40 the overshoot 53 exceeds 40 and 9 × 40
	 * = 360 is returned.
	 */
	private long getMaxNumber(long finalInt, double maxValue, float difference) {
		long maxFinalValue =0;
		if((finalInt- maxValue) >difference){
			for(int i=1;i<=10;i++){
				if(difference*i > maxValue){
					 maxFinalValue =  (long)(difference*i);
					break;
				}
			}
		}
		return maxFinalValue;
	}

	/**
	 * Shared styling for the line chart: gridline colours and visibility, background, label and
	 * tick fonts, value-axis inversion, dotted domain gridlines and per-series colours. It reads
	 * the paramContainer field, so it relies on getParameterContainer having run in the same call.
	 */
	private void setPlotAttribute(LeadingInput leadingInput, List<String> colorMap, DefaultCategoryDataset dataset,
			CategoryPlot plot) {
		plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
		plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
		plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
		plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
		plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));

		// As in the other category charts, domain gridlines are forced off above 90 columns.
		if (dataset.getColumnKeys().size() > VERTICLE_LINE_COUNT) {
			plot.setDomainGridlinesVisible(false);
		}
					
		Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));
				
		plot.getDomainAxis().setLabelFont(font);
		plot.getRangeAxis().setLabelFont(font);		
		plot.getDomainAxis().setTickLabelFont(font);
		plot.getRangeAxis().setTickLabelFont(font);		
		plot.getRangeAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
		float dash[] = { 1.0f, 1.0f, 1.0f, 1.0f };
		BasicStroke stroke = new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dash, 0.0f);
		plot.setDomainGridlineStroke(stroke);		
		CategoryItemRenderer renderer = plot.getRenderer();
		// Series i takes colorMap entry i, so the list must cover every legend item.
		for (int i = 0; i < renderer.getLegendItems().getItemCount(); i++) {
			renderer.setSeriesPaint(i, Color.decode(colorMap.get(i)));
		}
	}

	/**
	 * Draws a stacked XY area chart whose x values are shown as dates. Each child node becomes one
	 * series filled with the points of every SeriesData that has the same non-negative id, the
	 * plot is styled from config and the image saved under chartTitle as given.
	 */
	@Override
	public List<String> createStackedXYAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend)	throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		paramContainer = getParameterContainer();
		List<String> imageList = new ArrayList<String>();
		if(paramContainer.values().size()!=0 && paramContainer.values()!=null){		
		logger.debug("<--ReportChartBOImpl::createStackedAreaChart--");
		
		SeriesNode serNode = leadingInput.getSeriesNode();
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = serNode.getChildren();
			if (logger.isDebugEnabled()) {
				logger.debug("[reportID:" + leadingInput.getReportID() + ",reportName" + leadingInput.getReportName()
						+ "]");
			}
			DefaultTableXYDataset tableDataset = new DefaultTableXYDataset();
			if (listSeriesNode != null && listSeriesNode.size() != 0) {
				for (SeriesNode seriesNode1 : listSeriesNode) {
					// DefaultTableXYDataset rejects series that allow duplicate x values, hence
					// the false flag; adding a repeated x to such a series throws. Series in this
					// dataset share their x values, and an x missing from one series is held there
					// with a null y.
					XYSeries series = new XYSeries(seriesNode1.getLabel(), false, false);
					for (SeriesData seriesData1 : seriesData) {
						if (seriesData1 == null && tableDataset == null) {
							if (logger.isDebugEnabled()) {
								logger.debug("[Charting Data for reportID:" + leadingInput.getReportID()
										+ ",reportName" + leadingInput.getReportName() + " not Found]");
							}
							throw new ChartingDataNotFoundException();
						}
						// Only non-negative ids that match exactly link a node to its data;
						// several SeriesData with the same id all feed the same series.
						if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
								&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
							List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
							for (SeriesDataPoint seriesDataPoint : dataPoints) {
								series.add(seriesDataPoint.getX().doubleValue(), seriesDataPoint.getY().doubleValue());
							}
						}
					}
					// Every child adds a series, even one with no points, so series index i always
					// corresponds to child i when colours are assigned below.
					tableDataset.addSeries(series);
				}
			}

			logger.info("about to create ReportChartBOImpl::createStackedAreaChart");

			JFreeChart chart = ChartFactory.createStackedXYAreaChart("", leadingInput.getxAxisInfo().getLabel(),
					leadingInput.getyAxisInfo().getLabel(), tableDataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));

			chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"),  Font.PLAIN, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
			XYPlot plot = (XYPlot) chart.getPlot();
				
			// Replacing the axis with a DateAxis makes the x values read as epoch milliseconds.
			plot.setDomainAxis(new DateAxis());
			XYItemRenderer render = plot.getRenderer();
			int i = 0;
			if (listSeriesNode != null && listSeriesNode.size() > 0) {
				for (SeriesNode seriesNode : listSeriesNode) {
					// Paint i comes from child i's colour string; a malformed or null colour makes
					// Color.decode throw.
					render.setSeriesPaint(i, Color.decode(seriesNode.getColor()));
					i++;
				}
			}
			chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));

			plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
			plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
			plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
			plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
			plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
			// The domain axis inversion follows the y-axis info flag.
			plot.getDomainAxis().setInverted(leadingInput.getyAxisInfo().isInverted());

			Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,
					Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

			plot.getDomainAxis().setLabelFont(font);
			plot.getRangeAxis().setLabelFont(font);		
			plot.getDomainAxis().setTickLabelFont(font);
			plot.getRangeAxis().setTickLabelFont(font);										

			// chartTitle is passed as received here, without the space-to-underscore step the
			// category charts apply.
			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createStackedAreaChart stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createStackedAreaChart stack trace follows"
							+ e1);
			}
		}
	  }
		logger.debug("ReportChartBOImpl::createStackedAreaChart-->");
		return imageList;
	}
	
	/**
	 * Draws an XY line chart in which each child node's matched points become a series named by
	 * its label. It styles the plot from config, sets renderer options and colours, then saves the
	 * image.
	 */
	@Override
	public List<String> createXYLineChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,String destinationFilePath,
			boolean showLegend) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		JFreeChart chart = null;		
		paramContainer = getParameterContainer();
		XYSeries series = null;
		List<String> imageList = new ArrayList<String>();
		XYSeriesCollection seriesCollection = new XYSeriesCollection();
		List<XYChartValue> xyCValueList = new ArrayList<XYChartValue>();		
		SeriesNode serNode = leadingInput.getSeriesNode();
			if (serNode != null) {
				List<SeriesNode> listSeriesNode = serNode.getChildren();
				if (listSeriesNode != null && listSeriesNode.size() != 0) {
					for (SeriesNode seriesNode1 : listSeriesNode) {
						for (SeriesData seriesData1 : seriesData) {
							if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
									&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
								List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
								for (SeriesDataPoint seriesDataPoint : dataPoints) {
									XYChartValue xyChartvalue = new XYChartValue();
									xyChartvalue.setSeries(seriesNode1.getLabel());
									xyChartvalue.setValue(seriesDataPoint.getX());
									xyChartvalue.setSecondValue(seriesDataPoint.getY());
									xyCValueList.add(xyChartvalue);
								}
							}
						}
					}
				}
				// Consecutive points with the same label join one series; a change of label closes
				// the current series and opens a new one, so series follow the order of children
				// and then of matching data.
				for (XYChartValue xyValueElement : xyCValueList) {
					if (series == null || !series.getKey().equals(xyValueElement.getSeries())) {
						if (series != null) {
							seriesCollection.addSeries(series);							
						}
						series = new XYSeries(xyValueElement.getSeries());
					}
					
					series.add(xyValueElement.getValue(), xyValueElement.getSecondValue());
				}

				// With no points at all, series is still null here and the chart is drawn empty.
				if (series != null) {
					seriesCollection.addSeries(series);
				}
				// The chart title is always empty here; the chartTitle argument is used only when
				// saving.
				chart = ChartFactory.createXYLineChart("", leadingInput.getxAxisInfo().getLabel(),
						leadingInput.getyAxisInfo().getLabel(), seriesCollection, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));

				chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));
				chart.setAntiAlias(Boolean.parseBoolean(paramContainer.get("CHART_ANTI_ALIAS")));
				chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"), Font.PLAIN, Integer
						.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
				XYPlot plot = chart.getXYPlot();
				plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
				plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
				plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
				plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
				Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

				plot.getDomainAxis().setLabelFont(font);
				plot.getRangeAxis().setLabelFont(font);		
				plot.getDomainAxis().setTickLabelFont(font);
				plot.getRangeAxis().setTickLabelFont(font);
				plot.setNotify(true);
				plot.getDomainAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
				XYItemRenderer renderer = plot.getRenderer();
				// These shape and label settings apply only when the factory renderer is a
				// StandardXYItemRenderer; any other renderer keeps its defaults.
				if (renderer instanceof StandardXYItemRenderer) {
					StandardXYItemRenderer stdXYItemRenderer = (StandardXYItemRenderer) renderer;
					stdXYItemRenderer.setAutoPopulateSeriesShape(true);
					stdXYItemRenderer.setPlotLines(true);
					stdXYItemRenderer.setSeriesShapesFilled(3, Boolean.TRUE);
					stdXYItemRenderer.setBaseItemLabelsVisible(true);
					
				}
				// Colours go by child position, while series exist only for children that
				// contributed points, so paint i matches series i only when every child had data.
				int i = 0;
				if (listSeriesNode != null && listSeriesNode.size() > 0) {
					for (SeriesNode seriesNode : listSeriesNode) {
						renderer.setSeriesPaint(i, Color.decode(seriesNode.getColor()));
						i++;
					}
				}
					
				// Saved under chartTitle exactly as passed, with no underscore replacement.
				try {
					imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
							leadingInput.getReportName(),paramContainer);
				} catch (ChartingDataNotFoundException e) {
					logger.debug("Exception occured in destination file creation::createXYLineChartImage stack trace follows"
							+ e);					
					throw e;
				}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createXYLineChartImage stack trace follows"
							+ e1);
				}				
		 }
		return imageList;
	}
	
	/**
	 * Builds an XY line chart whose x values of zero are moved to a small positive number. Any
	 * error while building is logged and passed to the caller as ChartingDataNotFoundException,
	 * and nothing is saved.
	 */
	@Override
	public List<String> createLogarithmicChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend,boolean showChartTitle,String pdfTitle)	throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		// Matching and series grouping follow the XY line chart; the difference lies in the x
		// adjustment and in how errors are reported.
		logger.debug("<--ReportChartBOImpl::createLogarithmicChartImage--");		
		paramContainer = getParameterContainer();
		List<LogarithmicValues> list = new ArrayList<LogarithmicValues>();
		JFreeChart chart = null;	 
		List<String> imageList = new ArrayList<String>();
		
		XYSeriesCollection dataset = new XYSeriesCollection();
		SeriesNode serNode = leadingInput.getSeriesNode();
		if(pdfTitle!=null && showChartTitle){
			pdfTitle =  pdfTitle.replace("_"," ");
		}else{
			pdfTitle = "";
		}
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = serNode.getChildren();
			try {
				if (listSeriesNode != null && listSeriesNode.size() != 0) {
					for (SeriesNode seriesNode1 : listSeriesNode) {
						for (SeriesData seriesData1 : seriesData) {
							if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
									&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
								List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
								for (SeriesDataPoint seriesDataPoint : dataPoints) {
									LogarithmicValues value = new LogarithmicValues(seriesNode1.getLabel(),
											seriesDataPoint.getX(), seriesDataPoint.getY());
									list.add(value);
								}
							}
						}
					}
				}
				XYSeries series = null;
				for (LogarithmicValues listElement : list) {
					double ascissa = listElement.getXValue().doubleValue();				
					// Replace zero so the point stays plottable on a logarithmic scale
					if (ascissa == 0) { 							
						ascissa = 0.0001; 
					}
					// Points are grouped into series by consecutive labels, as in the XY line
					// chart.
					if (series == null || !series.getKey().equals(listElement.getSeries())) {
						if (series != null) {
							dataset.addSeries(series);							
						}
						series = new XYSeries(listElement.getSeries());
					}
					series.add(ascissa, listElement.getYValue());
				}
				if (series != null) {
					dataset.addSeries(series);
				}
				chart = ChartFactory.createXYLineChart("", leadingInput.getxAxisInfo().getLabel(),
						leadingInput.getyAxisInfo().getLabel(), dataset, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));
				
				chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));
				chart.setAntiAlias(Boolean.parseBoolean(paramContainer.get("CHART_ANTI_ALIAS")));
				chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"), Font.PLAIN, Integer
						.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
				
				XYPlot plot = chart.getXYPlot();
				plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
				plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
				plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
				plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
				
				Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));
				plot.getDomainAxis().setLabelFont(font);
				plot.getRangeAxis().setLabelFont(font);		
				plot.getDomainAxis().setTickLabelFont(font);
				plot.getRangeAxis().setTickLabelFont(font);
							
				XYItemRenderer renderer = plot.getRenderer();
				if (renderer instanceof StandardXYItemRenderer) {
					StandardXYItemRenderer stdXYItemRenderer = (StandardXYItemRenderer) renderer;
					stdXYItemRenderer.setAutoPopulateSeriesShape(true);
					stdXYItemRenderer.setPlotLines(true);
					stdXYItemRenderer.setSeriesShapesFilled(3, Boolean.TRUE);
					stdXYItemRenderer.setBaseItemLabelsVisible(true);
					
				}
				int i = 0;
				if (listSeriesNode != null && listSeriesNode.size() > 0) {
					for (SeriesNode seriesNode : listSeriesNode) {
						renderer.setSeriesPaint(i, Color.decode(seriesNode.getColor()));
						i++;
					}
				}
			
			}catch(Exception ex){
				// The catch also covers config parsing, such as a non-numeric font size or bad
				// colour string, so those surface as ChartingDataNotFoundException and no image is
				// saved.
				logger.debug("Exception occured while creating Logarithmic chart"+ex);
				throw new ChartingDataNotFoundException(ex);
			}
			// Spaces become underscores in the name handed to saveChartImage.
			if (chartTitle != null) {
				chartTitle = chartTitle.replace(" ", "_");
			}

			try {
				imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
						leadingInput.getReportName(),paramContainer);
			} catch (ChartingDataNotFoundException e) {
				logger.debug("Exception occured in destination file creation::createLogarithmicChartImage stack trace follows"
						+ e);				
				throw e;
			}catch (IOException e1) {
				logger.debug("Exception occured while creating ReportChartBOImpl::createLogarithmicChartImage stack trace follows"
						+ e1);
			}			
		}
		logger.debug("ReportChartBOImpl::createLogarithmicChartImage-->");
		return imageList;
	}
	/**
	 * Draws a stacked area chart over a date axis, building the plot by hand instead of through
	 * ChartFactory. Children's matched points become StackedTimeChartValue entries, grouped by
	 * label into sorted series in a DefaultTableXYDataset, then drawn with a StackedXYAreaRenderer
	 * and saved with a legend always shown.
	 */
	@Override
	public List<String> createStackedTimeAreaChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath)	throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {

		paramContainer = getParameterContainer();
		
		DefaultTableXYDataset dataset = new DefaultTableXYDataset();
		List<StackedTimeChartValue> stackedTimeChartList = new ArrayList<StackedTimeChartValue>();		
		JFreeChart chart = null;
		List<String> imageList = new ArrayList<String>();
		SeriesNode serNode = leadingInput.getSeriesNode();
			if (serNode != null) {
				List<SeriesNode> listSeriesNode = serNode.getChildren();
				if (listSeriesNode != null && listSeriesNode.size() != 0) {
					for (SeriesNode seriesNode1 : listSeriesNode) {
						for (SeriesData seriesData1 : seriesData) {
							if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
									&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
								List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
								for (SeriesDataPoint seriesDataPoint : dataPoints) {
									StackedTimeChartValue stackedTimeCValue = new StackedTimeChartValue();
									stackedTimeCValue.setSeries(seriesNode1.getLabel());
									stackedTimeCValue.setValue(seriesDataPoint.getY());
									// A point whose x cannot be set as a time is logged and
									// skipped, so one bad value drops only that point.
									try {
										stackedTimeCValue.setTime(seriesDataPoint.getX());
										stackedTimeChartList.add(stackedTimeCValue);
									} catch (Exception e) {
										logger.debug("Exception in ReportChartBOImpl::createStackedTimeAreaChartImage while partsing date"+e);
									}
								}
							}
						}
					}
				}
				XYSeries series = null;
				for (StackedTimeChartValue sTChartList : stackedTimeChartList) {
					if (series == null || !series.getKey().equals(sTChartList.getSeries())) {
						if (series != null) {
							dataset.addSeries(series);
						}
						// Series are kept sorted by x and reject duplicate x values, the form
						// DefaultTableXYDataset requires.
						series = new XYSeries(sTChartList.getSeries(), true, false);
					}
					series.add(sTChartList.getTime(), sTChartList.getValue());
				}
				if (series != null) {
					dataset.addSeries(series);
				}
				
				
				// Tick marks sit at the start of each period and labels are drawn vertically in
				// CHART_DATE_FORMAT, with 1% padding at each end of the time range.
				DateAxis xAxis = new DateAxis(leadingInput.getxAxisInfo().getLabel());
				xAxis.setTickMarkPosition(DateTickMarkPosition.START);
				xAxis.setVerticalTickLabels(true);
				xAxis.setDateFormatOverride(new SimpleDateFormat(paramContainer.get("CHART_DATE_FORMAT")));
				xAxis.setLowerMargin(0.01D);
				xAxis.setUpperMargin(0.01D);
				
				
				NumberAxis yAxis = new NumberAxis(leadingInput.getyAxisInfo().getLabel());
				// The value axis always includes zero, so stacked areas start from the baseline.
				yAxis.setAutoRangeIncludesZero(true);
				
				// Plain area drawing with null tooltip and URL generators, so this chart has
				// neither.
				StackedXYAreaRenderer renderer = new StackedXYAreaRenderer(StackedXYAreaRenderer.AREA, null, null);

				int i = 0;
				if (listSeriesNode != null && listSeriesNode.size() > 0) {
					for (SeriesNode seriesNode : listSeriesNode) {
						renderer.setSeriesPaint(i, Color.decode(seriesNode.getColor()));
						i++;
					}
				}
				// The plot is assembled from the dataset, both axes and the renderer directly, so
				// nothing here depends on factory defaults.
				XYPlot plot = new XYPlot(dataset, xAxis, yAxis, renderer);
		
				plot.getRangeAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
		
				// FORWARD draws series in index order, the first child's series first.
				plot.setSeriesRenderingOrder(SeriesRenderingOrder.FORWARD);
				plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
				plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
		
				plot.getDomainAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
				Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

				plot.getDomainAxis().setLabelFont(font);
				plot.getRangeAxis().setLabelFont(font);		
				plot.getDomainAxis().setTickLabelFont(font);
				plot.getRangeAxis().setTickLabelFont(font);
											
				// configure recalculates the value axis range from the data now attached to the
				// plot.
				yAxis.configure();
				// The legend is always created, and the null title is then replaced by an empty
				// one in the configured font.
				chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
				chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"), Font.PLAIN, Integer
						.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
				
				chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));
				// Border visibility follows CHART_BORDER_VISIBLE; a missing key turns it off.
				chart.setBorderVisible(Boolean.parseBoolean(paramContainer.get("CHART_BORDER_VISIBLE")));
				
			
				 
				try {
					imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
							leadingInput.getReportName(),paramContainer);
				} catch (ChartingDataNotFoundException e) {
					logger.debug("Exception occured in destination file creation::createStackedTimeAreaChartImage stack trace follows"
							+ e);					
					throw e;
				}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createStackedTimeAreaChartImage stack trace follows"
							+ e1);
				}				
			}
		return imageList;
	}
	/**
	 * Draws an XY area chart with a date domain axis, grouping each child's matched points into a
	 * series by label, styling it from config, adding a tooltip generator and saving the image.
	 */
	@Override
	public List<String> createXYAreaChartImage(LeadingInput leadingInput,
			List<SeriesData> seriesData, String chartTitle, String destinationFilePath, boolean showLegend) 
		throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
		
		paramContainer = getParameterContainer();
		JFreeChart chart = null;		
		List<String> imageList = new ArrayList<String>();
		XYSeries series = null;
		XYSeriesCollection seriesCollection = new XYSeriesCollection();
		List<XYChartValue> xyCValueList = new ArrayList<XYChartValue>();
		SeriesNode serNode = leadingInput.getSeriesNode();
			if (serNode != null) {
				List<SeriesNode> listSeriesNode = serNode.getChildren();
				if (listSeriesNode != null && listSeriesNode.size() != 0) {
					for (SeriesNode seriesNode1 : listSeriesNode) {
						for (SeriesData seriesData1 : seriesData) {
							if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
									&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
								List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
								for (SeriesDataPoint seriesDataPoint : dataPoints) {
									XYChartValue xyChartvalue = new XYChartValue();
									xyChartvalue.setSeries(seriesNode1.getLabel());
									xyChartvalue.setValue(seriesDataPoint.getX());
									xyChartvalue.setSecondValue(seriesDataPoint.getY());
									xyCValueList.add(xyChartvalue);
								}
							}
						}
					}
				}
				for (XYChartValue xyChartValueElement : xyCValueList) {
					if (series == null || !series.getKey().equals(xyChartValueElement.getSeries())) {
						if (series != null) {
							seriesCollection.addSeries(series);							
						}
						series = new XYSeries(xyChartValueElement.getSeries());
					}
					
					series.add(xyChartValueElement.getValue(), xyChartValueElement.getSecondValue());
				}

				if (series != null) {
					seriesCollection.addSeries(series);
				}
				chart = ChartFactory.createXYAreaChart("", leadingInput.getxAxisInfo().getLabel(),
						leadingInput.getyAxisInfo().getLabel(), seriesCollection, PlotOrientation.VERTICAL, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));

				chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));
				chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"), Font.PLAIN, Integer
						.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
				XYPlot plot = chart.getXYPlot();
				plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
				plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
				plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
				plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
				plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));
				Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

				plot.getDomainAxis().setLabelFont(font);
				plot.getRangeAxis().setLabelFont(font);		
				plot.getDomainAxis().setTickLabelFont(font);
				plot.getRangeAxis().setTickLabelFont(font);								  
				

				plot.getDomainAxis().setInverted(leadingInput.getyAxisInfo().isInverted());				
				// The new DateAxis reads x values as epoch milliseconds and takes its label and
				// margins from config; DOMAIN_LW_MARGIN and DOMAIN_UP_MARGIN must parse as
				// doubles.
				ValueAxis domainAxis = new DateAxis(paramContainer.get("DATE_AXIS_LABEL"));
				domainAxis.setLowerMargin(Double.parseDouble(paramContainer.get("DOMAIN_LW_MARGIN")));
				domainAxis.setUpperMargin(Double.parseDouble(paramContainer.get("DOMAIN_UP_MARGIN")));
				plot.setDomainAxis(domainAxis);
				XYItemRenderer renderer = plot.getRenderer();						
				// Tooltips read "series: (x, y)", x printed as a date in CHART_DATE_FORMAT and y
				// with grouping and two decimals, so a y of 1234.5 shows as 1,234.50.
				renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator("{0}: ({1}, {2})", new SimpleDateFormat(paramContainer.get("CHART_DATE_FORMAT")), new DecimalFormat("#,##0.00")));

				
				try {
					imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
							leadingInput.getReportName(),paramContainer);
				} catch (ChartingDataNotFoundException e) {
					logger.debug("Exception occured in destination file creation::createXYAreaChartImage stack trace follows"
							+ e);					
					throw e;
				}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createXYAreaChartImage stack trace follows"
							+ e1);
				}
				
			}
	
		return imageList;
	}
	/**
	 * Draws a time series chart: each child's matched points become TimeChartValue entries, are
	 * grouped by label into TimeSeries at one-second resolution, and are drawn with per-child
	 * colours, a fixed legend and configured date labels. An image is saved only when the root has
	 * children.
	 */
	@Override
	public List<String> createTimeChartImage(LeadingInput leadingInput, List<SeriesData> seriesData, String chartTitle,
			String destinationFilePath, boolean showLegend) throws ChartingDataNotFoundException,ChartingCustomParamsNotFoundException, MissingConfigException {
	JFreeChart chart = null;	
	List<String> imageList = new ArrayList<String>();
	paramContainer = getParameterContainer();
	// As in the line chart, an empty merged config skips drawing and returns the empty list.
	if(paramContainer.values().size()!=0 && paramContainer.values()!=null){		
		SeriesNode serNode = leadingInput.getSeriesNode();
		if (serNode != null) {
			List<SeriesNode> listSeriesNode = serNode.getChildren();
			List<TimeChartValue> listTimeValue = new ArrayList<TimeChartValue>();
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			if (listSeriesNode != null && listSeriesNode.size() != 0) {
				for (SeriesNode seriesNode1 : listSeriesNode) {
					for (SeriesData seriesData1 : seriesData) {
						if (seriesNode1.getSeriesID() >= 0 && seriesData1.getSeriesID() >= 0
								&& seriesNode1.getSeriesID() == seriesData1.getSeriesID()) {
							List<SeriesDataPoint> dataPoints = seriesData1.getDataPoints();
							for (SeriesDataPoint seriesDataPoint : dataPoints) {
								TimeChartValue timeValue = new TimeChartValue();
								timeValue.setSeries(seriesNode1.getLabel());
								timeValue.setValue(seriesDataPoint.getY());
								// The x value must print as a whole number to become epoch
								// milliseconds: a Long such as 1700000000000 works, while a Double
								// prints as 1.7E12 and Long.parseLong throws
								// NumberFormatException.
								timeValue.setTime(new Date(Long.parseLong(String.valueOf(seriesDataPoint.getX()))));
								listTimeValue.add(timeValue);
							}
						}
					}
				}
			}
			TimeSeries series = null;
			for (TimeChartValue timeChartValue : listTimeValue) {
				if (series == null || !series.getKey().equals(timeChartValue.getSeries())) {
					if (series != null) {
						dataset.addSeries(series);						
					}
					series = new TimeSeries(timeChartValue.getSeries());
				}
				// Times are cut to whole seconds, so two points of one series in the same second
				// collide and TimeSeries.add throws SeriesException.
				series.add(new Second(timeChartValue.getTime()), timeChartValue.getValue());
			}

			if (series != null) {
				dataset.addSeries(series);
			}
			chart = ChartFactory.createTimeSeriesChart("", leadingInput.getxAxisInfo().getLabel(),
					leadingInput.getyAxisInfo().getLabel(), dataset, showLegend,Boolean.parseBoolean(paramContainer.get("SHOW_TOOLTIPS")),Boolean.parseBoolean(paramContainer.get("CHART_URL")));

			chart.setBackgroundPaint(Color.decode(paramContainer.get("CHART_BCKGND_COLOR")));
			chart.setTitle(new TextTitle("", new Font(paramContainer.get("CHART_TITLE_FONT_NAME"), Font.PLAIN, Integer
					.parseInt(paramContainer.get("CHART_TITLE_FONT_SIZE")))));
			XYPlot plot = chart.getXYPlot();
			plot.getRangeAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
			plot.setRangeGridlinePaint(Color.decode(paramContainer.get("RANGE_GRIDLINE_PAINT")));
			plot.setDomainGridlinePaint(Color.decode(paramContainer.get("DOMAIN_GRIDLINE_PAINT")));
			plot.setDomainGridlinesVisible(Boolean.parseBoolean(paramContainer.get("DOMAIN_GRIDLINE_VISIBLE")));
			plot.setRangeGridlinesVisible(Boolean.parseBoolean(paramContainer.get("RANGE_GRIDLINE_VISIBLE")));
			plot.setBackgroundPaint(Color.decode(paramContainer.get("PLOT_BCKGND_COLOR")));

			Font font = new Font(paramContainer.get("CHART_LABEL_FONT_NAME"), Font.PLAIN,Integer.parseInt(paramContainer.get("CHART_LABEL_FONT_SIZE")));

			plot.getDomainAxis().setLabelFont(font);
			plot.getRangeAxis().setLabelFont(font);		
			plot.getDomainAxis().setTickLabelFont(font);
			plot.getRangeAxis().setTickLabelFont(font);
			
			plot.getDomainAxis().setInverted(leadingInput.getyAxisInfo().isInverted());
			XYItemRenderer renderer = plot.getRenderer();
			int i = 0;
			if (listSeriesNode != null&& listSeriesNode.size()>0) {
				for (SeriesNode seriesNode : listSeriesNode) {
					renderer.setSeriesPaint(i, Color.decode(seriesNode.getColor()));
					// The legend snapshot is retaken after each paint is set, so only the last
					// call, which sees every colour, decides the fixed legend.
					plot.setFixedLegendItems(renderer.getLegendItems());
					i++;
				}	

				// createTimeSeriesChart builds a DateAxis for the domain, which is what makes this
				// cast hold.
				DateAxis axis = (DateAxis) plot.getDomainAxis();
				axis.setDateFormatOverride(new SimpleDateFormat(paramContainer.get("CHART_DATE_FORMAT")));
				axis.setVerticalTickLabels(Boolean.parseBoolean(paramContainer.get("SHOW_VERTICLE_TICK_LABEL")));
				axis.setTickMarksVisible(Boolean.parseBoolean(paramContainer.get("SHOW_TICK_MARKS")));
				// Saving sits inside the children check, so a root without children returns an
				// empty list and no image.
				try {
					imageList = ChartUtil.saveChartImage(chart, chartTitle, destinationFilePath,
							leadingInput.getReportName(),paramContainer);
				} catch (ChartingDataNotFoundException e) {
					logger.debug("Exception occured in destination file creation::createTimeChartImage stack trace follows"
							+ e);					
					throw e;
				}catch (IOException e1) {
					logger.debug("Exception occured while creating ReportChartBOImpl::createTimeChartImage stack trace follows"
							+ e1);
				}				
			}	
			}
		}
		logger.debug("--ReportChartBOImpl::createTimeChartImage-->");
		return imageList;
	}
	
	/**
	 * Builds the value format from the NUMBER_FORMAT sample, starting from "0.00" with the default
	 * locale's symbols. A localized pattern reads its separators from the symbols just set, so for
	 * "2,312,342.00" the value 1234.5 prints as 1,234.50 and for "2 312 342,00" as 1 234,50.
	 * Unmatched samples keep "0.00"; a missing key throws NullPointerException.
	 */
	private DecimalFormat numberformat(ConcurrentMap<String, String> paramContainer) {
		DecimalFormat df  =  new java.text.DecimalFormat("0.00"); 
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		String format = paramContainer.get("NUMBER_FORMAT");
		if(format.equals("2 312 342,00")) {
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator(' ');
		df.setDecimalFormatSymbols(symbols);
		df .applyLocalizedPattern("### ##0,00");
		}
		if(format.equals("2 312 342.00")) {
			symbols.setDecimalSeparator('.');
			symbols.setGroupingSeparator(' ');
			df.setDecimalFormatSymbols(symbols);
			df .applyLocalizedPattern("### ##0.00");
			}
		if(format.equals("2,312,342.00")) {
		symbols.setDecimalSeparator('.');
		symbols.setGroupingSeparator(',');
		df.setDecimalFormatSymbols(symbols);
		df.applyLocalizedPattern("###,##0.00");
		}
		// Only the decimal separator changes and the "0.00" pattern is kept, so these formats
		// print no grouping: 1234.5 becomes 1234,50.
		if(format.equals("2312342,00")) {
		symbols.setDecimalSeparator(',');
		df.setDecimalFormatSymbols(symbols);
		}
		if(format.equals("2312342.00")) {
		symbols.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(symbols);
		}
		logger.debug("df: "+df);
		return df;
	}
	
	/**
	 * Chooses a percent pattern from NUMBER_FORMAT: the comma-decimal samples get "#,##%", every
	 * other sample "#.##%". Both are read as localized patterns, so their meaning follows the
	 * default locale's separators; where that separator is '.', "#.##%" prints 0.1234 as 12.34%.
	 */
	private DecimalFormat percentageFormat(ConcurrentMap<String, String> paramContainer) {
		DecimalFormat pf = new DecimalFormat("#.##");
		String format = paramContainer.get("NUMBER_FORMAT");
		if(format.equals("2 312 342,00") || format.equals("2312342,00"))
			pf.applyLocalizedPattern("#,##%");
		else
			pf.applyLocalizedPattern("#.##%");
		return pf;
	}

	public void assignColor(SeriesNode seriesNode, CategoryItemRenderer renderer) {
	}

	// Height of the key chart: 40 per row of up to four items
	public static int getKeyChartHeight(int i,int counter) {
		// Up to four items take one row; otherwise each full group of four adds 40 and a remainder
		// recurses for one more row. Nine items add 80 for two full rows plus 40 for the leftover
		// one, 120 in all; eight add exactly 80.
		if (i <= 4) {
			counter = counter + 40;
			return counter;
		}
		if ((i / 4) > 0) {
			int x = i / 4;
			if (x >= 1) {
				for (int temp = 0; temp < x; temp++)
					counter = counter + 40;
				if (i % 4 != 0) {
					i = i % 4;
					counter = getKeyChartHeight(i,counter);
				}
			}
		}
		return counter;
	}

}
