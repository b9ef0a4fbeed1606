/*
 * Merges a saved report selection, held as a tree of SeriesNode objects, onto freshly built trees
 * of services, topology nodes and device types: it copies the selected and collapsed flags onto
 * nodes whose ids match and keeps only the matched children. It also collects selected series ids
 * and finds a granularity string by walking a series tree. It marks applications selected against
 * request ids and ids saved for a report, and updates per-user min/max statistics for favorite and
 * scheduled report counts. Collaborators arrive only through setters and must be set before any
 * method that uses them runs; the query-data BO splits a packed series id into a link or interface
 * id and a device id. The conversion methods change the passed-in nodes in place and return null
 * instead of an empty list.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.monitoring.dao.IStatisticsDAO;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.myfavorites.dao.IMyFavoriteDAO;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Keeps no state between calls beyond the collaborators set through the setters, so each call
 * works only on the objects it is given and on what the DAOs return.
 */
public class ReportWizardFeatureBOImpl implements IReportWizardFeatureBO {
    /* Logger object */
    private static Logger logger = Logger.getLogger(ReportWizardFeatureBOImpl.class);
    /**
     * Read and written only by the two monitoring-statistics methods, which keep MIN and MAX
     * entries for favorite and scheduled report counts.
     */
    private IStatisticsDAO statsDAO;
    /**
     * Supplies the per-user favorite report count that updateMyFavouriteMonitoringStatistics
     * compares against the stored min and max.
     */
    private IMyFavoriteDAO favoriteDAO;

    /**
     * Supplies the user's schedule list; its size is the count used by
     * updateScheduleMonitoringStatistics.
     */
    private IScheduleReportDAO scheduleReportDAO;
    /**
     * Loads the application ids already saved for a report, which setSelectionsBasedOnGranularity
     * uses as a second filter on selections.
     */
    private IReportWizardApplicationDAO applicationDAO;

    /**
     * Decodes packed series ids into a link or interface id and a device id; it is needed by the
     * physical and interface branches of the topology and device-type conversions.
     */
    private IPrepareReportQueryDataBO dataBO;

    /**
     * @return the scheduleReportDAO
     */
    public IScheduleReportDAO getScheduleReportDAO() {
        return scheduleReportDAO;
    }

    /**
     * @param scheduleReportDAO
     *            the scheduleReportDAO to set
     */
    public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
        this.scheduleReportDAO = scheduleReportDAO;
    }

    /**
     * @return the favoriteDAO
     */
    public IMyFavoriteDAO getFavoriteDAO() {
        return favoriteDAO;
    }

    /**
     * @param favoriteDAO
     *            the favoriteDAO to set
     */
    public void setFavoriteDAO(IMyFavoriteDAO favoriteDAO) {
        this.favoriteDAO = favoriteDAO;
    }

    /**
     * @return the statsDAO
     */
    public IStatisticsDAO getStatsDAO() {
        return statsDAO;
    }

    /**
     * @param statsDAO
     *            the statsDAO to set
     */
    public void setStatsDAO(IStatisticsDAO statsDAO) {
        this.statsDAO = statsDAO;
    }

    /**
     * Only the two roots are compared. When their ids are equal, the flags are copied and the
     * children are replaced by the matched subset. The service root is then returned as a
     * one-element list. A null argument or an id mismatch yields null rather than an empty list.
     */
    @Override
    public List<ServiceNode> convertToServices(SeriesNode seriesNode, ServiceNode serviceNode) {
        logger.debug("inside convertToServices");
        List<ServiceNode> serviceNodeList = new ArrayList<ServiceNode>();
        if (seriesNode != null && serviceNode != null) {
            logger.debug("both series node and service node are not null");
            List<ServiceNode> finalServiceNodeChildernList = new ArrayList<ServiceNode>();
            List<SeriesNode> seriesNodechildern = seriesNode.getChildren();
            List<ServiceNode> serviceNodechildern = serviceNode.getChildren();
            // Check series id and service id is matching
            if (seriesNode.getSeriesID() == serviceNode.getServiceID()) {
                logger.debug("series id and service node id matches...");
                serviceNode.setSelected(seriesNode.isSelected());
                serviceNode.setCollapsed(seriesNode.isCollapsed());

                if (seriesNodechildern != null && serviceNodechildern != null) {
                    logger.debug("both series node and service node childern are present");
                    // When either children list is null, this step is skipped and the service node
                    // keeps its original children unfiltered.
                    finalServiceNodeChildernList = getServiceNodeChildrenList(seriesNodechildern, serviceNodechildern);
                    serviceNode.setChildren(finalServiceNodeChildernList);
                }
                serviceNodeList.add(serviceNode);
            }
        }
        // An empty result becomes null, so callers have to test for null rather than for an empty
        // list.
        if (serviceNodeList != null && serviceNodeList.size() == 0) {
            serviceNodeList = null;
        }
        return serviceNodeList;
    }

    /**
     * Copies the selection state of the series children onto the matching
     * service children, recursively, and returns the matched service children.
     */
    private List<ServiceNode> getServiceNodeChildrenList(List<SeriesNode> seriesNodechildern,
            List<ServiceNode> serviceNodeChildern) {
        logger.debug("inside getServiceNodeChildrenList()");
        List<ServiceNode> finalServiceNodeChildernList = new ArrayList<ServiceNode>();
        List<ServiceNode> childern = null;
        if (seriesNodechildern != null && serviceNodeChildern != null) {
            // The outer loop runs over the series children, so the result follows series order.
            // Each series child takes the first service child with the same id and then stops.
            // Service children with no matching series child are left out. If two series children
            // share an id, the same service child is added twice.
            for (SeriesNode snChildern : seriesNodechildern) {
                for (ServiceNode servChildren : serviceNodeChildern) {
                    if (snChildern.getSeriesID() == servChildren.getServiceID()) {
                        logger.debug("series childern id and service node children id matches...");
                        servChildren.setSelected(snChildern.isSelected());
                        servChildren.setCollapsed(snChildern.isCollapsed());
                        // check if children present in serviceNode
                        if (servChildren.getChildren() != null && snChildern.getChildren() != null) {
                            childern = getServiceNodeChildrenList(snChildern.getChildren(), servChildren.getChildren());
                            servChildren.setChildren(childern);
                        }
                        finalServiceNodeChildernList.add(servChildren);
                        break;
                    }
                }
            }
        }
        return finalServiceNodeChildernList;
    }

    /**
     * Copies the selection state of the series children onto the matching
     * topology children and returns the matched topology children. Physical
     * and interface nodes are matched by the decoded link and device ids.
     */
    private List<TopologyNode> getTopologyNodeChildrenList(List<SeriesNode> seriesNodechildern,
            List<TopologyNode> topologyNodechildern, int parentId) {
        logger.debug("inside getTopologyNodeChildrenList()");
        List<TopologyNode> finalTopologyNodeChildernList = new ArrayList<TopologyNode>();
        List<TopologyNode> childern = null;
        if (seriesNodechildern != null && topologyNodechildern != null) {
            for (SeriesNode snChildern : seriesNodechildern) {
                for (TopologyNode topologyNodeChildren : topologyNodechildern) {
                    // Reset for every candidate node, because the physical and interface branch
                    // overwrites seriesId with the decoded link id before comparing.
                    int seriesId = snChildern.getSeriesID();
                    if (topologyNodeChildren.getNodeType().equals(TopologyNode.TopologyNodeType.PHYSICAL)
                            || topologyNodeChildren.getNodeType().equals(TopologyNode.TopologyNodeType.INTERFACE)) {
                        // For PHYSICAL and INTERFACE nodes, one packed series id carries both
                        // parts. The decoded link id must equal the node id and the decoded device
                        // id must equal the node's device id; both come from the same series
                        // value.
                        seriesId = dataBO.decodeInterfaceLinkId(snChildern.getSeriesID());
                        parentId = dataBO.deCodeDeviceId(snChildern.getSeriesID());
                        if (seriesId == topologyNodeChildren.getNodeID() && parentId == topologyNodeChildren
                                .getDeviceID()) {
                            logger.debug("series childern id and topolgy node children id matches...");
                            topologyNodeChildren.setSelected(snChildern.isSelected());
                            topologyNodeChildren.setCollapsed(snChildern.isCollapsed());
                            // A matched physical or interface node ends up as a leaf in the
                            // result: its children are cleared to null even when the series child
                            // has children.
                            topologyNodeChildren.setChildren(null);
                            finalTopologyNodeChildernList.add(topologyNodeChildren);
                            break;
                        }
                    } else {
                        // All other node types match on the raw series id and recurse when both
                        // sides have children. The series child's own id is passed down as the
                        // parent id.
                        if (seriesId == topologyNodeChildren.getNodeID()) {
                            topologyNodeChildren.setSelected(snChildern.isSelected());
                            topologyNodeChildren.setCollapsed(snChildern.isCollapsed());
                            // check if children present in topologyNode
                            if (snChildern.getChildren() != null && topologyNodeChildren.getChildren() != null) {
                                childern = getTopologyNodeChildrenList(snChildern.getChildren(), topologyNodeChildren
                                        .getChildren(), snChildern.getSeriesID());
                                topologyNodeChildren.setChildren(childern);
                            }
                            finalTopologyNodeChildernList.add(topologyNodeChildren);
                            break;
                        }
                    }
                }
            }
        }
        return finalTopologyNodeChildernList;
    }

    /**
     * Mirrors convertToServices for topology trees. The roots must have equal ids, the root flags
     * are copied, and the children are filtered through getTopologyNodeChildrenList. The topology
     * root is returned alone in a list, or null when nothing matched.
     */
    @Override
    public List<TopologyNode> convertToCustomTopology(SeriesNode seriesNode, TopologyNode topologyNode) {
        logger.debug("inside convertToCustomTopology");
        List<TopologyNode> topologyNodeList = new ArrayList<TopologyNode>();
        if (seriesNode != null && topologyNode != null) {
            logger.debug("both series node and toplogogy node are not null");
            List<TopologyNode> finalTopologyNodeChildernList = new ArrayList<TopologyNode>();
            List<SeriesNode> seriesNodechildern = seriesNode.getChildren();
            List<TopologyNode> topologyNodechildern = topologyNode.getChildren();
            // Check series id and topology node id is matching
            if (seriesNode.getSeriesID() == topologyNode.getNodeID()) {
                logger.debug("series id and topologyNode node id matches...");
                topologyNode.setSelected(seriesNode.isSelected());
                topologyNode.setCollapsed(seriesNode.isCollapsed());

                if (seriesNodechildern != null && topologyNodechildern != null) {
                    logger.debug("both series node and topology node childern are present");
                    finalTopologyNodeChildernList = getTopologyNodeChildrenList(seriesNodechildern,
                            topologyNodechildern, seriesNode.getSeriesID());
                    // If either root has no children list, the topology root keeps its children as
                    // they were.
                    topologyNode.setChildren(finalTopologyNodeChildernList);
                }
                topologyNodeList.add(topologyNode);
            }
        }
        if (topologyNodeList != null && topologyNodeList.size() == 0) {
            topologyNodeList = null;
        }
        return topologyNodeList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO#getSeriesNodeIds
     * (com.cisco.insight.webentities.SeriesNode)
     */
    @Override
    public List<Integer> getSeriesNodeIds(SeriesNode seriesNode) {
        // Returns ids only when the root itself is selected; an unselected root gives null even if
        // some children are selected. The root id is added only when positive, while selected
        // children are added whatever their sign, and only one level deep. Example: a selected
        // root 5 with children 7 (selected), -2 (selected) and 9 (not selected) gives [5, 7, -2].
        logger.debug("inside getSeriesNodeIds()");
        List<Integer> seriesNodeIds = new ArrayList<Integer>();
        if (seriesNode != null && seriesNode.isSelected()) {
            logger.debug("found selected as true---");
            if (seriesNode.getSeriesID() > 0) {
                seriesNodeIds.add(seriesNode.getSeriesID());
            }
            List<SeriesNode> childern = seriesNode.getChildren();
            if (childern != null && childern.size() > 0) {
                logger.debug("children not null--->");
                for (SeriesNode sNode : childern) {
                    if (sNode.isSelected()) {
                        logger.debug("found child selected as true---");
                        seriesNodeIds.add(sNode.getSeriesID());
                    }
                }
            }
        }
        if (seriesNodeIds != null && seriesNodeIds.size() == 0) {
            seriesNodeIds = null;
        }
        return seriesNodeIds;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.cisco.insight.reportwizard.bo.IReportWizardFeatureBO#convertToDeviceType
     * (com.cisco.insight.webentities.SeriesNode, java.util.List)
     */
    @Override
    public List<DeviceType> convertToDeviceType(SeriesNode seriesNode, List<DeviceType> deviceTypeList) {
        // The root itself is never compared, and seriesNode must not be null because its children
        // are read before any check. Each series child matches a device type by negated id, so
        // series id -3 matches type id 3. Every device type comes back in input order, matched or
        // not. The result is null when deviceTypeList is empty or either list is null.
        logger.debug("inside convertToDeviceType");
        List<DeviceType> finalDeviceTypeList = new ArrayList<DeviceType>();
        List<Device> finalDeviceTypeChildernList;
        List<SeriesNode> seriedNodeChildernList = seriesNode.getChildren();
        if (seriedNodeChildernList != null && deviceTypeList != null) {
            logger.debug("both series node childern list and deviceTypeList are not null");
            finalDeviceTypeChildernList = null;
            for (DeviceType type : deviceTypeList) {
                // A fresh device list is started for each type so that devices collected for one
                // type do not leak into the next.
                finalDeviceTypeChildernList = new ArrayList<Device>();
                for (SeriesNode snChildern : seriedNodeChildernList) {
                    // Check -deviceType id and id is matching
                    if (-snChildern.getSeriesID() == type.getTypeID()) {
                        logger.debug("series id and device type id matches...");
                        // The flag is taken from the matching series child snChildern.
                        type.setSelected(snChildern.isSelected());
                        // Check if children are present in device type
                        if (snChildern.getChildren() != null && type.getChildren() != null) {
                            logger.debug("both series node and devicetype childern are present");
                            List<SeriesNode> childList = snChildern.getChildren();
                            for (SeriesNode seriesNode2 : childList) {
                                for (Device device : type.getChildren()) {
                                    if (seriesNode2.getSeriesID() == device.getDeviceID()) {
                                        logger.debug("series childern id and device type children id matches...");
                                        device.setSelected(seriesNode2.isSelected());
                                        device.setCollapsed(seriesNode2.isCollapsed());
                                        // Links are filtered only when the device has links and
                                        // the series node has children. Each child's packed id is
                                        // decoded into a link id and a device id. A link is kept
                                        // only if its node id equals the link id and the decoded
                                        // device id equals this device's id. When no link matches,
                                        // links are set to null.
                                        if (device.getLinks() != null && !device.getLinks().isEmpty()
                                                && seriesNode2.getChildren() != null
                                                && !seriesNode2.getChildren().isEmpty()) {
                                            logger.debug("Setting links in the tree");
                                            List<TopologyNode> linkList = device.getLinks();
                                            List<SeriesNode> linkSeriesList = seriesNode2.getChildren();
                                            List<TopologyNode> finalLinkList = new ArrayList<TopologyNode>();
                                            for (SeriesNode linkNode : linkSeriesList) {
                                                int seriesId = dataBO.decodeInterfaceLinkId(linkNode.getSeriesID());
                                                int deviceId = dataBO.deCodeDeviceId(linkNode.getSeriesID());
                                                for (TopologyNode link : linkList) {
                                                    if (link.getNodeID() == seriesId && deviceId == device
                                                            .getDeviceID()) {
                                                        link.setSelected(linkNode.isSelected());
                                                        finalLinkList.add(link);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (finalLinkList != null && !finalLinkList.isEmpty()) {
                                                device.setLinks(finalLinkList);
                                            } else {
                                                device.setLinks(null);
                                            }
                                        }
                                        // The same series children used for links are decoded
                                        // again here, so each entry is tested against both the
                                        // link list and the interface list. Unmatched interfaces
                                        // are dropped, and none matching sets interfaces to null.
                                        if (device.getInterfaces() != null && !device.getInterfaces().isEmpty()
                                                && seriesNode2.getChildren() != null
                                                && !seriesNode2.getChildren().isEmpty()) {
                                            logger.debug("Setting interfaces in the tree");
                                            List<TopologyNode> interfaceList = device.getInterfaces();
                                            List<SeriesNode> interfaceSeriesList = seriesNode2.getChildren();
                                            List<TopologyNode> finalInterfaceList = new ArrayList<TopologyNode>();
                                            for (SeriesNode interfaceNode : interfaceSeriesList) {
                                                int seriesId = dataBO.decodeInterfaceLinkId(interfaceNode
                                                        .getSeriesID());
                                                int deviceId = dataBO.deCodeDeviceId(interfaceNode.getSeriesID());
                                                for (TopologyNode interfaces : interfaceList) {
                                                    if (interfaces.getNodeID() == seriesId && deviceId == device
                                                            .getDeviceID()) {
                                                        interfaces.setSelected(interfaceNode.isSelected());
                                                        finalInterfaceList.add(interfaces);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (finalInterfaceList != null && !finalInterfaceList.isEmpty()) {
                                                device.setInterfaces(finalInterfaceList);
                                            } else {
                                                device.setInterfaces(null);
                                            }
                                        }
                                        finalDeviceTypeChildernList.add(device);
                                        break;
                                    }
                                }
                            }
                        }
                        // The children are replaced only when at least one device matched.
                        // Otherwise the type keeps its full original device list.
                        if (finalDeviceTypeChildernList != null && finalDeviceTypeChildernList.size() > 0) {
                            type.setChildren(finalDeviceTypeChildernList);
                        }
                    }
                }
                // Each type is added once, matched or not.
                finalDeviceTypeList.add(type);
            }
        }
        if (finalDeviceTypeList != null && finalDeviceTypeList.size() == 0) {
            finalDeviceTypeList = null;
        }

        return finalDeviceTypeList;
    }

    /**
     * The count comes from favoriteDAO and is compared with the stored MIN and MAX. Example: with
     * MIN 0 and MAX 0, a count of 4 is written to MAX. Next, a count of 2 with MIN 0 and MAX 4 is
     * written to MIN. A count of 6 then replaces MAX. A count of 3 with MIN 2 and MAX 6, or a
     * count equal to either bound, writes nothing.
     */
    @Override
    public void updateMyFavouriteMonitoringStatistics(int userId) {

        logger.debug("now get count of reports for user id :" + userId);
        int countOfReports = 0;
        int minValue = 0;
        int maxValue = 0;

        countOfReports = favoriteDAO.getReportsCount(userId);
        logger.debug("countOfReports=" + countOfReports);
        try {
            // MIN is read first, so if it is missing the exception skips the MAX read and both
            // stay 0, which sends the count to MAX. If MIN is found but MAX is missing, MAX stays
            // 0 and any positive count goes to MAX.
            minValue = statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MIN").getValue();
            maxValue = statsDAO.getStat("FAVORITE_REPORTS_PER_USER_MAX").getValue();
            logger.debug("minValue=" + minValue);
            logger.debug("maxValue=" + maxValue);

        } catch (InvalidStatisticException e) {
            logger.debug("statistics not found ::" + e);
        }

        // Both values at 0 means no range has been recorded yet; only MAX is written, leaving MIN
        // to be set by a later, smaller count.
        if (minValue == 0 && maxValue == 0) {
            logger.debug("update the max values in statistics");
            statsDAO.updateStatsValue("FAVORITE_REPORTS_PER_USER_MAX", countOfReports);
        } else {

            // A count below the stored min (or below max while MIN is still unset at 0) replaces
            // MIN and a count above the stored max replaces MAX. A count between them changes
            // neither.
            if (countOfReports < maxValue && (minValue == 0 || countOfReports < minValue)) {
                logger.debug("update the min values in statistics");
                statsDAO.updateStatsValue("FAVORITE_REPORTS_PER_USER_MIN", countOfReports);
            } else if (countOfReports > maxValue) {
                logger.debug("update the maximum values in statistics");
                statsDAO.updateStatsValue("FAVORITE_REPORTS_PER_USER_MAX", countOfReports);
            }
        }
    }

    /**
     * The count is the size of the user's schedule list, and a null or empty list counts as 0.
     * Example: with MIN 0 and MAX 5, a count of 0 passes the below-max test and writes 0 to MIN,
     * so MIN still reads as unset on the next call.
     */
    @Override
    public void updateScheduleMonitoringStatistics(int userId) {

        logger.debug("now get count of reports for user id :" + userId);
        int countOfReports = 0;
        int minValue = 0;
        int maxValue = 0;

        List<ReportScheduleDetails> scheduleList = null;
        scheduleList = scheduleReportDAO.getScheduleReports(userId);
        if (scheduleList != null && scheduleList.size() > 0) {
            countOfReports = scheduleList.size();
        }

        logger.debug("countOfReports=" + countOfReports);
        try {
            minValue = statsDAO.getStat("SCHEDULED_REPORTS_PER_USER_MIN").getValue();
            maxValue = statsDAO.getStat("SCHEDULED_REPORTS_PER_USER_MAX").getValue();
            logger.debug("minValue=" + minValue);
            logger.debug("maxValue=" + maxValue);

        } catch (InvalidStatisticException e) {
            logger.debug("statistics not found ::" + e);
        }

        // Same rule as the favorites statistics: both 0 means the count is written to MAX only.
        // Otherwise a count below min (or below max while MIN is unset) goes to MIN and a count
        // above max goes to MAX.
        if (minValue == 0 && maxValue == 0) {
            logger.debug("update the max values in statistics");
            statsDAO.updateStatsValue("SCHEDULED_REPORTS_PER_USER_MAX", countOfReports);
        } else {

            if (countOfReports < maxValue && (minValue == 0 || countOfReports < minValue)) {
                logger.debug("update the min values in statistics");
                statsDAO.updateStatsValue("SCHEDULED_REPORTS_PER_USER_MIN", countOfReports);
            } else if (countOfReports > maxValue) {
                logger.debug("update the maximum values in statistics");
                statsDAO.updateStatsValue("SCHEDULED_REPORTS_PER_USER_MAX", countOfReports);
            }
        }
    }

    /**
     * Follows only the first child at each level down to a leaf and returns that leaf's node type
     * string. The incoming granularity is overwritten on every path. Example: a root with children
     * [A with child B, C] returns B's type. A node without children returns its own type, and
     * applicationTree must not be null.
     */
    @Override
    public String findSeriesGranularity(SeriesNode applicationTree, String granularity) {
        logger.debug("finding the series node granularity");
        if (applicationTree.getChildren() != null && !applicationTree.getChildren().isEmpty()) {
            granularity = findSeriesGranularity(applicationTree.getChildren().get(0), granularity);
        } else {
            granularity = applicationTree.getSeriesNodeType().getStringValue();
        }
        return granularity;
    }

    @Override
    public void setSelectionsBasedOnGranularity(ApplicationTabInfo applicationTabInfo, String[] selectedIds,
            String granularity, int reportId) {
        ReportDefApplication applicationInfo = null;
        try {
            // A missing application record is only logged; the method carries on as if no ids were
            // saved for the report.
            applicationInfo = applicationDAO.getReportApplications(reportId);
        } catch (ApplicationNotFoundException e) {
            logger.debug("Application Info not found...continue", e);
        }
        String applicationIdsAlreadySaved = "";
        List<String> savedIdList = new ArrayList<String>();
        if (applicationInfo != null && applicationInfo.getSelectedApplicationIds() != null
                && !applicationInfo.getSelectedApplicationIds().equals("")) {
            logger.debug("finding application ids already saved in the database for this report");
            applicationIdsAlreadySaved = applicationInfo.getSelectedApplicationIds();
            // The saved ids are one comma-separated string, split into tokens that are compared
            // exactly as split, with no trimming.
            savedIdList = Arrays.asList(applicationIdsAlreadySaved.split(","));
            logger.debug("Total Application Ids in db : " + savedIdList.size());
        }
        if (applicationTabInfo != null && applicationTabInfo.getApplications() != null
                && !applicationTabInfo.getApplications().isEmpty()) {
            List<Application> applicationList = applicationTabInfo.getApplications();
            // selectedIds and granularity must not be null here, since both are read for every
            // application.
            List<String> selectedIdList = Arrays.asList(selectedIds);
            logger.debug("Setting selections");
            // The granularity decides which application id is tested against selectedIds. It is
            // the group id for "application_group", the sub category id for "sub_category", the
            // category id for "category", and the tag otherwise. When saved ids exist, the
            // application's tag must also be among them. Example: granularity "category",
            // selectedIds {"4"} and saved "10,11" select an application with category 4 and tag 11
            // but not one with tag 12. Every application's flag is overwritten.
            for (Application application : applicationList) {
                if (granularity.equals("application_group")) {
                    if (savedIdList != null && !savedIdList.isEmpty()) {
                        if (selectedIdList.contains(String.valueOf(application.getApplicationGroupId()))
                                && savedIdList.contains(String.valueOf(application.getTag()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    } else {
                        if (selectedIdList.contains(String.valueOf(application.getApplicationGroupId()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    }
                } else if (granularity.equals("sub_category")) {
                    if (savedIdList != null && !savedIdList.isEmpty()) {
                        if (selectedIdList.contains(String.valueOf(application.getSubCategoryId()))
                                && savedIdList.contains(String.valueOf(application.getTag()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    } else {
                        if (selectedIdList.contains(String.valueOf(application.getSubCategoryId()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }

                    }
                } else if (granularity.equals("category")) {
                    if (savedIdList != null && !savedIdList.isEmpty()) {
                        if (selectedIdList.contains(String.valueOf(application.getCategoryId()))
                                && savedIdList.contains(String.valueOf(application.getTag()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    } else {
                        if (selectedIdList.contains(String.valueOf(application.getCategoryId()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    }
                } else {
                    if (savedIdList != null && !savedIdList.isEmpty()) {
                        if (selectedIdList.contains(String.valueOf(application.getTag()))
                                && savedIdList.contains(String.valueOf(application.getTag()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    } else {
                        if (selectedIdList.contains(String.valueOf(application.getTag()))) {
                            application.setSelected(true);
                        } else {
                            application.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches depth first and returns the type string of the first node with the given id. A
     * subtree search that misses returns the incoming granularity unchanged, and any non-empty
     * result ends the search. So only a null or empty incoming value lets the search reach later
     * siblings. Example: in [A(1, [B(2)]), C(3)], seeking 3 with "" passes over A and B and
     * returns C's type.
     */
    @Override
    public String findGranularityForSelectedId(List<SeriesNode> applicationTree, int seriesId, String granularity) {
        for (SeriesNode seriesNode : applicationTree) {
            if (seriesNode.getSeriesID() == seriesId) {
                return seriesNode.getSeriesNodeType().getStringValue();
            } else {
                if (seriesNode.getChildren() != null && !seriesNode.getChildren().isEmpty()) {
                    granularity = findGranularityForSelectedId(seriesNode.getChildren(), seriesId, granularity);
                    if (granularity != null && !granularity.equals("")) {
                        return granularity;
                    }
                }
            }
        }
        return granularity;
    }

    /**
     * @return the applicationDAO
     */
    public IReportWizardApplicationDAO getApplicationDAO() {
        return applicationDAO;
    }

    /**
     * @param applicationDAO
     *            the applicationDAO to set
     */
    public void setApplicationDAO(IReportWizardApplicationDAO applicationDAO) {
        this.applicationDAO = applicationDAO;
    }

    /**
     * @return the dataBO
     */
    public IPrepareReportQueryDataBO getDataBO() {
        return dataBO;
    }

    /**
     * @param dataBO
     *            the dataBO to set
     */
    public void setDataBO(IPrepareReportQueryDataBO dataBO) {
        // Needed before convertToCustomTopology or convertToDeviceType reaches a physical,
        // interface, link or interface-list match, since only those paths decode packed ids.
        this.dataBO = dataBO;
    }

}
