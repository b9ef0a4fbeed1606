/*
 * Coordinates the report wizard's save, export, favorite, schedule, gallery-publish and drill-down
 * operations by delegating to injected services, business objects and template containers.
 * exportReport fetches series data, draws chart images with the graph helpers or the chart BO, and
 * passes a ReportExportData to the export BO. It either returns bytes for an interactive export or
 * writes files for schedule and gallery runs. saveReportWizardInputParams turns wizard selections
 * into ReportInputParams by resolving service, topology, zone, package and application trees, then
 * persists them; the favorite, schedule and gallery entry points build on it or on exportReport.
 * The drill-down path fills input params tab by tab from the originating and target templates and
 * a rule set, then saves a report. The instance field dateformate is rewritten from config by
 * export, save and schedule calls before each use.
 */
package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.accmgmt.exception.AccountGroupReportSharingNotAllowed;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.EmailSender;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.InvalidConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.EmailAttachment;
import com.cisco.insight.entities.EmailEntity;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDashboardWidget;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportExportData;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.UserGroup;
import com.cisco.insight.myfavorites.exception.AddFavoriteReportException;
import com.cisco.insight.myfavorites.service.IMyFavoriteService;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reportgallery.exception.AddGalleryReportException;
import com.cisco.insight.reportgallery.exception.PublishPublicReportGalleryException;
import com.cisco.insight.reporting.charting.bo.IReportChartBO;
import com.cisco.insight.reporting.charting.exception.ChartingCustomParamsNotFoundException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.dashboard.exception.DashboardLimitExceedException;
import com.cisco.insight.reporting.dashboard.service.IDashboardService;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.exception.ExportDataNotFoundException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.export.bo.IReportExportBO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Granularities;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.exception.AddScheduleReportException;
import com.cisco.insight.reporting.scheduler.service.IScheduleService;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardViewDAO;
import com.cisco.insight.reportwizard.exception.DrillDownExecutionException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExportException;
import com.cisco.insight.reportwizard.exception.ReportInfoNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.RestrictDataGridImagePublishException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.IReportWizardFeatureService;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DrillDownReportInputParams;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.IdContainer;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.RelatedReportResultContainer;
import com.cisco.insight.webentities.ReportExportParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSchedule;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportWizardInputParams;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * The Class ReportWizardFeatureService.
 */
public class ReportWizardFeatureService  implements IReportWizardFeatureService{
	
	/**
	 * Request-type and destination strings. saveReportWizardInputParams compares them exactly
	 * against its typeOfRequest argument, and scheduleReport compares them case-insensitively
	 * against the schedule destination. Both dashboard variants route a schedule through the
	 * dashboard save path.
	 */
	private static final String	DASHBOARD		        	            		= "dashboard";
	public static final String	THEMATIC_DASHBOARD							= "thematic_dashboard";
	private static final String	GENERIC										= "generic";
	private static final String	PDF											= "pdf";
	private static final String	FILE_TYPE_CSV								= "csv";
	private static final String	FILE_TYPE_PNG								= "png";
	/**
	 * Gallery file-type code for PDF. publishGalleryReport compares the export format's int value
	 * with this constant, with IMAGE_CHART_TYPE (2) and with the literal 3 to choose PDF, IMAGE or
	 * CSV.
	 */
	private static final int	FILE_TYPE_PDF								=  1;
	/**
	 * Joins a node label to its parent or category label in chart legends, so "other" under "HTTP"
	 * becomes "other/HTTP".
	 */
	private static final String	LEGEND_SEPERATOR							= "/";
	private static final String	APPLICATION_OTHER							= "other";
	
	/**
	 * Config key whose value is the folder where exportReport writes chart images and the PDF, CSV
	 * or PNG output of schedule and gallery runs.
	 */
	public static final String	GALLERY_DESTINATION_PATH					= "GALLERY_DESTINATION_PATH";	
	/**
	 * Values of typeOfRequest that tell saveReportWizardInputParams where to read the chart type,
	 * report name and description. Favorites read them from the leading input, schedules from the
	 * schedule, and gallery publishes from the custom layout.
	 */
	private static final String	MY_FAVOURITE								= "MY_FAVOURITE";
	private static final String	SCHEDULE_REPORT								= "SCHEDULE_REPORT";
	private static final String	PUBLISH_GALLERY								= "PUBLISH_GALLERY";
	/**
	 * Suffix added to the report's file name when the scheduled image export writes its stacked
	 * PNG into the gallery folder, for example "Top_Apps_42emailImage.png".
	 */
	public static final String	emailImage 									= "emailImage.png";

	
	/**
	 * A schedule destination equal to this string, ignoring case, gets an export format chosen in
	 * scheduleReport and has its report id reset to -1 before saving.
	 */
	private static final String	DESTINATION_EMAIL							= "email";
	/**
	 * A profile name equal to this string, ignoring case, skips the public-gallery capability and
	 * group-sharing checks in publishGalleryReport.
	 */
	private static final String	SUPER_USER									= "superuser";
	/**
	 * 0 is the chart-type code that exportReport uses when the layout gives no chart type, and
	 * that publishGalleryReport treats as a data grid. 2 is compared with the export format's int
	 * value to detect an image publish.
	 */
	private static final int	DATA_GRID_CHART_TYPE						=  0;
	private static final int	IMAGE_CHART_TYPE							=  2;
	/**
	 * Date-time pattern built by dateformatter from the GENERAL config group. Each export, save or
	 * schedule call overwrites it and reads it later in the same call, so it holds whichever call
	 * set it last.
	 */
	private String                          dateformate;

	/** The report service. */
	private IReportWizardService reportService;
	/**
	 * Collaborators are assigned through the setters further down and are never created here, so
	 * each method depends on the ones it calls having been injected first.
	 */
	private com.cisco.insight.reporting.export.bo.IReportExportBO exportBO;
	private IAccountService accountService;
	private com.cisco.insight.reporting.charting.bo.IReportChartBO chartBO;
	private com.cisco.insight.reportwizard.bo.IReportDefinitionBO reportDefinitionBO;
	private IConfigService configService;
	private IMyFavoriteService favoriteService;
	private IReportingService reportingService;
	private INetworkService networkService;
	private IReportWizardFeatureBO reportWizardFeatureBO;
	private IScheduleService scheduleService;
	private IReportGalleryBO reportGalleryBO;
	/**
	 * Not injected: sendEmail replaces this field on every call with a new sender built from the
	 * SMTP config items.
	 */
	private EmailSender emailSender;


	/** The sub topic container. */
	private ISubTopicContainer subTopicContainer;

	/** The drill down bo. */
	private IPrepareDrillDownReportParamsBO drillDownBO;
	
	private ITopicContainer topicContainer;
	private IExecuteReportBO executeReportBO;
	private IPrepareReportQueryDataBO dataBO;
	private com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO applicationDAO;
	private com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO applicationBO;
	private com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO topologyBO;
	private IReportDefinitionBO reportDefBO;
	private IReportWizardViewBO viewFilterBO;
	
	/**
	 * Used only by scheduleReport, to relabel the dashboard widget saved for a dashboard-bound
	 * schedule.
	 */
	private IDashboardService dashboardService;

	public IDashboardService getDashboardService() {
		return dashboardService;
	}

	public void setDashboardService(IDashboardService dashboardService) {
		this.dashboardService = dashboardService;
	}

	/**
	 * Supplies the unique sequence that publishGalleryReport assigns as the new report id of each
	 * gallery entry.
	 */
	private IScheduleReportBO scheduleReportBO;

	/**
	 * Read by saveReportWizardInputParams when the wizard input has no leading-input filters, to
	 * fetch the originating report's stored view type.
	 */
	private IReportWizardViewDAO reportWizardViewDAOImpl;

	public IReportWizardViewDAO getReportWizardViewDAOImpl() {
		return reportWizardViewDAOImpl;
	}

	public void setReportWizardViewDAOImpl(
			IReportWizardViewDAO reportWizardViewDAOImpl) {
		this.reportWizardViewDAOImpl = reportWizardViewDAOImpl;
	}

	private static Logger logger = Logger.getLogger(ReportWizardFeatureService.class);

	/**
	 * Produces one report export. It fetches series data, renders chart images for PDF or IMAGE
	 * formats, then returns bytes for an interactive export or writes files for a schedule or
	 * gallery run. A non-empty pdfTitle has spaces, backslashes and slashes replaced with
	 * underscores so it can serve as a file name; "Top Apps/Day" becomes "Top_Apps_Day".
	 * tableSuffix and userId go to the series lookup. The listed checked failures are rethrown
	 * wrapped in ReportExportException.
	 */
	@Override
	public byte[] exportReport(ReportExportParams exportParams, boolean isPublishToGallery, boolean isSchedule,int userId,String pdfTitle,String tableSuffix)
			throws ReportExportException, SyncInterfaceException {
		logger.debug("In the export Report method::" + exportParams);
		if(pdfTitle != null && !pdfTitle.equals("")){
			pdfTitle = pdfTitle.replace(" ", "_");
			pdfTitle = pdfTitle.replace("\\", "_");
			pdfTitle = pdfTitle.replaceAll("/", "_");
			logger.debug("pdfTitle=:"+pdfTitle);
		}
		// Display flags start false. Only a custom layout turns them on, and an unmatched chart
		// type forces the summary table on.
		boolean showLegend = false;
		boolean showSummaryTable = false;
		boolean showLogo = false;
		boolean showCreatedBy = false;
		boolean thresholdLine=false;
		HashMap<String, String> thresholdMap = null;
		LeadingInput leadingInputtoPass=null;
		SeriesResultContainer seriesContainer = null;
		List<SeriesData> seriesDataList = null;
		// Stays null unless an interactive PDF, CSV or IMAGE export, or the scheduled image
		// branch, assigns it. That null is what the method returns otherwise.
		byte[] exportByteArray = null;
		InputStream inputStream = null;
		String customName = null;

		try {

			// A null exportParams skips all work, so the method returns null without touching any
			// service.
			if(exportParams!=null){

				logger.debug("Before calling series API");
				// This data is required to call series API

				ReportSeriesInputParams seriesInput = new ReportSeriesInputParams();
				logger.debug("exportParams.getAggregation()="+exportParams.getAggregation());
				seriesInput.setAggregation(exportParams.getAggregation());
				if (exportParams.getLeadingInput() != null) {
					logger.debug("Leading input set");
					leadingInputtoPass = exportParams.getLeadingInput();
					seriesInput.setLeadingInput(leadingInputtoPass);
				}
				if (exportParams.getFilters() != null && !exportParams.getFilters().isEmpty()) {
					logger.debug("leading input Filters set");
					seriesInput.setFilters(exportParams.getFilters());
				}
				logger.debug("reportId="+exportParams.getReportID());
				// A gallery publish has already given the export params a fresh report id that has
				// no stored series, so the series is fetched for the original report id instead.
				if (isPublishToGallery) {
					seriesInput.setReportID(exportParams.getOriginalReportId());
				} else {
					seriesInput.setReportID(exportParams.getReportID());
				}
				// Reads threshold settings from the custom parameters. Ids starting threshold_
				// give the value, unit_threshold_ the unit, activateThreshold the on/off flag, and
				// unitOfResult or units the report's unit. Only the first selected value of each
				// is read, and a later match overwrites an earlier one.
				List<CustomParameter> cusList=exportParams.getCustomParameters();
				if(cusList!=null && cusList.size()>0){
					String thresholdUnit="";
					String threshold="";
					boolean isActivate=false;
					String reportUnit="";
					for(CustomParameter param : cusList){
						if(param.getParamID().startsWith("threshold_")){
							threshold=param.getSelectedValues()[0];
						}else if(param.getParamID().startsWith("unit_threshold_")){
							thresholdUnit=param.getSelectedValues()[0];
						}else if(param.getParamID().equalsIgnoreCase("activateThreshold")){
							isActivate=new Boolean(param.getSelectedValues()[0]);
							if(isActivate){
								isActivate=true;
							}
						}else if(param.getParamID().equalsIgnoreCase("unitOfResult")||param.getParamID().equalsIgnoreCase("units")){
							reportUnit=param.getSelectedValues()[0];
						}
					}
					// The threshold line is drawn only when it is activated and its unit equals
					// the report unit, ignoring case. With "Mbps" and "mbps" it is drawn; with
					// "Mbps" and "Kbps" it is only logged and skipped.
					if (isActivate) {
						if(thresholdUnit.equalsIgnoreCase(reportUnit)){
							thresholdLine=true;
						}else{
							logger.info("Report traffic unit and threshold unit is not same , trashold line would not be drawn");
						}
					}
					// The threshold map gives the graph helpers the threshold, its unit and the
					// leading input's x-axis start and end. It reads those times from
					// leadingInputtoPass, so an active threshold needs a leading input with x-axis
					// info.
					if(thresholdLine){
						logger.info("threshold has been set for this report , applying this setting in pdf reports ");
						thresholdMap=new HashMap<String, String>();
						thresholdMap.put("threshold",threshold);
						thresholdMap.put("threshold_unit",thresholdUnit);
						thresholdMap.put("startTime", String.valueOf(leadingInputtoPass.getxAxisInfo().getStartTime()));
						thresholdMap.put("endTime", String.valueOf(leadingInputtoPass.getxAxisInfo().getEndTime()));

					}
				}
				// A scheduled run takes the x-axis window from the leading input when it has
				// x-axis info with non-zero start and end. Otherwise, including all interactive
				// and gallery exports, the window comes from the export params' own xAxisStart and
				// xAxisEnd.
				if (isSchedule && exportParams.getLeadingInput() != null
						&& exportParams.getLeadingInput().getxAxisInfo()!=null
						&& exportParams.getLeadingInput().getxAxisInfo().getStartTime()!=0
						&& exportParams.getLeadingInput().getxAxisInfo().getEndTime()!=0) {
					seriesInput.setxAxisStart(exportParams.getLeadingInput().getxAxisInfo().getStartTime());
					seriesInput.setxAxisEnd(exportParams.getLeadingInput().getxAxisInfo().getEndTime());
				} else {
					seriesInput.setxAxisStart(exportParams.getxAxisStart());
					seriesInput.setxAxisEnd(exportParams.getxAxisEnd());
				}

				// Series data for the chosen report id, window, aggregation, leading input and
				// filters. A null container leaves seriesDataList null and, further down, makes
				// the method return null.
				seriesContainer = reportService.getReportSeries(seriesInput,tableSuffix,userId);


				if(seriesContainer!=null){
					// Now call chart API to generate graph images
					seriesDataList = seriesContainer.getSeries();
				}
				if(seriesDataList!=null){
					logger.debug("series data size"+ seriesDataList.size());	
				}


				// Get Series Data and call Charting API
				int type  = DATA_GRID_CHART_TYPE;
				if (exportParams.getCustomLayout() != null && exportParams.getCustomLayout().getChartType()!=null
						&& exportParams.getCustomLayout().getChartType().length > 0) {
					type=exportParams.getCustomLayout().getChartType()[0];
				}
				// Empty until a renderer fills it with image file paths. The export BO receives it
				// as the chart image paths, and the IMAGE branches stack its files.
				List<String> imageList=new ArrayList<String>();
				String fileName = "";
				// Call the export bo api and get export byte array data
				ReportExportData exportData = new ReportExportData();

				// The layout supplies the display flags, the title-derived names and the locale.
				// Without a layout, fileName stays empty, customName stays null and the export
				// carries no report name.
				if (exportParams.getCustomLayout() != null) {

					// set the data in ReportExportData object which will be used in export BO to generate pdf
					// and then set the custom layout in the ReportExportData object

					showLegend = exportParams.getCustomLayout().isLegend();
					showSummaryTable = exportParams.getCustomLayout().isTable();
					showLogo = exportParams.getCustomLayout().isLogo();
					customName = exportParams.getCustomLayout().getTitle();
					showCreatedBy=exportParams.getCustomLayout().isCreatedBy();
					customName = customName.replace("\\", "_");
					customName = customName.replaceAll("/", "_");

					// Scheduled runs arrive with no pdfTitle, so the layout title is used and
					// cleaned the same way as above.
					if (pdfTitle == null) {
					 pdfTitle=exportParams.getCustomLayout().getTitle();
					 pdfTitle = pdfTitle.replace(" ", "_");
					 pdfTitle = pdfTitle.replace("\\", "_");
					 pdfTitle = pdfTitle.replaceAll("/", "_");
					logger.debug("pdf title for schedule is ::"+ pdfTitle);
					}

					exportData.setCustomLayout(exportParams.getCustomLayout());
					exportData.setReportName(exportParams.getCustomLayout().getTitle());
					exportData.setFileName(customName);
					exportData.setUserLocale(exportParams.getCustomLayout().getLocale());
					// in case of publish to gallery, create new unique id for the report and save it in the
					// export paramters.
					if (isPublishToGallery && isSchedule) {
						int newReportId = scheduleService.retrieveUniqueSequence();
						exportParams.setReportID(newReportId);
					}
					// Base name for chart images and output files. For example, title "Daily
					// Top/Apps" with report id 42 gives "Daily_Top_Apps_42".
					fileName = exportParams.getCustomLayout().getTitle().replace(" ", "_");
					fileName = fileName.replaceAll("/", "_");
					fileName = fileName.replace("\\", "_");
					fileName = fileName + "_" + exportParams.getReportID();
				}			

				logger.debug("Calling Charting API");
				
				// Generate the images from the server and use its reference in exportBO

				String destinationFilePath = configService.getConfigItem(GALLERY_DESTINATION_PATH);

				// A file_system destination also writes into a per-user folder
				// <SCHEDULER_FILE_DIRECTORY>/<userName>/<four-digit year>/<month abbreviation> for
				// the current date. mkdirs creates any missing parent folders.
				if (exportParams.getScheduleDestination() != null &&
						exportParams.getScheduleDestination().equalsIgnoreCase("file_system")) {
					String baseFileSystemPath = configService.getConfigItem("SCHEDULER_FILE_DIRECTORY");
					Date date = new Date();
					String userName = accountService.getUserDetails(userId).getUserName();
					SimpleDateFormat sdf = new SimpleDateFormat("MMM");
					String monthName = sdf.format(date);
					sdf = new SimpleDateFormat("yyyy");
					String year = sdf.format(date);
					File file = new File(baseFileSystemPath
							+ File.separator + userName
							+ File.separator + year
							+ File.separator + monthName);

					if (!file.exists()) {
						file.mkdirs();
					}
					exportData.setFileSystemPath(file.getAbsolutePath());
					logger.debug("Scheduler destination path is::" + file.getAbsolutePath());
				}

				// Rebuilds the shared date-time pattern before it formats chart times and the
				// creation date.
				ConcurrentMap<String, String> paramContainer = configService.getSysConfigGroup("GENERAL");
				dateformate=dateformatter(paramContainer);

				logger.debug("file name::"+fileName);

				logger.debug("Destination file path::"+destinationFilePath);

				boolean showChartTitle=false;

				// Only an IMAGE export asks the chart BO for a title on the chart; PDF exports
				// carry the title in the document instead.
				if(exportParams!=null && exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)) {
					showChartTitle=true;
				}	
				logger.debug("pdfTitle="+pdfTitle);
				logger.debug("chart type="+type);
				// Before charting, legend labels in the leading input's series tree are rewritten
				// in place. First, non-category "other" nodes get their parent's label, then
				// non-category nodes get their nearest category label, so entries that share a
				// name stay distinguishable. Only a series node with children is processed.
				if (leadingInputtoPass!=null && leadingInputtoPass.getSeriesNode()!=null) {
					SeriesNode seriesNode = leadingInputtoPass.getSeriesNode();
					if(seriesNode.getChildren()!=null && seriesNode.getChildren().size()>0){
						logger.debug("Series Node Label = " + seriesNode.getLabel());
						changeLabelSeriesNode(seriesNode.getChildren(), seriesNode.getLabel());
						appendCategoryName(seriesNode.getChildren(), "");
					}
				}

				// Chart axis times and the creation date are formatted in GMT with the configured
				// pattern.
				SimpleDateFormat sdf = new SimpleDateFormat(dateformate);
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				
				// Images are drawn only for PDF and IMAGE exports. BAR and BARSTACKED both use
				// BarGraph, PIE takes no threshold, and LOG goes through the chart BO with legend
				// and title options. Any other code draws nothing and switches the summary table
				// on.
				if(exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.PDF)|| exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)){
					if(type==CustomLayout.ChartType.AREA.getValue()){
						imageList=AreaGraph.getAreaGraph(null, leadingInputtoPass, seriesDataList, fileName, destinationFilePath,sdf, thresholdLine, thresholdMap);
					}else if(type==CustomLayout.ChartType.BAR.getValue()){
						imageList=BarGraph.getBarGraph(null,leadingInputtoPass,seriesDataList,fileName,destinationFilePath,sdf, thresholdLine, thresholdMap);
					}else if(type==CustomLayout.ChartType.LINE.getValue()){
						imageList = LineGraph.getLineGraph(null, leadingInputtoPass, seriesDataList, fileName, destinationFilePath,sdf, thresholdLine, thresholdMap);
					}else if(type==CustomLayout.ChartType.BARSTACKED.getValue()){
						imageList=BarGraph.getBarGraph(null, leadingInputtoPass, seriesDataList, fileName, destinationFilePath,sdf, thresholdLine, thresholdMap);
					}else if(type==CustomLayout.ChartType.PIE.getValue()){
						imageList = PieGraphChart.getPieGraph(null,leadingInputtoPass, seriesDataList, fileName, destinationFilePath,sdf);
					}else if(type==CustomLayout.ChartType.LOG.getValue()){
						imageList = chartBO.createLineChartImage(leadingInputtoPass, seriesDataList, fileName, destinationFilePath,  showLegend, showChartTitle, pdfTitle, thresholdLine, thresholdMap);
					}else{
						logger.debug("no chart type for the report");
						showSummaryTable=true;
					}
				}

				logger.debug("Image path = "+imageList);
				logger.debug("user info be retrieved");
				// The user's locale replaces the layout locale set earlier. The creator's full
				// name is added only when the layout asks for created-by.
				UserDetails userInfo = null;
				logger.debug("user id coming from request processor::"+userId);
				userInfo = accountService.getUserDetails(userId);
				if(userInfo!=null){
					if(showCreatedBy) {
						exportData.setCreatorName(userInfo.getFullName());
					}
					exportData.setUserLocale(userInfo.getLocale());
				}

				exportData.setDestinationFilePath(destinationFilePath);
				// Without a series container nothing is exported and the method returns null.
				if (seriesContainer != null) {
					logger.debug("Series container found");
					if(showSummaryTable) {
					exportData.setReportTable(seriesContainer.getSummaryTable());
					}
					else{
					
					logger.debug("dont show sumaary table");
					}
					// The creation date is the current time in the configured GMT pattern, and the
					// raw pattern is passed along for the export BO's own formatting.
					exportData.setChartImagePath(imageList);
					Date date = new Date();
					exportData.setCreationDate(sdf.format(date));
					exportData.setDateformat(dateformate);
					logger.debug("Call to export BO");
					logger.debug("export format = "+exportParams.getExportFormat());
					// An interactive export, neither gallery nor schedule, returns its content as
					// bytes instead of writing files.
					if (!isPublishToGallery && !isSchedule) {
						// Now call the API according to the required data format and put the data in the byte array
						if(exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.PDF)) {								
							logger.debug("Calling the export PDF method");
							// For getting data from report View
							exportByteArray = exportBO.exportReportPDFNormal(exportData,showLogo,pdfTitle,showCreatedBy);
						} else if (exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.CSV)) {

							// CSV is produced only when the series list is non-empty; otherwise
							// the returned array stays null.
							if (seriesContainer.getSeries() != null && !seriesContainer.getSeries().isEmpty()) {
								logger.debug("Calling export CSV method");
								exportByteArray = exportBO.exportReportCSVNormal(exportParams.getLeadingInput(),seriesContainer.getSeries(),seriesContainer.getSummaryTable());

							}
						}else if(exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)) {
							// Stacks every chart image vertically on one canvas as wide as the
							// first image. Each image adds its height plus a 5-pixel gap, and 10
							// more pixels pad the bottom. Two 600x300 images give a 600x620 canvas
							// with images at y=0 and y=305.
							if(imageList!=null) {
								logger.debug("Image export request");


								InputStream[] imageStreams = null;

								int imageCounter = 0;
								if(imageList.size() > 0) {
									imageStreams = new InputStream[imageList.size()];
									for (String imagePath : imageList) {
										imageStreams[imageCounter] = new FileInputStream(imagePath);
										imageCounter++;
									}
								}

								imageCounter = 0;
								BufferedImage[] bufferedImages = new BufferedImage[imageStreams.length];
								for (InputStream imageInputStream : imageStreams) {
									// Every stream is decoded before the canvas size is computed,
									// because the height depends on all the images.
									bufferedImages[imageCounter] = ImageIO.read(imageInputStream);
									imageCounter++;
								}

								int finalImageWidth = bufferedImages[0].getWidth();
								int finalImageHeight = 0;
								for (BufferedImage buffImage : bufferedImages) {
									int imageHeight = buffImage.getHeight();
									finalImageHeight += imageHeight + 5;
								}

								// A new TYPE_4BYTE_ABGR image starts fully transparent, so the
								// gaps between charts and the bottom padding stay transparent in
								// the PNG. Pixels of images wider than the first are cut off at
								// its width.
								BufferedImage finalImage = new BufferedImage(finalImageWidth, finalImageHeight + 10, BufferedImage.TYPE_4BYTE_ABGR);
								Graphics g = finalImage.getGraphics();

								g.drawImage(bufferedImages[0], 0, 0, null);
								int nextImageWidth = 0;
								if (bufferedImages.length > 1) {
									// nextImageWidth is a running y offset: each step adds the
									// previous image's height plus the 5-pixel gap.
									for (int counter = 1; counter < bufferedImages.length; counter++) {
										nextImageWidth = nextImageWidth + bufferedImages[counter - 1].getHeight() + 5;
										g.drawImage(bufferedImages[counter], 0, nextImageWidth, null);

									}
								}
								// The stacked image is written to a uniquely named file in the
								// gallery folder, then read back as the returned bytes.
								File finalImageFile = File.createTempFile("finalImage", ".png", new File(destinationFilePath));
								ImageIO.write(finalImage, "PNG", finalImageFile);
								InputStream finalImageStream = new FileInputStream(finalImageFile);
								exportByteArray = IOUtils.toByteArray(finalImageStream);
								// The stream is closed before the temporary file is deleted, so
								// only the returned bytes remain afterwards.
								finalImageStream.close();
								finalImageFile.delete();

							}
						}
					} else {

						// Schedule and gallery runs write output under the gallery folder, or for
						// CSV under the per-user folder, instead of returning it.
						if(exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.PDF)) {								
							logger.debug("Calling the export PDF method");
							// For getting data from report View
							String exportFileName = exportData.getFileName() + "_" + exportParams.getReportID();
							// The file name gets the report id appended again; fileName already
							// ends in the id, but the export data holds the custom name.
							// "Top_Apps" with id 42 becomes "Top_Apps_42".
							exportFileName = exportFileName.replaceAll("/", "_");
							exportFileName = exportFileName.replace("\\", "_");
							exportData.setFileName(exportFileName);
							exportBO.exportReportPDFOnSchedule(exportData,showLogo,pdfTitle,showCreatedBy);
							logger.debug("pdf generated in the path::"+destinationFilePath);
						} else if (exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.CSV)) {

							if (seriesContainer.getSeries() != null && !seriesContainer.getSeries().isEmpty()) {
								logger.debug("Calling export CSV method");

								// The CSV name is the cleaned layout title plus the report id, for
								// example "Top_Apps_42".
								customName = customName + "_" + exportParams.getReportID();
								customName = customName.replaceAll("/", "_");
								customName = customName.replace("\\", "_");

								// A file_system destination writes the CSV into the per-user dated
								// folder created earlier; any other destination writes it into the
								// gallery folder.
								if (exportParams.getScheduleDestination() != null &&
										exportParams.getScheduleDestination().equalsIgnoreCase("file_system")) {
									exportBO.exportReportCSVOnSchedule(exportParams.getLeadingInput(),seriesContainer.getSeries(),exportData.getFileSystemPath(),customName,seriesContainer.getSummaryTable());
								} else {
									exportBO.exportReportCSVOnSchedule(exportParams.getLeadingInput(),seriesContainer.getSeries(),destinationFilePath,customName,seriesContainer.getSummaryTable());
								}

								logger.debug("csv generated in the path::"+destinationFilePath);
							}
						} else if (isSchedule && exportParams.getExportFormat().equals(ReportExportParams.ExportFormat.IMAGE)) {
							if(imageList!=null) {
								logger.debug("Image export request");
								// This stream on the first image is the one the finally block
								// closes.
								inputStream = new FileInputStream(imageList.get(0));


								InputStream[] imageStreams = null;

								int imageCounter = 0;
								if(imageList.size() > 0) {
									imageStreams = new InputStream[imageList.size()];
									for (String imagePath : imageList) {
										imageStreams[imageCounter] = new FileInputStream(imagePath);
										imageCounter++;
									}
								}

								imageCounter = 0;
								BufferedImage[] bufferedImages = new BufferedImage[imageStreams.length];
								for (InputStream imageInputStream : imageStreams) {
									bufferedImages[imageCounter] = ImageIO.read(imageInputStream);
									imageCounter++;
								}

								// Stacks the images under a centred title. Each image adds its
								// height plus 45 pixels to the canvas, so two 600x300 images give
								// a 600x690 canvas.
								int finalImageWidth = bufferedImages[0].getWidth();
								int finalImageHeight = 0;
								for (BufferedImage buffImage : bufferedImages) {
									int imageHeight = buffImage.getHeight();
									finalImageHeight += imageHeight + 45;
								}

								BufferedImage finalImage = new BufferedImage(finalImageWidth, finalImageHeight, BufferedImage.TYPE_4BYTE_ABGR);
								Graphics g = finalImage.getGraphics();
								int fontSize = 18;
								Font font = new Font("Serif", Font.PLAIN, fontSize);
								g.setFont(font);
								g.setColor(Color.BLACK);
								g.setFont(font);
								FontMetrics fm = g.getFontMetrics();
								String imageName = exportData.getFileName();
								Rectangle2D rect = fm.getStringBounds(imageName, g);
								// Centres the title horizontally: text 200 pixels wide on a
								// 600-pixel canvas starts at x=200. The y value 20 is the text
								// baseline.
								int x = (finalImageWidth - (int) rect.getWidth()) / 2;
								g.drawString(imageName, x, 20);

								// The first image starts below the title, at font size plus 10 (28
								// pixels). Each later image starts at the previous offset plus the
								// previous image's height plus 10, so 300-pixel images sit at y=28
								// and y=338.
								int nextImageWidth = g.getFont().getSize() + 10;


								if (bufferedImages.length > 0) {
									for (int counter = 0; counter < bufferedImages.length; counter++) {
										if (counter > 0) {
											nextImageWidth = nextImageWidth + bufferedImages[counter - 1].getHeight() + 10;
										}

										g.drawImage(bufferedImages[counter], 0, nextImageWidth, null);

									}
								}

								// The stacked PNG goes into the gallery folder as the file name
								// followed by the email image suffix.
								ImageIO.write(finalImage, "PNG", new File(destinationFilePath + File.separator + fileName + emailImage));

								String fileString = inputStream.toString();
								exportByteArray = fileString.getBytes();

								// For a file_system destination, the first chart image is also
								// copied unstacked into the per-user folder as
								// <customName>_<reportId>.png.
								if (exportParams.getScheduleDestination().equalsIgnoreCase("file_system")) {
									File imageFile = new File(imageList.get(0));
									File destFile = new File(exportData.getFileSystemPath(), customName + "_" + exportParams.getReportID() + ".png");
									FileUtils.copyFile(imageFile, destFile);
								}
							}
						}

						logger.debug("now the file is being saved. ");

					}
					if (exportByteArray != null) {
						logger.debug("Byte array size = "+exportByteArray.length);
					}
				}
			}

		} catch (SeriesGenerationException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (MissingConfigException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (ChartingDataNotFoundException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (ChartingCustomParamsNotFoundException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (ExportDataNotFoundException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (JAXBException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} catch (IOException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportExportException(e);
		} finally {
			// Only the stream on the first scheduled image is closed here, and a close failure is
			// just logged.
			try{
				if (inputStream != null) {
					inputStream.close();
				}
			}catch(Exception e){

				logger.debug("Error closing the input Stream");
			}
		}
		return exportByteArray;
	}
	/**
	 * Builds the pattern "DATE_FORMAT CLOCK_FORMAT" from the GENERAL config group. DATE_FORMAT is
	 * used verbatim, and CLOCK_FORMAT, stored as a sample time, is mapped to a SimpleDateFormat
	 * pattern. For example, "dd-MMM-yy" with "13:30" gives "dd-MMM-yy kk:mm", and "1:30:45 PM"
	 * maps to "hh:mm:ss a". A clock value matching none of the four samples is used as given.
	 */
	private  String dateformatter( ConcurrentMap<String, String> paramContainer){
		String dateformate;
		String dateformat    = "dd-MMM-yy";
		String timeformat    =	"hh:mm a";
		dateformat=paramContainer.get("DATE_FORMAT");
			timeformat=paramContainer.get("CLOCK_FORMAT");
			if(timeformat.equals("1:30 PM")){			
				timeformat="hh:mm a";			
			}
			if(timeformat.equals("13:30")){
				timeformat="kk:mm";
			}
			if(timeformat.equals("1:30:45 PM")){
			
				timeformat="hh:mm:ss a";
			}
			if(timeformat.equals("13:30:45")){
				timeformat="kk.mm.ss";
			}
		
	
		dateformate=dateformat+" "+timeformat;
		return dateformate;
		
		
	}


	/**
	 * Emails one attachment to the schedule's addresses using SMTP settings from config. The
	 * subject's report name is the file name up to its last underscore, with underscores turned to
	 * spaces: "Top_Apps_42.pdf" gives "Top Apps", and a name without an underscore leaves it
	 * empty. A non-numeric SMTP_PORT becomes InvalidConfigException and an EmailException is
	 * rethrown as a new one. A missing config item or any other exception is only logged.
	 */
	@Override
	public void sendEmail(ReportSchedule reportSchedule,File file,String fileName) throws InvalidConfigException, EmailException{


		String host = "";
		int port = 0;
		String userName = "";
		String password = "";
		Date sentDate = new Date();
		String reportName = "";
		String mailFrom = "";


		EmailAttachment firstAttachment = new EmailAttachment();
		if (fileName != null && fileName.indexOf("_")!=-1) {
			int temp = fileName.lastIndexOf("_");
			reportName = fileName.substring(0, temp);
			reportName = reportName.replace('_',' ');
		}

		ArrayList<EmailAttachment> listOfAttachments = new ArrayList<EmailAttachment>();

		logger.debug("file name is ::"+ fileName );
		try{
			host = configService.getConfigItem("SMTP_HOST");
			port = Integer.parseInt(configService.getConfigItem("SMTP_PORT"));
			userName = configService.getConfigItem("SMTP_AUTH_UNAME");
			password = configService.getConfigItem("SMTP_AUTH_PASS");
			mailFrom= configService.getConfigItem("SMTP_EMAIL");

			logger.debug("all the config params have been set");

			logger.debug("now set the data for sending email--->");

			// A new sender is built from the current config on each call and stored in the shared
			// field.
			emailSender = new EmailSender(host, port, userName, password);

			// Object for Email
			EmailEntity emailEntity = new EmailEntity();
			// A null schedule leaves the recipient list unset on the email.
			if (reportSchedule != null) {
				emailEntity.setTo(reportSchedule.getEmailAddresses());
			}
			
			emailEntity.setBodyText("Report schedule file attached");
			emailEntity.setSentDate(sentDate);
			
			logger.debug("reportName="+reportName);
			emailEntity.setSubject("Insight Report : " + reportName);
			// Use the configured sender address, falling back to the SMTP user name.
			
			if (mailFrom != null && !mailFrom.equals("")) {

				emailEntity.setFrom(mailFrom);
			} else{

				emailEntity.setFrom(userName);
			}

			logger.debug("now set attachmenet");
			firstAttachment.setFile(file);
			firstAttachment.setFileName(fileName);
			listOfAttachments.add(firstAttachment);
			emailEntity.setListOfAttachments(listOfAttachments);
			logger.debug("now call email sender email api for sending mail");
			emailSender.sendMail(emailEntity);

		}catch (MissingConfigException e) {
			logger.debug("exception occured while reterving auth preifx from config system param" + e);
		}catch(NumberFormatException numberFormatException){
			throw new InvalidConfigException();
		}catch(EmailException emailException){
			throw new EmailException();
		}catch(Exception exception){
			logger.debug("some exception occured while sending mail"+exception);
		}
	}

	/**
	 * Turns wizard input into ReportInputParams, saves it through reportingService.saveReport and
	 * returns the new report id. In order, it computes the duration window, copies ids and
	 * parameters, applies the request type's name, description and chart type, then finds the
	 * schema version and tab template. It then resolves the leading input and each filter into
	 * trees or id lists, settles the view, and saves. Config lookup failures and anything thrown
	 * from the leading-input step onward become ReportSavingException.
	 */
	@Override
	public int saveReportWizardInputParams(ReportWizardInputParams reportWizardInputParams,int userId, String typeOfRequest)
	throws  ReportSavingException {

		logger.debug("inside saveReportWizardInputParams()"); 
		boolean isCmtsRequired = false;
		boolean isPhysicalLinksRequired = false;
		int counterTypeValue  = 0;
		String filePath = null;
		String counter = null;
		ReportInputParams reportInputParams = new ReportInputParams();
		DurationFilter durationFilter = reportWizardInputParams.getDuration();
		String dbSchemaVersion=null;
		TopologyNode topologyNode = null;
		List<CustomParameter> customParameters = reportWizardInputParams.getCustomParameters();
		List<TopologyNode> customTopology = null;
		List<ServiceNode> defaultServices = null;
		List<ServiceNode> serviceCounters = null;
		ServiceNode serviceNode = null;
		SeriesNode seriesNode = null;
		List<ServiceNode> customServices = new ArrayList<ServiceNode>();
		List<Integer> seriesNodeIds = null;
		ReportTabsInfo reportTabsInfo = null;
		NetworkDetails networkDetails = null;
		boolean isTopologyLeadingInput = false;
		logger.debug("duration filter :::"+durationFilter);
		DurationFilter filter = durationFilter;

		long endTime=0;
		long startTime=0;
		try {
			ConcurrentMap<String, String> paramContainer = configService.getSysConfigGroup("GENERAL");
			dateformate=dateformatter(paramContainer);
			// For a RANGE duration, the end time is now, formatted in GMT with the configured
			// pattern and parsed back. This truncates it to the pattern's precision, so with a
			// minute-level pattern 10:15:42 becomes 10:15:00. A parse failure is logged and keeps
			// the untruncated current time.
			if (filter.getType() == DurationFilter.Type.RANGE.getIntValue()) {

				SimpleDateFormat sdf = new SimpleDateFormat(dateformate);
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				Date date = new Date();
				String gmtDate = sdf.format(date.getTime());
				try {
					date = sdf.parse(gmtDate);
				} catch (ParseException e) {
					logger.error("Exception", e);
				}
				endTime = date.getTime();


				// startTime counts back from endTime in whole seconds. The last 2 days give
				// (end/1000 - 2*86400)*1000; hours subtract 3600 seconds each and weeks 604800
				// each. Only the start date is written to the filter, and an unrecognised unit
				// writes 0.
				if (filter.isLastTimeSelected()) {
					if (filter.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue())) {
						startTime = ((endTime / 1000) - (filter.getLastTime() * 24 * 60 * 60)) * 1000;
					} else if (filter.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue())) {
						startTime = ((endTime / 1000) - (filter.getLastTime() * 60 * 60)) * 1000;
					} else if (filter.getLastTimeUnit().equals(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue())) {
						startTime = ((endTime / 1000) - (filter.getLastTime() * 7 * 24 * 60 * 60)) * 1000;
					}
					filter.setStartDate(startTime);
				}

			} 
		} catch (MissingConfigException e) {
			logger.debug("exception occured while exporting", e);
			throw new ReportSavingException(e);
		}
		// The duration filter is stored whether or not it was a RANGE, so other duration types
		// keep the values the caller supplied.
		reportInputParams.setDuration(filter);
		logger.debug("reportWizardInputParams.getReportID()="+reportWizardInputParams.getReportID());
		reportInputParams.setReportID(reportWizardInputParams.getReportID());
		reportInputParams.setOriginalReportId(reportWizardInputParams.getOriginalReportId());
		reportInputParams.setCustomParameters(customParameters);
		reportInputParams.setNetworkID(reportWizardInputParams.getNetworkID());
		reportInputParams.setTopicID(reportWizardInputParams.getTopicID());
		LeadingInput leadingInput =  reportWizardInputParams.getLeadingInput();
		boolean nonReportWizardExecution = false;
		
		// Favorites carry chart types as strings on the leading input, matched against each
		// ChartType's string value. Schedule and gallery requests below match int codes on a
		// layout instead. An unmatched value leaves the chart type unset.
		if(typeOfRequest.equals(MY_FAVOURITE)) {
			if (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0) {
				if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.PIE.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.PIE.getValue());
				} else if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.BAR.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.BAR.getValue());
				} else if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.LOG.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.LOG.getValue());	
				}else if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.BARSTACKED.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.BARSTACKED.getValue());

				}else if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.LINE.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.LINE.getValue());
				}else if (leadingInput.getChartTypes()[0].equals(CustomLayout.ChartType.AREA.getStringValue())) {
					reportInputParams.setChartType(CustomLayout.ChartType.AREA.getValue());

				}
			}
			if(reportWizardInputParams.getReportName()!=null){
				reportInputParams.setReportName(reportWizardInputParams.getReportName());
			}
			reportInputParams.setReportDescription(reportWizardInputParams.getReportDescription());
			logger.debug("chart type:::"+reportInputParams.getChartType());
			// The saved leading input is the parent leading-input string, not the object. The
			// leading input's report name becomes the default name.
			if(leadingInput!=null) {
				reportInputParams.setLeadingInput(leadingInput.getParentLeadingInput());
				logger.debug("after setting leading input in report input params :::"+reportInputParams.getLeadingInput());
				logger.debug("report default name in fav is ::"+leadingInput.getReportName());
				reportInputParams.setReportDefaultName(leadingInput.getReportName());

			}
			nonReportWizardExecution = true;
		}
		// Schedule and both dashboard request types read chart type, label and description from
		// the attached schedule. Without a schedule object, this block is skipped and
		// nonReportWizardExecution stays false.
		if((typeOfRequest.equals(SCHEDULE_REPORT) || typeOfRequest.equals(DASHBOARD) || typeOfRequest.equals(THEMATIC_DASHBOARD)) && reportWizardInputParams.getSchedule()!=null){

			logger.debug("inside schedule request");

			CustomLayout layout = reportWizardInputParams.getSchedule().getCustomLayout();
			if(layout!=null){
				logger.debug("custom layout in schedule object::"+layout);
				logger.debug("chart type from custom layout::"+layout.getChartType());	
				if (layout.getChartType() != null && layout.getChartType().length > 0) {
					if (layout.getChartType()[0] == CustomLayout.ChartType.PIE.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.PIE.getValue());
					} else if (layout.getChartType()[0] == CustomLayout.ChartType.BAR.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.BAR.getValue());
					} else if (layout.getChartType()[0] == CustomLayout.ChartType.LOG.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.LOG.getValue());	
					}else if (layout.getChartType()[0] == CustomLayout.ChartType.BARSTACKED.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.BARSTACKED.getValue());

					}else if (layout.getChartType()[0] == CustomLayout.ChartType.LINE.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.LINE.getValue());
					}else if (layout.getChartType()[0] == CustomLayout.ChartType.AREA.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.AREA.getValue());

					}
				}
			}

			// The schedule label replaces the report name only when present, but the description
			// is copied even when null.
			if (reportWizardInputParams.getSchedule().getLabel() != null) {
				reportInputParams.setReportName(reportWizardInputParams.getSchedule().getLabel());
			}
			reportInputParams.setReportDescription(reportWizardInputParams.getSchedule().getDescription());
			if(leadingInput!=null){
				logger.debug("leading input-->:"+leadingInput);
				reportInputParams.setLeadingInput(leadingInput.getParentLeadingInput());
				logger.debug("after setting leading input in report input params :::"+reportInputParams.getLeadingInput());
				logger.debug("report default name in schedule is ::"+leadingInput.getReportName());
				reportInputParams.setReportDefaultName(leadingInput.getReportName());

			}
			nonReportWizardExecution = true;
		}
		// A gallery publish names the report after the layout title with spaces turned to
		// underscores, so "Top Apps" is saved as "Top_Apps".
		if(typeOfRequest.equals(PUBLISH_GALLERY)){
			logger.debug("inside publish gallery request");
			CustomLayout customLayout = reportWizardInputParams.getCustomLayout();

			if(customLayout !=null){

				if(customLayout.getTitle()!=null){
					reportInputParams.setReportName(customLayout.getTitle().replace(" ","_"));
				}
				if(customLayout.getDescription()!=null){
					reportInputParams.setReportDescription(customLayout.getDescription());
				}
				if (customLayout.getChartType() != null && customLayout.getChartType().length > 0) {
					logger.debug("custom layout chart type ::"+customLayout.getChartType());
					if (customLayout.getChartType()[0] == CustomLayout.ChartType.PIE.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.PIE.getValue());
					} else if (customLayout.getChartType()[0] == CustomLayout.ChartType.BAR.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.BAR.getValue());
					} else if (customLayout.getChartType()[0] == CustomLayout.ChartType.LOG.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.LOG.getValue());	
					} else if (customLayout.getChartType()[0] == CustomLayout.ChartType.BARSTACKED.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.BARSTACKED.getValue());

					}else if (customLayout.getChartType()[0] == CustomLayout.ChartType.LINE.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.LINE.getValue());
					}else if (customLayout.getChartType()[0] == CustomLayout.ChartType.AREA.getValue()) {
						reportInputParams.setChartType(CustomLayout.ChartType.AREA.getValue());

					}
				}
			}
			if(leadingInput!=null) {
				reportInputParams.setLeadingInput(leadingInput.getParentLeadingInput());
				logger.debug("after setting leading input in report input params :::"+reportInputParams.getLeadingInput());
				logger.debug("report default name in publish is ::"+leadingInput.getReportName());
				reportInputParams.setReportDefaultName(leadingInput.getReportName());

			}
			nonReportWizardExecution = true;
		}

		logger.debug("chart type :::"+reportInputParams.getChartType());
		logger.debug("after setting leading input in report input params :::"+reportInputParams.getLeadingInput());
		logger.debug("report name ::-->" + reportInputParams.getReportName());
		logger.debug("report desc ::-->"+ reportInputParams.getReportDescription());
		logger.debug("topic id in wizard input params="+reportWizardInputParams.getTopicID());
		logger.debug("network id in wizard input params="+reportWizardInputParams.getNetworkID());

		// The network's remote database schema version selects which template files apply. If the
		// network or its DB details cannot be read, the failure is logged and the lookups below
		// receive a null version.
		try {
			networkDetails = networkService.getNetworkDetails(reportWizardInputParams.getNetworkID());
			logger.debug("NetworkDetails :"+networkDetails);
			dbSchemaVersion = configService.getRemoteDBDetails(networkDetails.getRemoteDBID()).getRemoteDatabases().getVersion();
			logger.debug("dbSchemaVersion="+dbSchemaVersion);
		} catch (NetworkNotFoundException networkNotFoundException) {
			logger.debug("Network not found"+ networkNotFoundException);
		} catch (Exception exception) {
			logger.debug("exception occured:"+ exception);
		}

		try {
			// Locates the topic's template file for the schema version. A missing topic entity is
			// logged and leaves filePath null.
			filePath = topicContainer.getFilePath(dbSchemaVersion, reportWizardInputParams.getTopicID());
			logger.debug("filePath="+filePath);
		} catch (ReportTopicEntityNotFoundException reportTopicEntityNotFoundException) {
			logger.debug("report topic entity not found exception occured:"+ reportTopicEntityNotFoundException);
		}
		
		
		try {
			reportTabsInfo = subTopicContainer.getReportTabsInfo(reportWizardInputParams.getTopicID(), filePath, dbSchemaVersion);
		} catch (TopicNotFoundException topicNotFoundException) {
			logger.debug("topic not found exception occured:"+ topicNotFoundException);			
		}

		// From the tab template, the service tab gives the counter type only when it declares a
		// service counter, and the topology tab gives the CMTS and physical-link flags; a null
		// flag counts as false.
		if (reportTabsInfo != null) {

			logger.debug("now get counter type");
			if (reportTabsInfo.getServiceTabContainer() != null) {
				if (reportTabsInfo.getServiceTabContainer().getServiceCounter() != null) {
					counter = reportTabsInfo.getServiceTabContainer().getCounterType();
					logger.debug("counter type is ::"+ counter);	
				}							
			}
			if (reportTabsInfo.getTopologyTabContainer() != null) {
				if (reportTabsInfo.getTopologyTabContainer().isCmtsRequired() != null) {
					isCmtsRequired = reportTabsInfo.getTopologyTabContainer().isCmtsRequired();					
				}
				if (reportTabsInfo.getTopologyTabContainer().isLinksRequired() != null) {
					isPhysicalLinksRequired = reportTabsInfo.getTopologyTabContainer().isLinksRequired();
				}
			}
		}
		// The counter type arrives as a numeric string, so "3" becomes 3. Without a service
		// counter it stays 0 for the service tree lookups.
		if (counter != null) {
			counterTypeValue = Integer.parseInt(counter);
			logger.debug("counter type value :" + counterTypeValue);
		}
		logger.debug("isCmtsRequired=" + isCmtsRequired);
		logger.debug("isPhysicalLinksRequired=" + isPhysicalLinksRequired);

		try {
			boolean zonePresent = false;
			boolean packagePresent = false;
			if (leadingInput != null) {
				seriesNode = leadingInput.getSeriesNode();
				logger.debug("series node for leading input::" + seriesNode);
				// The leading input id picks which network tree is fetched and how the series
				// selections are mapped onto it through the feature BO. Service ids set the
				// leading input to services and record the filter type, topology ids set topology,
				// zones and packages build selected-id lists, the application tree fills the
				// application tab, and any other id falls back to default.
				if (leadingInput.getLeadingInputID().equals("default_services")) {

					serviceNode = networkService.getReportDefaultNetworkServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
					logger.debug("service node for default service coming from db is :"+ serviceNode);
					defaultServices = reportWizardFeatureBO.convertToServices(seriesNode, serviceNode);
					logger.debug("defaultServices:::" + defaultServices);
					reportInputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
					reportInputParams.setDefaultServices(defaultServices);
					reportInputParams.setLeadingInput("services");

				} else if (leadingInput.getLeadingInputID().equals("popularity_tree")) {

					serviceNode = networkService.getPopularityNetworkServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
					logger.debug("service node for popularity service coming from db is :"+ serviceNode);
					serviceCounters = reportWizardFeatureBO.convertToServices( seriesNode, serviceNode);
					logger.debug("serviceCounters:::" + serviceCounters);
					reportInputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
					reportInputParams.setServiceCounters(serviceCounters);
					reportInputParams.setLeadingInput("services");

				} else if (leadingInput.getLeadingInputID().equals("custom_services")) {

					serviceNode = networkService.getReportCustomServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
					logger.debug("service node for custom service coming from db is :"+ serviceNode);
					customServices = reportWizardFeatureBO.convertToServices(seriesNode, serviceNode);
					logger.debug("customServices:::" + customServices);
					reportInputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
					reportInputParams.setCustomServices(customServices);
					reportInputParams.setLeadingInput("services");

				} else if (leadingInput.getLeadingInputID().equals("custom_topology")) {

					topologyNode  = networkService.getReportCustomTypeTopology(reportWizardInputParams.getNetworkID(),isCmtsRequired, isPhysicalLinksRequired);
					logger.debug("topology node for custom topology coming from db is :"+ topologyNode);
					customTopology = reportWizardFeatureBO.convertToCustomTopology(seriesNode, topologyNode);
					logger.debug("customTopology:::" + customTopology);
					reportInputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
					reportInputParams.setCustomTopology(customTopology);
					reportInputParams.setLeadingInput("topology");
					isTopologyLeadingInput = true;

				} else if (leadingInput.getLeadingInputID().equals("device_types")) {
					List<DeviceType> deviceTypeList = null;
					deviceTypeList  = networkService.getReportDeviceTypeTopology(reportWizardInputParams.getNetworkID(),isCmtsRequired, isPhysicalLinksRequired);
					logger.debug("device type list coming from db is :"+ deviceTypeList);
					List<DeviceType> finalDeviceTypeList = reportWizardFeatureBO.convertToDeviceType(seriesNode, deviceTypeList);
					logger.debug("device types:::" + finalDeviceTypeList);
					reportInputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
					reportInputParams.setDevices(finalDeviceTypeList);
					reportInputParams.setLeadingInput("topology");
					isTopologyLeadingInput = true;

				} else if (leadingInput.getLeadingInputID().equals("custom_interface_topology")) {
					TopologyNode interfaceTopology = null;
					List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
					// The interface topology is always requested with true as its flag,
					// independent of the template's CMTS or link flags.
					interfaceTopology  = networkService.getReportCustomInterfaceTypeTopology(reportWizardInputParams.getNetworkID(), true);
					if (interfaceTopology != null) {
						interfaceTopologyList.add(interfaceTopology);
					}
					logger.debug("node for custom interface topology coming from db is :"+ interfaceTopology);
					List<TopologyNode> finalInterfaceTopology = reportWizardFeatureBO.convertToCustomTopology(seriesNode, interfaceTopology);
					logger.debug("customInterfaceTopology:::" + finalInterfaceTopology);
					reportInputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
					reportInputParams.setCustomInterfaceTopology(finalInterfaceTopology);
					reportInputParams.setLeadingInput("topology");
					isTopologyLeadingInput = true;

				} else if (leadingInput.getLeadingInputID().equals("zones")) {

					// Each selected series node id becomes a selected Zone, so ids [4, 9] give two
					// zones. An empty selection stores null instead of an empty list.
					zonePresent = true;
					List<Zone> zoneList = new ArrayList<Zone>();
					Zone zone = null;
					seriesNodeIds = reportWizardFeatureBO.getSeriesNodeIds(seriesNode);
					if (seriesNodeIds != null) {
						for (int index = 0; index < seriesNodeIds.size(); index++) {
							zone = new Zone();
							zone.setZoneID(seriesNodeIds.get(index));
							zone.setSelected(true);
							zoneList.add(zone);
						}
					}
					if(zoneList != null && zoneList.size() > 0) {
						reportInputParams.setZones(zoneList);
					} else {
						reportInputParams.setZones(null);
					}
					logger.debug("zones::" + reportInputParams.getZones());
					reportInputParams.setLeadingInput("zones");

				} else if (leadingInput.getLeadingInputID().equals("packages")) {

					// Packages follow the same rule as zones: one selected Package per series node
					// id, or null when none are selected.
					packagePresent = true;
					List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();
					com.cisco.insight.webentities.Package pObj = null;
					seriesNodeIds = reportWizardFeatureBO.getSeriesNodeIds(seriesNode);
					if (seriesNodeIds != null) {
						for (int index = 0; index < seriesNodeIds.size(); index++) {
							pObj = new com.cisco.insight.webentities.Package();
							pObj.setPackageID(seriesNodeIds.get(index));
							pObj.setSelected(true);
							packageList.add(pObj);
						}
					}
					if(packageList != null && packageList.size() > 0) {
						reportInputParams.setPackages(packageList);
					} else {
						reportInputParams.setPackages(null);
					}
					logger.debug("packages::" + reportInputParams.getPackages());
					reportInputParams.setLeadingInput("packages");

				} else if (leadingInput.getLeadingInputID().equals("defaultApplicationTree")) {

					// The application tab info for the user, network, topic and original report is
					// marked with the leading input's selections. When no tab info exists, the
					// application details are cleared.
					ApplicationTabInfo applicationTab = reportService.getApplicationTabInfo(userId, reportWizardInputParams.getNetworkID(),reportWizardInputParams.getTopicID() ,reportWizardInputParams.getOriginalReportId());
					if(applicationTab != null) {
						logger.debug("Application Tab processing for application Tab as leading input");
						processApplicationTabDetails(reportWizardInputParams, reportInputParams, applicationTab, leadingInput.getSeriesNode() , reportWizardInputParams.getOriginalReportId());
					} else {
						reportInputParams.setApplicationTabDetails(null);
					}

				} else {
					reportInputParams.setLeadingInput("default");
				} 

			}
			
			boolean leadingInputChange = false;
			if(nonReportWizardExecution) {
				//While the execution is done from non report wizard screens, i.e. my favorite , schedule, publish to gallery,
				// the leading input type will be of the original report, and will not be present in the leading input object, as in the above section.
				//Hence, it is taken from the original report's definition.
				ReportDefinition reportDefForOrigReport = null;
				// A missing definition for the original report is logged and skips the remapping
				// below.
				try {
					reportDefForOrigReport = reportDefBO.getReportDefinition(reportWizardInputParams.getOriginalReportId());
				}catch(ReportDefinitionEntityNotFoundException e) {
					logger.debug("No report Definition for Original Report Id");
					reportDefForOrigReport = null;
				}
				// The remapping applies only when the leading input resolved to default above. For
				// example, an original report whose leading input type is ZONE turns default into
				// zones. It also sets leadingInputChange so the view tab is reloaded further down.
				if(reportDefForOrigReport != null && reportInputParams.getLeadingInput().equals("default")) {
					if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.APPLICATION.getIntValue()) {
						reportInputParams.setLeadingInput("applications");
					}else if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.PACKAGES.getIntValue()) {
						reportInputParams.setLeadingInput("packages");
					}else if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.ZONE.getIntValue()) {
						reportInputParams.setLeadingInput("zones");
					}else if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.SERVICE.getIntValue()) {
						reportInputParams.setLeadingInput("services");
					}else if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.TOPOLOGY.getIntValue()) {
						reportInputParams.setLeadingInput("topology");
					}else if(reportDefForOrigReport.getLeadingInputType() == ReportInputParams.LeadingInputType.DEFAULT.getIntValue()) {
						reportInputParams.setLeadingInput("default");
					}
					leadingInputChange = true;
				}
			}

			logger.debug("now check for leading input filters--->");

			// Each filter narrows the report along another dimension using the same lookups as the
			// leading input. The leading input string and the services or topology filter type
			// stay as set above, and a later filter with the same id replaces the list set by an
			// earlier one. The interface filter id here is customInterfaceTopology, not the
			// custom_interface_topology id matched for the leading input.
			List<LeadingInputFilter> leadingInputFilterList = reportWizardInputParams.getFilters();

			if (leadingInputFilterList != null && leadingInputFilterList.size() > 0) {
				logger.debug("leading input filter list size --->"+ leadingInputFilterList.size());
				for (LeadingInputFilter leadingInputFilter : leadingInputFilterList) {
					// The locals are cleared for each filter, so no tree or id list from the
					// previous filter carries over.
					serviceNode = null;
					seriesNode = null;
					seriesNodeIds = null;
					topologyNode = null;
					seriesNode = leadingInputFilter.getSeriesNode();
					if (leadingInputFilter.getLeadingInputID().equals("default_services")) {

						serviceNode = networkService.getReportDefaultNetworkServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
						logger.debug("service node for default service coming from db is :"+ serviceNode);
						defaultServices = reportWizardFeatureBO.convertToServices(seriesNode, serviceNode);
						logger.debug("defaultServices:::" + defaultServices);
						reportInputParams.setDefaultServices(defaultServices);

					} else if (leadingInputFilter.getLeadingInputID().equals("popularity_tree")) {

						serviceNode = networkService.getPopularityNetworkServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
						logger.debug("service node for popularity service coming from db is :"+ serviceNode);
						serviceCounters = reportWizardFeatureBO.convertToServices( seriesNode, serviceNode);
						logger.debug("serviceCounters:::" + serviceCounters);
						reportInputParams.setServiceCounters(serviceCounters);

					} else if (leadingInputFilter.getLeadingInputID().equals("custom_services")) {

						serviceNode = networkService.getReportCustomServiceTree(reportWizardInputParams.getNetworkID(), counterTypeValue,false);
						logger.debug("service node for custom service coming from db is :"+ serviceNode);
						customServices = reportWizardFeatureBO.convertToServices(seriesNode, serviceNode);
						logger.debug("customServices:::" + customServices);
						reportInputParams.setCustomServices(customServices);

					} else if (leadingInputFilter.getLeadingInputID().equals("custom_topology")) {

						topologyNode  = networkService.getReportCustomTypeTopology(reportWizardInputParams.getNetworkID(),isCmtsRequired, isPhysicalLinksRequired);
						logger.debug("topology node coming from db is :"+ serviceNode);
						customTopology = reportWizardFeatureBO.convertToCustomTopology(seriesNode, topologyNode);
						logger.debug("customTopology:::" + customTopology);
						reportInputParams.setCustomTopology(customTopology);

					} else if (leadingInputFilter.getLeadingInputID().equals("customInterfaceTopology")) {

						TopologyNode interfaceTopology = null;
						interfaceTopology  = networkService.getReportCustomInterfaceTypeTopology(reportWizardInputParams.getNetworkID(), true);
						List<TopologyNode> customInterfaceTopology = reportWizardFeatureBO.convertToCustomTopology(seriesNode, interfaceTopology);
						logger.debug("customInterfaceTopology:::" + customInterfaceTopology);
						reportInputParams.setCustomInterfaceTopology(customInterfaceTopology);

					} else if (leadingInputFilter.getLeadingInputID().equals("device_types")) {

						List<DeviceType> deviceTypeList = null;
						deviceTypeList  = networkService.getReportDeviceTypeTopology(reportWizardInputParams.getNetworkID(),isCmtsRequired, isPhysicalLinksRequired);
						logger.debug("device type list coming from db is :"+ serviceNode);
						List<DeviceType> finalDeviceTypeList = reportWizardFeatureBO.convertToDeviceType(seriesNode, deviceTypeList);
						logger.debug("device types:::" + finalDeviceTypeList);
						reportInputParams.setDevices(finalDeviceTypeList);

					} else if (leadingInputFilter.getLeadingInputID().equals("zones")) {

						zonePresent = true;
						List<Zone> zoneList = new ArrayList<Zone>();
						Zone zone = null;
						seriesNodeIds = reportWizardFeatureBO.getSeriesNodeIds(seriesNode);
						if (seriesNodeIds != null) {
							for (int index = 0; index < seriesNodeIds.size(); index++) {
								zone = new Zone();
								zone.setZoneID(seriesNodeIds.get(index));
								zone.setSelected(true);
								zoneList.add(zone);
							}
						}
						if(zoneList != null && zoneList.size() > 0) {
							reportInputParams.setZones(zoneList);
						} else {
							reportInputParams.setZones(null);
						}
						logger.debug("zones::" + reportInputParams.getZones());

					} else if (leadingInputFilter.getLeadingInputID().equals("packages")) {

						packagePresent = true;
						List<com.cisco.insight.webentities.Package> packageList = new ArrayList<com.cisco.insight.webentities.Package>();
						com.cisco.insight.webentities.Package pObj = null;
						seriesNodeIds = reportWizardFeatureBO.getSeriesNodeIds(seriesNode);
						if (seriesNodeIds != null) {
							for (int index = 0; index < seriesNodeIds.size(); index++) {
								pObj = new com.cisco.insight.webentities.Package();
								pObj.setPackageID(seriesNodeIds.get(index));
								pObj.setSelected(true);
								packageList.add(pObj);
							}
						}
						if(packageList != null && packageList.size() > 0) {
							reportInputParams.setPackages(packageList);
						} else {
							reportInputParams.setPackages(null);
						}
						logger.debug("packages::" + reportInputParams.getPackages());

					} else if (leadingInputFilter.getLeadingInputID().equals("defaultApplicationTree")) {

						ApplicationTabInfo applicationTab = reportService.getApplicationTabInfo(userId, reportWizardInputParams.getNetworkID(),reportWizardInputParams.getTopicID(),reportWizardInputParams.getOriginalReportId());
						if(applicationTab != null) {
							logger.debug("Application Tab processing for application Tab as leading input");
							processApplicationTabDetails(reportWizardInputParams, reportInputParams, applicationTab, leadingInputFilter.getSeriesNode() ,reportWizardInputParams.getOriginalReportId());
						} else {
							reportInputParams.setApplicationTabDetails(null);
						}

					} else {
						logger.debug("leading input id not found");
					}
				}
			} else {
				// With no filters, the original report's stored view type decides zone or package
				// handling. Both cases also set leadingInputChange so the view tab is read below.
				ReportViewFilter veiwFilter = reportWizardViewDAOImpl.retrieveViewFilter(reportWizardInputParams.getOriginalReportId());
				// view type 2 is the zone view, 3 the package view
				if(veiwFilter.getReportViewType()==2){
					reportInputParams.setDefaultView(false);
					zonePresent = true;
					leadingInputChange = true;
					
				}
				if(veiwFilter.getReportViewType()==3){
					reportInputParams.setDefaultView(false);
					packagePresent = true;
					leadingInputChange = true;
				}
				
			}
			// The default view is chosen only when neither the leading input, the filters nor the
			// stored view involved zones or packages.
			if (!zonePresent && !packagePresent) {
				reportInputParams.setDefaultView(true);
			}
			
			// When the leading input was remapped or a zone or package view was found, the
			// wizard's view tab for the original report supplies the packages, the zones or the
			// default-view flag. Any failure there is logged and keeps the values set above.
			if(leadingInputChange){
				try{
					ReportWizardViewTabContainer  viewTabContainer = reportService.getViewFilter(userId, reportInputParams.getNetworkID(),reportInputParams.getTopicID(), reportWizardInputParams.getOriginalReportId());
					if(viewTabContainer!=null){
						if(viewTabContainer.getViewFilter() == ReportWizardViewTabContainer.ViewFilter.PACKAGE.getValue()){
							reportInputParams.setPackages(viewTabContainer.getPackages());
							reportInputParams.setDefaultView(false);
						}else if(viewTabContainer.getViewFilter() == ReportWizardViewTabContainer.ViewFilter.ZONE.getValue() ){
							reportInputParams.setZones(viewTabContainer.getZones());
							reportInputParams.setDefaultView(false);
						}else if(viewTabContainer.getViewFilter() == ReportWizardViewTabContainer.ViewFilter.DEFAULT.getValue()){
							reportInputParams.setDefaultView(viewTabContainer.isDefaultView());
						}
					}
				}catch(Exception e){
					logger.debug("View Info not found");
				}
			}
			// Protocol options are copied unchanged from the wizard input just before saving.
			reportInputParams.setProtocolOptions(reportWizardInputParams.getProtocolOptions());
			
			// Now the whole report input param is set , now call the save report method of reporting service
			int reportId = reportingService.saveReport(reportInputParams,userId, true, null);
			logger.debug("report id after saving in db::"+ reportId);
			return reportId;

		} catch (Exception exception) {
			logger.debug("Exception ocured while saving reports--->", exception);
			throw new ReportSavingException(exception);
		}

	}


	/**
	 * Method to process application tab details, and populate the application tab info in input param
	 *
	 * @param reportWizardInputParams the report wizard input params
	 * @param reportInputParams the report input params
	 * @param applicationTab the application tab
	 * @param applicationTree the application tree
	 * @param originalReportId the original report id
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws ApplicationTreeNotFoundException 
	 */
	private void processApplicationTabDetails(ReportWizardInputParams reportWizardInputParams, ReportInputParams reportInputParams,
			ApplicationTabInfo applicationTab, SeriesNode applicationTree, int originalReportId) throws NetworkNotFoundException, ApplicationTreeNotFoundException{
		// Finds the granularity of the selected series tree and asks the query data BO for a
		// comma-separated list of selected leaf ids at that granularity. It then splits the list
		// and applies the ids to the tab through the feature BO. A list "12,15" selects ids 12 and
		// 15, and an empty list leaves the tab unselected but still stores it. A null tree stores
		// null.
		if( applicationTree != null) {
			logger.debug("Setting applications in input param");
			String[] selectedIds;
			String granularity = "";
			granularity = reportWizardFeatureBO.findSeriesGranularity(applicationTree, granularity);
			logger.debug("Granularity for Applications is::" + granularity);
			List<SeriesNode> applicationTreeList = new ArrayList<SeriesNode>();
			applicationTreeList.add(applicationTree);
			String selections = dataBO.generateClauseForLeafNodeSelections(applicationTreeList, new StringBuffer(""), granularity, originalReportId);
			selectedIds = new String[]{};
			if( selections != null && !selections.equals("")) {
				selectedIds = selections.split(",");
			}
			if(selectedIds != null && selectedIds.length > 0) {
				logger.debug("Setting application selections in the list");
				reportWizardFeatureBO.setSelectionsBasedOnGranularity(applicationTab, selectedIds, granularity , originalReportId);
			}
			reportInputParams.setApplicationTabDetails(applicationTab);
		} else {
			reportInputParams.setApplicationTabDetails(null);
		}
	}

	/**
	 * Without override and with an existing report id (not 0 or -1), the favorite is duplicated
	 * under the given name and description, and -1 is returned as the id. Otherwise the wizard
	 * input is saved as a new report and registered as a favorite with the current time and the
	 * user's name. Monitoring statistics are updated in both cases. Every failure becomes
	 * AddFavoriteReportException.
	 */
	@Override
	public IdContainer addReportToMyFavourite(ReportWizardInputParams reportWizardInputParams, int userId)
			throws AddFavoriteReportException {

		int reportId= 0;
		boolean isFavouriteOverride =reportWizardInputParams.isFavouriteOverride();
		boolean saveOrOverride=true;
		String customName=null;
		String customDesc=null;
		try {
			logger.debug("inside addReportToMyFavourite()");
			logger.debug("isFavouriteOverride="+isFavouriteOverride);
			if(!isFavouriteOverride && reportWizardInputParams.getReportID() != -1 && reportWizardInputParams.getReportID() != 0){
				saveOrOverride=false;
				logger.debug("create fav report copy for report id="+reportWizardInputParams.getReportID());
				customName=reportWizardInputParams.getReportName();
				customDesc=reportWizardInputParams.getReportDescription();
				favoriteService.duplicateFavoriteReport(userId, reportWizardInputParams.getReportID(), customName, customDesc,reportWizardInputParams.getOriginalReportId() );
				reportId=-1;
			}
			if(saveOrOverride){
				// now save the input params list to db and then get report id.
				reportId = saveReportWizardInputParams(reportWizardInputParams,userId, MY_FAVOURITE);
				logger.debug("report id saved in db is -->"+reportId);
				// now save the report in my favourite table by calling add to favourite api						
				String userName = null;
				// A missing user leaves the name null, and the favorite is still added.
				UserDetails userDetails = accountService.getUserDetails(userId);
				if (userDetails != null) {
					userName = userDetails.getUserName();
					logger.debug("user name is :::"+userName);
				}
				Date lastModified = new Date();
				favoriteService.addFavoriteReport(userId, reportId,lastModified,userName);
				logger.debug("report saved in favourite");
			}
			logger.debug("now update the status in monitoring statistics");

			reportWizardFeatureBO.updateMyFavouriteMonitoringStatistics(userId);
			logger.debug("status updated in monitoring");
			

		} catch (ReportSavingException reportSavingException) {
			logger.error("Report saving Exception occured " + reportSavingException.getMessage());
			throw new AddFavoriteReportException(reportSavingException);
		}
		catch(AddFavoriteReportException addFavoriteReportException){
			logger.error("Exception occured while saving reportin in favourite table" + addFavoriteReportException.getMessage());
			throw new AddFavoriteReportException(addFavoriteReportException);
		} catch (Exception exception) {
			logger.error("save Favorite Report Exception occured "+ exception.getMessage());
			throw new AddFavoriteReportException(exception);
		}
		IdContainer container = new IdContainer();
		container.setReportDefId(reportId);		
		return container;
	}

	/**
	 * Saves the report behind a schedule and registers the schedule. Dashboard and email
	 * destinations first reset the report id to -1. Both dashboard destinations save through the
	 * DASHBOARD request type and relabel the saved widget with the schedule label; other
	 * destinations save as SCHEDULE_REPORT. DashboardLimitExceedException passes through
	 * unchanged, and other failures become AddScheduleReportException.
	 */
	@Override
	public IdContainer scheduleReport(ReportWizardInputParams reportWizardInputParams,int userId)
			throws AddScheduleReportException, EmailException, DashboardLimitExceedException, MissingConfigException {

		ConcurrentMap<String, String> paramContainer = configService.getSysConfigGroup("GENERAL");
		dateformate=dateformatter(paramContainer);
		
		int reportId= 0;
		try {
			logger.debug("inside scheduleReport()");
			CustomLayout customLayout = null;
			File attachmentFile = null;
			ReportSchedule reportSchedule = reportWizardInputParams.getSchedule();
			if (reportSchedule.getDestination().equalsIgnoreCase(DASHBOARD) || reportSchedule.getDestination().equalsIgnoreCase(DESTINATION_EMAIL)) {
				reportWizardInputParams.setReportID(-1);
			}
			if (reportSchedule.getDestination().equalsIgnoreCase(DASHBOARD) || reportSchedule.getDestination().equalsIgnoreCase(THEMATIC_DASHBOARD) ) {
				reportId = saveReportWizardInputParams(reportWizardInputParams, userId,DASHBOARD);

				ReportDashboardWidget reportDashboardWidget=dashboardService.getReporDashBoard(reportId);
				if (reportDashboardWidget != null && reportWizardInputParams.getSchedule()!=null) {
					reportDashboardWidget.setWidgetLabel(reportWizardInputParams.getSchedule().getLabel());
					dashboardService.saveReportDashBoard(reportDashboardWidget);
				}
			}else {
				reportId = saveReportWizardInputParams(reportWizardInputParams, userId, SCHEDULE_REPORT);
			}
			logger.debug("report id saved in db is -->"+reportId);
						
			String fileType = "";
			String fileNameForEmail = "";
			int exportType = 0;
			logger.debug("report schedule object ::"+ reportSchedule);
			if(reportSchedule != null) {
				// The schedule is linked to the newly saved report and starts with status Pending
				// before it is stored.
				reportSchedule.setReportID(reportId);
				reportSchedule.setLastRunStatus("Pending");
				
				// For email, the export format code picks PDF, CSV or IMAGE, and IMAGE also turns
				// on the legend in the schedule's own layout before the schedule is stored.
				// Storing works the same way as for other destinations.
				if(reportSchedule.getDestination().equalsIgnoreCase(DESTINATION_EMAIL)) {
					logger.debug("email request");
					ReportExportParams exportParamsReport = new ReportExportParams();
					logger.debug("first--call export api for exporting--->");

					exportType = reportSchedule.getExportFormat();
					customLayout = reportSchedule.getCustomLayout();
					logger.debug("export type in schedule::" + exportType);
					
					if(exportType == ReportExportParams.ExportFormat.PDF.getIntValue()) {
						exportParamsReport.setExportFormat(ReportExportParams.ExportFormat.PDF);
					

						fileType = PDF;
					} else if (exportType == ReportExportParams.ExportFormat.CSV.getIntValue()) {
						exportParamsReport.setExportFormat(ReportExportParams.ExportFormat.CSV); 
						
						fileType = FILE_TYPE_CSV;
					} else if (exportType == ReportExportParams.ExportFormat.IMAGE.getIntValue()) {
						exportParamsReport.setExportFormat(ReportExportParams.ExportFormat.IMAGE);
						customLayout.setLegend(true);
						fileType = FILE_TYPE_PNG;
					}
					logger.debug("chart type set in report export parama is :" + exportParamsReport.getExportFormat());
					exportParamsReport.setAggregation(reportWizardInputParams.getAggregation());
					exportParamsReport.setLeadingInput(reportWizardInputParams.getLeadingInput());
					exportParamsReport.setFilters(reportWizardInputParams.getFilters());
					logger.debug("original report id ="+reportWizardInputParams.getOriginalReportId());
					exportParamsReport.setReportID(reportWizardInputParams.getOriginalReportId());
					exportParamsReport.setxAxisStart(reportWizardInputParams.getxAxisStart());
					exportParamsReport.setxAxisEnd(reportWizardInputParams.getxAxisEnd());
					exportParamsReport.setCustomLayout(customLayout); 
					exportParamsReport.setUserID(Integer.toString(userId));
					logger.debug("adding the data in schedule table");
					// for saving the schedule table
					scheduleService.addScheduleReport(userId, reportSchedule,false);
				}else {
					// now save the report in schedule table by calling add to schedule api	
					logger.debug("now call schedule api for adding the data in schedule table");
					scheduleService.addScheduleReport(userId, reportSchedule,false);
				}
				logger.debug("report saved in schedule table");
				logger.debug("now update the monitoring stats");
				reportWizardFeatureBO.updateScheduleMonitoringStatistics(userId);
				logger.debug("stats updated for schedule");
			}
		} catch (ReportSavingException reportSavingException) {
			logger.error("Report saving Exception occured " + reportSavingException.getMessage());
			throw new AddScheduleReportException(reportSavingException);
		} catch (AddScheduleReportException addScheduleReportException) {
			logger.error("Exception occured while saving report in schdeule table" + addScheduleReportException.getMessage());
			throw new AddScheduleReportException(addScheduleReportException);
		
		} catch(DashboardLimitExceedException e){
			throw e;
		}catch (Exception exception) {
			logger.error("save schedule Report Exception occured ", exception);
			throw new AddScheduleReportException(exception);
		}
		IdContainer container = new IdContainer();
		container.setDashboardReportId(reportId);			
		return container;

	}

	/**
	 * Publishes a report to the gallery. It rejects a data grid published as an image, and checks
	 * that a non-super-user publishing publicly has the profile capability and a group that allows
	 * sharing. It then stores a gallery row under a new unique report id and exports the report as
	 * a gallery run. It returns the id from addGalleryReport, and failures after the checks become
	 * AddGalleryReportException.
	 */
	@Override
	public int publishGalleryReport(ReportWizardInputParams reportWizardInputParams,int userId)
			throws AddGalleryReportException, PublishPublicReportGalleryException, AccountGroupReportSharingNotAllowed, RestrictDataGridImagePublishException {
		
				ReportExportParams reportExportParams = new ReportExportParams();
				String customName = null;
				String defaultName=null;
				String description=null;
				CustomLayout customLayout=null;
				int reportGalleryId= 0;
				customLayout= reportWizardInputParams.getCustomLayout();
				logger.debug("inside publishGalleryReport()");
				int fileType  = 0;
				boolean galleryPrivate = reportWizardInputParams.isPrivate();
				logger.debug("galeryPrivate="+galleryPrivate);
				
				// A data grid report cannot be published as an image
				if (reportWizardInputParams.getCustomLayout()!=null && reportWizardInputParams.getExportFormat()!=null ){
					
				   logger.debug("export format="+ reportWizardInputParams.getExportFormat().getIntValue());
				   // The rejection needs both conditions: the first chart type is the data-grid
				   // code 0 and the export format's int value is 2.
				   if(reportWizardInputParams.getCustomLayout().getChartType() != null && reportWizardInputParams.getCustomLayout().getChartType().length > 0 &&
					  reportWizardInputParams.getCustomLayout().getChartType()[0] == DATA_GRID_CHART_TYPE && reportWizardInputParams.getExportFormat().getIntValue()==IMAGE_CHART_TYPE){
						  logger.debug("data grid chart type");
						  throw new RestrictDataGridImagePublishException();
					   }
				  }
				
	// retrieve the super user role and set of permissions that user is having.
	// check the permission that the user is having to publish report to public gallery.
				boolean reportSharing = false;
				String profileName = null;
				// A missing user leaves profileName null, which skips every permission check
				// below, as does a super-user profile or a private publication.
				UserDetails userDetails = accountService.getUserDetails(userId);
				if(userDetails != null) {
					profileName = userDetails.getUserProfile().getProfileName();
					logger.debug("profileName="+profileName);
					
				}
				if(profileName !=null && !profileName.equalsIgnoreCase(SUPER_USER)){
					   logger.debug("not a super user role");
					   if(!galleryPrivate){
						   logger.debug("now check for the capability of publish public");
						   if(userDetails!=null){
						      if(userDetails.getUserProfile()!=null){
							    if(!userDetails.getUserProfile().isPublishtoPublicgallery()){
								   logger.debug("user does'nt have the capability to publish a public report");
								   throw new PublishPublicReportGalleryException();
							    }
						     }  
						    }
						   
						   // check if the report can be shared or not
						  // retrieve the account group for the user and then if report sharing permission set true.
						   logger.debug("now check user groups");
						   // Public sharing needs at least one of the user's groups to allow
						   // report sharing; an empty group list is refused.
						   List<UserGroup> userGroups = userDetails.getUserGroups();
						   logger.debug("usergroups list ::"+ userGroups);
						   for (UserGroup userGroup : userGroups) {
							   if (userGroup.isReportSharingAllowed()) {
								   reportSharing = true;
								   break;
							   }
							}
						   if (!reportSharing) {
							   throw new AccountGroupReportSharingNotAllowed();
						   }
						   
					   }
				   }
				
				boolean temporary= reportWizardInputParams.isTemporary();
					logger.debug("report to remember--->:"+temporary);
					// add most of the field values and them set it in report gallery object and then
					// call add report gallery method in report gallery bo which will insert data in report gallery table.
					// and then set the same field values in report export params and then call exportReport method.
				
			    fileType=reportWizardInputParams.getExportFormat().getIntValue();
				logger.debug("file type is ::"+ fileType);
				
				// A temporary (remembered) report is always private and exported as PDF, whatever
				// format was asked for.
				if(temporary){
					logger.debug("request to remember report");
					galleryPrivate=true;
					fileType = FILE_TYPE_PDF;
				} 
				
				try {
					customName=customLayout.getTitle();
					defaultName = reportWizardInputParams.getLeadingInput().getReportName();
					description=customLayout.getDescription();
					logger.debug("Now save data in report gallery table..");
					
					ReportGallery  reportGallery = new ReportGallery();
					if(customLayout.getChartType()!=null && customLayout.getChartType().length>0){
						reportGallery.setChartType(customLayout.getChartType()[0]);
					}
					reportGallery.setCreationDate(new Date());
					reportGallery.setCustomName(customName);
					reportGallery.setDefaultName(defaultName);
					reportGallery.setDescription(description);
					reportGallery.setFileType(fileType);
					reportGallery.setNetworkId(reportWizardInputParams.getNetworkID());
					// The new sequence value becomes both the gallery row's report id and the
					// export's report id, while the series is later read through the original
					// report id.
					int reportId = scheduleReportBO.retrieveUniqueSequence();
					reportWizardInputParams.setReportID(reportId);
					reportGallery.setReportid(reportWizardInputParams.getReportID());
					reportGallery.setSharePrivate(galleryPrivate);
					reportGallery.setTemporary(temporary);
					reportGallery.setTopicId(reportWizardInputParams.getTopicID());
					reportGallery.setUserid(userId); 
					reportGallery.setOriginalReportId(reportWizardInputParams.getOriginalReportId());
					reportGallery.setId(reportWizardInputParams.getReportGalleryId());
					reportGalleryId=reportGalleryBO.addGalleryReport(reportGallery);
					logger.debug("data saved in report gallery table..");
					logger.debug("now set data in report export params");
					reportExportParams.setOriginalReportId(reportWizardInputParams.getOriginalReportId());
					reportExportParams.setAggregation(reportWizardInputParams.getAggregation());
					reportExportParams.setLeadingInput(reportWizardInputParams.getLeadingInput());
					reportExportParams.setFilters(reportWizardInputParams.getFilters());
					logger.debug("default report id ="+reportWizardInputParams.getReportID());
					reportExportParams.setReportID(reportWizardInputParams.getReportID());
					reportExportParams.setxAxisStart(reportWizardInputParams.getxAxisStart());
					reportExportParams.setxAxisEnd(reportWizardInputParams.getxAxisEnd());
					
					customName=reportWizardInputParams.getCustomLayout().getTitle();
					// The layout title is passed as the PDF title, and exportReport cleans it for
					// use in file names.
					String pdfTitle=customLayout.getTitle();
					customLayout.setTitle(customName);
					logger.debug("custom Name11 ="+customName);
					reportExportParams.setCustomLayout(customLayout);// this custom layout is having the edited title name
					reportExportParams.setUserID(Integer.toString(userId));
					
					// Format mapping: temporary or 1 gives PDF, 2 gives IMAGE and 3 gives CSV. Any
					// other code leaves the export format unset.
					if(temporary) {
						reportExportParams.setExportFormat(ReportExportParams.ExportFormat.PDF);
					} else if (fileType == FILE_TYPE_PDF) {
						reportExportParams.setExportFormat(ReportExportParams.ExportFormat.PDF); 
					} else if (fileType == IMAGE_CHART_TYPE){
						reportExportParams.setExportFormat(ReportExportParams.ExportFormat.IMAGE);
					} else if (fileType == 3) {
						reportExportParams.setExportFormat(ReportExportParams.ExportFormat.CSV);
					}
					logger.debug("export format ::"+reportExportParams.getExportFormat());
					logger.debug("after setting data in export params--->now calling exportReport()");
					// Exports as a gallery run (publish true, schedule false) with an empty table
					// suffix. Output is written under the gallery folder and the returned bytes
					// are ignored.
					this.exportReport(reportExportParams,true,false,userId,pdfTitle,"");
					logger.debug("pdf generated");		
					
				} catch (AddGalleryReportException addGalleryReportException) {
					logger.error("Exception occured while saving report in schdeule table" + addGalleryReportException.getMessage());
					throw new AddGalleryReportException(addGalleryReportException);
				} catch (Exception exception) {
					logger.error("save schedule Report Exception occured "+ exception.getMessage());
					throw new AddGalleryReportException(exception);
				}
				return reportGalleryId;

	}
	
	/**
	 * Execute drill down report.
	 *
	 * @param drillDownInput the drill down input
	 * @param userId the user id
	 * @return the int
	 * @throws DrillDownExecutionException the drill down execution exception
	 * @throws ReportInfoNotFoundException 
	 */
	@Override
	public int executeDrillDownReport(DrillDownReportInputParams drillDownInput, int userId) throws DrillDownExecutionException, ReportInfoNotFoundException{
		// Builds input params for drilling into a series of an originating report. It reads the
		// network's schema version and device family, loads the drill-down report's tab template,
		// rule set and report entry, and the originating topic's tabs. It then fills duration,
		// topology, service, protocol, view, application, package and zone, and parameter tabs in
		// that order, and saves a report whose id is returned. Missing originating tabs return 0;
		// every failure is wrapped in DrillDownExecutionException.
		logger.debug("In the executeDrillDownReport method");
		int reportId = 0;
		ReportInputParams inputParams = new ReportInputParams();
		try {
			String cmVersion = "";			
			String deviceFamily = "";
			// The network info map may lack either key; a missing schemaVersion or deviceFamily
			// stays an empty string.
			HashMap<String, String> infoMap = reportService.getRequiredNetworkRemoteDbIno(drillDownInput.getNetworkID());
			if(infoMap!=null){
				if(infoMap.containsKey("schemaVersion")){
					cmVersion = infoMap.get("schemaVersion");
				}					
				if(infoMap.containsKey("deviceFamily")){ 
					 deviceFamily = infoMap.get("deviceFamily");
				}
			}

			
			ReportTabsInfo drillDownReportTabInfo = null;
			SubTopicDetails.RuleSets drillDownRuleSets = null;
			SubTopicDetails.Reports.Report drillDownReport = null;
			try{
				logger.debug("call to get drill down report tab info");
				// The three template lookups share the schema version. Any failure among them,
				// including a null tab info, surfaces as ReportInfoNotFoundException.
				drillDownReportTabInfo = subTopicContainer.getReportTabsInfoById(drillDownInput.getReportDefinitionID(), cmVersion);
				drillDownRuleSets = subTopicContainer.getReportRuleSet(drillDownReportTabInfo.getTemplateTopicId(), cmVersion);
				drillDownReport = subTopicContainer.getReportInfo(drillDownReportTabInfo.getTemplateTopicId(), String.valueOf(drillDownInput.getReportDefinitionID()), cmVersion);
			} catch(Exception e) {
				throw new ReportInfoNotFoundException(e);
			}

			if(drillDownReportTabInfo == null) {
				logger.debug("No drill Down Report Object found");
				throw new ReportInfoNotFoundException();
			}
			
			String filePath = topicContainer.getFilePath(cmVersion, drillDownInput.getTopicID());
			ReportTabsInfo originalReportTabsInfo = subTopicContainer.getReportTabsInfo(drillDownInput.getTopicID(), filePath, cmVersion);

			logger.debug("retrieving the rule set for the drill down report");
			// Picks the rule set entry for this drill-down report definition; the tab setters
			// below treat a null rule set as imposing no rules.
			SubTopicDetails.RuleSets.RuleSet ruleSet  = subTopicContainer.getRuleSetForReportId(String.valueOf(drillDownInput.getReportDefinitionID()), drillDownRuleSets);

			if (originalReportTabsInfo != null && drillDownReportTabInfo != null) {
				
				//Setting all the wizard input parmams receives from UI to the input which is input to the report execution

				logger.debug("Call to set the duration Filter Object in Drill Down report");
				settingDurationTabInfo(drillDownInput, inputParams, drillDownReportTabInfo, originalReportTabsInfo, ruleSet, drillDownReport);
				logger.debug("Setting topology Info");
				settingTopologyTabInfo(drillDownInput, inputParams, drillDownReportTabInfo, originalReportTabsInfo, ruleSet, deviceFamily);
				logger.debug("setting Service Tab info");
				settingServiceTabInfo(drillDownInput, inputParams, drillDownReportTabInfo, originalReportTabsInfo, ruleSet);
				logger.debug("Setting protocol Tab Info");
				setProtocolTabInformation(drillDownInput, inputParams, drillDownReportTabInfo, originalReportTabsInfo, ruleSet);
				logger.debug("Setting view Tab info");
				//Setting view Tab info
				if (ruleSet != null && ruleSet.getViewsFilter() != null && ruleSet.getViewsFilter().getDefaultView() != null) {
					inputParams.setDefaultView(true);
				} 
				if(originalReportTabsInfo.getApplicationTabInfo() != null) {
					settingApplicationTabInfo(drillDownInput, inputParams, drillDownReportTabInfo);
				}
				
				logger.debug("Call to retrieve all custom parameters");
				// Custom Parameter
				ReportWizardParameterTabContainer paramTabContainer = reportService.getCustomParameters(drillDownInput.getNetworkID(), drillDownReportTabInfo.getTemplateTopicId(), 0, userId);
				List<CustomParameter> drillDownCustomParamList = null;
				if(paramTabContainer != null && paramTabContainer.getCustomParameters() != null) {
					drillDownCustomParamList = paramTabContainer.getCustomParameters();
				}
				List<CustomParameter> customParamList = null;
				if(drillDownInput.getCustomParameters() != null && !drillDownInput.getCustomParameters().isEmpty()) {
					customParamList = drillDownInput.getCustomParameters();
				}
				logger.debug("Setting package and zone info");
				// Package and zone handling sees only the parameter tab's own custom parameters.
				// The service, topology, protocol and duration parameters are appended afterwards
				// inside settingParameterTabInfo.
				settingPackageAndZoneInfo(drillDownInput, userId, inputParams, drillDownReportTabInfo, drillDownCustomParamList, customParamList);
				
				logger.debug("Set the Custom param information");
				//Set the Custom param information
				reportId = settingParameterTabInfo(drillDownInput, userId, inputParams, drillDownReportTabInfo, ruleSet, drillDownCustomParamList, drillDownReport);
				// Custom Parameter End
			} else {
				logger.debug("Drill Down cannot be configured");
			}
			return reportId;
		} catch (Exception e) {
			logger.error("Exception occured during drill down execution", e);
			throw new DrillDownExecutionException(e);	
		} 
		
	}

	
	/**
	 * Method to retrieve and set application tab information.
	 *
	 * @param drillDownInput the drill down input
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws ApplicationInfoNotConsistentException the application info not consistent exception
	 * @throws ApplicationTreeNotFoundException 
	 */
	private void settingApplicationTabInfo(DrillDownReportInputParams drillDownInput, ReportInputParams inputParams,
			ReportTabsInfo drillDownReportTabInfo) throws NetworkNotFoundException, ApplicationInfoNotConsistentException, ApplicationTreeNotFoundException {
		// Runs only when the drill-down template has an application tab. It derives the
		// granularity string and loads the network's applications under the template's filters. It
		// then marks the drilled series id, taking the selection tree from the leading input when
		// that is applications, or else from the first defaultApplicationTree filter. If neither
		// supplies a tree, the tab is stored without an applications list.
		logger.debug("Setting Application Tab Info");
		ApplicationTabInfo applicationTabInfo = new ApplicationTabInfo();					
		logger.debug("Original report has application Tab");
		if (drillDownReportTabInfo.getApplicationTabInfo() != null) {
			logger.debug("Drill down report has application tab");
			Granularities granularities = drillDownReportTabInfo.getApplicationTabInfo().getGranularities();
			String granularity = "";
			if(granularities != null) {
				granularity  = applicationBO.getMultipleGranularityString(granularities);
			}
			logger.debug("Granularity for drill down report is:" + granularity);
			SubTopicDetails.Tabs.Applications applicationInfoFromTemplate = drillDownReportTabInfo.getApplicationTabInfo();
			ApplicationFilter applicationFilters = applicationBO.setApplicationFilterValues(applicationInfoFromTemplate);
			List<Application> applicationList = null;
			applicationList = networkService.getApplications(drillDownInput.getNetworkID(), applicationFilters);
			if (drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("applications")) {
				logger.debug("Application is the leading input");
				if (drillDownInput.getSelectedLeadingInput().getSeriesNode() != null) {
					SeriesNode applicationSeriesNode = drillDownInput.getSelectedLeadingInput().getSeriesNode();
					setApplicationSeriesNodeSelectionsToApplicationTree(applicationTabInfo, granularity, applicationList, applicationSeriesNode, drillDownInput.getOriginatingReportID(), drillDownInput.getDrillDownSeries());
				}
			} else {
				logger.debug("Application is the leading input filter");
				if (drillDownInput.getFilters() != null && !drillDownInput.getFilters().isEmpty()) {
					List<LeadingInputFilter> filters = drillDownInput.getFilters();
					for (LeadingInputFilter leadingInputFilter : filters) {
						if(leadingInputFilter.getLeadingInputID().equals("defaultApplicationTree")) {
							SeriesNode seriesNode = leadingInputFilter.getSeriesNode();
							setApplicationSeriesNodeSelectionsToApplicationTree(applicationTabInfo, granularity, applicationList, seriesNode, drillDownInput.getOriginatingReportID(), drillDownInput.getDrillDownSeries());
							break;
						}
					}
				}
			}
			inputParams.setApplicationTabDetails(applicationTabInfo);
		}else {
			logger.debug("The drill down report has no application Tab, hence Application information not needed");
		}
	}
	
	/**
	 * Sets the application series node selections to application tree based on the drill down.
	 *
	 * @param applicationTabInfo the application tab info
	 * @param granularity the granularity
	 * @param applicationList the application list
	 * @param applicationSeriesNode the application series node
	 * @param reportId the report id
	 * @param drillDownSeriesId the drill down series id
	 */
	private void setApplicationSeriesNodeSelectionsToApplicationTree(
			ApplicationTabInfo applicationTabInfo, String granularity,
			List<Application> applicationList,
			SeriesNode applicationSeriesNode, int reportId, int drillDownSeriesId) {
		// The granularity of the drilled id is looked up in the originating report's tree, so the
		// selection is applied at the level the user clicked, while the tab itself carries the
		// drill-down template's granularity. Exactly one id is selected: drilled series 27 gives
		// {"27"}.
		logger.debug("In the setApplicationSeriesNodeSelectionsToApplicationTree method");
		String originalReporrGranularity = "";
		List<SeriesNode> applicationTree = new ArrayList<SeriesNode>();
		applicationTree.add(applicationSeriesNode);
		originalReporrGranularity = reportWizardFeatureBO.findGranularityForSelectedId(applicationTree, drillDownSeriesId, originalReporrGranularity);
		logger.debug("Granularity of the Original Report: " +originalReporrGranularity);
		logger.debug("Drill Downed id:: " +drillDownSeriesId);
		String[] selectedIds = {String.valueOf(drillDownSeriesId)};
		
		applicationTabInfo.setApplications(applicationList);
		applicationTabInfo.setGranularity(granularity);
		reportWizardFeatureBO.setSelectionsBasedOnGranularity(applicationTabInfo, selectedIds, originalReporrGranularity, reportId);
	}

	/**
	 * Method to retrieve and set application parameter tab info.
	 *
	 * @param drillDownInput the drill down input
	 * @param userId the user id
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param ruleSet the rule set
	 * @param drillDownCustomParamList the drill down custom param list
	 * @param drillDownReport 
	 * @return the int
	 * @throws CustomParamException the custom param exception
	 * @throws ReportSavingException the report saving exception
	 */
	private int settingParameterTabInfo(DrillDownReportInputParams drillDownInput, int userId,
			ReportInputParams inputParams, ReportTabsInfo drillDownReportTabInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet, List<CustomParameter> drillDownCustomParamList, SubTopicDetails.Reports.Report drillDownReport) throws CustomParamException, ReportSavingException {
		logger.debug("Setting leadingInput for drill down based on drill down");
		// The first rule-set leading-input filter present, checked in the order packages, zones,
		// services, topology, applications, sets the leading input. Without one, the value set
		// earlier is kept.
		if(ruleSet != null) {
			if (ruleSet.getLeadingInputFilter() != null) {
				SubTopicDetails.RuleSets.RuleSet.LeadingInputFilter leadingInputFilter = ruleSet.getLeadingInputFilter();
				if(leadingInputFilter.getPackages() != null) {
					inputParams.setLeadingInput("packages");
				} else if(leadingInputFilter.getZones() != null) {
					inputParams.setLeadingInput("zones");
				} else if(leadingInputFilter.getServices() != null) {
					inputParams.setLeadingInput("services");
				} else if(leadingInputFilter.getTopology() != null) {
					inputParams.setLeadingInput("topology");
				} else if(leadingInputFilter.getApplications() != null) {
					inputParams.setLeadingInput("applications");
				}
			}
		}
		
		// The full parameter list must be assembled before the BO maps parameters, because the BO
		// reads the tab parameters appended here.
		prepareDrilldownParameterList(drillDownInput, userId, drillDownReportTabInfo,
				drillDownCustomParamList);
		
		drillDownBO.setParameterTabInfo(drillDownInput, drillDownCustomParamList, inputParams, ruleSet, drillDownReport);
		
		logger.debug("All info set, now call made to execute report");
		// Topic and network are set from the drill-down template and input just before saving. The
		// saved id is also written back into the params.
		inputParams.setTopicID(drillDownReportTabInfo.getTemplateTopicId());
		inputParams.setNetworkID(drillDownInput.getNetworkID());
		logger.debug("Saving data temporarily");
		int reportId = reportingService.saveReport(inputParams,userId, false, null);
		logger.debug("The report Id generated after saving = "+ reportId);
		inputParams.setReportID(reportId);
		return reportId;
	}

	/**
	 * Method to retrieve and setting package and zone information in input params.
	 *
	 * @param drillDownInput the drill down input
	 * @param userId the user id
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param drillDownCustomParamList the drill down custom param list
	 * @param customParamList the custom param list
	 * @throws ZoneException the zone exception
	 * @throws DeviceNotFoundException the device not found exception
	 */
	private void settingPackageAndZoneInfo(DrillDownReportInputParams drillDownInput,
			int userId, ReportInputParams inputParams,
			ReportTabsInfo drillDownReportTabInfo,
			List<CustomParameter> drillDownCustomParamList,
			List<CustomParameter> customParamList) throws ZoneException,
			DeviceNotFoundException {
		// Packages from the original report's view tab take precedence over packages derived from
		// its custom parameters. Zones are handled independently of both.
		if (drillDownInput.getPackages() != null && !drillDownInput.getPackages().isEmpty()) {
			logger.debug("Packages present in the original report's view tab");
			List<com.cisco.insight.webentities.Package> packages = accountService.getPackages(userId, drillDownInput.getNetworkID());
			drillDownBO.setDrillDownPackageInfoWhenPackageAsViewInOrigReport(drillDownInput, inputParams, drillDownReportTabInfo, packages, drillDownCustomParamList);
		} else if (customParamList != null && !customParamList.isEmpty()) {
			logger.debug("Packages present in the original report's custom param list");
			List<com.cisco.insight.webentities.Package> packages =  accountService.getPackages(userId, drillDownInput.getNetworkID());
			drillDownBO.setPackageInfoWhenPackageAsParamInOrigReport(drillDownInput, userId, inputParams, drillDownReportTabInfo, drillDownCustomParamList, customParamList, packages);
		}
		if(drillDownInput.getZones() != null && !drillDownInput.getZones().isEmpty()) {
			logger.debug("Packages present in the original report's view tab");
			ZoneContainer zoneContainer = networkService.getZones(drillDownInput.getNetworkID(),0);
			if(zoneContainer != null ) {
				List<Zone> zones = zoneContainer.getZones();
				drillDownBO.setDrillDownZoneInfo(drillDownInput, inputParams, drillDownReportTabInfo, zones);
			}
		}
	}

	/**
	 * This is to set the protocol tab information in the input parameter.
	 *
	 * @param drillDownInput the drill down input
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param originalReportTabsInfo the original report tabs info
	 * @param ruleSet the rule set
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws ServiceTreeException the service tree exception
	 * @throws ServiceTreeNotFoundException the service tree not found exception
	 */
	private void setProtocolTabInformation(DrillDownReportInputParams drillDownInput,
			ReportInputParams inputParams, ReportTabsInfo drillDownReportTabInfo,
			ReportTabsInfo originalReportTabsInfo, SubTopicDetails.RuleSets.RuleSet ruleSet) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {
		// Covers two cases: only the drill-down report has a protocol tab, or only the original
		// report has one. When both or neither have it, the protocol options are left untouched.
		if(originalReportTabsInfo.getProtocolTabContainer() == null && drillDownReportTabInfo.getProtocolTabContainer() != null) {
			ServiceNode serviceNode = networkService.getFlatServiceTree(drillDownInput.getNetworkID());{
			ProtocolOptions protocolOptions = null;
			logger.debug("No protocol present in the original report, but it is present in the drill down report");
			SubTopicDetails.Tabs.Protocols protocolFromTemplate = drillDownReportTabInfo.getProtocolTabContainer();
			// A non-service leading input always takes the template and rule-set options. With
			// services leading, the protocol type comes from the rule set's non-empty selected
			// value, else from the template default. Only "generic" uses the BO defaults, so an
			// empty type with no template default still takes the template options.
			if (!drillDownInput.getSelectedLeadingInput().getParentLeadingInput().equals("services")) {
				logger.debug("leading Input is not Service");
				logger.debug("populating protocol tab default information");
				protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(drillDownInput, ruleSet, protocolFromTemplate, serviceNode);
			} else {
				
				logger.debug("Leading Input is Service");
				String selectedProtocolType = "";
				if (ruleSet != null && ruleSet.getProtocolsFilter() != null && ruleSet.getProtocolsFilter().getProtocol() != null &&
						ruleSet.getProtocolsFilter().getProtocol().getSelectedValue() != null && !ruleSet.getProtocolsFilter().getProtocol().getSelectedValue().equals("")) {
					selectedProtocolType = ruleSet.getProtocolsFilter().getProtocol().getSelectedValue();
				} else {
					// else it will go on default, as it might be a dont care condition.
					if(drillDownReportTabInfo.getProtocolTabContainer().getProtocol() != null &&
							drillDownReportTabInfo.getProtocolTabContainer().getProtocol().getDefaultValue() != null) {
						selectedProtocolType = drillDownReportTabInfo.getProtocolTabContainer().getProtocol().getDefaultValue();
					}
				}
				logger.debug("Protocol Type is = " + selectedProtocolType);
				if (!selectedProtocolType.equals(GENERIC)) {
					protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(drillDownInput, ruleSet, protocolFromTemplate, serviceNode);
				} else {
					protocolOptions = drillDownBO.populateProtocolTabDefaultInfo(drillDownReportTabInfo, originalReportTabsInfo, inputParams, drillDownInput, selectedProtocolType, serviceNode);
				}
			}
			inputParams.setProtocolOptions(protocolOptions);
			}
		} else if (originalReportTabsInfo.getProtocolTabContainer() != null && drillDownReportTabInfo.getProtocolTabContainer() == null) {
			logger.debug("Protocol tab present in the original report but the drill down report does not");
			// When only the original report has the tab, the service trees are rebuilt only for a
			// generic selection. This fetches each tree the drill-down service tab declares, with
			// a counter type of -5 when the tab has none, and lets the BO map them.
			if(drillDownInput.getProtocolOptions() != null) {
				if (drillDownInput.getProtocolOptions().getSelectedPopOption().equals(GENERIC)) {
					int counterType = -5;
					if(drillDownReportTabInfo.getServiceTabContainer().getCounterType() != null) {
						counterType  = Integer.parseInt(drillDownReportTabInfo.getServiceTabContainer().getCounterType());
					} 
					ServiceNode defaultService = null; 
					ServiceNode customService = null;
					ServiceNode serviceCounters = null;
					if (drillDownReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null){
						logger.debug("retrieving default service tree for drill down (in the else block)");
						defaultService = networkService.getReportDefaultNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
					}
					if (drillDownReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null) {
						logger.debug("retrieving custom Service for the drill Down (in the else block)");
						customService = networkService.getReportCustomServiceTree(drillDownInput.getNetworkID(), counterType, false);
					}
					if (drillDownReportTabInfo.getServiceTabContainer().getServiceCounter() != null) {
						logger.debug("retrieving popularity service tree for drill down");
						serviceCounters = networkService.getPopularityNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
					}
					drillDownBO.setServiceTreesForGenericProtocol(drillDownReportTabInfo, originalReportTabsInfo, drillDownInput, defaultService, customService, serviceCounters);
				}
			}
		}
		
	}

	/**
	 * Method to prepare the complete parameter list for the drill down report.
	 *
	 * @param drillDownInput the drill down input
	 * @param userId the user id
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param drillDownCustomParamList the drill down custom param list
	 * @throws CustomParamException the custom param exception
	 */
	private void prepareDrilldownParameterList(
			DrillDownReportInputParams drillDownInput, int userId,
			ReportTabsInfo drillDownReportTabInfo,
			List<CustomParameter> drillDownCustomParamList)
			throws CustomParamException {
		// retrieving the service tabs Custom Params
		if(drillDownReportTabInfo.getServiceTabContainer() != null && drillDownReportTabInfo.getServiceTabContainer().getCustomFieldSet() != null) {
			logger.debug("retrieving Custom Params from service tab");
			CustomFieldSet serviceCustomFieldSet = drillDownReportTabInfo.getServiceTabContainer().getCustomFieldSet();
			List<CustomParameter> serviceCustomParameter = reportService.getCustomParameterList(userId, serviceCustomFieldSet, drillDownInput.getNetworkID());
			drillDownCustomParamList.addAll(serviceCustomParameter);
		} 
		if(drillDownReportTabInfo.getTopologyTabContainer() != null && drillDownReportTabInfo.getTopologyTabContainer().getCustomFieldSet() != null) {
			logger.debug("retrieving Custom Params from topology tab");
			CustomFieldSet topologyCustomFieldSet = drillDownReportTabInfo.getTopologyTabContainer().getCustomFieldSet();
			List<CustomParameter> topologyCustomParameter = reportService.getCustomParameterList(userId, topologyCustomFieldSet, drillDownInput.getNetworkID());
			drillDownCustomParamList.addAll(topologyCustomParameter);
		} 
		if(drillDownReportTabInfo.getProtocolTabContainer() != null && drillDownReportTabInfo.getProtocolTabContainer().getCustomFieldSet() != null) {
			logger.debug("retrieving Custom Params from protocol tab");
			CustomFieldSet protocolCustomFieldSet = drillDownReportTabInfo.getProtocolTabContainer().getCustomFieldSet();
			List<CustomParameter> protocolCustomParameter = reportService.getCustomParameterList(userId, protocolCustomFieldSet, drillDownInput.getNetworkID());
			drillDownCustomParamList.addAll(protocolCustomParameter);
		}
		if(drillDownReportTabInfo.getTimeDuration() != null && drillDownReportTabInfo.getTimeDuration().getCustomFieldSet() != null) {
			logger.debug("retrieving Custom Params from protocol tab");
			CustomFieldSet durationCustomFieldSet = drillDownReportTabInfo.getTimeDuration().getCustomFieldSet();
			List<CustomParameter> durationCustomParameter = reportService.getCustomParameterList(userId, durationCustomFieldSet, drillDownInput.getNetworkID());
			drillDownCustomParamList.addAll(durationCustomParameter);
		}
		
	}

	/**
	 * Populate protocol options from template and rule set.
	 *
	 * @param drillDownInput the drill down input
	 * @param ruleSet the rule set
	 * @param protocolFromTemplate the protocol from template
	 * @param serviceNode the service node
	 * @return the protocol options
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws ServiceTreeException 
	 * @throws ServiceTreeNotFoundException 
	 */
	private ProtocolOptions populateProtocolOptionsfromTemplateAndRuleSet(
			DrillDownReportInputParams drillDownInput, SubTopicDetails.RuleSets.RuleSet ruleSet,
			SubTopicDetails.Tabs.Protocols protocolFromTemplate, ServiceNode serviceNode) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {
		// Starts from the template's protocol options and attaches the flat service tree when
		// present and the network's HTTP signatures, with null in place of an empty list. A
		// non-empty rule-set protocol selection then replaces the selected protocol.
		ArrayList<HTTPSignature> signature = reportService.getHTTPsignatures(drillDownInput.getNetworkID(), protocolFromTemplate);
		ProtocolOptions protocolOptions = RetrieveTabInfo.getProtocolOptions(protocolFromTemplate);
		if (protocolOptions != null) {
			if(serviceNode != null) {
				protocolOptions.setDefaultServices(serviceNode);					
			}	
			if (signature != null && signature.size() > 0) {
				protocolOptions.setHttpSignatures(signature);
			} else {
				protocolOptions.setHttpSignatures(null);
			}
		}
		if (ruleSet != null && ruleSet.getProtocolsFilter() != null) {
			SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter filter = ruleSet.getProtocolsFilter();
			if (filter.getProtocol().getSelectedValue() != null && !filter.getProtocol().getSelectedValue().equals("")) {
				protocolOptions.setSelectedProtocol(filter.getProtocol().getSelectedValue());
			}
		}
		return protocolOptions;
	}

	/**
	 * Setting the service tab information in the input parameter.
	 *
	 * @param drillDownInput the drill down input
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param originalReportTabsInfo the original report tabs info
	 * @param ruleSet the rule set
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws ServiceTreeException 
	 * @throws ServiceTreeNotFoundException 
	 */
	private void settingServiceTabInfo(DrillDownReportInputParams drillDownInput,
			ReportInputParams inputParams, ReportTabsInfo drillDownReportTabInfo,
			ReportTabsInfo originalReportTabsInfo, SubTopicDetails.RuleSets.RuleSet ruleSet) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException {
		// If the original report tab container is null, but the drill down report has the tab, the same is included.
		if (originalReportTabsInfo.getServiceTabContainer() == null && drillDownReportTabInfo.getServiceTabContainer() != null) {
			// The template's counter type string is parsed; -5 is used when the template gives
			// none.
			int counterType = -5;
			if(drillDownReportTabInfo.getServiceTabContainer().getCounterType() != null) {
				counterType  = Integer.parseInt(drillDownReportTabInfo.getServiceTabContainer().getCounterType());
			} 
			logger.debug("Service Tab not present in original report, but present in the drill down report");
			ServiceNode serviceTree = null;
			List<ServiceNode> serviceTreeList=null;
			// The rule set picks a single service tree, checking custom, then default hierarchy,
			// then service counter, and sets the matching filter type. A rule-set services filter
			// with none of these adds no services.
			if (ruleSet != null && ruleSet.getServicesFilter() != null) {
				if (ruleSet.getServicesFilter().getCustomServiceTree() != null) {
					logger.debug("retrieving custom Service for the drill Down");
					serviceTree = networkService.getReportCustomServiceTree(drillDownInput.getNetworkID(), counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
					inputParams.setCustomServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getDefaultHierarchy() != null) {
					logger.debug("retrieving default service tree for drill down");
					serviceTree = networkService.getReportDefaultNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
					inputParams.setDefaultServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getServiceCounter() != null) {
					logger.debug("retrieving popularity service tree for drill down");
					serviceTree = networkService.getPopularityNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
					inputParams.setServiceCounters(serviceTreeList);
				}					
			} else {
				logger.debug("Retrieving default Service as rule set not dependent on any service selection");
				// In the case of the drill down having the service tab, but the rule set being in no conflict with the service tab.
				serviceTree = networkService.getReportDefaultNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
				serviceTreeList = new ArrayList<ServiceNode>();
				serviceTreeList.add(serviceTree);
				inputParams.setDefaultServices(serviceTreeList);
			} 
		} else if (drillDownReportTabInfo.getServiceTabContainer() != null) {
			// When the original report already has a service tab, every tree the drill-down tab
			// declares is fetched. The filter type comes from the rule set, or else from the
			// drill-down input, and the BO merges the trees with the original selections.
			logger.debug("Original report contains the service tab");
			int counterType = -5;
			if(drillDownReportTabInfo.getServiceTabContainer().getCounterType() != null) {
				counterType  = Integer.parseInt(drillDownReportTabInfo.getServiceTabContainer().getCounterType());
			} 
			//Retrieving the three service tree values
			ServiceNode defaultService = null; 
			ServiceNode customService = null;
			ServiceNode serviceCounters = null;
			if (drillDownReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null){
				logger.debug("retrieving default service tree for drill down (in the else block)");
				defaultService = networkService.getReportDefaultNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
			}
			if (drillDownReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null) {
				logger.debug("retrieving custom Service for the drill Down (in the else block)");
				customService = networkService.getReportCustomServiceTree(drillDownInput.getNetworkID(), counterType, false);
			}
			if (drillDownReportTabInfo.getServiceTabContainer().getServiceCounter() != null) {
				logger.debug("retrieving popularity service tree for drill down");
				serviceCounters = networkService.getPopularityNetworkServiceTree(drillDownInput.getNetworkID(), counterType, false);
			}
			if (ruleSet != null && ruleSet.getServicesFilter() != null) {
				if (ruleSet.getServicesFilter().getCustomServiceTree() != null) {
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
				} else if (ruleSet.getServicesFilter().getDefaultHierarchy() != null) {
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
				} else if (ruleSet.getServicesFilter().getServiceCounter() != null) {
					inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
				} else {
					if (drillDownInput.getServicesFilter() != null) {
						inputParams.setServicesFilter(drillDownInput.getServicesFilter());
					}
				}					
			} else {
				if (drillDownInput.getServicesFilter() != null) {
					inputParams.setServicesFilter(drillDownInput.getServicesFilter());
				}
			}
			drillDownBO.setDrilldownServiceTabInfo(drillDownInput, drillDownReportTabInfo, originalReportTabsInfo, inputParams, defaultService, customService, serviceCounters);
		} else {
			logger.debug("Service tab becomes a dont care condition");
		}
	}

	/**
	 * Method to set the topology information.
	 *
	 * @param drillDownInput the drill down input
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param originalReportTabsInfo the original report tabs info
	 * @param ruleSet the rule set
	 * @param deviceFamily the device family
	 * @throws NetworkNotFoundException the network not found exception
	 * @throws CMTSException the CMTS exception
	 * @throws TopologyNotFoundException the topology not found exception
	 * @throws RemoteDBNotFoundException the remote DB not found exception
	 * @throws ConfigException the config exception
	 * @throws DeviceNotFoundException the device not found exception
	 * @throws SyncInterfaceException 
	 */
	private void settingTopologyTabInfo(DrillDownReportInputParams drillDownInput,
			ReportInputParams inputParams, ReportTabsInfo drillDownReportTabInfo,
			ReportTabsInfo originalReportTabsInfo, SubTopicDetails.RuleSets.RuleSet ruleSet, String deviceFamily) throws NetworkNotFoundException,CMTSException, TopologyNotFoundException,
			RemoteDBNotFoundException, ConfigException, DeviceNotFoundException, SyncInterfaceException {
		// A null CMTS or links flag in the drill-down topology tab counts as false for the
		// topology lookups below.
		boolean cmtsRequired = false;
		boolean linksRequired = false;
		if(drillDownReportTabInfo.getTopologyTabContainer() != null) {
			if (drillDownReportTabInfo.getTopologyTabContainer().isCmtsRequired() != null && drillDownReportTabInfo.getTopologyTabContainer().isCmtsRequired()) {
				cmtsRequired = true;
			}
		}
		if (drillDownReportTabInfo.getTopologyTabContainer() != null) {
			if (drillDownReportTabInfo.getTopologyTabContainer().isLinksRequired() != null && drillDownReportTabInfo.getTopologyTabContainer().isLinksRequired()) {
				linksRequired = true;
			}
		}
		
		// When only the drill-down report has a topology tab, it gets the full device list (an
		// empty one is stored as null) and the custom topology. Interface topology is fetched only
		// when the device family equals the enum constant checked below.
		if(originalReportTabsInfo.getTopologyTabContainer() == null && drillDownReportTabInfo.getTopologyTabContainer() != null) {
			logger.debug("Since the original report does not have a topology tab, but the drill Down report does");
			logger.debug("device Info being set");
			List<DeviceType> deviceTypeList = networkService.getReportDeviceTypeTopology(drillDownInput.getNetworkID(),cmtsRequired, linksRequired);
			if(deviceTypeList != null && !deviceTypeList.isEmpty()) {
				inputParams.setDevices(deviceTypeList);
			} else{
				inputParams.setDevices(null);
			}
			TopologyNode topologyNode = networkService.getReportCustomTypeTopology(drillDownInput.getNetworkID(),cmtsRequired, linksRequired);
			List<TopologyNode> topologyList = null;
			if(topologyNode != null) {
				topologyList = new ArrayList<TopologyNode>();
				topologyList.add(topologyNode);
			}
			inputParams.setCustomTopology(topologyList);
			if(deviceFamily != null && deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())) {
				List<TopologyNode> interfaceTopologyList = null;
				TopologyNode interfaceTopology = networkService.getReportCustomInterfaceTypeTopology(drillDownInput.getNetworkID(), true);
				if(interfaceTopology != null) {
					interfaceTopologyList = new ArrayList<TopologyNode>();
					interfaceTopologyList.add(interfaceTopology);
					inputParams.setCustomInterfaceTopology(interfaceTopologyList);
				} else {
					inputParams.setCustomInterfaceTopology(null);
				}
			} else {
				inputParams.setCustomInterfaceTopology(null);
			}
		} else {
			logger.debug("Calling Drill DownBO to set the topology Information");
			drillDownBO.setToplogyTabInfo(drillDownInput, drillDownReportTabInfo, originalReportTabsInfo, inputParams, deviceFamily, linksRequired, cmtsRequired);
		}
		// With a rule-set topology filter, custom wins over interface, and any other rule gives
		// devices. Without one, the template's first selected flag equal to "true", checked as
		// custom, devices, interface, decides, and no match leaves the filter unset.
		if(ruleSet !=null && ruleSet.getTopologyFilter() != null) {
			logger.debug("Topology Filter being set based on the rule set");
			if(ruleSet.getTopologyFilter().getCustomTopology() != null ) {
				inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
			} else if (ruleSet.getTopologyFilter().getCustomInterfaceTopology()!= null) {
				inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
			} else {
				inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
			}
		} else {
			logger.debug("Topology Filter being set from drill Down Template");
			if(drillDownReportTabInfo.getTopologyTabContainer() != null) {
				if(drillDownReportTabInfo.getTopologyTabContainer().getCustomTopology().getSelected() != null && 
						drillDownReportTabInfo.getTopologyTabContainer().getCustomTopology().getSelected().equals("true")) {
					inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
				} else if (drillDownReportTabInfo.getTopologyTabContainer().getDeviceTypes().getSelected() != null && 
						drillDownReportTabInfo.getTopologyTabContainer().getDeviceTypes().getSelected().equals("true")){
					inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
				} else if (drillDownReportTabInfo.getTopologyTabContainer().getCustomInterfaceTopology().getSelected() != null && 
						drillDownReportTabInfo.getTopologyTabContainer().getCustomInterfaceTopology().getSelected().equals("true")) {
					inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
				}
			} 
		}
	}
	
	/**
	 * Method to set the duration Filter information based on the rule set.
	 *
	 * @param drillDownInput the drill down input
	 * @param inputParams the input params
	 * @param drillDownReportTabInfo the drill down report tab info
	 * @param originalReportTabsInfo the original report tabs info
	 * @param ruleSet the rule set
	 * @param drillDownReportInfo 
	 */
	private void settingDurationTabInfo(DrillDownReportInputParams drillDownInput,
			ReportInputParams inputParams, ReportTabsInfo drillDownReportTabInfo,
			ReportTabsInfo originalReportTabsInfo, SubTopicDetails.RuleSets.RuleSet ruleSet, SubTopicDetails.Reports.Report drillDownReportInfo) {
		
		//Calling Function for setting the report Wizard Info.
		DurationFilter filter = drillDownBO.setDurationFilterInfo(drillDownInput, drillDownReportTabInfo, originalReportTabsInfo, drillDownReportInfo) ;

		// The BO derives the duration from both templates and the originating input, and a
		// rule-set duration filter then adjusts that same object before it is stored.
		if (ruleSet != null && ruleSet.getDurationFilter() != null) {
			SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter = ruleSet.getDurationFilter();
			drillDownBO.setDurationFilterBasedOnRuleSet(filter, durationFilter);
		} 
		inputParams.setDuration(filter);
	}

	/**
	 * Gets the report service.
	 *
	 * @return the report service
	 */
	public IReportWizardService getReportService() {
		return reportService;
	}

	/**
	 * Sets the report service.
	 *
	 * @param reportService the new report service
	 */
	public void setReportService(IReportWizardService reportService) {
		this.reportService = reportService;
	}

	/**
	 * Gets the export bo.
	 *
	 * @return the export bo
	 */
	public IReportExportBO getExportBO() {
		return exportBO;
	}

	/**
	 * Sets the export bo.
	 *
	 * @param exportBO the new export bo
	 */
	public void setExportBO(IReportExportBO exportBO) {
		this.exportBO = exportBO;
	}

	/**
	 * Gets the chart bo.
	 *
	 * @return the chart bo
	 */
	public IReportChartBO getChartBO() {
		return chartBO;
	}

	/**
	 * Sets the chart bo.
	 *
	 * @param chartBO the new chart bo
	 */
	public void setChartBO(IReportChartBO chartBO) {
		this.chartBO = chartBO;
	}


	/**
	 * Gets the account service.
	 *
	 * @return the account service
	 */
	public IAccountService getAccountService() {
		return accountService;
	}

	/**
	 * Sets the account service.
	 *
	 * @param accountService the new account service
	 */
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	/**
	 * Gets the config service.
	 *
	 * @return the config service
	 */
	public IConfigService getConfigService() {
		return configService;
	}

	/**
	 * Sets the config service.
	 *
	 * @param configService the new config service
	 */
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}


	/**
	 * Gets the report definition bo.
	 *
	 * @return the report definition bo
	 */
	public IReportDefinitionBO getReportDefinitionBO() {
		return reportDefinitionBO;
	}

	/**
	 * Sets the report definition bo.
	 *
	 * @param reportDefinitionBO the new report definition bo
	 */
	public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
		this.reportDefinitionBO = reportDefinitionBO;
	}




	/**
	 * Gets the favorite service.
	 *
	 * @return the favorite service
	 */
	public IMyFavoriteService getFavoriteService() {
		return favoriteService;
	}

	/**
	 * Sets the favorite service.
	 *
	 * @param favoriteService the new favorite service
	 */
	public void setFavoriteService(IMyFavoriteService favoriteService) {
		this.favoriteService = favoriteService;
	}

	/**
	 * Gets the reporting service.
	 *
	 * @return the reporting service
	 */
	public IReportingService getReportingService() {
		return reportingService;
	}

	/**
	 * Sets the reporting service.
	 *
	 * @param reportingService the new reporting service
	 */
	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	/**
	 * Gets the network service.
	 *
	 * @return the network service
	 */
	public INetworkService getNetworkService() {
		return networkService;
	}

	/**
	 * Sets the network service.
	 *
	 * @param networkService the new network service
	 */
	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	/**
	 * Gets the report gallery bo.
	 *
	 * @return the report gallery bo
	 */
	public IReportGalleryBO getReportGalleryBO() {
		return reportGalleryBO;
	}

	/**
	 * Sets the report gallery bo.
	 *
	 * @param reportGalleryBO the new report gallery bo
	 */
	public void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
		this.reportGalleryBO = reportGalleryBO;
	}

	/**
	 * Gets the schedule service.
	 *
	 * @return the schedule service
	 */
	public IScheduleService getScheduleService() {
		return scheduleService;
	}

	/**
	 * Sets the schedule service.
	 *
	 * @param scheduleService the new schedule service
	 */
	public void setScheduleService(IScheduleService scheduleService) {
		this.scheduleService = scheduleService;
	}
	
	/**
	 * Gets the report wizard feature bo.
	 *
	 * @return the report wizard feature bo
	 */
	public IReportWizardFeatureBO getReportWizardFeatureBO() {
		return reportWizardFeatureBO;
	}

	/**
	 * Sets the report wizard feature bo.
	 *
	 * @param reportWizardFeatureBO the new report wizard feature bo
	 */
	public void setReportWizardFeatureBO(
			IReportWizardFeatureBO reportWizardFeatureBO) {
		this.reportWizardFeatureBO = reportWizardFeatureBO;
	}

	/**
	 * Gets the sub topic container.
	 *
	 * @return the sub topic container
	 */
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	/**
	 * Sets the sub topic container.
	 *
	 * @param subTopicContainer the new sub topic container
	 */
	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}	
	
	

	/**
	 * Gets the drill down bo.
	 *
	 * @return the drill down bo
	 */
	public IPrepareDrillDownReportParamsBO getDrillDownBO() {
		return drillDownBO;
	}

	/**
	 * Sets the drill down bo.
	 *
	 * @param drillDownBO the new drill down bo
	 */
	public void setDrillDownBO(
			IPrepareDrillDownReportParamsBO drillDownBO) {
		this.drillDownBO = drillDownBO;
	}

	/**
	 * Gets the topic container.
	 *
	 * @return the topic container
	 */
	public ITopicContainer getTopicContainer() {
		return topicContainer;
	}

	/**
	 * Sets the topic container.
	 *
	 * @param topicContainer the new topic container
	 */
	public void setTopicContainer(ITopicContainer topicContainer) {
		this.topicContainer = topicContainer;
	}


	/* (non-Javadoc)
	 * @see com.cisco.insight.reportwizard.service.IReportWizardFeatureService#relatedRunReport(com.cisco.insight.webentities.RelatedReportInputParams, int)
	 */
	@Override
	public ReportResultContainer relatedRunReport(RelatedReportInputParams relatedReportInputParams, int userId) throws RelatedReportException {
		// Any failure is logged and null is returned instead of RelatedReportException.
		logger.trace("relatedRunReport()");
		ReportResultContainer container = null;
		try {
			container = reportService.executeRelatedReport(relatedReportInputParams,userId, reportingService);
		} catch (Exception e) {
			logger.error("Exception", e);
		}
		return container;
	}

	@Override
	public RelatedReportResultContainer initializeRelatedReport(RelatedReportInputParams relatedReportInputParams, int userId) throws RelatedReportException {
		// Passes this service so the report service can call back into it while preparing the
		// related report. The container carries the new id and the requested definition id, and
		// failures become RelatedReportException.
		logger.trace("initializeRelatedReport()");
		
		RelatedReportResultContainer container = new RelatedReportResultContainer();
		int reportId = -1;
		try {			
			reportId = reportService.initializeRelatedReport(relatedReportInputParams,userId, reportingService, this);
		} catch (Exception e) {
			logger.error("Exception", e);
			throw new RelatedReportException(e);
		}
		container.setReportID(reportId);
		container.setReportDefinitionID(relatedReportInputParams.getReportDefinitionID());
		return container;
	}

	/**
	 * Gets the execute report bo.
	 *
	 * @return the executeReportBO
	 */
	public IExecuteReportBO getExecuteReportBO() {
		return executeReportBO;
	}

	/**
	 * Sets the execute report bo.
	 *
	 * @param executeReportBO the executeReportBO to set
	 */
	public void setExecuteReportBO(IExecuteReportBO executeReportBO) {
		this.executeReportBO = executeReportBO;
	}

	/**
	 * Gets the data bo.
	 *
	 * @return the dataBO
	 */
	public IPrepareReportQueryDataBO getDataBO() {
		return dataBO;
	}

	/**
	 * Sets the data bo.
	 *
	 * @param dataBO the dataBO to set
	 */
	public void setDataBO(IPrepareReportQueryDataBO dataBO) {
		this.dataBO = dataBO;
	}

	/**
	 * Gets the application dao.
	 *
	 * @return the applicationDAO
	 */
	public IReportWizardApplicationDAO getApplicationDAO() {
		return applicationDAO;
	}

	/**
	 * Sets the application dao.
	 *
	 * @param applicationDAO the applicationDAO to set
	 */
	public void setApplicationDAO(IReportWizardApplicationDAO applicationDAO) {
		this.applicationDAO = applicationDAO;
	}

	/**
	 * Gets the application bo.
	 *
	 * @return the applicationBO
	 */
	public IReportWizardApplicationBO getApplicationBO() {
		return applicationBO;
	}

	/**
	 * Sets the application bo.
	 *
	 * @param applicationBO the applicationBO to set
	 */
	public void setApplicationBO(IReportWizardApplicationBO applicationBO) {
		this.applicationBO = applicationBO;
	}

	/**
	 * Gets the topology bo.
	 *
	 * @return the topologyBO
	 */
	public IReportWizardTopologyBO getTopologyBO() {
		return topologyBO;
	}

	/**
	 * Sets the topology bo.
	 *
	 * @param topologyBO the topologyBO to set
	 */
	public void setTopologyBO(IReportWizardTopologyBO topologyBO) {
		this.topologyBO = topologyBO;
	}

	/**
	 * Gets the report def bo.
	 *
	 * @return the reportDefBO
	 */
	public IReportDefinitionBO getReportDefBO() {
		return reportDefBO;
	}

	/**
	 * Sets the report def bo.
	 *
	 * @param reportDefBO the reportDefBO to set
	 */
	public void setReportDefBO(IReportDefinitionBO reportDefBO) {
		this.reportDefBO = reportDefBO;
	}
	
	/**
	 * Recursively appends the parent label to non-category nodes labelled "other" in any case, so
	 * "other" under "HTTP" becomes "other/HTTP". Children use the node's possibly updated label as
	 * their parent, so a nested "other" becomes "other/other/HTTP". Nodes with no type are left
	 * unchanged.
	 */
	private void changeLabelSeriesNode(List<SeriesNode> seriesNode ,String parentLabel){

		if(seriesNode!=null){

			Iterator<SeriesNode> iterator = seriesNode.iterator();
			while (iterator.hasNext()) {
				SeriesNode node = iterator.next();
				if(node.getLabel().equalsIgnoreCase("other") && node.getSeriesNodeType()!=null
						&& !node.getSeriesNodeType().getStringValue().equalsIgnoreCase("category")){
					node.setLabel(node.getLabel()+LEGEND_SEPERATOR+parentLabel);
				}
				if(node.getChildren()!=null && node.getChildren().size()>0){
					changeLabelSeriesNode(node.getChildren(),node.getLabel()); 
				}
			}
		}
	}

	/**
	 * @return the viewFilterBO
	 */
	public IReportWizardViewBO getViewFilterBO() {
		return viewFilterBO;
	}

	/**
	 * @param viewFilterBO the viewFilterBO to set
	 */
	public void setViewFilterBO(IReportWizardViewBO viewFilterBO) {
		this.viewFilterBO = viewFilterBO;
	}
	
	/**
	 * Walks siblings in order while carrying the latest category label. A category node sets the
	 * label for its later siblings and its subtree. Each non-category node gets "/label" appended
	 * unless the label is ALL, ALL Services or Default Service (any case) or is already part of
	 * its name; "HTTP" under category "Web" becomes "HTTP/Web". The starting "" appends nothing,
	 * and nodes without a type are skipped with their subtrees.
	 */
	private void appendCategoryName(List<SeriesNode> seriesNode ,String parentLabel){

		if(seriesNode!=null){

			Iterator<SeriesNode> iterator = seriesNode.iterator();
			while (iterator.hasNext()) {
				SeriesNode node = iterator.next();
				if(node!=null && node.getSeriesNodeType()!=null){
					if(node.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.CATEGORY)){
						parentLabel=node.getLabel();
					}
					if(!node.getSeriesNodeType().equals(SeriesNode.SeriesNodeType.CATEGORY) && !parentLabel.equalsIgnoreCase("ALL") 
							&& !parentLabel.equalsIgnoreCase("ALL Services") && !parentLabel.equalsIgnoreCase("Default Service")
							&& !node.getLabel().contains(parentLabel)
							){
							node.setLabel(node.getLabel()+LEGEND_SEPERATOR+parentLabel);
					}

					if(node.getChildren()!=null && node.getChildren().size()>0){
						appendCategoryName(node.getChildren(),parentLabel); 
					}
				}
			}
		}
	}

	/**
	 * @return the scheduleReportBO
	 */
	public IScheduleReportBO getScheduleReportBO() {
		return scheduleReportBO;
	}

	/**
	 * @param scheduleReportBO the scheduleReportBO to set
	 */
	public void setScheduleReportBO(IScheduleReportBO scheduleReportBO) {
		this.scheduleReportBO = scheduleReportBO;
	}
}
