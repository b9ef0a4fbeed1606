/*
 * Declares the data-access operations for saved custom report queries, each keyed by a topic id.
 * Implementations insert, read, update, delete and list the stored query rows, and two methods
 * separately add or remove the topic's visibility filter entries.
 */
package com.cisco.insight.customreport.dao;

import com.cisco.insight.customreport.common.CustomReportQueryTableData;
import com.cisco.insight.entities.CustomReportQueryData;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ICustomReportQueryDAO {
	public void insertQueryData(CustomReportQueryTableData customReportQueryTableData) throws SQLException;

	public CustomReportQueryTableData fetchQueryData(String topicId) throws SQLException;

	public String getCustomTables(String topicId);

	public void deleteReportEntry(String topicId) throws SQLException;

	/**
	 * The map's keys are column names and its values the new values for the row with this topic
	 * id.
	 */
	public void updateQueryData(String topicId, Map<Object, Object> columnMap) throws SQLException;

	public List<CustomReportQueryData> getCustomReportData() throws SQLException;

	public void insertCustomReportData(List<CustomReportQueryData> customReportQueryDataList) throws SQLException;

	public List<String> getCustomTopics() throws SQLException;

	public void updateAccntManagement(String topicId) throws SQLException;

	public void deleteAccntMgmtInfo(String topicId) throws SQLException;

}
