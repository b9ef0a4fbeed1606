/*
 * Loads raw per-device configuration rows into a key/value table and turns them into stored
 * service, package, combo package, add-on package and zone entities; it also keeps VRF rows in
 * step, reads interfaces and reads counter values. updateTempINIValues bulk-loads rows and
 * removeTempINIValues clears them. The create*List methods query the SCE family's local INI table
 * by value_type, build entity objects, and pass them to private save*List methods. Those methods
 * insert entities not yet stored, refresh usage counters on stored packages and zones, and delete
 * stored entities that no longer appear. Combo packages find stored packages by name, and add-ons
 * find stored combo packages by name, so packages, then combo packages, then add-ons must be
 * created in that order for the links to resolve. Most methods open their own session and
 * connection and release them through closeDBResources; methods that take a Connection use the
 * caller's and leave it open, except retrieveClusterList, which closes it.
 */
package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.entities.AddOnPackageDetails;
import com.cisco.insight.entities.ComboPackageDetails;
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

/**
 * Database operations for Service
 * 
 */
public class ServiceDAOImpl extends AbstractDAO implements IServiceDAO {

	/**
	 * Shared static logger; messages from this class are filed under NetworkTopologyDAOImpl's
	 * category, so log settings for that class also govern output here.
	 */
	private static Logger logger = Logger.getLogger(NetworkTopologyDAOImpl.class);

	/**
	 * Bulk-inserts raw rows into iniTableName, tagging each with remoteDBID. Each String[] needs
	 * at least five elements, used in order as time_stamp, se_ip, value_type, value_key and value,
	 * each trimmed; a null element throws NullPointerException before the row is batched. Returns
	 * the number of statements sent in executed batches, not the per-statement update counts. A
	 * null records list inserts nothing and returns 0.
	 */
	@Override
	public int updateTempINIValues(List<String[]> records, int remoteDBID, int batchInsertLimit, String iniTableName)
			throws SQLException {
                            logger.info("Records are inserting in [ "+iniTableName+"]");
		Session session = getSession();
		Connection conn = null;
		int totCount = 0;

		PreparedStatement pStmt = null;
		// Only the table name is concatenated into the statement text; the six values are bound as
		// parameters.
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
			int count[] = null;
			// insertCounter starts at 1, so the first flush happens after batchInsertLimit - 1
			// rows and later ones every batchInsertLimit rows. With a limit of 500, batches run
			// after rows 499, 999, 1499 and so on. A limit of 0 makes the modulo throw
			// ArithmeticException on the first row.
			int insertCounter = 1;

			if (records != null) {
				logger.info("Total Records inserting in ["+iniTableName+"]  total size [" + records.size() + "]");

				for (String[] temp : records) {
					pStmt.setString(1, temp[0].trim());
					pStmt.setString(2, temp[1].trim());
					pStmt.setString(3, temp[2].trim());
					pStmt.setString(4, temp[3].trim());
					pStmt.setString(5, temp[4].trim());
					pStmt.setInt(6, remoteDBID);

					pStmt.addBatch();
					insertCounter++;

					if ((insertCounter % batchInsertLimit) == 0) {
						count = pStmt.executeBatch();
						if (count != null) {
							totCount += count.length;
						}

						logger.info("Total records inserted so far ["+iniTableName+"] = " + totCount);
						// A fresh statement is prepared after each flush and the counter is reset
						// to 0, so the rows that follow start a new batch.
						pStmt = conn.prepareStatement(insertSQL.toString());
						insertCounter = 0;
					}
				}

				// After the loop the counter is 0 only when the last row triggered a flush;
				// otherwise the remaining rows are sent here. For an empty list the counter is
				// still 1, so an empty batch runs and adds 0.
				if (insertCounter > 0) {
					count = pStmt.executeBatch();
					if (count != null) {
						totCount += count.length;
					}
				}
                                    logger.info("Total Records inserted in "+iniTableName+" are::" + totCount);

			} else {
                            // Fall back if Records are blank.
                            logger.info("Total Records inserting in " + iniTableName + " are::0");

			}
		} catch (SQLException e) {
			// SQL failures are wrapped in a new SQLException that keeps the original as its cause;
			// the finally block still closes the statement, connection and session.
			throw new SQLException(e);
		} finally {
			closeDBResources(null, pStmt, null, conn, session);
		}
		return totCount;

	}

	/**
	 * Deletes every row for the given se_ip and remote_db_id from tableName with a native query.
	 * Both values are bound, but the table name is concatenated. Returns true only when at least
	 * one row was removed. A HibernateException surfaces as SQLException after the session is
	 * closed.
	 */
	@Override
	public boolean removeTempINIValues(String ipAddress, int remoteDBID, String tableName) throws SQLException {
		logger.info("Removing INI Values of the device ipaddress [" + ipAddress + "]");
		boolean removeFlag = false;
		Session session = null;
		try {

			session = getSession();
			StringBuilder sqlQuery = new StringBuilder();
			sqlQuery.append("delete from ").append(tableName).append(" where se_ip=?")
					.append(" and remote_db_id=?");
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
	 * Builds the default service list for one device from value_type 17 rows, whose value_key
	 * holds a service name and its parent name joined by '_!_'. Each result is an Object[3] of
	 * {name, service id, parent service id}. The id comes from getValue with type 1 and the parent
	 * id from getParentServiceID; either is -1 when no row matches. Any failure is wrapped in
	 * ServiceTreeException.
	 */
	@Override
	public List getTempDefaultServiceTree(String deviceIPAddr, int remoteDBID) throws ServiceTreeException {
		StringBuilder sql = new StringBuilder();
		String serviceName = "";
		Session session = null;
		Connection connection = null;
		Query query = null;
		int serviceID = -1;
		int parentServiceID = -1;

		List serviceDescList = new ArrayList<Object[]>();
		Object listItem[] = null;

		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();

		// Takes the part of value_key before the separator. For 'Video_!_Root', LOCATE returns 6
		// and substr(value_key,1,5) gives 'Video'. DISTINCT keeps one entry per child name when
		// several rows share it.
		sql.append("select distinct CAST(substr(value_key,1,LOCATE('_!_',value_key)-1) as CHAR(255)) ");

		sql.append(" from ").append(localINITableName);
		sql.append(" where ");
		sql.append(getValueTypeCaluse(17));
		sql.append(" and SE_IP =?");
		// remote_db_id is compared against a quoted literal built from the int, while the device
		// address is bound as parameter 0 of the native query.
		sql.append(" and remote_db_id ='" + remoteDBID + "'");

		logger.debug("Service QUERY:" + sql.toString());
		try {
			session = getSession();
			query = session.createSQLQuery(sql.toString());
			query.setString(0, deviceIPAddr);
			// The session's JDBC connection is shared with getValue and getParentServiceID, which
			// prepare and close their own statements on it but leave it open; only this method's
			// finally block closes it.
			connection = session.connection();

			List serviceNameList = query.list();

			logger.debug("query.list()=" + query.list());
			Iterator<String> it = serviceNameList.iterator();

			// Each distinct name costs one getValue query and up to two getParentServiceID
			// queries, so the work grows with the number of services.
			while (it.hasNext()) {
				serviceName = it.next();
				serviceID = getValue(1, deviceIPAddr, serviceName, connection, remoteDBID);

				parentServiceID = getParentServiceID(serviceName, 1, deviceIPAddr, connection,
						remoteDBID);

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
	 * Loads all PackageDetails whose deviceID property equals the argument through
	 * AbstractDAO.getAll; the map key must match the entity's property name. A null result is
	 * logged and returned unchanged.
	 */
	@Override
	public List<PackageDetails> getPackageList(int deviceID) throws DataAccessException {
                HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		
		List<PackageDetails> list = (List<PackageDetails>)super.getAll(PackageDetails.class,param);
		
		if (list != null) {
			logger.info("Total Packages ::" + list.size() + " found for the deviceID::" + deviceID);
		} else {
			logger.info("No Packages found for the deviceID::" + deviceID);

		}
		return list;
	}
	
	/**
	 * Same device-scoped lookup for ComboPackageDetails. createAddOnPackageList and
	 * saveComboPackageList use it to see which combo packages are already stored.
	 */
	@Override
	public List<ComboPackageDetails> getComboPackageList(int deviceID) throws DataAccessException {
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		
		List<ComboPackageDetails> list = (List<ComboPackageDetails>)super.getAll(ComboPackageDetails.class,param);
		
		if (list != null) {
			logger.info("Total Packages ::" + list.size() + " found for the deviceID::" + deviceID);
		} else {
			logger.info("No Packages found for the deviceID::" + deviceID);

		}
		return list;
	}
	
	/**
	 * Same device-scoped lookup for AddOnPackageDetails. saveAddOnPackageList compares its result
	 * with the new list to find stale add-ons.
	 */
	@Override
	public List<AddOnPackageDetails> getAddOnPackageList(int deviceID) throws DataAccessException {
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		
		List<AddOnPackageDetails> list = (List<AddOnPackageDetails>)super.getAll(AddOnPackageDetails.class,param);
		
		if (list != null) {
			logger.info("Total Packages ::" + list.size() + " found for the deviceID::" + deviceID);
		} else {
			logger.info("No Packages found for the deviceID::" + deviceID);

		}
		return list;
	}
	
	

	/**
	 * Reads value_type 13 rows for the device, where value_key is a package name and value is its
	 * usage counter, builds PackageDetails from them, and hands the list to savePackageList. A
	 * counter of 0 or more marks the package selected; a negative counter leaves it unselected.
	 * The result holds the ids of newly inserted packages and is null when nothing new was saved.
	 */
	@Override
	public List<Integer> createPackageList(DeviceDetails deviceObj, List<String> colorList, Map<String ,String> packageColorMap)
			throws PackageException {
		logger.debug("Creating packages list for the deviceIP::" + deviceObj.getIpAddress());
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<PackageDetails> packageList = new ArrayList<PackageDetails>();
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
		StringBuilder packageSQL = new StringBuilder("select value_key,value from ");
		packageSQL.append(localINITableName);
		packageSQL.append(" where value_type = '13'");
		packageSQL.append(" and ");
		packageSQL.append("SE_IP =?");
		packageSQL.append(" and remote_db_id ='" + deviceObj.getRemoteDBID() + "'");
		logger.debug(packageSQL);
		Connection conn = null;
		PackageDetails obj = null;
		Random randomGenerator = new Random();
		String packageColor="";
		try {
			conn = session.connection();
			stmt = conn.prepareStatement(packageSQL.toString());
			stmt.setString(1, deviceObj.getIpAddress());
			rs = stmt.executeQuery();
			while (rs.next()) {
				obj = new PackageDetails();
				obj.setPackageName(rs.getString("value_key"));
				obj.setPackageUsageCounter(rs.getInt("value"));
				
				if(obj.getPackageUsageCounter()>=0){
					obj.setSelected(true);
				}
				
				// The package id comes from a second lookup with value_type 2, keyed by the name
				// (see getID for how a '*' suffix is cut). A null or empty name skips both the id
				// lookup and the color lookup.
				if (obj.getPackageName() != null && obj.getPackageName().length() > 0) {
					obj.setPackageID(getID(deviceObj.getIpAddress(), obj.getPackageName(), conn,
							2, deviceObj.getRemoteDBID()));
					// Colors are looked up by the trimmed name. A missing entry yields null, which
					// falls through to a random pick from colorList.
					packageColor=packageColorMap.get(obj.getPackageName().trim());
				}
				if(packageColor!=null && packageColor.length() > 0){
					obj.setColorCode(packageColor);
					// packageColor is cleared after use, so a later row with an empty name cannot
					// inherit the previous row's color.
					packageColor="";
				}else{
					obj.setColorCode(NetworkUtil.getColorCode(colorList, randomGenerator));
				}
				
				obj.setDeviceID(deviceObj.getId());
				packageList.add(obj);
			}

		} catch (SQLException e) {
			throw new PackageException(e);
		} finally {
			// The read connection and session are closed before savePackageList runs, so saving
			// goes through AbstractDAO methods rather than this connection.
			closeDBResources(rs, stmt, null, conn, session);
		}
		try {
			return savePackageList(deviceObj.getId(), packageList);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}
	
	/**
	 * Reads value_type 24 rows, where value_key is the combo package name and value is stored as
	 * basePackageID, and saves them through saveComboPackageList. packageID is filled by a
	 * case-insensitive name match against the packages already stored for the device, so
	 * createPackageList must have saved them first. With no match packageID stays unset; with
	 * several matches the last one wins.
	 */
	@Override
	public void createComboPackageList(DeviceDetails deviceObj, List<String> colorList, Map<String ,String> packageColorMap)
			throws PackageException {
		logger.debug("Creating comboPackage list for the deviceIP::" + deviceObj.getIpAddress());
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<ComboPackageDetails> comboPackageList = new ArrayList<ComboPackageDetails>();
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
		StringBuilder comboPackageSQL = new StringBuilder("select value_key,value from ");
		comboPackageSQL.append(localINITableName);
		comboPackageSQL.append(" where value_type = '24'");
		comboPackageSQL.append(" and ");
		comboPackageSQL.append("SE_IP =?");
		comboPackageSQL.append(" and remote_db_id ='" + deviceObj.getRemoteDBID() + "'");
		logger.debug(comboPackageSQL);
		Connection conn = null;
		ComboPackageDetails obj = null;
		Random randomGenerator = new Random();
		String packageColor="";
		List<PackageDetails> packageDetails = new ArrayList<PackageDetails>();
		// The stored packages are fetched by a separate AbstractDAO call before this method's
		// connection is used.
		packageDetails =  getPackageList(deviceObj.getId());
		
		try {
			conn = session.connection();
			stmt = conn.prepareStatement(comboPackageSQL.toString());
			stmt.setString(1, deviceObj.getIpAddress());
			rs = stmt.executeQuery();
			while (rs.next()) {
				obj = new ComboPackageDetails();
				obj.setComboPackageName(rs.getString("value_key"));
				obj.setBasePackageID(rs.getInt("value"));
				
				if (obj.getComboPackageName() != null && obj.getComboPackageName().length() > 0) {
					packageColor=packageColorMap.get(obj.getComboPackageName().trim());
				}
				
				Iterator<PackageDetails> iterator = packageDetails.iterator();
				while (iterator.hasNext()) {
					PackageDetails details = iterator.next();
					if(details.getPackageName().equalsIgnoreCase(obj.getComboPackageName())){
						obj.setPackageID(details.getPackageID());
					}
				}

				if(packageColor!=null && packageColor.length() > 0){
					obj.setColorCode(packageColor);
					packageColor="";
				}else{
					obj.setColorCode(NetworkUtil.getColorCode(colorList, randomGenerator));
				}
				
				obj.setDeviceID(deviceObj.getId());
				comboPackageList.add(obj);
			}

		} catch (SQLException e) {
			throw new PackageException(e);
		} finally {
			closeDBResources(rs, stmt, null, conn, session);
		}
		try {
			 saveComboPackageList(deviceObj.getId(), comboPackageList);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
		
	}

	/**
	 * Builds add-on packages by joining two row sets for the device. Value_type 25 rows give a
	 * combo package name (value_key) and a number (value); value_type 23 rows from
	 * getAddOnPackages give an add-on name with the same kind of number. A type-25 row's value
	 * selects the first type-23 row with an equal value to supply the add-on name. Its value_key
	 * selects the stored combo package by name to supply comboPackageID, so createComboPackageList
	 * must run first.
	 */
	@Override
	public void createAddOnPackageList(DeviceDetails deviceObj, List<String> colorList, Map<String ,String> packageColorMap)
			throws PackageException {
		logger.debug("Creating addOnPackage list for the deviceIP::" + deviceObj.getIpAddress());
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<AddOnPackageDetails> addOnPackageList = new ArrayList<AddOnPackageDetails>();
		List<AddOnPackageDetails> addOnPackageDetails = new ArrayList<AddOnPackageDetails>();
		Connection conn = null;
		Random randomGenerator = new Random();
		String packageColor="";
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
		StringBuilder addOnPackageSQL = new StringBuilder("select value,value_key from ");
		addOnPackageSQL.append(localINITableName);
		addOnPackageSQL.append(" where value_type = '25'");
		addOnPackageSQL.append(" and ");
		addOnPackageSQL.append("SE_IP =?");
		addOnPackageSQL.append(" and remote_db_id ='" + deviceObj.getRemoteDBID() + "'");
		logger.debug(addOnPackageSQL);
		
		try {
			conn = session.connection();
			stmt = conn.prepareStatement(addOnPackageSQL.toString());
			stmt.setString(1, deviceObj.getIpAddress());
			rs = stmt.executeQuery();
			
			// getAddOnPackages opens and closes its own session, so two sessions are held at once
			// while the result set above is still open.
			addOnPackageList = getAddOnPackages(deviceObj, colorList, packageColorMap);
			List<ComboPackageDetails> existingComboPackageList = getComboPackageList(deviceObj.getId());
			
			while(rs.next()){
				int value = -1;
				value = rs.getInt("value");
				
				String value_key = new String();
				value_key = rs.getString("value_key");
				
				AddOnPackageDetails obj = new AddOnPackageDetails();
				
				// -111 is the not-found marker from getComboPackageID. In that case comboPackageID
				// is left unset, and saveAddOnPackageList later matches on whatever value it
				// holds.
				int returnedID = getComboPackageID(existingComboPackageList, value_key);
				if(returnedID!= -111){
					obj.setComboPackageID(returnedID);
				}
				
				// When no value_type 23 row has this value, the add-on name stays null, the color
				// lookup is skipped, and a random color is used.
				String returnedAddOnPackageName = getAddOnPackageName(addOnPackageList,value);
				if(returnedAddOnPackageName!=null){
					obj.setAddonPackageName(returnedAddOnPackageName);
				}
				
				if(obj.getAddonPackageName()!=null && obj.getAddonPackageName().length() > 0){
					packageColor = packageColorMap.get(obj.getAddonPackageName().trim());
				}
				
				if(packageColor!=null && packageColor.length() > 0){
					obj.setColorCode(packageColor);
					packageColor="";
				}else{
					obj.setColorCode(NetworkUtil.getColorCode(colorList, randomGenerator));
				}
				
				obj.setDeviceID(deviceObj.getId());
				addOnPackageDetails.add(obj);
			}
		} catch (SQLException e) {
			throw new PackageException(e);
		} finally {
			closeDBResources(rs, stmt, null, conn, session);
		}
		try {
			 saveAddOnPackageList(deviceObj.getId(), addOnPackageDetails);
		} catch (DataAccessException e) {
			throw new PackageException(e);
		}
	}
	
	/**
	 * Linear search over the value_type 23 rows. Here comboPackageID holds the raw value read by
	 * getAddOnPackages, not a database id. The first row whose value equals the argument supplies
	 * the name; null means none matched.
	 */
	private String getAddOnPackageName(List<AddOnPackageDetails> addOnPackageList, int value) {
		
		Iterator<AddOnPackageDetails> iterator = addOnPackageList.iterator();
		while (iterator.hasNext()) {
			AddOnPackageDetails addOnPackageDetails = iterator.next();
			if(addOnPackageDetails.getComboPackageID()==value){
				return addOnPackageDetails.getAddonPackageName();
			}
		}
		return null;
	}

	/**
	 * Case-insensitive name search over the stored combo packages. Returns the database id of the
	 * first match, or -111 when none matches.
	 */
	private int getComboPackageID(List<ComboPackageDetails> existingComboPackageList, String value_key) {
		Iterator<ComboPackageDetails> iterator = existingComboPackageList.iterator();
		while (iterator.hasNext()) {
			ComboPackageDetails comboPackageDetails = iterator.next();
			if(comboPackageDetails.getComboPackageName().equalsIgnoreCase(value_key)){
				return comboPackageDetails.getId();
			}
		}
		return -111;
	}

	/**
	 * Reads value_type 23 rows for the device into unsaved AddOnPackageDetails objects. value_key
	 * becomes the add-on name, and value is held in comboPackageID for later matching in
	 * getAddOnPackageName. Opens and closes its own session and connection.
	 */
	private List<AddOnPackageDetails> getAddOnPackages(DeviceDetails deviceObj, List<String> colorList, Map<String ,String> packageColorMap)
			throws PackageException  {
			logger.debug("Creating addOnPackage list for the deviceIP::" + deviceObj.getIpAddress());
			PreparedStatement stmt = null;
			ResultSet rs = null;
			Session session = getSession();
			List<AddOnPackageDetails> addOnPackageList = new ArrayList<AddOnPackageDetails>();
			String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
					.getLocalINITableName();
			StringBuilder addOnPackageSQL = new StringBuilder("select value,value_key from ");
			addOnPackageSQL.append(localINITableName);
			addOnPackageSQL.append(" where value_type = '23'");
			addOnPackageSQL.append(" and ");
			addOnPackageSQL.append("SE_IP =?");
			addOnPackageSQL.append(" and remote_db_id ='" + deviceObj.getRemoteDBID() + "'");
			logger.debug(addOnPackageSQL);
			Connection conn = null;
			AddOnPackageDetails obj = null;
			
			try {
				conn = session.connection();
				stmt = conn.prepareStatement(addOnPackageSQL.toString());
				stmt.setString(1, deviceObj.getIpAddress());
				rs = stmt.executeQuery();
				while (rs.next()) {
					obj = new AddOnPackageDetails();
					obj.setAddonPackageName(rs.getString("value_key"));
					obj.setComboPackageID(rs.getInt("value"));
					addOnPackageList.add(obj);
				}

			} catch (SQLException e) {
				throw new PackageException(e);
			} finally {
				closeDBResources(rs, stmt, null, conn, session);
			}
			return addOnPackageList;
	}
	

	/**
	 * Deletes every service_tree row whose device_service_tree_id equals the mapping's id; the int
	 * is concatenated into a native delete. Any exception is logged and swallowed, so false means
	 * either nothing matched or the delete failed. The session is closed directly here rather than
	 * through closeDBResources.
	 */
	@Override
	public boolean removeServiceTree(DeviceServiceTreeDetails serviceTreeDetails) throws DataAccessException {
		logger.debug("Removing Service Tree ID::" + serviceTreeDetails.getId());
		boolean isRemovedFlag = false;
		Session session = null;
		try {
			session = getSession();
				String sql = "delete from service_tree where device_service_tree_id ="
						+ serviceTreeDetails.getId();
			logger.debug(sql);
			SQLQuery query = session.createSQLQuery(sql);
			isRemovedFlag = query.executeUpdate() > 0 ? true : false;
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			if( session != null ) {
				session.close();
				session = null;
			}
		}
		return isRemovedFlag;
	}

	@Override
	public void saveServiceTree(ServiceTreeDetails serviceTreeDetails) throws DataAccessException {
		super.save(serviceTreeDetails);
	}

	@Override
	public void saveDeviceService(DeviceServiceTreeDetails deviceServiceTreeDetails) throws DataAccessException {
		super.save(deviceServiceTreeDetails);
	}

	/**
	 * Looks up the single mapping for the device whose isDefaultID flag equals isDefault, using
	 * AbstractDAO's equality lookup on those property names.
	 */
	@Override
	public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceID, boolean isDefault) throws DataAccessException {
		logger.trace("getDeviceServiceMapping()");
		HashMap hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceID);
		hashMap.put("isDefaultID", isDefault);
		return (DeviceServiceTreeDetails) super.getUniqueObjectByEqualsExpression(DeviceServiceTreeDetails.class,
				hashMap);
	}

	/**
	 * Follows createPackageList for zones. Value_type 20 rows give the zone name and usage
	 * counter, the zone id comes from getID with value_type 19, and the list goes to saveZoneList.
	 * No color map is consulted, so every zone gets a random color from colorList.
	 */
	@Override
	public List<Integer> createZoneList(DeviceDetails deviceObj, List<String> colorList) throws ZoneException {
		logger.debug("Creating Zones list for the deviceID::" + deviceObj.getId());
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Session session = getSession();
		List<ZoneDetails> zonesList = new ArrayList<ZoneDetails>();
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
		StringBuilder zoneSQL = new StringBuilder("select value_key,value from ");
		zoneSQL.append(localINITableName);
		zoneSQL.append(" where value_type = '20'");
		zoneSQL.append(" and ");
		zoneSQL.append("SE_IP =?");
		zoneSQL.append(" and remote_db_id ='" + deviceObj.getRemoteDBID() + "'");

		logger.debug(zoneSQL);
		ZoneDetails obj = null;
		Random randomGenerator = new Random();
		try {
			conn = session.connection();
			stmt = conn.prepareStatement(zoneSQL.toString());
			stmt.setString(1, deviceObj.getIpAddress());
			rs = stmt.executeQuery();
			while (rs.next()) {
				obj = new ZoneDetails();
				obj.setZoneName(rs.getString("value_key"));
				obj.setZoneUsageCounter(rs.getInt("value"));
				
				if(obj.getZoneUsageCounter()>=0){
					obj.setSelected(true);
				}
				
				if (obj.getZoneName() != null && obj.getZoneName().length() > 0) {
					obj.setZoneID(getID(deviceObj.getIpAddress(), obj.getZoneName(), conn,
							19, deviceObj.getRemoteDBID()));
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
	 * Device-scoped lookup of ZoneDetails; saveZoneList uses it to decide which stored zones to
	 * compare and possibly delete.
	 */
	@Override
	public List<ZoneDetails> getZoneList(int deviceID) throws DataAccessException {
		HashMap<String, Integer> param = new HashMap<String, Integer>();
		param.put("deviceID", deviceID);
		
		List<ZoneDetails> list = (List<ZoneDetails>)super.getAll(ZoneDetails.class,param);
		
		if (list != null) {
			logger.info("Total Zones ::" + list.size() + " for the deviceID::" + deviceID);
		} else {
			logger.info("No Zones found for the deviceIP::" + deviceID);
		}
		return list;
	}

	@Override
	public void createDeviceType(DeviceModelType obj) throws DataAccessException {
		save(obj);
	}

	/**
	 * Returns every stored DeviceModelType.
	 */
	@Override
	public List<DeviceModelType> getDeviceType() throws DataAccessException {
		return (List<DeviceModelType>) getAll(DeviceModelType.class);
	}

	/**
	 * Returns the value of the first row whose value_key equals serviceName and whose value_type
	 * equals serviceType, for the given device address and remote database. Returns -1 when no row
	 * matches or the query fails; errors are only logged. ipCaluse is bound as the se_ip value.
	 * The caller's connection stays open; only the statement and result set are closed.
	 */
	private int getValue(int serviceType, String ipCaluse, String serviceName, Connection connection, int remoteDBID) {
		int value = -1;
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
		StringBuilder sql = new StringBuilder();
		sql.append("select value from ");
		sql.append(localINITableName);
		sql.append(" where ");
		sql.append("VALUE_KEY=?");
		sql.append(" and " + getValueTypeCaluse(serviceType));
		sql.append(" and SE_IP =?");
		sql.append(" and remote_db_id ='" + remoteDBID + "'");

		if (logger.isTraceEnabled()) {
			logger.trace("Fetching Service ID Query is ::" + sql.toString());
		}
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = connection.prepareStatement(sql.toString());
			stmt.setString(1, serviceName);
			stmt.setString(2, ipCaluse);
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
	 * Resolves a parent id in two steps. First it reads the text after '_!_' in the value_type 17
	 * row whose leading part equals serviceName. Then it looks up that parent name as a value_type
	 * 1 key and returns its value. Returns -1 when either step finds no row or a query fails.
	 */
	private int getParentServiceID(String serviceName, int serviceType, String ipCaluse, Connection connection,
			int remoteDBID) {
		int parentID = -1;
		StringBuilder sql = new StringBuilder();
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();

		// For 'Video_!_Root', LOCATE gives 6 and substr(value_key, 9) yields 'Root'; the +3 skips
		// the three-character separator.
		sql.append("select substr(value_key,LOCATE('_!_',value_key)+3) as parent from ");
		sql.append(localINITableName);
		sql.append(" where ");
		sql.append(getValueTypeCaluse(17));
		sql.append(" and substr(value_key,1,LOCATE('_!_',value_key)-1)=?");
		sql.append(" and SE_IP =?");
		sql.append(" and remote_db_id ='" + remoteDBID + "'");

		StringBuilder sql_inner = null;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		PreparedStatement prepStmtInner = null;
		ResultSet rs1 = null;

		try {

			prepStmt = connection.prepareStatement(sql.toString());
			prepStmt.setString(1, serviceName);
			prepStmt.setString(2, ipCaluse);

			rs = prepStmt.executeQuery();

			if (rs.next()) {
				String parentService = rs.getString(1);
				sql_inner = new StringBuilder();

				sql_inner.append("select value from ");
				sql_inner.append(localINITableName);
				sql_inner.append(" where ");
				sql_inner.append("VALUE_KEY=?");
				sql_inner.append(" and SE_IP =?");
				sql_inner.append(" and " + getValueTypeCaluse(1));

				sql_inner.append(" and remote_db_id ='" + remoteDBID + "'");

				prepStmtInner = connection.prepareStatement(sql_inner.toString());
				prepStmtInner.setString(1, parentService);
				prepStmtInner.setString(2, ipCaluse);

				rs1 = prepStmtInner.executeQuery();

				if (rs1.next()) {
					parentID = rs1.getInt(1);
				}
			}

		} catch (SQLException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		} finally {
			// Each resource is closed in its own try, so a failure closing one still lets the
			// others close. The shared connection is left to the caller.
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (prepStmt != null) {
					prepStmt.close();
					prepStmt = null;
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (rs1 != null) {
					rs1.close();
					rs1 = null;
				}
			} catch (SQLException e) {
				logger.error(e);
			}

			try {
				if (prepStmtInner != null) {
					prepStmtInner.close();
					prepStmtInner = null;
				}
				sql_inner = null;
			} catch (SQLException e) {
				logger.error(e);
			}
		}
		return parentID;
	}

	/*
	 * Retuns the IP address clause to be added in the queries.
	 */
	private String getSEIPCaluse(String deviceIPAddr) {
		// Builds a quoted equality clause from the address as given, for example SE_IP ='abc' for
		// 'abc'.
		String ipCaluse = "SE_IP ='" + deviceIPAddr + "'";
		return ipCaluse;
	}

	/**
	 * Builds a quoted equality clause: 17 yields VALUE_TYPE ='17', so the int is compared as a
	 * string literal.
	 */
	private String getValueTypeCaluse(int value_type) {
		String valueTypeCaluse = "VALUE_TYPE ='" + value_type + "'";
		return valueTypeCaluse;
	}

	/**
	 * Builds VALUE_KEY='x' from x, inserting the value as written between single quotes.
	 */
	private String getValueKeyCaluse(String value) {
		String valueTypeCaluse = "VALUE_KEY='" + value + "'";
		return valueTypeCaluse;
	}

	/**
	 * Returns true when at least one package was deleted. HibernateException is logged and not
	 * rethrown.
	 */
	@Override
	public boolean removePackages(int deviceID) throws DataAccessException {
		logger.debug("Removing packages list for the deviceIP::" + deviceID);
		Session session = null;
		boolean isDeleted = false;
		try {
			session = getSession();
			// HQL bulk delete on the PackageDetails entity with the device id concatenated as an
			// int; the returned row count decides the result.
			Query query = session.createQuery("delete from PackageDetails where deviceID = " + deviceID);
			int deleteFlag = query.executeUpdate();

			if (deleteFlag > 0) {
				isDeleted = true;
				logger.debug("removePackages deviceID ["+deviceID+"] all packages are successfully deleted total packages ["+deleteFlag+"]");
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
	 * Like removePackages, this returns true when at least one zone was deleted, and Hibernate
	 * errors are only logged.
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
				logger.debug("removeZones deviceID ["+deviceID+"] all zones are successfully deleted total zone ["+deleteFlag+"]");
			}
		} catch (HibernateException e) {
			logger.error("Exception ", e);
		} finally {
			closeDBResources(null, null, null, null, session);
		}
		return isDeleted;
	}

	/**
	 * Skips packages whose id lookup returned a negative value and logs them. The existing-row
	 * lookup uses only name and device, so a changed usage counter updates the stored row.
	 * Deletion compares against the full new list, including the skipped entries.
	 */
	private List<Integer> savePackageList(int deviceID, List<PackageDetails> newPackageslist) throws DataAccessException {
		logger.debug("Saving Packages list");
		List<Integer> packageCreatedList = null;
		// Stored packages are read before any insert, so the deletion pass at the end looks only
		// at rows that existed before this call.
		List<PackageDetails> existingPackageList = getPackageList(deviceID);

		for (PackageDetails entityObj : newPackageslist) {
			if (entityObj.getPackageID() >= 0) {
				HashMap param = new HashMap<String, Object>();
				param.put("packageName", entityObj.getPackageName());
				param.put("deviceID", entityObj.getDeviceID());

				PackageDetails object = null;
				try {
					// Existence is checked by exact name and device id. A new package is inserted
					// and its generated id collected. For a stored one only the usage counter is
					// copied over and updated, so its id and color stay as stored. Failures for
					// one package are logged and the loop continues.
					object = (PackageDetails) super.getUniqueObjectByEqualsExpression(PackageDetails.class,
							param);
					if (object == null ) {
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
				logger.warn("Package could not be created Reason:Package ID Missing ,Package Name {"
						+ entityObj.getPackageName() + "}");
			}
		}
		if (existingPackageList != null && existingPackageList.size() > 0) {
			// check for removed packages
			handleDeletedPackages(existingPackageList, newPackageslist);
		}

		return packageCreatedList;
	}
	
	/**
	 * Inserts each combo package not already stored under the same name and device. Stored ones
	 * are left untouched, so a changed base package, color or package id is not written.
	 * packageCreatedList is never filled here, so the result is null. Failures for one item are
	 * logged and the loop continues.
	 */
	private List<Integer> saveComboPackageList(int deviceID, List<ComboPackageDetails> newPackageslist) throws DataAccessException {
		logger.debug("Saving comboPackages list");
		List<Integer> packageCreatedList = null;
		List<ComboPackageDetails> existingPackageList = getComboPackageList(deviceID);

		for (ComboPackageDetails entityObj : newPackageslist) {
				HashMap param = new HashMap<String, Object>();
				param.put("comboPackageName", entityObj.getComboPackageName());
				param.put("deviceID", entityObj.getDeviceID());

				ComboPackageDetails object = null;
				try {
					object = (ComboPackageDetails) super.getUniqueObjectByEqualsExpression(ComboPackageDetails.class, param);
					if (object == null) {
						super.save(entityObj);
					}
				} catch (Exception e) {
					logger.error("Exception", e);
				}
		}
		if (existingPackageList != null && existingPackageList.size() > 0) {
			// check for removed packages
			handleDeletedComboPackages(existingPackageList, newPackageslist);
		}

		return packageCreatedList;
	}
	
	/**
	 * Checks existence on name, device and comboPackageID together, so the same add-on name under
	 * a different combo package is stored as a separate row. Only inserts; stored rows are not
	 * updated.
	 */
	private void saveAddOnPackageList(int deviceID, List<AddOnPackageDetails> newPackageslist) throws DataAccessException {
		logger.debug("Saving addOnPackages list");
		List<AddOnPackageDetails> existingPackageList = getAddOnPackageList(deviceID);

		for (AddOnPackageDetails entityObj : newPackageslist) {
				HashMap param = new HashMap<String, Object>();
				param.put("addonPackageName", entityObj.getAddonPackageName());
				param.put("deviceID", entityObj.getDeviceID());
				param.put("comboPackageID", entityObj.getComboPackageID());

				AddOnPackageDetails object = null;
				try {
					object = (AddOnPackageDetails) super.getUniqueObjectByEqualsExpression(AddOnPackageDetails.class, param);
					if (object == null) {
						super.save(entityObj);
					}
				} catch (Exception e) {
					logger.error("Exception", e);
				}
		}
		
		if (existingPackageList != null && existingPackageList.size() > 0) {
			// check for removed packages
			handleDeletedAddOnPackages(existingPackageList, newPackageslist);
		}
	}
	
		
	/**
	 * Deletes each stored package that has no entry in the new list with the same packageID and
	 * the same name ignoring case. Stored 'Gold' with packageID 5 survives a new entry 'gold'/5
	 * but is deleted if the new entry is 'Gold'/6. The inner loop keeps scanning after a match,
	 * and delete failures are logged per package.
	 */
	private void handleDeletedPackages(List<PackageDetails> existingPackageList, List<PackageDetails> newPackageslist) {

		logger.info("handleDeletedPackages() Total Existing Package List Size {" + existingPackageList.size()
				+ "} and New Package List size {" + newPackageslist.size() + "}");
		boolean isPackageExist = false;
		Iterator<PackageDetails> iterator = existingPackageList.iterator();
		while (iterator.hasNext()) {
			isPackageExist = false;
			PackageDetails packages = iterator.next();

			Iterator<PackageDetails> iterator2 = newPackageslist.iterator();
			while (iterator2.hasNext()) {
				PackageDetails temp = iterator2.next();
				if (packages.getPackageID() == temp.getPackageID()
						&& packages.getPackageName().equalsIgnoreCase(temp.getPackageName())) {
					isPackageExist = true;
				}
			}

			if (!isPackageExist) {
				logger.warn("Package Not found  in remote database packageName {" + packages.getPackageName()
						+ "} Deleting this package.");
				try {
					super.delete(packages);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}

		}

	}
	
	/**
	 * Same pass for combo packages, but matching only on name ignoring case; base package and
	 * package id play no part.
	 */
	private void handleDeletedComboPackages(List<ComboPackageDetails> existingPackageList, List<ComboPackageDetails> newPackageslist) {

		logger.info("handleDeletedPackages() Total Existing comboPackage List Size {" + existingPackageList.size()
				+ "} and New comboPackage List size {" + newPackageslist.size() + "}");
		boolean isPackageExist = false;
		Iterator<ComboPackageDetails> iterator = existingPackageList.iterator();
		while (iterator.hasNext()) {
			isPackageExist = false;
			ComboPackageDetails packages = iterator.next();

			Iterator<ComboPackageDetails> iterator2 = newPackageslist.iterator();
			while (iterator2.hasNext()) {
				ComboPackageDetails temp = iterator2.next();
				if ( packages.getComboPackageName().equalsIgnoreCase(temp.getComboPackageName())) {
					isPackageExist = true;
				}
			}

			if (!isPackageExist) {
				logger.warn("comboPackage Not found  in remote database packageName {" + packages.getComboPackageName()
						+ "} Deleting this comboPackage.");
				try {
					super.delete(packages);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}

		}

	}
	
	/**
	 * Keeps a stored add-on only when the new list has one with the same name ignoring case, the
	 * same device id and the same comboPackageID; any of the three differing leads to deletion.
	 */
	private void handleDeletedAddOnPackages(List<AddOnPackageDetails> existingPackageList, List<AddOnPackageDetails> newPackageslist) {

		logger.info("handleDeletedPackages() Total Existing addOnPackage List Size {" + existingPackageList.size()
				+ "} and New addOnPackage List size {" + newPackageslist.size() + "}");
		boolean isPackageExist = false;
		Iterator<AddOnPackageDetails> iterator = existingPackageList.iterator();
		while (iterator.hasNext()) {
			isPackageExist = false;
			AddOnPackageDetails packages = iterator.next();

			Iterator<AddOnPackageDetails> iterator2 = newPackageslist.iterator();
			while (iterator2.hasNext()) {
				AddOnPackageDetails temp = iterator2.next();
				if ( packages.getAddonPackageName().equalsIgnoreCase(temp.getAddonPackageName())&& packages.getDeviceID()==temp.getDeviceID() && packages.getComboPackageID()==temp.getComboPackageID()) {
					isPackageExist = true;
				}
			}

			if (!isPackageExist) {
				logger.warn("addOnPackage Not found  in remote database packageName {" + packages.getAddonPackageName()
						+ "} Deleting this addOnPackage.");
				try {
					super.delete(packages);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}

		}

	}
	

	/**
	 * Zone counterpart of savePackageList. Entries with a negative zone id are skipped with a
	 * warning, and new zones are inserted with their ids collected. Existing zones, found by exact
	 * name and device, only get their usage counter updated. The deletion pass runs only when
	 * zones were already stored. Returns null when no zone was inserted.
	 */
	private List<Integer> saveZoneList(int deviceID, List<ZoneDetails> newZoneslist) throws DataAccessException {
		logger.debug("Saving ZoneDetails list");

		List<ZoneDetails> existingZoneList = getZoneList(deviceID);
		List<Integer> zoneCreatedList = null;

		for (ZoneDetails entityObj : newZoneslist) {
			if (entityObj.getZoneID() >= 0) {
				HashMap param = new HashMap<String, Object>();
				param.put("zoneName", entityObj.getZoneName());
				param.put("deviceID", entityObj.getDeviceID());
				try {
					ZoneDetails object = (ZoneDetails) super.getUniqueObjectByEqualsExpression(ZoneDetails.class,
							param);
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
				logger.warn("Zone could not be created Reason:Zone ID Missing ,Zone Name {" + entityObj.getZoneID()
						+ "}");
			}
		}
		if (existingZoneList != null && existingZoneList.size() > 0) {
			// check for removed zones
			handleZoneDeletion(existingZoneList, newZoneslist);
		}
		return zoneCreatedList;
	}

	/**
	 * Deletes stored zones that have no new entry with an equal zone id and a name equal ignoring
	 * case. The new list still includes zones skipped for a negative id, so those entries can
	 * still keep a matching stored row.
	 */
	private void handleZoneDeletion(List<ZoneDetails> existingZoneList, List<ZoneDetails> newZoneslist) {

		logger.info("handleZoneDeletion() Total Existing Zones List Size {" + existingZoneList.size()
				+ "} and New Zones List size {" + newZoneslist.size() + "}");
		boolean isZoneExist = false;
		Iterator<ZoneDetails> iterator = existingZoneList.iterator();
		while (iterator.hasNext()) {
			isZoneExist = false;
			ZoneDetails zoneDetail = iterator.next();

			Iterator<ZoneDetails> iterator2 = newZoneslist.iterator();
			while (iterator2.hasNext()) {
				ZoneDetails temp = iterator2.next();
				if (zoneDetail.getZoneID() == temp.getZoneID()
						&& zoneDetail.getZoneName().equalsIgnoreCase(temp.getZoneName())) {
					isZoneExist = true;
				}
			}

			if (!isZoneExist) {
				logger.warn("Zone Not found  in remote database packageName {" + zoneDetail.getZoneName()
						+ "} Deleting this zone.");
				try {
					super.delete(zoneDetail);
				} catch (DataAccessException e) {
					logger.error("Exception", e);
				}
			}

		}

	}


	/**
	 * Picks a color for a device service tree, preferring one not yet used in service_tree for
	 * that tree. Failures are logged and leave the result as the empty string. The session and its
	 * connection are closed before returning.
	 */
	@Override
	public String getServiceColor(List<String> customColorList, int deviceServiceTreeID) throws SQLException {
		String color = "";
		Session session = getSession();
		Connection conn = null;
		try {

			conn = session.connection();

			Random randomGenerator = new Random();
			int totColorCode = customColorList.size();
			color = getServiceColorCode(customColorList, randomGenerator, deviceServiceTreeID, totColorCode, conn);
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			closeDBResources(null, null, null, conn, session);
		}

		return color;
	}

	/**
	 * Draws a random color and draws again, recursively, while the drawn color is already used in
	 * the tree; each redraw spends one of totColorCode tries. With three colors there are at most
	 * four draws, and the last draw is returned even if it is in use. Because draws are random, an
	 * unused color can be missed.
	 */
	private String getServiceColorCode(List<String> customColorList, Random randomGenerator, int deviceServiceID,
			int totColorCode, Connection conn) {
		String colorCode = NetworkUtil.getColorCode(customColorList, randomGenerator);
		boolean colorAssignFlag = isColorAssigned(colorCode, deviceServiceID, conn);

		if (colorAssignFlag && totColorCode > 0) {
			totColorCode--;
			colorCode = getServiceColorCode(customColorList, randomGenerator, deviceServiceID, totColorCode, conn);
		}

		return colorCode;
	}

	/**
	 * Counts service_tree rows with this color under the given device_service_tree_id. A query
	 * error is logged and reported as not assigned, which stops further redraws in
	 * getServiceColorCode.
	 */
	private boolean isColorAssigned(String colorCode, int deviceServiceTreeID, Connection conn) {
		boolean isColorAssigned = false;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;

		try {
			prepStmt = conn
					.prepareStatement("select count(*) from service_tree  where color_code =? and device_service_tree_id=?");
			prepStmt.setString(1, colorCode);
			prepStmt.setInt(2, deviceServiceTreeID);
			rs = prepStmt.executeQuery();
			// count(*) always yields one row, so the count itself decides
			if (rs.next() && rs.getInt(1) > 0) {
				isColorAssigned = true;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		} finally {
			// The prepared statement goes in the third slot of closeDBResources, and the caller's
			// connection is not passed, so it stays open.
			closeDBResources(rs, null, prepStmt, null, null);
		}

		return isColorAssigned;
	}

	/**
	 * Looks up the single DeviceModelType whose modelNo property equals the argument.
	 */
	@Override
	public DeviceModelType getDeviceType(String modelNumber) throws DataAccessException {
		logger.debug("fetching device model number::" + modelNumber);
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("modelNo", modelNumber);
		DeviceModelType object = (DeviceModelType) super.getUniqueObjectByEqualsExpression(DeviceModelType.class,
				param);

		return object;
	}

	/**
	 * Returns the value of the row with the given value_type, se_ip, value_key and remote_db_id,
	 * or -1 when none is found or the query fails. The first '*' and everything after it are cut
	 * from the key: 'Gold*' and 'Gold*x' both become 'Gold'. All four criteria are bound
	 * parameters, and the caller's connection stays open.
	 */
	private int getID(String ipAddress, String valueKey, Connection conn, int ObjectType, int remoteDBID) {
		logger.debug("getID ipAddress {" + ipAddress + "} valueKey {" + valueKey + "} ");
		if (valueKey.contains("*")) {
			valueKey = valueKey.substring(0, valueKey.indexOf("*"));
			logger.debug("getID ipAddress {" + ipAddress + "} valueKey {" + valueKey + "} ");
		}
		int zoneID = -1;
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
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
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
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
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}
		return zoneID;
	}

	@Override
	public void deleteDeviceServiceTreeMapping(DeviceServiceTreeDetails deviceServiceTreeDetails)
			throws DataAccessException {
		super.delete(deviceServiceTreeDetails);

	}

	@Override
	public DeviceServiceTreeDetails getDeviceServiceMapping(int deviceServiceTreeID) throws DataAccessException {
		return (DeviceServiceTreeDetails) super.getObject(DeviceServiceTreeDetails.class, deviceServiceTreeID);

	}

	/**
	 * Loads every ServiceTreeDetails belonging to the mapping id and removes them in one deleteAll
	 * call on the Hibernate template.
	 */
	@Override
	public void deletCustomServiceTree(int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Custom Service Tree  by  customServiceTreeID  ::" + customServiceTreeID);
		HashMap hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		List<ServiceTreeDetails> serviceTreeDetails = (List<ServiceTreeDetails>) super.getAll(ServiceTreeDetails.class,
				hashMap);
		getHibernateTemplate().deleteAll(serviceTreeDetails);
	}

	@Override
	public ServiceTreeDetails getServiceTreeDetails(int serviceID) throws DataAccessException {

		return (ServiceTreeDetails) super.getObject(ServiceTreeDetails.class, serviceID);
	}

	/**
	 * Finds the service's name, and its device's address and remote_db_id, by joining service_tree
	 * to device through device_service_tree_mapping. It then reads the counter of type counterType
	 * through getValueFromINI. A null name or address becomes the empty string, and both are
	 * trimmed. Returns -1 when the service is missing, no counter row exists, or a query fails;
	 * the caller's connection stays open.
	 */
	@Override
	public int getCounterValue(int serviceID, int counterType, Connection conn ) {
		logger.trace("getCounterValue() for serviceID {"+serviceID+"} for counterType {" + counterType + "}");
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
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
				
				serviceName = (serviceName == null) ? "" : serviceName.trim();
				ipAddress = (ipAddress == null) ? "" : ipAddress.trim();
				
				couterValue = getValueFromINI(counterType, serviceName, ipAddress, remoteDBID, conn);
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}

		return couterValue;
	}
	
	/**
	 * Same as getCounterValue, but resolves the service through network_service_tree and
	 * network_device_service_tree_mapping.
	 */
	@Override
	public int getCounterValueCustomNetwork(int serviceID, int counterType, Connection conn) {
		logger.trace("getCounterValue() for serviceID {" + serviceID + "} for counterType {" + counterType + "}");
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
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
				
				serviceName = (serviceName == null) ? "" : serviceName.trim();
				ipAddress = (ipAddress == null) ? "" : ipAddress.trim();
				
				couterValue = getValueFromINI(counterType, serviceName, ipAddress, remoteDBID, conn);
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}

		return couterValue;
	}

	/**
	 * Matches value_key against the service name with or without a trailing '*': for 'Web' it
	 * accepts 'Web' or 'Web*'. remote_db_id is bound as a string. When both forms exist, the first
	 * row returned wins; -1 means no row or a failed query.
	 */
	private int getValueFromINI(int counterType, String serviceName, String ipAddress, String remoteDBID,
			Connection conn) {
		logger.trace("getVaueFromINI () serviceName {" + serviceName + "} , ipAddress {" + ipAddress + "}");
		String localINITableName = DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID())
				.getLocalINITableName();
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
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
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
		} finally {
			closeDBResources(rs, null, prepStmt, null, null);
		}
		return couterValue;

	}

	/**
	 * Hands out a session from AbstractDAO. createDeleteVRFDetails uses it and closes it through
	 * DatabaseUtil.
	 */
	@Override
	public Session getDBSession() {
		return getSession();
	}

	/**
	 * Finds the single ServiceTreeDetails with the given mapping id and serviceID and deletes it
	 * through the Hibernate template.
	 */
	@Override
	public void deleteCustomServiceTree(int serviceID, int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Custom Service serviceID  ::" + serviceID + " and Custom Service ID"
				+ customServiceTreeID);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		hashMap.put("serviceID", serviceID);
		ServiceTreeDetails serviceTreeDetails = (ServiceTreeDetails) super.getUniqueObjectByEqualsExpression(
				ServiceTreeDetails.class, hashMap);
		getHibernateTemplate().delete(serviceTreeDetails);
	}

	/**
	 * Returns the distinct master_device_id values of networks whose master device belongs to the
	 * given remote database, where that database has a remote_db_param row. Query errors are
	 * logged and return the ids read so far. The list is created up front, so it may be empty but
	 * is never null.
	 */
	@Override
	public ArrayList<Integer> getMasterDevices(int remoteDBId) {
		logger.debug("getMasterDevices () remoteDBId {"+remoteDBId+"}");
		StringBuilder masterDeviceSql = new StringBuilder();
		masterDeviceSql.append(" select distinct master_device_id from network,device,remote_db_param");
		masterDeviceSql.append(" where network.master_device_id = device.id and ");
		masterDeviceSql.append(" device.remote_db_id=remote_db_param.id and device.remote_db_id=?");
		logger.debug(masterDeviceSql.toString());
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		Session session =null;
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
		} finally {
			closeDBResources(rs, prepStmt, null, conn,session);
		}
		return deviceIds;
	}

	@Override
	public void saveNetworkDeviceServiceTreeMapping(NetworkDeviceServiceTreeMapping networkDeviceServiceTreeMapping)
			throws DataAccessException {
		 super.save(networkDeviceServiceTreeMapping);		
	}

	/**
	 * Network counterpart of getDeviceServiceMapping: one NetworkDeviceServiceTreeMapping for the
	 * device with the given isDefaultID flag.
	 */
	@Override
	public NetworkDeviceServiceTreeMapping getNetworkDeviceServiceMapping(int deviceID, boolean isDefault) throws DataAccessException {
		HashMap hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceID);
		hashMap.put("isDefaultID", isDefault);
		return (NetworkDeviceServiceTreeMapping) super.getUniqueObjectByEqualsExpression(NetworkDeviceServiceTreeMapping.class, hashMap);
	}

	/**
	 * Loads every NetworkServiceTreeDetails under the mapping id and removes them in one deleteAll
	 * call.
	 */
	@Override
	public void deleteNetworkCustomServiceTree(int customServiceTreeID) throws DataAccessException {
		logger.debug("Deleting  Network Custom Service Tree  by  customServiceTreeID  ::" + customServiceTreeID);
		HashMap hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", customServiceTreeID);
		List<NetworkServiceTreeDetails> networkServiceTreeDetailsList = (List<NetworkServiceTreeDetails>) super.getAll(NetworkServiceTreeDetails.class,
				hashMap);
		getHibernateTemplate().deleteAll(networkServiceTreeDetailsList);		
	}

	/**
	 * Finds the NetworkServiceTreeDetails under the given mapping id whose name equals serviceName
	 * exactly.
	 */
	@Override
	public NetworkServiceTreeDetails getNetworkServiceTreeDetails(int defaultServiceTreeId, String serviceName)
			throws DataAccessException {
		logger.debug("getNetworkServiceTreeDetails() serviceName [" + serviceName + "]");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceServiceTreeMappingID", defaultServiceTreeId);
		hashMap.put("name", serviceName);
		return (NetworkServiceTreeDetails) super.getUniqueObjectByEqualsExpression(NetworkServiceTreeDetails.class, hashMap);

	}

	@Override
	public List<DeviceFamilyDetail> getDeviceFamilyDetails() {
		logger.debug("getDeviceFamilyDetails()");
		return (List<DeviceFamilyDetail>) super.getAll(DeviceFamilyDetail.class);
	}

	/**
	 * Close the DBResources 
	 * @param rs
	 * @param stmt
	 * @param prepStmt
	 * @param conn
	 * @param session
	 */
	private void closeDBResources(ResultSet rs, Statement stmt, PreparedStatement prepStmt, Connection conn,
			Session session) {
		// Resources are closed from innermost to outermost: result set, statement, prepared
		// statement, connection, then session. Each JDBC close has its own try, so one failure
		// does not skip the rest. session.close is outside any try, so a failure there propagates
		// to the caller.
		try {
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		try {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}

		try {
			if (prepStmt != null) {
				prepStmt.close();
				prepStmt = null;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		try {
			if (conn != null) {
				conn.close();
				conn = null;
			}
		} catch (SQLException e) {
			logger.error("Exception", e);
		}
		if (session != null) {
			session.close();
			session = null;
		}
	}
	
	@Override
	public DeviceInterfaceDetails getDeviceInterface(int deviceInterfaceId) throws DataAccessException {
		return(DeviceInterfaceDetails)super.getObject(DeviceInterfaceDetails.class,deviceInterfaceId);		
	}

	/**
	 * Returns every DeviceInterfaceDetails whose deviceID property equals the argument.
	 */
	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId) throws DataAccessException {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);		
        return (List<DeviceInterfaceDetails>) super.getAll(DeviceInterfaceDetails.class, hashMap);
	}
	
	/**
	 * HQL bulk delete of every NetworkDeviceInterfaceDetails with the given networkID. Errors are
	 * logged, not thrown, and the count only affects logging.
	 */
	@Override
	public void deleteNetworkInterfaces(int networkId) {
		logger.debug("networkId ["+networkId+"]");
		Session session = getSession();
		try {
			Query query = session.createQuery("delete from NetworkDeviceInterfaceDetails where networkID = " + networkId);
			int deleteFlag = query.executeUpdate();
			if (deleteFlag > 0) {
				logger.debug("networkId ["+networkId+"] all interface are successfully deleted");
			}
		} catch (HibernateException e) {
			logger.error("Exception occurred while deleting device interfaces ", e);
		} finally {
			closeDBResources(null, null, null, null, session);
		}
		session = null;		
	}

	/**
	 * Filters DeviceInterfaceDetails by the deviceID and monitored properties. The list then goes
	 * through NetworkUtil.filterDuplicationInterface before its size is logged.
	 */
	@Override
	public List<DeviceInterfaceDetails> getDeviceInterfaces(int deviceId,int networkID, boolean monitored) {
		logger.debug("deviceId ["+deviceId+"] networkId ["+networkID+"]");
		List<DeviceInterfaceDetails> networkDeviceInterfaceList = null;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);	
		hashMap.put("monitored", monitored);
		networkDeviceInterfaceList = (List<DeviceInterfaceDetails>) super.getAll(DeviceInterfaceDetails.class,hashMap);
		
		networkDeviceInterfaceList = NetworkUtil.filterDuplicationInterface(networkDeviceInterfaceList);		
		logger.debug("Total Monitored Interface found :["+networkDeviceInterfaceList.size()+"]");
		
		return networkDeviceInterfaceList ;
	}

	/**
	 * Loads every device_interface row for the given device ids in one native query mapped onto
	 * DeviceInterfaceDetails. Each row is keyed by its interface id, device id and direction,
	 * appended with no separator, and a later row with the same key replaces an earlier one. The
	 * map is created before filling, so it is never null.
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

		logger.debug("getDeviceInterfacesMap deviceIds ["+deviceIdList+"]");
		Session session = getSession();
		SQLQuery query = session.createSQLQuery("select * from device_interface where device_id in (:deviceIds)");

		query.addEntity(DeviceInterfaceDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		interfaceList = query.list();
		intefaceMap = new HashMap<String, DeviceInterfaceDetails>();
		
		if (interfaceList != null) {
			Iterator<DeviceInterfaceDetails> iterator = interfaceList.iterator();
			while (iterator.hasNext()) {
				DeviceInterfaceDetails networkDeviceInterface = iterator.next();
				key = new StringBuilder();
				key.append(networkDeviceInterface.getInterfaceID());
				key.append(networkDeviceInterface.getDeviceID());
				key.append(networkDeviceInterface.getDirection());
				intefaceMap.put(key.toString(), networkDeviceInterface);				
			}
		}
		logger.info("getDeviceInterfacesMap Total interfaces found ["+intefaceMap.size()+"]");
		DatabaseUtil.closeSession(session);
		return intefaceMap;
	}

	/**
	 * Brings device_vrf_details in line with VRF rows read from the devices. In each String[],
	 * index 0 is the label, index 1 is the VRF id (parsed by NetworkUtil.getIntValue), and index 3
	 * is the value used to find its DeviceDetails. Rows not yet stored are batch-inserted;
	 * afterwards, stored VRFs that did not appear in the input are deleted. Returns the number of
	 * statements sent in executed batches.
	 */
	@Override
	public int createDeleteVRFDetails(List<String[]> vrfIdsList, List<DeviceDetails> deviceDetailsList, int batchInsertLimit) {
		logger.trace("createVRFids()");
		StringBuilder vrfQuery = new StringBuilder();	
		Session session = getDBSession();
		Connection conn = null;
		PreparedStatement pstmt = null;
		// The counter starts at 1, so with a limit of 100 the first flush comes after 99 new VRFs
		// and later ones every 100. The check also runs for rows already stored, so a counter left
		// at 0 after a flush triggers another batch that adds 0.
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
					// The key is the VRF id and device id joined by '_'. VRF 12 on device 3 gives
					// "12_3", and VRF 1 on device 23 gives "1_23". The same layout is built in
					// getVRFDetailsMap and handleVRFidsDeletion, and all three must stay
					// identical for matching to work.
					keyBuffer.append(vrfId).append('_').append(deviceObj.getId());
					// only VRFs not already stored or queued in this run are inserted
					if (existingVRFIdsMap.get(keyBuffer.toString()) == null && newVRFIdsMap.get(keyBuffer.toString()) == null)
					{
						logger.debug("New VRF found : - \n Details : - VRFID [" + vrfId
								+ "] and deviceId [" + deviceObj.getId() + "]");
						vrfDetails = new VRFDetails();
						vrfDetails.setId(vrfId);
						vrfDetails.setDeviceId(deviceObj.getId());
						vrfDetails.setLabel(temp[0]);
						// The device's address is converted by NetworkUtil into a long for the
						// device_long_ip column.
						vrfDetails.setDeviceLongIp(NetworkUtil.getLongValue(NetworkUtil.convertIptoInteger(deviceObj
								.getIpAddress())));
						newVRFIdsMap.put(keyBuffer.toString(), vrfDetails);
						
						pstmt.setInt(1, vrfDetails.getId());
						pstmt.setString(2, vrfDetails.getLabel());
						pstmt.setInt(3, vrfDetails.getDeviceId());
						pstmt.setLong(4, vrfDetails.getDeviceLongIp());
						
						pstmt.addBatch();
						insertCounter++;
					}else{
						// Already-stored VRFs are copied into the new map, so the deletion pass
						// sees them as still present.
						newVRFIdsMap.put(keyBuffer.toString(), existingVRFIdsMap.get(keyBuffer.toString()));
					}
					if (insertCounter % batchInsertLimit == 0) {
						int[] count = pstmt.executeBatch();
						
						if (count != null) {
							insertVRFCounter += count.length;
						}
						pstmt = conn.prepareStatement(vrfQuery.toString());
						insertCounter = 0;
						logger.info("Total VRF ids inserted so far [" + insertVRFCounter + "]");
					}
				}
			}

			// The trailing batch is executed whenever the counter is above 0. If nothing new was
			// queued, this runs an empty batch that adds 0.
			if (insertCounter > 0) {
				int count[] = pstmt.executeBatch();
				if (count != null) {
					insertVRFCounter += count.length;
				}
				logger.info("Total VRF ids Inserted :" + insertVRFCounter);
			}
		} catch (Exception e) {
			logger.error("Exception occured while saving VRFids ", e);
			// On any exception the count so far is returned from here. The finally block still
			// closes resources, but the deletion pass below is skipped.
			return insertVRFCounter;
		} finally {
			pstmt = DatabaseUtil.closePreparedStatement(pstmt);
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}

		// Deletion runs only after the connection and session are released, and only if VRFs were
		// already stored. Its errors are logged without the exception object.
		if (existingVRFIdsMap != null && existingVRFIdsMap.size() > 0) {
			try {
				// check for removed vrf ids
				handleVRFidsDeletion(existingVRFIdsMap, newVRFIdsMap);
			} catch (Exception e) {
				logger.error("Exception occured while handling VRF ids deletion");
			}
		}
		
		return insertVRFCounter;
	}

	/**
	 * Rebuilds each stored row's key from its vrf id and device id, and deletes through
	 * AbstractDAO.delete every stored row whose key is absent from newVRFIdsMap.
	 */
	private void handleVRFidsDeletion(Map<String, VRFDetails> existingVRFIdsMap, Map<String, VRFDetails> newVRFIdsMap) {
		if (logger.isDebugEnabled()) {
			logger.debug("Total Existing VRF ids are :" + existingVRFIdsMap.size());
			logger.debug("Total New VRF ids are :" + newVRFIdsMap.size());
		}

		Collection<VRFDetails> existingVRFList = existingVRFIdsMap.values();
		StringBuilder keyBuffer = null;
		Iterator<VRFDetails> iterator = existingVRFList.iterator();

		while (iterator.hasNext()) {
			VRFDetails vrfDetails = iterator.next();
			keyBuffer = new StringBuilder();
			keyBuffer.append(vrfDetails.getVrf_id()).append('_').append(vrfDetails.getDeviceId());
			if (newVRFIdsMap.get(keyBuffer.toString()) == null) {
				logger.info("VRF ids [" + vrfDetails.getVrf_id() + "] Device Id [" + vrfDetails.getDeviceId() + "]"
						+ " not found on remote database \n removing from local database");
				// delete this object
				delete(vrfDetails);
			}
		}
	}

	/**
	 * Returns a map keyed by vrf_id, '_' and deviceId, the same layout as
	 * createDeleteVRFDetails. The map is empty, not null, when no rows match. Two rows producing
	 * the same key leave only the last one read.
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
		SQLQuery query = session.createSQLQuery("select * from device_vrf_details"
				+ " where device_id in (:deviceIds)");

		query.addEntity(VRFDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		if (query.list() != null && query.list().size() > 0) {
			vrfIdsList = query.list();
		}
		vrfIdsMap = new HashMap<String, VRFDetails>();
		if (vrfIdsList != null) {
			Iterator<VRFDetails> iterator = vrfIdsList.iterator();
			while (iterator.hasNext()) {
				VRFDetails vrfDetails = iterator.next();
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
	 * Returns NetworkDeviceInterfaceDetails matching the device id, the network id and the
	 * monitoredSelected flag. No duplicate filtering is applied here, unlike getDeviceInterfaces.
	 */
	@Override
	public List<NetworkDeviceInterfaceDetails> getNetworkDeviceInterfaces(int deviceId,int networkID, boolean monitoredSelected) {
		logger.debug("deviceId ["+deviceId+"] networkId ["+networkID+"]");
		List<NetworkDeviceInterfaceDetails> networkDeviceInterfaceList = null;
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("deviceID", deviceId);
		hashMap.put("networkID", networkID);	
		hashMap.put("monitoredSelected", monitoredSelected);
		networkDeviceInterfaceList = (List<NetworkDeviceInterfaceDetails>) super.getAll(NetworkDeviceInterfaceDetails.class,hashMap);
		if(networkDeviceInterfaceList!=null){
			logger.debug("Total Device  Interface found For network :["+networkDeviceInterfaceList.size()+"]");	
		}
		
		return networkDeviceInterfaceList ;
	}

	/**
	 * Deletes the given interface entities in one deleteAll call on the Hibernate template.
	 */
	@Override
	public void deleteInterfaces(List<DeviceInterfaceDetails> removedDeviceInterfaceList) {
		logger.trace("Deleting device interfaces ");
		getHibernateTemplate().deleteAll(removedDeviceInterfaceList);
		
	}
	

	/**
	 * Reads VRF rows for the given devices whose label is in vrfIdsNameList, then groups them by
	 * requested name using a case-insensitive label match. Every requested name gets an entry,
	 * with an empty list when nothing matched, so the map size equals the number of distinct
	 * requested names. A row can appear under two requested names that differ only in case.
	 */
	@Override
	public Map<String, List<VRFDetails>> getReportWizardVRFDetails(List<String> vrfIdsNameList, int[] deviceIds) {
		logger.trace("Reading the VRF Details ");
		List<VRFDetails> vrfIdsList = null;
		HashMap<String, List<VRFDetails>> vrfDetailsMap = null;
		List<VRFDetails> vrfList = null;
		List<Integer> deviceIdList = NetworkUtil.getIntegerList(deviceIds);
		logger.debug("Reading VRF Map deviceIds [" + deviceIdList + "]");
		Session session = getSession();
		SQLQuery query = session
				.createSQLQuery("select * from device_vrf_details where device_id in (:deviceIds) and label in (:vrfname)");

		query.addEntity(VRFDetails.class);
		query.setParameterList("deviceIds", deviceIdList);
		query.setParameterList("vrfname", vrfIdsNameList);
		vrfIdsList = query.list();
		vrfDetailsMap = new HashMap<String, List<VRFDetails>>();
		if (vrfIdsList != null) {
			Iterator<String> iterator = vrfIdsNameList.iterator();
			while (iterator.hasNext()) {
				String vrfName = iterator.next();
				vrfList = new ArrayList<VRFDetails>();
				Iterator<VRFDetails> iterator1 = vrfIdsList.iterator();
				while (iterator1.hasNext()) {
					VRFDetails vrfDetails = iterator1.next();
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
	 * Collects counter values for every service in one network device service tree with a single
	 * query. The inner select resolves each service's name, device address and remote_db_id. The
	 * join then picks local_ini_values rows of type counterType whose value_key is the name, or
	 * the name plus '*'. The map is keyed by service_id; if both key forms exist, the row read
	 * last wins. Errors are logged and give a partial or empty map, and the caller's connection
	 * stays open.
	 */
	@Override
	public Map<Integer, Integer> getCounterMap(int deviceServiceTreeId, int counterType, Connection conn) {
		Map<Integer, Integer> counters = new HashMap<Integer, Integer>();

		logger.trace("getCounterValue() {" + deviceServiceTreeId + "} for counterType {" + counterType + "}");
		StringBuilder serviceNameSQL = new StringBuilder();
		int couterValue = -1;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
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
			closeDBResources(rs, null, prepStmt, null, null);
		}

		return counters;
	}
	
	/**
	 * Maps each se_ip to the value_key of a value_type 22 row. The y side groups type-22 rows by
	 * value_key, and each x row whose value_type equals a y row's value is paired with that y
	 * row's value_key. When one se_ip pairs with several keys, the last row read wins. The
	 * Connection passed in is closed by closeDBResources before returning, and SQL errors are
	 * wrapped in a new SQLException.
	 */
	@Override
	public Map<String, String> retrieveClusterList(Connection conn) throws SQLException {
		logger.debug("ServiceDAOImpl :: retrieveClusterList ---> In");
		logger.trace("Reading the Cluster Details ");
		Map<String, String> clusterMap = new HashMap<String, String>();
		Statement stmt = null;
		ResultSet rs = null;

		DeviceFamilyEnum.getDeviceFamilyEnum(DeviceFamilyEnum.SCE.getDeviceFamilyID()).getLocalINITableName();
		StringBuilder clusterSQL;
		clusterSQL = new StringBuilder("select x.se_ip,y.value_key from ");
		clusterSQL.append("INI_VALUES");
		clusterSQL.append(" x JOIN ( SELECT value,value_key FROM INI_VALUES WHERE value_type = '22'");
		clusterSQL.append(" GROUP BY value_key ) y");
		clusterSQL.append(" on x.value_type = y.value ");
		logger.debug(clusterSQL);
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(clusterSQL.toString());
			while (rs.next()) {
				clusterMap.put(rs.getString("se_ip"), rs.getString("value_key"));
			}
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			closeDBResources(rs, stmt, null, conn, null);
		}

		logger.debug("ServiceDAOImpl :: retrieveClusterList ---> Out");
		return clusterMap;

	}
	
}
