package com.cisco.insight.reporting.parser.customparam.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CustomField" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Query">
 *                     &lt;complexType>
 *                       &lt;simpleContent>
 *                         &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                           &lt;attribute name="local" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                         &lt;/extension>
 *                       &lt;/simpleContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="Option" maxOccurs="unbounded" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="validation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customField" })
@XmlRootElement(name = "CustomeFieldSets")
public class CustomeFieldSets {

	// The name is set explicitly because the element is capitalised, CustomField, while the Java
	// field is not.
	@XmlElement(name = "CustomField")
	protected List<CustomField> customField;

	/**
	 * Gets the value of the customField property.
	 * <p/>
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * customField property.
	 * <p/>
	 * <p>For example, to add a new item, do as follows:
	 * <p/>
	 * <pre>getCustomField().add(newItem);</pre>
	 * <p/>
	 * <p>Objects of the following type(s) are allowed in the list {@link CustomField }
	 */
	public List<CustomField> getCustomField() {
		// Lazy creation means a file with no CustomField elements gives an empty list.
		if (customField == null) {
			customField = new ArrayList<CustomField>();
		}
		return this.customField;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 * <p/>
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * <p/>
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="Query">
	 *           &lt;complexType>
	 *             &lt;simpleContent>
	 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *                 &lt;attribute name="local" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *               &lt;/extension>
	 *             &lt;/simpleContent>
	 *           &lt;/complexType>
	 *         &lt;/element>
	 *         &lt;element name="Option" maxOccurs="unbounded" minOccurs="0">
	 *           &lt;complexType>
	 *             &lt;complexContent>
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *               &lt;/restriction>
	 *             &lt;/complexContent>
	 *           &lt;/complexType>
	 *         &lt;/element>
	 *       &lt;/sequence>
	 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="validation" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="visible" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "query", "option" })
	public static class CustomField {

		// Query is marked required, but JAXB does not enforce that during unmarshalling unless a
		// schema is set. It may therefore be null.
		@XmlElement(name = "Query", required = true)
		protected Query query;
		@XmlElement(name = "Option")
		protected List<Option> option;
		// All five attributes stay as raw strings. For example, visible is not read as a boolean.
		@XmlAttribute
		protected String id;
		@XmlAttribute
		protected String type;
		@XmlAttribute
		protected String defaultValue;
		@XmlAttribute
		protected String validation;
		@XmlAttribute
		protected String visible;

		/**
		 * Gets the value of the query property.
		 * @return possible object is {@link Query }
		 */
		public Query getQuery() {
			return query;
		}

		/**
		 * Sets the value of the query property.
		 * @param value allowed object is {@link Query }
		 */
		public void setQuery(Query value) {
			this.query = value;
		}

		/**
		 * Gets the value of the option property.
		 * <p/>
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
		 * the option property.
		 * <p/>
		 * <p>For example, to add a new item, do as follows:
		 * <p/>
		 * <pre>getOption().add(newItem);</pre>
		 * <p/>
		 * <p>Objects of the following type(s) are allowed in the list {@link Option }
		 */
		public List<Option> getOption() {
			// Lazy creation means the getter never returns null.
			if (option == null) {
				option = new ArrayList<Option>();
			}
			return this.option;
		}

		/**
		 * Gets the value of the id property.
		 * @return possible object is {@link String }
		 */
		public String getId() {
			return id;
		}

		/**
		 * Sets the value of the id property.
		 * @param value allowed object is {@link String }
		 */
		public void setId(String value) {
			this.id = value;
		}

		/**
		 * Gets the value of the type property.
		 * @return possible object is {@link String }
		 */
		public String getType() {
			return type;
		}

		/**
		 * Sets the value of the type property.
		 * @param value allowed object is {@link String }
		 */
		public void setType(String value) {
			this.type = value;
		}

		/**
		 * Gets the value of the defaultValue property.
		 * @return possible object is {@link String }
		 */
		public String getDefaultValue() {
			return defaultValue;
		}

		/**
		 * Sets the value of the defaultValue property.
		 * @param value allowed object is {@link String }
		 */
		public void setDefaultValue(String value) {
			this.defaultValue = value;
		}

		/**
		 * Gets the value of the validation property.
		 * @return possible object is {@link String }
		 */
		public String getValidation() {
			return validation;
		}

		/**
		 * Sets the value of the validation property.
		 * @param value allowed object is {@link String }
		 */
		public void setValidation(String value) {
			this.validation = value;
		}

		/**
		 * Gets the value of the visible property.
		 * @return possible object is {@link String }
		 */
		public String getVisible() {
			return visible;
		}

		/**
		 * Sets the value of the visible property.
		 * @param value allowed object is {@link String }
		 */
		public void setVisible(String value) {
			this.visible = value;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 * <p/>
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * <p/>
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Option {

			/**
			 * The name attribute is the only data an Option holds.
			 */
			@XmlAttribute
			protected String name;

			/**
			 * Gets the value of the name property.
			 * @return possible object is {@link String }
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * @param value allowed object is {@link String }
			 */
			public void setName(String value) {
				this.name = value;
			}

		}

	}

}
