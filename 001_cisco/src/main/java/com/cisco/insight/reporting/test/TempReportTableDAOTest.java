/*
 * Runs DAO operations against live databases. One test creates a temporary report table under a
 * numeric id and then deletes it. The other two build and then drop the application-id and
 * interface-id tables for report 5, over a JDBC connection from the remote database manager. The
 * three beans come from the shared Spring context in class setup, and each table test closes its
 * connection at the end. The tests pass when the calls complete; the assertTrue(true) lines check
 * nothing.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.DatabaseUtil;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.dbmgr.service.impl.RemoteDBManager;
import com.cisco.insight.reporting.common.dao.IReportDAO;
import com.cisco.insight.reporting.common.dao.ITempReportTableDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class TempReportTableDAOTest {
	
	static ITempReportTableDAO tempReportTableDAO;
	static IReportDAO reportDAO;	
	static RemoteDBManager remoteDBManager;
	
	@BeforeClass
	public static void setUp() throws Exception {
		ApplicationContext applicationContext = ContextLoader.getContext();
		tempReportTableDAO = (ITempReportTableDAO)applicationContext.getBean("tempreportTableDAO");
		reportDAO = (IReportDAO)applicationContext.getBean("reportDAO");
		remoteDBManager = applicationContext.getBean("remotDBMgr", RemoteDBManager.class);
	}

	
	@Test
	public void testDeleteTemporayTable() {
		try {
			// The three lists are parallel, so index 0 of each describes one column: a VARCHAR
			// named abc with precision 13.
			List<String> columnNames = new ArrayList<String>();
			columnNames.add("abc");
			
			List<String> columnType = new ArrayList<String>();
			columnType.add("VARCHAR");
			
			List<String> precision = new ArrayList<String>();
			precision.add("13");
			
			// Create and delete use the same id, 12222, so the delete targets the table just made.
			// An exception from either call fails the test.
			tempReportTableDAO.createTempTable(12222L, columnNames, columnType, precision, "");
			tempReportTableDAO.deleteTempTable(12222L);
		} catch (Exception e) {
			Assert.fail();
		}
	}
	
	
	@Test
	public void testCreateSelectedApplicationTable() throws SQLException, MissingConfigException, RemoteDBNotFoundException, ConfigException, RemoteDBException {
		
		String applicationClause = "50331728,83886081,838860888";
		int reportId = 5;		
		final String appTableName = "temp_application_id_"+reportId;		
		int batchInsertLimit = 1000;		
		// The checked exceptions in this method's throws clause come from calls such as this one
		// and fail the test if raised.
		Connection conn = remoteDBManager.getJDBCConnection(2);
		int databaseType = 1;				
		// The table name is built from reportId, and dropApplicationTable below gets the same
		// reportId, 5, with -1 as its last argument, so the drop pairs with this create.
		reportDAO.createApplicationIdsTable(applicationClause, reportId, appTableName, batchInsertLimit,conn, databaseType);
		
		Assert.assertTrue(true);		
		reportDAO.dropApplicationTable(conn, reportId, -1);
		Assert.assertTrue(true);

		DatabaseUtil.closeConnection(conn);

	}
	
	
	
	@Test
	public void testCreateInterfaceTable() throws SQLException, MissingConfigException, RemoteDBNotFoundException, ConfigException, RemoteDBException {
		
		int reportId = 5;
		final String interfaceIdsTable = "temp_interface_id_"+reportId; 
		int batchInsertLimit = 1000;		
		Connection conn = remoteDBManager.getJDBCConnection(2);
		int databaseType = 1;
		List<String> interfaceIdList = new ArrayList<String>();
		
		StringBuffer	interfaceIds	=	new	StringBuffer();							
		interfaceIds.append("171497814 as deviceId, 0 as interfaceId");
		
		// The same reportId, 5, is later passed to dropInterfaceTable, which ties the drop to this
		// create.
		reportDAO.createInterfaceTable(interfaceIdList, reportId, interfaceIdsTable, batchInsertLimit, conn, databaseType);
		
		Assert.assertTrue(true);		
		reportDAO.dropInterfaceTable(conn, reportId, -1);
		Assert.assertTrue(true);

		DatabaseUtil.closeConnection(conn);

	}

	@AfterClass
	public static void tearDown() throws Exception {
		tempReportTableDAO = null;
	}

}
