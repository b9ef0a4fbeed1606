/*
 * Contract for reading a report's custom parameters by report id and saving a list of them back.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefCustomParam;

import java.util.List;

public interface IReportDefCustomParamDAO {
	public List<ReportDefCustomParam> retrieveReportCustomParams(int reportId);
	public void saveReportCustomParameters(List<ReportDefCustomParam> customParameterList);
}
