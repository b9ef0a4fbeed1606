package com.cisco.insight.reportwizard.common.bo;

import java.util.List;

/**
 * Interface for Query Executer BO
 * 
 */
public interface IQueryExecuterBO {
	/**
	 * Gets the query result.
	 * 
	 * @param query
	 *            the query
	 * @param local
	 *            the is local
	 * @param remoteDbId
	 *            the remote db id
	 * 
	 * @return the query result
	 */
	public List<Object[]> getQueryResult(String query, boolean local,
			int remoteDbId);
}
