/*
 * Builds and reads the parameter tab of a custom report. Stored Parameters and custom fields for a
 * topic are fetched through the injected sub-topic container, with any failure returned as null. A
 * new Parameters element is assembled from the caller's leading input, chart type options, report
 * name and a CustomFieldSet, which setCustomParameterInfo builds from the selected custom
 * parameters. getCustomParamterTab lists the candidate custom parameters from an XML mapping file:
 * it finds the sub-topic by label, collects the custom fields of the requested tables, and takes
 * display text from a localization bundle.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.customreport.bo.ICustomReportGeneralPropertyBO;
import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;
import com.cisco.insight.customreport.entities.CustomParameterDetails;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportParamterContainer;
import com.cisco.insight.customreport.exception.CustomParamMappingException;
import com.cisco.insight.customreport.parser.customparser.CustomParamMappingParser;
import com.cisco.insight.customreport.parser.customparser.stub.objects.CustomParamMapping;
import com.cisco.insight.customreport.parser.customparser.stub.objects.CustomParamMapping.CustomSubTopic;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.ChartTypeOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.DefaultLeadingInput;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.ReportName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class CustomReportgeneralPropertyBoImpl implements
ICustomReportGeneralPropertyBO {
	private static final Logger logger = Logger
			.getLogger(CustomReportgeneralPropertyBoImpl.class);

	/**
	 * Only the two container lookups use it; the builders and getCustomParamterTab work without
	 * it.
	 */
	private ISubTopicContainer subTopicContainer;

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	@Override
	public Parameters getGeneralPropertyTabContainer(String topicId,
			String xmlFilePath, String schemaVersion) {
		logger.debug("CustomReportgeneralPropertyBoImpl::ICustomReportGeneralPropertyBO----> In");
		ReportTabsInfo reportTabsInfo = null;
		// Failures are printed and mapped to null, matching the result for a topic with no tab
		// info.
		try {
			reportTabsInfo = subTopicContainer.getReportTabsInfo(topicId,
					xmlFilePath, schemaVersion);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Duration filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			e.printStackTrace();
			return null;
		}

		if (reportTabsInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Duration filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}
		logger.debug("CustomReportgeneralPropertyBoImpl::ICustomReportGeneralPropertyBO----> Out");

		return reportTabsInfo.getParamTabContainer();
	}

	@Override
	public Parameters setParameterTabInfo(
			CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer,String reportName , CustomFieldSet customFieldSet) {
		logger.debug("CustomReportgeneralPropertyBoImpl::getParameterTabInfo----> In");
		Parameters parameter = null;
		// Null input gives null. Otherwise each section below is added only when its source value
		// is non-null, so an empty Parameters can be returned.
		if (customReportGeneralPropertyTabContainer == null) {
			return null;
		}
		parameter = new Parameters();

		/*
		 * The data traffic to compare becomes both the default and the only
		 * applicable leading input
		 */
		if (customReportGeneralPropertyTabContainer.getDataTrafficToCompare() != null) {
			DefaultLeadingInput defaultLeadingInput = new DefaultLeadingInput();
			ApplicableLeadingInputs applicableLeadingInputs = new ApplicableLeadingInputs();
			List<Option> options = new ArrayList<Option>();
			// A single Option is created, so the applicable list always holds exactly one entry,
			// equal to the default value.
			Option option = new Option();
			defaultLeadingInput.setDefaultValue(customReportGeneralPropertyTabContainer
					.getDataTrafficToCompare());
			defaultLeadingInput.setId("dli");
			parameter.setDefaultLeadingInput(defaultLeadingInput);
			option.setValue(customReportGeneralPropertyTabContainer.getDataTrafficToCompare());
			options.add(option);
			applicableLeadingInputs.getOption().addAll(options);
			applicableLeadingInputs.setId("applicableLeadingInputs");
			parameter.setApplicableLeadingInputs(applicableLeadingInputs);
		}

		if (customReportGeneralPropertyTabContainer.getChartType() != null) {
			ChartTypeOptions chartTypeOptions = new ChartTypeOptions();
			chartTypeOptions.setId("defRepName");
			chartTypeOptions.setDefaultValue(customReportGeneralPropertyTabContainer
					.getChartType());

			// This list must be non-null whenever a chart type is set, since isEmpty is called on
			// it directly.
			List<CustomReportTabAttributesContainer> chartTypeOptionsList = customReportGeneralPropertyTabContainer
					.getChartTypeOptions();
			List<ChartTypeOptions.Option> options = null;
			if (!chartTypeOptionsList.isEmpty()) {
				options = new ArrayList<ChartTypeOptions.Option>();
				com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option option = null;
				// Only selected entries contribute their label as an option value, kept in list
				// order.
				for (CustomReportTabAttributesContainer selectedOptions : chartTypeOptionsList) {
					option = new ChartTypeOptions.Option();
					if (selectedOptions.isSelected()) {
						option.setValue(selectedOptions.getLabel());
						options.add(option);
					}
				}
			}
			// The chart type element is attached only when at least one option was selected. A
			// default chart type with no selected options sets no chart type element at all.
			if (options != null && !options.isEmpty()) {
				chartTypeOptions.getOption().addAll(options);
				parameter.setChartTypeOptions(chartTypeOptions);
			}
		}
		// replaceAll treats the single space as a pattern, so only space characters are stripped:
		// "Daily Usage Report" becomes "DailyUsageReport", while tabs would stay.
		if (reportName != null){
			ReportName reportTmplName = new ReportName();
			reportTmplName.setId("defRepName");
			// Remove spaces from the report template name.
			reportTmplName.setDefaultValue(reportName.replaceAll(" ", ""));
			parameter.setReportName(reportTmplName);
		}
		
		if(customFieldSet !=null){
			parameter.setCustomFieldSet(customFieldSet);
		}
		logger.debug("CustomReportgeneralPropertyBoImpl::getParameterTabInfo----> Out");
		return parameter;

	}

	@Override
	public CustomFieldSet setCustomParameterInfo(
			List<CustomParameterDetails> customParameterDetails) {
		logger.debug("CustomReportgeneralPropertyBoImpl::setCustomParameterInfo----> In");
		CustomFieldSet customFieldSet = null;
		// An empty list returns null, while a list with no selected entries returns an empty
		// CustomFieldSet; the list itself must not be null.
		if (customParameterDetails.isEmpty()) {
			logger.debug("Custom Param list is empty");
			return null;
		}
		customFieldSet = new CustomFieldSet();
		List<CustomField> customFieldList = new ArrayList<CustomField>();
		com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField customField = null;
		for (CustomParameterDetails customParam : customParameterDetails) {
			// Each selected parameter becomes one field, in input order. Its id is the parameter
			// key and its default is the caller's value.
			if(customParam.isSelected()){
				customField = new CustomField();
				customField.setId(customParam.getCustomParam());
				customField.setDefaultValue(customParam.getDefaultValue());
				customFieldList.add(customField);
			}
		}
		customFieldSet.getCustomField().addAll(customFieldList);
		logger.debug("CustomReportgeneralPropertyBoImpl::setCustomParameterInfo----> Out");
		return customFieldSet;
	}

	@Override
	public List<CustomParameterDetails> getCustomParamterTab(int userId,
			String topicId, String subTopicName, String cmSchemaVersion,List<String> tableList, String templateFIlePath) {
		
		CustomReportParamterContainer customeParamterTabContainer= new CustomReportParamterContainer();
		Set<String> requiredCustomFields= new HashSet<String>();
		List<CustomParameterDetails> customParamList = new ArrayList<CustomParameterDetails>();
		
		CustomParamMapping customParamMapping = null;
		CustomSubTopic customSubTopic =null;
		try {
			// If parsing fails, the error is logged and rethrown with its cause.
			customParamMapping = CustomParamMappingParser.getDBSchemaTables(templateFIlePath);
		} catch (CustomParamMappingException e) {

			logger.error("Custom parameter mapping could not be read from: " + templateFIlePath, e);
			throw new IllegalStateException("Custom parameter mapping could not be read", e);
		}


		// Picks the first sub-topic whose label equals subTopicName ignoring case. subTopicName
		// must name a sub-topic in the mapping, since the table loop reads the match directly.
		for(CustomSubTopic subTopic : customParamMapping.getCustomSubTopic()){
			if(subTopic.getLabel().equalsIgnoreCase(subTopicName)){
				customSubTopic=subTopic;
				break;
			}
		}


		// Fields are collected in tableList order, then in mapping order. The set keeps each field
		// name once, so a field shared by two tables takes its map value, default, validation and
		// clause from the first table that lists it. For example, tables A and B both listing
		// field f yield one entry for f, built from A.
		for(String tableName : tableList){
			for(CustomSubTopic.SubTopicTable subTopicTable : customSubTopic.getSubTopicTable()){
				if(subTopicTable.getLabel().equalsIgnoreCase(tableName)){
					for(CustomSubTopic.SubTopicTable.CustomField customFiled: subTopicTable.getCustomField() ){
						String customFieldName = customFiled.getLabel();
						if(!requiredCustomFields.contains(customFieldName)){
							requiredCustomFields.add(customFieldName);
							CustomParameterDetails customParameter = new CustomParameterDetails();
							customParameter.setCustomParam(customFieldName);
							// Label and info come from the en_US reporting bundle under the field
							// name plus _LBL and _DESC, so each mapped field needs both keys
							// there.
							customParameter.setLabel(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", "en_US", customFieldName+"_LBL"));
							// For this field name only, the label is replaced by the same bundle
							// text with a fixed suffix appended.
							if(customFieldName.equals("ip_type_dd_withDSLITE")){
								customParameter.setLabel(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", "en_US", customFieldName+"_LBL")+" ( Included - DS LITE )");
							}

							customParameter.setInfo(LocalizedMessageUtil.getLocalizedData("ReportingBundle_en_US", "en_US", customFieldName+"_DESC"));
							customParameter.setMapValue(customFiled.getMapValue());
							customParameter.setDefaultValue(customFiled.getDefaultValue());
							customParameter.setValidation(customFiled.getValidation());
							customParameter.setClause(customFiled.getClause());
							
							customParamList.add(customParameter);
						}
					}
				}
			}
		}

		// The list is empty when no requested table matches or the matched tables list no fields.
		return customParamList;
	}

	@Override
	public List<CustomField> getCustomParamterTabContainer(String topicId,
			String xmlFilePath, String schemaVersion) {
		logger.debug("CustomReportgeneralPropertyBoImpl::getCustomParamterTabContainer----> In");
		ReportTabsInfo reportTabsInfo = null;
		try {
			// Exceptions and a missing tab info both give null.
			reportTabsInfo = subTopicContainer.getReportTabsInfo(topicId,
					xmlFilePath, schemaVersion);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("CustomParamter filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			e.printStackTrace();
			return null;
		}

		if (reportTabsInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("CustomParamter filters details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}
		logger.debug("CustomReportgeneralPropertyBoImpl::getCustomParamterTabContainer----> Out");
		// A parameter tab without a custom field set returns null rather than an empty list.
		// Callers therefore see null in three cases: a lookup failure, missing tab info, or no
		// field set.
		if(reportTabsInfo.getParamTabContainer().getCustomFieldSet()==null){
			return null;
		}
		return reportTabsInfo.getParamTabContainer().getCustomFieldSet().getCustomField();
	}
}
