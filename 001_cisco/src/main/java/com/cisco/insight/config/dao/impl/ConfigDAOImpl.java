/*
 * Reads and writes configuration data through the inherited AbstractDAO helpers: system settings,
 * colour tables, remote database definitions, authentication servers and modes, and the
 * application version. Most methods are one call to getAll, getObject, getUniqueObject, save,
 * update, saveOrUpdate or delete. A few open their own Hibernate session for a native count, a
 * JDBC delete, a transactional reorder or an HQL version lookup, and close it in a finally block.
 * Several of these log failures and return a default value instead of throwing.
 */
package com.cisco.insight.config.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.config.dao.IConfigDAO;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.entities.ApplicationTreeNodeColor;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.AuthenticationServerDetails;
import com.cisco.insight.entities.CustomColor;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ServiceColor;
import com.cisco.insight.entities.SystemConfig;
import com.cisco.insight.entities.Version;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.dao.DataAccessException;

public class ConfigDAOImpl extends AbstractDAO implements IConfigDAO
{
	private static Logger log = Logger.getLogger(ConfigDAOImpl.class);
	/**
	 * Property name used as the filter key in getAuthenticationServers; it must match the mapped
	 * entity property, not the column name.
	 */
	private static final String AUTHENTICATION_MODE = "authenticationMode";
	
	@Override
	@SuppressWarnings("unchecked")
	public List<SystemConfig> getSysConfig()throws DataAccessException
	{
		log.debug("ConfigDAOImpl---> Get system config from DB.");
		List<SystemConfig> list=null;
		//Read latest system config from DB and return
		list = (List<SystemConfig>)super.getAll(SystemConfig.class);

		return list;
	}
	@Override
	public boolean updateSysConfig(List<SystemConfig> configList)throws DataAccessException
	{
		log.debug("ConfigDAOImpl---> Updating config in DB");
		
		// Each entry is updated on its own with no shared transaction, so a failure part way
		// leaves the earlier rows already updated; the method returns true whenever the loop
		// finishes without an exception.
		for(SystemConfig entityObj : configList){
			super.update(entityObj);
		}
		return true;
	}
	@Override
	@SuppressWarnings("unchecked")
	public List<ServiceColor> getServiceColors() throws DataAccessException
	{
		List<ServiceColor> list=(List<ServiceColor>)super.getAll(ServiceColor.class);
		return list;
	}
	@Override
	@SuppressWarnings("unchecked")
	public List<CustomColor> getCustomColors() throws DataAccessException
	{
		List<CustomColor> list=(List<CustomColor>)super.getAll(CustomColor.class);
		return list;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<RemoteDBDetails> getAllRemoteDBDetails() throws RemoteDBConfigException {
		
		List<RemoteDBDetails> remoteDBList = null;
		try{
			remoteDBList = (List<RemoteDBDetails>)super.getAll(RemoteDBDetails.class);
		}catch(Exception e){
			// Wraps every failure, runtime ones included, so callers see only
			// RemoteDBConfigException.
			throw new RemoteDBConfigException(e);
		}
		
		return remoteDBList;
	}
	
	@Override
	public RemoteDBDetails getRemoteDBDetails(final int remoteDBID) throws DataAccessException {
		RemoteDBDetails obj = (RemoteDBDetails) super.getObject(RemoteDBDetails.class, remoteDBID);
		return obj;
	}
	
	@Override
	public void saveRemoteDBDetails(RemoteDBDetails obj) throws DataAccessException {
		super.save(obj);
		
	}

	@Override
	public SystemConfig getSystemConfigObject(String paramID)throws DataAccessException{
		// Looks the row up by its "item" property rather than by primary key.
		SystemConfig obj = (SystemConfig) super.getUniqueObject(SystemConfig.class, "item", paramID);
		return obj;
	}
	@Override
	public RemoteDBDetails getRemoteDBByName(String remoteDB) throws DataAccessException {
		RemoteDBDetails obj = (RemoteDBDetails) super.getUniqueObject(RemoteDBDetails.class, "name", remoteDB);
		return obj;
	}
	@Override
	public void updateRemoteDB(RemoteDBDetails remoteDBObj) throws DataAccessException {
		super.update(remoteDBObj);
		
	}
	@Override
	public void deleteRemoteDB(RemoteDBDetails remoteDBObj) throws DataAccessException {
		// Rows of an ASR1K-family remote DB are kept in local_nf_ini_values, and rows of any other
		// family in local_ini_values; the delete below is aimed at the matching table.
		String tableName = "local_ini_values";
		if(remoteDBObj != null && remoteDBObj.getDeviceFamily() == DeviceFamilyEnum.ASR1K.getDeviceFamilyID()){
			tableName = "local_nf_ini_values";
		}
		// Dependent rows are removed before the entity itself. The helper logs and swallows its
		// own errors, so the entity delete still runs if that cleanup fails.
		deleteFormLocalNFINIValues(remoteDBObj.getId(), tableName);
		super.delete(remoteDBObj);
		
	}
	
	/**
	 * Deletes the rows of the given remote DB from the given local INI values table.
	 * Errors are logged and not rethrown.
	 * @param remoteDBId
	 * @param tableName
	 */
	private void deleteFormLocalNFINIValues(final int remoteDBId, String tableName) {

		// Runs a plain JDBC delete on the session's own connection, outside any Hibernate
		// transaction.
		logger.debug("deleteFormLocalINIValues remoteDBId [" + remoteDBId + "]");

		Session session = null;
		Connection conn = null;
		Statement stmt = null;
		try {
			session = getSession();
			// Borrows the JDBC connection beneath the Hibernate session; statement, connection and
			// session are all closed in the finally block, in that order.
			conn = session.connection();
			stmt = conn.createStatement();
			String deleteSQL = "delete from " + tableName + " where remote_db_id ="
					+ remoteDBId;
			logger.debug("deleteFormLocalINIValues SQL [" + deleteSQL + "]");
			int returnValue = stmt.executeUpdate(deleteSQL);
			// executeUpdate returns the number of rows removed; zero is only logged and is not
			// treated as an error.
			if (returnValue > 0) {
				logger.info("Record successfully deleted from local_nf_ini_value of remote db id [" + remoteDBId
						+ "]");
			} else {
				logger
						.info("No Records deleted from local_nf_ini_value of remote db id [" + remoteDBId
								+ "]");
			}
		} catch (Exception e) {
			logger.error("Exception occured while deleting record from nf_ini_values", e);
		} finally {
			// close statement and connection
			stmt = DatabaseUtil.closeStatement(stmt);
			conn = DatabaseUtil.closeConnection(conn);
			session = DatabaseUtil.closeSession(session);
		}

	}
	
	@Override
	public void saveAuthenticationServerDetails(AuthenticationServerDetails obj) throws DataAccessException{
		super.save(obj);
	}

	@Override
	public AuthenticationServerDetails getAuthenticationServerDetails(final int authenticationId) throws DataAccessException {
		AuthenticationServerDetails obj = (AuthenticationServerDetails) super.getObject(AuthenticationServerDetails.class, authenticationId);
		return obj;
	}

	@Override
	public void updateAuthenticationServerDetails(AuthenticationServerDetails obj) throws DataAccessException {
		super.saveOrUpdate(obj);
	}

	@Override
	public void deleteAuthenticationServer(AuthenticationServerDetails obj) throws DataAccessException {
		super.delete(obj);
	}

	@Override
	public List getAuthenticationServers(int authenticationMode)throws DataAccessException {
		// -1 means all modes. Both branches sort the result by authenticationOrder, so callers get
		// servers in the order they are tried.
		if(authenticationMode == -1){
			return super.getAll(AuthenticationServerDetails.class, "authenticationOrder");
		}
		HashMap<String, Integer> propertiesHashMap = new HashMap<String, Integer>();
		propertiesHashMap.put(ConfigDAOImpl.AUTHENTICATION_MODE, authenticationMode);
		return super.getAll(AuthenticationServerDetails.class, propertiesHashMap, "authenticationOrder");
	}
	
	
	
	@Override
	public int getCountUserByAuthenticationMode(int authenticationMode)throws DataAccessException {
		int countOfUsers = 0;
		log.debug("Authentication Mode::" + authenticationMode) ;
		Session session = null;
		try {
			session = getSession();
			// Native SQL count, so the query uses table and column names rather than entity
			// properties.
			String sql ="select count(*) from user_details where authentication_mode=" + authenticationMode;
			log.debug(sql);
			Query query = session.createSQLQuery(sql);
			List list = query.list();
			// The single count column is cast to BigInteger; any failure here, a different result
			// type included, is logged, and the method returns 0.
			if(list.get(0) != null){
				countOfUsers =  ((BigInteger)list.get(0)).intValue();
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			if (session != null) {
				session.close();
				session = null;
			}
		}
		return countOfUsers;
	}
	
	
	@Override
	public int getCountAuthenticationServer(int authenticationMode)throws DataAccessException {
		int countOfServer = 0;
		log.debug("Authentication Mode::" + authenticationMode) ;
		Session session = null;
		try {
			session = getSession();
			// Same pattern as the user count above, applied to the authentication_server table;
			// failures also yield 0.
			String sql ="select count(*) from authentication_server where authentication_mode=" + authenticationMode;
			log.debug(sql);
			Query query = session.createSQLQuery(sql);
			List list = query.list();
			if(list.get(0) != null){
				countOfServer =  ((BigInteger)list.get(0)).intValue();
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			if (session != null) {
				session.close();
				session = null;
			}
		}
		return countOfServer;
	}
	
	
	@Override
	public List getAuthenticationModes() throws DataAccessException {
		// DESC is an inherited sort constant, so the newest mode id comes first.
		return super.getAll(AuthenticationModeDetails.class, "id", DESC);
	}

	@Override
	public AuthenticationModeDetails getAuthenticationModeDetails(final int id) throws DataAccessException {
		return (AuthenticationModeDetails) super.getObject(AuthenticationModeDetails.class, id);
	}

	@Override
	public void updateAuthenticationModeDetails(AuthenticationModeDetails authenticationModeDetails) throws DataAccessException {
		super.saveOrUpdate(authenticationModeDetails);
	}
	
	/**
	 * Reorder the authentication servers.
	 * @param reorderMap
	 * @throws DataAccessException
	 * @throws AuthenticationServerUpdateException 
	 */
	@Override
	public void reorderAuthenticationServers(Map<Integer, Integer> reorderMap) throws DataAccessException, AuthenticationServerUpdateException
	{
		Session session = null;
		Transaction transaction = null;
		try {
			session = getSession();
			// All order changes share one transaction, so either every server gets its new
			// position or, on a HibernateException, none does.
			transaction = session.beginTransaction();
			
			Set reorderSet = reorderMap.entrySet();  
			Iterator it = reorderSet.iterator();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry)it.next();
				// Keys and values are read through toString and parsed, so each must hold a valid
				// int. A NumberFormatException is not a HibernateException, so it skips the
				// rollback and is thrown past this catch.
				int id = Integer.parseInt(entry.getKey().toString());
				int authenticationOrder = Integer.parseInt(entry.getValue().toString());
				// session.load may return an uninitialised proxy; a missing id surfaces as a
				// Hibernate exception when the setter touches it, which triggers the rollback.
				// Example: {5=1, 3=2} puts server 5 first and server 3 second.
				AuthenticationServerDetails authenticationServerDetails = (AuthenticationServerDetails) session.load(AuthenticationServerDetails.class, id);
				if( authenticationServerDetails != null ) {
					authenticationServerDetails.setAuthenticationOrder(authenticationOrder);
				}
			}
			
			// No explicit update call is needed; the loaded entities are attached to this session,
			// so commit flushes the changed orders.
			transaction.commit();
		
		} catch (HibernateException e) {
			if (transaction != null) 
				transaction.rollback();
			logger.error("Exception", e);
			throw new AuthenticationServerUpdateException(e);
		} finally {
			if (session != null) {
				session.close();
				session = null;
			}
		}
		 
		
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<ApplicationTreeNodeColor> getApplicationColors(int nodeType) throws DataAccessException{
		logger.trace("getApplicationColors()");
		HashMap<String, Integer> propertiesHashMap = new HashMap<String, Integer>();
		// Returns only the colour rows whose nodeType property equals the argument.
		propertiesHashMap.put("nodeType", nodeType);
		return (List<ApplicationTreeNodeColor>)super.getAll(ApplicationTreeNodeColor.class, propertiesHashMap);
	}
	@Override
	public Version getApplicationVersion() throws DataAccessException {
		log.debug("getApplicationVersion()");
		Session session = null;
		Version version =  null;
		try {
			session = getSession();
			// HQL picks the Version row with the highest id, taken as the current version.
			String sql ="from Version v where v.id =(select max(id) from  Version v1)";
			log.debug("from Version v where v.id =(select max(id) from  Version v1)");
			Query query = session.createQuery("from Version v where v.id =(select max(id) from  Version v1)");
			
			List<Version> list = (List<Version>)query.list();
			
			// On an empty table, list.get(0) throws; the catch below logs it, and the method
			// returns null.
			if(list.get(0) != null){
				version =  list.get(0);
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			if (session != null) {
				session.close();
				session = null;
			}
		}
		return version;
	}
}
