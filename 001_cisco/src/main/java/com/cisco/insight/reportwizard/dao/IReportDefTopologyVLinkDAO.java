/*
 * Contract for saving, loading and deleting a report's virtual-link selections.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefTopologyVLink;

import java.sql.SQLException;
import java.util.List;

public interface IReportDefTopologyVLinkDAO {
	public void saveVirtualLinkInfo(List<ReportDefTopologyVLink> virtualLinkList);

	public List<ReportDefTopologyVLink> retrieveVirtualLinkInfo(int reportId);

	void deleteVlinkInfoForExistingReportId(int reportId) throws SQLException;

	/**
	 * The implementation in this package reads the string as comma-separated numeric report ids.
	 */
	void deleteAllVirtualLinksForPassedIds(String string);
}
