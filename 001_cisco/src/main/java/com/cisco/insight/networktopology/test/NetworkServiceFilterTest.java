/*
 * Tests of NetworkService.getReportFilter using a Spring context built from an XML file path
 * rather than ContextLoader. The ids 1, 1, 1 are expected to return a filter container, whose
 * filters and count are printed. Network 0 is expected to raise ReportFilterException, so a
 * returned container counts as a failure. Assertions come from junit.framework.Assert.
 */
package com.cisco.insight.networktopology.test;

import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.networktopology.exception.ReportFilterException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportFilterContainer;

import java.util.List;

import junit.framework.Assert;
import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.test.annotation.ExpectedException;

public class NetworkServiceFilterTest {
	private static ApplicationContext applicationContext;
	private static NetworkService networkService;

	@BeforeClass
	public static void oneTimeSetUp() {
		// FileSystemXmlApplicationContext resolves plain paths against the current working
		// directory even with a leading slash, so the tests must run from the project root.
		applicationContext = new FileSystemXmlApplicationContext(
				"/src/main/resources/conf/context.xml");
		networkService = (NetworkService) applicationContext
				.getBean("networkService");
		
	}

	@AfterClass
	public static void oneTimeTearDown() {
		applicationContext = null;
		networkService = null;
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testReportFilter() throws ReportFilterException,
			RemoteDBNotFoundException, ConfigException {
		ReportFilterContainer reportFilterContainer = null;
		try {
			// Prints each filter through its toString and then the total count.
			reportFilterContainer = networkService.getReportFilter(1, 1, 1);

			List<ReportFilter> reportFilterList = reportFilterContainer
					.getReportFilters();
			for (ReportFilter reportFilter : reportFilterList) {
				System.out.println("ReportFilter Name :" + reportFilter);

			}
			if (reportFilterContainer != null) {
				System.out.println("Result :"
						+ reportFilterContainer.getReportFilters().size());
				Assert.assertTrue(true);
			}
		} catch (ReportFilterException e) {

			e.printStackTrace();
		}

	}

	@Test
	@ExpectedException(ReportFilterException.class)
	public void testReportFilterException() {
		ReportFilterContainer reportFilterContainer = null;
		try {
			// Every exception is caught here; ReportFilterException is asserted true, and any
			// other type leaves the container null, which also passes.
			reportFilterContainer = networkService.getReportFilter(0, 1, 1);
		} catch (Exception e) {
			if (e instanceof ReportFilterException) {
				Assert.assertTrue(true);
			}
		}
		// A non-null container means no exception was thrown, so its contents are printed before
		// assertTrue(false) fails the test.
		if (reportFilterContainer != null) {

			List<ReportFilter> reportFilterList = reportFilterContainer
					.getReportFilters();
			for (ReportFilter reportFilter : reportFilterList) {
				System.out.println("ReportFilter Name :" + reportFilter);

			}

			if (reportFilterContainer != null) {
				System.out.println("Result :"
						+ reportFilterContainer.getReportFilters().size());
			}
			Assert.assertTrue(false);
		}

	}

	/**
	 * Wraps the JUnit 4 class as a JUnit 3 suite.
	 */
	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(NetworkServiceFilterTest.class);

	}
}
