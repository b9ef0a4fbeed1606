package com.cisco.insight.reportwizard.service.impl;

import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardParameterBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopicBO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.webentities.Zone;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class ReportWizardServiceImpl implements IReportWizardService {

    public static ConcurrentHashMap<Integer, HashMap<String, String>> networkInfoMap = new ConcurrentHashMap<Integer, HashMap<String, String>>();
    String networkName = "";
    private static Logger logger = Logger.getLogger(ReportWizardServiceImpl.class);

    /**
     * Maps the new package id to the old packages
     *
     * @param packageMap
     * @param packages
     */
    private List<com.cisco.insight.webentities.Package> getMappedPackages(HashMap<Integer, Integer> packageMap,
            List<com.cisco.insight.webentities.Package> packages) {
        // The packages are changed in place and the same list is returned; ids missing from the
        // map are left as they are.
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
        // The zones are changed in place and the same list is returned; ids missing from the map
        // are left as they are.
        for (Zone zone : zones) {
            if (zoneMap.containsKey(zone.getZoneID()))
                zone.setZoneID(zoneMap.get(zone.getZoneID()));
        }
        return zones;
    }

    private IReportWizardTopicBO reportWizardTopicBO;
    private IReportDefinitionBO reportDefinitionBO;
    private IReportWizardParameterBO reportWizardParameterBO;
    private INetworkService networkService;
    private IAccountService accountService;
    private ConfigService configService;
    private ISubTopicContainer subTopicContainer;
    private ITopicContainer topicContainer;
    private ICustomParamContainer customParamContainer;

    @Override
    public TopicContainer getNetworkTopics(int userId, int networkId, int reportId) throws ReportTopicEntityNotFoundException, SyncInterfaceException {
        logger.debug("Retrieving all Topics for reportId : " + reportId);
        // Called for its side effect only; the return value is ignored, so any check it makes must
        // take effect by throwing SyncInterfaceException.
        networkService.isNetworkDeviceSyncRunning(networkId);
        TopicContainer rptWizTopicContainer = new TopicContainer();

        // A null schema version leaves list null; getLocalizedTopics passes null through, and the
        // filtering loop below would then fail on the first non-empty filtered topic list.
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
        // Only the profile name "superuser", in any letter case, counts as a super user when
        // asking for the visible topics.
        if (userProfileName.equalsIgnoreCase("superuser")) {
            isSuperUser = true;
        }

        try {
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
        // A null or empty visibility list gives the container null topics, not an empty list, so
        // callers must handle null.
        if ((filteredTopics != null) && (!filteredTopics.isEmpty())) {
            List<Topic> topics = new ArrayList<Topic>();
            // The shared topic objects are modified in place: each parent keeps only its visible
            // children, and a parent left with no visible child is dropped, so only parents with
            // at least one match are returned.
            for (Topic topicItem : list) {
                List<Topic> children = topicItem.getChildren();
                List<Topic> childrenList = new ArrayList<Topic>();
                for (Topic childrenTopic : children) {
                    // Children are matched to visible ids by exact, case-sensitive string
                    // equality; the first match is enough to add a child once.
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
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Topic topicObject = list.get(i);
                String label = topicObject.getLabel();
                if (label != null && label.trim().length() != 0) {
                    // Looks up the keys label + "_LBL" and label + "_DESC"; for example, label
                    // "TRAFFIC" becomes "TRAFFIC_LBL" and "TRAFFIC_DESC".
                    topicObject.setLabel(LocalizedMessageUtil.getLocalizedErrorMessage(locale, label + "_LBL"));
                    topicObject.setDescription(LocalizedMessageUtil.getLocalizedErrorMessage(locale, label + "_DESC"));
                }
                topicObject.setChildren(getLocalizedTopics(topicObject.getChildren(), locale));
            }
        }
        return list;
    }


    @Override
    public String getDBSchemaVersion(int networkId) {
        NetworkDetails networkDetails = null;
        try {
            //Get network details from network_id.
            if (networkService != null) {

                networkDetails = networkService.getNetworkDetails(networkId);
                // networkName is an instance field written here and in the network info lookup, so
                // concurrent calls on one shared instance can overwrite each other's value.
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
                    // With no network found, remoteDBId stays 0 and the lookup is still made with
                    // id 0; the result then depends on what the config service returns for that
                    // id.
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


    @Override
    public HashMap<String, String> getRequiredNetworkRemoteDbIno(int networkId) {

        NetworkDetails networkDetails = null;
        HashMap<String, String> infoMap = new HashMap<String, String>();
        // Entries are keyed by network id only and shared across all instances through the static
        // map, so every caller gets the same HashMap object and a change made by one caller shows
        // up for all later callers.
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

                // getDevice is called twice for the master device; if it throws
                // DeviceNotFoundException, the counts and the service, package and zone entries
                // after it are all skipped, but the remote DB part below still runs.
                String ip = networkService.getDevice(networkDetails.getMasterDeviceID()).getIpAddress();
                if (ip != null && !ip.trim().equals("")) {
                    infoMap.put("masterDeviceIP", ip);
                }

                if (networkDetails.getSMIPAddress() != null) {
                    infoMap.put("smIPAddress", networkDetails.getSMIPAddress());
                }

                int totalNetworkDevices = networkService.getNetworkDeviceList(networkId).size();
                infoMap.put("TOT_NETWORK_DEVICES", totalNetworkDevices + "");
                // Counts the devices in the remote DB of the master device, which may be a
                // different number from the devices configured in the network counted above.
                int totalDevices = networkService.getDevicesDetail(networkService.getDevice(networkDetails.getMasterDeviceID()).getRemoteDBID()).size();
                infoMap.put("TOT_DEVICES", totalDevices + "");


                // The default service tree is wrapped in a one-element list so the recursive
                // counter can walk it from its root; the running total starts at 0.
                ServiceNode serviceNode = networkService.getDefaultAlreadyNetworkServiceTree(networkId, networkDetails.getMasterDeviceID());
                List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
                serviceNodeList.add(serviceNode);
                Integer totService = 0;
                totService = generateServiceInClauseIds(serviceNodeList, totService);
                infoMap.put("TOT_SERVICES", totService + "");

                int totalPackages = 0;
                List<NetworkPackageDetails> packageList = networkService.getPackageList(networkId);
                // A null or empty package list is recorded as "0".
                if (packageList != null && packageList.size() > 0) {
                    totalPackages = packageList.size();
                }
                infoMap.put("TOT_PACKAGES", totalPackages + "");

                int totZones = 0;
                // The zone list is read with 0 as the second argument; a null list counts as 0
                // zones.
                List<Zone> zoneList = networkService.getZones(networkId, 0).getZones();
                if (zoneList != null && zoneList.size() > 0) {
                    totZones = zoneList.size();
                }
                infoMap.put("TOT_ZONES", totZones + "");

                logger.info("Total Service [" + totService + "] total packages [" + totalPackages + "] total zones [" + totZones + "] total Network devices [" + totalNetworkDevices + "] configure in Network Name [" + networkName + "]" + " devices present in Traffic Database [" + totalDevices + "]");
            }
        } catch (NetworkNotFoundException e) {
            // When the network is not found, networkDetails is set to null so the remote DB lookup
            // below uses id 0 and the network-level flags are left out of the map.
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
                    // An unknown type code leaves an empty string, so "databaseType" is present
                    // whenever the remote DB lookup did not throw.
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
            // getDeviceFamily() is called on the result straight away, so the enum lookup must
            // give a value for every family stored for a remote DB.
            DeviceFamilyEnum deviceFamily = DeviceFamilyEnum.getDeviceFamilyEnum(remoteDBDetails.getDeviceFamily());
            infoMap.put("deviceFamily", deviceFamily.getDeviceFamily());
        }
        // The map is written even when some lookups failed, so a partial result caught by the
        // handlers above is cached and served for this network until the map is cleared; nothing
        // in this class ever removes an entry.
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

        logger.debug("<--ReportWizardServiceImpl::getCustomParameters--");

        if (logger.isDebugEnabled()) {
            logger.debug("[networkId:" + networkId + ",topicId:" + topicId + ",reportId:" + reportId + "]");
        }
        // A null schema version is passed on as is to the file path and tab info lookups; any
        // failure there ends up wrapped by the catch-all at the end.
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
                reportWizardParameterBO.setParameterTabInfo(rptWizParameterTabContainer, paramsInTemplate, locale);

                // Saved selections are merged into customParams, which stays null when the
                // template has no custom field set.
                if (reportId > 0)// existing report
                {
                    logger.debug("Procsssing custom parameters for an existing report");
                    List<ReportDefCustomParam> reportcustomParamList = null;
                    try {
                        reportcustomParamList = reportWizardParameterBO.retrieveCustomParameters(reportId, topicId);
                        reportWizardParameterBO.setCustomParamSelection(customParams, reportcustomParamList);
                        ReportDefinition reportDefinition;
                        reportDefinition = reportDefinitionBO.getReportDefinition(reportId);
                        // Only non-empty name and description values are copied, so blank stored
                        // values keep the container's defaults.
                        if (reportDefinition.getCustomName() != null && !reportDefinition.getCustomName().equals(""))
                            rptWizParameterTabContainer.setReportName(reportDefinition.getCustomName());

                        if (reportDefinition.getDefaultName() != null && !reportDefinition.getDefaultName().equals(""))
                            rptWizParameterTabContainer.setReportOriginalName(reportDefinition.getDefaultName());

                        if (reportDefinition.getDescription() != null && !reportDefinition.getDescription().equals(""))
                            rptWizParameterTabContainer.setReportDescription(reportDefinition.getDescription());

                        // Leading input types that match none of the listed values leave the
                        // default leading input unset.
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

                        // A chart type of 0 or less means no stored chart, so the chart type is
                        // left unset.
                        if (reportDefinition.getChartType() > 0) {
                            String[] chartType = reportWizardParameterBO.setChartType(paramsInTemplate, Util.getStringChartType(reportDefinition.getChartType()));
                            rptWizParameterTabContainer.setChartType(chartType);
                        }
                    } catch (ReportCustomParameterNotFoundException e) {
                        if (logger.isDebugEnabled())
                            logger.debug("Exception occurred while getting report custom parameters for an existing report:-"+e);
                        // Rethrown here, but the outer catch(Exception) wraps it again, so callers
                        // get a ReportCustomParameterNotFoundException whose cause is another one.
                        throw e;
                    }

                    logger.debug("Parameter Tab Container for an existing report=>" + rptWizParameterTabContainer.toString());
                }
            }

            // An empty parameter list is turned into null so the container never holds an empty
            // list.
            if (customParams != null && customParams.isEmpty())
                customParams = null;

            rptWizParameterTabContainer.setCustomParameters(customParams);
        } catch (Exception e) {
            throw new ReportCustomParameterNotFoundException(e);
        }
        logger.debug("--ReportWizardServiceImpl::getCustomParameters-->");
        return rptWizParameterTabContainer;
    }



}
