package com.cisco.insight.reportwizard.service.impl;
import com.cisco.insight.common.InvalidSubscriberManagerAddressException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.common.SubsciberManagerInvalidSubscriberException;
import com.cisco.insight.common.SubscriberManager;
import com.cisco.insight.common.SubscriberManagerException;
import com.cisco.insight.common.SubscriberManagerMissingSubscriberException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ApplicationTabInfo;
import com.cisco.insight.entities.ReportInMemoryParam;
import com.cisco.insight.entities.VRFDetails;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.ApplicationTags;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Value;
import com.cisco.insight.reportwizard.bo.IExecuteReportBO;
import com.cisco.insight.reportwizard.bo.IPrepareReportQueryBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.exception.SubscriberDataRemovalFailException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ReportInputParams;
import com.cisco.insight.webentities.SeriesNode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public class ReportWizardServiceImpl implements IReportWizardService {

	private IExecuteReportBO executeReportBO;
	private INetworkService networkService;
	private IPrepareReportQueryBO reportQueryBO;
	private ConfigService configService;

	public static final ConcurrentHashMap<Integer, ReportInMemoryParam> inMemoryReportParamMap = new ConcurrentHashMap<Integer, ReportInMemoryParam>();
	private static Logger logger = Logger
			.getLogger(ReportWizardServiceImpl.class);

	/**
	 * Deletes the temporary tables which are created while processing the
	 * report
	 * 
	 * @param inputParams
	 * @param con
	 * @param result
	 * @param deviceFamily
	 * @param infoMap
	 */
	private void deleteTempTablesRemote(ReportInputParams inputParams,
			Connection con, ResultSet result, String deviceFamily,
			HashMap<String, String> infoMap) {
		logger.info("Deleting temp tables from traffic database ");
		try {
			// The ASR1K drops run only when a result set was produced; with a null result the else
			// branch is taken even for ASR1K, so the SCE tables are dropped instead of the
			// application, interface and VRF tables.
			if (result != null && deviceFamily != null
					&& deviceFamily.equals("ASR1K")) {
				reportQueryBO.dropApplicationTable(con,
						inputParams.getReportID(), getDataBaseType(infoMap));
				reportQueryBO.dropInterfaceTable(con, inputParams.getReportID(),
						getDataBaseType(infoMap));
				reportQueryBO.dropVrfTable(con, inputParams.getReportID(),
						getDataBaseType(infoMap));
			} else {
				String tableDeleteFlag = "true";
				try {
					tableDeleteFlag = configService
							.getConfigItem("REMOTE_TEMP_TABLE_DELETE");
					tableDeleteFlag = tableDeleteFlag == null ? ""
							: tableDeleteFlag.trim();
				} catch (Exception e) {
					logger.error("Flag not set for REMOTE_TEMP_TABLE_DELETE");
				}
				// An empty or missing REMOTE_TEMP_TABLE_DELETE value counts as "true", and if
				// reading the item throws, the initial "true" is kept, so only an explicit
				// non-true value such as "false" skips the SCE-side drops.
				if (tableDeleteFlag.length() == 0
						|| tableDeleteFlag.equalsIgnoreCase("true")) {
					logger.info("Deleting temp tables from traffic database SCE");
					reportQueryBO.dropVlinkTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropServiceTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropPackageTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropZoneTable(con,
							inputParams.getReportID(), getDataBaseType(infoMap));
					reportQueryBO.dropDeviceTable(con,
							inputParams.getReportID(),
							getDataBaseType(infoMap));
					reportQueryBO.dropLinkTable(con,
							inputParams.getReportID(), getDataBaseType(infoMap));
				} else {
					logger.info("Remote temp table delete flag set to be false");
				}
			}

		} catch (Exception e) {
			logger.error(
					"Exception occured while deleting temp tables from traffic database ",
					e);
		}

		try {
			try {
				if (result != null)
					result.close();
			} catch (Exception e) {
				logger.error("Error Occured while closing the resultset", e);
			}

			if (con != null) {
				con.close();
				// Only the local parameter is cleared; the caller's reference still points at the
				// closed connection.
				con = null;
			}
		} catch (Exception e) {
			logger.info("Connection to remote db could not be closed");
			logger.error("Connection could not be close ", e);
		}

	}

	/**
	 * Returns data base type
	 * 
	 * @param infoMap
	 * @return 1 for mysql, 2 for oracle, 3 for sybase, -1 otherwise
	 */
	public static int getDataBaseType(HashMap<String, String> infoMap) {
		// Matching is case-insensitive after trimming, so " MySQL " gives 1; a missing key or an
		// unknown name gives -1, which is passed unchanged to the drop methods.
		int databaseTypeInt = -1;
		String databaseType = infoMap.get("databaseType");
		databaseType = databaseType == null ? "" : databaseType.trim();
		if (databaseType.equalsIgnoreCase("mysql")) {
			databaseTypeInt = 1;
		} else if (databaseType.equalsIgnoreCase("oracle")) {
			databaseTypeInt = 2;
		} else if (databaseType.equalsIgnoreCase("sybase")) {
			databaseTypeInt = 3;
		}

		return databaseTypeInt;
	}

	/**
	 * Gets VRF Detail map
	 * 
	 * @param inputParams
	 * @param remoteDbId
	 * @return
	 */
	@Override
	public HashMap<String, List<VRFDetails>> getVRFDetailMap(
			ReportInputParams inputParams, int remoteDbId) {
		
		List<CustomParameter> customParams = inputParams.getCustomParameters();
		String[] vrfIdList = null;
		for (CustomParameter customParameter : customParams) {
			
			// Only the first parameter whose ID matches "vrf_list" (ignoring case) is used; a null
			// parameter list fails with NullPointerException.
			if (customParameter.getParamID().equalsIgnoreCase("vrf_list")) {
				vrfIdList = customParameter.getSelectedValues();				
				break;
			}
		}
		
		List<String> vrfList = null;
		HashMap<String, List<VRFDetails>> map = null;
		if (vrfIdList != null && vrfIdList.length > 0) {
			vrfList = Arrays.asList(vrfIdList);
		}
				
		// The result is null, not an empty map, when no "vrf_list" parameter exists or it has no
		// selected values, so callers must check for null.
		if (vrfList != null && !vrfList.isEmpty()) {			
			// The unchecked cast assumes the network service returns a HashMap; any other Map type
			// fails here with ClassCastException.
			map = (HashMap) networkService
					.getReportWizardVRFDetails(vrfList, remoteDbId);
		}		
		return map;
	}

	/**
	 * Gets the application tree for custom parameters / SubTopic Level
	 * 
	 * @param networkId
	 *            : Network ID <code>int</code>
	 * @param applicationTabDetails
	 *            {@link ApplicationTabInfo}
	 * @param applicationInfo
	 *            {@link SubTopicDetails.Tabs.Applications}
	 * @return {@link SeriesNode}
	 * @throws NetworkNotFoundException
	 * @throws ApplicationTreeNotFoundException
	 */
	@Override
	public SeriesNode getApplicationTreeForSelectedApplications(int networkId,
			ApplicationTabInfo applicationTabDetails,
			SubTopicDetails.Tabs.Applications applicationInfo) throws NetworkNotFoundException,
			ApplicationTreeNotFoundException {
		SeriesNode applicationTree = null;
		logger.debug("retrieved Application Filters");
		ApplicationFilter applicationFilter = new ApplicationFilter();
		// Get the value of selected application tags
		List<Application> applicationList = applicationTabDetails
				.getApplications();
		List<Long> applicationTagList = new ArrayList<Long>();
		if (applicationList != null) {
			for (Application application : applicationList) {
				if (application.isSelected()) {
					applicationTagList.add(Long.valueOf(application.getTag()));
				}
			}
		}
		// Not selected below check sub topic level application
		if (applicationTagList == null || applicationTagList.isEmpty()) {
			if (applicationInfo != null
					&& applicationInfo.getApplicationTags() != null) {
				ApplicationTags applicationTag = applicationInfo
						.getApplicationTags();
				if (applicationTag.getValue() != null
						&& !applicationTag.getValue().isEmpty()) {
					List<Value> applicationTagValues = applicationTag
							.getValue();
					for (Value value : applicationTagValues) {
						// Each tag value must parse as a long; a non-numeric value throws
						// NumberFormatException out of this method.
						applicationTagList.add(Long.parseLong(value.getValue()));
					}
				}
			}
		}

		logger.debug("Total number of selected applications = "
				+ applicationTagList.size());
		// An empty list is still passed to the filter when neither source supplies a tag.
		applicationFilter.setApplicationTagList(applicationTagList);
		applicationTree = networkService.getReportApplicationTree(networkId,
				applicationFilter);
		return applicationTree;
	}

	
	/**
	 * Cancels the subscriber monitoring for the specified Subscriber and removes
	 * data from DB for the specified Subscriber/Subscriber profile
	 * 
	 * @param inputParams
	 * @param con
	 * @param subscriberManager
	 * @throws SubscriberManagerException
	 * @throws SubscriberManagerMissingSubscriberException
	 * @throws SubsciberManagerInvalidSubscriberException
	 * @throws SubscriberDataRemovalFailException
	 */
	private void cancelSubscriberFlowMonitoring(
			ReportInputParams inputParams, Connection con,
			SubscriberManager subscriberManager)
			throws SubscriberManagerException,
			SubscriberManagerMissingSubscriberException,
			SubsciberManagerInvalidSubscriberException,
			SubscriberDataRemovalFailException {
		logger.debug("In the cancel the subscriber flow monitoring");

		String subscriberName = "";
		if (inputParams.getCustomParameters() != null
				&& !inputParams.getCustomParameters().isEmpty()) {
			List<CustomParameter> customParams = inputParams
					.getCustomParameters();

			for (CustomParameter customParameter : customParams) {
				if (customParameter.getParamID().equals(
						"subscriber_id_exact")) {
					// Only the first selected value is used; if no "subscriber_id_exact" parameter
					// exists the empty name is still sent to unmonitorSubscriber and the FUR
					// delete.
					subscriberName = customParameter.getSelectedValues()[0];
					break;
				}
			}
		}

		/** Cancel the Monitoring subscriber */
		subscriberManager.unmonitorSubscriber(subscriberName);
		logger.debug("Subscriber un monitored");
		// Monitoring is cancelled before the stored records are removed; if unmonitoring throws,
		// no data is deleted.
		executeReportBO.deleteSubscriberDataFromFUR(con, subscriberName);
		logger.debug("Subscriber records deleted from FUR");

	}

	/**
	 * Initializes the subscriber monitoring for specified IP Address
	 * 
	 * @param inputParams
	 * @param infoMap
	 * @param subscriberManager
	 * @throws InvalidSubscriberManagerAddressException
	 * @throws SubscriberManagerException
	 * @throws SubscriberManagerMissingSubscriberException
	 * @throws SubsciberManagerInvalidSubscriberException
	 */
	private SubscriberManager initializeSubscriberMonitoring(
			ReportInputParams inputParams, HashMap<String, String> infoMap,
			SubscriberManager subscriberManager)
			throws InvalidSubscriberManagerAddressException,
			SubscriberManagerException,
			SubscriberManagerMissingSubscriberException,
			SubsciberManagerInvalidSubscriberException {
		logger.debug("Call to initialize Subscriber monitoring");

		// Without an "smIPAddress" entry no manager is created and the passed-in manager, possibly
		// null, is returned unchanged.
		if (infoMap != null && infoMap.containsKey("smIPAddress")) {
			// The parameter is overwritten, so a manager passed in is ignored whenever the address
			// entry exists.
			subscriberManager = new SubscriberManager();
			subscriberManager.setHostAddress(infoMap.get("smIPAddress"));

			String subscriberName = "";
			if (inputParams.getCustomParameters() != null
					&& !inputParams.getCustomParameters().isEmpty()) {
				List<CustomParameter> customParams = inputParams
						.getCustomParameters();

				for (CustomParameter customParameter : customParams) {
					if (customParameter.getParamID().equals(
							"subscriber_id_exact")) {
						subscriberName = customParameter.getSelectedValues()[0];
						break;

					}
				}
			}

			/** Initialize subscriber monitoring using SM APIs */
			subscriberManager.monitorSubscriber(subscriberName);

		}
		logger.debug("Subscriber monitoring initialized...");
		return subscriberManager;
	}

	/**
	 * Records the system time before creating the report to get the time taken
	 * to prepare report
	 * 
	 * @return {@link Date}
	 */
	private Date recordBeforeStats() {
		Date beforeDate = new Date();
		logger.debug("beforeDate " + beforeDate);
		return beforeDate;
	}

	/**
	 * Puts the in-memory parameters - for subsequent status of the report,
	 * 
	 * @param inputParams
	 * @param converterMap
	 * @param velocityContext
	 */
	private void putInMemoryObject(ReportInputParams inputParams,
			ConcurrentHashMap<Integer, Map<Integer, IConverter>> converterMap,
			VelocityContext velocityContext) {
		// An existing entry for this report ID is reused, so converter maps added by earlier calls
		// are kept while the ID fields and velocity context are replaced.
		ReportInMemoryParam reportInMemoryParam = inMemoryReportParamMap
				.get(inputParams.getReportID());
		if (reportInMemoryParam == null)
			reportInMemoryParam = new ReportInMemoryParam();
		reportInMemoryParam.setReportId(inputParams.getReportID());
		reportInMemoryParam.setOriginatingReportId(inputParams.getReportID());
		reportInMemoryParam.setOriginatingRequestId(inputParams.getRequestID());
		reportInMemoryParam.setVelocityContext(velocityContext);
		// A converter map is added only when one is registered for this report ID.
		if(converterMap!=null && converterMap.get(inputParams.getReportID())!=null)
		reportInMemoryParam.addConvertMap(inputParams.getReportID(),
				converterMap.get(inputParams.getReportID()));

		// The shared map is read and then written without atomic combination, so two calls for the
		// same report ID can each build a new entry and one can overwrite the other.
		inMemoryReportParamMap.put(inputParams.getReportID(),
				reportInMemoryParam);
	}

	/**
	 * Gets Velocity Engine
	 * 
	 * @return {@link VelocityEngine}
	 */
	private VelocityEngine getVelocityEngine() throws Exception {
		VelocityEngine engine = new VelocityEngine();
		// System.getProperties() returns the JVM-wide Properties object, so the settings below are
		// written into the global system properties, not a private copy, and stay visible to all
		// other code in the process after this call.
		Properties property = System.getProperties();
		property.setProperty("resource.loader", "classpath");
		property.setProperty(
				"org/apache/velocity/runtime/defaults/velocity.properties",
				"-DVELOCITY_DEBUG=true");
		property.setProperty("classpath.resource.loader.class",
				ClasspathResourceLoader.class.getName());
		property.setProperty("file.resource.loader.cache", "true");
		// Sets how many parsers Velocity keeps pooled for reuse across template parses.
		property.setProperty("parser.pool.size", "50");

		engine.init(property);

		return engine;
	}

}
