package com.cisco.insight.networktopology.bo.impl;

import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.CMTSDevice;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.PhysicalLink;
import com.cisco.insight.networktopology.bo.IRemoteDBCallsBO;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.INetworkRemoteDAO;
import com.cisco.insight.networktopology.exception.RemoteCallException;
import com.cisco.insight.reportwizard.common.util.Util;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.VirtualChannel;
import com.cisco.insight.webentities.VirtualLink;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Builds and runs the queries against the remote database.
 */
public class RemoteDBCallBOImpl implements IRemoteDBCallsBO {

	/** The Constant COMMA. */
	private static final String COMMA = ",";

	/** Instance of INetworkRemoteDAO. */
	private INetworkRemoteDAO networkRemoteDAO;

	/** The Constant SCHEMA_VERSION_3_5_0. */
	private final String SCHEMA_VERSION_3_5_0 = "3.5.0";

	/** The Constant SCHEMA_VERSION_3_5_5. */
	private final String SCHEMA_VERSION_3_5_5 = "3.5.5";

	/** The logger. */
	private static Logger logger = Logger.getLogger(RemoteDBCallBOImpl.class
			.toString());

	/**
	 * Gets a reference of INetworkRemoteDAO.
	 * 
	 * @return Instance of INetworkRemoteDAO
	 */
	public INetworkRemoteDAO getNetworkRemoteDAO() {
		return networkRemoteDAO;
	}

	/**
	 * Sets a reference of INetworkRemoteDAO.
	 * 
	 * @param networkRemoteDAO
	 *            the new INetworkRemoteDAO
	 */
	public void setNetworkRemoteDAO(final INetworkRemoteDAO networkRemoteDAO) {
		this.networkRemoteDAO = networkRemoteDAO;
	}

	/**
	 * Gets the all devices information from Remote Database.
	 * 
	 * @param connection
	 *            Remote Database Connection
	 * @param dbType
	 *            the db type
	 * @param iniTableName
	 *            the ini table name
	 * @return List of Device IP Address
	 * @throws RemoteCallException
	 *             the remote call exception
	 */
	@Override
	public List<String[]> getAllDevices(final Connection connection,
			final int dbType, final String iniTableName)
			throws RemoteCallException {
		logger.info("getAllDevices() " + "call for database type :" + dbType);
		final StringBuilder sql = new StringBuilder("Select VALUE_KEY,"
				+ 2).append(" from ")
				.append(iniTableName).append("").append(" where ")
				.append("VALUE_TYPE").append("= ")
				.append(5);
		return networkRemoteDAO.getAllDevices(sql.toString(), connection);
	}

	/**
	 * Gets the device types from NF INI VALUES.
	 * 
	 * @param connection
	 *            Remote Database Connection
	 * @param dbType
	 *            the db type
	 * @param iniTableName
	 *            the ini table name
	 * @return List of Device Types such as SCE,ASR.. etc
	 * @throws RemoteCallException
	 *             the remote call exception
	 */
	@Override
	public List<String[]> getDeviceTypes(final Connection connection,
			final int dbType, final String iniTableName)
			throws RemoteCallException {
		logger.info("getDeviceTypes() " + "call for database type :" + dbType);
		final StringBuilder sql = new StringBuilder("Select VALUE_KEY from ")
				.append(iniTableName).append("").append(" where ")
				.append("VALUE_TYPE").append("= ")
				.append(5);
		return networkRemoteDAO.getDeviceTypes(sql.toString(),connection);
	}
	
	/**
	 * Gets the INI values and prepares the device object.
	 * 
	 * @param deviceIP
	 *            the device ip address of NF Head
	 * @param conn
	 *            the conn Remote Database Connection
	 * @param dbType
	 *            the db type
	 * @param tableName
	 *            the ini table name
	 * @param deviceFamily
	 *            SCE,ASR
	 * @return the device information as of SCE(Name, IP), ASR(IP)
	 * @throws RemoteCallException
	 *             the remote call exception
	 */
	@Override
	public List<String[]> getDeviceINIValues(final String deviceIP,final Connection conn,final int dbType,final String tableName,final int deviceFamily) throws RemoteCallException{
		logger.info("getDeviceINIValues() " + "call for database type :" + dbType);
		final StringBuilder sql = new StringBuilder();
		// An unknown dbType leaves the SQL empty, and the empty string is still passed to the DAO.
		switch (dbType) {
		case 1:
			sql.append("select * from ");
			sql.append(tableName);
			sql.append(" where ");
			// The column depends on the device family: SE_IP for SCE and NF_IP for ASR1K. Any
			// other family leaves the column name out of the WHERE clause.
			if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()){
			sql.append("SE_IP");
			}else if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
				sql.append("NF_IP");
			}
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIP, dbType));
			sql.append("'");
			break;
		case 2:
			sql.append("select * from ");
			sql.append(tableName);
			sql.append(" where ");
			if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()){
				sql.append("SE_IP");
				}else if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
					sql.append("NF_IP");
				}
			sql.append("='");
			sql.append(escapeLiteral(deviceIP, dbType));
			sql.append("'");
			break;
		case 3:
			sql.append("select * from ");
			sql.append(tableName);
			// Only database type 3 trims leading spaces from the stored IP before comparing.
			sql.append(" where ltrim(");
			if(deviceFamily == DeviceFamilyEnum.SCE.getDeviceFamilyID()){
				sql.append("SE_IP");
				}else if(deviceFamily == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
					sql.append("NF_IP");
				}
			sql.append(")");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIP, dbType));
			sql.append("'");
			break;
		default:
			break;
		}
		return networkRemoteDAO.getINI_Values(deviceIP, sql.toString(), conn);
		
	}

	
	/**
	 * Gets the cMTS.
	 * 
	 * @param deviceList
	 *            the device list
	 * @param connection
	 *            the connection
	 * @param dbType
	 *            the db type
	 * @param customColorList
	 *            the custom color list
	 * @return the cMTS
	 * @throws RemoteCallException
	 *             the cmc list call exception
	 */
	@Override
	public List<CMTSDevice> getALLCMTS(final List<DeviceDetails> deviceList,
			final Connection connection, final int dbType,
			final List<String> customColorList) throws RemoteCallException {
		logger.info("GetAllCMTS from remote database ");
		ArrayList<CMTSDevice> cmtsDeviceList = null;
		DeviceDetails deviceDetails = null;
		StringBuilder sql = null;
		List<String[]> rawCmtsList = null;
		CMTSDevice cmtsDevice = null;
		Random randomGenerator = null;
		Iterator<DeviceDetails> iterator = deviceList.iterator();
		while (iterator.hasNext()) {
			deviceDetails = iterator.next();
			sql = new StringBuilder();
			//First query used to fetch CMTS Name based on dbType
			switch (dbType) {
			case 1:
				sql.append(" select ");
				sql.append("CMTS_NAME ");
				sql.append(" from ");
				sql.append("VLINK_INI");
				sql.append(" where ");
				sql.append("SE_IP");
				sql.append("=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				break;
			case 2:
				sql.append(" select ");
				sql.append("CMTS_NAME ");
				sql.append(" from ");
				sql.append("VLINK_INI");
				sql.append(" where ");
				sql.append("SE_IP");
				sql.append("=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				break;
			case 3:
				sql.append(" select ");
				sql.append("CMTS_NAME ");
				sql.append(" from ");
				sql.append("VLINK_INI");
				sql.append(" where LTRIM(");
				sql.append("SE_IP");
				sql.append(")=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				break;
			default:
				break;
			}
			logger.info("Fetching CMTS for device IP Address { "
					+ deviceDetails.getIpAddress() + "}");
			try {
				
				rawCmtsList = networkRemoteDAO.getCMTS(sql.toString(),connection);	
				
			} catch (RemoteCallException e) {
				logger.warn(" CMTS devices could not sinked from remote db error {"
						+ e.getMessage() + "}");
				logger.error(e);
				// A failure for any one device aborts the whole loop. Results gathered for earlier
				// devices are discarded.
				throw new RemoteCallException(e);
			}

			if (rawCmtsList != null && rawCmtsList.size() > 0) {
				// The result list and the Random are created lazily on the first device that has
				// rows. If no device has any rows, the method returns null. The single Random is
				// shared by every color pick in the call.
				if (cmtsDeviceList == null) {
					cmtsDeviceList = new ArrayList<CMTSDevice>();
					randomGenerator = new Random();

				}

				for (String[] cmts : rawCmtsList) {
					if (cmts != null && cmts.length > 0) {
						// 0 cmts_name
						cmts[0] = cmts[0] == null ? "" : cmts[0].trim();
						cmtsDevice = new CMTSDevice();
						cmtsDevice.setCmtsName(cmts[0]);
						cmtsDevice.setDeviceID(deviceDetails.getId());
						// Each CMTS row gets its own color from the custom list, using the shared
						// random generator.
						cmtsDevice.setColorCode(NetworkUtil.getColorCode(
								customColorList, randomGenerator));
						cmtsDeviceList.add(cmtsDevice);
					}
				}
			} else {
				logger.warn(" No CMTS Device found for device ID {"
						+ deviceDetails.getId()
						+ "} and deviceIPAddress {"
						+ deviceDetails.getIpAddress() + "}");
			}
		}
		return cmtsDeviceList;
	}



	/**
	 * Gets the virtual link based on corresponding CMTS and DeviceIPAddresss.
	 * 
	 * @param cmtsName
	 *            CMTS Name
	 * @param deviceIPAddress
	 *            the device ip address
	 * @param conn
	 *            the conn
	 * @param dbType
	 *            the db type
	 * @param schemaVersion
	 *            the schema version
	 * @return the virtual link
	 * @throws RemoteCallException
	 *             the remote call exception
	 */
	@Override
	public List<VirtualLink> getVirtualLink(final String cmtsName,
			final String deviceIPAddress, final Connection conn,
			final int dbType,final String schemaVersion) throws RemoteCallException {
		logger.info("getVirtualLink from remote database ");
		logger.debug("Schema Verion IS ::"+schemaVersion);
		StringBuilder sql = null;
		List<VirtualLink> virtulLinkList = null;
		VirtualLink virtulLink = null;
		List<String[]> rawVirtualLinkList = null;
		// This is always false, so every database type selects VLINK_ID and VLINK_NAME and never
		// the channel form.
		final boolean useChannelID = false;
		sql = new StringBuilder();
		
		
		//Used to fetch virtual links based on CMTS name and DeviceIP
		switch (dbType) {
		case 1:
			
				// The id packs the direction and the link id into one number: direction + 2 *
				// VLINK_ID. For example, direction 1 and VLINK_ID 5 give 11. getVirtualChannel
				// filters on this same expression, so the two must stay in step.
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME");
			

			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			sql.append("  ORDER BY VLINK_NAME ");
			break;
		case 2:
			if (useChannelID) {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*CHANNEL_ID)) as vlink_id,CHANNEL_NAME as vlink_name ");
			} else {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			break;
		case 3:
			if (useChannelID) {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*CHANNEL_ID)) as vlink_id,CHANNEL_NAME as vlink_name ");
			} else {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where LTRIM(");
			sql.append("SE_IP");
			sql.append(")");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			break;
		default:
			break;
		}
		logger.debug("Query To fetch VLINK  IS ::"+sql);
		try {
			//Code to get virtual links from query
			rawVirtualLinkList = networkRemoteDAO.getVirtualLink(sql.toString(),conn);
			
		} catch (RemoteCallException e) {
			logger.warn(" Virutal Link could not fetched from remote db error {"
					+ e.getMessage() + "}");
			logger.error(e);
			throw new RemoteCallException(e);
		}

		if (rawVirtualLinkList != null && rawVirtualLinkList.size() > 0) {
			// The list stays null when the query returns no rows, so callers get null rather than
			// an empty list.
			virtulLinkList = new ArrayList<VirtualLink>();
			for (String[] virtualLink : rawVirtualLinkList) {
				if (virtualLink != null && virtualLink.length > 0) {
					// 0 vlink id, 1 VLINK_NAME

					virtualLink[0] = virtualLink[0] == null ? ""
							: virtualLink[0].trim();
					// This reads index 1 after checking only that length is greater than 0, so
					// each row is expected to carry both columns.
					virtualLink[1] = virtualLink[1] == null ? ""
							: virtualLink[1].trim();

					virtulLink = new VirtualLink();
					virtulLink.setId(NetworkUtil.getIntValue(virtualLink[0]));
					virtulLink.setLabel(virtualLink[1]);
					virtulLinkList.add(virtulLink);
				}
			}
		} else {
			logger.warn(" No Virtual Link found for CMTSName {"
					+ cmtsName
					+ "} and deviceIPAddress {" + deviceIPAddress + "}");
		}
		return virtulLinkList;
		
	}

	/**
	 * Gets the virtual channel.
	 * 
	 * @param cmtsName
	 *            the cmts name
	 * @param deviceIPAddress
	 *            the device ip address
	 * @param conn
	 *            the conn
	 * @param dbType
	 *            the db type
	 * @param vlinkId
	 *            the vlink id
	 * @return the virtual channel
	 * @throws RemoteCallException
	 *             the remote call exception
	 */
	@Override
	public List<VirtualChannel> getVirtualChannel(final String cmtsName,
			final String deviceIPAddress, final Connection conn,final int dbType, final int vlinkId) throws RemoteCallException {
		// The list is created up front, so this method returns an empty list, not null, when
		// nothing is found.
		List<VirtualChannel> virtualChannelList = new ArrayList<VirtualChannel>();
		List<String[]> rawVirtualLinkList = null;
		StringBuilder sql = new StringBuilder();
		switch (dbType) {
		case 1:
			// The channel id uses the same packing as the link id: direction + 2 * CHANNEL_ID.
			sql.append("select (VLINK_DIRECTION+(2*CHANNEL_ID)),CHANNEL_NAME");
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			// A vlinkId of -1 means no link filter, so every channel of the device and CMTS pair
			// is returned. Any other value must equal the combined direction + 2 * VLINK_ID id
			// produced by getVirtualLink.
			if(vlinkId!=-1){
				sql.append(" and (VLINK_DIRECTION+(2*VLINK_ID))=");
				sql.append(vlinkId);
			}
			break;
		case 2:
			sql.append("select (VLINK_DIRECTION+(2*CHANNEL_ID)),CHANNEL_NAME");
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where LTRIM(");
			sql.append("SE_IP");
			sql.append(")=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			if(vlinkId!=-1){
				sql.append(" and (VLINK_DIRECTION+(2*VLINK_ID))=");
				sql.append(vlinkId);
			}
			break;
		case 3:
			sql.append("select (VLINK_DIRECTION+(2*CHANNEL_ID)),CHANNEL_NAME");
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where LTRIM(");
			sql.append("SE_IP");
			sql.append(")=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append(" and ");
			sql.append("CMTS_NAME");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(cmtsName, dbType));
			sql.append("'");
			if(vlinkId!=-1){
				sql.append(" and (VLINK_DIRECTION+(2*VLINK_ID))=");
				sql.append(vlinkId);
			}
			break;
		default:
			break;
		}
		logger.debug("Query To fetch VChannel  IS ::"+sql);
		try {
			//Code to get virtual channels from query
			rawVirtualLinkList = networkRemoteDAO.getVirtualChannel(sql.toString(),conn);
			
		} catch (RemoteCallException e) {
			logger.warn(" Virutal Link could not fetched from remote db error {"
					+ e.getMessage() + "}");
			logger.error(e);
			throw new RemoteCallException(e);
		}

		if (rawVirtualLinkList != null && rawVirtualLinkList.size() > 0) {
			for (String[] virtualChannelString : rawVirtualLinkList) {
				if (virtualChannelString != null && virtualChannelString.length > 0) {
					// 0 channel id, 1 CHANNEL_NAME

					virtualChannelString[0] = virtualChannelString[0] == null ? ""
							: virtualChannelString[0].trim();
							virtualChannelString[1] = virtualChannelString[1] == null ? ""
							: virtualChannelString[1].trim();

					VirtualChannel virtulChannel = new VirtualChannel();
					virtulChannel.setId(NetworkUtil.getIntValue(virtualChannelString[0]));
					virtulChannel.setLabel(virtualChannelString[1]);
					virtualChannelList.add(virtulChannel);
				}
			}
		} else {
			logger.warn(" No Virtual Link found for CMTSName {"
					+ cmtsName
					+ "} and deviceIPAddress {" + deviceIPAddress + "}");
		}
		return virtualChannelList;
	}

	/**
	 * Gets the physical link of the all device sinked from remote database.
	 *
	 * @param deviceList            the device information
	 * @param conn the conn
	 * @param dbType            the database type
	 * @param customColorList the custom color list
	 * @param iniTableName the ini table name
	 * @return     ArrayList<PhysicalLink>
	 * @throws RemoteCallException the remote call exception
	 */
	@Override
	public List<PhysicalLink> getPhysicalLink(final List<DeviceDetails> deviceList, final Connection conn,
			final int dbType, final List<String> customColorList,final String iniTableName) throws RemoteCallException {
		logger.info("getPhysicalLink from remote database ");
		ArrayList<PhysicalLink> phyLinkList = null;
		DeviceDetails deviceDetails = null;
		StringBuilder sql = null;
		List<String[]> rawPhysicalLinkList = null;
		PhysicalLink physicalLink = null;
		Random randomGenerator = null;
		Iterator<DeviceDetails> iterator = deviceList.iterator();
		while (iterator.hasNext()) {
			deviceDetails = iterator.next();
			sql = new StringBuilder();
			switch (dbType) {
			case 1:
				sql.append(" select VALUE ");
				sql.append(" from ");
				sql.append(iniTableName);
				sql.append(" where ");
				sql.append("SE_IP");
				sql.append("=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				sql.append(" and ");
				sql.append("VALUE_TYPE");
				sql.append(" = '");
				// VALUE_TYPE 18 selects the physical link rows. Types 1 and 2 compare it as quoted
				// text, while type 3 compares it as a bare number.
				sql.append(18);
				sql.append("'");
				break;
			case 2:
				sql.append(" select VALUE ");
				sql.append(" from ");
				sql.append(iniTableName);
				sql.append(" where ");
				sql.append("SE_IP");
				sql.append("=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				sql.append(" and ");
				sql.append("VALUE_TYPE");
				sql.append(" = '");
				sql.append(18);
				sql.append("'");
				break;
			case 3:
				sql.append(" select VALUE ");
				sql.append(" from ");
				sql.append(iniTableName);
				// Database type 3 compares LTRIM(SE_IP), so stored values with leading spaces
				// still match the IP.
				sql.append(" where LTRIM(");
				sql.append("SE_IP");
				sql.append(")=");
				sql.append("'");
				sql.append(escapeLiteral(deviceDetails.getIpAddress(), dbType));
				sql.append("'");
				sql.append(" and ");
				sql.append("VALUE_TYPE");
				sql.append(" = ");
				sql.append(18);
				sql.append("");
				break;
			default:
				break;
			}
			logger.info("Fetching PhysicalLink for device IP Address { "
					+ deviceDetails.getIpAddress() + "}");
			try {
				
				rawPhysicalLinkList = networkRemoteDAO.getPhysicalLink(sql.toString(),conn);	
				
			} catch (RemoteCallException e) {
				logger.warn(" PhysicalLink of devices could not sinked from remote db error {"
						+ e.getMessage() + "}");
				logger.error("Exception ",e);
				throw new RemoteCallException(e);
			}
			if (rawPhysicalLinkList != null && rawPhysicalLinkList.size() > 0) {

				// The list and the Random are built lazily, as in getALLCMTS, so the method
				// returns null when no device has physical links.
				if (phyLinkList == null) {
					phyLinkList = new ArrayList<PhysicalLink>();
					randomGenerator = new Random();
				}
				
				for (String[] phyLink : rawPhysicalLinkList) {
					if (phyLink != null && phyLink.length > 0) {
						// 0 VALUE
						phyLink[0] = phyLink[0] == null ? "" : phyLink[0]
								.trim();
						physicalLink = new PhysicalLink();
						physicalLink.setPhyLinkID(NetworkUtil.getIntValue(phyLink[0]));
						physicalLink.setDeviceID(deviceDetails.getId());
						physicalLink.setColorCode(NetworkUtil.getColorCode(
								customColorList, randomGenerator));
						phyLinkList.add(physicalLink);
					}
				}
			} else {
				logger.warn(" No PhysicalLink found for device ID {"
						+ deviceDetails.getId()
						+ "} and deviceIPAddress {"
						+ deviceDetails.getIpAddress() + "}");
			}
		}
		return phyLinkList;
	}

	/**
	 * Checks if is cMTS aware based on Database Type.	
	 *
	 * @param conn the conn
	 * @param dbType the db type
	 * @return true, if is cMTS aware
	 * @throws RemoteCallException the remote call exception
	 */
	@Override
	public boolean isCMTSAware(final Connection conn, final int dbType) throws RemoteCallException {
		boolean isCMTSAwareFlag = false;
		logger.info("isCMTSAware()");
		final StringBuilder sql = new StringBuilder();
		switch (dbType) {
		case 1:
			sql.append("select count(*) from ");
			sql.append("VLINK_INI");
			break;
		case 2:
			sql.append("select count(*) from ");
			sql.append("VLINK_INI");

			break;
		case 3:
			sql.append("select count(*) from ");
			sql.append("VLINK_INI");
			break;

		default:
			break;
		}
		// The flag is set whenever the DAO returns at least one row.
		List<String[]> list = networkRemoteDAO.isCMTSAware(sql.toString(), conn);

		if(list!=null && list.size()>0)
			isCMTSAwareFlag = true;

		logger.info("isCMTSAware() isCMTSAwareFlag {" + isCMTSAwareFlag + ")");

		return isCMTSAwareFlag;
	}

	/**
	 * Gets the device interface name.This query fetches the interface name of corresponding device IP
	 * in order to display interface name on UI.Result set of this query will be used to
	 * make another query to get corresponding interface name information .
	 *
	 * @param conn the database connection
	 * @param deviceDetailsList            the device details list
	 * @param tableName the table name
	 * @param virtualInterfacePrefix the vitual interface prefix
	 * @return           List<String[]>
	 * @throws SQLException the SQL exception
	 */
	@Override
	public List<String[]> getNetworkDeviceInterfaces(final Connection conn,
			final List<DeviceDetails> deviceDetailsList,final String tableName,final String virtualInterfacePrefix) throws SQLException {
		final StringBuilder sb = new StringBuilder();
		sb.append("Select ");
		sb.append("VALUE_KEY");
		sb.append(COMMA);
		sb.append("VALUE");
		sb.append(COMMA);
		sb.append("VALUE_TYPE");
		sb.append(COMMA);
		sb.append("NF_IP");
		sb.append(COMMA);
		sb.append("MAX(TIME_STAMP)");
		sb.append(" from ");
		sb.append(tableName);
		sb.append(" where ");
		sb.append("VALUE_TYPE");
		// VALUE_TYPE 101 and 102 select the interface rows; the same pair is used in
		// getNetworkDeviceInterfaceInfo.
		sb.append(" in (");
		sb.append("101");
		sb.append(COMMA);
		sb.append("102");
		sb.append(")");
		sb.append(" and ");
		sb.append("NF_IP");
		sb.append(" in (");
		sb.append(getIPInClause(deviceDetailsList));
		sb.append(")");
		// The prefix filter applies only when the prefix is non-empty. A trailing % makes NOT LIKE
		// drop every key that starts with the prefix. LIKE wildcards inside the prefix are not
		// escaped.
		if(virtualInterfacePrefix!=null&&virtualInterfacePrefix.length()>0){
		sb.append(" and ");
		sb.append("VALUE_KEY").append(" not like ");
		sb.append("'").append(escapeLiteral(virtualInterfacePrefix)).append("%").append("'");
		}
		// The group by includes TIME_STAMP itself, so MAX(TIME_STAMP) is taken over one timestamp
		// per group and each distinct timestamp stays a separate row.
		sb.append(" group by VALUE_KEY,VALUE,VALUE_TYPE,NF_IP,TIME_STAMP");
		sb.append(" order by ");
		sb.append("VALUE");
		sb.append(COMMA);
		sb.append("VALUE_TYPE");
		sb.append(COMMA);
		sb.append("NF_IP");
		sb.append(COMMA);
		sb.append("TIME_STAMP");
		
		logger.info("Interface Query {" + sb.toString() + "}");
		List<String[]> interfaceRawList =networkRemoteDAO.fetchData(sb.toString(), conn);
		return interfaceRawList;
		
	}

	/**
	 * Gets the iP in clause.
	 * 
	 * @param deviceDetailsList
	 *            the device details list
	 * @return IP Address in String format
	 */
	private String getIPInClause(List<DeviceDetails> deviceDetailsList) {

		StringBuilder ipInClause = new StringBuilder();
		Iterator<DeviceDetails> iterator = deviceDetailsList.iterator();
		while (iterator.hasNext()) {
			DeviceDetails deviceDetails = iterator.next();
			// A quote and comma are added only when the builder already holds text, so the list
			// has no leading comma. An empty device list yields an empty string.
			if (ipInClause.toString().equals(""))
				ipInClause.append("'").append(escapeLiteral(deviceDetails.getIpAddress()))
						.append("'");
			else
				ipInClause.append(COMMA).append("'")
						.append(escapeLiteral(deviceDetails.getIpAddress())).append("'");
		}
		return ipInClause.toString();
	}

	/**
	 * Escapes a value for use inside a quoted SQL string literal.
	 *
	 * @param value the value
	 * @return the escaped text
	 */
	private static String escapeLiteral(final Object value) {
		// String.valueOf turns a null value into the text "null" instead of failing. Each single
		// quote is doubled so it stays inside the quoted literal; for example, O'Neil becomes
		// O''Neil.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Escapes a value for use inside a quoted SQL string literal of the given database type.
	 *
	 * @param value the value
	 * @param dbType the db type
	 * @return the escaped text
	 */
	private static String escapeLiteral(final Object value, final int dbType) {
		// Backslashes are doubled only for database type 1, and before the quotes are doubled, so
		// a backslash added here is never mistaken for a quote escape. For example, a\b'c becomes
		// a\\b''c for type 1 and a\b''c for the other types.
		String text = String.valueOf(value);
		if (dbType == 1) {
			text = text.replace("\\", "\\\\");
		}
		return escapeLiteral(text);
	}
	
	/**
	 * Gets the network monitored device interfaces.
	 *
	 * @param conn the database connection
	 * @param deviceDetailsList            the device details list
	 * @param tableName the table name
	 * @param lastSyncDays the last sync days
	 * @param databaseType the database type
	 * @return           List<String[]>
	 * @throws SQLException the SQL exception
	 */
	@Override
	public List<String[]> getNetworkMonitoredDeviceInterfaces(final Connection conn,
			final List<DeviceDetails> deviceDetailsList,final String tableName,int lastSyncDays,final int databaseType) throws SQLException {
		logger.trace("getNetworkMonitoredDeviceInterfaces()");
		final StringBuilder sb = new StringBuilder();
		sb.append(" Select ");
		sb.append(" distinct NF_INGRESS_IF,NF_EGRESS_IF,NF_FLOW_DIRECTION,NF_HEAD_SOURCE_ID ");
		sb.append(" from ");
		sb.append(tableName);
		sb.append(" where ");
		sb.append(" NF_HEAD_SOURCE_ID");
		sb.append(" in (");
		sb.append(getNumericIPInClause(deviceDetailsList));
		sb.append(")");
		sb.append(" and ");
		sb.append(" NF_HEAD_TIME_STAMP");
		sb.append(" > ");
		sb.append(getLastSyncTimeClause(lastSyncDays,databaseType));
		
		logger.info(" Monitored Interface Query [" + sb.toString() + "]");
		List<String[]> interfaceRawList =networkRemoteDAO.fetchData(sb.toString(), conn);
		return interfaceRawList;
		
	}
	
	/**
	 * Gets the last sync time clause.
	 *
	 * @param lastSyncDays the last sync days
	 * @param databaseType the database type
	 * @return the last sync time clause
	 */
	private String getLastSyncTimeClause(int lastSyncDays,final int databaseType){
		logger.trace("getLastSyncTimeClause()");
		 // 86400000 milliseconds per day
		 long syncTimeMills = System.currentTimeMillis()-(86400000L * lastSyncDays);
		 StringBuilder clause=new StringBuilder();
		 String DATE_PARAM_FORMAT = "yyyy-MM-dd";
			// Only the date part is kept, so the cutoff falls on midnight of that calendar day in
			// the JVM's default time zone, not at the exact instant.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			final String syncDate = sdf.format(new Date(syncTimeMills));
		 // Each database type gets the same yyyy-MM-dd text wrapped in its own date expression.
		 // Every form adds zero days, so the value compared is the formatted date itself. Any
		 // other type yields an empty clause, which leaves the caller's "NF_HEAD_TIME_STAMP >"
		 // with nothing after it.
		 switch (databaseType) {
		case 1:
			
			clause.append(" DATE_ADD('").append(syncDate).append("', INTERVAL 0 DAY)");
			break;
		case 2:
			clause.append(" TO_DATE('").append(syncDate).append("','YYYY-MM-DD HH24:MI:SS..')");
			break;
		case 3:
			clause.append(" {fn TIMESTAMPADD(SQL_TSI_DAY,").append(0).append(",'").append(syncDate).append("')}");
		
			break;

		default:
			break;
		}
		 
		return clause.toString();
	}

	/**
	 * Gets the numeric ip in clause.
	 *
	 * @param deviceDetailsList the device details list
	 * @return the numeric ip in clause
	 */
	private Object getNumericIPInClause(List<DeviceDetails> deviceDetailsList) {

		StringBuilder ipInClause = new StringBuilder();
		Iterator<DeviceDetails> iterator = deviceDetailsList.iterator();
		while (iterator.hasNext()) {
			DeviceDetails deviceDetails = iterator.next();
			// The IPs are written as plain numbers, with no quotes, because NF_HEAD_SOURCE_ID
			// holds the numeric form of the address.
			if (ipInClause.toString().equals(""))
				ipInClause.append( NetworkUtil.convertIptoInteger(deviceDetails.getIpAddress()));
			else
				ipInClause.append(COMMA).append( NetworkUtil.convertIptoInteger(deviceDetails.getIpAddress()));
		}
		return ipInClause.toString();
	}
	
	/**
	 * Gets the network device interface name.This method strips interface name along with corresponding IP
	 * from raw queried data.
	 *
	 * @param conn the database connection
	 * @param deviceDetailsList            the device details list
	 * @param tableName the table name
	 * @param type the type
	 * @param rawArrNetworkMonitoredDeviceInterface the raw arr network monitored device interface
	 * @return           List<String[]>
	 * @throws SQLException the SQL exception
	 */
	@Override
    public List<String[]> getNetworkDeviceInterfaceInfo(final Connection conn,
			final List<DeviceDetails> deviceDetailsList,final String tableName,final int type,final List<String[]> rawArrNetworkMonitoredDeviceInterface) throws SQLException {
    	// The monitored row list must be non-null, because its size is logged before any query is
    	// built.
    	logger.info("reading interface information from nf_ini_values table \n total interface found in traffic table ["+rawArrNetworkMonitoredDeviceInterface.size()+"]");
		final StringBuilder sb = new StringBuilder();
		sb.append("Select ");
		sb.append("VALUE_KEY");
		sb.append(COMMA);
		sb.append("VALUE");
		sb.append(COMMA);
		sb.append("VALUE_TYPE");
		sb.append(COMMA);
		sb.append("NF_IP");
		sb.append(" from ");
		sb.append(tableName);
		sb.append(" where ");
		sb.append("VALUE_TYPE");
		sb.append(" in (");
		sb.append("101");
		sb.append(COMMA);
		sb.append("102");
		sb.append(")");
		// The extra clause ties each interface id to its device address, so only interfaces that
		// were seen in traffic are read.
		sb.append(getInterfaceClause(rawArrNetworkMonitoredDeviceInterface, deviceDetailsList));
		sb.append(" order by ");
		sb.append("VALUE");
		sb.append(COMMA);
		sb.append("VALUE_TYPE");
		sb.append(COMMA);
		sb.append("NF_IP");

		logger.info("Interface info Query {" + sb.toString() + "}");
		List<String[]> interfaceRawList = networkRemoteDAO.fetchData(sb.toString(), conn);
		return interfaceRawList;
	}
    
    /**
	 * With this method interface id and corresponding device ip address will be
	 * collected so as to make query on host interface information
	 * 
	 * @param rawArrNetworkMonitoredDeviceInterface
	 *            monitored interface rows (ingress, egress, direction, source id)
	 * @param deviceDetailsList
	 *            the device details list
	 * @return interfaceIP Address clause for query
	 */
	private String getInterfaceClause(
			List<String[]> rawArrNetworkMonitoredDeviceInterface,List<DeviceDetails> deviceDetailsList) {
		logger.debug("getInterfaceClause()");
		StringBuilder sb = new StringBuilder();
		sb.append(" and (");

		String deviceIPAddr = "";
		boolean isFirstRecord = true;
		int flowDirection = -1;
		int interfaceID = -1;
		StringBuilder tempSB = null;
		Iterator<String[]> iterator = rawArrNetworkMonitoredDeviceInterface
				.iterator();
		while (iterator.hasNext()) {
			String[] tempArr = iterator.next();

			// A flow direction of 0 takes the interface from the ingress column (index 0); any
			// other value takes it from the egress column (index 1). The row is expected to hold
			// at least four columns.
			flowDirection = NetworkUtil.getIntValue(tempArr[2]);
			if (flowDirection == 0) {
				interfaceID = NetworkUtil.getIntValue(tempArr[0]);
			} else {
				interfaceID = NetworkUtil.getIntValue(tempArr[1]);
			}
             //convert the numeric source id to a dotted quad address
			deviceIPAddr = getDeviceQuadIPAddress(tempArr[3]);
			tempSB  = new StringBuilder();
			tempSB.append("(").append("NF_IP").append("=")
					.append("'").append(deviceIPAddr).append("'")
					.append(" and ").append("VALUE").append("=")
					.append(interfaceID).append(")");
			// A device/interface pair that is already present in the clause is skipped, so the OR
			// list holds each pair only once. The check matches the text of the whole built
			// string.
			if(sb.toString().contains(tempSB.toString()))
				continue;
			// " or " goes only between terms, never before the first one.
			if (!isFirstRecord)
				sb.append(" or ");
			isFirstRecord = false;

			sb.append("(").append("NF_IP").append("=")
					.append("'").append(deviceIPAddr).append("'")
					.append(" and ").append("VALUE").append("=")
					.append(interfaceID).append(")");
		}

		// The closing parenthesis matches the " and (" opened at the start, so the result is
		// always wrapped in a single group after the VALUE_TYPE filter.
		if (isFirstRecord)
			sb.append("1=0");
		sb.append(")");
		return sb.toString();

	}
	
	/**
	 * get Quad IP address
	 *
	 * @param numericIPAddress the numeric ip address
	 * @return the device quad ip address
	 */
	private String getDeviceQuadIPAddress(final String numericIPAddress){
		// Long.parseLong throws NumberFormatException when the id is null or not numeric, and that
		// exception propagates out of the clause builder.
		return Util.ipToQuad(Long.parseLong(numericIPAddress));
	}

	/**
	 * Gets the vrf ids.
	 *
	 * @param remoteDatabase the remote database
	 * @param deviceDetailsList            the device details list
	 * @param iniTableName the ini table name
	 * @param conn the database connection
	 * @return           List<String[]>
	 * @throws SQLException the SQL exception
	 */
	@Override
	public List<String[]> getVRFIds(final RemoteDatabase remoteDatabase,
			final List<DeviceDetails> deviceDetailsList,final String iniTableName,final Connection conn) throws SQLException{
		logger.info("reading vrfids information from "+iniTableName+" table ");
		final StringBuilder vrfQuery = new StringBuilder();
		vrfQuery.append("Select ");
		vrfQuery.append("VALUE_KEY");
		vrfQuery.append(COMMA);
		vrfQuery.append("VALUE");
		vrfQuery.append(COMMA);
		vrfQuery.append("VALUE_TYPE");
		vrfQuery.append(COMMA);
		vrfQuery.append("NF_IP");
		vrfQuery.append(COMMA);
		vrfQuery.append("MAX(TIME_STAMP)");
		vrfQuery.append(" from ");
		vrfQuery.append(iniTableName);
		vrfQuery.append(" where ");
		// Rows whose VALUE_KEY equals a single space are excluded.
		vrfQuery.append("VALUE_KEY").append("!=' 'AND ");
		vrfQuery.append("VALUE_TYPE");
		vrfQuery.append(" in (");
		// VALUE_TYPE 151 restricts the rows to the VRF entries.
		vrfQuery.append("151");
		vrfQuery.append(")");
		vrfQuery.append(" and ");
		vrfQuery.append("NF_IP");
		vrfQuery.append(" in (");
		vrfQuery.append(getIPInClause(deviceDetailsList));
		vrfQuery.append(")");
		// The group by leaves out TIME_STAMP, so MAX(TIME_STAMP) gives the latest time for each
		// key/value/type/IP combination.
		vrfQuery.append(" group by VALUE_KEY,VALUE,VALUE_TYPE,NF_IP");
		vrfQuery.append(" order by ");
		vrfQuery.append("VALUE");
		vrfQuery.append(COMMA);
		vrfQuery.append("VALUE_TYPE");
		vrfQuery.append(COMMA);
		vrfQuery.append("NF_IP");

		logger.info("getVRFIds info Query {" + vrfQuery.toString() + "}");
		List<String[]> vrfRawList = networkRemoteDAO.fetchData(vrfQuery.toString(), conn);
		return vrfRawList;
		
	}
	
	/**
	 * This method find out difference between NF_FLOW_END_SYSUP_TIME and NF_FLOW_START_SYSUP_TIME and return
	 * as of second.
	 * assumption is NF_FLOW_END_SYSUP_TIME and NF_FLOW_START_SYSUP_TIME unit is milliseconds.	
	 *
	 * @param conn the database connection
	 * @return the device aggregation interval
	 * @throws SQLException the SQL exception
	 */
	@Override
	public List<String[]> getDeviceAggregationInterval(final Connection conn)
			throws SQLException {
		final StringBuilder sb = new StringBuilder();
		sb.append("Select ").append("NF_HEAD_SOURCE_ID").append(COMMA);
		// The largest end-minus-start sysup time for each source is divided by 1000 and rounded to
		// whole units. For example, 300500 ms becomes 301 seconds. Rows whose start or end time is
		// 0 or less are excluded.
		sb.append("round(").append("(Max(")
		.append("NF_FLOW_END_SYSUP_TIME").append(" - ")
        .append("NF_FLOW_START_SYSUP_TIME").append(")")
        .append("/1000")
        .append("),0) ");
		sb.append(" FROM ");
		sb.append("RPT_USAGE_NF");
		sb.append(" WHERE NF_FLOW_END_SYSUP_TIME > 0 and NF_FLOW_START_SYSUP_TIME > 0");
		sb.append(" GROUP BY ").append("NF_HEAD_SOURCE_ID");
		
		logger.info("Aggregation Query ["
				+ sb.toString() + "]");
		List<String[]> aggregationList = networkRemoteDAO.fetchData(sb.toString(), conn);
		return aggregationList;
	}
	
	/**
	 * Gets the device sampling interval.	
	 *
	 * @param iniTableName the ini values table name
	 * @param conn the database connection
	 * @return the device sampling interval
	 * @throws SQLException the SQL exception
	 */
	@Override
	public List<String[]> getDeviceSamplingInterval(final String iniTableName, final Connection conn) throws SQLException{
		
		final StringBuilder sb = new StringBuilder();
		sb.append("Select ")
			.append("NF_IP").append(COMMA)
			.append("VALUE_KEY");
		sb.append(" FROM ");
		sb.append(iniTableName);
		sb.append(" WHERE ");
		sb.append("VALUE_TYPE");
		sb.append(" in (");
		// VALUE_TYPE 133 selects the sampling rows for every NF_IP. The query applies no device
		// filter.
		sb.append("133");
		sb.append(")");
		
		logger.info("ASR Sampling Query ["
				+ sb.toString() + "]");
		List<String[]> samplingList = networkRemoteDAO.fetchData(sb.toString(), conn);
		return samplingList;
	}

	/**
	 * This works like getVirtualLink but filters on the device IP alone, with no CMTS name. It
	 * uses the same packed id, returns null when there are no rows, and a DAO failure is logged
	 * and rethrown wrapped.
	 */
	@Override
	public List<VirtualLink> getVirtualCellLink(String deviceIPAddress,
			Connection conn, int dbType, String schemaVersion)
			throws RemoteCallException {
		logger.info("getVirtualCellLink from remote database ");
		StringBuilder sql = null;
		List<VirtualLink> virtulLinkList = null;
		VirtualLink virtulLink = null;
		List<String[]> rawVirtualLinkList = null;
		final boolean useChannelID = false;
		sql = new StringBuilder();
		
		
		//Used to fetch virtual links based on DeviceIP
		switch (dbType) {
		case 1:
			
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME");
			

			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append("  ORDER BY VLINK_NAME ");
			break;
		case 2:
			if (useChannelID) {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*CHANNEL_ID)) as vlink_id,CHANNEL_NAME as vlink_name ");
			} else {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			break;
		case 3:
			if (useChannelID) {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*CHANNEL_ID)) as vlink_id,CHANNEL_NAME as vlink_name ");
			} else {
				sql.append(" select DISTINCT (VLINK_DIRECTION+(2*VLINK_ID)) as vlink_id,VLINK_NAME ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where LTRIM(");
			sql.append("SE_IP");
			sql.append(")");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			break;
		default:
			break;
		}
		logger.debug("Query [" + sql + "]");
		try {
			rawVirtualLinkList = networkRemoteDAO
					.getVirtualLink(sql.toString(), conn);
		} catch (RemoteCallException e) {
			logger.warn(" Virutal Cell could not be fetched from remote db error ",
					e);
			throw new RemoteCallException(e);
		}

		if (rawVirtualLinkList != null && rawVirtualLinkList.size() > 0) {
			virtulLinkList = new ArrayList<VirtualLink>();
			for (String[] virtualLink : rawVirtualLinkList) {
				if (virtualLink != null && virtualLink.length > 0) {
					// 0 vlink id, 1 VLINK_NAME

					virtualLink[0] = virtualLink[0] == null ? "" : virtualLink[0].trim();
					virtualLink[1] = virtualLink[1] == null ? "" : virtualLink[1].trim();

					virtulLink = new VirtualLink();
					virtulLink.setId(NetworkUtil.getIntValue(virtualLink[0]));
					virtulLink.setLabel(virtualLink[1]);
					virtulLinkList.add(virtulLink);
				}
			}
		} else {
			logger.warn(" No Virtual Link found deviceIPAddress ["
					+ deviceIPAddress + "]");
		}
		return virtulLinkList;
	}
	
	@Override
	public boolean isVlinkCellExist(String deviceIPAddress, Connection conn,
			int dbType, String schemaVersion) throws RemoteCallException,
			SQLException {
		logger.info("isVlinkCellExist from remote database ");
		boolean isVlinkCellExist = false;
		StringBuilder sql = null;
		final boolean useChannelID = false;
		sql = new StringBuilder();
		// Used to count the virtual cells of the DeviceIP
		switch (dbType) {
		case 1:

			// The ORDER BY for type 1 sorts a single aggregate row, so it does not change the
			// count.
			sql.append(" select count(*)");
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			sql.append("  ORDER BY VLINK_NAME ");
			break;
		case 2:
			if (useChannelID) {
				sql.append(" select count(*) ");
			} else {
				sql.append(" select count(*) ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where ");
			sql.append("SE_IP");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			break;
		case 3:
			if (useChannelID) {
				sql.append(" select count(*) ");
			} else {
				sql.append(" select count(*) ");
			}
			sql.append(" from ");
			sql.append("VLINK_INI");
			sql.append(" where LTRIM(");
			sql.append("SE_IP");
			sql.append(")");
			sql.append("=");
			sql.append("'");
			sql.append(escapeLiteral(deviceIPAddress, dbType));
			sql.append("'");
			break;
		default:
			break;
		}
		logger.debug("Query [" + sql + "]");
		List<String[]> result = networkRemoteDAO.fetchData(sql.toString(), conn);
		// Only the first column of the first row is read as the count. Integer.valueOf throws
		// NumberFormatException if that value is null or not numeric.
		if (result != null && result.size() > 0) {
			String[] noOfVlinkCell = result.get(0);
			if (noOfVlinkCell != null && noOfVlinkCell.length > 0
					&& Integer.valueOf(noOfVlinkCell[0]).intValue() > 0) {
				logger.debug("No of cells present for the device  ["
						+ deviceIPAddress + "] are ["
						+ Integer.valueOf(noOfVlinkCell[0]) + "]");
				isVlinkCellExist = true;
			}
		}
		return isVlinkCellExist;
	}

	
}
