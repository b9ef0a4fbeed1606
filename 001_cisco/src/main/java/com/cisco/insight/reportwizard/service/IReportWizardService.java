/*
 * Declares the service contract behind the report wizard. Most methods take a report definition id
 * with customer, user and locale values, and return a container of data for one wizard tab:
 * services, duration, view, topics, parameters, network, topology, protocols, applications,
 * virtual links or channels. Other methods run a report or a related report, build series, hand
 * out a remote database connection or schema version, and remove temporary tables or definitions.
 * A missing entity or a failed step comes back as a checked exception specific to that lookup. The
 * related-report methods take the reporting service from the caller as an argument.
 */
package com.cisco.insight.reportwizard.service;

import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.dbmgr.exception.RemoteDBException;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportResultContainer;
import com.cisco.insight.entities.ReportWizardDurationFilterTabContainer;
import com.cisco.insight.entities.ReportWizardMultiParameterContainer;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardProtocolTabContainer;
import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.entities.ReportWizardTopologyTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.entities.VirtualChannelContainer;
import com.cisco.insight.entities.VirtualLinkContainer;
import com.cisco.insight.networktopology.exception.ApplicationInfoNotConsistentException;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.NetworkDetailsNotFoundException;
import com.cisco.insight.reportwizard.exception.NetworkServiceTreeNotFoundException;
import com.cisco.insight.reportwizard.exception.RelatedReportException;
import com.cisco.insight.reportwizard.exception.ReportCancellationException;
import com.cisco.insight.reportwizard.exception.ReportCustomParameterNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDefDeletionException;
import com.cisco.insight.reportwizard.exception.ReportDefinitionEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportMatchedNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTimeIntervalNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportViewEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedDevicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SelectedServicesNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.exception.SubscriberException;
import com.cisco.insight.reportwizard.exception.VirtualChannelNotFoundException;
import com.cisco.insight.reportwizard.exception.VirtualLinkNotFoundException;
import com.cisco.insight.reportwizard.service.impl.ReportWizardFeatureService;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.RelatedReportInputParams;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.SeriesNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers must handle the distinct checked exception each method declares, since the lookups share
 * no common failure type in their signatures.
 */
public interface IReportWizardService {
	
	/**
	 * Provide Network Service Tree Data 
	 * 
	 * @param reportDefinitionId
	 * @param customerId
	 * @param locale
	 * @param userId
	 * @return
	 * @throws NetworkServiceTreeNotFoundException
	 */
	public ReportWizardServiceTabContainer getNetworkServiceTree(int reportDefinitionId, int customerId, String locale, int userId) throws NetworkServiceTreeNotFoundException;
	
	/**
	 * Provide Report wizard Duration filter Information 
	 * 
	 * @param reportDefinitionId
	 * @param customerId
	 * @param locale
	 * @param userId
	 * @return
	 * @throws ReportDurationEntityNotFoundException 
	 * @throws ReportDefinitionEntityNotFoundException 
	 */
	public ReportWizardDurationFilterTabContainer getDurationFilter(int reportDefinitionId, int customerId, String locale, int userId) throws ReportDefinitionEntityNotFoundException, ReportDurationEntityNotFoundException;

	
	/**
	 * Provide Report wizard View filter Information
	 * 
	 * @param reportDefinitionId
	 * @param customerId
	 * @param locale
	 * @param userId
	 * @return
	 * @throws ReportDefinitionEntityNotFoundException
	 * @throws ReportViewEntityNotFoundException
	 */
	public ReportWizardViewTabContainer getViewFilter(int reportDefinitionId, int customerId, String locale, int userId) throws ReportDefinitionEntityNotFoundException, ReportViewEntityNotFoundException;
	
	/**
	 * Provide Topic Tree Data for Application Tree, Virtual Link and Network Tree
	 * 
	 * @param reportDefinitionId
	 * @param customerId
	 * @param userId
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 * @throws SyncInterfaceException 
	 */
	public TopicContainer getNetworkTopics(int reportDefinitionId, int customerId, int userId) throws ReportTopicEntityNotFoundException, SyncInterfaceException;
	
	/**
	 * Provide custom Parameter Information
	 * 
	 * @param reportDefinitionId
	 * @param locale
	 * @param userId
	 * @param customerId
	 * @return
	 * @throws ReportCustomParameterNotFoundException
	 */
	public ReportWizardParameterTabContainer getCustomParameters(int reportDefinitionId, String locale, int userId, int customerId) throws ReportCustomParameterNotFoundException;
	
	
	/**
	 * Execute report
	 * 
	 * @param reportInputParams
	 * @param customerId
	 * @return
	 * @throws ReportExecutionException
	 * @throws ReportDataNotFoundException
	 * @throws SubscriberException
	 * @throws RemoteDBException
	 * @throws SubscriberDataRemovalFailException
	 * @throws ReportMatchedNotFoundException
	 * @throws SyncInterfaceException 
	 * @throws ReportTimeIntervalNotFoundException 
	 * @throws SelectedDevicesNotFoundException 
	 * @throws SelectedServicesNotFoundException 
	 */
	ReportResultContainer executeReport(ReportInputParams reportInputParams, int customerId) throws ReportExecutionException, ReportDataNotFoundException, SubscriberException, RemoteDBException, SubscriberDataRemovalFailException, ReportMatchedNotFoundException, SyncInterfaceException, ReportTimeIntervalNotFoundException, SelectedServicesNotFoundException, SelectedDevicesNotFoundException;
	
	/**
	 * Fetch Network Information for Report wizard 
	 * 
	 * @param reportDefinitionId
	 * @param customerId
	 * @return
	 * @throws NetworkDetailsNotFoundException
	 */
	public ReportWizardNetworkTabContainer getNetworkDetails(int reportDefinitionId, int customerId) throws NetworkDetailsNotFoundException;
	
	/**
	 * Provide Tree View for Network Tree and Virtual Link Tree
	 * 
	 * @param reportDefinitionId
	 * @param topologyId
	 * @param locale
	 * @param customerId
	 * @return
	 * @throws TopologyNotFoundException
	 * @throws DeviceNotFoundException
	 * @throws SyncInterfaceException 
	 */
	public ReportWizardTopologyTabContainer getTopologyTreeDetails(int reportDefinitionId, int topologyId, String locale, int customerId) throws TopologyNotFoundException, DeviceNotFoundException, SyncInterfaceException;
	
	/**
	 * Provide series result container
	 * 
	 * @param reportSeriesInputParams
	 * @param locale
	 * @param userId
	 * @return
	 * @throws SeriesGenerationException
	 * @throws SyncInterfaceException
	 */
	public SeriesResultContainer getReportSeries(ReportSeriesInputParams reportSeriesInputParams, String locale, int userId) throws SeriesGenerationException, SyncInterfaceException;
	
	/**
	 * Delete Temporary table for drill down report
	 * 
	 * @param customerId
	 * @param userId
	 * @param dbReportTableName
	 * @throws ReportCancellationException
	 */
	public void deleteTemporaryReportTable(int customerId, int userId, String dbReportTableName) throws ReportCancellationException;
	
	/**
	 * Get Customer remote Connection
	 * 
	 * @param customerId
	 * @return
	 * @throws RemoteDBException
	 * @throws ReportExecutionException
	 */
	public Connection getRemotedbConnection(int customerId) throws RemoteDBException, ReportExecutionException;
	
	/**
	 * Get Database schema version
	 * 
	 * @param customerId
	 * @return
	 */
	public String getDBSchemaVersion(int customerId);
	
	/**
	 * Takes the same four arguments as getDurationFilter and getViewFilter, and declares a
	 * definition-level exception beside a protocol-specific one, so a caller can tell a missing
	 * definition apart from missing protocol data.
	 */
	public ReportWizardProtocolTabContainer getProtocols(int reportDefinitionId, int customerId, String locale, int userId) throws ReportDefinitionEntityNotFoundException, ReportProtocolEntityNotFoundException;
	
	
	/**
	 * Only the definition id is passed, with no customer or user argument to narrow the target,
	 * and any failure surfaces as ReportDefDeletionException.
	 */
	public void deleteReportDefinition(int reportDefinitionId) throws ReportDefDeletionException;

	/**
	 * customerId comes before topologyId here, while getTopologyTreeDetails puts topologyId first;
	 * all four are int, so swapped arguments still compile and must be matched by position with
	 * care.
	 */
	public VirtualLinkContainer getVirtualLinks(int reportDefinitionId, int customerId, int topologyId, int userId) throws VirtualLinkNotFoundException, NetworkNotFoundException;

	/**
	 * Unlike getRemotedbConnection, this declares no checked exception, so a failed lookup can
	 * only show through the returned map's contents or an unchecked exception.
	 */
	public HashMap<String, String> getRequiredNetworkRemoteDbIno(int customerId);

	/**
	 * The reporting service is passed in rather than held by the implementation. Every failure is
	 * folded into ReportExecutionException, a narrower set than the one executeReport declares.
	 */
	public ReportResultContainer executeRelatedReport(
			RelatedReportInputParams relatedReportInputParams, int customerId,
			IReportingService reportingService)
			throws ReportExecutionException;
	
	/**
	 * The protocol argument is the nested Protocols type of the parsed sub-topic tabs, and the
	 * result is typed as a concrete ArrayList rather than a List; no checked exception is
	 * declared.
	 */
	public ArrayList<HTTPSignature> getHTTPsignatures(int customerId,com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols protocol);

	/**
	 * Parameters are built from a CustomFieldSet supplied by the caller instead of being looked up
	 * by report definition id as getCustomParameters does.
	 */
	public List<CustomParameter> getCustomParameterList(int customerId, CustomFieldSet customFieldSet, int userId) throws CustomParamException;

	/**
	 * Returns an int, while the feature service's initializeRelatedReport returns a
	 * RelatedReportResultContainer, and it takes userId where that one takes customerId. It also
	 * receives the concrete ReportWizardFeatureService and an IReportingService as arguments, so
	 * the contract depends on that implementation class.
	 */
	public int initializeRelatedReport(
			RelatedReportInputParams relatedReportInputParams, int userId,
			IReportingService reportingService,
			ReportWizardFeatureService reportWizardFeatureService) throws RelatedReportException, DeviceNotFoundException;

	/**
	 * Takes the parsed Services tab and may fail with either CustomParamException or
	 * ReportCustomParameterNotFoundException. It has the same shape as
	 * retrieveTopologyTabCustomParameters apart from the tab type.
	 */
	public List<CustomParameter> getServiceTabCustomParameters(
			int reportDefinitionId, int customerId, String locale, int userId,
			com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services servicesTab)
			throws CustomParamException, ReportCustomParameterNotFoundException;

	/**
	 * Topology-tab counterpart of getServiceTabCustomParameters: the same four leading arguments
	 * and the same two exceptions, with the parsed Topology tab as the last argument.
	 */
	public List<CustomParameter> retrieveTopologyTabCustomParameters(
			int reportDefinitionId, int customerId, String locale, int userId,
			com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology topologyTab)
			throws CustomParamException, ReportCustomParameterNotFoundException;

	/**
	 * Three separate failures are declared: no application found, inconsistent application
	 * information, or no application tree. The returned ApplicationTabInfo is the type
	 * getApplicationTreeForSelectedApplications accepts.
	 */
	public ApplicationTabInfo getApplicationTabInfo(int reportDefinitionId,
			int customerId, String locale, int userId) throws ApplicationNotFoundException, ApplicationInfoNotConsistentException, ApplicationTreeNotFoundException;

	/**
	 * Combines an ApplicationTabInfo, such as the one getApplicationTabInfo returns, with the
	 * parsed Applications tab to produce one SeriesNode tree for the customer.
	 */
	public SeriesNode getApplicationTreeForSelectedApplications(int customerId,
			ApplicationTabInfo applicationTabInfo,
			SubTopicDetails.Tabs.Applications applicationTab) throws NetworkNotFoundException, ApplicationTreeNotFoundException;

	/**
	 * Keyed only by user id and declaring no checked exception. It can supply the locale string
	 * that many tab getters in this interface take.
	 */
	public String getUserLocale(int userId);

	/**
	 * Built from the same ReportInputParams type that executeReport takes, and returns VRF detail
	 * lists grouped under String keys; no checked exception is declared.
	 */
	public HashMap<String, List<VRFDetails>> getVRFDetailMap(
			ReportInputParams reportInputParams, int customerId);

	/**
	 * The leading int arguments follow getVirtualLinks' order (definition, customer, topology,
	 * user), with channelId appended. All five are int, so a caller must keep this exact order.
	 */
	public VirtualChannelContainer getVirtualChannel(int reportDefinitionId, int customerId, int topologyId,
			int userId, int channelId) throws VirtualChannelNotFoundException;

	/**
	 * locale is the first argument here, whereas getCustomParameters takes it second, after
	 * reportDefinitionId.
	 */
	ReportWizardMultiParameterContainer getCustomParametersMulti(String locale, int reportDefinitionId,
			int customerId, int userId) throws ReportCustomParameterNotFoundException;

	/**
	 * searchText takes the third slot, where getCustomParametersMulti has customerId, and no
	 * customer id is passed at all. A call adapted from the non-search variant must therefore
	 * reorder its arguments.
	 */
	ReportWizardMultiParameterContainer getCustomParametersMultiSearch(String locale,
	int reportDefinitionId, String searchText, int userId) throws ReportCustomParameterNotFoundException;
	

}
