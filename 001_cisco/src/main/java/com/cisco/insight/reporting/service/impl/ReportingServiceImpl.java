/*
 * Saves, runs and charts reports built from topic templates by delegating to injected business
 * objects, DAOs and services set through the setters. saveReport resolves a template report,
 * stores the definition and then each wizard tab; runReportById reloads those selections, turns
 * them into query clauses, runs the query through queryBO with a Velocity engine and fills the
 * report data tables. generateLeadingInputForReportId then builds the series tree, chart types,
 * aggregation and axis ranges from the same definition and the shared
 * ReportWizardServiceImpl.inMemoryReportParamMap. The converterMap field, keyed by report id,
 * carries converters from a run to later chart calls on this instance.
 */
package com.cisco.insight.reporting.service.impl;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.DeviceFamilyEnum;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.TopologyNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.CustomLayoutDetails;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.entities.ReportDefTopologyPLink;
import com.cisco.insight.entities.ReportDefTopologyVLink;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportDurationFilter;
import com.cisco.insight.entities.ReportGallery;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.ReportScheduleDetails;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.entities.ReportViewFilter;
import com.cisco.insight.entities.ReportWizardParameterTabContainer;
import com.cisco.insight.entities.ReportWizardViewTabContainer;
import com.cisco.insight.entities.SeriesResultContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.dao.INetworkTopologyDAO;
import com.cisco.insight.networktopology.exception.CMTSException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.ServiceTreeNotFoundException;
import com.cisco.insight.networktopology.exception.SyncInterfaceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reportgallery.bo.IReportGalleryBO;
import com.cisco.insight.reporting.bo.IReportingBO;
import com.cisco.insight.reporting.bo.ISaveReportBO;
import com.cisco.insight.reporting.common.ruleset.IRuleSetExecuter;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.container.ITopicContainer;
import com.cisco.insight.reporting.exception.LeadingInputGenerationException;
import com.cisco.insight.reporting.exception.ReportSavingException;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Query;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.topic.impl.stub.objects.Filter;
import com.cisco.insight.reporting.scheduler.bo.IScheduleReportBO;
import com.cisco.insight.reporting.scheduler.dao.IScheduleReportDAO;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareDrillDownReportParamsBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryDataBO;
import com.cisco.insight.reportwizard.bo.IReportDefinitionBO;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardDurationBO;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.bo.IReportWizardTopologyBO;
import com.cisco.insight.reportwizard.bo.IReportWizardViewBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyPLinkDAO;
import com.cisco.insight.reportwizard.dao.IReportWizardDurationDAO;
import com.cisco.insight.reportwizard.exception.ASRInterfaceSelectionException;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDataNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportDurationEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportExecutionException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.exception.SeriesGenerationException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.reportwizard.service.impl.ReportWizardServiceImpl;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.AxisInfo;
import com.cisco.insight.webentities.CustomLayout;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DayLightSavingEnum;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.LeadingInput;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.ReportSeriesInputParams;
import com.cisco.insight.webentities.SavedReportContainer;
import com.cisco.insight.webentities.SeriesData;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.ServiceNode;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.Zone;
import com.cisco.insight.webentities.ZoneContainer;
import com.mchange.v1.util.StringTokenizerUtils;

import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * This class provides the implementation for @interface IReportingService
 */
public class ReportingServiceImpl implements IReportingService {

	/** The Topic Container variable */
	private ITopicContainer topicContainer;
	/** The Network Service variable */
	private INetworkService networkService;

	/** The Config Service variable */
	private ConfigService configService;

	/** the account service */
	private IAccountService accountService;

	/** The Sub Topic variable */
	private ISubTopicContainer subTopicContainer;

	/** The Prepare Report query Data variable */
	private IPrepareReportQueryDataBO prepareReportQueryDataBO;

	/** The Rule Set Executer variable */
	private IRuleSetExecuter ruleSetexecuter;

	/** The Save Report variable */
	private ISaveReportBO saveReportBO;

	/** The Prepare Report Query variable */
	private IPrepareReportQueryBO queryBO;

	/** The ReportDefinition Container variable */
	private IReportDefinitionBO reportDefBO;

	/** The Network Service Report definition BO variable */
	private IReportWizardNetworkServiceBO reportWizardNetworkServiceBO;

	/** The Topology definition BO variable */
	private IReportWizardTopologyBO reportWizardTopologyBO;

	/** The Report Wizard Service variable */
	private IReportWizardService reportWizardService;

	/** The Duration definition BO variable */
	private IReportWizardDurationBO reportWizardDurationBOImpl;

	/** The View BO variable */
	private IReportWizardViewBO viewBO;

	/** The Reporting BO variable */
	private IReportingBO reportingBO;

	/** The Execute Report BO variable */
	private IExecuteReportBO executeReportBO;

	/** The drill down parameter BO variable */
	private IPrepareDrillDownReportParamsBO drillDownParamBO;

	/** SCHEDULE REPORT BO **/
	private IScheduleReportBO scheduleReportBO;

	/** application tab bo. */
	private IReportWizardApplicationBO applicationBO;

	/** physical link DAO. */
	private IReportDefTopologyPLinkDAO pLinkDAO;

	/** duration DAO. */
	private IReportWizardDurationDAO durationDAO;

	/** schedule report DAO. */
	private IScheduleReportDAO scheduleReportDAO;

	public IScheduleReportDAO getScheduleReportDAO() {
		return scheduleReportDAO;
	}

	/**
	 * runReportById reads the schedule details through this DAO to decide whether a run is live,
	 * which changes how the duration window is computed and whether the last-executed time is
	 * written back.
	 */
	public void setScheduleReportDAO(IScheduleReportDAO scheduleReportDAO) {
		this.scheduleReportDAO = scheduleReportDAO;
	}

	/**
	 * @return the durationDAO
	 */
	public IReportWizardDurationDAO getDurationDAO() {
		return durationDAO;
	}

	/**
	 * @param durationDAO the durationDAO to set
	 */
	public void setDurationDAO(IReportWizardDurationDAO durationDAO) {
		// runReportById writes the advanced last-executed time back through this DAO after a live
		// run, including when the run ends with ReportDataNotFoundException.
		this.durationDAO = durationDAO;
	}

	/** The network topology DAO variable */
	private INetworkTopologyDAO networkTopologyDAO;

	/**
	 * @return the networkTopologyDAO
	 */
	public INetworkTopologyDAO getNetworkTopologyDAO() {
		return networkTopologyDAO;
	}

	/**
	 * @param networkTopologyDAO the networkTopologyDAO to set
	 */
	public void setNetworkTopologyDAO(INetworkTopologyDAO networkTopologyDAO) {
		// In the code shown, this DAO is read only by deleteReportTables, to fetch the network
		// name placed in the NetworkReportExistException it raises.
		this.networkTopologyDAO = networkTopologyDAO;
	}

	/** The Report gallery BO variable */
	private IReportGalleryBO reportGalleryBO;

	public IReportGalleryBO getReportGalleryBO() {
		return reportGalleryBO;
	}

	/**
	 * deleteReportTables counts the network's gallery reports through this object; a non-empty
	 * gallery blocks an unforced delete just as saved definitions do.
	 */
	public void setReportGalleryBO(IReportGalleryBO reportGalleryBO) {
		this.reportGalleryBO = reportGalleryBO;
	}

	/** The Converter Map variable */
	private final ConcurrentMap<Integer, Map<Integer, IConverter>> converterMap = new ConcurrentHashMap<Integer, Map<Integer, IConverter>>();

	/**
	 * The logger
	 */
	private static Logger logger = Logger.getLogger(ReportingServiceImpl.class
			.toString());

	/**
	 * Config key, not a path: its configured value is the Velocity template path passed to
	 * getTemplate and to the query and column builders in runReportById and
	 * generateLeadingInputForReportId.
	 */
	private static final String MACRO_FILE_PATH = "MACRO_FILE_PATH";
	/* DataBase batch insert limit */
	public static final String BATCH_INSERT_LIMIT = "BATCH_INSERT_LIMIT";
	/**
	 * normal constants
	 */
	public static final String DOWNSTREAM = "Downstream";
	public static final String UP_STREAM = "Upstream";

	/** constants */
	private static final String UNIT_METRIC = "unitOfResult";
	/** resource bundle */
	private static final String REPORTING_RESOURCE_BUNDLE = "ReportingBundle_en_US";

	/**
	 * Filter value that getAllReportFilter drops from its result whatever the user's profile
	 * allows, compared without regard to case.
	 */
	public static final String QUICK_REPORTS = "QUICK_REPORTS";

	/**
	 * Dropped by getAllReportFilter in the same way as QUICK_REPORTS, independent of the thematic
	 * dashboard setting.
	 */
	public static final String COMPLEX_REPORTS = "COMPLEX_REPORTS";

	public static final String RPT_CELL = "RPT_CELL";
	public static final String RPT_VLUR = "RPT_VLUR";

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reporting.service.IReportingService#getAllReportFilter
	 * (java.lang.String)
	 */
	@Override
	public List<ReportFilter> getAllReportFilter(String cmVersion, int userID,
			String deviceFamily) throws ReportTopicEntityNotFoundException {
		// Builds the filter list shown to a user: the container's filters for the schema version
		// and device family, minus hidden ones, each labelled in the user's locale. The result is
		// null, not an empty list, when the container has no filters, so callers must check for
		// null.
		logger.debug("Entering the getAllReportFilter method");

		List<Filter> filters;
		List<ReportFilter> filterList = null;
		ReportFilter reportFilter;
		String locale = "";
		String label = "";
		String desc = "";

		try {
			filters = topicContainer
					.getAllReportFilter(cmVersion, deviceFamily);
			if (filters == null || filters.isEmpty()) {
				logger.debug("Exiting the getAllReportFilter method with filters as null ");
				return null;
			} else {
				filterList = new ArrayList<ReportFilter>();
				// User details are fetched twice, once for the locale and once for the profile; a
				// missing user or profile fails here and is wrapped by the catch at the end.
				locale = accountService.getUserDetails(userID).getLocale();

				Profile profile = accountService.getUserDetails(userID).getUserProfile();
				boolean thematicDashboardEnabled = profile.isModuleThematicDashboard();

				for (Filter filter : filters) {
					// Java precedence groups this as (thematic disabled AND a thematic traffic
					// value) OR QUICK_REPORTS OR COMPLEX_REPORTS. So the five traffic filters are
					// skipped only for users without the thematic dashboard module, while the two
					// report-group filters are skipped for everyone.
					if (!thematicDashboardEnabled
							&& (filter.getValue().equalsIgnoreCase("MOBILE_TRAFFIC")
									|| filter.getValue().equalsIgnoreCase("VIDEO_TRAFFIC")
									|| filter.getValue().equalsIgnoreCase("VOIP_TRAFFIC")
									|| filter.getValue().equalsIgnoreCase("WEB_TRAFFIC")
									|| filter.getValue().equalsIgnoreCase("GLOBAL_TRAFFIC"))
							|| filter.getValue().equalsIgnoreCase(QUICK_REPORTS)
							|| filter.getValue()
							.equalsIgnoreCase(COMPLEX_REPORTS))
						continue;

					reportFilter = new ReportFilter();
					reportFilter.setFilterID(filter.getValue());
					// Label and description are looked up under keys derived from the filter
					// value; a filter whose value is FOO reads FOO_LBL and FOO_DESC from the
					// localized messages.
					label = LocalizedMessageUtil.getLocalizedErrorMessage(
							locale, filter.getValue() + "_LBL");
					desc = LocalizedMessageUtil.getLocalizedErrorMessage(
							locale, filter.getValue() + "_DESC");
					reportFilter.setLabel(label);
					reportFilter.setDescription(desc);
					// Any exception from isSelected marks this filter unselected instead of
					// failing the whole list.
					try {
						reportFilter.setSelected(filter.isSelected());
					} catch (Exception e) {
						reportFilter.setSelected(false);
					}
					filterList.add(reportFilter);
				}
				logger.debug("Exiting the getAllReportFilter method");
				return filterList;
			}
		} catch (Exception e) {
			// Every failure in the lookup, localisation or loop reaches the caller as
			// ReportTopicEntityNotFoundException carrying the original cause.
			throw new ReportTopicEntityNotFoundException(e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reporting.service.IReportingService#getFilterTopics(
	 * java.lang.String, java.util.List)
	 */
	@Override
	public List<Topic> getFilterTopics(int networkId,
			List<String> filterNameList)
			throws ReportTopicEntityNotFoundException {
		// Both lookups below return null, rather than throwing, when the network or its remote
		// database can't be resolved, so the container may be queried with a null version or
		// family.
		logger.debug("In the getFilterTopics method");
		List<Topic> topicList = null;
		String deviceFamily = null;
		try {

			String cmVersion = getDBSchemaVersion(networkId);
			deviceFamily = getDBDeviceFamily(networkId);

			topicList = topicContainer.getFilterTopics(cmVersion,
					filterNameList, deviceFamily);
		} catch (Exception e) {
			throw new ReportTopicEntityNotFoundException(e);
		}
		logger.debug("Exiting the getFilterTopics method");
		return topicList;
	}

	/**
	 * This method will get the device family of the network's remote database.
	 * 
	 * @param networkId
	 * @return
	 */
	private String getDBDeviceFamily(int networkId) {

		// Resolves the chain network id to network details to remote database id to remote
		// database record, then maps the stored family through DeviceFamilyEnum. Each missing link
		// is logged and leaves the result null, so the method itself declares no checked
		// exception.
		NetworkDetails networkDetails = null;
		try {
			if (networkService != null)
				networkDetails = networkService.getNetworkDetails(networkId);
		} catch (NetworkNotFoundException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Network not found");
			}
			networkDetails = null;
		}

		// When the network is unknown or networkService is unset, the lookup continues with remote
		// database id 0 rather than stopping.
		int remoteDBId = 0;
		if (networkDetails != null) {
			remoteDBId = networkDetails.getRemoteDBID();
		}

		RemoteDatabase remoteDBDetails = null;
		try {
			// Not-found and config errors are logged inside, and a missing config service surfaces
			// as MissingConfigException from the outer try; all three leave remoteDBDetails null.
			if (configService != null) {
				try {
					remoteDBDetails = configService.getRemoteDBDetails(
							remoteDBId).getRemoteDatabases();
				} catch (RemoteDBNotFoundException e) {
					logger.error(e);

				} catch (ConfigException e) {
					logger.error(e);
				}
			}
		} catch (MissingConfigException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Missing configuration service");
			}
			remoteDBDetails = null;
		}
		String deviceFamily = null;

		if(remoteDBDetails!=null){
			// The returned string is the enum constant's name, not the raw value stored for the
			// remote database.
			DeviceFamilyEnum deviceFamilyEnum=DeviceFamilyEnum.getDeviceFamilyEnum(remoteDBDetails.getDeviceFamily());
			deviceFamily=deviceFamilyEnum.name();
		}

		return deviceFamily;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.insight.reporting.service.IReportingService#getTopicName
	 * (java.lang.String, int)
	 */
	@Override
	public String getTopicName(String topicID, int networkId)
			throws ReportTopicEntityNotFoundException {
		// A null or empty name throws inside the try; the catch below wraps that exception again,
		// so callers receive a ReportTopicEntityNotFoundException whose cause is another one of
		// the same type.
		logger.debug("Entering the getTopicName method");
		String topicName = "";
		try {
			String cmVersion = getDBSchemaVersion(networkId);

			topicName = topicContainer.getTopicName(topicID, cmVersion);
			if (topicName == null || topicName.equals("")) {
				throw new ReportTopicEntityNotFoundException();
			}
		} catch (Exception e) {
			throw new ReportTopicEntityNotFoundException(e);
		}
		logger.debug("Exiting the getTopicName method");
		return topicName;
	}

	/**
	 * This method will help to retrieve the schema version.
	 * 
	 * @param networkId
	 * @return
	 */
	private String getDBSchemaVersion(int networkId) {
		// Follows the same network to remote database chain as getDBDeviceFamily but returns the
		// database's version string, which the topic and sub-topic containers use to pick template
		// files. It returns null when any link is missing; callers pass that null on without
		// checking.
		NetworkDetails networkDetails = null;
		try {
			if (networkService != null)
				networkDetails = networkService.getNetworkDetails(networkId);
		} catch (NetworkNotFoundException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Network not found");
			}
			networkDetails = null;
		}

		int remoteDBId = 0;
		if (networkDetails != null) {
			remoteDBId = networkDetails.getRemoteDBID();
		}

		RemoteDatabase remoteDBDetails = null;
		try {
			if (configService != null) {
				try {
					remoteDBDetails = configService.getRemoteDBDetails(
							remoteDBId).getRemoteDatabases();
				} catch (RemoteDBNotFoundException e) {
					logger.error(e);

				} catch (ConfigException e) {
					logger.error(e);
				}
			}
		} catch (MissingConfigException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Missing configuration service");
			}
			remoteDBDetails = null;
		}
		String schemaVersion = null;
		if (remoteDBDetails != null) {
			schemaVersion = remoteDBDetails.getVersion();
		}

		return schemaVersion;
	}

	/**
	 * The schema version is resolved outside the try because getDBSchemaVersion declares no
	 * checked exceptions; only a failure of the hierarchy lookup is wrapped.
	 */
	@Override
	public Topic getTopicById(int networkId, String topicId)
			throws ReportTopicEntityNotFoundException {

		String cmVersion = getDBSchemaVersion(networkId);

		Topic topic = null;

		try {
			topic=topicContainer.getTopicHierarchyById(cmVersion, topicId);
		} catch (Exception e) {

			throw new ReportTopicEntityNotFoundException(e);
		}
		return topic;
	}

	/**
	 * Persists a report definition and then each wizard tab, in a fixed order, through
	 * saveReportBO. When reportInfo is null the template report is chosen by the topic's rule set;
	 * the returned value is the id assigned to the definition, or the caller's id when the
	 * definition step returns -1.
	 */
	@Override
	public int saveReport(ReportInputParams inputParams, int userId,
			boolean persistRecord, SubTopicDetails.Reports.Report reportInfo)
			throws ReportSavingException {
		logger.debug("Saving the report definiation ");
		int reportId = 0;
		String inClauseIds;
		String defaultReportName = null;
		List<String> ipList;

		Map<Integer, String> idIPMap;

		HashMap<Integer, Integer> zoneCounterMap = null;
		HashMap<Integer, Integer> packageCounterMap = null;
		if (inputParams != null) {
			try {
				idIPMap = null;
				ReportDefinition reportDef = new ReportDefinition();
				// Without a caller-supplied template, the topic's rule sets are executed against
				// the input parameters to pick the template report id under the network's schema
				// version.
				if (reportInfo == null) {
					String cmVersion = getDBSchemaVersion(inputParams.getNetworkID());
					SubTopicDetails.RuleSets ruleSets = subTopicContainer.getReportRuleSet(
									inputParams.getTopicID(), cmVersion);
					String intReportId = ruleSetexecuter.executeRuleSet(
							ruleSets, inputParams);
					// The rule set signals no match with the string "-1"; any other value,
					// including null, is passed on to getReportInfo.
					if (intReportId != null && intReportId.equals("-1")) {
						logger.error("No Matching report found ");
						throw new ReportSavingException();
					}

					reportInfo = subTopicContainer.getReportInfo(
							inputParams.getTopicID(), intReportId, cmVersion);

				}

				if (reportInfo != null) {
					String locale = reportWizardService.getUserLocale(userId);

					// The default name is localised from the template name plus _LBL in the user's
					// locale; a template named TOP reads TOP_LBL from the reporting bundle.
					defaultReportName = LocalizedMessageUtil
							.getLocalizedData(REPORTING_RESOURCE_BUNDLE,
									locale, reportInfo.getName() + "_LBL");

					reportDef.setTemplateReportId(reportInfo.getId());
				} else {
					// Without a template, the name given by the caller is kept.
					defaultReportName = inputParams.getReportDefaultName();
				}

				HashMap<String, String> infoMap = reportWizardService
						.getRequiredNetworkRemoteDbIno(inputParams
								.getNetworkID());
				// Both values come from string entries in the network info map; an absent
				// remoteDbId stays 0 and an absent CELL_AWARE stays false, and a non-numeric
				// remoteDbId fails parseInt and is wrapped below.
				int remoteDbId = 0;
				if (infoMap.containsKey("remoteDbId")) {
					remoteDbId = Integer.parseInt(infoMap.get("remoteDbId"));
				}
				boolean isCellAware = false;
				if (infoMap.containsKey("CELL_AWARE")) {
					isCellAware = Boolean.parseBoolean(infoMap
							.get("CELL_AWARE"));
				}

				reportDef.setDefaultName(defaultReportName);

				logger.debug("default name:::" + reportDef.getDefaultName());
				reportDef.setId(inputParams.getReportID());

				logger.debug("report def saving");
				reportId = saveReportBO.saveReportDefinition(reportDef,
						inputParams, userId, persistRecord);

				// A result of -1 returns the caller's report id at once, so none of the tab tables
				// below are written.
				if (reportId == -1)
					return inputParams.getReportID();

				// The caller's id is captured before inputParams is updated to the new id, because
				// the service, topology, view and application savers receive both ids.
				int originalReportId = inputParams.getReportID();
				inputParams.setReportID(reportId);
				saveReportBO.saveReportServiceSelection(inputParams,
						persistRecord, originalReportId);

				// Stays empty when no custom topology is selected, so the topology saver receives
				// an empty clause and a null id-to-IP map.
				inClauseIds = "";
				if (inputParams.getCustomTopology() != null
						&& !inputParams.getCustomTopology().isEmpty()) {
					logger.debug("List of Ids being retrieved");
					List<Integer> selectedDeviceIds = new ArrayList<Integer>();
					// Selected device ids are collected from the custom tree, their IPs fetched
					// from the network service, and the IP values joined into an in-clause string;
					// a null map leaves the clause empty.
					selectedDeviceIds = prepareReportQueryDataBO
							.generateCustomTopologyInClauseIds(
									inputParams.getCustomTopology(),
									selectedDeviceIds);
					logger.debug("Call to network to get the Ips");

					idIPMap = networkService.getDeviceIPList(selectedDeviceIds);

					ipList = null;

					if (idIPMap != null)
						ipList = new ArrayList<String>(idIPMap.values());

					if (ipList != null) {
						logger.debug("call to get the topology in clause ids");
						inClauseIds = prepareReportQueryDataBO
								.generateInClauseFromList(ipList);
					} else {
						logger.debug("ip list is null");
					}

				}
				saveReportBO.saveReportTopologySelection(inputParams,
						inClauseIds, idIPMap, remoteDbId, persistRecord,
						originalReportId, isCellAware);

				saveReportBO.saveReportDuration(inputParams);

				// Package and zone counter maps are fetched from the network so the view saver can
				// translate selected packages and zones into counter ids.
				packageCounterMap = queryBO.getPackageCounter(networkService,
						inputParams.getNetworkID());
				zoneCounterMap = queryBO.getZoneCounter(networkService,
						inputParams.getNetworkID());

				saveReportBO.saveReportViewSelection(inputParams,
						zoneCounterMap, packageCounterMap, persistRecord,
						originalReportId);
				saveReportBO.saveReportCustomParameters(inputParams);

				saveReportBO.saveReportProtocolOptions(inputParams);

				// save report application options
				logger.debug("Saving Application Tab Info");
				saveReportBO.saveReportApplicationTabDetails(inputParams,
						originalReportId);

				logger.debug("All sub tables updated");

			} catch (Exception e) {
				logger.error("Exception while saving ", e);
				// Any failure in any step is logged and rethrown as ReportSavingException; steps
				// already completed are not undone here.
				throw new ReportSavingException(e);
			}

		} else {
			// A null input is rejected before anything is written.
			logger.error("Exception as Input Params null");
			throw new ReportSavingException();
		}
		return reportId;
	}

	/**
	 * Rebuilds a saved report from its stored tab selections and runs it into data tables named
	 * with dashboardTablePrefix. Order matters: template and tab info first, then service,
	 * topology, link and interface clauses, the duration window, view filter, custom parameters,
	 * application clause, query, data tables and subtitles; the finally block drops the temporary
	 * tables and closes the result and connection.
	 */
	@Override
	public void runReportById(int reportId, String dashboardTablePrefix,
			int userId, Logger scheduleLogger)
			throws ReportExecutionException, ReportDataNotFoundException {

		// Scheduled callers pass their own logger; otherwise messages go to this class's logger.
		Logger scheduleLoggerNew = null;
		if (scheduleLogger != null)
			scheduleLoggerNew = scheduleLogger;
		else
			scheduleLoggerNew = logger;
		scheduleLoggerNew.info("executing a schedule report report id ["
				+ reportId + "]");
		Connection conn = null;
		ResultSet result = null;
		boolean physicalLinkRequired = false;
		boolean cmtsRequired = false;
		ReportInputParams inputParams = new ReportInputParams();
		String selectedPhysicalLinks;
		List<CustomParameter> serviceTabCustomParameters;
		List<CustomParameter> topologyTabCustomParameters;
		List<TopologyNode> topologyNodeList = null;
		TopologyNode topologyNode = null;
		List<ServiceNode> serviceList = null;
		ServiceNode serviceNode = null;
		ReportInMemoryParam reportInMemoryparam = new ReportInMemoryParam();
		Map<String, String> subtitleMap = null;
		String serviceInClauseIds;
		String topologyInClauseIds = "";
		List<String> physicalLinkList;
		List<String> selectedVirtualLinkIds = null;
		List<String> interfaceList;
		String deviceFamily = null;
		HashMap<String, String> infoMap = null;
		ReportScheduleDetails reportScheduleDetails=null;
		DurationFilter durationFilter =null;

		try {
			// Ids of zero or below stop the run before any lookup.
			if (reportId <= 0) {
				scheduleLoggerNew
						.debug("Report Id not passed to execute a report");
				throw new ReportExecutionException();
			}

			// The in-memory parameters come from the map shared with ReportWizardServiceImpl and
			// are used directly, so an entry for this report id is expected to exist before a run.
			reportInMemoryparam = ReportWizardServiceImpl.inMemoryReportParamMap
					.get(reportId);
			serviceInClauseIds = "";
			topologyTabCustomParameters = null;
			serviceTabCustomParameters = null;
			selectedPhysicalLinks = "";
			selectedVirtualLinkIds = new ArrayList<String>();
			physicalLinkList = new ArrayList<String>();

			// A new engine is built per run; its context is stored in the in-memory parameters so
			// generateLeadingInputForReportId can later reuse the same variables when it builds
			// chart input.
			VelocityEngine engine = new VelocityEngine();
			setVelocityEngineProperty(engine);
			VelocityContext velocityContext = new VelocityContext();
			reportInMemoryparam.setVelocityContext(velocityContext);
			ReportDefinition reportDef = reportDefBO
					.getReportDefinition(reportId);
			if (reportDef == null) {
				scheduleLoggerNew.warn("No report present for report Id [ "
						+ reportId + "] schedule report execution has been stopped");
				throw new ReportExecutionException();
			}

			inputParams.setReportID(reportId);
			inputParams.setTopicID(reportDef.getTopicId());
			inputParams.setNetworkID(reportDef.getNetworkId());

			/** Retrieval of information from Database * */

			String cmVersion = "";

			/*
			 * Retrieve networkDb and remote Db info from db.
			 */
			infoMap = reportWizardService
					.getRequiredNetworkRemoteDbIno(reportDef.getNetworkId());
			// cmVersion stays empty when the info map lacks schemaVersion; remoteDbId and
			// deviceFamily likewise default to 0 and null.
			if (infoMap != null && infoMap.containsKey("schemaVersion")) {
				cmVersion = infoMap.get("schemaVersion");
			}
			int remoteDbId = 0;
			if (infoMap.containsKey("remoteDbId")) {
				remoteDbId = Integer.parseInt(infoMap.get("remoteDbId"));
			}

			if (infoMap.containsKey("deviceFamily")) {
				deviceFamily = infoMap.get("deviceFamily");
			}

			SubTopicDetails.Reports.Report reportInfo = null;
			ReportTabsInfo reportTabs = null;

			scheduleLoggerNew
					.debug("Report Information retrieved from report template");
			// Tab information is only loaded when the template report exists; reportTabs stays
			// null otherwise.
			reportInfo = subTopicContainer.getReportInfo(reportDef.getTopicId(),
					reportDef.getTemplateReportId(), cmVersion);

			if (reportInfo != null) {
				String filePath = topicContainer.getFilePath(cmVersion,
						reportDef.getTopicId());
				reportTabs = subTopicContainer.getReportTabsInfo(
						reportInfo.getId(), filePath, cmVersion);
			}

			// retrieval of service selection from DB
			scheduleLoggerNew.debug("Service Selection retrieved from database");
			ReportDefServiceTree reportDefServiceTree = reportWizardNetworkServiceBO
					.retrieveServiceSelection(reportId);
			scheduleLoggerNew.debug("Service retrieved from network");

			// -5 is used when the service tab names no counter type; a counter type of "7" gives
			// 7, while a non-numeric value fails parseInt and ends the run as
			// ReportExecutionException.
			int counterId = -5;

			if (reportTabs != null
					&& reportTabs.getServiceTabContainer()!=null
					&& reportTabs.getServiceTabContainer().getCounterType() != null && !reportTabs
					.getServiceTabContainer().getCounterType().equals("")) {
				counterId = Integer.parseInt(reportTabs
						.getServiceTabContainer().getCounterType());
			}

			if (reportDefServiceTree != null) {

				// The stored service type picks which network tree is rebuilt; a type other than
				// the three shown leaves serviceNode null and no service clause is produced.
				if (reportDefServiceTree.getServiceType().equals(
						"customService")) {
					serviceNode = networkService.getReportCustomServiceTree(
							reportDef.getNetworkId(), counterId, false);
				} else if (reportDefServiceTree.getServiceType().equals(
						"defaultService")) {
					serviceNode = networkService
							.getReportDefaultNetworkServiceTree(
									reportDef.getNetworkId(), counterId, false);
				} else if (reportDefServiceTree.getServiceType().equals(
						"serviceCounters")) {
					serviceNode = networkService
							.getPopularityNetworkServiceTree(
									reportDef.getNetworkId(), counterId, false);
				}
				// The single tree root is wrapped in a list, marked with the stored selections,
				// and then walked to build the service in-clause from an empty buffer.
				if (serviceNode != null) {

					serviceList = new ArrayList<ServiceNode>();
					serviceList.add(serviceNode);

					reportWizardNetworkServiceBO.setTreeSelection(serviceList,
							reportDefServiceTree);
					inputParams.setCustomServices(serviceList);
					serviceInClauseIds = prepareReportQueryDataBO
							.generateServiceInClauseIds(serviceList,
									new StringBuffer(""));
				}

				// Custom parameters for the service tab are fetched only when the template
				// declares custom fields for it.
				if (reportTabs.getServiceTabContainer() != null
						&& reportTabs.getServiceTabContainer()
								.getCustomFieldSet() != null
						&& reportTabs.getServiceTabContainer()
								.getCustomFieldSet().getCustomField() != null
						&& !reportTabs.getServiceTabContainer()
								.getCustomFieldSet().getCustomField().isEmpty()) {
					serviceTabCustomParameters = reportWizardService
							.getServiceTabCustomParameters(
									reportDef.getNetworkId(), reportId,
									reportDef.getTopicId(), userId,
									reportTabs.getServiceTabContainer());
				}

			}

			// Topology element retrieval from DB
			ReportDefTopology topologySelection = reportWizardTopologyBO
					.retrieveTreeSelection(reportId);
			scheduleLoggerNew.debug("Topology Retrieval done");
			// The lists are reset so clauses from the service step can't leak into the topology
			// step.
			physicalLinkList = new ArrayList<String>();
			selectedVirtualLinkIds = new ArrayList<String>();
			interfaceList = new ArrayList<String>();
			if (topologySelection != null) {
				// The in-clause stored at save time is the default; the customTopology and devices
				// branches below may replace it with a freshly computed one.
				topologyInClauseIds = topologySelection.getTopologyInClauseIds();

				HashMap<String, List<String>> idMap = new HashMap<String, List<String>>();
				List<DeviceType> deviceTypeList = null;
				TopologyNode interfaceTopology = null;
				List<TopologyNode> interfaceTopologyList = null;

				// Boolean flags from the template are checked for null first, so an absent flag
				// counts as false.
				if (reportTabs != null
						&& reportTabs.getTopologyTabContainer() != null) {
					if (reportTabs.getTopologyTabContainer().isCmtsRequired() != null
							&& reportTabs.getTopologyTabContainer()
									.isCmtsRequired()) {
						cmtsRequired = true;
					}
					if (reportTabs.getTopologyTabContainer().isLinksRequired() != null
							&& reportTabs.getTopologyTabContainer()
									.isLinksRequired()) {
						physicalLinkRequired = true;
					}
				}
				// For a custom topology, the stored selections are applied to a fresh tree, then
				// the selected devices' current IPs are fetched and joined into the clause,
				// replacing the stored one when the IP map is not null.
				if (topologySelection.getTopologyType().equals("customTopology")) {

					topologyNode = networkService
							.getReportCustomTypeTopology(
									reportDef.getNetworkId(), cmtsRequired,
									physicalLinkRequired);

					if (topologyNode != null) {
						topologyNodeList = new ArrayList<TopologyNode>();
						topologyNodeList.add(topologyNode);

						if (topologyNodeList != null) {
							reportWizardTopologyBO.setTopologyTreeSelection(
									topologySelection, topologyNodeList);
						}
						inputParams.setCustomTopology(topologyNodeList);

						scheduleLoggerNew.debug("List of Ids being retrieved");
						List<Integer> selectedDeviceIds = new ArrayList<Integer>();
						selectedDeviceIds = prepareReportQueryDataBO
								.generateCustomTopologyInClauseIds(
										topologyNodeList, selectedDeviceIds);
						scheduleLoggerNew
								.debug("Call to network to get the Ips");

						Map<Integer, String> idIPMap = networkService
								.getDeviceIPList(selectedDeviceIds);

						List<String> ipList = null;

						if (idIPMap != null)
							ipList = new ArrayList<String>(idIPMap.values());

						if (ipList != null) {
							scheduleLoggerNew
									.debug("call to get the topology in clause ids");
							topologyInClauseIds = prepareReportQueryDataBO
									.generateInClauseFromList(ipList);
						} else {
							scheduleLoggerNew.debug("ip list is null");
						}
					}
				} else if (topologySelection.getTopologyType().equals("devices")) {

					// For a devices selection, the in-clause comes from the first string under the
					// SE_IPS key of the generated id map; without that key the stored clause is
					// kept.
					deviceTypeList = networkService
							.getReportDeviceTypeTopology(
									reportDef.getNetworkId(), cmtsRequired,
									physicalLinkRequired);

					if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
						if (deviceTypeList != null) {
							reportWizardTopologyBO
									.setTopologyTreeSelectionForDevices(
											topologySelection, deviceTypeList,
											cmtsRequired);
						}
						idMap = prepareReportQueryDataBO
								.generateTopologyInClauseIds(deviceTypeList,
										remoteDbId, Boolean.parseBoolean(infoMap
												.get("CELL_AWARE")));

						if (idMap != null
								&& idMap.containsKey("SE_IPS")) {
							List<String> topologySelections = idMap
									.get("SE_IPS");

							if (topologySelections != null
									&& !topologySelections.isEmpty()) {

								topologyInClauseIds = topologySelections.get(0);
							}
						}
						inputParams.setDevices(deviceTypeList);
					}
				} else if (topologySelection.getTopologyType().equals(
						"customInterfaceTopology")) {

					// An interface topology only records the selected tree on inputParams; its
					// clause is not rebuilt here.
					interfaceTopology = networkService
							.getReportCustomInterfaceTypeTopology(
									reportDef.getNetworkId(), true);
					if (interfaceTopology != null) {
						interfaceTopologyList = new ArrayList<TopologyNode>();
						interfaceTopologyList.add(interfaceTopology);

						if (interfaceTopology != null) {
							reportWizardTopologyBO.setTopologyTreeSelection(
									topologySelection, interfaceTopologyList);
						}
						inputParams
								.setCustomInterfaceTopology(interfaceTopologyList);

						scheduleLoggerNew.debug("List of Ids being retrieved");

					}
				}

				// Physical Links Handling

				if (physicalLinkRequired) {
					// Physical link clauses are read back from the report's saved link selections
					// only when the template requires links.
					scheduleLoggerNew.debug("generating physical link clauses");
					List<ReportDefTopologyPLink> plinkSelectionList = reportingBO
							.retrievePhysicalLinkSelectionsForReportId(reportId);
					if (plinkSelectionList != null
							&& !plinkSelectionList.isEmpty()) {
						physicalLinkList = prepareReportQueryDataBO
								.prepaprePhysicalLinkClauses(plinkSelectionList);
					}

				}

				// Handling of interfaces

				if (deviceFamily != null
						&& deviceFamily.equals(DeviceFamilyEnum.ASR1K
								.toString())) {

					// For the DeviceFamilyEnum.ASR1K family the saved interface selections become
					// interface clauses.
					scheduleLoggerNew.debug("Generating clause for interfaces");

					List<ReportDefTopologyInterface> selectedInterfaces = reportingBO
							.retrieveInterfaceSelectionsForReportId(reportId);
					if (selectedInterfaces != null
							&& !selectedInterfaces.isEmpty()) {
						interfaceList = prepareReportQueryDataBO
								.prepareInterfaceClauses(selectedInterfaces);
					}

					// without a topology clause, build one from the device IPs of the selected interfaces
					if(topologyInClauseIds==null || topologyInClauseIds.equals("")){
						// Device IPs are added once each: interfaces on devices A, B, A produce
						// A,B. Wrapping both sides in commas makes the check match whole entries,
						// so A does not match AB.
						StringBuffer topologyClause=new StringBuffer("");
						for(ReportDefTopologyInterface reportDefTopologyInterface:selectedInterfaces){
							if(topologyClause.toString().equals("")){
								topologyClause.append(reportDefTopologyInterface.getDeviceIp());
							}else{

								if(!("," + topologyClause.toString() + ",").contains("," + String.valueOf(reportDefTopologyInterface.getDeviceIp()) + ","))
									topologyClause.append(",").append(reportDefTopologyInterface.getDeviceIp());
							}
						}
						topologyInClauseIds=topologyClause.toString();
					}
				}

				// Topology tab custom parameters are fetched only when the template defines custom
				// fields for that tab.
				if (reportTabs.getTopologyTabContainer() != null
						&& reportTabs.getTopologyTabContainer()
								.getCustomFieldSet() != null
						&& reportTabs.getTopologyTabContainer()
								.getCustomFieldSet() != null
						&& reportTabs.getTopologyTabContainer()
								.getCustomFieldSet().getCustomField() != null
						&& !reportTabs.getTopologyTabContainer()
								.getCustomFieldSet().getCustomField().isEmpty()) {
					topologyTabCustomParameters = reportWizardService
							.retrieveTopologyTabCustomParameters(reportId,
									reportDef.getNetworkId(),
									reportDef.getTopicId(), userId,
									reportTabs.getTopologyTabContainer());
				}

			}

			// Virtual link clauses depend only on the template's CMTS flag, so they are built even
			// when no topology selection is stored.
			if (cmtsRequired) {

				scheduleLoggerNew.debug("generating virtual link clauses");
				List<ReportDefTopologyVLink> vlinkSelectionList = reportingBO
						.retrieveVirtualLinkSelectionsForReportId(reportId);
				if (vlinkSelectionList != null && !vlinkSelectionList.isEmpty()) {
					selectedVirtualLinkIds = prepareReportQueryDataBO
							.prepapreVirtualLinkClauses(vlinkSelectionList,
									remoteDbId, Boolean.parseBoolean(infoMap
											.get("CELL_AWARE")));
				}
			}

			scheduleLoggerNew
					.debug("Ids after retrieval: \n TopoLogy Ids = "
							+ topologyInClauseIds + "\n PhysicalLinks = "
							+ selectedPhysicalLinks + "\n VirtualLinks = "
							+ selectedVirtualLinkIds);
			scheduleLoggerNew
					.debug("Rerieval of duartion Object and setting it in the input params");

			// DurationFilter retrieval from Database.
			durationFilter = reportWizardDurationBOImpl
					.getDurationFilter(reportId);
			//get report schedule details from db.
			reportScheduleDetails = scheduleReportDAO.getReportScheduleDetails(userId, reportId);
			// Live reports compute a moving window instead of using the stored dates. On the first
			// run the window ends at the stored end date and starts retentionTime minutes earlier:
			// end 10,000,000 ms with retention 30 gives start 10,000,000 − 1,800,000 = 8,200,000.
			if(reportScheduleDetails!=null&&reportScheduleDetails.isIslive()) {
				if (durationFilter.getLastExecutedTime() == 0L) {
					durationFilter.setLastExecutedTime(durationFilter
							.getEndDate());
					durationFilter
							.setStartDate(durationFilter.getEndDate()
									- 1000 * 60
									* reportScheduleDetails.getRetentionTime());
				} else {
					//Get GMT Time
					SimpleDateFormat sdf = new SimpleDateFormat();
					// On later runs the window runs from the last executed time to now. Formatting
					// and reparsing with the same GMT formatter returns the current instant,
					// limited to the precision of the formatter's default pattern.
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date date = new Date();
					String gmtDate = sdf.format(date.getTime());
					try {
						date = sdf.parse(gmtDate);
					} catch (ParseException e) {
						scheduleLoggerNew.error("Exception", e);
					}
					durationFilter.setEndDate(date.getTime());
					durationFilter.setStartDate(durationFilter
							.getLastExecutedTime());
					// The new end becomes the last executed time in memory; it is written to the
					// database after the data tables are built.
					durationFilter.setLastExecutedTime(durationFilter
							.getEndDate());
				}

				scheduleLoggerNew.debug("durationFilter.getStartDate()" + durationFilter.getStartDate());

				scheduleLoggerNew.debug("durationFilter.getEndDate()" + durationFilter.getEndDate());

				/**
				 * Get daylight saving flag and timezone of the user
				 * addDaySaving time value to durationFilter.getEndDate
				 */
				scheduleLoggerNew.debug("Applying Live Dashboard rentention policy");
				// The user's offset is added to the end time for the retention policy: with
				// daylight saving enabled the current offset is used, otherwise the raw offset, so
				// a zone at +2 hours adds 7,200,000 ms.
				UserDetails userDetails = accountService.getUserDetails(userId);
				int dstFlag = userDetails.getDaylightsaving_flag();
				String strUserTimeZone = userDetails.getTimezoneid();
				TimeZone userTimezone = TimeZone.getTimeZone(strUserTimeZone);
				int userOffSet = 0;
				if (dstFlag == DayLightSavingEnum.DSTENABLED.getValue()) {

					userOffSet = userTimezone.getOffset(Calendar.getInstance(
							userTimezone).getTimeInMillis());
				} else {
					userOffSet = userTimezone.getRawOffset();
				}
				reportingBO.applyLiveDashboardRetentionPolicy(reportId, userId,
						durationFilter.getEndDate() + userOffSet);
			}
			if (durationFilter != null) {
				inputParams.setDuration(durationFilter);
			} else {
				inputParams.setDuration(null);
			}

			// view retrieval from DB
			ReportViewFilter viewFilter = viewBO.getViewFilter(reportId);

			ZoneContainer zoneContainer = null;
			if (viewFilter != null) {
				// The stored view type selects one of three branches: default view, zones or
				// packages; other types leave the view fields unset.
				if (viewFilter.getReportViewType() == ReportWizardViewTabContainer.ViewFilter.DEFAULT
						.getValue()) {
					inputParams.setDefaultView(true);
				} else if (viewFilter.getReportViewType() == ReportWizardViewTabContainer.ViewFilter.ZONE
						.getValue()) {
					scheduleLoggerNew.debug("populating List of Zones");

					// Zone ids from the network are mapped to counter ids through counterMap,
					// because selected values were saved as counter ids.
					zoneContainer = networkService.getZones(
							reportDef.getNetworkId(), 0);
					HashMap<Integer, Integer> counterMap = queryBO
							.getZoneCounter(networkService,
									reportDef.getNetworkId());
					if (zoneContainer != null) {

						List<Zone> zoneList = zoneContainer.getZones();
						if (zoneList != null && !zoneList.isEmpty()) {
							String[] selectedZoneIds = null;
							if (viewFilter.getSelectedValues() != null
									&& !viewFilter.getSelectedValues().equals(
											"")) {
								selectedZoneIds = StringTokenizerUtils
										.tokenizeToArray(
												viewFilter.getSelectedValues(),
												",");
								for (Zone zone : zoneList) {
									boolean selected = false;

									// A zone is selected when its mapped counter id equals any
									// saved value, and its id is then replaced by that counter id.
									// Zone 4 with counterMap 4→12 and saved values 12,15 becomes
									// selected with id 12; zones without a match keep their id.
									for (int i = 0; i < selectedZoneIds.length; i++) {
										if (counterMap.containsKey(zone
												.getZoneID())
												&& counterMap.get(zone
														.getZoneID()) == Integer
														.parseInt(selectedZoneIds[i])) {
											selected = true;
											zone.setZoneID(counterMap.get(zone
													.getZoneID()));
											break;
										}
									}
									zone.setSelected(selected);
								}
							}
							inputParams.setZones(zoneList);
						} else {
							inputParams.setZones(null);
						}
					} else {
						inputParams.setZones(null);
					}
				} else if (viewFilter.getReportViewType() == ReportWizardViewTabContainer.ViewFilter.PACKAGE
						.getValue()) {
					scheduleLoggerNew.debug("package retrieval block");

					// Packages follow the same counter-id matching as zones, with packages coming
					// from the account service for this user and network.
					List<com.cisco.insight.webentities.Package> packageList = accountService.getPackages(
							userId, reportDef.getNetworkId());
					HashMap<Integer, Integer> counterMap = queryBO
							.getPackageCounter(networkService,
									reportDef.getNetworkId());
					if (packageList != null && !packageList.isEmpty()) {
						String[] selectedPackageIds = null;
						if (viewFilter.getSelectedValues() != null
								&& !viewFilter.getSelectedValues().equals("")) {
							selectedPackageIds = StringTokenizerUtils
									.tokenizeToArray(
											viewFilter.getSelectedValues(), ",");
							for (com.cisco.insight.webentities.Package packages : packageList) {
								boolean selected = false;

								for (int i = 0; i < selectedPackageIds.length; i++) {
									if (counterMap.containsKey(packages
											.getPackageID())
											&& counterMap.get(packages
													.getPackageID()) == Integer
													.parseInt(selectedPackageIds[i])) {
										selected = true;
										packages.setPackageID(counterMap
												.get(packages.getPackageID()));
										break;
									}
								}
								packages.setSelected(selected);
							}
						}
						inputParams.setPackages(packageList);
					} else {
						inputParams.setPackages(null);
					}
				}
			}

			// getting the server information
			scheduleLoggerNew
					.debug("Retrieval of macro file path from config");
			// The template path and remote database connection are obtained before the query; the
			// connection is closed in the finally block.
			String macroFilePath = configService.getConfigItem(MACRO_FILE_PATH);
			conn = reportWizardService.getRemotedbConnection(reportDef
					.getNetworkId());

			scheduleLoggerNew.debug("getting the report result dataset");
			/** Query preparation and population into the database * */
			inputParams.setReportID(reportId);
			ReportWizardParameterTabContainer paramTabContainer = reportWizardService
					.getCustomParameters(reportDef.getNetworkId(),
							reportDef.getTopicId(), reportId,
							reportDef.getUserId());

			// Custom parameters are merged in a fixed order: service tab, topology tab, parameter
			// tab, time duration fields, then protocol tab.
			List<CustomParameter> finalCustomParamList = new ArrayList<CustomParameter>();

			if (serviceTabCustomParameters != null
					&& !serviceTabCustomParameters.isEmpty()) {
				finalCustomParamList.addAll(serviceTabCustomParameters);
			}
			if (topologyTabCustomParameters != null
					&& !topologyTabCustomParameters.isEmpty()) {
				finalCustomParamList.addAll(topologyTabCustomParameters);
			}

			if (paramTabContainer != null
					&& paramTabContainer.getCustomParameters() != null) {
				finalCustomParamList.addAll(paramTabContainer
						.getCustomParameters());

			}

			// Time duration custom fields are resolved for this user and network like the protocol
			// tab's below.
			if (reportTabs.getTimeDuration() != null
					&& reportTabs.getTimeDuration().getCustomFieldSet() != null) {
				scheduleLoggerNew
						.debug("retrieving Custom Params from protocol tab");
				CustomFieldSet durationCustomFieldSet = reportTabs
						.getTimeDuration().getCustomFieldSet();
				List<CustomParameter> durationCustomParameter = reportWizardService
						.getCustomParameterList(userId,
								durationCustomFieldSet,
								reportDef.getNetworkId());

				finalCustomParamList.addAll(durationCustomParameter);
			}

			if (reportTabs.getProtocolTabContainer() != null
					&& reportTabs.getProtocolTabContainer().getCustomFieldSet() != null) {
				scheduleLoggerNew
						.debug("retrieving Custom Params from protocol tab");
				CustomFieldSet protocolCustomFieldSet = reportTabs
						.getProtocolTabContainer().getCustomFieldSet();
				List<CustomParameter> protocolCustomParameter = reportWizardService
						.getCustomParameterList(userId,
								protocolCustomFieldSet,
								reportDef.getNetworkId());
				finalCustomParamList.addAll(protocolCustomParameter);
			}

			// An empty merged list is passed on as null, not as an empty list.
			if (finalCustomParamList != null && !finalCustomParamList.isEmpty()) {
				inputParams.setCustomParameters(finalCustomParamList);
			} else {
				inputParams.setCustomParameters(null);
			}
			boolean isCmTimeZoneSelected = false;
			boolean removeOtherPercentageConsumption = false;
			// The outer loop ends at the first calculation parameter whose first value is
			// percentage. The flag stays true only when a Show other consumption parameter was
			// switched from false to true; if it was already true the flag is reset to false.
			if(finalCustomParamList!=null)
			{
				// a percentage calculation forces "Show other consumption" on
				for(CustomParameter customParameter :finalCustomParamList)
				{
					if((customParameter.getParamID().equalsIgnoreCase("calculation")))
					{
						String value[]=customParameter.getSelectedValues();
						if(value[0].equalsIgnoreCase("percentage"))
						{
							removeOtherPercentageConsumption=true;
							reportInMemoryparam.setPercentage(true);

						}
					}
					if(removeOtherPercentageConsumption)
					{
						removeOtherPercentageConsumption=false;
						for(CustomParameter parameter :finalCustomParamList)
						{
							if(parameter.getLabel().equalsIgnoreCase("Show other consumption"))
								{
								String value[]=parameter.getSelectedValues();
								if(value[0].equalsIgnoreCase("false"))
									{
									value[0]="true";
									parameter.setSelectedValues(value);
									removeOtherPercentageConsumption=true;
									break;
									}
								}
						}
						break;

					}
				}
			}
			reportInMemoryparam.setRemoveOtherConsumption(removeOtherPercentageConsumption);
			// The CM time zone counts as selected when the template has a time duration section
			// with no device time zone selection.
			if (reportTabs != null
					&& reportTabs.getTimeDuration() != null
					&& reportTabs.getTimeDuration().getDeviceTimezoneSelected() == null) {
				isCmTimeZoneSelected = true;
			}
			String applicationClause = null;
			ApplicationTabInfo applicationTab = null;
			List<Application> applicationList = null;
			scheduleLoggerNew.debug("Getting application tab info ");
			String  granularity = "";
			// The application tab supplies both the selected applications and the granularity
			// later passed to createReportDataTables.
			applicationTab = reportWizardService.getApplicationTabInfo(
					reportDef.getUserId(), reportDef.getNetworkId(),
					reportDef.getTopicId(), reportId);
			SeriesNode applicationTree = null;
			if (applicationTab != null) {
				scheduleLoggerNew.debug("Setting applications in input param");
				inputParams.setApplicationTabDetails(applicationTab);
				applicationList = applicationTab.getApplications();
				granularity = applicationTab.getGranularity();

			} else {
				inputParams.setApplicationTabDetails(null);
			}

			if ((applicationList != null && !applicationList.isEmpty())) {
				scheduleLoggerNew.debug("Preparing clause for applications");
				applicationTree = reportWizardService
						.getApplicationTreeForSelectedApplications(
								reportDef.getNetworkId(), applicationTab,
								reportTabs.getApplicationTabInfo());

				applicationClause=prepareReportQueryDataBO.generateApplicationInClauseIds(applicationList);

				// An empty clause from the selected applications falls back to a clause selecting
				// all applications in the list.
				if (applicationClause == null || "".equals(applicationClause)) {
					scheduleLoggerNew
							.debug("No application selected, hence selecting all");
					applicationClause = prepareReportQueryDataBO.selectAllApplications(applicationList);
				}
			}

			// Getting the convertor information
			if (reportInfo.getSql().getMain().getConvert() != null) {

				// Main and summary converter flags are copied from the template only when the
				// template sets them.
				if (reportInfo.getSql().getMain().getConvert().isMainquery() != null)
					reportInMemoryparam.setMainConverter(reportInfo.getSql()
							.getMain().getConvert().isMainquery());
				if (reportInfo.getSql().getMain().getConvert()
						.isSummaryquery() != null) {
					reportInMemoryparam.setSummaryConverter(reportInfo.getSql()
							.getMain().getConvert().isSummaryquery());
				}
			}

			// Only the DeviceFamilyEnum.ASR1K family reads the network's aggregation and sampling
			// intervals; other families use 0 and 1.
			int aggregationLevel = 0;
			int samplingFactor=1;
			if (deviceFamily != null
					&& deviceFamily.equals("ASR1K")) {
				aggregationLevel = networkService.getNetworkAggregationInterval(reportDef.getNetworkId());
				samplingFactor=networkService.getSamplingInterval(reportDef.getNetworkId());
			}

			HashMap<String, List<VRFDetails>> map = null;
			// VRF details are fetched only when some custom parameter exists.
			if (inputParams.getCustomParameters() != null
					&& !inputParams.getCustomParameters().isEmpty()) {
				map = reportWizardService.getVRFDetailMap(inputParams,
						remoteDbId);
			}
			// All computed clauses, the converter map and the velocity context go into one query
			// preparation call; the returned result set feeds the data table creation below.
			result = queryBO.prepareReportQuery(inputParams, serviceInClauseIds,
					topologyInClauseIds, physicalLinkList,
					selectedVirtualLinkIds, conn, reportInfo, macroFilePath,
					velocityContext, engine, converterMap, infoMap,
					networkService, userId, isCmTimeZoneSelected,
					applicationClause, interfaceList, aggregationLevel, map,
					samplingFactor,scheduleLoggerNew);

			// When query preparation left converters for this report id, they are also stored on
			// the in-memory parameters for chart generation.
			if (converterMap != null && !converterMap.isEmpty()
					&& converterMap.get(inputParams.getReportID()) != null) {

				reportInMemoryparam.addConvertMap(inputParams.getReportID(),
						converterMap.get(inputParams.getReportID()));
			}

			// Report Data Table Creation
			scheduleLoggerNew.debug("creating data tables for report");
			// A missing or non-numeric batch limit is logged and 0 is passed on.
			int batchInsertLimit = 0;
			try {
				batchInsertLimit = Integer.parseInt(configService.getConfigItem(BATCH_INSERT_LIMIT));
			} catch (Exception e) {
				scheduleLoggerNew.error(e);
			}
			reportingBO.createReportDataTables(result, dashboardTablePrefix,
					reportId, getConverterMap(inputParams.getReportID()),
					batchInsertLimit, reportInfo, inputParams, velocityContext,
					engine, macroFilePath, reportInMemoryparam,applicationTree,granularity );

			Template template = engine.getTemplate(macroFilePath);

			subtitleMap = new HashMap<String, String>();
			UserDetails userDetails = accountService.getUserDetails(userId);
			String locale = "";
			if (userDetails != null) {
				locale = userDetails.getLocale();
			}
			// Subtitles are built only when the input parameters enable a report run; each
			// subtitle query is itself a Velocity template evaluated against the run's context.
			if (inputParams.isEnableReportRun()) {
				if (reportInfo.getSql().getSubtitle() != null) {
					List<Query> subTitleQueryList = reportInfo.getSql()
							.getSubtitle().getQuery();

					if (subTitleQueryList != null
							&& subTitleQueryList.size() > 0) {
						String query;
						for (Query subTitleQuery : subTitleQueryList) {
							query = subTitleQuery.getValue();

							StringWriter sw = new StringWriter();
							engine.evaluate(velocityContext, sw,
									template.getName(), query);
							reportingBO.getSubtitle(subtitleMap, sw.toString(),
									conn, subTitleQuery.isLocal());

						}
					}
				}

				// map of resultant parameters.
				String[] subTitle = executeReportBO.setSubTitleInfo(inputParams,
						velocityContext, locale, conn, durationFilter, subtitleMap);
				// An empty subtitle array is stored as null.
				if (subTitle.length > 0) {
					reportInMemoryparam.setSubTitle(subTitle);
				} else {
					reportInMemoryparam.setSubTitle(null);
				}

			}
			// The new end time is saved as last executed time so the next live run starts where
			// this one ended.
			if(reportScheduleDetails!=null&&reportScheduleDetails.isIslive()) {
				// Updating the Duration Filter table
				ReportDurationFilter filter = durationDAO
						.retrieveDurationFilter(reportId);
				filter.setLastExecutedTime(durationFilter.getEndDate());
				durationDAO.saveReportDurationInfo(filter);
			}
		} catch (ReportDataNotFoundException e) {
			// For a live report the last executed time is still advanced before the exception is
			// rethrown, so a run with no data does not widen the next window.
			if(reportScheduleDetails!=null&&reportScheduleDetails.isIslive()) {
				// Updating the Duration Filter table
				ReportDurationFilter filter = durationDAO
						.retrieveDurationFilter(reportId);
				filter.setLastExecutedTime(durationFilter.getEndDate());
				durationDAO.saveReportDurationInfo(filter);
				throw new ReportDataNotFoundException(e);
			}
		} catch (Exception e) {
			// All other failures, including the early validation throws, reach the caller as
			// ReportExecutionException.
			throw new ReportExecutionException(e);
		} finally {
			// Temporary tables are dropped in every case: the application, interface and VRF
			// tables when a result exists and the family is DeviceFamilyEnum.ASR1K, otherwise the
			// link, service, package, zone, device and virtual link tables.
			if (result != null && deviceFamily != null
					&& deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())) {
				queryBO.dropApplicationTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropInterfaceTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropVrfTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));

			} else {
				queryBO.dropVlinkTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropServiceTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropPackageTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropZoneTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropDeviceTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
				queryBO.dropLinkTable(conn, inputParams.getReportID(),
						ReportWizardServiceImpl.getDataBaseType(infoMap));
			}
			// A failure while closing is thrown from the finally block and replaces any exception
			// already propagating.
			try {
				if (result != null)
					result.close();
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				throw new ReportExecutionException(e);

			}

		}

	}

	/**
	 * Initialises the velocity engine with the classpath resource loader.
	 */
	private void setVelocityEngineProperty(VelocityEngine engine)
			throws Exception {

		// The settings are written into the process-wide system properties object and that object
		// is passed to init, so the keys stay set for the whole JVM afterwards. The classpath
		// loader means the macro file path is resolved as a classpath resource.
		Properties property = System.getProperties();
		property.setProperty("resource.loader", "classpath");
		property.setProperty(
				"org/apache/velocity/runtime/defaults/velocity.properties",
				"-DVELOCITY_DEBUG=true");

		property.setProperty("classpath.resource.loader.class",
				ClasspathResourceLoader.class.getName());

		engine.init(property);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reporting.service.IReportingService#generateLeadingInputForReportId
	 * (int)
	 */
	@Override
	public LeadingInput generateLeadingInputForReportId(int reportId,
                                                        String tablesuffix)
			throws LeadingInputGenerationException {
		// Builds chart input for a report after its data tables exist. The in-memory parameters
		// are created when absent; the velocity context from the last run is reused when present.
		// The leading input type then picks one series builder, after which chart types,
		// aggregation, axis information and subtitle are attached.
		logger.debug("Method to generate the leading input");
		LeadingInput leadingInput = new LeadingInput();
		SeriesNode seriesNode = null;

		List<SeriesNode> seriesList = new ArrayList<SeriesNode>();
		ReportDefinition reportDef;
		SeriesNode masterNode = new SeriesNode();
		VelocityContext velocityContext = new VelocityContext();
		// Templates evaluated with this context can reach an Integer instance under the name
		// Integer.
		velocityContext.put("Integer", new Integer(0));
		ReportInMemoryParam reportParam = new ReportInMemoryParam();
		ReportDefApplication reportDefApp = null;

		// To store the series Column name in memory
		reportParam = ReportWizardServiceImpl.inMemoryReportParamMap
				.get(reportId);

		// A new entry uses the report id as both its own and its originating report id, and is
		// registered in the shared map so later calls find it.
		if (reportParam == null) {

			reportParam = new ReportInMemoryParam();
			reportParam.setReportId(reportId);
			reportParam.setOriginatingReportId(reportId);
			ReportWizardServiceImpl.inMemoryReportParamMap.put(reportId,
					reportParam);

		}

		if (reportParam.getVelocityContext() != null)
			velocityContext = reportParam.getVelocityContext();

		try {
			List<String> colorList = configService.getRankedCustomColors();
			reportDef = reportDefBO.getReportDefinition(reportId);
			if (reportDef == null) {
				logger.debug("No entry present for this report");
				throw new LeadingInputGenerationException();
			}
			SubTopicDetails.Reports.Report reportInfo = null;
			String cmVersion = getDBSchemaVersion(reportDef.getNetworkId());

			logger.debug("Chart Type being set");
			reportInfo = subTopicContainer.getReportInfo(
					reportDef.getTopicId(), reportDef.getTemplateReportId(),
					cmVersion);
			if (reportInfo == null) {
				logger.debug("No report info object found ");
				throw new LeadingInputGenerationException();
			}
			ReportTabsInfo reportTabInfo = null;
			if (reportInfo != null) {
				String filePath = topicContainer.getFilePath(cmVersion,
						reportDef.getTopicId());
				reportTabInfo = subTopicContainer.getReportTabsInfo(
						reportDef.getTopicId(), filePath,
						cmVersion);
			}

			// Same default as in runReportById: -5 unless the service tab names a numeric counter
			// type.
			int counterId = -5;

			if (reportTabInfo != null
					&& reportTabInfo.getServiceTabContainer()!=null
					&& reportTabInfo.getServiceTabContainer().getCounterType() != null
					&& !reportTabInfo.getServiceTabContainer()
							.getCounterType().equals("")) {
				counterId = Integer.parseInt(reportTabInfo
						.getServiceTabContainer().getCounterType());
			}

			if(reportInfo.getSupportedLeadingInput()!=null&&
					reportInfo.getSupportedLeadingInput().getLeadingInput()!=null
					&&!reportInfo.getSupportedLeadingInput().getLeadingInput().isEmpty()){

				// When the template's first supported leading input is default but the definition
				// stores another type, the definition object is switched to DEFAULT for this call;
				// nothing here writes it back.
				String leadingInputValueInTemplate=reportInfo.getSupportedLeadingInput().getLeadingInput().get(0).getValue();
				if(leadingInputValueInTemplate.equals("default")&&reportDef.getLeadingInputType()!= ReportInputParams.LeadingInputType.DEFAULT.getIntValue()){
					//template modifed reset the leading input to default

					reportDef.setLeadingInputType(ReportInputParams.LeadingInputType.DEFAULT.getIntValue());

				}

			}
			int leadingInputType = reportDef.getLeadingInputType();

			ReportWizardParameterTabContainer paramTabContainer = reportWizardService
					.getCustomParameters(reportDef.getNetworkId(),
							reportDef.getTopicId(), reportId,
							reportDef.getUserId());

			// Traffic direction defaults to none and is overwritten by a trafficDirection or
			// flowDirection parameter when present.
			String[] noneDirection = new String[] { "none" };

			VelocityEngine engine = new VelocityEngine();
			String macroFilePath = configService
					.getConfigItem(MACRO_FILE_PATH);
			String units = "";
			engine = new VelocityEngine();
			setVelocityEngineProperty(engine);
			Template template = engine.getTemplate(macroFilePath);
			if (paramTabContainer != null
					&& paramTabContainer.getCustomParameters() != null) {
				List<CustomParameter> customParams = paramTabContainer
						.getCustomParameters();

				leadingInput.setTrafficDirection(noneDirection);
				if (customParams != null) {

					for (CustomParameter customParameter : customParams) {

						String[] value = customParameter
								.getSelectedValues();
						if (value != null && value.length > 0) {

							// Any of three parameter ids supplies the unit placed in the context;
							// a later matching parameter overwrites an earlier one.
							if (customParameter.getParamID().equals(
									UNIT_METRIC)
									|| customParameter.getParamID()
											.equals("allunits")
									|| customParameter.getParamID().equals(
											"units")) {

								units = value[0];
							} else if (customParameter
									.getParamID()
									.equals("trafficDirection")) {
								leadingInput.setTrafficDirection(value);
							} else if (customParameter.getParamID().equals("flowDirection")){
								// Flow direction values are renamed in place: both becomes
								// aggregated, in becomes up, out becomes down, so in,out becomes
								// up,down.
								for (int i = 0; i < value.length; i++) {
									if(value[i].equals("both")){
										value[i] = "aggregated";
									}else if(value[i].equals("in")){
										value[i] = "up";
									}else if(value[i].equals("out")){
										value[i] = "down";
									}
								}
								leadingInput.setTrafficDirection(value);
							}

						}

					}
				}

				// Units and every custom parameter are put into the context so reporting column
				// and label templates can use them.
				velocityContext.put("units", units);

				// setting custom params in velocity context
				setAllCustomParamsInVelocityContext(velocityContext,
						customParams);

			} else {
				leadingInput.setTrafficDirection(noneDirection);
			}
			// The application selection is read here because the APPLICATION branch below needs
			// its ids and granularity; the context gets the minimum of the stored granularities.
			reportDefApp = applicationBO.getReportApplications(reportId);
			if (reportDefApp != null) {

				velocityContext.put("granularity",
						queryBO.getMinimumGranularity(reportDefApp
								.getGranularity()));
			}

			// Getting the x Axis and y Axis reporting column information
			String xAxisReportingColumn = "";
			String yAxisReportingColumn = "";

			setNetworkRemoteDBParamteresInContext(velocityContext,
					reportDef);

			// A failure resolving either reporting column is logged at debug level and leaves that
			// column empty, so chart generation still continues.
			try {
				xAxisReportingColumn = ReportWizardServiceImpl
						.getReportingColumn(reportInfo
								.getReportingColumns().getXAxisColumn(),
								velocityContext, engine, macroFilePath,
								reportInfo, true);

				yAxisReportingColumn = ReportWizardServiceImpl
						.getReportingColumn(reportInfo.getReportingColumns()
								.getYAxisColumn().getContent(),
								velocityContext, engine, macroFilePath,
								reportInfo, true);
			} catch (Exception e) {

				logger.debug("Error", e);
			}

			// Converters are built only when the template defines conversion and none exist yet
			// for this report id on this instance, so a preceding run's converters are kept.
			if (reportInfo.getSql().getMain().getConvert() != null
					&& converterMap.get(reportId) == null) {

				// Call final converter code
				queryBO.setConvertorMapInfo(converterMap, reportInfo
						.getSql().getMain().getConvert(), macroFilePath,
						velocityContext, engine, reportInfo, reportId);

				if (converterMap.get(reportId) != null)
					reportParam.getConverterMap().put(reportId,
							converterMap.get(reportId));
				// Setting the convert flag at summary
				if (reportInfo.getSql().getMain().getConvert() != null
						&& reportInfo.getSql().getMain().getConvert()
								.isSummaryquery() != null) {
					reportParam.setSummaryConverter(reportInfo.getSql()
							.getMain().getConvert().isSummaryquery());
				}

				if (reportInfo.getSql().getMain().getConvert() != null
						&& reportInfo.getSql().getMain().getConvert()
								.isMainquery() != null) {
					reportParam.setMainConverter(reportInfo.getSql()
							.getMain().getConvert().isMainquery());
				}

			}

			// Service leading input returns the first series built from the stored service tree,
			// or null when none.
			if (leadingInputType == ReportInputParams.LeadingInputType.SERVICE
					.getIntValue()) {
				logger.debug("Service Section");
				leadingInput.setParentLeadingInput("services");

				seriesNode = generateSeriesNodesForService(reportId,
						seriesList, reportDef, leadingInput, counterId,
						tablesuffix, reportInfo, velocityContext, engine,
						macroFilePath, yAxisReportingColumn);
			}else if (leadingInputType == ReportInputParams.LeadingInputType.TOPOLOGY
					.getIntValue()) {
				// CMTS and link flags are read from the topology tab; a null flag counts as false.
				boolean physicalLinkRequire = false;
				boolean cmtsRequired = false;
				if (reportTabInfo.getTopologyTabContainer() != null) {
					if (reportTabInfo.getTopologyTabContainer()
							.isCmtsRequired() != null
							&& reportTabInfo.getTopologyTabContainer()
									.isCmtsRequired()) {
						cmtsRequired = true;
					}
					if (reportTabInfo.getTopologyTabContainer()
							.isLinksRequired() != null
							&& reportTabInfo.getTopologyTabContainer()
									.isLinksRequired()) {
						physicalLinkRequire = true;
					}
				}
				leadingInput.setParentLeadingInput("topology");
				logger.debug("Toplogy section");
				seriesNode = new SeriesNode();

				generateSeriesNodesFromTopologyInfo(reportId, leadingInput,
						seriesList, seriesNode, reportDef, cmtsRequired,
						physicalLinkRequire, colorList, tablesuffix,
						yAxisReportingColumn);
			} else if (leadingInputType == ReportInputParams.LeadingInputType.PACKAGES
					.getIntValue()) {
				// Package and zone branches fill the fresh parent node passed in rather than
				// returning one.
				logger.debug("Package block");

				leadingInput.setLabel("packages");
				leadingInput.setParentLeadingInput("packages");
				leadingInput.setLeadingInputID("packages");
				seriesNode = new SeriesNode();

				generateSeriesNodesFromPackage(reportId, seriesList,
						seriesNode, reportDef, tablesuffix,
						yAxisReportingColumn);
			} else if (leadingInputType == ReportInputParams.LeadingInputType.ZONE
					.getIntValue()) {
				logger.debug("zone block");

				leadingInput.setLabel("zones");
				leadingInput.setParentLeadingInput("zones");
				leadingInput.setLeadingInputID("zones");
				seriesNode = new SeriesNode();
				generateSeriesNodesFromZone(reportId, seriesList,
						seriesNode, reportDef, tablesuffix,
						yAxisReportingColumn);
			}else if (leadingInputType == ReportInputParams.LeadingInputType.DEFAULT.getIntValue()) {

				leadingInput.setLabel("default");
				leadingInput.setParentLeadingInput("default");
				leadingInput.setLeadingInputID("default");

				logger.debug("Leading Input is default");
				Map<Integer, IConverter> convertor = getConverterMap(reportId);
				logger.debug("Call to generate Series For default Leading Input");
				// A series column name cached on the in-memory parameters is reused; otherwise it
				// is derived from the template against the temporary table name, report 42 with
				// suffix x giving temp_report_data_42_x, and series_label is the fallback.
				String seriesColumnName = "";
				if (reportParam.getSeriesColumnName() != null
						&& !reportParam.getSeriesColumnName().equals("")) {
					seriesColumnName = reportParam.getSeriesColumnName();
				} else {
					String tempSuffix = "";
					if (tablesuffix != null && !tablesuffix.equals("")) {
						tempSuffix = "_" + tablesuffix;
					} else {
						tempSuffix = "";
					}
					velocityContext.put("tempReportDataTable",
							"temp_report_data_" + reportId + tempSuffix);
					seriesColumnName = reportingBO.getSeriesColumnName(
							reportInfo, velocityContext, template, engine);
				}
				if (seriesColumnName == null || seriesColumnName.equals("")) {
					seriesColumnName = "series_label";
				}
				reportParam.setSeriesColumnName(seriesColumnName);
				Map<String, String> seriesNodeColorMap=new HashMap<String, String>();
				// Default colors by series type are applied only when the template names a series
				// type.
				if (reportInfo.getSeriesIdentifier().getSeriesType() != null) {
					seriesNodeColorMap = getDefaultSeriesColorMap(reportInfo
							.getSeriesIdentifier().getSeriesType(),
							reportDef.getNetworkId());
				}
				seriesNode = reportingBO.createSeriesForDefaultLeadingInput(
						reportId, leadingInput, seriesNode, convertor,
						colorList, seriesColumnName, tablesuffix,seriesNodeColorMap);

			} else if (leadingInputType == ReportInputParams.LeadingInputType.APPLICATION
					.getIntValue()) {
				String applicationIds = null;
				String[] applicationIdArray = null;
				List<Long> selectedApplicationIds = new ArrayList<Long>();
				ApplicationFilter appFilter = new ApplicationFilter();

				logger.debug("Leading input is application.");
				leadingInput.setLabel("defaultApplicationTree");
				leadingInput.setParentLeadingInput("applications");
				leadingInput.setLeadingInputID("defaultApplicationTree");

				if (reportDefApp != null) {
					applicationIds = reportDefApp
							.getSelectedApplicationIds();
					if (applicationIds == null)
						throw new ApplicationNotFoundException();

					// Stored ids are a comma-separated string; 5,9 becomes [5, 9] as longs, and a
					// non-numeric entry fails and is wrapped as LeadingInputGenerationException.
					applicationIdArray = applicationIds.split(",");
					if (applicationIdArray != null
							&& applicationIdArray.length > 0) {
						for (String selectedId : applicationIdArray) {
							selectedApplicationIds.add(Long
									.valueOf(selectedId));
						}
					}
					appFilter.setApplicationTagList(selectedApplicationIds);

					seriesNode = networkService.getReportApplicationTree(
							reportDef.getNetworkId(), appFilter);

					if (seriesNode == null)
						throw new SeriesGenerationException();

					seriesList.clear();
					seriesList.add(seriesNode);
					// modify series node .
					HashMap<String, List<String>> map = new HashMap<String, List<String>>();

					List<String> granularityList = new ArrayList<String>();

					// Granularities are stored comma-separated; a non-empty table suffix passes
					// true to the removal step so nodes are filtered for the suffixed tables.
					StringTokenizer tokener = new StringTokenizer(
							reportDefApp.getGranularity(),
							",");
					while (tokener.hasMoreTokens()) {
						granularityList.add(tokener.nextToken());
					}
					if (tablesuffix != null && !tablesuffix.equals("")) {
						prepareReportQueryDataBO.removeSeriesNodesBasedOnGranularity(
								granularityList, seriesList, true, masterNode);
					} else {
						prepareReportQueryDataBO.removeSeriesNodesBasedOnGranularity(
								granularityList, seriesList, false, masterNode);
					}
					prepareReportQueryDataBO
							.groupSeriesNodesBasedOnLabel(
									masterNode.getChildren(), map);
					// Nodes grouped by label are stored as the sibling map on the shared in-memory
					// entry, and the master node collecting the filtered children becomes the
					// series root.
					ReportInMemoryParam inMemoryMap = ReportWizardServiceImpl.inMemoryReportParamMap
							.get(reportId);
					inMemoryMap.setSiblingMap(map);
					seriesNode = masterNode;
				}

			}
			leadingInput.setReportID(reportDef.getId());
			leadingInput.setReportName(reportDef.getDefaultName());
			leadingInput.setSeriesNode(seriesNode);
			logger.debug("Axis infor being set");
			CustomLayoutDetails customLayoutdetails = scheduleReportBO.retrieveCustomlayoutDetails(reportDef.getId());
			String[] chartType = null;
			if(customLayoutdetails!=null && customLayoutdetails.getChartType()>0)
			{
				chartType=new String[1];

				// A stored layout chart type is one-based: 1 picks the first ChartType constant. A
				// type of zero or less, or no layout, falls back to the template's chart types.
				chartType[0] = CustomLayout.ChartType.values()[customLayoutdetails.getChartType()-1].getStringValue();

			}
			else 
			{
				chartType =  reportingBO.getChartTypesForLeadingInput(reportDef, reportInfo);
			}
			leadingInput.setChartTypes(chartType);
			logger.debug("aggregation options retrieved");
			String aggregation[] = getAggregationOption(reportId, reportDef,
					cmVersion);
			// getAggregationOption returns a one-element array, so this branch is taken even when
			// its element is null.
			if (aggregation.length > 0) {
				leadingInput.setAggregation(aggregation);
			} else {
				leadingInput
						.setAggregation(new String[] { DurationFilter.AggregationOptions.NONE
								.getStringValue() });
			}
			// The context is saved back so later calls share the variables set above, including
			// units, granularity and the temporary table name.
			reportParam.setVelocityContext(velocityContext);
			generateAxisInformation(reportId, leadingInput, reportDef,
					tablesuffix, reportInfo, reportParam,
					xAxisReportingColumn, yAxisReportingColumn, engine);
			leadingInput.setSubtitle(reportParam.getSubTitle());

		} catch (Exception e) {
			throw new LeadingInputGenerationException(e);
		}

		return leadingInput;
	}

	/**
	 * This method will generate the default series color map from series node
	 * type.
	 * 
	 * @param seriesType
	 * @param networkId
	 * @return
	 * @throws NetworkNotFoundException
	 */
	private Map<String, String> getDefaultSeriesColorMap(String seriesType,
			int networkId) throws NetworkNotFoundException {

		// Starts from the network's colors for the series type and adds a Total BW entry, colored
		// from TOTAL_BW_COLOR or #000000 when that key is missing from the configuration.
		logger.debug("Populating default series color map from series node type ["
				+ seriesType + "]");
		Map<String, String> colorMap = new HashMap<String, String>();
		colorMap = networkService.getDefaultSeriesColorMap(seriesType,
				networkId);
		String totalBWColor = "#000000";
		try {
			totalBWColor = configService.getConfigItem("TOTAL_BW_COLOR");

		} catch (MissingConfigException e) {
			logger.error("Total BW default color not defined setting black as default color ");
		}
		if (colorMap != null) {
			colorMap.put("Total BW", totalBWColor);
		}

		logger.info("Default series color map populated total size is ["
				+ colorMap.size() + "] and series type [" + seriesType + "]");

		return colorMap;

	}

	/**
	 * This method will put all the remoteDB and network db info to supplied
	 * velocoity context object which will be used to resolve macro.
	 * 
	 * @param velocityContext
	 * @param reportDef
	 */
	private void setNetworkRemoteDBParamteresInContext(
			VelocityContext velocityContext, ReportDefinition reportDef) {
		// Only keys present in the network info map are copied into the context; the db variable
		// defaults to MySql when databaseType is absent.
		HashMap<String, String> infoMap = reportWizardService
				.getRequiredNetworkRemoteDbIno(reportDef.getNetworkId());
		String dbType = "MySql";
		if (infoMap != null) {

			if (infoMap
					.containsKey("databaseType")) {
				dbType = infoMap
						.get("databaseType");
			}
			if (infoMap
					.containsKey("masterDeviceId")) {
				velocityContext.put(
						"masterDeviceId",
						infoMap.get("masterDeviceId"));

			}
			if (infoMap
					.containsKey("masterDeviceIP")) {
				velocityContext.put(
						"masterDeviceIP",
						infoMap.get("masterDeviceIP"));
			}
			if (infoMap
					.containsKey("remoteDbId")) {
				velocityContext.put(
						"remoteDbId",
						infoMap.get("remoteDbId"));
			}
			if (infoMap
					.containsKey("serviceTreeID")) {
				velocityContext
						.put("serviceTreeID",
								infoMap.get("serviceTreeID"));
			}
		}
		velocityContext.put("db", dbType);

	}

	/**
	 * This method will return the aggregation options.
	 * 
	 * @param reportId
	 * @param reportDef
	 * @param cmVersion
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 * @throws ReportDurationEntityNotFoundException
	 * @throws TopicNotFoundException
	 */
	private String[] getAggregationOption(int reportId,
                                          ReportDefinition reportDef, String cmVersion)
			throws ReportTopicEntityNotFoundException,
			ReportDurationEntityNotFoundException, TopicNotFoundException {
		// The saved duration filter's aggregation wins; otherwise the template's default
		// aggregation option is used. The result always has one element, left null when neither
		// source has a value.
		String filePath = topicContainer.getFilePath(cmVersion,
				reportDef.getTopicId());
		DurationFilter durationFilter = reportWizardDurationBOImpl
				.getDurationFilter(reportId);
		ReportTabsInfo reportTabInfo = null;
		String aggregation[] = new String[1];
		if (durationFilter != null && durationFilter.getAggregation() != null
				&& !durationFilter.getAggregation().equals("")) {
			aggregation[0] = durationFilter.getAggregation();
		} else {
			reportTabInfo = subTopicContainer.getReportTabsInfo(
					reportDef.getTopicId(), filePath, cmVersion);
			if (reportTabInfo != null
					&& reportTabInfo.getTimeDuration() != null
					&& reportTabInfo.getTimeDuration().getAggregationOptions() != null
					&& reportTabInfo.getTimeDuration().getAggregationOptions()
							.getDefaultValue() != null) {
				aggregation[0] = reportTabInfo.getTimeDuration()
						.getAggregationOptions().getDefaultValue();
			}
		}
		logger.debug("exiting the getAggregationOption method");
		return aggregation;

	}

	/**
	 * This method will populate the axis information like min ,max for axis.
	 * 
	 * @param reportId
	 * @param leadingInput
	 * @param reportDef
	 * @param tableSuffix
	 * @param reportInfo
	 * @param param
	 * @param xAxisReportingColumn
	 * @param yAxisReportingColumn
	 * @param engine
	 * @throws Exception
	 */
	private void generateAxisInformation(int reportId,
                                         LeadingInput leadingInput, ReportDefinition reportDef,
                                         String tableSuffix, SubTopicDetails.Reports.Report reportInfo,
                                         ReportInMemoryParam param, String xAxisReportingColumn,
                                         String yAxisReportingColumn, VelocityEngine engine)
			throws Exception {

		// A new input object carries only the report id and parent leading input, which is what
		// the axis builder reads here together with the saved duration and converters.
		logger.debug("report info object retrieved from template");
		ReportInputParams input = new ReportInputParams();
		input.setReportID(reportId);
		input.setLeadingInput(leadingInput.getParentLeadingInput());
		String xAxislabel = "";
		String yaxisLabel = "";
		String xAxisType = "";
		String yAxisType = "";
		DurationFilter duration = reportWizardDurationBOImpl
				.getDurationFilter(reportId);

		if (reportInfo != null) {

			if (reportInfo.getAxisType() != null) {

				// Axis types come from the template when it defines them; otherwise both stay
				// empty strings.
				xAxisType = reportInfo.getAxisType().getXAxisType().getValue();

				yAxisType = reportInfo.getAxisType().getYAxisType().getValue();

			}

			if (reportInfo.getCharting() != null
					&& reportInfo.getCharting().getLabels() != null) {

				StringWriter sw = new StringWriter();
				// Each label is a Velocity template evaluated against the report's saved context.
				// Tabs, carriage returns and line feeds are stripped from the x label, while the y
				// label only loses carriage returns and line feeds.
				xAxislabel = reportInfo.getCharting().getLabels()
						.getXAxisLabel().getDefaultValue();

				engine.evaluate(param.getVelocityContext(), sw, "", xAxislabel);
				xAxislabel = sw.toString();
				xAxislabel = xAxislabel.replaceAll("\\t+", "");
				xAxislabel = xAxislabel.replaceAll("\\r+", "");
				xAxislabel = xAxislabel.replaceAll("\\n+", "");

				yaxisLabel = reportInfo.getCharting().getLabels()
						.getYAxisLabel().getDefaultValue();

				sw = new StringWriter();
				engine.evaluate(param.getVelocityContext(), sw, "", yaxisLabel);
				yaxisLabel = sw.toString();
				yaxisLabel = yaxisLabel.replaceAll("\\r+", "");
				yaxisLabel = yaxisLabel.replaceAll("\\n+", "");

			}

		}

		logger.debug("Axis Information being set");
		AxisInfo xAxisInfo = null;
		AxisInfo yAxisInfo = null;
		xAxisInfo = executeReportBO
				.setAxisInfo(input, xAxislabel, xAxisType, duration,
						xAxisReportingColumn, tableSuffix,
						getConverterMap(input.getReportID()),
						param.getSeriesColumnName());
		leadingInput.setxAxisInfo(xAxisInfo);

		yAxisInfo = executeReportBO
				.setAxisInfo(input, yaxisLabel, yAxisType, duration,
						yAxisReportingColumn, tableSuffix,
						getConverterMap(input.getReportID()),
						param.getSeriesColumnName());

		// The inverted flag is applied only when the template sets it for that axis.
		if (reportInfo.getAxisType() != null
				&& reportInfo.getAxisType().getXAxisType() != null
				&& reportInfo.getAxisType().getXAxisType().isInverted() != null) {

			xAxisInfo.setInverted(reportInfo.getAxisType().getXAxisType()
					.isInverted());

		}

		if (reportInfo.getAxisType() != null
				&& reportInfo.getAxisType().getYAxisType() != null
				&& reportInfo.getAxisType().getYAxisType().isInverted() != null) {

			yAxisInfo.setInverted(reportInfo.getAxisType().getYAxisType()
					.isInverted());

		}

		leadingInput.setyAxisInfo(yAxisInfo);

	}

	/**
	 * Builds one child per package that is both saved in the view selection and present in the
	 * report data; each child's ids are the package's counter id. The parent gets the first
	 * configured custom color not used by a child, with counter id -5 and series id -15.
	 */
	private void generateSeriesNodesFromPackage(int reportId,
                                                List<SeriesNode> seriesList, SeriesNode seriesNode,
                                                ReportDefinition reportDef, String tableSuffix,
                                                String yAxisReportingColumn) throws DeviceNotFoundException,
			PackageException, MissingConfigException, ReportExecutionException {

		HashMap<Integer, Integer> counterMap = queryBO.getPackageCounter(
				networkService, reportDef.getNetworkId());

		seriesNode.setLabel("All Packages");

		List<String> tempColorList = new ArrayList<String>();

		logger.debug("package List retrieved from network");
		List<com.cisco.insight.webentities.Package> packageList = accountService.getPackages(
				reportDef.getUserId(), reportDef.getNetworkId());

		if (packageList != null && !packageList.isEmpty()) {
			logger.debug("Package selection from db");
			List<Integer> packageIds = viewBO.getPackages(reportId);
			for (com.cisco.insight.webentities.Package package1 : packageList) {
				// A package is kept when its counter id, not its package id, appears in the saved
				// selection; package 4 with counter map 4→12 matches a saved selection containing
				// 12.
				if (counterMap.containsKey(package1.getPackageID())
						&& packageIds.contains(counterMap.get(package1
								.getPackageID()))) {

					SeriesNode series = new SeriesNode();
					setSeriesNodeFromPackage(package1, series,
							counterMap.get(package1.getPackageID()));

					try {
						// getContributingSeries is queried again for each candidate; only counters
						// with data in the report tables are added, and an SQL failure becomes
						// PackageException.
						if (executeReportBO
								.getContributingSeries(
										"packages", reportId,
										tableSuffix, yAxisReportingColumn,
										true)
								.contains(
										new Integer(String.valueOf(series
												.getCounterID())))) {
							seriesList.add(series);
							tempColorList.add(package1.getColor());
						}
					} catch (SQLException e) {
						throw new PackageException(e);
					}

				}

			}

		}

		List<String> colorList = null;
		try {
			colorList = configService.getCustomColors();
		} catch (ConfigException e) {
			throw new MissingConfigException(e);
		}
		// With custom colors red, blue, green and children using red, the parent becomes blue;
		// with every color taken it keeps no color.
		if (colorList != null) {
			for (String color : colorList) {
				if (!tempColorList.contains(color)) {
					seriesNode.setColor(color);
					break;
				}

			}

		}

		// An empty list is stored as null children.
		if (seriesList != null && !seriesList.isEmpty())
			seriesNode.setChildren(seriesList);
		else
			seriesNode.setChildren(null);
		seriesNode.setCounterID(-5);
		seriesNode.setSeriesID(-15);

	}

	/**
	 * Zone counterpart of generateSeriesNodesFromPackage, matching zones by counter id against the
	 * saved view selection and the report data.
	 */
	private void generateSeriesNodesFromZone(int reportId,
                                             List<SeriesNode> seriesList, SeriesNode seriesNode,
                                             ReportDefinition reportDef, String tableSuffix,
                                             String yAxisReportingColumn) throws DeviceNotFoundException,
			PackageException, MissingConfigException, ZoneException,
			ReportExecutionException {

		HashMap<Integer, Integer> zoneCounterMap = queryBO.getZoneCounter(
				networkService, reportDef.getNetworkId());

		seriesNode.setLabel("All Zones");
		List<String> tempColorList = new ArrayList<String>();
		logger.debug("zone List retrieved from network");
		ZoneContainer zoneContainer = networkService.getZones(
				reportDef.getNetworkId(), 0);

		List<Zone> zoneList = null;

		// When the network returns no zone container, none of the parent node's label-independent
		// fields, such as color, children and ids, are set.
		if (zoneContainer != null) {

			if (zoneContainer.getZones() != null
					&& !zoneContainer.getZones().isEmpty()) {
				zoneList = zoneContainer.getZones();
				logger.debug("Package selection from db");
				List<Integer> zoneIds = viewBO.getZones(reportId);

				for (Zone zone : zoneList) {

					if (zoneCounterMap.containsKey(zone.getZoneID())
							&& zoneIds.contains(zoneCounterMap.get(zone
									.getZoneID()))) {

						SeriesNode series = new SeriesNode();
						setSeriesNodeFromZone(zone, series,
								zoneCounterMap.get(zone.getZoneID()));
						try {
							if (executeReportBO
									.getContributingSeries(
											"zones", reportId,
											tableSuffix, yAxisReportingColumn,
											true)
									.contains(
											new Integer(String.valueOf(series
													.getCounterID())))) {
								seriesList.add(series);
								tempColorList.add(zone.getColor());
							}
						} catch (SQLException e) {
							throw new ZoneException(e);
						}
					}

				}
			}
			List<String> colorList = null;
			try {
				colorList = configService.getCustomColors();
			} catch (ConfigException e) {
				throw new MissingConfigException();
			}
			if (colorList != null) {
				for (String color : colorList) {
					if (!tempColorList.contains(color)) {

						seriesNode.setColor(color);
						break;
					}

				}

			}
			if (seriesList != null && !seriesList.isEmpty())
				seriesNode.setChildren(seriesList);
			else
				seriesNode.setChildren(null);
			seriesNode.setCounterID(-5);
			seriesNode.setSeriesID(-15);
		}

	}

	/**
	 * Rebuilds the saved topology tree, reapplies the stored device, link and interface
	 * selections, and turns it into series limited to counters present in the report data. The
	 * leading input's label and id become the topology type, and the passed parent node is filled
	 * from the tree root.
	 */
	private void generateSeriesNodesFromTopologyInfo(int reportId,
			LeadingInput leadingInput, List<SeriesNode> seriesList,
			SeriesNode seriesNode, ReportDefinition reportDef,
			boolean cmtsRequired, boolean physicalLinkRequired,
			List<String> colorList,String tableSuffix,String yAxisReportingColumn) throws NetworkNotFoundException,
			TopologyNotFoundException, CMTSException, DeviceNotFoundException, ASRInterfaceSelectionException, SyncInterfaceException {

		ReportDefTopology topologySelection = reportWizardTopologyBO
				.retrieveTreeSelection(reportId);

		// The device family comes from the network info map and decides whether interface
		// selections are applied.
		HashMap<String, String> networkMap =reportWizardService.getRequiredNetworkRemoteDbIno(reportDef.getNetworkId());
		String deviceFamily=null;
		if(networkMap.containsKey("deviceFamily")){
			deviceFamily=networkMap.get("deviceFamily");
		}

		logger.debug("Topology Retrieval done");

		if (topologySelection != null) {

			List<DeviceType> deviceTypeList = null;
			TopologyNode interfaceTopology = null;
			List<TopologyNode> interfaceTopologyList = null;
			if (topologySelection.getTopologyType().equals("customTopology")) {
				leadingInput.setLabel("customTopology");
				leadingInput.setLeadingInputID("customTopology");

				logger.debug("Custom Topology retrieved");
				TopologyNode topologyNode;
				try {
					topologyNode = networkService.getReportCustomTypeTopology(
							reportDef.getNetworkId(), cmtsRequired,
							physicalLinkRequired);
				} catch (RemoteDBNotFoundException e) {
					throw new TopologyNotFoundException(e);
				} catch (ConfigException e) {
					throw new TopologyNotFoundException(e);
				}

				if (topologyNode != null) {
					List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
					topologyList.add(topologyNode);

					reportWizardTopologyBO.setTopologyTreeSelection(
							topologySelection, topologyList);

					// Device IPs are fetched so stored physical link selections, and for
					// DeviceFamilyEnum.ASR1K the stored interfaces, can be matched onto the tree.
					Map<Integer,String> idIPMap=null;
					List<Integer> selectedDeviceIds=new ArrayList<Integer>();
					if(topologyList!=null){

						selectedDeviceIds = prepareReportQueryDataBO.generateCustomTopologyInClauseIds(topologyList, selectedDeviceIds);
						idIPMap= networkService.getDeviceIPList(selectedDeviceIds);
						// Set the physical link selections stored for the report
						List<ReportDefTopologyPLink> plinkList = pLinkDAO.retrievePhysicalLinkInfo(reportId);
						if (plinkList != null && !plinkList.isEmpty()) {
							reportWizardTopologyBO.setLinkSelectionForCustomTopology(topologyList, plinkList, idIPMap,false);
						}
					}
					if(deviceFamily!=null&&deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())
					&&topologyList!=null){
						//set the interfaces on custom Tree.
						List<ReportDefTopologyInterface> interfaceList =reportWizardTopologyBO.getSelectedInterfaces(reportId);
						reportWizardTopologyBO.setInterfaceSelectionForCustomToplogy(topologyList,interfaceList,idIPMap);
					}

					try {
						executeReportBO.createCustomTopologySeriesData( topologyList, seriesList, colorList,  0, executeReportBO
								.getContributingSeries(leadingInput.getParentLeadingInput(), reportId, tableSuffix, yAxisReportingColumn, true) ,true);

					} catch (SQLException e) {
						throw new TopologyNotFoundException(e);
					}
					// The root's topology node type is mapped to the series node type with the
					// same string value, compared without case; with no match, or on any error,
					// the type stays null.
					TopologyNode.TopologyNodeType nodeType = topologyNode.getNodeType();
					SeriesNode.SeriesNodeType seriesNodeType = null;
					try {
						SeriesNode.SeriesNodeType[] seriesNodeArray = SeriesNode.SeriesNodeType
								.values();

						if (seriesNodeArray != null) {
							for (int i = 0; i < seriesNodeArray.length; i++) {

								if (seriesNodeArray[i].getStringValue()
										.equalsIgnoreCase(
												nodeType.getStringValue())) {
									seriesNodeType = seriesNodeArray[i];
									break;
								}
							}
						}
					} catch (Exception ex) {
						seriesNodeType = null;
					}

					seriesNode.setColor(topologyNode.getColor());
					seriesNode.setLabel(topologyNode.getLabel());

					seriesNode.setCollapsed(topologyNode.isCollapsed());
					seriesNode.setSelected(topologyNode.isSelected());
					seriesNode.setSeriesID(topologyNode.getNodeID());
					seriesNode.setSeriesNodeType(seriesNodeType);
					if (seriesList != null && !seriesList.isEmpty())
						seriesNode.setChildren(seriesList);
					else
						seriesNode.setChildren(null);
				}
			} else if (topologySelection.getTopologyType().equals("devices")) {
				leadingInput.setLabel("devices");
				leadingInput.setLeadingInputID("devices");

				logger.debug("device topology retrieved");

				try {
					deviceTypeList = networkService
							.getReportDeviceTypeTopology(
									reportDef.getNetworkId(), cmtsRequired,
									physicalLinkRequired);
				} catch (RemoteDBNotFoundException e) {
					logger.debug("RempteDB Not Found Exception", e);
					throw new TopologyNotFoundException(e);
				} catch (ConfigException e) {

					logger.debug("Config Exception", e);
					throw new TopologyNotFoundException(e);
				} catch (DeviceNotFoundException e) {
					logger.debug("Device Not Found Exception", e);
					throw new TopologyNotFoundException(e);
				}

				if (deviceTypeList != null && !deviceTypeList.isEmpty()) {
					reportWizardTopologyBO.setTopologyTreeSelectionForDevices(
							topologySelection, deviceTypeList, cmtsRequired);
					List<ReportDefTopologyPLink> plinkList = pLinkDAO.retrievePhysicalLinkInfo(reportId);
					if (plinkList != null && !plinkList.isEmpty()) {
						reportWizardTopologyBO.setLinkSelectionForDevices(deviceTypeList, plinkList,false );
						}
					if(deviceFamily!=null&&deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())){
						List<ReportDefTopologyInterface> interfaceList =reportWizardTopologyBO.getSelectedInterfaces(reportId);
						reportWizardTopologyBO.setInterfaceSelectionForDevices(deviceTypeList,interfaceList);
					}

					try {
						executeReportBO.createDeviceSeries(deviceTypeList,
								seriesList,colorList,executeReportBO
								.getContributingSeries(leadingInput.getParentLeadingInput(), reportId, tableSuffix, yAxisReportingColumn, true), true, true);

					} catch (SQLException e) {

						throw new TopologyNotFoundException(e);
					}

					// The devices builder returns a wrapper node; its first element's fields and
					// children are copied onto the passed parent so callers see one root.
					if (seriesList != null && !seriesList.isEmpty()) {
						seriesNode.setChildren(seriesList.get(0).getChildren());

						seriesNode.setCollapsed(seriesList.get(0)
								.isCollapsed());
						seriesNode.setColor(seriesList.get(0).getColor());
						seriesNode.setCounterID(seriesList.get(0)
								.getCounterID());

						seriesNode.setDescription(seriesList.get(0)
								.getDescription());
						seriesNode.setLabel(seriesList.get(0).getLabel());

						seriesNode.setSelected(seriesList.get(0).isSelected());
						seriesNode.setSeriesID(seriesList.get(0).getSeriesID());
						seriesNode.setSeriesNodeType(seriesList.get(0)
								.getSeriesNodeType());
						seriesNode.setSeriesNodeTypeForUI(seriesList.get(0)
								.getSeriesNodeTypeFromUI());
					} else {
						seriesNode.setChildren(null);
					}

				}
			} else if (topologySelection.getTopologyType().equals(
					"customInterfaceTopology")) {

				leadingInput.setLabel("customInterfaceTopology");
				leadingInput.setLeadingInputID("customInterfaceTopology");

				try {
					interfaceTopology = networkService
							.getReportCustomInterfaceTypeTopology(
									reportDef.getNetworkId(), true);
					logger.debug("Custom Interface Topology retrieved");
				} catch (Exception e) {
					throw new TopologyNotFoundException(e);
				}

				if (interfaceTopology != null) {
					interfaceTopologyList = new ArrayList<TopologyNode>();
					interfaceTopologyList.add(interfaceTopology);

					reportWizardTopologyBO.setTopologyTreeSelection(
							topologySelection, interfaceTopologyList);
					Map<Integer, String> idIPMap =null;
					List<Integer> selectedDeviceIds=new ArrayList<Integer>();
					if(interfaceTopologyList!=null){

						selectedDeviceIds = prepareReportQueryDataBO.generateCustomTopologyInClauseIds(interfaceTopologyList, selectedDeviceIds);
						idIPMap= networkService.getDeviceIPList(selectedDeviceIds);

					}
					if(deviceFamily!=null&&deviceFamily.equals(DeviceFamilyEnum.ASR1K.toString())
							&&interfaceTopology!=null){
						//set the interfaces on custom Tree.
						List<ReportDefTopologyInterface> interfaceList =reportWizardTopologyBO.getSelectedInterfaces(reportId);
						reportWizardTopologyBO.setInterfaceSelectionForCustomInterfaceToplogy(interfaceTopologyList,interfaceList);
					}

					// Interface topology series are built from the tree alone, without a
					// contributing series filter.
					try {
						executeReportBO.createCustomInterfaceTopologySeriesData(
								interfaceTopologyList, seriesList,
								colorList,  0);
					} catch (Exception e) {

						throw new TopologyNotFoundException(e);
					}

					TopologyNode.TopologyNodeType nodeType = interfaceTopology.getNodeType();
					SeriesNode.SeriesNodeType seriesNodeType = null;
					try {

						SeriesNode.SeriesNodeType[] seriesNodeArray = SeriesNode.SeriesNodeType
								.values();
						if (seriesNodeArray != null) {
							for (int i = 0; i < seriesNodeArray.length; i++) {
								if (seriesNodeArray[i].getStringValue()
										.equalsIgnoreCase(
												nodeType.getStringValue())) {
									seriesNodeType = seriesNodeArray[i];
									break;
								}
							}
						}
					} catch (Exception ex) {
						seriesNodeType = null;
					}

					seriesNode.setColor(interfaceTopology.getColor());
					seriesNode.setLabel(interfaceTopology.getLabel());

					seriesNode.setCollapsed(interfaceTopology.isCollapsed());
					seriesNode.setSelected(interfaceTopology.isSelected());
					seriesNode.setSeriesID(interfaceTopology.getNodeID());
					seriesNode.setSeriesNodeType(seriesNodeType);
					if (seriesList != null && !seriesList.isEmpty())
						seriesNode.setChildren(seriesList);
					else
						seriesNode.setChildren(null);
				}
			}

		}

	}

	/**
	 * Package leaves use the counter id for both series and counter id so chart data can be
	 * matched by counter.
	 */
	private void setSeriesNodeFromPackage(com.cisco.insight.webentities.Package package1,
			SeriesNode seriesNode, int counterId) {

		seriesNode.setChildren(null);
		seriesNode.setColor(package1.getColor());
		seriesNode.setSelected(package1.isSelected());
		seriesNode.setLabel(package1.getLabel());
		seriesNode.setSeriesID(counterId);
		seriesNode.setCounterID(counterId);

	}

	/**
	 * This method will help to generate series node based on service
	 * information.
	 * 
	 * @param reportId
	 * @param seriesList
	 * @param reportDef
	 * @param leadingInput
	 * @param counterId
	 * @param tableSuffix
	 * @param reportInfo 
	 * @param velocityContext 
	 * @param engine 
	 * @param macroFilePath 
	 * @param yAxisReportingColumn
	 * @return
	 */
	private SeriesNode generateSeriesNodesForService(int reportId,
                                                     List<SeriesNode> seriesList, ReportDefinition reportDef,
                                                     LeadingInput leadingInput, int counterId, String tableSuffix, 
                                                     SubTopicDetails.Reports.Report reportInfo, VelocityContext velocityContext, VelocityEngine engine, String macroFilePath,
                                                     String yAxisReportingColumn)
			throws NetworkNotFoundException, ServiceTreeException,
			ServiceTreeNotFoundException {

		// The stored service type picks one of three network trees and the matching leading input
		// label and id. Custom and default trees are filtered to series present in the report
		// data; serviceCounters builds a popularity tree instead. The first built series, or null,
		// is returned.
		ReportDefServiceTree serviceSelection = reportWizardNetworkServiceBO
				.retrieveServiceSelection(reportId);
		if (serviceSelection != null) {
			ServiceNode serviceNode = null;

			String serviceType = serviceSelection.getServiceType();
			if (serviceType.equals("customService")) {
				logger.debug("Retrieving Custom Tree");
				serviceNode = networkService.getReportCustomServiceTree(
						reportDef.getNetworkId(), counterId, false);
				leadingInput.setLabel("customService");
				leadingInput.setLeadingInputID("customService");
			} else if (serviceType
					.equals("defaultService")) {
				logger.debug("retrieving default service");
				serviceNode = networkService
						.getReportDefaultNetworkServiceTree(
								reportDef.getNetworkId(), counterId, false);
				leadingInput
						.setLabel("defaultService");
				leadingInput
						.setLeadingInputID("defaultService");
			} else if (serviceType.equals("serviceCounters")) {

				serviceNode = networkService
						.getPopularityNetworkServiceTree(
								reportDef.getNetworkId(), counterId, false);
				leadingInput
						.setLabel("serviceCounters");
				leadingInput
						.setLeadingInputID("serviceCounters");
			}
			if (serviceNode != null) {
				List<ServiceNode> serviceList = new ArrayList<ServiceNode>();
				serviceList.add(serviceNode);
				reportWizardNetworkServiceBO
						.setTreeSelection(serviceList, serviceSelection);
				try {
					if(!serviceType.equals("serviceCounters")){
						executeReportBO.createSeries(serviceList,
								seriesList, executeReportBO
								.getContributingSeries(leadingInput.getParentLeadingInput(), reportId, tableSuffix, yAxisReportingColumn, true), true);

					}else{
						ReportInputParams inputParams =new ReportInputParams();
						inputParams.setReportID(reportId);

						// For the popularity tree, the y-axis column passed in is discarded and
						// recomputed from the template with the given context; it stays empty when
						// the template defines no y-axis column.
						yAxisReportingColumn="";
						if(reportInfo!=null 
								&& reportInfo.getReportingColumns()!=null
								&& reportInfo.getReportingColumns().getYAxisColumn()!=null)
						{

							yAxisReportingColumn =reportInfo.getReportingColumns().getYAxisColumn().getContent();

							yAxisReportingColumn= ReportWizardServiceImpl
									.getReportingColumn(yAxisReportingColumn,velocityContext, engine,macroFilePath,reportInfo, true);

						}
						if(reportDef!=null){
						// The popularity tree labels use the report owner's locale, empty when the
						// user is not found.
						int userId=	reportDef.getUserId();
						UserDetails userDetails=accountService.getUserDetails(userId);
						String locale="";
						if(userDetails!=null){
							locale=userDetails.getLocale();
						}

						executeReportBO.generatePopulaityTree(serviceList, seriesList, inputParams, yAxisReportingColumn, tableSuffix, locale);
						}
					}
				} catch (SQLException e) {

					throw new ServiceTreeException(e);
				}

			} else {
				logger.debug("null service for leading input");
			}

		}

		if (seriesList != null && !seriesList.isEmpty())
			return seriesList.get(0);
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reporting.service.IReportingService#generateSeriesDataFromLeadingInput
	 * (com.cisco.insight.webentities.LeadingInput, int, java.lang.String)
	 */
	@Override
	public List<SeriesData> generateSeriesDataFromLeadingInput(
			LeadingInput leadingInput, int reportId, String tableSuffix,
			int userId) throws SeriesGenerationException,
			SyncInterfaceException {
		// Turns chart input back into series data for one report and table suffix. Aggregation
		// from the saved duration filter wins over the first aggregation carried by the leading
		// input; the x-axis range is copied from the axis info by type. Null is returned when no
		// series come back.
		SeriesResultContainer container;
		ReportSeriesInputParams seriesInputParams;
		List<SeriesData> seriesDataList = null;
		DurationFilter filter;
		logger.debug("In the series generation for leading input method");
		if (leadingInput == null) {
			logger.debug("Leading input passed as null");
			throw new SeriesGenerationException();
		}
		seriesInputParams = new ReportSeriesInputParams();
		seriesInputParams.setReportID(reportId);
		seriesInputParams.setFilters(null);
		seriesInputParams.setLeadingInput(leadingInput);
		filter = null;
		try {
			filter = reportWizardDurationBOImpl.getDurationFilter(reportId);
		} catch (ReportDurationEntityNotFoundException e) {
			logger.debug("Error during duration retrieval");

			throw new SeriesGenerationException(e);
		}
		if (filter != null && filter.getAggregation() != null) {
			seriesInputParams.setAggregation(filter.getAggregation());
		} else if (leadingInput.getAggregation() != null
				&& leadingInput.getAggregation().length > 0) {
			seriesInputParams.setAggregation(leadingInput.getAggregation()[0]);
		}
		if (leadingInput.getxAxisInfo() != null) {
			logger.debug("Getting Axis Info ");
			// Calendar axes pass start and end times, numeric axes pass min and max; other axis
			// types leave the range unset.
			if (leadingInput.getxAxisInfo().getType() == AxisInfo.AxisType.CALENDAR
					.getIntValue()) {
				logger.debug("Setting the x Axis start end for CALENDAR");
				seriesInputParams
						.setxAxisEnd(leadingInput.getxAxisInfo().getEndTime());
				seriesInputParams
						.setxAxisStart(leadingInput.getxAxisInfo().getStartTime());
			}

			if (leadingInput.getxAxisInfo().getType() == AxisInfo.AxisType.NUMERIC
					.getIntValue()) {
				logger.debug("Setting the x Axis start end for NUMERIC");
				seriesInputParams
						.setxAxisEnd(leadingInput.getxAxisInfo().getMax());
				seriesInputParams
						.setxAxisStart(leadingInput.getxAxisInfo().getMin());
			}
		}
		logger.debug("Calling Report Series method");
		container = reportWizardService.getReportSeries(seriesInputParams,
				tableSuffix, userId);
		logger.debug("Report Series generation complete");
		if (container != null && 
				container.getSeries() != null && !container.getSeries().isEmpty()) {
			logger.debug("Series Data returned");
			seriesDataList = container.getSeries();
		} else {
			logger.debug("null returned");
			return null;
		}
		return seriesDataList;
	}

	/**
	 * Zone leaves take the counter id as both series and counter id, mirroring
	 * setSeriesNodeFromPackage.
	 */
	private void setSeriesNodeFromZone(Zone zone, SeriesNode seriesnode,
			int counterId) {

		seriesnode.setChildren(null);
		seriesnode.setColor(zone.getColor());
		seriesnode.setLabel(zone.getLabel());

		seriesnode.setSelected(zone.isSelected());
		seriesnode.setSeriesID(counterId);
		seriesnode.setCounterID(counterId);

	}

	/**
	 * This method will set all custom parameter in velocity context
	 * 
	 * @param velocityContext
	 * @param customparamList
	 */
	private void setAllCustomParamsInVelocityContext(
			VelocityContext velocityContext,
			List<CustomParameter> customparamList) {
		// Single values are stored as is and several values are joined with commas, so a, b, c
		// becomes "a,b,c"; an empty array stores nothing.
		String commaSeperatedValue;
		for (CustomParameter customParameter : customparamList) {
			if (customParameter.getSelectedValues() != null) {
				if (customParameter.getSelectedValues().length == 1) {
					velocityContext.put(customParameter.getParamID(),
							customParameter.getSelectedValues()[0]);
				} else if (customParameter.getSelectedValues().length > 1) {

					StringBuffer commaSeperatedvalue = new StringBuffer("");
					for (int i = 0; i < customParameter.getSelectedValues().length; i++) {
						if (commaSeperatedvalue.toString().equals("")) {
							commaSeperatedvalue.append(customParameter
									.getSelectedValues()[i]);
						} else {
							commaSeperatedvalue.append(",").append(customParameter.getSelectedValues()[i]);
						}
					}
					commaSeperatedValue=commaSeperatedvalue.toString();
					velocityContext.put(customParameter.getParamID(),
							commaSeperatedValue);

				}

			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("No custom parameter value present for  "
							+ customParameter.getParamID());
				}
			}

		}

	}

	/**
	 * Deletes the data tables of every report definition on a network. With forceNetworkDeleteFlag
	 * 0 and any definition from the first query or any gallery report, it raises
	 * NetworkReportExistException naming the network instead.
	 */
	@Override
	public void deleteReportTables(int networkId, int forceNetworkDeleteFlag)
			throws NetworkReportExistException {

		logger.debug(" deleteReportTables networkID [" + networkId + "]");
		boolean leadingInput = true;
		boolean leadingInput1 = false;

		// The two queries differ only by the boolean flag passed; both id lists are merged into
		// one clause below.
		List<Integer> reportIdList = reportDefBO
				.getReportDefinitionsIdsforNetworkId(networkId, leadingInput);
		List<Integer> reportIdList1 = reportDefBO
				.getReportDefinitionsIdsforNetworkId(networkId, leadingInput1);
		List<ReportGallery> reportgallery = reportGalleryBO
				.getReportsCount(networkId);

		logger.debug(" deleteReportTables networkID [" + networkId + "]");

		if (forceNetworkDeleteFlag == 0
				&& (!reportIdList.isEmpty() || !reportgallery.isEmpty())) {
			try {
				NetworkDetails networkDetails = networkTopologyDAO
						.getNetworkDetails(networkId);

				List<Serializable> param = new ArrayList<Serializable>(1);
				param.add(networkDetails.getName());

				// This exception is not caught by the catch below, so it propagates; only a
				// missing network is logged and lets the delete continue.
				throw new NetworkReportExistException(param);
			} catch (NetworkNotFoundException e) {
				logger.debug("No network found for network id: " + networkId);
			}

		}

		if ((reportIdList != null && !reportIdList.isEmpty())
				|| (reportIdList1 != null && !reportIdList1.isEmpty())) {
			StringBuffer reportIdClause = new StringBuffer("");

			// Ids from both lists are joined with commas: [3, 7] and [9] give 3,7,9.
			for (Integer id : reportIdList) {

				if (reportIdClause.toString().equals("")) {
					reportIdClause.append(id);
				} else {
					reportIdClause.append(",").append(id);
				}

			}

			for (Integer id1 : reportIdList1) {

				if (reportIdClause.toString().equals("")) {
					reportIdClause.append(id1);
				} else {
					reportIdClause.append(",").append(id1);
				}

			}
			if (!reportIdClause.toString().equals("")) {
				logger.debug(" deleteReportTables reportIdClause ["
						+ reportIdClause + "]");
				reportingBO.deleteReportTables(reportIdClause.toString());
			} else {
				logger.debug("No report definitions to delete for network id: "
						+ networkId);
			}

		}

	}

	/**
	 * @return the topicContainer
	 */
	public ITopicContainer getTopicContainer() {
		return topicContainer;
	}

	/**
	 * @param topicContainer
	 *            the topicContainer to set
	 */
	public void setTopicContainer(ITopicContainer topicContainer) {
		this.topicContainer = topicContainer;
	}

	/**
	 * @return the networkService
	 */
	public INetworkService getNetworkService() {
		return networkService;
	}

	/**
	 * @param networkService
	 *            the networkService to set
	 */
	public void setNetworkService(INetworkService networkService) {
		// getDBSchemaVersion and getDBDeviceFamily tolerate this being unset, but the other
		// methods call it directly.
		this.networkService = networkService;
	}

	/**
	 * @return the configService
	 */
	public ConfigService getConfigService() {
		return configService;
	}

	/**
	 * @param configService
	 *            the configService to set
	 */
	public void setConfigService(ConfigService configService) {
		// Like networkService, a null value is tolerated only by the schema version and device
		// family lookups.
		this.configService = configService;
	}

	/**
	 * @return the accountService
	 */
	public IAccountService getAccountService() {
		return accountService;
	}

	/**
	 * @param accountService
	 *            the accountService to set
	 */
	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	/**
	 * @return the subTopicContainer
	 */
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	/**
	 * @param subTopicContainer
	 *            the subTopicContainer to set
	 */
	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	/**
	 * @return the prepareReportQueryDataBO
	 */
	public IPrepareReportQueryDataBO getPrepareReportQueryDataBO() {
		return prepareReportQueryDataBO;
	}

	/**
	 * @param prepareReportQueryDataBO
	 *            the prepareReportQueryDataBO to set
	 */
	public void setPrepareReportQueryDataBO(
			IPrepareReportQueryDataBO prepareReportQueryDataBO) {
		this.prepareReportQueryDataBO = prepareReportQueryDataBO;
	}

	/**
	 * @return the ruleSetexecuter
	 */
	public IRuleSetExecuter getRuleSetexecuter() {
		return ruleSetexecuter;
	}

	/**
	 * @param ruleSetexecuter
	 *            the ruleSetexecuter to set
	 */
	public void setRuleSetexecuter(IRuleSetExecuter ruleSetexecuter) {
		// Used by saveReport to pick the template report when the caller supplies none.
		this.ruleSetexecuter = ruleSetexecuter;
	}

	/**
	 * @return the saveReportBO
	 */
	public ISaveReportBO getSaveReportBO() {
		return saveReportBO;
	}

	/**
	 * @param saveReportBO
	 *            the saveReportBO to set
	 */
	public void setSaveReportBO(ISaveReportBO saveReportBO) {
		this.saveReportBO = saveReportBO;
	}

	/**
	 * @return the queryBO
	 */
	public IPrepareReportQueryBO getQueryBO() {
		return queryBO;
	}

	/**
	 * @param queryBO
	 *            the queryBO to set
	 */
	public void setQueryBO(IPrepareReportQueryBO queryBO) {
		// runReportById's finally block calls this object's drop methods, so it is needed even
		// when a run fails early.
		this.queryBO = queryBO;
	}

	/**
	 * @return the reportDefBO
	 */
	public IReportDefinitionBO getReportDefBO() {
		return reportDefBO;
	}

	/**
	 * @param reportDefBO
	 *            the reportDefBO to set
	 */
	public void setReportDefBO(IReportDefinitionBO reportDefBO) {
		this.reportDefBO = reportDefBO;
	}

	/**
	 * @return the reportWizardNetworkServiceBO
	 */
	public IReportWizardNetworkServiceBO getReportWizardNetworkServiceBO() {
		return reportWizardNetworkServiceBO;
	}

	/**
	 * @param reportWizardNetworkServiceBO
	 *            the reportWizardNetworkServiceBO to set
	 */
	public void setReportWizardNetworkServiceBO(
			IReportWizardNetworkServiceBO reportWizardNetworkServiceBO) {
		this.reportWizardNetworkServiceBO = reportWizardNetworkServiceBO;
	}

	/**
	 * @return the reportWizardTopologyBO
	 */
	public IReportWizardTopologyBO getReportWizardTopologyBO() {
		return reportWizardTopologyBO;
	}

	/**
	 * @param reportWizardTopologyBO
	 *            the reportWizardTopologyBO to set
	 */
	public void setReportWizardTopologyBO(
			IReportWizardTopologyBO reportWizardTopologyBO) {
		this.reportWizardTopologyBO = reportWizardTopologyBO;
	}

	/**
	 * @return the reportWizardService
	 */
	public IReportWizardService getReportWizardService() {
		return reportWizardService;
	}

	/**
	 * @param reportWizardService
	 *            the reportWizardService to set
	 */
	public void setReportWizardService(
			IReportWizardService reportWizardService) {
		this.reportWizardService = reportWizardService;
	}

	/**
	 * @return the reportWizardDurationBOImpl
	 */
	public IReportWizardDurationBO getReportWizardDurationBOImpl() {
		return reportWizardDurationBOImpl;
	}

	/**
	 * @param reportWizardDurationBOImpl
	 *            the reportWizardDurationBOImpl to set
	 */
	public void setReportWizardDurationBOImpl(
			IReportWizardDurationBO reportWizardDurationBOImpl) {
		this.reportWizardDurationBOImpl = reportWizardDurationBOImpl;
	}

	/**
	 * @return the viewBO
	 */
	public IReportWizardViewBO getViewBO() {
		return viewBO;
	}

	/**
	 * @param viewBO
	 *            the viewBO to set
	 */
	public void setViewBO(IReportWizardViewBO viewBO) {
		this.viewBO = viewBO;
	}

	/**
	 * @return the reportingBO
	 */
	public IReportingBO getReportingBO() {
		return reportingBO;
	}

	/**
	 * @param reportingBO
	 *            the reportingBO to set
	 */
	public void setReportingBO(IReportingBO reportingBO) {
		this.reportingBO = reportingBO;
	}

	/**
	 * @return the executeReportBO
	 */
	public IExecuteReportBO getExecuteReportBO() {
		return executeReportBO;
	}

	/**
	 * @param executeReportBO
	 *            the executeReportBO to set
	 */
	public void setExecuteReportBO(IExecuteReportBO executeReportBO) {
		// Supplies contributing series, axis info and series builders to the leading-input
		// methods.
		this.executeReportBO = executeReportBO;
	}

	/**
	 * The new container is replaced by whatever the reporting BO returns, which may differ from an
	 * empty container.
	 */
	@Override
	public SavedReportContainer getReport(int reportID) {
		SavedReportContainer reportContainer = new SavedReportContainer();
		logger.debug("ReportingServiceImpl::getReport--start-");
		reportContainer = reportingBO.getSavedReport(reportID);
		logger.debug("ReportingServiceImpl::getReport--end-");
		return reportContainer;
	}

	/**
	 * Returns null when no converters were built for the report id on this instance.
	 */
	private Map<Integer, IConverter> getConverterMap(int reportId) {

		Map<Integer, IConverter> converter = null;
		converter = converterMap.get(reportId);
		return converter;

	}

	/**
	 * @return the drillDownParamBO
	 */
	public IPrepareDrillDownReportParamsBO getDrillDownParamBO() {
		return drillDownParamBO;
	}

	/**
	 * @param drillDownParamBO
	 *            the drillDownParamBO to set
	 */
	public void setDrillDownParamBO(
			IPrepareDrillDownReportParamsBO drillDownParamBO) {
		this.drillDownParamBO = drillDownParamBO;
	}

	/**
	 * @return the scheduleReportBO
	 */
	public IScheduleReportBO getScheduleReportBO() {
		return scheduleReportBO;
	}

	/**
	 * @param scheduleReportBO
	 *            the scheduleReportBO to set
	 */
	public void setScheduleReportBO(IScheduleReportBO scheduleReportBO) {
		// generateLeadingInputForReportId reads a report's custom layout through this object to
		// override the template chart type.
		this.scheduleReportBO = scheduleReportBO;
	}

	/**
	 * @return the applicationBO
	 */
	public IReportWizardApplicationBO getApplicationBO() {
		return applicationBO;
	}

	/**
	 * @param applicationBO
	 *            the applicationBO to set
	 */
	public void setApplicationBO(IReportWizardApplicationBO applicationBO) {
		// Provides the saved application ids and granularity used by the APPLICATION leading input
		// branch.
		this.applicationBO = applicationBO;
	}

	/**
	 * @return the pLinkDAO
	 */
	public IReportDefTopologyPLinkDAO getpLinkDAO() {
		return pLinkDAO;
	}

	/**
	 * @param pLinkDAO
	 *            the pLinkDAO to set
	 */
	public void setpLinkDAO(IReportDefTopologyPLinkDAO pLinkDAO) {
		// Read by generateSeriesNodesFromTopologyInfo to reapply stored physical link selections
		// to custom and device trees.
		this.pLinkDAO = pLinkDAO;
	}

}
