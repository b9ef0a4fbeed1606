/*
 * Renders a bar chart and its legend as two PNG files from series data chosen by a tree of series
 * nodes. getBarGraph picks which nodes to plot, then calls setBarChartData, which walks those
 * nodes against the series data. For each node with a matching series ID, it adds one bar series
 * to a shared stacked series, one marker to a shared key and one label to a shared counter list.
 * getBarGraph then draws the chart and writes it out, sizes the legend image from the counter's
 * length, and writes the legend as a second file. A custom bar axis uses labelAggregation to thin
 * out crowded x-axis labels.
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.faceless.graph2.AxesGraph;
import org.faceless.graph2.BarAxis;
import org.faceless.graph2.BarSeries;
import org.faceless.graph2.ImageOutput;
import org.faceless.graph2.Key;
import org.faceless.graph2.Marker;
import org.faceless.graph2.StackedBarSeries;
import org.faceless.graph2.Style;
import org.faceless.graph2.TextStyle;

/**
 * Holds only static members, so it keeps no state between calls; all shared chart state lives in
 * objects created per call inside getBarGraph.
 */
public class BarGraph {

  public static Logger logger = Logger.getLogger(AreaGraph.class.toString());
  public static final int MAX_CATEGORY_LENGTH = 25;
  public static final int LEGEND_COUNT_DIVISOR = 10;
  
  /**
   * Returns absolute paths in a fixed order: the chart PNG first, then the legend PNG. If the
   * leading input has no series node, nothing is drawn and the list is empty. The sdf argument is
   * not used as passed, and paramContainer is not read here.
   */
  public static List<String> getBarGraph(ConcurrentMap<String, String> paramContainer, LeadingInput leadingInput, List<SeriesData> seriesData, String fileName, String destinationFilePath, SimpleDateFormat sdf, boolean thresholdLine, HashMap<String, String> thresholdMap) throws IOException, ChartingDataNotFoundException {
    String filePath = null;
    List<String> images = new ArrayList<String> ();
    SeriesNode serNode = leadingInput.getSeriesNode();
    // Every date label on a type-2 x axis therefore uses this month/day/year time pattern,
    // whatever formatter the caller supplied.
    sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    if (serNode != null) {
      List<SeriesNode> listSeriesNode = new ArrayList<SeriesNode>();
      // A selected node with a non-negative series ID, or a collapsed node, is plotted as a single
      // entry. Otherwise its children are plotted. If neither case applies and it has no children,
      // the list stays empty and both images are still written, with no bars.
      if (serNode.getSeriesID() >= 0 && serNode.isSelected()) {
        listSeriesNode.add(serNode);
      } else if (serNode.isCollapsed()) {
          listSeriesNode.add(serNode);
      } else if (serNode.getChildren() != null) {
          listSeriesNode = serNode.getChildren();
      }
      // The chart and the legend are drawn on separate graphs so that each can be written to its
      // own image of a different height.
      AxesGraph graph = new AxesGraph();
      AxesGraph keyGraph = new AxesGraph();

      StackedBarSeries stackedSeries = new StackedBarSeries("2001");
      if (leadingInput.getxAxisInfo().getType() == 2) {
      }
      Key key = new Key(new Style(Color.WHITE));
      
      // Filled with one label per bar series added; only its size is used afterwards, to pick the
      // legend image height.
      List<String>  seriesCounter = new ArrayList<String>();
      String keyFont = "Times";
      //call setBarChartData() for setting data in the chart
      if(listSeriesNode != null && listSeriesNode.size() != 0){
        // Fills stackedSeries, key and seriesCounter in place; everything drawn below depends on
        // this having run first.
        setBarChartData(leadingInput,seriesData,stackedSeries,key,keyFont,seriesCounter,listSeriesNode,sdf);
      }
      
      //Added for setting threshold graph.
      if (thresholdLine) {
        // Requires a "threshold" entry in the map that parses as a float whenever thresholdLine is
        // true. A missing or non-numeric entry makes parseFloat throw.
        float threshold = Float.parseFloat(thresholdMap.get("threshold"));
        Style style = new Style(Color.decode("0xFF0000"));
        style.setLineDash(new double[]{1.5, 1.5});
        // Running the line from negative to positive infinity makes the dashed line span the whole
        // x range at the threshold y value.
        stackedSeries.addLine("threshold", Double.NEGATIVE_INFINITY, threshold, Double.POSITIVE_INFINITY, threshold, style);
        Marker marker = new Marker("square", 12);
        marker.setStyle(style);
        key.addCustom(marker, "Threshold", new TextStyle(keyFont, 10.0, Color.BLACK));      
      }
      
      // steps records the axis range, and format then reads whatever maximum the most recent steps
      // call stored. It hides any label for which labelAggregation returns false, so crowded axes
      // show only every n-th tick label.
      BarAxis myaxis = new BarAxis() {
        double minvalue,maxvalue;

        public String format(double d) {

          logger.debug("min : "+minvalue+" max  : "+maxvalue);
          return labelAggregation(d,maxvalue) ? super.format(d) : "";
        }
        public double[] steps(double min,double max) {
          minvalue = min;
          maxvalue = max;
          return super.steps(min,max);
        }
      };

      // Axis 1 is the x axis, which gets the x-axis label and the custom label thinning; axis 2
      // gets the y-axis label.
      graph.setAxis(1, myaxis);
      graph.addSeries(stackedSeries);
      graph.setBackWallPaint(new Paint[] { new Color(238, 238, 238), Color.white }, new Color(204, 204, 204), 2, 1, null);
      graph.setLightVector(+1, 0, -1);
      graph.getAxis(2).setLabel(leadingInput.getyAxisInfo().getLabel(), new TextStyle("Default", 11, Color.black));    
      graph.getAxis(1).setLabel(leadingInput.getxAxisInfo().getLabel(), new TextStyle("Default", 11, Color.black)); 
      // Tick labels on the x axis are tilted by -20 degrees and nudged by negative padding so the
      // tilted text sits closer to the ticks.
      TextStyle ts = new TextStyle("Default", 10, Color.BLACK);
      ts.setRotate(-20);
      ts.setAlign(2048);
      ts.setPaddingRight(-6);
      ts.setPaddingTop(-1);
      graph.getAxis(1).setToothTextStyle(ts);      

      // An empty file name falls back to the report name, so the caller may pass "" to name the
      // files after the report.
      if (fileName.length() == 0 && leadingInput.getReportName() != null) { 
        fileName = leadingInput.getReportName();
      }
      
      // Despite the variable name, the chart is written as PNG, at
      // destinationFilePath/<fileName>.png.
      String pdfName = destinationFilePath + File.separator + fileName + ".png";
      filePath = new File(pdfName).getAbsolutePath();
      // The chart image is a fixed 800 by 400 pixels, whatever the number of series.
      ImageOutput image = new ImageOutput(800, 400);
      graph.draw(image);
      FileOutputStream out = new FileOutputStream(filePath);
      image.writePNG(out, 0);
      out.close();
      images.add(filePath);
      
      pdfName = destinationFilePath + File.separator+fileName + "key" + ".png";
      filePath = new File(pdfName).getAbsolutePath();
      
      //Creating key as an image in png format
      fileName = destinationFilePath + "/" + leadingInput.getReportName() + "key" + ".png";
      // Limits the legend to the 800-pixel image width.
      key.setMaxWidth(800);
      
      //calculation for the image height 
      int j = 0;
      // The raw height from getKeyChartHeight is squeezed into three fixed buckets below. For
      // example, 600 becomes 330 and 900 becomes 490, while any value up to 250 is kept as is.
      int imageHeight = ReportChartBOImpl.getKeyChartHeight(seriesCounter.size(),j);
      if(imageHeight > 250 && imageHeight <= 500){
        imageHeight = 230;
      }else if(imageHeight > 500 && imageHeight <= 719){
        imageHeight = 330;
      }else if(imageHeight > 719){
        imageHeight = 490;
      } 
      
      // The same ImageOutput variable is reused for the legend, so the chart must already have
      // been written before this line.
      image = new ImageOutput(800, imageHeight);
      
      // The legend graph holds only the key and no series, so its image shows just the markers and
      // labels.
      keyGraph.addKey(key, 2);
      keyGraph.draw(image);
      
      out = new FileOutputStream(filePath);
      
      image.writePNG(out, 0);
      out.close();
      images.add(filePath);
    }
    // Failures in drawing or writing propagate as IOException; the streams are closed only on the
    // normal path.
    return images;

  }
  



/**
 * Adds a bar series for each node whose series ID equals that of an entry in seriesData, and
 * recurses into the children of expanded parent nodes. The stacked series, key and counter are
 * mutated in place and shared across recursive calls, so bars from every level end up in one
 * chart. Each node's color must be a string that Color.decode accepts, or a NumberFormatException
 * is thrown.
 */
public static void setBarChartData(LeadingInput leadingInput,List<SeriesData> seriesData,StackedBarSeries stackedSeries,Key key,String keyFont,List<String>  seriesCounter,List<SeriesNode> listSeriesNode,SimpleDateFormat sdf) throws ChartingDataNotFoundException {
  
  boolean showChildFlag = false;
  TextStyle labelstyle = new TextStyle(keyFont, 10.0, Color.BLACK);
  // Bar value labels are drawn rotated by 90 degrees and formatted with the default locale's
  // number format.
  TextStyle textStyle = new TextStyle("Helvetica", 10, Color.black, 128);
  textStyle.setRotate(90);
  NumberFormat numberFormat = NumberFormat.getInstance();
  stackedSeries.setBarLabels(textStyle, numberFormat);
  // The node/datum loops are nested, so a node matching several data entries gets one bar series
  // per match, each with its own key entry.
  for (SeriesNode seriesNode: listSeriesNode) {
    
    //Looping to find a match in the listdataseries for getting the each series with the associated datapoints.
    for (SeriesData seriesDatum : seriesData) {

      if(seriesDatum == null && stackedSeries == null){
        throw new ChartingDataNotFoundException();
      }
      if (seriesNode.getSeriesID() == seriesDatum.getSeriesID()) {
        // A node with a non-null child list is treated as a parent. Expanded parents plot their
        // own data only when the counter ID is non-negative, then recurse; collapsed parents plot
        // their data only if selected.
        if (seriesNode.getChildren() != null) {
          if (!seriesNode.isCollapsed()) {
            if (seriesNode.getCounterID() >= 0) {
              List<SeriesDataPoint> dataPoints = seriesDatum.getDataPoints();

                // For x-axis type 2, each point becomes its own category named by formatting its X
                // value as epoch milliseconds. For example, X = 0 is formatted with the pattern
                // set in getBarGraph in the JVM's default time zone.
                if (leadingInput.getxAxisInfo().getType() == 2) {
                  if (dataPoints != null) { 
                      BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                      barSeries.setBarWidth(0.8);
                      for (int i = 0; i < dataPoints.size(); i++) {
                        // Y is turned into a string and parsed back to double, so its string form
                        // must be numeric.
                        barSeries.set(sdf.format(dataPoints.get(i).getX().longValue()), Double.parseDouble(dataPoints.get(i).getY() + ""));
                      }
                      if (barSeries != null) {
                        barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                        Marker marker = new Marker("square", 12);
                        marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                        key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                        stackedSeries.add(barSeries);
                        seriesCounter.add(seriesNode.getLabel());
                      }
                  }
                } else if (leadingInput.getxAxisInfo().getType() == 3){
                  // For type 3, and in the other branches below, every point is set under the
                  // node's own label instead of its X value, so the series has a single category
                  // name.
                  if (dataPoints != null) {
                    BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                    barSeries.setBarWidth(0.8);
                    for (int i = 0; i < dataPoints.size(); i++) {
                      barSeries.set(seriesNode.getLabel() , Double.parseDouble(dataPoints.get(i).getY() + ""));
                    }
                    if (barSeries != null) {
                      barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                      Marker marker = new Marker("square", 12);
                      marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                      key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                      stackedSeries.add(barSeries);
                      seriesCounter.add(seriesNode.getLabel());
                    }
                  }
                }else{
                  if (dataPoints != null) {
                      BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                      barSeries.setBarWidth(0.8);
                      for (int i = 0; i < dataPoints.size(); i++) {
                          barSeries.set(seriesNode.getLabel(), Double.parseDouble(dataPoints.get(i).getY() + ""));
                      }
                      if (barSeries != null) {
                          barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                          Marker marker = new Marker("square", 12);
                          marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                          key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                          stackedSeries.add(barSeries);
                          seriesCounter.add(seriesNode.getLabel());
                      }
                  }
                }
            }
            // Set for any expanded parent, even when its counter ID is negative, so the children
            // are still visited below.
            showChildFlag = true;
          }
          // A collapsed, selected parent shows its aggregated data as one series and clears the
          // flag, so its children are not visited.
          if (seriesNode.isCollapsed() && seriesNode.isSelected()) {
            showChildFlag = false;
            List<SeriesDataPoint> dataPoints = seriesDatum.getDataPoints();
            if (leadingInput.getxAxisInfo().getType() == 2) {
              if (dataPoints != null) {
                BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                barSeries.setBarWidth(0.8);
                for (int i = 0; i < dataPoints.size(); i++) {
                  barSeries.set(sdf.format(dataPoints.get(i).getX().longValue()), Double.parseDouble(dataPoints.get(i).getY() + ""));
                }
                if (barSeries != null) {
                  barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                  Marker marker = new Marker("square", 12);
                  marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                  key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                  stackedSeries.add(barSeries);
                  seriesCounter.add(seriesNode.getLabel());
                }
              }
            }else if (leadingInput.getxAxisInfo().getType() == 3){
              if (dataPoints != null) {
                BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                barSeries.setBarWidth(0.8);
                for (int i = 0; i < dataPoints.size(); i++) {
                  barSeries.set(seriesNode.getLabel(), Double.parseDouble(dataPoints.get(i).getY() + ""));
                }
                if (barSeries != null) {
                  barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                  Marker marker = new Marker("square", 12);
                  marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                  key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                  stackedSeries.add(barSeries);
                  seriesCounter.add(seriesNode.getLabel());
                 }
              }
            }else{
              if (dataPoints != null) {
                  BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                  barSeries.setBarWidth(0.8);
                  for (int i = 0; i < dataPoints.size(); i++) {
                      barSeries.set(seriesNode.getLabel() , Double.parseDouble(dataPoints.get(i).getY() + ""));
                  }
                  if (barSeries != null) {
                      barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                      Marker marker = new Marker("square", 12);
                      marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                      key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                      stackedSeries.add(barSeries);
                      seriesCounter.add(seriesNode.getLabel());
                  }
              }            
            }
          }
          // The flag is declared outside the node loop, so a true value left by an earlier node
          // carries over. The isCollapsed check on the next line is what keeps a collapsed node's
          // children from being drawn.
          if (showChildFlag) {
            if ((seriesNode.getChildren() != null) && (!seriesNode.getChildren().isEmpty()) && !seriesNode.isCollapsed()) {
              // The recursion uses the same seriesData list and the same shared outputs, so
              // children are matched against all series, not only their parent's.
              setBarChartData(leadingInput,seriesData,stackedSeries,key,keyFont,seriesCounter,seriesNode.getChildren(),sdf);
            }
          }
        } else {
          // A node with a null child list is a leaf and is always plotted when its ID matches,
          // whether or not it is selected or collapsed.
          List<SeriesDataPoint> dataPoints = seriesDatum.getDataPoints();
          if (leadingInput.getxAxisInfo().getType() == 2) {
            if (dataPoints != null) {
              BarSeries barSeries = new BarSeries(seriesNode.getLabel());
              barSeries.setBarWidth(0.8);
              for (int i = 0; i < dataPoints.size(); i++) {
                barSeries.set(sdf.format(dataPoints.get(i).getX().longValue()), Double.parseDouble(dataPoints.get(i).getY() + ""));
              }
              if (barSeries != null) {
                barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                Marker marker = new Marker("square", 12);
                marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                stackedSeries.add(barSeries);
                seriesCounter.add(seriesNode.getLabel());
              }
            }
          }else if (leadingInput.getxAxisInfo().getType() == 3){
            if (dataPoints != null) {
              BarSeries barSeries = new BarSeries(seriesNode.getLabel());
              barSeries.setBarWidth(0.8);
              for (int i = 0; i < dataPoints.size(); i++) {
                barSeries.set(seriesNode.getLabel(), Double.parseDouble(dataPoints.get(i).getY() + ""));
              }
              if (barSeries != null) {
                barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                Marker marker = new Marker("square", 12);
                marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                stackedSeries.add(barSeries);
                seriesCounter.add(seriesNode.getLabel());
              }
            }
          }else{
            if (dataPoints != null) {
                BarSeries barSeries = new BarSeries(seriesNode.getLabel());
                barSeries.setBarWidth(0.8);
                for (int i = 0; i < dataPoints.size(); i++) {
                    barSeries.set(seriesNode.getLabel(), Double.parseDouble(dataPoints.get(i).getY() + ""));
                }
                if (barSeries != null) {
                    barSeries.setStyle(new Style(Color.decode(seriesNode.getColor())));
                    Marker marker = new Marker("square", 12);
                    marker.setStyle(new Style(Color.decode(seriesNode.getColor())));
                    key.addCustom(marker, seriesNode.getLabel(), labelstyle);
                    stackedSeries.add(barSeries);
                    seriesCounter.add(seriesNode.getLabel());
                }
            }            
          }
        }
      }
    }
  }
}


//Function to exclude some labels on X-axis
public static boolean labelAggregation(double in,double max){

  // Decides whether the x-axis label at value in is shown, given the axis maximum recorded by the
  // custom BarAxis.
  int targetPoint = 1;
  // Axes whose maximum is at most 10 show every label.
  if (max <= 10){
    return true;
  }
  else if (max <= 20) {
    // For a maximum above 10 and at most 20, only even values are labelled. For example, with max
    // 18, labels at 2, 4, 6 and so on are kept and 3 is hidden.
    targetPoint = 2;
  }
  else if (max > 10 && max <= 25) {
    // Because the previous branch already took maxima up to 20, this branch only applies for
    // maxima above 20 and at most 25, where every third value is labelled.
    targetPoint = 3;
  }
  else {
    // Above 25, the step is max/10 truncated, which is always at least 2. For example, max 57
    // gives step 5, so labels at 0, 5, 10 and so on are shown.
    double lastLabel = (max / 10);
    targetPoint = (int)lastLabel;
  }
  // Works on doubles, so a fractional value such as 2.5 with step 2 leaves a remainder of 0.5 and
  // is hidden.
  if(in % targetPoint == 0){
    return true;
  }
  return false;
}

}
