package com.cisco.insight.reportwizard.common.dao;

import java.sql.Connection;
import java.util.List;

/**
 * Class for getting remote and local custom query results
 * 
 */
public interface IQueryDAO {

	/**
	 * Gets the remote custom query results.
	 * 
	 * @param jdbcConnection
	 *            the jdbc connection
	 * 
	 * @param customQuery
	 *            the custom query
	 * 
	 * @return the remote custom query result
	 */
	public List<Object[]> getRemoteCustomQueryResult(Connection jdbcConnection,
			String customQuery);

	/**
	 * Gets the local custom query result.
	 * 
	 * @param customQuery
	 *            the custom query
	 * 
	 * @return the local custom query result
	 */
	public List<Object[]> getLocalCustomQueryResult(String customQuery);
}
