/*
 * Keeps an in-memory cache of system configuration and passes the remaining configuration calls
 * through to the DAO. Injecting the config DAO triggers the first load: loadConfig reads the
 * properties file and the database rows into shared maps and lists, and loadSystemConfig turns
 * them into UI-ready ConfigurationGroup objects. getSystemConfig and getConfigurationGroup rebuild
 * those groups for the caller's locale and add per-timezone daylight-saving flags.
 * saveConfigurationGroup writes a group back, either to the properties file or to the database,
 * and then reloads the cache. Most reads and writes of the shared state run inside synchronized
 * methods of this one instance.
 */
package com.cisco.insight.config.bo.impl;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.bo.IConfigBO;
import com.cisco.insight.config.dao.IClearStatsDAO;
import com.cisco.insight.config.dao.IConfigDAO;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationModeUpdateException;
import com.cisco.insight.config.exception.AuthenticationServerDeleteException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.ApplicationTreeNodeColor;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.AuthenticationServerDetails;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.entities.CustomColor;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ServiceColor;
import com.cisco.insight.entities.SystemConfig;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.Version;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;
import com.cisco.insight.webentities.DayLightSavingEnum;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;

/**
 * Caches configuration for the whole application; the mutable fields below are shared by every
 * caller of this instance.
 */
public class ConfigBOImpl implements IConfigBO {

	private IConfigDAO configDAOObject;
	private IClearStatsDAO clearStatsDAO;

	private String insightPropertiesPath;
	/**
	 * System config rows grouped by group name, in the order the DAO returned them; loadConfig
	 * rebuilds it.
	 */
	private ConcurrentMap<String, List<SystemConfig>> sysConfig = new ConcurrentHashMap<String, List<SystemConfig>>();
	/**
	 * Flat lookup from item name to its raw selected-value string, with "%%" between values; null
	 * values are stored as "". It also holds the five LOCAL_DB_* entries taken from the properties
	 * file.
	 */
	private ConcurrentMap<String, String> sysConfigMap = new ConcurrentHashMap<String, String>();
	private List<SystemConfig> sysConfigList = new ArrayList<SystemConfig>();
	private List<CustomColor> customColorList = new ArrayList<CustomColor>();
	/**
	 * The same custom colors as customColorList, kept sorted by CustomColor's natural ordering for
	 * getRankedCustomColors.
	 */
	private List<CustomColor> customRankedColorList = new ArrayList<CustomColor>();
	private List<ServiceColor> serviceColorList = new ArrayList<ServiceColor>();
	/**
	 * Group ID to group, rebuilt by loadSystemConfig; saveConfigurationGroup accepts only IDs
	 * present here.
	 */
	private ConcurrentMap<String, ConfigurationGroup> configGroups = new ConcurrentHashMap<String, ConfigurationGroup>();
	/**
	 * The groups built by the last loadSystemConfig call; callers clear it first, because
	 * loadSystemConfig only appends.
	 */
	private List<ConfigurationGroup> configGroupList = new ArrayList<ConfigurationGroup>();
	/**
	 * Service name to color code from the service color table; a later row with the same name
	 * overwrites an earlier one.
	 */
	private HashMap<String, String> serviceColors = new HashMap<String, String>();
	private Logger log = Logger.getLogger(ConfigBOImpl.class);
	/**
	 * Contents of the insight properties file; it supplies the LOCAL_DATABASE group and is written
	 * back by updateInsightPropertiesFile.
	 */
	private Properties properties = new Properties();

	/**
	 * Parameter IDs of the LOCAL_DATABASE group, parallel by index with the two arrays below;
	 * addLocalDBConfigGroup loops over exactly these five.
	 */
	private final String[] LOCAL_DB_PARAMS = { "LOCAL_DB_HOST", "LOCAL_DB_PORT", "LOCAL_DB_SCHEMA",
			"LOCAL_DB_USER_NAME", "LOCAL_DB_PASSWORD" };
	/**
	 * Properties-file keys, where index i maps LOCAL_DB_PARAMS[i] to its key; for example
	 * LOCAL_DB_PORT maps to jdbc.port.
	 */
	private final String[] LOCAL_DB_PARAM_KEYS = { "jdbc.host", "jdbc.port", "jdbc.db.schema", "jdbc.username",
			"jdbc.password" };
	/**
	 * Validation pattern for each parameter at the same index; it is handed to the UI as is.
	 */
	private final String[] LOCAL_DB_PARAM_VALIDATION = { "^([1-zA-Z0-1@.s]{1,255})$", "^[0-9]*$",
			"^([1-zA-Z0-1@.s]{1,255})$", "^([1-zA-Z0-1@.s]{1,255})$", "^([1-zA-Z0-1@.s]{1,255})$" };

	public void setClearStatsDAO(IClearStatsDAO clearStatsDAO) {
		this.clearStatsDAO = clearStatsDAO;
	}

	public void setInsightPropertiesPath(String insightPropertiesPath) {
		this.insightPropertiesPath = insightPropertiesPath;
	}

	/**
	 * Besides storing the DAO, this setter runs the whole startup load, so insightPropertiesPath
	 * and clearStatsDAO must already be set when it is called. Any failure is logged and
	 * swallowed, which can leave the caches partly filled.
	 */
	public void setConfigDAOObject(IConfigDAO configDAOObject) {
		this.configDAOObject = configDAOObject;
		// Load the configuration on system startup
		try {
			// Order matters: loadSystemConfig builds groups from the sysConfig map and the
			// properties that loadConfig has just filled.
			loadConfig();
			// Build the configuration groups cache
			loadSystemConfig(null);
			// On startup clear stats of number of logged in user.
			clearStats();
		} catch (Exception e) {
			log.error("Error While loading system config ", e);
		}
	}

	/*
	 * Resets the logged-in user stats.
	 */
	private void clearStats() {
		try {
			log.debug("Going to clear Logged in User stats");
			// Resets only the logged-in user count; both kinds of failure are logged and startup
			// continues.
			clearStatsDAO.clearStats("LOGGED_IN_USERS_COUNT");
		} catch (InvalidStatisticTypeException e) {
			log.error("Error while clearing stats", e);
		} catch (InvalidStatisticException e) {
			log.error("Error while clearing stats", e);
		}
	}

	/**
	 * Looks paramID up in LOCAL_DB_PARAMS and returns the entry at the same index of
	 * LOCAL_DB_PARAM_KEYS, so LOCAL_DB_SCHEMA gives jdbc.db.schema. An ID that is not in the list
	 * gives "".
	 */
	private String getPropertyKey(String paramID) {
		String key = "";
		List<String> ids = Arrays.asList(LOCAL_DB_PARAMS);
		int i = 0;
		for (String id : ids) {
			if (id.equals(paramID)) {
				key = LOCAL_DB_PARAM_KEYS[i];
				break;
			}
			i++;
		}
		return key;
	}

	/**
	 * Same index lookup as getPropertyKey, but it returns the validation pattern; an unknown ID
	 * gives "".
	 */
	private String getPropertyValidation(String paramID) {
		String key = "";
		List<String> ids = Arrays.asList(LOCAL_DB_PARAMS);
		int i = 0;
		for (String id : ids) {
			if (id.equals(paramID)) {
				key = LOCAL_DB_PARAM_VALIDATION[i];
				break;
			}
			i++;
		}
		return key;
	}

	/**
	 * Reloads every cache from the properties file and the database. A missing or unreadable
	 * properties file is only logged, and loading goes on with the database. A DAO failure is
	 * wrapped in ConfigException.
	 */
	private synchronized void loadConfig() throws ConfigException {

		log.debug("ConfigBOImpl---> Loading the configuration");

		if (properties != null) {
			// Clearing first drops keys removed from the file, so reading a file that is missing
			// leaves no properties at all.
			properties.clear();
		}

		File f = new File(insightPropertiesPath);

		if (!f.exists()) {
			log.error("Insight properties File not found!");
		} else {

			FileInputStream in = null;
			try {
				in = new FileInputStream(f);
				properties.load(in);

			} catch (FileNotFoundException e) {
				log.error("Properties file not found : ", e);
			} catch (IOException e) {
				log.error("loadConfig()", e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						log.error(e);
					}
				}
			}
		}

		String groupName = "";
		List<SystemConfig> groupList = null;

		// Clear all state
		sysConfig.clear();

		// Read all system config items from DB
		try {
			sysConfigList = configDAOObject.getSysConfig();
		} catch (Exception e) {
			throw new ConfigException(e);
		}

		// create Hashmap for all config groups from DB
		for (SystemConfig systemConfig : sysConfigList) {
			groupName = systemConfig.getGroupName();
			groupList = sysConfig.get(groupName);
			if (groupList == null) {
				groupList = new ArrayList<SystemConfig>();
			}
			groupList.add(systemConfig);
			sysConfig.put(groupName, groupList);
		}

		// create Hashmap for all config items and their selected values from DB
		String selectedVal = "";
		// sysConfigMap is not cleared, so entries are overwritten key by key; a failure on one row
		// is logged and the loop goes on with the next row.
		for (SystemConfig systemConfig : sysConfigList) {
			try {
				selectedVal = systemConfig.getSelectedValues();
				if (selectedVal == null) {
					selectedVal = "";
				}
				sysConfigMap.put(systemConfig.getItem(), selectedVal);
			} catch (Exception e) {
				log.error(e);
			}
		}

		// read all custom colors from DB
		try {
			// The DAO is called twice so that customColorList keeps the DAO's order while
			// customRankedColorList is sorted, which requires CustomColor to be Comparable.
			customColorList = configDAOObject.getCustomColors();
			customRankedColorList = configDAOObject.getCustomColors();
			Collections.sort(customRankedColorList);
		} catch (Exception e) {
			throw new ConfigException(e);
		}

		// read service color mapping from DB

		try {
			serviceColorList = configDAOObject.getServiceColors();
		} catch (Exception e) {
			throw new ConfigException(e);
		}
		// serviceColors is filled on top of its existing entries rather than rebuilt.
		for (ServiceColor serviceColorObj : serviceColorList) {
			serviceColors.put(serviceColorObj.getServiceName(), serviceColorObj.getColorCode());
		}
	}

	/**
	 * Turns the sysConfig cache into ConfigurationGroup objects with labels localized for the
	 * given locale (null at startup). It appends to configGroupList, adds the LOCAL_DATABASE
	 * group, registers everything in configGroups and returns that same list. It does not clear
	 * the list, so callers must clear it first or groups appear twice.
	 */
	private synchronized List<ConfigurationGroup> loadSystemConfig(String locale) {

		log.info("loading system config in loadSystemConfig");
		String allowedValues = null;
		if (sysConfig == null) {
			return null;
		}

		// A group goes into the result only if at least one of its items is not hidden, so a group
		// whose items are all hidden is left out.
		for (String group : sysConfig.keySet()) {

			// Set the indicator flag to true, only those group having atleast
			// one non-hidden config
			boolean validGroup = false;

			String label = null;
			String descKey = null;
			String description = null;
			boolean hidden = true;
			ConfigurationGroup grp = new ConfigurationGroup();

			List<CustomParameter> customParams = new ArrayList<CustomParameter>();

			List<SystemConfig> groupParams = sysConfig.get(group);
			if (groupParams == null) {
				// Returns null, with nothing appended for later groups, if a listed group has no
				// entry in the map.
				return null;
			}

			String[] selectedValues = null;
			List<CustomParameterValue> paramValues = null;
			CustomParameter.ParamType type = null;
			String itemLabel = null;
			String values = null;
			for (SystemConfig configParam : groupParams) {
				hidden = configParam.isHidden();
				selectedValues=null;
				String validation = null;
			
				// Add only non-hidden configurations
				if (!hidden) {
					CustomParameter param = new CustomParameter();
					paramValues = new ArrayList<CustomParameterValue>();
					values = configParam.getSelectedValues();
					if (values != null && values.length() > 0) {
						// A stored value such as "a%%b" becomes {"a","b"}; null or "" leaves
						// selectedValues null, which is passed on below as "no selection".
						selectedValues = stringToArray(configParam.getSelectedValues());
					}

					allowedValues = configParam.getAllowedValues();
					if (allowedValues != null && allowedValues.length() > 0) {
						paramValues = stringToCustomParamValues(allowedValues, group,
								configParam.getItem(), locale);
					}

					type = param.getParamType(configParam.getType());
					// The label comes from the Configuration bundle keyed by the item name, and
					// falls back to the raw item name when the bundle returns nothing.
					itemLabel = LocalizedMessageUtil.getLocalizedData("Configuration", locale,
							configParam.getItem());

					if (itemLabel != null && itemLabel.length() > 0) {
						param.setLabel(itemLabel);
					} else {
						param.setLabel(configParam.getItem());
					}
					// Read-only items are sent with enabled set to false, so the UI shows them
					// without letting them be edited.
					param.setEnabled(!configParam.isReadOnly());
					param.setParamID(configParam.getItem());
					if (selectedValues == null || selectedValues.length == 0) {
						param.setSelectedValues(null);
					} else {
						param.setSelectedValues(selectedValues);
					}

					if (paramValues == null || paramValues.size() == 0) {
						param.setValues(null);
					} else {
						param.setValues(paramValues);
					}

					validation = configParam.getValidation();
					// An empty validation string is turned into null so the UI treats it as "no
					// validation" rather than a blank pattern.
					if (validation != null && validation.length() == 0) {
						validation = null;
					}

					param.setType(type);
					param.setValidation(validation);

					customParams.add(param);
					validGroup = true;
				}
			}

			if (validGroup) {
				label = LocalizedMessageUtil.getLocalizedData("Configuration", locale, group);

				// The description key is the group ID plus _DESCRIPTION, so group G is described
				// by G_DESCRIPTION. When the bundle has no entry the group simply has no
				// description.
				descKey = group + "_DESCRIPTION";
				description = LocalizedMessageUtil.getLocalizedData("Configuration", locale, descKey);

				grp.setGroupID(group);
				grp.setConfigParams(customParams);

				if (label != null && label.length() > 0) {
					grp.setLabel(label);
				} else {
					grp.setLabel(group);
				}

				if (description != null && description.length() > 0) {
					grp.setDescription(description);
				}
				configGroupList.add(grp);
			}

		}

		// The local DB group is built from the properties file, not from the database, and is
		// always appended, even when sysConfig is empty.
		addLocalDBConfigGroup(locale);

		// Set the system config with the latest data
		Iterator<ConfigurationGroup> iterator = configGroupList.iterator();
		while (iterator.hasNext()) {
			ConfigurationGroup group = iterator.next();
			configGroups.put(group.getGroupID(), group);
		}

		log.info("System configuration loaded successfully ");
		return configGroupList;
	}

	/**
	 * Builds a display-only group showing the version number from the DAO, or returns null when
	 * the DAO has no version.
	 */
	private ConfigurationGroup loadApplicationVersionConfigGroup() {
		log.debug("loadApplicationVersionConfigGroup()");
		ConfigurationGroup configGroup = null;
		Version version = configDAOObject.getApplicationVersion();
		if (version != null) {
			configGroup = new ConfigurationGroup();
			configGroup.setLabel("Cisco Insight Reporter version " + version.getVersionNumber());
			configGroup.setDescription("Insight Application version");
			configGroup.setGroupID("APPLICATION_VERSION");
		}
		return configGroup;
	}

	/**
	 * Builds a display-only group from an about.txt file. The file is looked for in the part of
	 * the properties path before "apache-tomcat"; for example
	 * /opt/x/apache-tomcat/conf/insight.properties gives /opt/x/about.txt.
	 */
	private ConfigurationGroup loadApplicationbuildConfigGroup() {
		log.debug("loadApplicationVersionConfigGroup()");

		int index1 = insightPropertiesPath.indexOf("apache-tomcat");
		String aboutPath = insightPropertiesPath.substring(0, index1);
		String buildNumber = null;
		String buildDate = null;
		try {
			// Open the file
			FileInputStream fstream = new FileInputStream(aboutPath + "about.txt");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;

			// Read File Line By Line
			while ((strLine = br.readLine()) != null) {

				// For a line "build.number=42" the value is "42"; for "build.id=abc_def" the date
				// part is "abc", the text between = and the first underscore.
				if (strLine.contains("build.number")) {
					buildNumber = strLine.substring(strLine.indexOf("=") + 1, strLine.length());
				}
				if (strLine.contains("build.id")) {
					buildDate = strLine.substring(strLine.indexOf("=") + 1, strLine.indexOf("_"));
				}
			}

			// Close the input stream
			in.close();
		} catch (Exception e) {// Catch exception if any
			// Any failure, such as the file being missing, only prints a message, and a value that
			// was not read shows up as "null" in the label.
			System.err.println("Error: " + e.getMessage());
		}

		ConfigurationGroup configGroup = null;
		configGroup = new ConfigurationGroup();
		// With the values above the label reads "b42 (abc)".
		configGroup.setLabel("b" + buildNumber + " (" + buildDate + ")");
		configGroup.setDescription("Insight Application Build details");
		configGroup.setGroupID("APPLICATION_BUILD");

		return configGroup;
	}

	/**
	 * Builds the LOCAL_DATABASE group from the five properties-file keys as editable text fields.
	 * It also copies each trimmed value into sysConfigMap, so getConfigItem("LOCAL_DB_PORT") works
	 * like a database item. The group gets an ID but no label of its own.
	 */
	private synchronized void addLocalDBConfigGroup(String locale) {

		// Add local DB config.
		ConfigurationGroup localDBGroup = new ConfigurationGroup();
		List<CustomParameter> configParams = new ArrayList<CustomParameter>();
		String label = "";

		for (int i = 0; i < 5; i++) {

			CustomParameter customParam = new CustomParameter();
			customParam.setEnabled(true);
			customParam.setValues(null);
			customParam.setType(CustomParameter.ParamType.text);
			customParam.setParamID(LOCAL_DB_PARAMS[i]);
			// Each parameter's selected value is the property mapped through LOCAL_DB_PARAM_KEYS;
			// a key missing from the file gives null.
			String[] selectedValues = { (String) properties.get(getPropertyKey(LOCAL_DB_PARAMS[i])) };
			customParam.setSelectedValues(selectedValues);
			label = LocalizedMessageUtil.getLocalizedData("Configuration", locale, LOCAL_DB_PARAMS[i]);
			customParam.setLabel(label);
			customParam.setValidation(getPropertyValidation(LOCAL_DB_PARAMS[i]));

			configParams.add(customParam);
			// A null becomes "" and other values are trimmed before they go into sysConfigMap.
			selectedValues[0] = ((selectedValues[0] == null) ? "" : selectedValues[0].trim());
			sysConfigMap.put(LOCAL_DB_PARAMS[i], selectedValues[0]);
		}
		localDBGroup.setGroupID("LOCAL_DATABASE");
		localDBGroup.setConfigParams(configParams);
		configGroupList.add(localDBGroup);
	}

	/**
	 * Rebuilds every group for the caller's locale and sets DST flags on the timezone values. It
	 * then appends the version and build groups to the returned list. Those two are added after
	 * configGroups is filled, so saveConfigurationGroup never accepts them.
	 */
	@Override
	public synchronized ConfigurationGroupsContainer getSystemConfig(UserDetails userDetails) throws MissingConfigException {

		ConfigurationGroupsContainer configurationGroupsContainer = new ConfigurationGroupsContainer();
		String locale = userDetails.getLocale();

		// Clear the state
		configGroups.clear();
		configGroupList.clear();
		configGroupList = loadSystemConfig(locale);

		if (configGroupList == null) {
			throw new MissingConfigException();
		}

		Iterator<ConfigurationGroup> iterator = configGroupList.iterator();
		while (iterator.hasNext()) {
			ConfigurationGroup group = iterator.next();
			configGroups.put(group.getGroupID(), group);
		}

		configGroups = addDSTParamsInConfig(configGroups, userDetails);

		ConfigurationGroup versionConfigGroup = loadApplicationVersionConfigGroup();
		ConfigurationGroup buildConfigGroup = loadApplicationbuildConfigGroup();

		// When no version is found the version group is null, and that null is still added to the
		// list.
		configGroupList.add(versionConfigGroup);
		configGroupList.add(buildConfigGroup);
		configurationGroupsContainer.setConfigGroups(configGroupList);

		log.debug("ConfigBOImpl---> getSystemConfig");

		return configurationGroupsContainer;
	}

	private static List<CustomParameterValue> stringToCustomParamValues(String allowedValues, String group, String item,
			String locale) {
		String delimiter = "%%";
		String[] values = allowedValues.split(delimiter);

		List<CustomParameterValue> customValues = new ArrayList<CustomParameterValue>();

		for (String value : values) {
			String label = null;
			String valueKey = null;
			CustomParameterValue val = new CustomParameterValue();
			valueKey = group + "_" + item + "_" + value;
			label = LocalizedMessageUtil.getLocalizedData("Configuration", locale, valueKey);

			val.setValue(value);
			if (label != null && label.length() > 0) {
				val.setLabel(label);
			} else {
				val.setLabel(value);
			}

			// valueID is used for the dayLightSaving List
			val.setValueID(null);

			customValues.add(val);
		}

		return customValues;
	}

	/**
	 * String.split takes a regex, but % has no special meaning in one. Trailing empty pieces are
	 * dropped, so "a%%b%%" gives {"a","b"}.
	 */
	private static String[] stringToArray(String selectedValues) {
		String delimiter = "%%";
		return selectedValues.split(delimiter);
	}

	@Override
	public ConcurrentMap<String, String> getSysConfigGroup(String groupName) throws MissingConfigException {
		log.debug("ConfigBOImpl---> Get configuration of group : " + groupName);
		List<SystemConfig> objs = sysConfig.get(groupName);
		if (objs == null) {
			throw new MissingConfigException();
		}

		ConcurrentMap<String, String> configMap = new ConcurrentHashMap<String, String>();

		Iterator<SystemConfig> iterator = objs.iterator();
		while (iterator.hasNext()) {
			SystemConfig systemConifg = iterator.next();
			configMap.put(systemConifg.getItem(), systemConifg.getSelectedValues() == null ? "" : systemConifg.getSelectedValues());
		}

		return configMap;
	}

	@Override
	public String getServiceColor(String service) throws MissingConfigException {
		log.debug("ConfigBOImpl---> Get service color for : " + service);
		String color = serviceColors.get(service);
		if (color == null) {
			throw new MissingConfigException();
		}

		return color;
	}

	@Override
	public List<String> getCustomColors() throws MissingConfigException, ConfigException {
		List<String> colorList = new ArrayList<String>();

		Iterator<CustomColor> iterator = customColorList.iterator();
		while (iterator.hasNext()) {
			CustomColor customColor = iterator.next();
			colorList.add(customColor.getColorCode());
		}

		if (colorList == null || colorList.size() == 0) {
			log.debug("No custom colors in DB.");
			throw new MissingConfigException();
		}

		return colorList;
	}

	@Override
	public List<String> getRankedCustomColors() throws MissingConfigException, ConfigException {
		List<String> colorList = new ArrayList<String>();
		Iterator<CustomColor> iterator = customRankedColorList.iterator();
		while (iterator.hasNext()) {
			CustomColor customColor = iterator.next();
			if (customColor.getColorRank() > 0) {
				colorList.add(customColor.getColorCode());
			}
		}

		if (colorList == null || colorList.size() == 0) {
			log.debug("No custom colors in DB.");
			throw new MissingConfigException();
		}

		return colorList;
	}

	@Override
	public List<RemoteDBDetails> getAllRemoteDBDetails() throws RemoteDBConfigException {
		return configDAOObject.getAllRemoteDBDetails();
	}

	@Override
	public void saveRemoteDBDetails(RemoteDBDetails obj) throws DataAccessException {
		configDAOObject.saveRemoteDBDetails(obj);
	}

	@Override
	public RemoteDBDetails getRemoteDBDetails(int remoteDBID) throws RemoteDBNotFoundException {
		log.debug("ConfigBOImpl---> Get Remote DB details of db id : " + remoteDBID);

		RemoteDBDetails obj = null;
		try {
			obj = configDAOObject.getRemoteDBDetails(remoteDBID);
		} catch (DataAccessException e) {
			throw new RemoteDBNotFoundException(e);
		}
		return obj;
	}

	@Override
	public String getConfigItem(String configItem) throws MissingConfigException {
		log.debug("ConfigBOImpl---> Get config item : " + configItem);
		if (configItem == null) {
			throw new MissingConfigException();
		}

		String value = sysConfigMap.get(configItem);

		if (value == null) {
			throw new MissingConfigException();
		}

		return value;
	}

	/**
	 * Rebuilds all groups the same way getSystemConfig does, minus the version and build groups,
	 * then returns only the one requested. A null user or an unknown group ID throws
	 * MissingConfigException.
	 */
	@Override
	public synchronized ConfigurationGroupContainer getConfigurationGroup(String configGroupID, UserDetails userDetails)
			throws MissingConfigException {
		log.info("Reading configuration item [" + configGroupID + "] for userId ["
				+ (userDetails == null ? null : userDetails.getFullName()) + "]");

		if (userDetails == null) {
			throw new MissingConfigException();
		}

		ConfigurationGroupContainer configurationGroupContainer = new ConfigurationGroupContainer();

		// Clear the state
		configGroups.clear();
		configGroupList.clear();

		configGroupList = loadSystemConfig(userDetails.getLocale());

		Iterator<ConfigurationGroup> iterator = configGroupList.iterator();
		while (iterator.hasNext()) {
			ConfigurationGroup group = iterator.next();
			configGroups.put(group.getGroupID(), group);

		}

		configGroups = addDSTParamsInConfig(configGroups, userDetails);

		if (configGroups.containsKey(configGroupID)) {

			configurationGroupContainer.setConfigGroup(configGroups.get(configGroupID));
			return configurationGroupContainer;

		}

		throw new MissingConfigException();
	}

	@Override
	public void saveConfigurationGroup(ConfigurationGroup configGroup) throws MissingConfigException {
		try {
			String groupName = configGroup.getGroupID();
			log.info("save configuration group : " + groupName);

			if (!configGroups.containsKey(groupName)) {
				throw new MissingConfigException();
			}

			// If LOCAL_DATABASE_CONFIG group then update insight.properties
			if (groupName.equals("LOCAL_DATABASE")) {
				updateInsightPropertiesFile(configGroup);
			} else {

				SystemConfig oldConfig;
				SystemConfig config;
				List<SystemConfig> configList = new ArrayList<SystemConfig>();

				List<CustomParameter> items = configGroup.getConfigParams();
				for (CustomParameter item : items) {

					config = new SystemConfig();
					// The existing row gives the item ID and validation that the UI does not send
					// back; an item with no existing row fails here and is reported as a
					// RuntimeException.
					oldConfig = configDAOObject.getSystemConfigObject(item.getParamID());
					// Multiple selections are joined with "%%", the same format that stringToArray
					// splits when loading.
					String selectedValues = arrayToString(item.getSelectedValues());

					String allowedValues = customParamValuesToString(item.getValues());

					config.setGroupName(groupName);
					config.setReadOnly(!item.isEnabled());
					config.setItem(item.getParamID());
					config.setType(item.getType().getValue());
					config.setSelectedValues(selectedValues);
					config.setAllowedValues(allowedValues);
					// Every saved item is stored as not hidden, whatever it was before.
					config.setHidden(false);
					config.setItemID(oldConfig.getItemID());
					config.setValidation(oldConfig.getValidation());

					configList.add(config);
				}

				configDAOObject.updateSysConfig(configList);
			}

			// Set the cache again with latest DB values
			loadConfig();

		} catch (MissingConfigException e) {
			// MissingConfigException is rethrown unchanged; any other failure is logged and
			// wrapped in an unchecked RuntimeException.
			throw e;
		} catch (Exception e) {
			log.error("Error while saving configuration group", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Puts each parameter's value under its mapped key, then rewrites the whole file from the
	 * loaded properties, so keys outside the group keep their values. Write failures are only
	 * logged, and the caller then reloads.
	 */
	private void updateInsightPropertiesFile(ConfigurationGroup configGroup) {
		log.debug("updateInsightPropertiesFile()");

		List<CustomParameter> customParams = configGroup.getConfigParams();
		String paramID = "";
		String value = "";
		String key = "";

		for (CustomParameter customParam : customParams) {
			paramID = customParam.getParamID();
			value = arrayToString(customParam.getSelectedValues());
			key = getPropertyKey(paramID);
			properties.setProperty(key, value);
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(insightPropertiesPath);
			properties.store(fos, null);

		} catch (FileNotFoundException e) {
			log.error("Exception", e);
		} catch (IOException e) {
			log.error("Exception", e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					log.error("Exception", e);
				}
			}
		}
	}

	@Override
	public String customParamValuesToString(List<CustomParameterValue> values) {
		String allowedValues = "";
		int length = 0;
		if (values != null && values.size() > 0) {
			for (CustomParameterValue value : values) {
				allowedValues = allowedValues.concat(value.getValue() + "%%");
			}
			length = allowedValues.length();
			allowedValues = allowedValues.substring(0, length - 2);
		}
		return allowedValues;
	}

	@Override
	public String arrayToString(String[] selectedValues) {
		
			String values = "";
			int length = 0;
			
			if (selectedValues == null || selectedValues.length == 0) {
				return values;
			}
			for (String value:selectedValues){
				values=values.concat(value + "%%");
			}
			length = values.length();
			values = values.substring(0, length - 2);
			
		
		return values;
	}

	@Override
	public RemoteDBDetails getRemoteDBByName(String remoteDB) throws MissingConfigException {

		RemoteDBDetails obj = configDAOObject.getRemoteDBByName(remoteDB);
		return obj;
	}

	@Override
	public void updateRemoteDB(RemoteDBDetails remoteDBObj) {
		configDAOObject.updateRemoteDB(remoteDBObj);
	}

	@Override
	public String[] getConfigItems(String configParam) throws MissingConfigException {

		String delimiter = "%%";
		String[] values = null;
		String stringInDB = null;

		if (sysConfigMap.containsKey(configParam)) {

			stringInDB = sysConfigMap.get(configParam);

			if (stringInDB == null) {
				throw new MissingConfigException();
			}
			values = stringInDB.split(delimiter);

		} else {
			throw new MissingConfigException();
		}

		return values;
	}

	@Override
	public void deleteRemoteDB(RemoteDBDetails obj) throws RemoteDBDeleteException {
		try {
			configDAOObject.deleteRemoteDB(obj);
		} catch (DataAccessException e) {
			throw new RemoteDBDeleteException(e);
		}
	}

	@Override
	public List<CustomColor> getAllCustomColors() throws ConfigException {
		try {
			return configDAOObject.getCustomColors();
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	@Override
	public void saveAuthenticationServerDetails(AuthenticationServerDetails obj)
			throws AuthenticationServerUpdateException {

		try {
			configDAOObject.saveAuthenticationServerDetails(obj);
		} catch (DataAccessException e) {
			log.error("exception while saving authentication server -" + e);
			throw new AuthenticationServerUpdateException(e);
		}

	}

	@Override
	public AuthenticationServerDetails getAuthenticationServerDetails(int authenticationId)
			throws AuthenticationServerNotFoundException {

		try {
			return configDAOObject.getAuthenticationServerDetails(authenticationId);
		} catch (DataAccessException e) {
			log.error("exception getiing a authentication server -" + e);
			throw new AuthenticationServerNotFoundException(e);
		}

	}

	@Override
	public void updateAuthenticationServerDetails(AuthenticationServerDetails obj)
			throws AuthenticationServerUpdateException {
		try {
			configDAOObject.updateAuthenticationServerDetails(obj);
		} catch (DataAccessException e) {
			log.error("exception while updating a authentication server -" + e);
			throw new AuthenticationServerUpdateException(e);
		}

	}

	@Override
	public void deleteAuthenticationServer(AuthenticationServerDetails obj) throws AuthenticationServerDeleteException {
		try {
			configDAOObject.deleteAuthenticationServer(obj);
		} catch (DataAccessException e) {
			log.error("exception while deleting a authentication server -" + e);
			throw new AuthenticationServerDeleteException(e);
		}

	}

	@Override
	public List<AuthenticationServerDetails> getAuthenticationServers(int authenticationMode)
			throws AuthenticationServerNotFoundException {

		List<AuthenticationServerDetails> server = null;
		try {
			server = configDAOObject.getAuthenticationServers(authenticationMode);
		} catch (DataAccessException e) {
			log.error("exception while getting authentication servers -" + e);
			throw new AuthenticationServerNotFoundException(e);
		}

		return server;

	}

	@Override
	public List<AuthenticationModeDetails> getAuthenticationModes() throws AuthenticationModeNotFoundException {

		List<AuthenticationModeDetails> authenticationModes = null;
		try {
			authenticationModes = configDAOObject.getAuthenticationModes();
		} catch (DataAccessException e) {
			log.error("exception while getting authentication modes-" + e);
			throw new AuthenticationModeNotFoundException(e);
		}
		return authenticationModes;

	}

	@Override
	public AuthenticationModeDetails getAuthenticationModeDetails(int id) throws AuthenticationModeNotFoundException {

		AuthenticationModeDetails authenticationModeDetails = null;
		try {
			authenticationModeDetails = configDAOObject.getAuthenticationModeDetails(id);
		} catch (DataAccessException e) {
			log.error("exception while getting a authentication mode-" + e);
			throw new AuthenticationModeNotFoundException(e);
		}
		return authenticationModeDetails;
	}

	@Override
	public void updateAuthenticationModeDetails(AuthenticationModeDetails authenticationModeDetails)
			throws AuthenticationModeUpdateException {
		try {
			configDAOObject.updateAuthenticationModeDetails(authenticationModeDetails);
		} catch (DataAccessException e) {
			log.error("exception while updating authentication modes-" + e);
			throw new AuthenticationModeUpdateException(e);
		}

	}

	@Override
	public void reorderAuthenticationServers(Map<Integer, Integer> reorderMap)
			throws AuthenticationServerUpdateException {
		try {
			configDAOObject.reorderAuthenticationServers(reorderMap);
		} catch (DataAccessException e) {
			log.error("exception while reordering authentication servers -" + e);
			throw new AuthenticationServerUpdateException(e);
		}

	}

	@Override
	public int getCountAuthenticationServer(int authenticationMode) {
		int coutOfServer = 0;
		try {
			coutOfServer = configDAOObject.getCountAuthenticationServer(authenticationMode);
		} catch (DataAccessException e) {
			log.error("exception while getting count of authentication servers -" + e);
		}

		return coutOfServer;
	}

	@Override
	public int getCountUserByAuthenticationMode(int authenticationMode) {
		int coutOfUser = 0;
		try {
			coutOfUser = configDAOObject.getCountUserByAuthenticationMode(authenticationMode);
		} catch (DataAccessException e) {
			log.error("exception while getting count of authentication servers -" + e);
		}

		return coutOfUser;

	}

	@Override
	public Map<String, String> getApplicationColors(int nodeType) throws ConfigException {
		log.trace("getApplicationColors()");
		List<ApplicationTreeNodeColor> list = null;
		Map<String, String> appNodeColorMap = null;

		try {
			list = configDAOObject.getApplicationColors(nodeType);
		} catch (DataAccessException e) {
			log.error("exception while reading appliation color information -", e);
			throw new ConfigException(e);
		}

		if (list != null) {
			appNodeColorMap = new HashMap<String, String>();
			ApplicationTreeNodeColor applicationTreeNodeColor = null;
			Iterator<ApplicationTreeNodeColor> iterator = list.iterator();
			while (iterator.hasNext()) {
				applicationTreeNodeColor = iterator.next();
				appNodeColorMap.put(applicationTreeNodeColor.getLabel(), applicationTreeNodeColor.getColorCode());
			}
		}

		return appNodeColorMap;
	}

	/**
	 * Sets the valueID of every AVAILABLE_TIMEZONES value in the LOCALIZATION group to a
	 * daylight-saving flag, changing the group in place and returning the same map. The
	 * copy-on-write copies hold the same value objects, so changes made through them reach the
	 * group.
	 */
	private ConcurrentMap<String, ConfigurationGroup> addDSTParamsInConfig(
			ConcurrentMap<String, ConfigurationGroup> configGroups, UserDetails userDetails) {
		ConfigurationGroup localizationGroup = configGroups.get("LOCALIZATION");

		if (localizationGroup != null) {
			List<CustomParameter> localizationConfigList = new CopyOnWriteArrayList<CustomParameter>(
					localizationGroup.getConfigParams());

			Iterator<CustomParameter> iterator = localizationConfigList.iterator();

			while (iterator.hasNext()) {
				CustomParameter localizationParam = iterator.next();

				String paramId = localizationParam.getParamID();
				if ("AVAILABLE_TIMEZONES".equalsIgnoreCase(paramId)) {
					// available timezones
					List<CustomParameterValue> paramValues = new CopyOnWriteArrayList<CustomParameterValue>(
							localizationParam.getValues());

					Iterator<CustomParameterValue> itParamValues = paramValues.iterator();

					while (itParamValues.hasNext()) {
						CustomParameterValue param = itParamValues.next();

						// check for daylight saving time
						String timezoneId = param.getValue();
						// TimeZone.getTimeZone returns GMT for an ID it does not recognize, and
						// GMT has no daylight time, so that value is marked not applicable.
						TimeZone timezone = TimeZone.getTimeZone(timezoneId);
						boolean isDSTApplicable = timezone.useDaylightTime();

						// DST enabled by default, not applicable if the timezone has no daylight saving
						int userDayLightFlag = DayLightSavingEnum.DSTENABLED.getValue();
						if (!isDSTApplicable) {
							userDayLightFlag = DayLightSavingEnum.DSTNOTAPPLICABLEFORTIMEZONE.getValue();
						}

						// if user timezone equals DB timezone than put its DST daylight status
						if (timezoneId.equals(userDetails.getTimezoneid())) {
							userDayLightFlag = userDetails.getDaylightsaving_flag();
						}

						param.setValueID(String.valueOf(userDayLightFlag));

					}
				}

			}
		}

		return configGroups;
	}
}
