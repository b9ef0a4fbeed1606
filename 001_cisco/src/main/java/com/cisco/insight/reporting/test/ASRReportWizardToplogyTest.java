/*
 * Prepares a DbUnit fixture for report wizard topology tests. Once before the class, it builds a
 * Spring context from a file-system XML path, takes the pooled data source and two beans from it,
 * opens a JDBC connection wrapped for DbUnit, and loads a flat XML data set. setup then deletes
 * and reinserts the data set rows, and tearDown deletes them again and closes both connections.
 * The class declares no test methods, so this fixture work is all it does.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.impl.SubTopicContainerImpl;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.io.File;
import java.sql.Connection;

import javax.sql.DataSource;

import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.dbunit.operation.DatabaseOperation;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Test case to check report wizard topology
 * 
 * 
 */
public class ASRReportWizardToplogyTest {
	/**
	 * Static so the class-level setup and tearDown methods can share these values.
	 */
	static DataSource dataSource;

	static FlatXmlDataSet dataSet;

	static Connection connection;

	static DatabaseConnection conn;

	static ISubTopicContainer subTopicContainer;
	
	private static IReportWizardTopologyBO topologyBO;


	@BeforeClass
	public static void setup() throws Exception {
		// getConnection must run first because the DELETE and INSERT below need the DbUnit
		// connection it assigns.
		getConnection();
		getDataSet();

		// reset the tables to the contents of the data set
		DatabaseOperation.DELETE.execute(conn, dataSet);
		// Runs after the DELETE so the inserted rows do not collide with rows already present for
		// the same tables.
		DatabaseOperation.INSERT.execute(conn, dataSet);
		
	}

	protected static IDatabaseConnection getConnection() throws Exception {

		// The leading slash makes this an absolute file-system path, unlike the relative data set
		// path below.
		ApplicationContext applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");


		// The cast requires the bean to be a ComboPooledDataSource, or a ClassCastException ends
		// setup.
		dataSource = (ComboPooledDataSource) applicationContext
				.getBean("dataSource");

		subTopicContainer = (SubTopicContainerImpl) applicationContext
				.getBean("subTopicContainerImpl");

		

		connection = dataSource.getConnection();
		conn = new DatabaseConnection(connection);
		
		
		topologyBO = (IReportWizardTopologyBO) applicationContext.getBean("reportWizardTopologyBO");
		
		

		return conn;
	}

	protected static IDataSet getDataSet() throws Exception {
		// Relative path, resolved against the working directory the tests are started from.
		dataSet = new FlatXmlDataSet(new File("src/test/java/com/cisco/insight/reporting/test/dataset/interfaceDataset.xml"));
		return dataSet;
	}

	@AfterClass
	public static void tearDown() throws Exception{
		// A failed delete is only printed, and the finally block still closes both connections.
		try {
			DatabaseOperation.DELETE.execute(conn, dataSet);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// The null checks cover a setup that failed before the connections were assigned.
			if (conn != null) {
				conn.close();
			}

			if (connection != null) {
				connection.close();
			}
		}
	}
	
	

}
