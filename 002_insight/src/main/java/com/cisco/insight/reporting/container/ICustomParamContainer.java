/*
 * Declares how report code gets custom parameter definitions: the master field set, parameter
 * lists built from a master set and a tab's field set for a locale, and the template directory.
 * The two list methods differ only in their trailing arguments: network and user context, or a
 * single id.
 */
package com.cisco.insight.reporting.container;

import com.cisco.insight.reporting.exception.CustomParamException;
import com.cisco.insight.reporting.parser.customparam.stub.objects.CustomeFieldSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomFieldSet;
import com.cisco.insight.webentities.CustomParameter;

import java.util.HashMap;
import java.util.List;

public interface ICustomParamContainer {
	public CustomeFieldSets getMasterCustomList() throws CustomParamException;
	public List<CustomParameter> getCustomParameter(CustomeFieldSets masterCustomFieldSet,
			CustomFieldSet tabCustomFieldSet,String locale,HashMap<String, String> infoMap,int userId,int networkId) throws CustomParamException;
	public List<CustomParameter> getCustomParameter(CustomeFieldSets masterCustomFieldSet,
			CustomFieldSet tabCustomFieldSet,String locale,int reportID) throws CustomParamException;
	public String getTemplatePath();
}
