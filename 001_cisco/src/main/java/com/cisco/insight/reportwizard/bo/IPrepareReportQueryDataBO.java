/*
 * Declares the helpers that turn the report wizard's filter trees into SQL fragments and id lists.
 * Inputs are service, device, topology, zone, package and application selections, either as web
 * trees or as stored ReportDef entities. Outputs are in-clause strings, lists of clause strings,
 * maps of ids, or text appended to caller-supplied StringBuffers. Paired methods split a tree into
 * unselected ids and selected category names, each writing into a caller-supplied list of
 * excludes.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;

import java.util.HashMap;
import java.util.List;

public interface IPrepareReportQueryDataBO {

	/**
	 * Returns the in-clause ids as a String and also receives primaryWhereCondition, a mutable
	 * buffer the implementation may extend.
	 */
	public String generateServiceInClauseIds(List<ServiceNode> serviceTabFilters,
			StringBuffer primaryWhereCondition);


	/**
	 * Returns ids grouped under String keys. It can fail with CMTSException or
	 * RemoteCallException, so a topology lookup can fail even when the filters are valid.
	 */
	public HashMap<String, List<String>> generateTopologyInClauseIds(List<DeviceType> deviceTreeNodeFilters, int topologyId,
			boolean isExportFlow) throws CMTSException, RemoteCallException;


	public String generateServiceInClauseIdsForSeries(List<SeriesNode> rootSeriesNodes,
			StringBuffer selectionIds);


	public String generateDeviceInclauseIdsForSeries(List<DeviceType> deviceTreeNodeFilters2,
			List<SeriesNode> rootSeriesNodes, StringBuffer deviceTypeIds, boolean hasSeriesSelection, boolean fetchAllPackage);


	public String generatePackageOrZoneInClauseIdsForSeries(List<SeriesNode> rootSeriesNodes);


	/**
	 * Needs the zoneCounter map from IPrepareReportQueryBO.getZoneCounter; isExportFlow lets
	 * export runs be handled differently.
	 */
	public String generateZoneInClauseIds(List<Zone> zoneFilters, HashMap<Integer, Integer> zoneCounter,
			boolean isExportFlow);


	public String generatePackageInClauseIds(List<com.cisco.insight.webentities.Package> packageFilters,
			HashMap<Integer, Integer> packageCounter);


	public String generateServiceSelectionId(List<ServiceNode> serviceFilterTree,
			StringBuffer serviceIdNames);


	public StringBuffer generateIdsofExpandedServiceNodes(List<ServiceNode> serviceFilterTree,
			StringBuffer expandedNodesIds);


	public HashMap<String, String> generateTopologySelectionId(
			List<TopologyNode> topologyFilterTree, 
			StringBuffer topologyNodeIds, StringBuffer topologyNodeNames, HashMap<String, String> selectionMap);


	public String generateDeviceTreeSelectionIds(
			List<DeviceType> deviceTreeFilterTree, StringBuffer deviceNodeIds);


	/**
	 * Takes a linkIds list and returns a List<Integer>; callers should use the returned list.
	 */
	public List<Integer> generateCustomTopologyInClauseIds(
			List<TopologyNode> topologyFilterTree, List<Integer> linkIds);


	/**
	 * Builds one in-clause string from a list of string values.
	 */
	public String generateInClauseFromList(List<String> values);


	public List<DeviceType> setSelectionInDeviceFromSeries(List<DeviceType> deviceTreeTab,
			List<SeriesNode> rootSeriesNodes, boolean hasSeriesSelection);


	public List<String> generatePhysicalLinkClauses(
			List<TopologyNode> topologyFilterTree, List<String> linkPhysicalIds);


	/**
	 * Works from stored ReportDefTopologyPLink entities, while generatePhysicalLinkClauses works
	 * from a TopologyNode tree.
	 */
	public List<String> prepaprePhysicalLinkClauses(List<ReportDefTopologyPLink> topologyPLinkFilters);


	/**
	 * Like generateTopologyInClauseIds, this virtual-link variant can fail with the remote
	 * CMTSException or RemoteCallException.
	 */
	public List<String> generateVirtualLinkClauses(
			List<TopologyNode> topologyFilterTree, List<String> linkVirtualIds, int topologyId, boolean isExportFlow) throws CMTSException,
			RemoteCallException;


	public List<String> prepapreVirtualLinkClauses(List<ReportDefTopologyVLink> topologyVLinkFilters,
			int topologyId, boolean isExportFlow) throws CMTSException, RemoteCallException;


	/**
	 * The excludeNodes list is passed in and the result is a List<String>, so a caller that needs
	 * the ids should keep the return value.
	 */
	public List<String> getServiceIdsForUnSelectedSeries(
			List<ServiceNode> serviceFilterTree, List<String> excludeNodes);


	public List<String> getTopologyIdsForUnselectedSeries(
			List<TopologyNode> topologyNodeFilters, List<String> excludeTopologyNodes);


	public List<String> getUnSelectedDeviceTreeNodeIds(
			List<DeviceType> deviceTreeFilterTree,
			List<String> excludeDeviceNodes);


	public List<String> getUnSelectedZoneIds(List<Zone> zoneFilters,
			List<String> excludeZoneIds);
	
	public List<String> getUnSelectedPackageIds(
			List<com.cisco.insight.webentities.Package> packageFilters,
			List<String> excludePackageIds);


	/**
	 * Pairs with getServiceIdsForUnSelectedSeries, in this case collecting names for category
	 * labels into excludeNodesForCategories.
	 */
	public List<String> setSelectedServiceNamesInCategoryList(List<ServiceNode> serviceFilterTree,
			List<String> excludeNodesForCategories);


	public List<String> setSelectedTopologyNodeNamesInCategoryList(List<TopologyNode> topologyNodeFilters,
			List<String> excludeTopologyNodesForCategories);


	public List<String> setDeviceSelectionInCategoryList(List<DeviceType> deviceTreeFilterTree,
			List<String> excludeDeviceNodesForCategories);


	public List<String> setSelectedZoneIdsInCategoryList(List<Zone> zoneFilters,
			List<String> excludeZoneIdsForCategories);


	public List<String> setSelectedPackageIdsInCategoryList(List<com.cisco.insight.webentities.Package> packageFilters,
			List<String> excludePackageIdsForCategories);


	public StringBuffer prepareDeviceTypeTreeExpandedIds(
			List<DeviceType> deviceTreeFilterTree, StringBuffer expandedDeviceIds);


	public List<String> generateInterfaceClauses(List<TopologyNode> topologyFilterTree,
			List<String> linkPhsyicalIds);


	public void setApplicationSelectionsInSeriesNode(List<Application> applications,
			List<SeriesNode> rootSeriesNodes2);


	public String generateApplicationInClauseIds(List<Application> applications);


	public List<String> prepareInterfaceClauses(List<ReportDefTopologyInterface> topologyInterfaceFilters);


	/**
	 * Returns void, so nodes can only be removed from the caller's rootCategoryNodeList, which
	 * must therefore allow removal.
	 */
	public void removeSeriesNodesBasedOnGranularity(List<String> granularityList,
			List<SeriesNode> rootCategoryNodeList, boolean typeWapCriteria, SeriesNode parentNodeTemp);


	/**
	 * Fills categoryMap, keyed by long category ids, within the startCategory to endCategory range
	 * and starting from startAppId.
	 */
	public void prepareApplicationCategoryIdRelationMap(List<SeriesNode> rootSeriesNodes, HashMap<Long, HashMap<String, Long>> categoryMap, long startCategory, long endCategory, long startAppId);


	/**
	 * Returns the clause and also receives selectRaw, a buffer the implementation may extend;
	 * networkLevel selects the depth used.
	 */
	public String generateClauseForLeafNodeSelections(List<SeriesNode> seriesWithSelection, StringBuffer selectRaw, String selectStruct, int networkLevel);
	
	public String generateClauseForGranularityNodes(List<SeriesNode> seriesNodes,StringBuffer selectionStructClause, String selectionPrefix,HashMap<String, List<String>> granularityMap);


	public String selectAllApplications(List<Application> applications);

	public List<String> generateInterfaceClausesForInterfaceTopology(
			List<TopologyNode> topologyFilterTree, List<String> linkPhsyicalIds);
    /**
     * Groups into selectedLabelMap, where each String key maps to a list of strings.
     */
    public void groupSeriesNodesBasedOnLabel(List<SeriesNode> seriesNodeFilters, HashMap<String, List<String>> selectedLabelMap);

	/**
	 * Packs a device id and a link or interface id into one int. The two decoders take a long, so
	 * an encoded int widens to long with no cast.
	 */
	public int enCodeInterfaceOrLinkId(int deviceId, int linkOrInterface);


	public int deCodeDeviceId(long customInterestValue);


	/**
	 * Takes the same long that deCodeDeviceId takes and returns the link or interface part.
	 */
	public int decodeInterfaceLinkId(long customInterestValue);

}
