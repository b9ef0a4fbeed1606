/*
 * Builds the Reports section of a custom report's subtopic definition from the general-property
 * tab settings and the generated queries. setReportTabInfo creates one Report with fixed export
 * and interactivity flags. It then adds associated reports and leading inputs, axis types and
 * reporting columns, charting options, and the main, summary and series-identifier queries. The
 * data-traffic-to-compare value is matched case-insensitively and steers three separate steps: the
 * leading inputs, the converter's query flags, and the summary-table defaults.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICustomReportReportTabBO;
import com.cisco.insight.customreport.bo.ICustomReportTopicSubTopicContainerBO;
import com.cisco.insight.customreport.common.CustomReportConstant;
import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueries;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Reports.Report;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * <p>
 * To handle Custom report Reports tab business logic
 * </p>
 * 
 */

public class CustomReportReportTabBOImpl implements
		ICustomReportReportTabBO {

	private static final Logger logger = Logger
			.getLogger(CustomReportReportTabBOImpl.class);
	/**
	 * Collaborators set through the accessors below; setReportTabInfo does not read them.
	 */
	private ISubTopicContainer subTopicContainer;
	private ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO;

	/**
	 * Leading-input names, each written both to an AssociatedReport and to the
	 * SupportedLeadingInput list. Services uses the first three, topology uses customTopology and
	 * devices, and packages and zones use one each.
	 */
	private static final String SERVICE_COUNTER = "serviceCounters";
	private static final String DEFAULT_SERVICE = "defaultService";
	private static final String CUSTOM_SERVICE = "customService";
	private static final String CUSTOM_TOPOLOGY = "customTopology";
	private static final String LEADING_DEVICES = "devices";
	private static final String LEADING_PACKAGES = "packages";
	private static final String LEADING_ZONES = "zones";
	

	// Constant for CData
	private static final String CDATA_IN = "";
	private static final String CDATA_OUT = "";

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	public ICustomReportTopicSubTopicContainerBO getCustomReportTopicSubTopicContainerBO() {
		return customReportTopicSubTopicContainerBO;
	}

	public void setCustomReportTopicSubTopicContainerBO(
			ICustomReportTopicSubTopicContainerBO customReportTopicSubTopicContainerBO) {
		this.customReportTopicSubTopicContainerBO = customReportTopicSubTopicContainerBO;
	}

	@Override
	public Report getReportTabContainer(String topicId, String schemaVersion) {
		logger.debug("CustomReportReportTabBOImpl::getReportTabContainer----> In");
		Report reportInfo = null;

		logger.debug("CustomReportTopologyBOImpl::getReportTabContainer----> Out");

		return null;
	}

	/**
	 * Returns null when the general property container is null. Otherwise it returns a Reports
	 * holding exactly one Report whose id and name are reportId and reportName. reportId must be
	 * non-null. The container's data-traffic-to-compare value must also be non-null, since each
	 * branch calls equalsIgnoreCase on it. customReportQueries may be null, in which case no
	 * reporting columns and no SQL sections are written.
	 */
	@Override
	public Reports setReportTabInfo(String reportId, String reportName,
			CustomReportGeneralPropertyTabContainer customReportGeneralPropertyTabContainer,CustomReportQueries customReportQueries) {
		logger.debug("CustomReportReportTabBOImpl::setReportTabInfo----> In");
		Reports reports=null;
		List<Report> reportList=null;
		if(customReportGeneralPropertyTabContainer!=null){
			// reports and reportList are created only on this path, so a null container leaves
			// both null through to the return.
			reports=new Reports();
			reportList=new ArrayList<Reports.Report>();
			Report report=new Report();
			// These settings are the same for every report built here: not interactive, with PDF,
			// CSV and image export, multi-chart and scheduling all defaulted to the string "true".
			Report.Interactive interactive=new Report.Interactive();
			interactive.setValue("false");
			Report.PdfExport pdfExport=new Report.PdfExport();
			pdfExport.setDefaultValue("true");
			Report.CsvExport csvExport=new Report.CsvExport();
			csvExport.setDefaultValue("true");
			Report.ImageExport imageExport=new Report.ImageExport();
			imageExport.setDefaultValue("true");
			Report.MultiChart multiChart=new Report.MultiChart();
			multiChart.setDefaultValue("true");
			Report.Schedulable schedulable=new Report.Schedulable();
			schedulable.setDefaultValue("true");

			Report.AssociatedReports associatedReports=new Report.AssociatedReports();
			List<Report.AssociatedReports.AssociatedReport> associatedReportList=new ArrayList<Report.AssociatedReports.AssociatedReport>();
			// associatedReports and associatedReportList are always created, because every
			// branch below calls add on that list. A null reportId throws here.
			if (reportId.length() > 0) {
				associatedReports=new Report.AssociatedReports();
				associatedReportList=new ArrayList<Report.AssociatedReports.AssociatedReport>();
			}

			// The leading-input list and the associated-report list are filled in lockstep. Each
			// step below adds one AssociatedReport and one LeadingInput with the same name, so
			// both lists end up the same length and order.
			Report.SupportedLeadingInput supportedLeadingInput=new Report.SupportedLeadingInput();
			List<Report.SupportedLeadingInput.LeadingInput> leadingInputList=new ArrayList<Report.SupportedLeadingInput.LeadingInput>();
			Report.SupportedLeadingInput.LeadingInput leadingInput=null;
			Report.AssociatedReports.AssociatedReport associatedReport=null;
			// The match ignores case, so "Services" or "SERVICES" also take this branch. It
			// registers three leading inputs in the order serviceCounters, defaultService,
			// customService, each tied to the same reportId.
			if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("services")){
				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(SERVICE_COUNTER);
				associatedReport.setLeadingInput(SERVICE_COUNTER);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);

				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(DEFAULT_SERVICE);
				associatedReport.setLeadingInput(DEFAULT_SERVICE);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);

				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(CUSTOM_SERVICE);
				associatedReport.setLeadingInput(CUSTOM_SERVICE);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);
				associatedReports.getAssociatedReport().addAll(associatedReportList);
				report.setAssociatedReports(associatedReports);
			}else if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("topology")){
				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(CUSTOM_TOPOLOGY);
				associatedReport.setLeadingInput(CUSTOM_TOPOLOGY);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);

				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(LEADING_DEVICES);
				associatedReport.setLeadingInput(LEADING_DEVICES);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);
				associatedReports.getAssociatedReport().addAll(associatedReportList);
				report.setAssociatedReports(associatedReports);
			}else if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("packages")){
				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(LEADING_PACKAGES);
				associatedReport.setLeadingInput(LEADING_PACKAGES);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);				
				associatedReports.getAssociatedReport().addAll(associatedReportList);
				report.setAssociatedReports(associatedReports);
			}else if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("zones")){
				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue(LEADING_ZONES);
				associatedReport.setLeadingInput(LEADING_ZONES);
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);				
				associatedReports.getAssociatedReport().addAll(associatedReportList);
				report.setAssociatedReports(associatedReports);
			}else{
				//default configuration
				associatedReport=new Report.AssociatedReports.AssociatedReport();
				associatedReport.setReportId(reportId);
				leadingInput=new Report.SupportedLeadingInput.LeadingInput();
				leadingInput.setValue("default");
				associatedReport.setLeadingInput("default");
				associatedReportList.add(associatedReport);
				leadingInputList.add(leadingInput);				
				associatedReports.getAssociatedReport().addAll(associatedReportList);
				report.setAssociatedReports(associatedReports);
			}
			// The leading inputs are attached once after the branch, whereas each branch attaches
			// the associated reports itself.
			supportedLeadingInput.getLeadingInput().addAll(leadingInputList);
			report.setInteractive(interactive);
			report.setPdfExport(pdfExport);
			report.setCsvExport(csvExport);
			report.setImageExport(imageExport);
			report.setMultiChart(multiChart);
			report.setSchedulable(schedulable);
			report.setSupportedLeadingInput(supportedLeadingInput);
			Report.AxisType axisType=null;
			Report.ReportingColumns reportingColumns=null;
			// Axis types and reporting columns are added only when both axis column names are set.
			// The y axis is always NUMERIC, and the x axis is CATEGORY unless the calendar check
			// below switches it.
			if(customReportGeneralPropertyTabContainer.getxAxisColumn()!=null && customReportGeneralPropertyTabContainer.getyAxisColumn()!=null){
				axisType=new Report.AxisType();
				reportingColumns=new Report.ReportingColumns();
				Report.AxisType.XAxisType xAxisType=new Report.AxisType.XAxisType();
				Report.AxisType.YAxisType yAxisType=new Report.AxisType.YAxisType();
				xAxisType.setValue("CATEGORY");
				yAxisType.setValue("NUMERIC");
				//to get original xAxisColumn name
				if (CustomReportConstant.CALENDARCOLUMNLIST
						.contains(customReportGeneralPropertyTabContainer
								.getxAxisColumn()
								.substring(
										customReportGeneralPropertyTabContainer
												.getxAxisColumn()
												.indexOf(".") + 1,
										customReportGeneralPropertyTabContainer
												.getxAxisColumn().length()))) {
					// The check above strips everything up to and including the first dot. For an
					// x column "t.day" the name looked up is "day". A name with no dot gives
					// indexOf -1, so the substring starts at 0 and the whole name is looked up.
					xAxisType.setValue("CALENDAR");
					
				}
				
				axisType.setXAxisType(xAxisType);
				axisType.setYAxisType(yAxisType);
				
				report.setAxisType(axisType);
				Report.ReportingColumns.YAxisColumn yAxisColumn=new Report.ReportingColumns.YAxisColumn();
				// The axis column values written to the report come from customReportQueries, not
				// from the general property container checked above, so they are set only when
				// customReportQueries is non-null.
				if(customReportQueries!=null){
					yAxisColumn.setContent(customReportQueries.getyAxisColumn());
					reportingColumns.setYAxisColumn(yAxisColumn);
					reportingColumns.setXAxisColumn(customReportQueries.getxAxisColumn());
					report.setReportingColumns(reportingColumns);
				}
			}else{
				logger.debug("Axis info not  found either for xAxis : "+customReportGeneralPropertyTabContainer.getxAxisColumn()+" or yAxis column :"+customReportGeneralPropertyTabContainer.getyAxisColumn());
			}
			Report.Charting charting=null;
			// A null chart type leaves the Charting section out entirely, which also drops the
			// alternative chart types and axis labels nested under it.
			if(customReportGeneralPropertyTabContainer.getChartType()==null){
				logger.debug("Not able to Reterive Chart Type info : "+customReportGeneralPropertyTabContainer.getChartType());
			}else{
				charting=new Report.Charting();
				Report.Charting.ChartType chartType=new Report.Charting.ChartType();
				// The chart type string is copied as given into the chart type's default value.
				chartType.setDefaultValue(customReportGeneralPropertyTabContainer.getChartType());
				charting.setChartType(chartType);
				Report.Charting.AlternativeChartType alternativeChartType=null;
				// getChartTypeOptions must be non-null whenever a chart type is set. Only options
				// marked selected become alternative chart types, so a non-empty option list with
				// nothing selected still yields an empty AlternativeChartType.
				if(!customReportGeneralPropertyTabContainer.getChartTypeOptions().isEmpty()){
					alternativeChartType=new Report.Charting.AlternativeChartType();
					List<Report.Charting.AlternativeChartType.DefaultValue> defaultValueList=new ArrayList<Report.Charting.AlternativeChartType.DefaultValue>();
					Report.Charting.AlternativeChartType.DefaultValue defaultValue=null;
					for (CustomReportTabAttributesContainer charts : customReportGeneralPropertyTabContainer
							.getChartTypeOptions()) {
						if(charts.isSelected()){
							defaultValue=new Report.Charting.AlternativeChartType.DefaultValue();
							defaultValue.setValue(charts.getLabel());
							defaultValueList.add(defaultValue);
						}
					}
					alternativeChartType.getDefaultValue().addAll(defaultValueList);
					charting.setAlternativeChartType(alternativeChartType);
					Report.Charting.Labels labels=null;
					// Axis labels are handled only inside the non-empty options branch. With an
					// empty option list they are skipped even when both labels are set. Both
					// labels must be non-null for either one to be written.
					if(customReportGeneralPropertyTabContainer.getxAxisLabel()!=null && customReportGeneralPropertyTabContainer.getyAxisLabel()!=null){
						labels=new Report.Charting.Labels();
						Report.Charting.Labels.XAxisLabel xAxisLabel=new Report.Charting.Labels.XAxisLabel();
						Report.Charting.Labels.YAxisLabel yAxisLabel=new Report.Charting.Labels.YAxisLabel();
						xAxisLabel.setDefaultValue(customReportGeneralPropertyTabContainer.getxAxisLabel());
						yAxisLabel.setDefaultValue(customReportGeneralPropertyTabContainer.getyAxisLabel());
						labels.setXAxisLabel(xAxisLabel);
						labels.setYAxisLabel(yAxisLabel);
						charting.setLabels(labels);
					}else{
						logger.debug("Axis label info not  found either for xAxis : "+customReportGeneralPropertyTabContainer.getxAxisLabel()+" or yAxis column :"+customReportGeneralPropertyTabContainer.getyAxisLabel());
					}
				}else{
					logger.debug("Alternative chart type not exist");
				}
				report.setCharting(charting);
			}
			// Without queries, none of the Sql, SummaryTable or SeriesIdentifier sections are
			// written.
			if(customReportQueries==null){
				logger.debug("Not able to Reterive report query details details: ");
			}else{
				// The Sql element reaches the report only when a main query exists, so converters
				// without a main query are not written.
				Report.Sql sql=new Report.Sql();
				List<Query> queryList=null;
				Query query=null;
				//main query
				if(customReportQueries.getMainQuery()==null){
					logger.debug("Main query is null for report Id :"+reportId);
				}else{
					Report.Sql.Main main=new Report.Sql.Main();
					queryList=new ArrayList<Query>();

					Report.Sql.Main.Convert convert=null;
					if(customReportQueries.getConverters()!=null){
						convert=new Report.Sql.Main.Convert();
						String convertData=CDATA_IN+customReportQueries.getConverters()+CDATA_OUT;
						convert.setValue(convertData);
						// For topology the converter is flagged for the summary query rather than
						// the main query. For other traffic types these flags are not set here.
						if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("topology")){
							convert.setMainquery(false);
							convert.setSummaryquery(true);
						}
						main.setConvert(convert);
					}
					query=new Query();
					String mainQuery=CDATA_IN+customReportQueries.getMainQuery()+CDATA_OUT;
					query.setValue(mainQuery);
					// Only the main query carries a table name; the summary and identifier queries
					// are written without one.
					query.setTablename(customReportQueries.getTableName());
					queryList.add(query);
					main.getQuery().addAll(queryList);
					
					sql.setMain(main);
					report.setSql(sql);//adding query and sql for report tag.
				}
				//summary table
				if(customReportQueries.getSummaryQuery()==null){
					logger.debug("Summary table query not found for report id: "+reportId);
				}else{
					Report.SummaryTable summaryTable=new Report.SummaryTable();
					// A fresh list replaces the one used for the main query, so the main query is
					// not copied into the summary table.
					queryList=new ArrayList<Query>();
					query= new Query();
					String summaryQuery=CDATA_IN+customReportQueries.getSummaryQuery()+CDATA_OUT;
					query.setValue(summaryQuery);
					queryList.add(query);
					summaryTable.getQuery().addAll(queryList);
					// Services and topology mark the summary table as the default, while packages
					// and zones do not. In both cases rounding is off. Any other traffic type
					// leaves both flags unset.
					if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("services") || customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("topology")){
						summaryTable.setDefault(true);
						summaryTable.setRound(false);
					}else if(customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("packages") || customReportGeneralPropertyTabContainer.getDataTrafficToCompare().equalsIgnoreCase("zones")){
						summaryTable.setDefault(false);
						summaryTable.setRound(false);
					}
					report.setSummaryTable(summaryTable);
				}
				//series identifier
				if(customReportQueries.getIdentifierQuery()!=null){
					// The series identifier holds a single Query directly instead of a list, and
					// it is added only when an identifier query exists.
					Report.SeriesIdentifier seriesIdentifier=new Report.SeriesIdentifier();
					query=new Query();
					String identifierQuery=CDATA_IN+customReportQueries.getIdentifierQuery()+CDATA_OUT;
					query.setValue(identifierQuery);
					seriesIdentifier.setQuery(query);
					report.setSeriesIdentifier(seriesIdentifier);
				}
			}
			// Id and name are set after all sections are built, and this report becomes the single
			// entry of the list.
			report.setId(reportId);
			report.setName(reportName);
			reportList.add(report);
		}
		// When the container was null, reportList is null and this step is skipped, so the method
		// returns null.
		if(reportList!=null && !reportList.isEmpty())
			reports.getReport().addAll(reportList);
		logger.debug("CustomReportReportTabBOImpl::setReportTabInfo----> Out");
		return reports;
	}

}
