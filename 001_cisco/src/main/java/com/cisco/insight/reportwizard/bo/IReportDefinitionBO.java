/*
 * Declares storage operations for report definitions keyed by an int report id: loading one,
 * saving one, deleting by id, deleting a temporary definition by object, and listing definition
 * ids for an account.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.reportwizard.exception.ReportDefinitionCreateException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;

import java.util.List;

public interface IReportDefinitionBO {

	/**
	 * A missing definition is reported as ReportDefinitionEntityNotFoundException, not as a null
	 * result.
	 */
	public ReportDefinition getReportDefinition(int reportId) throws ReportDefinitionEntityNotFoundException;

	public void saveReportDefinition(ReportDefinition reportDefinition) throws ReportDefinitionCreateException;

	/**
	 * Declares no exception, so a caller cannot learn from this signature whether a row was
	 * removed.
	 */
	public void deleteReportDefinition(int reportId);

	void deleteTempReportDefinition(ReportDefinition tempReportDefinition);

	/**
	 * fetchShareReport decides whether shared reports are included in the returned id list.
	 */
	List<Integer> getReportDefinitionsIdsforNetworkId(int accountId, boolean fetchShareReport);

}
