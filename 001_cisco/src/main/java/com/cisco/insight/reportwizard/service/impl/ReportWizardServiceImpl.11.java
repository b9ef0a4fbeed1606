package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.ReportWizardProtocolTabContainer;
import com.cisco.insight.entities.VirtualChannelContainer;
import com.cisco.insight.entities.VirtualLinkContainer;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.common.ruleset.IRuleSetExecuter;
import com.cisco.insight.reporting.common.util.RetrieveTabInfo;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.VirtualChannelNotFoundException;
import com.cisco.insight.reportwizard.exception.VirtualLinkNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class ReportWizardServiceImpl implements IReportWizardService {

    private IReportWizardNetworkServiceBO reportWizardServiceBO;
    private IReportDefinitionBO reportDefinitionBO;
    private INetworkService networkService;
    private IReportingService reportingService;
    private IPrepareReportQueryDataBO queryDataBO;
    private ITopicContainer topicContainer;
    private IReportWizardProtocolBO reportWizardProtocolBO;
    private IReportWizardApplicationBO reportWizardApplicationBO;
    private IRuleSetExecuter ruleSetExecutor;
    /**
     * Shared across all instances and threads, keyed by report id; entries are read here but never
     * added or removed in this class.
     */
    public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<Integer, ReportInMemoryParam>();

    private IPrepareDrillDownReportParamsBO drillDownBO;

    private static Logger logger = Logger
            .getLogger(ReportWizardServiceImpl.class);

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
     * Builds the protocol tab for a topic. A reportId of zero or less means a new report, which
     * gets defaults; a positive one merges the saved options of that report. Returns null when the
     * topic file or its protocol section cannot be found.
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

        // A null schema version leaves the file path null, which is still passed to the protocol
        // BO rather than ending the call here.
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

        ArrayList<HTTPSignature> signatures = getHTTPsignatures(networkId,protocols);

        // get default service

        ServiceNode serviceNode = null;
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
                // An empty list is normalised to null for new reports, so the client sees no
                // signature section at all.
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
            // Saved protocol options apply only when the saved report belongs to the same topic;
            // otherwise the new topic's defaults are used, as for a new report.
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
                    // Unlike the new-report branch, an empty signature list is passed through here
                    // rather than turned into null.
                    if (signatures != null) {
                        protocolOptions.setHttpSignatures(signatures);
                    }
                }
            }
            logger.debug("getting custom parameters details for existing report");

            // Saved custom parameter selections are applied even when the topic differs, and even
            // when customParameters is null.
            List<ReportDefCustomParam> parameterList = reportWizardServiceBO
                    .retrieveAllCustomParameters(reportId);
            customParameters = reportWizardServiceBO.setParameterSelection(
                    customParameters, parameterList);
        }
        // Empty parameter lists and null options are left unset on the container rather than set
        // as empty values.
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
     * Returns null when the topic file, the application filter, or any matching applications are
     * missing; a missing network becomes ApplicationNotFoundException.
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
                throw new ApplicationNotFoundException(e);
            }

            if ((applications == null) || (applications.size() < 1)) {
                return null;
            }

            ReportDefApplication reportDefApplications = null;
            String granularity = null;
            // For a saved report the granularity comes from the saved definition only; if none is
            // saved it stays null instead of taking the filter default.
            if (reportId > 0) {
                reportDefApplications = reportWizardApplicationBO
                        .getReportApplications(reportId);
                if (reportDefApplications != null) {
                    reportWizardApplicationBO.setApplicationSelections(
                            reportDefApplications, applications);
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

    /**
     * Returns null when the topic has no signature query or its default value is blank.
     */
    @Override
    public ArrayList<HTTPSignature> getHTTPsignatures(int networkId, SubTopicDetails.Tabs.Protocols protocols) {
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

    /**
     * Reads HTTP signatures from the network's remote database using the query text from the topic
     * definition; column 1 is the id and column 2 the label.
     */
    private ArrayList<HTTPSignature> getHttpSignaturesFromRemoteDB(int networkId,String query) {
        logger.debug("ReportWizardServiceImpl::getHttpSignaturesFromRemoteDB---->");
        Connection connection = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        ArrayList<HTTPSignature> signatures = null;
        // Stays empty when the master device lookup fails; the query still runs, bound to an empty
        // address, so it normally returns no signatures instead of failing.
        String SCE_IP = "";
        try {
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
                statement = connection.prepareStatement(query);
                if (statement != null) {
                    statement.setString(1, SCE_IP);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Query:["+query+"]");
                    }
                    resultSet = statement.executeQuery();
                }
                if (resultSet != null) {
                    // A list is created only once a result set exists, so null means the query
                    // never ran while an empty list means it ran and matched nothing.
                    signatures = new ArrayList<HTTPSignature>();
                    while (resultSet.next()) {
                        String id = resultSet.getString(1);
                        String label = resultSet.getString(2);
                        HTTPSignature sig = new HTTPSignature();
                        sig.setId(id);
                        sig.setLabel(label);
                        // Every signature starts unselected; selections for a saved report are
                        // applied later by the protocol BO.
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
            // Closed in reverse order of opening; one close failing skips the ones after it, since
            // all three share a single try.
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
    /**
     * Throws if the network has no details or its master device is unknown; the caller logs and
     * continues with an empty address.
     */
    private String getMasterSCEIP(int networkId) throws NetworkNotFoundException, DeviceNotFoundException {
        NetworkDetails networkDetails= networkService.getNetworkDetails(networkId);
        return networkService.getDevice(networkDetails.getMasterDeviceID()).getIpAddress();
    
    }
    
 
    
    /**
     * The incoming cmtsId is an encoded interface link id and is decoded before lookup; cell-aware
     * networks look links up by device instead of by CMTS.
     */
    @Override
    public VirtualLinkContainer getVirtualLinks(int reportId, int networkId,
            int deviceId, int cmtsId) throws VirtualLinkNotFoundException,
            NetworkNotFoundException {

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

        // Links are sorted by their natural order; an empty result is reported as null on the
        // container.
        if(virtualLinks!=null && !virtualLinks.isEmpty()){
            Collections.sort(virtualLinks);
            container.setVirtualLinks(virtualLinks);
        }else{
            container.setVirtualLinks(null);
        }
        return container;
    }

    /**
     * A null channel list becomes an empty list, so callers never see null on success; every
     * failure is mapped to VirtualChannelNotFoundException.
     */
    @Override
    public VirtualChannelContainer getVirtualChannel(int reportId,final int networkId,
            int deviceId,int cmtsId, int vlinkId) throws VirtualChannelNotFoundException{

        VirtualChannelContainer virtualChannelContainer = new VirtualChannelContainer();
        List<VirtualChannel> virtualChannel = null;
        int remoteDBId = getRemoteDBID(networkId);
        cmtsId = queryDataBO.decodeInterfaceLinkId(cmtsId);
        try {
            virtualChannel = networkService.getVirtualChannel(cmtsId, remoteDBId, vlinkId);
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
     * Renders a column name through Velocity. When a converter is required, the macro file and the
     * report's convert expression are evaluated first so that their definitions are in the
     * context. Any error returns the original column name unchanged.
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
                // Only the convert element is checked for null; the sql and main elements are
                // assumed present whenever reportInfo is given.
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
            // A fresh writer keeps the macro and converter output out of the returned column name.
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
        ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
                .get(reportId);
        if (reportInMemoryParam != null) {
            // Looks up the report twice: first in the shared map, then under the same id in that
            // entry's own converter map.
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

    

}
