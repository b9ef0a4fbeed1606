package com.cisco.insight.networktopology.bo;

import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.entities.InterfaceTopologyDeviceDetails;
import com.cisco.insight.entities.InterfaceTopologyGroupDetails;
import com.cisco.insight.entities.TopologyDeviceDetails;
import com.cisco.insight.entities.TopologyGroupDetails;

import java.util.List;

/**
 * 
 * This ITopologyBO interface is having abstract methods to interact with the
 * business logic layer and persistence layer. This is having methods that
 * retrieve the information from the persistence layer. Methods also used to
 * create and remove the records from the database.
 * 
 */
public interface ITopologyBO {

	void createTopology(TopologyGroupDetails topoGroupDetails);

	void editTopology(TopologyGroupDetails topoGroupDetails);

	void removeTopology(TopologyGroupDetails topology);

	List<TopologyGroupDetails> retrieveTopologys();

	/**
	 * Throws TopologyNotFoundException for an unknown group key rather than returning null.
	 */
	TopologyGroupDetails retrieveTopology(int groupKey) throws TopologyNotFoundException;

	/**
	 * Returns the child groups whose parent is groupKey, which lets callers walk the group
	 * hierarchy one level at a time.
	 */
	List<TopologyGroupDetails> findByGroupParentId(int groupKey);

	void createTopologyDevice(TopologyDeviceDetails topoDeviceDetails);

	List<TopologyDeviceDetails> findByGroupID(int groupKey);

	/**
	 * Removes groups by key in bulk; any children or devices are not removed by this declaration,
	 * so callers handle them separately.
	 */
	void removeTopologys(List<Integer> groupKey);

	void createInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails ifTopoGroupDetails);

	void createInterfaceDeviceTopology(InterfaceTopologyDeviceDetails ifDeviceTopoDetails);

	InterfaceTopologyGroupDetails retrieveInterfaceTopologyGroup(int groupKey) throws TopologyNotFoundException;

	List<InterfaceTopologyGroupDetails> findByInterfaceGroupParentId(int groupKey);

	List<InterfaceTopologyDeviceDetails> findByInterfaceGroupID(int groupKey);

	/**
	 * Interface topology counterpart of removeTopologys, taking keys rather than entities.
	 */
	void removeInterfaceTopologys(List<Integer> groupKey);

	/**
	 * Takes group entities instead of keys; it is a separate entry point from
	 * removeInterfaceTopologys.
	 */
	void removeInterfaceTopologyList(List<InterfaceTopologyGroupDetails> interfaceList);

	/**
	 * The keys here identify interface topologies whose device rows are to be removed.
	 */
	void removeInterfaceTopologyDeviceTopology(List<Integer> interfaceTopologyKey);

	void editInterfaceTopologyGroupDetails(InterfaceTopologyGroupDetails ifTopoGroupDetails);

}
