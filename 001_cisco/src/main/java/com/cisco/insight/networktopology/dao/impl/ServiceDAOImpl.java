package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.DeviceFamilyDetail;
import com.cisco.insight.entities.DeviceInterfaceDetails;
import com.cisco.insight.entities.DeviceModelType;
import com.cisco.insight.entities.DeviceServiceTreeDetails;
import com.cisco.insight.entities.NetworkDeviceInterfaceDetails;
import com.cisco.insight.entities.NetworkDeviceServiceTreeMapping;
import com.cisco.insight.entities.NetworkServiceTreeDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.ServiceTreeDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.entities.ZoneDetails;
import com.cisco.insight.networktopology.common.NetworkUtil;
import com.cisco.insight.networktopology.dao.IServiceDAO;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ZoneException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

public class ServiceDAOImpl extends AbstractDAO implements IServiceDAO {
	private static Logger logger = Logger.getLogger(NetworkTopologyDAOImpl.class);

	/**
	 * This method will write the data into the given INI table.
	 * 
	 * @param records
	 * @param remoteDBID
	 * @param batchInsertLimit
	 * @param iniTableName
	 * @return - This method returns the Information about inserted records.
	 * @throws SQLException
	 * 
	 */
	@Override
	public int updateTempINIValues(List<String[]> records, int remoteDBID, int batchInsertLimit, String iniTableName)
			throws SQLException {
		logger.info("Records are inserting in [ " + iniTableName + "]");
		Session session = getSession();
		Connection conn = null;
		int totCount = 0;
		PreparedStatement pStmt = null;
		StringBuilder insertSQL = new StringBuilder();
		insertSQL.append("insert into ");
		insertSQL.append(iniTableName);
		insertSQL.append("(time_stamp,se_ip,value_type,value_key,value,remote_db_id)");
		insertSQL.append("values (?,?,?,?,?,?)");
		if (logger.isTraceEnabled()) {
			logger.trace(insertSQL);
		}
		try {
			conn = session.connection();
			pStmt = conn.prepareStatement(insertSQL.toString());
			int[] count = null;
			int insertCounter = 1;
			if (records != null) {
				logger.info("Total Records inserting in [" + iniTableName + "]  total size [" + records.size() + "]");
				for (String[] temp : records) {
					pStmt.setString(1, temp[0].trim());
					pStmt.setString(2, temp[1].trim());
					pStmt.setString(3, temp[2].trim());
					pStmt.setString(4, temp[3].trim());
					pStmt.setString(5, temp[4].trim());
					pStmt.setInt(6, remoteDBID);
					pStmt.addBatch();
					insertCounter++;

					if (insertCounter % batchInsertLimit == 0) {
						count = pStmt.executeBatch();
						if (count != null) {
							totCount += count.length;
						}
						logger.info("Total records inserted so far [" + iniTableName + "] = " + totCount);
						pStmt = conn.prepareStatement(insertSQL.toString());
						insertCounter = 0;
					}
				}
				if (insertCounter > 0) {
					count = pStmt.executeBatch();
					if (count != null) {
						totCount += count.length;
					}
				}
				logger.info("Total Records inserted in " + iniTableName + " are::" + totCount);
			} else {
				logger.info("Total Records inserting in " + iniTableName + " are::0");
			}
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			closeDBResources(null, pStmt, null, conn, session);
		}
		return totCount;
	}

	/**
	 * This method will remove temp ini Values.
	 * 
	 * @param ipAddress
	 * @param remoteDBID
	 * @param tableName
	 * @return - This method returns the status in form of boolean.
	 * @throws SQLException
	 * 
	 */
	@Override
	public boolean removeTempINIValues(String ipAddress, int remoteDBID, String tableName) throws SQLException {
		logger.info("Removing INI Values of the device ipaddress [" + ipAddress + "]");
		boolean removeFlag = false;
		Session session = null;
		try {
			session = getSession();
			StringBuilder sqlQuery = new StringBuilder();
			sqlQuery.append("delete from ").append(tableName).append(" where se_ip=? and remote_db_id=?");
			logger.debug("removeTempINIValues SQL [" + sqlQuery.toString() + "]");
			SQLQuery query = session.createSQLQuery(sqlQuery.toString());
			query.setString(0, ipAddress);
			query.setInteger(1, remoteDBID);
			int count = query.executeUpdate();
			if (count > 0) {
				removeFlag = true;
			}
			logger.info("Total Records deleted  ::" + count);
		} catch (HibernateException e) {
			throw new SQLException(e);
		} finally {
			closeDBResources(null, null, null, null, session);
		}
		session = null;
		return removeFlag;
	}

	/**
	 * This method will return the default service tree.
	 * 
	 * @param deviceIPAddr
	 * @param remoteDBID
	 * @return - This method returns the Information about default service tree.
	 * @throws ServiceTreeException
	 * 
	 */
	@Override
	public List getTempDefaultServiceTree(String deviceIPAddr, int remoteDBID) throws ServiceTreeException {
		String ipCaluse = getSEIPCaluse(deviceIPAddr);
		StringBuilder sql = new StringBuilder();
		String serviceName = "";
		Session session = null;
		Connection connection = null;
		Query query = null;
		int serviceID = -1, parentServiceID = -1;
		List serviceDescList = new ArrayList();
		Object[] listItem = null;
		
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		sql.append("select distinct CAST(substr(value_key,1,LOCATE('_!_',value_key)-1) as CHAR(255)) ");
		sql.append(" from ").append(localINITableName);
		sql.append(" where ");
		sql.append(getValueTypeCaluse(17));
		sql.append(" and " + ipCaluse);	
		sql.append(" and remote_db_id ='"+ remoteDBID+"'");
		logger.debug("Service QUERY:" + sql.toString());
		try {
			session = getSession();
			query = session.createSQLQuery(sql.toString());
			connection = session.connection();

			List serviceNameList = query.list();

			Iterator<String> it = serviceNameList.iterator();

			while (it.hasNext()) {
				serviceName = it.next();
				serviceID = getValue(1, ipCaluse, serviceName, connection, remoteDBID);
				parentServiceID = getParentServiceID(serviceName, 1, ipCaluse, connection, remoteDBID);
				listItem = new Object[3];
				listItem[0] = serviceName;
				listItem[1] = serviceID;
				listItem[2] = parentServiceID;
				serviceDescList.add(listItem);

			}
		} catch (Exception e) {
			throw new ServiceTreeException(e);

		} finally {
			closeDBResources(null, null, null, connection, session);
		}
		return serviceDescList;
	}

	/**
	 * This method will return the list of packages associated with the
	 * deviceID.
	 * 
	 * @param deviceID
	 * @return - This method returns the Information about list of packages
	 *         associated with the deviceID.
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public List<PackageDetails> getPackageList(int deviceID) throws DataAccessException {
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		List<PackageDetails> list = (List<PackageDetails>) super.getAll(PackageDetails.class, param);
		if (list != null) {
			logger.info("Total Packages ::" + list.size() + " found for the deviceID::" + deviceID);
		} else {
			logger.info("No Packages found for the deviceID::" + deviceID);
		}
		return list;
	}

	/**
	 * This method will create and retun the package list.
	 * 
	 * @param deviceObj
	 * @param colorList
	 * @param packageColorMap
	 * @return - This method returns the Information about created packages.
	 * @throws PackageException
	 * 
	 */
	@Override
	public List<Integer> createPackageList(DeviceDetails deviceObj, List<String> colorList, Map<String, String> packageColorMap)
			throws PackageException {
		logger.debug("Creating packages list for the deviceIP::" + deviceObj.getIpAddress());
		Statement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<PackageDetails> packageList = new ArrayList<PackageDetails>();
		
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder packageSQL = new StringBuilder("select value_key,value from ");
		packageSQL.append(localINITableName);
		packageSQL.append(" where value_type = '13'");
		packageSQL.append(" and ");
		packageSQL.append(getSEIPCaluse(deviceObj.getIpAddress()));
		packageSQL.append(" and remote_db_id ='"+ deviceObj.getRemoteDBID() +"'");
		logger.debug(packageSQL);
		Connection conn = null;
		PackageDetails obj = null;
		Random randomGenerator = new Random();
		String packageColor = "";
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(packageSQL.toString());
			while (rs.next()) {
				obj = new PackageDetails();
				obj.setPackageName(rs.getString("value_key"));
				obj.setPackageUsageCounter(rs.getInt("value"));
				if (obj.getPackageUsageCounter() >= 0)
					obj.setSelected(true);
				if (obj.getPackageName() != null && obj.getPackageName().length() > 0) {
					obj.setPackageID(getID(deviceObj.getIpAddress(), obj.getPackageName(), conn, 2, deviceObj.getRemoteDBID()));
					packageColor = packageColorMap.get(obj.getPackageName().trim());
				}
				if (packageColor != null && packageColor.length() > 0) {
					obj.setColorCode(packageColor);
					packageColor = "";
				} else {
					obj.setColorCode(NetworkUtil.getColorCode(colorList, randomGenerator));
				}
				obj.setDeviceID(deviceObj.getId());
				packageList.add(obj);
			}
		} catch (SQLException e) {
			throw new PackageException(e);
		} finally {
			closeDBResources(rs, stmt, null, conn, session);
		}
		try {
			return savePackageList(deviceObj.getId(), packageList);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}

	/**
	 * This method will remove the service tree details.
	 * 
	 * @param serviceTreeDetails
	 * @return - This method returns the status in form of boolean.
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public boolean removeServiceTree(DeviceServiceTreeDetails serviceTreeDetails) throws DataAccessException {
		logger.debug("Removing Service Tree ID::" + serviceTreeDetails.getId());
		boolean isRemovedFlag = false;
		Session session = null;
		try {
			session = getSession();
			String sql = "delete from service_tree where device_service_tree_id =" + serviceTreeDetails.getId();
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			isRemovedFlag = query.executeUpdate() > 0 ? true : false;
		} catch (Exception e) {
			logger.error("Exception", e);
			return isRemovedFlag;
		} finally {
			if (session != null) {
				session.close();
				session = null;
			}
		}
		return isRemovedFlag;
	}

	/**
	 * This method will save the service tree details.
	 * 
	 * @param serviceTreeDetails
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void saveServiceTree(ServiceTreeDetails serviceTreeDetails) throws DataAccessException {
		super.save(serviceTreeDetails);
	}

	/**
	 * This method will store the device service tree mapping.
	 * 
	 * @param deviceServiceTreeDetails
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void saveDeviceService(DeviceServiceTreeDetails deviceServiceTreeDetails) throws DataAccessException {
		super.save(deviceServiceTreeDetails);
	}

	/**
	 * This method will fetch the service tree ID associated with the device.
	 * 
	 * @param deviceID
	 * @param isDefault
	 * @return
	 * @throws DataAccessException- This method returns the Information about device service tree ID.
	 * 
	 */
	@Override
	public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceID, boolean isDefault) throws DataAccessException {
		logger.trace("getDeviceServiceMapping()");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceID);
		hashMap.put("isDefaultID", isDefault);
		return (DeviceServiceTreeDetails) super.getUniqueObjectByEqualsExpression(DeviceServiceTreeDetails.class, hashMap);
	}

	/**
	 * This method will create and return the zone list.
	 * 
	 * @param deviceObj
	 * @param colorList
	 * @return - This method returns the Information about created zone list.
	 * @throws ZoneException
	 * 
	 */
	@Override
	public List<Integer> createZoneList(DeviceDetails deviceObj, List<String> colorList) throws ZoneException {
		logger.debug("Creating Zones list for the deviceID::" + deviceObj.getId());
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<ZoneDetails> zonesList = new ArrayList<ZoneDetails>();
		
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder zoneSQL = new StringBuilder("select value_key,value from ");
		zoneSQL.append(localINITableName);
		zoneSQL.append(" where value_type = '20'");
		zoneSQL.append(" and ");
		zoneSQL.append(getSEIPCaluse(deviceObj.getIpAddress()));
		zoneSQL.append(" and remote_db_id ='"+deviceObj.getRemoteDBID()+"'");
		logger.debug(zoneSQL);
		ZoneDetails obj = null;
		Random randomGenerator = new Random();
		try {
			conn = session.connection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(zoneSQL.toString());
			while (rs.next()) {
				obj = new ZoneDetails();
				obj.setZoneName(rs.getString("value_key"));
				obj.setZoneUsageCounter(rs.getInt("value"));
				if (obj.getZoneUsageCounter() >= 0)
					obj.setSelected(true);
				if (obj.getZoneName() != null && obj.getZoneName().length() > 0) {
					obj.setZoneID(getID(deviceObj.getIpAddress(), obj.getZoneName(), conn, 19, deviceObj.getRemoteDBID()));
				}
				obj.setColorCode(NetworkUtil.getColorCode(colorList, randomGenerator));
				obj.setDeviceID(deviceObj.getId());
				zonesList.add(obj);
			}
		} catch (SQLException e) {
			throw new ZoneException(e);
		} finally {
			closeDBResources(rs, stmt, null, conn, session);
		}
		try {
			return saveZoneList(deviceObj.getId(), zonesList);
		} catch (DataAccessException e) {
			throw new ZoneException(e);
		}
	}

	/**
	 * This method will return the Zones list.
	 * 
	 * @param deviceID
	 * @return
	 * @throws DataAccessException
	 * - This method returns the Information about list of zones associated with
	 * device.
	 * 
	 */
	@Override
	public List<ZoneDetails> getZoneList(int deviceID) throws DataAccessException {
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		List<ZoneDetails> list = (List<ZoneDetails>) super.getAll(ZoneDetails.class, param);
		if (list != null) {
			logger.info("Total Zones ::" + list.size() + " for the deviceID::" + deviceID);
		} else {
			logger.info("No Zones found for the deviceIP::" + deviceID);
		}
		return list;
	}

	/**
	 * This method will create the device type.
	 * 
	 * @param obj
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void createDeviceType(DeviceModelType obj) throws DataAccessException {
		save(obj);
	}

	/**
	 * This method will return the device type.
	 * 
	 * @return
	 * @throws DataAccessException
	 * - This method returns the Information associated with the device type.
	 * 
	 */
	@Override
	public List<DeviceModelType> getDeviceType() throws DataAccessException {
		return (List<DeviceModelType>) getAll(DeviceModelType.class);
	}

	/**
	 * This method will return the value associated with the service.
	 * 
	 * @param serviceType
	 * @param ipCaluse
	 * @param serviceName
	 * @param connection
	 * @param remoteDBID
	 * @return - This method returns the Information about associated value.
	 * 
	 */
	private int getValue(int serviceType, String ipCaluse, String serviceName, Connection connection, int remoteDBID) {
		int value = -1;
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder sql = new StringBuilder();
		sql.append("select value from ");
		sql.append(localINITableName);
		sql.append(" where ");
		sql.append("VALUE_KEY=?");
		sql.append(" and " + getValueTypeCaluse(serviceType));
		sql.append(" and " + ipCaluse);
		sql.append(" and remote_db_id ='" + remoteDBID+"'");
		if (logger.isTraceEnabled()) {
			logger.trace("Fetching Service ID Query is ::" + sql.toString());
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = connection.prepareStatement(sql.toString());
			stmt.setString(1, serviceName);
			rs = stmt.executeQuery();
			if (rs.next()) {
				value = rs.getInt(1);
			}
		} catch (SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		} finally {
			closeDBResources(rs, stmt, null, null, null);
		}

		return value;
	}

	/**
	 * This method will return the parent service ID' associated with the
	 * service.
	 * 
	 * @param serviceName
	 * @param serviceType
	 * @param ipCaluse
	 * @param connection
	 * @param remoteDBID
	 * @return- This method returns the parent service ID' associated with the
	 *          service.
	 * 
	 */
	private int getParentServiceID(String serviceName, int serviceType, String ipCaluse, Connection connection, int remoteDBID) {
		int parentID = -1;
		StringBuilder sql = new StringBuilder();
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		sql.append("select substr(value_key,LOCATE('_!_',value_key)+3) as parent from ");
		sql.append(localINITableName);
		sql.append(" where ");
		sql.append(getValueTypeCaluse(17));
		sql.append(" and substr(value_key,1,LOCATE('_!_',value_key)-1)=?");
		sql.append(" and " + ipCaluse);	
		sql.append(" and remote_db_id ='" +remoteDBID +"'");
		StringBuilder sql_inner = null;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		PreparedStatement prepStmtInner = null;
		try {
			prepStmt = connection.prepareStatement(sql.toString());
			prepStmt.setString(1, serviceName);
			rs = prepStmt.executeQuery();

			if (rs.next()) {
				String parentService = rs.getString(1);
				sql_inner = new StringBuilder();
				sql_inner.append("select value from ");
				sql_inner.append(localINITableName);
				sql_inner.append(" where ");
				sql_inner.append("VALUE_KEY=?");
				sql_inner.append(" and " + ipCaluse);	
				sql_inner.append(" and " + getValueTypeCaluse(1));
				sql_inner.append(" and remote_db_id ='" +remoteDBID +"'");
				prepStmtInner = connection.prepareStatement(sql_inner.toString());
				prepStmtInner.setString(1, parentService);
				rs1 = prepStmtInner.executeQuery();
				if (rs1.next())
					parentID = rs1.getInt(1);
			}
		} catch (SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (prepStmt != null) {
					prepStmt.close();
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (rs1 != null) {
					rs1.close();
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (prepStmtInner != null) {
					prepStmtInner.close();
				}
			} catch (SQLException e) {
				logger.error(e);
			}
		}
		return parentID;
	}

	/**
	 * This method will build the SE_IP where-clause for the given IP address.
	 * 
	 * @param deviceIPAddr
	 * @return- This method returns the SE_IP clause in string format.
	 * 
	 */
	private String getSEIPCaluse(String deviceIPAddr) {
		String ipCaluse = "SE_IP ='" + deviceIPAddr + "'";
		return ipCaluse;
	}

	/**
	 * This method will build the VALUE_TYPE where-clause.
	 * 
	 * @param value_type
	 * @return- This method returns the VALUE_TYPE clause in string format.
	 * 
	 */
	private String getValueTypeCaluse(int value_type) {
		String valueTypeCaluse = "VALUE_TYPE ='" + value_type + "'";
		return valueTypeCaluse;
	}

	/**
	 * This method will build the VALUE_KEY where-clause.
	 * 
	 * @param value
	 * @return- This method returns the VALUE_KEY clause in string format.
	 * 
	 */
	private String getValueKeyCaluse(String value) {
		String valueTypeCaluse = "VALUE_KEY='" + value + "'";
		return valueTypeCaluse;
	}

	/**
	 * This method will remove the list of packages.
	 * 
	 * @param deviceID
	 * @return
	 * @throws DataAccessException - This method returns the status in form of boolean.
	 * 
	 */
	@Override
	public boolean removePackages(int deviceID) throws DataAccessException {
		logger.debug("Removing packages list for the deviceIP::" + deviceID);
		Session session = null;
		boolean isDeleted = false;
		try {
			session = getSession();
			Query query = session.createQuery("delete from PackageDetails where deviceID = " + deviceID);
			int deleteFlag = query.executeUpdate();
			if (deleteFlag > 0) {
				isDeleted = true;
				logger.debug("removePackages deviceID [" + deviceID + "] all packages are successfully deleted total packages [" + deleteFlag
						+ "]");
			}
		} catch (HibernateException e) {
			logger.error("Exception", e);
		} finally {
			closeDBResources(null, null, null, null, session);
		}
		session = null;
		return isDeleted;
	}

	/**
	 * This method will remove the list of zones.
	 * 
	 * @param deviceID
	 * @return
	 * @throws DataAccessException
	 *             - This method returns the status in form of boolean.
	 * 
	 */
	@Override
	public boolean removeZones(int deviceID) throws DataAccessException {
		logger.debug("Removing zones list for the deviceID::" + deviceID);
		Session session = null;
		boolean isDeleted = false;
		try {
			session = getSession();
			Query query = session.createQuery("delete from ZoneDetails where deviceID = " + deviceID);
			int deleteFlag = query.executeUpdate();
			if (deleteFlag > 0) {
				isDeleted = true;
				logger.debug("removeZones deviceID [" + deviceID + "] all zones are successfully deleted total zone [" + deleteFlag + "]");
			}
		} catch (HibernateException e) {
			logger.error("Exception ", e);
			return isDeleted;
		} finally {
			closeDBResources(null, null, null, null, session);
		}
		return isDeleted;
	}

	/**
	 * This method will save the new packages list associated with a device.
	 * 
	 * @param deviceID
	 * @param newPackageslist
	 * @return
	 * @throws DataAccessException
	 *             - This method will return the new packages list associated
	 *             with a device.
	 * 
	 */
	private List<Integer> savePackageList(int deviceID, List<PackageDetails> newPackageslist) throws DataAccessException {
		logger.debug("Saving Packages list");
		List<PackageDetails> existingPackageList = getPackageList(deviceID);
		PackageDetails object = null;
		List<Integer> packageCreatedList = null;
		for (PackageDetails entityObj : newPackageslist) {
			if (entityObj.getPackageID() >= 0) {
				HashMap param = new HashMap();
				param.put("packageName", entityObj.getPackageName());
				param.put("deviceID", entityObj.getDeviceID());
				try {
					object = (PackageDetails) super.getUniqueObjectByEqualsExpression(PackageDetails.class, param);
					if (object == null) {
						super.save(entityObj);
						if (packageCreatedList == null) {
							packageCreatedList = new ArrayList<Integer>();
						}
						packageCreatedList.add(entityObj.getId());
					} else {
						object.setPackageUsageCounter(entityObj.getPackageUsageCounter());
						super.update(object);
					}
				} catch (Exception e) {
					logger.error("Exception", e);
				}
			} else {
				logger.warn("Package could not be created Reason:Package ID Missing ,Package Name {" + entityObj.getPackageName() + "}");
			}
		}
		if (existingPackageList != null && existingPackageList.size() > 0) {
			handleDeletedPackages(existingPackageList, newPackageslist);
		}
		return packageCreatedList;
	}

	/**
	 * This method will delete existing packages list.
	 * 
	 * @param existingPackageList
	 * @param newPackageslist
	 */
	private void handleDeletedPackages(List<PackageDetails> existingPackageList, List<PackageDetails> newPackageslist) {
		logger.info("handleDeletedPackages() Total Existing Package List Size {" + existingPackageList.size()
				+ "} and New Package List size {" + newPackageslist.size() +"}");
		boolean isPackageExist = false;
		for (Iterator iterator = existingPackageList.iterator(); iterator.hasNext();) {
			isPackageExist = false;
			PackageDetails packages = (PackageDetails) iterator.next();

			for (Iterator iterator2 = newPackageslist.iterator(); iterator2.hasNext();) {
				PackageDetails temp = (PackageDetails) iterator2.next();
				if (packages.getPackageID() == temp.getPackageID() && packages.getPackageName().equalsIgnoreCase(temp.getPackageName())) {
					isPackageExist = true;
				}
			}
			if (!isPackageExist) {
				logger.warn("Package Not found  in remote database packageName {" + packages.getPackageName() + "} Deleting this package.");
				try {
					super.delete(packages);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}
		}
	}

	/**
	 * This method will save the new zones list associated with a device.
	 * 
	 * @param deviceID
	 * @param newZoneslist
	 * @return
	 * @throws DataAccessException
	 *             - This method will return the new zones list associated with
	 *             device.
	 */
	private List<Integer> saveZoneList(int deviceID, List<ZoneDetails> newZoneslist) throws DataAccessException {
		logger.debug("Saving ZoneDetails list");
		List<ZoneDetails> existingZoneList = getZoneList(deviceID);
		List<Integer> zoneCreatedList = null;
		for (ZoneDetails entityObj : newZoneslist) {
			if (entityObj.getZoneID() >= 0) {
				HashMap param = new HashMap();
				param.put("zoneName", entityObj.getZoneName());
				param.put("deviceID", entityObj.getDeviceID());
				try {
					ZoneDetails object = (ZoneDetails) super.getUniqueObjectByEqualsExpression(ZoneDetails.class, param);
					if (object == null) {
						super.save(entityObj);
						if (zoneCreatedList == null) {
							zoneCreatedList = new ArrayList<Integer>();
						}
						zoneCreatedList.add(entityObj.getId());
					} else {
						object.setZoneUsageCounter(entityObj.getZoneUsageCounter());
						super.update(object);
					}
				} catch (Exception e) {
					logger.error("Exception ", e);
				}
			} else {
				logger.warn("Zone could not be created Reason:Zone ID Missing ,Zone Name {" + entityObj.getZoneID() + "}");
			}
		}
		if (existingZoneList != null && existingZoneList.size() > 0) {
			handleZoneDeletion(existingZoneList, newZoneslist);
		}
		return zoneCreatedList;
	}

	/**
	 * This method will delete the zones list.
	 * 
	 * @param existingZoneList
	 * @param newZoneslist
	 */
	private void handleZoneDeletion(List<ZoneDetails> existingZoneList, List<ZoneDetails> newZoneslist) {
		logger.info("handleZoneDeletion() Total Existing Zones List Size {" + existingZoneList.size()
				+ "} and New Zones List size {" + newZoneslist.size()+"}");
		boolean isZoneExist = false;
		for (Iterator iterator = existingZoneList.iterator(); iterator.hasNext();) {
			isZoneExist = false;
			ZoneDetails zoneDetail = (ZoneDetails) iterator.next();

			for (Iterator iterator2 = newZoneslist.iterator(); iterator2.hasNext();) {
				ZoneDetails temp = (ZoneDetails) iterator2.next();
				if (zoneDetail.getZoneID() == temp.getZoneID() && zoneDetail.getZoneName().equalsIgnoreCase(temp.getZoneName())) {
					isZoneExist = true;
				}
			}
			if (!isZoneExist) {
				logger.warn("Zone Not found  in remote database packageName {" + zoneDetail.getZoneName() + "} Deleting this zone.");
				try {
					super.delete(zoneDetail);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}
		}
	}

	/**
	 * This method will return the service color.
	 * 
	 * @param customColorList
	 * @param deviceServiceTreeID
	 * @return- This method will return the service color.
	 * @throws SQLException
	 * 
	 */
	@Override
	public String getServiceColor(List<String> customColorList, int deviceServiceTreeID) throws SQLException {
		String color = "";
		Session session = getSession();
		Connection conn = null;
		try {
			conn = session.connection();
			Random randomGenerator = new Random();
			color = getServiceColorCode(customColorList, randomGenerator, deviceServiceTreeID, customColorList.size(), conn);
		} catch (Exception e) {
			logger.error("Exception", e);
			return color;
		} finally {
			closeDBResources(null, null, null, conn, session);
		}
		return color;
	}

	/**
	 * This method will return the service color' code.
	 * 
	 * @param customColorList
	 * @param randomGenerator
	 * @param deviceServiceID
	 * @param totColorCode
	 * @param conn
	 * @return- This method will return the service color' code.
	 * 
	 */
	private String getServiceColorCode(List<String> customColorList, Random randomGenerator, int deviceServiceID, int totColorCode,
			Connection conn) {
		String colorCode = NetworkUtil.getColorCode(customColorList, randomGenerator);
		boolean colorAssignFlag = isColorAssigned(colorCode, deviceServiceID, conn);
		if (colorAssignFlag && totColorCode > 0) {
			totColorCode--;
			colorCode = getServiceColorCode(customColorList, randomGenerator, deviceServiceID, totColorCode, conn);
		}
		return colorCode;
	}

	/**
	 * This method will check the color is assigned or not.
	 * 
	 * @param colorCode
	 * @param deviceServiceTreeID
	 * @param conn
	 * @return- This method will check the color is assigned or not.
	 * 
	 */
	private boolean isColorAssigned(String colorCode, int deviceServiceTreeID, Connection conn) {
		boolean isColorAssigned = false;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		try {
			prepStmt = conn.prepareStatement("select count(*) from service_tree  where color_code =? and device_service_tree_id=?");
			prepStmt.setString(1, colorCode);
			prepStmt.setInt(2, deviceServiceTreeID);
			rs = prepStmt.executeQuery();
			if (rs.next() && rs.getInt(1) > 0) {
				isColorAssigned = true;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
			return isColorAssigned;
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}
		return isColorAssigned;
	}

	/**
	 * This method will fetch the device model number.
	 * 
	 * @param modelNumber
	 * @return
	 * @throws DataAccessException
	 * - This method will return the device model number.
	 * 
	 */
	@Override
	public DeviceModelType getDeviceType(String modelNumber) throws DataAccessException {
		logger.debug("fetching device model number::" + modelNumber);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("modelNo", modelNumber);
		DeviceModelType object = (DeviceModelType) super.getUniqueObjectByEqualsExpression(DeviceModelType.class, param);
		return object;
	}

	/**
	 * This method will return the ID' value.
	 * 
	 * @param ipAddress
	 * @param valueKey
	 * @param conn
	 * @param ObjectType
	 * @param remoteDBID
	 * @return- This method will return the ID' value.
	 * 
	 */
	private int getID(String ipAddress, String valueKey, Connection conn, int ObjectType, int remoteDBID) {
		logger.debug("getID ipAddress {" + ipAddress + "} valueKey {" + valueKey + "} ");
		if (valueKey.contains("*")) {
			valueKey = valueKey.substring(0, valueKey.indexOf("*"));
			logger.debug("getID ipAddress {" + ipAddress + "} valueKey {" + valueKey + "} ");
		}

		int zoneID = -1;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder packageIDSQL = new StringBuilder();
		packageIDSQL.append(" select value from ");
		packageIDSQL.append(localINITableName);
		packageIDSQL.append(" where value_type =?");
		packageIDSQL.append(" and ");
		packageIDSQL.append(" se_ip=?");
		packageIDSQL.append(" and ");
		packageIDSQL.append(" value_key = ?");
		packageIDSQL.append(" and ");
		packageIDSQL.append(" remote_db_id = ?");

		if (logger.isTraceEnabled()) {
			logger.trace(packageIDSQL.toString());
		}
		try {
			prepStmt = conn.prepareStatement(packageIDSQL.toString());
			prepStmt.setInt(1, ObjectType);
			prepStmt.setString(2, ipAddress);
			prepStmt.setString(3, valueKey);
			prepStmt.setInt(4, remoteDBID);
			rs = prepStmt.executeQuery();
			if (rs.next()) {
				zoneID = rs.getInt("value");
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
			return zoneID;
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}

		return zoneID;
	}

	/**
	 * This method will delete the device service tree mapping.
	 * 
	 * @param deviceServiceTreeDetails
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void deleteDeviceServiceTreeMapping(DeviceServiceTreeDetails deviceServiceTreeDetails) throws DataAccessException {
		super.delete(deviceServiceTreeDetails);
	}

	/**
	 * This method will return the Device service tree mapping.
	 * 
	 * @param deviceServiceTreeID
	 * @return
	 * @throws DataAccessException
	 * - This method will return the Device service tree mapping
	 * 
	 */
	@Override
	public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceServiceTreeID) throws DataAccessException {
		return (DeviceServiceTreeDetails) super.getObject(DeviceServiceTreeDetails.class, deviceServiceTreeID);
	}

	/**
	 * This method will delete custom service tree by its ID.
	 * 
	 * @param customServiceTreeID
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void deletCustomServiceTree(int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Custom Service Tree  by  customServiceTreeID  ::" + customServiceTreeID);
		HashMap hashMap = new HashMap();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		List<ServiceTreeDetails> serviceTreeDetails = (List<ServiceTreeDetails>) super.getAll(ServiceTreeDetails.class, hashMap);
		getHibernateTemplate().deleteAll(serviceTreeDetails);
	}

	/**
	 * This method will return the Service tree details by its ID.
	 * 
	 * @param serviceID
	 * @return
	 * @throws DataAccessException
	 * - This method will return the Service tree details by its ID.
	 * 
	 */
	@Override
	public ServiceTreeDetails getServiceTreeDetails(int serviceID) throws DataAccessException {
		return (ServiceTreeDetails) super.getObject(ServiceTreeDetails.class, serviceID);
	}

	/**
	 * This method will return the counter value based on the service ID and counter type.
	 * 
	 * @param serviceID
	 * @param counterType
	 * @param conn
	 * @return
	 * 
	 */
	@Override
	public int getCounterValue(int serviceID, int counterType, Connection conn) {
		logger.trace("getCounterValue() for serviceID {" + serviceID + "} for counterType {" + counterType + "}");
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		serviceNameSQL.append("SELECT s.name,d.ip_address,d.remote_db_id FROM service_tree s , device d");
		serviceNameSQL.append(" where s.id=?");
		serviceNameSQL.append(" and d.id =");
		serviceNameSQL.append(" (select d.id from device_service_tree_mapping m where");
		serviceNameSQL.append(" m.device_id = d.id and m.id = s.device_service_tree_id)");
		if (logger.isTraceEnabled()) {
			logger.trace(serviceNameSQL.toString());
		}
		try {
			prepStmt = conn.prepareStatement(serviceNameSQL.toString());
			prepStmt.setInt(1, serviceID);

			rs = prepStmt.executeQuery();
			if (rs.next()) {
				String serviceName = rs.getString(1);
				String ipAddress = rs.getString(2);
				String remoteDBID = rs.getString(3);
				serviceName = serviceName == null ? "" : serviceName.trim();
				ipAddress = ipAddress == null ? "" : ipAddress.trim();
				couterValue = getValueFromINI(counterType, serviceName, ipAddress, remoteDBID, conn);
			}

		} catch (SQLException e) {
			logger.error("Exception", e);
			return couterValue;
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}
		return couterValue;
	}

	/**
	 * This method will return the counter value of a network service based on the service ID and counter type.
	 * 
	 * @param serviceID
	 * @param counterType
	 * @param conn
	 * @return
	 * 
	 */
	@Override
	public int getCounterValueCustomNetwork(int serviceID, int counterType, Connection conn) {

		logger.trace("getCounterValue() for serviceID {" + serviceID + "} for counterType {" + counterType + "}");
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		serviceNameSQL.append("SELECT s.name,d.ip_address,d.remote_db_id FROM network_service_tree s , device d");
		serviceNameSQL.append(" where s.id=?");
		serviceNameSQL.append(" and d.id =");
		serviceNameSQL.append(" (select d.id from network_device_service_tree_mapping m where");
		serviceNameSQL.append(" m.device_id = d.id and m.id = s.device_service_tree_id)");
		if (logger.isTraceEnabled()) {
			logger.trace(serviceNameSQL.toString());
		}
		try {
			prepStmt = conn.prepareStatement(serviceNameSQL.toString());
			prepStmt.setInt(1, serviceID);
			rs = prepStmt.executeQuery();
			if (rs.next()) {
				String serviceName = rs.getString(1);
				String ipAddress = rs.getString(2);
				String remoteDBID = rs.getString(3);
				serviceName = serviceName == null ? "" : serviceName.trim();
				ipAddress = ipAddress == null ? "" : ipAddress.trim();
				couterValue = getValueFromINI(counterType, serviceName, ipAddress, remoteDBID, conn);
			}

		} catch (SQLException e) {
			logger.error("Exception", e);
			return couterValue;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				logger.error("Exception", e);

			}
			try {
				if (prepStmt != null) {
					prepStmt.close();
				}
			} catch (SQLException e) {
				logger.error("Exception", e);
			}

		}
		return couterValue;
	}

	/**
	 * This method will return the counter value from the INI table based on the service name and IP address. 
	 * 
	 * @param counterType
	 * @param serviceName
	 * @param ipAddress
	 * @param remoteDBID
	 * @param conn
	 * @return - This method will return the counter value from the INI table based on the service name and IP address. 
	 * 
	 */
	private int getValueFromINI(int counterType, String serviceName, String ipAddress, String remoteDBID, Connection conn) {
		logger.trace("getVaueFromINI () serviceName {" + serviceName + "} , ipAddress {" + ipAddress + "}");
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder counterValueSQL = new StringBuilder();
		counterValueSQL.append(" select value from ");
		counterValueSQL.append(localINITableName);
		counterValueSQL.append(" where value_type =?");
		counterValueSQL.append(" and ");
		counterValueSQL.append(" SE_IP=?");
		counterValueSQL.append(" and ");
		counterValueSQL.append(" (value_key = ?");
		counterValueSQL.append(" or");
		counterValueSQL.append(" value_key = ?)");
		counterValueSQL.append(" and ");
		counterValueSQL.append(" remote_db_id=?");
		if (logger.isTraceEnabled()) {
			logger.trace(counterValueSQL.toString());
		}

		int couterValue = -1;
		try {

			prepStmt = conn.prepareStatement(counterValueSQL.toString());
			prepStmt.setInt(1, counterType);
			prepStmt.setString(2, ipAddress);
			prepStmt.setString(3, serviceName);
			prepStmt.setString(4, serviceName + "*");
			prepStmt.setString(5, remoteDBID);
			rs = prepStmt.executeQuery();
			if (rs.next()) {
				couterValue = rs.getInt("value");
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
			return couterValue;
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}
		return couterValue;
	}

	/**
	 * This method will return the session object.
	 * 
	 * @return
	 * - This method will return the session object.
	 * 
	 */
	@Override
	public Session getDBSession() {
		return getSession();
	}

	/**
	 * This method will delete the custom service tree.
	 * 
	 * @param serviceID
	 * @param customServiceTreeID
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void deleteCustomServiceTree(int serviceID, int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Custom Service serviceID  ::" + serviceID + " and Custom Service ID" + customServiceTreeID);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		hashMap.put("serviceID", serviceID);
		ServiceTreeDetails serviceTreeDetails = (ServiceTreeDetails) super.getUniqueObjectByEqualsExpression(ServiceTreeDetails.class,
				hashMap);
		getHibernateTemplate().delete(serviceTreeDetails);
	}

	/**
	 * This method will return the list of master devices based on the remoteDB ID.
	 * 
	 * @param remoteDBId
	 * @return- This method will return the list of master devices based on the remoteDB ID.
	 * 
	 */
	@Override
	public ArrayList<Integer> getMasterDevices(int remoteDBId) {
		logger.debug("getMasterDevices () remoteDBId {" + remoteDBId + "}");
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		StringBuilder masterDeviceSql = new StringBuilder();
		masterDeviceSql.append(" select distinct master_device_id from network,device,remote_db_param");
		masterDeviceSql.append(" where network.master_device_id = device.id and ");
		masterDeviceSql.append(" device.remote_db_id=remote_db_param.id and device.remote_db_id=?");
		logger.debug(masterDeviceSql.toString());
		Session session = null;
		Connection conn = null;
		ArrayList<Integer> deviceIds = new ArrayList<Integer>();
		try {
			session = getSession();
			conn = session.connection();
			prepStmt = conn.prepareStatement(masterDeviceSql.toString());
			prepStmt.setInt(1, remoteDBId);
			rs = prepStmt.executeQuery();
			while (rs.next()) {
				deviceIds.add(rs.getInt(1));
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
			return deviceIds;
		} finally {
			closeDBResources(rs, prepStmt, null, conn, session);
		}
		return deviceIds;
	}

	/**
	 * This method will save the network device service tree mapping.
	 * 
	 * @param networkDeviceServiceTreeMapping
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void saveNetworkDeviceServiceTreeMapping(NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping)
			throws DataAccessException {
		super.save(networkDeviceServiceTreeMapping);
	}

	/**
	 * This method will return the default ID' associated with the device service mapping.
	 * 
	 * @param deviceID
	 * @param isDefault
	 * @return- This method will return the default ID' associated with the device service mapping.
	 * 
	 */
	@Override
	public NetworkDeviceServiceTreeMapping getNetworkDeviceServiceMapping(int deviceID, boolean isDefault) throws DataAccessException {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceID);
		hashMap.put("isDefaultID", isDefault);
		return (NetworkDeviceServiceTreeMapping) super.getUniqueObjectByEqualsExpression(NetworkDeviceServiceTreeMapping.class, hashMap);
	}

	/**
	 * This method will delete the network custom service tree. 
	 * 
	 * @param customServiceTreeID
	 * @throws DataAccessException
	 * 
	 */
	@Override
	public void deleteNetworkCustomServiceTree(int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Network Custom Service Tree  by  customServiceTreeID  ::" + customServiceTreeID);
		HashMap hashMap = new HashMap();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		List<NetworkServiceTreeDetails> networkServiceTreeDetailsList = (List<NetworkServiceTreeDetails>) super.getAll(
				NetworkServiceTreeDetails.class, hashMap);
		getHibernateTemplate().deleteAll(networkServiceTreeDetailsList);
	}

	/**
	 * This method will return the network service tree details based on the service name.
	 * 
	 * @param defaultServiceTreeId
	 * @param serviceName
	 * @return
	 * @throws DataAccessException
	 * - This method will return the network service tree details based on the service name.
	 * 
	 */
	@Override
	public NetworkServiceTreeDetails getNetworkServiceTreeDetails(int defaultServiceTreeId, String serviceName) throws DataAccessException {
		logger.debug("getNetworkServiceTreeDetails() serviceName [" + serviceName + "]");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", defaultServiceTreeId);
		hashMap.put("name", serviceName);
		return (NetworkServiceTreeDetails) super.getUniqueObjectByEqualsExpression(NetworkServiceTreeDetails.class, hashMap);
	}

	/**
	 * This method will return the device family detailed.
	 * 
	 * @return - This method will return the device family detailed.
	 * 
	 */
	@Override
	public List<DeviceFamilyDetail> getDeviceFamilyDetails() {
		logger.debug("getDeviceFamilyDetails()");
		return (List<DeviceFamilyDetail>) super.getAll(DeviceFamilyDetail.class);
	}

	/**
	 * This method will close the DB resources.
	 * 
	 * @param rs
	 * @param stmt
	 * @param prepStmt
	 * @param conn
	 * @param session
	 * 
	 */
	private void closeDBResources(ResultSet rs, Statement stmt, PreparedStatement prepStmt, Connection conn, Session session) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		try {
			if (prepStmt != null) {
				prepStmt.close();
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		if (session != null) {
			session.close();
		}

	}

	/**
	 * This method will return the device interface details.
	 * 
	 * @param deviceInterfaceId
	 * @return
	 * @throws DataAccessException
	 * - This method will return the device interface details.
	 * 
	 */
	@Override
	public DeviceInterfaceDetails getDeviceInterface(int deviceInterfaceId) throws DataAccessException{
		return (DeviceInterfaceDetails) super.getObject(DeviceInterfaceDetails.class, deviceInterfaceId);
	}

	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId) throws DataAccessException {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);
		return (List<DeviceInterfaceDetails>) super.getAll(DeviceInterfaceDetails.class, hashMap);
	}
	
	/**
	 * This method will delete the Network interface details based on the networkID.
	 * 
	 * @param networkId - This method will delete the Network interface details based on the networkID.
	 * 
	 */
	@Override
	public void deleteNetworkInterfaces(int networkId){
		logger.debug("networkId ["+networkId+"]");
		Session session = getSession();
		try{
			Query query = session.createQuery("delete from NetworkDeviceInterfaceDetails where networkID = "+networkId);
			int deleteFlag = query.executeUpdate();		
			if(deleteFlag > 0){
				logger.debug("networkId [" + networkId +"] all interface are successfully deleted");
			}
		}catch(HibernateException e){
			logger.error("Exception occurred while deleting device interfaces ", e);
		}finally{
			closeDBResources(null, null, null, null, session);
		}
		session = null;
	}
	
	/**
	 * This method will get the monitored interfaces of a device, without duplicates.
	 * 
	 * @param deviceId
	 * @param networkID
	 * @param monitored
	 * @return
	 * - This method will get the monitored interfaces of a device.
	 * 
	 */
	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId, int networkID, boolean monitored) {
		logger.debug("deviceId [" + deviceId + "] networkId [" + networkID + "]");
		List<DeviceInterfaceDetails> networkDeviceInterfaceList = null;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);
		hashMap.put("monitored", monitored);
		networkDeviceInterfaceList = (List<DeviceInterfaceDetails>) super.getAll(DeviceInterfaceDetails.class, hashMap);
		networkDeviceInterfaceList = NetworkUtil.filterDuplicationInterface(networkDeviceInterfaceList);
		logger.debug("Total Monitored Interface found :[" + networkDeviceInterfaceList.size() + "]");
		return networkDeviceInterfaceList;
	}
	
	/**
	 * This method will return the list of interfaces based on the devices list.
	 * 
	 * @param deviceIds
	 * @return- This method will return the list of interfaces based on the devices list.
	 * 
	 */
	@Override
	public Map<String, DeviceInterfaceDetails> getDeviceInterfacesMap(int[] deviceIds) {
		logger.trace("getDeviceInterfacesMap ");
		List<DeviceInterfaceDetails> interfaceList = null;
		Map<String, DeviceInterfaceDetails> intefaceMap = null;
		StringBuilder key = null;
		List<Integer> deviceIdList = new ArrayList<Integer>();
		for (int id : deviceIds) {
			deviceIdList.add(id);
		}
		logger.debug("getDeviceInterfacesMap deviceIds [" + deviceIdList + "]");
		Session session = getSession();
		
		SQLQuery query = session.createSQLQuery("select * from device_interface where device_id in (:deviceIds)");
		query.addEntity(DeviceInterfaceDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		interfaceList = query.list();
		intefaceMap = new HashMap<String, DeviceInterfaceDetails>();

		if (interfaceList != null) {
			for (Iterator<DeviceInterfaceDetails> iterator = interfaceList.iterator(); iterator.hasNext();) {
				DeviceInterfaceDetails networkDeviceInterface = iterator.next();
				key = new StringBuilder();
				key.append(networkDeviceInterface.getInterfaceID()).append("_");
				key.append(networkDeviceInterface.getDeviceID()).append("_");
				key.append(networkDeviceInterface.getDirection());
				intefaceMap.put(key.toString(), networkDeviceInterface);
			}
		}
		logger.info("getDeviceInterfacesMap Total interfaces found [" + intefaceMap.size() + "]");
		DatabaseUtil.closeSession(session);
		return intefaceMap;
	}
	
	/**
	 * This method will batch-insert the VRF ids not yet stored for the given devices
	 * and delete stored VRF ids that are no longer reported.
	 * 
	 * @param vrfIdsList
	 * @param deviceDetailsList
	 * @param batchInsertLimit
	 * @return - the number of inserted VRF ids.
	 * 
	 */
	@Override
	public int createDeleteVRFDetails(List<String[]> vrfIdsList, List<DeviceDetails> deviceDetailsList, int batchInsertLimit) {
		logger.trace("createVRFids()");
		StringBuilder vrfQuery = new StringBuilder();
		Session session = getDBSession();
		Connection conn = null;
		PreparedStatement pstmt = null;
		int insertCounter = 1;
		int insertVRFCounter = 0;
		StringBuilder keyBuffer = null;
		int[] deviceIds = NetworkUtil.getDeviceIds(deviceDetailsList);
		Map<String, VRFDetails> existingVRFIdsMap = getVRFDetailsMap(deviceIds);
		Map<String, VRFDetails> newVRFIdsMap = new HashMap<String, VRFDetails>();
		VRFDetails vrfDetails = null;
		vrfQuery.append("insert into ").append("device_vrf_details");
		vrfQuery.append("(vrf_id,label,device_id,device_long_ip) values (?,?,?,?)");
		logger.debug("SQLInsertQuery [" + vrfQuery.toString() + "]");
		try {

			conn = session.connection();
			pstmt = conn.prepareStatement(vrfQuery.toString());
			if (vrfIdsList != null && vrfIdsList.size() > 0) {
				for (String temp[] : vrfIdsList) {
					int vrfId = NetworkUtil.getIntValue(temp[1]);
					DeviceDetails deviceObj = NetworkUtil.getDeviceDetailObject(deviceDetailsList, temp[3]);
					keyBuffer = new StringBuilder();
					keyBuffer.append(vrfId).append('_').append(deviceObj.getId());
					if (existingVRFIdsMap.get(keyBuffer.toString()) == null && newVRFIdsMap.get(keyBuffer.toString()) == null) {
						logger.debug("New VRF found : - \n Details : - " + "VRFID [" + vrfId + "] and deviceId [" + deviceObj.getId() + "]");

						vrfDetails = new VRFDetails();
						vrfDetails.setId(vrfId);
						vrfDetails.setDeviceId(deviceObj.getId());
						vrfDetails.setLabel(temp[0]);
						vrfDetails.setDeviceLongIp(NetworkUtil.getLongValue(NetworkUtil.convertIptoInteger(deviceObj.getIpAddress())));
						newVRFIdsMap.put(keyBuffer.toString(), vrfDetails);
						pstmt.setInt(1, vrfDetails.getId());
						pstmt.setString(2, vrfDetails.getLabel());
						pstmt.setInt(3, vrfDetails.getDeviceId());
						pstmt.setLong(4, vrfDetails.getDeviceLongIp());
						pstmt.addBatch();
						insertCounter++;
					} else {
						newVRFIdsMap.put(keyBuffer.toString(), existingVRFIdsMap.get(keyBuffer.toString()));
					}
					if (insertCounter % batchInsertLimit == 0) {
						int[] count = pstmt.executeBatch();
						if (count != null) {
							insertVRFCounter += count.length;
						}
						pstmt = conn.prepareStatement(vrfQuery.toString());
						insertCounter = 1;
						logger.info("Total VRF ids inserted so far [" + insertVRFCounter + "]");
					}
				}
			}
			if (insertCounter > 1) {
				int[] count = pstmt.executeBatch();
				if (count != null) {
					insertVRFCounter += count.length;
				}
				logger.info("Total VRF ids Inserted :" + insertVRFCounter);
			}
		} catch (Exception e) {
			logger.error("Exception occured while saving VRFids ", e);
			return insertVRFCounter;
		} finally {
			pstmt = DatabaseUtil.closePreparedStatement(pstmt);
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}
		if (existingVRFIdsMap != null && existingVRFIdsMap.size() > 0) {
			try {
				handleVRFidsDeletion(existingVRFIdsMap, newVRFIdsMap);
			} catch (Exception e) {
				logger.error("Exception occured while handling VRF ids deletion");
			}
		}
		return insertVRFCounter;
	}
	
	
	/**
	 * This method will delete the VRF ids from the table.
	 * 
	 * @param existingVRFIdsMap
	 * @param newVRFIdsMap
	 * 
	 */
	private void handleVRFidsDeletion(Map<String, VRFDetails> existingVRFIdsMap, Map<String, VRFDetails> newVRFIdsMap) {
		if (logger.isDebugEnabled()) {
			logger.debug("Total Existing VRF ids are :" + existingVRFIdsMap.size());
			logger.debug("Total New VRF ids are :" + newVRFIdsMap.size());
		}

		Collection<VRFDetails> existingVRFList = existingVRFIdsMap.values();
		StringBuilder keyBuffer = null;
		for (Iterator<VRFDetails> iterator = existingVRFList.iterator(); iterator.hasNext();) {
			VRFDetails vrfDetails = iterator.next();
			keyBuffer = new StringBuilder();
			keyBuffer.append(vrfDetails.getVrf_id()).append('_').append(vrfDetails.getDeviceId());
			if (newVRFIdsMap.get(keyBuffer.toString()) == null) {
				logger.info("VRF ids [" + vrfDetails.getVrf_id() + "] Device Id [" + vrfDetails.getDeviceId() + "]"
						+ " not found on remote database \n removing from local database");
				delete(vrfDetails);
			}
		}
	}
	
	
	/**
	 * This method will return all the VRF ids.
	 * 
	 * @param deviceIds
	 * @return
	 * - This method will return all the VRF ids.
	 * 
	 */
	@Override
	public Map<String, VRFDetails> getVRFDetailsMap(int[] deviceIds) {
		logger.trace("getVRFDetailsMap");
		List<VRFDetails> vrfIdsList = null;
		Map<String, VRFDetails> vrfIdsMap = null;
		StringBuilder key = null;
		List<Integer> deviceIdList = NetworkUtil.getIntegerList(deviceIds);
		logger.debug("Reading VRF Map deviceIds [" + deviceIdList + "]");
		Session session = getSession();
		VRFDetails vrfDetails = null;
		SQLQuery query = session.createSQLQuery("select * from device_vrf_details where device_id in (:deviceIds)");
		query.addEntity(VRFDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		if (query.list() != null && query.list().size() > 0) {
			vrfIdsList = query.list();
		}
		vrfIdsMap = new HashMap<String, VRFDetails>();

		if (vrfIdsList != null) {
			for (Iterator<VRFDetails> iterator = vrfIdsList.iterator(); iterator.hasNext();) {
				vrfDetails = iterator.next();
				key = new StringBuilder();
				key.append(vrfDetails.getVrf_id()).append('_');
				key.append(vrfDetails.getDeviceId());
				vrfIdsMap.put(key.toString(), vrfDetails);
			}
		}
		logger.info("Total VRFIds found [" + vrfIdsMap.size() + "]");
		DatabaseUtil.closeSession(session);
		return vrfIdsMap;
	}

	
	/**
	 * This method will get the device interfaces based on the networkID.
	 * 
	 * @param deviceId
	 * @param networkID
	 * @param monitoredSelected
	 * @return
	 * - This method will get the device interfaces based on the networkID.
	 * 
	 */
	@Override
	public List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int deviceId, int networkID, boolean monitoredSelected) {
		logger.debug("deviceId [" + deviceId + "] networkId [" + networkID + "]");
		List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceList = null;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);
		hashMap.put("networkID", networkID);
		hashMap.put("monitoredSelected" , monitoredSelected);
		networkDeviceInterfaceList = (List<NetworkDeviceInterfaceDetails>) super.getAll(NetworkDeviceInterfaceDetails.class, hashMap);
		
		if(networkDeviceInterfaceList!=null){
			logger.debug("Total Device  Interface found For network :["+networkDeviceInterfaceList.size()+"]");
		}
		
		return networkDeviceInterfaceList;
	}
	
	/**
	 * This method will delete the device interfaces. 
	 * 
	 * @param removedDeviceInterfaceList
	 * 
	 */
	@Override
	public void deleteInterfaces(List<DeviceInterfaceDetails> removedDeviceInterfaceList){
		logger.trace("Deleting device interfaces ");
		getHibernateTemplate().deleteAll(removedDeviceInterfaceList);		
	}
	
	/**
	 * This method will return the VRF details based on the vrfIdsNameList and deviceIds.
	 * 
	 * @param vrfIdsNameList
	 * @param deviceIds
	 * @return- This method will return the VRF details based on the vrfIdsNameList and deviceIds.
	 * 
	 */
	@Override
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> vrfIdsNameList, int[] deviceIds){
		logger.trace("Reading the VRF Details ");
		List<VRFDetails> vrfIdsList = null;
		HashMap<String, List<VRFDetails>> vrfDetailsMap = null;
		List<VRFDetails> vrfList = null;
		List<Integer> deviceIdList = NetworkUtil.getIntegerList(deviceIds);
		logger.debug("Reading VRF Map deviceIds [" + deviceIdList + "]");
		Session session = getSession();
		SQLQuery query = session.createSQLQuery("select * from device_vrf_details where device_id in (:deviceIds) and label in (:vrfname)");
		query.addEntity(VRFDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		query.setParameterList("vrfname", vrfIdsNameList);
		vrfIdsList = query.list();
		VRFDetails vrfDetails = null;
		vrfDetailsMap =  new HashMap<String, List<VRFDetails>>();
		if (vrfIdsList != null) {
			for (Iterator<String> iterator = vrfIdsNameList.iterator(); iterator.hasNext();) {
				String vrfName = iterator.next();
				vrfList = new ArrayList<VRFDetails>();
				for (Iterator<VRFDetails> iterator1 = vrfIdsList.iterator(); iterator1.hasNext();) {
					vrfDetails = iterator1.next();
					if (vrfName.equalsIgnoreCase(vrfDetails.getLabel())) {
						vrfList.add(vrfDetails);
					}
				}
				vrfDetailsMap.put(vrfName, vrfList);
			}

		}
		logger.info("Total VRFIds found [" + vrfDetailsMap.size() + "]");
		DatabaseUtil.closeSession(session);
		return vrfDetailsMap;
	}
	
	/**
	 * This method will return the counter map based on the deviceServiceTreeId, conn and counterType.
	 * 
	 * @param deviceServiceTreeId
	 * @param counterType
	 * @param conn
	 * @return- This method will return the counter map based on the deviceServiceTreeId, conn and counterType.
	 * 
	 */
	@Override
	public Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection conn){
		Map<Integer, Integer> counters = new HashMap<Integer, Integer>();
		logger.trace("getCounterValue() {" + deviceServiceTreeId + "} for counterType {" + counterType + "}");
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		serviceNameSQL.append("select temp.service_id,value from local_ini_values i ");
		serviceNameSQL.append(" JOIN ");
		serviceNameSQL.append(" (SELECT s.service_id,s.name ,m.device_id,d.ip_address,d.remote_db_id FROM network_service_tree s JOIN network_device_service_tree_mapping m ON s.device_service_tree_id = m.id JOIN device d ON d.id = m.device_id where s.device_service_tree_id=?) temp ");
		serviceNameSQL.append(" ON (i.SE_IP=temp.ip_address and (i.value_key=temp.name or i.value_key= CONCAT(temp.name,'*')) and i.value_type=? and i.remote_db_id=temp.remote_db_id); ");
		if (logger.isTraceEnabled()) {
			logger.trace(serviceNameSQL.toString());
		}
		try {
			prepStmt = conn.prepareStatement(serviceNameSQL.toString());
			prepStmt.setInt(1, deviceServiceTreeId);
			prepStmt.setInt(2, counterType);
			rs = prepStmt.executeQuery();
			while (rs.next()) {
				counters.put(rs.getInt(1), rs.getInt(2));
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				logger.error("Exception", e);
			}
			try {
				if (prepStmt != null) {
					prepStmt.close();
				}
			} catch (SQLException e) {
				logger.error("Exception", e);
			}
		}
		return counters;
	}
	 
}
