/*
 * Builds CustomParameter objects for report screens. Each one merges a field definition from the
 * parsed field sets with the per-tab field settings. getCustomParameter picks a builder from the
 * field's type string. Each builder fills in the id, a label looked up in a resource bundle and a
 * default selection. List types also get choices, taken either from static options or from a
 * database query that is first rendered through Velocity with the caller's context. The multiGrid
 * builder and the two public grid methods also fetch a total row count and load one page of rows
 * through a two-argument LIMIT clause. All methods are static and share only the logger and the
 * bundle name, so calls need no particular order.
 */
package com.cisco.insight.reporting.common.util;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.reporting.container.bo.ICustomQueryExecuterBO;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.CustomParameterValue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.MethodInvocationException;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Holds no per-call state: every builder creates a fresh CustomParameter and returns it, so
 * separate calls do not affect one another.
 */
public class RetrieveCustomParam {

	/**
	 * Shared by every method; the list builders log the SQL they build at debug level, so debug
	 * output shows the final query text.
	 */
	private static Logger logger = Logger.getLogger(RetrieveCustomParam.class
			.toString());
	/**
	 * Bundle name passed to every LocalizedMessageUtil lookup, together with the caller's locale
	 * string.
	 */
	private static String resourceBundleType = "ReportingBundle_en_US";

	/**
	 * Method: Builds the custom parameter based on parameter type
	 * 
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param customField
	 *            - CustomField Object
	 * @param remoteDBID
	 *            - remote database id
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param locale
	 *            - locale Object
	 * @param engine
	 *            - engine
	 * @param template
	 *            - template
	 * @param context
	 *            - velocity context
	 * @param masterDeviceIP
	 *            - master device IP
	 * @return instance of Custom parameter
	 */
	public static CustomParameter getCustomParameter(CustomField tabCustomField,
			CustomeFieldSets.CustomField customField, int remoteDBID,
			ICustomQueryExecuterBO customQueryExecuter, String locale,
			VelocityEngine engine, Template template, VelocityContext context,
			String masterDeviceIP) {
		logger.trace("getCustomParameter()");
		CustomParameter customParam = null;

		// A null definition skips every builder, so the method returns null. Once customField is
		// present, each builder dereferences tabCustomField, so it must not be null.
		if (customField != null) {
			logger.debug("getCustomParameter for parameter id "
					+ customField.getId());

			logger.debug("getCustomParameter()" + customField.getType());
			// Type matching ignores case against the enum constant's name, so a definition typed
			// "DropDown" still reaches the dropdown builder. A type that matches none of the seven
			// checked constants leaves customParam null.
			if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.checkbox.toString())) {
				customParam = parseCheckBoxCustomParameter(customField,
						tabCustomField, locale);
			} else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.dropdown.toString())) {
				customParam = parseDropDownCustomParameter(customField,
						tabCustomField, remoteDBID, customQueryExecuter,
						locale, engine, template, context);
			} else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.multi.toString())) {
				customParam = parseMultiCustomParameter(customField,
						tabCustomField, remoteDBID, customQueryExecuter,
						locale, engine, template, context);

			} else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.password.toString())) {
				customParam = parsePasswordCustomParameter(customField,
						tabCustomField, locale);
			} else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.radio.toString())) {
				customParam = parseRadioCustomParameter(customField,
						tabCustomField, locale);
			} else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.text.toString())) {
				customParam = parseTextCustomParameter(customField,
						tabCustomField, locale);
			}else if (customField.getType().equalsIgnoreCase(
					CustomParameter.ParamType.multiGrid.toString())) {
				// Only this branch receives masterDeviceIP, which the multiGrid builder places
				// into its count query for the package ids.
				customParam = parseMultiGridCustomParameter(customField,
					tabCustomField, remoteDBID, customQueryExecuter,
					locale, engine, template, context, masterDeviceIP);
			}
		}
		// Every parameter built here is marked enabled; none of the builders set this flag
		// themselves.
		if (customParam != null) {
			customParam.setEnabled(true);
		}
		return customParam;
	}

	/**
	 * Method: Builds the text custom parameter
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param locale
	 *            - locale Object
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parseTextCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, String locale) {

		CustomParameter customParam = new CustomParameter();
		customParam.setType(CustomParameter.ParamType.text);
		customParam.setParamID(customField.getId());
		// The label key is the field id plus "_LBL"; for example, id "region" looks up
		// "region_LBL". The other builders use the same key.
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));

		// A tab default wins over the definition default. In this builder both tests trim the
		// value, so a default made only of spaces is treated as unset, although the value is
		// stored untrimmed. With neither default set, the selection is one empty string rather
		// than null, unlike the other builders.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().trim().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null
				&& customField.getDefaultValue().trim().length() > 0) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
		} else {
			customParam.setSelectedValues(new String[] { "" });
		}
		// Validation is copied only from the tab settings, and only this text builder sets it.
		if (tabCustomField.getValidation() != null){
			customParam.setValidation(tabCustomField.getValidation());
		}

		return customParam;
	}

	/**
	 * Method: Builds the radio custom parameter
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param locale
	 *            - locale Object
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parseRadioCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, String locale) {
		CustomParameter customParam = new CustomParameter();
		customParam.setType(CustomParameter.ParamType.radio);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));

		// Same precedence as the text builder, but only the length is tested, so a tab default of
		// spaces counts as set. With no default, the selection stays null.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null
				&& !customField.getDefaultValue().equals("")) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
		} else {
			customParam.setSelectedValues(null);
		}

		return customParam;
	}

	/**
	 * Method: Builds the password custom parameter
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param locale
	 *            - locale Object
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parsePasswordCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, String locale) {

		CustomParameter customParam = new CustomParameter();
		customParam.setType(CustomParameter.ParamType.password);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));

		// Same default precedence as radio: the tab default first, then the definition default,
		// otherwise null.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null
				&& !customField.getDefaultValue().equals("")) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
		} else {
			customParam.setSelectedValues(null);
		}

		return customParam;
	}

	/**
	 * Method: Gets the multi custom parameter, from options or from database
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param remoteDBID
	 *            - remote database id
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param locale
	 *            - locale Object
	 * @param engine
	 *            - engine
	 * @param template
	 *            - template
	 * @param context
	 *            - velocity context
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parseMultiCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, int remoteDBID,
			ICustomQueryExecuterBO customQueryExecuter, String locale,
			VelocityEngine engine, Template template, VelocityContext context) {
		logger.trace("parseMultiCustomParameter()");
		CustomParameter customParam = new CustomParameter();
		ArrayList<CustomParameterValue> customParameterValueList = new ArrayList<CustomParameterValue>();
		customParam.setType(CustomParameter.ParamType.multi);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));
		// Collects every value loaded below as "A,B,C,", which may later replace the default
		// selection with all of them.
		StringBuffer allSelection = new StringBuffer();
		// Defaults follow the same order as radio: the tab value, then the definition value,
		// otherwise null.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null
				&& !customField.getDefaultValue().equals("")) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
		} else {
			customParam.setSelectedValues(null);
		}

		// ******* If the options are available *************
		if (customField.getOption() != null
				&& customField.getOption().size() > 0) {
			CustomParameterValue customParameterValue = null;
			String key = "";
			String key_label = "";
			for (CustomeFieldSets.CustomField.Option option : customField
					.getOption()) {
				customParameterValue = new CustomParameterValue();
				customParameterValue.setValue(option.getName());
				// The option label key is id + "_" + option name; for example, field "region" with
				// option "east" looks up "region_east". A null or empty translation falls back to
				// the raw option name.
				key = customField.getId() + "_" + option.getName();
				allSelection.append(option.getName()).append(",");

				key_label = LocalizedMessageUtil.getLocalizedData(
						resourceBundleType, locale, key);
				if (key_label != null && key_label.length() > 0) {
					customParameterValue.setLabel(LocalizedMessageUtil
							.getLocalizedData(resourceBundleType, locale, key));
				} else {
					customParameterValue.setLabel(option.getName());
				}
				customParameterValueList.add(customParameterValue);
			}
		} // ******* If the Default Values are defined through Query module
			// *************
		else if (customField.getQuery() != null) {
			String query = customField.getQuery().getValue();
			// The stored query text is a Velocity template; rendering it against the context
			// substitutes values from the context before the SQL runs.
			query = evaluteQuery(query, engine, template, context);
			query = query == null ? "" : query.trim();

			List<String[]> paramValueList = null;
			logger.debug("Parameter ID {" + customField.getId()
					+ "} Query:{" + query + "} isLocal:{"
					+ customField.getQuery().isLocal() + "}");

			// An empty rendered query skips the database call, which leaves paramValueList null
			// and the value list empty.
			if (query.length() > 0) {
				paramValueList = customQueryExecuter.getCustomQueryResult(query,
						customField.getQuery().isLocal(), remoteDBID);
			}

			if (paramValueList != null && paramValueList.size() > 0) {
				CustomParameterValue customParameterValue = null;
				String[] optionArr = null;
				String key = "";
				String key_label = "";
				for (Iterator<String[]> iterator = paramValueList.iterator(); iterator
						.hasNext();) {
					optionArr = iterator.next();
					if (optionArr != null) {
						customParameterValue = new CustomParameterValue();
						// A one-column row uses its text as both value and label. With two or more
						// columns, column 0 is the value, column 1 is the label and any further
						// columns are ignored. A zero-length row reuses the previous row's key and
						// label, or empty strings on the first row.
						if (optionArr.length == 1) {
							key = optionArr[0];
							key_label = key;
						} else if (optionArr.length > 1) {
							key = optionArr[0];
							key_label = optionArr[1];
						}
						allSelection.append(key).append(",");
						customParameterValue.setValue(key);
						customParameterValue.setLabel(key_label);
						customParameterValueList.add(customParameterValue);
					}
				}
			}

		}

		// An empty choice list is stored as null, so consumers see null rather than an empty list
		// when there are no choices.
		if (customParameterValueList != null
				&& !customParameterValueList.isEmpty()) {
			customParam.setValues(customParameterValueList);
		} else {
			customParam.setValues(null);
		}
		// selectAll is read with Boolean.parseBoolean, so only "true" (in any case) enables it;
		// null or any other text gives false.
		boolean allowMultiple = Boolean.parseBoolean(tabCustomField.getSelectAll());

		// A query-backed field always selects all. The default chosen above is therefore
		// overwritten whenever at least one value was loaded, including values from static options
		// when a query is also defined.
		if (customField.getQuery() != null) {
			allowMultiple = true;
		}

		logger.debug("Custom Parameter is SelectAll Flag {" + allowMultiple
				+ "}");
		if (allowMultiple && allSelection.length() > 0) {
			// split drops the trailing empty string, so "A,B," becomes {"A","B"}. When nothing was
			// loaded, allSelection is empty and the earlier default stays.
			customParam.setSelectedValues(allSelection.toString().split(","));
		}

		return customParam;
	}

	/**
	 * Renders query as a Velocity template against vc, using the template's name only as the log
	 * tag, and returns the trimmed output. On a parse, method-invocation or resource error, the
	 * exception is logged and the unrendered text is returned trimmed instead. The dropdown
	 * builder relies on the result never being null.
	 */
	private static String evaluteQuery(String query, VelocityEngine engine,
			Template template, VelocityContext vc) {
		logger.debug("evaluteQuery given query {" + query + "}");
		// ******** Evaluate Query to Parse Environment Parameters *********
		StringWriter sw = new StringWriter();
		try {
			// The output replaces query only when evaluate returns normally; any exception other
			// than the three caught below propagates to the caller.
			engine.evaluate(vc, sw, template.getName(), query);
			query = sw.toString();
		} catch (ParseErrorException e) {
			logger.error("evaluteQuery error", e);
		} catch (MethodInvocationException e) {
			logger.error("evaluteQuery error", e);
		} catch (ResourceNotFoundException e) {
			logger.error("evaluteQuery error", e);
		}

		// Normalizes null to an empty string, so callers can call length() on the result without a
		// check.
		query = query == null ? "" : query.trim();
		return query;
	}

	/**
	 * Escapes backslashes and single quotes so a value can be placed inside a
	 * quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		// Null passes through unchanged, so a null argument is concatenated into the SQL as the
		// text null inside the quotes.
		if (value == null) {
			return null;
		}
		// For example, it's becomes it''s and a\b becomes a\\b. The LIKE wildcards % and _ are
		// left as they are.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Method: Gets the dropdown custom parameter, from options or from database
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param remoteDBID
	 *            - remote database id
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param locale
	 *            - locale Object
	 * @param engine
	 *            - engine
	 * @param template
	 *            - template
	 * @param context
	 *            - velocity context
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parseDropDownCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, int remoteDBID,
			ICustomQueryExecuterBO customQueryExecuter, String locale,
			VelocityEngine engine, Template template, VelocityContext context) {
		logger.trace("parseDropDownCustomParameter()");

		// Records whether a default was found, so the first loaded choice is selected only when
		// neither the tab nor the definition supplied one.
		boolean isSelectedValueSet = false;

		CustomParameter customParam = new CustomParameter();
		ArrayList<CustomParameterValue> customParameterValueList = new ArrayList<CustomParameterValue>();
		customParam.setType(CustomParameter.ParamType.dropdown);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));

		// The tab default is tested by length only, then the definition default. If neither is
		// set, no selection is stored yet.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
			isSelectedValueSet = true;
		} else if (customField.getDefaultValue() != null
				&& !customField.getDefaultValue().equals("")) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
			isSelectedValueSet = true;
		}

		// **** Parse Label from Options ****
		if (customField.getOption() != null
				&& customField.getOption().size() > 0) {
			CustomParameterValue customParameterValue = null;
			String key = "";
			String key_label = "";
			for (CustomeFieldSets.CustomField.Option option : customField
					.getOption()) {
				customParameterValue = new CustomParameterValue();
				customParameterValue.setValue(option.getName());
				key = customField.getId() + "_" + option.getName();
				key_label = LocalizedMessageUtil.getLocalizedData(
						resourceBundleType, locale, key);
				if (key_label != null && key_label.length() > 0) {
					customParameterValue.setLabel(LocalizedMessageUtil
							.getLocalizedData(resourceBundleType, locale, key));
				} else {
					customParameterValue.setLabel(option.getName());
				}
				customParameterValueList.add(customParameterValue);
			}
		} else if (customField.getQuery() != null) {

			String query = customField.getQuery().getValue();
			// evaluteQuery returns a non-null trimmed string, so length() below needs no separate
			// null check.
			query = evaluteQuery(query, engine, template, context);

			List<String[]> paramValueList = null;
			logger.debug("Parameter ID {" + customField.getId()
					+ "} Query:{" + query + "} isLocal:{"
					+ customField.getQuery().isLocal() + "}");

			if (query.length() > 0) {
				paramValueList = customQueryExecuter.getCustomQueryResult(query,
						customField.getQuery().isLocal(), remoteDBID);
			}

			if (paramValueList != null && paramValueList.size() > 0) {
				CustomParameterValue customParameterValue = null;
				String[] optionArr = null;
				String key = "";
				String key_label = "";
				for (Iterator<String[]> iterator = paramValueList.iterator(); iterator
						.hasNext();) {
					optionArr = iterator.next();
					if (optionArr != null) {
						customParameterValue = new CustomParameterValue();
						// Same column rule as the multi builder: column 0 is the value, and column
						// 1 is the label when present.
						if (optionArr.length == 1) {
							key = optionArr[0];
							key_label = key;
						} else if (optionArr.length > 1) {
							key = optionArr[0];
							key_label = optionArr[1];
						}
						customParameterValue.setValue(key);
						customParameterValue.setLabel(key_label);
						customParameterValueList.add(customParameterValue);
					}
				}
			}

		}

		if (customParameterValueList != null
				&& !customParameterValueList.isEmpty()) {
			customParam.setValues(customParameterValueList);
			// Example: with no defaults and query rows {"1","East"} and {"2","West"}, the values
			// are 1/East and 2/West and the selection becomes {"1"}.
			if (!isSelectedValueSet) {
				customParam
						.setSelectedValues(new String[] { customParameterValueList
								.get(0).getValue() });
			}
		} else {
			// With no choices, selectedValues is left as the default step set it, or untouched if
			// no default existed.
			customParam.setValues(null);
		}

		return customParam;
	}

	/**
	 * GETTING DEFAULT VALUES FOR CHECKBOX PARAMS
	 * 
	 * @param customField
	 * @param tabCustomField
	 * @param locale
	 * @return
	 */
	private static CustomParameter parseCheckBoxCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, String locale) {
		CustomParameter customParam = new CustomParameter();
		CustomParameterValue value = null;
		customParam.setType(CustomParameter.ParamType.checkbox);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));
		// The choices are always exactly "true" then "false", with no labels set. Nothing checks
		// that a default matches one of these strings.
		List<CustomParameterValue> values = new ArrayList<CustomParameterValue>();
		value = new CustomParameterValue();
		value.setValue(String.valueOf(true));
		values.add(value);

		value = new CustomParameterValue();
		value.setValue(String.valueOf(false));
		values.add(value);

		customParam.setValues(values);

		// Same default precedence as radio: the tab value, then the definition value, otherwise
		// null.
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null
				&& !customField.getDefaultValue().equals("")) {
			customParam
					.setSelectedValues(new String[] { customField
							.getDefaultValue() });
		} else {
			customParam.setSelectedValues(null);
		}
		return customParam;
	}
	
	
	/**
	 * Method: Gets the Large Scale multi custom parameter from database
	 * 
	 * @param customField
	 *            - XML CustomField Object
	 * @param tabCustomField
	 *            - TabCustomField Object
	 * @param remoteDBID
	 *            - remote database id
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param locale  - locale Object
	 * @param engine 
	 *            - engine
	 * @param template
	 *            - template
	 * @param context
	 *            - velocity context
	 * @param masterDeviceIP
	 *            - master device IP
	 * @return instance of Custom parameter
	 */
	private static CustomParameter parseMultiGridCustomParameter(
			CustomeFieldSets.CustomField customField,
			CustomField tabCustomField, int remoteDBID,
			ICustomQueryExecuterBO customQueryExecuter, String locale,
			VelocityEngine engine, Template template, VelocityContext context,
			String masterDeviceIP) {
		logger.debug("parseMultiGridCustomParameter()::::::::::largeValueCustomParameter()");
		CustomParameter customParam = new CustomParameter();
		ArrayList<CustomParameterValue> customParameterValueList = new ArrayList<CustomParameterValue>();
		customParam.setType(CustomParameter.ParamType.multiGrid);
		customParam.setParamID(customField.getId());
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, customField.getId() + "_"
						+ "LBL"));
		// Same all-selection buffer as the multi builder; it is filled from options or from the
		// loaded page of query rows.
		StringBuffer allSelection = new StringBuffer();
		if (tabCustomField.getDefaultValue() != null
				&& tabCustomField.getDefaultValue().length() > 0) {
			customParam
					.setSelectedValues(new String[] { tabCustomField
							.getDefaultValue() });
		} else if (customField.getDefaultValue() != null && !customField.getDefaultValue().equals("")) {
			customParam.setSelectedValues(new String[] { customField.getDefaultValue() });
		} else {
			customParam.setSelectedValues(null);
		}

		// ******* If the options are available *************
		if (customField.getOption() != null
				&& customField.getOption().size() > 0) {
			CustomParameterValue customParameterValue = null;
			String key = "";
			String key_label = "";
			for (CustomeFieldSets.CustomField.Option option : customField
					.getOption()) {
				customParameterValue = new CustomParameterValue();
				customParameterValue.setValue(option.getName());
				key = customField.getId() + "_" + option.getName();
				allSelection.append(option.getName()).append(",");

				key_label = LocalizedMessageUtil.getLocalizedData(
						resourceBundleType, locale, key);
				if (key_label != null && key_label.length() > 0) {
					customParameterValue.setLabel(LocalizedMessageUtil
							.getLocalizedData(resourceBundleType, locale, key));
				} else {
					customParameterValue.setLabel(option.getName());
				}
				customParameterValueList.add(customParameterValue);
			}
		} // ******* If the Default Values are defined through Query module  *************
		else if (customField.getQuery() != null) {
			String query = customField.getQuery().getValue();
			// The query template is rendered first; text for the package ids or for
			// mobile_param_data is then appended to the rendered SQL.
			query = evaluteQuery(query, engine, template, context);
			query = query == null ? "" : query.trim();

			List<String[]> paramValueList = null;
			Integer count = 0;
			logger.debug(query+":::::::query:::::::");
			logger.debug("Parameter ID {" + customField.getId()
					+ "} Query:{" + query + "} isLocal:{"
					+ customField.getQuery().isLocal() + "}");

			// The device IP is escaped before it is quoted into the package count queries.
			String safeMasterDeviceIP = escapeSql(masterDeviceIP);
			StringBuffer queryPaginate = new StringBuffer(query);
			StringBuffer countQuery = new StringBuffer();
			// Page 0 of 5000 rows: first = 0*5000 = 0 and next = 1*5000 = 5000, giving "limit 0 ,
			// 5000" in the offset, count form.
			int currentPage = 0;
			int noOfRecord = 5000;
			int first = 0;
			int next = 0;
			first = currentPage*noOfRecord;
			next = (currentPage+1)*noOfRecord;
			// Both package ids count one VALUE_TYPE of rows for the master device IP,
			// packageCounterList counts a different VALUE_TYPE, and every other id counts its own
			// rows in mobile_param_data. Each count is limited to the remote id.
			if (customField.getId().equalsIgnoreCase("packageList") || customField.getId().equalsIgnoreCase("packageListSingle")) {
				countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=2 and SE_IP= '"+safeMasterDeviceIP+"' and remote_db_id ='"+remoteDBID+"'");
			}else if(customField.getId().equalsIgnoreCase("packageCounterList")){countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=13 and SE_IP= '"+safeMasterDeviceIP+"' and remote_db_id ='"+remoteDBID+"'");
			} else {
				countQuery.append("select count(Label) from mobile_param_data where custom_param_id='"+customField.getId()+"' and remote_db_id= '"+remoteDBID+"'");
			}
			
			if (countQuery.toString().length() > 0) {
				// The count uses the definition's isLocal flag and the remote id. It is stored as
				// totalRecords, which can exceed the number of rows loaded below.
				count = customQueryExecuter.getCustomQueryResultCount(
						countQuery.toString(),
						customField.getQuery().isLocal(), remoteDBID);
			}
			logger.debug(count+"::::::setTotalRecords");
			customParam.setTotalRecords(count);
			
			// For the package ids the appended text starts with "and", so the rendered query must
			// already end inside a WHERE clause. For other ids it starts with "where", so the
			// rendered query must have none.
			if (customField.getId().equalsIgnoreCase("packageList") || customField.getId().equalsIgnoreCase("packageListSingle") || customField.getId().equalsIgnoreCase("packageCounterList")) {
				queryPaginate.append(" and remote_db_id ='"+remoteDBID+"' order by VALUE limit " + first +" , "+next);
			}else{
				queryPaginate.append(" where custom_param_id='"+customField.getId()+"' and remote_db_id ='"+remoteDBID+"'" + "limit " + first +" , "+next);
			}
			
			logger.debug(queryPaginate.toString()+":::::::query:::::::");
			String paginateQuery = queryPaginate.toString();
			
			if (paginateQuery.length() > 0) {
				// Runs the paged query. Because this is the query path, select-all is forced below
				// and every loaded row becomes selected.
				paramValueList = customQueryExecuter.getCustomQueryResult(
						paginateQuery,
						customField.getQuery().isLocal(), remoteDBID);
			}

			if (paramValueList != null && paramValueList.size() > 0) {
				CustomParameterValue customParameterValue = null;
				String[] optionArr = null;
				String key = "";
				String key_label = "";
				for (Iterator<String[]> iterator = paramValueList.iterator(); iterator.hasNext();) {
					optionArr = iterator.next();
					if (optionArr != null) {
						customParameterValue = new CustomParameterValue();
						if (optionArr.length == 1) {
							key = optionArr[0];
							key_label = key;
						} else if (optionArr.length > 1) {
							key = optionArr[0];
							key_label = optionArr[1];
						}
						allSelection.append(key).append(",");
						customParameterValue.setValue(key);
						customParameterValue.setLabel(key_label);
						customParameterValueList.add(customParameterValue);
					}
				}
			}
		}
		// An empty result is stored as null, as in the multi builder.
		if (customParameterValueList != null && !customParameterValueList.isEmpty()) {
			customParam.setValues(customParameterValueList);
		} else {
			customParam.setValues(null);
		}
		boolean allowMultiple = Boolean.parseBoolean(tabCustomField.getSelectAll());

		// Any query-backed field forces select-all, which replaces the default selection once at
		// least one value was loaded.
		if (customField.getQuery() != null) {
			allowMultiple = true;
		}

		logger.debug("Custom Parameter is SelectAll Flag {" + allowMultiple + "}");
		if (allowMultiple && allSelection.length() > 0) {
			customParam.setSelectedValues(allSelection.toString().split(","));
		}
		
		logger.debug(customParam.getTotalRecords()+"::::gettingValues for custom Param::::::::::");
		return customParam;
	}
	
	/**
	 * Method: Gets the Large Scale multi custom parameter from database
	 * By Using PAginated Values
	 * @param rowID
	 * @param paramId
	 * @param locale  - locale Object
	 * @param ip
	 *            - device IP
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param remoteDbID
	 *            - remote database id
	 * @return instance of Custom parameter
	 */
	public static CustomParameter getMultiGridValues(int rowID,String paramId,String locale,String ip,ICustomQueryExecuterBO customQueryExecuter,int remoteDbID) {
		logger.debug("parseMultiGridCustomParameter()::::::::::largeValueCustomParameter()");
		// Builds a standalone multiGrid parameter for one page; unlike the builders, it needs no
		// field definitions or Velocity objects, only the id and IP.
		CustomParameter customParam = new CustomParameter();
		StringBuffer countQuery = new StringBuffer();
		ArrayList<CustomParameterValue> customParameterValueList = new ArrayList<CustomParameterValue>();
		customParam.setType(CustomParameter.ParamType.multiGrid);
		customParam.setParamID(paramId);
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, paramId + "_"
						+ "LBL"));
		StringBuffer allSelection = new StringBuffer();
		StringBuffer query = new StringBuffer();
		int noOfRecord = 5000;
		int first = 0;
		int next = 0;
		// rowID is a page index. For example, rowID 2 gives first = 10000 and next = 5000, so
		// "limit 10000 , 5000" loads rows 10001 to 15000.
		first = rowID*noOfRecord;
		next = noOfRecord;
		// The id and IP are escaped before being quoted into SQL; remoteDbID is an int and is
		// concatenated directly.
		String safeParamId = escapeSql(paramId);
		String safeIp = escapeSql(ip);
		// Package ids select VALUE then VALUE_KEY, so the loop below uses VALUE as the choice
		// value and VALUE_KEY as its label. Other ids select ID then Label.
		if (paramId.equalsIgnoreCase("packageList") || paramId.equalsIgnoreCase("packageListSingle")) {
			countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=2 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "'");
			query.append("select VALUE,VALUE_KEY from local_ini_values where VALUE_TYPE=2 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "' ORDER BY VALUE");
		}else if(paramId.equalsIgnoreCase("packageCounterList")){
			countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=13 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "'");
			query.append("select VALUE,VALUE_KEY from local_ini_values where VALUE_TYPE=13 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "' ORDER BY VALUE");
			
		} else {
			countQuery.append("select count(Label) from mobile_param_data where custom_param_id='"+safeParamId+"' and remote_db_id= '" + remoteDbID + "'");
			query.append("select ID,Label from mobile_param_data where custom_param_id='"+safeParamId+"' and remote_db_id= '" + remoteDbID + "'");
		}

		Integer count = 0;

		if (countQuery.toString().length() > 0) {
			// The count runs with isLocal fixed to true, whereas the builder takes that flag from
			// the definition.
			count = customQueryExecuter.getCustomQueryResultCount(
					countQuery.toString(),
					true, remoteDbID);
		}
		logger.debug(count+"::::::setTotalRecords");
		customParam.setTotalRecords(count);
		logger.debug(query+":::::::query::::Pagination:::");
		
		StringBuffer queryPaginate = new StringBuffer(query);
		logger.debug(queryPaginate.toString()+":::::::query:::::::");
		List<String[]> paramValueList = null;
		// The limit is appended to the fully built query, so the ORDER BY of the package queries
		// comes before it, as SQL requires.
		queryPaginate.append(" limit " + first +" , "+next);
		logger.debug(queryPaginate.toString()+":::::::query:::::::");
		
		String paginateQuery = queryPaginate.toString();
		
		if (paginateQuery.length() > 0) {
			// The page query also runs with isLocal true but passes -1 rather than remoteDbID; the
			// remote id is already in the SQL text.
			paramValueList = customQueryExecuter.getCustomQueryResult(
					paginateQuery,
					true, -1);
		}

		if (paramValueList != null && paramValueList.size() > 0) {
			CustomParameterValue customParameterValue = null;
			String[] optionArr = null;
			String key = "";
			String key_label = "";
			for (Iterator<String[]> iterator = paramValueList.iterator(); iterator.hasNext();) {
				optionArr = iterator.next();
				if (optionArr != null) {
					customParameterValue = new CustomParameterValue();
					if (optionArr.length == 1) {
						key = optionArr[0];
						key_label = key;
					} else if (optionArr.length > 1) {
						key = optionArr[0];
						key_label = optionArr[1];
					}
					allSelection.append(key).append(",");
					customParameterValue.setValue(key);
					customParameterValue.setLabel(key_label);
					customParameterValueList.add(customParameterValue);
				}
			}
		}
		
		if (customParameterValueList != null && !customParameterValueList.isEmpty()) {
			customParam.setValues(customParameterValueList);
		} else {
			
			customParam.setValues(null);
		}
		// Select-all is fixed on, so every row of the requested page becomes a selected value
		// whenever at least one row was loaded.
		boolean allowMultiple = true;
		logger.debug("Custom Parameter is SelectAll Flag {" + allowMultiple + "}");
		if (allowMultiple && allSelection.length() > 0) {
			customParam.setSelectedValues(allSelection.toString().split(","));
		}
		
		logger.debug(customParam.getTotalRecords()+"::::gettingValues for custom Param::::::::::");
		return customParam;
	}
	
	/**
	 * Method: Gets the Large Scale multi custom parameter from database
	 * By Using SEARCH STRING
	 * @param searchString
	 * @param paramId
	 * @param locale  - locale Object
	 * @param ip
	 *            - device IP
	 * @param customQueryExecuter
	 *            - customQueryExecuter Interface Object
	 * @param remoteDbID
	 *            - remote database id
	 * @return instance of Custom parameter
	 */
	public static CustomParameter getMultiGridValuesSearch(String searchString,String paramId,String locale,String ip,ICustomQueryExecuterBO customQueryExecuter,int remoteDbID) {
		logger.debug("parseMultiGridCustomParameter()::::::::::largeValueCustomParameter()");
		// Same construction as getMultiGridValues, but it filters by a search string and always
		// returns the first page.
		CustomParameter customParam = new CustomParameter();
		ArrayList<CustomParameterValue> customParameterValueList = new ArrayList<CustomParameterValue>();
		StringBuffer countQuery = new StringBuffer();
		customParam.setType(CustomParameter.ParamType.multiGrid);
		customParam.setParamID(paramId);
		customParam.setLabel(LocalizedMessageUtil.getLocalizedData(
				resourceBundleType, locale, paramId + "_"
						+ "LBL"));
		StringBuffer allSelection = new StringBuffer();
		StringBuffer query = new StringBuffer();
		String safeParamId = escapeSql(paramId);
		String safeIp = escapeSql(ip);
		// All three string inputs are escaped. The search text is placed inside '%...%', so it
		// matches anywhere in VALUE_KEY for package ids, or in Label for other ids.
		String safeSearchString = escapeSql(searchString);
		
		// The count and row queries share the same filters, so totalRecords is the number of
		// matches, which can exceed the 1000 rows loaded.
		if (paramId.equalsIgnoreCase("packageList") || paramId.equalsIgnoreCase("packageListSingle")) {
			countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=2 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "' and VALUE_KEY LIKE '%"+safeSearchString+"%' ORDER BY VALUE");
			query.append("select VALUE,VALUE_KEY from local_ini_values where VALUE_TYPE=2 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "' and VALUE_KEY LIKE '%"+safeSearchString+"%' ORDER BY VALUE");
		}else if(paramId.equalsIgnoreCase("packageCounterList")){
			countQuery.append("select count(VALUE_KEY) from local_ini_values where VALUE_TYPE=13 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "' and VALUE_KEY LIKE '%"+safeSearchString+"%' ORDER BY VALUE");
			query.append("select VALUE,VALUE_KEY from local_ini_values where VALUE_TYPE=13 and SE_IP= '"+safeIp+"' and remote_db_id= '" + remoteDbID + "'  and VALUE_KEY LIKE '%"+safeSearchString+"%' ORDER BY VALUE");
			
		} else {
			countQuery.append("select Count(Label) from mobile_param_data where custom_param_id='"+safeParamId+"' and remote_db_id= '" + remoteDbID + "'  and Label LIKE '%"+safeSearchString+"%'");
			query.append("select ID,Label from mobile_param_data where custom_param_id='"+safeParamId+"' and remote_db_id= '" + remoteDbID + "' and Label LIKE '%"+safeSearchString+"%'");
		}
		
		Integer count = 0;

		if (countQuery.toString().length() > 0) {
			// isLocal is fixed to true for the count, as in the paging method.
			count = customQueryExecuter.getCustomQueryResultCount(
					countQuery.toString(),
					true, remoteDbID);
		}
		customParam.setTotalRecords(count);
		logger.debug(query+":::::::query::::Pagination:::");
		
		StringBuffer queryPaginate = new StringBuffer(query);
		logger.debug(queryPaginate.toString()+":::::::query:::::::");
		
		
		// Always the first page: first = 0*1000 = 0 and next = 1000, giving "limit 0 , 1000", a
		// smaller page than the 5000 used elsewhere.
		int currentPage = 0;
		int noOfRecord = 1000;
		int first = 0;
		int next = 0;
		first = currentPage*noOfRecord;
		next = noOfRecord;
		
		List<String[]> paramValueList = null;
		queryPaginate.append(" limit " + first +" , "+next);
		logger.debug(queryPaginate.toString()+":::::::query:::::::");
		
		String paginateQuery = queryPaginate.toString();
		
		if (paginateQuery.length() > 0) {
			// As in the paging method, the remote id is already in the SQL text and -1 is passed
			// as the third argument.
			paramValueList = customQueryExecuter.getCustomQueryResult(
					paginateQuery,
					true, -1);
		}

		if (paramValueList != null && paramValueList.size() > 0) {
			CustomParameterValue customParameterValue = null;
			String[] optionArr = null;
			String key = "";
			String key_label = "";
			for (Iterator<String[]> iterator = paramValueList.iterator(); iterator.hasNext();) {
				optionArr = iterator.next();
				if (optionArr != null) {
					customParameterValue = new CustomParameterValue();
					// Same column rule as the other loaders: column 0 is the value, and column 1
					// the label when present.
					if (optionArr.length == 1) {
						key = optionArr[0];
						key_label = key;
					} else if (optionArr.length > 1) {
						key = optionArr[0];
						key_label = optionArr[1];
					}
					allSelection.append(key).append(",");
					customParameterValue.setValue(key);
					customParameterValue.setLabel(key_label);
					customParameterValueList.add(customParameterValue);
				}
			}
		}
		if (customParameterValueList != null && !customParameterValueList.isEmpty()) {
			customParam.setValues(customParameterValueList);
		} else {
			customParam.setValues(null);
		}
		
		// Select-all is fixed on, so every matching row loaded becomes selected, and the result
		// carries no default selection.
		boolean allowMultiple = true;
		
		logger.debug("Custom Parameter is SelectAll Flag {" + allowMultiple + "}");
		if (allowMultiple && allSelection.length() > 0) {
			customParam.setSelectedValues(allSelection.toString().split(","));
		}
		
		logger.debug(customParam.getTotalRecords()+"::::gettingValues for custom Param::::::::::");
		return customParam;
	}

}
