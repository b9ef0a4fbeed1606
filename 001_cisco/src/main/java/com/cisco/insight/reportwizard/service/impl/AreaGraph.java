/*
 * Builds an area chart image and a separate legend (key) image from a tree of series nodes and
 * their data points, writes both as PNG files, and returns their absolute paths. getAreaGraph
 * picks the starting nodes and sets up the graph, the key and an optional date axis. It then
 * passes one shared AreaSeries, Key and label list to setAreaChartData. That method walks the
 * nodes, matches each one to data by series ID and recurses into expanded children, adding a
 * colored LineSeries and a key marker for each match. The number of labels collected then sets the
 * key image height, so the key is drawn only after every series has been added.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.faceless.graph2.AreaSeries;
import org.faceless.graph2.AxesGraph;
import org.faceless.graph2.DateAxis;
import org.faceless.graph2.ImageOutput;
import org.faceless.graph2.Key;
import org.faceless.graph2.LineSeries;
import org.faceless.graph2.Marker;
import org.faceless.graph2.Style;
import org.faceless.graph2.TextStyle;

/**
 * Every member is static, so the class keeps no per-call state; each chart's series, key and label
 * list exist only inside one getAreaGraph call.
 */
public class AreaGraph {
	
	/**
	 * Logger for this class
	 */
	public static Logger logger = Logger.getLogger(AreaGraph.class.toString());	
     
	/**
	 * This method is used for to create an Area Chart.
	 * 
	 * @param paramContainer
	 * @param leadingInput
	 * @param seriesData
	 * @param fileName
	 * @param destinationFilePath
	 * @param sdf
	 * @param thresholdLine
	 * @param thresholdMap
	 * @return paths of the chart image and the key image
	 * @throws IOException
	 * @throws ChartingDataNotFoundException
	 */
	@SuppressWarnings("deprecation")
	public static List<String> getAreaGraph(
			ConcurrentMap<String, String> paramContainer,
			LeadingInput leadingInput,
			List<SeriesData> seriesData,String fileName,
			String destinationFilePath,
			SimpleDateFormat sdf,boolean thresholdLine, HashMap<String, String> thresholdMap
			) throws IOException,ChartingDataNotFoundException
	{
		String filepath= null;
		// Stays empty when the leading input has no series node; otherwise it receives the chart
		// path first and the key path second.
		List<String> images= new ArrayList<String>();
		SeriesNode serNode= leadingInput.getSeriesNode();
		List<SeriesNode> listSeriesNode= null;
		AreaSeries areaSeries= null;
		Key key= null;
		String keyFont= null;
		AxesGraph graph= null;
		AxesGraph keyGraph= null;
		List<String> seriesCounter= null;
		// The sdf argument is replaced here, so the date axis and trace logging use the fixed
		// MM/dd/yy HH:mm:ss pattern whatever the caller passes.
		sdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		DateAxis dateAxis= null;
		if(serNode!= null){
			// The root alone is charted when it has a non-negative ID and is selected, or when it
			// is collapsed; otherwise its children are the starting list, and if it has none the
			// list stays empty, so only the threshold line, if requested, is plotted.
			listSeriesNode= new ArrayList<SeriesNode>();
			//selecting the node if it has an ID and is selected, or if it is collapsed; otherwise its children
			if(serNode.getSeriesID()>=0 && serNode.isSelected()){
				listSeriesNode.add(serNode);
			} else if(serNode.isCollapsed() ){					
				 listSeriesNode.add(serNode);				
			} else if(serNode.getChildren()!= null){
				listSeriesNode= serNode.getChildren();			
			}			
			// One AreaSeries named "area" gathers every node's LineSeries plus the optional
			// threshold line, so a single graph.addSeries call below puts all of them on the
			// chart.
			areaSeries= new AreaSeries("area");
			//Adding key
			key= new Key(new Style(Color.WHITE));
			keyFont= "Times";
			//Creating graph object with x-axis and y-axis.
			graph = new AxesGraph();
			// A second, empty graph that later holds only the key, keeping the legend in its own
			// image apart from the plot.
			keyGraph= new AxesGraph();
			//For time based chart and tick lines
			if( leadingInput.getxAxisInfo().getType() == 2)//int type=2
			{
				// Only when the x-axis type is 2 is axis 1 replaced with a date axis using the
				// fixed pattern, rendered in GMT so tick labels do not shift with the server's
				// time zone.
				dateAxis= new DateAxis(sdf, 10);
				dateAxis.setTimeZone(TimeZone.getTimeZone("GMT"));
				graph.setAxis(1, dateAxis);
			}
			// Receives one label per series that setAreaChartData adds; its size alone later sets
			// the key image height.
			seriesCounter = new ArrayList<String>();
			if(listSeriesNode!= null && listSeriesNode.size()!= 0){
				setAreaChartData( leadingInput, seriesData, areaSeries,
						key, seriesCounter,keyFont,listSeriesNode,sdf);
			}
			if(thresholdLine){
				// Needs a "threshold" entry that parses as a float; the line runs from negative to
				// positive infinity on x, so it stays level across the whole plot, e.g. "75" draws
				// a dashed red line at y = 75.
				float threshold=Float.parseFloat(thresholdMap.get("threshold"));
				Style style = new Style(Color.decode("0xFF0000"));
				style.setLineDash(new double[] { 1.5, 1.5 });
				areaSeries.addLine("threshold", Double.NEGATIVE_INFINITY, threshold, Double.POSITIVE_INFINITY, threshold,style);
				Marker m1 = new Marker("square", 12.0);
				m1.setStyle(style);
				// The threshold legend entry goes into the key but not into seriesCounter, so it
				// does not add to the computed key height.
				key.addCustom(m1,"Threshold",new TextStyle(keyFont, 10, Color.BLACK));
			}
			//Adding chart data to graph.
			graph.addSeries(areaSeries);
			//Adding y-axis label.
			graph.getAxis(2).setLabel(leadingInput.getyAxisInfo().getLabel(),
					new TextStyle("Default", 11, Color.black));
			//Adding label x-axis label.
			graph.getAxis(1).setLabel(leadingInput.getxAxisInfo().getLabel(),
					new TextStyle("Default", 11, Color.black));
			//For back wall color of the chart
			graph.setBackWallPaint(new Paint[] { new Color(238, 238, 238), Color.white }, new Color(204, 204, 204),
					2, 1, null);
			//To set the drop shadow of the, Area bars
			graph.setLightVector(1,0,-1);
			//Setting x-axis labels
			TextStyle ts = new TextStyle("Default", 10, Color.BLACK); 
			ts.setRotate(-20);
			ts.setAlign(1<<11);
			ts.setPaddingRight(-6);
			ts.setPaddingTop(-1);
			graph.getAxis(1).setToothTextStyle(ts);			
			// An empty file name falls back to the report name when one is set; a non-empty name
			// is kept as given.
			if (fileName.length() == 0 && leadingInput.getReportName() != null)
			{
				fileName = leadingInput.getReportName();
			}			
			// For destination /tmp and name cpu, the chart is written to /tmp/cpu.png and the key
			// to /tmp/cpukey.png, both resolved to absolute paths before writing.
			String pdfName = destinationFilePath + File.separator + fileName+".png";
			filepath = new File(pdfName).getAbsolutePath();
			//ImageOutput is used for chart datatype as png
			ImageOutput image =	new ImageOutput(800, 400);
			//Drawing chart in image
			graph.draw(image);
			//Writing the image to a geven path.
			FileOutputStream out = new FileOutputStream(filepath);
			// The chart image is fixed at 800 by 400 pixels, written before the key image so it is
			// first in the returned list.
			image.writePNG(out, 0);
			out.close();			
			images.add(filepath);
			//image for key chart
			pdfName =  destinationFilePath + File.separator+fileName+"key"+".png";
			filepath = new File(pdfName).getAbsolutePath();
			key.setMaxWidth(800);
			int counter=0;
			// The height computed from the label count is bucketed: 300 becomes 230, 600 becomes
			// 330, 800 becomes 490, and 250 or less is used unchanged.
			int keyChartHeight= ReportChartBOImpl.getKeyChartHeight(seriesCounter.size(),counter);			
			if(keyChartHeight> 250 && keyChartHeight<=500){
				keyChartHeight= 230;				
			} 
			else if(keyChartHeight> 500 && keyChartHeight<=719){
				keyChartHeight= 330;
			}else if(keyChartHeight>719){
				keyChartHeight= 490;
			}			
			image =	new ImageOutput(800,keyChartHeight);
			// The key is the only content of keyGraph, so the legend image carries no axes or
			// data, only the markers and labels gathered above.
			keyGraph.addKey(key,2);			
			keyGraph.draw(image);
			out = new FileOutputStream(filepath);
			image.writePNG(out, 0);
			out.close();
			images.add(filepath);
		}
		// Holds two paths when a series node was present and none otherwise.
		return images;
	}

	/**
	 * This method is used for set line chart data as per the parameters and leadingInput treeNode
	 * @param leadingInput
	 * @param seriesData
	 * @param dataset
	 * @param key
	 * @param seriesCounter
	 * @param keyFont
	 * @param listSeriesNode
	 * @param sdf
	 */
	 public static void setAreaChartData(
	 		LeadingInput leadingInput, 
	 		List<SeriesData> seriesData, 
	 		 AreaSeries dataset, Key key,
	 		 List<String> seriesCounter,String keyFont,
	 		List<SeriesNode> listSeriesNode, DateFormat sdf){
	  
	  logger.debug("<--ReportChartBOImpl:: setAreaChartData()");
	  if(seriesData != null)
		  logger.debug("sereis data for area chart ::"+seriesData.toString());
	  // Declared outside the loops, so its value carries over from one node–data match to the next
	  // within this call; each recursive call starts its own copy at false.
	  boolean showChildFlag= false;
	  // One text style shared by every key entry this call adds.
	  TextStyle labelstyle = new TextStyle(keyFont, 10, Color.BLACK);
	  List<Long> xvalues = new ArrayList<Long>();
	  List<Long> yvalues = new ArrayList<Long>();
	 
	  LineSeries seriesView =null;
	  // Each node is compared against every data entry by series ID; each match adds its own
	  // series, so two data entries with the same ID give two plotted series and two key entries.
	  for (SeriesNode seriesNode1 : listSeriesNode)
	  {					      
		   for (SeriesData seriesData1 : seriesData) 
		   {
		    if(seriesNode1.getSeriesID() == seriesData1.getSeriesID())
		    {
		     // Nodes with a child list follow the expanded and collapsed rules below; nodes whose
		     // child list is null are plotted on every match, whatever their selected or collapsed
		     // state.
		     if(seriesNode1.getChildren() != null){
		    	 if(!seriesNode1.isCollapsed())
		    	 {
				           // An expanded node is plotted itself only when its counter ID is
				           // non-negative; its children are still visited below either way.
				           if(seriesNode1.getCounterID() >= 0)
				           {
				        	   List<SeriesDataPoint> dataPoints= seriesData1.getDataPoints();
		 					// The three x-axis branches build the series the same way and differ
		 					// only in trace logging and in how a null point list is skipped.
		 					if(leadingInput.getxAxisInfo().getType()==2){
					        	 if(dataPoints !=null ){
					        		 seriesView= new LineSeries(seriesNode1.getLabel());
					        		 for(int i=0; i<dataPoints.size();i++)
					        		 {
					        			 if(logger.isTraceEnabled())
					        				 logger.trace("x axis value::"+sdf.format(dataPoints.get(i).getX().longValue()));
					        			 // Each x in milliseconds is turned through a Date into
					        			 // the axis's double scale; y is truncated to a long and
					        			 // parsed back, so 12.7 is plotted as 12.0.
					        			 seriesView.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),Double.parseDouble(dataPoints.get(i).getY().longValue()+""));
					        		 }
					        		 if(seriesView != null)
					        		 {
					        			 // The node's color string must be one Color.decode
					        			 // accepts, such as #3366CC; the same color styles the
					        			 // series and its square key marker so the legend matches
					        			 // the plot.
					        			 seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
					        			 dataset.add(seriesView);
											Marker m1 = new Marker("square", 12.0);
											m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
											key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
											seriesCounter.add(seriesNode1.getLabel());
					        		 } 
					        	 }
		 					}
		 					else if(leadingInput.getxAxisInfo().getType()==3){
			        			    if(dataPoints !=null ){
			        			          seriesView= new LineSeries(seriesNode1.getLabel());
			        			            for(int i=0; i<dataPoints.size();i++){
			        			        	   
			        			        	   seriesView.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),Double.parseDouble(dataPoints.get(i).getY().longValue()+""));
			        			            }
			        			            if(seriesView != null){
				        			              seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
				        			              dataset.add(seriesView);
				     							   Marker m1 = new Marker("square", 12.0);
				     							   m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
				     							   key.addCustom(m1,seriesNode1.getLabel(),labelstyle);	
				     							   seriesCounter.add(seriesNode1.getLabel());
			        			            }
			        		    	}
			        		    }		        		    
			        		    else{
			        		    	List<SeriesDataPoint> datapoint1 =seriesData1.getDataPoints();
				        			    if(datapoint1 ==null ){
				        			    	// Skipping here also skips the showChildFlag
				        			    	// assignment and the recursion below for this match,
				        			    	// so the node's children are not visited from this
				        			    	// data entry.
				        			    	continue;
				        			    }
				        			    seriesView= new LineSeries(seriesNode1.getLabel());
				        			    for(int i=0; i<datapoint1.size();i++){
				        			        seriesView.set(DateAxis.toDouble(new Date(datapoint1.get(i).getX().longValue())),Double.parseDouble(datapoint1.get(i).getY().longValue()+""));
				        			    }
				        			        
			            			    if(seriesView != null){
				      			           seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
					        			   dataset.add(seriesView);
					        			   Marker m1 = new Marker("square", 12.0);
					        			   m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
					        			   key.addCustom(m1, seriesNode1.getLabel(),labelstyle);
					        			   seriesCounter.add(seriesNode1.getLabel());
				        		        }
			        		    }
			           }
				           showChildFlag= true;
				          }//collapsed
				          // A collapsed node is plotted as one series only when it is selected; a
				          // collapsed, unselected node adds nothing, and collapsed nodes never
				          // have their children visited.
				          if(seriesNode1.isCollapsed() && seriesNode1.isSelected()){	 
				        	  showChildFlag= false;
				        	  List<SeriesDataPoint> dataPoints= seriesData1.getDataPoints();
								if(leadingInput.getxAxisInfo().getType()==2){
					        		double xValue;				        	 
					        		if(dataPoints ==null )
							         continue;
					        		seriesView= new LineSeries(seriesNode1.getLabel());
					        		for(int i=0; i<dataPoints.size();i++){
					        		   if(logger.isTraceEnabled())
					        			   logger.trace("x axis value new::"+sdf.format(dataPoints.get(i).getX().longValue())); 					        			
					        		   xValue = dataPoints.get(i).getX().doubleValue() / 1000D;					        			
					        		   seriesView.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),Double.parseDouble(dataPoints.get(i).getY().longValue()+""));
					        		  }			        		  
					        		  if(seriesView != null){
					        			  seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
					        		    dataset.add(seriesView);
											Marker m1 = new Marker("square", 12.0);
											m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
											key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
											seriesCounter.add(seriesNode1.getLabel());
					        		  } 					       
								}
								else if(leadingInput.getxAxisInfo().getType()==3){
									if(dataPoints ==null ){
									      continue;
									  }
									seriesView= new LineSeries(seriesNode1.getLabel());
									for(int i=0; i<dataPoints.size();i++){
										seriesView.set(DateAxis.toDouble(new Date(dataPoints.get(i).getX().longValue())),Double.parseDouble(dataPoints.get(i).getY().longValue()+""));		        		   
									}							        		    
									if(seriesView != null){
										seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
									    dataset.add(seriesView);
											Marker m1 = new Marker("square", 12.0);
											m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
											key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
											seriesCounter.add(seriesNode1.getLabel());
								    }
								 }
							        		    
								else{
								   List<SeriesDataPoint> datapoint1 =seriesData1.getDataPoints();
									if(datapoint1 ==null){
								       continue;
								    }
							        seriesView= new LineSeries(seriesNode1.getLabel());
							        for(int i=0; i<datapoint1.size();i++){
							        	seriesView.set(DateAxis.toDouble(new Date(datapoint1.get(i).getX().longValue())),Double.parseDouble(datapoint1.get(i).getY().longValue()+""));
							        }
							        						        			        			 
							        if(seriesView != null){
								          seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
								          dataset.add(seriesView);
											Marker m1 = new Marker("square", 12.0);
											m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
											key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
											seriesCounter.add(seriesNode1.getLabel());
		         		             }					       
						 	         }
				            }
				       if(showChildFlag){ 
				    	   // Recursion happens only for an expanded node with a non-empty child
				    	   // list; it passes the same dataset, key and label list, so the
				    	   // children's series and key entries collect into the one chart and
				    	   // legend.
				    	   if (!(seriesNode1.getChildren()==null || seriesNode1.getChildren().isEmpty()))
				    	   {
					    	   if(!seriesNode1.isCollapsed())
					    	   {
			    					logger.debug("inside children");
			    					setAreaChartData(leadingInput,seriesData, dataset, key, seriesCounter, keyFont,seriesNode1.getChildren(),sdf);
					    	   }
				    	   }
				       }
		       } // Level
		       else {		 	 
		        			          
		    		  // Nodes with a null child list use the same three x-axis branches; a null
		    		  // point list adds nothing, and the loop moves on to the next data entry.
		    		  List<SeriesDataPoint> datapoint1 = seriesData1.getDataPoints();
					  if(leadingInput.getxAxisInfo().getType()==2){
						   seriesView= null;
						   double xValue;
				           if(datapoint1 !=null ){
				        	    seriesView= new LineSeries(seriesNode1.getLabel());
					            for(int i=0; i<datapoint1.size();i++){
					        	   xValue = datapoint1.get(i).getX().doubleValue() / 1000D;
					        	   seriesView.set(DateAxis.toDouble(new Date(datapoint1.get(i).getX().longValue())),Double.parseDouble(datapoint1.get(i).getY().longValue()+""));
					            }
					            if(seriesView != null){
					            	seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
				                	dataset.add(seriesView);
					            	Marker m1 = new Marker("square", 12.0);
									m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
									key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
									seriesCounter.add(seriesNode1.getLabel());
				                }
					    	}
					  }
					  else if(leadingInput.getxAxisInfo().getType()==3){
						        if(datapoint1 !=null ){
						        	 seriesView= new LineSeries(seriesNode1.getLabel());
							         for(int i=0; i<datapoint1.size();i++){
								        seriesView.set(DateAxis.toDouble(new Date(datapoint1.get(i).getX().longValue())),Double.parseDouble(datapoint1.get(i).getY().longValue()+""));
							         }
						             if(seriesView != null){
						                 seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
				                         dataset.add(seriesView);
							             Marker m1 = new Marker("square", 12.0);
							             m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
							             key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
								         seriesCounter.add(seriesNode1.getLabel());
							        }
						       }
						    
					    } //timeInterval
					    else{
					    	if(datapoint1 !=null ){
					    		seriesView= new LineSeries(seriesNode1.getLabel());
					    		for(int i=0; i<datapoint1.size();i++){
					    		   seriesView.set(DateAxis.toDouble(new Date(datapoint1.get(i).getX().longValue())),Double.parseDouble(datapoint1.get(i).getY().longValue()+""));
					    		}
					    		if(seriesView != null){
					    		  seriesView.setStyle(new Style(Color.decode(seriesNode1.getColor())));
			                      dataset.add(seriesView);
							      Marker m1 = new Marker("square", 12.0);
									m1.setStyle(new Style(Color.decode(seriesNode1.getColor())));
									key.addCustom(m1, seriesNode1.getLabel(), labelstyle);
									seriesCounter.add(seriesNode1.getLabel());
					    		 }
					    	  }
				    	}
			          }
		    }	        		
	    }  
	  }
	 logger.debug("<--ReportChartBOImpl:: setAreaChartData() ends --");
	}
	 
}
