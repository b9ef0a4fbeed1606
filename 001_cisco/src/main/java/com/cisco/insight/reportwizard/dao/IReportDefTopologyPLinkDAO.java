/*
 * Contract for saving, loading and deleting the physical-link selections of a report, keyed by
 * report id, where the delete may throw SQLException.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefTopologyPLink;

import java.sql.SQLException;
import java.util.List;

public interface IReportDefTopologyPLinkDAO {
	public void savePhysicalLinkInfo(List<ReportDefTopologyPLink> physicalLinkList);

	public List<ReportDefTopologyPLink> retrievePhysicalLinkInfo(int reportId);

	void deletePlinkInfoForExistingReportId(int reportId) throws SQLException;
}
