package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence&gt;
 *         &lt;element name="Option" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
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
@XmlType(name = "", propOrder = { "option" })
@XmlRootElement(name = "LastTimeUnitOptions")
public class LastTimeUnitOptions {

	// Holds the Option children in document order. There may be none.
	@XmlElement(name = "Option")
	protected List<Option> option;
	// These are attributes, so a missing one leaves its field null.
	@XmlAttribute
	protected String defaultValue;
	@XmlAttribute
	protected String selectedValue;

	/**
	 * Gets the value of the option property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the option property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOption().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Option }
	 * 
	 * 
	 */
	public List<Option> getOption() {
		// The list is created lazily, so callers get an empty list, never null. Edits to it write
		// through to this object.
		if (option == null) {
			option = new ArrayList<Option>();
		}
		return this.option;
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
