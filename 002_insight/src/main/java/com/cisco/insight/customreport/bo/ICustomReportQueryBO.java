/*
 * Declares the query-side operations of custom reports. These cover saving query data from a
 * container for a widget id and dialog id, loading it back by report id, reading and updating axis
 * information on the general property container, and validating the custom inputs of a tabs
 * container for a report id. It also lists custom tables and table schema entries, and deletes or
 * updates per-user report and account management entries.
 */
package com.cisco.insight.customreport.bo;

import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.parser.dbparser.stub.object.Dbschema;

import java.util.List;

public interface ICustomReportQueryBO {

	public void processQueryData(CustomReportQueryContainer customReportQueryContainer,String widgetId,String dialogId )
			throws CustomReportQueryProcessingException;

	public CustomReportQueryContainer loadQueryData(String reportId) throws CustomReportQueryProcessingException;
	
	public String getCustomTables(String userId);
	
	public void deleteReportEntry(String userId);

	/**
	 * Returns Dbschema table elements for the given table names together with a query name.
	 */
	public List<Dbschema.Dbtables.Table> getTableList(List<String> tableNames,String queryName);
	
	public void updateAxisInfo(CustomReportGeneralPropertyTabContainer gereralPropertyTabEntity,String reportId) throws CustomReportQueryProcessingException;

	public CustomReportGeneralPropertyTabContainer getAxisInfo(CustomReportGeneralPropertyTabContainer gereralPropertyTabContainer) throws GeneralPropertyDetailsNotFound, CustomReportQueryProcessingException;
	
	public void validateCustomInputs(CustomReportTabsContainer customReportTabsContainer, String reportId) throws CustomReportQueryInputException,  LeadingInputSelectionException;

	/**
	 * Declared without public, but interface methods are implicitly public, so it is as visible as
	 * the others.
	 */
	void updateAccntManagement(String userId);

	public void deleteAccntMgmtInfo(String accntMgmtIdIndex);

	

}
