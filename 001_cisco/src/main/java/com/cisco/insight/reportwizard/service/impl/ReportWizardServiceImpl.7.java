package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.IRemoteDBManager;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.monitoring.bo.IStatsBO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.monitoring.service.IStatisticsCollector;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.InvalidReportParamSelectionException;
import com.cisco.insight.reportwizard.exception.NetworkDetailsNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.TopologyView;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.hibernate.Session;

public class ReportWizardServiceImpl implements IReportWizardService {
    private IReportDefinitionBO reportDefinitionBO;
    private IExecuteReportBO executeReportBO;
    private IRemoteDBManager remoteDbManager;
    private INetworkService networkService;
    private IReportWizardTopologyBO topologyBO;
    private IAccountService accountService;
    private IPrepareReportQueryBO reportQueryBO;
    private ConfigService configService;
    private ISubTopicContainer subTopicContainer;
    private ITopicContainer topicContainer;
    private IStatsBO statsBO;
    private IStatisticsCollector statsCollector;

    /**
     * Shared by all instances and threads. Entries are keyed by report ID and chain a related
     * report to the state of the report it came from. Nothing in this class ever removes an entry.
     */
    public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<Integer, ReportInMemoryParam>();

    String networkName = "";
    private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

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
            // The schema version selects which topic and report files are read. If the key is
            // missing, it stays an empty string.
            if (infoMap.containsKey("schemaVersion"))
                cmVersion = infoMap.get("schemaVersion");
            templateReportId = relatedReportInputParams.getReportDefinitionID();

            // A missing definition is not an error here. Tab info is then looked up from the
            // template report ID instead of the saved definition's topic.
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
            // Also reached when reportTabsInfo is null, so every later use of reportTabsInfo can
            // assume it is non-null.
            if (reportInfo == null) {
                logger.info("No Report selected : Matching parameter not found");
                throw new InvalidReportParamSelectionException();
            }
            // Looked up before this request stores its own entry, so the parent keeps the state
            // left by the originating run. Its originating request ID is passed to report
            // generation below, so a missing parent also fails that call.
            parentReportParam = inMemoryReportParamMap
                    .get(relatedReportInputParams.getOriginatingReportID());

            String macroFilePath = configService.getConfigItem("MACRO_FILE_PATH");
            VelocityEngine engine = this.getVelocityEngine();
            VelocityContext velocityContext = null;
            ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
                    .get(relatedReportInputParams.getOriginatingReportID());
            // Dereferenced without a null check: if no entry exists for the originating report ID,
            // this throws NullPointerException, which the catch below rethrows as
            // ReportExecutionException. Only the context object is null-checked, and a fresh one
            // is used when it is absent.
            velocityContext = reportInMemoryParam.getVelocityContext();
            if (velocityContext == null) {
                velocityContext = new VelocityContext();
            }
            boolean physicalLinkRequired = false;
            boolean cmtsRequired = false;
            String deviceFamily = "SCE";


            // These flags are Boolean objects, so each one is null-checked before it is unboxed. A
            // missing value means false.
            if (reportTabsInfo != null && reportTabsInfo.getTopologyTabContainer() != null && reportTabsInfo.getTopologyTabContainer().isLinksRequired() != null) {
                physicalLinkRequired = reportTabsInfo.getTopologyTabContainer().isLinksRequired();
            }
            if (reportTabsInfo != null && reportTabsInfo.getTopologyTabContainer() != null && reportTabsInfo.getTopologyTabContainer().isCmtsRequired() != null) {
                cmtsRequired = reportTabsInfo.getTopologyTabContainer().isCmtsRequired();
            }
            // Only the ASR1K family switches the topology calls to interfaces and enables the
            // network's aggregation interval. Any other value keeps the SCE default.
            if (infoMap.containsKey("deviceFamily")) {
                if (infoMap.get("deviceFamily").equals("ASR1K")) {
                    interfaceExist = true;
                    deviceFamily = "ASR1K";
                }
            }
            // Each topology source is applied only when it is present and non-empty. All three
            // calls pass true as the last argument.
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
            // Stays at 1 unless the network is ASR1K.
            int aggregationInterval = 1;
            if (deviceFamily != null && deviceFamily.equals("ASR1K")) {
                aggregationInterval = networkService.getNetworkAggregationInterval(relatedReportInputParams
                        .getNetworkID());
            }
            reportQueryBO.prepareRelatedReportQuery(relatedReportInputParams,
                    con, reportInfo, macroFilePath, velocityContext, engine,
                    converterMap, infoMap, userId);
            // Must run after query preparation has filled converterMap. The converter map passed
            // to generation below is read back from the stored entry by report ID.
            createInMemoryReportParam(relatedReportInputParams, converterMap,
                    parentReportParam, velocityContext);
            logger.trace("Calling generateRelatedReportdata");
            colorList = configService.getCustomColors();
            batchInsertLimit = this.getBatchInsertLimit(batchInsertLimit);

            // Defaults to 0 when the network info does not include a remote DB ID. A non-numeric
            // value throws NumberFormatException, which the catch below turns into a failed
            // report.
            int remoteDBID = 0;
            if (infoMap.containsKey("remoteDbId"))
                remoteDBID = Integer.parseInt(infoMap.get("remoteDbId"));
            TopologyView[] topologyViews = networkService.getTopologiesView(remoteDBID, relatedReportInputParams.getNetworkID());

            container = executeReportBO
                    .generateRelatedReportData(null, relatedReportInputParams,
                            reportInfo, velocityContext, engine, colorList,
                            cmVersion, macroFilePath, networkName,
                            getConverterMap(relatedReportInputParams
                                    .getReportID()), parentReportParam
                                    .getOriginatingRequestId(),
                            batchInsertLimit, locale, con, physicalLinkRequired, interfaceExist, topologyViews, aggregationInterval);

            // Stats are recorded only when the report succeeds. Because this call sits inside the
            // try, a stats failure also counts the report as failed.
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
            // Closes the remote connection on both success and failure. A close error is logged
            // and swallowed, so it never masks the result or the exception. The session is never
            // assigned in this method, so only the connection is ever closed.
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

        // Integer division truncates to whole seconds. For example, 2,999 ms gives 2 and 999 ms
        // gives 0.
        long responseTime1 = (afterDate.getTime() - beforeDate.getTime()) / 1000;
        logger.debug("update report reponse time stats");
        statsCollector.updateReportResponseTimeStats(responseTime1);

        logger.debug("update reports per user session stats");
        statsCollector.updateReportsPerUserSessionStats(userId);

        logger.debug("update reports user generated");
        statsBO.incrementCounter("REPORT_TRANSACTIONS_USER_GENERATED");
    }

    /**
     * The argument is the fallback: if the config item is missing or not a number, the error is
     * logged and the caller's value (1000 in executeRelatedReport) is returned unchanged.
     */
    private int getBatchInsertLimit(int batchInsertLimit) {
        try {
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
            // The sibling map and originating request ID are copied from the parent, so every
            // report in a chain reports back to the first request. Without a parent, both are left
            // at their defaults.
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
        // Keyed by this report's ID, so a later related report can find this one as its parent. A
        // second run with the same report ID replaces the earlier entry rather than adding
        // another.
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
            // A null result and NetworkNotFoundException are both reported as
            // ReportExecutionException. Failures from the DB manager are reported as
            // RemoteDBException instead.
            networkDetails = networkService.getNetworkDetails(networkId);
            if (networkDetails == null)
                throw new ReportExecutionException();
        } catch (NetworkNotFoundException e) {
            throw new ReportExecutionException(e);
        }
        int remoteDbId = networkDetails.getRemoteDBID();
        Connection con = null;
        try {
            // The caller owns the returned connection and must close it.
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
        try {
            // The nested tries catch the two exceptions separately. Either one only logs, leaving
            // networks null so that the not-found exception below is thrown.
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
            // Report IDs of 0 or less mean a new report, so no network is pre-selected.
            if (reportId > 0) {
                for (Network networkIn : networks) {
                    // This call is inside the loop, so the report definition is fetched once per
                    // network.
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

    /**
     * Returns 0 when the definition cannot be loaded for any reason. A 0 never matches a network
     * ID unless some network has ID 0.
     */
    private int fetchSelecteNetworkId(int reportId) {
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
}
