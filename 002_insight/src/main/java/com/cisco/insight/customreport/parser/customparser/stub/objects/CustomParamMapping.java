/*
 * JAXB-bound tree for a customParamMapping document. The root holds customSubTopic elements, each
 * subtopic holds subTopicTable elements, and each table holds customField elements. Labels at
 * every level, and a field's mapValue, defaultValue, validation and clause, come from XML
 * attributes. A field's text content becomes its value. JAXB fills the fields directly (FIELD
 * access), and the getters create lists lazily, so an absent child element gives an empty list
 * rather than null.
 */
package com.cisco.insight.customreport.parser.customparser.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customSubTopic" })
@XmlRootElement(name = "customParamMapping")
public class CustomParamMapping {

	// Without an XmlElement annotation, the element name defaults to the field name,
	// customSubTopic. Each repeated element adds one entry in document order.
	protected List<CustomParamMapping.CustomSubTopic> customSubTopic;

	// Returns the live list, so callers add or remove entries on it directly. This is why no
	// setter exists.
	public List<CustomParamMapping.CustomSubTopic> getCustomSubTopic() {
		if (customSubTopic == null) {
			customSubTopic = new ArrayList<CustomParamMapping.CustomSubTopic>();
		}
		return this.customSubTopic;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "subTopicTable" })
	public static class CustomSubTopic {

		protected List<CustomParamMapping.CustomSubTopic.SubTopicTable> subTopicTable;
		@XmlAttribute
		protected String label;

		// Works the same lazy way as getCustomSubTopic: the list is created on first access and
		// changes to it show up in this object.
		public List<CustomParamMapping.CustomSubTopic.SubTopicTable> getSubTopicTable() {
			if (subTopicTable == null) {
				subTopicTable = new ArrayList<CustomParamMapping.CustomSubTopic.SubTopicTable>();
			}
			return this.subTopicTable;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String value) {
			this.label = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "customField" })
		public static class SubTopicTable {

			protected List<CustomParamMapping.CustomSubTopic.SubTopicTable.CustomField> customField;
			@XmlAttribute
			protected String label;

			// Returns the live, lazily created list. Each customField child element is one entry.
			public List<CustomParamMapping.CustomSubTopic.SubTopicTable.CustomField> getCustomField() {
				if (customField == null) {
					customField = new ArrayList<CustomParamMapping.CustomSubTopic.SubTopicTable.CustomField>();
				}
				return this.customField;
			}

			public String getLabel() {
				return label;
			}

			public void setLabel(String value) {
				this.label = value;
			}

			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "value" })
			public static class CustomField {

				// XmlValue maps the element's text content. For example, <customField
				// label="a">x</customField> gives value "x" and label "a". A class with XmlValue
				// can hold attributes but no child elements.
				@XmlValue
				protected String value;
				@XmlAttribute
				protected String label;
				@XmlAttribute
				protected String mapValue;
				@XmlAttribute
				protected String defaultValue;
				@XmlAttribute
				protected String validation;
				@XmlAttribute
				protected String clause;

				public String getClause() {
					return clause;
				}

				public void setClause(String clause) {
					this.clause = clause;
				}

				public String getDefaultValue() {
					return defaultValue;
				}

				public void setDefaultValue(String defaultValue) {
					this.defaultValue = defaultValue;
				}

				
				public String getValidation() {
					return validation;
				}

				public void setValidation(String validation) {
					this.validation = validation;
				}

				public String getValue() {
					return value;
				}

				public void setValue(String value) {
					this.value = value;
				}

				public String getLabel() {
					return label;
				}

				public void setLabel(String value) {
					this.label = value;
				}

				public String getMapValue() {
					return mapValue;
				}

				public void setMapValue(String value) {
					this.mapValue = value;
				}

			}

		}

	}

}
