/*
 * Builds the default inputs of a related (drill-down) report from the selections of the report it
 * was opened from. Duration settings are copied or rounded according to the drill-down tab's
 * time-duration definition and aggregation. Package and zone selections are carried over by
 * matching ids, whether they sit in a view-tab list or in custom parameters. Service trees are
 * marked by id or by label, then ancestors of selected nodes are marked in passes repeated until
 * nothing changes. Custom parameters are kept only when listed in a custom field set, and a rule
 * set can override their selection. The methods change the objects passed in or return new option
 * holders; the only instance state is a logger and an injected feature object.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.AggregationOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets.RuleSet;
import com.cisco.insight.reportwizard.bo.IPrepareRelatedReportParamsBO;
import com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

public class PrepareRelatedReportParamsBOImpl implements IPrepareRelatedReportParamsBO {
	/**
	 * Compared with the selected protocol type to decide whether a default service tree is put
	 * into the protocol options.
	 */
	private static final String GENERIC = "generic";
	Logger logger=Logger.getLogger(PrepareRelatedReportParamsBOImpl.class);
	/**
	 * Injected through setFeatureBO and handed back by getFeatureBO.
	 */
	private IReportWizardFeatureBO featureBO;

	/**
	 * sets default duration filter for the related report that will be put up on the screen. Retrieves and compares
	 * the duration information with those of the original report and sets the same values if possible. if not then
	 * sets default values as the aggregation.
	 */

	@Override
	public DurationFilter setDurationFilterInfo(RelatedReportInputParams relatedReportInput,ReportTabsInfo reportTabInfo,ReportTabsInfo originalReportTabInfo) {
		// Returns an empty DurationFilter when reportTabInfo is null, when it has no time
		// duration, or when RetrieveTabInfo yields no parsed filter. Once a drill-down duration
		// exists, relatedReportInput.getDuration() must be non-null, because it is read right
		// away.
		logger.debug("in the set Duration Filter method");
		DurationFilter filter=new DurationFilter();
		if(reportTabInfo!=null){
			SubTopicDetails.Tabs.TimeDuration drillDownDurationInfo = reportTabInfo.getTimeDuration();
			if(drillDownDurationInfo!=null){
				// The drill-down tab supplies the type, last-time value, unit options and allowed
				// aggregations. The start and end dates are always taken from the original report
				// further down.
				DurationFilter drillDownDuration = RetrieveTabInfo.getDurationFilter(drillDownDurationInfo);
				if(drillDownDuration!=null){
					filter.setType(drillDownDuration.getType());
					// Starts false and takes the original report's value only on the range-type
					// paths below.
					filter.setLastTimeSelected(false);
					filter.setLastTime(drillDownDuration.getLastTime());
					filter.setLastTimeUnitOptions(drillDownDuration.getLastTimeUnitOptions());
					filter.setAggregationOptions(drillDownDuration.getAggregationOptions());
					logger.debug("Aggregation options being checked");
					// The original report's aggregation is kept only if it appears, by exact
					// case-sensitive match, in the drill-down's option array. With no match, the
					// filter's aggregation stays unset and the fallback below applies.
					if(relatedReportInput.getDuration().getAggregation()!=null && drillDownDuration.getAggregationOptions()!=null){
						String[] aggregationOption = drillDownDuration.getAggregationOptions();
						for(int i=0;i<aggregationOption.length;i++){
							if(relatedReportInput.getDuration().getAggregation().equals(aggregationOption[i])){
								filter.setAggregation(relatedReportInput.getDuration().getAggregation());
								break;
							}
						}
					}
					//original report and drill down report has different types of aggregation options
					if(filter.getAggregation()==null || filter.getAggregation().equals("")){
						// An empty string counts as unset too. The drill-down default used here
						// must be non-null, because the date branches below call equals on it for
						// every non-range type.
						filter.setAggregation(drillDownDuration.getAggregation());
					}
					// Every start and end date below comes from this object, so both reports share
					// one time window.
					DurationFilter originalReportDuration = relatedReportInput.getDuration();
					// when the related report runs on SCE or user timestamp
					if(drillDownDurationInfo.getDeviceTimezoneSelected()!=null){
						logger.debug("Report runs on SCE or user timestamp");
						filter.setDeviceTimezoneSelected(drillDownDuration.isDeviceTimezoneSelected());
						// Range filters copy the original dates and all last-time settings
						// unchanged, whatever the aggregation is.
						if(drillDownDuration.getType()==DurationFilter.Type.RANGE.getIntValue()){
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
							filter.setLastTimeSelected(originalReportDuration.isLastTimeSelected());
							filter.setLastTime(originalReportDuration.getLastTime());
							filter.setLastTimeUnit(originalReportDuration.getLastTimeUnit());
						}else if(filter.getAggregation().equals(DurationFilter.AggregationOptions.HOURLY.getStringValue())){
							// DateUtils.round works on a Calendar in the JVM default time zone, so
							// "nearest hour" is judged in that zone.
							Date date = new Date(originalReportDuration.getStartDate());
							logger.debug("Current end date = "+date);
							// Rounds to the nearest hour rather than truncating. For example,
							// 10:29 becomes 10:00 and 10:30 becomes 11:00. The start and end dates
							// are both taken from the original report and rounded this way.
							Date dateRoundOffedToNearestHour = DateUtils.round(date, Calendar.HOUR);
							filter.setStartDate(dateRoundOffedToNearestHour.getTime());
							filter.setEndDate(DateUtils.round(new Date(originalReportDuration.getEndDate()), Calendar.HOUR).getTime());
							logger.debug("Date after being rounded to hour = "+dateRoundOffedToNearestHour);
						}else if(filter.getAggregation().equals(DurationFilter.AggregationOptions.DAILY.getStringValue())){
							Date date = new Date(originalReportDuration.getStartDate());
							logger.debug("Current end date = "+date);
							// Rounding on DAY_OF_MONTH snaps to the nearest midnight, with noon as
							// the halfway point. For example, 14:00 on the 5th becomes 00:00 on
							// the 6th, and 09:00 on the 5th becomes 00:00 on the 5th. The end date
							// is rounded the same way on its own.
							Date dateRoundOffedToNearestDay = DateUtils.round(date, Calendar.DAY_OF_MONTH);
							filter.setStartDate(dateRoundOffedToNearestDay.getTime());
							filter.setEndDate(DateUtils.round(new Date(originalReportDuration.getEndDate()), Calendar.DAY_OF_MONTH).getTime());
							logger.debug("Date after being rounded to day = "+dateRoundOffedToNearestDay);
						}
						else{
							// For any other aggregation the dates are copied exactly. The
							// last-time value keeps the drill-down's own setting, and the
							// last-time unit is left unset.
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
						}
					}
					// when the related report runs on CM timestamp
					else{
						// The date handling below matches the branch above step for step; only the
						// device-timezone flag differs, being forced false.
						logger.debug("Report runs on CM timestamp");
						filter.setDeviceTimezoneSelected(false);
						if(drillDownDuration.getType()==DurationFilter.Type.RANGE.getIntValue()){
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
							filter.setLastTimeSelected(originalReportDuration.isLastTimeSelected());
							filter.setLastTime(originalReportDuration.getLastTime());
							filter.setLastTimeUnit(originalReportDuration.getLastTimeUnit());
						}else if(filter.getAggregation().equals(DurationFilter.AggregationOptions.HOURLY.getStringValue())){
							Date date = new Date(originalReportDuration.getStartDate());
							logger.debug("Current end date = "+date);
							Date dateRoundOffedToNearestHour = DateUtils.round(date, Calendar.HOUR);
							filter.setStartDate(dateRoundOffedToNearestHour.getTime());
							filter.setEndDate(DateUtils.round(new Date(originalReportDuration.getEndDate()), Calendar.HOUR).getTime());
							logger.debug("Date after being rounded to hour = "+dateRoundOffedToNearestHour);
						}else if(filter.getAggregation().equals(DurationFilter.AggregationOptions.DAILY.getStringValue())){
							Date date = new Date(originalReportDuration.getStartDate());
							logger.debug("Current end date = "+date);
							Date dateRoundOffedToNearestDay = DateUtils.round(date, Calendar.DAY_OF_MONTH);
							filter.setStartDate(dateRoundOffedToNearestDay.getTime());
							filter.setEndDate(DateUtils.round(new Date(originalReportDuration.getEndDate()), Calendar.DAY_OF_MONTH).getTime());
							logger.debug("Date after being rounded to day = "+dateRoundOffedToNearestDay);
						}else{
							filter.setStartDate(originalReportDuration.getStartDate());
							filter.setEndDate(originalReportDuration.getEndDate());
						}
					}
				}
			}else{
				logger.debug("No duration info present for Drill Down report");
			}
		}
		// The filter may be partly filled or empty, depending on which of the checks above passed.
		return filter;
	}

	/**
	 * Overrides fields of an existing filter with the rule set's selected values. Each field
	 * changes only when its rule entry is present, so fields the rule set leaves out keep their
	 * earlier values. durationFilter itself must not be null.
	 */
	@Override
	public void setDurationFilterBasedOnRuleSet(
			DurationFilter filter,
			com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter) {
		logger.debug("duration Filter based on rule Set");
		if(durationFilter.getAggregationOptions()!=null && !durationFilter.getAggregationOptions().isEmpty()){
			// Only the first aggregation option's selected value is used; any later entries are
			// ignored.
			filter.setAggregation(durationFilter.getAggregationOptions().get(0).getSelectedValue());
		}
		if(durationFilter.getType()!=null){
			// The type's selected value must be a numeric string, or Integer.parseInt throws
			// NumberFormatException. Unlike the last-time value below, it has no empty-string
			// guard.
			filter.setType(Integer.parseInt(durationFilter.getType().getSelectedValue()));
		}
		if(durationFilter.getDeviceTimeZoneSelected()!=null){
			// Only the exact lowercase string "true" enables the device timezone. Any other value,
			// such as "True", disables it and clears the selection. The selected value must be
			// non-null here.
			if(durationFilter.getDeviceTimeZoneSelected().getSelectedValue().equals("true")){
				filter.setDeviceTimezoneDisabled(false);
				filter.setDeviceTimezoneSelected(true);
			}
			else{
				filter.setDeviceTimezoneDisabled(true);
				filter.setDeviceTimezoneSelected(false);
			}
		}
		// A null or empty value leaves the filter's last time as it was; any other value must
		// parse as an int.
		if(durationFilter.getLastTime()!=null && durationFilter.getLastTime().getSelectedValue()!=null && !durationFilter.getLastTime().getSelectedValue().equals("")){
			filter.setLastTime(Integer.parseInt(durationFilter.getLastTime().getSelectedValue()));
		}
		if(durationFilter.getLastTimeSelected()!=null && durationFilter.getLastTimeSelected().getSelectedValue()!=null && !durationFilter.getLastTimeSelected().getSelectedValue().equals("")){
			// Uses the same exact "true" match. A null or empty value is skipped, so the flag
			// keeps its prior state.
			if(durationFilter.getLastTimeSelected().getSelectedValue().equals("true")){
				filter.setLastTimeSelected(true);
			}
			else{
				filter.setLastTimeSelected(false);
			}
		}
		if(durationFilter.getLastTimeUnit()!=null && durationFilter.getLastTimeUnit().getSelectedValue()!=null && !durationFilter.getLastTimeUnit().getSelectedValue().equals("")){
			// The unit string is copied as given, with no check against the filter's unit options.
			filter.setLastTimeUnit(durationFilter.getLastTimeUnit().getSelectedValue());
		}
	}

	/**
	 * Records the selected protocol type in new protocol options. Only the generic type, combined
	 * with a leading input whose parent is "services", also gets a default service tree.
	 */
	@Override
	public ProtocolOptions populateProtocolTabDefaultInfo(
			ReportTabsInfo relatedReport, ReportTabsInfo originalReport,
			ReportInputParams inputParams,RelatedReportInputParams relatedReportInput,String selectedProtocolType,ServiceNode serviceNode) {
		logger.debug("In the populateProtocolTabDefaultInfo method");
		ProtocolOptions protocolOptions=new ProtocolOptions();
		protocolOptions.setSelectedPopOption(selectedProtocolType);
			// selectedProtocolType must be non-null, because equals is called on it. The leading
			// input and its parent value must also be present.
			if(selectedProtocolType.equals(GENERIC) && relatedReportInput.getSelectedLeadingInput().getParentLeadingInput().equals("services")){
				logger.debug("Leading Input is Service");
				List<Integer> selectedSeriesIds=new ArrayList<Integer>();
				SeriesNode seriesNode=relatedReportInput.getSelectedLeadingInput().getSeriesNode();
				if(seriesNode!=null){
					List<SeriesNode> seriesNodeChildren=relatedReportInput.getSelectedLeadingInput().getSeriesNode().getChildren();
					// Marks serviceNode by label from the selected children of the series tree. If
					// the series node is null, or the service tree has no children, the tree is
					// passed through with its existing marks.
					if(serviceNode!=null && serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
						markDestinationTreeNodesInAccordanceWithOriginal(seriesNodeChildren, serviceNode);
					}
				}
				// The same serviceNode object is stored, so the marks made above show through
				// protocolOptions. A null node leaves the default services null.
				protocolOptions.setDefaultServices(serviceNode);
			}
		return protocolOptions;
	}
	/**
	 * Reads the selected ids from the default-services tree already stored on the input's protocol
	 * options, then applies them to each of up to three destination trees. Each destination tree
	 * is wrapped in its own single-element list before being stored. Nothing happens when that
	 * stored tree is null.
	 */
	@Override
	//setting service tree for default service, custom service and service counters list
		public void setServiceTreesForGenericProtocol(ReportTabsInfo relatedReportTabInfo,ReportTabsInfo originalReportTabInfo,RelatedReportInputParams inputParams,ServiceNode defaultService,ServiceNode customService,ServiceNode serviceCounters) {
		logger.debug("In the set Service Tree For Generic Protocol method");
		ServiceNode serviceNode = inputParams.getProtocolOptions().getDefaultServices();
		if(serviceNode!=null){
			List<ServiceNode> serviceTree=serviceNode.getChildren();
			List<Integer> selectedServiceIds=new ArrayList<Integer>();
			logger.debug("Call to get the selected Ids");
			// Gathers the ids of selected nodes at every depth below the root. The root's own flag
			// is never read, because only its children are walked.
			collectSelectedServiceIds(serviceTree, selectedServiceIds);
			if(defaultService!=null){
				logger.debug("Call to set the selections in the default service Tree");
				List<ServiceNode> defaultServiceList=new ArrayList<ServiceNode>();
				defaultServiceList.add(defaultService);
				// Each non-null tree is set in its own list on inputParams.
				this.setIdsInServiceTree(selectedServiceIds, defaultServiceList);
				// After the matched subtrees are selected, every ancestor of a selected node is
				// selected too. For example, if only a grandchild's id matched, the grandchild's
				// subtree, then its parent, then the root all end up selected.
				markAllParentNodesAsSelected(defaultServiceList.get(0));
				inputParams.setDefaultServices(defaultServiceList);
			}
			if(customService!=null){
				logger.debug("Call to set the selections in the custom service Tree");
				List<ServiceNode> customServiceList=new ArrayList<ServiceNode>();
				customServiceList.add(customService);
				this.setIdsInServiceTree(selectedServiceIds, customServiceList);
				markAllParentNodesAsSelected(customServiceList.get(0));
				inputParams.setCustomServices(customServiceList);
			}
			if(serviceCounters!=null){
				logger.debug("Call to set the selections in the service Counter List");
				List<ServiceNode> serviceCounterList=new ArrayList<ServiceNode>();
				serviceCounterList.add(serviceCounters);
				this.setIdsInServiceTree(selectedServiceIds, serviceCounterList);
				markAllParentNodesAsSelected(serviceCounterList.get(0));
				inputParams.setServiceCounters(serviceCounterList);
			}
			
		}
	}

	/**
	 * Copies the selection by package id. A drill-down package is selected exactly when some
	 * selected original package has the same id, so packages the original lacks are cleared. For
	 * example, original selected ids {3,5} and drill-down ids 1, 3 and 4 leave only 3 selected.
	 * Neither list may be null.
	 */
	@Override
	//setting package selections to drill down report's package list
	public void setPackageSelections(
			List<Package> originalPackageList,
			List<Package> relatedReportPackageList) {
		List<Integer> selectedId=new ArrayList<Integer>();
		for(Package origPackage: originalPackageList){
			if(origPackage.isSelected()){
				selectedId.add(origPackage.getPackageID());
			}
		}
		for(Package drillDownPackage:relatedReportPackageList){
			if(selectedId.contains(drillDownPackage.getPackageID())){
				drillDownPackage.setSelected(true);
			}
			else{
				drillDownPackage.setSelected(false);
			}
		}
	}

	/**
	 * Has two paths. If the drill-down's view tab holds packages, the selection is copied into the
	 * given list. Otherwise, package-type custom parameters get their selection from
	 * relatedReportInput's packages. The view path tests the leading input's label, while the
	 * parameter path tests its id. On the parameter path the whole parameter list is written back
	 * to inputParams, even when none of it is package-type.
	 */
	@Override
	//getting related report's package info when package view is in original report
	public void setRelatedPackageInfoWhenPackageAsViewInOrigReport(RelatedReportInputParams relatedReportInput,
			ReportInputParams inputParams,ReportTabsInfo relatedReportTabInfo,List<Package> packages,List<CustomParameter> relatedCustomParamList) {
		if(relatedReportTabInfo.getViewTabContainer()!=null && relatedReportTabInfo.getViewTabContainer().getPackage()!=null){
			logger.debug("retrieve packages for the drill down report");
			// When packages are the leading input, the list is left untouched and inputParams gets
			// no package list from this method.
			if(relatedReportInput.getSelectedLeadingInput().getLabel().equals("packages")){
				logger.debug("Leading input for original report is Package");
			}else{
				
				//GET PACKAGES
				if(packages!=null && !packages.isEmpty()){
					//get the selected packages from original report
					this.setPackageSelections(relatedReportInput.getPackages(), packages);
					//set it to the inputParams
					inputParams.setPackages(packages);
				}
			}
		}
		else if(relatedCustomParamList!=null && !relatedCustomParamList.isEmpty()){
			for(CustomParameter customParameter:relatedCustomParamList){
				List<CustomParameterValue> value = customParameter.getValues();
				if(customParameter.getParamID().equals("packageListSingle")||customParameter.getParamID().equals("packageList")){
					logger.debug("Package present as a custom Parameter for The drill Down report");
					// continue skips only this parameter; the rest of the list is still processed.
					if(relatedReportInput.getSelectedLeadingInput().getLeadingInputID().equals("packages")){
						logger.debug("Leading input is package");
						continue;
					}else if(value!=null && !value.isEmpty()){
						//get the package selection from the package list field of the related report input params
						List<String> selectedId=new ArrayList<String>();
						// relatedReportInput.getPackages() must be non-null on this path.
						for(Package origPackage: relatedReportInput.getPackages()){
							if(origPackage.isSelected()){
								selectedId.add(String.valueOf(origPackage.getPackageID()));
							}
						}
						// The kept values follow the order of the parameter's own values, not the
						// original selection order. For example, original selections 5 and 2 with
						// parameter values 1, 2 and 5 give {"2","5"}.
						String[] newSelectedValues=new String[selectedId.size()];
						int index = 0;
						for(CustomParameterValue customParamValue:value){
							if(selectedId.contains(customParamValue.getValueID())){
								newSelectedValues[index] = customParamValue.getValueID();
								index++;
							}
						}
						customParameter.setSelectedValues(newSelectedValues);
					}
				}
			}
			//getting the returning custom Param List
			inputParams.setCustomParameters(relatedCustomParamList);
		}
	}



	/**
	 * Only the first package-type parameter of the original report is used, because of the break
	 * below. Its selection goes either into the drill-down's package list (when the view tab holds
	 * packages) or into the drill-down's package-type custom parameters.
	 */
	@Override
	//getting related report's package info when package is in custom params of original report
	public void setPackageInfoWhenPackageAsParamInOrigReport(RelatedReportInputParams relatedReportInput,int userId,
			ReportInputParams inputParams,ReportTabsInfo relatedReportTabInfo,List<CustomParameter> relatedCustomParamList,List<CustomParameter> customParamList,List<Package> packages) {
		for(CustomParameter customParameter:customParamList){
			if(customParameter.getParamID().equals("packageListSingle")||customParameter.getParamID().equals("packageList")){
				logger.debug("Packages present in original report's custom parameter ");
				//get package selection in original report's params
				String[] selectedValues = customParameter.getSelectedValues();
				List<Integer> selectedIds=new ArrayList<Integer>(); 
				if(selectedValues!=null){
					for(int i=0;i<selectedValues.length;i++){
						// Each selected value must be a numeric string, or Integer.parseInt throws
						// before any destination is updated.
						selectedIds.add(Integer.parseInt(selectedValues[i]));
					}
				}
				if(relatedReportTabInfo.getViewTabContainer()!=null && relatedReportTabInfo.getViewTabContainer().getPackage()!=null){
					logger.debug("View Tab of the drill down contains packages");
					//set its selection in the package list
					
					for(Package drillDownPackage:packages){
						// Unlike setPackageSelections, this only turns matches on. Packages
						// outside the selection keep whatever flag they already had.
						if(selectedIds.contains(drillDownPackage.getPackageID())){
							drillDownPackage.setSelected(true);
						}
					}
					// packages must be non-null on this path.
					inputParams.setPackages(packages);
				}else if(relatedCustomParamList!=null && !relatedCustomParamList.isEmpty()){
					logger.debug("Check if the drill down custom param contains packages");
					//set its selection in the drill down package Param
					for(CustomParameter customParam:relatedCustomParamList){
						List<CustomParameterValue> value = customParam.getValues();
						if(customParam.getParamID().equals("packageListSingle")||customParam.getParamID().equals("packageList")){
							logger.debug("Package present as a custom Parameter for The drill Down report");
							// Values are matched against the original's selected strings as given,
							// not against the parsed ints. The result order follows the drill-down
							// parameter's values.
							String[] newSelectedValues=new String[selectedIds.size()];
							int index =0;
							for(CustomParameterValue customParamValue:value){
								if(selectedValues!=null && Arrays.asList(selectedValues).contains(customParamValue.getValueID())){
									newSelectedValues[index] = customParamValue.getValueID();
									index++;
								}
							}
							customParam.setSelectedValues(newSelectedValues);
						}
					}
					//returning custom Param List
					inputParams.setCustomParameters(relatedCustomParamList);
				}
				// Stops after the first package-type parameter, whether or not a destination was
				// found for it.
				break;
			}
		}
	}

	/**
	 * Works like the package view path, but for zones, with no custom-parameter fallback. When
	 * zones are the leading input, or the given list is null or empty, inputParams gets no zone
	 * list.
	 */
	@Override
	//getting related report's zone info when zone view is in original report
	public void setRelatedZoneInfo(RelatedReportInputParams relatedReportInput,
			ReportInputParams inputParams, ReportTabsInfo relatedReportTabInfo,List<Zone> zones) {
		if(relatedReportTabInfo.getViewTabContainer()!=null && relatedReportTabInfo.getViewTabContainer().getZone()!=null){
			logger.debug("retrieve zones for the drill down report");
			if(relatedReportInput.getSelectedLeadingInput().getLabel().equals("zones")){
				logger.debug("Leading input for original report is Zone");
			}else{
				
				//GET zones
				if(zones!=null && !zones.isEmpty()){
					//get the selected Zones from original report
					this.setZoneSelections(relatedReportInput.getZones(), zones);
					//set it to the inputParams
					inputParams.setZones(zones);
				}
			}
		}
	}

	/**
	 * Uses the same id matching as setPackageSelections. For example, if the original selects only
	 * zone 4, drill-down zone 4 is selected and every other drill-down zone is cleared.
	 */
	@Override
	//setting zone selections to drill down report's zone list
	public void setZoneSelections(List<Zone> originalZoneList,
			List<Zone> relatedReportZoneList) {
		List<Integer> selectedId=new ArrayList<Integer>();
		for(Zone origZone: originalZoneList){
			if(origZone.isSelected()){
				selectedId.add(origZone.getZoneID());
			}
		}
		for(Zone drillDownZone:relatedReportZoneList){
			if(selectedId.contains(drillDownZone.getZoneID())){
				drillDownZone.setSelected(true);
			}
			else{
				drillDownZone.setSelected(false);
			}
		}
		
	}
	//marks nodes whose id is in selectedIds, together with their whole subtree, as selected
	private void setIdsInServiceTree(List<Integer> selectedIds, List<ServiceNode> serviceList) {
		for(ServiceNode serviceNode:serviceList){
			// A matching node ends the descent: its whole subtree is selected without looking for
			// further ids beneath it.
			if(selectedIds.contains(serviceNode.getServiceID())){
				serviceNode.setSelected(true);	
				//marking all its children as true
				if(serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
					markAllSelected(serviceNode.getChildren());
				}
			}
			else{
				// A node that does not match keeps its current flag; only its descendants are
				// searched.
				if(serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
					
					setIdsInServiceTree(selectedIds, serviceNode.getChildren());
				}
			}
		}
	}
	
	
	/**
	 * Selects every node in the list and all of their descendants. It never clears a flag.
	 */
	private void markAllSelected(List<ServiceNode> serviceList) {
		for(ServiceNode serviceNode:serviceList){
			serviceNode.setSelected(true);	
			//marking all its children as true
			if(serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
				markAllSelected(serviceNode.getChildren());
			}
		}
	}
	
	
	//checking and marking all parent nodes as selected which are not selected but which contains at least one of its children selected
	public void markAllParentNodesAsSelected(ServiceNode defaultService){
		// Repeats single passes until one changes nothing, because each pass may lift a selection
		// only one level along a path. For example, with a selected grandchild, the first pass
		// selects its parent, the second selects the root, and the third finds no change and
		// stops.
		boolean treeModified=false;
		do{
			treeModified=false;
			treeModified=setSelectionForParentNodes(defaultService,treeModified);
		}while(treeModified);
	}
	/*
	 * setting selections for any parent node that is not selected in the service tree
	 * @param serviceNode
	 * @param treeModified
	 * @return treeModified
	 */
	public boolean setSelectionForParentNodes(ServiceNode serviceNode, boolean treeModified) {
		logger.debug("In the setSelectionForParentNodes method");
			// A null node, or one with no children, returns the incoming flag unchanged.
			if(serviceNode!=null && serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
				List<ServiceNode> childList=serviceNode.getChildren();
				for(ServiceNode childNode:childList){
					// When the parent is selected here, that child's subtree is not entered in
					// this pass; the caller's repeat covers it.
					if(childNode.isSelected() && !serviceNode.isSelected()){
						logger.debug("node "+childNode.getLabel()+" is selected but parent "+serviceNode.getLabel()+" is not");
						serviceNode.setSelected(true);
						treeModified=true;
					}
					else{
						if(childNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
							// The flag is passed in and only ever set to true, so a true from an
							// earlier sibling or a deeper level survives to the caller.
							treeModified= setSelectionForParentNodes(childNode, treeModified);
						}
					}
				}
			}
		logger.debug("exiting setSelectionForParentNodes with tree modifier as "+treeModified);
		return treeModified;
	}
	
	/**
	 * Carries selections between two trees of different node types by label. First a map of
	 * selected labels to their collapsed state is built from the series tree; then the service
	 * tree is marked from that map. If nothing in the source is selected, the destination is left
	 * untouched.
	 */
	public void markDestinationTreeNodesInAccordanceWithOriginal(List<SeriesNode> seriesNode,ServiceNode serviceTree) {
		logger.debug("In the markDestinationTreeNodesInAccordanceWithOriginal method");
		HashMap<String, Boolean> infoMap=new HashMap<String, Boolean>();
		logger.debug("call to get the selected Series Node Names");
		// The map is filled in place; the returned reference is the same map.
		generatedSelectedServiceNamesAndCollapsedStatus(seriesNode,infoMap);
		
		if(serviceTree!=null && !infoMap.isEmpty()){
			logger.debug("Call to set the service Node Selections");
			List<ServiceNode> serviceNodeList=new ArrayList<ServiceNode>();
			serviceNodeList.add(serviceTree);
			setServiceSlectionsToDestinationTree(infoMap,serviceNodeList);
			logger.debug("Setting service selection for parent nodes");
			markAllParentNodesAsSelected(serviceTree);
		}
		
	}
	/**
	 * Every node, the root included, is set selected or cleared according to whether its label is
	 * a map key. The collapsed state is copied only for selected nodes. Destination nodes sharing
	 * a selected label are all selected.
	 */
	public void setServiceSlectionsToDestinationTree(
			HashMap<String, Boolean> infoMap,
			List<ServiceNode> drillDownServiceTree) {
		logger.debug("In the setServiceSlectionsToDestinationTree method");
		for(ServiceNode serviceNode:drillDownServiceTree){
			if(infoMap.containsKey(serviceNode.getLabel())){
				serviceNode.setSelected(true);
				serviceNode.setCollapsed(infoMap.get(serviceNode.getLabel()));
			}else{
				serviceNode.setSelected(false);
			}
			if(serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
				setServiceSlectionsToDestinationTree(infoMap, serviceNode.getChildren());
			}
		}
		logger.debug("Exiting setServiceSlectionsToDestinationTree");
	}

	/**
	 * Descends only through selected nodes, so a selected node under an unselected parent is never
	 * collected. For example, selected A (collapsed) with selected child B (expanded) gives
	 * {A=true, B=false}; if A is unselected, neither is collected. When labels repeat, the later
	 * node's collapsed state overwrites the earlier one.
	 */
	public HashMap<String,Boolean> generatedSelectedServiceNamesAndCollapsedStatus(List<SeriesNode> serviceTree,HashMap<String,Boolean> infoMap){
		logger.debug("In the generatedSelectedServiceNamesAndCollapsedStatus method");
		
		if( serviceTree!=null && !serviceTree.isEmpty()){
			for(SeriesNode serviceNode:serviceTree){
				if(serviceNode.isSelected()){
					logger.debug(serviceNode.getLabel()+" found as selected");
					infoMap.put(serviceNode.getLabel(), serviceNode.isCollapsed());
					if(serviceNode.getChildren()!=null && !serviceNode.getChildren().isEmpty()){
						generatedSelectedServiceNamesAndCollapsedStatus(serviceNode.getChildren(),infoMap);
					}
				}
			}
		}
		logger.debug("Exiting generatedSelectedServiceNamesAndCollapsedStatus method");
		return infoMap;
	}
	
	
	//collects the ids of all selected nodes in the given service tree
	private void collectSelectedServiceIds(List<ServiceNode> serviceList, List<Integer> selectedIds) {
		// A null child list ends this branch, so leaf nodes need no separate check.
		if(serviceList==null){
			return;
		}
		for(ServiceNode serviceNode:serviceList){
			if(serviceNode.isSelected()){
				selectedIds.add(serviceNode.getServiceID());
			}
			// Recurses under unselected nodes as well, unlike the series walk above, so deep
			// selections are found anywhere.
			collectSelectedServiceIds(serviceNode.getChildren(), selectedIds);
		}
	}

	public IReportWizardFeatureBO getFeatureBO() {
		return featureBO;
	}

	public void setFeatureBO(IReportWizardFeatureBO featureBO) {
		this.featureBO = featureBO;
	}


	/**
	 * Appends each drill-down parameter to customParamList only if its id matches a field of the
	 * custom field set, ignoring case. The rule set then overrides selections in place, even on
	 * parameters that are not kept. relatedCustomParamList is only iterated, never structurally
	 * changed.
	 */
	@Override
	public void processCustomParamList(
			List<CustomParameter> customParamList,
			List<CustomParameter> relatedCustomParamList,
			CustomFieldSet customFieldSet,RuleSet ruleSet) {
		logger.debug("processCustomParamList");
		Iterator<CustomParameter> iterator = relatedCustomParamList.iterator();
		while (iterator.hasNext()) {
			CustomParameter customParameter = iterator.next();
			CustomParameter tempCustomParam = setCustomParameterValue(customParameter, customFieldSet);
			if(ruleSet!=null && ruleSet.getCustomFieldSetFilter()!=null){
				// The kept parameter is the same object, so this override also shows in the list
				// being filled.
				checkInRuleSet(customParameter, ruleSet);
			}
			if (tempCustomParam != null)
				customParamList.add(tempCustomParam);
		}
		
	}

	
	private void checkInRuleSet(CustomParameter customParameter, RuleSet ruleSet) {
		logger.debug("checkInRuleSet");
		RuleSet.CustomFieldSetFilter customFieldSetFilter = ruleSet.getCustomFieldSetFilter();
		List<CustomField> list = customFieldSetFilter.getCustomField();
		for(CustomField customField: list){
			// The first field with a matching id, ignoring case, and a non-null value wins; its
			// value becomes a one-element selection. Field ids must be non-null.
			if(customField.getId().equalsIgnoreCase(customParameter.getParamID()) && customField.getValue()!=null){
				customParameter.setSelectedValues(new String[]{customField.getValue()});
				break;
			}
			
		}
	}

	/**
	 * Returns the same parameter object, not a copy, when a field id matches ignoring case. It
	 * returns null when the field set is null or no id matches.
	 */
	private CustomParameter setCustomParameterValue(CustomParameter customParameter,
			CustomFieldSet customFieldSet) {
		logger.debug("setCustomParameterValue");
		if(customFieldSet!=null){
			List<CustomField> list = customFieldSet.getCustomField();
			for(CustomField customField: list){
				if((customField.getId().equalsIgnoreCase(customParameter.getParamID()))){
					return customParameter;
				}
			}
		}
		return null;
		
	}

}
