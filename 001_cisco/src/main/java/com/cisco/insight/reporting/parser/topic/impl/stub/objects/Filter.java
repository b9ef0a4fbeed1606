package com.cisco.insight.reporting.parser.topic.impl.stub.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * One report filter a topic belongs to, named by the element's text (for example
 * "QUICK_REPORTS"). The global Filter element is declared in ObjectFactory, so this class carries
 * no root element annotation. Two filters are equal when their values are, so that a filter list
 * can be searched with contains.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
public class Filter {

    // Holds the element's text. @XmlValue permits attributes but no child elements in this type,
    // so the filter name can only be text.
    @XmlValue
    protected String value;
    // A Boolean rather than a boolean, so a missing attribute stays null and can be told apart
    // from selected="false".
    @XmlAttribute
    protected Boolean selected;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Whether the filter is chosen by default; null when the element does not say.
     */
    public Boolean isSelected() {
        return selected;
    }

    /**
     * Filters are equal when they carry the same value.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and it lets a subclass instance compare equal to a Filter.
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter other = (Filter) obj;
        // Two filters with no text are equal. selected is ignored, so a selected and an unselected
        // filter with the same name match in contains.
        return value == null ? other.value == null : value.equals(other.value);
    }

    /**
     * Hash of the value, consistent with equals.
     */
    @Override
    public int hashCode() {
        // Null maps to 0, which keeps hashCode consistent with equals treating two null values as
        // equal. selected is left out for the same reason.
        return value == null ? 0 : value.hashCode();
    }

}
