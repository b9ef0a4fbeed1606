/*
 * JAXB registry that is found when a context is built from this package name. Each method returns
 * a new, empty instance of one class in the CustomParamMapping tree, which lets JAXB learn the
 * nested classes as well as the root.
 */
package com.cisco.insight.customreport.parser.customparser.stub.objects;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public CustomParamMapping.CustomSubTopic createCustomParamMappingCustomSubTopic() {
		return new CustomParamMapping.CustomSubTopic();
	}

	public CustomParamMapping.CustomSubTopic.SubTopicTable createCustomParamMappingCustomSubTopicSubTopicTable() {
		return new CustomParamMapping.CustomSubTopic.SubTopicTable();
	}

	public CustomParamMapping createCustomParamMapping() {
		return new CustomParamMapping();
	}

	public CustomParamMapping.CustomSubTopic.SubTopicTable.CustomField createCustomParamMappingCustomSubTopicSubTopicTableCustomField() {
		return new CustomParamMapping.CustomSubTopic.SubTopicTable.CustomField();
	}
    
}
