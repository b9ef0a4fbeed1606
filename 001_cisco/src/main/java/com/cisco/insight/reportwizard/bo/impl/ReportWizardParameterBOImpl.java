package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.webentities.CustomParameter;
import com.mchange.v1.util.StringTokenizerUtils;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class implements the IReportWizardParameterBO interface. It depends on
 * the IReportDefCustomParamDAO bean.
 */
public class ReportWizardParameterBOImpl implements IReportWizardParameterBO {

	private IReportDefCustomParamDAO reportDefCustomParamDAO;

	private static Logger logger = Logger.getLogger(ReportWizardParameterBOImpl.class);

	
	public IReportDefCustomParamDAO getReportDefCustomParamDAO() {
		return reportDefCustomParamDAO;
	}

	public void setReportDefCustomParamDAO(
			IReportDefCustomParamDAO reportDefCustomParamDAO) {
		this.reportDefCustomParamDAO = reportDefCustomParamDAO;
	}

	/**
	 * This method retrieves the custom parameters list based on the report id
	 * from the DAO.
	 */
	@Override
	public List<ReportDefCustomParam> retrieveCustomParameters(int reportId,
			String topicId) throws ReportCustomParameterNotFoundException {

		logger.debug("<--ReportWizardParameterBOImpl::retrieveCustomParameters");
		List<ReportDefCustomParam> reportDefCParameters = null;
		reportDefCParameters = reportDefCustomParamDAO
				.retrieveReportCustomParams(reportId);
		
		logger.debug("--ReportWizardParameterBOImpl::retrieveCustomParameters-->");
		return reportDefCParameters;
	}


	/**
	 * This method checks the param ids of the stored report parameters against
	 * the param ids in the given parameter list. If the ids match, the
	 * selectedValues array is set from the stored comma separated value, or to
	 * null if there is none.
	 */
	@Override
	public List<CustomParameter> setCustomParamSelection(
			List<CustomParameter> customParamList,
			List<ReportDefCustomParam> reportCustomParam) {

		logger.debug("In the set custom Param Selection");

		if (customParamList!=null) {

			// reportCustomParam must not be null when customParamList is non-null, or the loop
			// throws.
			for (ReportDefCustomParam reportDefCustomParam : reportCustomParam) {

				for (CustomParameter customParam : customParamList) {

					// Here the stored param id is compared, while setParameterSelection in the
					// network service class compares the entity id instead.
					if (reportDefCustomParam.getParamId().equals(
							customParam.getParamID())) {
						String[] selectedValues = null;
						if (reportDefCustomParam.getValue() != null) {
							selectedValues = StringTokenizerUtils
									.tokenizeToArray(reportDefCustomParam
											.getValue(), ",");
						}
						// A missing value and a value with no tokens both clear the selection to
						// null instead of leaving an empty array.
						if (selectedValues == null || selectedValues.length == 0){
							customParam.setSelectedValues(null);
							break;
						}else{
							customParam.setSelectedValues(selectedValues);
							break;
						}
					}
				}
			}
		}
		logger.debug("Exiting the method");
		return customParamList;
	}

	/**
	 * This method parses the report parameters in the Template and sets the
	 * values defined in the XML for the report name and description, default
	 * leading input, chart type and applicable leading inputs.
	 */
	@Override
	public void setParameterTabInfo(
			ReportWizardParameterTabContainer rptWizParameterTabContainer,
			SubTopicDetails.Tabs.Parameters paramsInTemplate, String locale) {

		logger.debug("setting report name for topic");
		// The bundle keys are the template's default value plus "_LBL" and "_DESC"; a name of "x"
		// looks up "x_LBL" and "x_DESC".
		if ((paramsInTemplate.getReportName()!=null)) {
			
			if ((paramsInTemplate.getReportName().getDefaultValue()!=null) && (!(paramsInTemplate.getReportName().getDefaultValue().equals("")))){
			String reportName = LocalizedMessageUtil
					.getLocalizedData("ReportingBundle", locale,
							paramsInTemplate.getReportName().getDefaultValue()
									+ "_LBL");
			if (logger.isDebugEnabled()) {
				logger.debug("report name in template = "
								+ paramsInTemplate.getReportName().getDefaultValue());
				logger.debug("localized report name = " + reportName);
			}
			
			// If there is no localized label, the container's existing name and original name are
			// kept.
			if (reportName != null && !(reportName.equals("")))
				{
					rptWizParameterTabContainer.setReportName(reportName);
					rptWizParameterTabContainer.setReportOriginalName(reportName);
				
				}
			
			String reportDesc = LocalizedMessageUtil
					.getLocalizedData("ReportingBundle", locale,
							paramsInTemplate.getReportName().getDefaultValue()
									+ "_DESC");
			if (reportDesc != null && !(reportDesc.equals(""))) {
				if (logger.isDebugEnabled()) {
					logger.debug("localized report desc = " + reportDesc);
				}
				rptWizParameterTabContainer.setReportDescription(reportDesc);
			}
			}
		}

		if (paramsInTemplate.getDefaultLeadingInput()!=null) {
			if ((paramsInTemplate.getDefaultLeadingInput().getDefaultValue()!=null)) {
				rptWizParameterTabContainer
				.setDefaultLeadingInput(paramsInTemplate.getDefaultLeadingInput().getDefaultValue());
			}
		}

		logger.debug("setting chart type for topic");
		if (paramsInTemplate.getChartTypeOptions()!=null) {
			
			SubTopicDetails.Tabs.Parameters.ChartTypeOptions chartOptions = paramsInTemplate
					.getChartTypeOptions();
			String[] chartType = null;
			
			String defaultChartType = "";
			// count is only incremented and never read; the default chart type is what gets passed
			// on.
			int count=0;
			if ((chartOptions.getDefaultValue()!=null) && (!chartOptions.getDefaultValue().equals(""))){
				defaultChartType=chartOptions.getDefaultValue();
				count++;
			}
			// If the template gives no default, the empty string is passed and setChartType leaves
			// index 0 as null.
			chartType = this.setChartType(paramsInTemplate, defaultChartType);
			rptWizParameterTabContainer.setChartType(chartType);
			
			
		}

		logger.debug("setting applicable leading inputs");
		// Options are copied in template order, one array slot per option.
		if (paramsInTemplate.getApplicableLeadingInputs()!=null && paramsInTemplate.getApplicableLeadingInputs().getOption()!=null && !paramsInTemplate.getApplicableLeadingInputs().getOption().isEmpty()) {
			List<SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option> applicableOptions = paramsInTemplate
					.getApplicableLeadingInputs().getOption();
				String[] applicableLeadingInput = new String[applicableOptions.size()];
				int leadingInputIndex = 0;
				for (SubTopicDetails.Tabs.Parameters.ApplicableLeadingInputs.Option option : applicableOptions) {
					applicableLeadingInput[leadingInputIndex] = option.getValue();
					leadingInputIndex++;
				}
				rptWizParameterTabContainer
						.setApplicableLeadingInput(applicableLeadingInput);
		}
	}
	
	/**
	 * This method gets the chart type list from the Template XML, with the
	 * default value first.
	 */
	@Override
	public String[] setChartType(SubTopicDetails.Tabs.Parameters paramsInTemplate, String defaultValue) {
		
		boolean chartTypePresent=false;
		String[] chartType=null;
		int count = 0;
		SubTopicDetails.Tabs.Parameters.ChartTypeOptions chartOptions = paramsInTemplate.getChartTypeOptions();
		
		// If no options are listed, null is returned whatever the default is.
		if ((chartOptions.getOption() != null) && (!(chartOptions.getOption().isEmpty()))){
			
			List<SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option> chartOptionList = chartOptions.getOption();

			for (SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option option : chartOptionList) {
				if(option.getValue().equals(defaultValue)){
					chartTypePresent = true;
				}
				
			}
			
			// When the default is among the options, the array is the same size as the list, with
			// the default moved to the front. For options [bar, pie] and default pie the result is
			// [pie, bar].
			if(chartTypePresent){
				count = chartOptionList.size();
			}
			else{
				// When the default is not listed, one extra slot is added for it at the front, so
				// for options [bar, pie] and default line the result is [line, bar, pie].
				count = chartOptionList.size()+1;
			}
												
			if (count >0){			
				int index=0;
				chartType=new String[count];
				if(!defaultValue.equals(""))
				{
					chartType[0]=defaultValue;
				}
				
				for (SubTopicDetails.Tabs.Parameters.ChartTypeOptions.Option option : chartOptionList) {
					if(option.getValue().equals(defaultValue)){
						continue;
					}
					++index;
					chartType[index]=option.getValue();
					
				}
		}
		}
		return chartType;
	}
}
