package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.ApplicationTreeDetails;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.networktopology.bo.IDeviceBO;
import com.cisco.insight.networktopology.bo.INetworkASRDeviceBO;
import com.cisco.insight.networktopology.bo.IServiceBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.INetworkASRDeviceDAO;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceInterfaceException;
import com.cisco.insight.networktopology.exception.SyncMonitoredDeviceInterfaceException;
import com.cisco.insight.networktopology.service.INetworkService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * NetworkASRDeviceBOImpl Implementation of the INetworkASRDeviceBO contains
 * ASR specific methods.
 */
public class NetworkASRDeviceBOImpl implements INetworkASRDeviceBO {

	public static Logger logger = Logger
			.getLogger(NetworkASRDeviceBOImpl.class.toString());

	private IServiceBO serviceBO;
	private IDeviceBO deviceBO;
	private INetworkASRDeviceDAO networkASRDeviceDAO;

	public IDeviceBO getDeviceBO() {
		return deviceBO;
	}

	public void setDeviceBO(IDeviceBO deviceBO) {
		this.deviceBO = deviceBO;
	}

	/**
	 * The getter and setter names end in the digit zero, not the letter O. Bean wiring by property
	 * name has to use that spelling.
	 */
	public INetworkASRDeviceDAO getNetworkASRDeviceDA0() {
		return networkASRDeviceDAO;
	}

	public void setNetworkASRDeviceDA0(
			INetworkASRDeviceDAO networkASRDeviceDAO) {
		this.networkASRDeviceDAO = networkASRDeviceDAO;
	}

	public IServiceBO getServiceBO() {
		return serviceBO;
	}

	public void setServiceBO(IServiceBO serviceBO) {
		this.serviceBO = serviceBO;
	}

	/**
	 * Creates or updates the device interfaces found in the raw interface
	 * list by passing them on to the DAO. Nothing is done when the list is
	 * null or empty.
	 * 
	 * @param rawArrNetworkDeviceInterface
	 *            raw interface rows read from the device
	 * @param deviceDetailList
	 *            device details
	 * @param customColorList
	 *            custom colors
	 * @param deleteFlag
	 * @param updateFlag
	 * @param monitorFlag
	 * @param outInterfaceFlag
	 * @param batchInsertLimit
	 * @param existingInterfaceMap
	 *            existing device interface details
	 * @param newInterfaceMap
	 *            new device interface details
	 * @throws SyncDeviceInterfaceException
	 */
	@Override
	public void createOrUpdateDeviceInterface(
			List<String[]> rawArrNetworkDeviceInterface,
			List<DeviceDetails> deviceDetailList, List<String> customColorList,
			boolean deleteFlag, boolean updateFlag, boolean monitorFlag,
			boolean outInterfaceFlag, int batchInsertLimit,
			Map<String, DeviceInterfaceDetails> existingInterfaceMap,
			Map<String, DeviceInterfaceDetails> newInterfaceMap)
			throws SyncDeviceInterfaceException {
		logger.trace("createOrUpdateNetworkDeviceInterface()");

		try {

			// A null or empty list does nothing and returns normally, so an empty remote result is
			// not an error.
			if (rawArrNetworkDeviceInterface != null) {
				logger.info("Total Interfaces found in NF_INI_VALUES remote database ["
						+ rawArrNetworkDeviceInterface.size() + "]");
				if (rawArrNetworkDeviceInterface.size() > 0) {
					networkASRDeviceDAO.createOrUpdateDeviceInterfaces(
							rawArrNetworkDeviceInterface,
							existingInterfaceMap, deviceDetailList,
							customColorList, updateFlag, monitorFlag,
							outInterfaceFlag, batchInsertLimit,
							newInterfaceMap);
				}
			}

		} catch (SyncDeviceInterfaceException e) {
			logger.error("Exception:", e);
			// The DAO failure is logged and then wrapped in a new SyncDeviceInterfaceException, so
			// callers see it with the original as its cause.
			throw new SyncDeviceInterfaceException(e);

		}
	}

	/**
	 * Method Name : createDefaultApplicationTree Input : String
	 * local_embedded_table_name Input : IConfigService configService Input :
	 * DeviceDetails singleDeviceDetail Input : INetworkService networkService
	 * Output : int device_service_mapping id
	 * 
	 * @param local_embedded_table_name
	 * @param configService
	 * @param singleDeviceDetail
	 * @param networkService
	 * @return the id of the device service mapping
	 * @throws SyncDeviceApplicationException
	 * @throws MissingConfigException
	 * @throws ConfigException
	 */
	@Override
	public int createDefaultApplicationTree(String local_embedded_table_name,
			IConfigService configService, DeviceDetails singleDeviceDetail,
			INetworkService networkService)
			throws SyncDeviceApplicationException, MissingConfigException,
			ConfigException {

		logger.trace("createDefaultApplicationTree");

		DeviceServiceTreeDetails deviceApplicationMappingTreeObj = null;
		boolean isDefaultFlag = true;
		boolean removeExistingTree = false;

		List<ApplicationTreeDetails> existingApplicationList = new ArrayList<ApplicationTreeDetails>();
		List<ApplicationTreeDetails> applicationTree = new ArrayList<ApplicationTreeDetails>();

		// Fetched device_application_mapping_id
		try {

			// Only the default mapping is looked up, because isDefaultFlag is always true here.
			// Data access and service tree errors are both rethrown as
			// SyncDeviceApplicationException.
			deviceApplicationMappingTreeObj = serviceBO
					.retrieveDeviceServiceMapping(singleDeviceDetail.getId(),
							isDefaultFlag);

		} catch (DataAccessException e) {
			throw new SyncDeviceApplicationException(e);

		} catch (ServiceTreeException e) {
			throw new SyncDeviceApplicationException(e);
		}

		// No default mapping exists for this device yet. existingApplicationList stays empty, so
		// every node built below counts as new and goes to the network service.
		if (deviceApplicationMappingTreeObj == null) {
			logger.debug("no existing application tree mapping id found create new application tree mapping id");
			deviceApplicationMappingTreeObj = new DeviceServiceTreeDetails();
			deviceApplicationMappingTreeObj.setDeviceID(singleDeviceDetail
					.getId());
			deviceApplicationMappingTreeObj.setIsDefaultID(isDefaultFlag);
			// Create a new entry for device_application_mapping_id
			try {

				serviceBO
						.createDeviceServiceMapping(deviceApplicationMappingTreeObj);

			} catch (DataAccessException e) {

				throw new SyncDeviceApplicationException(e);

			}

		} else {
			logger.debug("DefaultApplicationTree found for the deviceID::"
					+ singleDeviceDetail);

			existingApplicationList = deviceBO
					.retrieveApplicationTree(deviceApplicationMappingTreeObj
							.getId());
			// The existing tree is read before it is removed, so existingApplicationList still
			// holds the old nodes. The rebuild below and the new-node check compare against this
			// list. It is removed only once raw rows have been fetched.
			removeExistingTree = true;
		}

		// Fetch raw data from local table
		List<String[]> rawApplicationList = null;

		// Both ids are logged before the raw rows are fetched, so a failure in the fetch can be
		// traced back to this mapping and device.
		logger.info("application tree mapping id ["
				+ deviceApplicationMappingTreeObj.getId() + "] device id ["
				+ singleDeviceDetail.getId() + "]");
		try {

			// Rows are read by device IP address and remote database id from the given local
			// table. An SQLException is logged and rethrown as SyncDeviceApplicationException.
			rawApplicationList = networkASRDeviceDAO.getRawApplicationTree(
					singleDeviceDetail.getIpAddress(),
					singleDeviceDetail.getRemoteDBID(),
					local_embedded_table_name);

		} catch (SQLException e) {

			logger.error(" Unable to fetch raw application data from local table ",
					e);

			throw new SyncDeviceApplicationException(e);
		}
		if (rawApplicationList != null && rawApplicationList.size() != 0) {

			if (removeExistingTree) {
				networkASRDeviceDAO
						.removeApplicationTree(deviceApplicationMappingTreeObj
								.getId());
			}

			// The nodes are built in this order: category, then sub-category, then application
			// group, then application. Each level gets the same raw rows, mapping and existing
			// list. The results are appended in that order to applicationTree.
			List<ApplicationTreeDetails> catagoryTree = networkASRDeviceDAO
					.createApplicationCategoryNode(rawApplicationList,
							deviceApplicationMappingTreeObj, configService,
							existingApplicationList);

			logger.info("Total Category created {" + catagoryTree.size() + "}");
			applicationTree.addAll(catagoryTree);

			List<ApplicationTreeDetails> subCategoryList = networkASRDeviceDAO
					.createApplicationSubCategoryNode(rawApplicationList,
							deviceApplicationMappingTreeObj, configService,
							existingApplicationList);

			logger.info("Total Sub-Category created {" + subCategoryList.size()
					+ "}");
			applicationTree.addAll(subCategoryList);

			List<ApplicationTreeDetails> applicationGroupList = networkASRDeviceDAO
					.createApplicationGroupNode(rawApplicationList,
							deviceApplicationMappingTreeObj, configService,
							existingApplicationList);

			logger.info("Total Application Group created {"
					+ applicationGroupList.size() + "}");
			applicationTree.addAll(applicationGroupList);

			List<ApplicationTreeDetails> applicationList = networkASRDeviceDAO
					.createApplicationNode(rawApplicationList,
							deviceApplicationMappingTreeObj, configService,
							existingApplicationList);

			logger.info("Total Application created {"
					+ applicationList.size() + "}");
			applicationTree.addAll(applicationList);

			// applicationTree is never null here. It is empty only when all four DAO calls return
			// empty lists, which fails the sync even though raw rows were present.
			if (applicationTree == null || applicationTree.size() == 0) {
				throw new SyncDeviceApplicationException();
			} else {
				// Errors while telling the network about added nodes are logged and swallowed. The
				// mapping id is still returned, so a failure there never undoes the rebuilt tree.
				try {

					// On each sync check for new device service addition.
					handleDeviceServiceAdditionDeletion(
							singleDeviceDetail.getId(),
							existingApplicationList, applicationTree,
							networkService,
							deviceApplicationMappingTreeObj.getId());

				} catch (Exception e) {
					logger.error("Exception", e);
				}

				return deviceApplicationMappingTreeObj.getId();
			}
		} else {
			// A null or empty raw list fails the sync. In the branch that found an existing
			// mapping, the old tree is kept.
			throw new SyncDeviceApplicationException();
		}

	}

	/**
	 * handle application addition
	 * 
	 * @param singleDeviceDetail
	 *            the device id
	 * @param existingApplicationTree
	 * @param applicationList
	 * @param networkService
	 * @param deviceAppMappingTreeId
	 * @throws ApplicationTreeNotFoundException
	 * @throws NetworkNotFoundException
	 */
	private void handleDeviceServiceAdditionDeletion(int singleDeviceDetail,
			List<ApplicationTreeDetails> existingApplicationTree,
			List<ApplicationTreeDetails> applicationList,
			INetworkService networkService, int deviceAppMappingTreeId)
			throws ApplicationTreeNotFoundException, NetworkNotFoundException {
		logger.debug("handleDeviceServiceAdditionDeletion ");

		if (existingApplicationTree != null
				&& existingApplicationTree.size() > 0) {
			logger.debug("Total Existing application found ["
					+ existingApplicationTree.size() + "]");

		}
		logger.debug("Total New elements in application tree are ["
				+ applicationList.size() + "]");

		List<ApplicationTreeDetails> newAppTreeNodeList = new ArrayList<ApplicationTreeDetails>();

		// The flag stays false whenever the existing tree is null or empty. In that case every
		// node in applicationList is treated as new.
		boolean isAppNodeExist = false;
		ApplicationTreeDetails appTreeDetail = null;

		// Each new node is checked against the existing tree with NetworkUtil.checkNodeExist.
		// Nodes with no match are collected and logged by label.
		for (Iterator<ApplicationTreeDetails> iterator = applicationList
				.iterator(); iterator.hasNext();) {
			appTreeDetail = iterator.next();
			if (existingApplicationTree != null
					&& existingApplicationTree.size() > 0) {
				isAppNodeExist = NetworkUtil.checkNodeExist(appTreeDetail,
						existingApplicationTree);
			}

			if (isAppNodeExist == false) {

				newAppTreeNodeList.add(appTreeDetail);

				logger.info("New application node found label["
						+ appTreeDetail.getLabel() + "]");

			} else {
				// The flag is reset after a matched node, so the next node starts from false.
				// Without this, a node met after a match would be skipped even when the existing
				// tree is empty.
				isAppNodeExist = false;
			}

		}

		// newAppTreeNodeList is never null here. The size test alone decides whether the network
		// is notified.
		if (newAppTreeNodeList != null && newAppTreeNodeList.size() > 0) {
			logger.info("Total new application node found ["
					+ newAppTreeNodeList.size() + "]");

			// The whole tree for the mapping id is read back from the store and passed on.
			// newAppTreeNodeList only decides whether the call happens at all.
			List<ApplicationTreeDetails> newApplicationTree = deviceBO
					.retrieveApplicationTree(deviceAppMappingTreeId);
			networkService.networkApplicationTreeNodeAddition(
					singleDeviceDetail, newApplicationTree);
		}

	}

	/**
	 * Creates or updates the monitored device interfaces found in the raw
	 * interface list by passing them on to the DAO. Nothing is done when the
	 * list is null or empty.
	 * 
	 * @param rawArrNetworkMonitoredDeviceInterface
	 *            raw monitored interface rows read from the device
	 * @param deviceDetailsList
	 *            device details
	 * @param customColors
	 * @param batchInsertLimit
	 * @param existingInterfaceMap
	 *            existing device interface details
	 * @param newInterfaceMap
	 *            new device interface details
	 * @throws SyncMonitoredDeviceInterfaceException
	 */
	@Override
	public void createOrUpdateMonitoredDeviceInterface(
			List<String[]> rawArrNetworkMonitoredDeviceInterface,
			List<DeviceDetails> deviceDetailsList, List<String> customColors,
			int batchInsertLimit,
			Map<String, DeviceInterfaceDetails> existingInterfaceMap,
			Map<String, DeviceInterfaceDetails> newInterfaceMap)
			throws SyncMonitoredDeviceInterfaceException {
		logger.trace("createOrUpdateNetworkMonitoredDeviceInterface");

		try {
			// Null and empty lists are skipped the same way as in createOrUpdateDeviceInterface.
			if (rawArrNetworkMonitoredDeviceInterface != null	&& rawArrNetworkMonitoredDeviceInterface.size() > 0) {
				networkASRDeviceDAO.createOrUpdateMonitoredDeviceInterfaces(
						rawArrNetworkMonitoredDeviceInterface,
						existingInterfaceMap, deviceDetailsList,
						customColors, batchInsertLimit, newInterfaceMap);
			}

		} catch (SyncMonitoredDeviceInterfaceException e) {
			logger.error("Exception:", e);
			// The DAO failure is logged and wrapped in a new exception of the same type, keeping
			// the original as its cause.
			throw new SyncMonitoredDeviceInterfaceException(e);
		}

	}
}
