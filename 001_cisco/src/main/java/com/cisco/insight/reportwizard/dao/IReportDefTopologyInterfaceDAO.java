/*
 * Contract for saving, loading and deleting a report's selected topology interfaces.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefTopologyInterface;

import java.sql.SQLException;
import java.util.List;

public interface IReportDefTopologyInterfaceDAO {
	public void saveSelectedInterfaces(List<ReportDefTopologyInterface> selectedInterfaceList);

	public List<ReportDefTopologyInterface> retrieveInterfaceSelections(int reportId);

	void deleteInterfaceInfoForExistingReportId(int reportId) throws SQLException;

	/**
	 * The implementation in this package reads the string as comma-separated numeric report ids.
	 */
	void deleteAllInterfacesforIdsPassed(String string);
}
