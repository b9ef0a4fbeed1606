/*
 * Builds custom report parameters for a report tab by matching each tab field with its visible
 * definition in a master field set. Each matched pair goes to RetrieveCustomParam with a Velocity
 * engine, a template named by configuration and a context. The network-aware overload first fills
 * that context from the network's device ids and an info map, then adjusts parameters by id.
 * Package lists are narrowed to the user's packages, subscriber fields get the user's subscriber
 * filter as validation, and threshold fields get the configured limit or unit. The injected
 * services are dereferenced directly, so they must be set before any lookup.
 */
package com.cisco.insight.reporting.container.impl;

import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.networktopology.threshold.exception.ThresholdConfigNotFoundException;
import com.cisco.insight.reporting.common.util.RetrieveCustomParam;
import com.cisco.insight.reporting.container.ICustomParamContainer;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.CustomParamParser;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.Threshold;
import com.cisco.insight.webentities.ThresholdContainer;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public class CustomParamContainerImpl implements ICustomParamContainer {

	/**
	 * Compared, ignoring case, with a master field's visible attribute; any other value, or none,
	 * counts as visible.
	 */
	private static final String FALSE = "false";
	/**
	 * Configuration key whose value is the directory that getMasterCustomList prefixes to fileName
	 * and that getTemplatePath returns.
	 */
	private static final String TEMPLATE_DIRECTORY = "TEMPALTE_DIRECTORY";
	/**
	 * Parameter ids such as this one are checked, ignoring case, in the network-aware
	 * getCustomParameter to pick extra handling for a built parameter.
	 */
	public final static String PACKAGE_CUSTOM_PARAM = "packageList";
	public final static String PACKAGE_COUNTER_LIST = "packageCounterList";
	public final static String SUBSCRIBER_CONTAINS = "subscriber_contains";
	public final static String SUBSCRIBER = "subscriber";
	/**
	 * Threshold ids must keep the form threshold_<type>, since setThresholdValue reads the type
	 * from the second "_"-separated segment.
	 */
	public final static String THRESHOLD_BANDWIDTH = "threshold_bandwidth";
	public final static String THRESHOLD_VOLUME = "threshold_volume";
	/**
	 * Configuration key naming the Velocity template, loaded from the classpath, that is merged
	 * with the context before parameters are built.
	 */
	private static final String MACRO_FILE_PATH = "MACRO_FILE_PATH";
	/**
	 * Unit ids must end in _bandwidth or _volume, because setThresholdUnitValue takes the type
	 * from the last segment.
	 */
	private static final String UNIT_THRESHOLD_VOLUME = "unit_threshold_volume";
	public final static String UNIT_THRESHOLD_BANDWIDTH = "unit_threshold_bandwidth";
	private IAccountService accountService;
	private INetworkService networkService;

	public INetworkService getNetworkService() {
		return networkService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	private static Logger logger = Logger
			.getLogger(CustomParamContainerImpl.class);
	private IConfigService configService;
	private ICustomQueryExecuterBO customQueryExecuterBO;
	/**
	 * Appended to the template directory with no separator to form the master field list path;
	 * empty until setFileName is called.
	 */
	private String fileName = "";

	/**
	 * Returns one parameter per tab field that has a visible master definition, in tab order. It
	 * returns null when the tab set has no field list, and wraps any failure, including a
	 * non-numeric id in infoMap, in CustomParamException.
	 */
	@Override
	public List<CustomParameter> getCustomParameter(
			CustomeFieldSets masterCustomFieldSet,
			CustomFieldSet tabCustomFieldSet, String locale, HashMap<String, String> infoMap,
			int userId, int networkId) throws CustomParamException {
		logger.debug("getCustomParameter() creating custom parameter ");
		List<CustomParameter> customParameterList = null;
		CustomParameter customParameter = null;
		logger.debug("Velocity being initialized");
		try {
			VelocityEngine engine = getVelocityEngine();
			String macroFilePath = configService
					.getConfigItem(MACRO_FILE_PATH);
			VelocityContext context = new VelocityContext();

			int remoteDBID = -1;
			int masterDeviceId = -1;
			String masterDeviceIP = "";
			String dbType = "";
			// Comma-joined ids of the network's devices: devices 3, 7 and 9 give "3,7,9", with no
			// leading comma before the first id.
			StringBuffer deviceList = new StringBuffer("");
			List<DeviceDetails> deviceDetails = networkService
					.getNetworkDeviceList(networkId);
			if (deviceDetails != null && !deviceDetails.isEmpty()) {
				for (Iterator<DeviceDetails> iterator = deviceDetails
						.iterator(); iterator.hasNext();) {
					DeviceDetails device = iterator.next();
					if (deviceList.toString().equals("")) {
						deviceList.append(device.getId());
					} else {
						deviceList.append(",").append(device.getId());
					}
				}
			}
			// Put into the context as deviceIdClause: "IN (3,7,9)" for the example above, or "<>
			// -1" when the network has no devices.
			String deviceClause = "";
			if (deviceList != null && !deviceList.toString().equals("")) {
				deviceClause = "IN (" + deviceList.toString() + ")";
			} else {
				deviceClause = "<> -1";
			}
			// Each key present overrides its default, and missing keys leave -1 or an empty
			// string; parseInt throws on a non-numeric id, which the generic catch wraps.
			if (infoMap != null) {
				if (infoMap.containsKey("masterDeviceId"))
					masterDeviceId = Integer.parseInt(infoMap
							.get("masterDeviceId"));
				if (infoMap.containsKey("masterDeviceIP"))
					masterDeviceIP = infoMap.get("masterDeviceIP");
				if (infoMap.containsKey("remoteDbId"))
					remoteDBID = Integer.parseInt(infoMap
							.get("remoteDbId"));
				if (infoMap.containsKey("databaseType"))
					dbType = infoMap.get("databaseType");

			}
			context.put("remoteDbId", remoteDBID);
			context.put("masterDeviceId", masterDeviceId);
			context.put("masterDeviceIP", masterDeviceIP);
			context.put("db", dbType);
			context.put("deviceIdClause", deviceClause);
			Template template = engine.getTemplate(macroFilePath);
			StringWriter sw = new StringWriter();
			engine.mergeTemplate(template.getName(), "UTF-8", context, sw);
			List<CustomField> customFieldSet = tabCustomFieldSet
					.getCustomField();
			if (customFieldSet != null) {
				customParameterList = new ArrayList<CustomParameter>();
				// A tab field with no visible master entry is skipped, so the result can be
				// shorter than the tab's field list.
				for (CustomField tabCustomField : customFieldSet) {
					CustomeFieldSets.CustomField masterCustomParam = getMasterCustomParam(
							tabCustomField.getId(), masterCustomFieldSet);
					if (masterCustomParam != null) {
						logger.debug("getCustomParameter() creating custom parameter name::"
								+ masterCustomParam.getId());
						customParameter = RetrieveCustomParam
								.getCustomParameter(tabCustomField,
										masterCustomParam, remoteDBID,
										customQueryExecuterBO, locale, engine,
										template, context, masterDeviceIP);

						// Post-processing is chosen by parameter id, ignoring case; a null result
						// matches no branch and is still added to the list.
						if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(PACKAGE_CUSTOM_PARAM)) {
							// May replace the parameter with a narrowed copy.
							customParameter = checkPackageVisibility(
									customParameter, userId, networkId);
						} else if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(SUBSCRIBER_CONTAINS)) {
							customParameter = checkSubscriberVisibility(
									customParameter, userId, networkId);
						} else if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(SUBSCRIBER)) {
							customParameter = checkSubscriberVisibility(
									customParameter, userId, networkId);
						} else if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(THRESHOLD_BANDWIDTH)) {
							// masterDeviceId stays -1 unless infoMap supplied one; it is passed
							// with the network id to fetch the threshold container.
							customParameter = setThresholdValue(
									customParameter, userId, networkId,
									masterDeviceId);
						} else if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(THRESHOLD_VOLUME)) {
							customParameter = setThresholdValue(
									customParameter, userId, networkId,
									masterDeviceId);
						}else if (customParameter != null
								&& customParameter.getParamID()
										.equalsIgnoreCase(UNIT_THRESHOLD_VOLUME)) {
							customParameter = setThresholdUnitValue(
									customParameter, userId, networkId,
									masterDeviceId);
				        } else if (customParameter != null
				        		&& customParameter.getParamID()
				        				.equalsIgnoreCase(UNIT_THRESHOLD_BANDWIDTH)) {
				        	customParameter = setThresholdUnitValue(
				        			customParameter, userId, networkId,
				        			masterDeviceId);
				        }
						customParameterList.add(customParameter);

					}

				}
			}
		} catch (MissingConfigException e) {
			logger.error("Error retrieving macro file path", e);
			throw new CustomParamException(e);
		} catch (Exception e) {
			// Catches everything else, including runtime exceptions from Velocity, parsing and the
			// services, so callers only see CustomParamException.
			logger.error("Error inittializing velocity context", e);
			throw new CustomParamException(e);
		}
		return customParameterList;
	}

	/**
	 * Sets the selected value to the unit of the first threshold whose master id matches the type:
	 * 1 for bandwidth, 2 for volume. For example, unit_threshold_volume takes the unit of the
	 * first threshold with master id 2.
	 */
	private CustomParameter setThresholdUnitValue(
			CustomParameter customParameter, int userId, int networkId,
			int masterDeviceId) {
		logger.debug("Setting threshold unit value in custom parameter "
				+ " networkID [" + networkId + "]");
		try {
			ThresholdContainer thresholdContainer = networkService
					.getThresholdContainer(networkId, masterDeviceId);
			String[] customParamAttr = customParameter.getParamID().split("_");
			List<Threshold> thresList = thresholdContainer.getThresholds();
			if (customParamAttr != null && customParamAttr.length > 0
					&& thresList != null && thresList.size() > 0) {
				// ids look like unit_threshold_<type>, so the type is the last part
				String thresholdType = customParamAttr[customParamAttr.length - 1];
				for (Iterator iterator = thresList.iterator(); iterator
						.hasNext();) {
					Threshold threshold = (Threshold) iterator.next();
					//Bandwidth
					if (thresholdType.equalsIgnoreCase("bandwidth") && threshold
							.getThresholdMasterId() == 1) {
							customParameter
									.setSelectedValues(new String[] { threshold
											.getUnit() + "" });
						// Stops at the first match; with no match the parameter keeps whatever
						// selected values it already had.
						break;
				 //Volume
					} else if (thresholdType.equalsIgnoreCase("volume")
							&& threshold.getThresholdMasterId() == 2) {
						
							customParameter
									.setSelectedValues(new String[] { threshold
											.getUnit() + "" });
						break;
					}

				}

			}
		} catch (DeviceNotFoundException e) {

			// Lookup failures are only logged, so the parameter is still returned and listed
			// without a threshold-based selection.
			logger.error("unable to set threshold value in custom paramter ", e);
		}catch (ThresholdConfigNotFoundException e) {

			logger.error("unable to set threshold value in custom paramter ", e);
		}
		logger.debug("updated ThresholdUnit custom parameter [" + customParameter.toString() + "]");
		return customParameter;
	}

	/**
	 * Same lookup as setThresholdUnitValue but stores the threshold limit instead of the unit.
	 * Index 1 exists for both ids that reach here: threshold_bandwidth splits into threshold and
	 * bandwidth.
	 */
	private CustomParameter setThresholdValue(CustomParameter customParameter,
			int userId, int networkId, int masterDeviceId) {
		logger.debug("Setting threshold value in custom parameter "
				+ " networkID [" + networkId + "]");
		try {
			ThresholdContainer thresholdContainer = networkService
					.getThresholdContainer(networkId, masterDeviceId);
			String[] customParamAttr = customParameter.getParamID().split("_");
			List<Threshold> thresList = thresholdContainer.getThresholds();
			if (customParamAttr != null && customParamAttr.length > 0
					&& thresList != null && thresList.size() > 0) {
				for (Iterator iterator = thresList.iterator(); iterator
						.hasNext();) {
					Threshold threshold = (Threshold) iterator.next();
					//Setting bandwidth data
					if (customParamAttr[1].equalsIgnoreCase("bandwidth") && threshold
							.getThresholdMasterId() == 1) {
							customParameter
									.setSelectedValues(new String[] { threshold
											.getThresholdLimit() + "" });
						break;
				 // setting volume
					} else if (customParamAttr[1].equalsIgnoreCase("volume")
							&& threshold.getThresholdMasterId() == 2) {
						customParameter
								.setSelectedValues(new String[] { threshold
										.getThresholdLimit() + "" });
						break;
					}

				}

			}
		} catch (DeviceNotFoundException e) {

			logger.error("unable to set threshold value in custom paramter ", e);
		}catch (ThresholdConfigNotFoundException e) {

			logger.error("unable to set threshold value in custom paramter ", e);
		}
		logger.debug("updated ThresholdUnit custom parameter " + customParameter.toString());
		return customParameter;
	}

	/**
	 * Stores the user's subscriber filter for the network, trimmed and with null turned into an
	 * empty string, as the parameter's validation. If the account lookup fails, the error is
	 * logged and validation is left as it was.
	 */
	private CustomParameter checkSubscriberVisibility(
			CustomParameter customParameter, int userId, int networkId) {
		logger.debug("checkSubscriberVisibility networkId {" + networkId + "} "
				+ "userId {" + userId + "}");
		try {
			String subscriberFilter = accountService.getSubscriberFilter(
					userId, networkId);
			subscriberFilter = subscriberFilter == null ? "" : subscriberFilter
					.trim();
			logger.debug("Subscriber Filter found [" + subscriberFilter + "]");
			customParameter.setValidation(subscriberFilter);
		} catch (AccountNotFoundException e) {
			logger.error("No Subscriber filter retrieved Exception", e);
		}
		return customParameter;
	}

	/**
	 * Narrows the parameter to the user's packages by keeping only values whose value string
	 * equals a package id and marking those selected. With no packages for the user, the original
	 * parameter is returned unchanged, offering every package.
	 */
	private CustomParameter checkPackageVisibility(
			CustomParameter customParameter, int userId, int networkId) {
		logger.debug("checkPackageVisibility networkId {" + networkId + "} "
				+ "userId {" + userId + "}");
		CustomParameter tempCustomParameter = null;
		ArrayList<CustomParameterValue> customParameterValueList = null;
		StringBuffer selectedElement = new StringBuffer();
		List<com.cisco.insight.webentities.Package> packageList = accountService.getPackages(userId,
				networkId);
		if (packageList != null && packageList.size() > 0) {
			// The copy carries over only label, id, type, enabled flag and total records; if the
			// original has no values, the copy gets neither values nor a selection.
			tempCustomParameter = new CustomParameter();
			customParameterValueList = new ArrayList<CustomParameterValue>();
			tempCustomParameter.setLabel(customParameter.getLabel());
			tempCustomParameter.setParamID(customParameter.getParamID());
			tempCustomParameter.setType(customParameter.getType());
			tempCustomParameter.setEnabled(customParameter.isEnabled());
			tempCustomParameter.setTotalRecords(customParameter
					.getTotalRecords());
			List<CustomParameterValue> values = customParameter.getValues();
			if (values != null) {
				for (Iterator<CustomParameterValue> iterator = values.iterator(); iterator
						.hasNext();) {
					CustomParameterValue customParameterValue = iterator
							.next();
					// Nested scan, so a package id listed twice adds the same value twice.
					for (java.util.Iterator<com.cisco.insight.webentities.Package> iterator2 = packageList
							.iterator(); iterator2.hasNext();) {
						com.cisco.insight.webentities.Package obj = iterator2.next();
						if (customParameterValue.getValue().equals(
								obj.getPackageID() + "")) {
							customParameterValueList.add(customParameterValue);
							selectedElement.append(obj.getPackageID()).append(
									",");
						}
					}
				}
				tempCustomParameter.setValues(customParameterValueList);
				// For example, values 1, 2 and 5 with packages 2 and 5 keep 2 and 5, and "2,5,"
				// splits into 2 and 5 because split drops trailing empty strings. With no match,
				// the empty buffer yields one empty string.
				tempCustomParameter.setSelectedValues(selectedElement
						.toString().split(","));
			}
		} else {

			logger.debug(" No package visibility found setting all packages ");
			tempCustomParameter = customParameter;
		}
		return tempCustomParameter;
	}

	/**
	 * The directory value must end with a separator or fileName must start with one, since they
	 * are joined directly; any failure, including a missing key, becomes CustomParamException.
	 */
	public CustomeFieldSets getMasterCustomList()
			throws CustomParamException {
		String filePath = "";
		try {
			filePath = configService.getConfigItem(TEMPLATE_DIRECTORY);
			return CustomParamParser.getMasterCustomList(filePath+fileName);
		} catch (Exception e) {
			throw new CustomParamException(e);
		}
	}

	/**
	 * Returns the configured template directory, or an empty string when the key is missing; the
	 * error is printed, not thrown.
	 */
	public String getTemplatePath() {
		String filePath = "";
		try {
			filePath = configService.getConfigItem(TEMPLATE_DIRECTORY);
		} catch (MissingConfigException e) {
			e.printStackTrace();
		}
		return filePath;
	}

	/**
	 * Linear search for the first entry whose id equals customID, ignoring case, and whose visible
	 * attribute is absent or not false. A hidden entry does not end the search, so a later visible
	 * one with the same id is still found; null means no match.
	 */
	private CustomeFieldSets.CustomField getMasterCustomParam(String customID,
			CustomeFieldSets masterCustomFieldSet) {
		logger.debug("getMasterCustomParam() looking for "
				+ " custom parameter name definition::" + customID);
		CustomeFieldSets.CustomField customParam = null;
		List<CustomeFieldSets.CustomField> fieldList = masterCustomFieldSet.getCustomField();
		for (Iterator<CustomeFieldSets.CustomField> iterator = fieldList.iterator(); iterator
				.hasNext();) {
			CustomeFieldSets.CustomField param = iterator.next();
			if (param.getId().equalsIgnoreCase(customID)
					&& (param.getVisible() == null || !param.getVisible()
							.equalsIgnoreCase(FALSE))) {
				customParam = param;
				logger.debug("getMasterCustomParam() found "
						+ " custom parameter name definition::" + param.getId());
				break;
			}
		}
		return customParam;
	}

	/**
	 * Creates a fresh engine on every call that loads templates from the classpath. The object
	 * from System.getProperties is the JVM's own, so these settings land in the system properties
	 * too before init reads them.
	 */
	private VelocityEngine getVelocityEngine() throws Exception {
		VelocityEngine engine = new VelocityEngine();
		Properties property = System.getProperties();

		property.setProperty("resource.loader", "classpath");
		property.setProperty(
				"org/apache/velocity/runtime/defaults/velocity.properties",
				"-DVELOCITY_DEBUG=true");
		property.setProperty("classpath.resource.loader.class",
				ClasspathResourceLoader.class.getName());
		property.setProperty("file.resource.loader.cache", "true");
		property.setProperty("parser.pool.size", "50");

		engine.init(property);
		return engine;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public IConfigService getConfigService() {
		return configService;
	}

	public void setConfigService(IConfigService configService) {
		this.configService = configService;
	}

	public ICustomQueryExecuterBO getCustomQueryExecuterBO() {
		return customQueryExecuterBO;
	}

	public void setCustomQueryExecuterBO(
			ICustomQueryExecuterBO customQueryExecuterBO) {
		this.customQueryExecuterBO = customQueryExecuterBO;
	}

	public IAccountService getAccountService() {
		return accountService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

	/**
	 * Variant without network context: the Velocity context gets only db set to MYSQL, and remote
	 * database id -1 and an empty device IP are passed on. No per-id package, subscriber or
	 * threshold handling is applied. Field matching and the null result for a missing field list
	 * are as in the other overload.
	 */
	@Override
	public List<CustomParameter> getCustomParameter(
			CustomeFieldSets masterCustomFieldSet,
			CustomFieldSet tabCustomFieldSet, String locale, int userId)
			throws CustomParamException {
		logger.debug("CustomParamContainerImpl :: getCustomParameter --> In");	
		List<CustomParameter> customParameterList = null;
		CustomParameter customParameter = null;
		try {
			VelocityEngine engine = getVelocityEngine();
			String macroFilePath = configService
					.getConfigItem(MACRO_FILE_PATH);
			VelocityContext context = new VelocityContext();

			int remoteDBID = -1;
			int masterDeviceId = -1;
			String masterDeviceIP = "";
			String dbType = "MYSQL";
				
			context.put("db", dbType);
			Template template = engine.getTemplate(macroFilePath);
			StringWriter sw = new StringWriter();
			engine.mergeTemplate(template.getName(), "UTF-8", context, sw);
			List<CustomField> customFieldSet = tabCustomFieldSet
					.getCustomField();
			if (customFieldSet != null) {
				customParameterList = new ArrayList<CustomParameter>();
				for (CustomField tabCustomField : customFieldSet) {
					CustomeFieldSets.CustomField masterCustomParam = getMasterCustomParam(
							tabCustomField.getId(), masterCustomFieldSet);
					if (masterCustomParam != null) {
						logger.debug("getCustomParameter() creating custom parameter name::"
								+ masterCustomParam.getId());
						customParameter = RetrieveCustomParam
								.getCustomParameter(tabCustomField,
										masterCustomParam, remoteDBID,
										customQueryExecuterBO, locale, engine,
										template, context, masterDeviceIP);
						customParameterList.add(customParameter);
					}

				}
			}
		} catch (MissingConfigException e) {
			logger.error("Error retrieving macro file path", e);
			throw new CustomParamException(e);
		} catch (Exception e) {
			logger.error("Error inittializing velocity context", e);
			throw new CustomParamException(e);
		}
		logger.debug("CustomParamContainerImpl :: getCustomParameter --> Out");	
		return customParameterList;
	}

}
