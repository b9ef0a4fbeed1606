/*
 * Contract for report definitions and their protocol options: load, save and delete a definition,
 * list the definitions belonging to a network, and delete several definitions at once from a
 * single string argument.
 */
package com.cisco.insight.reportwizard.dao;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportProtocolOptions;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface IReportDefinitionDAO {

	public ReportDefinition retrieveReportDefinition(int reportId);

    /**
     * A failed save may surface as Spring's unchecked DataAccessException.
     */
    public void saveReportDefinition(ReportDefinition reportDefinition) throws DataAccessException;

    public void deleteReportDefinition(ReportDefinition reportId);

	public void deleteReportDefWherePersistFalse(ReportDefinition reportId);

	public ReportProtocolOptions retrieveReportProtocolOptions(int reportId);
	public void saveReportProtocolOptions(ReportProtocolOptions protocolOptions);

	public List<ReportDefinition> getReportdefinitionsForNetworkId(int networkId, boolean applyCatalog );

	void deleteReportDeinitions(String string);

}
