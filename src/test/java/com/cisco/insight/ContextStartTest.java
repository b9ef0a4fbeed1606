package com.cisco.insight;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import javax.sql.DataSource;

import org.junit.Test;

/**
 * Loads the program's Spring context the way the first commit's tests do and checks that its data
 * source reaches the database that scripts/db.sh made.
 */
public class ContextStartTest {

	/**
	 * The context starts and hands out working connections.
	 */
	@Test
	public void contextReachesDatabase() throws Exception {
		DataSource dataSource = (DataSource) ContextLoader.getContext().getBean("dataSource");
		Connection connection = dataSource.getConnection();
		try {
			assertTrue(connection.isValid(5));
		} finally {
			connection.close();
		}
	}
}
