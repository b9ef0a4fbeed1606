package com.cisco.insight.dbmgr.service;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.exception.RemoteDBRecordsException;
import com.cisco.insight.dbmgr.exception.RemoteDBTableException;
import com.cisco.insight.webentities.RemoteDatabase;

import java.sql.Connection;

/**
 * Manages connections to remote databases.
 * 
 * 
 */
public interface IRemoteDBManager {
    
    /**
     * Tests the connection to a remote database
     * 
     * @param obj
     * @return boolean
     * @throws RemoteDBException
     * @throws RemoteDBRecordsException
     * @throws RemoteDBTableException
     */
    public boolean testRemoteDBConnection(RemoteDatabase obj)
            throws RemoteDBException, RemoteDBRecordsException,
            RemoteDBTableException;

    /**
     * Returns a connection to a remote database
     * 
     * @param dbName Database identifier
     * @return Connection
     * @throws MissingConfigException
     * @throws RemoteDBNotFoundException
     * @throws ConfigException
     * @throws RemoteDBException
     */
    public Connection getJDBCConnection(int dbName)
            throws MissingConfigException, RemoteDBNotFoundException,
            ConfigException, RemoteDBException;

    /**
     * Closes the connection pool of a remote database
     * 
     * @param dbName
     */
    public void destroyConnectionPool(int dbName);

}
