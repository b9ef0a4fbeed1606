/*
 * Contract for a report's topology selection: load it by report id, save it, and list the
 * interfaces selected for that same report.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;

import java.util.List;

public interface IReportDefTopologyDAO {
	public ReportDefTopology retrieveTopologySelection(int reportId);

	public void saveTopologyInformation(ReportDefTopology topologyObject);

	public List<ReportDefTopologyInterface> getSelectedInterfaces(int reportId);
}
