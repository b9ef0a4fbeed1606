/*
 * Builds c3p0 ComboPooledDataSource pools from a RemoteDatabase record plus configuration items.
 * Both public methods follow the same path. getDriver reads the driver class name from config by
 * type code, and getDialectValue picks a Hibernate dialect. getProtocol and the record's host,
 * port and schema then form the JDBC URL before the pool is configured. getConnectionPool sizes
 * the pool from config and keeps retrying acquisition, while getTestConnectionPool holds one
 * connection with a configured checkout timeout. The dialect is only logged, never set on the
 * pool.
 */
package com.cisco.insight.dbmgr.bo.impl;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.HIBERNATE_DIALECT;
import com.cisco.insight.dbmgr.bo.IRemoteDatabaseBO;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.webentities.RemoteDatabase;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;

import org.apache.log4j.Logger;

/**
 * Builds c3p0 connection pools for remote databases.
 * 
 * 
 */
public class RemoteDatabaseBOImpl implements IRemoteDatabaseBO {

	public static final String MYSQL = "mysql";
	public static final String ORACLE = "oracle";
	public static final String SYBASE = "sybase";
	/**
	 * Type codes compared against RemoteDatabase.getType() in every switch below; any other value
	 * falls back to MySQL for protocol and dialect but finds no driver.
	 */
	public static final int DB_MYSQL = 1;
	public static final int DB_ORACLE = 2;
	public static final int DB_SYBASE = 3;

	private static Logger logger = Logger.getLogger(RemoteDatabaseBOImpl.class.toString());

	/** Configuration item keys */
	private static final String MYSQL_DRIVER = "mysqlDriver";
	private static final String ORACLE_DRIVER = "oracleDriver";
	private static final String SYBASE_DRIVER = "sybaseDriver";
	
	/**
	 * Config keys read by the two pool builders; the timeout key is read only for test pools.
	 */
	private static final String POOL_MIN_SIZE = "poolMinSize";
	private static final String POOL_MAX_SIZE = "poolMaxSize";
	private static final String POOL_TIMEOUT_SIZE  ="poolTimeOutSize";
	
	/**
	 * Unknown type codes keep the MySQL default; type 2 yields the Oracle 9i dialect, not 10g, and
	 * type 3 yields Sybase11Dialect.
	 */
	private String getDialectValue(int dbType) throws MissingConfigException {
		//default MySql
		String dialectValue = HIBERNATE_DIALECT.MYSQL.getDialect();
		switch (dbType) {
		case DB_MYSQL:
			dialectValue = HIBERNATE_DIALECT.MYSQL.getDialect();
			break;
		case DB_ORACLE:
			dialectValue = HIBERNATE_DIALECT.ORACLE9I.getDialect();
			break;
		case DB_SYBASE:
			dialectValue = HIBERNATE_DIALECT.SYBASE.getDialect();
			break;
		}
		//Throw Exception if no value set
		if (dialectValue==null || dialectValue.length()==0)
			throw new MissingConfigException();
		
		return dialectValue;
	}

	
	/**
	 * Returns the driver class configured under the type's key, e.g. type 2 reads "oracleDriver";
	 * an unknown type leaves "" and an absent or empty item fails the check, both raising
	 * MissingConfigException.
	 */
	private String getDriver(int dbType, IConfigService configService ) throws MissingConfigException 
	{
		String driverClass = "";
		switch (dbType) {
			case DB_MYSQL:
				driverClass = configService.getConfigItem(MYSQL_DRIVER);
				break;
			case DB_ORACLE:
				driverClass = configService.getConfigItem(ORACLE_DRIVER);
				break;
			case DB_SYBASE:
				driverClass = configService.getConfigItem(SYBASE_DRIVER);
				break;
		}
		// Throw Exception if no value set
		if (driverClass == null || driverClass.length() == 0)
			throw new MissingConfigException();
			
		return driverClass;
	}	

	
	/**
	 * The prefixes end so that the host can be appended directly, e.g. "jdbc:oracle:thin:@" then
	 * "db1:1521/app".
	 */
	private String getProtocol(int dbType) 
	{
		String jdbcURL = "jdbc:mysql://";
		switch (dbType) {
	      case DB_MYSQL:
	    	  jdbcURL = "jdbc:mysql://";
	          break;
	      case DB_ORACLE:
	    	  jdbcURL = "jdbc:oracle:thin:@";
	          break;
	      case DB_SYBASE:
	    	  jdbcURL = "jdbc:sybase:Tds:";
	          break;			
		} 
		
		return jdbcURL;
	}	
	
	
	/**
	 * Each lookup failure is logged with type and label, then rethrown as a fresh
	 * MissingConfigException without the original as cause.
	 */
	public ComboPooledDataSource getConnectionPool(RemoteDatabase remoteDatabaseConf, IConfigService configService ) throws MissingConfigException , RemoteDBException{
		logger.info("Creating PooledDataSource for remote database name [" + remoteDatabaseConf.getLabel() + "]");
		
		String jdbcDriver = "";
		String dialectValue = ""; //Value used for hibernate
		StringBuffer dbURL = new StringBuffer();
		
		//Determine Driver
		try {
			jdbcDriver = getDriver(remoteDatabaseConf.getType(), configService);
		} catch (MissingConfigException e1) {
			logger.warn(" ******** No JDBC Driver configured ******** DBType [" + remoteDatabaseConf.getType() + "] and Database Name [" + remoteDatabaseConf.getLabel() + "] Check JDBC library");
			throw new MissingConfigException();
		}
		// Trims whitespace from the config value so the driver class lookup does not fail on stray
		// spaces.
		jdbcDriver = jdbcDriver == null ? "" : jdbcDriver.trim();

		//Determine Dialect
		try {		
			dialectValue = getDialectValue(remoteDatabaseConf.getType());
		} catch (MissingConfigException e1) {
			logger.warn(" ******** No Dialect configured ******** DBType [" + remoteDatabaseConf.getType() + "] and Database Name [" + remoteDatabaseConf.getLabel() + "]");
			throw new MissingConfigException();
		}		

		// Getting protocol
		dbURL.append(getProtocol(remoteDatabaseConf.getType()));

		dbURL.append(remoteDatabaseConf.getHost());
		dbURL.append(":");
		dbURL.append(remoteDatabaseConf.getPort());
		dbURL.append("/");
		dbURL.append(remoteDatabaseConf.getSchema());

		logger.info("dbURL [" + dbURL + "]");
		logger.info("driver [" + jdbcDriver + "]");
		logger.info("dialect [" + dialectValue + "]");
		
		// Creating pool

		ComboPooledDataSource cpds = new ComboPooledDataSource();
		try {
			// setDriverClass can throw PropertyVetoException, which is wrapped in
			// RemoteDBException.
			cpds.setDriverClass(jdbcDriver); //loads the jdbc driver
		} catch (PropertyVetoException e) {
			throw new RemoteDBException(e);
		}    
		cpds.setJdbcUrl( dbURL.toString());
		// User and password are set only when present, otherwise the pool keeps its defaults.
		if (remoteDatabaseConf.getUserName() != null)
			cpds.setUser(remoteDatabaseConf.getUserName());                                  
		if (remoteDatabaseConf.getPassword() != null)
			cpds.setPassword(remoteDatabaseConf.getPassword());  
		
		// Calculate pool sizes
		cpds.setMinPoolSize(Integer.parseInt(configService.getConfigItem(POOL_MIN_SIZE)));
		// Integer.parseInt throws an unchecked NumberFormatException if either size item is
		// missing or not numeric.
		cpds.setMaxPoolSize(Integer.parseInt(configService.getConfigItem(POOL_MAX_SIZE)));
			
	    // Starts with 3 connections and grows 3 at a time; a checkout timeout of 0 makes callers
	    // wait without limit.
	    cpds.setInitialPoolSize(3);
	    cpds.setCheckoutTimeout(Integer.parseInt("0"));	
		cpds.setAcquireIncrement(3);		
		// Idle connections are dropped after an hour and tested every 30 minutes with SELECT 1.
		cpds.setMaxIdleTime(60 * 60);  //1hour
		cpds.setIdleConnectionTestPeriod(60 * 30);  //30min		
		cpds.setPreferredTestQuery("SELECT 1");	  //connection test query
		cpds.setTestConnectionOnCheckin(false);
		cpds.setDebugUnreturnedConnectionStackTraces(true);
		cpds.setMaxStatements(0);	
		// With 0 attempts c3p0 retries forever every 3 seconds, and the pool is not marked broken
		// after failures.
		cpds.setAcquireRetryAttempts(0);	//try to obtain connections indefinitely 
		cpds.setAcquireRetryDelay(3000);
		cpds.setBreakAfterAcquireFailure(false);
		
		return cpds;
		
	}

	/**
	 * Same driver, dialect and URL steps as getConnectionPool, but logged at debug level and sized
	 * for a single probe connection.
	 */
	public ComboPooledDataSource getTestConnectionPool(RemoteDatabase remoteDatabaseConf, IConfigService configService ) throws MissingConfigException , RemoteDBException{
		logger.info("Creating TEST PooledDataSource for remote database name [" + remoteDatabaseConf.getLabel() + "]");
		
		String jdbcDriver = "";
		String dialectValue = ""; //Value used for hibernate
		StringBuffer dbURL = new StringBuffer();
		
		//Determine Driver
		try {
			jdbcDriver = getDriver(remoteDatabaseConf.getType(), configService);
		} catch (MissingConfigException e1) {
			logger.warn(" ******** No JDBC Driver configured ******** DBType [" + remoteDatabaseConf.getType() + "} and Database Name [" + remoteDatabaseConf.getLabel() + "]");
			throw new MissingConfigException();
		}
		jdbcDriver = jdbcDriver == null ? "" : jdbcDriver.trim();

		//Determine Dialect
		try {		
			dialectValue = getDialectValue(remoteDatabaseConf.getType());
		} catch (MissingConfigException e1) {
			logger.warn(" ******** No Dialect configured ******** DBType [" + remoteDatabaseConf.getType() + "] and Database Name [" + remoteDatabaseConf.getLabel() + "]");
			throw new MissingConfigException();
		}		

		// Getting protocol
		dbURL.append(getProtocol(remoteDatabaseConf.getType()));

		dbURL.append(remoteDatabaseConf.getHost());
		dbURL.append(":");
		dbURL.append(remoteDatabaseConf.getPort());
		dbURL.append("/");
		dbURL.append(remoteDatabaseConf.getSchema());

		logger.debug("dbURL [" + dbURL + "]");
		logger.debug("driver [" + jdbcDriver + "]");
		logger.debug("dialect [" + dialectValue + "]");
			
		// Creating pool
		ComboPooledDataSource cpds = new ComboPooledDataSource();
		try {
			cpds.setDriverClass(jdbcDriver); //loads the jdbc driver
		} catch (PropertyVetoException e) {
			 throw new RemoteDBException(e);
		}    
		cpds.setJdbcUrl( dbURL.toString());
		if (remoteDatabaseConf.getUserName() != null)
			cpds.setUser(remoteDatabaseConf.getUserName());                                  
		if (remoteDatabaseConf.getPassword() != null)
			cpds.setPassword(remoteDatabaseConf.getPassword());  

		// Calculate pool sizes
		cpds.setMinPoolSize(1);
		// Min, max and initial size are all 1, so a second checkout waits until the first
		// connection returns.
		cpds.setMaxPoolSize(1);

	    // The configured timeout is in milliseconds and bounds the wait for the single connection;
	    // a non-numeric value throws NumberFormatException.
	    cpds.setCheckoutTimeout(Integer.parseInt(configService.getConfigItem(POOL_TIMEOUT_SIZE)));	
		cpds.setAcquireIncrement(1);
		cpds.setInitialPoolSize(1);
		cpds.setMaxIdleTime(60 * 5);  //5min
		cpds.setIdleConnectionTestPeriod(60 * 30);  //30min		
		cpds.setPreferredTestQuery("SELECT 1");	   //verify connection status
		cpds.setTestConnectionOnCheckin(false);
		
		cpds.setMaxStatements(0);	
		// Only one acquisition attempt is made, so an unreachable database fails the test quickly
		// instead of retrying.
		cpds.setAcquireRetryAttempts(1);	//try to obtain one connection 
		cpds.setDebugUnreturnedConnectionStackTraces(true);

		
		return cpds;
		
	}	

}
