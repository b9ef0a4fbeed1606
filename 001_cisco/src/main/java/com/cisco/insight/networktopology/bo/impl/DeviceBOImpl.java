/*
 * Business-layer facade over one network topology data access object: nearly every method forwards
 * its arguments to a single DAO call and returns the result unchanged. Where a method adds
 * behaviour, it either turns a Spring DataAccessException or a SQLException into a domain-specific
 * checked exception, or turns a null DAO result into a not-found or service-tree exception after
 * logging it. The DAO must be injected through the setter before use, because the delegating
 * methods dereference it without a null check. The only composite operation collects interface
 * details for every device of a remote database by calling this class's own device and interface
 * lookups in turn.
 */
package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDeviceDetails;
import com.cisco.insight.entities.NetworkDeviceTypeDetails;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.VirtualNode;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceDeleteException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceSaveException;
import com.cisco.insight.networktopology.exception.DeviceUpdateException;
import com.cisco.insight.networktopology.exception.NetworkDeviceDetailsUpdateException;
import com.cisco.insight.networktopology.exception.PhysicalLinkException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Holds no per-call state: the only instance field is the injected DAO reference, and the logger
 * is static.
 */
public class DeviceBOImpl implements IDeviceBO {

    /**
     * Filled only by setter injection and null until then; any delegating call made before
     * injection fails with a NullPointerException.
     */
    private INetworkTopologyDAO    networkTopologyDAO;
    /**
     * Shared by all instances; used for error lines when a lookup yields null and for debug or
     * trace messages on entry to some methods.
     */
    private static Logger   logger                 = Logger.getLogger(DeviceBOImpl.class);

    public INetworkTopologyDAO getNetworkTopologyDAO() {
        return networkTopologyDAO;
    }

    /**
     * Replacing the DAO here affects every later call on this instance, including the composite
     * interface lookup, which reaches the DAO through this field.
     */
    public void setNetworkTopologyDAO(INetworkTopologyDAO networkTopologyDAO) {
        this.networkTopologyDAO = networkTopologyDAO;
    }

    /**
     * A DataAccessException from the save is rethrown as the checked DeviceSaveException with the
     * original as its cause; other runtime exceptions pass through unwrapped.
     */
    @Override
    public void createDevice(DeviceDetails deviceDetails) throws DeviceSaveException {
        try {
            networkTopologyDAO.saveDevice(deviceDetails);
        } catch (DataAccessException e) {
            throw new DeviceSaveException(e);
        }

    }

    @Override
    public void editDevice(DeviceDetails deviceDetails) {

    }

    /**
     * Same wrapping rule as createDevice: only DataAccessException becomes DeviceDeleteException,
     * keeping the original as its cause.
     */
    @Override
    public void removeDevice(DeviceDetails deviceDetails) throws DeviceDeleteException {
        try {
            networkTopologyDAO.deleteDevice(deviceDetails);

        } catch (DataAccessException e) {
            throw new DeviceDeleteException(e);
        }

    }

    /**
     * The DAO's list is returned as is, with no null or empty handling;
     * retrieveRemoteDBDeviceInterfaces calls this method and guards against both cases itself.
     */
    @Override
    public List<DeviceDetails> retrieveDevices(int remoteDBID) {
        return networkTopologyDAO.getAllDeviceDetails(remoteDBID);
    }

    /**
     * Callers never receive null here: a null DAO result, meaning no matching device, becomes a
     * DeviceNotFoundException with no cause. A DataAccessException is not caught and reaches the
     * caller unchecked.
     */
    @Override
    public DeviceDetails retrieveDevice(int deviceID) throws DeviceNotFoundException {
        DeviceDetails deviceDetails = networkTopologyDAO.getDeviceDetails(deviceID);
        if (deviceDetails != null) {
            return deviceDetails;
        } else {
            throw new DeviceNotFoundException();
        }
    }

    /**
     * Failure handling runs the other way from the id overload: a DataAccessException becomes
     * DeviceNotFoundException with that cause, while a null DAO result is returned to the caller
     * unchanged.
     */
    @Override
    public DeviceDetails retrieveDevice(String deviceIPAddr, int remoteDBID) throws DeviceNotFoundException {
        try {
            return networkTopologyDAO.getDeviceDetails(deviceIPAddr, remoteDBID);
        } catch (DataAccessException e) {
            throw new DeviceNotFoundException(e);
        }
    }

    /**
     * Only a null list counts as failure. It is logged and turned into ServiceTreeException, while
     * an empty list, for example a parent with no children, is returned normally.
     */
    @Override
    public List<ServiceTreeDetails> findByParentId(int parentID, int deviceServiceTreeID) throws ServiceTreeException {
        List<ServiceTreeDetails> serviceTreeList = networkTopologyDAO.findByParentId(parentID, deviceServiceTreeID);
        if (serviceTreeList != null) {
            return serviceTreeList;
        } else {
            logger.error("No service tree Details exists for parentID" + parentID + "and Device Service Tree ID" + deviceServiceTreeID);
            throw new ServiceTreeException();
        }
    }

    /**
     * Uses the same null-versus-empty rule as findByParentId, but signals a null list with
     * ServiceTreeNotFoundException.
     */
    @Override
    public List<ServiceTreeDetails> retrieveService(int deviceServiceTreeID) throws ServiceTreeNotFoundException {
        List<ServiceTreeDetails> serviceTreeList = networkTopologyDAO.getService(deviceServiceTreeID);
        if (serviceTreeList != null) {
            return serviceTreeList;
        } else {
            logger.error("No service tree Details exists for Device Service Tree ID" + deviceServiceTreeID);
            throw new ServiceTreeNotFoundException();
        }
    }

    /**
     * Pass-through; whatever the DAO returns for the device and default flag, including null,
     * reaches the caller.
     */
    @Override
    public DeviceServiceTreeDetails retrieveDeviceServiceMapping(int deviceID, boolean isDefault) {
        return networkTopologyDAO.getDeviceServiceMapping(deviceID, isDefault);
    }

    /**
     * Unlike the DeviceDetails overload, this one catches nothing, so a DataAccessException from
     * the delete reaches the caller unwrapped; the body itself never throws the declared
     * DeviceNotFoundException.
     */
    @Override
    public void removeDevice(String ipAddress) throws DeviceNotFoundException {
        networkTopologyDAO.deleteDevice(ipAddress);
    }

    /**
     * DataAccessException becomes DeviceUpdateException with the original as its cause; other
     * exceptions are not wrapped.
     */
    @Override
    public void updateDevice(DeviceDetails deviceDetails) throws DeviceUpdateException {
        try {
            networkTopologyDAO.updateDevice(deviceDetails);
        } catch (DataAccessException e) {
            throw new DeviceUpdateException(e);
        }
    }

    @Override
    public void createServiceTreeDetails(ServiceTreeDetails serviceTreeDetails) {
        networkTopologyDAO.saveServiceTreeDetails(serviceTreeDetails);
    }

    /**
     * Model lookup by model-number string; the two overloads below take a numeric id or a list of
     * ids.
     */
    @Override
    public DeviceModelType retrieveDeviceModel(String modelnumber) {
        return networkTopologyDAO.getDeviceType(modelnumber);
    }

    @Override
    public DeviceModelType retrieveDeviceModel(int id) {
        return networkTopologyDAO.getDeviceType(id);
    }

    @Override
    public List<VirtualNode> retrieveDeviceCMTS(int deviceID) {
        return networkTopologyDAO.getDeviceCMTS(deviceID);
    }

    /**
     * The ids are typed as Object and passed straight through, so which element types work is
     * decided by the DAO.
     */
    @Override
    public List<DeviceModelType> retrieveDeviceModel(List<Object> deviceModelIDList) {
        return networkTopologyDAO.getDeviceType(deviceModelIDList);
    }

    @Override
    public List<DeviceModelType> retrieveDeviceModelList() {
        return networkTopologyDAO.getAllDeviceType();
    }

    /**
     * The two retrieveDeviceDetails overloads both erase to a List parameter; Java tells them
     * apart only by the extra int argument here.
     */
    @Override
    public List<DeviceDetails> retrieveDeviceDetails(List<Object> deviceModelID, int remoteDatabaseID) {
        return networkTopologyDAO.getDeviceDetails(deviceModelID, remoteDatabaseID);
    }

    @Override
    public void createNetworkDeviceDetails(List<NetworkDeviceDetails> networkDeviceDetails) {
        networkTopologyDAO.saveNetworkDeviceDetails(networkDeviceDetails);
    }

    @Override
    public NetworkDeviceDetails retrieveNetworkDeviceDetails(int networkID, int deviceID) {
        return networkTopologyDAO.getNetworkDeviceDetails(networkID, deviceID);
    }

    @Override
    public List<NetworkDeviceDetails> retrieveNetworkDeviceDetails(int networkID) {
        return networkTopologyDAO.getNetworkDeviceDetails(networkID);
    }

    @Override
    public void removeNetworkDeviceDetails(List<NetworkDeviceDetails> networkDeviceDetails) {
        networkTopologyDAO.deleteNetworkDeviceDetails(networkDeviceDetails);
    }

    @Override
    public List<NetworkDeviceTypeDetails> retrieveNetworkDeviceType(int networkID) {
        return networkTopologyDAO.getNetworkDeviceTypes(networkID);
    }

    @Override
    public void removeNetworkDeviceType(List<NetworkDeviceTypeDetails> networkDeviceTypesList) {
        networkTopologyDAO.deleteNetworkDeviceTypes(networkDeviceTypesList);
    }

    /**
     * Declares DataAccessException, which is unchecked, so the declaration only documents that DAO
     * failures propagate unchanged.
     */
    @Override
    public List<DeviceDetails> retrieveDeviceDetails(List<Integer> idArr) throws DataAccessException {
        return networkTopologyDAO.getDeviceDetails(idArr);
    }

    /**
     * From here through the physical-link lookups, DataAccessException propagates as is; only
     * removeCMTS and removePhysicalLink wrap it in domain exceptions.
     */
    @Override
    public void createCMTSDevice(CMTSDevice cmtsDevice) throws DataAccessException {
        networkTopologyDAO.createCMTSDevice(cmtsDevice);

    }

    @Override
    public CMTSDevice getCMTSDevice(int cmtsID) throws DataAccessException {
        return networkTopologyDAO.getCMTSDevice(cmtsID);
    }

    @Override
    public List<CMTSDevice> getAllCMTSDevice(int deviceID) throws DataAccessException {
        return networkTopologyDAO.getALLCMTSDevice(deviceID);
    }

    @Override
    public void updateCMTS(CMTSDevice cmtsDevice) throws DataAccessException {
        networkTopologyDAO.updateCMTS(cmtsDevice);
    }

    /**
     * CMTS lookup by name is scoped to one device, so the same name under two devices resolves
     * separately.
     */
    @Override
    public CMTSDevice getCMTSDevice(String cmtsName, int deviceID) throws DataAccessException {
        return networkTopologyDAO.getCMTSDevice(cmtsName, deviceID);
    }

    @Override
    public void createPhysicalLink(PhysicalLink physicalLink) throws DataAccessException {
        networkTopologyDAO.createPhysicalLink(physicalLink);
    }

    @Override
    public List<PhysicalLink> getAllPhysicalLink(int deviceID) throws DataAccessException {
        return networkTopologyDAO.getAllPhysicalLink(deviceID);
    }

    /**
     * Resolves a link by the remote side's link id within one device; the overload below uses the
     * local link id alone.
     */
    @Override
    public PhysicalLink getPhysicalLink(int remotePhyLinkID, int deviceID) throws DataAccessException {
        return networkTopologyDAO.getPhysicalLink(remotePhyLinkID, deviceID);
    }

    @Override
    public PhysicalLink getPhysicalLink(int phyLinkID) throws DataAccessException {
        return networkTopologyDAO.getPhysicalLink(phyLinkID);
    }

    @Override
    public void updatePhysicalLink(PhysicalLink physicalLink) throws DataAccessException {
        networkTopologyDAO.updatePhysicalLink(physicalLink);
    }

    @Override
    public DeviceServiceTreeDetails retrieveDeviceServiceMapping(int deviceServiceMappingID) {
        return networkTopologyDAO.getDeviceServiceMapping(deviceServiceMappingID);
    }

    /**
     * Differs from the int overload only in parameter type, so a caller holding one id must pass
     * an int to reach the single-network lookup.
     */
    @Override
    public List<NetworkDeviceDetails> retrieveNetworkDeviceDetails(List<Integer> deviceIDList) {
        return networkTopologyDAO.getNetworkDeviceDetails(deviceIDList);
    }

    /**
     * The debug line reads the CMTS name before the try block, so a null argument fails with
     * NullPointerException rather than CMTSException.
     */
    @Override
    public void removeCMTS(CMTSDevice cmtsDevice) throws CMTSException {
        logger.debug("removeCMTS cmtsDevice name {" + cmtsDevice.getCmtsName() + "}");
        try {
            networkTopologyDAO.removeCMTS(cmtsDevice);
        } catch (DataAccessException e) {
            throw new CMTSException(e);
        }
    }

    /**
     * As in removeCMTS, the debug line dereferences the link before the try, so a null argument is
     * not wrapped in PhysicalLinkException.
     */
    @Override
    public void removePhysicalLink(PhysicalLink physicalLink) throws PhysicalLinkException {
        logger.debug("removePhysicalLink physicalLink ID {" + physicalLink.getPhyLinkID() + "}");
        try {
            networkTopologyDAO.removePhysicalLink(physicalLink);
        } catch (DataAccessException e) {
            throw new PhysicalLinkException(e);
        }

    }

    @Override
    public List<DeviceDetails> retrieveSettingDevices(int remoteDBID) {
        return networkTopologyDAO.getSettingDevices(remoteDBID);
    }

    /**
     * DataAccessException is rethrown as NetworkDeviceDetailsUpdateException with the original as
     * its cause.
     */
    @Override
    public void updateNetworkDeviceDetails(NetworkDeviceDetails networkDeviceDetails) throws NetworkDeviceDetailsUpdateException {

       try {
            networkTopologyDAO.updateNetworkDeviceDetails(networkDeviceDetails);
        } catch (DataAccessException exception) {
               throw new NetworkDeviceDetailsUpdateException(exception);
        }

    }

    @Override
    public void createNetworkServiceTreeDetails(NetworkServiceTreeDetails networkServiceTreeDetails) {
        networkTopologyDAO.saveNetworkServiceTreeDetails(networkServiceTreeDetails);

    }

    /**
     * A null list is logged and turned into ServiceTreeNotFoundException; an empty list is
     * returned as a normal result.
     */
    @Override
    public List<NetworkServiceTreeDetails> retrieveNetworkServiceDetails(int networkDeviceServiceTreeID) throws ServiceTreeNotFoundException {
        List<NetworkServiceTreeDetails> networkServiceTreeDetailsList = networkTopologyDAO.getNetworkService(networkDeviceServiceTreeID);
        if (networkServiceTreeDetailsList != null) {
            return networkServiceTreeDetailsList;
        } else {
            logger.error("No service tree Details exists for Device Service Tree ID" + networkDeviceServiceTreeID);
            throw new ServiceTreeNotFoundException();
        }
    }

    /**
     * Network-level counterpart of findByParentId, with the same rule that only null, not empty,
     * raises ServiceTreeException.
     */
    @Override
    public List<NetworkServiceTreeDetails> findByParentIdNetworkService(int parentID, int networkDeviceServiceTreeID) throws ServiceTreeException {
        List<NetworkServiceTreeDetails> networkServiceTreeDetailsList = networkTopologyDAO.findByParentIdNetworkService(parentID, networkDeviceServiceTreeID);
        if (networkServiceTreeDetailsList != null) {
            return networkServiceTreeDetailsList;
        } else {
            logger.error("No service tree Details exists for parentID" + parentID + "and Device Service Tree ID" + networkDeviceServiceTreeID);
            throw new ServiceTreeException();
        }

    }

    /**
     * The isUpdate flag is forwarded untouched; what it changes about the delete is decided
     * entirely by the DAO.
     */
    @Override
    public void removeNetworkServiceTreeMapping(int networkServiceTreeMappingID, boolean isUpdate) {
        networkTopologyDAO.deleteNetworkDeviceServiceTreeMapping(networkServiceTreeMappingID, isUpdate);

    }

    /**
     * The DAO method declares the checked SQLException. It is logged with its stack trace and
     * rethrown as DeviceNotFoundException, while DataAccessException passes through and a null
     * list is returned unchanged.
     */
    @Override
    public List<DeviceDetails> getAllNetworkDevices(int networkID) throws DataAccessException, DeviceNotFoundException {

        List<DeviceDetails> deviceDetailsList = null;
        logger.debug("getAllNetworkDevices() networkId {" + networkID + "}");
        try {
            deviceDetailsList = networkTopologyDAO.getAllNetworkDevices(networkID);
        } catch (SQLException e) {
            logger.error("Exception", e);
            throw new DeviceNotFoundException(e);
        }
        return deviceDetailsList;
    }

    @Override
    public List<ApplicationTreeDetails> retrieveApplicationTree(int deviceServiceTreeid) {
        return networkTopologyDAO.retrieveApplicationTree(deviceServiceTreeid);
    }

    /**
     * Single-entry variant: a null result for the mapping and service pair is logged with both ids
     * and turned into ServiceTreeNotFoundException.
     */
    @Override
    public NetworkServiceTreeDetails retrieveNetworkServiceDetails(int deviceServiceTreeMappingID, int serviceID) throws ServiceTreeNotFoundException {
        NetworkServiceTreeDetails networkServiceTreeDetails = networkTopologyDAO.getNetworkService(deviceServiceTreeMappingID, serviceID);
        if (networkServiceTreeDetails != null) {
            return networkServiceTreeDetails;
        } else {
            logger.error("No service tree Details exists for Device Service Tree ID" + deviceServiceTreeMappingID + "and service ID::" + serviceID);
            throw new ServiceTreeNotFoundException();
        }

    }

    /**
     * The mapping id and the ServiceTreeDetails are forwarded together; this layer does not check
     * that they belong to each other.
     */
    @Override
    public void removeNetworkServiceTreeDetail(int serviceTreeMappingID, ServiceTreeDetails serviceTreeDetails) {
        networkTopologyDAO.deleteNetworkDeviceServiceTree(serviceTreeMappingID, serviceTreeDetails);

    }

    /**
     * No null handling here, which is why the composite method below checks each returned list
     * before adding it.
     */
    @Override
    public List<DeviceInterfaceDetails> retrieveDeviceInterfaces(int deviceID){
        return networkTopologyDAO.getDeviceInterfaces(deviceID);
    }

    /**
     * Never returns null: the result starts empty and fills in device order. For a remote database
     * holding devices 3 and 7, where device 3 has two interfaces and device 7 yields null, the
     * result has two entries, both from device 3. Each device costs one extra DAO query.
     */
    @Override
    public List<DeviceInterfaceDetails> retrieveRemoteDBDeviceInterfaces(int remoteDBID) {
        List<DeviceInterfaceDetails> completeDeviceInterfaceDetailsList = new ArrayList<>();
        List<DeviceDetails> deviceDetailsList = this.retrieveDevices(remoteDBID);
        // A null or empty device list skips the loop and yields the empty result list.
        if(deviceDetailsList != null && deviceDetailsList.size() > 0){
            Iterator<DeviceDetails> iterator = deviceDetailsList.iterator();
            while(iterator.hasNext()){
                DeviceDetails deviceDetails = iterator.next();
                // Called through this, so an override of retrieveDeviceInterfaces in a subclass
                // changes what this method collects.
                List<DeviceInterfaceDetails> deviceInterfaceDetailsList = this.retrieveDeviceInterfaces(deviceDetails.getId());
                // The null check is the one that matters; addAll on an empty list would change
                // nothing.
                if(deviceInterfaceDetailsList != null && deviceInterfaceDetailsList.size() > 0){
                    completeDeviceInterfaceDetailsList.addAll(deviceInterfaceDetailsList);
                }
            }
        }
        return completeDeviceInterfaceDetailsList;
    }

    @Override
    public DeviceInterfaceDetails retrieveDeviceInterfaceOnID(int ID){
        return networkTopologyDAO.getDeviceInterfaceOnID(ID);
    }

    /**
     * The String arrays and the device list are passed on as given; how rows pair with devices and
     * how values are read is left to the DAO. The trace line only marks entry.
     */
    @Override
    public void updateDeviceAggregationInterval(List<String[]> deviceAggregationIntervalList,
                                                List<DeviceDetails> deviceDetailsList) {
        logger.trace("updateDeviceAggregationInterval");
        networkTopologyDAO.updateDeviceAggregationInterval(deviceAggregationIntervalList,deviceDetailsList);
    }

    /**
     * Returns the DAO's map as is; this layer neither copies it nor checks which requested ids
     * appear in it.
     */
    @Override
    public Map<Integer, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceIds) {
        return networkTopologyDAO.getDeviceInterfacesMap(deviceIds);
    }

    /**
     * The direction value is forwarded untouched, so its allowed values are whatever the DAO
     * accepts.
     */
    @Override
    public DeviceInterfaceDetails retrieveDeviceInterfaceDetails(int deviceID, int interfaceID , int direction) {
        return networkTopologyDAO.getDeviceInterfaceDetails(deviceID , interfaceID , direction);
    }

    @Override
    public void removeNetworkDeviceInterfaceIDList(List<Integer> networkDeviceInterfaceIDList) {
        networkTopologyDAO.deleteNetworkDeviceInterfaceIDList(networkDeviceInterfaceIDList);
    }

    /**
     * No default colour is applied here; the caller receives exactly what the DAO returns for the
     * model number.
     */
    @Override
    public String retrieveDeviceTypeColor(String deviceModelNumber) {
        return networkTopologyDAO.getDeviceTypeColor(deviceModelNumber);
    }

    /**
     * Mirrors updateDeviceAggregationInterval: both lists go to the DAO unchanged, with only a
     * trace message at entry.
     */
    @Override
    public void updateDeviceSamplingInterval(List<String[]> deviceSampleIntervalList, List<DeviceDetails> deviceDetailsList) {
        logger.trace("Updating the device sampling interval ");
        networkTopologyDAO.updateDeviceSamplingInterval(deviceSampleIntervalList,deviceDetailsList);
    }
}
