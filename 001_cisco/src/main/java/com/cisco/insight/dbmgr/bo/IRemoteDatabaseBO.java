package com.cisco.insight.dbmgr.bo;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.webentities.RemoteDatabase;
import com.mchange.v2.c3p0.ComboPooledDataSource;

/**
 * Builds connection pools for remote databases.
 * 
 */
public interface IRemoteDatabaseBO {
	
	
	/**
	 * Get a new Connection Pool
	 * @param remoteDatabase
	 * @param configService
	 * @return ComboPooledDataSource
	 * @throws MissingConfigException
	 * @throws RemoteDBException
	 */
	public ComboPooledDataSource getConnectionPool(RemoteDatabase remoteDatabase, IConfigService configService)throws MissingConfigException , RemoteDBException;
	/**
	 * Get a new Connection Pool for test purpose
	 * @param remoteDatabase
	 * @param configService
	 * @return ComboPooledDataSource
	 * @throws MissingConfigException
	 * @throws RemoteDBException
	 */	
	public ComboPooledDataSource getTestConnectionPool(RemoteDatabase remoteDatabase, IConfigService configService )throws MissingConfigException , RemoteDBException;
	}
