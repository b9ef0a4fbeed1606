/*
 * Contract for loading a report's duration filter by report id and saving it, where a save may
 * raise Spring's DataAccessException.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDurationFilter;

import org.springframework.dao.DataAccessException;

public interface IReportWizardDurationDAO {

    public ReportDurationFilter retrieveDurationFilter(int reportId);

    public void saveReportDurationInfo(ReportDurationFilter reportDurationFilter) throws DataAccessException;
}
