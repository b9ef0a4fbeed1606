/*
 * Builds the input parameters of a drill-down report from what the end-user saw on the original
 * report and from the drill-down report's tab definitions. Separate methods handle the duration,
 * topology, service, protocol, package, zone and custom-parameter tabs. Each one either returns a
 * new filter or options object, or writes into the ReportInputParams or node lists it is given.
 * Service trees are matched between the two reports by label or by ID through recursive
 * depth-first walks. After leaves are selected, markAllParentNodesAsSelected repeats a parent pass
 * until no ancestor changes. The tree searches share NO_NODE_FOUND as their "no match" result, and
 * topology work goes through the two injected collaborators.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * Keeps no per-request state in fields; only the logger, two constants and the two injected
 * collaborators live on the instance, and every method works on the arguments it receives, often
 * changing the passed nodes in place.
 */
public class PrepareDrillDownReportParamsBOImpl implements IPrepareDrillDownReportParamsBO {

	/**
	 * Logger instance of the current class 
	 */
	Logger logger = Logger.getLogger(PrepareDrillDownReportParamsBOImpl.class);
	private static final String GENERIC = "generic" ;
	/**
	 * Returned by checkIfSeriesSelectedIsCounter, matchNodesForLabelsPassed and
	 * setSeriesSelectionInDestinationTree when no label matches. Callers compare against this
	 * exact value rather than testing for "negative", because a matched node that is not a counter
	 * also reports a negative counter ID.
	 */
	private static final int NO_NODE_FOUND = -120;//needed a standard negative number to return if a selected node is not found

	/**
	 * Used only by setToplogyTabInfo to turn a clicked series node into device types or topology
	 * nodes; both collaborators are set through the setters at the end of the class and stay null
	 * until then.
	 */
	private IReportWizardFeatureBO featureBO;
	private IReportWizardTopologyBO topologyBO;

	public PrepareDrillDownReportParamsBOImpl() {
		super();
	}

	/**
	 * Method to set the duration filter information for the drill down report. The duration filter's aggregation is set 
	 * into the return object based on comparison of aggregation option in the drill down report and the opti that is passed in the end-user input. 
	 * 
	 * @param drillDownInput object contains the information entered by the end-user 
	 * @param reportTabInfo object retrieved from the database and contains the default values
	 * @param originalReportTabInfo object of the original report
	 * @param drillDownReportInfo object of the drill down report 
	 */
	@Override
	public DurationFilter setDurationFilterInfo(DrillDownReportInputParams drillDownInput,
			ReportTabsInfo reportTabInfo, ReportTabsInfo originalReportTabInfo, SubTopicDetails.Reports.Report drillDownReportInfo) {
		logger.debug("in the set Duration Filter method") ;
		// Starts empty and is returned as-is when the drill-down report has no tab info or no time
		// duration, so callers get a filter with nothing set rather than null.
		DurationFilter filter = new DurationFilter() ;
		if(reportTabInfo != null)
		{
			// Default duration settings of the drill-down report's own tab definition; everything
			// below is only reached when it exists.
			SubTopicDetails.Tabs.TimeDuration drillDownDurationInfo = reportTabInfo.getTimeDuration() ;
			if(drillDownDurationInfo != null)
			{
				// Converted into the web-side filter shape so its type, aggregation options and
				// default aggregation can be read directly.
				com.cisco.insight.webentities.DurationFilter drillDownDuration = RetrieveTabInfo.getDurationFilter(drillDownDurationInfo)  ;
				// The duration the end-user had on the original report; relative "last N units"
				// settings and, for range reports, the start and end dates are copied from it.
				com.cisco.insight.webentities.DurationFilter originalReportDuration = drillDownInput.getDuration() ;
				if(drillDownDuration != null)
				{
					// The filter type comes from the drill-down definition, not from the original
					// report, so a range report can drill into a non-range one and take the other
					// branches below.
					filter.setType(drillDownDuration.getType()) ;

					// copy Last time selected
					filter.setLastTimeSelected(originalReportDuration.isLastTimeSelected());
					filter.setLastTime(originalReportDuration.getLastTime()) ;
					// copy last Time unit
					filter.setLastTimeUnitOptions(originalReportDuration.getLastTimeUnitOptions());




					//Setting the aggregation
					filter.setAggregationOptions(drillDownDuration.getAggregationOptions()); 
					// A calendar x-axis means getX() holds the timestamp of the clicked point;
					// otherwise the end of the visible x-axis range (getxAxisEnd()) is used as the
					// reference time further down.
					boolean typeCalendar = false ;
					if((drillDownInput.getSelectedLeadingInput() != null)){
						if(drillDownInput.getSelectedLeadingInput().getxAxisInfo() != null){
							if(drillDownInput.getSelectedLeadingInput().getxAxisInfo().getType() == AxisInfo.AxisType.CALENDAR.getIntValue()){
								typeCalendar = true ;
							}
						}
					}

					logger.debug("Aggregation options being checked");
					// The end-user's aggregation survives only if it is one of the drill-down
					// report's allowed options (case-sensitive equals). For example, HOURLY chosen
					// on the original but only DAILY allowed here leaves the aggregation unset,
					// and the default is applied just below.
					if((drillDownInput.getAggregation() != null) && (drillDownDuration.getAggregationOptions() != null) )
					{
						
						String[] aggregationOption =  drillDownDuration.getAggregationOptions() ;
						for(int i = 0 ; i < aggregationOption.length ; i++)
						{
							if(drillDownInput.getAggregation().equals(aggregationOption[i]))
							{
								filter.setAggregation(drillDownInput.getAggregation());
								break;
							}
						}
					}
					// Falls back to the drill-down definition's default aggregation when no
					// allowed user value matched, or when the user value was an empty string.
					if(filter.getAggregation() == null || filter.getAggregation().equals(""))
					{
						filter.setAggregation(drillDownDuration.getAggregation());
					}
					

					// The branch depends on whether the device-timezone element is present at all
					// in the tab definition; its value only sets the flag on the filter.
					if(drillDownDurationInfo.getDeviceTimezoneSelected() != null)
					{
						logger.debug("Report runs on SCE or user timestamp") ;
						filter.setDeviceTimezoneSelected(drillDownDuration.isDeviceTimezoneSelected()); 

						// A range filter keeps the original report's absolute start and end dates
						// together with its relative "last time" settings, so the drill-down
						// covers the same window.
						if(drillDownDuration.getType() == DurationFilter.Type.RANGE.getIntValue())
						{
							// copy startDate and endDate from original report 
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
							filter.setLastTimeSelected(originalReportDuration.isLastTimeSelected());
							filter.setLastTime(originalReportDuration.getLastTime()) ;
							filter.setLastTimeUnit(originalReportDuration.getLastTimeUnit()); 
						}
						else
						{
							// With daily aggregation the end date becomes the reference time
							// rounded to the nearest day; every other aggregation in this branch
							// rounds to the nearest hour. No start date is set on either path.
							if(filter.getAggregation().equals(DurationFilter.AggregationOptions.DAILY.getStringValue()))
							{
								Date date = null;
								if(typeCalendar)
									date = new Date(drillDownInput.getX()) ;
								else
									date = new Date(drillDownInput.getxAxisEnd()) ;
								logger.debug("Current end date = " + date) ;
								// DateUtils.round with DATE rounds at noon, so a point at 13:00
								// becomes midnight of the following day while 11:00 becomes
								// midnight of the same day.
								Date dateRoundOffedToNearestDay = DateUtils.round(date , java.util.Calendar.DATE) ;
								filter.setEndDate(dateRoundOffedToNearestDay.getTime());
								logger.debug("Date after being rounded to day = " + dateRoundOffedToNearestDay) ;
							}
							else
							{
								Date date = null;
								if(typeCalendar)
									date = new Date(drillDownInput.getX()) ;
								else
									date = new Date(drillDownInput.getxAxisEnd()) ;
								logger.debug("Current end date = " + date) ;
								// Rounding to HOUR rounds at half past: 10:29 becomes 10:00 and
								// 10:30 becomes 11:00; the result in milliseconds becomes the end
								// date.
								Date dateRoundOffedToNearestHour = DateUtils.round(date , java.util.Calendar.HOUR) ;
								filter.setEndDate(dateRoundOffedToNearestHour.getTime());
								logger.debug("Date after being rounded to hour = " + dateRoundOffedToNearestHour) ;
							}
						}
					}
					else
					{
						logger.debug("Report runs on CM timestamp") ;
						// Without the device-timezone element the flag is forced to false,
						// whatever the original report used.
						filter.setDeviceTimezoneSelected(false); 

						if(drillDownDuration.getType() == DurationFilter.Type.RANGE.getIntValue())
						{
							// copy startDate and endDate from original report 
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
							filter.setLastTimeSelected(originalReportDuration.isLastTimeSelected());
							filter.setLastTime(originalReportDuration.getLastTime()) ;
							filter.setLastTimeUnit(originalReportDuration.getLastTimeUnit()); 

						}
						else
						{
							// Only hourly aggregation looks at the calendar flag before rounding;
							// daily always uses the end of the x-axis range, and the remaining
							// aggregations pick between the clicked point and the original range.
							if(filter.getAggregation().equals(DurationFilter.AggregationOptions.HOURLY.getStringValue()))
							{
								Date date = null;

								if(typeCalendar)
									date = new Date(drillDownInput.getX()) ;
								else
									date = new Date(drillDownInput.getxAxisEnd()) ;
								logger.debug("Current end date = " + date) ;
								Date dateRoundOffedToNearestHour = DateUtils.round(date , java.util.Calendar.HOUR) ;
								filter.setEndDate(dateRoundOffedToNearestHour.getTime());
								logger.debug("Date after being rounded to hour = " + dateRoundOffedToNearestHour) ;
							}
							else if(filter.getAggregation().equals(DurationFilter.AggregationOptions.DAILY.getStringValue()))
							{
								// Daily here reads getxAxisEnd() even when the x-axis is a
								// calendar, unlike the hourly case above.
								Date date = new Date(drillDownInput.getxAxisEnd()) ;
								logger.debug("Current end date = " + date) ;
								Date dateRoundOffedToNearestDay = DateUtils.round(date , java.util.Calendar.DATE) ;
								filter.setEndDate(dateRoundOffedToNearestDay.getTime());
								logger.debug("Date after being rounded to day = " + dateRoundOffedToNearestDay) ;
							}
							else if(typeCalendar){
								filter.setStartDate(drillDownInput.getX());
								filter.setEndDate(drillDownInput.getX());
							}
							else
							{
								// Non-calendar axis with an aggregation other than hourly or
								// daily: the original report's absolute dates are reused
								// unchanged.
								filter.setStartDate(originalReportDuration.getStartDate());
								filter.setEndDate(originalReportDuration.getEndDate());
							}
						}
					}
				}
			}
			else
			{
				logger.debug("No duration info present for Drill Down report") ;
			}
		}

		return filter ;
	}

	/**
	 * Method to set the topology information of the drill down report. The end-user can be providing more than one
	 * leading input filters(e.g. Device Level and Link Level), or modify the existing topology present in the original
	 * report or change his leading input in the drill down report.
	 * 
	 * @param drillDownInput object contains the information entered by the end-user 
	 * @param reportTabInfo object retrieved from the database and contains the default values
	 * @param originalReportTabInfo object retrieved from the database and containing the values from the original report
	 * @param inputParam object of the drill down report being populated in the method
	 * @param deviceFamily device family of the report
	 * @param physicalLinkRequired flag indicate if physical link is required
	 * @param cmtsRequired  flag indicate if device types in CMTS is required
	 */
	@Override
	public void setToplogyTabInfo(DrillDownReportInputParams drillDownInput, ReportTabsInfo reportTabInfo,
			ReportTabsInfo originalReportTabInfo, ReportInputParams inputParam, String deviceFamily, boolean physicalLinkRequired, boolean cmtsRequired) {
		logger.debug("in the set Topology Tab Info method for drill down") ;
		// Nothing is written unless both the original and the drill-down report define a topology
		// tab; originalReportTabInfo and reportTabInfo must not be null here.
		if(originalReportTabInfo.getTopologyTabContainer() != null)
		{
			logger.debug("Topology Tab present in original report") ;
			if(reportTabInfo.getTopologyTabContainer() != null)
			{
				boolean isToplogyLeadingInput = false;
				// When topology was the original report's leading input, this method leaves the
				// topology fields of inputParam untouched; only the else branch below writes them.
				if(drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("topology"))
				{
					isToplogyLeadingInput = true ;
					logger.debug("Leading input is topology in the orginal report") ;
				}
				else
				{
					logger.debug("Toplogy is Leading Input Filter") ;
					if(drillDownInput.getFilters() != null && !drillDownInput.getFilters().isEmpty())
					{

						List<LeadingInputFilter> filters = drillDownInput.getFilters(); 
						for (LeadingInputFilter leadingInputFilter : filters)
						{
							// Each filter whose ID names a topology kind turns the clicked series
							// node into that kind of selection. The flag is raised so the copy of
							// the end-user's full topology below is skipped.
							if(leadingInputFilter.getLeadingInputID().equals("device_types"))
							{
								isToplogyLeadingInput = true ;
								logger.debug("Series Node converted to device Type") ;
								if(drillDownInput.getDevices() != null && !drillDownInput.getDevices().isEmpty())
								{
									topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily, drillDownInput.getDevices(), physicalLinkRequired, cmtsRequired, true);
								}
								// topologyBO first fills link or interface IDs on the end-user's
								// device list; featureBO then converts the filter's series node
								// against that list, and the result replaces the devices in
								// inputParam.
								List<DeviceType> deviceType = featureBO.convertToDeviceType(leadingInputFilter.getSeriesNode(), drillDownInput.getDevices());
								inputParam.setDevices(deviceType);
							}
							else if (leadingInputFilter.getLeadingInputID().equals("custom_topology")) 
							{
								isToplogyLeadingInput = true ;
								if(drillDownInput.getCustomTopology() != null 
										&& !drillDownInput.getCustomTopology().isEmpty())
								{
									logger.debug("Series Node converted to Custom Topology") ;
									if(drillDownInput.getCustomTopology() != null && !drillDownInput.getCustomTopology().isEmpty()){
										topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,drillDownInput.getCustomTopology(), physicalLinkRequired, cmtsRequired, true);
									}
									// Only the first custom topology node of the end-user's list
									// is passed to the conversion; a null or empty list leaves
									// inputParam's custom topology unset even though the flag is
									// raised.
									List<TopologyNode> topologyList = featureBO.convertToCustomTopology(leadingInputFilter.getSeriesNode(), drillDownInput.getCustomTopology().get(0));
									
									
									inputParam.setCustomTopology(topologyList); 
								}
							}
							else if (leadingInputFilter.getLeadingInputID().equals("custom_interface_topology")) {
								isToplogyLeadingInput = true ;
								if(drillDownInput.getCustomInterfaceTopology() != null && !drillDownInput.getCustomInterfaceTopology().isEmpty()){
									logger.debug("Series Node converted to Custom Interface Topology") ;
									if(drillDownInput.getCustomInterfaceTopology() != null && !drillDownInput.getCustomInterfaceTopology().isEmpty()){
										topologyBO.setInterfaceIdsForCustomInterfaceTopology(drillDownInput.getCustomInterfaceTopology(), true);
									}
									List<TopologyNode> interfaceTopologyList = featureBO.convertToCustomTopology(leadingInputFilter.getSeriesNode(), drillDownInput.getCustomInterfaceTopology().get(0));
									inputParam.setCustomInterfaceTopology(interfaceTopologyList);
								}
							}
						}

					}

					// No topology filter was applied, so each topology kind the drill-down tab
					// defines is copied from the end-user's input, after the same link and
					// interface IDs are filled in.
					if(!isToplogyLeadingInput)
					{

						// The three checks are independent, so a tab defining several topology
						// kinds gets all of them copied.
						if(reportTabInfo.getTopologyTabContainer().getCustomTopology() != null)
						{
							topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,drillDownInput.getCustomTopology(), physicalLinkRequired, cmtsRequired, true);
							
							inputParam.setCustomTopology(drillDownInput.getCustomTopology()); 
						}
						if(reportTabInfo.getTopologyTabContainer().getDeviceTypes() != null)
						{
							topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily, drillDownInput.getDevices(), physicalLinkRequired, cmtsRequired, true);
							inputParam.setDevices(drillDownInput.getDevices());
						}
						if(reportTabInfo.getTopologyTabContainer().getCustomInterfaceTopology() != null)
						{
							topologyBO.setInterfaceIdsForCustomInterfaceTopology(drillDownInput.getCustomInterfaceTopology(), true);
							inputParam.setCustomInterfaceTopology(drillDownInput.getCustomInterfaceTopology());
						}
					}
				}
			}
		}
	}

	/**
	 * Method to set the service tree Selection for the drill down report item. It compares the labels that are selected in the
	 * original report and sets it into the drill down report input parameter object.
	 * 
	 * @param seriesNode list of service node for which the tree is generated
	 * @param serviceTree parent service node under which children nodes are populated
	 */
	@Override
	public void markDestinationTreeNodesInAccordanceWithOriginal(List<SeriesNode> seriesNode, ServiceNode serviceTree)
	{
		logger.debug("In the markDestinationTreeNodesInAccordanceWithOriginal method") ;
		HashMap<String , Boolean> infoMap = new HashMap<String, Boolean>();
		// In case we find the selected property as true in the destination tree we add it 
		// in the map along with the status of the property collapse
		logger.debug("call to get the selected Series Node Names") ;
		// Fills infoMap with label → collapsed state for every selected series node whose
		// ancestors are also selected; the map is then used to select destination nodes by label.
		generatedSelectedServiceNamesAndCollapsedStatus(seriesNode,infoMap );

		// A null destination tree or an empty map leaves the tree exactly as it was, including any
		// existing selections.
		if(serviceTree != null)
		{
			// Only reached with at least one selected label, because the call below also deselects
			// every node whose label is not in the map.
			if(!infoMap.isEmpty())
			{
				logger.debug("Call to set the service Node Selections") ;
				List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
				serviceNodeList.add(serviceTree) ; 
				setServiceSlectionsToDestinationTree(infoMap, serviceNodeList) ;
				logger.debug("Setting service selection for parent nodes") ;
				// Selecting by label can select a child without its parent, so ancestors are
				// re-marked afterwards.
				markAllParentNodesAsSelected(serviceTree);

			}
		}
	}

	/**
	 * Runs one pass over the subtree and selects any node that has a selected direct child,
	 * returning true if it changed something. One pass can miss ancestors higher up, so
	 * markAllParentNodesAsSelected repeats it until it returns false.
	 */
	public boolean setSelectionForParentNodes(ServiceNode serviceNode, boolean treeModified)
	{
		logger.debug("In the setSelectionForParentNodes method") ;

		if(serviceNode != null)
		{
			if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
			{
				List<ServiceNode> childList = serviceNode.getChildren() ;
				for (ServiceNode childNode : childList) 
				{
					// check if any of its child is selected and it is being deselected
					if(childNode.isSelected() && !serviceNode.isSelected()){
						logger.debug("node " + childNode.getLabel() + " is selected but parent " + serviceNode.getLabel() + " is not") ;
						// Setting the parent here does not recurse into this child; deeper
						// descendants are reached by the else branch on other children or on a
						// later pass.
						serviceNode.setSelected(true);
						treeModified = true ;
					} 
					else if(childNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
					{
						// The returned flag is threaded back through, so a change made at any
						// depth makes the whole pass report true.
						treeModified = setSelectionForParentNodes(childNode , treeModified);
					}
				}
			}

		}
		logger.debug("exiting setSelectionForParentNodes with tree modifier as "+ treeModified) ;
		return treeModified ;
	}

	/**
	 * Service method to set the mapped value in the treenode and also sets the corresponding selected and collapsed property.
	 * @param infoMap
	 * @param drillDownServiceTree
	 */
	public void setServiceSlectionsToDestinationTree(HashMap<String, Boolean> infoMap, List<ServiceNode> drillDownServiceTree)
	{
		logger.debug("In the setServiceSlectionsToDestinationTree method") ;

		// Walks every node of the destination tree. A node is selected when its label appears in
		// infoMap and deselected otherwise, so earlier selections are replaced, not merged.
		for (ServiceNode serviceNode : drillDownServiceTree) 
		{
			// Matching is by exact label only; if two nodes share a label, both become selected
			// with the same collapsed state.
			if(infoMap.containsKey(serviceNode.getLabel()))
			{
				serviceNode.setSelected(true);
				serviceNode.setCollapsed(infoMap.get(serviceNode.getLabel()));
			}
			else
			{
				// Collapsed state is left alone for nodes that are not selected.
				serviceNode.setSelected(false);
			}

			if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty()){
				setServiceSlectionsToDestinationTree(infoMap, serviceNode.getChildren()) ;
			}


		}
		logger.debug("Exiting setServiceSlectionsToDestinationTree") ;
	}
	/**
	 * Service method to traverse the original report service trees seriesNode and generate a map which has
	 * collapsed and selection status of the tree
	 * @param serviceTree
	 * @param infoMap
	 * @return
	 */
	public HashMap<String , Boolean> generatedSelectedServiceNamesAndCollapsedStatus(List<SeriesNode> serviceTree , 
			HashMap<String , Boolean> infoMap )
	{
		logger.debug("In the generatedSelectedServiceNamesAndCollapsedStatus method") ;
		// A null or empty list adds nothing and returns the map as it was; the map passed in is
		// both filled and returned.
		if(serviceTree != null && !serviceTree.isEmpty())
		{
			for (SeriesNode serviceNode : serviceTree) 
			{
				// Only selected nodes are recorded, and recursion happens only below a selected
				// node, so a selected child under an unselected parent is ignored.
				if(serviceNode.isSelected()){
					logger.debug(serviceNode.getLabel() + " found as selected") ;
					// A repeated label overwrites the earlier entry, so the last selected node
					// with that label decides the collapsed state.
					infoMap.put(serviceNode.getLabel(), serviceNode.isCollapsed());
					if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty()){

						generatedSelectedServiceNamesAndCollapsedStatus(serviceNode.getChildren() , infoMap) ;
					}
				}
			}
		}
		logger.debug("Exiting generatedSelectedServiceNamesAndCollapsedStatus method") ;
		return infoMap ;
	}

	/**
	 * method to set the duration filter based on the rule sets of the sub topic.
	 *
	 * @param filter - Duration Filter object which is being populated and returned in the method
	 * @param durationFilter - Duration Filter present under the rule set.
	 */
	@Override
	public void setDurationFilterBasedOnRuleSet(DurationFilter filter, SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter)
	{
		logger.debug("duration Filter based on rule Set") ;
		// Of the aggregation options in the rule set, only the first one's selected value is
		// applied; an empty list leaves the filter's aggregation as it was.
		if((durationFilter.getAggregationOptions() != null)
				&&	!durationFilter.getAggregationOptions().isEmpty())
			filter.setAggregation(durationFilter.getAggregationOptions().get(0).getSelectedValue());
		// Each rule-set field is applied only when present, so missing fields keep whatever the
		// filter already held.
		if((durationFilter.getDeviceTimeZoneSelected() != null))
		{
			// The comparison is with the exact string "true"; any other value, such as "TRUE",
			// disables the device timezone and clears its selection.
			if(durationFilter.getDeviceTimeZoneSelected().getSelectedValue().equals(Boolean.TRUE.toString())){
				filter.setDeviceTimezoneDisabled(false);
				filter.setDeviceTimezoneSelected(true); 
			}
			else{
				filter.setDeviceTimezoneDisabled(true);
				filter.setDeviceTimezoneSelected(false);
			}
		}
		// Null or empty strings are skipped, but a non-numeric value makes Integer.parseInt throw
		// NumberFormatException, ending the method before the remaining fields are set.
		if((durationFilter.getLastTime() != null)
				&& (durationFilter.getLastTime().getSelectedValue() != null)
				&& (!durationFilter.getLastTime().getSelectedValue().equals(""))
				)
		{
			filter.setLastTime(Integer.parseInt(durationFilter.getLastTime().getSelectedValue()));
		}

		if((durationFilter.getLastTimeSelected() != null)
				&& (durationFilter.getLastTimeSelected().getSelectedValue() != null)
				&& (!durationFilter.getLastTimeSelected().getSelectedValue().equals(""))
				)
		{
			// Same exact "true" check as above; any other non-empty value sets last-time-selected
			// to false.
			if(durationFilter.getLastTimeSelected().getSelectedValue().equals(Boolean.TRUE.toString())){
				filter.setLastTimeSelected(true); 
			}
			else{
				filter.setLastTimeSelected(false);
			}

		}
		if((durationFilter.getLastTimeUnit() != null)
				&& (durationFilter.getLastTimeUnit().getSelectedValue() != null)
				&& (!durationFilter.getLastTimeUnit().getSelectedValue().equals(""))
				)
		{
			filter.setLastTimeUnit(durationFilter.getLastTimeUnit().getSelectedValue());
		}
	}

	@Override
	public void setDrilldownServiceTabInfo(DrillDownReportInputParams drillDownInput,
			ReportTabsInfo reportTabInfo, ReportTabsInfo originalReportTabInfo,
			ReportInputParams inputParam, ServiceNode defaultService, ServiceNode customService, ServiceNode serviceCounter) {
		logger.debug("Original Report has service tab, hence setting the service tab info") ;
		// Does nothing unless the drill-down report has a service tab. The three branches are
		// chosen in order: services as the leading input, then services among the leading-input
		// filters, then defaults.
		if(reportTabInfo != null && reportTabInfo.getServiceTabContainer() != null){
			// The service leading input selects the clicked series (drillDownSeries) in the
			// destination trees via prepareServiceTreeBasedOnLeadingInput.
			if(drillDownInput.getSelectedLeadingInput() != null
					&& drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("services")){
				logger.debug("Call to set the series info based on leading input") ;
				
				prepareServiceTreeBasedOnLeadingInput(drillDownInput.getSelectedLeadingInput(),drillDownInput.getDrillDownSeries(),  inputParam, reportTabInfo, defaultService, customService, serviceCounter);
				
			}
			else if(drillDownInput.getFilters() != null && !drillDownInput.getFilters().isEmpty()){

				List<LeadingInputFilter> filters = drillDownInput.getFilters();              
				for(LeadingInputFilter leadingInputFilter : filters){ 
					// Each service filter mirrors its series node's selection into the matching
					// destination tree, but only if the drill-down tab defines that tree type.
					if(leadingInputFilter.getLeadingInputID().equals("default")
							&& reportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null){                      
						if(leadingInputFilter.getSeriesNode() != null){
							List<SeriesNode> seriesList = new ArrayList<SeriesNode>() ;
							seriesList.add(leadingInputFilter.getSeriesNode()) ;
							// The filter's series node is wrapped in a one-element list because
							// the marking method walks a list of roots.
							markDestinationTreeNodesInAccordanceWithOriginal(seriesList , defaultService) ; 
							List<ServiceNode> serviceList =  new ArrayList<ServiceNode>() ;
							serviceList.add(defaultService);
							inputParam.setDefaultServices(serviceList) ;
						}
					}
					else if(leadingInputFilter.getLeadingInputID().equals("custom_services")
							&& reportTabInfo.getServiceTabContainer().getCustomServiceTree() != null){                  
						if(leadingInputFilter.getSeriesNode() != null){
							List<SeriesNode> seriesList = new ArrayList<SeriesNode>() ;
							seriesList.add(leadingInputFilter.getSeriesNode()) ;
							markDestinationTreeNodesInAccordanceWithOriginal(seriesList , customService) ;
							List<ServiceNode> serviceList =  new ArrayList<ServiceNode>() ;
							serviceList.add(customService);
							inputParam.setCustomServices(serviceList) ;
						}
					}
					else if(leadingInputFilter.getLeadingInputID().equals("popularity_tree")
							&& reportTabInfo.getServiceTabContainer().getServiceCounter() != null){                  
						if(leadingInputFilter.getSeriesNode() != null){
							List<SeriesNode> seriesList = new ArrayList<SeriesNode>() ;
							seriesList.add(leadingInputFilter.getSeriesNode()) ;
							markDestinationTreeNodesInAccordanceWithOriginal(seriesList , serviceCounter) ;
							List<ServiceNode> serviceList =  new ArrayList<ServiceNode>() ;
							serviceList.add(serviceCounter);
							inputParam.setServiceCounters(serviceList);
						}
					}
				} 
			}
			else
			{
				logger.debug("The drill down report has a service tab but the leading Input is default, we simply set the default values in the corresponding services") ;
				
				
				// No service leading input or filters: every node of each defined custom or
				// default tree is selected.
				if(reportTabInfo.getServiceTabContainer().getCustomServiceTree() != null)
				{
					List<ServiceNode> customServiceList = new ArrayList<ServiceNode>() ;
					customServiceList.add(customService) ;
					markAllSelected(customServiceList); 
					inputParam.setCustomServices(customServiceList) ;
				}
				
				if(reportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null)
				{
					List<ServiceNode> defaultServiceList = new ArrayList<ServiceNode>() ;
					defaultServiceList.add(defaultService) ;
					markAllSelected(defaultServiceList);
					inputParam.setDefaultServices(defaultServiceList) ;
				}
				
				if(reportTabInfo.getServiceTabContainer().getServiceCounter() != null)
				{
					List<ServiceNode> serviceCounterList = new ArrayList<ServiceNode>() ;
					// Counters are fully selected only when the tab allows multiple selection;
					// otherwise the clicked category on a default leading input decides.
					if(reportTabInfo.getServiceTabContainer().getServiceCounter().getAllowMultiple().equals(Boolean.TRUE.toString()))
					{
						serviceCounterList.add(serviceCounter) ;
						markAllSelected(serviceCounterList);
						
					}
					else if(drillDownInput.getSelectedLeadingInput().getLabel().equals("default"))
					{
						LeadingInput leadinInput = drillDownInput.getSelectedLeadingInput() ;
						AxisInfo xAxisInfo = leadinInput.getxAxisInfo() ;
						// drillDownSeries is 1-based, so series 3 reads categories[2] and needs at
						// least three categories.
						if(xAxisInfo != null && xAxisInfo.getCategories() != null && xAxisInfo.getCategories().length > drillDownInput.getDrillDownSeries() - 1)
						{
							String seriesLabel = xAxisInfo.getCategories()[drillDownInput.getDrillDownSeries() - 1];
							int counter = setSeriesSelectionInDestinationTree(serviceCounterList, seriesLabel);
							if(counter == NO_NODE_FOUND)
							{
								logger.debug("No node matches hence setting leaving everything as unselected") ;
							}
						}
					}
					// The counter list is stored even when nothing was added or matched.
					inputParam.setServiceCounters(serviceCounterList);
				}
			}
		}
		else
		{
			logger.debug("Drill down report does not have service tab, hence we dont care about it.") ;
		}
	}

	/**
	 * Depth-first search for the node with seriesId. On the way back out it appends each
	 * ancestor's label, so the list ends up with the matched node's label first and the root's
	 * last. Example: Web > HTTP > Browsing with Browsing's ID gives [Browsing, HTTP, Web].
	 */
	@Override
	public List<String> retrieveNodeParentInfo(List<SeriesNode> seriesList, int seriesId, List<String> seriesLabels)
	{
		// The same list object is filled and returned at every level, so callers can ignore the
		// return value and read the list they passed in.
		for (SeriesNode series : seriesList) {
			if(series.getSeriesID() == seriesId)
			{

				seriesLabels.add(series.getLabel()) ;
				break;
			}
			else if(series.getChildren() != null && !series.getChildren().isEmpty())
			{
				// A non-empty list after the recursive call means the node was found below this
				// one, so this node's label is added as its ancestor.
				seriesLabels = retrieveNodeParentInfo(series.getChildren(), seriesId, seriesLabels) ;
				if(seriesLabels != null && !seriesLabels.isEmpty())
				{
					seriesLabels.add(series.getLabel()) ;
				}
			}
		}
		return seriesLabels ;
	}

	/**
	 * Selects, in each destination tree the drill-down tab defines, the node that matches the
	 * clicked series seriesId from the leading input's series tree. The leading input's label
	 * decides between plain service trees and counter handling; drillTabInfo must have a service
	 * tab container.
	 */
	public void prepareServiceTreeBasedOnLeadingInput(LeadingInput leadingInput, int seriesId,
			ReportInputParams inputParam, ReportTabsInfo drillTabInfo,
			ServiceNode defaultService, ServiceNode customService, ServiceNode serviceCounter) {
		String allowMultiple = "";
		
		if(leadingInput != null)
		{
			// The leading input's series tree root becomes a one-element list; with no root the
			// list stays empty and no name can be found.
			SeriesNode seriesNode = leadingInput.getSeriesNode() ;
			List<SeriesNode> seriesList = new ArrayList<SeriesNode>() ;
			if(seriesNode != null)
				seriesList.add(seriesNode) ;
		
			// Default or custom service leading input: every defined tree (default, custom and
			// counter) gets the clicked series selected by label, with the ancestor-label fallback
			// inside processServiceTree.
			if(leadingInput.getLabel().equals("defaultService") 
					|| leadingInput.getLabel().equals("customService"))
			{
				if(drillTabInfo.getServiceTabContainer().getDefaultHierarchy() != null)
				{
					logger.debug("Leading Input for Service is of the type Default") ;
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(defaultService) ;
					// allowMultiple is taken per tree, so whether a matched parent's children all
					// get selected can differ between trees.
					allowMultiple = drillTabInfo.getServiceTabContainer().getDefaultHierarchy().getAllowMultiple();
					processServiceTree(seriesId, defaultService,
							seriesList, serviceList, allowMultiple);
					inputParam.setDefaultServices(serviceList) ;

				}
				if(drillTabInfo.getServiceTabContainer().getCustomServiceTree() != null)
				{
					logger.debug("Leading Input for Service is of the type Custom") ; 
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(customService) ;
					allowMultiple = drillTabInfo.getServiceTabContainer().getCustomServiceTree().getAllowMultiple() ;
					processServiceTree(seriesId, customService,
							seriesList, serviceList, allowMultiple);
					inputParam.setCustomServices(serviceList) ;
				}

				if(drillTabInfo.getServiceTabContainer().getServiceCounter() != null)
				{
					logger.debug("Leading Input for Service is of the type Custom") ;
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(serviceCounter) ;
					allowMultiple = drillTabInfo.getServiceTabContainer().getServiceCounter().getAllowMultiple();
					processServiceTree(seriesId, serviceCounter, seriesList, serviceList, allowMultiple);

					inputParam.setServiceCounters(serviceList); 
				}

			}
			else if(leadingInput.getLabel().equals("serviceCounters"))
			{
				// Counter leading input: each defined tree is checked separately, and the series
				// name is looked up again for each one.
				if(drillTabInfo.getServiceTabContainer().getServiceCounter() != null)
				{
					logger.debug("Leading Input for Service is of the type Popularity") ;
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(serviceCounter) ;

					// Resolves the clicked seriesId to its label; "" when no node has that ID.
					String seriesName = getSelectedServiceName(seriesList, seriesId, "");
					long counter = checkIfSeriesSelectedIsCounter(seriesList, seriesName) ;


					allowMultiple = drillTabInfo.getServiceTabContainer().getServiceCounter().getAllowMultiple() ;
					// A counter ID of zero or more means the clicked node is a counter and is
					// selected by name. Otherwise the original tree's whole selection is mirrored
					// by label instead.
					if(counter >= 0)
					{
						logger.debug("The selected node is a counter");
						processServiceTree(seriesId, serviceCounter,
								seriesList, serviceList, allowMultiple);
					}
					else
					{
						logger.debug("The selected node was not a counter") ;
						markDestinationTreeNodesInAccordanceWithOriginal(seriesList , serviceCounter ) ;
					}

					inputParam.setServiceCounters(serviceList); 
				}
				if(drillTabInfo.getServiceTabContainer().getCustomServiceTree() != null)
				{
					logger.debug("Leading Input for Service is of the type Custom") ; 
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(customService) ;

					String seriesName = getSelectedServiceName(seriesList, seriesId, "");
					long counter = checkIfSeriesSelectedIsCounter(seriesList, seriesName) ;

					allowMultiple = drillTabInfo.getServiceTabContainer().getCustomServiceTree().getAllowMultiple() ;
					if(counter >= 0)
					{
						logger.debug("The selected node is a counter");
						processServiceTree(seriesId, customService,
								seriesList, serviceList, allowMultiple);
					}
					else
					{
						logger.debug("The selected node was not a counter") ;
						markDestinationTreeNodesInAccordanceWithOriginal(seriesList , customService) ;
					}
					inputParam.setCustomServices(serviceList);
				}

				if(drillTabInfo.getServiceTabContainer().getDefaultHierarchy() != null)
				{
					logger.debug("Leading Input for Service is of the type Default") ;
					List<ServiceNode> serviceList = new ArrayList<ServiceNode>() ;
					serviceList.add(defaultService) ;
					String seriesName = getSelectedServiceName(seriesList, seriesId, "");
					long counter = checkIfSeriesSelectedIsCounter(seriesList, seriesName) ;

					allowMultiple = drillTabInfo.getServiceTabContainer().getDefaultHierarchy().getAllowMultiple() ;
					if(counter >= 0)
					{
						logger.debug("The selected node is a counter");
						processServiceTree(seriesId, defaultService,
								seriesList, serviceList, allowMultiple);
					}
					else
					{
						logger.debug("The selected node was not a counter") ;
						markDestinationTreeNodesInAccordanceWithOriginal(seriesList , defaultService) ;
					}
					inputParam.setDefaultServices(serviceList);

				}

			}
		}
	}
	
	
	/**
	 * Method to check if the series node which is selected is a counter or not
	 * @param seriesList
	 * @param seriesName
	 * @return
	 */
	private long checkIfSeriesSelectedIsCounter(List<SeriesNode> seriesList, String seriesName) {
		// Depth-first search by exact label that returns the counter ID of the first matching
		// node, or NO_NODE_FOUND when none matches.
		for (SeriesNode seriesNode : seriesList) 
		{
			if(seriesNode.getLabel().equals(seriesName))
			{
				// The first match wins even if a later node has the same label; its counter ID may
				// itself be negative for a non-counter node.
				return seriesNode.getCounterID() ;
			}
			else if(seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty())
			{
				long counter = checkIfSeriesSelectedIsCounter(seriesNode.getChildren(), seriesName) ;
				
				// Only a miss lets the search move on to the next sibling; any other value,
				// including another negative ID, ends it.
				if(counter != NO_NODE_FOUND)
				{
					return counter ;
				}
			}
		}
		return NO_NODE_FOUND ;
	}

	/**
	 * Selects the clicked series in one destination tree. It first tries an exact label match;
	 * failing that, it tries the labels of the series' ancestors, so some enclosing node is still
	 * selected. Parents of whatever got selected are then marked as well.
	 */
	private void processServiceTree(int seriesId,
			ServiceNode serviceNode, List<SeriesNode> seriesList,
			List<ServiceNode> serviceList, String allowMultiple) {

		String seriesName = getSelectedServiceName(seriesList, seriesId, "");
		logger.debug("Series Name = " + seriesName) ;
		// serviceList holds serviceNode as its single root, so the search covers that whole tree.
		int counter = setSeriesSelectionInDestinationTree(serviceList, seriesName) ;
		if(counter != NO_NODE_FOUND)
		{
			logger.debug("Setting service selection for parent nodes") ;
			markAllParentNodesAsSelected(serviceNode);
		}
		else 
		{
			logger.debug("Service not found for the id passed") ;
			logger.debug("Call to get all the parent nodes for the series id passed") ;
			List<String> seriesLabels = new ArrayList<String>() ;
			// Fills seriesLabels in place with the clicked node's label followed by its ancestors'
			// labels.
			retrieveNodeParentInfo(seriesList, seriesId, seriesLabels) ;
			// Selects the first destination node, depth-first, whose label equals any collected
			// label; ancestors are only re-marked if something matched.
			int matchedNodeId = matchNodesForLabelsPassed(serviceList, seriesLabels, allowMultiple) ;
			if(matchedNodeId == NO_NODE_FOUND)
			{
				logger.debug("NO Node matched") ;
			}
			else
			{
				markAllParentNodesAsSelected(serviceNode);
			}
		}
	}

	/**
	 * Returns the label of the first node, depth-first, whose series ID equals seriesId, or the
	 * seriesName passed in ("" from every caller) when no node matches.
	 */
	private String getSelectedServiceName(List<SeriesNode> seriesList, int seriesId, String seriesName) 
	{
		for (SeriesNode seriesNode : seriesList) {
			if(seriesNode.getSeriesID() == seriesId)
			{
				return seriesNode.getLabel() ; 
			}
			else if(seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty())
			{
				seriesName = getSelectedServiceName(seriesNode.getChildren(), seriesId, seriesName) ;
				// An empty result from a subtree means "not found there", so the search continues
				// with the next sibling.
				if(seriesName != null && !seriesName.equals(""))
				{
					return seriesName ;
				}
			}
		}
		return seriesName ;
	}

	/**
	 * For each label in turn, scans this level and recurses into children with the full label
	 * list. The first node whose label matches is selected and its counter ID returned.
	 * NO_NODE_FOUND is returned only when no node anywhere matches any label.
	 */
	private int matchNodesForLabelsPassed(List<ServiceNode> serviceList, List<String> seriesLabels, String allowMultiple) {
		for (String seriesLabel : seriesLabels) {
			for (ServiceNode serviceNode : serviceList) {
				if(serviceNode.getLabel().equals(seriesLabel))
				{
					serviceNode.setSelected(true);
					// A non-counter match selects its whole subtree only when allowMultiple is
					// exactly "true"; a counter match selects just the node.
					if(serviceNode.getCounterID() < 0)
					{
						logger.debug("selected node is not a counter") ;
						if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty() &&
								allowMultiple.equals(Boolean.TRUE.toString()))
						{
							logger.debug("Marking all children as selected") ;
							markAllSelected(serviceNode.getChildren());
						}
					}
					// The returned ID only tells the caller whether something matched; the
					// selection itself is already done.
					return serviceNode.getCounterID() ;
				}
				else if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
				{
					int counter = matchNodesForLabelsPassed(serviceNode.getChildren(), seriesLabels, allowMultiple);
					if(counter != NO_NODE_FOUND)
					{
						return counter ;
					}
				}
			}
		}
		return NO_NODE_FOUND ;
	}

	/**
	 * Method to find all the parent node for the selected node and set their selection property
	 * as true 
	 * @param defaultService
	 */
	@Override
	public void markAllParentNodesAsSelected(ServiceNode defaultService) {
		// Repeats single passes of setSelectionForParentNodes until one changes nothing. For root
		// > A > B with only B selected, pass one selects A, pass two selects root, and pass three
		// finds nothing and stops.
		boolean treeModified = false;

		// The flag is reset before each pass so that only changes made in that pass keep the loop
		// going.
		do{
			treeModified = false;
			treeModified = setSelectionForParentNodes(defaultService , treeModified);

		}while(treeModified);

	}

	/**
	 * Depth-first search by label with surrounding whitespace trimmed on both sides. The first
	 * match is selected and its counter ID returned; a null list returns NO_NODE_FOUND without
	 * searching.
	 */
	private int setSeriesSelectionInDestinationTree(List<ServiceNode> serviceList, String seriesName) {
		if(serviceList != null){
			for (ServiceNode serviceNode : serviceList) {

				if(serviceNode.getLabel().trim().equals(seriesName.trim())){
					logger.debug("Series Name matched for node = " + serviceNode.getLabel()) ;
					serviceNode.setSelected(true);
					// A non-counter match always selects its entire subtree, whatever the tab's
					// allowMultiple setting.
					if(serviceNode.getCounterID() < 0)
					{
						logger.debug("selected node is not a counter") ;
						if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
						{
							logger.debug("Marking all children as selected") ;
							markAllSelected(serviceNode.getChildren());
						}
					}
					return serviceNode.getCounterID(); 
				}
				else if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
				{
					int counter = setSeriesSelectionInDestinationTree(serviceNode.getChildren() , seriesName);
					// Any result other than NO_NODE_FOUND (a value of zero or more already
					// satisfies this) ends the search and is passed back up.
					if(counter >= 0 || counter != NO_NODE_FOUND)
					{
						return counter ;
					}
				}
			}
		}

		return NO_NODE_FOUND ; 

	}

	/**
	 * Selects every node in the given lists and all their descendants; it never clears a
	 * selection.
	 */
	private void markAllSelected(List<ServiceNode> serviceList) {
		for (ServiceNode serviceNode : serviceList) {
			serviceNode.setSelected(true);
			if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
			{
				markAllSelected(serviceNode.getChildren());
			}
		}
	}

	/**
	 * Returns protocol options carrying selectedProtocolType. Only for the generic type with a
	 * service leading input does it also mark, in serviceNode's children, the clicked series and
	 * its descendants by ID, and attach serviceNode as the default services.
	 */
	@Override
	public ProtocolOptions populateProtocolTabDefaultInfo(
			ReportTabsInfo drillDownReport, ReportTabsInfo originalReport,
			ReportInputParams inputParams, DrillDownReportInputParams drillDownInput, String selectedProtocolType,  ServiceNode serviceNode) {
		logger.debug("In the populateProtocolTabDefaultInfo method") ;
		ProtocolOptions protocolOptions = new ProtocolOptions() ;

		protocolOptions.setSelectedPopOption(selectedProtocolType); 	
		// selectedProtocolType and the selected leading input must be non-null; any other
		// combination returns options with only the selected type set.
		if(selectedProtocolType.equals(GENERIC) && drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("services"))
		{
			logger.debug("Leading Input is Service") ;
			List<Integer> selectedSeriesIds = new ArrayList<Integer>() ;


			SeriesNode seriesNode = drillDownInput.getSelectedLeadingInput().getSeriesNode() ;

			List<SeriesNode> seriesList = null;
			if(seriesNode != null){
				seriesList = new ArrayList<SeriesNode>() ;
				// The search starts at the children of the leading input's series root; with no
				// children the empty list finds nothing.
				if(drillDownInput.getSelectedLeadingInput().getSeriesNode().getChildren() != null)
					seriesList = drillDownInput.getSelectedLeadingInput().getSeriesNode().getChildren() ;

				// Collects the clicked series ID plus all descendant IDs, which are then matched
				// against service IDs in the protocol tree.
				getSeriesSelection(seriesList, drillDownInput.getDrillDownSeries(), selectedSeriesIds) ;
				if(serviceNode != null && serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
					setIdsInServiceTree(selectedSeriesIds, serviceNode.getChildren()) ;

			}
			// Set whenever the leading input is services, even when no series node existed and
			// nothing was marked.
			protocolOptions.setDefaultServices(serviceNode);
		} 
		return protocolOptions ;
	}

	/**
	 * Depth-first search for seriesId that adds the match's ID and, if it has children, every
	 * descendant's ID, returning at once. The same list object is filled and returned, and a
	 * non-empty list from a subtree stops the search.
	 */
	public List<Integer> getSeriesSelection(List<SeriesNode> seriesList, int seriesId, List<Integer> selectedSeriesIds) {
		logger.debug("In the getSeriesSelection method") ;
		for (SeriesNode seriesNode : seriesList) 
		{
			if(seriesNode.getSeriesID() == seriesId)
			{

				selectedSeriesIds.add(seriesNode.getSeriesID()) ;
				// A matched leaf adds only its own ID and the loop goes on; the next sibling with
				// children then returns straight away, because the list is no longer empty.
				if(seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty())
				{
					getIdsOfAllChildrenNodes(seriesNode.getChildren(), selectedSeriesIds) ;
					return selectedSeriesIds ;
				}
			}
			else if((seriesNode.getChildren() != null) && (!seriesNode.getChildren().isEmpty()) )
			{
				// selectedSeriesIds is the caller's list, so after a recursive call a non-empty
				// size can come from any earlier addition, not only from this subtree.
				selectedSeriesIds = getSeriesSelection(seriesNode.getChildren(), seriesId, selectedSeriesIds);
				if((selectedSeriesIds != null) && (selectedSeriesIds.size() >0))
				{
					return selectedSeriesIds ;
				}
			}
		}
		return selectedSeriesIds;
	}

	/**
	 * Pre-order walk that adds the ID of every node in the given lists and their descendants.
	 */
	private void getIdsOfAllChildrenNodes(List<SeriesNode> seriesList,
			List<Integer> seriesIdList) {
		for (SeriesNode series : seriesList) 
		{
			seriesIdList.add(series.getSeriesID()) ;
			if(series.getChildren() != null && !series.getChildren().isEmpty())
			{
				getIdsOfAllChildrenNodes(series.getChildren() , seriesIdList);
			}
		}

	}

	/**
	 * Carries the service selection the end-user made in the generic protocol's service tree over
	 * to the drill-down's default, custom and counter trees, matching by service ID and then
	 * re-marking parents in each tree.
	 */
	@Override
	public void setServiceTreesForGenericProtocol(ReportTabsInfo drillDownreportTabInfo, ReportTabsInfo originalReportTabInfo, DrillDownReportInputParams inputParams,
			ServiceNode defaultService, ServiceNode customService, ServiceNode serviceCounters) {
		logger.debug("In the set Service Tree For Generic Protocol method"); 

		// Reads the selection from the protocol options of the end-user input; with no default
		// services there, no tree is touched.
		ServiceNode serviceNode = inputParams.getProtocolOptions().getDefaultServices() ;
		List<ServiceNode> serviceList = null;
		if(serviceNode != null)
		{
			serviceList = new ArrayList<ServiceNode>() ;
			serviceList = serviceNode.getChildren() ;

			List<Integer> selectedServiceIds = new ArrayList<Integer>() ;
			logger.debug("Call to get the selected Ids") ;
			// Gathers the IDs of the first selected branch and its descendants (see
			// getServiceSelection); the drill-down series argument does not affect the result.
			getServiceSelection(serviceList, inputParams.getDrillDownSeries(), selectedServiceIds) ;

			if(defaultService != null){
				logger.debug("Call to set the selections in the default service Tree") ;
				List<ServiceNode> defaultServiceList = new ArrayList<ServiceNode>() ;
				defaultServiceList.add(defaultService) ;
				// Nodes whose ID is in the collected set are selected with their whole subtree;
				// other selections already present in the tree stay as they are.
				setIdsInServiceTree(selectedServiceIds, defaultServiceList);
				// Parents are marked after the IDs are applied, so a selected child always ends up
				// with selected ancestors.
				markAllParentNodesAsSelected(defaultServiceList.get(0));
				inputParams.setDefaultServices(defaultServiceList);
			}
			if(customService != null){

				logger.debug("Call to set the selections in the custom service Tree") ;
				List<ServiceNode> customServiceList = new ArrayList<ServiceNode>() ;
				customServiceList.add(customService) ;
				setIdsInServiceTree(selectedServiceIds, customServiceList);
				markAllParentNodesAsSelected(customServiceList.get(0));
				inputParams.setCustomServices(customServiceList);
			}
			if(serviceCounters != null){

				logger.debug("Call to set the selections in the service Counter List") ;
				List<ServiceNode> serviceCounterList = new ArrayList<ServiceNode>() ;
				serviceCounterList.add(serviceCounters) ;
				setIdsInServiceTree(selectedServiceIds, serviceCounterList);
				markAllParentNodesAsSelected(serviceCounterList.get(0));
				inputParams.setServiceCounters(serviceCounterList);
			}

		}


	}

	/**
	 * Depth-first collection over the protocol service tree. A selected node adds its service ID;
	 * if it has children, every descendant ID is added too and the walk stops. Selected leaves met
	 * earlier stay in the list, and seriesId takes no part in the walk.
	 */
	public List<Integer> getServiceSelection(List<ServiceNode> serviceList,
			int seriesId, List<Integer> selectedSeriesIds) {

		logger.debug("In the getSeriesSelection method") ;
		for (ServiceNode serviceNode : serviceList) 
		{
			// Selection here is read from the nodes' own flags, not from seriesId.
			if(serviceNode.isSelected())
			{

				selectedSeriesIds.add(serviceNode.getServiceID()) ;
				if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
				{
					getIdsOfAllChildrenNodesforService(serviceNode.getChildren(), selectedSeriesIds) ;
					return selectedSeriesIds ;
				}
			}
			else if((serviceNode.getChildren() != null) && (!serviceNode.getChildren().isEmpty()) )
			{
				selectedSeriesIds = getServiceSelection(serviceNode.getChildren(), seriesId, selectedSeriesIds);
				if((selectedSeriesIds != null) && (selectedSeriesIds.size() >0))
				{
					return selectedSeriesIds ;
				}
			}
		}
		return selectedSeriesIds;
	}

	/**
	 * Pre-order walk that adds the service ID of every node below the given lists.
	 */
	private void getIdsOfAllChildrenNodesforService(
			List<ServiceNode> serviceList, List<Integer> serviceIdList) {
		for (ServiceNode service : serviceList) 
		{
			serviceIdList.add(service.getServiceID()) ;
			if(service.getChildren() != null && !service.getChildren().isEmpty())
			{
				getIdsOfAllChildrenNodesforService(service.getChildren() , serviceIdList);
			}
		}

	}
	/**
	 * Walks down until a node's service ID is in selectedIds, then selects that node and all its
	 * descendants without looking further inside it. Nodes outside the set are never deselected.
	 */
	private void setIdsInServiceTree(List<Integer> selectedIds, List<ServiceNode> serviceList){

		for (ServiceNode serviceNode : serviceList) {
			// Once a node matches, its subtree is fully selected by markAllSelected rather than
			// checked ID by ID.
			if(selectedIds.contains((serviceNode.getServiceID()))){
				serviceNode.setSelected(true);
				if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
				{
					markAllSelected(serviceNode.getChildren());
				}
			}
			else if(serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty())
			{
				setIdsInServiceTree(selectedIds, serviceNode.getChildren());
			}
		}

	}

	/**
	 * Makes each drill-down package selected exactly when a package with the same ID was selected
	 * in the original list; all other drill-down packages are deselected. An empty original list
	 * deselects everything.
	 */
	@Override
	public void setPackageSelections(
			List<com.cisco.insight.webentities.Package> originalPackageList,
			List<com.cisco.insight.webentities.Package> drillDownReportPackageList) {
		List<Integer> selectedId = new ArrayList<Integer>() ;
		// The IDs are collected first so that matching does not depend on the order of either
		// list.
		for (com.cisco.insight.webentities.Package origPackage : originalPackageList) {
			if(origPackage.isSelected()){
				selectedId.add(origPackage.getPackageID());
			}
		}
		for (com.cisco.insight.webentities.Package drillDownPackage : drillDownReportPackageList) {
			// contains on the ID list is a linear scan; a repeated ID does not change the outcome.
			if(selectedId.contains(drillDownPackage.getPackageID()))
			{
				drillDownPackage.setSelected(true);
			}
			else{
				drillDownPackage.setSelected(false);
			}

		}
	}

	@Override
	public void setDrillDownPackageInfoWhenPackageAsViewInOrigReport(
			DrillDownReportInputParams drillDownInput, ReportInputParams inputParams,
			ReportTabsInfo drillDownReportTabInfo, List<com.cisco.insight.webentities.Package> packages, List<CustomParameter> drillDownCustomParamList) {

		// Packages shown on the drill-down view tab take the first path; otherwise package custom
		// parameters on the drill-down report are filled instead.
		if(drillDownReportTabInfo.getViewTabContainer() != null &&
				drillDownReportTabInfo.getViewTabContainer().getPackage() != null)
		{
			logger.debug("retrieve packages for the drill down report") ;
			// On this path the clicked series number is read as a package ID: only the package
			// with that ID is selected and the rest are cleared in the given list.
			if(drillDownInput.getSelectedLeadingInput().getLabel().equals("packages"))
			{
				logger.debug("Leading input for original report is Package") ;
				for (com.cisco.insight.webentities.Package packageItem : packages) {
					// For example, drilling into series 5 selects only the package whose ID is 5;
					// if none has that ID, every package ends up unselected.
					if(packageItem.getPackageID() == drillDownInput.getDrillDownSeries())
					{
						packageItem.setSelected(true); 
					}
					else
					{
						packageItem.setSelected(false);
					}
				}
			}
			else if(packages != null && !packages.isEmpty())
			{
				// Otherwise the original report's package selection is copied by ID and the list
				// is stored in inputParams.
				setPackageSelections(drillDownInput.getPackages(), packages);
				inputParams.setPackages(packages);
			}
		}
		else if(drillDownCustomParamList != null && !drillDownCustomParamList.isEmpty()){
			// Only parameters with one of the two package parameter IDs are changed, but the whole
			// list is stored in inputParams afterwards.
			for (CustomParameter customParameter : drillDownCustomParamList) 
			{
				List<CustomParameterValue> value = customParameter.getValues();
				if(customParameter.getParamID().equals("packageListSingle") || customParameter.getParamID().equals("packageList")){
					logger.debug("Package present as a custom Parameter for The drill Down report");
					
					 // Here the leading input is recognised by its ID, while the view-tab branch
					 // above compares its label.
					 if(drillDownInput.getSelectedLeadingInput().getLeadingInputID().equals("packages")){
						 logger.debug("Leading input is package");
						 String[] selectedValues = new String[1];
						 selectedValues[0] = String.valueOf(drillDownInput.getDrillDownSeries());
							if(value != null && !value.isEmpty()){
								for (CustomParameterValue customParameterValue : value) {
									// The clicked series is set as the single selection only if
									// the parameter offers a value with that ID; otherwise the
									// parameter's selection is left as it was.
									if(customParameterValue.getValueID().equals(selectedValues[0])){
										customParameter.setSelectedValues(selectedValues);
										break;
									} 
								}
							}
					 }
					 else{
						 
						 if(value != null && !value.isEmpty()){
							 List<Integer> selectedId = new ArrayList<Integer>() ;
							 // The end-user's package list must not be null on this path; each
							 // selected package contributes its ID.
							 for (com.cisco.insight.webentities.Package origPackage : drillDownInput.getPackages()) {
								 if(origPackage.isSelected()){
									 selectedId.add(origPackage.getPackageID());
								 }
							 }
							 // The array has one slot per selected original package and is filled
							 // in the order of the parameter's values, not the order of the
							 // packages.
							 String[] selectedValues = new String[selectedId.size()];
							 int index =0;
							 for (CustomParameterValue customParamValue : value) 
							 {
								 // IDs are compared as decimal strings, so a value ID of "7"
								 // matches package 7 but "07" does not.
								 if(containsId(selectedId, customParamValue.getValueID()))
								 {
									 selectedValues[index] = customParamValue.getValueID() ;
									 index++;
								 }
							 }
							 customParameter.setSelectedValues(selectedValues);
						 }
					 }

				}
			}
			inputParams.setCustomParameters(drillDownCustomParamList);
		}
	}

	/**
	 * Handles the first package custom parameter on the original report. Its selected values are
	 * parsed as package IDs and applied either to packages on the drill-down view tab or to the
	 * drill-down report's package custom parameters.
	 */
	@Override
	public void setPackageInfoWhenPackageAsParamInOrigReport(
			DrillDownReportInputParams drillDownInput, int userId, ReportInputParams inputParams,
			ReportTabsInfo drillDownReportTabInfo, List<CustomParameter> drillDownCustomParamList, List<CustomParameter> customParamList, List<com.cisco.insight.webentities.Package> packages) {
		for (CustomParameter customParameter : customParamList) {
			
			if(customParameter.getParamID().equals("packageListSingle") || customParameter.getParamID().equals("packageList")){
				logger.debug("Packages present in original report's custom parameter ");
				String[] selectedValues = customParameter.getSelectedValues();
				List<Integer> selectedIds = new ArrayList<Integer>();
				if(selectedValues != null)
				{
					for (int i = 0 ; i < selectedValues.length ; i++ )
					{
						// Each selected value must be a decimal integer; anything else makes
						// Integer.parseInt throw NumberFormatException and ends the method.
						selectedIds.add(Integer.parseInt(selectedValues[i]));
					}
				}
				// The view tab takes priority; custom parameters are only considered when the
				// drill-down view tab has no packages.
				if(drillDownReportTabInfo.getViewTabContainer() != null &&
						drillDownReportTabInfo.getViewTabContainer().getPackage() != null) 
				{
					logger.debug("View Tab of the drill down contains packages");
					for (com.cisco.insight.webentities.Package drillDownPackage : packages) {
						// Only sets selection; drill-down packages not named by the original keep
						// whatever flag they already had.
						if(selectedIds.contains(drillDownPackage.getPackageID())){
							drillDownPackage.setSelected(true) ;
						}
					}
					inputParams.setPackages(packages);
				}
				else if(drillDownCustomParamList != null && !drillDownCustomParamList.isEmpty()){
					logger.debug("Check if the drill down custom param contains packages");
					for (CustomParameter customParam : drillDownCustomParamList) 
					{
						List<CustomParameterValue> value = customParam.getValues();
						if(customParam.getParamID().equals("packageListSingle") || customParam.getParamID().equals("packageList")){
							logger.debug("Package present as a custom Parameter for The drill Down report");
							// Sized by the number of original selections and filled in the order
							// of the drill-down parameter's values, keeping only values whose IDs
							// appear among them.
							String[] newSelectedValues = new String[selectedIds.size()] ;
							int index = 0;
							for (CustomParameterValue customParamValue : value) 
							{
								if(containsId(selectedIds, customParamValue.getValueID()))
								{
									newSelectedValues[index] = customParamValue.getValueID();
									index++;                            
								}
							}
							customParam.setSelectedValues(newSelectedValues);
						}
					}
					inputParams.setCustomParameters(drillDownCustomParamList);
				}
				// Only the first package-type parameter of the original report is used; later ones
				// are ignored.
				break;
			}
		}
	}

	/**
	 * Same pattern as the package view tab: when zones are on the drill-down view tab, a zone
	 * leading input selects only the zone whose ID equals the clicked series. Otherwise the
	 * original zone selection is copied by ID and the list stored in inputParams.
	 */
	@Override
	public void setDrillDownZoneInfo(DrillDownReportInputParams drillDownInput, ReportInputParams inputParams,
			ReportTabsInfo drillDownReportTabInfo, List<Zone> zones) {
		if(drillDownReportTabInfo.getViewTabContainer() != null && 
				drillDownReportTabInfo.getViewTabContainer().getZone() != null){
			logger.debug("retrieve zones for the drill down report") ;
			// This path changes the flags in the zones list but does not store the list in
			// inputParams.
			if(drillDownInput.getSelectedLeadingInput().getLabel().equals("zones"))
			{
				logger.debug("Leading input for original report is Package") ;
				for (Zone zone : zones) {
					if(zone.getZoneID() == drillDownInput.getDrillDownSeries())
					{
						zone.setSelected(true); 
					}
					else
					{
						zone.setSelected(false);
					}
				}
			}
			else if(zones != null && !zones.isEmpty())
			{
				// drillDownInput.getZones() must not be null here, since setZoneSelections
				// iterates it directly.
				setZoneSelections(drillDownInput.getZones(), zones);
				inputParams.setZones(zones);
			}
		}

	}

	/**
	 * Selects each drill-down zone exactly when a zone with the same ID was selected in the
	 * original list, and deselects the others.
	 */
	@Override
	public void setZoneSelections(List<Zone> originalZoneList,
			List<Zone> drillDownReportZoneList) {
		List<Integer> selectedId = new ArrayList<Integer>() ;
		for (Zone origZone : originalZoneList) {
			if(origZone.isSelected()){
				selectedId.add(origZone.getZoneID());
			}
		}
		for (Zone drillDownZone : drillDownReportZoneList) {
			if(selectedId.contains(drillDownZone.getZoneID()))
			{
				drillDownZone.setSelected(true);
			}
			else{
				drillDownZone.setSelected(false);
			}

		}

	}

	/**
	 * method to set the parameter tab information. If original report containes the parameter details for
	 * a particular parameter, then those parameters are copied in the inputParam, else default values
	 * for parameters are set in the input Param object
	 * 
	 * @param drillDownInput object contains the information entered by the end-user
	 * @param drillDownParameterList List of custom parameters present in the drill down report
	 * @param input object of the drill down report being populated in the method
	 * @param ruleSet ruleset of the report
	 */
	@Override
	public void setParameterTabInfo(DrillDownReportInputParams drillDownInput,
			List<CustomParameter> drillDownParameterList,
			ReportInputParams input, SubTopicDetails.RuleSets.RuleSet ruleSet, SubTopicDetails.Reports.Report drillDownReport) {

		logger.debug("method to set the original tab information") ;
		// A null parameter list is skipped entirely, and inputParams' custom parameters are not
		// touched.
		if(drillDownParameterList != null){
			for(CustomParameter customParameter : drillDownParameterList) {
				logger.debug("Iterating for " + customParameter.getParamID()) ;

				String paramId = customParameter.getParamID() ;
				boolean paramFound =  false ;
				// Sources are tried in priority order for each parameter: a rule-set custom field
				// with the same ID, then the report's drill-down parameter ID, then the original
				// report's parameter with the same ID.
				if(ruleSet != null && ruleSet.getCustomFieldSetFilter() != null 
						&& ruleSet.getCustomFieldSetFilter().getCustomField() != null){
					List<CustomField> customFieldList = ruleSet.getCustomFieldSetFilter().getCustomField();
					for (CustomField customField : customFieldList) 
					{
						if(customField.getId().equals(paramId))
						{
							logger.debug("Custom Param Found in rule set") ;
							paramFound = true ;
							String[] selectedvalues = new String[1] ;
							selectedvalues[0] = customField.getValue() ;
							customParameter.setSelectedValues(selectedvalues);
							break ;
						}
					}
				}
				// Once the report declares a drill-down parameter ID, this branch sets each
				// parameter the rule set did not cover, so the copy from the original report below
				// runs only when no such ID is declared.
				if(!paramFound && drillDownReport != null && drillDownReport.getDrillDownParameterId()!= null
						&& drillDownReport.getDrillDownParameterId().getParamId() != null
						&& !drillDownReport.getDrillDownParameterId().getParamId().equals(""))
				{
					// get information from the drill down input Params for the value
					// from leading input, if default 
					String[] selectedValues = new String[1] ;
					if(drillDownInput.getSelectedLeadingInput() != null){
						// Any non-default leading input passes the clicked series number itself as
						// the value, for example "4" for series 4.
						if(! drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("default") ){
							selectedValues[0] = String.valueOf(drillDownInput.getDrillDownSeries()) ;
						}
						else{
							if(drillDownInput.getSelectedLeadingInput().getxAxisInfo() != null
									&& drillDownInput.getSelectedLeadingInput().getxAxisInfo().getCategories() != null
									&& drillDownInput.getSelectedLeadingInput().getxAxisInfo().getCategories().length > 0){
								// A default leading input uses the x-axis category label at the
								// 1-based series position: series 2 reads categories[1]. Without
								// categories the single slot stays null.
								selectedValues[0] = drillDownInput.getSelectedLeadingInput().getxAxisInfo().getCategories()[drillDownInput.getDrillDownSeries() - 1] ;
							}
						}
					}
					customParameter.setSelectedValues(selectedValues);
					paramFound = true ;
				}

				// Copies the original report's selected values for the same parameter ID; the
				// first match wins.
				if(!paramFound && drillDownInput.getCustomParameters() != null){
					for (CustomParameter origParam : drillDownInput.getCustomParameters()) {
						if(origParam.getParamID().equals(paramId))
						{
							logger.debug("Custom parameter matches original report parameter") ;
							String[] selectedValues = origParam.getSelectedValues();
							customParameter.setSelectedValues(selectedValues);
							paramFound = true ;
							break;
						}
					}
				}
				
				// For the OS list parameter, the value is replaced with the 1-based position of
				// the value whose label equals, ignoring case, the clicked OS name. With values
				// [Linux, Windows] and name "windows", it becomes "2". With no matching label the
				// earlier value stays.
				if(paramFound && paramId.equalsIgnoreCase("osList"))
				{
					String osName = getSelectedOSName(drillDownInput.getSelectedLeadingInput().getSeriesNode() , drillDownInput.getDrillDownSeries()) ;
					if(osName != null && !osName.isEmpty())
					{
						for(int counter = 0 ; counter < customParameter.getValues().size() ; counter++ )
						{
							CustomParameterValue value = customParameter.getValues().get(counter) ;
							if(value.getLabel().equalsIgnoreCase(osName))
							{
								String[] selectedValues = new String[1] ;
								selectedValues[0] = String.valueOf(counter + 1) ;
								customParameter.setSelectedValues(selectedValues);
								break;
							}
						}
					}
				}
			}
			input.setCustomParameters(drillDownParameterList);
		}
	}

	/**
	 * Returns the label of the child at the 1-based drillDownSeries position under the leading
	 * input's series root, or "" when the root or its children are missing or the position is
	 * outside 1..size.
	 */
	private String getSelectedOSName(SeriesNode seriesNode, int drillDownSeries) {
		String selectedValues= ""  ; 
		if(seriesNode == null || seriesNode.getChildren() == null
				|| drillDownSeries < 1 || drillDownSeries > seriesNode.getChildren().size())
		{
			return selectedValues ;
		}
		// The series number is turned into an index by subtracting one; the bounds check above
		// guarantees it is valid.
		selectedValues = String.valueOf(seriesNode.getChildren().get(drillDownSeries - 1).getLabel());
		return selectedValues ;
	}

	/**
	 * Tells whether any ID, written as a decimal string, equals valueId exactly. Null or padded
	 * value IDs never match, and an empty list returns false.
	 */
	private boolean containsId(List<Integer> ids, String valueId) {
		for (Integer id : ids) {
			if(String.valueOf(id).equals(valueId))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return the featureBO
	 */
	public IReportWizardFeatureBO getFeatureBO() {
		return featureBO;
	}

	/**
	 * @param featureBO the featureBO to set
	 */
	public void setFeatureBO(IReportWizardFeatureBO featureBO) {
		this.featureBO = featureBO;
	}

	public IReportWizardTopologyBO getTopologyBO() {
		return topologyBO;
	}

	public void setTopologyBO(IReportWizardTopologyBO topologyBO) {
		this.topologyBO = topologyBO;
	}


}
