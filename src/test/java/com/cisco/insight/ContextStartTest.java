package com.cisco.insight;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.config.service.IConfigService;

import org.junit.Test;

/**
 * Loads the program's Spring context the way the program's own test classes under src/main/java
 * load it and reads a seeded configuration item, which the configuration BO loads through
 * Hibernate when the context starts.
 */
public class ContextStartTest extends JobTestSupport {

	/**
	 * The context starts and the seed rows of src/main/resources/sql are read through Hibernate.
	 */
	@Test
	public void contextReadsSeededConfiguration() throws Exception {
		// The bean is looked up by name, so renaming it in the context breaks this test at run
		// time, not at compile time.
		IConfigService configService = bean("configMgr");
		// This holds only while the seed rows set DEFAULT_LOCALE to en_US.
		assertEquals("en_US", configService.getConfigItem("DEFAULT_LOCALE"));
	}
}
