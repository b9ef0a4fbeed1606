/*
 * Declares storage of ThresholdDetails by network and indicator id, plus two raw query runners
 * that return rows as List<String[]>. One runner takes a caller-supplied Connection and the other
 * only the query. Only those two runners declare SQLException.
 */
package com.cisco.insight.networktopology.dao;

import com.cisco.insight.entities.ThresholdDetails;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface IThresholdDAO {


	public void updateThresholdDetails(ThresholdDetails thresholdDetails);

	public List<ThresholdDetails> getThresholdDetailsList(int networkId);

	public void saveThresholdDetails(ThresholdDetails thresholdDetails);

	public ThresholdDetails getThresholdDetails(int indicatorID);

	List<String[]> getRemoteThresholdQueryResult(Connection conn, String rowQuery) throws SQLException;

	List<String[]> getLocalThresholdQueryResult(String query) throws SQLException;

	public void deleteThresholdDetails(List<ThresholdDetails> thresholdDetailsList);
}
