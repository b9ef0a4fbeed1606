/*
 * Copies rows of configured tables from one registered database to another, reading connection
 * settings and the table list from a properties file loaded once when the class loads. main
 * registers both databases with the config service, opens a JDBC connection to each by its stored
 * database ID, then calls copyTable for each table name. copyTable reads the source rows,
 * optionally empties the target table, and batch-inserts the rows, using the target's column types
 * to choose each setter. Every helper reads the static records and connections that main sets, so
 * the helpers only work after main has assigned them. The finally block closes both connections
 * and deletes whichever registrations were created.
 */
package com.cisco.insight.remotdbmgr.test;

import com.cisco.insight.ConfigurationTestUtil;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.webentities.RemoteDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.springframework.context.ApplicationContext;

public class DatabaseCopyTool {

	private static RemoteDBManager dbManager;

	private static ApplicationContext ctx;

	private static IConfigService configService;
	
	/**
	 * Filled by the static block below; stays null if the file cannot be opened, and then the
	 * first getProperty call throws NullPointerException.
	 */
	private static Properties prop = null;
	
	private static RemoteDatabase sourceDatabase=null;
	
	private static RemoteDatabase targetDatabase=null;
	
	/**
	 * Set by main and read by copyTable, getTargetTableMetaData and deleteDestRecord, which assume
	 * main has already assigned them.
	 */
	private static Connection sourceConnection=null;
	
	private static Connection destConnection=null;
	
	static {
		try {
			// The path is relative, so it resolves against the working directory of the process.
			FileInputStream fos = new FileInputStream("src/main/resources/test/conf/remote_database_copy_details.properties");
			prop = new Properties();
	        prop.load(fos);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Builds the source record from the SOURCE_* properties, then reuses an existing registration
	 * with the same label or saves a new one, and copies the stored ID back into the record so
	 * getJDBCConnection can find it. A ConfigException raised inside the try is printed and the
	 * record is returned with ID -1.
	 */
	private static RemoteDatabase createSourceDatabase(String databaseName, IConfigService confService) throws RemoteDBSaveException, RemoteDBNotFoundException,
	             RemoteDBUpdateException, RemoteDBExistException, MissingConfigException {

		RemoteDatabase obj = new RemoteDatabase();
		
		obj.setHost(prop.getProperty("SOURCE_DATABASE_IP"));
		obj.setLabel(databaseName);
		obj.setPassword(prop.getProperty("SOURCE_DATABASE_PASSWORD"));
		// Only the schema is trimmed, so trailing spaces in the file do not reach the schema name;
		// a missing key throws NullPointerException here.
		obj.setSchema(prop.getProperty("SOURCE_DATABASE_SCHEMA").trim());
		obj.setVersion("3.6.5");
		obj.setUserName(prop.getProperty("SOURCE_DATABASE_USERNAME"));
		obj.setPort(prop.getProperty("SOURCE_DATABASE_PORT"));
		// Type and device family must be integer text, otherwise Integer.parseInt throws
		// NumberFormatException.
		obj.setType(Integer.parseInt(prop.getProperty("SOURCE_DATABASE_TYPE")));
		obj.setDescription("alex testing db");
		obj.setDeviceFamily(Integer.parseInt(prop.getProperty("SOURCE_DATABASE_DEVICE_FAMILY_TYPE")));
		// -1 marks the record as not yet stored; the ID read back below replaces it.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(false);
		obj.setInterfaceSyncDuration(99);

		System.out.println("Database Details " + obj.toString());
		try {
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			// The lookup by label lets repeated runs reuse a record left from an earlier run
			// instead of saving a duplicate; the second lookup fetches the ID that the save
			// assigned.
			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			obj.setDatabaseID(remoteDBDetails.getId());
		}
		catch (ConfigException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * Same steps as createSourceDatabase, driven by the DEST_* properties; the type it returns
	 * decides which metadata query getTargetTableMetaData builds.
	 */
	private static RemoteDatabase createDestDatabase(String databaseName, IConfigService confService) throws RemoteDBSaveException, RemoteDBNotFoundException,
     			RemoteDBUpdateException, RemoteDBExistException, MissingConfigException {
		
				RemoteDatabase obj = new RemoteDatabase();
		
				obj.setHost(prop.getProperty("DEST_DATABASE_IP"));
				obj.setLabel(databaseName);
				obj.setPassword(prop.getProperty("DEST_DATABASE_PASSWORD"));
				obj.setSchema(prop.getProperty("DEST_DATABASE_SCHEMA").trim());
				obj.setVersion("3.6.5");
				obj.setUserName(prop.getProperty("DEST_DATABASE_USERNAME"));
				obj.setPort(prop.getProperty("DEST_DATABASE_PORT"));
				obj.setType(Integer.parseInt(prop.getProperty("DEST_DATABASE_TYPE")));
				obj.setDescription("alex testing db");
				obj.setDeviceFamily(Integer.parseInt(prop.getProperty("DEST_DATABASE_DEVICE_FAMILY_TYPE")));
				obj.setDatabaseID(-1);
				obj.setSynchronizationTime("17.00");
				obj.setSynchronizeAuto(false);
				obj.setInterfaceSyncDuration(99);

				System.out.println("Database Details " + obj.toString());
				try {
					RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
					if (remoteDBDetails == null) {
						confService.saveRemoteDBDetails(obj);
						remoteDBDetails = confService.getRemoteDBByName(databaseName);
					}
					obj.setDatabaseID(remoteDBDetails.getId());
				}
				catch (ConfigException e) {
					e.printStackTrace();
				}
				return obj;
	}
	
	/**
	 * Splits TABLE_TO_BE_COPIED on commas without trimming, so "a, b" yields "a" and " b"; the
	 * list is a fixed-size view of the array.
	 */
	private static List<String> getTablesToBeCopied(){
		String tablesDetails = prop.getProperty("TABLE_TO_BE_COPIED");
		String[] tablesToBeCopies = tablesDetails.split(",");
		List<String> arr = Arrays.asList(tablesToBeCopies);
		return arr;
	}

	public static void main(String[] args) throws RemoteDBSaveException, RemoteDBNotFoundException, RemoteDBUpdateException, RemoteDBExistException,
	             MissingConfigException, ConfigException, RemoteDBException, SQLException {
		ctx = ContextLoader.getContext();
		dbManager = ctx.getBean("remotDBMgr", RemoteDBManager.class);
		configService = (IConfigService) ctx.getBean("configMgr");
		try {
			// The labels are fixed, so every run looks up or creates the same two registrations.
			sourceDatabase = createSourceDatabase("MYSQL ASR Database", configService);
			targetDatabase = createDestDatabase("SYBASE ASR Database", configService);
			List<String> tableList = getTablesToBeCopied();
			configService.getSystemConfig(1);
			// Connections are looked up by the IDs the create helpers copied back, so those
			// helpers must run first.
			sourceConnection = dbManager.getJDBCConnection(sourceDatabase.getDatabaseID());
			destConnection = dbManager.getJDBCConnection(targetDatabase.getDatabaseID());
			Iterator<String> iterator = tableList.iterator();
			// Tables are copied one at a time in the order listed; because the catch sits outside
			// the loop, an exception in one table skips all the tables after it.
			while(iterator.hasNext()) {
				String tableName = iterator.next();
				copyTable(tableName);
			}
		}
		catch (Exception e) {
			// Errors are printed and swallowed, so main ends normally; the finally block runs
			// either way.
			e.printStackTrace();
		}
		finally {
			if(sourceConnection != null) {
				sourceConnection.close();
			}
			if(destConnection != null) {
				destConnection.close();
			}
			// Registrations are deleted even if they existed before the run, since the create
			// helpers return a found record just as they return a newly saved one.
			if(sourceDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(sourceDatabase.getDatabaseID(), configService);
			}
			if(targetDatabase != null) {
				ConfigurationTestUtil.deleteDatabse(targetDatabase.getDatabaseID(), configService);
			}
		}
	}

	
	
	/**
	 * Reads at most 25000 rows from the source table and inserts them into the table of the same
	 * name on the destination, matched by column position. The target must have the same number of
	 * columns in the same order, because the insert has no column list and source column i feeds
	 * parameter i.
	 */
	private static void copyTable(String tableName) throws SQLException {
		System.out.println("Coping table [" + tableName+"]");
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("select * from ").append(tableName).append(" limit 25000");
		System.out.println("Coping table [" + sqlBuilder.toString()+"]");
		Statement srcStatement = sourceConnection.createStatement();
		ResultSet rs = srcStatement.executeQuery(sqlBuilder.toString());
		ResultSetMetaData metaData = rs.getMetaData();
		// Column types come from the target rather than the source, so each value is bound with a
		// setter that suits its destination column.
		ResultSetMetaData targetMetaData = getTargetTableMetaData(tableName);
		boolean deleteFlag = deleteExistingRecord();
		if(deleteFlag) {
			deleteDestRecord(tableName);
		}
		int columnCount = metaData.getColumnCount();
		String insertStatement = createInsertStatement(tableName,metaData);
		// The counter starts at 1, so the first flush comes after 999 rows, when the counter
		// reaches 1000; after it is reset to 0, each later flush comes every 1000 rows.
		int insertCounter = 1;
		int batchInsertLimit = 1000;
		int[] count=null;
		int totCount = 0;
		PreparedStatement pstmt = destConnection.prepareStatement(insertStatement);
		while (rs.next()) {
			for(int i = 1; i <= columnCount; i++) {
				// Date-times and character types are bound as strings, small and regular integers
				// through getInt/setInt, and numeric through doubles; any other type name falls
				// back to a string.
				if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("DATETIME")) {
					pstmt.setString(i, rs.getString(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("VARCHAR")) {
					pstmt.setString(i, rs.getString(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("char")) {
					pstmt.setString(i, rs.getString(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("SMALLINT")) {
					pstmt.setInt(i, rs.getInt(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("INTEGER")) {
					pstmt.setInt(i, rs.getInt(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("int")) {
					pstmt.setInt(i, rs.getInt(i));
				}
				else if(targetMetaData.getColumnTypeName(i).equalsIgnoreCase("numeric")) {
					pstmt.setDouble(i, rs.getDouble(i));
				}
				else {
					pstmt.setString(i, rs.getString(i));
				}
				// wasNull refers to the getter just called, so a SQL NULL that was read as 0 or
				// null is replaced by a typed NULL using the target column's JDBC type.
				if(rs.wasNull()) {
					pstmt.setNull(i, targetMetaData.getColumnType(i));
				}
			}
			pstmt.addBatch();
			insertCounter++;
	         if(insertCounter % batchInsertLimit == 0) {
	        	 // totCount adds the length of the update-count array, which is the number of
	        	 // batched statements, not the row counts they report.
	        	 count = pstmt.executeBatch();
	             if(count != null) {
	            	 totCount += count.length;
	             }
	             System.out.println("Total records inserted so far [" + tableName + "] = " + totCount);
	             // A fresh statement is prepared for the next batch.
	             pstmt = destConnection.prepareStatement(insertStatement.toString());
	             insertCounter = 0;
	          }
		}
		// Flushes the rows left after the last full batch; with zero source rows the counter is
		// still 1, so an empty batch is executed.
		if(insertCounter > 0) {
			count = pstmt.executeBatch();
            if(count != null) {
           	 	totCount += count.length;
            }
		}
		System.out.println("Total Records inserted in " + tableName + " are::" + totCount);
		srcStatement.close();
		pstmt.close();
	}

	/**
	 * Removes every row from the destination table with an unconditioned delete; copyTable calls
	 * it only when DELETE_EXISTING_RECORD is YES.
	 */
	private static void deleteDestRecord(String tableName) throws SQLException {
		System.out.println("Deleting Record from table [" + tableName+"]");
		StringBuilder sqlBuilder = new StringBuilder("delete from ").append(tableName);
		System.out.println("Delete Query [" + sqlBuilder.toString()+"]");
		Statement stmt = destConnection.createStatement();
		int deleted = stmt.executeUpdate(sqlBuilder.toString());
		System.out.println("Total Record Deleted ["+ deleted +"]");
		stmt.close();
	}

	private static ResultSetMetaData getTargetTableMetaData(String tableName) throws SQLException {
		System.out.println("Coping table [" + tableName+"]");
		StringBuilder sqlBuilder = new StringBuilder();
		// Type 1 uses a limit clause and type 2 a rownum filter to fetch at most one row, while
		// type 3 selects the whole table; copyTable uses only the metadata of the result.
		if(targetDatabase.getType()==1)
			sqlBuilder.append("select * from ").append(tableName).append(" limit 1");
		else if(targetDatabase.getType()==2)
			sqlBuilder.append("select * from ").append(tableName).append(" where rownum <= 1");
		else if(targetDatabase.getType()==3)
			sqlBuilder.append("select * from ").append(tableName);
		System.out.println("TargetMeta Data Query [" + sqlBuilder.toString()+"]");
		Statement srcStatement = destConnection.createStatement();
		ResultSet rs = srcStatement.executeQuery(sqlBuilder.toString());
		ResultSetMetaData metaData = rs.getMetaData();
		return metaData;
	}
	
	/**
	 * Builds a positional insert with one placeholder per source column; for example, three
	 * columns give "insert into t values (?,?,?)".
	 */
	private static String createInsertStatement(String tableName, ResultSetMetaData metaData) throws SQLException {
		int columnCount = metaData.getColumnCount();
		StringBuilder sb = new StringBuilder();
        sb.append("insert into ").append(tableName).append(" values (");
        for(int i=0;i<columnCount;i++) {
        	sb.append("?");
        	if(i!=columnCount -1)
        		sb.append(",");
        }
        sb.append(")");
        return sb.toString();

	}
	/**
	 * Only YES, ignoring case and surrounding spaces, turns deletion on; any other value keeps
	 * existing rows, and a missing key throws NullPointerException.
	 */
	private static boolean deleteExistingRecord() {
		boolean deleteFlag = false;
		String deleteStr = prop.getProperty("DELETE_EXISTING_RECORD");
		if(deleteStr.trim().equalsIgnoreCase("YES"))
			deleteFlag = true;
		return deleteFlag;
	}
}
