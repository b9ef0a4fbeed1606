/*
 * Declares the service contract for network topology data. It covers reading, saving and removing
 * networks and devices; building service, application and type trees; listing packages, zones,
 * topologies, links and report filters; and scheduling device interface sync. Most methods
 * identify data by an int networkId, and many reads also take a userId. Each method names its
 * possible failures in its throws clause, drawn from this package's AppException subclasses and
 * from common and config not-found types, while several methods declare no checked exception at
 * all. Results come back as entity types, as webentities container and node types, or as plain
 * ints, maps and lists.
 */
package com.cisco.insight.networktopology.service;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.CellException;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceModelException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoDeviceForRemoteDBException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SubscriberManagerConnectionException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.exception.SyncInterfaceJobRunningException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceServiceContainer;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkContainer;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.NetworkListContainer;
import com.cisco.insight.webentities.NetworkTopologyContainer;
import com.cisco.insight.webentities.PackageContainer;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.ReportFilterContainer;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.ThresholdContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;
import com.cisco.insight.webentities.ZoneContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * Interface methods are implicitly public and abstract, so the explicit public modifiers change
 * nothing; an implementing class must declare every one of these methods public.
 */
public interface INetworkService {
	
    /**
     * Builds a ServiceNode tree for a network and user. Unlike the popularity variant below, it
     * also declares NoServiceFoundException.
     */
    public ServiceNode getDefaultAlreadyNetworkServiceTree(int networkId, int userId) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException, NoServiceFoundException;
    
    /**
     * Differs from the method above by the extra strict flag and by not declaring
     * NoServiceFoundException.
     */
    public ServiceNode getPopularityNetworkServiceTree(int networkId, int userId, boolean strict) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException;
    
	public NetworkDetails getNetworkDetails(int networkId) throws NetworkNotFoundException;
	
	/**
	 * Declares no checked exception, so an unknown networkId cannot surface here as
	 * NetworkNotFoundException the way it can from getNetworkDetails.
	 */
	public List<DeviceDetails> getDevicesDetail(int networkId);
	
	/**
	 * Takes the acting userId alongside the network. Apart from success, it declares three
	 * outcomes: network not found, deletion failure, and NetworkReportExistException.
	 */
	public void removeNetwork(int networkId, int userId) throws NetworkNotFoundException, NetworkDeleteException, NetworkReportExistException;
	
	public RemoteDatabaseContainer getRemoteDatabases(int networkId) throws RemoteDBConfigException, NetworkNotFoundException, DeviceNotFoundException;
	
	public List<DeviceType> getDeviceTypeTopology(int networkId, int userId) throws NetworkNotFoundException, RemoteDBNotFoundException, NoDeviceForRemoteDBException, ConfigException;  	
	
	public void createNetwork(NetworkDetails networkDetails);
	
	/**
	 * Unlike createNetwork, which returns nothing and declares no checked exception, this takes
	 * NetworkInputParams, returns an int and declares seven exception types. These cover
	 * duplicates, missing services or applications, CMTS save or update failures, and failed saves
	 * or updates.
	 */
	public int saveNetwork(NetworkInputParams inputParams, int userId) throws NetworkNotSavedException, NetworkAlreadyExistException, NoServiceFoundException, NetworkCMTSNotSavedException, NetworkCMTSNotUpdatedException, NoApplicationFoundException, NetworkNotUpdatedException;

	public NetworkListContainer getNetworkList() throws NetworkNotFoundException;
	
	public ServiceNode getCustomServiceTree(int networkId, int userId) throws NetworkNotFoundException, ServiceTreeException;

	/**
	 * Accepts several network ids at once as an int array, as do the array forms of getPackageList
	 * and getZoneList.
	 */
	public List<Network> getNetworks(int []networkIds) throws NetworkNotFoundException;
		
	public NetworkContainer getNetwork(int networkId) throws NetworkNotFoundException;
	
	/**
	 * Takes both a deviceId and a Device object. It declares eight exception types, more than any
	 * other method here, spanning device lookup, service and application sync, service tree,
	 * package, zone, network and sink service failures.
	 */
	public void setMasterDevice(int deviceId, Device device) throws DeviceNotFoundException, SyncDeviceServiceException, ServiceTreeException, PackageException, ZoneException, NetworkNotFoundException, NoSinkServiceExistException, SyncDeviceApplicationException;
	
	/**
	 * Besides networkId it takes omnisqlPortId and a deviceType string. It declares seven
	 * exception types, including DeviceModelException and NoDeviceForRemoteDBException.
	 */
	public NetworkTopologyContainer getTopologies(int networkId, int omnisqlPortId, String deviceType) throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, DeviceNotFoundException, DeviceModelException, NoDeviceForRemoteDBException, ConfigException;
	
	public PackageContainer getPackages(int networkId, int userId) throws DeviceNotFoundException, PackageException;

	public ZoneContainer getZones(int networkId, int userId) throws ZoneException, DeviceNotFoundException;

	public DeviceServiceContainer getServiceTree(int networkId, int userId) throws ServiceTreeException, NetworkNotFoundException;
	
	public List<PackageDetails> getPackageList(int []networkIds) throws PackageException;
	
	/**
	 * Overloaded by parameter type: the int[] form returns PackageDetails, while this single int
	 * form returns NetworkPackageDetails. A call with a plain int resolves to this one.
	 */
	public List<NetworkPackageDetails> getPackageList(int networkId) throws PackageException;

	/**
	 * Although this method lists zones, it declares PackageException as well as ZoneException.
	 */
	public List<ZoneDetails> getZoneList(int []networkIds) throws ZoneException, PackageException;
	
	public TopologyNode getCustomTypeTopology(int networkId, int userId) throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, ConfigException;

	/**
	 * The signature gives requestDuration and requestDurationType as bare ints with no unit type.
	 */
	public ReportFilterContainer getReportFilter(int networkId, int requestDuration, int requestDurationType) throws ReportFilterException, RemoteDBNotFoundException, ConfigException;

	public DeviceDetails getDevice(int deviceId) throws DeviceNotFoundException;
	
	public void deleteDevice(DeviceDetails deviceDetails) throws DeviceDeleteException;
	
	/**
	 * saveDevice, deleteDevice and updateDevice each take a DeviceDetails and each declare exactly
	 * one matching exception type.
	 */
	public void saveDevice(DeviceDetails deviceDetails) throws DeviceSaveException;
	
	public void updateDevice(DeviceDetails deviceDetails) throws DeviceUpdateException;
	
	public PackageContainer getAccountPackages(int networkId, int userId) throws DeviceNotFoundException, PackageException;

	/**
	 * Declares no exception for a single model id, whereas getAllDeviceType declares
	 * DeviceModelException.
	 */
	public DeviceModelType getDeviceModel(int deviceModelId);

	public List<DeviceModelType> getAllDeviceType() throws DeviceModelException;
	
	public String getNetworkName(int networkId) throws NetworkNotFoundException;

	/**
	 * Takes the aggregate and isUniqueName flags; getReportCustomTypeTopology takes the same pair.
	 * This method alone adds CMTSException to the exceptions it declares.
	 */
	public List<DeviceType> getReportDeviceTypeTopology(int networkId, boolean aggregate, boolean isUniqueName) throws NetworkNotFoundException, CMTSException, RemoteDBNotFoundException, ConfigException, DeviceNotFoundException, SyncInterfaceException;

	public CMTSDevice getCMTSDevice(int cmtsId) throws CMTSException;

	public List<CMTSDevice> getAllCMTSDevice(int networkId) throws CMTSException;
	
	/**
	 * Removal declares ServiceTreeNotFoundException, while the matching addition below declares no
	 * checked exception.
	 */
	public void networkCustomServiceDeletion(int networkId, List<ServiceTreeDetails> services) throws ServiceTreeNotFoundException;

	public void networkCustomServiceAddition(int networkId, List<ServiceTreeDetails> services);

	public ServiceNode getReportDefaultNetworkServiceTree(int networkId, int userId, boolean filterData) throws ServiceTreeException, NetworkNotFoundException, ServiceTreeNotFoundException;
	
    public ServiceNode getReportCustomServiceTree(int networkId, int userId, boolean filterData) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException;
    
	/**
	 * Package and zone additions take lists of Integer ids, return nothing and declare no checked
	 * exceptions.
	 */
	public void networkPackagesAddition(int networkId, List<Integer> packages);
	
	public void networkZoneAddition(int networkId, List<Integer> zones);
	
	/**
	 * Takes a list of device ids and returns a Map from Integer to String, declaring
	 * DeviceNotFoundException.
	 */
	public Map<Integer, String> getDeviceIPList(List<Integer> deviceIds) throws DeviceNotFoundException;
	
	public ServiceNode getFlatServiceTree(int networkId) throws NetworkNotFoundException, ServiceTreeException, ServiceTreeNotFoundException;

	/**
	 * Declares CMTSException, while getVirtualCellLink, with the same parameters, declares
	 * CellException instead.
	 */
	public List<VirtualLink> getVirtualLink(int networkId, int userId) throws CMTSException;

	public int updateNetworkDetails(int networkId, String networkName, String discription) throws NetworkNotFoundException, NetworkNotUpdatedException;

	/**
	 * Returns an int rather than a boolean, unlike isNetworkDeviceSyncRunning, and takes a host
	 * name string instead of a networkId.
	 */
	public int isSubscriberManagerConnected(String hostName) throws SubscriberManagerConnectionException;

	public TopologyNode getReportCustomTypeTopology(int networkId, boolean aggregate, boolean isUniqueName) throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, ConfigException, SyncInterfaceException, DeviceNotFoundException;

	public List<String> getReportFiltersForNetwork(int networkId);

	/**
	 * This method and the zone counter method below return the concrete HashMap type rather than
	 * Map, so an implementation cannot substitute another Map class.
	 */
	public HashMap<Integer, Integer> getNetworkPackageCounters(int networkId) throws NetworkNotFoundException, PackageException;

	public HashMap<Integer, Integer> getNetworkZoneCounters(int networkId) throws NetworkNotFoundException, ZoneException;

	public List<PhysicalLink> getAllPhysicalLink(int networkId);

	/**
	 * The isCompleteSync flag is passed through. Besides sync failures, the method declares
	 * SyncInterfaceJobRunningException, which is separate from the other sync exceptions.
	 */
	public void syncDeviceInterfaces(int networkId, boolean isCompleteSync) throws SyncDeviceInterfaceException, SyncInterfaceJobRunningException, NetworkNotFoundException, DeviceNotFoundException, RemoteDBNotFoundException, ConfigException, SyncMonitoredDeviceInterfaceException;
	
	/**
	 * Takes the schedule as a String. Deleting or pausing the schedule takes only the networkId,
	 * and none of the three declares a checked exception.
	 */
	public void scheduleSyncDeviceInterface(int networkId, String schedule);

	public void deleteSchedulekDeviceInterfaceSyncTask(int networkId);

	/**
	 * Lists Spring's DataAccessException, an unchecked runtime exception, in its throws clause.
	 * This only documents it; callers are not forced to catch it.
	 */
	public SeriesNodeContainer getNetworkApplicationTree(int networkId,
			int userId) throws DataAccessException, ServiceTreeException,ApplicationTreeNotFoundException, NetworkNotFoundException;

	/**
	 * Filters applications through an ApplicationFilter. Besides not-found cases, it declares
	 * ApplicationInfoNotConsistentException.
	 */
	public List<Application> getApplications(int networkId, ApplicationFilter applicationFilter) throws NetworkNotFoundException, ApplicationInfoNotConsistentException, ApplicationTreeNotFoundException;
	
	/**
	 * Uses the same ApplicationFilter as getApplications but returns a single SeriesNode and does
	 * not declare ApplicationInfoNotConsistentException.
	 */
	public SeriesNode getReportApplicationTree(int networkId, ApplicationFilter applicationFilter) throws NetworkNotFoundException, ApplicationTreeNotFoundException;

	public void networkApplicationTreeNodeAddition(int networkId, List<ApplicationTreeDetails> serviceTrees) throws ApplicationTreeNotFoundException, NetworkNotFoundException;

	public List<NetworkDetails> getMasterDeviceNetwork(int deviceId);

	/**
	 * Declares SyncInterfaceException even though it only returns a boolean.
	 */
	public boolean isNetworkDeviceSyncRunning(int networkId) throws SyncInterfaceException;

	public List<NetworkDetails> getRemoteDBNetwork(int remoteDbId);

	public void pauseScheduleSyncDeviceInterface(int networkId);

	public List<TopologyNode> getInterfaceTopology(int networkId);
	
	public List<DeviceDetails> getNetworkDeviceList(int networkId) throws DeviceNotFoundException;

	/**
	 * Returns a plain TopologyView array rather than a List, and declares MissingConfigException
	 * alongside the config exceptions.
	 */
	public TopologyView[] getTopologiesView(int networkId, int userId) throws MissingConfigException, RemoteDBNotFoundException, ConfigException;

	public TopologyNode getReportCustomInterfaceTypeTopology(int networkId, boolean isUniqueName) throws NetworkNotFoundException, TopologyNotFoundException, RemoteDBNotFoundException, ConfigException, SyncInterfaceException;

	public int getNetworkAggregationInterval(int networkId);

	/**
	 * Removal and addition of device interfaces both key on a deviceId with a list of
	 * DeviceInterfaceDetails. Neither declares a checked exception.
	 */
	public void handleDeviceInterfaceDeletion(int deviceId, List<DeviceInterfaceDetails> deviceInterfacesToBeRemoved);

	public void handleDeviceInterfaceAddition(int deviceId, List<DeviceInterfaceDetails> deviceInterfacesToBeAdded);
	
	/**
	 * Looks a device up by the String deviceIps together with a networkId, declaring
	 * DeviceNotFoundException.
	 */
	public DeviceDetails retrieveDevice(String deviceIps, int networkId) throws DeviceNotFoundException;

	/**
	 * Takes a list of router IP strings and returns VRFDetails lists grouped under String keys,
	 * with no checked exception declared.
	 */
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> allRouterIps, int networkId);

	public void deleteNetworkDeviceInterface(int deviceIds);

	/**
	 * Unlike getNetworkAggregationInterval, which declares nothing, this int lookup declares
	 * NetworkNotFoundException.
	 */
	public int getSamplingInterval(int networkId) throws NetworkNotFoundException;

	/**
	 * Takes requestDuration and channelId as ints and declares CMTSException.
	 */
	public List<VirtualChannel> getVirtualChannel(int networkId, int requestDuration, int channelId) throws CMTSException;

	/**
	 * Takes a resolution string and returns a String-to-String map, declaring
	 * NetworkNotFoundException.
	 */
	public Map<String, String> getDefaultSeriesColorMap(String resolution, int networkId) throws NetworkNotFoundException;

	/**
	 * Declares ThresholdConfigNotFoundException from the threshold exception package alongside
	 * DeviceNotFoundException.
	 */
	public ThresholdContainer getThresholdContainer(int networkId, int deviceId) throws DeviceNotFoundException, ThresholdConfigNotFoundException;

	public List<VirtualLink> getVirtualCellLink(int networkId, int userId) throws CellException;
    }
