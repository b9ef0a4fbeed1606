/*
 * Supplies test setup helpers that register a remote database with the configuration service and
 * return its details. A static initializer reads connection settings once into a shared Properties
 * object. Each create method copies one prefixed group of those settings (MYSQL, ORACLE or SYBASE,
 * with SCE or ASR) into a RemoteDatabase. It then looks the name up and saves the entry only if
 * that name is absent, so repeated runs reuse one record. deleteDatabse removes a record by id,
 * and getMasterDevice_IP reads any property by key.
 */
package com.cisco.insight;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.webentities.RemoteDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ConfigurationTestUtil {

	/**
	 * Shared by every method; it stays null if the file can't be opened, and then each method that
	 * reads it throws NullPointerException.
	 */
	private static Properties prop = null;
	
	static{
		try {
			// Relative path, resolved against the JVM working directory, so tests must start from
			// the directory that contains src.
			FileInputStream fos =  new FileInputStream("src/main/resources/test/conf/remote_database_details.properties");
			// Created only after the file opens, so a missing file leaves prop null, while an
			// error during load leaves it non-null.
			prop = new Properties();
			prop.load(fos);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			 
			e.printStackTrace();
		} 
	}
	
	/**
	 * Manual check that the properties file loaded: it prints one MySQL SCE key, or only Start
	 * when prop is null.
	 */
	public static void main(String arg[]){
		System.out.println("Start");
		if(prop!=null){
			System.out.println(" SEC Database IP "+prop.getProperty("MYSQL_SCE_DATABASE_IP"));
		}
	}
	
	/**
	 * Builds the MySQL SCE entry (type 1, device family 1) and returns it with the stored id;
	 * getProperty returns null for a missing key, so a missing schema key throws
	 * NullPointerException at trim.
	 */
	public static RemoteDatabase createSCEDatabase(String databaseName,IConfigService confService) throws RemoteDBSaveException, RemoteDBUpdateException, RemoteDBExistException, MissingConfigException{

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("MYSQL_SCE_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("MYSQL_SCE_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("MYSQL_SCE_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("MYSQL_SCE_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("MYSQL_SCE_DATABASE_PORT"));
		obj.setType(1);		
		obj.setDescription("demo testing db"); 
		obj.setDeviceFamily(1);
		// -1 remains the id only when the lookup or save below throws ConfigException; otherwise
		// the stored record's id replaces it.
		obj.setDatabaseID(-1);
		// Unlike the other create methods, this one uses 17:00, automatic sync off and an
		// interface sync duration of 0.
		obj.setSynchronizationTime("17:00");
		obj.setSynchronizeAuto(false);
		obj.setInterfaceSyncDuration(0);
	
		System.out.println("Database Details "+obj.toString());		 
		try {
			// Get-or-create by label: an existing record with this name is not updated from the
			// properties, and only its id is copied, so changed settings in the file don't reach a
			// record that already exists.
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);				
				// Read back after saving to obtain the id the service assigned; the id comes from
				// this lookup, not from obj.
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			 
			// The exception is printed and swallowed; the caller still gets obj, with databaseID
			// -1 if nothing was found or saved.
			e.printStackTrace();
		}
 
		return obj;
	}
		
	/**
	 * The argument is used directly as the property key, so it must name a key in the file; an
	 * unknown key returns null.
	 */
	public static String getMasterDevice_IP(String masterDeviceType){
		String masterDeviceIp = prop.getProperty(masterDeviceType);
		return masterDeviceIp;
	}
	
		
	/**
	 * Same get-or-create flow as createSCEDatabase, reading MYSQL_ASR keys with device family 2,
	 * sync time 17.00, automatic sync on and duration 99.
	 */
	public static RemoteDatabase createASRDatabase(String databaseName,IConfigService confService) throws RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException, MissingConfigException{

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("MYSQL_ASR_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("MYSQL_ASR_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("MYSQL_ASR_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("MYSQL_ASR_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("MYSQL_ASR_DATABASE_PORT"));
		obj.setType(1);		
		obj.setDescription("demo testing db"); 
		obj.setDeviceFamily(2);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		
		System.out.println("Database Details "+obj.toString());		 
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			 
			e.printStackTrace();
		}
 
		return obj;
	}
	
	
	/**
	 * Oracle SCE variant with type 2 and device family 1; it also trims the user name, so a
	 * missing user name key throws NullPointerException too.
	 */
	public static RemoteDatabase createOracleSCEDatabase(String databaseName,IConfigService confService) throws RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException, MissingConfigException{

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("ORACLE_SCE_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("ORACLE_SCE_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("ORACLE_SCE_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("ORACLE_SCE_DATABASE_USERNAME").trim());
		obj.setPort(prop. getProperty("ORACLE_SCE_DATABASE_PORT"));
		obj.setType(2);		
		obj.setDescription("demo testing db"); 
		obj.setDeviceFamily(1);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		
		System.out.println("Database Details "+obj.toString());		 
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {			 
			e.printStackTrace();
		}
 
		return obj;
	}
	
	/**
	 * Oracle ASR variant: type 2, device family 2, keys prefixed ORACLE_ASR.
	 */
	public static RemoteDatabase createOracleASRDatabase(String databaseName,IConfigService confService) throws RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException, MissingConfigException{

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("ORACLE_ASR_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("ORACLE_ASR_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("ORACLE_ASR_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("ORACLE_ASR_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("ORACLE_ASR_DATABASE_PORT"));
		obj.setType(2);		
		obj.setDescription("demo testing db"); 
		obj.setDeviceFamily(2);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		
		System.out.println("Database Details "+obj.toString());		 
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			
			if(remoteDBDetails == null){
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			 
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Sybase SCE variant: type 3, device family 1, keys prefixed SYBASE_SCE.
	 */
	public static RemoteDatabase createSybaseESCEDatabase(String databaseName,IConfigService confService)
	throws RemoteDBSaveException, RemoteDBNotFoundException,
			RemoteDBUpdateException, RemoteDBExistException,
			MissingConfigException {

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("SYBASE_SCE_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("SYBASE_SCE_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("SYBASE_SCE_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("SYBASE_SCE_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("SYBASE_SCE_DATABASE_PORT"));
		obj.setType(3);
		obj.setDescription("demo testing db");
		obj.setDeviceFamily(1);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);

		System.out.println("Database Details " + obj.toString());
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);

			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * Sybase ASR variant: type 3, device family 2, keys prefixed SYBASE_ASR.
	 */
	public static RemoteDatabase createSybaseASRDatabase(String databaseName, IConfigService confService)
			throws RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
			MissingConfigException {

		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost(prop.getProperty("SYBASE_ASR_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("SYBASE_ASR_DATABASE_PASSWORD"));
		obj.setSchema(prop.getProperty("SYBASE_ASR_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("SYBASE_ASR_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("SYBASE_ASR_DATABASE_PORT"));
		obj.setType(3);
		obj.setDescription("demo testing db");
		obj.setDeviceFamily(2);
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);

		System.out.println("Database Details " + obj.toString());
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);

			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException e) {
			e.printStackTrace();
		}

		return obj;
	}
	
	
	/**
	 * Deletes the record with the given id and prints the service's integer result; any exception,
	 * checked or not, is printed and not rethrown, so a caller can tell failure from success only
	 * through the output.
	 */
	public static void deleteDatabse(int remoteDatabaseId ,IConfigService confService){
				
			try {
				int result = confService.deleteRemoteDB(remoteDatabaseId);
				System.out.println("DB Deletion Status ::"+result);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
}
