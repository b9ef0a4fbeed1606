package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.SeriesDataPoint;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.TopologyNode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/*
 * Builds the SQL where-clause fragments used to filter report series by device, link,
 * interface, topology, package, zone, service and other selections.
 */
public class ExecuteReportBO implements IExecuteReportBO {
	private IPrepareReportQueryDataBO dataBO;
	
	private static Logger logger = Logger.getLogger(ExecuteReportBO.class);
	






	private void setDeviceAndLinkIdsInWhereClause(List<DeviceType> deviceList,
			StringBuffer whereClause, boolean physicalLinkPresent,
			SeriesNode seriesNode, boolean interfaceExist) {

		if(logger.isTraceEnabled()){
			logger.trace("in the setDeviceAndLinkIdsInWhereClause method");
		}

		if(deviceList != null && !deviceList.isEmpty()){
			for(DeviceType deviceType : deviceList){
				if(deviceType.getChildren() != null && !deviceType.getChildren().isEmpty()){
					List<Device> devices = deviceType.getChildren();
					for(Device device : devices){
						if(device.getDeviceID() == seriesNode.getSeriesID() && device.isSelected()){
							String ip = convertIptoInteger(device.getDeviceIP());
							if(!physicalLinkPresent && !interfaceExist){
								if("".equals(whereClause.toString())){
									whereClause.append(ip);
								}else{
									whereClause.append(",").append(ip);
								}
								break;
							}else{
								logger.debug("physical links present for the selected device with id = " +device.getDeviceID());
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip);
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip);
								}
								if(device.getLinks() != null && !device.getLinks().isEmpty() && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
									List<TopologyNode> linkList = device.getLinks();
									List<SeriesNode> linkSeriesNodes = seriesNode.getChildren();
									StringBuffer linkIds = new StringBuffer("");
									for(SeriesNode seriesNode2 : linkSeriesNodes){
										if(seriesNode2.isSelected()){
											for(TopologyNode link : linkList){
												int linkId = dataBO.decodeInterfaceLinkId(seriesNode2.getSeriesID());
												int deviceId = dataBO.deCodeDeviceId(seriesNode2.getSeriesID());
												if(link.getNodeID() == linkId && link.isSelected() && deviceId == device.getDeviceID()){
													if(linkIds.toString().equals("")){
														linkIds.append(link.getNodeID());
													}else{
														linkIds.append(",").append(link.getNodeID());
													}
													break;
												}
											}
										}
									}
									if(!linkIds.toString().equals("")){
										whereClause.append(" AND Link IN (").append(linkIds.toString()).append("))");
									}else{
										whereClause.append(")");
									}
									break;
								}else if(device.getInterfaces() != null && !device.getInterfaces().isEmpty()
										&& seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
									List<TopologyNode> interfaceList = device.getInterfaces();
									List<SeriesNode> interfaceSeriesNode = seriesNode.getChildren();
									StringBuffer interfaceIds = new StringBuffer("");
									for(SeriesNode seriesNode2 : interfaceSeriesNode){
										if(seriesNode2.isSelected()){
											for(TopologyNode interfaces : interfaceList){
												int interfaceId = dataBO.decodeInterfaceLinkId(seriesNode2.getSeriesID());
												int deviceId = dataBO.deCodeDeviceId(seriesNode2.getSeriesID());
												if(interfaces.getNodeID() == interfaceId && interfaces.isSelected() && deviceId == device.getDeviceID()){
													if(interfaceIds.toString().equals("")){
														interfaceIds.append(interfaces.getNodeID());
													}else{
														interfaceIds.append(",").append(interfaces.getNodeID());
													}
													break;
												}
											}
										}
									}
									if(!interfaceIds.toString().equals("")){
										whereClause.append(" AND interface IN (").append(interfaceIds.toString()).append("))");
									}else{
										whereClause.append(")");
									}
									break;
								}else{
									whereClause.append(")");
									break;
								}
							}
						}else if(physicalLinkPresent && seriesNode.getChildren()==null && device.getLinks()!=null && !device.getLinks().isEmpty()){
							List<TopologyNode> linkList = device.getLinks();
							StringBuffer selectedLinkIds = new StringBuffer("");
							if(seriesNode.isSelected()){
								for(TopologyNode link : linkList){
									int linkId = dataBO.decodeInterfaceLinkId(seriesNode.getSeriesID());
									int deviceId = dataBO.deCodeDeviceId(seriesNode.getSeriesID());
									if(link.getNodeID() == linkId && link.isSelected() && deviceId == device.getDeviceID()){
										if(selectedLinkIds.toString().equals("")){
											selectedLinkIds.append(link.getNodeID());
										}else{
											selectedLinkIds.append(",").append(link.getNodeID());
										}
									}
								}
							}

							if(!selectedLinkIds.toString().equals("")){
								String ip = convertIptoInteger(device.getDeviceIP());
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip).append(" AND " + "Link IN (").append(selectedLinkIds.toString()).append("))");
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip).append(" AND " + "Link IN (").append(selectedLinkIds.toString()).append("))");
								}
							}
						}else if(interfaceExist && seriesNode.getChildren()==null && device.getInterfaces()!=null && !device.getInterfaces().isEmpty()){
							List<TopologyNode> interfaceList = device.getInterfaces();
							StringBuffer selectedInterfaceIds = new StringBuffer("");
							if(seriesNode.isSelected()){
								for(TopologyNode interfaces : interfaceList){
									int linkId = dataBO.decodeInterfaceLinkId(seriesNode.getSeriesID());
									int deviceId = dataBO.deCodeDeviceId(seriesNode.getSeriesID());
									if(interfaces.getNodeID() == linkId && interfaces.isSelected() && deviceId == device.getDeviceID()){
										if(selectedInterfaceIds.toString().equals("")){
											selectedInterfaceIds.append(interfaces.getNodeID());
										}else{
											selectedInterfaceIds.append(",").append(interfaces.getNodeID());
										}
									}
								}
							}
							if(!selectedInterfaceIds.toString().equals("")){
								String ip = convertIptoInteger(device.getDeviceIP());
								if(whereClause.toString().equals("")){
									whereClause.append("(").append("SeIp").append(" = ").append(ip).append(" AND " + "interface IN (").append(selectedInterfaceIds.toString()).append("))");
								}else{
									whereClause.append(" OR (").append("SeIp").append(" = ").append(ip).append(" AND " + "interface IN (").append(selectedInterfaceIds.toString()).append("))");
								}
							}
						}
					}
				}
			}
		}
		

		// Walk the child series nodes (links / interfaces) recursively.
		if(seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()){
			List<SeriesNode> childList = seriesNode.getChildren();
			for(SeriesNode seriesNode3 : childList){
				setDeviceAndLinkIdsInWhereClause(deviceList, whereClause, physicalLinkPresent, seriesNode3, interfaceExist);
			}
		}


	}



	private String prepareFilterBasedWhereClause(HashMap<String, String> inClauseMap
			, String whereClauseColumn, String whereClauseAndClause, boolean physicalLinkRequired, boolean interfaceExist) {

		if(inClauseMap !=null){
			if(!whereClauseColumn.contains("SeIp") && inClauseMap.containsKey("topology")){						
				if(whereClauseAndClause.equals("")){
					if(!physicalLinkRequired && !interfaceExist){
						whereClauseAndClause = "SeIp" +" IN ("+inClauseMap.get("topology")+")";
					}else{
						whereClauseAndClause = " ( "+inClauseMap.get("topology") + " ) ";
					}
				}else{
					if(!physicalLinkRequired && !interfaceExist){
						whereClauseAndClause =whereClauseAndClause+" And "+
								"SeIp" +" IN ("+inClauseMap.get("topology")+")";
					}else{
						whereClauseAndClause = whereClauseAndClause + " AND " +" ( "+inClauseMap.get("topology")+" ) ";
					}
				}
			}
			if(!whereClauseColumn.contains("Zone") && inClauseMap.containsKey("zones")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Zone" +" IN (" + inClauseMap.get("zones")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Zone" +" IN ("+inClauseMap.get("zones")
							+")";
				}
			}
			if(!whereClauseColumn.contains("Package") && inClauseMap.containsKey("packages")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Package" +" IN ("+inClauseMap.get("packages")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Package" +" IN ("+inClauseMap.get("packages")+")";
				}
			}
			if(!whereClauseColumn.contains("Service") && inClauseMap.containsKey("services")){
				if(whereClauseAndClause.equals("")){
					whereClauseAndClause = "Service" +" IN ("+inClauseMap.get("services")
							+")";
				}else{
					whereClauseAndClause =whereClauseAndClause+" And "+
							"Service" +" IN ("+inClauseMap.get("services")+")";
				}
			}
			if (!whereClauseColumn.contains("application") && inClauseMap.containsKey("applications")) {
				if (whereClauseAndClause.equals("")) {
					whereClauseAndClause = inClauseMap.get("applications");
				} else {
					whereClauseAndClause = whereClauseAndClause + " And " + inClauseMap.get("applications");
				}
			}
		}
		return whereClauseAndClause;
	}
	private double generateArtificialSeriesDataPoints(
			List<SeriesDataPoint> dataPoints, int reportId,
			List<SeriesNode> nodeList, SubTopicDetails.Reports.Report reportInfo, double startDate,
			double endDate, double aggregatedData,String leadingInputLabel,
			String tableSuffix,HashMap<String, String> inClauseMap, String aggregation, String xAxisType, LeadingInput leadingInput, List<DeviceType> deviceList, Map<Integer, IConverter> converters, int nodeCounter, String xAxisReportingColumn, String yAxisReportingColumn, String seriesColumnName, boolean physicaLinkRequired, int normalizationInterval, String directionClause, boolean interfaceExist, String yAxisMathFunction) throws SQLException {


		logger.debug("In the generate Artificial Series Method");
		
		String xAxisColumn = "";
		String yAxisColumn = "";
		String whereClauseColumn = "";
		
		if(reportInfo != null && reportInfo.getReportingColumns() != null){
			xAxisColumn = xAxisReportingColumn;
			yAxisColumn = yAxisReportingColumn;
		}
		
		logger.debug("Call to prepare the where clause");

		whereClauseColumn = prepareWhereClauseForArtificialSeries(
				reportId, nodeList, leadingInputLabel, deviceList,
				seriesColumnName,
				whereClauseColumn,physicaLinkRequired, tableSuffix, interfaceExist);
		
		String leadingInputColumnName = "";
		leadingInputColumnName = setLeadingInputColumnName(leadingInput,
				seriesColumnName);
		logger.debug("Where Clause Column === "+whereClauseColumn);
		logger.debug("Preparing additional filters");
		String whereAndClause = "";
		whereAndClause = prepareFilterBasedWhereClause(
				inClauseMap, whereClauseColumn, whereAndClause, physicaLinkRequired, false);

		
		logger.debug("And Clause ==="+whereAndClause);
		
		if (whereAndClause != null && !whereAndClause.equals("") && whereClauseColumn != null
				&& !whereClauseColumn.equals("")) {
			whereClauseColumn = whereClauseColumn + " and " + whereAndClause;
		}
		
		if (directionClause != null && !directionClause.equals("") && whereClauseColumn != null
				&& !whereClauseColumn.equals("")) {
			whereClauseColumn = whereClauseColumn + directionClause;
		}

		logger.debug("Final Where Clause == "+ whereClauseColumn);
		String groupByClause = "";
		if(xAxisType
				.equals("CALENDAR") && aggregation != null && !aggregation.equals("")){
			groupByClause = xAxisColumn+"/"+aggregation;
		}

		// Date bounds only apply to calendar x-axes.
		if(!xAxisType.equals("CALENDAR")){
			endDate = 0;
			startDate = 0;
		}

		if(xAxisColumn != null && !"".equals(xAxisColumn)){
			if(yAxisColumn != null && !"".equals(yAxisColumn)){
				if(whereClauseColumn != null && !"".equals(whereClauseColumn)){
					logger.debug("Setting Axis Data points");
					aggregatedData = setAxisDataPointsForArtificialSeries(
							dataPoints, reportId, startDate, endDate,
							aggregatedData,tableSuffix,xAxisType,leadingInput, converters,
							xAxisColumn,yAxisColumn,whereClauseColumn,groupByClause,leadingInputColumnName, normalizationInterval, yAxisMathFunction);
				}
			}
		}


		if(dataPoints != null && dataPoints.isEmpty()){
			dataPoints = null;
		}
		return aggregatedData;
	}
	



	private String setLeadingInputColumnName(LeadingInput leadingInput,
			String seriesColumnName) {
		String leadingInputColumnName = "";
		if(leadingInput.getParentLeadingInput().equals("services")){
			leadingInputColumnName = "Service";
		}else if(leadingInput.getParentLeadingInput().equals("topology")){
			leadingInputColumnName = "SeIp";
		}
		else if(leadingInput.getParentLeadingInput().equals("packages")){
			leadingInputColumnName = "Package";
		}
		else if(leadingInput.getParentLeadingInput().equals("zones")){
			leadingInputColumnName = "Zone";
		}
		else if(leadingInput.getParentLeadingInput().equals("default")){
			leadingInputColumnName = seriesColumnName;
		}
		return leadingInputColumnName;
	}
	private String prepareWhereClauseForArtificialSeries(final int reportId, final List<SeriesNode> nodeList,
			String leadingInputLabel, List<DeviceType> deviceList,
			String seriesColumnName, String whereClauseColumn, boolean physicalLinkRequired, String tableSuffix, boolean interfaceExist)
			   {
		String tempTableSuffix = "";
		if(tableSuffix != null && !tableSuffix.equals("")){
			tempTableSuffix = "_"+tableSuffix;
		}else{
			tempTableSuffix = "";
		}
		
	if(leadingInputLabel.equals("services")){
			
			StringBuffer serviceIdListforSeries = new StringBuffer(
					"");
			String selectedServices = dataBO.generateServiceInClauseIdsForSeries(nodeList,serviceIdListforSeries);
			
			if(selectedServices != null && !selectedServices.equals("")){
				whereClauseColumn = "Service" + " IN ("+selectedServices+")";
			}
			
		}else if(leadingInputLabel.equals("topology")){
				
				StringBuffer topologySelections = new StringBuffer("");
				whereClauseColumn = prepareTopologyWhereClause(
						nodeList, deviceList, 
						topologySelections,physicalLinkRequired, interfaceExist);
				if(!interfaceExist && !physicalLinkRequired){
					if(whereClauseColumn!=null && !whereClauseColumn.equals("")){
						whereClauseColumn = "SeIp" + " IN ("+
								topologySelections.toString()+") ";
					}
				}
			}else if(leadingInputLabel.equals("packages")){
				List<SeriesNode> packageSeriesList = new ArrayList<SeriesNode>();
				if(nodeList != null && !nodeList.isEmpty()){
					if(nodeList.get(0).getChildren() != null 
							&& !nodeList.get(0).getChildren().isEmpty()){
						packageSeriesList = nodeList.get(0).getChildren();
					}else{
						packageSeriesList = nodeList;
					}
				}
				String packageIds = dataBO.generatePackageOrZoneInClauseIdsForSeries(packageSeriesList);
				if(packageIds != null && !packageIds.equals("")){
					whereClauseColumn = "Package" + " IN("+packageIds+")";
				}

			}else if(leadingInputLabel.equals("zones")){
				List<SeriesNode> zoneSeriesList = new ArrayList<SeriesNode>();
				if(nodeList != null && !nodeList.isEmpty()){
					if(nodeList.get(0).getChildren() != null 
							&& !nodeList.get(0).getChildren().isEmpty()){
						zoneSeriesList = nodeList.get(0).getChildren();
					}else{
						zoneSeriesList = nodeList;
					}
				}
				String zoneIds = dataBO.generatePackageOrZoneInClauseIdsForSeries(zoneSeriesList);
				if(zoneIds != null && !zoneIds.equals("")){
					whereClauseColumn = "Zone"+" IN( "+zoneIds+")";
				}
			}else if(leadingInputLabel.equals("default")){
				StringBuffer seriesIds = new StringBuffer("");
				for(SeriesNode seriesNode : nodeList){
					if(seriesNode.getSeriesID() > 0 && seriesNode.isSelected()){
						if(seriesIds.toString().equals("")){
							seriesIds.append(seriesNode.getSeriesID());
						}else{
							seriesIds.append(",").append(seriesNode.getSeriesID());
						}
					}
				}
				String seriesTableName = "temp_series_id_label_mapper_"+reportId+tempTableSuffix;
				if(!seriesIds.toString().equals("")){
					whereClauseColumn = seriesColumnName+" IN (select "+seriesColumnName+" from " +seriesTableName+" where id IN("+seriesIds.toString()+"))";
				}
			}
		return whereClauseColumn;
	}
}
