/*
 * Declares the custom report operations: listing reports, building each wizard tab (duration,
 * topology, service and general properties), reading the DB schema, producing a report query, and
 * saving, deleting, exporting and importing reports. Each method lists its own checked exceptions
 * rather than one shared type.
 */
package com.cisco.insight.customreport.service;

import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.customreport.common.CustomReportContainer;
import com.cisco.insight.customreport.entities.CustomReoportDurationFilter;
import com.cisco.insight.customreport.entities.CustomReportDurationTabContainer;
import com.cisco.insight.customreport.entities.CustomReportGeneralPropertyTabContainer;
import com.cisco.insight.customreport.entities.CustomReportQueryContainer;
import com.cisco.insight.customreport.entities.CustomReportResultContainer;
import com.cisco.insight.customreport.entities.CustomReportServiceTabContainer;
import com.cisco.insight.customreport.entities.CustomReportTabsContainer;
import com.cisco.insight.customreport.entities.CustomReportTopologyTabContainer;
import com.cisco.insight.customreport.entities.DBSchemaContainer;
import com.cisco.insight.customreport.exception.CustomReportDeletionException;
import com.cisco.insight.customreport.exception.CustomReportExportException;
import com.cisco.insight.customreport.exception.CustomReportIdGenerationException;
import com.cisco.insight.customreport.exception.CustomReportImportException;
import com.cisco.insight.customreport.exception.CustomReportQueryInputException;
import com.cisco.insight.customreport.exception.CustomReportQueryProcessingException;
import com.cisco.insight.customreport.exception.DBSchemaTableException;
import com.cisco.insight.customreport.exception.GeneralPropertyDetailsNotFound;
import com.cisco.insight.customreport.exception.LeadingInputSelectionException;
import com.cisco.insight.customreport.exception.ReportDataDeploymentException;
import com.cisco.insight.customreport.exception.ReportTemplateGenerationException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;

import java.io.File;
import java.util.List;

import javax.management.ServiceNotFoundException;

public interface ICustomReportService {
	/**
	 * Takes only the file store path, with no user id, unlike most methods here.
	 */
	CustomReportContainer getCustomReportList(String fileStorePath)
			throws ReportTopicEntityNotFoundException;

	/**
	 * The duration, topology and service tree methods share the parameters userId,
	 * selectedSubTopic and filterData, and each declares one not-found exception.
	 */
	CustomReportDurationTabContainer getDurationDetails(int userId,
			String selectedSubTopic, String filterData)
					throws ReportDurationEntityNotFoundException;

	/**
	 * Takes the TimeDuration section of a parsed SubTopicDetails. It needs no user or subtopic and
	 * declares no checked exception.
	 */
	CustomReoportDurationFilter getDurationTabAttributes(SubTopicDetails.Tabs.TimeDuration durationTabFilter);
	
	CustomReportTopologyTabContainer getTopologyTreeDetails(int userId,
			String selectedSubTopic, String filterData)
					throws TopologyNotFoundException;
	
	CustomReportTopologyTabContainer getTopologyTabAttributes(final SubTopicDetails.Tabs.Topology topTabFilter);
	
	/**
	 * ServiceNotFoundException here is the javax.management class, so callers must catch that
	 * type.
	 */
	CustomReportServiceTabContainer getServiceTreeDetails(int userId,
			String selectedSubTopic, String filterData) throws ServiceNotFoundException;
	
	/**
	 * Like the other attribute methods, it takes one section of SubTopicDetails.Tabs and declares
	 * nothing.
	 */
	CustomReportServiceTabContainer getServiceTabAttributes(final SubTopicDetails.Tabs.Services serviceTabFilter);

	CustomReportGeneralPropertyTabContainer getGeneralPropertyTabDetails(
			int userId, String selectedSubTopic, String fileStorePath,
			String selectedTab) throws GeneralPropertyDetailsNotFound;

	/**
	 * Its throws clause covers every exception of getCustomReportList, getDurationDetails,
	 * getTopologyTreeDetails, getServiceTreeDetails, getGeneralPropertyTabDetails and getDBSchema,
	 * plus CustomReportQueryProcessingException.
	 */
	CustomReportTabsContainer getCustomReportTabsContainer(int userId, String selectedSubTopic,
			String fileStorePath, String selectedTab, final List<String> selectedTabs)
			throws ReportDurationEntityNotFoundException, TopologyNotFoundException, ServiceNotFoundException,
			DBSchemaTableException, GeneralPropertyDetailsNotFound,
			ReportTopicEntityNotFoundException, CustomReportQueryProcessingException;

	/**
	 * getReportQuery takes these same three arguments plus filterUrl and declares the same two
	 * exceptions.
	 */
	DBSchemaContainer getDBSchema(String resourceId, String fileStorePath, List<String> selectedTabs) throws DBSchemaTableException, ReportTopicEntityNotFoundException;
	
	/**
	 * Receives a tabContainer of the type that getCustomReportTabsContainer returns. It declares
	 * each of that method's exceptions plus deployment, template, id-generation, deletion,
	 * query-input and leading-input failures, the widest clause in the interface.
	 */
	CustomReportResultContainer saveCustomReport(final int userId, String selectedSubTopic,
			String fileStorePath, String selectedTab, String reportName, String basicTab, final CustomReportTabsContainer tabContainer)
			throws ReportDurationEntityNotFoundException, TopologyNotFoundException, ServiceNotFoundException,
			DBSchemaTableException, ReportDataDeploymentException,
			ReportTemplateGenerationException, ReportTopicEntityNotFoundException, GeneralPropertyDetailsNotFound, CustomReportIdGenerationException, CustomReportQueryProcessingException, CustomReportDeletionException, CustomReportQueryInputException, LeadingInputSelectionException;

	CustomReportQueryContainer getReportQuery(String resourceId, String fileStorePath, final List<String> selectedTabs, final String filterUrl)
			throws DBSchemaTableException, ReportTopicEntityNotFoundException;

	/**
	 * Takes both resourceId and resourceName alongside the report name and store path.
	 */
	void deleteCustomReport(final int userId, String reportName, final String fileStorePath, final String resourceId, final String resourceName) throws CustomReportDeletionException;

	File exportCustomReports(int userId, String resourceName) throws CustomReportExportException;

	/**
	 * Reads the archive from a File.
	 */
	void importCustomReports(int userId, String resourcePath, File importZip) throws CustomReportImportException;

	/**
	 * Note the parameter order differs from importCustomReports: the byte array comes before
	 * resourcePath.
	 */
	void importCustomReportZip(int userId, byte[] importZip, String resourcePath) throws CustomReportImportException;
}
