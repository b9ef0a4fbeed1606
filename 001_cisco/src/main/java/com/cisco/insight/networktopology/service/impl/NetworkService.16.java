package com.cisco.insight.networktopology.service.impl;

import com.cisco.insight.common.ApplicationNodeEnum;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.NetworkApplicationDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.networktopology.bo.INetworkBO;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.webentities.ApplicationSeriesNode;
import com.cisco.insight.webentities.SeriesNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class NetworkService implements INetworkService {
    
    private static Logger logger = Logger.getLogger(NetworkService.class);
    private INetworkBO networkBO;

    /**
     * Builds the detail record for one node of an application tree. The ALL_APPLICATIONS root is
     * not looked up: a fixed record with tag -5, parent -5 and colour "#FF0000" is returned for
     * it. Any other id is matched by a linear scan, and the first entry with that id wins. Returns
     * null when no entry has the id, so callers must check the result.
     */
    public NetworkApplicationDetails getApplicationNodeInfo(
            List<ApplicationTreeDetails> applicationTreeDetailsList, int nodeID) {
        Iterator<ApplicationTreeDetails> iterator;
        int iteratorVal = 0;
        ApplicationTreeDetails applicationTreeDetails;
        // -5 identifies the ALL_APPLICATIONS root node
        if (nodeID == -5) {
            NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
            networkApplicationDetails.setApplicationTag(new Long(-5));
            networkApplicationDetails.setColorCode("#FF0000");
            networkApplicationDetails.setEncrypted(0);
            networkApplicationDetails.setP2pTechnology(0);
            networkApplicationDetails.setTunneled(0);
            networkApplicationDetails
                    .setNodeType(ApplicationNodeEnum.APPLICATION_ROOT.getApplicationNodeId());
            networkApplicationDetails.setParentID(-5);
            networkApplicationDetails.setLabel("ALL_APPLICATIONS");
            return networkApplicationDetails;
        }
        iterator = applicationTreeDetailsList.iterator();
        while (iterator.hasNext()) {
            applicationTreeDetails = iterator.next();
            iteratorVal = applicationTreeDetails.getId();
            // Parent id is not copied here, so only the root record carries a parent id.
            if (iteratorVal == nodeID) {
                NetworkApplicationDetails networkApplicationDetails = new NetworkApplicationDetails();
                networkApplicationDetails.setApplicationTag(applicationTreeDetails
                        .getApplicationTag());
                networkApplicationDetails.setColorCode(applicationTreeDetails.getColorCode());
                networkApplicationDetails.setEncrypted(applicationTreeDetails.getEncrypted());
                networkApplicationDetails.setP2pTechnology(applicationTreeDetails.getP2p());
                networkApplicationDetails.setTunneled(applicationTreeDetails.getTunnel());
                networkApplicationDetails.setNodeType(applicationTreeDetails.getNodeType());
                networkApplicationDetails.setLabel(applicationTreeDetails.getLabel());
                return networkApplicationDetails;
            }
        }
        return null;
    }

    /**
     * Walks upward from a node and collects it with its ancestors, nearest first: Application,
     * then its ApplicationGroup, then its SubCategory. The walk stops at SubCategory and never
     * reaches Category or the root. parentID is the id to match at this level, and nodeType says
     * which level that id belongs to. The result is empty when nodeType is any other level or no
     * entry has the id. Example: an application 12 under group 7 under subcategory 3 gives [12, 7,
     * 3].
     */
    public List<NetworkApplicationDetails> getCompleteApplicationInfo(
            List<NetworkApplicationDetails> networkApplicationDetailsList, int parentID, int nodeType) {
        Iterator<NetworkApplicationDetails> iterator;
        NetworkApplicationDetails networkApplicationDetails;
        List<NetworkApplicationDetails> returnCompleteApplicationList = new ArrayList<NetworkApplicationDetails>();
        if (nodeType == ApplicationNodeEnum.Application.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);

                    // The matched node's parent is looked up one level higher, so each recursive
                    // call moves up exactly one level.
                    returnCompleteApplicationList
                            .addAll(getCompleteApplicationInfo(networkApplicationDetailsList,
                                    networkApplicationDetails.getParentID(),
                                    ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()));
                    // Returns on the first match, so duplicate ids after the first are never
                    // considered.
                    return returnCompleteApplicationList;
                }

            }
        }
        if (nodeType == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);

                    returnCompleteApplicationList
                            .addAll(getCompleteApplicationInfo(networkApplicationDetailsList,
                                    networkApplicationDetails.getParentID(),
                                    ApplicationNodeEnum.SubCategory.getApplicationNodeId()));
                    return returnCompleteApplicationList;
                }

            }
        }
        if (nodeType == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
            iterator = networkApplicationDetailsList.iterator();
            while (iterator.hasNext()) {
                networkApplicationDetails = iterator.next();
                if (networkApplicationDetails.getId() == parentID) {
                    returnCompleteApplicationList.add(networkApplicationDetails);
                    return returnCompleteApplicationList;
                }

            }
        }

        return returnCompleteApplicationList;
    }

    /**
     * Filters a series tree level by level: SubCategory, then ApplicationGroup, then Application.
     * The nodes are changed in place, because setChildren replaces each kept node's children with
     * the filtered list. An empty or null filter list for a level lets every node at that level
     * through, but its children are still filtered. A SubCategory or ApplicationGroup node that is
     * left with no children is dropped, so empty branches never reach the result. Returns null,
     * not an empty list, for null or empty input. Callers treat null and empty the same way.
     */
    private List<SeriesNode> getFilteredList(List<SeriesNode> seriesNodeList,
            ApplicationFilter applicationFilter, int nodeType) {
        if ((seriesNodeList != null && seriesNodeList.size() > 0)) {
            List<SeriesNode> filteredSeriesNodeList = new ArrayList<SeriesNode>();
            Iterator<SeriesNode> iterator = seriesNodeList.iterator();

            while (iterator.hasNext()) {
                SeriesNode seriesNode = iterator.next();
                // These level checks are separate ifs, not else-ifs. Only one matches, because
                // nodeType does not change inside the loop. So nulling seriesNode in one block
                // never reaches a later block's dereference.
                if (nodeType == ApplicationNodeEnum.SubCategory.getApplicationNodeId()) {
                    List<SeriesNode> subCategoryFilteredList = new ArrayList<SeriesNode>();
                    List<String> subCategoryList = applicationFilter.getSubCategoryFilter();
                    if (subCategoryList != null && subCategoryList.size() > 0) {
                        // At SubCategory level the loop runs over each node's children. The filter
                        // names subcategories, so it is applied to the children, and the
                        // grandchildren are passed on as ApplicationGroup nodes.
                        Iterator<SeriesNode> iterator2 = seriesNode.getChildren().iterator();
                        while (iterator2.hasNext()) {
                            SeriesNode subCategorySeriesNode = iterator2.next();
                            // Match is by exact label, case-sensitive.
                            if (subCategoryList.contains(subCategorySeriesNode.getLabel())) {
                                List<SeriesNode> validSubCategorySeriesNode = getFilteredList(
                                        subCategorySeriesNode.getChildren(), applicationFilter,
                                        ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId());
                                if (validSubCategorySeriesNode != null
                                        && validSubCategorySeriesNode.size() > 0) {
                                    subCategorySeriesNode.setChildren(validSubCategorySeriesNode);
                                } else {
                                    subCategorySeriesNode = null;
                                }
                                if (subCategorySeriesNode != null) {
                                    subCategoryFilteredList.add(subCategorySeriesNode);
                                }
                            }
                        }
                        if (subCategoryFilteredList != null && subCategoryFilteredList.size() > 0) {
                            seriesNode.setChildren(subCategoryFilteredList);
                        } else {
                            seriesNode = null;
                        }
                    } else {
                        List<SeriesNode> subCategorySeriesNodeList = new ArrayList<SeriesNode>();

                        Iterator<SeriesNode> iterator2 = seriesNode.getChildren().iterator();
                        while (iterator2.hasNext()) {
                            SeriesNode subCategorySeriesNode = iterator2.next();
                            List<SeriesNode> validSubCategorySeriesNode = getFilteredList(
                                    subCategorySeriesNode.getChildren(), applicationFilter,
                                    ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId());
                            if (validSubCategorySeriesNode != null
                                    && validSubCategorySeriesNode.size() > 0) {
                                subCategorySeriesNode.setChildren(validSubCategorySeriesNode);
                            } else {
                                subCategorySeriesNode = null;
                            }
                            if (subCategorySeriesNode != null) {
                                subCategorySeriesNodeList.add(subCategorySeriesNode);
                            }
                        }

                        if (subCategorySeriesNodeList != null && subCategorySeriesNodeList.size() > 0) {
                            seriesNode.setChildren(subCategorySeriesNodeList);
                        } else {
                            seriesNode = null;
                        }
                    }
                }
                if (nodeType == ApplicationNodeEnum.ApplicationGroup.getApplicationNodeId()) {
                    List<SeriesNode> applicationGroupFilteredList = new ArrayList<SeriesNode>();
                    List<String> applicationGroupList = applicationFilter
                            .getApplicationGroupFilter();
                    if (applicationGroupList != null && applicationGroupList.size() > 0) {
                        if (applicationGroupList.contains(seriesNode.getLabel())) {
                            applicationGroupFilteredList.add(seriesNode);
                        }
                        if (applicationGroupFilteredList != null
                                && applicationGroupFilteredList.size() > 0) {
                            List<SeriesNode> validApplicationGroupSeriesNode = getFilteredList(
                                    seriesNode.getChildren(), applicationFilter,
                                    ApplicationNodeEnum.Application.getApplicationNodeId());
                            if (validApplicationGroupSeriesNode != null
                                    && validApplicationGroupSeriesNode.size() > 0) {
                                seriesNode.setChildren(validApplicationGroupSeriesNode);
                            } else {
                                seriesNode = null;
                            }
                        } else {
                            seriesNode = null;
                        }
                    } else {
                        List<SeriesNode> validApplicationGroupSeriesNode = getFilteredList(
                                seriesNode.getChildren(), applicationFilter,
                                ApplicationNodeEnum.Application.getApplicationNodeId());
                        if (validApplicationGroupSeriesNode != null
                                && validApplicationGroupSeriesNode.size() > 0) {
                            seriesNode.setChildren(validApplicationGroupSeriesNode);
                        } else {
                            seriesNode = null;
                        }
                    }
                }
                if (nodeType == ApplicationNodeEnum.Application.getApplicationNodeId()) {
                    List<Long> applicationTagList = applicationFilter.getApplicationTagList();
                    if (applicationTagList != null && applicationTagList.size() > 0) {
                        // The tags are a List<Long>, so the counter id is boxed as a Long. An
                        // Integer would never be equal to a Long in contains().
                        if (!applicationTagList.contains(new Long(seriesNode.getCounterID()))) {
                            seriesNode = null;
                        }
                    }
                } // if block of ApplicationNodeEnum.Application.getApplicationNodeId()
                if (seriesNode != null) {
                    filteredSeriesNodeList.add(seriesNode);
                }
            }
            return filteredSeriesNodeList;
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void networkApplicationTreeNodeAddition(int deviceId,
            List<ApplicationTreeDetails> newAppTreeNodeList)
            throws ApplicationTreeNotFoundException, NetworkNotFoundException {
        logger.debug("NetworkService.networkApplicationTreeNodeAddition Called");
        // Loaded before the emptiness check on the new nodes, so the device's network list is
        // queried even when there is nothing to add.
        List<NetworkDetails> networkDetailsList = networkBO.retrieveMasterDeviceNetworkList(deviceId);
        if (newAppTreeNodeList != null && newAppTreeNodeList.size() > 0) {

            if (networkDetailsList != null && networkDetailsList.size() > 0) {
                Iterator<NetworkDetails> iterator = networkDetailsList.iterator();
                // Iterate on list of network details for application tree node
                // addition (networkDetailsList)
                while (iterator.hasNext()) {

                    List<ApplicationTreeDetails> categoryList = new ArrayList<ApplicationTreeDetails>();
                    NetworkDetails networkDetails = iterator.next();

                    // Replace the ALL_APPLICATIONS root node, keeping its color code
                    NetworkApplicationDetails updatedParentApplicationNode = null;
                    List<NetworkApplicationDetails> networkApplicationDetailsList = networkBO
                            .getNetworkApplicationTree(networkDetails.getDefaultServiceTreeID());
                    List<String> validApplicationNodesList = new ArrayList<String>();
                    NetworkApplicationDetails parentNetworkApplicationDetails = null;

                    parentNetworkApplicationDetails = new NetworkApplicationDetails();
                    // The existing root is looked up under the fixed tag -5, and its colour is
                    // reused. The result is used without a null check, so each network's tree must
                    // already hold a root.
                    updatedParentApplicationNode = networkBO.retrieveApplication(
                            networkDetails.getDefaultServiceTreeID(), -5);
                    parentNetworkApplicationDetails.setColorCode(updatedParentApplicationNode.getColorCode());
                    parentNetworkApplicationDetails.setApplicationTag((long) -5);
                    parentNetworkApplicationDetails.setEncrypted(0);
                    parentNetworkApplicationDetails.setP2pTechnology(0);
                    parentNetworkApplicationDetails.setTunneled(0);
                    parentNetworkApplicationDetails
                            .setNodeType(ApplicationNodeEnum.APPLICATION_ROOT.getApplicationNodeId());
                    parentNetworkApplicationDetails.setParentID(-5);
                    parentNetworkApplicationDetails.setLabel("ALL_APPLICATIONS");
                    parentNetworkApplicationDetails.setNetworkApplicationMappingID(networkDetails
                            .getDefaultServiceTreeID());
                    // The old root is removed before the new one is added. The old root's id is
                    // still used below to find existing categories under it.
                    networkBO.removeNetworkApplication(updatedParentApplicationNode.getId());
                    networkBO.addNetworkApplicationDetail(parentNetworkApplicationDetails);

                    Iterator<ApplicationTreeDetails> iterator1 = newAppTreeNodeList.iterator();
                    // Collect the labels of all new tree nodes and the category
                    // nodes among them (newAppTreeNodeList)
                    while (iterator1.hasNext()) {

                        ApplicationTreeDetails applicationTreeDetails = iterator1.next();

                        validApplicationNodesList.add(applicationTreeDetails.getLabel());

                        if (applicationTreeDetails.getNodeType() == ApplicationNodeEnum.Category
                                .getApplicationNodeId()) {

                            categoryList.add(applicationTreeDetails);
                        }
                    }

                    // Remove the network application nodes whose labels are no
                    // longer in the new application tree.

                    Iterator<NetworkApplicationDetails> iterator2 = networkApplicationDetailsList
                            .iterator();

                    while (iterator2.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator2.next();

                        // Labels are compared case-sensitively against the new tree, but the root
                        // label is excluded case-insensitively, so the root is never removed here.
                        if (!validApplicationNodesList.contains(networkApplicationDetails.getLabel())
                                && !networkApplicationDetails.getLabel().equalsIgnoreCase(
                                        "ALL_APPLICATIONS")) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());
                        }

                    }

                    // Checked only after the stale nodes of this network have been removed. A tree
                    // without any Category node therefore fails after those deletions have already
                    // happened.
                    if (categoryList != null && categoryList.size() > 0) {
                    } else {
                        logger.error("No category Node exist for network ::" + networkDetails);
                        throw new ApplicationTreeNotFoundException();
                    }
                    Iterator<ApplicationTreeDetails> iterator11 = categoryList.iterator();

                    // Iterating the category list to add each category and
                    // its child (Sub Category, Application Group and
                    // Application) one by one
                    while (iterator11.hasNext()) {

                        ApplicationTreeDetails categoryApplicationNode = iterator11.next();
                        NetworkApplicationDetails categoryNetworkApplicationDetails = new NetworkApplicationDetails();

                        // An existing category is found by its label under the old root. When it
                        // is found, its colour is kept; a new category takes the colour from the
                        // incoming tree.
                        NetworkApplicationDetails updatedCategoryApplicationNode = networkBO
                                .retrieveApplicationOnNodeType(networkDetails.getDefaultServiceTreeID(),
                                        ApplicationNodeEnum.Category.getApplicationNodeId(),
                                        categoryApplicationNode.getLabel(), updatedParentApplicationNode.getId());
                        if (updatedCategoryApplicationNode == null) {
                            categoryNetworkApplicationDetails.setColorCode(categoryApplicationNode
                                    .getColorCode());
                        } else {
                            categoryNetworkApplicationDetails
                                    .setColorCode(updatedCategoryApplicationNode.getColorCode());
                        }
                        categoryNetworkApplicationDetails.setApplicationTag(0L);
                        categoryNetworkApplicationDetails.setEncrypted(0);
                        categoryNetworkApplicationDetails.setP2pTechnology(0);
                        categoryNetworkApplicationDetails.setTunneled(0);
                        categoryNetworkApplicationDetails
                                .setNodeType(ApplicationNodeEnum.Category.getApplicationNodeId());
                        // Reads the new root's id after it was added above, so the root has to be
                        // added before any category is built.
                        categoryNetworkApplicationDetails.setParentID(parentNetworkApplicationDetails
                                .getId());
                        categoryNetworkApplicationDetails.setLabel(categoryApplicationNode.getLabel());
                        categoryNetworkApplicationDetails
                                .setNetworkApplicationMappingID(networkDetails
                                        .getDefaultServiceTreeID());

                        if (updatedCategoryApplicationNode != null) {

                            // The old category record is replaced, not updated. Its id is still
                            // passed on below so that its existing children can be matched.
                            networkBO.removeNetworkApplication(updatedCategoryApplicationNode.getId());
                        }
                        networkBO.addNetworkApplicationDetail(categoryNetworkApplicationDetails);
                        if (updatedCategoryApplicationNode != null) {

                            // This branch differs from the one for a new category only in the last
                            // argument to saveUpdatedChildNetworkApplicationDetails. It passes the
                            // old stored category id, while the other branch passes the incoming
                            // node id.
                            List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(
                                    newAppTreeNodeList, categoryApplicationNode.getId(),
                                    networkDetails, categoryApplicationNode.getId());
                            // A category with no children is treated as a broken tree and aborts
                            // the whole call.
                            if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                            } else {
                                logger.error("Child Series Node is null for category id ::"
                                        + categoryApplicationNode.getId() + "and category label ::"
                                        + categoryApplicationNode.getLabel() + "for network ::"
                                        + networkDetails);
                                throw new ApplicationTreeNotFoundException();
                            }
                            if (childSeriesNodeList != null) {
                                saveUpdatedChildNetworkApplicationDetails(childSeriesNodeList,
                                        categoryNetworkApplicationDetails.getId(),
                                        networkDetails.getDefaultServiceTreeID(),
                                        newAppTreeNodeList, updatedCategoryApplicationNode.getId());
                            }

                        } else {

                            List<ApplicationSeriesNode> childSeriesNodeList = getUpdatedChildSeriesNode(
                                    newAppTreeNodeList, categoryApplicationNode.getId(),
                                    networkDetails, categoryApplicationNode.getId());
                            if (childSeriesNodeList != null && childSeriesNodeList.size() > 0) {
                            } else {
                                logger.error("Child Series Node is null for category id ::"
                                        + categoryApplicationNode.getId() + "and category label ::"
                                        + categoryApplicationNode.getLabel() + "for network ::"
                                        + networkDetails);
                                throw new ApplicationTreeNotFoundException();
                            }
                            if (childSeriesNodeList != null) {
                                saveUpdatedChildNetworkApplicationDetails(childSeriesNodeList,
                                        categoryNetworkApplicationDetails.getId(),
                                        networkDetails.getDefaultServiceTreeID(),
                                        newAppTreeNodeList, categoryApplicationNode.getId());
                            }
                        }
                    }// end of loop for category list.

                    // Remove category nodes not under the current root node and
                    // nodes whose parent no longer exists

                    List<NetworkApplicationDetails> updatedNetworkApplicationDetailsList = networkBO
                            .getNetworkApplicationTree(networkDetails.getDefaultServiceTreeID());

                    List<Integer> parentIDList = new ArrayList<Integer>();
                    int rootParentID = 0;
                    Iterator<NetworkApplicationDetails> iterator21 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator21.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator21.next();

                        if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.APPLICATION_ROOT
                                .getApplicationNodeId()) {

                            // If more than one root is present, the last one in the list decides
                            // which categories stay.
                            rootParentID = networkApplicationDetails.getId();
                        }
                        parentIDList.add(networkApplicationDetails.getId());

                    }

                    Iterator<NetworkApplicationDetails> iterator22 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator22.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator22.next();

                        // Categories still hanging under an old root id are removed. Their ids are
                        // then taken out of parentIDList, so that their direct children are
                        // removed in the next pass.
                        if (networkApplicationDetails.getNodeType() == ApplicationNodeEnum.Category
                                .getApplicationNodeId()
                                && networkApplicationDetails.getParentID() != rootParentID) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());

                            if (parentIDList.size() > 0
                                    && parentIDList.contains(networkApplicationDetails.getId())) {
                                // Removes by value through Integer.valueOf. A plain int would call
                                // remove(int index) and remove the wrong element.
                                parentIDList.remove(Integer.valueOf(networkApplicationDetails.getId()));
                            }
                        }

                    }

                    Iterator<NetworkApplicationDetails> iterator23 = updatedNetworkApplicationDetailsList
                            .iterator();

                    while (iterator23.hasNext()) {

                        NetworkApplicationDetails networkApplicationDetails = iterator23.next();
                        // This is a single pass. A node is removed only when its own parent id is
                        // missing from parentIDList, checked against the snapshot. The root is
                        // never removed here, because its parent id -5 is not a stored id. When
                        // parentIDList is empty, nothing is removed.
                        if (parentIDList.size() > 0
                                && networkApplicationDetails.getNodeType() != ApplicationNodeEnum.APPLICATION_ROOT
                                        .getApplicationNodeId()
                                && !parentIDList.contains(networkApplicationDetails.getParentID())) {

                            logger.debug("Going to Remove Node "
                                    + networkApplicationDetails.getLabel());
                            networkBO.removeNetworkApplication(networkApplicationDetails.getId());
                        }

                    }

                }// While Loop for Networkdetails list
            } else {
                logger.debug("No network exist on device ID ::" + deviceId);
            }// else part for networkDetails list.
        } else {

            logger.debug("No applications to be added/deleted for device ID  ::" + deviceId);
        }

    }
}
