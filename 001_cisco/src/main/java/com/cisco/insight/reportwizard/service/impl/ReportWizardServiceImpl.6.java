package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportWizardProtocolTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.exception.SubTopicParserException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IPrepareRelatedReportParamsBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportInfoNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Service that builds and saves a related report by carrying tab selections (topology,
 * applications, services, protocols, views) over from an originating report onto a report
 * template.
 */
public class ReportWizardServiceImpl implements IReportWizardService {

    
    private IReportWizardTopologyBO topologyBO;
    
   

	private ISubTopicContainer subTopicContainer;
	
	private ITopicContainer     topicContainer;
	private IPrepareRelatedReportParamsBO prepareRelatedReportBo;
	private static Logger       logger = Logger.getLogger(ReportWizardServiceImpl.class);
    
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
        // Default device family, overwritten by the value from the network info map once it has
        // loaded.
        String  deviceFamily = DeviceFamilyEnum.SCE.getDeviceFamily();
        boolean physicalLinkRequired = false;
        boolean origniatingphysicalLinkRequired = false;
        boolean cmtsRequired = false;
        boolean origniatingCMTSRequired = false;
        
        try {
            // Schema version and device family come from the network's remote DB entry and decide
            // which topic file and subtopic definitions are read below.
            infoMap = getRequiredNetworkRemoteDbIno(relatedReportInputParams.getNetworkID());
            cmVersion = infoMap.get("schemaVersion");
            deviceFamily = infoMap.get("deviceFamily");
            networkId = relatedReportInputParams.getNetworkID();
            topicId = relatedReportInputParams.getTopicID();
            templateReportId = relatedReportInputParams.getReportDefinitionID();
            filePath = topicContainer.getFilePath(cmVersion, relatedReportInputParams.getTopicID());
            
            // The originating report's tabs are looked up by the incoming topic ID before that ID
            // is replaced with the template's topic further down.
            originatingReportTabInfo = subTopicContainer.getReportTabsInfo(relatedReportInputParams.getTopicID(), filePath,
                    cmVersion);
            
            relatedReportTabInfo = subTopicContainer.getReportTabsInfoById(templateReportId, cmVersion);
            
            // Both tab descriptions are required; every later branch dereferences them.
            if (relatedReportTabInfo == null || originatingReportTabInfo == null) {
                logger.debug("No Related Report Object found");
                throw new ReportInfoNotFoundException();
            }
            
            relatedReportRuleSet = subTopicContainer.getReportRuleSet(relatedReportTabInfo.getTemplateTopicId(), cmVersion);
            ruleSet = subTopicContainer.getRuleSetForReportId(String.valueOf(templateReportId), relatedReportRuleSet);
            relatedReportInfo = subTopicContainer.getReportInfo(relatedReportTabInfo.getTemplateTopicId(),
                    templateReportId+"", cmVersion);
            
            /* setting topic and leading input */
            relatedReportInputParams.setTopicID(relatedReportTabInfo.getTemplateTopicId());
            relatedReportInputParams.setLeadingInput(relatedReportInputParams.getSelectedLeadingInput().getLabel());
            
            /* Duration Filter - start */
            
            DurationFilter filter = prepareRelatedReportBo.setDurationFilterInfo(relatedReportInputParams, relatedReportTabInfo, originatingReportTabInfo);
            if (ruleSet != null)  {
                if (ruleSet.getDurationFilter() != null) {
                    SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilter = ruleSet.getDurationFilter();
                    prepareRelatedReportBo.setDurationFilterBasedOnRuleSet(filter, durationFilter);
                }
            }
            inputParams.setDuration(filter);
            
            /* Duration Filter - end */
            
            /* Setting Topology Details if originating Report contains topology */
            if (originatingReportTabInfo.getTopologyTabContainer() != null) {
                // Topology selections are read from the saved originating report, not from the
                // incoming request.
                topologyContainer = getTopologyTreeDetails(originatingReportId, networkId, topicId, userId);
                
                if (originatingReportTabInfo.getTopologyTabContainer().isLinksRequired() != null) {
                    if (originatingReportTabInfo.getTopologyTabContainer().isLinksRequired()) {
                        origniatingphysicalLinkRequired = true;
                    }
                }
                
                // The related report's topology tab container is dereferenced without a null
                // check, so a template lacking a topology tab while the originating report has one
                // ends in a NullPointerException, which none of the catch blocks handle.
                if (relatedReportTabInfo.getTopologyTabContainer().isLinksRequired() != null) {
                    if (relatedReportTabInfo.getTopologyTabContainer().isLinksRequired()) {
                        physicalLinkRequired = true;
                    }
                }
                
                // A link selection carried from the originating report is kept only when the
                // related template also asks for links; otherwise the originating flag is forced
                // off.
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
                
                // Same rule as for links: the originating CMTS flag survives only if the related
                // template also requires CMTS.
                if (cmtsRequired == false) {
                    origniatingCMTSRequired=false;
                }
                
                
                // Checking Devices is selected
                if (originatingReportTabInfo.getTopologyTabContainer().getDeviceTypes() != null &&
                        relatedReportTabInfo.getTopologyTabContainer().getDeviceTypes() != null) {
                    
                    // Devices use the originating-derived flags, while the custom topology below
                    // uses the related template's own flags.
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
                
                
                // The container keeps the filter as a raw value, so it is compared against each
                // enum's value and mapped back to the enum; any other value leaves the filter
                // unset.
                if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.DEVICES.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.DEVICES);
                } else if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.CUSTOM);
                } else if (topologyContainer.getTopologyFilter() == ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE.getValue()) {
                    inputParams.setTopologyFilter(ReportWizardTopologyTabContainer.TopologyFilter.INTERFACE);
                }
                
                
            } else {
              // When the originating report has no topology tab, the template's defaults and rule
              // set decide the topology.
              settingTopologyTabInfo(relatedReportInputParams, inputParams, relatedReportTabInfo, originatingReportTabInfo, ruleSet);
            }
            
            /* Setting Application Details if originating Report contains Application */
            if (originatingReportTabInfo.getApplicationTabInfo() != null) {
                // Application selections are loaded from the originating report but applied only
                // when the related template also has an application tab.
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

                // Failures while loading the service tree are only logged here, so the report is
                // still saved without service selections instead of aborting.
                try {
                    serviceContainer = getNetworkServiceTree(networkId, originatingReportId, topicId, userId);
                    if (originatingReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null &&
                            relatedReportTabInfo.getServiceTabContainer().getDefaultHierarchy() != null) {
                        
                        inputParams.setDefaultServices(serviceContainer.getDefaultServices());
                    }
                    
                    if (originatingReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null &&
                            relatedReportTabInfo.getServiceTabContainer().getCustomServiceTree() != null) {
                        // Each matching tree type calls setDefaultServices, so when several match,
                        // the last one (service counters, then custom, then default) wins.
                        inputParams.setDefaultServices(serviceContainer.getCustomServices());
                    }
                    
                    if (originatingReportTabInfo.getServiceTabContainer().getServiceCounter()  != null &&
                            relatedReportTabInfo.getServiceTabContainer().getServiceCounter() != null) {
                        inputParams.setDefaultServices(serviceContainer.getServiceCounters());
                    }
                    
                    // Unlike the topology filter, the service filter is already an enum and is
                    // compared by identity.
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
                // Only the presence of a default view in the rule set matters here; its content is
                // not read.
                if (ruleSet.getViewsFilter() != null) {
                    if (ruleSet.getViewsFilter().getDefaultView() != null) {
                        inputParams.setDefaultView(true);
                    }
                }
            }
            // View packages and zones are always taken from the originating report, whatever tabs
            // the template declares.
            viewContainer = getViewFilter(userId, networkId, topicId, originatingReportId);
            if (viewContainer != null) {
                if (viewContainer.getPackages() != null) {
                    inputParams.setPackages(viewContainer.getPackages());
                }
                if (viewContainer.getZones() != null) {
                    inputParams.setZones(viewContainer.getZones());
                }
            }
            
            // An empty list is always set, so the saved report never carries a null custom
            // parameter list.
            List<CustomParameter> customParamList = new ArrayList<CustomParameter>();
            if (relatedReportInputParams.getCustomParameters() != null) {
                if (!relatedReportInputParams.getCustomParameters().isEmpty()) {
                    // Custom parameter values are matched against the template's custom field set,
                    // so the template must have a parameter tab whenever custom parameters are
                    // passed in.
                    prepareRelatedReportBo.processCustomParamList(customParamList, relatedReportInputParams.getCustomParameters(),
                            relatedReportTabInfo.getParamTabContainer().getCustomFieldSet(), ruleSet);
                    
                }
            }
            
            inputParams.setCustomParameters(customParamList);
            
            if (relatedReportInfo != null) {
                
                String locale = getUserLocale(userId);
                
                // Display name and description are resource keys built from the report name plus
                // "_LBL" or "_DESC" in the user's locale.
                String reportName = LocalizedMessageUtil.getLocalizedData("ReportingBundle", locale, relatedReportInfo.getName() + "_LBL");
                String reportDesc = LocalizedMessageUtil.getLocalizedData("ReportingBundle", locale, relatedReportInfo.getName() + "_DESC");
                
                inputParams.setReportDefaultName(relatedReportInfo.getName());
                inputParams.setReportDescription(reportDesc);
                inputParams.setReportName(reportName);
                
                if (relatedReportInfo.getCharting() != null) {
                    // Chart type is taken from the template's default value and turned into its
                    // int code.
                    int chartType = Util.getIntChartType(relatedReportInfo.getCharting().getChartType().getDefaultValue());
                    inputParams.setChartType(chartType);
                }
            }
            
            // With no reporting service nothing is saved and the method returns -1.
            if (reportingService != null) {
                inputParams.setLeadingInput(relatedReportInputParams.getLeadingInput());
                inputParams.setTopicID(relatedReportTabInfo.getTemplateTopicId());
                inputParams.setNetworkID(relatedReportInputParams.getNetworkID());
                reportId = reportingService.saveReport(inputParams, userId, false, relatedReportInfo);
                // The new ID is also written back into the request so callers holding it see the
                // saved report.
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

        // The saved report's ID, or -1 when no reporting service was given.
        return reportId;
    }
}
