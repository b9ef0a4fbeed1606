/*
 * Builds the custom parameters shown for a report tab and loads the master field definitions they
 * are matched against. getCustomParameter first merges a Velocity macro template. The template
 * context holds a device clause built from the network's devices and database values taken from
 * the caller's infoMap. Then, for each tab field that has a visible master definition,
 * RetrieveCustomParam builds the parameter using that engine, template and context. Package,
 * subscriber and threshold parameters are then adjusted per user and network through the account
 * and network services. The services, query executor and fileName are set through setters and must
 * be in place before either public method runs.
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
	 * A master field is hidden only when its visible attribute equals this value, ignoring case.
	 * An absent attribute, or any other value, counts as visible.
	 */
	private static final String FALSE = "false";
	/**
	 * This config key's value is the directory prefix that getMasterCustomList joins to fileName.
	 */
	private static final String TEMPLATE_DIRECTORY = "TEMPALTE_DIRECTORY";
	/**
	 * Parameter ids are compared to these constants ignoring case. For the threshold ids, the word
	 * after "threshold" picks bandwidth or volume.
	 */
	private static final String PACKAGE_CUSTOM_PARAM = "packageList";
	public static final String SUBSCRIBER_CONTAINS = "subscriber_contains";
	public static final String SUBSCRIBER = "subscriber";
	public static final String THRESHOLD_BANDWIDTH = "threshold_bandwidth";
	public static final String THRESHOLD_VOLUME = "threshold_volume";
	/**
	 * This config key gives the path of the macro template, which getVelocityEngine's classpath
	 * loader resolves.
	 */
	private static final String MACRO_FILE_PATH = "MACRO_FILE_PATH"; 
	private static final String UNIT_THRESHOLD_VOLUME = "unit_threshold_volume" ;
	public static final String UNIT_THRESHOLD_BANDWIDTH = "unit_threshold_bandwidth";

	public INetworkService getNetworkService() {
		return networkService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	private static Logger logger = Logger.getLogger(CustomParamContainerImpl.class);
	private IConfigService configService;
	private ICustomQueryExecuterBO customQueryExecuterBO;
	private IAccountService accountService;
	private INetworkService networkService;

	/**
	 * fileName is appended to the template directory with no separator added. Left at its default,
	 * the directory value alone is given to the parser.
	 */
	private String fileName = "";

	@Override
	public List<CustomParameter> getCustomParameter(CustomeFieldSets masterCustomFieldSet,
			CustomFieldSet tabCustomFieldSet, String locale, HashMap<String, String> infoMap, int userId, int networkId) throws CustomParamException {

		logger.debug("getCustomParameter() creating custom parameter ");
		// This stays null when the tab has no custom field list, so callers can receive null
		// instead of an empty list.
		List<CustomParameter> customParameterList = null;
		CustomParameter customParameter = null;
		logger.debug("Velocity being initialized");
		try {


			// A new engine is built and initialised on every call.
			VelocityEngine engine = getVelocityEngine();		
			String macroFilePath = configService.getConfigItem(MACRO_FILE_PATH);
			VelocityContext context = new VelocityContext();
			
			// These defaults reach the template whenever infoMap is null or lacks the matching
			// key.
			int remoteDBID = -1;
			int masterDeviceId = -1;
			String masterDeviceIP = "";
			String dbType = "";
			List<DeviceDetails> deviceDetails = networkService.getNetworkDeviceList(networkId);
			StringBuffer deviceList = new StringBuffer(""); 
			
			if(deviceDetails != null && !deviceDetails.isEmpty()){
				for (DeviceDetails deviceDetails2 : deviceDetails) {
					
					// Only the first id is appended without a leading comma. For example, devices
					// 4, 9 and 12 give "4,9,12".
					if(deviceList.toString().equals("")){
						deviceList.append(deviceDetails2.getId());
					}
					else{
						deviceList.append(",").append(deviceDetails2.getId());
					}
				}
			}
			
			// With those devices the clause becomes "IN (4,9,12)". With no devices it becomes "<>
			// -1", so the template always receives a non-empty comparison.
			String deviceClause = "";
			if(deviceList != null && !deviceList.toString().equals("")){
					deviceClause = "IN ("+deviceList.toString()+")";
			}
			else{
				deviceClause = "<> -1";
			}
			// parseInt throws NumberFormatException on a non-numeric id. The generic catch below
			// turns that into a CustomParamException.
			if(infoMap != null)
			{
				if(infoMap.containsKey("masterDeviceId"))
					masterDeviceId = Integer.parseInt(infoMap.get("masterDeviceId"));
				if(infoMap.containsKey("masterDeviceIP"))
					masterDeviceIP = infoMap.get("masterDeviceIP");
				if(infoMap.containsKey("remoteDbId"))
					remoteDBID = Integer.parseInt(infoMap.get("remoteDbId"));
				if(infoMap.containsKey("databaseType"))
					dbType = infoMap.get("databaseType");
			}
			// These are the names the macro template sees; the database type is exposed as "db".
			context.put("remoteDbId", remoteDBID);
			context.put("masterDeviceId", masterDeviceId);
			context.put("masterDeviceIP", masterDeviceIP);
			context.put("db", dbType);
			context.put("deviceIdClause", deviceClause);
			
			// The template is merged once, before the loop. The same engine, template and context
			// are then passed on for every field.
			Template template = engine.getTemplate(macroFilePath);
			StringWriter sw = new StringWriter();
			engine.mergeTemplate(template.getName(), "UTF-8", context, sw);

			// A null tabCustomFieldSet throws here, and the generic catch wraps it as a
			// CustomParamException.
			List<CustomField> customFieldSet = tabCustomFieldSet.getCustomField();
			if (customFieldSet != null) {
				customParameterList = new ArrayList<CustomParameter>();
				for (CustomField tabCustomField : customFieldSet) {
					// A tab field with no visible master definition of the same id is skipped
					// without any error.
					CustomeFieldSets.CustomField masterCustomParam = getMasterCustomParam(tabCustomField.getId(),
							masterCustomFieldSet);
					if (masterCustomParam != null) {
						logger.debug("getCustomParameter() creating custom parameter name::" + masterCustomParam.getId());
						customParameter = RetrieveCustomParam.getCustomParameter(tabCustomField, masterCustomParam, remoteDBID, customQueryExecuterBO, locale, 
								engine, template, context, masterDeviceIP);

						/*
						 * Apply package/subscriber visibility and threshold
						 * values to the matching parameters
						 */
						if (customParameter != null && customParameter.getParamID().equalsIgnoreCase(PACKAGE_CUSTOM_PARAM)) {
							// The package parameter is replaced by a copy limited to the user's
							// packages, or kept as it is when the user has none.
							customParameter = checkPackageVisibility(customParameter,userId,networkId);
						}else if(customParameter != null && customParameter.getParamID().equalsIgnoreCase(SUBSCRIBER_CONTAINS)){
							// Both subscriber ids get their validation set to the user's
							// subscriber filter.
							customParameter = checkSubscriberVisibility(customParameter,userId,networkId);
						}else if(customParameter != null && customParameter.getParamID().equalsIgnoreCase(SUBSCRIBER)){
							customParameter = checkSubscriberVisibility(customParameter,userId,networkId);
						}else if(customParameter !=null && customParameter.getParamID().equalsIgnoreCase(THRESHOLD_BANDWIDTH)){
							// For example, "threshold_bandwidth" splits into
							// ["threshold","bandwidth"], and setThresholdValue reads index 1.
							customParameter = setThresholdValue(customParameter,userId,networkId,masterDeviceId);
						}else if(customParameter !=null && customParameter.getParamID().equalsIgnoreCase(THRESHOLD_VOLUME)){
							customParameter = setThresholdValue(customParameter,userId,networkId,masterDeviceId);
						}else if(customParameter !=null && customParameter.getParamID().equalsIgnoreCase(UNIT_THRESHOLD_VOLUME)){
							// For example, "unit_threshold_volume" splits into
							// ["unit","threshold","volume"], and setThresholdUnitValue reads index
							// 2.
							customParameter = setThresholdUnitValue(customParameter,userId,networkId,masterDeviceId);
						}else if(customParameter !=null && customParameter.getParamID().equalsIgnoreCase(UNIT_THRESHOLD_BANDWIDTH)){
							customParameter = setThresholdUnitValue(customParameter,userId,networkId,masterDeviceId);
						}
						// Parameters are added in the order of the tab's field list.
						customParameterList.add(customParameter);
					}
				}
			}
		} catch (MissingConfigException e) {
			// This more specific catch must come before the catch of Exception, or the compiler
			// rejects it as unreachable.
			logger.error("Error retrieving macro file path", e);
			throw new CustomParamException(e);
		} catch (Exception e) {
			// Any other failure is wrapped the same way: engine init, template loading, id parsing
			// or parameter building.
			logger.error("Error inittializing velocity context", e);
			throw new CustomParamException(e);
		}
		return customParameterList;
	}

	/**
	 * Fills the parameter's selected value with a threshold unit. The third token of the id picks
	 * the threshold. For example, "unit_threshold_volume" gives "volume", which matches the first
	 * threshold whose master id is 2, and that threshold's unit becomes the only selected value.
	 * When no threshold matches, the parameter is returned unchanged. A missing device or
	 * threshold config is logged and also leaves it unchanged.
	 */
	private CustomParameter setThresholdUnitValue(CustomParameter customParameter, int userId, int networkId,
			int masterDeviceId) {
		logger.debug("Setting threshold unit value in custom parameter  networkID ["+networkId+"]");
		try {
			// masterDeviceId is -1 here when infoMap gave none.
			ThresholdContainer thresholdContainer = networkService.getThresholdContainer(networkId,masterDeviceId);
			String [] customParamAttr = customParameter.getParamID().split("_");
			List<Threshold> thresList = thresholdContainer.getThresholds();
			if(customParamAttr != null && customParamAttr.length > 0 && 
					thresList!=null && thresList.size() > 0){
				for (Threshold threshold : thresList) {
					// Within this class, master id 1 stands for bandwidth and master id 2 for
					// volume. The break keeps the first match in list order.
					if(customParamAttr[2].equalsIgnoreCase("bandwidth") && 
							threshold.getThresholdMasterId() == 1){
						customParameter.setSelectedValues(new String []{threshold.getUnit()+""});
						break;
					}else if(customParamAttr[2].equalsIgnoreCase("volume") &&
							threshold.getThresholdMasterId() == 2){
						customParameter.setSelectedValues(new String []{threshold.getUnit()+""});
						break;
					}
				}
			}
		} catch (DeviceNotFoundException e) {
			logger.error("unable to set threshold value in custom paramter ", e);
		} catch (ThresholdConfigNotFoundException e) {
			logger.error("unable to set threshold value in custom paramter ", e);
		}
		logger.debug("updated ThresholdUnit custom parameter ["+customParameter.toString()+"]");
		return customParameter;
	}

	/**
	 * Works like setThresholdUnitValue, but reads the second token of the id and stores the
	 * threshold limit. For example, for "threshold_volume" with a volume threshold limit of 500,
	 * the selected values become ["500"]. A missing device or threshold config is logged, and the
	 * parameter is returned unchanged.
	 */
	private CustomParameter setThresholdValue(CustomParameter customParameter, int userId, int networkId,
			int masterDeviceId) {
		logger.debug("Setting threshold value in custom parameter  networkID ["+networkId+"]");
		try {
			ThresholdContainer thresholdContainer = networkService.getThresholdContainer(networkId,masterDeviceId);
			String [] customParamAttr = customParameter.getParamID().split("_");
			List<Threshold> thresList = thresholdContainer.getThresholds();
			if(customParamAttr != null && customParamAttr.length > 0 && 
					thresList!=null && thresList.size() > 0){
				for (Threshold threshold : thresList) {
					if(customParamAttr[1].equalsIgnoreCase("bandwidth") && 
							threshold.getThresholdMasterId() == 1){
						customParameter.setSelectedValues(new String []{threshold.getThresholdLimit()+""});
						break;
					}else if(customParamAttr[1].equalsIgnoreCase("volume") &&
							threshold.getThresholdMasterId() == 2){
						customParameter.setSelectedValues(new String []{threshold.getThresholdLimit()+""});
						break;
					}
				}
			}
		} catch (DeviceNotFoundException e) {
			logger.error("unable to set threshold value in custom paramter ", e);
		} catch (ThresholdConfigNotFoundException e) {
			logger.error("unable to set threshold value in custom paramter ", e);
		}
		logger.debug("updated ThresholdUnit custom parameter "+customParameter.toString());
		return customParameter;
	}

	/**
	 * Copies the user's subscriber filter onto the parameter as its validation, trimmed. A null
	 * filter becomes "", so validation is never null after a successful lookup.
	 */
	private CustomParameter checkSubscriberVisibility(CustomParameter customParameter,int userId,int networkId) {
		logger.debug("checkSubscriberVisibility networkId {"+networkId+"} userId {"+userId+"}");
		String subscriberFilter;
		try {
			subscriberFilter = accountService.getSubscriberFilter(userId,networkId);
			subscriberFilter = subscriberFilter==null?"":subscriberFilter.trim();
			logger.debug("Subscriber Filter found ["+subscriberFilter+"]");
			customParameter.setValidation(subscriberFilter);
		} catch (AccountNotFoundException e) {
			// If no account is found, the parameter's existing validation is left as it was.
			logger.error("No Subscriber filter retrieved Exception",e);
		}
		
		
		return customParameter;
	}

	/**
	 * Limits a package parameter to the packages the user may see in this network. It returns a
	 * new parameter with the label, id, type, enabled flag and total records copied. Values are
	 * kept only when they equal a package id as text. If the user has no packages, the original
	 * parameter is returned.
	 */
	private CustomParameter checkPackageVisibility(CustomParameter customParameter,int userId,int networkId) {

		logger.debug("checkPackageVisibility networkId {"+networkId+"} userId {"+userId+"}");
		CustomParameter tempCustomParameter = null;
		ArrayList<CustomParameterValue> customParameterValueList = null;
		StringBuffer selectedElement = new StringBuffer();

		List<com.cisco.insight.webentities.Package> packageList = accountService.getPackages(userId, networkId);

		// A null or empty package list means no restriction applies, which leads to the else
		// branch below.
		if (packageList != null && packageList.size() > 0) {
			tempCustomParameter = new CustomParameter();
			customParameterValueList = new ArrayList<CustomParameterValue>();
			tempCustomParameter.setLabel(customParameter.getLabel());
			tempCustomParameter.setParamID(customParameter.getParamID());
			tempCustomParameter.setType(customParameter.getType());
			tempCustomParameter.setEnabled(customParameter.isEnabled());
			tempCustomParameter.setTotalRecords(customParameter.getTotalRecords());
			List<CustomParameterValue> values = customParameter.getValues();
			if (values != null) {
				for (Iterator<CustomParameterValue> iterator = values.iterator(); iterator.hasNext();) {
					CustomParameterValue customParameterValue = iterator.next();
					for (Iterator<com.cisco.insight.webentities.Package> iterator2 = packageList.iterator(); iterator2
							.hasNext();) {
						com.cisco.insight.webentities.Package obj = iterator2.next();
						// The match is by string equality, so a value "7" matches package id 7. A
						// value is added once for each package that matches it.
						if (customParameterValue.getValue().equals(obj.getPackageID() + "")) {
							customParameterValueList.add(customParameterValue);
							selectedElement.append(obj.getPackageID());
							selectedElement.append(",");
						}
					}
				}
				// Kept values stay in the order of the original value list. When the original has
				// no values, neither values nor selected values are set on the copy.
				tempCustomParameter.setValues(customParameterValueList);
				// For example, matches 3 and 7 build "3,7,". split drops the trailing empty part,
				// which gives ["3","7"].
				tempCustomParameter.setSelectedValues(selectedElement.toString().split(","));
			}

		} else {
			logger.debug(" No package visibility found setting all packages ");
			tempCustomParameter = customParameter;
		}

		return tempCustomParameter;
	}

	@Override
	public CustomeFieldSets getMasterCustomList() throws CustomParamException {
		String filePath = "";
		try {
			// The directory and fileName are joined as plain strings. Any failure, including a
			// missing key or a parser error, is rethrown as a CustomParamException.
			filePath = configService.getConfigItem(TEMPLATE_DIRECTORY);
			return CustomParamParser.getMasterCustomList(filePath + fileName);
		} catch (Exception e) {
			throw new CustomParamException(e);
		}
	}

	/**
	 * Returns the first master field whose id equals customID, ignoring case, and that is not
	 * marked invisible. It returns null when there is none.
	 */
	private CustomeFieldSets.CustomField getMasterCustomParam(String customID, CustomeFieldSets masterCustomFieldSet) {
		logger.debug("getMasterCustomParam() looking for  custom parameter name definition::" + customID);
		CustomeFieldSets.CustomField customParam = null;
		List<CustomeFieldSets.CustomField> fieldList = masterCustomFieldSet.getCustomField();
		for (Iterator<CustomeFieldSets.CustomField> iterator = fieldList.iterator(); iterator.hasNext();) {
			CustomeFieldSets.CustomField param = iterator.next();
			if (param.getId().equalsIgnoreCase(customID)) {
				// A hidden entry does not end the search, so a later visible entry with the same
				// id can still be returned.
				if (param.getVisible() == null || !param.getVisible().equalsIgnoreCase(FALSE)) {
					customParam = param;
					logger.debug("getMasterCustomParam() found custom parameter name definition::" + param.getId());
					break;
				}
			}
		}

		return customParam;
	}

	/**
	 * Configures Velocity to load templates from the classpath. This is why the configured macro
	 * path is resolved against the classpath, not the file system. Each call builds a separate
	 * engine.
	 */
	private VelocityEngine getVelocityEngine() throws Exception {
		VelocityEngine engine = new VelocityEngine();

		Properties property = System.getProperties();
		property.setProperty("resource.loader", "classpath");
		property.setProperty("org/apache/velocity/runtime/defaults/velocity.properties", "-DVELOCITY_DEBUG=true");
		property.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		property.setProperty("file.resource.loader.cache", "true");
		property.setProperty("parser.pool.size", "50");
		engine.init(property);

		return engine;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * This must be set before getMasterCustomList is called, because it is the file name joined to
	 * the template directory.
	 */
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

	public void setCustomQueryExecuterBO(ICustomQueryExecuterBO customQueryExecuterBO) {
		this.customQueryExecuterBO = customQueryExecuterBO;
	}

	public IAccountService getAccountService() {
		return accountService;
	}

	public void setAccountService(IAccountService accountService) {
		this.accountService = accountService;
	}

}
