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

public class ReportWizardServiceImpl implements IReportWizardService {

    private static final String FLOW_DIRECTION = "flowDirection";
    public static final String SCE = "SCE";
    public static final String ASR = "ASR1K";
    public static final String SYBASE = "Sybase";
    public static final String ORACLE = "Oracle";
    public static final String MY_SQL = "MySql";
    public static final String SUBSCRIBER_FLOW_REPORT_ID = "10709";
    public static final String SUBSCRIBER_PARAMTER_FOR_FUR = "subscriber_id_exact";
    private static final String RUN_RESPONDED = "RUN_RESPONDED";
    private static final String RUN_DATA_COPY_IN_PROGRESS = "RUN_DATA_COPY_IN_PROGRESS";
    private static final String RUN_REMOTE_IN_PROGRESS = "RUN_REMOTE_IN_PROGRESS";
    public static final String RUN_REQUESTED = "RUN_REQUESTED";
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
    public static final String DEFAULT_GRANULARITY = "application";
    public static final String SERVICE_TREE_ID = "serviceTreeID";
    public static final String FALSE = "false";
    /**
     * Mutable static, replaced at runtime by InitilizeParam with the configured value.
     */
    public static String OtherSeriesLabel = "Other";
    public static final String TOTAL_BW_COLOR = "TOTAL_BW_COLOR";
    public static final String TOTAL_BW = "Total BW";
    public static String Percentage = "percentage";
    public static String SUM = "Sum";
    public static String CALCULATED_SUM = "calculatedSum";
    public static String IS_PERCENTAGE = "isPercentage";
    public static final String PERCENTAGE = "percentage";
    public static final String SHOW_OTHER_CONSUMPTION = "Show other consumption";
    public static final String OTHER_CONSUMPTION_CATEGORY = "Other Consumption";
    public static final String SHOW_TRAFFIC_AS_PARAM_ID = "calculation";

    /**
     * Shared across all instances and threads; the concurrent map allows access to the same map
     * from several request threads at once.
     */
    public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Integer, Integer> requestToReportIdMapping = new ConcurrentHashMap<>();
    public static final String DELIMITER = ",";
    public static final String CELL_AWARE = "CELL_AWARE";
    public static final String TOT_DEVICES = "TOT_DEVICES";
    public static final String TOT_NETWORK_DEVICES = "TOT_NETWORK_DEVICES";
    public static final String TOT_PACKAGES = "TOT_PACKAGES";
    public static final String TOT_ZONES = "TOT_ZONES";
    public static final String TOT_SERVICES = "TOT_SERVICES";
    /**
     * Static and reassignable, so every instance shares the same map.
     */
    public static ConcurrentHashMap<Integer, HashMap<String, String>> networkInfoMap = new ConcurrentHashMap<>();

    private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

    /**
     * Instance state shared by all calls on this service object.
     */
    String networkName = "";

    String[] filtersNeeded = {"Duration", "Topology", "Services", "View", "Parameters"};

    private IAccountService                              accountService;

    public void setAccountService(IAccountService accountService) {
        this.accountService = accountService;
    }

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
        // Nothing is started when no ConfigService has been injected, so the label stays at its
        // default.
        if (configService != null) {
            try {
                logger.info("Inside init() assigning initialization task to seperate thread");
                Thread t = new Thread(new InitilizeParam());
                t.start();
            } catch (Exception e) {
                logger.warn("Other series label is not defined default label is being set ");
            }
        }
    }

    class InitilizeParam implements Runnable {
        @Override
        public void run() {
            logger.info("Inside the sepecific thread to initialize to parameters");
            try {
                // Wait before reading the configuration
                Thread.sleep(10000L);
                // The label is written from this background thread into a non-volatile static
                // field, so other threads are not guaranteed to see the new value promptly.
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
    
    @Override
    public ReportWizardServiceTabContainer getNetworkServiceTree(int networkId, int reportId, String topicId, int userId) throws NetworkServiceTreeNotFoundException {
        logger.info("getDefault tree with networkId as " + networkId + "and report id as " + reportId);
        ServiceNode serviceNode = null;
        ReportWizardServiceTabContainer serviceContainer = new ReportWizardServiceTabContainer();
        SubTopicDetails.Tabs.Services serviceInfo = null;
        HashMap<String, Object> tabInfoMap;
        ReportDefServiceTree selectedTree = null;
        try {
           // The schema version picks which topic file and tab description are read, so it must be
           // resolved before either lookup.
           String dbSchemaVersion = this.getDBSchemaVersion(networkId);
           String filePath = topicContainer.getFilePath(dbSchemaVersion, topicId);
           ReportTabsInfo tabsInfo = subTopicContainer.getReportTabsInfo(topicId, filePath, dbSchemaVersion);
            logger.debug("got the tab info");
            // When the topic has no service tab, an empty container is returned rather than an
            // exception.
            if (tabsInfo != null && tabsInfo.getServiceTabContainer() != null) {
                serviceInfo = tabsInfo.getServiceTabContainer();
                tabInfoMap = RetrieveTabInfo.getServiceTabInfo(serviceInfo);
                try {
                    logger.debug("************* Map = " + tabInfoMap.size() + "***********" + tabInfoMap.toString());
                    // -5 is passed on as the counter id whenever the tab info has no counterType
                    // entry.
                    int counterId = -5;
                    if (tabInfoMap.containsKey("counterType")) {
                        // counterType must be stored as a String holding an integer; a non-numeric
                        // value throws NumberFormatException, which the Throwable handler below
                        // rewraps.
                        counterId = Integer.parseInt((String) tabInfoMap.get("counterType"));
                    }
                    boolean defaultTreeSelection = true;
                    if (tabInfoMap.containsKey("defaultSelection")) {
                        // The flag values in the tab info must be Boolean objects; any other type
                        // fails the cast and is rewrapped by the Throwable handler.
                        defaultTreeSelection = (boolean) tabInfoMap.get("defaultSelection");
                    }
                    logger.debug("Counter value = " + counterId);

                    // A saved selection is looked up only for positive report ids, so zero or a
                    // negative id always builds the trees from their defaults and leaves
                    // selectedTree null.
                    if (reportId > 0) {
                        selectedTree = reportWizardServiceBO.retrieveServiceSelection(reportId);
                    }
                    // Custom service
                    if (tabInfoMap.containsKey("customServices") && (boolean) tabInfoMap.get("customServices")) {
                        logger.debug("Retrieving custom service");
                        serviceNode = networkService.getReportCustomServiceTree(networkId, counterId, defaultTreeSelection);
                        // The same saved selection is applied to every tree that is built, so each
                        // list reflects the report's stored choices.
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
                    List<CustomParameter> customParams = getServiceTabCustomParameters(networkId, reportId, topicId, userId, serviceInfo);
                    serviceContainer.setCustomParameters(customParams);
                }
                if (tabInfoMap.containsKey("servicesFilter")) {
                    // The ordinal from servicesFilter indexes ServiceFilter.values() directly, so
                    // the number stored in the tab info must match the enum declaration order;
                    // reordering or inserting enum constants changes which filter a stored number
                    // selects, and an out-of-range number throws ArrayIndexOutOfBoundsException
                    // outside the inner catch.
                    serviceContainer.setServicesFilter(ReportWizardServiceTabContainer.ServiceFilter.values()[(int) tabInfoMap.get("servicesFilter")]);
                }
                // Display service tree according to report selection.
                if (reportId > 0 && selectedTree != null && selectedTree.getServiceType() != null && !selectedTree.getServiceType().equals("")) {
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

}
