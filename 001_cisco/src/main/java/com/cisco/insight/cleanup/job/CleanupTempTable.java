/*
 * Drops stale temporary report tables from a MySQL schema. cleanTempTable opens a direct JDBC
 * connection to INFORMATION_SCHEMA to list tables that carry the temp prefixes and were created
 * more than a day ago. It filters out dashboard tables with dashboardTable, then drops each
 * remaining table over a connection from the pooled data source. Connection settings, schema name,
 * data source and config service are injected by setter and must be set before the call, and
 * errors are logged rather than thrown.
 */
package com.cisco.insight.cleanup.job;

import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CleanupTempTable 
{
	private Logger logger = Logger.getLogger(CleanupTempTable.class);
	private String localdbschema;
	private String prefix;
	private String host;
	private String port;
	private String user;
	private String password;
	private ComboPooledDataSource datsource;
	private IConfigService configService;
	
	/**
	 * Config key for the JDBC driver class. cleanTempTable falls back to the MySQL driver name
	 * when the key is missing.
	 */
	private static final String MYSQL_DRIVER="mysqlDriver";
	/**
	 * Matches three temp prefixes in the schema bound to the single parameter. DATEDIFF(...) > 1
	 * keeps only tables whose creation date is at least two calendar days before today.
	 */
	public static final String sqlquery="SELECT DISTINCT t.TABLE_NAME " +
			" FROM INFORMATION_SCHEMA.TABLES t where t.TABLE_SCHEMA=? and (t.TABLE_NAME like 'temp_report_data_%' OR t.TABLE_NAME like 'temp_series_id_label_mapper_%' OR t.TABLE_NAME like 'temp_associated_report_%') AND DATEDIFF(sysdate(),t.CREATE_TIME)>1";
	public static final String query="DROP TABLE ";
	public static final String table_name="TABLE_NAME";

	public void cleanTempTable()
	{
		logger.info("cleanTempTable() method called Start");
		List<String> tempTable=new ArrayList<String>();
		Connection connection=null;
		Connection conn=null;
		String driverClass="com.mysql.jdbc.Driver";
		try {
			driverClass=configService.getConfigItem(MYSQL_DRIVER);
		} catch (MissingConfigException e1) {
			logger.error("Driver name cann't be read from configuration ");
		}
		try
		{
            Class.forName(driverClass).newInstance();
            String url=prefix+"//"+host+":"+port+"/INFORMATION_SCHEMA";
            connection=DriverManager.getConnection(url,user,password);
            PreparedStatement stmt=connection.prepareStatement(sqlquery);
            stmt.setString(1, localdbschema);
            logger.info("Connecting with local db schema -"+localdbschema);
            logger.debug("Query on Information schema -"+stmt.toString());
            ResultSet rs=stmt.executeQuery();
            String tablename;
            while(rs.next())
            {
            	tablename=rs.getString(table_name);
            	if(!dashboardTable(tablename))
            	{
            		tempTable.add(tablename);
            	}
            }        
            // Drops run on the pooled connection, whose default schema decides where the
            // unqualified table names resolve.
            conn=datsource.getConnection();
            Statement localstatement=conn.createStatement();
            int deleteStatus=0;
            if(tempTable !=null && tempTable.size()>0)
            {
            	// A failing DROP throws out of the loop, so later tables in the list wait for the
            	// next run.
            	for(String tablenameItr:tempTable)
            	{
            		logger.info("Deleting table -"+tablenameItr);
            		// Table name is quoted as an identifier so it cannot alter the statement
            		deleteStatus=localstatement.executeUpdate(query+"`"+tablenameItr.replace("`", "``")+"`");
            		logger.info(" temp table ["+tablenameItr+"] delete status ["+deleteStatus+"]");
            	}			
            }
        }
		catch(SQLException e)
		{
			logger.info("Error while deleting temp table ",e);
		}
		catch (InstantiationException e)
		{
			logger.info("Error while deleting temp table ",e);
		}
		catch (IllegalAccessException e) {
			logger.info("Error while deleting temp table ",e);
		}
		catch (ClassNotFoundException e) {
			logger.info("Error while deleting temp table ",e);
		}
		catch (Exception e) {
			logger.info("Error while deleting temp table ",e);
		}
		finally
		{
           // Each connection is closed in its own try, so a failure closing one still lets the
           // other close.
           if(connection!=null)
           {
        	   try {
				connection.close();
			}
           catch (SQLException e1) {
				e1.printStackTrace();
			}
           }
           if(conn!=null)
           {
        	   try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
           }
		}
	   logger.info("cleanTempTable() method called Ends ");
		
	}
	public String getLocaldbschema() {
		return localdbschema;
	}
	public void setLocaldbschema(String localdbschema) {
		this.localdbschema = localdbschema;
	}
	public ComboPooledDataSource getDatsource() {
		return datsource;
	}
	public void setDatsource(ComboPooledDataSource datsource) {
		this.datsource = datsource;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * Treats a table as a dashboard table, kept from dropping, when its name contains "_d_" or the
	 * text after its last underscore is longer than ten characters. For example,
	 * "temp_report_data_12345" has the 5-character suffix "12345" and is dropped, while
	 * "temp_report_data_12345678901" has an 11-character suffix and is kept. A name without
	 * underscores uses the whole name as its suffix.
	 */
	private boolean dashboardTable(String tablename)
	{
		boolean flag=false;
		String suffix=null;
		int index=tablename.lastIndexOf("_");
		suffix=tablename.substring(index+1, tablename.length());
		if(tablename.contains("_d_") || suffix.length()>10)
		{
			logger.info("Dashboard table ["+tablename+"] is [true]");
			flag=true;
		}
		return flag;
	}
	public IConfigService getConfigService() {
		return configService;
	}
	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}
	
}
