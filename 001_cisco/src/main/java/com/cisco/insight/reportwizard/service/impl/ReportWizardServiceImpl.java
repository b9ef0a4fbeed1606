/*
 * Serves a report wizard. Each tab getter builds one tab from the topic XML that matches the
 * network's remote database schema version, and for a saved report (reportId > 0) it lays the
 * stored selections over it. executeReport and executeRelatedReport pick a template report by rule
 * set, query the network's remote database through reportQueryBO with a Velocity engine and
 * context, and hand the rows to executeReportBO. Run state lives in static maps: executeReport
 * advances a status and checks a cancel flag that deleteTemporaryReportTable sets, and
 * getReportSeries and executeRelatedReport later read the context and converters a run left there.
 */
package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.common.ruleset.IRuleSetExecuter;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareRelatedReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopicBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.reportwizard.exception.NetworkServiceTreeNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ServiceNode;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.Logger;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;
import java.util.ArrayList;
import java.util.Collections;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.InvalidReportParamSelectionException;
import com.cisco.insight.reportwizard.exception.ReportCancellationException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionCanceledException;
import com.cisco.insight.reportwizard.exception.ReportMatchedNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTimeIntervalNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.TopologyView;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Locale;
import java.util.TimeZone;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import com.cisco.insight.common.InvalidSubscriberManagerAddressException;
import com.cisco.insight.common.SubsciberManagerInvalidSubscriberException;
import com.cisco.insight.common.SubscriberManagerException;
import com.cisco.insight.common.SubscriberManagerMissingSubscriberException;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.ApplicationTags;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Value;
import com.cisco.insight.webentities.Application;
import java.util.Arrays;
import java.util.Properties;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.entities.ReportWizardProtocolTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportInfoNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.common.AppException;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.reportwizard.exception.NetworkDetailsNotFoundException;
import com.cisco.insight.webentities.Network;
import org.hibernate.Session;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.SummaryTableDetails;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.exception.SummaryTableGenerationException;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.ReportTable;
import com.cisco.insight.webentities.ReportTableRow;
import com.cisco.insight.webentities.SeriesData;
import java.io.StringWriter;
import java.sql.SQLException;
import org.apache.velocity.Template;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefDeletionException;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.SeriesDataPoint;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.VirtualChannelContainer;
import com.cisco.insight.entities.VirtualLinkContainer;
import com.cisco.insight.reportwizard.exception.VirtualChannelNotFoundException;
import com.cisco.insight.reportwizard.exception.VirtualLinkNotFoundException;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.entities.ReportWizardMultiParameterContainer;
import com.cisco.insight.reporting.common.util.RetrieveCustomParam;


/**
 * Holds injected collaborators and a few static maps. The static maps are shared by every instance
 * and thread, so two runs keep separate run state only while their report ids differ.
 */
public class ReportWizardServiceImpl implements IReportWizardService {

    private static final String FLOW_DIRECTION = "flowDirection";
    public static final String SCE = "SCE";
    public static final String ASR = "ASR1K";
    public static final String SYBASE = "Sybase";
    public static final String ORACLE = "Oracle";
    public static final String MY_SQL = "MySql";
    /**
     * Template report id that needs subscriber monitoring. executeReport and
     * deleteTemporaryReportTable compare against the same text written out literally, so changing
     * this constant alone does not change what they do.
     */
    public static final String SUBSCRIBER_FLOW_REPORT_ID = "10709";
    /**
     * Parameter id whose first selected value is taken as the subscriber name.
     * initializeSubscriberMonitoring and cancelSubscriberFlowMonitoring also use the literal text
     * rather than this constant.
     */
    public static final String SUBSCRIBER_PARAMTER_FOR_FUR = "subscriber_id_exact";
    /**
     * Run status strings. executeReport moves an entry through RUN_REQUESTED,
     * RUN_REMOTE_IN_PROGRESS, RUN_DATA_COPY_IN_PROGRESS and RUN_RESPONDED, and
     * deleteTemporaryReportTable chooses its cleanup by these values. Both use literal copies, so
     * the texts must stay identical everywhere.
     */
    private static final String RUN_RESPONDED = "RUN_RESPONDED";
    private static final String RUN_DATA_COPY_IN_PROGRESS = "RUN_DATA_COPY_IN_PROGRESS";
    private static final String RUN_REMOTE_IN_PROGRESS = "RUN_REMOTE_IN_PROGRESS";
    public static final String RUN_REQUESTED = "RUN_REQUESTED";
    /**
     * Keys of the per-network info map built by getRequiredNetworkRemoteDbIno. That method writes
     * literal strings rather than these constants, so a key renamed here must also be renamed
     * there.
     */
    public static final String CMTS_AWARE = "CMTS_AWARE";
    public static final String REMOTE_DB_ID = "remoteDbId";
    public static final String MASTER_DEVICE_IP = "masterDeviceIP";
    public static final String SCHEMA_VERSION = "schemaVersion";
    public static final String DATABASE_TYPE = "databaseType";
    public static final String MASTER_DEVICE_ID = "masterDeviceId";
    private static final String NETWORK_NAME = "networkName";
    private static final String MACRO_FILE_PATH = "MACRO_FILE_PATH";
    private static final String SM_IP_ADDRESS = "smIPAddress";
    private static final String GENERIC = "generic";
    public static final String DEVICE_FAMILY = "deviceFamily";
    /**
     * The application in-clause built in createInClauseIdMapFromFilters falls back to the same
     * word when no granularity is given.
     */
    public static final String DEFAULT_GRANULARITY = "application";
    public static final String SERVICE_TREE_ID = "serviceTreeID";
    public static final String FALSE = "false";
    /**
     * Not final. The InitilizeParam task started by init replaces this label from the "Other"
     * configuration item after its wait, so until then readers see "Other".
     */
    public static String OtherSeriesLabel = "Other";
    public static final String TOTAL_BW_COLOR = "TOTAL_BW_COLOR";
    public static final String TOTAL_BW = "Total BW";
    /**
     * Percentage, SUM, CALCULATED_SUM and IS_PERCENTAGE are mutable statics. getReportSeries uses
     * CALCULATED_SUM and IS_PERCENTAGE as velocity context keys, so reassigning them changes the
     * names the templates must read.
     */
    public static String Percentage = "percentage";
    public static String SUM = "Sum";
    public static String CALCULATED_SUM = "calculatedSum";
    public static String IS_PERCENTAGE = "isPercentage";
    public static final String PERCENTAGE = "percentage";
    /**
     * Label of the parameter that executeReport forces to "true" in percentage mode, and label of
     * the series that getReportSeries later removes. Both methods compare literal copies of these
     * texts, ignoring case.
     */
    public static final String SHOW_OTHER_CONSUMPTION = "Show other consumption";
    public static final String OTHER_CONSUMPTION_CATEGORY = "Other Consumption";
    /**
     * Parameter id whose first selected value "percentage" switches a run to percentage output.
     */
    public static final String SHOW_TRAFFIC_AS_PARAM_ID = "calculation";

    /**
     * Run state per report id: status, cancel flag, percentage and other-consumption flags,
     * velocity context, converters and the running statement. executeReport, putInMemoryObject,
     * createInMemoryReportParam and getReportSeries create entries, and cancellation removes them.
     * Because the map is static, one entry is seen by every request that uses the same report id.
     */
    public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<>();
    /**
     * Maps a client request id to the report id that request started. deleteTemporaryReportTable
     * uses it to find the report when it is called with reportId <= 0. This class only ever adds
     * entries.
     */
    public static final ConcurrentHashMap<Integer, Integer> requestToReportIdMapping = new ConcurrentHashMap<>();
    public static final String DELIMITER = ",";
    public static final String CELL_AWARE = "CELL_AWARE";
    public static final String TOT_DEVICES = "TOT_DEVICES";
    public static final String TOT_NETWORK_DEVICES = "TOT_NETWORK_DEVICES";
    public static final String TOT_PACKAGES = "TOT_PACKAGES";
    public static final String TOT_ZONES = "TOT_ZONES";
    public static final String TOT_SERVICES = "TOT_SERVICES";
    /**
     * Cache of getRequiredNetworkRemoteDbIno results keyed by network id. This class never evicts
     * an entry, so once a network is cached, later changes to its devices, packages, zones or
     * database are not seen by these methods.
     */
    public static ConcurrentHashMap<Integer, HashMap<String, String>> networkInfoMap = new ConcurrentHashMap<>();

    private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

    /**
     * Written by getDBSchemaVersion and getRequiredNetworkRemoteDbIno on every lookup. It holds
     * whichever network was looked up last, so concurrent requests for different networks
     * overwrite each other's value.
     */
    String networkName = "";

    String[] filtersNeeded = {"Duration", "Topology", "Services", "View", "Parameters"};

    /**
     * Supplies user details and locale, the packages and networks visible to a user, and the topic
     * visibility list.
     */
    private IAccountService                              accountService;

    public void setAccountService(IAccountService accountService) {
        this.accountService = accountService;
    }

    /**
     * Collaborators set through the setters. Most methods call them without a null check, so each
     * must be set before any method that uses it runs. Only configService, networkService,
     * accountService and customParamContainer are tested for null, and only in some paths.
     */
    private IReportWizardNetworkServiceBO                reportWizardServiceBO;
    private IReportWizardDurationBO                      reportWizardDurationBO;
    private IReportWizardTopicBO                         reportWizardTopicBO;
    private IReportWizardViewBO                          reportWizardViewBO;
    private IReportDefinitionBO                          reportDefinitionBO;
    private IReportWizardParameterBO                     reportWizardParameterBO;
    private IExecuteReportBO                             executeReportBO;
    private IReportWizardTopologyBO                      topologyBO;
    private ICustomQueryExecuterBO                       customQueryExecuterBO;
    private IPrepareReportQueryBO                        reportQueryBO;
    private IPrepareReportQueryDataBO                    queryDataBO;
    private IRemoteDBManager                             remoteDbManager;
    private INetworkService                              networkService;
    private ConfigService                                configService;
    private ISubTopicContainer                           subTopicContainer;
    private ITopicContainer                              topicContainer;
    private IRuleSetExecuter                             ruleSetExecutor;
    private ICustomParamContainer                        customParamContainer;
    private IReportWizardProtocolBO                      reportWizardProtocolBO;
    private IStatsBO                                     statsBO;
    private IStatisticsCollector                         statsCollector;
    private IReportingService                            reportingService;
    private IReportingBO                                 reportingBO;
    private IPrepareRelatedReportParamsBO                prepareRelatedReportBo;
    private ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridBO;
    private IReportWizardApplicationBO                   reportWizardApplicationBO;
    private IPrepareDrillDownReportParamsBO              drillDownBO;

    // Loads the "other" series label from the configuration on a background thread.
    public void init() {
        // Without a config service no thread starts and the label keeps its static default.
        if (configService != null) {
            try {
                logger.info("Inside init() assigning initialization task to seperate thread");
                // The thread is started but not joined, so init returns at once and the label is
                // swapped in later by that thread. An exception thrown by start() only produces
                // the warning below.
                Thread t = new Thread(new InitilizeParam());
                t.start();
            } catch (Exception e) {
                logger.warn("Other series label is not defined default label is being set ");
            }
        }
    }

    /**
     * Runs on its own thread and reads the enclosing instance's configService, which init has
     * already checked is set.
     */
    class InitilizeParam implements Runnable {
        @Override
        public void run() {
            logger.info("Inside the sepecific thread to initialize to parameters");
            try {
                // Wait before reading the configuration
                Thread.sleep(10000L);
                // A missing "Other" item keeps the current label. An interrupt during the wait
                // skips the read altogether, which also keeps it.
                OtherSeriesLabel = configService.getConfigItem("Other");
                logger.info("Parameter set successfully Label is [" + OtherSeriesLabel + "]");
            } catch (MissingConfigException e) {
                logger.warn("Other series label is not defined default label is being set ");
            } catch (InterruptedException e) {
                logger.debug("Exception", e);
            }
        }
    }

    public IReportWizardApplicationBO getReportWizardApplicationBO() {
        return reportWizardApplicationBO;
    }

    public void setReportWizardApplicationBO(IReportWizardApplicationBO reportWizardApplicationBO) {
        this.reportWizardApplicationBO = reportWizardApplicationBO;
    }

    public IPrepareRelatedReportParamsBO getPrepareRelatedReportBo() {
        return prepareRelatedReportBo;
    }

    public void setPrepareRelatedReportBo(IPrepareRelatedReportParamsBO prepareRelatedReportBo) {
        this.prepareRelatedReportBo = prepareRelatedReportBo;
    }

    public IStatisticsCollector getStatsCollector() {
        return statsCollector;
    }

    public void setStatsCollector(IStatisticsCollector statsCollector) {
        this.statsCollector = statsCollector;
    }

    public IStatsBO getStatsBO() {
        return statsBO;
    }

    public void setStatsBO(IStatsBO statsBO) {
        this.statsBO = statsBO;
    }

    public IReportWizardProtocolBO getReportWizardProtocolBO() {
        return reportWizardProtocolBO;
    }

    public void setReportWizardProtocolBO(IReportWizardProtocolBO reportWizardProtocolBO) {
        this.reportWizardProtocolBO = reportWizardProtocolBO;
    }

    public ICustomParamContainer getCustomParamContainer() {
        return customParamContainer;
    }

    public void setCustomParamContainer(ICustomParamContainer customParamContainer) {
        this.customParamContainer = customParamContainer;
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public void setConfigService(ConfigService configService) {
        this.configService = configService;
    }

    public IPrepareReportQueryDataBO getQueryDataBO() {
        return queryDataBO;
    }

    public void setQueryDataBO(IPrepareReportQueryDataBO queryDataBO) {
        this.queryDataBO = queryDataBO;
    }

    public IReportWizardTopologyBO getTopologyBO() {
        return topologyBO;
    }

    public void setTopologyBO(IReportWizardTopologyBO topologyBO) {
        this.topologyBO = topologyBO;
    }

    public INetworkService getNetworkService() {
        return networkService;
    }

    public void setNetworkService(INetworkService networkService) {
        this.networkService = networkService;
    }

    public IRemoteDBManager getRemoteDbManager() {
        return remoteDbManager;
    }

    public void setRemoteDbManager(IRemoteDBManager remoteDbManager) {
        this.remoteDbManager = remoteDbManager;
    }

    public IReportWizardParameterBO getReportWizardParameterBO() {
        return reportWizardParameterBO;
    }

    public void setReportWizardParameterBO(IReportWizardParameterBO reportWizardParameterBO) {
        this.reportWizardParameterBO = reportWizardParameterBO;
    }

    public IReportDefinitionBO getReportDefinitionBO() {
        return reportDefinitionBO;
    }

    public void setReportDefinitionBO(IReportDefinitionBO reportDefinitionBO) {
        this.reportDefinitionBO = reportDefinitionBO;
    }

    public IReportWizardViewBO getReportWizardViewBO() {
        return reportWizardViewBO;
    }

    public void setReportWizardViewBO(IReportWizardViewBO reportWizardViewBO) {
        this.reportWizardViewBO = reportWizardViewBO;
    }

    public IReportWizardTopicBO getReportWizardTopicBO() {
        return reportWizardTopicBO;
    }

    public void setReportWizardTopicBO(IReportWizardTopicBO reportWizardTopicBO) {
        this.reportWizardTopicBO = reportWizardTopicBO;
    }

    public IReportWizardDurationBO getReportWizardDurationBO() {
        return reportWizardDurationBO;
    }

    public void setReportWizardDurationBO(IReportWizardDurationBO reportWizardDurationBO) {
        this.reportWizardDurationBO = reportWizardDurationBO;
    }

    public IReportWizardNetworkServiceBO getReportWizardServiceBO() {
        return reportWizardServiceBO;
    }

    public void setReportWizardServiceBO(IReportWizardNetworkServiceBO reportWizardServiceBO) {
        this.reportWizardServiceBO = reportWizardServiceBO;
    }

    public IExecuteReportBO getExecuteReportBO() {
        return executeReportBO;
    }

    public void setExecuteReportBO(IExecuteReportBO executeReportBO) {
        this.executeReportBO = executeReportBO;
    }
    
    /**
     * Builds the services tab. It resolves the schema version and topic XML, reads the services
     * tab flags into a map, and loads up to three trees (custom, default, popularity) from
     * networkService, each with the stored selection applied for an existing report. Custom
     * parameters and the services filter follow, and a stored service type then overrides the
     * filter from the XML. A topic without a services tab yields an empty container, not an error.
     */
    @Override
    public ReportWizardServiceTabContainer getNetworkServiceTree(int networkId, int reportId, String topicId, int userId) throws NetworkServiceTreeNotFoundException {
        logger.info("getDefault tree with networkId as " + networkId + "and report id as " + reportId);
        ServiceNode serviceNode = null;
        ReportWizardServiceTabContainer serviceContainer = new ReportWizardServiceTabContainer();
        SubTopicDetails.Tabs.Services serviceInfo = null;
        HashMap<String, Object> tabInfoMap;
        ReportDefServiceTree selectedTree = null;
        try {
           // The version can be null when the network or its remote database cannot be found. It
           // is passed on to the topic lookups unchecked.
           String dbSchemaVersion = this.getDBSchemaVersion(networkId);
           String filePath = topicContainer.getFilePath(dbSchemaVersion, topicId);
           ReportTabsInfo tabsInfo = subTopicContainer.getReportTabsInfo(topicId, filePath, dbSchemaVersion);
            logger.debug("got the tab info");
            if (tabsInfo != null && tabsInfo.getServiceTabContainer() != null) {
                serviceInfo = tabsInfo.getServiceTabContainer();
                tabInfoMap = RetrieveTabInfo.getServiceTabInfo(serviceInfo);
                try {
                    logger.debug("************* Map = " + tabInfoMap.size() + "***********" + tabInfoMap.toString());
                    // -5 is used when the template gives no counterType. A non-numeric value
                    // throws NumberFormatException, which the Throwable handler below turns into
                    // NetworkServiceTreeNotFoundException.
                    int counterId = -5;
                    if (tabInfoMap.containsKey("counterType")) {
                        counterId = Integer.parseInt((String) tabInfoMap.get("counterType"));
                    }
                    // When the template omits defaultSelection, true is passed to each tree
                    // lookup.
                    boolean defaultTreeSelection = true;
                    if (tabInfoMap.containsKey("defaultSelection")) {
                        defaultTreeSelection = (boolean) tabInfoMap.get("defaultSelection");
                    }
                    logger.debug("Counter value = " + counterId);

                    // Loaded once and applied to whichever of the three trees are built, so all of
                    // them share the same stored selection.
                    if (reportId > 0) {
                        selectedTree = reportWizardServiceBO.retrieveServiceSelection(reportId);
                    }
                    // Custom service
                    if (tabInfoMap.containsKey("customServices") && (boolean) tabInfoMap.get("customServices")) {
                        logger.debug("Retrieving custom service");
                        // serviceNode is reused by all three branches. Each branch wraps its own
                        // tree in a fresh list before the next branch reassigns the variable.
                        serviceNode = networkService.getReportCustomServiceTree(networkId, counterId, defaultTreeSelection);
                        List<ServiceNode> customServiceList = setTreeSelection(reportId, serviceNode, selectedTree);                            
                        serviceContainer.setCustomServices(customServiceList);
                        if (tabInfoMap.containsKey("allowMultipleCustomServices")) {
                            serviceContainer.setAllowMultipleCustomServices((boolean) tabInfoMap.get("allowMultipleCustomServices"));
                        }
                    }
                    //Default Services
                    if (tabInfoMap.containsKey("defaultServices") && (boolean) tabInfoMap.get("defaultServices")) {
                        logger.debug("Retrieving default service");
                        serviceNode = networkService.getReportDefaultNetworkServiceTree(networkId, counterId, defaultTreeSelection);
                        List<ServiceNode> defaultServiceList = setTreeSelection(reportId, serviceNode, selectedTree);
                        serviceContainer.setDefaultServices(defaultServiceList);
                        if (tabInfoMap.containsKey("allowMultipleDefaultServices")) {
                            serviceContainer.setAllowMultipleDefaultServices((boolean) tabInfoMap.get("allowMultipleDefaultServices"));
                        }
                    }
                    //Service Popularity
                    if (tabInfoMap.containsKey("serviceCounters") && (boolean) tabInfoMap.get("serviceCounters")) {
                        logger.debug("Retrieving popularity service");
                        serviceNode = networkService.getPopularityNetworkServiceTree(networkId, counterId, defaultTreeSelection);
                        List<ServiceNode> serviceCounters = setTreeSelection(reportId, serviceNode, selectedTree);
                        serviceContainer.setServiceCounters(serviceCounters);
                        if (tabInfoMap.containsKey("allowMultipleServicesCounters")) {
                            serviceContainer.setAllowMultipleServicesCounters((boolean) tabInfoMap.get("allowMultipleServicesCounters"));
                        }
                    }
                } catch (Throwable e) {
                    logger.debug(e.getMessage());
                    throw new NetworkServiceTreeNotFoundException(e);
                }
                //Custom parameters
                if (serviceInfo.getCustomFieldSet() != null) {
                    // This call is outside the Throwable guard. Its checked exceptions reach the
                    // outer handlers, which rethrow without a cause.
                    List<CustomParameter> customParams = getServiceTabCustomParameters(networkId, reportId, topicId, userId, serviceInfo);
                    serviceContainer.setCustomParameters(customParams);
                }
                if (tabInfoMap.containsKey("servicesFilter")) {
                    // The value is an ordinal into ServiceFilter.values(), so 0 selects the first
                    // declared constant. An out-of-range ordinal throws
                    // ArrayIndexOutOfBoundsException here.
                    serviceContainer.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.values()[(int) tabInfoMap.get("servicesFilter")]);
                }
                // Display service tree according to report selection.
                if (reportId > 0 && selectedTree != null && selectedTree.getServiceType() != null && !selectedTree.getServiceType().equals("")) {
                    // Only the three known type strings override the XML filter. Any other stored
                    // type leaves the filter taken from the template.
                    if (selectedTree.getServiceType().equals("defaultService")) {
                        serviceContainer.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
                    } else if (selectedTree.getServiceType().equals("customService")) {
                        serviceContainer.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
                    } else if (selectedTree.getServiceType().equals("serviceCounters")) {
                        serviceContainer.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
                    }
                }
            }
        } catch (ReportCustomParameterNotFoundException e) {
            logger.debug(e.getMessage());
            throw new NetworkServiceTreeNotFoundException();
        } catch (CustomParamException e) {
            logger.debug(e.getMessage());
            throw new NetworkServiceTreeNotFoundException();
        } catch (ReportTopicEntityNotFoundException e) {
            logger.debug(e.getMessage());
            throw new NetworkServiceTreeNotFoundException();
        } catch (TopicNotFoundException e) {
            logger.debug(e.getMessage());
            throw new NetworkServiceTreeNotFoundException();
        }
        logger.debug("Exiting Service Tree retrieval method");
        return serviceContainer;
    }


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getServiceTabCustomParameters
	 * (int, int, java.lang.String, int, SubTopicDetails.Tabs.Services)
	 */
	@Override
	public List<CustomParameter> getServiceTabCustomParameters(
			int networkId,int reportId,String topicId,int userId,SubTopicDetails.Tabs.Services serviceInfo)
			throws CustomParamException,
			ReportCustomParameterNotFoundException {
		
		// Options come from this tab's field set, resolved against the master list. For an
		// existing report, the values stored for this topic are then laid over them.
		CustomFieldSet customFieldSets = serviceInfo.getCustomFieldSet();
		
		List<CustomParameter> customParams = getCustomParameterList( userId, customFieldSets,networkId);
		
		if (reportId > 0) {
			logger.debug("Procsssing custom parameters for an existing report");
			List<ReportDefCustomParam> reportcustomParamList = null;
			try {
				
				reportcustomParamList = reportWizardParameterBO
						.retrieveCustomParameters(reportId, topicId);
							
				// The method returns customParams after this call; nothing else from the call is
				// kept.
				reportWizardParameterBO.setCustomParamSelection(customParams,
						reportcustomParamList);
				
			} catch (ReportCustomParameterNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report custom parameters for an existing report:-"
							+ e.getMessage());
				}
				// Rethrown unchanged so the caller sees the exception type it declared.
				throw e;
			}
		}
		return customParams;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParameterList
	 */
	@Override
	public List<CustomParameter> getCustomParameterList(int userId, CustomFieldSet customFieldSets,int networkId) throws CustomParamException{
		
		// Returns null, not an empty list, when no container is set. Callers treat null as "no
		// parameters".
		if(customParamContainer == null){
			return null;
		}
		
		List<CustomParameter> customParams = null;
		
		// The master list holds every parameter definition; the given field set picks the ones
		// that belong to this tab.
		CustomeFieldSets customFieldSet = customParamContainer.getMasterCustomList();

		String locale = getUserLocale(userId);
		
		// The cached network facts (remote database id, device family, master device IP and so on)
		// let the container build parameter choices for this particular network.
		HashMap<String, String> infoMap = getRequiredNetworkRemoteDbIno(networkId);

		customParams = customParamContainer.getCustomParameter(customFieldSet,
				customFieldSets, locale,infoMap,userId,networkId);
		
		return customParams;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.insight.reportwizard.service.IReportWizardService#
	 * getUserLocale(int)
	 */
	@Override
	public String getUserLocale(int userId) {
		// Returns "" when the user is unknown, and null when the user record has no locale.
		UserDetails userInfo = accountService.getUserDetails(userId);
		String locale ="";
		if (userInfo!=null){
			locale= userInfo.getLocale();
		}
		logger.debug("User Locale = "+ locale);
		return locale;
	}

	/**
	 * This method returns the remote DB id for the network
	 * 
	 * @param networkId
	 *            - Network Id for which the remote DB id is required
	 * @return the Remote Database Id for the network identified by the input
	 *         network id
	 */
	private int getRemoteDBID(int networkId) {

		// Returns 0 when there is no network service or the network is unknown. Callers pass that
		// 0 on as the remote database id.
		NetworkDetails networkDetails = null;
		try {
			if (networkService != null) {
				networkDetails = networkService.getNetworkDetails(networkId);
			}
		} catch (NetworkNotFoundException e) {
			if(logger.isDebugEnabled()){
				logger.debug("Network not found");
			}
			networkDetails = null;
		}
		int remoteDBID = 0;
		if (networkDetails != null) {
			remoteDBID = networkDetails.getRemoteDBID();
		}
		return remoteDBID;
	}

	/**
	 * This method sets the default service tree for Service filter for a new
	 * report, takes tree selected previously by user for existing report
	 * 
	 * @param reportId
	 *            - report id
	 * @param serviceNode
	 *            - default service tree root for wizard page
	 * @param selectedTree
	 *            - tree for which user selection need to be applied
	 * @return the service tree for wizard page after setting user selection if
	 *         any
	 */
	@SuppressWarnings("unused")
	private List<ServiceNode> setTreeSelection(int reportId,
			ServiceNode serviceNode, ReportDefServiceTree selectedTree) {
		
		// The list always holds exactly one element, the given root, even if the root is null. For
		// a new report no stored selection is applied.
		List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
		serviceList.add(serviceNode);

		if (reportId > 0) { // for existing report set previous selection
			// The stored selection is applied first, and the root is then passed to drillDownBO.
			// drillDownBO must therefore be set whenever existing reports are opened.
			reportWizardServiceBO.setTreeSelection(serviceList, selectedTree);
			if(serviceList != null && !serviceList.isEmpty()){
				drillDownBO.markAllParentNodesAsSelected(serviceList.get(0));
			}
		}
		return serviceList;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getDurationFilter
	 * (int, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardDurationFilterTabContainer getDurationFilter(int userId, int networkId,
			String topicId, int reportId) throws ReportDefinitionEntityNotFoundException,
			ReportDurationEntityNotFoundException {

		// Builds the duration tab. The topic's time-duration block gives the defaults and its
		// field set gives the custom parameters. An existing report with the same topic restores
		// its stored filter, while a changed topic falls back to the XML defaults. Stored
		// parameter values and the topic's aggregation options are then applied, and timestamps in
		// seconds are scaled to milliseconds.
		logger.debug("ReportWizardServiceImpl::getDurationFilter---->");
		if(logger.isDebugEnabled())
			logger.debug("[userId:"+userId+ "networkId:"+ networkId + ",topicId:"+topicId +",reportId:"+reportId+"]");

		// A null version skips the path lookup and leaves xmlFilePath null for the duration
		// lookup.
		String schemaVersion = getDBSchemaVersion(networkId);

		String xmlFilePath = null;
		if(schemaVersion != null)
		{
			try {
				xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				// A topic unknown for this schema returns null instead of throwing, so callers
				// must handle a null container.
				return null;
			}
		}
		
		// get time duration details for the report
		SubTopicDetails.Tabs.TimeDuration timeDuration = reportWizardDurationBO.getDateTabConatiner(topicId, xmlFilePath,
				schemaVersion);
		// A topic without a duration tab also yields null.
		if(timeDuration == null){
			return null;
		}
		ReportWizardDurationFilterTabContainer durationFilterTabContainer = new ReportWizardDurationFilterTabContainer();
		
		// get custom parameters for duration filter(if have)
		CustomFieldSet customFieldSet = timeDuration.getCustomFieldSet();
		
		List<CustomParameter> customParameters = null;
		// A parameter failure is logged and becomes "no parameters" rather than failing the whole
		// tab.
		try {
			if (customFieldSet != null) {
				customParameters = getCustomParameterList(userId, customFieldSet,networkId);
			}
		} catch (CustomParamException customParamException) {
			if(logger.isDebugEnabled()){
				logger.debug("Exception occurred while getting custom parameters for report:["
					+ reportId+"], exception:[" + customParamException.getMessage() + "]");
			}
			customParameters = null;
		}
		
		DurationFilter durationFilter = null;
		// get duration filter object model
		if (reportId <= 0) {
			logger.debug("getting duration filter details for new report");
			durationFilter = RetrieveTabInfo.getDurationFilter(timeDuration);
			 
		} else {
			
			ReportDefinition reportDefinition = null;
			try {
				// Rethrown, so a missing report definition fails the whole tab.
				reportDefinition = reportDefinitionBO.getReportDefinition(reportId);
			} catch (ReportDefinitionEntityNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report definition details for existing report:-"+e.getMessage());
			    }
				throw e;
			}
			
			
			// Topic ids are compared ignoring case. A null definition goes to the branch that uses
			// the XML defaults.
			if (reportDefinition != null
					&& reportDefinition.getTopicId().equalsIgnoreCase(topicId)) {
				// get existing report's previous state
				logger.debug("getting duration filter details for existing report with same topic");
				try {
					durationFilter = reportWizardDurationBO.getDurationFilter(reportId);
				} catch (ReportDurationEntityNotFoundException e) {
					if(logger.isDebugEnabled()){
						logger.debug("Exception occurred while getting report duration filter details for existing report:-"+e.getMessage());
				    }
					throw e;
				}
			} else {
				
				// topic has changed, use the default from the topic XML
				logger.debug("getting duration filter details for existing report with different topic");
				durationFilter = RetrieveTabInfo.getDurationFilter(timeDuration);
				
			}
			
			
			logger.debug("getting custom parameters details for existing report");
			
			// Stored parameter values are applied whether or not the topic changed, matched
			// against the options built for the current topic.
			List<ReportDefCustomParam> parameterList = reportWizardServiceBO
					.retrieveAllCustomParameters(reportId);
					
			customParameters = reportWizardServiceBO.setParameterSelection(
					customParameters, parameterList);
			
			// keep only the aggregation options that the topic XML offers
			if ((timeDuration != null) && (timeDuration.getAggregationOptions()!= null) &&  (!timeDuration.getAggregationOptions().getOption().isEmpty())){
				// Keeps each stored option that matches an XML option's default value, ignoring
				// case, in stored order. For example, stored {"hour","day","week"} against XML
				// defaults {"DAY","week"} gives {"day","week"}. An option that exists only in the
				// XML is not added.
				String[] aggregationOption = durationFilter.getAggregationOptions();
				logger.debug("Aggregation Options before removal = "+ aggregationOption.length);
				List<Option> options = timeDuration.getAggregationOptions().getOption();
				
				List<String> finalOptions = new ArrayList<String>();
				
				for (int i=0; i<aggregationOption.length;i++){
					
					for (Option optionValue:options){
						if (optionValue.getDefaultValue().equalsIgnoreCase(aggregationOption[i])){
							finalOptions.add(aggregationOption[i]);
							break;
						}
					}
					
				}
				
				aggregationOption = new String[finalOptions.size()];
				aggregationOption = finalOptions.toArray(new String[finalOptions.size()]);
				logger.debug("aggregationOption after removal" + aggregationOption.length);
				durationFilter.setAggregationOptions(aggregationOption);
			}
			
			// A topic XML without a deviceTimezoneSelected element disables the device time-zone
			// option. This branch does it only for existing reports.
			if (timeDuration.getDeviceTimezoneSelected()== null){
				durationFilter.setDeviceTimezoneDisabled(true);
				
			}
			
			
			

		}

		if (durationFilter != null) {
			
			//Convert time from epoch second to epoch milliseconds
			if(String.valueOf(durationFilter.getEndDate()).length() == 10){
				durationFilter.setEndDate(durationFilter.getEndDate()*1000L);
			}
			if(String.valueOf(durationFilter.getStartDate()).length() == 10){
				durationFilter.setStartDate(durationFilter.getStartDate()*1000L);
			}
			
			durationFilterTabContainer.setDurationFilter(durationFilter);
		}
		// An empty list is not set, so the container keeps its default rather than an empty
		// parameter list.
		if (customParameters != null && !customParameters.isEmpty()) {
			durationFilterTabContainer.setCustomParameters(customParameters);
		}
		
		logger.debug("<----ReportWizardServiceImpl::getDurationFilter");
		return durationFilterTabContainer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getViewFilter
	 * (int, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardViewTabContainer getViewFilter(int userId, int networkId, String topicId,
			int reportId) throws ReportDefinitionEntityNotFoundException,
			ReportViewEntityNotFoundException {

		// Builds the view tab: the zones and packages the network offers, the default-view flag,
		// and which of default, zone or package view is selected. A new report takes the selection
		// from the XML. An existing report with the same topic restores its stored view type and
		// marks its stored zones or packages, while a changed topic uses the XML again.
		logger.debug("ReportWizardServiceImpl::getViewFilter---->");
		if(logger.isDebugEnabled()){
		   logger.debug("[userId:"+userId+ "networkId:"+ networkId + ",topicId:"+topicId +",reportId:"+reportId+"]");
		}

		 String schemaVersion = getDBSchemaVersion(networkId);
		
		String xmlFilePath = null;
		if(schemaVersion != null)
		{
			try {
				xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
			} catch (ReportTopicEntityNotFoundException e) {
				return null;
			}
		}
		
		
		// get view tab details for the report
		SubTopicDetails.Tabs.Views views = reportWizardViewBO.getViewTabContainer(topicId,
				xmlFilePath,schemaVersion);
		if(views == null){
			return null;
		}
		
		// get custom parameters for view filter(if have)
		CustomFieldSet customFieldSet = views.getCustomFieldSet();
		List<CustomParameter> customParameters = null;
		try {
			if (customFieldSet != null) {
				customParameters = getCustomParameterList(userId, customFieldSet,networkId);
			}
		} catch (CustomParamException customParamException) {
			
			if(logger.isDebugEnabled()){
				logger.debug("Exception occurred while getting custom parameters for report:["
					+ reportId+"], exception:[" + customParamException.getMessage() + "]");
			}
			customParameters = null;
		}

		// check if Zone needs to be fetched from DB
		List<Zone> zones = null;
		
		
		//Get Zone
		
		try {
			// Zones are fetched only when the XML offers a zone view and a network service is set.
			// The failures handled below reduce the tab to no zones.
			if (RetrieveTabInfo.isZonePresent(views) && networkService != null) {
				ZoneContainer zoneContainer = networkService.getZones(networkId,
						0);
				if (zoneContainer != null) {
					zones = zoneContainer.getZones();
				}
			}
		} catch (ZoneException e) {
			if(logger.isDebugEnabled()){
				logger.debug("No zone information found for network:["+networkId+"]");
			}
			e.printStackTrace();
			zones = null;
		} catch (DeviceNotFoundException e) {
			if(logger.isDebugEnabled()){
				logger.debug("No zone information found for network:["+networkId+"]");
			}
			e.printStackTrace();
			zones = null;
		}

		List<com.cisco.insight.webentities.Package> packages = null;

		// Packages come from the account service, so only packages visible to the user are
		// offered. They are sorted by Package's natural ordering.
		if (RetrieveTabInfo.isPackagePresent(views) && accountService != null) {
			packages = accountService.getPackages(userId, networkId);

			// sort the packages list with packages name
			if (packages != null) {
				Collections.sort(packages);
			}
		}

		// check if default view need to be shown

		boolean isDefaultView = false;
		// Taken from the XML for every report, new or existing.
		isDefaultView = RetrieveTabInfo.isDefaultViewPresent(views);

		ReportWizardViewTabContainer reportWizardViewTabContainer = new ReportWizardViewTabContainer();
		if (reportId <= 0) {// for new report take the selection from the topic XML

			// XML order decides: default, then zone, then package. If none is marked as selected,
			// the view filter keeps the container's initial value.
			if (RetrieveTabInfo.isDefaultViewSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
								.getValue());
			} else if (RetrieveTabInfo.isZoneSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
								.getValue());
			} else if (RetrieveTabInfo.isPackageSelected(views)) {
				reportWizardViewTabContainer
						.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
								.getValue());
			}

			reportWizardViewTabContainer.
				setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
			reportWizardViewTabContainer
					.setAllowMultiplePackages(RetrieveTabInfo
							.isAllowMultiplePackges(views));

		} else {

			

			ReportDefinition reportDefinition = null;
			try {
				reportDefinition = reportDefinitionBO
						.getReportDefinition(reportId);
			} catch (ReportDefinitionEntityNotFoundException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Exception occurred while getting report definition details for existing report:-"+e.getMessage());
			    }
				throw e;
			}

			//get view filter details for the report
			
			if (reportDefinition != null
					&& reportDefinition.getTopicId().equalsIgnoreCase(topicId)) {
				// get existing report's previous state
				
				ReportViewFilter reportViewFilter = null;
				
				logger.debug("getting view filter details for existing report with same topic");
				try {
					reportViewFilter = reportWizardViewBO.getViewFilter(reportId);
				} catch (ReportViewEntityNotFoundException e) {
					if(logger.isDebugEnabled()){
						logger.debug("Exception occurred while getting report view filter details for existing report:-"+e.getMessage());
				    }
					throw e;
				}
				
				// With no stored filter, neither the view type nor the multiple-selection flags
				// are set.
				if(reportViewFilter != null){
				
					switch (ReportWizardViewTabContainer.ViewFilter.getViewFilter(reportViewFilter.getReportViewType())) {
					case DEFAULT:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
										.getValue());
						break;
					case ZONE:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
										.getValue());
						//set the zone selection from report definition
						if (zones != null && !zones.isEmpty() && reportViewFilter.getSelectedValues() != null && !reportViewFilter.getSelectedValues().isEmpty()) {
							// The counter map from reportQueryBO rewrites zone ids (each key
							// replaced by its value) before the stored selected values are
							// matched. For example, with {5=12}, zone 5 is matched as 12.
							HashMap<Integer, Integer> zoneMap = null;
							try {
								zoneMap = reportQueryBO.getZoneCounter(networkService,
										networkId);
							} catch (ReportExecutionException e) {
								// A counter lookup failure is reported as a missing report
								// definition, with the cause kept.
								throw new ReportDefinitionEntityNotFoundException(e);
							}
							if (zoneMap != null) {
								zones = getMappedZones(zoneMap, zones);
							}
							zones = reportWizardViewBO.setSelectedZones(reportViewFilter.getSelectedValues(),
									zones);
						}
						break;
					case PACKAGE:
						reportWizardViewTabContainer
								.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
										.getValue());
						//set the package selection from report definition
						if (packages != null && !packages.isEmpty() && reportViewFilter.getSelectedValues() != null && !reportViewFilter.getSelectedValues().isEmpty()) {
							HashMap<Integer, Integer> packageMap = null;
							try {
								packageMap = reportQueryBO.getPackageCounter(networkService,
										networkId);
							} catch (ReportExecutionException e) {
								throw new ReportDefinitionEntityNotFoundException(e);
							}
							if (packageMap != null) {
								packages = getMappedPackages(packageMap, packages);
							}
							// The list returned by setSelectedPackages is the one used from here
							// on. Packages follow the same rewrite-then-match order as zones.
							packages = reportWizardViewBO.setSelectedPackages(
									reportViewFilter.getSelectedValues(),packages);
							

						}
							break;
					default:
							break;
					}
					
					reportWizardViewTabContainer.
					setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
					reportWizardViewTabContainer
							.setAllowMultiplePackages(RetrieveTabInfo
									.isAllowMultiplePackges(views));
				}
				
			} else {
				// Only the multiple-selection flag for the chosen view type is set here, while the
				// same-topic branch sets both flags.
				logger.debug("getting view filter details for existing report with different topic");
				//topicId is changed, get default XML
				
				if (RetrieveTabInfo.isDefaultViewSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.DEFAULT
									.getValue());
				} else if (RetrieveTabInfo.isZoneSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.ZONE
									.getValue());
					reportWizardViewTabContainer.
						setAllowMultipleZones(RetrieveTabInfo.isAllowMultipleZones(views));
				} else if (RetrieveTabInfo.isPackageSelected(views)) {
					reportWizardViewTabContainer
							.setViewFilter(ReportWizardViewTabContainer.ViewFilter.PACKAGE
									.getValue());
					reportWizardViewTabContainer
							.setAllowMultiplePackages(RetrieveTabInfo
									.isAllowMultiplePackges(views));
				}
			}
			
			logger.debug("getting custom parameters details for existing report");
			// Stored parameter values are applied for every existing report, whichever branch
			// above ran.
			List<ReportDefCustomParam> parameterList = reportWizardServiceBO
					.retrieveAllCustomParameters(reportId);
			customParameters = reportWizardServiceBO.setParameterSelection(
					customParameters, parameterList);
		}
		
		// Zones, packages and parameters are set only when non-empty, so the client sees them as
		// absent rather than as empty collections.
		reportWizardViewTabContainer.setDefaultView(isDefaultView);
		if (zones != null && !zones.isEmpty()) {
			reportWizardViewTabContainer.setZones(zones);
		}
		if (packages != null && !packages.isEmpty()) {
			reportWizardViewTabContainer.setPackages(packages);
		}
		if (customParameters != null && !customParameters.isEmpty()) {
			reportWizardViewTabContainer.setCustomParameters(customParameters);
		}
		
		logger.debug("<----ReportWizardServiceImpl::getViewFilter");
		return reportWizardViewTabContainer;
	}

    /**
     * Maps the new package id to the old packages
     *
     * @param packageMap
     * @param packages
     */
    private List<com.cisco.insight.webentities.Package> getMappedPackages(HashMap<Integer, Integer> packageMap,
            List<com.cisco.insight.webentities.Package> packages) {
        // Changes the packages in place and returns the same list. For example, with {3=7} a
        // package with id 3 gets id 7; ids not in the map keep their value.
        for (com.cisco.insight.webentities.Package pkg : packages) {
            if (packageMap.containsKey(pkg.getPackageID()))
                pkg.setPackageID(packageMap.get(pkg.getPackageID()));
        }
        return packages;
    }

    /**
     * Maps the new zone id to the old zones
     *
     * @param zoneMap
     * @param zones
     * @return
     */
    private List<Zone> getMappedZones(HashMap<Integer, Integer> zoneMap, List<Zone> zones) {
        // Changes the zones in place and returns the same list; zone ids missing from the map keep
        // their value.
        for (Zone zone : zones) {
            if (zoneMap.containsKey(zone.getZoneID()))
                zone.setZoneID(zoneMap.get(zone.getZoneID()));
        }
        return zones;
    }

    /**
     * Lists the topics for the network's schema version, localized into the user's locale and
     * pruned to those visible to the user. For an existing report the stored topic is marked as
     * selected. A running device sync or a failed visibility lookup ends the call with an
     * exception.
     */
    @Override
    public TopicContainer getNetworkTopics(int userId, int networkId, int reportId) throws ReportTopicEntityNotFoundException, SyncInterfaceException {
        logger.debug("Retrieving all Topics for reportId : " + reportId);
        // Throws SyncInterfaceException before any topic work is done; the exception propagates
        // unchanged.
        networkService.isNetworkDeviceSyncRunning(networkId);
        TopicContainer rptWizTopicContainer = new TopicContainer();

        String schemaVersion = getDBSchemaVersion(networkId);

        List<Topic> list = null;
        if (schemaVersion != null) {
            list = topicContainer.getTopics(schemaVersion);
        }

        //Get selected topic id for existing report
        if (reportId > 0) {
            Topic topic;
            try {
                topic = reportWizardTopicBO.retrieveSelectedTopicId(reportId);
            } catch (ReportTopicEntityNotFoundException e) {
                if (logger.isDebugEnabled())
                    logger.debug("Exception while getting topic for an existing report:-" + e);
                throw e;
            }

            rptWizTopicContainer.setSelectedTopicID(topic);
        }
        UserDetails userDetails = accountService.getUserDetails(userId);
        String locale = userDetails.getLocale();
        list = getLocalizedTopics(list, locale);
        // Get network topics from visibility
        String userProfileName = userDetails.getUserProfile().getProfileName();
        List<String> filteredTopics = null;
        boolean isSuperUser = false;
        if (userProfileName.equalsIgnoreCase("superuser")) {
            isSuperUser = true;
        }

        try {
            // Both kinds of visibility failure are rethrown as ReportTopicEntityNotFoundException
            // with the cause.
            filteredTopics = accountService.getUserNetworkTopics(userId, networkId, isSuperUser);
        } catch (VisibilityNotFoundException e) {
            if (logger.isDebugEnabled())
                logger.debug("Exception while getting topic for a user:-[" + userId + "], network:[" + networkId + "], exception:[" + e + "]");
            throw new ReportTopicEntityNotFoundException(e);
        } catch (TopicNotFoundException e) {
            if (logger.isDebugEnabled())
                logger.debug("Exception while getting topic for a user:-[" + userId + "], network:[" + networkId + "], exception:[" + e + "]");
            throw new ReportTopicEntityNotFoundException(e);
        }
        // With no visible topics the container gets null topics, not an empty list.
        if ((filteredTopics != null) && (!filteredTopics.isEmpty())) {
            List<Topic> topics = new ArrayList<Topic>();
            // The shared topic objects are modified in place: each parent keeps only its visible
            // children, and a parent left with no visible child is dropped, so only parents with
            // at least one match are returned. A master topic without topics (such as the custom
            // reports one before a report is saved in it) has no children and is dropped too.
            for (Topic topicItem : list) {
                List<Topic> children = topicItem.getChildren();
                if (children == null) {
                    continue;
                }
                List<Topic> childrenList = new ArrayList<Topic>();
                for (Topic childrenTopic : children) {
                    // Matching uses exact, case-sensitive ids. For example, visible ids
                    // ["t1","t3"] with children t1, t2, t3 leave t1 and t3 under the parent.
                    for (String string : filteredTopics) {
                        if (childrenTopic.getTopicID().equals(string)) {
                            childrenList.add(childrenTopic);
                            break;
                        }
                    }
                }
                if ((childrenList != null) && (!childrenList.isEmpty())) {
                    topicItem.setChildren(childrenList);
                    topics.add(topicItem);
                }
            }

            rptWizTopicContainer.setTopics(topics);
        } else {
            rptWizTopicContainer.setTopics(null);
        }

        return rptWizTopicContainer;
    }

    /**
     * This method gets localized labels and descriptions from the property file
     * for the provided topics and their children
     *
     * @param list
     * @param locale
     * @return List
     */
    private List<Topic> getLocalizedTopics(List<Topic> list, String locale) {
        // Recurses through the children, replacing each label and description from the localized
        // bundle with keys label+"_LBL" and label+"_DESC"; a label "USAGE" is looked up as
        // "USAGE_LBL" and "USAGE_DESC". A blank label is left alone, but its children are still
        // processed. A null list ends the recursion.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Topic topicObject = list.get(i);
                String label = topicObject.getLabel();
                if (label != null && label.trim().length() != 0) {
                    topicObject.setLabel(LocalizedMessageUtil.getLocalizedErrorMessage(locale, label + "_LBL"));
                    topicObject.setDescription(LocalizedMessageUtil.getLocalizedErrorMessage(locale, label + "_DESC"));
                }
                topicObject.setChildren(getLocalizedTopics(topicObject.getChildren(), locale));
            }
        }
        return list;
    }


    /**
     * Walks from network id to network details, then to the remote database id, the configured
     * remote database and finally its version. If any step fails the result is null. A missing
     * network still queries the configuration, using remote database id 0.
     */
    @Override
    public String getDBSchemaVersion(int networkId) {
        NetworkDetails networkDetails = null;
        try {
            //Get network details from network_id.
            if (networkService != null) {

                networkDetails = networkService.getNetworkDetails(networkId);
                // networkName is an instance field written here and in the network info lookup;
                // report generation takes the name from the network info map instead.
                networkName = networkDetails.getName();
            }
        } catch (NetworkNotFoundException e) {
            if (logger.isDebugEnabled())
                logger.debug("Network not found");
            networkDetails = null;
        }

        int remoteDBId = 0;
        if (networkDetails != null) {
            //Get remote DB id from network details.
            remoteDBId = networkDetails.getRemoteDBID();
        }
        RemoteDatabase remoteDBDetails = null;
        try {
            if (configService != null) {
                try {
                    // Configuration errors and a missing database are only logged, so the caller
                    // just sees a null version.
                    remoteDBDetails = configService.getRemoteDBDetails(remoteDBId).getRemoteDatabases();
                } catch (ConfigException e) {
                    logger.error(e);
                } catch (RemoteDBNotFoundException e) {
                    logger.error(e);

                }
            }
        } catch (MissingConfigException e) {
            if (logger.isDebugEnabled())
                logger.debug("Missing configuration service");
            remoteDBDetails = null;
        }

        String schemaVersion = null;
        if (remoteDBDetails != null) {
            //Get schema version from remoteDB
            schemaVersion = remoteDBDetails.getVersion();
        }
        return schemaVersion;
    }


    /**
     * Collects the network facts that parameter building and report execution read: name, master
     * device id and IP, subscriber manager address, device, service, package and zone counts,
     * remote database id, CMTS and cell awareness, custom service tree id, database type name,
     * schema version and device family. The result is cached per network id.
     */
    @Override
    public HashMap<String, String> getRequiredNetworkRemoteDbIno(int networkId) {

        NetworkDetails networkDetails = null;
        HashMap<String, String> infoMap = new HashMap<String, String>();
        // A cache hit returns the stored map object itself, so a caller that changes it changes it
        // for every later caller of the same network.
        if (ReportWizardServiceImpl.networkInfoMap != null && ReportWizardServiceImpl.networkInfoMap.get(new Integer(networkId)) != null) {
            logger.debug("Network Info is already cached , returing from cached source");
            return ReportWizardServiceImpl.networkInfoMap.get(new Integer(networkId));
        }
        try {
            //Get network details from network_id.
            if (networkService != null) {
                networkDetails = networkService.getNetworkDetails(networkId);
                networkName = networkDetails.getName();
                infoMap.put("networkName", networkName);
                infoMap.put("masterDeviceId", String.valueOf(networkDetails.getMasterDeviceID()));

                // The master device's IP is stored only when it is non-blank.
                String ip = networkService.getDevice(networkDetails.getMasterDeviceID()).getIpAddress();
                if (ip != null && !ip.trim().equals("")) {
                    infoMap.put("masterDeviceIP", ip);
                }

                if (networkDetails.getSMIPAddress() != null) {
                    infoMap.put("smIPAddress", networkDetails.getSMIPAddress());
                }

                // TOT_NETWORK_DEVICES counts the network's own device list, while TOT_DEVICES
                // counts the devices registered under the master device's remote database.
                int totalNetworkDevices = networkService.getNetworkDeviceList(networkId).size();
                infoMap.put("TOT_NETWORK_DEVICES", totalNetworkDevices + "");
                int totalDevices = networkService.getDevicesDetail(networkService.getDevice(networkDetails.getMasterDeviceID()).getRemoteDBID()).size();
                infoMap.put("TOT_DEVICES", totalDevices + "");


                ServiceNode serviceNode = networkService.getDefaultAlreadyNetworkServiceTree(networkId, networkDetails.getMasterDeviceID());
                List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
                serviceNodeList.add(serviceNode);
                Integer totService = 0;
                // Counts every node of the default service tree, root included. A root with
                // children a and b, where a has one child, gives 4.
                totService = generateServiceInClauseIds(serviceNodeList, totService);
                infoMap.put("TOT_SERVICES", totService + "");

                int totalPackages = 0;
                List<NetworkPackageDetails> packageList = networkService.getPackageList(networkId);
                if (packageList != null && packageList.size() > 0) {
                    totalPackages = packageList.size();
                }
                infoMap.put("TOT_PACKAGES", totalPackages + "");

                int totZones = 0;
                List<Zone> zoneList = networkService.getZones(networkId, 0).getZones();
                if (zoneList != null && zoneList.size() > 0) {
                    totZones = zoneList.size();
                }
                infoMap.put("TOT_ZONES", totZones + "");

                logger.info("Total Service [" + totService + "] total packages [" + totalPackages + "] total zones [" + totZones + "] total Network devices [" + totalNetworkDevices + "] configure in Network Name [" + networkName + "]" + " devices present in Traffic Database [" + totalDevices + "]");
            }
        } catch (NetworkNotFoundException e) {
            // Each failure is only logged, and every key that would have been set after the
            // failing call is missing. For example, a PackageException leaves out TOT_PACKAGES and
            // TOT_ZONES, but because networkDetails was already read, remoteDbId and the awareness
            // flags below are still added.
            logger.info("Network not found");
            networkDetails = null;
        } catch (DeviceNotFoundException e) {
            logger.info("Device not found");
        } catch (PackageException e) {
            logger.info("packages not found");
        } catch (ZoneException e) {
            logger.info("zones not found");
        } catch (ServiceTreeException e) {
            logger.info("Services not found");
        } catch (ServiceTreeNotFoundException e) {
            logger.info("Services not found");
        } catch (NoServiceFoundException e) {
            logger.info("Services not found");
        }
        int remoteDBId = 0;
        // Without network details no remoteDbId key is written, and the remote database lookup
        // below runs with id 0.
        if (networkDetails != null) {
            //Get remote DB id from network details.
            remoteDBId = networkDetails.getRemoteDBID();
            infoMap.put("remoteDbId", String.valueOf(remoteDBId));

            infoMap.put("CMTS_AWARE", String.valueOf(networkDetails.isCMTSAware()));
            infoMap.put("CELL_AWARE", String.valueOf(networkDetails.isCellAware()));
            infoMap.put("serviceTreeID", String.valueOf(networkDetails.getCustomServiceTreeID()));
        }
        RemoteDatabase remoteDBDetails = null;
        try {
            if (configService != null) {
                try {
                    remoteDBDetails = configService.getRemoteDBDetails(remoteDBId).getRemoteDatabases();
                    // databaseType stays "" when the type is outside 1 to 3. getDataBaseType turns
                    // these names back into the same numbers.
                    String value = "";
                    if (remoteDBDetails != null) {
                        // 1 = MySql, 2 = Oracle, 3 = Sybase
                        if (remoteDBDetails.getType() == 1) {
                            value = "MySql";
                        } else if (remoteDBDetails.getType() == 2) {
                            value = "Oracle";
                        } else if (remoteDBDetails.getType() == 3) {
                            value = "Sybase";
                        }
                    }
                    infoMap.put("databaseType", value);
                } catch (ConfigException e) {
                    logger.error(e);
                } catch (RemoteDBNotFoundException e) {
                    logger.error(e);
                }
            }
        } catch (MissingConfigException e) {
            if (logger.isDebugEnabled())
                logger.debug("Missing configuration service");
            remoteDBDetails = null;
        }

        String schemaVersion = null;
        if (remoteDBDetails != null) {
            //Get schema version from remoteDB
            schemaVersion = remoteDBDetails.getVersion();
            infoMap.put("schemaVersion", schemaVersion);
            // The stored family is the enum's own string, which other methods here compare with
            // "ASR1K".
            DeviceFamilyEnum deviceFamily = DeviceFamilyEnum.getDeviceFamilyEnum(remoteDBDetails.getDeviceFamily());
            infoMap.put("deviceFamily", deviceFamily.getDeviceFamily());
        }
        // The map is cached with whatever was filled, even after a caught failure, and later calls
        // for this network return that same map.
        ReportWizardServiceImpl.networkInfoMap.put(new Integer(networkId), infoMap);
        return infoMap;
    }

    /*
       * This method gets the custom parameters for the topic of the report template.
       * For an existing report it then merges the parameters with their selections
       * stored in DB. Returns the ReportWizardParameterTabContainer object.
       */
    @Override
    public ReportWizardParameterTabContainer getCustomParameters(int networkId,
                                                                 String topicId, int reportId, int userId)
            throws ReportCustomParameterNotFoundException {

        // Builds the parameters tab. It resolves the template's parameters against the master list
        // and fills chart and parameter tab info from the template. For an existing report it adds
        // the stored values, names, description, leading input and chart type. Every exception is
        // wrapped in ReportCustomParameterNotFoundException.
        logger.debug("<--ReportWizardServiceImpl::getCustomParameters--");

        if (logger.isDebugEnabled()) {
            logger.debug("[networkId:" + networkId + ",topicId:" + topicId + ",reportId:" + reportId + "]");
        }
        String schemaVersion = getDBSchemaVersion(networkId);
        String xmlFilePath = null;
        ReportWizardParameterTabContainer rptWizParameterTabContainer = new ReportWizardParameterTabContainer();
        List<CustomParameter> customParams = null;
        try {

            xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
            //Get the master list of Custom Parameters
            logger.debug("Master Custom Param List retrieved");
            CustomeFieldSets customFieldSet = customParamContainer.getMasterCustomList();
            ReportTabsInfo tabsInfo = subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, schemaVersion);
            logger.debug("Parameter tab info retrieved");

            //This parameterTabContainer contains required details of
            // chart and parameter details for an input report template
            SubTopicDetails.Tabs.Parameters paramsInTemplate = tabsInfo.getParamTabContainer();

            String locale = getUserLocale(userId);
            //Set network infos
            HashMap<String, String> infoMap = getRequiredNetworkRemoteDbIno(networkId);

            if (paramsInTemplate != null) {
                if (paramsInTemplate.getCustomFieldSet() != null) {
                    customParams = customParamContainer.getCustomParameter(customFieldSet, paramsInTemplate.
                            getCustomFieldSet(), locale, infoMap, userId, networkId);
                    if (customParams != null) {
                        logger.debug("Parameter length = " + customParams.size());
                    } else {
                        logger.debug("null custom param");
                    }
                }
                // Fills the container's parameter tab details from the template in the user's
                // locale, before any stored values are applied.
                reportWizardParameterBO.setParameterTabInfo(rptWizParameterTabContainer, paramsInTemplate, locale);

                if (reportId > 0)// existing report
                {
                    logger.debug("Procsssing custom parameters for an existing report");
                    List<ReportDefCustomParam> reportcustomParamList = null;
                    try {
                        reportcustomParamList = reportWizardParameterBO.retrieveCustomParameters(reportId, topicId);
                        reportWizardParameterBO.setCustomParamSelection(customParams, reportcustomParamList);
                        ReportDefinition reportDefinition;
                        // Stored names and the description are copied only when non-empty, so
                        // blank stored values keep the container's defaults.
                        reportDefinition = reportDefinitionBO.getReportDefinition(reportId);
                        if (reportDefinition.getCustomName() != null && !reportDefinition.getCustomName().equals(""))
                            rptWizParameterTabContainer.setReportName(reportDefinition.getCustomName());

                        if (reportDefinition.getDefaultName() != null && !reportDefinition.getDefaultName().equals(""))
                            rptWizParameterTabContainer.setReportOriginalName(reportDefinition.getDefaultName());

                        if (reportDefinition.getDescription() != null && !reportDefinition.getDescription().equals(""))
                            rptWizParameterTabContainer.setReportDescription(reportDefinition.getDescription());

                        // The stored integer becomes the leading input name the client uses. A
                        // value that matches none of the six types leaves it unset.
                        if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.DEFAULT.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("default");

                        else if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.PACKAGES.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("packages");

                        else if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.SERVICE.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("services");

                        else if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.ZONE.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("zones");

                        else if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.TOPOLOGY.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("topology");

                        else if (reportDefinition.getLeadingInputType() == ReportInputParams.LeadingInputType.APPLICATION.getIntValue())
                            rptWizParameterTabContainer.setDefaultLeadingInput("applications");

                        // A positive stored chart type is converted to its string name and passed,
                        // with the template, to the BO, which returns the chart type array for the
                        // container.
                        if (reportDefinition.getChartType() > 0) {
                            String[] chartType = reportWizardParameterBO.setChartType(paramsInTemplate, Util.getStringChartType(reportDefinition.getChartType()));
                            rptWizParameterTabContainer.setChartType(chartType);
                        }
                    } catch (ReportCustomParameterNotFoundException e) {
                        if (logger.isDebugEnabled())
                            logger.debug("Exception occurred while getting report custom parameters for an existing report:-"+e);
                        // Rethrown here, then caught by the outer handler and wrapped once more,
                        // so callers receive it as the cause.
                        throw e;
                    }

                    logger.debug("Parameter Tab Container for an existing report=>" + rptWizParameterTabContainer.toString());
                }
            }

            // An empty list becomes null, so the client sees no parameters rather than an empty
            // set.
            if (customParams != null && customParams.isEmpty())
                customParams = null;

            rptWizParameterTabContainer.setCustomParameters(customParams);
        } catch (Exception e) {
            throw new ReportCustomParameterNotFoundException(e);
        }
        logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
        return rptWizParameterTabContainer;
    }

	
	/**
	 * Runs a report in stages. It builds service in-clauses, drops invisible packages, checks for
	 * an early cancel, matches a template by rule set and prepares topology ids. It then
	 * normalizes the duration, saves a temporary definition, registers run state, detects
	 * percentage mode, builds device in-clauses, runs the query and generates the stored data. The
	 * cancel flag is checked between stages, and a cancel returns a container whose leading inputs
	 * are null.
	 */
	@Override
	public ReportResultContainer executeReport(ReportInputParams inputParams,
			int userId) throws ReportExecutionException,ReportDataNotFoundException,SubscriberException,RemoteDBException,
				SubscriberDataRemovalFailException,ReportMatchedNotFoundException,SyncInterfaceException,ReportTimeIntervalNotFoundException,
			SelectedServicesNotFoundException, SelectedDevicesNotFoundException {
		 
		logger.info("Executing a new report ");
		// Start time for the response-time statistic, which is recorded only when the run
		// succeeds.
		Date beforeDate = recordBeforeStats();
		String locale = getUserLocale(userId);
		int networkId = inputParams.getNetworkID();
		Connection con = null;
		ResultSet result = null;
		ReportResultContainer container = null;
		String serviceInClauseIds = "";
		String topologyInClauseIds = "";
		List<String> selectedVirtualLinks = null;
		List<String> physicalLinkIdList = null;
		ConcurrentHashMap<Integer,Map<Integer,IConverter>> converterMap = null;
		List<String> interfaceIdList =null;
		boolean interfaceExist = false;
		boolean physicalLinkRequired = false;
		boolean cmtsRequired = false;
		SeriesNode applicationTree=null;
		String deviceFamily="SCE";
		HashMap<String,String> infoMap=null;
		// Only the first non-null selection is used, in the order default, custom, popularity.
		if(inputParams.getDefaultServices() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getDefaultServices() ,new StringBuffer("")) ;
		}else if(inputParams.getCustomServices() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getCustomServices(),new StringBuffer(""));
		}else if(inputParams.getServiceCounters() != null){
			serviceInClauseIds = queryDataBO.generateServiceInClauseIds(inputParams.getServiceCounters(),new StringBuffer(""));
		}
		// drop requested packages that are not visible to the user
		if(inputParams.getPackages()!=null){
			// A requested package is kept only if a package visible to the user has the same
			// package count id. Removal goes through the iterator so the list can shrink during
			// the loop; requested ids 1, 2, 3 with visible ids 1, 3 leave 1 and 3. The caller's
			// inputParams is changed.
			List<com.cisco.insight.webentities.Package> pakgvisible = accountService.getPackages(userId,networkId);
			Iterator<com.cisco.insight.webentities.Package> it = inputParams.getPackages().iterator();	      
	         while(it.hasNext()) {
	            com.cisco.insight.webentities.Package inputPkg = it.next();
	            if(!isPackageExist(pakgvisible, inputPkg)){
	            	it.remove();
	            }
	         } 
		}
		ReportInMemoryParam memoryMap = null;
		// If a cancel was requested for an existing report before this run began, the call ends at
		// once with an empty container and removes the report's run state.
		if (inputParams.getReportID()>0){
			if (!requestToReportIdMapping.containsKey(inputParams.getRequestID())){
				requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
			}
			 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if ((memoryMap != null)){
				if(memoryMap.isCancelRequested()){
					logger.debug("cancel request while running an existing report");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					inMemoryReportParamMap.remove(inputParams.getReportID());	
					return container;
				}else{

					logger.debug("report status set as run requested for reportId = " + inputParams.getReportID());
					memoryMap.setReportStatus("RUN_REQUESTED");
				}
			}
		}
		try {
			infoMap=getRequiredNetworkRemoteDbIno(networkId);
			// The "ASR1K" family turns on interface handling, the ASR-only table cleanup, and the
			// aggregation interval and sampling factor read below.
			if(infoMap.containsKey("deviceFamily") && infoMap.get("deviceFamily").equals("ASR1K")){
				interfaceExist=true;
				deviceFamily="ASR1K";
			}
			int remoteDbId=0;
			if(infoMap.containsKey("remoteDbId")){
				remoteDbId=Integer.parseInt(infoMap.get("remoteDbId"));
			}
			// Opened here and closed by deleteTempTablesRemote in the finally block, on every exit
			// path.
			con= getRemotedbConnection(networkId);
			String cmVersion = "";
			if(infoMap.containsKey("schemaVersion")){
				cmVersion = infoMap.get("schemaVersion");
			}
			SubTopicDetails.RuleSets ruleSets = subTopicContainer.getReportRuleSet(inputParams.getTopicID(),cmVersion);
			// The rule set maps the chosen inputs to a template report id; "-1" means no template
			// matched.
			String intReportId = ruleSetExecutor.executeRuleSet(ruleSets, inputParams);
			logger.debug("Report Id from template = " + intReportId);
			if(intReportId != null && intReportId.equals("-1")) {
				logger.error("*********** No matching report found ************ " +
				  "*************** in Topic ID [" + inputParams.getTopicID() + "] " +
					"**************** Version No [" + cmVersion +"]");
				throw new ReportMatchedNotFoundException();
			}
			SubTopicDetails.Reports.Report reportInfo = subTopicContainer.getReportInfo(inputParams.getTopicID(), intReportId,cmVersion);
			String xmlFilePath = topicContainer.getFilePath(cmVersion,inputParams.getTopicID());
			ReportTabsInfo reportTabsInfo = subTopicContainer.getReportTabsInfo(
					inputParams.getTopicID(), xmlFilePath,cmVersion);
			// The XML flags are nullable Booleans, so a missing flag leaves the requirement false.
			if(reportTabsInfo!=null && reportTabsInfo.getTopologyTabContainer()!=null
					&& reportTabsInfo.getTopologyTabContainer().isLinksRequired() != null){
				physicalLinkRequired = reportTabsInfo.getTopologyTabContainer().isLinksRequired();
			}
			//if CMTS details are required at device level or above level
			if(reportTabsInfo!=null && reportTabsInfo.getTopologyTabContainer()!=null
					&& reportTabsInfo.getTopologyTabContainer().isCmtsRequired() != null){
				cmtsRequired = reportTabsInfo.getTopologyTabContainer().isCmtsRequired();
			}

			// Checked again just before topology ids are prepared. A running sync throws
			// SyncInterfaceException, which the handler below rethrows wrapped in the same type.
			networkService.isNetworkDeviceSyncRunning(networkId);
			if(inputParams.getCustomTopology() != null && !inputParams.getCustomTopology().isEmpty()) {
				 // Each selected topology kind gets its link, interface or node ids prepared in
				 // place. The trailing flag is true here, whereas getTopologyTreeDetails passes
				 // false.
				 topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,inputParams.getCustomTopology(),
						physicalLinkRequired,cmtsRequired,true);
			}
			if(inputParams.getDevices()!=null && !inputParams.getDevices().isEmpty()){
				topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily,inputParams.getDevices(),
						physicalLinkRequired,cmtsRequired,true);
			}
			if (inputParams.getCustomInterfaceTopology()!=null && !inputParams.getCustomInterfaceTopology().isEmpty())
			{
				topologyBO.setInterfaceIdsForCustomInterfaceTopology(inputParams.getCustomInterfaceTopology(),true);	
			}
		
		
		//--------------------------set duration to GMT-----------------------------//		
		
		SimpleDateFormat sdf = new SimpleDateFormat();
		// Formatting and parsing share the GMT zone, so the instant is kept except for the parts
		// the default pattern does not print, such as seconds and milliseconds. A parse failure
		// leaves the original value.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));	
		
		if(inputParams.getDuration() != null)
		{
			String gmtStartTime = sdf.format(inputParams.getDuration().getStartDate());

			try {
				long startTime = sdf.parse(gmtStartTime).getTime();
				inputParams.getDuration().setStartDate(startTime);
			} catch (Exception e) {
				logger.debug("Error during converting date to GMT",e);
			}
		}
		
		if(inputParams.getDuration() != null)
		{
			String gmtEndTime = sdf.format(inputParams.getDuration().getEndDate());

			try {	
				long endTime = sdf.parse(gmtEndTime).getTime();
				inputParams.getDuration().setEndDate(endTime);
			} catch (Exception e) {
				logger.debug("Error during converting date to GMT",e);
			}
		}
		try {
			// Saving gives the run its own temporary definition id, which replaces the input's
			// report id from here on. A saving failure is only logged and the previous id is kept.
			int reportId = reportingService.saveReport(inputParams, userId, false,null);
			inputParams.setReportID(reportId);
		} catch (ReportSavingException e2) {
			logger.error("Error saving temp report def",e2);
		} 
		if (!requestToReportIdMapping.containsKey(inputParams.getRequestID())){
			requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
		}
		// Second cancel check, now under the id just saved. A cancel found here also deletes that
		// temporary definition.
		if (inMemoryReportParamMap.containsKey(inputParams.getReportID())){
			memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if (memoryMap != null){
				if(memoryMap.isCancelRequested()){
					logger.debug("cancel request while running an existing report");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					ReportDefinition def = new ReportDefinition();
					def.setId(inputParams.getReportID());
					reportDefinitionBO.deleteTempReportDefinition(def);
					inMemoryReportParamMap.remove(inputParams.getReportID());
					requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
					return container;
				}else{
					logger.debug("report status set as run requested for reportId = " + inputParams.getReportID());
					memoryMap.setReportStatus("RUN_REQUESTED");
				}

			}else{
				// ConcurrentHashMap holds no null values, so this branch runs only if the entry
				// was removed between the containsKey and get calls. A fresh entry is then
				// registered.
				memoryMap = new ReportInMemoryParam();
				memoryMap.setReportId(inputParams.getReportID());
				memoryMap.setRequestId(inputParams.getRequestID());
				memoryMap.setReportStatus("RUN_REQUESTED");
				inMemoryReportParamMap.put(inputParams.getReportID(), memoryMap);
				requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());
			}
		}else{
			memoryMap = new ReportInMemoryParam();
			memoryMap.setReportId(inputParams.getReportID());
			memoryMap.setRequestId(inputParams.getRequestID());
			memoryMap.setReportStatus("RUN_REQUESTED");
			requestToReportIdMapping.put(inputParams.getRequestID(),inputParams.getReportID());

			inMemoryReportParamMap.put(inputParams.getReportID(), memoryMap);
		}

		List <CustomParameter> customparamList = inputParams.getCustomParameters();
		logger.debug("Custom Parameter List = " + customparamList);
		boolean flag = false;
		// Percentage mode is on when the first value of the "calculation" parameter is
		// "percentage" in any case. For example, selected values {"Percentage"} turn it on and set
		// the entry's percentage flag.
		if(customparamList != null) {
			for (CustomParameter customParameter : customparamList) {
				if(customParameter.getParamID().equalsIgnoreCase("calculation"))
				{
					String[] value = customParameter.getSelectedValues();
					if(value[0].equalsIgnoreCase("percentage"))
					{
						flag = true;
						memoryMap.setPercentage(true);
						break;
					}
				}
			}
			// percentage calculation forces "Show other consumption" on and remembers to remove it later
			if(flag)
			{
				// In percentage mode, a "Show other consumption" value of "false" is switched to
				// "true" and the flag stays true. If the value was already true the flag ends
				// false, so nothing is removed later.
				flag = false;
				for (CustomParameter customParameter : customparamList) {
					if(customParameter.getLabel().equalsIgnoreCase("Show other consumption"))
					{
						String[] value = customParameter.getSelectedValues();
						if(value[0].equalsIgnoreCase("false"))
						{
							value[0] = "true";
							customParameter.setSelectedValues(value);
							flag = true;
							break;
						}
					}
				}
			}
		}
		// getReportSeries reads this flag to drop the "Other Consumption" series that was added
		// only for the percentage total.
		memoryMap.setRemoveOtherConsumption(flag);
		HashMap <String,List<String>> topologyIdMap = null;
		if(inputParams.getDevices()!=null){
			try {
				// A missing remoteDbId key makes parseInt throw NumberFormatException, which
				// becomes ReportExecutionException here.
				topologyIdMap = queryDataBO.generateTopologyInClauseIds(inputParams.getDevices(),
						Integer.parseInt(infoMap.get("remoteDbId")),
						Boolean.parseBoolean(infoMap.get("CELL_AWARE")));
			} catch (NumberFormatException e1) {
				logger.error("Message during topology In clause Id creation", e1);
				throw new ReportExecutionException(e1);
			} catch (CMTSException e1) {
				logger.error("Message during topology In clause Id creation", e1);
				throw new ReportExecutionException(e1);
			}
			if(topologyIdMap != null){
				// The first element of SE_IPS is used as the whole device in-clause text. The
				// link, virtual link and interface id lists are passed on as lists.
				List<String> topologyIdList = topologyIdMap.get("SE_IPS");
				if(topologyIdList != null && !topologyIdList.isEmpty()){
					logger.debug("Topology Ids = "+topologyIdList.get(0));
					topologyInClauseIds = topologyIdList.get(0);
				}
				physicalLinkIdList = topologyIdMap.get("LINK_IDS");
				if(physicalLinkIdList != null){
					logger.debug("total links = "+physicalLinkIdList.size());
				}
				selectedVirtualLinks = topologyIdMap.get("VIRTUAL_LINK_IDS");
				if(selectedVirtualLinks != null){
					logger.debug("total links = "+selectedVirtualLinks.size());
				}
				if(topologyIdMap.containsKey("INTERFACE_IDS")){
					interfaceIdList = topologyIdMap.get("INTERFACE_IDS");
					if (interfaceIdList!=null){
						logger.debug("total interfaces selected = "+interfaceIdList.size());
					}
				}
			}
		}
		if(logger.isDebugEnabled()){
			logger.debug("The service in clause ids are = "+serviceInClauseIds);
			logger.debug("SCE in clause Ids = "+topologyInClauseIds);
		}
		VelocityContext velocityContext = null;
		// "-1" was already rejected above, so a null template id is what ends here in
		// InvalidReportParamSelectionException.
		if(intReportId != null && !intReportId.equalsIgnoreCase("-1")){
			String macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
			// A new engine is built and initialized for each run.
			VelocityEngine engine = getVelocityEngine();	
			 velocityContext = new VelocityContext();
			 logger.debug("Entering prepareReportQuery");
			 converterMap = new ConcurrentHashMap<Integer,Map<Integer,IConverter>>();
			 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			 // The template's main SQL may ask for converters on the main and summary queries.
			 // These nullable flags are copied to the run state only when they are present.
			 if(reportInfo.getSql().getMain().getConvert()!=null){
				 if(reportInfo.getSql().getMain().getConvert().isMainquery()!=null){
					 memoryMap.setMainConverter(reportInfo.getSql().getMain().getConvert().isMainquery());
				 }
				 if(reportInfo.getSql().getMain().getConvert().isSummaryquery()!=null){
					 memoryMap.setSummaryConverter(reportInfo.getSql().getMain().getConvert().isSummaryquery());
				 }
			 }
			 	// Cancel check made before any remote query runs.
			 	if(memoryMap.isCancelRequested()){
			 		 	logger.debug("cancel requested before remote db calls");
						container = new ReportResultContainer();
						container.setReportID(inputParams.getReportID());
						container.setLeadingInputs(null);
						ReportDefinition def = new ReportDefinition();
						def.setId(inputParams.getReportID());
						reportDefinitionBO.deleteTempReportDefinition(def);
						inMemoryReportParamMap.remove(inputParams.getReportID());
						return container;
			 	}else{
			 		memoryMap.setReportStatus("RUN_REMOTE_IN_PROGRESS");
			 	}
			 	boolean isCmTimeZoneSelected=false;
			 	if(reportTabsInfo!=null && reportTabsInfo.getTimeDuration()!=null
			 			&& reportTabsInfo.getTimeDuration().getDeviceTimezoneSelected()==null){
			 		// True when the template's duration block lacks deviceTimezoneSelected, the
			 		// same condition under which getDurationFilter disables the device time-zone
			 		// option.
			 		isCmTimeZoneSelected=true;
			 		
			 	}

			 	SubscriberManager subscriberManager=null;
			 	// report 10709 needs subscriber monitoring set up before the query runs
			 	if(intReportId.equals("10709")){
			 		// Returns null when the cached network info has no subscriber manager address;
			 		// in that case no monitoring is started.
			 		subscriberManager = initializeSubscriberMonitoring(inputParams, infoMap, subscriberManager);
			 	}
				ApplicationTabInfo applicationTabDetails = inputParams.getApplicationTabDetails();
				String applicationClause = "";
				if(applicationTabDetails != null && applicationTabDetails.getApplications()!=null
						&& !applicationTabDetails.getApplications().isEmpty()){
					logger.debug(" preparing the in clause for applications");
					// Applications matter only when the template has an application tab. With no
					// selected application, the clause covers every listed application instead.
					if(reportTabsInfo.getApplicationTabInfo()!=null){
						logger.debug("Call to retrieve application tree");
						applicationTree=getApplicationTreeForSelectedApplications(networkId,applicationTabDetails,reportTabsInfo.getApplicationTabInfo());
						applicationClause = queryDataBO.generateApplicationInClauseIds(applicationTabDetails.getApplications());
						if(applicationClause == null || "".equals(applicationClause)){
							logger.debug("No Application selected from UI");
							applicationClause = queryDataBO.selectAllApplications(applicationTabDetails.getApplications());
						}
					}
				}
				// Networks of other families use 60 and 1; "ASR1K" networks read both values from
				// the network service.
				int aggregationInterval=60;
				int samplingFactor =1;
		        if(deviceFamily !=null && deviceFamily.equals("ASR1K")){
		        	aggregationInterval = networkService.getNetworkAggregationInterval(networkId); 
		        	samplingFactor = networkService.getSamplingInterval(networkId);
		        }
		        HashMap<String, List<VRFDetails>> map = null;
                if(inputParams.getCustomParameters() != null && !inputParams.getCustomParameters().isEmpty()){
                        // VRF details are looked up only when custom parameters exist; otherwise
                        // null is passed.
                        map = getVRFDetailMap(inputParams,remoteDbId);
                }

				// Called before the query so the entry holds this run's context, and again after
				// it so that any converters prepareReportQuery left in converterMap under this
				// report id are copied into the entry.
				putInMemoryObject(inputParams,converterMap,velocityContext);
				result = reportQueryBO.prepareReportQuery(inputParams, serviceInClauseIds,
						topologyInClauseIds, physicalLinkIdList,selectedVirtualLinks,
						con, reportInfo, macroFilePath, velocityContext, engine,
						converterMap,infoMap,networkService,userId,isCmTimeZoneSelected,
						applicationClause, interfaceIdList,aggregationInterval,
						map, samplingFactor, null);
				
				putInMemoryObject(inputParams,converterMap,velocityContext);
				// A null result is an error only when running is enabled; otherwise generation
				// continues with a null result.
				if(result == null && inputParams.isEnableReportRun()) {
					logger.info("No Data present to generate the report");
					throw new ReportDataNotFoundException();
				}
				List<String> colorList = configService.getRankedCustomColors();
				int batchInsertLimit = 1000;
				// Starts from 1000 and uses BATCH_INSERT_LIMIT from the configuration when that
				// value parses.
				batchInsertLimit = getBatchInsertLimit(batchInsertLimit);
				logger.debug("Calling generateReportdata");
				 memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
				// Last cancel check before data is copied. For the subscriber-flow template, the
				// monitoring started above is stopped and its rows deleted.
				if(memoryMap.isCancelRequested()){
	                 logger.debug("cancel requested beforetemp table creations");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					ReportDefinition def = new ReportDefinition();
					def.setId(inputParams.getReportID());
					reportDefinitionBO.deleteTempReportDefinition(def);
					if(intReportId.equals("10709")){
						cancelSubscriberFlowMonitoring(inputParams, con,
								subscriberManager);
					}
					inMemoryReportParamMap.remove(inputParams.getReportID());
					return container;
				}else{
					memoryMap.setReportStatus("RUN_DATA_COPY_IN_PROGRESS");
				}
			 	int remoteDBID=0;
			 	if(infoMap.containsKey("remoteDbId")){
					remoteDBID=Integer.parseInt(infoMap.get("remoteDbId"));
				}
			 	TopologyView[] topologyViews = 
			 			networkService.getTopologiesView(remoteDBID,inputParams.getNetworkID());
				// The network name comes from the cache and the converters from the run state, so
				// both must have been filled by the steps above.
				container = executeReportBO.generateReportData(result, 
						inputParams, reportInfo, velocityContext, engine, colorList,
						cmVersion,macroFilePath,infoMap.get(NETWORK_NAME),getConverterMap(inputParams.getReportID()),
						batchInsertLimit,locale,con,physicalLinkRequired,applicationTree,interfaceExist,
						topologyViews,aggregationInterval);
				recordAfterStats(userId, beforeDate);
		}else{
			logger.info("No Report selected : Matching parameter not found");
			throw new InvalidReportParamSelectionException();
		}
		}catch (Exception e) {
			// Every failure is counted as a failed report transaction before it is mapped to the
			// exception the caller sees.
			logger.info("Query Execution failed and error is:",e);
			logger.debug("report exceution failed-->update monitoring stats-->failed report transactions");
			try{
				statsBO.incrementCounter("FAILED_REPORT_TRANSACTIONS");
				logger.debug("status updated for monitoring");
			}
			catch(InvalidStatisticTypeException invalidStatisticTypeException) {
				logger.error("invalid stats given::"+invalidStatisticTypeException);
			}
			if(e instanceof ReportDataNotFoundException){
				logger.info("No data present for the current selection");
				try{
					// Diagnoses the empty result: 1 means no data in the time interval, 2 means
					// none for the selected services, any other positive value points at devices
					// or topology, and anything else is a generic no-data case. The inner throws
					// are caught just below and rethrown wrapping the original exception.
					int errorID = reportQueryBO.getReportSelection(con, inputParams, 
							serviceInClauseIds, topologyInClauseIds);
					if(errorID > 0){
						if(errorID == 1){
							logger.info("No data found for the selected time interval");
							throw new ReportTimeIntervalNotFoundException();
						}else if(errorID == 2){
							logger.info("No data found for the selected service(s)");
							throw new SelectedServicesNotFoundException();
						}else{
							logger.info("No data found the selected devices/topology");
							throw new SelectedDevicesNotFoundException();
						}
					}else{
						throw new ReportDataNotFoundException();
					}		
				}catch(Exception exception){
					if(exception instanceof ReportTimeIntervalNotFoundException){
						throw new ReportTimeIntervalNotFoundException(e);
					}else if(exception instanceof SelectedServicesNotFoundException){
						throw new SelectedServicesNotFoundException(e);
					}else if(exception instanceof SelectedDevicesNotFoundException){
						throw new SelectedDevicesNotFoundException(e);
					}else{
						throw new ReportDataNotFoundException(e);
					}
				}finally{
					try {
						// The temporary report table and definition are removed whichever no-data
						// exception is thrown.
						deleteTemporaryReportTable(inputParams.getReportID(),inputParams.getRequestID(),"");
					} catch (ReportCancellationException e1) {
						logger.error("Error Occured while deleteing report definition",e);
					}
				}
			}else if (e instanceof ReportExecutionCanceledException){
				// A cancellation is not rethrown. The run state is dropped and the method goes on
				// through the finally block to its return value.
				logger.info("Report Execution has been Canceled ReportName ["+inputParams.getReportName()+"]");
				inMemoryReportParamMap.remove(inputParams.getReportID());

			}else if (e instanceof SubscriberException){
				logger.info("Subscriber validation failed ");
				throw new SubscriberException(e);
			}else if(e instanceof ReportMatchedNotFoundException){
				logger.info("No matching report found ");
				throw new ReportMatchedNotFoundException(e);
			}else if(e instanceof RemoteDBException){
				logger.info("Remote database could not be connected ");
				throw new RemoteDBException(e);
			}else if(e instanceof SyncInterfaceException){
				logger.info("Interface sync job is running , report can not be executed ");
				throw new SyncInterfaceException(e);
			}
			else {
				throw new ReportExecutionException(e);
			}
		}finally{
			// Runs on every exit, so the remote temporary tables are dropped and the connection
			// closed even after a failure.
			deleteTempTablesRemote(inputParams, con, result,deviceFamily,infoMap);
			memoryMap = inMemoryReportParamMap.get(inputParams.getReportID());
			if(memoryMap != null){
				// A cancel that arrived during the run returns an empty container. Because this
				// return sits inside finally, it also replaces any exception raised above.
				if(memoryMap.isCancelRequested()){
	                 logger.debug("cancel requested when all done calls");
					container = new ReportResultContainer();
					container.setReportID(inputParams.getReportID());
					container.setLeadingInputs(null);
					try {
						deleteTemporaryReportTable(inputParams.getReportID(),inputParams.getRequestID(),"");
					} catch (ReportCancellationException e) {
						logger.error("Error while cancelling report",e);
						throw new ReportExecutionException(e);
					}
					inMemoryReportParamMap.remove(inputParams.getReportID());
					return container;
				}else{
					// RUN_RESPONDED tells deleteTemporaryReportTable that the full cleanup of
					// stored data applies.
					memoryMap.setReportStatus("RUN_RESPONDED");
				}
			}
		}
		logger.debug("Exiting executeReport in the Service");
		return container;
	}

	/**
	 * Deletes the temporary tables which are created while processing the
	 * report
	 * 
	 * @param inputParams
	 * @param con
	 * @param result
	 * @param deviceFamily
	 * @param infoMap
	 */
	private void deleteTempTablesRemote(ReportInputParams inputParams,
			Connection con, ResultSet result, String deviceFamily,
			HashMap<String, String> infoMap) {
		// The family decides which tables are dropped. An "ASR1K" run with a result drops the
		// application, interface and VRF tables. Every other case, including an "ASR1K" run with a
		// null result, drops the virtual link, service, package, zone, device and link tables
		// unless the configuration turns that off.
		logger.info("Deleting temp tables from traffic database ");
		try {
			if (result != null && deviceFamily != null
					&& deviceFamily.equals("ASR1K")) {
				reportQueryBO.dropApplicationTable(con,
						inputParams.getReportID(), getDataBaseType(infoMap));
				reportQueryBO.dropInterfaceTable(con, inputParams.getReportID(),
						getDataBaseType(infoMap));
				reportQueryBO.dropVrfTable(con, inputParams.getReportID(),
						getDataBaseType(infoMap));
			} else {
				String tableDeleteFlag = "true";
				try {
					tableDeleteFlag = configService
							.getConfigItem("REMOTE_TEMP_TABLE_DELETE");
					// A missing item keeps "true", and null or blank text also deletes. Only other
					// text, such as "false", keeps the tables.
					tableDeleteFlag = tableDeleteFlag == null ? ""
							: tableDeleteFlag.trim();
				} catch (Exception e) {
					logger.error("Flag not set for REMOTE_TEMP_TABLE_DELETE");
				}
				if (tableDeleteFlag.length() == 0
						|| tableDeleteFlag.equalsIgnoreCase("true")) {
					logger.info("Deleting temp tables from traffic database SCE");
					reportQueryBO.dropVlinkTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropServiceTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropPackageTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropZoneTable(con,
							inputParams.getReportID(), getDataBaseType(infoMap));
					reportQueryBO.dropDeviceTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropLinkTable(con,
							inputParams.getReportID(), getDataBaseType(infoMap));
				} else {
					logger.info("Remote temp table delete flag set to be false");
				}
			}

		} catch (Exception e) {
			// A failure while dropping is logged and does not stop the result set and connection
			// from being closed.
			logger.error(
					"Exception occured while deleting temp tables from traffic database ",
					e);
		}

		try {
			try {
				if (result != null)
					result.close();
			} catch (Exception e) {
				logger.error("Error Occured while closing the resultset", e);
			}

			// The result set is closed before the connection. Setting con to null affects only
			// this local copy.
			if (con != null) {
				con.close();
				con = null;
			}
		} catch (Exception e) {
			logger.info("Connection to remote db could not be closed");
			logger.error("Connection could not be close ", e);
		}

	}

	/**
	 * Returns data base type
	 * 
	 * @param infoMap
	 * @return 1 for mysql, 2 for oracle, 3 for sybase, -1 otherwise
	 */
	public static int getDataBaseType(HashMap<String, String> infoMap) {
		// Reverses the names written by getRequiredNetworkRemoteDbIno, trimmed and ignoring case.
		// For example, " Oracle " gives 2 and a missing key gives -1.
		int databaseTypeInt = -1;
		String databaseType = infoMap.get("databaseType");
		databaseType = databaseType == null ? "" : databaseType.trim();
		if (databaseType.equalsIgnoreCase("mysql")) {
			databaseTypeInt = 1;
		} else if (databaseType.equalsIgnoreCase("oracle")) {
			databaseTypeInt = 2;
		} else if (databaseType.equalsIgnoreCase("sybase")) {
			databaseTypeInt = 3;
		}

		return databaseTypeInt;
	}

	/**
	 * Gets VRF Detail map
	 * 
	 * @param inputParams
	 * @param remoteDbId
	 * @return
	 */
	@Override
	public HashMap<String, List<VRFDetails>> getVRFDetailMap(
			ReportInputParams inputParams, int remoteDbId) {
		
		List<CustomParameter> customParams = inputParams.getCustomParameters();
		String[] vrfIdList = null;
		// The first parameter whose id is "vrf_list", in any case, supplies the VRF ids. With no
		// such parameter or no selected values the method returns null.
		for (CustomParameter customParameter : customParams) {
			
			if (customParameter.getParamID().equalsIgnoreCase("vrf_list")) {
				vrfIdList = customParameter.getSelectedValues();				
				break;
			}
		}
		
		List<String> vrfList = null;
		HashMap<String, List<VRFDetails>> map = null;
		if (vrfIdList != null && vrfIdList.length > 0) {
			vrfList = Arrays.asList(vrfIdList);
		}
				
		if (vrfList != null && !vrfList.isEmpty()) {			
			// The network service result is cast to HashMap, so its implementation must be one.
			map = (HashMap) networkService
					.getReportWizardVRFDetails(vrfList, remoteDbId);
		}		
		return map;
	}

	/**
	 * Gets the application tree for custom parameters / SubTopic Level
	 * 
	 * @param networkId
	 *            : Network ID <code>int</code>
	 * @param applicationTabDetails
	 *            {@link ApplicationTabInfo}
	 * @param applicationInfo
	 *            {@link SubTopicDetails.Tabs.Applications}
	 * @return {@link SeriesNode}
	 * @throws NetworkNotFoundException
	 * @throws ApplicationTreeNotFoundException
	 */
	@Override
	public SeriesNode getApplicationTreeForSelectedApplications(int networkId,
			ApplicationTabInfo applicationTabDetails,
			SubTopicDetails.Tabs.Applications applicationInfo) throws NetworkNotFoundException,
			ApplicationTreeNotFoundException {
		SeriesNode applicationTree = null;
		logger.debug("retrieved Application Filters");
		ApplicationFilter applicationFilter = new ApplicationFilter();
		// Get the value of selected application tags
		List<Application> applicationList = applicationTabDetails
				.getApplications();
		List<Long> applicationTagList = new ArrayList<Long>();
		if (applicationList != null) {
			// Collects the tags of applications marked as selected. When none are selected, the
			// tags listed in the sub-topic's applicationTags are used instead; values "10" and
			// "20" give [10, 20]. A non-numeric tag throws NumberFormatException, and with neither
			// source the filter carries an empty list.
			for (Application application : applicationList) {
				if (application.isSelected()) {
					applicationTagList.add(Long.valueOf(application.getTag()));
				}
			}
		}
		// Not selected below check sub topic level application
		if (applicationTagList == null || applicationTagList.isEmpty()) {
			if (applicationInfo != null
					&& applicationInfo.getApplicationTags() != null) {
				ApplicationTags applicationTag = applicationInfo
						.getApplicationTags();
				if (applicationTag.getValue() != null
						&& !applicationTag.getValue().isEmpty()) {
					List<Value> applicationTagValues = applicationTag
							.getValue();
					for (Value value : applicationTagValues) {
						applicationTagList.add(Long.parseLong(value.getValue()));
					}
				}
			}
		}

		logger.debug("Total number of selected applications = "
				+ applicationTagList.size());
		applicationFilter.setApplicationTagList(applicationTagList);
		applicationTree = networkService.getReportApplicationTree(networkId,
				applicationFilter);
		return applicationTree;
	}

	
	/**
	 * Cancels the subscriber monitoring for the specified Subscriber and removes
	 * data from DB for the specified Subscriber/Subscriber profile
	 * 
	 * @param inputParams
	 * @param con
	 * @param subscriberManager
	 * @throws SubscriberManagerException
	 * @throws SubscriberManagerMissingSubscriberException
	 * @throws SubsciberManagerInvalidSubscriberException
	 * @throws SubscriberDataRemovalFailException
	 */
	private void cancelSubscriberFlowMonitoring(
			ReportInputParams inputParams, Connection con,
			SubscriberManager subscriberManager)
			throws SubscriberManagerException,
			SubscriberManagerMissingSubscriberException,
			SubsciberManagerInvalidSubscriberException,
			SubscriberDataRemovalFailException {
		logger.debug("In the cancel the subscriber flow monitoring");

		// The subscriber name is the first value of the first "subscriber_id_exact" parameter, or
		// "" when there is none. The manager passed in must be non-null.
		String subscriberName = "";
		if (inputParams.getCustomParameters() != null
				&& !inputParams.getCustomParameters().isEmpty()) {
			List<CustomParameter> customParams = inputParams
					.getCustomParameters();

			for (CustomParameter customParameter : customParams) {
				if (customParameter.getParamID().equals(
						"subscriber_id_exact")) {
					subscriberName = customParameter.getSelectedValues()[0];
					break;
				}
			}
		}

		/** Cancel the Monitoring subscriber */
		subscriberManager.unmonitorSubscriber(subscriberName);
		logger.debug("Subscriber un monitored");
		// Rows are deleted only after monitoring has been stopped above, through the same
		// connection the run used.
		executeReportBO.deleteSubscriberDataFromFUR(con, subscriberName);
		logger.debug("Subscriber records deleted from FUR");

	}

	/**
	 * Initializes the subscriber monitoring for specified IP Address
	 * 
	 * @param inputParams
	 * @param infoMap
	 * @param subscriberManager
	 * @throws InvalidSubscriberManagerAddressException
	 * @throws SubscriberManagerException
	 * @throws SubscriberManagerMissingSubscriberException
	 * @throws SubsciberManagerInvalidSubscriberException
	 */
	private SubscriberManager initializeSubscriberMonitoring(
			ReportInputParams inputParams, HashMap<String, String> infoMap,
			SubscriberManager subscriberManager)
			throws InvalidSubscriberManagerAddressException,
			SubscriberManagerException,
			SubscriberManagerMissingSubscriberException,
			SubsciberManagerInvalidSubscriberException {
		logger.debug("Call to initialize Subscriber monitoring");

		// Without a subscriber manager address the given manager is returned unchanged, which is
		// null when called from executeReport, and nothing is monitored.
		if (infoMap != null && infoMap.containsKey("smIPAddress")) {
			subscriberManager = new SubscriberManager();
			subscriberManager.setHostAddress(infoMap.get("smIPAddress"));

			String subscriberName = "";
			if (inputParams.getCustomParameters() != null
					&& !inputParams.getCustomParameters().isEmpty()) {
				List<CustomParameter> customParams = inputParams
						.getCustomParameters();

				for (CustomParameter customParameter : customParams) {
					if (customParameter.getParamID().equals(
							"subscriber_id_exact")) {
						// Same rule as in cancelSubscriberFlowMonitoring: the first value of the
						// first "subscriber_id_exact" parameter, or "" when there is none.
						subscriberName = customParameter.getSelectedValues()[0];
						break;

					}
				}
			}

			/** Initialize subscriber monitoring using SM APIs */
			subscriberManager.monitorSubscriber(subscriberName);

		}
		logger.debug("Subscriber monitoring initialized...");
		return subscriberManager;
	}

	/**
	 * Records the system time before creating the report to get the time taken
	 * to prepare report
	 * 
	 * @return {@link Date}
	 */
	private Date recordBeforeStats() {
		Date beforeDate = new Date();
		logger.debug("beforeDate " + beforeDate);
		return beforeDate;
	}

	/**
	 * Puts the in-memory parameters - for subsequent status of the report,
	 * 
	 * @param inputParams
	 * @param converterMap
	 * @param velocityContext
	 */
	private void putInMemoryObject(ReportInputParams inputParams,
			ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap,
			VelocityContext velocityContext) {
		// Reuses the run's entry or creates one, records the report as its own origin, and stores
		// the velocity context. put replaces the map value with this object.
		ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
				.get(inputParams.getReportID());
		if (reportInMemoryParam == null)
			reportInMemoryParam = new ReportInMemoryParam();
		reportInMemoryParam.setReportId(inputParams.getReportID());
		// A plain run is its own origin, so related reports started from it inherit this request
		// id through createInMemoryReportParam.
		reportInMemoryParam.setOriginatingReportId(inputParams.getReportID());
		reportInMemoryParam.setOriginatingRequestId(inputParams.getRequestID());
		reportInMemoryParam.setVelocityContext(velocityContext);
		// Converters are copied only when converterMap holds some for this report id.
		if(converterMap!=null && converterMap.get(inputParams.getReportID())!=null)
		reportInMemoryParam.addConvertMap(inputParams.getReportID(),
				converterMap.get(inputParams.getReportID()));

		inMemoryReportParamMap.put(inputParams.getReportID(),
				reportInMemoryParam);
	}

	/**
	 * Gets Velocity Engine
	 * 
	 * @return {@link VelocityEngine}
	 */
	private VelocityEngine getVelocityEngine() throws Exception {
		VelocityEngine engine = new VelocityEngine();
		// System.getProperties() returns the JVM-wide properties object, so each call writes these
		// settings into the process's system properties, where they stay.
		Properties property = System.getProperties();
		property.setProperty("resource.loader", "classpath");
		property.setProperty(
				"org/apache/velocity/runtime/defaults/velocity.properties",
				"-DVELOCITY_DEBUG=true");
		property.setProperty("classpath.resource.loader.class",
				ClasspathResourceLoader.class.getName());
		property.setProperty("file.resource.loader.cache", "true");
		property.setProperty("parser.pool.size", "50");

		// The engine is initialized from all system properties, including the classpath resource
		// loader set above, so templates are loaded from the classpath.
		engine.init(property);

		return engine;
	}
    
    /**
     * Builds and saves the input for a related report. The template comes from the definition id
     * in relatedReportInputParams. Duration, topology, applications, services, protocols, view and
     * parameters are taken from the originating report's stored tabs where both reports have the
     * tab, and otherwise from the template defaults and rule set. Returns the saved report id, or
     * -1 when no reporting service is given.
     */
    @Override
    public int initializeRelatedReport(RelatedReportInputParams relatedReportInputParams, int userId, IReportingService reportingService, ReportWizardFeatureService reportWizardFeatureService) throws RelatedReportException, DeviceNotFoundException {
        logger.debug("initializeRelatedReport() reportId {" + relatedReportInputParams.getReportID() + "}");
        logger.debug("initializeRelatedReport() ReportDefinitionID {" + relatedReportInputParams.getReportDefinitionID() + "}");
        logger.debug("initializeRelatedReport() originatingReportID {" + relatedReportInputParams.getOriginatingReportID() + "}");
        int reportId = -1;
        int templateReportId = -1;
        
        HashMap<String, String> infoMap = null;
        String cmVersion = "";
        SubTopicDetails.Reports.Report relatedReportInfo = null;
        ReportTabsInfo relatedReportTabInfo = null;
        ReportTabsInfo originatingReportTabInfo = null;
        SubTopicDetails.RuleSets relatedReportRuleSet = null;
        int originatingReportId = relatedReportInputParams.getOriginatingReportID();
        /* Tab details taken from the originating report */
        ReportWizardTopologyTabContainer    topologyContainer = null;
        ReportWizardServiceTabContainer     serviceContainer = null;
        ReportWizardProtocolTabContainer    protocolContainer = null;
        ReportWizardViewTabContainer            viewContainer = null;
        ApplicationTabInfo                      applicationTabInfo = null;
        
        SubTopicDetails.RuleSets.RuleSet ruleSet = null;
        ReportInputParams inputParams = new ReportInputParams();
        String filePath = "";

        int     networkId = -1;
        String  topicId = "";
        String  deviceFamily = DeviceFamilyEnum.SCE.getDeviceFamily();
        boolean physicalLinkRequired = false;
        boolean origniatingphysicalLinkRequired = false;
        boolean cmtsRequired = false;
        boolean origniatingCMTSRequired = false;
        
        try {
            infoMap = getRequiredNetworkRemoteDbIno(relatedReportInputParams.getNetworkID());
            // The version and device family come from the cached network info; a missing key gives
            // null.
            cmVersion = infoMap.get("schemaVersion");
            deviceFamily = infoMap.get("deviceFamily");
            networkId = relatedReportInputParams.getNetworkID();
            topicId = relatedReportInputParams.getTopicID();
            templateReportId = relatedReportInputParams.getReportDefinitionID();
            filePath = topicContainer.getFilePath(cmVersion, relatedReportInputParams.getTopicID());
            
            originatingReportTabInfo = subTopicContainer.getReportTabsInfo(relatedReportInputParams.getTopicID(), filePath,
                    cmVersion);
            
            // The related tab info is looked up by template report id, while the originating one
            // is read from the topic's XML file.
            relatedReportTabInfo = subTopicContainer.getReportTabsInfoById(templateReportId, cmVersion);
            
            if (relatedReportTabInfo == null || originatingReportTabInfo == null) {
                logger.debug("No Related Report Object found");
                throw new ReportInfoNotFoundException();
            }
            
            // The rule set of the template's topic is searched for the entry that matches the
            // template report id. ruleSet may be null, and each use below checks it.
            relatedReportRuleSet = subTopicContainer.getReportRuleSet(relatedReportTabInfo.getTemplateTopicId(), cmVersion);
            ruleSet = subTopicContainer.getRuleSetForReportId(String.valueOf(templateReportId), relatedReportRuleSet);
            relatedReportInfo = subTopicContainer.getReportInfo(relatedReportTabInfo.getTemplateTopicId(),
                    templateReportId+"", cmVersion);
            
            /* setting topic and leading input */
            relatedReportInputParams.setTopicID(relatedReportTabInfo.getTemplateTopicId());
            // Changes the caller's object: its topic became the template's topic on the line
            // above, and its leading input becomes the selected leading input's label.
            relatedReportInputParams.setLeadingInput(relatedReportInputParams.getSelectedLeadingInput().getLabel());
            
            /* Duration Filter - start */
            
            DurationFilter filter = prepareRelatedReportBo.setDurationFilterInfo(relatedReportInputParams, relatedReportTabInfo, originatingReportTabInfo);
            // The duration starts from the BO's merge of both reports' duration tabs, and a rule
            // set duration filter then adjusts it.
            if (ruleSet != null)  {
                if (ruleSet.getDurationFilter() != null) {
                    SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter = ruleSet.getDurationFilter();
                    prepareRelatedReportBo.setDurationFilterBasedOnRuleSet(filter, durationFilter);
                }
            }
            inputParams.setDuration(filter);
            
            /* Duration Filter - end */
            
            /* Setting Topology Details if originating Report contains topology */
            if (originatingReportTabInfo.getTopologyTabContainer() != null && relatedReportTabInfo.getTopologyTabContainer() != null) {
                // The originating report's stored topology, with its selections, read under the
                // originating topic.
                topologyContainer = getTopologyTreeDetails(originatingReportId, networkId, topicId, userId);
                
                if (originatingReportTabInfo.getTopologyTabContainer().isLinksRequired() != null) {
                    if (originatingReportTabInfo.getTopologyTabContainer().isLinksRequired()) {
                        origniatingphysicalLinkRequired = true;
                    }
                }
                
                // The related report's topology tab container is known to be present here.
                if (relatedReportTabInfo.getTopologyTabContainer().isLinksRequired() != null) {
                    if (relatedReportTabInfo.getTopologyTabContainer().isLinksRequired()) {
                        physicalLinkRequired = true;
                    }
                }
                
                // An originating requirement is kept only when the related template also needs it;
                // origin links true and related false gives false. These combined flags are used
                // only for device ids, while custom topology uses the related flags.
                if (physicalLinkRequired == false) {
                    origniatingphysicalLinkRequired=false;
                }
                
                if (originatingReportTabInfo.getTopologyTabContainer().isCmtsRequired() != null) {
                    if(originatingReportTabInfo.getTopologyTabContainer().isCmtsRequired()) {
                        origniatingCMTSRequired = true;
                    }
                }
               
                if (relatedReportTabInfo.getTopologyTabContainer().isCmtsRequired() != null) {
                   if(relatedReportTabInfo.getTopologyTabContainer().isCmtsRequired()) {
                       cmtsRequired = true;
                   }
                }
                
                if (cmtsRequired == false) {
                    origniatingCMTSRequired=false;
                }
                
                
                // Checking Devices is selected
                if (originatingReportTabInfo.getTopologyTabContainer().getDeviceTypes() != null &&
                        relatedReportTabInfo.getTopologyTabContainer().getDeviceTypes() != null) {
                    
                    topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily,
                            topologyContainer.getDevices(), origniatingphysicalLinkRequired, origniatingCMTSRequired, true);
                    inputParams.setDevices(topologyContainer.getDevices());
                }
                
                // Checking customTopology is selected
                if (originatingReportTabInfo.getTopologyTabContainer().getCustomTopology() != null &&
                        relatedReportTabInfo.getTopologyTabContainer().getCustomTopology() != null) {
                    
                    topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,
                            topologyContainer.getTopology(), physicalLinkRequired, cmtsRequired, true);
                    inputParams.setCustomTopology(topologyContainer.getTopology());
                }
                
                //Checking CustomInterfaceTopology is selected
                if (originatingReportTabInfo.getTopologyTabContainer().getCustomInterfaceTopology() != null &&
                        relatedReportTabInfo.getTopologyTabContainer().getCustomInterfaceTopology() != null) {
                    
                    topologyBO.setInterfaceIdsForCustomInterfaceTopology(topologyContainer.getInterfaceTopology(),true);
                    inputParams.setCustomInterfaceTopology(topologyContainer.getInterfaceTopology());
                }
                
                
                // The stored filter integer is turned back into the enum; an unknown value leaves
                // the input's filter unset.
                if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.DEVICES.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
                } else if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
                } else if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
                }
                
                
            } else {
              // When either report has no topology tab, the template's defaults and rule
              // set decide the topology.
              settingTopologyTabInfo(relatedReportInputParams, inputParams, relatedReportTabInfo, originatingReportTabInfo, ruleSet);
            }
            
            /* Setting Application Details if originating Report contains Application */
            if (originatingReportTabInfo.getApplicationTabInfo() != null) {
                // The originating application tab is read, but it is copied only when the related
                // template has one as well.
                applicationTabInfo = getApplicationTabInfo(userId, networkId, topicId, originatingReportId);
                if (relatedReportTabInfo.getApplicationTabInfo() != null) {
                    inputParams.setApplicationTabDetails(applicationTabInfo);
                }
            } else {
                settingApplicationTabInfo(relatedReportInputParams, inputParams,
                        relatedReportTabInfo, originatingReportTabInfo, ruleSet,
                        userId, networkId);
                
            }
            
            /* Setting Service Details if originating Report contains Service details */
            if (originatingReportTabInfo.getServiceTabContainer() != null) {

                // Failures in this block are logged and leave the service fields unset instead of
                // stopping the call.
                try {
                    serviceContainer = getNetworkServiceTree(networkId, originatingReportId, topicId, userId);
                    if (originatingReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null &&
                            relatedReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null) {
                        
                        inputParams.setDefaultServices(serviceContainer.getDefaultServices());
                    }
                    
                    if (originatingReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null &&
                            relatedReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null) {
                        // Each matching tree type is stored in its own field of the input.
                        inputParams.setCustomServices(serviceContainer.getCustomServices());
                    }
                    
                    if (originatingReportTabInfo.getServiceTabContainer().getServiceCounter()  != null &&
                            relatedReportTabInfo.getServiceTabContainer().getServiceCounter() != null) {
                        inputParams.setServiceCounters(serviceContainer.getServiceCounters());
                    }
                    
                    if (serviceContainer.getServicesFilter() == ReportWizardServiceTabContainer.ServiceFilter.CUSTOM) {
                        inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
                    } else if (serviceContainer.getServicesFilter() == ReportWizardServiceTabContainer.ServiceFilter.DEFAULT) {
                        inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
                    } else if (serviceContainer.getServicesFilter() == ReportWizardServiceTabContainer.ServiceFilter.POPULARITY) {
                        inputParams.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
                    }
                } catch (Exception e) {
                    logger.error("Exception", e);
                }
                
                
            } else {
                settingServiceTabInfo(relatedReportInputParams, inputParams,
                        relatedReportTabInfo, originatingReportTabInfo, ruleSet);
            }
            
            /* Setting Protocol Details if originating Report contains protocol */
            if (originatingReportTabInfo.getProtocolTabContainer() != null) {
                // Protocol options are copied only when the originating report has them and the
                // related template has a protocol tab.
                protocolContainer = getProtocols(userId, networkId, topicId, originatingReportId);
                if (protocolContainer != null) {
                    if (protocolContainer.getProtocolOptions() != null) {
                        if (relatedReportTabInfo.getProtocolTabContainer() != null) {
                            inputParams.setProtocolOptions(protocolContainer.getProtocolOptions());
                        }
                    }
                }
            } else {
                
                setProtocolTabInformation(relatedReportInputParams, inputParams,
                            relatedReportTabInfo, originatingReportTabInfo,
                            ruleSet);
                
            }
            
            
            /* Setting view details for a report */
            if (ruleSet != null) {
                // A rule set default view marks the input as default view, but packages and zones
                // are still taken from the originating report's stored view.
                if (ruleSet.getViewsFilter() != null) {
                    if (ruleSet.getViewsFilter().getDefaultView() != null) {
                        inputParams.setDefaultView(true);
                    }
                }
            }
            // Called with the originating topic and report id, so the selections returned are
            // those stored for the origin.
            viewContainer = getViewFilter(userId, networkId, topicId, originatingReportId);
            if (viewContainer != null) {
                if (viewContainer.getPackages() != null) {
                    inputParams.setPackages(viewContainer.getPackages());
                }
                if (viewContainer.getZones() != null) {
                    inputParams.setZones(viewContainer.getZones());
                }
            }
            
            List<CustomParameter> customParamList = new ArrayList<CustomParameter>();
            if (relatedReportInputParams.getCustomParameters() != null) {
                if (!relatedReportInputParams.getCustomParameters().isEmpty()) {
                    // The BO fills customParamList from the request's parameters, the template's
                    // field set and the rule set. Without request parameters the saved report gets
                    // an empty list.
                    prepareRelatedReportBo.processCustomParamList(customParamList, relatedReportInputParams.getCustomParameters(),
                            relatedReportTabInfo.getParamTabContainer().getCustomFieldSet(), ruleSet);
                    
                }
            }
            
            inputParams.setCustomParameters(customParamList);
            
            if (relatedReportInfo != null) {
                
                String locale = getUserLocale(userId);
                
                // The name and description are localized from ReportingBundle keys name+"_LBL" and
                // name+"_DESC"; the raw name is kept as the default name.
                String reportName = LocalizedMessageUtil.getLocalizedData("ReportingBundle", locale, relatedReportInfo.getName() + "_LBL");
                String reportDesc = LocalizedMessageUtil.getLocalizedData("ReportingBundle", locale, relatedReportInfo.getName() + "_DESC");
                
                inputParams.setReportDefaultName(relatedReportInfo.getName());
                inputParams.setReportDescription(reportDesc);
                inputParams.setReportName(reportName);
                
                if (relatedReportInfo.getCharting() != null) {
                    // The template's default chart type string becomes the stored integer chart
                    // type.
                    int chartType = Util.getIntChartType(relatedReportInfo.getCharting().getChartType().getDefaultValue());
                    inputParams.setChartType(chartType);
                }
            }
            
            // Uses the reportingService argument, not the field. Without it nothing is saved and
            // -1 is returned.
            if (reportingService != null) {
                inputParams.setLeadingInput(relatedReportInputParams.getLeadingInput());
                inputParams.setTopicID(relatedReportTabInfo.getTemplateTopicId());
                inputParams.setNetworkID(relatedReportInputParams.getNetworkID());
                reportId = reportingService.saveReport(inputParams, userId, false, relatedReportInfo);
                relatedReportInputParams.setReportID(reportId);
            }
            
        } catch (ReportSavingException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (SubTopicParserException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ReportInfoNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (TopicNotFoundException e) { 
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (TopologyNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ReportTopicEntityNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (NetworkNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ServiceTreeException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ServiceTreeNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (CMTSException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ReportDefinitionEntityNotFoundException e) {
           
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ReportProtocolEntityNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (RemoteDBNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ConfigException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ApplicationNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ApplicationInfoNotConsistentException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ApplicationTreeNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (SyncInterfaceException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ChartingDataNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        } catch (ReportViewEntityNotFoundException e) {
            logger.error(" Error initializeRelatedReport ",e);
            throw new RelatedReportException(e);
        }

        return reportId;
    }

    /**
     * Runs a related report whose definition initializeRelatedReport saved. It resolves the
     * template report, reuses the originating run's velocity context, reloads stored parameters
     * and applications, and prepares the query. It then registers run state that inherits the
     * origin's request id and sibling map, and generates the report data. Any Throwable becomes
     * ReportExecutionException.
     */
    @Override
    public ReportResultContainer executeRelatedReport(
            RelatedReportInputParams relatedReportInputParams, int userId,
            IReportingService reportingService)
            throws ReportExecutionException {
        Date beforeDate = recordBeforeStats();

        logger.debug("Entering executeRelatedReport in the Service");
        logger.debug("relatedRunReport() reportId {"
                + relatedReportInputParams.getReportID() + "}");
        logger.debug("relatedRunReport() originatingReportID {"
                + relatedReportInputParams.getOriginatingReportID() + "}");
        String locale = getUserLocale(userId);
        Session session = null;
        Connection con = null;
        ReportResultContainer container = null;
        ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap = null;
        ReportInMemoryParam parentReportParam = null;
        List<String> colorList = null;
        HashMap<String, String> infoMap = null;
        String cmVersion = "";
        SubTopicDetails.Reports.Report reportInfo = null;
        ReportTabsInfo reportTabsInfo = null;
        int templateReportId = -1;
        int batchInsertLimit = 1000;
        ReportDefinition reportDefinition = null;
        boolean interfaceExist = false;
        try {

            infoMap = getRequiredNetworkRemoteDbIno(relatedReportInputParams
                    .getNetworkID());
            con = getRemotedbConnection(relatedReportInputParams.getNetworkID());
            if (infoMap.containsKey("schemaVersion"))
                cmVersion = infoMap.get("schemaVersion");
            templateReportId = relatedReportInputParams.getReportDefinitionID();

            // A missing definition is tolerated; the tab info is then found by template report id
            // instead of by topic.
            try {
                reportDefinition = reportDefinitionBO
                        .getReportDefinition(relatedReportInputParams
                                .getReportID());
            } catch (ReportDefinitionEntityNotFoundException e) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Exception occurred while getting report definition details for existing report:-"
                            + e.getMessage());
                }
            }
            if (reportDefinition != null) {
                String filePath = topicContainer.getFilePath(cmVersion,
                        reportDefinition.getTopicId());
                reportTabsInfo = subTopicContainer
                        .getReportTabsInfo(reportDefinition.getTopicId(),
                                filePath, cmVersion);
            } else {
                reportTabsInfo = subTopicContainer.getReportTabsInfoById(
                        templateReportId, cmVersion);
            }

            if (reportTabsInfo != null) {
                reportInfo = subTopicContainer.getReportInfo(
                        reportTabsInfo.getTemplateTopicId(), templateReportId
                                + "", cmVersion);
                relatedReportInputParams.setTopicID(reportTabsInfo
                        .getTemplateTopicId());
            }
            if (reportInfo == null) {
                logger.info("No Report selected : Matching parameter not found");
                throw new InvalidReportParamSelectionException();
            }
            // This and reportInMemoryParam below are both the originating run's entry, which must
            // exist. Without it the context lookup throws and the run fails.
            parentReportParam = inMemoryReportParamMap
                    .get(relatedReportInputParams.getOriginatingReportID());

            String macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
            VelocityEngine engine = this.getVelocityEngine();
            VelocityContext velocityContext = null;
            ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
                    .get(relatedReportInputParams.getOriginatingReportID());
            // Reusing the origin's context carries over the variables the originating run set. A
            // new, empty context is used when the origin has none.
            velocityContext = reportInMemoryParam.getVelocityContext();
            if (velocityContext == null) {
                velocityContext = new VelocityContext();
            }
            boolean physicalLinkRequired = false;
            boolean cmtsRequired = false;
            String deviceFamily = "SCE";


            if (reportTabsInfo != null && reportTabsInfo.getTopologyTabContainer() != null && reportTabsInfo.getTopologyTabContainer().isLinksRequired() != null) {
                physicalLinkRequired = reportTabsInfo.getTopologyTabContainer().isLinksRequired();
            }
            if (reportTabsInfo != null && reportTabsInfo.getTopologyTabContainer() != null && reportTabsInfo.getTopologyTabContainer().isCmtsRequired() != null) {
                cmtsRequired = reportTabsInfo.getTopologyTabContainer().isCmtsRequired();
            }
            if (infoMap.containsKey("deviceFamily")) {
                if (infoMap.get("deviceFamily").equals("ASR1K")) {
                    interfaceExist = true;
                    deviceFamily = "ASR1K";
                }
            }
            if (relatedReportInputParams.getCustomTopology() != null && !relatedReportInputParams.getCustomTopology().isEmpty()) {
                topologyBO
                        .setLinkOrInterfaceNodeIds(deviceFamily, relatedReportInputParams.getCustomTopology(), physicalLinkRequired,
                                cmtsRequired, true);
            }
            if (relatedReportInputParams.getDevices() != null && !relatedReportInputParams.getDevices().isEmpty())

            {
                topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily, relatedReportInputParams.getDevices(), physicalLinkRequired,
                        cmtsRequired, true);
            }
            if (relatedReportInputParams.getCustomInterfaceTopology() != null && !relatedReportInputParams.getCustomInterfaceTopology().isEmpty()) {

                topologyBO
                        .setInterfaceIdsForCustomInterfaceTopology(
                                relatedReportInputParams.getCustomInterfaceTopology(), true);
            }

            logger.debug("Entering prepareReqportQuery");
            converterMap = new ConcurrentHashMap<Integer, Map<Integer, IConverter>>();
            // Parameters are reloaded from this related report's saved definition and replace
            // those in the request.
            List<CustomParameter> customParam = this.getCustomParameters(
                            relatedReportInputParams.getNetworkID(),
                            reportTabsInfo.getTemplateTopicId(),
                            relatedReportInputParams.getReportID(), userId)
                    .getCustomParameters();
            relatedReportInputParams.setCustomParameters(customParam);
            ApplicationTabInfo appTabInfo = getApplicationTabInfo(userId,
                    relatedReportInputParams.getNetworkID(),
                    reportTabsInfo.getTemplateTopicId(),
                    relatedReportInputParams.getReportID());
            relatedReportInputParams.setApplicationTabDetails(appTabInfo);
            // Defaults to 1 here, unlike the 60 used by executeReport; "ASR1K" networks read it
            // from the network service.
            int aggregationInterval = 1;
            if (deviceFamily != null && deviceFamily.equals("ASR1K")) {
                aggregationInterval = networkService.getNetworkAggregationInterval(relatedReportInputParams
                        .getNetworkID());
            }
            reportQueryBO.prepareRelatedReportQuery(relatedReportInputParams,
                    con, reportInfo, macroFilePath, velocityContext, engine,
                    converterMap, infoMap, userId);
            // Registered after query preparation, so converters that step put in converterMap
            // under this report id are captured.
            createInMemoryReportParam(relatedReportInputParams, converterMap,
                    parentReportParam, velocityContext);
            logger.trace("Calling generateRelatedReportdata");
            // Uses the plain custom colors, while executeReport uses the ranked ones.
            colorList = configService.getCustomColors();
            batchInsertLimit = this.getBatchInsertLimit(batchInsertLimit);

            int remoteDBID = 0;
            if (infoMap.containsKey("remoteDbId"))
                remoteDBID = Integer.parseInt(infoMap.get("remoteDbId"));
            TopologyView[] topologyViews = networkService.getTopologiesView(remoteDBID, relatedReportInputParams.getNetworkID());

            container = executeReportBO
                    .generateRelatedReportData(null, relatedReportInputParams,
                            reportInfo, velocityContext, engine, colorList,
                            cmVersion, macroFilePath, infoMap.get(NETWORK_NAME),
                            getConverterMap(relatedReportInputParams
                                    .getReportID()), parentReportParam
                                    .getOriginatingRequestId(),
                            batchInsertLimit, locale, con, physicalLinkRequired, interfaceExist, topologyViews, aggregationInterval);

            recordAfterStats(userId, beforeDate);
        } catch (Throwable e) {
            logger.info("Query Execution failed and error is:" + e);
            logger.debug("related report exceution failed-->update monitoring stats-->failed report transactions");

            try {
                statsBO.incrementCounter("FAILED_REPORT_TRANSACTIONS");
                logger.debug("status updated for monitoring");
            } catch (InvalidStatisticTypeException invalidStatisticTypeException) {
                logger.error("invalid stats given::"
                        + invalidStatisticTypeException);
            }

            throw new ReportExecutionException(e);

        } finally {
            // Closing is best effort; a failure to close is logged and does not replace the
            // result.
            try {

                if (con != null) {
                    con.close();
                }
                if (session != null) {
                    session.close();
                }
            } catch (Throwable e) {
                logger.info("Connection to remote db could not be closed");
            }
        }
        logger.debug("Exiting executeRelatedReport in the Service");
        return container;
    }

    private void recordAfterStats(int userId, Date beforeDate)
            throws InvalidStatisticException, InvalidStatisticTypeException {
        Date afterDate = new Date();
        logger.debug("afterDate" + afterDate);

        // Whole seconds by integer division, so 2500 ms gives 2.
        long responseTime1 = (afterDate.getTime() - beforeDate.getTime()) / 1000;
        logger.debug("update report reponse time stats");
        statsCollector.updateReportResponseTimeStats(responseTime1);

        logger.debug("update reports per user session stats");
        statsCollector.updateReportsPerUserSessionStats(userId);

        logger.debug("update reports user generated");
        statsBO.incrementCounter("REPORT_TRANSACTIONS_USER_GENERATED");
    }

    private int getBatchInsertLimit(int batchInsertLimit) {
        try {
            // "500" gives 500. A missing or non-numeric item is logged and the argument is
            // returned unchanged.
            batchInsertLimit = Integer.parseInt(configService.getConfigItem("BATCH_INSERT_LIMIT"));
        } catch (Exception e) {
            logger.error(e);
        }
        return batchInsertLimit;
    }

    private void createInMemoryReportParam(
            RelatedReportInputParams relatedReportInputParams,
            ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap,
            ReportInMemoryParam tempReportParam, VelocityContext velocityContext) {
        // Always a new entry, replacing any earlier one for this related report id. When the
        // parent entry exists, its originating request id and sibling map are inherited, so a
        // chain of related reports keeps the first run's request id.
        ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();
        reportInMemoryParam.setReportId(relatedReportInputParams.getReportID());
        reportInMemoryParam
                .setRequestId(relatedReportInputParams.getRequestID());
        reportInMemoryParam
                .setOriginatingReportId(relatedReportInputParams
                        .getOriginatingReportID());
        if (tempReportParam != null) {
            reportInMemoryParam.setOriginatingRequestId(tempReportParam
                    .getOriginatingRequestId());
            reportInMemoryParam.setSiblingMap(tempReportParam.getSiblingMap());
        }
        reportInMemoryParam.setVelocityContext(velocityContext);

        if (converterMap != null
                && converterMap
                .get(relatedReportInputParams.getReportID()) != null) {
            reportInMemoryParam.addConvertMap(
                    relatedReportInputParams.getReportID(),
                    converterMap.get(relatedReportInputParams.getReportID()));
        }
        inMemoryReportParamMap.put(relatedReportInputParams.getReportID(),
                reportInMemoryParam);
    }

    /**
     * Gets connection to remote DB instance.
     *
     * @param networkId Network ID whose remote DB is to be connected
     * @throws ReportExecutionException
     * @throws RemoteDBException
     **/
    @Override
    public Connection getRemotedbConnection(int networkId)
            throws ReportExecutionException, RemoteDBException {
        NetworkDetails networkDetails = null;

        try {
            // The caller owns the returned connection and must close it.
            networkDetails = networkService.getNetworkDetails(networkId);
            if (networkDetails == null)
                throw new ReportExecutionException();
        } catch (NetworkNotFoundException e) {
            throw new ReportExecutionException(e);
        }
        int remoteDbId = networkDetails.getRemoteDBID();
        Connection con = null;
        try {
            // A connection failure surfaces as RemoteDBException; a network lookup failure
            // surfaces as ReportExecutionException.
            con = remoteDbManager.getJDBCConnection(remoteDbId);
            logger.debug("Got RemoteDb connection");
            return con;
        } catch (AppException e1) {
            throw new RemoteDBException(e1);
        }
    }

    @Override
    public ReportWizardNetworkTabContainer getNetworkDetails(int userId,
                                                             int reportId) throws NetworkDetailsNotFoundException {
        logger.info("Retrieving network details for report wizard");

        if (logger.isDebugEnabled()) {
            logger.debug("[userId:" + userId + "," + "reportId:" + reportId
                    + "]");
        }
        ReportWizardNetworkTabContainer rptWizNetworkTabContainer = new ReportWizardNetworkTabContainer();

        List<Network> networks = null;
        // Both lookup failures are only logged. With no networks loaded, the method ends in
        // NetworkDetailsNotFoundException.
        try {
            try {
                networks = accountService.getNetworks(userId);
            } catch (AccountNotFoundException e) {
                logger.error("No Account Found userId [" + userId + "]");
            }
        } catch (NetworkNotFoundException e) {
            logger.debug("Exception occured while fetching networks" + e);
        }
        if ((networks != null) && (networks.size() != 0)) {
            rptWizNetworkTabContainer.setNetworks(networks);
            logger.debug("Network Tab Container content -->"
                    + rptWizNetworkTabContainer.toString());
            if (reportId > 0) {
                // The stored network id is fetched again for each network in the loop. A report
                // whose definition cannot be read yields 0.
                for (Network networkIn : networks) {
                    if (fetchSelecteNetworkId(reportId) == networkIn
                            .getNetworkID()) {
                        networkIn.setSelected(true);
                        rptWizNetworkTabContainer.setNetworks(networks);
                        logger.debug("Network Tab Container content for an existing report-->"
                                + rptWizNetworkTabContainer.toString());
                    }
                }
            }
            logger.debug("ReportWizardServiceImpl::getNetworkDetails-->");
            return rptWizNetworkTabContainer;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Network Details for user id:[" + userId
                        + "] not found");
            }
            throw new NetworkDetailsNotFoundException();
        }
    }

    private int fetchSelecteNetworkId(int reportId) {
        // Returns 0 when the definition is missing or any exception occurs.
        ReportDefinition reportDef = null;
        int selectedNetworkId = 0;
        try {
            reportDef = reportDefinitionBO.getReportDefinition(reportId);
        } catch (ReportDefinitionEntityNotFoundException e) {

            if (logger.isDebugEnabled()) {
                logger.debug("Exception occurred while getting report definition details for existing report:-"
                        + e.getMessage());
            }
        } catch (Exception e) {

            if (logger.isDebugEnabled()) {
                logger.debug("Exception message while getting report definition details for existing report:-"
                        + e.getMessage());
            }
        }
        if (reportDef != null) {
            selectedNetworkId = reportDef.getNetworkId();
        }
        return selectedNetworkId;
    }

	/**
	 * Builds the topology tab: devices by type, a custom topology tree and an interface topology
	 * tree as the XML asks, plus topology views. For an existing report it restores the stored
	 * filter, node selections, physical links, interface selections for "ASR1K" networks, and
	 * virtual links when CMTS data is needed. A missing device family or stored tree raises
	 * TopologyNotFoundException.
	 */
	@Override
	public ReportWizardTopologyTabContainer getTopologyTreeDetails(int reportId, int networkId, String topicId,
			int userId) throws TopologyNotFoundException, DeviceNotFoundException, SyncInterfaceException {		

		logger.debug("Entering getTopologyTree ");
		boolean physicalLinksRequired = false;
		boolean cmtsRequired = false;

		ReportWizardTopologyTabContainer container = new ReportWizardTopologyTabContainer();
		List<ReportDefCustomParam> parameterList = null;
		List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();
		TopologyNode topologyNode = null;
		TopologyNode interfaceTopology = null;
		List<DeviceType> deviceTypeList = null;
		List<TopologyNode> interfaceTopologyList = null;
		String remoteDBId = "";
		int remoteDBID = 0;
		String isCMTSAware = ""; 
	
		try {
			String dbSchemaVersion = getDBSchemaVersion(networkId);	 

			String filePath;
			try {
				filePath = topicContainer.getFilePath(dbSchemaVersion,topicId);
			} catch (ReportTopicEntityNotFoundException e1) {
			
				// An unknown topic returns null rather than a container.
				return null;
			}

			ReportTabsInfo tabsInfo = subTopicContainer.getReportTabsInfo(topicId, filePath, dbSchemaVersion);
			
			// Without a topology tab the empty container is returned
			if(tabsInfo == null || tabsInfo.getTopologyTabContainer() == null) {
				logger.debug("Exiting service");
				return container;
			}

			SubTopicDetails.Tabs.Topology topologyTabInfo = tabsInfo.getTopologyTabContainer();
			HashMap<String, Object> tabInfoMap = RetrieveTabInfo.getTopologyTabInfo(topologyTabInfo);
			
			HashMap<String, String> remoteDBInfo = getRequiredNetworkRemoteDbIno(networkId); 
			
			// remoteDBID stays 0 when the cache holds no usable id.
			if(remoteDBInfo != null && remoteDBInfo.containsKey("remoteDbId")) 
			{
			    remoteDBId = remoteDBInfo.get("remoteDbId"); 
				   if(remoteDBId != null && remoteDBId.length() > 0) {
					   remoteDBID = Integer.parseInt(remoteDBId); 
				   }
				   
			}
			
			// isCMTSAware stays "" when the key is missing, which later hides the custom
			// parameters.
			if(remoteDBInfo != null && remoteDBInfo.containsKey("CMTS_AWARE"))
				isCMTSAware = remoteDBInfo.get("CMTS_AWARE"); 
			
			/* Get topology views */
			TopologyView[] topologyViews = networkService.getTopologiesView(remoteDBID,networkId);  
			
			try{
				if(tabInfoMap !=null){
					logger.debug("setting info from template");
					// These keys must match those RetrieveTabInfo puts in the map, including the
					// spelling "allowMutiple...".
					if(tabInfoMap.containsKey("cmtsRequired")){
						logger.debug("CMTS required");
						cmtsRequired = (Boolean)tabInfoMap.get("cmtsRequired");
					}
					if(tabInfoMap.containsKey("linksRequired")){
						logger.debug("LINKS required");
					    physicalLinksRequired = (Boolean)tabInfoMap.get("linksRequired");
				
					}
					if(tabInfoMap.containsKey("devices") && (Boolean)tabInfoMap.get("devices")){
						logger.debug("Entering networkservice to fetch devices for networkId Id = "+networkId);
						deviceTypeList = networkService.getReportDeviceTypeTopology(networkId, cmtsRequired, physicalLinksRequired);
					
						if(tabInfoMap.containsKey("allowMutipleDefaultDevices")){
							container.setAllowMultipleDefaultDevices((Boolean)tabInfoMap.get("allowMutipleDefaultDevices"));
						}
					
					}
					
					logger.debug("List of custom toplogy retrieveal");
				
					if(tabInfoMap.containsKey("topology") && (Boolean)tabInfoMap.get("topology")){
						// Both tree lookups use the cmts and links flags read just above, so those
						// flags must be read first.
						topologyNode = networkService.getReportCustomTypeTopology(networkId, cmtsRequired, physicalLinksRequired);
						if(tabInfoMap.containsKey("allowMutipleCustomDevices")){
							container.setAllowMultipleCustomDevices((Boolean)tabInfoMap.get("allowMutipleCustomDevices"));
						}
					}
					
					if(tabInfoMap.containsKey("interfaceTopology") && (Boolean)tabInfoMap.get("interfaceTopology") ){
						interfaceTopology = networkService.getReportCustomInterfaceTypeTopology(networkId, true);
						
						if(tabInfoMap.containsKey("allowMutipleInterfaceDevices")){
							container.setAllowMultipleCustomInterfaceDevices((Boolean)tabInfoMap.get("allowMutipleInterfaceDevices"));
						}
					}
						}
			}catch(NetworkNotFoundException e){
				// Lookup failures become TopologyNotFoundException with the cause.
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (CMTSException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (RemoteDBNotFoundException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			} catch (ConfigException e) {
				logger.debug("Exception while retrieving topology information",e);
				throw new TopologyNotFoundException(e);
			}
			
			if(topologyNode != null){
				topologyNodeList.add(topologyNode);
			}
			if(interfaceTopology != null){
				interfaceTopologyList = new ArrayList<TopologyNode>();
				interfaceTopologyList.add(interfaceTopology);
			}
			String deviceFamily = null;
			// The cached network info must carry a device family; otherwise the tab fails.
			if(remoteDBInfo == null || !remoteDBInfo.containsKey("deviceFamily"))
				throw new TopologyNotFoundException();
			
			deviceFamily = remoteDBInfo.get("deviceFamily");
			if(deviceFamily == null || deviceFamily.length() < 1)
				throw new TopologyNotFoundException();
			
			if(reportId > 0) {
				
				logger.debug("Setting tree selection");
				ReportDefTopology topologyTree = topologyBO.retrieveTreeSelection(reportId);
				
				// An existing report without a stored topology tree fails the tab.
				if(topologyTree == null)
					throw new TopologyNotFoundException();
				
				if ((topologyTree.getTopologyType() != null) && ((!topologyTree.getTopologyType().equals("")))) {

					// Stored type strings map to filter values. An unknown string leaves the
					// filter to the XML default applied below.
					if (topologyTree.getTopologyType().equals("devices")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES.getValue());
					} else if (topologyTree.getTopologyType().equals("customTopology")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM.getValue());
					} else if (topologyTree.getTopologyType().equals("customInterfaceTopology")) {
						container.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE.getValue());
					}
				}
				
				// topologyNodeList is created empty at the start, so this always runs for existing
				// reports, possibly on an empty list.
				if(topologyNodeList != null){
					topologyBO.setTopologyTreeSelection(topologyTree, topologyNodeList);
				}
				if(deviceTypeList != null){
					topologyBO.setTopologyTreeSelectionForDevices(topologyTree, deviceTypeList, cmtsRequired);
				}
				if(interfaceTopologyList != null){
					topologyBO.setTopologyTreeSelection(topologyTree, interfaceTopologyList);
				}
				/*
				 * interface selection
				 */
				if(deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())) {
					
					// Interface selections are restored only for the "ASR1K" family, compared with
					// the enum's toString.
					List<ReportDefTopologyInterface> interfaceList = topologyBO.getSelectedInterfaces(reportId);					
					List<Integer> selectedDeviceIds = new ArrayList<Integer>();	
					Map<Integer, String> idIPMap = null;

					try {
						if(topologyNodeList != null){
							// The custom topology's device ids are collected so their IPs can be
							// looked up for matching the stored interfaces.
							selectedDeviceIds=queryDataBO.generateCustomTopologyInClauseIds(topologyNodeList, selectedDeviceIds);
							
							//get device info
							
							idIPMap = (networkService.getDeviceIPList(selectedDeviceIds)); 
							
							topologyBO.setInterfaceSelectionForCustomToplogy(topologyNodeList, interfaceList, idIPMap);
						}
						if(deviceTypeList != null){
							topologyBO.setInterfaceSelectionForDevices(deviceTypeList, interfaceList);
						}
						if(interfaceTopologyList != null){
							topologyBO.setInterfaceSelectionForCustomInterfaceToplogy(interfaceTopologyList, interfaceList);
						}		
					} catch (Exception e) {
						// Any failure while restoring interfaces fails the tab, without a cause.
						throw new TopologyNotFoundException();
					}

					
				}
				
				logger.debug("retrieving custom parameters");
				parameterList = reportWizardServiceBO.retrieveAllCustomParameters(reportId);
				
				logger.debug("Selected Parameter size = "+parameterList.size());
				
			}

			if(topologyNodeList != null){
				// Runs for new and existing reports with the trailing flag false, unlike the true
				// passed by executeReport.
				topologyBO.setLinkOrInterfaceNodeIds(deviceFamily,topologyNodeList, physicalLinksRequired, cmtsRequired, false);
			}
			if(deviceTypeList != null){
				topologyBO.setLinkOrInterfaceIdsForDevices(deviceFamily,deviceTypeList, physicalLinksRequired, cmtsRequired, false);
			}
			if(interfaceTopologyList != null){
				topologyBO.setInterfaceIdsForCustomInterfaceTopology(interfaceTopologyList,  false);
			}
			
			// Virtual links are restored only for existing reports whose template needs CMTS data.
			if(reportId > 0 && cmtsRequired){
				List<ReportDefTopologyVLink> vlinks = reportingBO.retrieveVirtualLinkSelectionsForReportId(reportId);
				
				boolean isCellAware = Boolean.parseBoolean(remoteDBInfo.get("CELL_AWARE"));
				if(topologyNodeList != null){
					topologyBO.setTopologyVlinks(topologyNodeList, vlinks, isCellAware);
				}
				if(deviceTypeList != null){
					topologyBO.setDeviceTopologyVlinks(deviceTypeList, vlinks, isCellAware);
				}
			}
			
			if(reportId > 0){
				// Physical link selections are restored for every existing report. Failures give
				// TopologyNotFoundException without a cause.
				List<ReportDefTopologyPLink> plinkList = topologyBO.getSelectedLinks(reportId);
				List<Integer> selectedDeviceIds = new ArrayList<Integer>();	
				Map<Integer, String> idIPMap = null;

				try {
					if(topologyNodeList != null){
						selectedDeviceIds=queryDataBO.generateCustomTopologyInClauseIds(topologyNodeList, selectedDeviceIds);
						
						//get device info
						
						idIPMap = (networkService.getDeviceIPList(selectedDeviceIds)); 
						
						topologyBO.setLinkSelectionForCustomTopology(topologyNodeList,plinkList, idIPMap, true);
					}
					if(deviceTypeList != null){
						topologyBO.setLinkSelectionForDevices(deviceTypeList, plinkList, true);
					}
				} catch (Exception e) {
					throw new TopologyNotFoundException();
				}
			}
			
			/*
			 * Merge custom parameters with definitions
			 */
			if(topologyTabInfo.getCustomFieldSet() != null) {
				// Parameters are shown only when CMTS_AWARE is exactly "false". A missing key
				// leaves "" and hides them, as does "true".
				List<CustomParameter> customParams = retrieveTopologyTabCustomParameters(reportId, networkId, topicId, userId, topologyTabInfo);
				
				if (customParams != null && !customParams.isEmpty() && isCMTSAware.equals("false")) {
					container.setCustomParameters(customParams);
				} else  {
					container.setCustomParameters(null);
				}
			}
			
			// Empty lists become null, so the client sees that kind as absent.
			if(topologyNodeList != null && topologyNodeList.size() != 0){
			container.setTopology(topologyNodeList);
			}	else{
				container.setTopology(null);
			}			
			if(deviceTypeList != null && deviceTypeList.size() != 0){
			container.setDevices(deviceTypeList);
			}	 else{
				 container.setDevices(null);
			 }
			if(interfaceTopologyList != null && interfaceTopologyList.size() != 0){
			container.setInterfaceTopology(interfaceTopologyList);
			}	else{
				container.setInterfaceTopology(null);
			}
			
			// The XML default filter applies only when no stored filter set a positive value.
			if(tabInfoMap.containsKey("topologyFilter") && container.getTopologyFilter()<=0){
				int topologyFilter = (Integer)tabInfoMap.get("topologyFilter");
	
				container.setTopologyFilter(topologyFilter);
			}
			if(topologyViews != null && topologyViews.length > 0) {
				container.setTopologyViews(topologyViews);
			} else {
				container.setTopologyViews(null); 
			}
		
		} catch (ReportCustomParameterNotFoundException e) {
			// Parameter, topic and configuration failures all become TopologyNotFoundException
			// with the cause.
			throw new TopologyNotFoundException(
					e);
		} catch (CustomParamException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (TopicNotFoundException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (MissingConfigException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (RemoteDBNotFoundException e) {
			throw new TopologyNotFoundException(
					e);
		} catch (ConfigException e) {
			throw new TopologyNotFoundException(
					e);
		}

		logger.debug("Exiting service");

		return container;

	}
	

	@Override
	public List<CustomParameter> retrieveTopologyTabCustomParameters(int reportId, int networkId, String topicId,
			int userId, SubTopicDetails.Tabs.Topology topologyTabInfo) throws CustomParamException,
			ReportCustomParameterNotFoundException {
		// Same pattern as the services tab: template options first, then the values stored for an
		// existing report's topic.
		List<CustomParameter> customParams = null;
		
		CustomFieldSet customFieldSets = topologyTabInfo.getCustomFieldSet();
				
		customParams = getCustomParameterList(userId, customFieldSets, networkId);
		
		if(reportId > 0) {
			logger.debug("Procsssing custom parameters for an existing report");
			try {
				List<ReportDefCustomParam> reportcustomParamList;
				reportcustomParamList = reportWizardParameterBO.retrieveCustomParameters(reportId, topicId);
				reportWizardParameterBO.setCustomParamSelection(customParams, reportcustomParamList);
			} catch (ReportCustomParameterNotFoundException e) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"Exception occurred while getting report custom parameters for an existing report:-" + e.getMessage());
				}
				throw e;
			}
		}	
		
		return customParams;
	}

	/**
	 * Returns chart series and a summary table for one leading input of a run. It finds the
	 * associated report row, restores or rebuilds the velocity context and series column, turns
	 * filters into in-clauses, and fetches series data or a hierarchical grid. It then applies
	 * percentage scaling, removes the other-consumption series, and builds the summary from the
	 * series or through executeReportBO. A tableSuffix marks a dashboard call.
	 */
	@Override
	public SeriesResultContainer getReportSeries(ReportSeriesInputParams seriesInputParams, String tableSuffix,
			int userId) throws SeriesGenerationException, SyncInterfaceException   {
		logger.debug("getReportSeries ----->");
		SeriesResultContainer container = null;
		SubTopicDetails.Reports.Report reportInfo = null;
		ReportTabsInfo tabInfo = null;
		String selectedAggregation = "";
		HashMap<String, String> inClauseIdMap = new HashMap<String, String>();
		ReportInMemoryParam reportInMemoryParam = new ReportInMemoryParam();

		int networkId = 0;
		String xAxisReportingColumn = "", yAxisReportingColumn = "";
		String seriesColumnName = "";
		ReportTable reportTable = null;

		VelocityContext vc = new VelocityContext();
		VelocityEngine engine = null;
		Template template = null;
		boolean interfaceExist = false;
		String granularity = "";
		String yAxisMathFunction = "";
		List<DeviceType> deviceList = null;
		String macroFilePath = "";
		int reportId = -1;

		try {
			reportId = seriesInputParams.getReportID();
			// May be null when no run state exists for the requested id.
			reportInMemoryParam = inMemoryReportParamMap.get(seriesInputParams.getReportID());
			if (seriesInputParams != null && seriesInputParams.getLeadingInput() != null) {
				LeadingInput leadingInput = seriesInputParams.getLeadingInput();
				String leadingInputParentlabel = "";
				logger.debug("Setting parent label");
				if (leadingInput.getParentLeadingInput() != null) {
					leadingInputParentlabel = leadingInput.getParentLeadingInput();
					logger.debug("parent label == "+leadingInputParentlabel);
				}

				// Load the associated reports for the given report id
				List<Object[]> associatedReportInfoList = executeReportBO.getAssociatedReportList(
						seriesInputParams.getReportID(), tableSuffix);
				String deviceFamily = "SCE";
				if (associatedReportInfoList != null && !associatedReportInfoList.isEmpty()) {
					String topicId = "";
					String associatedReportId = "";
					boolean isNewLeadingInput = false;
					// Rows hold, by index: 1 report id, 2 leading input label, 3 topic id, 4
					// network id, 5 aggregation, 6 granularity. The first row whose label equals
					// the leading input's label is used.
					for (Object[] objects : associatedReportInfoList) {
						if (leadingInput.getLabel().equals((String) objects[2])) {
							associatedReportId = (String) objects[1];
							topicId = (String) objects[3];
							networkId = (Integer) objects[4];
							selectedAggregation = (String) objects[5];
							granularity = (String) objects[6];
							isNewLeadingInput = true;
							break;
						}
					}
					associatedReportInfoList.clear();
					if (logger.isDebugEnabled()) {
						logger.debug("getting report Object from template for report Id" + associatedReportId);
					}

					// Without a matching row, reportInfo, tabInfo, engine and template stay null.
					if (isNewLeadingInput) {
						HashMap<String, String> infoMap = getRequiredNetworkRemoteDbIno(networkId);
						if (infoMap != null && infoMap.containsKey("deviceFamily")) {
							deviceFamily = infoMap.get("deviceFamily");
							if (deviceFamily.equals("ASR1K")) {
								interfaceExist = true;
							}
						}

						String cmVersion = getDBSchemaVersion(networkId);
						reportInfo = subTopicContainer.getReportInfo(topicId, associatedReportId, cmVersion);

						String xmlFilePath = "";
						try {
							xmlFilePath = topicContainer.getFilePath(cmVersion, topicId);
						} catch (ReportTopicEntityNotFoundException e) {
							logger.error("Exception", e);
						}
						tabInfo = subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, cmVersion);
						try {
							engine = getVelocityEngine();

						} catch (Exception e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						}
						try {
							macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
						} catch (MissingConfigException e1) {
							logger.error("Error :", e1);
							throw new SeriesGenerationException(e1);
						}
						try {
							// Get a handle to a template.
							template = engine.getTemplate(macroFilePath);
							// A cached entry supplies the series column and context. reportId then
							// becomes the originating report id, or stays the requested id when
							// that is 0. The table name, converter storage and run-state lookups
							// below use it.
							if (reportInMemoryParam != null) {
								seriesColumnName = reportInMemoryParam.getSeriesColumnName();
								vc = reportInMemoryParam.getVelocityContext();
								reportId = reportInMemoryParam.getOriginatingReportId();
								if (reportId == 0) {
									reportId = seriesInputParams.getReportID();
								}
							} else {
								ReportWizardParameterTabContainer customParameterTabContainer = getCustomParameters(
										networkId, topicId, seriesInputParams.getReportID(), userId);

								if (granularity != null && !granularity.isEmpty()) {
									// The granularity is reduced to its minimum level before
									// templates see it.
									vc.put("granularity", reportQueryBO.getMinimumGranularity(granularity));
								}

								if (customParameterTabContainer != null
										&& customParameterTabContainer.getCustomParameters() != null) {

									// custom parameters to be parsed before
									// getting the series column name
									reportQueryBO.setAllCustomParamsInVelocityContext(vc,
											customParameterTabContainer.getCustomParameters(), networkId, userId);
									String tempSuffix = "";
									if (null != tableSuffix && !tableSuffix.equals("")) {
										tempSuffix = "_" + tableSuffix;
									} else {
										tempSuffix = "";
									}
									// Report 42 with suffix "d1" gives temp_report_data_42_d1;
									// with no suffix it gives temp_report_data_42.
									vc.put("tempReportDataTable",
											"temp_report_data_" + seriesInputParams.getReportID() + tempSuffix);
									seriesColumnName = reportingBO.getSeriesColumnName(reportInfo, vc, template,
											engine);
								} else {
									// Without parameters the series column defaults to
									// "series_label".
									seriesColumnName = "series_label";
								}
								// This branch runs only when the cached entry was null, so a new
								// entry is created here and stored in the map below.
								if (reportInMemoryParam == null) {
									reportInMemoryParam = new ReportInMemoryParam();
								}
								reportInMemoryParam.setVelocityContext(vc);
								reportInMemoryParam.setSeriesColumnName(seriesColumnName);
								reportInMemoryParam.setReportId(seriesInputParams.getReportID());
								// Keep the parameters of this report in memory
								inMemoryReportParamMap.put(seriesInputParams.getReportID(), reportInMemoryParam);

							}

						} catch (ResourceNotFoundException e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						} catch (ParseErrorException e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						} catch (Exception e) {
							logger.error("Error :", e);
							throw new SeriesGenerationException(e);
						}
						try {
							logger.debug("Initializing the Velocity context in the series call");
							String columnName = reportInfo.getReportingColumns().getXAxisColumn();
							if (reportInfo.getReportingColumns() != null) {
								// Column expressions are Velocity snippets evaluated in the
								// context. A failure is only logged and leaves the columns as "".
								columnName = getReportingColumn(columnName, vc, engine, macroFilePath, reportInfo,
										false);
								columnName = (columnName == null) ? "" : columnName.trim();
								xAxisReportingColumn = columnName;
								columnName = reportInfo.getReportingColumns().getYAxisColumn().getContent();
								columnName = getReportingColumn(columnName, vc, engine, macroFilePath, reportInfo,
										false);
								columnName = (columnName == null) ? "" : columnName.trim();
								yAxisReportingColumn = columnName;
							}
						} catch (Exception e) {
							logger.debug("Error while fetching reporting column from macros ", e);
						}
					}
				}

				SeriesNode series = leadingInput.getSeriesNode();
				List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
				if (series != null) {
					seriesList.add(series);
				}
				// add series data in the container as per the selected series

				List<SeriesData> seriesDataList = new ArrayList<SeriesData>();

				boolean physicalLinksRequired = false;
				boolean cmtsRequired = false;

				if (tabInfo != null && tabInfo.getTopologyTabContainer() != null) {
					if (tabInfo.getTopologyTabContainer().isLinksRequired() != null
							&& tabInfo.getTopologyTabContainer().isLinksRequired()) {
						physicalLinksRequired = true;
					}
					if (tabInfo.getTopologyTabContainer().isCmtsRequired() != null
							&& tabInfo.getTopologyTabContainer().isCmtsRequired()) {
						cmtsRequired = true;
					}

				}

				if (seriesInputParams.getFilters() != null && !seriesInputParams.getFilters().isEmpty()) {
					logger.debug("In clause Map being prepared from filters");
					// Map of series In Clause Ids
					createInClauseIdMapFromFilters(seriesInputParams, inClauseIdMap, networkId,
							leadingInputParentlabel, physicalLinksRequired, cmtsRequired,
							reportQueryBO.getMinimumGranularity(granularity), interfaceExist);
				}

				logger.debug("Calling the getSeriesDataMethod");
				// The series step runs when a series was given, or when the first chart type is
				// the hierarchical data grid.
				if ((seriesList != null && !seriesList.isEmpty())
						|| (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0
								&& leadingInput.getChartTypes()[0]
										.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue()))) {

					if (tableSuffix == null) {
						tableSuffix = "";
					}
					// Under a topology parent the device tree is fetched and marked from the
					// series, and that device list is passed to the series query.
					if (leadingInput.getParentLeadingInput().equals("topology")) {
						try {
							logger.debug("Retrieving devices from network");
							deviceList = networkService.getReportDeviceTypeTopology(networkId, cmtsRequired,
									physicalLinksRequired);
							logger.debug("Call to Set the device Tree Selection");
							queryDataBO.setSelectionInDeviceFromSeries(deviceList, seriesList, false);
						} catch (CMTSException e) {
							logger.debug("Error during retrieval of device details from network");
							throw e;
						}
					}
					String aggregation = seriesInputParams.getAggregation();

					// The requested aggregation is recalculated against the run's aggregation only
					// when both are present.
					if (selectedAggregation != null && (!selectedAggregation.equals(""))) {
						if (aggregation != null && (!aggregation.equals(""))) {
							logger.debug("calculate Aggregation");
							aggregation = executeReportBO.calculateAggregation(aggregation, selectedAggregation);
						}
					}

					String xAxisType = "";
					if (reportInfo != null && reportInfo.getAxisType() != null) {
						xAxisType = reportInfo.getAxisType().getXAxisType().getValue();
					}
					String xAxisColumn = "";
					if (reportInfo != null && reportInfo.getReportingColumns() != null) {
						xAxisColumn = xAxisReportingColumn;
					}
					StringBuffer groupByClause = new StringBuffer("");
					executeReportBO.generateGroupByClauseBasedOnLeadingInput(leadingInput,
							seriesColumnName, seriesInputParams.getFilters(), groupByClause, granularity);

					// A CALENDAR x axis also groups by column/aggregation. Column "ts" and
					// aggregation "3600" give "ts/3600", or "series,ts/3600" when the clause
					// already holds "series".
					if (xAxisType.equals("CALENDAR") && aggregation != null && (!aggregation.equals(""))) {
						if (groupByClause.toString().equals("")) {
							groupByClause.append(xAxisColumn).append("/").append(aggregation);
						} else {
							groupByClause.append(",").append(xAxisColumn).append("/").append(aggregation);
						}
					}

					// reportInMemoryParam is null here only when no matching leading input was
					// found, in which case these setters throw.
					if (reportInfo.getSql().getMain().getConvert() != null) {
						if (reportInfo.getSql().getMain().getConvert().isMainquery() != null) {
							reportInMemoryParam.setMainConverter(
									reportInfo.getSql().getMain().getConvert().isMainquery());
						}
						if (reportInfo.getSql().getMain().getConvert().isSummaryquery() != null) {
							reportInMemoryParam.setSummaryConverter(
									reportInfo.getSql().getMain().getConvert().isSummaryquery());
						}
					}

					// Check for the converter with velocity context
					Map<Integer, IConverter> converters = null;
					String toParse = null;
					StringWriter sw = new StringWriter();
					// The convert snippet is evaluated into the context only for its side effects;
					// its text output is discarded.
					if (reportInfo.getSql().getMain().getConvert() != null) {
						toParse = reportInfo.getSql().getMain().getConvert().getValue();
						if (toParse.length() > 0) {
							engine.evaluate(vc, sw, template.getName(), toParse);
						}
					}
					// The converters are whatever map a template stored under "c".
					Object convObj = vc.get("c");
					if (convObj instanceof Map<?, ?>) {
						converters = (Map<Integer, IConverter>) convObj;
					}
					// add the converters to the in-memory report parameters
					if (converters != null && converters.size() > 0) {
						logger.debug("Converter Map found for report id [" + reportInfo.getId() + "] converter size ["
								+ converters.size() + "]");
						// Stored under reportId, which may be the originating report's id set
						// above.
						reportInMemoryParam.addConvertMap(reportId, converters);
					}
					if (reportInfo.getAxisType() != null && reportInfo.getAxisType().getYAxisType() != null
							&& reportInfo.getAxisType().getYAxisType().getFunction() != null
							&& !reportInfo.getAxisType().getYAxisType().getFunction().equals("")) {
						String tempFunction = reportInfo.getAxisType().getYAxisType().getFunction();
						// The y-axis function text is also a Velocity snippet evaluated in the
						// context.
						yAxisMathFunction = getReportingColumn(tempFunction, vc, engine, macroFilePath, reportInfo,
								false);
					}
					if (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length > 0
							&& leadingInput.getChartTypes()[0]
									.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue())) {
						reportTable = new ReportTable();
						hierarchicalDataGridBO.generateSeriesDataForHierarchical(seriesList, reportTable, leadingInput,
								converters);

					} else {
						// -1 for networks of other families; "ASR1K" networks pass their
						// configured interval.
						int maxAggregationInterval = -1;
						if (deviceFamily != null && deviceFamily.equals("ASR1K")) {
							maxAggregationInterval = networkService.getNetworkAggregationInterval(networkId);
						}
						seriesDataList = executeReportBO.getSeriesDataList(seriesList, seriesDataList, reportId,
								reportInfo, seriesInputParams.getxAxisStart(), seriesInputParams.getxAxisEnd(),
								aggregation, leadingInput, inClauseIdMap, tableSuffix, selectedAggregation, deviceList,
								getConverterMap(seriesInputParams.getReportID()), xAxisReportingColumn,
								yAxisReportingColumn, seriesColumnName, groupByClause, physicalLinksRequired,
								selectedAggregation, granularity, deviceFamily, yAxisMathFunction,
								maxAggregationInterval);
					}
				}

				// An empty series list becomes null, which also skips the summary built from the
				// series below.
				if (seriesDataList.isEmpty()) {
					seriesDataList = null;
				}

				logger.debug("call to fetch the summary table info");

				// Put the percentage values into the velocity context
				ReportInMemoryParam inMemoryMap = inMemoryReportParamMap.get(reportId);
				// In percentage mode the series are rescaled, their total is put in the context
				// and IS_PERCENTAGE is set to 100; otherwise both values are 1. A total of 200
				// puts 200.0 and 100.
				if (inMemoryMap.isPercentage()) {
					vc.put(CALCULATED_SUM, calculatePercentage(seriesDataList));
					vc.put(IS_PERCENTAGE, 100);
				} else {
					vc.put(CALCULATED_SUM, 1);
					vc.put(IS_PERCENTAGE, 1);
				}

				// Removal happens after the percentage total was taken, so the other-consumption
				// series still counts towards the total that the remaining series are divided by.
				if (inMemoryMap.getRemoveOtherConsumption() && seriesDataList != null) {
					removeOtherConsumptionNode(seriesDataList);
				}

				// Add summary table in the container
				try {
					// Under a default parent the summary works on the root's children rather than
					// on the root.
					if (leadingInputParentlabel.equalsIgnoreCase("default") && series != null
							&& series.getChildren() != null) {
						seriesList = series.getChildren();
					}
					// From here on, tableSuffix carries its leading underscore.
					if (null != tableSuffix && !tableSuffix.equals("")) {
						tableSuffix = "_" + tableSuffix;
					} else {
						tableSuffix = "";
					}
					vc.put("tempReportDataTable", "temp_report_data_" + reportId + tableSuffix);

					// a table suffix means a dashboard call, which gets no summary table
					logger.debug("call to fetch the summary table info");
					// The summary is also skipped when there are no chart types, or when the first
					// one is the hierarchical data grid.
					if (null != tableSuffix && !"".equals(tableSuffix) || leadingInput.getChartTypes() == null
							|| (leadingInput.getChartTypes() != null && leadingInput.getChartTypes().length <= 0)
							|| leadingInput.getChartTypes()[0]
									.equals(CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue())) {
						logger.debug("call from dashboard so no summary table to be generated");
					} else {
						reportTable = new ReportTable();

						String trafficDirection = "";

						if (leadingInput.getTrafficDirection() != null
								&& leadingInput.getTrafficDirection().length > 0) {
							trafficDirection = leadingInput.getTrafficDirection()[0];
						}

						// The first summary for a run marks the entry. Every later summary for the
						// same run executes under the instance lock, so repeated summary queries
						// for it are serialized.
						boolean synchronise = false;
						// Check for synchronization required
						if (reportInMemoryParam.isSeriesExecuted()) {
							logger.debug("Synchronized block to execute");
							synchronise = true;
						} else {
							reportInMemoryParam.setSeriesExecuted(true);
						}
						Boolean isSummaryDefault = false;
						Boolean isRound = false;
						if (reportInfo.getSummaryTable() != null) {
							if (reportInfo.getSummaryTable().isDefault() != null) {
								isSummaryDefault = reportInfo.getSummaryTable().isDefault();
							}
							if (reportInfo.getSummaryTable().isRound() != null) {
								isRound = reportInfo.getSummaryTable().isRound();
							}
						}
						// A default summary is computed in memory from the series: one row per
						// series with its label, minimum, average, maximum and last value.
						if (isSummaryDefault != null && isSummaryDefault) {
							if (seriesDataList != null && seriesDataList.size() > 0) {
								List<SummaryTableDetails> summaryDetails = getSummaryData(seriesDataList, isRound);
								reportTable.setReportID(reportId);
								String[] headerLabels = new String[] { "DataSet", "Minimum", "Average", "Maximum",
										"Last" };
								reportTable.setHeaderLabels(headerLabels);
								List<ReportTableRow> reportTableRows = new ArrayList<ReportTableRow>();
								for (SummaryTableDetails tempData : summaryDetails) {
									// object of report table row
									ReportTableRow tableRows = new ReportTableRow();
									tableRows.setSeriesID(tempData.getSeriesId());
									tableRows.setReportID(reportId);
									List<String> values = new ArrayList<String>();
									values.add(tempData.getSeriesName());
									values.add(String.valueOf(tempData.getMinimum()));
									values.add(String.valueOf(tempData.getAverage()));
									values.add(String.valueOf(tempData.getMaximum()));
									values.add(String.valueOf(tempData.getLast()));
									tableRows.setValues(values);
									reportTableRows.add(tableRows);
								}
								if (reportTableRows != null && reportTableRows.size() > 0) {
									reportTable.setRows(reportTableRows);
								} else {
									reportTable.setRows(null);
								}
							} else {
								reportTable.setRows(null);
							}

						} else {
							// The non-default summary is queried through executeReportBO, with the
							// traffic direction put into the context by executeSummary.
							if (synchronise) {
								synchronized (this) {
									logger.debug("Executing the synchronised block");
									reportTable = executeSummary(seriesInputParams, reportInfo, inClauseIdMap,
											seriesColumnName, reportTable, vc, engine, template, interfaceExist,
											granularity, deviceList, reportId, leadingInputParentlabel, deviceFamily,
											seriesList, physicalLinksRequired, trafficDirection);
								}
							} else {
								reportTable = executeSummary(seriesInputParams, reportInfo, inClauseIdMap,
										seriesColumnName, reportTable, vc, engine, template, interfaceExist,
										granularity, deviceList, reportId, leadingInputParentlabel, deviceFamily,
										seriesList, physicalLinksRequired, trafficDirection);
							}
						}
					}

				} catch (SummaryTableGenerationException e) {
					logger.error("Error generating summary table", e);
					throw new SeriesGenerationException(e);
				}
				container = new SeriesResultContainer();
				container.setSeries(seriesDataList);
				container.setSummaryTable(reportTable);

				// The maps are cleared after use; the container keeps only the series and the
				// table.
				if (inClauseIdMap != null) {
					inClauseIdMap.clear();
				}
				if (deviceList != null) {
					deviceList.clear();
				}
			}
		} catch (CMTSException e) {
			// Every exception except SyncInterfaceException becomes SeriesGenerationException;
			// sync failures keep their type.
			throw new SeriesGenerationException(e);
		} catch (SQLException e) {
			throw new SeriesGenerationException(e);
		} catch (TopicNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (NetworkNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (NumberFormatException e) {
			throw new SeriesGenerationException(e);
		} catch (ResourceNotFoundException e) {
			throw new SeriesGenerationException(e);
		} catch (ParseErrorException e) {
			throw new SeriesGenerationException(e);
		} catch (MethodInvocationException e) {
			throw new SeriesGenerationException(e);
		} catch (SyncInterfaceException e) {
			throw new SyncInterfaceException(e);
		} catch (Exception e) {
			throw new SeriesGenerationException(e);
		}
		return container;
	}
	public List<SummaryTableDetails> getSummaryData(List<SeriesData> seriesDataList,Boolean isRound) {

		 int count = 0;

		 SummaryTableDetails summaryTable = new SummaryTableDetails();

		 List<SummaryTableDetails> lstSummaryTable = new ArrayList<SummaryTableDetails>();
		 
		// For each series with points, minimum and maximum start from the first point; then
		// minimum, maximum, sum and count cover only points not marked as normalized. The last
		// value is set only when the final point is not normalized. Y values 2, 4, normalized 9, 6
		// give minimum 2, maximum 6, average 4 and last 6.
		for(SeriesData tempData : seriesDataList) {
			summaryTable = new SummaryTableDetails();
			BigDecimal average=null;
			
			if(tempData.getDataPoints()!=null)
			{
					summaryTable.setSeriesId(tempData.getSeriesID());
					summaryTable.setSeriesName(tempData.getLabel());
					average = new BigDecimal(0);
					if( !tempData.getDataPoints().get(tempData.getDataPoints().size()-1).isNormalizedPoint() ) {
						summaryTable.setLast(tempData.getDataPoints().get(tempData.getDataPoints().size()-1).getY());
					}
					 
					for(int i=0;i<tempData.getDataPoints().size();i++){
						 if(i==0) {
							 summaryTable.setMinimum(tempData.getDataPoints().get(0).getY());
							 summaryTable.setMaximum(tempData.getDataPoints().get(0).getY());
						 }
						  if( !tempData.getDataPoints().get(i).isNormalizedPoint() ) {
							  summaryTable.setMinimum((tempData.getDataPoints().get(i).getY().min(summaryTable.getMinimum())));
							  summaryTable.setMaximum(tempData.getDataPoints().get(i).getY().max(summaryTable.getMaximum()));
							  average = average.add(tempData.getDataPoints().get(i).getY());
							  count++;
						  }
					}
					// With isRound the average is formatted to a whole number, otherwise to two
					// decimals, using US symbols; 4.666 gives 5 or 4.67. count is reset for the
					// next series.
					NumberFormat sessionFormat = new DecimalFormat( "#", new DecimalFormatSymbols(Locale.US) );
					NumberFormat defaultFormat = new DecimalFormat( "#.##", new DecimalFormatSymbols(Locale.US) );
					  Double avgDoubleValue=average.doubleValue();
					  double calcAverge=0;
					  calcAverge = avgDoubleValue/count;
					  count=0;
					  if(isRound){
						  summaryTable.setAverage(Double.valueOf(sessionFormat.format(calcAverge)));
					  }else{					 
					  summaryTable.setAverage(Double.valueOf(defaultFormat.format(calcAverge)));
					  }
					  lstSummaryTable.add(summaryTable);
					  
			}
			
		 }
		return lstSummaryTable;
	}

	private void removeOtherConsumptionNode(List<SeriesData>seriesDataList){
	// Stepping the index back after a removal rechecks the element that moved into that slot;
	// labels A, Other Consumption, B leave A, B. Labels are compared ignoring case.
	for(int counter=0;counter<seriesDataList.size();counter++){
		SeriesData node = seriesDataList.get(counter);
		if(node.getLabel().equalsIgnoreCase("Other Consumption")){
			seriesDataList.remove(counter);
			counter--;
		}
	}
	}
	/**
	 * Function to calculate percentage values
	 * of DDF and its information
	 * @param seriesDataList
	 */
	private float calculatePercentage(List<SeriesData>seriesDataList){
	
	logger.debug("Calculating Percentage");
	// Each series' aggregated value (rounded to two decimals first) and each point's Y become
	// value*100/sum; with a sum of 200, a point of 50 becomes 25. A sum of zero or less leaves the
	// data unchanged and returns 1.
	float sum=calculateSum(seriesDataList);
	if(sum>0){
		Iterator iterator=seriesDataList.iterator();
		while(iterator.hasNext()){
			SeriesData node=(SeriesData)iterator.next();
			NumberFormat f=new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
			BigDecimal tempX=new BigDecimal(f.format(node.getAggregatedData())) ;
			float contribution=tempX.floatValue();
			double percentage=(contribution*100)/sum;
			if(!Double.valueOf(percentage).isNaN()){
				node.setAggregatedData(new BigDecimal(percentage));
			}
			if(node.getDataPoints()!=null){
				Iterator pointIterator=node.getDataPoints().iterator();
				while(pointIterator.hasNext()){
					SeriesDataPoint point=(SeriesDataPoint)pointIterator.next();
					contribution=point.getY().floatValue();
					percentage=(contribution*100)/sum;
					if(!Double.valueOf(percentage).isNaN()){
						point.setY(new BigDecimal(percentage));
					}
				}
			}
		}
	}else{
		sum=1;
	}
		return sum;
	}
	
	private float calculateSum(List<SeriesData>seriesDataList){
		logger.debug("Calculating total Sum");
		// Adds every point's Y of every series as floats. Null series, null point lists and a null
		// or empty list all contribute 0.
		float sum=0;
		if(seriesDataList!=null && !seriesDataList.isEmpty()){
			Iterator iterator=seriesDataList.iterator();
			while(iterator.hasNext()){
				SeriesData node=(SeriesData)iterator.next();
				if(node!=null){
					if(node.getDataPoints()!=null){
						Iterator pointIterator=node.getDataPoints().iterator();
						while(pointIterator.hasNext()){
							SeriesDataPoint point=(SeriesDataPoint)pointIterator.next();
							sum=sum+point.getY().floatValue();
						}
					}
				}
				
			}
		}
		return sum;
	}
	/**
	 * Executes the Summary Table
	 * @param seriesInputParams
	 * @param reportInfo
	 * @param inClauseIdMap
	 * @param seriesColumnName
	 * @param reportTable
	 * @param vc
	 * @param engine
	 * @param template
	 * @param interfaceExist
	 * @param granularity
	 * @param deviceList
	 * @param reportId 
	 * @param leadingInputParentlabel 
	 * @param deviceFamily 
	 * @param seriesList 
	 * @param physicalLinksRequired 
	 * @param trafficDirection 
	 * @return
	 * @throws SummaryTableGenerationException
	 */
	private ReportTable executeSummary(ReportSeriesInputParams seriesInputParams,SubTopicDetails.Reports.Report reportInfo,
			HashMap<String, String> inClauseIdMap, String seriesColumnName,ReportTable reportTable,
			VelocityContext vc, VelocityEngine engine,Template template,boolean interfaceExist,String granularity, List<DeviceType> deviceList , int reportId,String leadingInputParentlabel ,String deviceFamily,List<SeriesNode> seriesList, boolean physicalLinksRequired, String trafficDirection)throws SummaryTableGenerationException{
		// "ASR1K" directions are renamed (aggregated to both, up to in, down to out) and put under
		// flowDirection; other families put the direction unchanged under interactiveDirection.
		// The renamed value is also what the summary table call receives. deviceFamily must be
		// non-null.
		if(deviceFamily.equals("ASR1K")){
			if(trafficDirection.equals("aggregated")){
				trafficDirection = "both";
			}else if(trafficDirection.equals("up")){
				trafficDirection = "in";
			}else if(trafficDirection.equals("down")){
				trafficDirection = "out";
			}
		
			logger.debug("The flow direction selected is ::"+trafficDirection);
		
		vc.put("flowDirection",trafficDirection);
		}else{
		vc.put("interactiveDirection", trafficDirection);
		}
			reportTable=executeReportBO.getReportSummaryTable(reportId,getConverterMap(seriesInputParams.getReportID()),
					reportInfo, vc, engine, template,seriesColumnName,deviceList,leadingInputParentlabel,seriesList,physicalLinksRequired,inClauseIdMap,interfaceExist,granularity,trafficDirection);
		
		    return reportTable;
	}
	
	/**
	 * Creates Clause Maps from Leading Input Filters
	 * @param seriesInputParams
	 * @param inClauseIdMap
	 * @param networkId
	 * @param leadingInputParentlabel
	 * @param physicalLinksRequired
	 * @param cmtsRequired
	 * @param granularity
	 * @param interfaceExist
	 * @throws NetworkNotFoundException
	 * @throws CMTSException
	 * @throws RemoteDBNotFoundException
	 * @throws ConfigException
	 * @throws DeviceNotFoundException
	 * @throws SyncInterfaceException
	 */
	private void createInClauseIdMapFromFilters(ReportSeriesInputParams seriesInputParams,HashMap<String,String> inClauseIdMap,int networkId,String leadingInputParentlabel,boolean physicalLinksRequired,boolean cmtsRequired,String granularity,boolean interfaceExist)throws NetworkNotFoundException,CMTSException,RemoteDBNotFoundException,ConfigException,DeviceNotFoundException,SyncInterfaceException{
		// Turns each leading input filter into an in-clause stored under "services", "topology",
		// "packages", "zones" or "applications". Service and topology filters are skipped when the
		// parent leading input is of the same kind. A later filter of the same kind replaces an
		// earlier one.
		String serviceInClauseIds="",topoologyInClauseIds="",packageInClauseIds="",zoneInClauseIds="";
		logger.debug("getting data from LeadingInput Filters");
		List<LeadingInputFilter> filterList=seriesInputParams.getFilters();
		
		for (LeadingInputFilter leadingInputFilter : filterList) {
			
			SeriesNode seriesNode=leadingInputFilter.getSeriesNode();
			boolean serviceVisited=false,topologyVisited=false;
			if((leadingInputFilter.getLeadingInputID().equals("default_services") ||
				leadingInputFilter.getLeadingInputID().equals("custom_services") ||
				leadingInputFilter.getLeadingInputID().equalsIgnoreCase("popularity_tree")) &&
				!leadingInputParentlabel.equals("services") && !serviceVisited)
			{
				if(seriesNode!=null )
				{
					List<SeriesNode> seriesList=new ArrayList<SeriesNode>();
					seriesList.add(seriesNode);
					serviceInClauseIds=queryDataBO.generateServiceInClauseIdsForSeries(seriesList, new StringBuffer(""));
					logger.debug("Service In Clause Ids = "+serviceInClauseIds);
					if(!serviceInClauseIds.equals("")){
						inClauseIdMap.put("services", serviceInClauseIds);
					}
				}
				serviceVisited=true;
			}
			else if((leadingInputFilter.getLeadingInputID().equals("device_types")||
					leadingInputFilter.getLeadingInputID().equals("custom_topology")||
					leadingInputFilter.getLeadingInputID().equals("customInterfaceTopology")) &&
					!leadingInputParentlabel.equals("topology") &&
					!topologyVisited)
			{
				//Getting Device TypesLabels of all the selected Topology Devices
				List<DeviceType> deviceList=null;
				try
				{
					logger.debug("Retrieving devices from network");
					// The full device list is fetched for each topology filter and matched against
					// the filter's child nodes to build device ids.
					deviceList=networkService.getReportDeviceTypeTopology(networkId,cmtsRequired,physicalLinksRequired);

				}
				catch(CMTSException e){
					logger.debug("Error during retrieval of device details from network");
					throw e;
				}
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					StringBuffer  topologyIds=new StringBuffer("");
					 topoologyInClauseIds=queryDataBO.generateDeviceInclauseIdsForSeries(deviceList, seriesNode.getChildren(),topologyIds,physicalLinksRequired,interfaceExist);
					if(!topoologyInClauseIds.equals("")){
						inClauseIdMap.put("topology", topoologyInClauseIds);
					}
			}
				topologyVisited=true;

			}
			else if(leadingInputFilter.getLeadingInputID().equals("packages"))
			{
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					packageInClauseIds=queryDataBO.generatePackageOrZoneInClauseIdsForSeries(seriesNode.getChildren());
					if(!"".equals(packageInClauseIds))
					{
						inClauseIdMap.put("packages", packageInClauseIds);
					}
				}

			}
			else if(leadingInputFilter.getLeadingInputID().equals("zones"))
			{
				
				if(seriesNode!=null && seriesNode.getChildren()!=null && !seriesNode.getChildren().isEmpty()){
					zoneInClauseIds=queryDataBO.generatePackageOrZoneInClauseIdsForSeries(seriesNode.getChildren());
					if(!"".equals(zoneInClauseIds))
					{
						inClauseIdMap.put("zones", zoneInClauseIds);
					}
				}

			}
			else if(leadingInputFilter.getLeadingInputID().equals("defaultApplicationTree")){
			
				logger.debug("Application leading input is a filter, creating in clause for it");

				if(seriesNode!=null){
					StringBuffer applicationInClauseId=new StringBuffer("");
					// The column comes from the granularity, and a null or empty granularity uses
					// "application". With selections the clause is column IN (ids), otherwise
					// column<> -1; granularity "category" with selections "3,4" gives "category IN
					// (3,4)".
					if(granularity!=null && !granularity.isEmpty()){
						if(granularity.equalsIgnoreCase("application_group")){
							applicationInClauseId.append("application_group");
						}else if(granularity.equalsIgnoreCase("application")){
							applicationInClauseId.append("application");
						}else if(granularity.equalsIgnoreCase("sub_category")){
							applicationInClauseId.append("sub_category");
						}
						else if(granularity.equalsIgnoreCase("category")){
							applicationInClauseId.append("category");
						}
					}else{
						applicationInClauseId.append("application");
					}
					List<SeriesNode> applicationTreeList=new ArrayList<SeriesNode>();
					applicationTreeList.add(seriesNode);
					String selections=queryDataBO.generateClauseForLeafNodeSelections(applicationTreeList,new StringBuffer(""),granularity,seriesInputParams.getReportID());
					if(selections!=null && !selections.equals(""))
						applicationInClauseId.append(" IN ("+selections+")");
					else
						applicationInClauseId.append("<> -1");
					inClauseIdMap.put("applications", applicationInClauseId.toString());
					
					}
				}
			}

	
	}

	/**
	 * Cancels or cleans up a run. It sets the run's cancel flag, then acts by status. After
	 * RUN_RESPONDED it stops subscriber monitoring for the subscriber-flow template and deletes
	 * the stored data and temporary definition. During the data copy it does nothing more.
	 * Otherwise it cancels the running statement.
	 */
	@Override
	public void deleteTemporaryReportTable(int reportId, int requestId,
			String tableSuffix) throws ReportCancellationException {
				
		logger.debug("Cancel Requested for reportId = "+reportId);
		
		Connection conn=null;
		Connection con = null;
		try {

				// Only requests recorded in the mapping are handled, and a reportId <= 0 is
				// resolved through it.
				if(requestToReportIdMapping.containsKey(requestId)){
			
					if(reportId<=0)
					reportId=requestToReportIdMapping.get(requestId);
				
					ReportInMemoryParam memoryParam=inMemoryReportParamMap.get(reportId);
			
					if(memoryParam!=null)
					{
						// Set first, so that executeReport's checkpoints, which read the map
						// again, can stop the run.
						memoryParam.setCancelRequested(true);
							logger.info("Cancling Statement ");
						if(memoryParam.getReportStatus().equals("RUN_RESPONDED"))
						{
							// The subscriber-flow cleanup needs the network's subscriber manager
							// address and the subscriber parameter stored with the report.
							ReportDefinition definition = reportDefinitionBO.getReportDefinition(reportId);
							if(definition!=null && definition.getTemplateReportId()!=null && definition.getTemplateReportId().equals("10709")){
								logger.debug("FUR based report, hence delete all fur records for this subscriber and unmonitor");
								conn = getRemotedbConnection(definition.getNetworkId());
								HashMap<String, String> infoMap=getRequiredNetworkRemoteDbIno(definition.getNetworkId());
								if(infoMap.containsKey("smIPAddress"))
								{
									SubscriberManager subscriberManager = new SubscriberManager();
									subscriberManager.setHostAddress(infoMap.get("smIPAddress"));
									ReportWizardParameterTabContainer paramContainer = getCustomParameters(definition.getNetworkId(),definition.getTopicId(),reportId,definition.getUserId());
									if(paramContainer != null && paramContainer.getCustomParameters()!=null && !paramContainer.getCustomParameters().isEmpty())
									{
										ReportInputParams inputParams = new ReportInputParams();
										inputParams.setCustomParameters(paramContainer.getCustomParameters());
										inputParams.setReportID(reportId);
										cancelSubscriberFlowMonitoring( inputParams,conn, subscriberManager);
									}
								}
							}
							
							 // The stored data is removed before the temporary definition and the
							 // run state.
							 executeReportBO.deleteTemporaryReportTable(reportId, requestId, tableSuffix);	//Now perform requested operation
						
							//deleting the temporary report definition
							 ReportDefinition reportdef = new ReportDefinition();
							 reportdef.setId(reportId);
							 reportDefinitionBO.deleteTempReportDefinition(reportdef);
							 inMemoryReportParamMap.remove(reportId);
					
						}
						else if(memoryParam.getReportStatus().equals("RUN_DATA_COPY_IN_PROGRESS"))
						{
						//do nothing  and no need to delete data from temporary database table
						}
						else
						{
							try
							{
								// The running statement is cancelled and closed. Its connection is
								// kept in con and closed in the finally block.
								ReportDefinition definition = reportDefinitionBO.getReportDefinition(reportId);
								int netowrkId = definition.getNetworkId();
								logger.debug("Network ID for cancelled Report........: " +netowrkId);
								NetworkDetails networkDetails = networkService.getNetworkDetails(netowrkId);
								int remoteDbId = networkDetails.getRemoteDBID();
								logger.debug("Remote Db id for cancelled Report........: " +remoteDbId);
								RemoteDatabase rdb = configService.getRemoteDBDetails(remoteDbId).getRemoteDatabases();
								int dbId = rdb.getType();
								logger.debug("Database id for cancelled Report........: " +dbId);
								// if remoteDatabase.type = 3, the set rowcount query is executed, else nothing is done
								PreparedStatement stmt = memoryParam.getStmt();
								con = stmt.getConnection();
																					
								if(stmt != null){
									logger.info("User has requested to cancel the statement or Report wizard has been canceled during report execution");
									stmt.cancel();
									stmt.close();
									logger.info("statement has been closed");
								}
								if(3==dbId){
									Statement setRowcountStmt = con.createStatement();
									setRowcountStmt.execute("set rowcount 0");
									logger.debug("Setting ROWCOUNT value to 0(default)........: " +dbId);
								}
							}catch(NetworkNotFoundException e){
								logger.debug("network object not found for network id ::"+ e);
							}catch(MissingConfigException e){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}catch(RemoteDBNotFoundException e){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}catch(ConfigException e ){
								logger.debug("RemoteDBDetails object not found for network id ::"+ e);
							}
							catch (Exception e) {
								logger.info("error while closing main query");
								logger.debug("Exception: "+e);
							}
						}
						// The run state is removed in every status branch.
						inMemoryReportParamMap.remove(reportId);
					 }
			
				}
		} catch (Exception e) {
			// Any failure becomes ReportCancellationException; both connections are closed in
			// finally either way.
			throw new ReportCancellationException(e);
		}
		finally {
			try{
				 if (conn!=null) {
					 conn.close();
					 conn=null;
				 }
				 if(con!=null){
					 con.close();
					 con=null;
				 }
			}catch(Throwable e){
				logger.info("Connection to remote db could not be closed");
				logger.error("Connection could not be close ", e);
			}
		}
	}

	@Override
	public void deleteReportDefinition(int reportId)throws ReportDefDeletionException {
		// Any failure, runtime ones included, becomes ReportDefDeletionException.
		try {	
				//Now perform requested operation
					reportDefinitionBO.deleteReportDefinition(reportId);

		} catch (Exception e) {
			throw new ReportDefDeletionException(e);
		}
	
		
	}
	public IPrepareReportQueryBO getReportQueryBO() {
		return reportQueryBO;
	}

	public void setReportQueryBO(IPrepareReportQueryBO reportQueryBO) {
		this.reportQueryBO = reportQueryBO;
	}

	public IAccountService getAccountService() {
		return accountService;
	}

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}


	
	public ITopicContainer getTopicContainer() {
		return topicContainer;
	}

    public void setTopicContainer(ITopicContainer topicContainer) {
        this.topicContainer = topicContainer;
    }

    public IRuleSetExecuter getRuleSetExecutor() {
        return ruleSetExecutor;
    }

    public void setRuleSetExecutor(IRuleSetExecuter ruleSetExecutor) {
        this.ruleSetExecutor = ruleSetExecutor;
    }

    /**
     * Builds the protocols tab from the topic's protocol options, the flat service tree, HTTP
     * signatures read from the remote database, and custom parameters. A new report gets the
     * template options with services and signatures. An existing report with the same topic merges
     * its stored options through the BO, and a changed topic uses the template again. Stored
     * parameter values are applied for existing reports.
     */
    @Override
    public ReportWizardProtocolTabContainer getProtocols(final int userId, final int networkId,
            final String topicId, final int reportId)
            throws ReportDefinitionEntityNotFoundException,
            ReportProtocolEntityNotFoundException {
        logger.debug("ReportWizardServiceImpl::getProtocols---->");

        if (logger.isDebugEnabled()) {
            logger.debug("[userId:" + userId + "networkId:" + networkId
                    + ",topicId:" + topicId + ",reportId:" + reportId + "]");
        }

        String schemaVersion = getDBSchemaVersion(networkId);

        String xmlFilePath = null;
        if (schemaVersion != null) {
            try {
                xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
            } catch (ReportTopicEntityNotFoundException e) {
                return null;
            }
        }
        final SubTopicDetails.Tabs.Protocols protocols = reportWizardProtocolBO
                .getProtocolTabContainer(topicId, xmlFilePath, schemaVersion);

        if (protocols == null) {
            return null;
        }

        // The remote database is queried only when the template supplies a signature query.
        ArrayList<HTTPSignature> signatures = getHTTPsignatures(networkId,protocols);

        // get default service

        ServiceNode serviceNode = null;
        // A failed service lookup is logged and leaves the default services unset.
        try {
            serviceNode = networkService.getFlatServiceTree(networkId);
        } catch (NetworkNotFoundException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while getting flat serivce list, exception:["
                        + ex.getMessage() + "]");
            }
        } catch (ServiceTreeException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while getting flat serivce list, exception:["
                        + ex.getMessage() + "]");
            }
            
        } catch (ServiceTreeNotFoundException ex) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while getting flat serivce list, exception:["
                        + ex.getMessage() + "]");
            }
            
        }
        // get custom parameter
        final CustomFieldSet customFieldSet = protocols.getCustomFieldSet();
        List<CustomParameter> customParameters = null;
        try {
            if (customFieldSet != null) {
                customParameters = getCustomParameterList(userId, customFieldSet,
                        networkId);
            }
        } catch (CustomParamException customParamException) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occurred while getting custom parameters for report:["
                        + reportId + "], exception:[" + customParamException.getMessage() + "]");
            }
            customParameters = null;
        }

        final ReportWizardProtocolTabContainer reportWizardProtocolTabContainer = new ReportWizardProtocolTabContainer();
        ProtocolOptions protocolOptions = RetrieveTabInfo
                .getProtocolOptions(protocols);

        if (reportId <= 0) {

            if (protocolOptions != null) {
                if (serviceNode != null) {
                    protocolOptions.setDefaultServices(serviceNode);
                }
                // For a new report an empty signature list is replaced by null.
                if (signatures != null && signatures.size() > 0) {
                    protocolOptions.setHttpSignatures(signatures);
                }
                else {
                    protocolOptions.setHttpSignatures(null);
                }
            }

        } else {

            // get report definition information
            ReportDefinition reportDefinition = null;
            try {
                reportDefinition = reportDefinitionBO
                        .getReportDefinition(reportId);
            } catch (ReportDefinitionEntityNotFoundException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Exception occurred while getting report definition details for existing report:-"
                            + e.getMessage());
                }
                throw e;
            }
            if (reportDefinition != null
                    && reportDefinition.getTopicId().equalsIgnoreCase(topicId)) {
                ReportProtocolOptions reportProtocolOptions = null;
                try {
                    reportProtocolOptions = reportWizardProtocolBO
                            .getProtocolOptions(reportId);
                } catch (ReportProtocolEntityNotFoundException e) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Exception occurred while getting report protocols optioin details for existing report:-"
                                + e.getMessage());
                    }
                    throw e;
                }

                // Merges the stored options with the template options, services and signatures.
                // With no stored options the template options stay.
                if (reportProtocolOptions != null) {
                    protocolOptions = reportWizardProtocolBO.getProtocolOptions(protocolOptions,
                                    reportProtocolOptions, serviceNode, signatures);
                }
            } 
            else {
                logger.debug("getting protocol options for existing report with different topic");
                if (protocolOptions != null) {
                    if (serviceNode != null) {
                        protocolOptions.setDefaultServices(serviceNode);
                    }
                    // Unlike for a new report, an empty signature list is set as it is here.
                    if (signatures != null) {
                        protocolOptions.setHttpSignatures(signatures);
                    }
                }
            }
            logger.debug("getting custom parameters details for existing report");

            List<ReportDefCustomParam> parameterList = reportWizardServiceBO
                    .retrieveAllCustomParameters(reportId);
            customParameters = reportWizardServiceBO.setParameterSelection(
                    customParameters, parameterList);
        }
        if (customParameters != null && !customParameters.isEmpty()) {
            reportWizardProtocolTabContainer
                    .setCustomParameters(customParameters);
        }
        if (protocolOptions != null) {
            reportWizardProtocolTabContainer.setProtocolOptions(protocolOptions);
        }

        logger.debug("<----ReportWizardServiceImpl::getProtocols");
        return reportWizardProtocolTabContainer;
    }

    /**
     * Builds the applications tab from the topic's application filter. Applications come from the
     * network service; an existing report gets its stored selections and granularity, and a new
     * report takes the filter's granularity. No filter, or no applications, returns null.
     */
    @Override
    public ApplicationTabInfo getApplicationTabInfo(final int userId, final int networkId,
            final String topicId, final int reportId)
            throws ApplicationNotFoundException,
            ApplicationInfoNotConsistentException, ApplicationTreeNotFoundException {
        logger.debug("ReportWizardServiceImpl::getApplications---->");

        if (logger.isDebugEnabled()) {
            logger.debug("[userId:" + userId + "networkId:" + networkId
                    + ",topicId:" + topicId + ",reportId:" + reportId + "]");
        }

        String schemaVersion = getDBSchemaVersion(networkId);

        String xmlFilePath = null;
        if (schemaVersion != null) {
            try {
                xmlFilePath = topicContainer.getFilePath(schemaVersion, topicId);
            } catch (ReportTopicEntityNotFoundException e) {
                return null;
            }
        }
        ApplicationTabInfo reportApplicationTabInfo = new ApplicationTabInfo();
        final ApplicationFilter applicationFilter = reportWizardApplicationBO
                .getApplicationFilters(topicId, xmlFilePath, schemaVersion);
        // getting applications from applications tree
        List<Application> applications = null;
        if (applicationFilter != null) {
            try {
                applications = networkService.getApplications(networkId, applicationFilter);
            } catch (NetworkNotFoundException e) {
                // A missing network becomes ApplicationNotFoundException with the cause.
                throw new ApplicationNotFoundException(e);
            }

            if ((applications == null) || (applications.size() < 1)) {
                return null;
            }

            ReportDefApplication reportDefApplications = null;
            String granularity = null;
            if (reportId > 0) {
                reportDefApplications = reportWizardApplicationBO
                        .getReportApplications(reportId);
                if (reportDefApplications != null) {
                    reportWizardApplicationBO.setApplicationSelections(
                            reportDefApplications, applications);
                    // For an existing report the granularity comes only from its stored
                    // applications; without them it stays null.
                    granularity = reportDefApplications.getGranularity();
                }
            } else if (applicationFilter != null) {

                granularity = applicationFilter.getGranularity();
            }
            // setting granularity null if empty
            if (granularity != null && granularity.length() == 0) {
                granularity = null;
            }
            logger.debug("<----ReportWizardServiceImpl::getApplications");
            reportApplicationTabInfo.setApplications(applications);
            reportApplicationTabInfo.setGranularity(granularity);
            return reportApplicationTabInfo;
        } else {
            return null;
        }
    }

    @Override
    public ArrayList<HTTPSignature> getHTTPsignatures(int networkId, SubTopicDetails.Tabs.Protocols protocols) {
        // Signatures are read only when the template gives a non-blank query; otherwise null is
        // returned.
        SubTopicDetails.Tabs.Protocols.HttpSignatures httpSignatures = protocols.getHttpSignatures();
        ArrayList<HTTPSignature> signatures = null;
        // getting signatures.
        if (httpSignatures != null) {
            SubTopicDetails.Tabs.Protocols.HttpSignatures.Query query = httpSignatures.getQuery();
            if (query != null && query.getDefaultValue() != null
                    && query.getDefaultValue().trim().length() != 0) {
                signatures = getHttpSignaturesFromRemoteDB(networkId,query.getDefaultValue());
            }
        }
        return signatures;
    }

    private ArrayList<HTTPSignature> getHttpSignaturesFromRemoteDB(int networkId,String query) {
        // Adds a filter on the master device's IP and runs the template's query. Columns 1 and 2
        // become each signature's id and label, all unselected. Any failure is swallowed and gives
        // null or a partial list; resources are closed in finally.
        logger.debug("ReportWizardServiceImpl::getHttpSignaturesFromRemoteDB---->");
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ArrayList<HTTPSignature> signatures = null;
        String SCE_IP = "";
        try {
            // If the lookup fails, the IP stays "" and is still bound.
            SCE_IP = getMasterSCEIP(networkId);
        } catch (NetworkNotFoundException e1) {
            logger.error("Exception while fetching httpSingnature", e1);
        } catch (DeviceNotFoundException e1) {
            logger.error("Exception while fetching httpSingnature", e1);
        }
        try {
            connection = getRemotedbConnection(networkId);
            if (connection != null) {
                // the device IP is bound as a parameter
                query = query +" and SE_IP = ?";
                // The appended " and SE_IP = ?" requires the template query to end inside a WHERE
                // clause. For example, "select id, label from sig where active = 1" becomes "...
                // where active = 1 and SE_IP = ?".
                statement = connection.prepareStatement(query);
                if (statement != null) {
                    statement.setString(1, SCE_IP);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Query:["+query+"]");
                    }
                    resultSet = statement.executeQuery();
                }
                if (resultSet != null) {
                    signatures = new ArrayList<HTTPSignature>();
                    while (resultSet.next()) {
                        String id = resultSet.getString(1);
                        String label = resultSet.getString(2);
                        HTTPSignature sig = new HTTPSignature();
                        sig.setId(id);
                        sig.setLabel(label);
                        sig.setSelected(false);
                        signatures.add(sig);
                    }
                }
            }
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Exception occured while getting http signatures from remote database, exception:["
                        + e.getMessage() + "]");
            }
        } finally {
            try{
                if (resultSet != null) {
                    resultSet.close();
                }
                if (statement != null) {
                    statement.close();
                }
                if (connection != null) {
                    connection.close();
                }
            }catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Exception occured while closing the database resources, exception:["
                            + e.getMessage() + "]");
                }
            }
             
        }
        logger.debug("<----ReportWizardServiceImpl::getHttpSignaturesFromRemoteDB");
        return signatures;
    }
    private String getMasterSCEIP(int networkId) throws NetworkNotFoundException, DeviceNotFoundException {
        // Throws when the network or its master device cannot be found; callers decide what to do
        // with that.
        NetworkDetails networkDetails= networkService.getNetworkDetails(networkId);
        return networkService.getDevice(networkDetails.getMasterDeviceID()).getIpAddress();
    
    }
    
 
    
    @Override
    public VirtualLinkContainer getVirtualLinks(int reportId, int networkId,
            int deviceId, int cmtsId) throws VirtualLinkNotFoundException,
            NetworkNotFoundException {

        // A cell-aware network fetches links by device id, any other by the decoded CMTS id. Both
        // use the remote database id, which is 0 when the network is unknown.
        VirtualLinkContainer container = new VirtualLinkContainer();
        Network network = (networkService.getNetwork(networkId)).getNetwork();
        List<VirtualLink> virtualLinks = null;
        int remoteDBId=getRemoteDBID(networkId);
        cmtsId = queryDataBO.decodeInterfaceLinkId(cmtsId);
        try {
            if (!network.isCellAware()) {
                virtualLinks = networkService.getVirtualLink(cmtsId, remoteDBId);
            } else {
                virtualLinks = networkService.getVirtualCellLink(deviceId, remoteDBId);
            }
        } catch (Exception e) {
            throw new VirtualLinkNotFoundException(e);
        }

        // Links are sorted by their natural ordering, and an empty result becomes null.
        if(virtualLinks!=null && !virtualLinks.isEmpty()){
            Collections.sort(virtualLinks);
            container.setVirtualLinks(virtualLinks);
        }else{
            container.setVirtualLinks(null);
        }
        return container;
    }

    @Override
    public VirtualChannelContainer getVirtualChannel(int reportId,final int networkId,
            int deviceId,int cmtsId, int vlinkId) throws VirtualChannelNotFoundException{

        VirtualChannelContainer virtualChannelContainer = new VirtualChannelContainer();
        List<VirtualChannel> virtualChannel = null;
        int remoteDBId = getRemoteDBID(networkId);
        // The interface-encoded id is decoded before the lookup, as in getVirtualLinks.
        cmtsId = queryDataBO.decodeInterfaceLinkId(cmtsId);
        try {
            virtualChannel = networkService.getVirtualChannel(cmtsId, remoteDBId, vlinkId);
            // A null result becomes an empty list, so the container never holds null channels.
            if (virtualChannel == null) {
                virtualChannel = new ArrayList<VirtualChannel>();
            }
            virtualChannelContainer.setVirtualChannelList(virtualChannel);
        }catch(CMTSException e){
            logger.error("Exception",e);
            throw new VirtualChannelNotFoundException();
        }catch(Exception e){
            logger.error("Exception",e);
            throw new VirtualChannelNotFoundException();
        }
        return virtualChannelContainer;

    }
    
    /**
     * Evaluates a column expression as a Velocity snippet in the given context and returns the
     * text; "$col" with col = "bytes" gives "bytes". On failure the input is returned unchanged,
     * and a successful result is not trimmed. With isConverterRequired, the macro file is merged
     * and the convert snippet evaluated first; that output is discarded.
     */
    public static String getReportingColumn(String columnName,
            VelocityContext vc, VelocityEngine engine, String macroFilePath,
            SubTopicDetails.Reports.Report reportInfo, boolean isConverterRequired) {

        StringWriter sw = null;
        logger.debug("getReportingColumn columnName {" + columnName + "}");
        String newColumnName = "";
        try {
            if (isConverterRequired) {
                sw = new StringWriter();
                String convertor = "";
                if ((reportInfo != null)
                        && (reportInfo.getSql().getMain().getConvert() != null)) {
                    convertor = reportInfo.getSql().getMain().getConvert()
                            .getValue();
                }
                engine.mergeTemplate(engine.getTemplate(macroFilePath)
                        .getName(), "UTF-8", vc, sw);
                engine.evaluate(vc, sw, engine.getTemplate(macroFilePath)
                        .getName(), convertor);
            }
            sw = new StringWriter();
            engine.evaluate(vc, sw, engine.getTemplate(macroFilePath).getName(),
                    columnName);
            newColumnName = sw.toString();
        } catch (Exception e) {
            logger.error("Exception", e);
            return columnName;
        }
        logger.debug("getReportingColumn returned columnName {"
                + newColumnName.trim() + "}");

        return newColumnName;
    }

    private Map<Integer, IConverter> getConverterMap(int reportId) {

        Map<Integer, IConverter> converter = null;
        // Returns null when the report has no run state. Otherwise it returns the converter map
        // stored under the same report id, which may itself be null.
        ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
                .get(reportId);
        if (reportInMemoryParam != null) {
            converter = (Map) reportInMemoryParam.getConverterMap().get(
                    new Integer(reportId));
        }
        return converter;

    }
    
    public IReportingService getReportingService() {
        return reportingService;
    }

    public void setReportingService(IReportingService reportingService) {
        this.reportingService = reportingService;
    }
    public IPrepareDrillDownReportParamsBO getDrillDownBO() {
        return drillDownBO;
    }

    public void setDrillDownBO(IPrepareDrillDownReportParamsBO drillDownBO) {
        this.drillDownBO = drillDownBO;
    }

	@SuppressWarnings({ "null" })
	private void settingApplicationTabInfo(
			RelatedReportInputParams relatedReportInputParams,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet, int userId, int networkId)
			throws ApplicationNotFoundException,
			ApplicationInfoNotConsistentException,
			ApplicationTreeNotFoundException {
		// Runs only when the originating report has no topology tab and the related template has
		// one. It then loads the template topic's application tab as for a new report, with report
		// id -1 and so no stored selections.
		logger.debug("settingApplicationTabInfo()");
		ApplicationTabInfo applicationTabInfo = null;
		if (originalReportTabsInfo.getTopologyTabContainer() == null
				&& relatedReportTabInfo.getTopologyTabContainer() != null) {
			applicationTabInfo = getApplicationTabInfo(userId, networkId,
					relatedReportTabInfo.getTemplateTopicId(), -1);
			inputParams.setApplicationTabDetails(applicationTabInfo);
		}
	}

	@SuppressWarnings({ "null" })
	private void settingTopologyTabInfo(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, CMTSException,
			TopologyNotFoundException, RemoteDBNotFoundException, ConfigException, DeviceNotFoundException, SyncInterfaceException {
		// When only the related template has a topology tab, the network's full device list and
		// custom topology tree are loaded with the template's CMTS and link flags. An empty device
		// list becomes null.
		if (originalReportTabsInfo.getTopologyTabContainer() == null
				&& relatedReportTabInfo.getTopologyTabContainer() != null) {
			logger.debug("Since the original report does not have a topology tab, but the related report does");
			logger.debug("device Info being set");
			List<DeviceType> deviceTypeList = networkService
					.getReportDeviceTypeTopology(
							relatedReportInputParam.getNetworkID(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isCmtsRequired(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isLinksRequired());
			if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
				inputParams.setDevices(deviceTypeList);
			} else {
				inputParams.setDevices(null);
			}

			TopologyNode topologyNode = networkService
					.getReportCustomTypeTopology(
							relatedReportInputParam.getNetworkID(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isCmtsRequired(),
							relatedReportTabInfo.getTopologyTabContainer()
									.isLinksRequired());
			List<TopologyNode> topologyList = null;
			if (topologyNode != null) {
				topologyList = new ArrayList<TopologyNode>();
				topologyList.add(topologyNode);
			}
			inputParams.setCustomTopology(topologyList);
		}
		// A rule set topology filter with a custom topology chooses CUSTOM; any other topology
		// filter chooses DEVICES.
		if (ruleSet != null && ruleSet.getTopologyFilter() != null) {
			logger.debug("Topology Filter being set based on the rule set");
			if (ruleSet.getTopologyFilter().getCustomTopology() != null) {
				inputParams
						.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
			} else {
				inputParams
						.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
			}
		}
	}

	@SuppressWarnings({ "null" })
	private void settingServiceTabInfo(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams,
			ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {
		// Runs only when the originating report has no services tab and the related template has
		// one. The counter type defaults to -5, and the rule set chooses the custom, default or
		// popularity tree. Without a services filter the default tree is used and no filter type
		// is set. Trees are loaded with default selection false.
		if (originalReportTabsInfo.getServiceTabContainer() == null
				&& relatedReportTabInfo.getServiceTabContainer() != null) {
			int counterType = -5;
			if (relatedReportTabInfo.getServiceTabContainer().getCounterType() != null) {
				counterType = Integer.parseInt(relatedReportTabInfo
						.getServiceTabContainer().getCounterType());
			}
			logger.debug("Service Tab not present in original report, but present in the Related report");
			ServiceNode serviceTree = null;
			List<ServiceNode> serviceTreeList = null;
			if (ruleSet != null && ruleSet.getServicesFilter() != null) {
				if (ruleSet.getServicesFilter().getCustomServiceTree() != null) {
					logger.debug("retrieving custom Service for the related report");
					serviceTree = networkService.getReportCustomServiceTree(
							relatedReportInputParam.getNetworkID(),
							counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM);
					inputParams.setCustomServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getDefaultHierarchy() != null) {
					logger.debug("retrieving default service tree for related");
					serviceTree = networkService
							.getReportDefaultNetworkServiceTree(
									relatedReportInputParam.getNetworkID(),
									counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT);
					inputParams.setDefaultServices(serviceTreeList);
				} else if (ruleSet.getServicesFilter().getServiceCounter() != null) {
					logger.debug("retrieving popularity service tree for related");
					serviceTree = networkService
							.getPopularityNetworkServiceTree(
									relatedReportInputParam.getNetworkID(),
									counterType, false);
					serviceTreeList = new ArrayList<ServiceNode>();
					serviceTreeList.add(serviceTree);
					inputParams
							.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY);
					inputParams.setServiceCounters(serviceTreeList);
				}

			} else {
				logger.debug("Retrieving default Service as rule set not dependent on any service selection");
				serviceTree = networkService
						.getReportDefaultNetworkServiceTree(
								relatedReportInputParam.getNetworkID(),
								counterType, false);
				serviceTreeList = new ArrayList<ServiceNode>();
				serviceTreeList.add(serviceTree);
				inputParams.setDefaultServices(serviceTreeList);
			}
		}
	}

	@SuppressWarnings({ "null" })
	private void setProtocolTabInformation(
			RelatedReportInputParams relatedReportInputParam,
			ReportInputParams inputParams, ReportTabsInfo relatedReportTabInfo,
			ReportTabsInfo originalReportTabsInfo,
			SubTopicDetails.RuleSets.RuleSet ruleSet)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {
		// Covers three cases. If only the related template has a protocol tab, options are built
		// from the template and rule set, or by the BO for a generic protocol under a services
		// leading input. If only the origin has one and the option is generic, the related service
		// trees go to the BO and no options are set. Otherwise the request's options are copied
		// when present.
		if (originalReportTabsInfo.getProtocolTabContainer() == null
				&& relatedReportTabInfo.getProtocolTabContainer() != null) {
			ServiceNode serviceNode = networkService
					.getFlatServiceTree(relatedReportInputParam
							.getNetworkID());
			ProtocolOptions protocolOptions = null;

			logger.debug("No protocol present in the original report, but it is present in the related report");
			SubTopicDetails.Tabs.Protocols protocolFromTemplate = relatedReportTabInfo
					.getProtocolTabContainer();
			if (!(relatedReportInputParam.getSelectedLeadingInput()
					.getParentLeadingInput()).equals("services")) {
				logger.debug("leading Input is not Service");
				logger.debug("populating protocol tab default information");
				protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(
						relatedReportInputParam, ruleSet, protocolFromTemplate,
						serviceNode);
			} else {
				logger.debug("Leading Input is Service");
				String selectedProtocolType = "";
				// The protocol type comes from the rule set when it names one, and otherwise from
				// the template's default value. A value of "generic" sends the call down the BO
				// path.
				if (ruleSet != null
						&& ruleSet.getProtocolsFilter() != null
						&& ruleSet.getProtocolsFilter().getProtocol() != null
						&& ruleSet.getProtocolsFilter().getProtocol()
								.getSelectedValue() != null
						&& !ruleSet.getProtocolsFilter().getProtocol()
								.getSelectedValue().equals("")) {
					selectedProtocolType = ruleSet.getProtocolsFilter()
							.getProtocol().getSelectedValue();
				} else if (relatedReportTabInfo.getProtocolTabContainer()
						.getProtocol() != null) {
					if (relatedReportTabInfo.getProtocolTabContainer()
							.getProtocol().getDefaultValue() != null) {
						selectedProtocolType = relatedReportTabInfo
								.getProtocolTabContainer().getProtocol()
								.getDefaultValue();
					}
				}
				logger.debug("Protocol Type is = " + selectedProtocolType);
				if (!selectedProtocolType.equals("generic")) {
					protocolOptions = populateProtocolOptionsfromTemplateAndRuleSet(
							relatedReportInputParam, ruleSet,
							protocolFromTemplate, serviceNode);
				} else {
					protocolOptions = prepareRelatedReportBo
							.populateProtocolTabDefaultInfo(
									relatedReportTabInfo,
									originalReportTabsInfo, inputParams,
									relatedReportInputParam,
									selectedProtocolType, serviceNode);
				}
			}
			inputParams.setProtocolOptions(protocolOptions);

		} else if (originalReportTabsInfo.getProtocolTabContainer() != null
				&& relatedReportTabInfo.getProtocolTabContainer() == null) {
			logger.debug("Protocol tab present in the original report but the related report does not");
			if (relatedReportInputParam.getProtocolOptions() != null) {
				if (relatedReportInputParam.getProtocolOptions()
						.getSelectedPopOption().equals("generic")) {
					int counterType = -5;
					// The counter type defaults to -5. Each tree is loaded only when the related
					// template's services tab offers that kind.
					if (relatedReportTabInfo.getServiceTabContainer()
							.getCounterType() != null) {
						counterType = Integer
								.parseInt(relatedReportTabInfo
										.getServiceTabContainer()
										.getCounterType());
					}
					ServiceNode defaultService = null;
					ServiceNode customService = null;
					ServiceNode serviceCounters = null;
					if (relatedReportTabInfo.getServiceTabContainer()
							.getDefaultHierarchy() != null) {
						logger.debug("retrieving default service tree for drill down (in the else block)");
						defaultService = networkService
								.getReportDefaultNetworkServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}
					if (relatedReportTabInfo.getServiceTabContainer()
							.getCustomServiceTree() != null) {
						logger.debug("retrieving custom Service for the drill Down (in the else block)");
						customService = networkService
								.getReportCustomServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}

					if (relatedReportTabInfo.getServiceTabContainer()
							.getServiceCounter() != null) {
						logger.debug("retrieving popularity service tree for drill down");
						serviceCounters = networkService
								.getPopularityNetworkServiceTree(
										relatedReportInputParam.getNetworkID(),
										counterType, false);
					}
					prepareRelatedReportBo.setServiceTreesForGenericProtocol(
							relatedReportTabInfo, originalReportTabsInfo,
							relatedReportInputParam, defaultService,
							customService, serviceCounters);
				}
			}

		} else if (relatedReportInputParam.getProtocolOptions() != null) {
			// Also reached when neither report has a protocol tab but the request carries options.
			logger.debug("Protocol tab present in the original report as well as in related report");
			inputParams.setProtocolOptions(relatedReportInputParam
					.getProtocolOptions());
			// since both the sides have protocol, simply set the protocol Tab
			// information obtained from the original report.
		}
	}

	private ProtocolOptions populateProtocolOptionsfromTemplateAndRuleSet(
			RelatedReportInputParams drillDownInput,
			SubTopicDetails.RuleSets.RuleSet ruleSet,
			SubTopicDetails.Tabs.Protocols protocolFromTemplate,
			ServiceNode serviceNode) throws NetworkNotFoundException,
			ServiceTreeException, ServiceTreeNotFoundException {
		ProtocolOptions protocolOptions;
		// The template options get the flat service tree and the template's signatures; an empty
		// signature list becomes null.
		ArrayList<HTTPSignature> signature = getHTTPsignatures(
				drillDownInput.getNetworkID(), protocolFromTemplate);
		protocolOptions = RetrieveTabInfo
				.getProtocolOptions(protocolFromTemplate);
		if (protocolOptions != null) {
			if (serviceNode != null) {
				protocolOptions.setDefaultServices(serviceNode);
			}

			if (signature != null && signature.size() > 0) {
				protocolOptions.setHttpSignatures(signature);
			} else {
				protocolOptions.setHttpSignatures(null);
			}

		}
		// A null rule set leaves the template's protocol. If the filter is present, its protocol
		// must be non-null too.
		if (ruleSet != null && ruleSet.getProtocolsFilter() != null) {
			SubTopicDetails.RuleSets.RuleSet.ProtocolsFilter filter = ruleSet
					.getProtocolsFilter();
			if (filter.getProtocol().getSelectedValue() != null
					&& !filter.getProtocol().getSelectedValue().equals("")) {
				protocolOptions.setSelectedProtocol(filter.getProtocol()
						.getSelectedValue());
			}
		}
		return protocolOptions;
	}

	/**
	 * Gets the reportingBO.
	 * 
	 * @return the reportingBO
	 */
	public IReportingBO getReportingBO() {
		return reportingBO;
	}

	/**
	 * Sets the reportingBO.
	 * 
	 * @param reportingBO
	 *            the reportingBO to set
	 */
	public void setReportingBO(IReportingBO reportingBO) {
		this.reportingBO = reportingBO;
	}

	/**
	 * Gets the hierarchicalDataGridBO.
	 * 
	 * @return the hierarchicalDataGridBO
	 */
	public ISeriesTreeForHierarchicalDataGridGeneratorBO getHierarchicalDataGridBO() {
		return hierarchicalDataGridBO;
	}

	/**
	 * Sets the hierarchicalDataGridBO.
	 * 
	 * @param hierarchicalDataGridBO
	 *            the hierarchicalDataGridBO to set
	 */
	public void setHierarchicalDataGridBO(
			ISeriesTreeForHierarchicalDataGridGeneratorBO hierarchicalDataGridBO) {
		this.hierarchicalDataGridBO = hierarchicalDataGridBO;
	}

	/**
	 * This method returns whether the the package already exists in the list or
	 * not.
	 * 
	 * @param pkgList
	 *            the pkg list
	 * @param pkg
	 *            the pkg
	 * @return true, if is package exist
	 */
	private boolean isPackageExist(List<com.cisco.insight.webentities.Package> pkgList,
			com.cisco.insight.webentities.Package pkg) {
		// Linear scan by package count id that returns on the first match.
		for (com.cisco.insight.webentities.Package p : pkgList) {
			if (p.getPkgcntId() == pkg.getPkgcntId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the customQueryExecuterBO
	 */
	public ICustomQueryExecuterBO getCustomQueryExecuterBO() {
		return customQueryExecuterBO;
	}

	/**
	 * @param customQueryExecuterBO
	 *            the customQueryExecuterBO to set
	 */
	public void setCustomQueryExecuterBO(
			ICustomQueryExecuterBO customQueryExecuterBO) {
		this.customQueryExecuterBO = customQueryExecuterBO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParametersMulti
	 * (java.lang.String, int, int, int)
	 */
	@Override
	public ReportWizardMultiParameterContainer getCustomParametersMulti(
			String paramId, int userId, int rowID, int networkID)
			throws ReportCustomParameterNotFoundException {
		// Fetches the values of one row of a multi-value grid parameter, using the network's
		// master device IP and remote database id. Any failure becomes
		// ReportCustomParameterNotFoundException.
		logger.debug("<--ReportWizardServiceImpl::getCustomParametersMulti--");
		if (logger.isDebugEnabled()) {
			logger.debug("[ rowID:" + rowID + "]");
		}
		ReportWizardMultiParameterContainer rptWzMultiParameterContainer = new ReportWizardMultiParameterContainer();
		CustomParameter customParams = null;
		try {
			String locale = getUserLocale(userId);
			logger.debug("Parameter tab info retrieved");
			NetworkDetails networkDetails = null;
			networkDetails = networkService.getNetworkDetails(networkID);
			String ip = networkService.getDevice(
					networkDetails.getMasterDeviceID()).getIpAddress();
			int remoteDBId = networkDetails.getRemoteDBID();
			customParams = RetrieveCustomParam.getMultiGridValues(rowID,
					paramId, locale, ip, customQueryExecuterBO, remoteDBId);
			rptWzMultiParameterContainer.setCustomParameters(customParams);
		} catch (Exception e) {
			throw new ReportCustomParameterNotFoundException(e);
		}
		logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
		return rptWzMultiParameterContainer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.service.IReportWizardService#getCustomParametersMultiSearch
	 * (java.lang.String, int, java.lang.String, int)
	 */
	@Override
	public ReportWizardMultiParameterContainer getCustomParametersMultiSearch(
			String paramId, int userId, String searchString, int networkID)
			throws ReportCustomParameterNotFoundException {
		// Same as getCustomParametersMulti, except that it searches the grid values for the given
		// string instead of reading one row.
		logger.debug("<--ReportWizardServiceImpl::getCustomParametersMultiSearch--");
		if (logger.isDebugEnabled()) {
			logger.debug("[ searchString:" + searchString + "]");
		}
		ReportWizardMultiParameterContainer rptWzMultiParameterContainer = new ReportWizardMultiParameterContainer();
		CustomParameter customParams = null;
		try {
			String locale = getUserLocale(userId);
			logger.debug("Parameter tab info retrieved");
			NetworkDetails networkDetails = null;
			networkDetails = networkService.getNetworkDetails(networkID);
			String ip = networkService.getDevice(
					networkDetails.getMasterDeviceID()).getIpAddress();
			int remoteDBId = networkDetails.getRemoteDBID();
			customParams = RetrieveCustomParam.getMultiGridValuesSearch(
					searchString, paramId, locale, ip, customQueryExecuterBO,
					remoteDBId);
			rptWzMultiParameterContainer.setCustomParameters(customParams);
		} catch (Exception e) {
			throw new ReportCustomParameterNotFoundException(e);
		}
		logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
		return rptWzMultiParameterContainer;
	}

	/**
	 * Adds the number of nodes in the given service trees, children included,
	 * to totIds.
	 */
	private Integer generateServiceInClauseIds(List<ServiceNode> serviceList,
			Integer totIds) {

		for (ServiceNode serviceNode : serviceList) {
			// Integer is immutable, so the running total is passed down and the returned value
			// reassigned. Each node adds 1 before its children are counted.
			totIds = totIds.intValue() + 1;

			if (serviceNode.getChildren() != null
					&& serviceNode.getChildren().size() > 0) {
				totIds = generateServiceInClauseIds(serviceNode.getChildren(),
						totIds);
			}
		}
		return totIds;
	}
}
