package com.cisco.insight.reporting.parser.topic.impl.stub.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{}Tab" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}Filter" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}Topics" minOccurs="0"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "filterOrTabOrTopics"
})
@XmlRootElement(name = "NewDataSet")
public class NewDataSet {

    // Tab, Filter and Topics children may appear in any order and number; all of them go into one
    // list in document order.
    @XmlElements({
        // A nil Tab or Filter element adds a null entry to the list.
        @XmlElement(name = "Tab", type = Tab.class, nillable = true),
        @XmlElement(name = "Filter", type = Filter.class, nillable = true),
        @XmlElement(name = "Topics", type = Topics.class)
    })
    protected List<Object> filterOrTabOrTopics;

    /**
     * Gets the value of the filterOrTabOrTopics property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the filterOrTabOrTopics property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilterOrTabOrTopics().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Tab }
     * {@link Filter }
     * {@link Topics }
     * 
     * 
     */
    public List<Object> getFilterOrTabOrTopics() {
        // Created on first access, so callers never get null, even when the XML has no such
        // children.
        if (filterOrTabOrTopics == null) {
            filterOrTabOrTopics = new ArrayList<Object>();
        }
        return this.filterOrTabOrTopics;
    }

}
