/*
 * Builds and reads the temporary database tables behind a report run, and answers
 * report-definition questions for the reporting layer. createReportDataTables copies a query
 * ResultSet into a per-report temp table and adds associated-report rows. It also puts the table
 * names into the shared VelocityContext and, when the template defines a series identifier,
 * renders the series query and fills a label-to-id mapping table.
 * createSeriesForDefaultLeadingInput later reads that mapping table to build a colored series
 * tree. Chart types come from the report template, with a fallback to the stored definition, and
 * saved-report data combines the definition with a topic hierarchy looked up by the network's
 * remote database schema version.
 */
package com.cisco.insight.reporting.bo.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.bo.IConfigBO;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyInterfaceDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyVLinkDAO;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.Topic;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Business Object implementation for Reporting BO. To be used in all the
 * core engine report generation logic
 */
public class ReportingBOImpl implements IReportingBO {
	private static final String ALL="ALL";
	private ITempReportTableDAO tempTableDAO;
	private IReportDefinitionDAO reportDefDAO;
	private INetworkBO networkBO;
	private IConfigBO configBO;
	private ITopicContainer topicContainer;
	private IReportDefTopologyPLinkDAO pLinkDAO;
	private IReportDefTopologyVLinkDAO vLinkDAO;
	private IReportDefTopologyInterfaceDAO interfaceDAO;
	private IReportWizardApplicationDAO applicationDAO;
	private IPrepareReportQueryDataBO dataBO;
	private List<String> allTabs=new ArrayList<String>();

	/**
	 * Collaborators are supplied only through setters like this one, and each must be set before
	 * any method that uses it is called, since no method checks for null.
	 */
	public void setInterfaceDAO(IReportDefTopologyInterfaceDAO interfaceDAO){
		this.interfaceDAO=interfaceDAO;
	}

	public void setTopicContainer(ITopicContainer topicContainer) {
		this.topicContainer = topicContainer;
	}

	public void setNetworkBO(INetworkBO networkBO) {
		this.networkBO = networkBO;
	}

	public void setConfigBO(IConfigBO configBO) {
		this.configBO = configBO;
	}

	public void setReportDefDAO(IReportDefinitionDAO reportDefDAO) {
		this.reportDefDAO = reportDefDAO;
	}

	Logger logger = Logger.getLogger(ReportingBOImpl.class);

	/**
	 * API to create a table with data from result set
	 * 
	 * @param result
	 * @throws ReportExecutionException
	 * @throws ReportDataNotFoundException
	 */
	@Override
	public void createReportDataTables(ResultSet result,
			String dashBoardTablePrefix, int reportId,
			Map<Integer, IConverter>  converters, int batchInsertLimit,
			SubTopicDetails.Reports.Report reportInfo,
			ReportInputParams inputParam, VelocityContext velocityContext,
			VelocityEngine engine, String macroFilePath,
			ReportInMemoryParam reportInMemoryparam, SeriesNode applicationTree,String granularity) throws ReportExecutionException, ReportDataNotFoundException  {
		// Any failure below, including SQL and Velocity errors, is rethrown as
		// ReportExecutionException; the no-data case is the exception and is rethrown as a new
		// ReportDataNotFoundException wrapping the first.
		try {

			List<String> columnNames = null;
			List<String> columnTypes = null;
			List<String> columnPrecisions = null;
			String tempTableName = "";
			// With a null result set the three column lists stay null and are passed as null to
			// createTempTable and insertTempData.
			if (result != null) {
				columnNames = new ArrayList<String>();
				columnTypes = new ArrayList<String>();
				columnPrecisions = new ArrayList<String>();

				ResultSetMetaData resultMetaData = result.getMetaData();

				/*
				 * Fetch the column names and store in a array list
				 */

				for (int i = 1; i <= resultMetaData.getColumnCount(); i++) {
					columnNames.add(resultMetaData.getColumnLabel(i));
					// When the driver cannot report a column's type, the column is given " varchar
					// " with precision " 128 " (spaces included) instead of failing the run.
					try {
						columnTypes.add(resultMetaData.getColumnTypeName(i));
						columnPrecisions.add(String.valueOf(resultMetaData
								.getPrecision(i)));
					} catch (SQLException e) {
						columnTypes.add(" varchar ");
						columnPrecisions.add(" 128 ");
					}
				}
			}
			// The temp table is created before any rows are inserted into it further down.
			tempTableDAO.createTempTable(reportId, columnNames, columnTypes,
					columnPrecisions, dashBoardTablePrefix);			
			
			// The map stays empty unless an application tree is given; in that case it is filled
			// from the tree root, with all three starting ids at 0, and handed to insertTempData.
			HashMap<Long, HashMap<String, Long>> applicationCategoryRelationMap = new HashMap<Long, HashMap<String,Long>>();
			if (applicationTree!=null) {
				logger.debug("creating the maps to store the application and its corresponding Ids for category, sub category and application groups");
				List<SeriesNode> applicationTreeList= new ArrayList<SeriesNode>();
				applicationTreeList.add(applicationTree);
				dataBO.prepareApplicationCategoryIdRelationMap(applicationTreeList,applicationCategoryRelationMap,0L,0L,0L);
			}
			// insert temp data in the created table
			logger.debug("######## INSERTING TEMP DATA ########");
			// insertTempData returns the number of rows written; a count of zero ends the run with
			// ReportDataNotFoundException before any associated-report or series tables are
			// created.
			int insertCount = tempTableDAO.insertTempData(result, reportId, columnNames,
					columnTypes, dashBoardTablePrefix, batchInsertLimit,applicationCategoryRelationMap);

			if (insertCount == 0) {
				logger.debug("No data present for the report");
				throw new ReportDataNotFoundException();
			}

			logger.debug("######## TEMP DATA INSERTED ########");

			logger.debug("Creating associated reports table");

			// create table for associated reports
			DurationFilter duration = inputParam.getDuration();
			String[] supportedLeadingInputs = null;

			if (reportInfo.getSupportedLeadingInput() != null) {
				SubTopicDetails.Reports.Report.SupportedLeadingInput supportedLeadingInput = reportInfo
						.getSupportedLeadingInput();

				if (supportedLeadingInput.getLeadingInput() != null
						&& !supportedLeadingInput.getLeadingInput().isEmpty()) {

					int length = supportedLeadingInput.getLeadingInput().size();
					supportedLeadingInputs = new String[length];


					List<SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput> leadingInputListFromTemplate = supportedLeadingInput
							.getLeadingInput();
					int index = 0;
					for (SubTopicDetails.Reports.Report.SupportedLeadingInput.LeadingInput leadingInput : leadingInputListFromTemplate) {

						supportedLeadingInputs[index] = leadingInput.getValue();
						index++;
						

					}
				}
			}

			logger.debug("Associated Reports being saved in Db, if they exist");

			// If Associated reports and the corresponding associated report
			// query exist
			HashMap<String, Integer> associatedReportMap = new HashMap<String, Integer>();
			List<SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport> associatedReportList = null;
			// Associated-report tables are created and filled only when the template lists at
			// least one associated report; otherwise nothing is written for them.
			if (reportInfo.getAssociatedReports() != null
					&& reportInfo.getAssociatedReports().getAssociatedReport() != null
					&& !reportInfo.getAssociatedReports().getAssociatedReport()
							.isEmpty()) {
				// create associated report table
				tempTableDAO.createAssociatedReportTable(reportId,
						inputParam.getTopicID(), inputParam.getNetworkID(),
						dashBoardTablePrefix);

				// then save data in the saveAssociatedReportData API
				associatedReportList = reportInfo.getAssociatedReports()
						.getAssociatedReport();

				// create a map which stores the leading input and its
				// corresponding index
				int index = 0;
				for (SubTopicDetails.Reports.Report.AssociatedReports.AssociatedReport associatedReport : associatedReportList) {
					associatedReportMap.put(
							associatedReport.getLeadingInput(), index);
					index++;
				}
				// Aggregation defaults to the empty string when the input has no duration or the
				// duration has no aggregation, so saveAssociatedReportData is not given null here.
				String aggregation = "";
				if (duration != null && duration.getAggregation()!=null)
					aggregation = inputParam.getDuration().getAggregation();
				tempTableDAO.saveAssociatedReportData(reportId,
						reportInfo.getId(), associatedReportList,
						inputParam.getTopicID(), inputParam.getNetworkID(),
						aggregation, dashBoardTablePrefix,granularity);

			}

			String tempTableSuffix = "";

			// The suffix is "_" plus the prefix, or empty for a null or empty prefix. For example,
			// reportId 42 with prefix dash1 gives temp_report_data_42_dash1, and with no prefix
			// gives temp_report_data_42; the series mapping table name uses the same suffix.
			if (dashBoardTablePrefix != null && !dashBoardTablePrefix.equals("")) {
				tempTableSuffix = "_" + dashBoardTablePrefix;
			} else {
				tempTableSuffix = "";
			}

			logger.debug("Creating Series Identifier table");

			// These context entries let the macro template and the series query text refer to the
			// tables by name, so they are put before any rendering below.
			velocityContext.put("seriesIdLabelMappingTable",
					"temp_series_id_label_mapper_" + reportId + tempTableSuffix);
			tempTableName = "temp_report_data_" + reportId + tempTableSuffix;
			velocityContext.put("tempReportDataTable", tempTableName);

			// Loading the template here means a missing or unparsable macro file fails the run as
			// ReportExecutionException, even when no series identifier is defined.
			Template template = engine.getTemplate(macroFilePath);

			/*
			 * Create the series identifier block in case report info has data
			 * for series identification
			 */

			logger.debug("executing series Identifier block");

			String seriesColumnName = "";

			// The series column name is stored on the in-memory parameters only when they are
			// supplied; it is empty when the template uses a single series label instead of a
			// query.
			if (reportInfo.getSeriesIdentifier() != null) {
				logger.debug("Series Identifier block");
				List<String> seriesLabelList = new ArrayList<String>();
				StringWriter seriesIdentifierWriter = new StringWriter();

				seriesColumnName = executeSeriesIdentifierBlock(inputParam,
						reportInfo, velocityContext, engine, template,
						seriesIdentifierWriter, seriesLabelList,
						batchInsertLimit, dashBoardTablePrefix);
				if (reportInMemoryparam != null) {
					reportInMemoryparam.setSeriesColumnName(seriesColumnName);
				}
			}
		} catch (ReportDataNotFoundException e) {
			throw new ReportDataNotFoundException(e);
		} catch (Exception e) {
			throw new ReportExecutionException(e);
		}

	}

	/**
	 * This method is used to fetch the chart types defined in report template
	 * 
	 * @param reportDef
	 * @param reportInfo
	 * @return
	 */
	@Override
	public String[] getChartTypesForLeadingInput(ReportDefinition reportDef,
			SubTopicDetails.Reports.Report reportInfo) {

		// The array is sized first: one slot per alternative default value plus one for the
		// primary chart type. For example, primary line with alternatives bar and pie gives length
		// 3 and the result {line, bar, pie}.
		int index = 0;
		if (reportInfo != null && reportInfo.getCharting() != null
				&& reportInfo.getCharting().getAlternativeChartType() != null) {
			index = reportInfo.getCharting().getAlternativeChartType()
					.getDefaultValue().size();
		}

		if (reportInfo != null && reportInfo.getCharting() != null
				&& reportInfo.getCharting().getChartType() != null) {
			index++;
		}

		String[] chartType = new String[index];
		
		// The counter is reset so it now tracks the next free slot while the primary type and then
		// the alternatives are copied in.
		index = 0;
		if (reportInfo != null && reportInfo.getCharting() != null
				&& reportInfo.getCharting().getChartType() != null) {
			chartType[index] = reportInfo.getCharting().getChartType()
					.getDefaultValue();
			index++;
		}
		
		if (reportInfo != null
				&& reportInfo.getCharting() != null
				&& reportInfo.getCharting().getAlternativeChartType() != null
				&& reportInfo.getCharting().getAlternativeChartType()
						.getDefaultValue() != null
				&& !reportInfo.getCharting().getAlternativeChartType()
						.getDefaultValue().isEmpty()) {

			List<SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> defaultValueList = reportInfo
					.getCharting().getAlternativeChartType().getDefaultValue();

			for (SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue defaultValue : defaultValueList) {
				// Alternatives follow the primary type in the order the template lists them.
				chartType[index++] = defaultValue.getValue();
			}
		}



		// index is zero only when the template supplied no chart types; then the numeric chart
		// type on the definition is matched against AREA, BAR, LINE and PIE, so reportDef must be
		// non-null on this path.
		if (index == 0) {
			// fall back to the chart type stored in the report definition
			chartType = new String[1];
			if (CustomLayout.ChartType.AREA.getValue() == reportDef
					.getChartType()) {
				chartType[0] = CustomLayout.ChartType.AREA.getStringValue();
			} else if (CustomLayout.ChartType.BAR.getValue() == reportDef
					.getChartType()) {
				chartType[0] = CustomLayout.ChartType.BAR.getStringValue();
			} else if (CustomLayout.ChartType.LINE.getValue() == reportDef
					.getChartType()) {
				chartType[0] = CustomLayout.ChartType.LINE.getStringValue();
			} else if (CustomLayout.ChartType.PIE.getValue() == reportDef
					.getChartType()) {
				chartType[0] = CustomLayout.ChartType.PIE.getStringValue();
			} else {
				chartType = new String[0];
			}

		}

		// Callers get null rather than an empty array when neither the template nor the definition
		// yields a chart type.
		if (chartType.length > 0) {
			return chartType;
		}

		return null;
	}
	
	/**
	 * This has the same sizing and template order as getChartTypesForLeadingInput. The int array
	 * holds the numeric value of each chart type; the fallback branch uses the definition's chart
	 * type.
	 */
	@Override
	public int[] getReportChartTypes(ReportDefinition reportDef,SubTopicDetails.Reports.Report reportInfo){
		int index = 0;
		if(reportInfo!=null && reportInfo.getCharting()!=null && reportInfo.getCharting().getAlternativeChartType()!=null){
			index = reportInfo.getCharting().getAlternativeChartType().getDefaultValue().size();
		}
		
		if(reportInfo!=null && reportInfo.getCharting()!=null && reportInfo.getCharting().getChartType()!=null){
			index = index+1;
		}
		String[] chartType =  new String[index];
		int[] chartTypeInt =  new int[index];
		index = 0;
		if(reportInfo!=null && reportInfo.getCharting()!=null && reportInfo.getCharting().getChartType()!=null){
			chartType[index] = reportInfo.getCharting().getChartType().getDefaultValue();
			// Each template string is turned into its numeric enum value; a string that no
			// constant matches becomes 0 rather than failing.
			chartTypeInt[index] = chartTypeValue(chartType[index]);
			index ++;
		}		
		if(reportInfo!=null && reportInfo.getCharting()!=null && reportInfo.getCharting().getAlternativeChartType() !=null  && reportInfo.getCharting().getAlternativeChartType().getDefaultValue()!=null 
				&& !reportInfo.getCharting().getAlternativeChartType().getDefaultValue().isEmpty()){
			
			List<com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue> defaultValueList = reportInfo.getCharting().getAlternativeChartType().getDefaultValue();
			
			for(com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report.Charting.AlternativeChartType.DefaultValue defaultValue : defaultValueList)
			{
				chartTypeInt[index] = chartTypeValue(defaultValue.getValue());
				chartType[index++] = defaultValue.getValue();
			}
		}
		
		
		
		// In this fallback only the int array is filled; the string array gets length 1 with a
		// null element, and only its length is read afterwards to choose between returning the
		// ints and null.
		if(index==0){
			// fall back to the chart type stored in the report definition
			chartType = new String[1];
			chartTypeInt = new int[1];
			if(CustomLayout.ChartType.AREA.getValue() == reportDef.getChartType()){				
				chartTypeInt[0] = CustomLayout.ChartType.AREA.getValue();
			}
			else if(CustomLayout.ChartType.BAR.getValue() == reportDef.getChartType()){				
				chartTypeInt[0] = CustomLayout.ChartType.BAR.getValue();
			}
			else if(CustomLayout.ChartType.LINE.getValue() == reportDef.getChartType()){				
				chartTypeInt[0] = CustomLayout.ChartType.LINE.getValue();
			}
			else if(CustomLayout.ChartType.PIE.getValue() == reportDef.getChartType()){				
				chartTypeInt[0] = CustomLayout.ChartType.PIE.getValue();
			}
			else{
				chartType = new String[0];
				chartTypeInt = new int[0];
			}
			
		}
		
		if(chartType.length>0){
			return chartTypeInt;
		}
		
		return null;
	}

	/**
	 * Scans every ChartType constant and compares case-insensitively, so "Bar" and "bar" map
	 * alike. The first match wins, and 0 is returned when nothing matches, including null input,
	 * since equalsIgnoreCase(null) is false.
	 */
	private int chartTypeValue(String chartType) {
		for (CustomLayout.ChartType type : CustomLayout.ChartType.values()) {
			if (type.getStringValue().equalsIgnoreCase(chartType)) {
				return type.getValue();
			}
		}
		return 0;
	}

	public void setTempTableDAO(ITempReportTableDAO tempTableDAO) {
		this.tempTableDAO = tempTableDAO;
	}

	/**
	 * Get Saved Report Container populated by an object for easy data
	 * structure, which is the report data.
	 * 
	 * @param reportID
	 * @return savedReportContainer Object.
	 */
	@Override
	public SavedReportContainer getSavedReport(int reportID) {
		// retrieveReportData catches its own lookup failures, so this returns a container in every
		// case; when no definition exists, the name and disabled tabs remain unset.
		SavedReportContainer reportData = new SavedReportContainer();
		try {
			reportData = retrieveReportData(reportID);
		}


		catch (ReportDefinitionEntityNotFoundException e) {
			logger.debug("<--ReportingBOImpl::getSavedReport exception occured--"
					+ e);
		}

		return reportData;
	}

	/**
	 * Builds the saved report data from the report definition DAO
	 * 
	 * @param reportID
	 * @return report name and disabled tabs of the report
	 * @throws ReportDefinitionEntityNotFoundException
	 */

	private SavedReportContainer retrieveReportData(int reportID)
			throws ReportDefinitionEntityNotFoundException {
		logger.debug("<--Reporting::retrieveReportData--start");
		
		ReportDefinition reportDefinition = null;
		String topicID = null;
		String reportName = null;
		String reportCustName=null;
		String cmVersion = null;
		List<Topic> childTopicLevel1 = null;
		List<Topic> childTopicLevel2 = null;
		Topic topic = null;
		int networkID = 0;
		
		// The tab names are added on every call to a list local to this call. getDisabledTabs only
		// uses it through a set.
		List<String> allTabs = new ArrayList<String>();
		allTabs.add("Network");
		allTabs.add("Topic");
		allTabs.add("Duration");
		allTabs.add("Services");
		allTabs.add("Topology");
		allTabs.add("Parameters");
		allTabs.add("View");
		allTabs.add("Protocols");
		
		List<String> disabledTabs = null;
		SavedReportContainer reportData=new SavedReportContainer();
		
		

		logger.debug("<--ReportingBOImpl::getReportNames--start");

		try {

			// A null definition is turned into ReportDefinitionEntityNotFoundException, which the
			// catch at the end of this method logs, so the caller receives the empty container
			// created above.
			reportDefinition = reportDefDAO
					.retrieveReportDefinition(reportID);

			if (reportDefinition == null) {
				if (logger.isDebugEnabled()) {
					logger.debug("Report Definition for report id:["
							+ reportID + "] not found");
				}
				throw new ReportDefinitionEntityNotFoundException();
			} else {
				
				reportCustName=reportDefinition.getCustomName();
				topicID=reportDefinition.getTopicId();
				networkID = reportDefinition.getNetworkId();
				logger.info("<--ReportingBOImpl::getReportNames-topicID - "
						+ topicID);
				
				// The topic hierarchy is consulted only when the definition has a topic, the
				// network id is positive and a schema version was found for that network;
				// otherwise disabled tabs stay null, but the report name is still set.
				if (topicID != null && networkID > 0) {
					
					cmVersion = getDBSchemaVersion(networkID);
					
					logger.debug("<--ReportingBOImpl::getReportNames-cmVersion - "
							+ cmVersion);
					
					if (cmVersion != null) 
					{
						
						topic = topicContainer.getTopicHierarchyById(cmVersion,
								topicID);

						if(topic.getChildren()!=null)
						{
							childTopicLevel1 = topic.getChildren();
							
							// Leaf topics decide the disabled tabs: second-level children with no
							// children of their own, or first-level children with no children.
							// Each leaf overwrites disabledTabs, so the result comes from the last
							// leaf visited, and a topic with no children is used itself.
							for(Topic childTopic1:childTopicLevel1)
							{
								
								if(childTopic1.getChildren()!=null)
								{								
								childTopicLevel2 = childTopic1.getChildren();
								
								for(Topic childTopic2:childTopicLevel2)
								{	
									if(childTopic2!=null && childTopic2.getChildren()==null)
										disabledTabs=getDisabledTabs(allTabs,childTopic2);
								}
								}
								else{
									
									disabledTabs=getDisabledTabs(allTabs,childTopic1);
								}
							}
						}
						else   
						{
							disabledTabs=getDisabledTabs(allTabs,topic);
						}
					}
				}
					
					// A non-empty custom name takes precedence over the definition's default name.
					if(reportCustName!=null && !reportCustName.equals(""))
						reportName=reportCustName;
					else
						reportName = reportDefinition.getDefaultName();
					
					reportData.setReportName(reportName);
					reportData.setDisabledTabs(disabledTabs);
				}
		} catch (ReportDefinitionEntityNotFoundException e) {
			logger.error("<--ReportingBOImpl::retrieveReportData exception occured"
					+ e);

		} catch (ReportTopicEntityNotFoundException e) {
			logger.error("ReportingBOImpl::retrieveReportData exception-" + e);
		}

		logger.debug("<--ReportingBOImpl::retrieveReportData--end-->");
		return reportData;
	}


	/**
	 * Starts from the full tab set and walks the topic's filtersNeeded names, which must be
	 * non-null. A name already in the set is a needed tab: it is removed, and disabledTabs becomes
	 * a copy of what is left; filters {Network, Duration} leave six tabs. A name that is not a tab
	 * is added (add returns true) and stays in later copies. If no name matches a tab, the result
	 * is null, and the list's order follows the HashSet rather than allTabs.
	 */
	private List<String> getDisabledTabs(List<String> allTabs,Topic childTopic)
	{
		
		logger.debug("<--ReportingBOImpl::getDisabledTabs--");
		
		String[] tabs=null;
		Set<String> allTabSet=null;
		List<String> disabledTabs=null;
		tabs=childTopic.getFiltersNeeded();		
		allTabSet=new HashSet<String>(allTabs);
		
		for(String tab:tabs)
		{
		if(!allTabSet.add(tab))
		{
			allTabSet.remove(tab);
			disabledTabs= new ArrayList<String>(allTabSet);
		}
		}
		
		logger.debug("<--ReportingBOImpl::getDisabledTabs--end -");
		
		return disabledTabs;
	}
	/**
	 * 
	 * @param networkID
	 * @return String cmVersion
	 */
	private String getDBSchemaVersion(int networkID) {
		NetworkDetails networkDetails = null;
		try {
			networkDetails = networkBO.retrieveNetwork(networkID);
		} catch (NetworkNotFoundException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Network not found");
			}
			networkDetails = null;
		}

		int remoteDBId = 0;
		if (networkDetails != null) {
			remoteDBId = networkDetails.getRemoteDBID();
		}

		RemoteDBDetails remoteDBDetails = null;

		try {
			remoteDBDetails = configBO.getRemoteDBDetails(remoteDBId);
		} catch (ConfigException e) {
			logger.error(e);
		} catch (RemoteDBNotFoundException e) {
			logger.error(e);
		}

		String schemaVersion = null;
		if (remoteDBDetails != null) {
			schemaVersion = remoteDBDetails.getSchemaVersion();
		}
		return schemaVersion;
	}

	/**
	 * API to execute the series identifier block
	 * 
	 * @param input
	 * @param reportInfo
	 * @param velocityContext
	 * @param engine
	 * @param template
	 * @param sw
	 * @param seriesLabelList
	 * @param batchInsertLimit
	 * @param dashboardTablePrefix
	 * @return
	 * @throws Exception
	 * @throws IOException
	 * @throws SQLException
	 */
	private String executeSeriesIdentifierBlock(ReportInputParams input,
			SubTopicDetails.Reports.Report reportInfo,
			VelocityContext velocityContext, VelocityEngine engine,
			Template template, StringWriter sw, List<String> seriesLabelList,
			int batchInsertLimit, String dashboardTablePrefix) throws Exception, IOException, SQLException {
		
		logger.debug("executing the series identifier block");
		String seriesColumn = "";

		// A non-empty series query takes priority over a single series label; with neither, no
		// labels are collected, but the mapping table is still created with an empty column name.
		if (reportInfo.getSeriesIdentifier().getQuery() != null
				&& reportInfo.getSeriesIdentifier().getQuery().getValue() != null
				&& !reportInfo.getSeriesIdentifier().getQuery().getValue()
						.equals("")) {

			StringWriter seriesLabelWriter = new StringWriter();
			
			logger.debug("Query found for Series Identification");

			// The macro template is merged into sw with the shared context first; then the query
			// text from the template is rendered with the same context into its own writer, and
			// that rendered SQL is what getSeriesLabels runs.
			engine.mergeTemplate(template.getName(), "UTF-8", velocityContext,
					sw);

			engine.evaluate(velocityContext, seriesLabelWriter, "",
					reportInfo.getSeriesIdentifier().getQuery().getValue());

			// The DAO's list holds the labels followed by the series column name as its last
			// element. For example, {eth0, eth1, iface} gives column iface and labels {eth0,
			// eth1}. An empty list makes get(-1) throw; that is caught and logged, and the column
			// stays empty.
			seriesLabelList = tempTableDAO
					.getSeriesLabels(seriesLabelWriter.toString());

			try {
				seriesColumn = seriesLabelList.get(seriesLabelList.size() - 1);
				seriesLabelList.remove(seriesLabelList.size() - 1);

				logger.info("Series Column Name :" + seriesColumn);

			} catch (Exception e) {
				logger.error("Error while fetching series column ", e);
			}

		} else if (reportInfo.getSeriesIdentifier().getSingleSeriesLabel() != null
				&& !reportInfo.getSeriesIdentifier().getSingleSeriesLabel()
						.equals("")) {
			// A single series label goes into the list passed in, and the series column stays
			// empty.
			logger.debug("Single Series");
			String seriesLabel = reportInfo.getSeriesIdentifier()
					.getSingleSeriesLabel();
			seriesLabelList.add(seriesLabel);
		}

		// create mapping table
		logger.debug("Call to create temp table for series label mapper");
		// The mapping table is created whether or not any labels were found; rows are inserted
		// only for a non-empty list.
		tempTableDAO.createSeriesLabelIdMappingTable(input.getReportID(),
				input.getRequestID(), seriesColumn, dashboardTablePrefix);

		if (seriesLabelList != null && !seriesLabelList.isEmpty()) {

			// The extra "other" label is appended only when the context value
			// show_other_consumptions is the string true in any letter case, and only if some
			// labels already exist.
			String showOther = (String) velocityContext
					.get("show_other_consumptions");

			if (showOther != null && "true".equalsIgnoreCase(showOther)) {
				logger.debug("Show Other Consumption is selected");
				seriesLabelList
						.add(ReportWizardServiceImpl.OtherSeriesLabel);
			}

			logger.debug("insert series labels");
			// insert mappings
			tempTableDAO.insertIntoSeriesIdMappingTable(input.getReportID(),
					input.getRequestID(), seriesLabelList,
					batchInsertLimit, seriesColumn, dashboardTablePrefix);
		}

		return seriesColumn;
	}

	@Override
	public List<ReportDefTopologyPLink> retrievePhysicalLinkSelectionsForReportId(
			int reportId) {

		List<ReportDefTopologyPLink> pLinkSelectionList = pLinkDAO
				.retrievePhysicalLinkInfo(reportId);

		return pLinkSelectionList;
	}

	@Override
	public List<ReportDefTopologyVLink> retrieveVirtualLinkSelectionsForReportId(
			int reportId) {
		List<ReportDefTopologyVLink> vLinkSelectionList = vLinkDAO
				.retrieveVirtualLinkInfo(reportId);
		return vLinkSelectionList;
	}

	@Override
	public SeriesNode createSeriesForDefaultLeadingInput(int reportId, 
			LeadingInput leadingInput, SeriesNode seriesNode,
			Map<Integer, IConverter> converter,
			List<String> colorList,
			String seriesColumnName, String tableSuffix,Map<String, String> seriesNodeColorMap) throws ReportExecutionException {
		// The parent ALL node always takes colorList[0] and series id -1, so colorList must hold
		// at least one color; the seriesNode argument is replaced for each row.
		int index=0;
		
		logger.debug("Generating leading input for default");
		
		SeriesNode parentSeriesNode=new SeriesNode();
		parentSeriesNode.setLabel("ALL");
		parentSeriesNode.setColor(colorList.get(index));		
		parentSeriesNode.setCollapsed(false);
		parentSeriesNode.setSelected(true);
		parentSeriesNode.setSeriesID(-1);
		

		List<Object[]> labelList = null;
		
		try 
		{
			// Each row is read below as objects[0] = series id and objects[1] = label; an
			// SQLException is logged and rethrown as ReportExecutionException.
			labelList = tempTableDAO.selectAllFromSeriesIdMapperTable(reportId, 0,converter, seriesColumnName, tableSuffix);
		} 
		catch (SQLException e1) 
		{
			logger.error("Error while retrieving series for Default Leading Input", e1);
			throw new ReportExecutionException (e1);
		}
		
		List<SeriesNode> childList=null;
		if (labelList != null && !labelList.isEmpty()) {
			childList = new ArrayList<SeriesNode>();
			for (Object[] objects : labelList) {
				// index advances before use, so the first child gets colorList[1], and it wraps by
				// subtracting the size once it reaches it. With three colors, children get indexes
				// 1, 2, 0, 1, 2 and so on; with one color, every child gets index 0.
				index++;
				if (index >= colorList.size())
					index = index - colorList.size();
				logger.debug("generating series node for label = "
						+ objects[1]);
				seriesNode= new SeriesNode();
				seriesNode.setLabel(String.valueOf(objects[1]));
				// A color already recorded for the label in seriesNodeColorMap wins over the
				// rotating palette, though the palette index still advances for that row.
				if(seriesNodeColorMap!=null && seriesNodeColorMap.containsKey(seriesNode.getLabel())){
					seriesNode.setColor(seriesNodeColorMap.get(seriesNode.getLabel()));
				}else {
					seriesNode.setColor(colorList.get(index));
				}
				logger.trace("Color asigned = "+seriesNode.getColor());
				seriesNode.setSelected(true);
				
				// An id that does not parse as an integer is logged, and the node keeps its
				// default series id; the node is still added.
				try {
				seriesNode.setSeriesID(Integer.valueOf(String.valueOf(objects[0])));
				}catch(Exception e){
					logger.error(e);
				}
				childList.add(seriesNode);
				
			}
				// Inside this branch childList always has at least one node, so the parent gets
				// the children and is attached to leadingInput; with no rows neither happens, and
				// the parent is returned with no children.
				if (childList != null && !childList.isEmpty()) {

					parentSeriesNode.setChildren(childList);

				} else {

					parentSeriesNode.setChildren(null);

				}

				leadingInput.setSeriesNode(parentSeriesNode);

		} else {
			logger.debug("label list retrieved is null");
		}
		return parentSeriesNode;
	}
	
	
	/**
	 * This method is used to fetch the column name for series in case it is defined in template
	 * @param reportInfo
	 * @param velocityContext
	 * @param template
	 * @param engine
	 * @return
	 * @throws ResourceNotFoundException
	 * @throws ParseErrorException
	 * @throws MethodInvocationException
	 * @throws Exception 
	 */
	@Override
	public String getSeriesColumnName(SubTopicDetails.Reports.Report reportInfo,
			VelocityContext velocityContext, Template template,
			VelocityEngine engine) throws ResourceNotFoundException,
			ParseErrorException, MethodInvocationException, Exception {
		
		logger.debug("executing the getSeriesColumnName method");
		String seriesColumn = "";
		StringWriter sw = new StringWriter();
		List<String> seriesLabelList = new ArrayList<String>();
		
		// Uses the same rendering as executeSeriesIdentifierBlock but only reads the column name:
		// the last label is not removed, and no table is created or filled. It returns an empty
		// string when there is no series query.
		if (reportInfo != null && reportInfo.getSeriesIdentifier() != null && reportInfo.getSeriesIdentifier().getQuery() != null && reportInfo.getSeriesIdentifier().getQuery().getValue() != null && !reportInfo.getSeriesIdentifier().getQuery().getValue()
						.equals("")) {

			StringWriter seriesLabelWriter = new StringWriter();
			
			logger.debug("Query found for Series Identification");

			engine.mergeTemplate(template.getName(), "UTF-8", velocityContext,
					sw);

			engine.evaluate(velocityContext, seriesLabelWriter, "",
					reportInfo.getSeriesIdentifier().getQuery().getValue());

			seriesLabelList = tempTableDAO.getSeriesLabels(seriesLabelWriter.toString());

			try {
				// If the query returns no rows, get(-1) throws, the error is logged, and the
				// column name stays empty.
				seriesColumn = seriesLabelList.get(seriesLabelList.size() - 1);
				logger.info("Series Column Name :" + seriesColumn);

			} catch (Exception e) {
				logger.error("Error while fetching series column ", e);
			}

		}
		
		return seriesColumn;
	}

	@Override
	public void deleteReportTables(String reportIds) {
		logger.debug("Deleting report tables");
		// reportIds is passed unchanged to each of the four DAOs in this order; an exception from
		// one stops the later deletions.
		reportDefDAO.deleteReportDeinitions(reportIds);
		applicationDAO.deleteReportApplicationsForReportIds(reportIds);
		interfaceDAO.deleteAllInterfacesforIdsPassed(reportIds);
		vLinkDAO.deleteAllVirtualLinksForPassedIds(reportIds);
	}
	
	public void setpLinkDAO(IReportDefTopologyPLinkDAO pLinkDAO){
		this.pLinkDAO=pLinkDAO;
	}
	public void setvLinkDAO(IReportDefTopologyVLinkDAO vLinkDAO){
		this.vLinkDAO=vLinkDAO;
	}
	 
	@Override
	public List<ReportDefTopologyInterface> retrieveInterfaceSelectionsForReportId(int reportId)
	{
		return interfaceDAO.retrieveInterfaceSelections(reportId);
	}

	/**
	 * @param dataBO the dataBO to set
	 */
	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}

	/**
	 * @return the applicationDAO
	 */
	public IReportWizardApplicationDAO getApplicationDAO() {
		return applicationDAO;
	}

	/**
	 * @param applicationDAO the applicationDAO to set
	 */
	public void setApplicationDAO(IReportWizardApplicationDAO applicationDAO) {
		this.applicationDAO = applicationDAO;
	}

	@Override
	public void getSubtitle(Map<String, String> subtitles, String query,
			Connection conn, boolean local) throws SQLException {
		// Fills the caller's subtitles map by running the query on the given connection; the local
		// flag is passed through unchanged.
		tempTableDAO.getSubtitle(subtitles, query, conn, local);
		
	}

	@Override
	public void applyLiveDashboardRetentionPolicy(int reportId, int userId,
			long endTimeSlot) {
		// Delegates entirely to the temp table DAO with the same report, user and end time slot.
		tempTableDAO.applyLiveDashboardRetentionPolicy(reportId, userId, endTimeSlot);
	}

}
