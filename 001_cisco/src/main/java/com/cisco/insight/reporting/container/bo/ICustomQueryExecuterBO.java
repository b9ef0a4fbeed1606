/*
 * Runs a query the caller supplies, either locally or on a numbered remote database, and returns
 * the rows as string arrays or a row count.
 */
package com.cisco.insight.reporting.container.bo;

import java.util.List;

public interface ICustomQueryExecuterBO
{
	public List<String[]> getCustomQueryResult(String query,boolean isLocal, int dbinstanceCode);
	public Integer getCustomQueryResultCount(String query,boolean isLocal, int dbinstanceCode);

}
