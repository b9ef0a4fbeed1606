/*
 * Declares the reporting operations callers use to look up report topics and filters, save a
 * report definition, run it, and turn a report into chart series. Data moves between the methods
 * by type: generateLeadingInputForReportId returns a LeadingInput that
 * generateSeriesDataFromLeadingInput takes, and saveReport returns the integer report id that the
 * run, fetch and delete methods take.
 */
package com.cisco.insight.reporting.service;

import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reporting.exception.LeadingInputGenerationException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.Topic;

import java.util.List;

import org.apache.log4j.Logger;

public interface IReportingService {

	/**
	 * Topics are addressed by a string topic id together with the integer remote database id, and
	 * a failed lookup is declared as ReportTopicEntityNotFoundException.
	 */
	String getTopicName(String reportTopicId,int remoteDBId) throws ReportTopicEntityNotFoundException;
	
	/**
	 * Unlike the other topic lookups, this one also takes the database schema version string
	 * alongside the topic and database ids.
	 */
	List<ReportFilter> getAllReportFilter(String reportTopicId, int remoteDBId, String dbSchemaVersion) throws ReportTopicEntityNotFoundException;
	
	/**
	 * Batch form of getTopicById: several topic ids for one remote database go in, and a list of
	 * Topic comes back.
	 */
	List<Topic> getFilterTopics(int remoteDatabaseId, List<String> reportTopicIds) throws ReportTopicEntityNotFoundException;
	
	Topic getTopicById(int remoteDatabaseId, String reportTopicId) throws ReportTopicEntityNotFoundException;
	
	/**
	 * 
	 * @param reportInputParams
	 * @param remoteDatabaseId
	 * @param isEditing
	 * @param reportDetails
	 * @return reportId
	 * @throws ReportSavingException
	 */
	int saveReport(ReportInputParams reportInputParams, int remoteDatabaseId,boolean isEditing,SubTopicDetails.Reports.Report reportDetails) throws ReportSavingException;
	
	/**
	 * Returns nothing to the caller. Problems surface as ReportExecutionException or
	 * ReportDataNotFoundException, and the caller passes in its own Logger.
	 */
	void runReportById(int reportId, String remoteDbVersion,int remoteDatabaseId,Logger reportLogger) throws ReportExecutionException, ReportDataNotFoundException;
	
	LeadingInput generateLeadingInputForReportId(int reportId, String remoteDBType)throws LeadingInputGenerationException;
	
	/**
	 * Besides the LeadingInput, it needs the database id, a class name string and the report id.
	 * It can also throw SyncInterfaceException from the network topology package.
	 */
	List<SeriesData> generateSeriesDataFromLeadingInput(LeadingInput leadingInput,int remoteDatabaseId,String className,int reportId)throws SeriesGenerationException,SyncInterfaceException;
	
	SavedReportContainer getReport(int reportId);
	
	/**
	 * Callers must handle NetworkReportExistException, a checked exception declared on this
	 * delete.
	 */
	void deleteReportTables(int reportId,int remoteDatabaseId)throws NetworkReportExistException;

	
}
