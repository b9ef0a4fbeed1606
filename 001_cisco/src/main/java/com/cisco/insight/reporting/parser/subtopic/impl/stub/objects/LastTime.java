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
 *       &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="selectedValue" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LastTime")
public class LastTime {

	/**
	 * Both attributes are optional in the schema, so either getter may return null. The values are
	 * kept as raw strings.
	 */
	@XmlAttribute
	protected String defaultValue;
	@XmlAttribute
	protected String selectedValue;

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
	 * Gets the value of the selectedValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Sets the value of the selectedValue property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSelectedValue(String value) {
		this.selectedValue = value;
	}

}
