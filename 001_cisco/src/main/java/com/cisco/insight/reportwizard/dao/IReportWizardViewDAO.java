/*
 * Contract for a report's view filter: load it by report id alone or by report and view id
 * together, and save it.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportViewFilter;

import org.springframework.dao.DataAccessException;

public interface IReportWizardViewDAO {

    public ReportViewFilter retrieveViewFilter(int reportId);
    public ReportViewFilter retrieveViewFilter(int reportId, int viewId);

    public void saveReportViewInfo(ReportViewFilter reportViewFilter) throws DataAccessException;
}
