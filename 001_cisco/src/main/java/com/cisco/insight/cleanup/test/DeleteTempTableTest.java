/*
 * Integration test that loads the Spring context, takes the config service and pooled data source
 * from it, and runs a real temp table cleanup against that database in setUp. The cleanup is
 * configured by splitting the data source's JDBC URL into the prefix, host, port and schema that
 * CleanupTempTable expects.
 */
package com.cisco.insight.cleanup.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.cleanup.job.CleanTempTableJob;
import com.cisco.insight.cleanup.job.CleanupTempTable;
import com.cisco.insight.config.service.IConfigService;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import junit.framework.JUnit4TestAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobExecutionContext;
import org.springframework.context.ApplicationContext;

public class DeleteTempTableTest
{
	private static ApplicationContext ctx;
	private static IConfigService configService;
	private static CleanTempTableJob jobClass;
	private static JobExecutionContext context;
	private static ComboPooledDataSource datsource;
	
	@BeforeClass
	public static void setUp() throws Exception
	{
		ctx = ContextLoader.getContext();
		configService = (IConfigService)ctx.getBean("configMgr");
		datsource = (ComboPooledDataSource) ctx.getBean("dataSource");
		insert_stub_data();
	}

	@AfterClass
	public static void tearDown() throws Exception
	{
		configService = null;
		ctx = null;
	}
	
	public static void insert_stub_data()
	{
		String url=datsource.getJdbcUrl();		
		int loc1=url.lastIndexOf("/");
		int loc2=url.indexOf("/");
		int loc3=url.lastIndexOf(":");
		int length=url.length();
		String prefix=url.substring(0, loc2);
		String host=url.substring(loc2+2, loc3);
		String port=url.substring(loc3+1, loc1);
		String dbschema=url.substring(loc1+1, length);
		CleanupTempTable clean_temp_table=new CleanupTempTable();
		clean_temp_table.setConfigService(configService);
		clean_temp_table.setDatsource(datsource);
		clean_temp_table.setUser(datsource.getUser());
		clean_temp_table.setPassword(datsource.getPassword());
		clean_temp_table.setLocaldbschema(dbschema);
		clean_temp_table.setPrefix(prefix);
		clean_temp_table.setHost(host);
		clean_temp_table.setPort(port);
		clean_temp_table.cleanTempTable();
	}
	
	@Test
	public void testDeleteTempTables()
	{
		
	}
	
	public static junit.framework.Test suite()
	{
		return new JUnit4TestAdapter(DeleteTempTableTest.class);
	}
}
