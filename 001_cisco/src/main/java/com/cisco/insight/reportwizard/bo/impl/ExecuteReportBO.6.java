package com.cisco.insight.reportwizard.bo.impl;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.LeadingInputFilter;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ExecuteReportBO implements IExecuteReportBO {
    private ITempReportTableDAO tempTableDAO;
    private IPrepareReportQueryDataBO dataBO;
    private static Logger logger = Logger.getLogger(ExecuteReportBO.class);

    private IConfigService configService;

    /**
     * Generates series node for a leading input and sets to Leading input
     */
	 private void generateSeriesNodes(LeadingInput leadingInput, ReportInputParams input, String yAxisReportingColumn, List<String> colorList, String networkName, Map<Integer, IConverter> converters, String seriesColumnName,
                                     String tableSuffix, String locale, SeriesNode applicationTree, Map<String, String> seriesNodeColorMap) throws SQLException {
        logger.debug("Entering generateSeriesNodes method");
        SeriesNode parentSeriesNode = null;
        List<SeriesNode> nodeList = new ArrayList<SeriesNode>();
        if (leadingInput.getParentLeadingInput().equals("services")) {
            logger.debug("Creating leading input for Service");
            List<ServiceNode> serviceTree = null;
            if (leadingInput.getLabel().equals("customService")) {
                serviceTree = input.getCustomServices();
            } else if (leadingInput.getLabel().equals("defaultService")) {
                serviceTree = input.getDefaultServices();

            } else if (leadingInput.getLabel().equals("serviceCounters")) {
                serviceTree = input.getServiceCounters();
            }
            // "serviceCounters" goes through the popularity tree and skips the contributing-series
            // filter. The custom and default service trees are filtered by the series that
            // contribute to this report.
            if (!leadingInput.getLabel().equals("serviceCounters")) {
                createSeries(serviceTree, nodeList, getContributingSeries(leadingInput.getParentLeadingInput(),
                        input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), input.isEnableReportRun());
            } else {
                generatePopulaityTree(serviceTree, nodeList, input, yAxisReportingColumn, "", locale);
            }
            // Only the first root of the built list becomes the leading input's node. Any further
            // roots are not attached.
            if (nodeList != null && !nodeList.isEmpty()) {
                parentSeriesNode = nodeList.get(0);
            }
            leadingInput.setSeriesNode(parentSeriesNode);

        } else if (leadingInput.getParentLeadingInput().equals("topology")) {
            logger.debug("Creating Leading Input for Topology");
            List<DeviceType> deviceList = null;
            List<TopologyNode> customTopology = null;
            List<TopologyNode> customInterfaceTopology = null;

            if (leadingInput.getLabel().equals("customTopology")) {
                customTopology = new ArrayList<TopologyNode>();
                customTopology = input.getCustomTopology();
                if (customTopology != null && !customTopology.isEmpty()) {
                    createCustomTopologySeriesData(customTopology, nodeList,
                            colorList, 0, getContributingSeries(leadingInput.getParentLeadingInput(), input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), false);
                    if (nodeList != null && !nodeList.isEmpty())
                        parentSeriesNode = (SeriesNode) nodeList.get(0);
                }
                leadingInput.setSeriesNode(parentSeriesNode);
            } else if (leadingInput.getLabel().equals("devices")) {
                deviceList = new ArrayList<DeviceType>();
                deviceList = input.getDevices();
                if (deviceList != null && !deviceList.isEmpty()) {
                    // The device-type nodes are grouped under one network-level parent labelled
                    // with the network name.
                    createDeviceSeries(deviceList, nodeList, colorList, getContributingSeries(leadingInput.getParentLeadingInput(),
                            input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()), input.isEnableReportRun(), false);
                    parentSeriesNode = new SeriesNode();
                    parentSeriesNode.setLabel(networkName);
                    if (nodeList != null && !nodeList.isEmpty()) {
                        parentSeriesNode.setCollapsed(false);

                        // pick a color not already used by the child nodes
                        int index = assignColorToNode(colorList, nodeList);
                        logger.debug("Color asigned = " + colorList.get(index));
                        parentSeriesNode.setColor(colorList.get(index));
                        parentSeriesNode.setLabel(networkName);
                        parentSeriesNode.setChildren(nodeList);
                    } else {
                        // With no surviving children, the parent takes the colour at index 1, so
                        // colorList must hold at least two entries here.
                        parentSeriesNode.setColor(colorList.get(1));
                        parentSeriesNode.setChildren(null);
                    }
                }
                leadingInput.setSeriesNode(parentSeriesNode);

            } else if (leadingInput.getLabel().equals("customInterfaceTopology")) {
                customInterfaceTopology = new ArrayList<TopologyNode>();
                customInterfaceTopology = input.getCustomInterfaceTopology();
                if (null != customInterfaceTopology && !customInterfaceTopology.isEmpty()) {
                    createCustomInterfaceTopologySeriesData(customInterfaceTopology, nodeList, colorList, 0);
                    if (null != nodeList && !nodeList.isEmpty())
                        parentSeriesNode = (SeriesNode) nodeList.get(0);
                }
                leadingInput.setSeriesNode(parentSeriesNode);
            }
        } else if (leadingInput.getParentLeadingInput().equals("packages")) {
            logger.debug("Create Series Data for Leading Input as Package");
            List<com.cisco.insight.webentities.Package> packageList = input.getPackages();
            if (null != packageList) {
                parentSeriesNode = new SeriesNode();
                parentSeriesNode.setLabel("All Packages");
                List<String> tempColorList = new ArrayList<String>();
                for (com.cisco.insight.webentities.Package pkg : packageList) {
                    if (pkg.isSelected()) {
                        SeriesNode seriesNode = new SeriesNode();
                        setSeriesNodeFromPackage(pkg, seriesNode);
                        // A selected package is kept if its counter ID is among the contributing
                        // series. When report runs are disabled, every selected package is kept.
                        // The contributing set is fetched again on every iteration.
                        if (getContributingSeries("packages", input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()).contains((int) seriesNode.getCounterID()) || (!input.isEnableReportRun())) {
                            nodeList.add(seriesNode);
                            tempColorList.add(pkg.getColor());
                        }
                    }
                }
                // The parent gets the first palette colour that no kept package uses. For palette
                // [a,b,c] and package colours [a,c], the parent gets b. If every palette colour is
                // taken, the parent colour stays unset.
                for (String color : colorList) {
                    if (!(tempColorList.contains(color))) {
                        parentSeriesNode.setColor(color);
                        break;
                    }
                }
                if (null != nodeList && !nodeList.isEmpty()) {
                    parentSeriesNode.setChildren(nodeList);
                } else {
                    parentSeriesNode.setChildren(null);
                }

            }

            // The package and zone aggregate parents share these fixed counter and series IDs.
            parentSeriesNode.setCounterID(-5L);
            parentSeriesNode.setSeriesID(-15);

            leadingInput.setSeriesNode(parentSeriesNode);


        } else if (leadingInput.getParentLeadingInput().equals("zones")) {
            logger.debug("Create Series Data for Leading Input as Zone");
            List<Zone> zoneList = input.getZones();
            if (zoneList != null && !zoneList.isEmpty()) {
                parentSeriesNode = new SeriesNode();
                parentSeriesNode.setLabel("All Zones");
                List<String> tempColorList = new ArrayList<String>();
                for (Zone zone : zoneList) {
                    if (zone.isSelected()) {
                        SeriesNode seriesNode = new SeriesNode();
                        setSeriesNodeFromZone(zone, seriesNode);
                        // Same rule as for packages: the zone's counter ID must contribute, unless
                        // report runs are disabled.
                        if (getContributingSeries("zones", input.getReportID(), tableSuffix, yAxisReportingColumn, input.isEnableReportRun()).contains((int) seriesNode.getCounterID()) || (!input.isEnableReportRun())) {
                            nodeList.add(seriesNode);
                            tempColorList.add(zone.getColor());
                        }

                    }
                }
                for (String color : colorList) {
                    if (!(tempColorList.contains(color))) {
                        parentSeriesNode.setColor(color);
                        break;
                    }
                }
                if (null != nodeList && !nodeList.isEmpty()) {
                    parentSeriesNode.setChildren(nodeList);
                } else {
                    parentSeriesNode.setChildren(null);
                }

            }
            parentSeriesNode.setCounterID(-5L);
            parentSeriesNode.setSeriesID(-15);


            leadingInput.setSeriesNode(parentSeriesNode);


        } else if (leadingInput.getLabel().equals("default")) {
            // The "ALL" parent takes colour 0, and children start from index 1, so the first child
            // does not share the parent's colour.
            int index = 0;
            logger.debug("Generating leading input for default");
            parentSeriesNode = new SeriesNode();
            parentSeriesNode.setLabel("ALL");
            parentSeriesNode.setColor(colorList.get(index));
            parentSeriesNode.setCollapsed(false);
            parentSeriesNode.setSelected(false);
            parentSeriesNode.setSeriesID(-1);
            List<Object[]> labelList = null;
            // Labels are read from the series-ID mapper table only when report runs are enabled.
            // Otherwise labelList stays null and no series node is set on the leading input.
            if (input.isEnableReportRun()) {
                labelList = tempTableDAO.selectAllFromSeriesIdMapperTable(input.getReportID(), input.getRequestID(), converters, seriesColumnName, tableSuffix);
            }

            List<SeriesNode> childList = null;
            SeriesNode seriesNode = null;
            if (null != labelList && !labelList.isEmpty()) {

                childList = new ArrayList<SeriesNode>();
                for (Object[] objects : labelList) {
                    index++;
                    // Wraps the index around the palette. With 3 colours, children get indices 1,
                    // 2, 0, 1, 2 and so on.
                    if (index >= colorList.size()) {
                        index = index - colorList.size();
                    }
                    logger.debug("generating series node for label = " + objects[1]);
                    seriesNode = new SeriesNode();
                    seriesNode.setLabel(String.valueOf(objects[1]));
                    // A colour already recorded for the same label in seriesNodeColorMap wins over
                    // the palette colour, which keeps colours stable across series with the same
                    // label.
                    if (seriesNodeColorMap != null && seriesNodeColorMap.containsKey(seriesNode.getLabel())) {
                        seriesNode.setColor(seriesNodeColorMap.get(seriesNode.getLabel()));
                    } else {
                        seriesNode.setColor(colorList.get(index));
                    }
                    if (logger.isTraceEnabled()) {
                        logger.trace("Color asigned = " + seriesNode.getColor());
                    }
                    seriesNode.setSelected(true);
                    try {
                        // Column 0 holds the series ID and column 1 the label. If the ID does not
                        // parse, the error is logged and the node is still added with its default
                        // series ID.
                        String value = String.valueOf(objects[0]);
                        seriesNode.setSeriesID(Integer.valueOf(value));
                    } catch (Exception e) {
                        logger.error("Default series could not be created ", e);
                    }
                    childList.add(seriesNode);
                }
                if (null != childList && !childList.isEmpty()) {
                    parentSeriesNode.setChildren(childList);
                } else {

                    parentSeriesNode.setChildren(null);
                }

                leadingInput.setSeriesNode(parentSeriesNode);
            } else {
                logger.debug("label list retrieved is null");
            }

        } else if (leadingInput.getLeadingInputID().equals("defaultApplicationTree")) {

            String granularity = "";
            // A missing tab or granularity is treated as an empty string, which leaves the tree
            // unaltered.
            if (null != input.getApplicationTabDetails() && null != input.getApplicationTabDetails().getGranularity()) {
                granularity = input.getApplicationTabDetails().getGranularity();
            }
            SeriesNode masterNode = new SeriesNode();
            if (null != applicationTree) {
                if (!granularity.isEmpty()) {
                    logger.debug("Setting node Type based on granularity");
                    if (null != granularity) {
                        logger.debug("Logic to remove node types based on the granularity set");
                        List<SeriesNode> applicationTreeList = new ArrayList<SeriesNode>();
                        applicationTreeList.add(applicationTree);
                        List<String> granularityList = new ArrayList<String>();

                        // Granularity is a comma-separated list. For example, "a,b" becomes
                        // ["a","b"], and empty tokens are dropped by StringTokenizer.
                        StringTokenizer tokener = new StringTokenizer(granularity, ",");
                        while (tokener.hasMoreTokens()) {
                            granularityList.add(tokener.nextToken());
                        }
                        logger.debug("creating tree IN");
                        HashMap<String, List<String>> map = new HashMap<String, List<String>>();
                        // masterNode is filled by the removal call. Its children are then grouped
                        // by label into map.
                        dataBO.removeSeriesNodesBasedOnGranularity(granularityList, applicationTreeList, false, masterNode);
                        dataBO.groupSeriesNodesBasedOnLabel(masterNode.getChildren(), map);
                        logger.debug("creating tree OUT");
                        // The sibling map is stored on the shared in-memory parameters for this
                        // report ID, so an entry for the report must already exist in that static
                        // map.
                        ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap.get(input.getReportID());
                        inMemoryMap.setSiblingMap(map);
                        logger.debug("Node types removed based on granularity");
                        leadingInput.setSeriesNode(masterNode);
                    }
                } else {
                    logger.debug("Granularity type does not require tree to be altered");
                    // Without a granularity, masterNode stays a new empty node rather than the
                    // application tree itself.
                    leadingInput.setSeriesNode(masterNode);
                }
            } else {
                logger.debug("No Applications present");
                leadingInput.setSeriesNode(null);
            }
        }
        logger.debug("Exiting generateSeriesNodes method");
    }

    @Override
    public void createCustomInterfaceTopologySeriesData(List<TopologyNode> customInterfaceTopology, List<SeriesNode> seriesList, List<String> colorList, int parentSeriesNode) {
        StringBuffer label = new StringBuffer("");
        String configuredSeparator = "-";
        try {
            // If SEPARATOR is not configured, "-" is used.
            configuredSeparator = configService.getConfigItem("SEPARATOR");
        } catch (MissingConfigException e) {
            configuredSeparator = "-";
        }
        for (TopologyNode interfaceTopologyNode : customInterfaceTopology) {
            if (interfaceTopologyNode.isSelected()) {
                SeriesNode seriesNode = new SeriesNode();
                populateTopologyData(interfaceTopologyNode, seriesNode);
                //in case of interface label contains IP-interface name
                if (interfaceTopologyNode.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE)) {
                    int deviceId = interfaceTopologyNode.getDeviceID();
                    // The encoded ID must be computed from the series ID that populateTopologyData
                    // set, before line 311 overwrites it with the encoded value.
                    int tempId = dataBO.enCodeInterfaceOrLinkId(deviceId, seriesNode.getSeriesID());
                    label.delete(0, label.length());
                    label.append(interfaceTopologyNode.getDeviceIP()).append(configuredSeparator).append(interfaceTopologyNode.getLabel());
                    seriesNode.setLabel(label.toString());
                    seriesNode.setSeriesID(tempId);
                    seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.INTERFACE);
                }
                if (interfaceTopologyNode.getChildren() != null && !interfaceTopologyNode.getChildren().isEmpty()) {
                    List<SeriesNode> childSeriesList = new ArrayList<SeriesNode>();
                    // Children are built with the node's series ID after any interface encoding.
                    createCustomInterfaceTopologySeriesData(interfaceTopologyNode.getChildren(), childSeriesList, colorList, seriesNode.getSeriesID());
                    if (null != childSeriesList && !childSeriesList.isEmpty()) {
                        seriesNode.setChildren(childSeriesList);
                    } else {
                        seriesNode.setChildren(null);
                    }
                } else {
                    seriesNode.setChildren(null);
                }
                seriesList.add(seriesNode);
            }
        }
    }


    /**
     * Picks a random palette index, retrying while the colour already appears in nodeList or its
     * descendants. tot_size starts at 1, so at most colorList.size() - 1 draws are made. With 5
     * colours that is 4 draws. After that, the last index is returned even if its colour is in
     * use. colorList must not be empty, because nextInt(0) throws.
     */
    private int assignColorToNode(List<String> colorList, List<SeriesNode> nodeList) {
        boolean colorExist = false;
        int index = 0;
        Random randomGen = new Random();
        int tot_size = 1;
        do {
            index = randomGen.nextInt(colorList.size());
            colorExist = checkIfColorSetInSeries(colorList.get(index), nodeList, colorExist);
            tot_size++;
        } while (colorExist && tot_size < colorList.size());
        return index;
    }

    /**
     * Generates series node for a leading input and sets to Leading input
     */
    private void generateRelatedSeriesNodes(LeadingInput leadingInput, RelatedReportInputParams input, String yAxisReportingColumn, List<String> coloList, String networkName, Map<Integer, IConverter> converters, int originatingRequestId) throws SQLException {
        logger.debug("Entering generateSeriesNodes for related reports ");
        boolean seriesNodeSet = false;
        if (leadingInput.getLabel().equals(input.getSelectedLeadingInput().getLabel())) {
            leadingInput.setSeriesNode(input.getSelectedLeadingInput().getSeriesNode());
            seriesNodeSet = true;
        } else if (null != input.getFilters() && !(input.getFilters().isEmpty())) {
            List<LeadingInputFilter> filters = input.getFilters();
            logger.debug("leading input is a filter");
            for (LeadingInputFilter leadingInputFilter : filters) {
                if (leadingInput.getLeadingInputID().equals(leadingInputFilter.getLeadingInputID())) {
                    leadingInput.setSeriesNode(leadingInputFilter.getSeriesNode());
                    seriesNodeSet = true;
                    break;
                }
            }

        }
        if (!seriesNodeSet) {
            leadingInput.setSeriesNode(input.getSelectedLeadingInput().getSeriesNode());
        }

    }

    /**
     * The zone ID is used as both the series ID and the counter ID, so the contributing-series
     * check on counter ID matches by zone ID.
     */
    private void setSeriesNodeFromZone(Zone zone, SeriesNode seriesnode) {
        seriesnode.setChildren(null);
        seriesnode.setColor(zone.getColor());
        seriesnode.setLabel(zone.getLabel());
        seriesnode.setSelected(zone.isSelected());
        seriesnode.setSeriesID(zone.getZoneID());
        seriesnode.setCounterID(zone.getZoneID());

    }

    /**
     * The package ID serves as both the series ID and the counter ID, as with zones.
     */
    private void setSeriesNodeFromPackage(com.cisco.insight.webentities.Package pkg, SeriesNode seriesNode) {
        seriesNode.setChildren(null);
        seriesNode.setColor(pkg.getColor());
        seriesNode.setSelected(pkg.isSelected());
        seriesNode.setLabel(pkg.getLabel());
        seriesNode.setSeriesID(pkg.getPackageID());
        seriesNode.setCounterID(pkg.getPackageID());

    }

    /**
     * Searches the whole subtree depth-first and returns true as soon as any node carries the
     * colour. The colorExist argument only seeds the result and is reset per node.
     */
    private boolean checkIfColorSetInSeries(String color, List<SeriesNode> seriesList,
                                            boolean colorExist) {
        logger.trace("In the check color method");
        if (null != seriesList && !seriesList.isEmpty()) {
            for (SeriesNode seriesNode : seriesList) {
                colorExist = false;
                if (seriesNode != null && seriesNode.getColor() != null && seriesNode.getColor().equals(color)) {
                    colorExist = true;
                    break;
                }
                if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
                    colorExist = checkIfColorSetInSeries(color, seriesNode.getChildren(), colorExist);
                    if (colorExist) {
                        return true;
                    }
                }

            }
            return colorExist;
        }
        return false;
    }

    private void populateSeriesData(SeriesNode parentSeriesNode,
                                    ServiceNode parentNode) {
        logger.debug("Entering populate Series Data method");
        parentSeriesNode.setCollapsed(parentNode.isCollapsed());
        parentSeriesNode.setColor(parentNode.getColor());
        parentSeriesNode.setCounterID(parentNode.getCounterID());
        parentSeriesNode.setLabel(parentNode.getLabel());
        parentSeriesNode.setSelected(parentNode.isSelected());
        // The series ID comes from the service ID, while the counter ID keeps the service's
        // counter ID.
        parentSeriesNode.setSeriesID(parentNode.getServiceID());
        logger.debug("Exiting populate Series Data method");
    }

    /**
     * Creates Series data from a Service Tree
     *
     * @param serviceList     service list with selected flag for each service
     * @param seriesList      created series node
     */

    @Override
    public void createSeries(List<ServiceNode> serviceList, List<SeriesNode> seriesList, Set<Integer> contributingSeries, boolean runEnabled) {
        logger.debug("Entering createSeries method");
        if (serviceList != null) {
            for (ServiceNode serviceNode : serviceList) {
                if (serviceNode.isSelected() || serviceNode.getCounterID() >= 0) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Service Node selected for service Id = " + serviceNode.getServiceID());
                    }
                    SeriesNode seriesNode = new SeriesNode();
                    populateSeriesData(seriesNode, serviceNode);
                    if (serviceNode.getChildren() != null && !serviceNode.getChildren().isEmpty()) {
                        List<SeriesNode> childServiceList = new ArrayList<SeriesNode>();
                        createSeries(serviceNode.getChildren(), childServiceList, contributingSeries, runEnabled);
                        if (childServiceList != null && !childServiceList.isEmpty()) {
                            seriesNode.setChildren(childServiceList);

                        } else {
                            seriesNode.setChildren(null);
                        }
                    } else {
                        seriesNode.setChildren(null);
                    }
                    // The counter ID is converted via its string form to an Integer so that it
                    // matches the Integer elements of the set.
                    if (seriesNode.hasChildren() || contributingSeries.contains(new Integer(String.valueOf(seriesNode.getCounterID()))) || !runEnabled)
                        seriesList.add(seriesNode);
                }
            }
        } else {
            logger.debug("Service list is null");
        }
        logger.debug("Exiting createSeries method");
    }

    /**
     * Creates Series Node from the list of Device
     */
    @Override
    public void createDeviceSeries(List<DeviceType> deviceList, List<SeriesNode> seriesList, List<String> colorList, Set<Integer> contributingSeries, boolean runEnabled, boolean forDashboard) {
        logger.debug("Entering createDeviceSeries");
        for (DeviceType deviceType : deviceList) {
            if (deviceType.isSelected()) {
                SeriesNode seriesNode = new SeriesNode();
                seriesNode.setColor(deviceType.getColor());
                seriesNode.setLabel(deviceType.getLabel());
                seriesNode.setDescription(deviceType.getTypeDescription());
                seriesNode.setSelected(deviceType.isSelected());
                seriesNode.setCollapsed(deviceType.isCollapsed());
                seriesNode.setSeriesNodeType(SeriesNode.SeriesNodeType.OTHERS);
                // The series ID is the device type ID negated.
                seriesNode.setSeriesID(-deviceType.getTypeID());
                if (deviceType.getChildren() != null && !deviceType.getChildren().isEmpty()) {
                    List<SeriesNode> childSeries = new ArrayList<SeriesNode>();
                    populateSeriesDataFromDeviceList(deviceType.getChildren(), childSeries, colorList, forDashboard);
                    if (childSeries != null && !childSeries.isEmpty())
                        seriesNode.setChildren(childSeries);
                    else
                        seriesNode.setChildren(null);
                } else {
                    seriesNode.setChildren(null);
                }
                if (seriesNode.hasChildren() || contributingSeries.contains(seriesNode.getCounterID()) || !runEnabled)
                    seriesList.add(seriesNode);
            }
        }

    }

}
