package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="selectAll" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="validation" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CustomField")
public class CustomField {

	/**
	 * Every field maps to an attribute of the same name. Missing attributes stay null, and all
	 * values are kept as raw strings with no parsing or validation of their content.
	 */
	@XmlAttribute
	protected String id;
	@XmlAttribute
	protected String defaultValue;
	@XmlAttribute
	protected String value;
	/**
	 * selectAll is kept as text, so deciding what counts as true is left to whoever reads it.
	 */
	@XmlAttribute
	protected String selectAll;
	@XmlAttribute
	protected String validation;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the defaultValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the value of the defaultValue property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gets the value of the selectAll property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSelectAll() {
		return selectAll;
	}

	/**
	 * Sets the value of the selectAll property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSelectAll(String value) {
		this.selectAll = value;
	}

	/**
	 * Gets the value of the validation property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValidation() {
		return validation;
	}

	/**
	 * Sets the value of the validation property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setValidation(String value) {
		this.validation = value;
	}

}
