package com.cisco.insight.reporting.container;

import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.webentities.CustomParameter;

import java.util.HashMap;
import java.util.List;

/**
 * In CustomParamContainerImpl, a tab field is kept only if its ID matches a visible master field
 * (case-insensitive). The list is null when the tab set has no custom fields.
 */
public interface ICustomParamContainer {

	/**
	 * Retrieves the list of master custom field set in the system.
	 * 
	 * @return
	 * @throws CustomParamException
	 */
	public CustomeFieldSets getMasterCustomList() throws CustomParamException;

	/**
	 * Retrieves the custom field set for a specific topic.
	 * 
	 * @param masterCustomFieldSet
	 * @param tabCustomFieldSet
	 * @return
	 * @throws CustomParamException
	 */
	public List<CustomParameter> getCustomParameter(CustomeFieldSets masterCustomFieldSet, CustomFieldSet tabCustomFieldSet, String locale, HashMap<String, String> infoMap, int userId, int networkId) throws CustomParamException;
}
