/*
 * Runs a query either on a remote connection the caller gives or on the local database, and
 * returns rows as string arrays or a count.
 */
package com.cisco.insight.reporting.container.dao;

import java.sql.Connection;
import java.util.List;

public interface ICustomQueryDAO {
	
	public List<String[]> getRemoteCustomQueryResult(Connection connection, String query); 
	public List<String[]> getLocalCustomQueryResult(String query); 
	public Integer getLocalCustomQueryResultCount(String query);

}
