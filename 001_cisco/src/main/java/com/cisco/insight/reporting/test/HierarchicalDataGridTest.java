/*
 * Runs hierarchical data grid series generation once with hand-built inputs: a LeadingInput whose
 * one chart type is the hierarchical data grid string value, and a VelocityContext holding two
 * keys. The service bean comes from a Spring context loaded from a file-system XML path before the
 * class. The test passes when generation returns without throwing.
 */
package com.cisco.insight.reporting.test;

import com.cisco.insight.reportwizard.bo.ISeriesTreeForHierarchicalDataGridGeneratorBO;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.LeadingInput;

import java.sql.Connection;

import org.apache.velocity.VelocityContext;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.dataset.xml.FlatXmlDataSet;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 *
 * test case for hierarchical data grid series generation
 * 
 *
 */
public class HierarchicalDataGridTest {
	static FlatXmlDataSet dataSet;
	
	static FlatXmlDataSet topologyDataSet;

	static Connection connection;

	static DatabaseConnection conn;
	
	static ISeriesTreeForHierarchicalDataGridGeneratorBO service;

	@BeforeClass
	public static void setUp() throws Exception {

		ApplicationContext applicationContext = new FileSystemXmlApplicationContext("/src/main/resources/conf/context.xml");

		// The cast requires the bean to implement the series tree generator interface, or class
		// setup fails.
		service = (ISeriesTreeForHierarchicalDataGridGeneratorBO)applicationContext.getBean("seriesTreeForHierarchicalDataGridGeneratorBOImpl");
		

	}
	
	@Test
	public void testGenerateSeriesNodeForHierarchicalDataGrid(){
		
		LeadingInput li = stubLeadingInput();
		VelocityContext vc = stubVelocityContext();
		
		try {
			// Whatever the call produces is not checked, and completing without an exception is
			// the whole pass condition.
			service.generateSeriesNodeForHierarchicalDataGrid(li, vc);
		} catch (Exception e) {
			// Any exception fails the test, and Assert.fail() is given no message here.
			Assert.fail();
		}
	}
	
	private VelocityContext stubVelocityContext() {
		VelocityContext vc = new VelocityContext();
		// The context supplies two string entries, "subscriber_id_exact" and
		// "tempReportDataTable", for generation to read.
		vc.put("subscriber_id_exact", "id");
		vc.put("tempReportDataTable", "testtemptable");
		return vc;
	}

	private LeadingInput stubLeadingInput() {
		
		LeadingInput li = new LeadingInput();
		// A one-element array, so the hierarchical data grid is the only chart type the input
		// requests.
		String[] chartTypes = {CustomLayout.ChartType.HIERARCHICAL_DATA_GRID.getStringValue()};
		li.setChartTypes(chartTypes);
		return li;
	}

}
