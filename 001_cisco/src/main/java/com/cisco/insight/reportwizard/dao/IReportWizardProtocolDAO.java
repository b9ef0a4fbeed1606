/*
 * Contract for loading a report's protocol options by report id and saving them, where a save may
 * raise DataAccessException.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportProtocolOptions;

import org.springframework.dao.DataAccessException;

public interface IReportWizardProtocolDAO {

    public ReportProtocolOptions retrieveProtocolOptions(int reportId);

    public void saveProtocolOptions(ReportProtocolOptions reportProtocolOptions) throws DataAccessException;
}
