package com.cisco.insight.reporting.parser.subtopic.impl.stub.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;attribute name="selectedValue" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="defaultValue" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
 @XmlAccessorType(XmlAccessType.FIELD)
 @XmlType(name = "")
 @XmlRootElement(name = "Ranking")
public class Ranking {

    /**
     * The schema type is anySimpleType, and JAXB binds it as a raw String with no parsing or
     * validation of its content.
     */
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String selectedValue;
    /**
     * The raw attribute text is kept as a String, so any conversion to a number or other type
     * falls to the caller.
     */
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String defaultValue;
    
    /**
     * Gets the value of the selectedValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelectedValue() {
        // This returns null when the selectedValue attribute is absent from the element.
        return selectedValue;
    }

    /**
     * Sets the value of the selectedValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelectedValue(String value) {
        this.selectedValue = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultValue() {
        // This returns null when the defaultValue attribute is absent from the element.
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }
}
