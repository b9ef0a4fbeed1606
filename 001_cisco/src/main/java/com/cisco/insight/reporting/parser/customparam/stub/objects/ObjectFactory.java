package com.cisco.insight.reporting.parser.customparam.stub.objects;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * com.cisco.insight.reporting.parser.customparam.stub.objects package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema
 * type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


	/** Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * com.cisco.insight.reporting.parser.customparam.stub.objects
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CustomeFieldSets.CustomField.Option }
	 */
	public CustomeFieldSets.CustomField.Option createCustomeFieldSetsCustomFieldOption() {
		// Query is a top-level class, so its factory method name is not nested, unlike Option and
		// CustomField.
		return new CustomeFieldSets.CustomField.Option();
	}

	/**
	 * Create an instance of {@link CustomeFieldSets.CustomField }
	 */
	public CustomeFieldSets.CustomField createCustomeFieldSetsCustomField() {
		return new CustomeFieldSets.CustomField();
	}

	/**
	 * Create an instance of {@link CustomeFieldSets }
	 */
	public CustomeFieldSets createCustomeFieldSets() {
		return new CustomeFieldSets();
	}

	/**
	 * Create an instance of {@link Query }
	 */
	public Query createQuery() {
		// JAXB uses this method to build the Query element, which is also declared as a root
		// element.
		return new Query();
	}

}
