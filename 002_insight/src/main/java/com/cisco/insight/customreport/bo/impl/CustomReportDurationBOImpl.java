/*
 * Converts a stored duration tab entity into the TimeDuration element of subtopic details. It
 * copies the filter's type and, only when that type resolves to RANGE, its last-time flag,
 * last-time count, last-time unit options, aggregation options and device timezone flag. The
 * method returns null when the entity, its duration filter or the filter type is missing.
 * Otherwise each optional sub-element is set only if its own condition holds, so absent parts stay
 * unset rather than empty. Option lists from the entity are filtered to the entries marked
 * selected before being copied.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICustomReportDurationBO;
import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;
import com.cisco.insight.customreport.entities.CustomReoportDurationFilter;
import com.cisco.insight.customreport.entities.CustomReportDurationTab;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.AggregationOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTime;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeSelected;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeUnitOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Type;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The only field is a static logger, so instances carry no per-call state between conversions.
 */
public class CustomReportDurationBOImpl implements ICustomReportDurationBO {

	private static final Logger logger = Logger.getLogger(CustomReportDurationBOImpl.class);

	/**
	 * Returns null in two cases: a null entity, or a duration filter that is null or has a null
	 * type. A blank but non-null type still produces an element, resolved to RANGE.
	 */
	@Override
	public SubTopicDetails.Tabs.TimeDuration setDurationTabInfo(CustomReportDurationTab customReportDurationTab) {
		logger.debug("CustomReportTopologyBOImpl::setDurationTabInfo----> In");
		SubTopicDetails.Tabs.TimeDuration timeDuration= null;
			// Null input returns before anything is built, so callers must null-check the result.
			if(customReportDurationTab==null) 
				return null;
			
			timeDuration = new SubTopicDetails.Tabs.TimeDuration();
			List<CustomParameter>  customParameters = customReportDurationTab.getCustomParameters();
			CustomReoportDurationFilter customReoportDurationFilter = customReportDurationTab.getDuration();
			// A null filter is only logged here; the combined check below then returns null.
			if(customReoportDurationFilter==null) logger.debug("Not able to retrieve duration tab entry ");
			
			
			if(customReoportDurationFilter!=null && customReoportDurationFilter.getType()!=null){
				 Type type = new Type();
				 // Resolves the type in three ways: a blank type becomes RANGE, a case-insensitive
				 // match of FIXED becomes FIXED, and any other text becomes RANGE. For example,
				 // "fixed" gives FIXED and "hourly" gives RANGE.
				 type.setDefaultValue(customReoportDurationFilter.getType()!=null && customReoportDurationFilter.getType().trim().length()!=0 ? customReoportDurationFilter.getType().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())?DurationFilter.Type.FIXED.getStringValue():DurationFilter.Type.RANGE.getStringValue():DurationFilter.Type.RANGE.getStringValue());
				 // Uses the same expression as the default value, so selected and default always
				 // match.
				 type.setSelectedValue(customReoportDurationFilter.getType()!=null && customReoportDurationFilter.getType().trim().length()!=0 ?customReoportDurationFilter.getType().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())?DurationFilter.Type.FIXED.getStringValue():DurationFilter.Type.RANGE.getStringValue():DurationFilter.Type.RANGE.getStringValue());
				 
				 timeDuration.setType(type);
				
				// Every optional element below also requires the resolved type to be RANGE, so a
				// FIXED type yields a TimeDuration holding only its type. This flag is written
				// only when true, so its stored strings are always "true".
				if(customReoportDurationFilter.isLastTimeSelected()&& timeDuration.getType().getDefaultValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
					LastTimeSelected lastTimeSelected = new LastTimeSelected();
					lastTimeSelected.setDefaultValue(String.valueOf(customReoportDurationFilter.isLastTimeSelected()));
					lastTimeSelected.setSelectedValue(String.valueOf(customReoportDurationFilter.isLastTimeSelected()));
					timeDuration.setLastTimeSelected(lastTimeSelected);
				}else logger.debug("LastTimeSelected is :  " + customReoportDurationFilter.isLastTimeSelected()+" for the duration tab .");
			
				
				// Only a positive count is copied, so a zero or negative last time leaves LastTime
				// unset. A count of 7 becomes the string "7" for both default and selected values.
				if((customReoportDurationFilter.getLastTime()>0)&& timeDuration.getType().getDefaultValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
					LastTime lastTime = new LastTime();
					lastTime.setDefaultValue(String.valueOf(customReoportDurationFilter.getLastTime()));
					lastTime.setSelectedValue(String.valueOf(customReoportDurationFilter.getLastTime()));
					timeDuration.setLastTime(lastTime);
				}
				
				
				// When the unit options list is present and the type is RANGE, a
				// LastTimeUnitOptions element is set even if no option is selected or the unit is
				// null.
				if(customReoportDurationFilter.getLastTimeUnitOptions()!=null&& timeDuration.getType().getDefaultValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
					List<CustomReportTabAttributesContainer> customReportTabAttributesContainer = customReoportDurationFilter.getLastTimeUnitOptions();
					LastTimeUnitOptions lastTimeUnitOptions = new LastTimeUnitOptions();
					List<Option>  options = new ArrayList<Option>();
					Option option = null;
					// Only entries flagged selected become Option elements, each carrying its
					// label as the default value; unselected labels are dropped.
					for(CustomReportTabAttributesContainer attribures : customReportTabAttributesContainer){
						if(attribures.isSelected()){
							option=new Option();
							option.setDefaultValue(attribures.getLabel());
							options.add(option);
						}
					}
					
					// A null unit leaves the element's default and selected values unset.
					if(customReoportDurationFilter.getLastTimeUnit()!=null){
						lastTimeUnitOptions.setDefaultValue(customReoportDurationFilter.getLastTimeUnit());
						lastTimeUnitOptions.setSelectedValue(customReoportDurationFilter.getLastTimeUnit());
					}
					if(!options.isEmpty())
						lastTimeUnitOptions.getOption().addAll(options);
					
					timeDuration.setLastTimeUnitOptions(lastTimeUnitOptions);
				}else logger.debug("LastTimeUnitOptions() are null for the duration tab"); 
				
				// Aggregation needs both the selection flag and a non-null aggregation value. With
				// the flag set but no value, nothing is added and only a debug line is written.
				if(customReoportDurationFilter.isAggregationSelected()&& timeDuration.getType().getDefaultValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
					if(customReoportDurationFilter.getAggregation()!=null){
						List<CustomReportTabAttributesContainer> customReportTabAttributesContainer = customReoportDurationFilter.getAggergationOptions();
					    AggregationOptions aggregationOptions = new AggregationOptions();
					    List<Option> options = new ArrayList<Option>();
					    Option option =null;
					    // Selected entries are copied the same way as the last-time unit options
					    // above.
					    for(CustomReportTabAttributesContainer attribures : customReportTabAttributesContainer){
							if(attribures.isSelected()){
								option=new Option();
								option.setDefaultValue(attribures.getLabel());
								options.add(option);
							}
						}
					    aggregationOptions.setDefaultValue(customReoportDurationFilter.getAggregation());
					    aggregationOptions.setSelectedValue(customReoportDurationFilter.getAggregation());
					    if(!options.isEmpty())
					    aggregationOptions.getOption().addAll(options);
					    timeDuration.setAggregationOptions(aggregationOptions);
					}else logger.debug("Aggregation is null for the duration tab");
						}else logger.debug("LastTimeSelected is :  " + customReoportDurationFilter.isAggregationSelected()+" for the duration tab .");
						
				
				// The timezone element is created when the disabled flag is true, while its
				// default value comes from the separate selected flag. For example, disabled true
				// with selected false writes "false".
				if(customReoportDurationFilter.isDeviceTimezoneDisabled() && timeDuration.getType().getDefaultValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
					SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected deviceTimezoneSelected = new SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected();
					deviceTimezoneSelected.setDefaultValue(String.valueOf(customReoportDurationFilter.isDeviceTimezoneSelected()));
					timeDuration.setDeviceTimezoneSelected(deviceTimezoneSelected);
				}else logger.debug("Device time zone is disabled ");
				
				if(customParameters!=null && !customParameters.isEmpty()){
					
				}
			}else {
				// Reached when the filter or its type is null, so callers get null instead of an
				// element with no type.
				logger.debug("No model type is selected with in duration tab ");
				return null;
			}
			
		logger.debug("CustomReportTopologyBOImpl::setDurationTabInfo----> Out");
		return timeDuration;
	
	}
	
	
}
